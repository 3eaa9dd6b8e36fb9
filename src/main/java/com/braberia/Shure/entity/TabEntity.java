/*
 * Describes one tab for the FlycoTabLayout tab rows through the three CustomTabEntity getters. All
 * fields are final, so a tab's title and icons are fixed once it is built.
 */
package com.braberia.Shure.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a tab row: a title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {
    public final String title;
    public final int selectedIcon;
    public final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Both icons are 0, which is never a valid resource id, so a tab made this way shows only its
     * title.
     */
    public TabEntity(String title) {
        this(title, 0, 0);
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
