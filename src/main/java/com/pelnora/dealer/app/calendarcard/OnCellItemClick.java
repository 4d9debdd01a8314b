package com.pelnora.dealer.app.calendarcard;

import android.view.View;

/**
 * Called by CalendarCard after a click has made that cell the only checked one.
 */
public interface OnCellItemClick {
	public void onCellClick(View v, CardGridItem item);
}
