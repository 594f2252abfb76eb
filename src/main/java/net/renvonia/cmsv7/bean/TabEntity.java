/*
 * Holds one tab's title and two icon values and hands them to the tab layout library through the
 * three CustomTabEntity getters; the setters change the stored values after construction.
 */
package net.renvonia.cmsv7.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of the tab bars: its title and the icons for the selected and unselected state.
 */
public class TabEntity implements CustomTabEntity {
	protected String title;
	protected int selectedIcon;
	protected int unSelectedIcon;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSelectedIcon(int selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public void setUnSelectedIcon(int unSelectedIcon) {
		this.unSelectedIcon = unSelectedIcon;
	}

	/**
	 * This constructor is the only way to make a tab, since no other constructor is declared; the
	 * setters above can overwrite each value afterwards.
	 */
	public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
		this.title = title;
		this.selectedIcon = selectedIcon;
		this.unSelectedIcon = unSelectedIcon;
	}

	@Override
	public String getTabTitle() {
		return title;
	}

	@Override
	public int getTabSelectedIcon() {
		return selectedIcon;
	}

	@Override
	public int getTabUnselectedIcon() {
		return unSelectedIcon;
	}
}
