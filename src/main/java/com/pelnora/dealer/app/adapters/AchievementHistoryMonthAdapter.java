/*
 * Backs a month picker spinner from a list of month models. The closed view shows the selected
 * month's name. The dropdown draws the first entry as a prompt row, the last entry without its
 * bottom border, and every other entry as a plain month row. Both view paths share setItemForRole,
 * which only writes the month name into tv_item_month_name. Dropdown rows are inflated fresh on
 * every call; only getView reuses convertView.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryMonthListModel;

import java.util.ArrayList;

public class AchievementHistoryMonthAdapter extends ArrayAdapter<AchievementHistoryMonthListModel> {
	public Activity context;
	public ArrayList<AchievementHistoryMonthListModel> monthsList;
	public LayoutInflater layoutInflater;

	/**
	 * The same monthsList is handed to ArrayAdapter, so getCount and getItem read the list this
	 * class compares against when it finds the last row.
	 */
	public AchievementHistoryMonthAdapter(@NonNull Activity context, ArrayList<AchievementHistoryMonthListModel> monthsList) {
		super(context, 0, monthsList);
		 this.context = context;
		this.monthsList=monthsList;

		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Every layout passed here must contain tv_item_month_name, since the text view is looked up
	 * and used without a null check.
	 */
	private void setItemForRole(View retView, AchievementHistoryMonthListModel distributerDetails) {

		CustomTextView tvMonthName =  retView.findViewById(R.id.tv_item_month_name);
		tvMonthName.setText(distributerDetails.getMonthname());


	}


	@Override
	public int getCount() {

		return super.getCount();
	}

	@Override
	public View getDropDownView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

		View retView;
		// Position 0 is checked first, so with a one-item list that item is drawn as the prompt
		// row, never as the border-less last row.
		if (position == 0) {
			retView = layoutInflater.inflate(R.layout.role_name_prompt_item, parent, false);
			TextView tv = (CustomTextView) retView.findViewById(R.id.tv_item_month_name);
			// A tap on the prompt row sends a Back key down and then up to the root view, so
			// choosing the prompt acts like pressing Back.
			retView.setOnClickListener(v -> {
				View rootView = parent.getRootView();
				rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			});
			AchievementHistoryMonthListModel item = getItem(position);
			tv.setText(item.getMonthname());
		} else if (position == monthsList.size() - 1) {
			retView = layoutInflater.inflate(R.layout.month_item, parent, false);
			retView.findViewById(R.id.view_bottom_border).setVisibility(View.INVISIBLE);
			setItemForRole(retView, getItem(position));
		} else {
			retView = layoutInflater.inflate(R.layout.month_item, parent, false);
			if(getItem(position)!=null){
				setItemForRole(retView, getItem(position));
			}
		}
		return retView;
	}

	@Override
	@NonNull
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		View retView=convertView;

		if (retView ==null) {
			// The closed spinner uses survey_head_item instead of month_item, and setItemForRole
			// relies on that layout also holding tv_item_month_name.
			retView = layoutInflater.inflate(R.layout.survey_head_item, parent, false);
		}

		if(getItem(position)!=null){
			setItemForRole(retView, getItem(position));
		}
		return retView;
	}


}
