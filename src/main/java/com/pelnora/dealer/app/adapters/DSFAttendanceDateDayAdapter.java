/*
 * Shows one row per attendance plan entry in a RecyclerView, or five loading placeholders while
 * the caller waits for data. A single flag, showShimmer, decides both the row count and the view
 * type of every position, so all rows are either placeholders or real items, never a mix. The
 * caller passes the list through setItems and then clears the flag through setShowShimmer; each
 * call rebuilds the whole list. When an item row is bound, it fills in the date, day and shift
 * text, sets a working-day or holiday label indented by a computed padding, and colours the
 * half-hour slot cells named in the shift timing string.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.dsf_attendance.DSFAttendancePlanListModel;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

/**
 * Both view holder kinds share the generic RecyclerView.ViewHolder type, so onBindViewHolder has
 * to check the holder's runtime class before it casts.
 */
public class DSFAttendanceDateDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; anything
     * other than 0 inflates an item row.
     */
    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Fixed number of placeholder rows reported by getItemCount while the shimmer flag is set, no
     * matter how long the data list is.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    /**
     * Used both as the inflater context and as the source of every dimension and colour resource
     * looked up during binding.
     */
    private final Activity activity;
    /**
     * Stays null until setItems is first called, and getItemCount reads its size as soon as the
     * shimmer flag is cleared, so setItems has to run before setShowShimmer(false).
     */
    private ArrayList<DSFAttendancePlanListModel> mAttendancePlanList;
    /**
     * Starts true, so a newly attached adapter shows the five placeholders before any data has
     * arrived.
     */
    private boolean showShimmer = true;

    public DSFAttendanceDateDayAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every position gets the same type, so switching the flag changes the type of all rows at
     * once; the log line runs on every lookup.
     */
    @Override
    public int getItemViewType(int position) {
        TraceUtils.logE("AdapterDebug", "showShimmer: " + showShimmer + ", position: " + position);
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    /**
     * While shimmering, the count is 5 even if the list holds items or is null; afterwards it
     * equals the list size, so an empty list gives zero rows.
     */
    @Override
    public int getItemCount() {
        return showShimmer ? SHIMMER_ITEM_COUNT : mAttendancePlanList.size();
    }

    /**
     * Both instanceof checks guard the casts; a placeholder holder gets its shimmer animation
     * restarted on every bind, since recycled holders are bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DSFAttendanceHourVieHolder && !showShimmer) {
            bindAttendanceViewHolder((DSFAttendanceHourVieHolder) holder, position);
        } else if (holder instanceof ShimmerViewHolder) {
            ((ShimmerViewHolder) holder).shimmerFrame.startShimmer();
        }
    }

    /**
     * Fills an item row from the list entry at the same adapter position, then chooses between the
     * holiday look and the working-day look based on the holiday flag string.
     */
    private void bindAttendanceViewHolder(DSFAttendanceHourVieHolder holder, int position) {
        DSFAttendancePlanListModel item = mAttendancePlanList.get(position);
        // A date longer than eight characters is cut down to the two characters at index 8 and 9,
        // so a ten-character value loses its first eight; eight characters or fewer are shown
        // whole.
        if (item.getDate().length() > 8) {
            DSFAttendanceHourVieHolder.getTvDate(holder).setText(item.getDate().substring(8, 10));
        } else {
            DSFAttendanceHourVieHolder.getTvDate(holder).setText(item.getDate());
        }
        DSFAttendanceHourVieHolder.getTvDay(holder).setText(item.getDay());
        // The last slot cell, tv_24, also shows the raw shift timing text, and later may get a
        // background of its own from the reset and highlight passes.
        DSFAttendanceHourVieHolder.getTv24(holder).setText(item.getShitTiming());

        // Read again on every bind; the holiday branch indents the label by twice this value, and
        // setWorkingHourValue reads the same dimension separately for its own padding.
        int margin = (int) activity.getResources().getDimension(2131166700);
        // Only the exact string "1", in any letter case, counts as a holiday; any other value,
        // including empty, takes the working-day branch.
        if (item.getIsholiday().equalsIgnoreCase("1")) {
            DSFAttendanceHourVieHolder.getTvWorkingHour(holder).setText("Holiday");
            DSFAttendanceHourVieHolder.getTvWorkingHour(holder).setPadding(2 * margin, 0, 0, 0);
            DSFAttendanceHourVieHolder.getTvWorkingHour(holder).setVisibility(View.VISIBLE);
            // On a holiday every slot cell is cleared and none is highlighted, because
            // setShiftBackgroundColors is called only in the working-day branch.
            DSFAttendanceHourVieHolder.getLlAttendanceDate(holder).setBackgroundColor(activity.getResources().getColor(2131100540));
            resetBackgroundColors(holder);
        } else {
            // Sets the working-day label and its indent from the first two characters of the shift
            // value; if parsing fails, the label keeps whatever text, padding and visibility the
            // recycled row had before.
            setWorkingHourValue(DSFAttendanceHourVieHolder.getTvWorkingHour(holder), item.getShift());
            DSFAttendanceHourVieHolder.getLlAttendanceDate(holder).setBackgroundColor(activity.getResources().getColor(2131100578));
            // Clearing first is required because holders are reused: without it, slot cells
            // highlighted for an earlier row would stay coloured on top of this row's highlights.
            resetBackgroundColors(holder);
            setShiftBackgroundColors(holder, item.getShitTiming());
        }
    }

    /**
     * Puts a transparent background on all 49 slot cells, from tv_0 through tv_24 in half-hour
     * steps, so setShiftBackgroundColors begins from a blank row.
     */
    private void resetBackgroundColors(DSFAttendanceHourVieHolder holder) {
        int transparent = activity.getResources().getColor(android.R.color.transparent);
        DSFAttendanceHourVieHolder.getTv0(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv0_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv1(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv1_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv2(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv2_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv3(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv3_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv4(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv4_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv5_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv6(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv6_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv7(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv7_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv8(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv8_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv9(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv9_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv10(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv10_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv11(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv11_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv12(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv12_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv13(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv13_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv14(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv14_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv15(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv15_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv16(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv16_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv17(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv17_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv18(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv18_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv19(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv19_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv20(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv20_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv21(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv21_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv22(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv22_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv23(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv23_5(holder).setBackgroundColor(transparent);
        DSFAttendanceHourVieHolder.getTv24(holder).setBackgroundColor(transparent);
    }

    /**
     * Each half-hour cell is coloured only when its own zero-padded token appears somewhere in the
     * string. The code never fills a range: "09.0,09.5,10.0" lights three cells, while "09.0-17.5"
     * lights only the 9 and 17.5 cells. Tokens must be two-digit hours with a single decimal
     * digit, so "9.0" matches nothing. A token can also match inside a longer one, for example
     * "10.5" inside "110.5".
     */
    private void setShiftBackgroundColors(DSFAttendanceHourVieHolder holder, String shiftTiming) {
        int color = activity.getResources().getColor(2131099835);
        // Each check is independent and not chained with else, so any number of cells can be
        // coloured in one pass.
        if (shiftTiming.contains("00.0")) DSFAttendanceHourVieHolder.getTv0(holder).setBackgroundColor(color);
        if (shiftTiming.contains("00.5")) DSFAttendanceHourVieHolder.getTv0_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("01.0")) DSFAttendanceHourVieHolder.getTv1(holder).setBackgroundColor(color);
        if (shiftTiming.contains("01.5")) DSFAttendanceHourVieHolder.getTv1_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("02.0")) DSFAttendanceHourVieHolder.getTv2(holder).setBackgroundColor(color);
        if (shiftTiming.contains("02.5")) DSFAttendanceHourVieHolder.getTv2_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("03.0")) DSFAttendanceHourVieHolder.getTv3(holder).setBackgroundColor(color);
        if (shiftTiming.contains("03.5")) DSFAttendanceHourVieHolder.getTv3_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("04.0")) DSFAttendanceHourVieHolder.getTv4(holder).setBackgroundColor(color);
        if (shiftTiming.contains("04.5")) DSFAttendanceHourVieHolder.getTv4_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("05.0")) DSFAttendanceHourVieHolder.getTv5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("05.5")) DSFAttendanceHourVieHolder.getTv5_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("06.0")) DSFAttendanceHourVieHolder.getTv6(holder).setBackgroundColor(color);
        if (shiftTiming.contains("06.5")) DSFAttendanceHourVieHolder.getTv6_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("07.0")) DSFAttendanceHourVieHolder.getTv7(holder).setBackgroundColor(color);
        if (shiftTiming.contains("07.5")) DSFAttendanceHourVieHolder.getTv7_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("08.0")) DSFAttendanceHourVieHolder.getTv8(holder).setBackgroundColor(color);
        if (shiftTiming.contains("08.5")) DSFAttendanceHourVieHolder.getTv8_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("09.0")) DSFAttendanceHourVieHolder.getTv9(holder).setBackgroundColor(color);
        if (shiftTiming.contains("09.5")) DSFAttendanceHourVieHolder.getTv9_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("10.0")) DSFAttendanceHourVieHolder.getTv10(holder).setBackgroundColor(color);
        if (shiftTiming.contains("10.5")) DSFAttendanceHourVieHolder.getTv10_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("11.0")) DSFAttendanceHourVieHolder.getTv11(holder).setBackgroundColor(color);
        if (shiftTiming.contains("11.5")) DSFAttendanceHourVieHolder.getTv11_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("12.0")) DSFAttendanceHourVieHolder.getTv12(holder).setBackgroundColor(color);
        if (shiftTiming.contains("12.5")) DSFAttendanceHourVieHolder.getTv12_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("13.0")) DSFAttendanceHourVieHolder.getTv13(holder).setBackgroundColor(color);
        if (shiftTiming.contains("13.5")) DSFAttendanceHourVieHolder.getTv13_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("14.0")) DSFAttendanceHourVieHolder.getTv14(holder).setBackgroundColor(color);
        if (shiftTiming.contains("14.5")) DSFAttendanceHourVieHolder.getTv14_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("15.0")) DSFAttendanceHourVieHolder.getTv15(holder).setBackgroundColor(color);
        if (shiftTiming.contains("15.5")) DSFAttendanceHourVieHolder.getTv15_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("16.0")) DSFAttendanceHourVieHolder.getTv16(holder).setBackgroundColor(color);
        if (shiftTiming.contains("16.5")) DSFAttendanceHourVieHolder.getTv16_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("17.0")) DSFAttendanceHourVieHolder.getTv17(holder).setBackgroundColor(color);
        if (shiftTiming.contains("17.5")) DSFAttendanceHourVieHolder.getTv17_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("18.0")) DSFAttendanceHourVieHolder.getTv18(holder).setBackgroundColor(color);
        if (shiftTiming.contains("18.5")) DSFAttendanceHourVieHolder.getTv18_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("19.0")) DSFAttendanceHourVieHolder.getTv19(holder).setBackgroundColor(color);
        if (shiftTiming.contains("19.5")) DSFAttendanceHourVieHolder.getTv19_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("20.0")) DSFAttendanceHourVieHolder.getTv20(holder).setBackgroundColor(color);
        if (shiftTiming.contains("20.5")) DSFAttendanceHourVieHolder.getTv20_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("21.0")) DSFAttendanceHourVieHolder.getTv21(holder).setBackgroundColor(color);
        if (shiftTiming.contains("21.5")) DSFAttendanceHourVieHolder.getTv21_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("22.0")) DSFAttendanceHourVieHolder.getTv22(holder).setBackgroundColor(color);
        if (shiftTiming.contains("22.5")) DSFAttendanceHourVieHolder.getTv22_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("23.0")) DSFAttendanceHourVieHolder.getTv23(holder).setBackgroundColor(color);
        if (shiftTiming.contains("23.5")) DSFAttendanceHourVieHolder.getTv23_5(holder).setBackgroundColor(color);
        if (shiftTiming.contains("24.0")) DSFAttendanceHourVieHolder.getTv24(holder).setBackgroundColor(color);
    }

    /**
     * Sets the label to "Working Day" and pushes it right in proportion to the starting hour read
     * from the shift value, so the label lines up near that hour's cells.
     */
    private void setWorkingHourValue(CustomTextView textView, String shift) {
        try {
            // Needs at least two leading digits; a shorter or non-numeric value throws, and the
            // catch below logs it and skips all three view updates.
            int hours = Integer.parseInt(shift.substring(0, 2));
            float margin = activity.getResources().getDimension(2131166700);
            // The two products are truncated to int separately before adding. With a margin of
            // 10.0 and shift "09...", hours is 9, so the padding is 180 + 80 = 260 pixels; at hour
            // 0 only the fixed 8-margin part, 80, is left.
            int padding = (int) (margin * hours * 2.0F) + (int) (margin * 8.0F);
            textView.setText("Working Day");
            textView.setPadding(padding, 0, 0, 0);
            textView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Picks the layout from the view type; since getItemViewType returns only 0 or 1, the else
     * branch always means an attendance item row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SHIMMER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.shimmer_dsf_attendance, parent, false);
            return new ShimmerViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_dsf_attendance_date_day, parent, false);
            return new DSFAttendanceHourVieHolder(view);
        }
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to the
     * same list show up on the next bind. A null argument becomes an empty list, which keeps
     * getItemCount from hitting a null once the shimmer flag is off.
     */
    public void setItems(ArrayList<DSFAttendancePlanListModel> items) {
        this.mAttendancePlanList = items != null ? items : new ArrayList<>();
        TraceUtils.logE("AdapterDebug", "Received items: " + mAttendancePlanList.size());
        // A full refresh, because the new list may differ in length and content at every position;
        // it does not clear the shimmer flag, so rows stay as placeholders until
        // setShowShimmer(false) is called.
        notifyDataSetChanged();
    }

    /**
     * Flipping the flag changes the item count and the view type of every row together, so only a
     * full data-set refresh keeps RecyclerView consistent.
     */
    public void setShowShimmer(boolean show) {
        this.showShimmer = show;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one placeholder row; onBindViewHolder uses only the shimmer frame,
     * restarting its animation each time the row is bound.
     */
    static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerFrame;
        LinearLayout contentLayout;
        ConstraintLayout placeholderLayout;

        ShimmerViewHolder(@NonNull View itemView) {
            super(itemView);
            shimmerFrame = itemView.findViewById(R.id.shimmer_loading_layout);
            contentLayout = itemView.findViewById(R.id.other_program_list);
            // Looked up by a raw numeric id rather than an R constant, and forced visible as soon
            // as the holder is created.
            placeholderLayout = itemView.findViewById(2131362177);
            placeholderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches every child view of an attendance row once at creation, so binding never calls
     * findViewById again; the adapter reaches the private fields through the static getters below.
     */
    public static class DSFAttendanceHourVieHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_AttendanceDate;
        private final CustomTextView tvDate, tvDay, tvWorkingHour;
        /**
         * Forty-nine slot cells: one per half hour from 0 up to 23.5, plus a final tv_24 cell,
         * named to match the tokens setShiftBackgroundColors searches for.
         */
        private final CustomTextView tv_0, tv_0_5, tv_1, tv_1_5, tv_2, tv_2_5, tv_3, tv_3_5;
        private final CustomTextView tv_4, tv_4_5, tv_5, tv_5_5, tv_6, tv_6_5, tv_7, tv_7_5;
        private final CustomTextView tv_8, tv_8_5, tv_9, tv_9_5, tv_10, tv_10_5, tv_11, tv_11_5;
        private final CustomTextView tv_12, tv_12_5, tv_13, tv_13_5, tv_14, tv_14_5, tv_15, tv_15_5;
        private final CustomTextView tv_16, tv_16_5, tv_17, tv_17_5, tv_18, tv_18_5, tv_19, tv_19_5;
        private final CustomTextView tv_20, tv_20_5, tv_21, tv_21_5, tv_22, tv_22_5, tv_23, tv_23_5, tv_24;

        /**
         * Every id must exist in item_dsf_attendance_date_day; a missing one leaves its field
         * null, and the first bind that touches it will fail.
         */
        public DSFAttendanceHourVieHolder(@NonNull View itemView) {
            super(itemView);
            ll_AttendanceDate = itemView.findViewById(R.id.ll_AttendanceDate);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvWorkingHour = itemView.findViewById(R.id.tvWorkingHour);

            // Each line pairs the whole-hour cell with its half-hour cell, in the same order the
            // reset and highlight methods walk through them.
            tv_0 = itemView.findViewById(R.id.tv_0); tv_0_5 = itemView.findViewById(R.id.tv_0_5);
            tv_1 = itemView.findViewById(R.id.tv_1); tv_1_5 = itemView.findViewById(R.id.tv_1_5);
            tv_2 = itemView.findViewById(R.id.tv_2); tv_2_5 = itemView.findViewById(R.id.tv_2_5);
            tv_3 = itemView.findViewById(R.id.tv_3); tv_3_5 = itemView.findViewById(R.id.tv_3_5);
            tv_4 = itemView.findViewById(R.id.tv_4); tv_4_5 = itemView.findViewById(R.id.tv_4_5);
            tv_5 = itemView.findViewById(R.id.tv_5); tv_5_5 = itemView.findViewById(R.id.tv_5_5);
            tv_6 = itemView.findViewById(R.id.tv_6); tv_6_5 = itemView.findViewById(R.id.tv_6_5);
            tv_7 = itemView.findViewById(R.id.tv_7); tv_7_5 = itemView.findViewById(R.id.tv_7_5);
            tv_8 = itemView.findViewById(R.id.tv_8); tv_8_5 = itemView.findViewById(R.id.tv_8_5);
            tv_9 = itemView.findViewById(R.id.tv_9); tv_9_5 = itemView.findViewById(R.id.tv_9_5);
            tv_10 = itemView.findViewById(R.id.tv_10); tv_10_5 = itemView.findViewById(R.id.tv_10_5);
            tv_11 = itemView.findViewById(R.id.tv_11); tv_11_5 = itemView.findViewById(R.id.tv_11_5);
            tv_12 = itemView.findViewById(R.id.tv_12); tv_12_5 = itemView.findViewById(R.id.tv_12_5);
            tv_13 = itemView.findViewById(R.id.tv_13); tv_13_5 = itemView.findViewById(R.id.tv_13_5);
            tv_14 = itemView.findViewById(R.id.tv_14); tv_14_5 = itemView.findViewById(R.id.tv_14_5);
            tv_15 = itemView.findViewById(R.id.tv_15); tv_15_5 = itemView.findViewById(R.id.tv_15_5);
            tv_16 = itemView.findViewById(R.id.tv_16); tv_16_5 = itemView.findViewById(R.id.tv_16_5);
            tv_17 = itemView.findViewById(R.id.tv_17); tv_17_5 = itemView.findViewById(R.id.tv_17_5);
            tv_18 = itemView.findViewById(R.id.tv_18); tv_18_5 = itemView.findViewById(R.id.tv_18_5);
            tv_19 = itemView.findViewById(R.id.tv_19); tv_19_5 = itemView.findViewById(R.id.tv_19_5);
            tv_20 = itemView.findViewById(R.id.tv_20); tv_20_5 = itemView.findViewById(R.id.tv_20_5);
            tv_21 = itemView.findViewById(R.id.tv_21); tv_21_5 = itemView.findViewById(R.id.tv_21_5);
            tv_22 = itemView.findViewById(R.id.tv_22); tv_22_5 = itemView.findViewById(R.id.tv_22_5);
            tv_23 = itemView.findViewById(R.id.tv_23); tv_23_5 = itemView.findViewById(R.id.tv_23_5);
            // tv_24 has no half-hour partner, so the grid ends on the whole hour 24.
            tv_24 = itemView.findViewById(R.id.tv_24);
        }

        /**
         * Static accessors take the holder as an argument instead of being instance methods; the
         * adapter's bind, reset and highlight code calls them for every cell it changes.
         */
        static LinearLayout getLlAttendanceDate(DSFAttendanceHourVieHolder holder) { return holder.ll_AttendanceDate; }
        static CustomTextView getTvDate(DSFAttendanceHourVieHolder holder) { return holder.tvDate; }
        static CustomTextView getTvDay(DSFAttendanceHourVieHolder holder) { return holder.tvDay; }
        static CustomTextView getTvWorkingHour(DSFAttendanceHourVieHolder holder) { return holder.tvWorkingHour; }
        /**
         * One getter per slot field, each returning the view cached in the constructor, so these
         * are only valid after the holder has been built from an item layout.
         */
        static CustomTextView getTv0(DSFAttendanceHourVieHolder holder) { return holder.tv_0; }
        static CustomTextView getTv0_5(DSFAttendanceHourVieHolder holder) { return holder.tv_0_5; }
        static CustomTextView getTv1(DSFAttendanceHourVieHolder holder) { return holder.tv_1; }
        static CustomTextView getTv1_5(DSFAttendanceHourVieHolder holder) { return holder.tv_1_5; }
        static CustomTextView getTv2(DSFAttendanceHourVieHolder holder) { return holder.tv_2; }
        static CustomTextView getTv2_5(DSFAttendanceHourVieHolder holder) { return holder.tv_2_5; }
        static CustomTextView getTv3(DSFAttendanceHourVieHolder holder) { return holder.tv_3; }
        static CustomTextView getTv3_5(DSFAttendanceHourVieHolder holder) { return holder.tv_3_5; }
        static CustomTextView getTv4(DSFAttendanceHourVieHolder holder) { return holder.tv_4; }
        static CustomTextView getTv4_5(DSFAttendanceHourVieHolder holder) { return holder.tv_4_5; }
        static CustomTextView getTv5(DSFAttendanceHourVieHolder holder) { return holder.tv_5; }
        static CustomTextView getTv5_5(DSFAttendanceHourVieHolder holder) { return holder.tv_5_5; }
        static CustomTextView getTv6(DSFAttendanceHourVieHolder holder) { return holder.tv_6; }
        static CustomTextView getTv6_5(DSFAttendanceHourVieHolder holder) { return holder.tv_6_5; }
        static CustomTextView getTv7(DSFAttendanceHourVieHolder holder) { return holder.tv_7; }
        static CustomTextView getTv7_5(DSFAttendanceHourVieHolder holder) { return holder.tv_7_5; }
        static CustomTextView getTv8(DSFAttendanceHourVieHolder holder) { return holder.tv_8; }
        static CustomTextView getTv8_5(DSFAttendanceHourVieHolder holder) { return holder.tv_8_5; }
        static CustomTextView getTv9(DSFAttendanceHourVieHolder holder) { return holder.tv_9; }
        static CustomTextView getTv9_5(DSFAttendanceHourVieHolder holder) { return holder.tv_9_5; }
        static CustomTextView getTv10(DSFAttendanceHourVieHolder holder) { return holder.tv_10; }
        static CustomTextView getTv10_5(DSFAttendanceHourVieHolder holder) { return holder.tv_10_5; }
        static CustomTextView getTv11(DSFAttendanceHourVieHolder holder) { return holder.tv_11; }
        static CustomTextView getTv11_5(DSFAttendanceHourVieHolder holder) { return holder.tv_11_5; }
        static CustomTextView getTv12(DSFAttendanceHourVieHolder holder) { return holder.tv_12; }
        static CustomTextView getTv12_5(DSFAttendanceHourVieHolder holder) { return holder.tv_12_5; }
        static CustomTextView getTv13(DSFAttendanceHourVieHolder holder) { return holder.tv_13; }
        static CustomTextView getTv13_5(DSFAttendanceHourVieHolder holder) { return holder.tv_13_5; }
        static CustomTextView getTv14(DSFAttendanceHourVieHolder holder) { return holder.tv_14; }
        static CustomTextView getTv14_5(DSFAttendanceHourVieHolder holder) { return holder.tv_14_5; }
        static CustomTextView getTv15(DSFAttendanceHourVieHolder holder) { return holder.tv_15; }
        static CustomTextView getTv15_5(DSFAttendanceHourVieHolder holder) { return holder.tv_15_5; }
        static CustomTextView getTv16(DSFAttendanceHourVieHolder holder) { return holder.tv_16; }
        static CustomTextView getTv16_5(DSFAttendanceHourVieHolder holder) { return holder.tv_16_5; }
        static CustomTextView getTv17(DSFAttendanceHourVieHolder holder) { return holder.tv_17; }
        static CustomTextView getTv17_5(DSFAttendanceHourVieHolder holder) { return holder.tv_17_5; }
        static CustomTextView getTv18(DSFAttendanceHourVieHolder holder) { return holder.tv_18; }
        static CustomTextView getTv18_5(DSFAttendanceHourVieHolder holder) { return holder.tv_18_5; }
        static CustomTextView getTv19(DSFAttendanceHourVieHolder holder) { return holder.tv_19; }
        static CustomTextView getTv19_5(DSFAttendanceHourVieHolder holder) { return holder.tv_19_5; }
        static CustomTextView getTv20(DSFAttendanceHourVieHolder holder) { return holder.tv_20; }
        static CustomTextView getTv20_5(DSFAttendanceHourVieHolder holder) { return holder.tv_20_5; }
        static CustomTextView getTv21(DSFAttendanceHourVieHolder holder) { return holder.tv_21; }
        static CustomTextView getTv21_5(DSFAttendanceHourVieHolder holder) { return holder.tv_21_5; }
        static CustomTextView getTv22(DSFAttendanceHourVieHolder holder) { return holder.tv_22; }
        static CustomTextView getTv22_5(DSFAttendanceHourVieHolder holder) { return holder.tv_22_5; }
        static CustomTextView getTv23(DSFAttendanceHourVieHolder holder) { return holder.tv_23; }
        static CustomTextView getTv23_5(DSFAttendanceHourVieHolder holder) { return holder.tv_23_5; }
        static CustomTextView getTv24(DSFAttendanceHourVieHolder holder) { return holder.tv_24; }
    }
}
