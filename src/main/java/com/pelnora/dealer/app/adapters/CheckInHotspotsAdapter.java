/*
 * Lists hotspots from a JSONArray of objects; each row shows a code, a name and a type and has two
 * tap targets, a direction layout and a check-in/out layout. One View.OnClickListener set through
 * setOnClickListener serves both targets, and each target carries its row position as its tag, so
 * the listener can look the hotspot up in getCheckInHotSpot_items. The check-in/out label and its
 * tag depend on the item's "ischeckedin" field. Neither setCheckInHotSpot_items nor clear notifies
 * the RecyclerView, so a rebind has to be triggered separately after either call.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckInHotspotsAdapter extends RecyclerView.Adapter<CheckInHotspotsAdapter.Holder> {

    /**
     * Null only until the first setter or clear call, and getItemCount treats null as empty.
     */
    private JSONArray checkInHotSpot_items;
    private final Pelnora activity;
    /**
     * Shared by every row's direction and check-in/out layouts; it is null until
     * setOnClickListener is called, and rows bound before then get a null listener.
     */
    private View.OnClickListener mOnClickListener;

    public CheckInHotspotsAdapter(Pelnora activity) {
        this.activity = activity;
    }

    public void clear() {
        checkInHotSpot_items = null;
        checkInHotSpot_items = new JSONArray();
    }

    public JSONArray getCheckInHotSpot_items() {
        return checkInHotSpot_items;
    }

    @Override
    public int getItemCount() {
        if (checkInHotSpot_items == null) {
            return 0;
        } else {
            return checkInHotSpot_items.length();
        }
    }

    /**
     * Keeps a reference to the caller's array, replacing null with an empty one, and does not
     * notify the view.
     */
    public void setCheckInHotSpot_items(JSONArray checkInHotSpot_items) {
        this.checkInHotSpot_items = checkInHotSpot_items;
        if (this.checkInHotSpot_items == null) {
            this.checkInHotSpot_items = new JSONArray();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        try {
            // getJSONObject throws if the entry is not an object; the catch below logs it and the
            // row keeps its previous contents.
            JSONObject item = checkInHotSpot_items.getJSONObject(position);

            // Code and type are cleared when absent, so a recycled row keeps no text from an
            // earlier item.
            if (!item.optString("code").isEmpty()) {
                Holder.getHotspotCodeView(holder).setText(item.optString("code"));
            } else {
                Holder.getHotspotCodeView(holder).setText("");
            }
            Holder.getHotspotNameView(holder).setText(item.optString("name"));

            if (!item.optString("type").isEmpty()) {
                Holder.getHotspotTypeView(holder).setText(item.optString("type"));
            } else {
                Holder.getHotspotTypeView(holder).setText("");
            }

            // Position tags are refreshed on every bind, so a recycled row reports its current
            // position to the shared listener.
            Holder.getDirectionLayout(holder).setTag(position);
            Holder.getDirectionLayout(holder).setOnClickListener(mOnClickListener);

            Holder.getCheckInOutLayout(holder).setTag(position);
            Holder.getCheckInOutLayout(holder).setOnClickListener(mOnClickListener);

            // Only the string "0" selects check-in; "1", any other value, or a missing key
            // (optString gives "") shows check-out.
            if ("0".equalsIgnoreCase(item.optString("ischeckedin"))) {
                Holder.getCheckInOutTextView(holder).setText(activity.getString(R.string.act_check_in));
                // The tag on the label records which action the row offers, for code that reads it
                // back from the view.
                Holder.getCheckInOutTextView(holder).setTag("CheckIn");

                Holder.getCheckInOutImageView(holder).setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.color_indium_blue));
            } else {
                Holder.getCheckInOutTextView(holder).setText(activity.getString(R.string.act_check_out));
                Holder.getCheckInOutTextView(holder).setTag("CheckOut");
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_in_hotspots, parent, false);
        return new Holder(view);
    }

    /**
     * Caches the row's views once per inflated layout; the static accessors return them for
     * binding.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        private final TextView tvHotspotCode;
        private final TextView tvHotspotName;
        private final TextView tvHotspotType;
        private final LinearLayout llDirection;
        private final LinearLayout llCheckInOut;
        private final ImageView ivCheckInOut;
        private final TextView tvCheckInOut;

        public Holder(View view) {
            super(view);

            tvHotspotCode = view.findViewById(R.id.tvHotspotCode);
            tvHotspotName = view.findViewById(R.id.tvHotspotName);
            tvHotspotType = view.findViewById(R.id.tvHotspotType);
            llDirection = view.findViewById(R.id.llDirection);
            llCheckInOut = view.findViewById(R.id.llCheckInOut);
            ivCheckInOut = view.findViewById(R.id.ivCheckInOut);
            tvCheckInOut = view.findViewById(R.id.tvCheckInOut);
        }

        static ImageView getCheckInOutImageView(Holder holder) {
            return holder.ivCheckInOut;
        }

        static LinearLayout getCheckInOutLayout(Holder holder) {
            return holder.llCheckInOut;
        }

        static LinearLayout getDirectionLayout(Holder holder) {
            return holder.llDirection;
        }

        static TextView getCheckInOutTextView(Holder holder) {
            return holder.tvCheckInOut;
        }

        static TextView getHotspotCodeView(Holder holder) {
            return holder.tvHotspotCode;
        }

        static TextView getHotspotNameView(Holder holder) {
            return holder.tvHotspotName;
        }

        static TextView getHotspotTypeView(Holder holder) {
            return holder.tvHotspotType;
        }
    }
}
