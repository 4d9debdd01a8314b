/*
 * Draws a one-month calendar grid and colours days from an attendance map. init builds the view
 * once: it inflates the card, writes the month title and the Sunday-first weekday initials, gives
 * every grid cell a single-selection click handler, and collects the cells in a list. It then
 * fills them through updateAttendanceCells. That method walks the list with one running index,
 * writing disabled days of the previous month, then the enabled days of the shown month with their
 * Calendar dates, then disabled days of the next month; it hides unused cells and blanks the
 * disabled ones. Callers change the month with setDateDisplay or the data with setItems, then call
 * notifyChanges to redraw.
 */
package com.pelnora.dealer.app.calendarcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarCard extends RelativeLayout {
	/**
	 * Grid cells in layout order, row by row; updateAttendanceCells fills them by position, so
	 * this order is also the day order.
	 */
	private final ArrayList<CheckableLayout> cells = new ArrayList<CheckableLayout>();
	private TextView cardTitle;
	/**
	 * Maps a status key to a string; a day is marked when that string contains the day as
	 * yyyyMMdd, and only the keys "A", "H" and "P" change the style.
	 */
	private JSONObject attendanceItems = new JSONObject();
	/**
	 * The shown month; updateAttendanceCells only works on clones of it, so the stored Calendar is
	 * never moved.
	 */
	private Calendar dateDisplay;
	private final int itemLayout=R.layout.card_grid_date_simple_item;
	private OnCellItemClick mOnCellItemClick;

	private OnItemRender mOnItemRender;
	private OnItemRender mOnItemRenderDefault;
	private void init(final Context context) {
		// In the layout editor nothing is inflated, so cells stays empty and cardTitle stays null.
		if (isInEditMode()) {
			return;
		}
		View layout = LayoutInflater.from(context).inflate(
				R.layout.card_calendar_layout, null, false);

		// At construction dateDisplay is still null, so the first title and grid show the current
		// month.
		if (dateDisplay == null)
			dateDisplay = Calendar.getInstance();

		cardTitle = layout.findViewById(R.id.card_title);
		LinearLayout cardContent = (LinearLayout) layout
				.findViewById(R.id.card_content);
		// set title
		cardTitle.setText(new SimpleDateFormat("MMM yyyy", Locale.getDefault())
				.format(dateDisplay.getTime()));

		// set weekday initials, starting from Sunday
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		((TextView) layout.findViewById(R.id.txt_day1)).setText(cal.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.SHORT, Locale.getDefault()).substring(0,1));
		// Each add steps one weekday forward, so the seven labels run Sunday to Saturday, matching
		// updateAttendanceCells, where a month starting on Sunday gets no previous-month cells.
		cal.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) layout.findViewById(R.id.txt_day2)).setText(cal.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.SHORT, Locale.getDefault()).substring(0,1));
		cal.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) layout.findViewById(R.id.txt_day3)).setText(cal.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.SHORT, Locale.getDefault()).substring(0,1));
		cal.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) layout.findViewById(R.id.txt_day4)).setText(cal.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.SHORT, Locale.getDefault()).substring(0,1));
		cal.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) layout.findViewById(R.id.txt_day5)).setText(cal.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.SHORT, Locale.getDefault()).substring(0,1));
		cal.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) layout.findViewById(R.id.txt_day6)).setText(cal.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.SHORT, Locale.getDefault()).substring(0,1));
		cal.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) layout.findViewById(R.id.txt_day7)).setText(cal.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.SHORT, Locale.getDefault()).substring(0,1));

		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < cardContent.getChildCount(); i++) {
			ViewGroup row = (LinearLayout) cardContent.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				CheckableLayout cell = (CheckableLayout) row.getChildAt(j);
				// Unchecks every cell before checking the clicked one, so at most one cell is
				// checked; the listener gets the CardGridItem that updateAttendanceCells last
				// stored in the tag.
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// making all cells unchecked
							for (CheckableLayout layout : cells)
								layout.setChecked(false);
							// making selected view to checked
							((CheckableLayout) v).setChecked(true);
							if (getOnCellItemClick() != null)
								getOnCellItemClick().onCellClick(v,
										(CardGridItem) v.getTag());
						} catch (Throwable e) {
							// Any failure, including one thrown by the listener, is logged and not
							// rethrown.
							TraceUtils.logThrowable(e);

						}

					}
				});
				// add the inflated item layout to every cell
				View view = inflater.inflate(itemLayout, cell, false);
				// LayoutParams resolves to RelativeLayout.LayoutParams through the superclass;
				// aligning to both top and bottom stretches the item over the cell height.
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				cell.addView(view, params);
				cells.add(cell);

			}
		}

		addView(layout);

		// default on render implementation
		// just setting the text to day of month textview
		mOnItemRenderDefault = new OnItemRender() {
			// Writes the day number into the cell's first child, which it casts to TextView.
			@Override
			public void onRender(CheckableLayout layout, CardGridItem item) {
				((TextView) layout.getChildAt(0)).setText(item.getDayOfMonth()
						.toString());
			}
		};
		// Must run after mOnItemRenderDefault is assigned, because the fill falls back to it when
		// mOnItemRender is null.
		updateAttendanceCells();
	}

	/**
	 * Returns how many previous-month cells come before day 1, given the 1st's DAY_OF_WEEK plus
	 * one: Sunday (1) gives 2 and so 0 cells, Wednesday (4) gives 5 and so 3, Saturday (7) gives 8
	 * and so 6.
	 */
	private int getDaySpacing(int maxDay)
	{
		int filler;
		if(1==maxDay)
		{
			filler=6;
		}
		else
		{
			filler= maxDay-2;
		}
		return filler;
	}

	/**
	 * Returns how many next-month cells follow the last day, given its DAY_OF_WEEK: Thursday (5)
	 * gives 3, Saturday (7) gives 1, Sunday (1) gives 7; the caller stops early if the cell list
	 * runs out.
	 */
	private int getDaySpacingEnd(int maxDay)
	{
		int filler;

		filler=8-maxDay;

		return filler;
	}
	public CalendarCard(Context context) {
		super(context);
		init(context);
	}

	public CalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void updateAttendanceCells()
	{
		int count=0;
		Calendar cal;
		int day,maxDay,maxDayPrev,leadDay,endDay;
		if (dateDisplay != null) {
			cal = (Calendar) dateDisplay.clone();
		} else {
			cal = Calendar.getInstance();
		}
		cal.set(Calendar.DATE, 1);
		// The +1 suits getDaySpacing, which subtracts 2 again.
		maxDay=cal.get(Calendar.DAY_OF_WEEK) + 1;

		leadDay=getDaySpacing(maxDay);
		if(leadDay>0) {
			Calendar temCal = (Calendar) cal.clone();
			temCal.add(Calendar.MONTH, -1);
			maxDayPrev = temCal.getActualMaximum(Calendar.DAY_OF_MONTH);
			// Starts far enough back to end on the previous month's last day: with 30 days and 3
			// lead cells it starts at 28 and writes 28, 29, 30.
			temCal.set(Calendar.DATE, (maxDayPrev - leadDay) + 1);
			for (int i = 0; i < leadDay; i++) {

				CheckableLayout cell = cells.get(count);
				CardGridItem item = new CardGridItem(temCal.get(Calendar.DATE))
						.setEnabled(false);
				cell.setTag(item);
				cell.setEnabled(false);

				(mOnItemRender == null ? mOnItemRenderDefault : mOnItemRender)
						.onRender(cell, item);
				count++;
				temCal.add(Calendar.DATE, 1);
			}
		}
		// Resets every cell to the plain style, so marks from an earlier month or data set do not
		// linger before the matching loop recolours.
		for (int i = 0; i < cells.size(); i++) {
			CheckableLayout cell = cells.get(i);
			((TextView) cell.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.almond_bg));
			((TextView) cell.getChildAt(0)).setBackground(getResources().getDrawable(R.drawable.circle_button_calendar_dfp));

		}

		// day starts at 1 and runs to the month's last day; cal is moved to that last day only to
		// compute the bound.
		for ( day=cal.get(Calendar.DATE),
			  cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH)),
			  maxDay=cal.get(Calendar.DATE)+1;day < maxDay;
			  day++) {
			// Setting day - 1 and adding one day to a clone makes cal1 the date of day; for day 1
			// the date 0 is resolved leniently as the previous month's last day, so cal1 still
			// lands on the 1st.
			cal.set(Calendar.DATE, day - 1);
			Calendar cal1 = (Calendar) cal.clone();
			cal1.add(Calendar.DATE, 1);
			// getting cell layout from array generation
			CheckableLayout cell = cells.get(count);
			// Only these cells get a date and are enabled, so only they keep their number after
			// the final blanking loop.
			CardGridItem item = new CardGridItem(day).setEnabled(true).setDate(cal1);
			cell.setTag(item);
			cell.setEnabled(true);
			cell.setVisibility(View.VISIBLE);
			// rendering the inflated cardGridItemLayout
			(mOnItemRender == null ? mOnItemRenderDefault : mOnItemRender)
					.onRender(cell, item);

			JSONObject json = attendanceItems;
			Iterator<?> keys;
			String key;
			if (json != null) {
				keys = json.keys();
				String value = "";

				// Every key is tested, so a date listed under several keys takes the style of the
				// last matching key in iteration order.
				while( keys.hasNext() ){
					key = (String) keys.next();
					try {
						value = attendanceItems.getString(key);

					} catch (JSONException e) {
						TraceUtils.logException(e);
					}

					SimpleDateFormat ft = new SimpleDateFormat ("yyyyMMdd", Locale.US);

					TraceUtils.logE("30date",ft.format(cal1.getTime()));

					// A plain substring test, so the value may list many dates with any separator.
					if(value.contains(ft.format(cal1.getTime())))
					{
						//update view

						if (key.equals("A"))
						{
							((TextView) cell.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.white));
							((TextView) cell.getChildAt(0)).setBackground(getResources().getDrawable(R.drawable.circle_button_circle_dfp_a));
						}
						else if (key.equals("H"))
						{
							((TextView) cell.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.white));
							((TextView) cell.getChildAt(0)).setBackground(getResources().getDrawable(R.drawable.filled_circle_calendar));
						}
						else if (key.equals("P"))
						{
							((TextView) cell.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.white));
							((TextView) cell.getChildAt(0)).setBackground(getResources().getDrawable(R.drawable.filled_circle_calendar_emerald_green));
						}
					}

				}
			}

			// increase cell count
			count++;
		}

		if(dateDisplay != null)
		{
			cal = (Calendar)  dateDisplay.clone();
		}
		else
		{
			cal= Calendar.getInstance();
		}
		// A fresh copy is needed because cal was moved by the day loop.
		cal.set(Calendar.DATE,cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		maxDay=cal.get(Calendar.DAY_OF_WEEK);
		endDay=getDaySpacingEnd(maxDay);
		if(endDay>0) {
			for (int i = 0; i < endDay; i++) {
				// getting cell layout from array generation

				if(cells.size()==count)
					break;

				CheckableLayout cell = cells.get(count);
				// Next-month cells are numbered 1, 2, 3 from i and are disabled, so the blanking
				// loop clears them.
				CardGridItem item = new CardGridItem(i+1).setEnabled(false);
				cell.setTag(item);
				cell.setEnabled(false);
				cell.setVisibility(View.VISIBLE);
				(mOnItemRender == null ? mOnItemRenderDefault : mOnItemRender)
						.onRender(cell, item);
				count++;
			}
		}

		// Hides cells past the last one written: a 30-day month starting on Sunday ends on Monday
		// and uses 0 + 30 + 6 = 36 cells.
		if(count<cells.size())
		{
			for (int i=count;i<cells.size();i++)
			{
				cells.get(i).setVisibility(View.GONE);
			}
		}
		for ( int i=0;
			  i<cells.size();
			  i++
		) {
			// getting cell layout from array generation
			CheckableLayout cell = cells.get(i);
			// Disabled cells, the other months' days, lose their number and take the plain
			// background.
			if(cell.isEnabled()==false)
			{
				cell.setBackgroundColor(getResources().getColor(R.color.white_new));
				cell.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.white_new));
				((TextView) cell.getChildAt(0)).setText("");
			}
		}
	}

	public Calendar getDateDisplay() {
		return this.dateDisplay;
	}
	public OnCellItemClick getOnCellItemClick() {
		return this.mOnCellItemClick;
	}

	/**
	 * Redraws the grid from the current dateDisplay and attendanceItems; needed after
	 * setDateDisplay or setItems, which do not redraw.
	 */
	public void notifyChanges() throws JSONException {
		updateAttendanceCells();
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed && cells.size() > 0) {
			// Sizes rows to a seventh of the width: width 700 gives 100 px cells with an 85 px
			// inner view; applied only when the bounds changed.
			int item_size = (right - left) / 7;
			for (CheckableLayout v : cells) {
				v.getLayoutParams().height = (item_size);
				v.getChildAt(0).getLayoutParams().height = item_size - 15;
			}
		}
	}

	public void setDateDisplay(Calendar dateDisplay) {
		// Only the title changes here; the Calendar is kept by reference, and the grid follows on
		// notifyChanges.
		this.dateDisplay = dateDisplay;
		cardTitle.setText(new SimpleDateFormat("MMM yyyy", Locale.getDefault())
				.format(dateDisplay.getTime()));
	}
	public void setItems(JSONObject items) throws JSONException {

		// Replaces the map outright; with null, no day is marked on the next redraw.
		this.attendanceItems = items;

	}

}
