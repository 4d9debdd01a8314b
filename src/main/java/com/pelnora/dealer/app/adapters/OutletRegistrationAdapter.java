/*
 * Lists outlet registration entries stored as JSON objects, each row showing a title, a
 * description, an image from the "imgurl" URL, and a tutorial link label that is the same for
 * every row. Taps go to an OutletRegistrationActionCallback. A tap on the row passes the whole
 * JSON object to getAction, and a tap on the tutorial area passes its "tutorial_link" string to
 * openTutorial. The listeners read mCallback when the tap happens, so they use whichever callback
 * was most recently set.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class OutletRegistrationAdapter extends RecyclerView.Adapter<OutletRegistrationAdapter.Holder> {
    private final Context activity;
    private ArrayList<JSONObject> items = new ArrayList<>();
    private View.OnClickListener listener = null;
    /**
     * A single label shared by all rows, given once in the constructor.
     */
    private String tutorialLinkTitle = null;
    private OutletRegistrationActionCallback mCallback;

    public OutletRegistrationAdapter(Context context, ArrayList<JSONObject> arrayList, String tutorialTitle) {
        this.activity = context;
        // Stored by reference; getItems returns this same list.
        this.items = arrayList;
        this.tutorialLinkTitle = tutorialTitle;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (items == null ? 0 : items.size());
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {

        listener = onClickListener;
    }

    public void setOutletRegistrationActionCallback(OutletRegistrationActionCallback callback) {

        mCallback = callback;
    }

    /**
     * Any exception while binding is logged, and the row may be left partly filled.
     */
    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") int position) {

        try {
            final JSONObject item = items.get(position);
            holder.getTitleText().setText(item.optString("title"));
            holder.getDescText().setText(item.optString("desc"));
            holder.getTutorialText().setText(tutorialLinkTitle);

            // Loads the image at the item's "imgurl" into the row, passing R.drawable.default_img
            // along with the URL.
            ImageUtils.loadImage(activity, item.optString("imgurl"), holder.getShowImage(), R.drawable.default_img);

            // item is final and captured per bind, so a tap reports the object bound to this
            // holder most recently, even after it has been recycled for another position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.getAction(item);
                }
            });

            holder.getTutorialLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // optString gives "" when the item has no "tutorial_link".
                    mCallback.openTutorial(item.optString("tutorial_link"));
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_registration_outlet_layout, parent, false);
        return new Holder(v1);
    }

    /**
     * Receives row taps: getAction gets the row's JSONObject, and openTutorial gets the link
     * string.
     */
    public interface OutletRegistrationActionCallback {
        void getAction(Object item);

        void openTutorial(String tutorial_link);
    }

    /**
     * Caches the row's views found in item_registration_outlet_layout, so bind does not look them
     * up again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDesc;
        private final TextView tvTutorialTxt;
        private final ImageView iv_showImage;
        private final ImageView ivTutorial;
        private final LinearLayout llTutorial;

        public Holder(View v1) {
            super(v1);
            tvTitle = v1.findViewById(R.id.tvTitle);
            tvDesc = v1.findViewById(R.id.tvDesc);
            iv_showImage = v1.findViewById(R.id.iv_show_image);
            ivTutorial = v1.findViewById(R.id.iv_tutorial);
            llTutorial = v1.findViewById(R.id.ll_tutorial);
            tvTutorialTxt = v1.findViewById(R.id.tvTutorialTxt);
        }

        ImageView getShowImage() {
            return iv_showImage;
        }

        LinearLayout getTutorialLayout() {
            return llTutorial;
        }

        TextView getDescText() {
            return tvDesc;
        }

        TextView getTitleText() {
            return tvTitle;
        }

        TextView getTutorialText() {
            return tvTutorialTxt;
        }

    }
}
