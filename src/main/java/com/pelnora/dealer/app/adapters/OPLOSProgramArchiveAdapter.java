/*
 * Shows archived programs as checkbox rows, where at most one row is selected at a time
 * (mSelectedItem, with -1 meaning none). Checking a row clears the stored average data through
 * updateList(null) and passes the row's value to the host through onGetSelectedYear. When
 * updateList later supplies a non-empty list, the selected row shows it in a nested
 * OPLOSProgramArchiveAverageAdapter. This adapter is the nested adapter's callback and relays
 * tapped program ids to the host, so setActionCallback must be called before any click.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.OPLOSProgramArchiveAverageListModel;
import com.pelnora.dealer.app.model.OPLOSProgramArchiveListModel;

import java.util.ArrayList;
import java.util.List;

public class OPLOSProgramArchiveAdapter extends RecyclerView.Adapter<OPLOSProgramArchiveAdapter.OPLOASProgramArchiveViewHolder> implements OPLOSProgramArchiveAverageAdapter.ActionCallBack {
    private final Activity activity;
    private final ArrayList<OPLOSProgramArchiveListModel> mProgramArchiveList;
    private ArrayList<OPLOSProgramArchiveAverageListModel> averageArrayList;
    private ActionCallBack actionCallback;
    /**
     * Position of the checked row, or -1 when no row is checked; every rebind compares against it.
     */
    private int mSelectedItem = -1;
    List selectedPrograms;

    public OPLOSProgramArchiveAdapter(Activity activity, ArrayList<OPLOSProgramArchiveListModel> mProgramArchiveList) {
        this.activity = activity;
        this.mProgramArchiveList = mProgramArchiveList;
    }

    @NonNull
    @Override
    public OPLOASProgramArchiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.radio_with_spinner_check_box, parent, false);
        return new OPLOASProgramArchiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OPLOASProgramArchiveViewHolder holder, @SuppressLint("RecyclerView") int position) {

        OPLOSProgramArchiveListModel oplosProgramArchiveListModel = mProgramArchiveList.get(position);


        holder.tvProgramTitle.setText("Program " + oplosProgramArchiveListModel.getValue());
        selectedPrograms = new ArrayList<>();

        holder.tv_month.setText("Select Programs");
        // The checkbox state is reset on every bind, because recycled holders would otherwise keep
        // another row's check.
        holder.checkBox.setChecked(position == mSelectedItem);

        // position is the one captured at bind time, which stays correct only because every change
        // calls notifyDataSetChanged. Tapping the checked row unchecks it. Tapping another row
        // selects it, drops the previous average data and asks the host for the new row's data.
        // The final notifyDataSetChanged rebinds every row, so the checkboxes and nested lists
        // follow the new selection.
        holder.checkBox.setOnClickListener(view -> {
            if (position == mSelectedItem) {
                holder.checkBox.setChecked(false);
                mSelectedItem = -1;
            } else {
                mSelectedItem = position;
                updateList(null);
                actionCallback.onGetSelectedYear(oplosProgramArchiveListModel.getValue());
            }
            notifyDataSetChanged();
        });

        onProgramList(position, holder);
    }

    @Override
    public int getItemCount() {
        return mProgramArchiveList.size();
    }

    /**
     * Passes the program id from the nested list to the host unchanged.
     */
    @Override
    public void onGetProgramId(String programId) {
        actionCallback.onGetProgramId(programId);
    }

    public interface ActionCallBack {
        void onGetProgramId(String programId);

        void onGetSelectedYear(String selectedPrograms);
    }

    public void setActionCallback(ActionCallBack actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * null or an empty list means the selected row has nothing to show; either way, all rows are
     * rebound.
     */
    public void updateList(ArrayList<OPLOSProgramArchiveAverageListModel> averageArrayList) {
        this.averageArrayList = averageArrayList;
        notifyDataSetChanged();
    }

    public class OPLOASProgramArchiveViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatCheckBox checkBox;
        private final CustomTextView tv_month;
        private final CustomTextView tvProgramTitle;
        private final Spinner sp_programList;
        private final RecyclerView rv_program_archive_year_list;

        public OPLOASProgramArchiveViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_selected);
            tv_month = itemView.findViewById(R.id.tv_month);
            tvProgramTitle = itemView.findViewById(R.id.tv_programTitle);
            sp_programList = itemView.findViewById(R.id.sp_categories_id);
            rv_program_archive_year_list = itemView.findViewById(R.id.rv_program_archive_year_list);
            // Each row has its own vertical layout manager, because each nested list is a separate
            // RecyclerView.
            this.rv_program_archive_year_list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        }
    }

    /**
     * Only the selected row with non-empty data gets a nested list, built as a new adapter on each
     * bind and with this adapter as its callback. A selected row with no data keeps whatever
     * visibility its holder already had, while unselected rows hide the list.
     */
    private void onProgramList(int position, OPLOASProgramArchiveViewHolder holder) {
        if (mSelectedItem == position) {
            if (averageArrayList != null && averageArrayList.size() > 0) {
                holder.rv_program_archive_year_list.setVisibility(View.VISIBLE);
                OPLOSProgramArchiveAverageAdapter oplosProgramArchiveAverageAdapter = new OPLOSProgramArchiveAverageAdapter(activity, averageArrayList);
                holder.rv_program_archive_year_list.setAdapter(oplosProgramArchiveAverageAdapter);
                oplosProgramArchiveAverageAdapter.setActionCallBack(this);
            }
        } else {
            holder.rv_program_archive_year_list.setVisibility(View.GONE);
        }

    }
}
