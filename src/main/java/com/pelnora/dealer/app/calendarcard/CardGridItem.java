/*
 * Holds one calendar cell's day number, its Calendar date, set only for days of the shown month,
 * and its enabled flag; setters return the item so CalendarCard can chain them.
 */
package com.pelnora.dealer.app.calendarcard;

import java.util.Calendar;

public class CardGridItem {
	private Integer dayOfMonth;
	private Calendar date;
	private boolean enabled = true;

	public CardGridItem(Integer dayOfMonth) {
		setDayOfMonth(dayOfMonth);
	}

	public Integer getDayOfMonth() {
		return this.dayOfMonth;
	}

	public CardGridItem setDate(Calendar date) {
		this.date = date;
		return this;
	}

	public CardGridItem setDayOfMonth(Integer dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
		return this;
	}

	public CardGridItem setEnabled(boolean istrue) {
		this.enabled = istrue;
		return this;
	}

}
