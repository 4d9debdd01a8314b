/*
 * Lists registration programs as tappable titles, showing five shimmer placeholder rows until
 * setShowShimmer turns the flag off. setItems and setShowShimmer both replace state and then call
 * notifyDataSetChanged, so rows are rebuilt from the current list and flag. A tap on a title
 * reaches the caller only through the ActionCallBack given to setActionCallBack, carrying the
 * program's description, code, terms URL and type.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.programlist.ProgramDataList;

import java.util.ArrayList;

public class RegistrationProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private ArrayList<ProgramDataList> programDataLists = new ArrayList<>();
    private boolean showShimmer = true;
    private static final int SHIMMER_ITEM_COUNT = 5;
    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Passed to ShimmerHolder.bind on every bind; only 1 and 2 change the placeholder layout.
     */
    private int shimmerType = 4;

    public RegistrationProgramListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Read when a title is tapped, not when it is bound, so a callback set after rows are bound
     * still receives taps; while null, taps do nothing.
     */
    private ActionCallBack programActionBack;


    @Override
    public int getItemCount() {
        return showShimmer ? SHIMMER_ITEM_COUNT : programDataLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The showShimmer check keeps a data holder from reading the list at a position that
        // exists only among the five placeholder rows.
        if (holder instanceof RegistrationProgramViewHolder && !showShimmer) {
            ProgramDataList dataList = programDataLists.get(position);
            RegistrationProgramViewHolder programViewHolder = (RegistrationProgramViewHolder) holder;
            programViewHolder.tvProgramTitle.setText(dataList.getProgramDataName());
            // Each bind installs a new listener over the old one, so a recycled row reports the
            // item it now shows.
            programViewHolder.tvProgramTitle.setOnClickListener(view -> {
                if (programActionBack != null) {
                    // The description, not the name, goes in as the first argument, which the
                    // interface calls programName.
                    programActionBack.onGetProgramName(dataList.getProgramDataDesc(), dataList.getProgramDataCode(), dataList.getTncurl(), dataList.getType());
                }
            });
        } else if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_SHIMMER) {
            View view = inflater.inflate(R.layout.item_shimmer_home, parent, false);
            return new ShimmerHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_registration_program, parent, false);
            return new RegistrationProgramViewHolder(view);
        }
    }

    public void setActionCallBack(ActionCallBack programActionBack) {
        this.programActionBack = programActionBack;
    }

    public void setItems(ArrayList<ProgramDataList> programDataList) {
        // Null becomes an empty list; a non-null list is kept by reference, so later changes to it
        // appear on the next bind.
        programDataLists = programDataList == null ? new ArrayList<>() : programDataList;
        notifyDataSetChanged();
    }

    public void setShowShimmer(boolean show, int shimmerType) {
        this.showShimmer = show;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout otherProgramList;
        private final CardView cvRegistrationProgram;

        public ShimmerHolder(@NonNull View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmerFrameLayout);
            otherProgramList = itemView.findViewById(R.id.otherProgramList);
            cvRegistrationProgram = itemView.findViewById(R.id.cvRegistrationProgram);
        }

        public void bind(int shimmerType) {
            // Starts the animation on each bind, including for recycled placeholder rows.
            shimmerLayout.startShimmer();
            // Type 1 shows the other-program block; type 2 hides it and shows the registration
            // card; other values change no visibility.
            if (shimmerType == 1){
                otherProgramList.setVisibility(View.VISIBLE);
            } else if (shimmerType == 2) {
                otherProgramList.setVisibility(View.GONE);
                cvRegistrationProgram.setVisibility(View.VISIBLE);
            }
        }
    }


    public static class RegistrationProgramViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvProgramTitle;

        public RegistrationProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProgramTitle = itemView.findViewById(R.id.tvProgramTitle);
        }

        static CustomTextView getTvProgramTitle(RegistrationProgramViewHolder viewHolder) {
            return viewHolder.tvProgramTitle;
        }
    }

    /**
     * Receives a tapped program's fields in the order description, code, terms URL, type.
     */
    public interface ActionCallBack {
        void onGetProgramName(String programName, String programCode, String tncURL, String programType);
    }

}
