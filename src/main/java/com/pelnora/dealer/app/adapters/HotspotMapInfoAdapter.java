/*
 * Supplies the contents of Google Maps marker info windows. getInfoWindow returns null, so the map
 * draws its default frame and calls getInfoContents. That method fills a single popup view with
 * the marker's title and snippet. The popup is inflated on first use and reused for every marker
 * after that.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;

public class HotspotMapInfoAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * This stays null until the first info window is requested and then holds the view shared by
     * all markers.
     */
    private View popup = null;
    private final LayoutInflater inflater;
    private final Pelnora activity;

    public HotspotMapInfoAdapter(final LayoutInflater inflater, final Pelnora activity) {
        this.inflater = inflater;
        this.activity = activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getInfoContents(Marker marker) {
        DisplayMetrics displayMetrics;
        if (popup == null) {
            popup = inflater.inflate(R.layout.hotspot_info, null);
        }
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        TextView titleTv = popup.findViewById(R.id.title);
        titleTv.setText(marker.getTitle());
        TextView snippetTv = popup.findViewById(R.id.customBodyTextView);
        snippetTv.setText(marker.getSnippet());
        // The body is made visible first because the popup is shared and may still be hidden from
        // the previous marker. It is then hidden again when the snippet is null or only
        // whitespace, for example "  ".
        popup.findViewById(R.id.customBodyTextView).setVisibility(View.VISIBLE);
        if (marker.getSnippet() != null && marker.getSnippet().trim().isEmpty())
            popup.findViewById(R.id.customBodyTextView).setVisibility(View.GONE);
        if (marker.getSnippet() == null)
            popup.findViewById(R.id.customBodyTextView).setVisibility(View.GONE);

        return popup;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
