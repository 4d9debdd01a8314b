/*
 * Supplies a custom info window for map markers. getInfoWindow inflates one popup layout on first
 * use and reuses it for every marker. It fills the name and address from the marker's title and
 * snippet. Because getInfoWindow returns a view, the map shows this popup as the whole window.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;

public class MapInfoAdapter implements GoogleMap.InfoWindowAdapter {
    private View popup = null;
    private LayoutInflater inflater;
    private String time = "";
    private final Pelnora activity;
    public MapInfoAdapter(LayoutInflater i, Pelnora activity) {
        inflater = i;
        this.activity = activity;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The single popup is shared across all markers, so every text is set again on each call.
        if (popup == null)
            popup = inflater.inflate(R.layout.layout_component_image_text, null);
        TextView delaerName = popup.findViewById(R.id.delaerName);
        delaerName.setText(marker.getTitle());
        TextView delaerAddress = popup.findViewById(R.id.delaerAddress);
        delaerAddress.setText(marker.getSnippet());

        // The date view is hidden, yet it still receives the time string most recently given to
        // setData.
        TextView tvDate = popup.findViewById(R.id.tvDate);
        tvDate.setVisibility(View.GONE);
        tvDate.setText(time);
        ImageView ivLocate = popup.findViewById(R.id.ivLocate);
        ivLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return (popup);
    }

    public void setData(String time) {
        this.time = time;
    }
}
