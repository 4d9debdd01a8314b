/*
 * Fills a list of notification rows with fixed sample text: every row gets the same title,
 * description and timestamp, and the count is always ten. Text and the delete-icon listener are
 * applied in onCreateViewHolder, so binding has nothing to do and a recycled row keeps what it was
 * created with. For the delete icons to use the listener, it must be set with setOnClickListener
 * before any rows are created.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Holder> {

    private final Pelnora activity;
    private View.OnClickListener listener = null;
    /**
     * Holds only the most recently created row; each call to onCreateViewHolder overwrites it.
     */
    private Holder holder;

    public NotificationsAdapter(Pelnora activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_notification, parent, false);
        holder = new Holder(view);
        Holder.getTitleView(holder).setText("Notification");
        Holder.getDescView(holder).setText("Notification description");
        Holder.getDateTimeView(holder).setText("2018-06-10 14:00 PM");
        // The listener is read at creation time, so a listener set later does not reach rows that
        // already exist, and a null listener leaves the icon without a click handler.
        Holder.getDeleteIcon(holder).setOnClickListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data, so the list always shows ten identical
        // rows.
        return 10;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_desc;
        private final TextView tv_date_time;
        private final ImageView iv_noti_delete;

        public Holder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            iv_noti_delete = view.findViewById(R.id.iv_noti_delete);
        }

        static TextView getTitleView(Holder holder) {
            return holder.tv_title;
        }

        static TextView getDescView(Holder holder) {
            return holder.tv_desc;
        }

        static TextView getDateTimeView(Holder holder) {
            return holder.tv_date_time;
        }

        static ImageView getDeleteIcon(Holder holder) {
            return holder.iv_noti_delete;
        }


    }
}
