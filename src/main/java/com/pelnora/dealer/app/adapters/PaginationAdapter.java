/*
 * Shows a strip of page labels and keeps one of them selected: that label is drawn white and the
 * others in the brand text color. Tapping a label moves the selection, refreshes the previous and
 * new rows, and reports the index and label through PaginationActionCallback. setItems only stores
 * the list, so it must be called before the RecyclerView asks for the count, and the caller must
 * notify of changes itself.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<PaginationAdapter.PackagesViewHolder> {
    private final Context context;
    private PaginationActionCallback pageCallback;
    /**
     * Starts at 0, so the first label is highlighted; setItems does not reset it.
     */
    private int selectedPosition = 0;
    private List<String> list;

    private View.OnClickListener onClickListener;

    public PaginationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the list object in place, which is the same list passed to setItems.
     */
    public void clear() {
        list.clear();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The list is kept by reference and no notify call is made here.
     */
    public void setItems(ArrayList<String> arrayList) {
        list = arrayList;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setPaginationActionCallback(PaginationActionCallback callback) {
        pageCallback = callback;
    }

    @Override
    public void onBindViewHolder(PackagesViewHolder holder, @SuppressLint("RecyclerView") int position) {

        try {
            // The tag carries the page label text for code that reads the view later.
            holder.itemView.setTag(list.get(position));
            holder.pageLabel.setText(list.get(position));

            if (this.selectedPosition == position) {
                holder.pageLabel.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.pageLabel.setTextColor(context.getResources().getColor(R.color.brand_textColor));
            }
            // Worked example: with 0 selected, tapping row 2 sets previousItem 0 and
            // selectedPosition 2, rebinds row 0 in the brand color and row 2 in white, then calls
            // getPage(2, list.get(2)).
            holder.getMainLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int previousItem = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previousItem);
                    notifyItemChanged(position);
                    pageCallback.getPage(selectedPosition, list.get(selectedPosition));
                    TraceUtils.logE("---- page Index ----", selectedPosition + " ---- current pageno ---- " + list.get(selectedPosition));
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public PackagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pagination_footer_layout, parent, false);
        return new PackagesViewHolder(v1);
    }


    /**
     * Ids run one above the position, e.g. position 0 gives id 1.
     */
    @Override
    public long getItemId(int position) {
        return position + 1;
    }

    public interface PaginationActionCallback {
        void getPage(int pageIndex, String pageNo);
    }

    public class PackagesViewHolder extends RecyclerView.ViewHolder {
        protected TextView pageLabel;
        private ConstraintLayout clMain;

        public PackagesViewHolder(View v1) {
            super(v1);
            pageLabel = (TextView) v1.findViewById(R.id.tvPageNo);
            clMain = v1.findViewById(R.id.cl_main);
        }

        ConstraintLayout getMainLayout() {
            return clMain;
        }
    }
}
