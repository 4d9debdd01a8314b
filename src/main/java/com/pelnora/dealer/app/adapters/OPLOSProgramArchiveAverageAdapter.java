/*
 * Lists the average entries of one archived program, showing each entry's title and a date range
 * built from its start and end dates. Tapping a row sends the entry's program id to the
 * ActionCallBack set through setActionCallBack, which OPLOSProgramArchiveAdapter sets to itself.
 * Dates are reformatted on each bind by getCustomDateFormat, which returns an empty string when a
 * date cannot be parsed.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.OPLOSProgramArchiveAverageListModel;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OPLOSProgramArchiveAverageAdapter extends RecyclerView.Adapter<OPLOSProgramArchiveAverageAdapter.OPLOASProgramDetailViewHolder> {
    private final Activity activity;
    private final ArrayList<OPLOSProgramArchiveAverageListModel> mProgramDetailList;
    private ActionCallBack actionCallBack;

    public OPLOSProgramArchiveAverageAdapter(Activity activity, ArrayList<OPLOSProgramArchiveAverageListModel> mProgramDetailList) {
        this.activity = activity;
        this.mProgramDetailList = mProgramDetailList;
    }

    @NonNull
    @Override
    public OPLOASProgramDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.operator_loyalty_score_archive_program_row_layout, parent, false);
        return new OPLOASProgramDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OPLOASProgramDetailViewHolder holder, int position) {
        OPLOSProgramArchiveAverageListModel oplosProgramArchiveAverageListModel = mProgramDetailList.get(position);
        holder.tv_program_name.setText(oplosProgramArchiveAverageListModel.getTitle());
        // Only the first 10 characters of each date are used, so both strings must have at least
        // 10 characters or substring throws. The result has the form start-end. If both dates fail
        // to parse, the text is just "-".
        String stringName = String.format("%s-%s", getCustomDateFormat(oplosProgramArchiveAverageListModel.getStartdate().substring(0,10)),getCustomDateFormat(oplosProgramArchiveAverageListModel.getEnddate().substring(0,10)));
        holder.tv_range.setText(stringName);

        holder.ll_archieve_layout.setOnClickListener(view -> {
            // actionCallBack must be set before a row is tapped, because it is called without a
            // null check.
            actionCallBack.onGetProgramId(oplosProgramArchiveAverageListModel.getProgramid());
        });
    }

    /**
     * Parses a MM/dd/yyyy string and returns the month abbreviation, an apostrophe and the
     * two-digit year. The month text follows the default locale because no locale is given. Any
     * exception is logged through TraceUtils and gives an empty string.
     */
    public String getCustomDateFormat(String dateString) {
        String strMonthYear = "";
        try {
            final DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
            final DateFormat f = new SimpleDateFormat("MMM");
            final DateFormat f1 = new SimpleDateFormat("yy");

            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over into the next year instead of failing.
            Date oDate = df.parse(dateString);
            strMonthYear = f.format(oDate) + "'" + f1.format(oDate);
            return strMonthYear;
        } catch (Exception e) {
            TraceUtils.logException(e);
            strMonthYear = "";
        }
        return strMonthYear;
    }

    @Override
    public int getItemCount() {
        return mProgramDetailList.size();
    }

    public class OPLOASProgramDetailViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tv_range;
        private final CustomTextView tv_program_name;
        private final LinearLayout ll_archieve_layout;

        public OPLOASProgramDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_range = itemView.findViewById(R.id.tv_range);
            this.tv_program_name = itemView.findViewById(R.id.tv_program_name);
            this.ll_archieve_layout = itemView.findViewById(R.id.ll_archieve_layout);
            // The typeface is set once when the holder is created, so binds only change the text.
            this.tv_range.setTypeface(AppFonts.getInstance(activity).getNotosanRegular());
            this.tv_program_name.setTypeface(AppFonts.getInstance(activity).getNotosanRegular());
        }
    }

    public interface ActionCallBack {
        void onGetProgramId(String programId);
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }
}
