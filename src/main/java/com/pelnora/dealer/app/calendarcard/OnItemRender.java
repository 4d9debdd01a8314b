package com.pelnora.dealer.app.calendarcard;

/**
 * Without one, CalendarCard writes the day number into child 0.
 */
public interface OnItemRender {
	/**
	 * Called when card attempts to render cell layout
	 */
	public void onRender(CheckableLayout view, CardGridItem item);
}
