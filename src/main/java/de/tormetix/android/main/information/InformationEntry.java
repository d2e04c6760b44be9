package de.tormetix.android.main.information;

/**
 * One row of the information list: its title and the drawable id of its icon.
 */
public class InformationEntry {

	private String title;
	private int iconId;

	public InformationEntry(String title, int iconId) {
		this.title = title;
		this.iconId = iconId;
	}

	public String getTitle() {
		return title;
	}

	public int getIconId() {
		return iconId;
	}
}
