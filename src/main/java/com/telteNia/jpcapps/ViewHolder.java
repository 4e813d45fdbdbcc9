/*
 * Holds one row's state: a label fixed at construction and a selected flag that starts false and
 * changes only through setSelected.
 */
package com.telteNia.jpcapps;

/**
 * One row of the Procceses page: an app's label and whether its box is checked.
 */
public class ViewHolder {
	private String tv;
	private boolean selected;

	public ViewHolder(String tv) {
		this.tv = tv;
	}

	public String getTv() {
		return tv;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
