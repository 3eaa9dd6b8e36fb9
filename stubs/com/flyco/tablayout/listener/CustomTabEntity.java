// Stand-in for FlycoTabLayout's CustomTabEntity: not served by Maven Central; a small working
// replacement written from this project's callers. One tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource id shown when the tab is selected (0: no icon). */
    int getTabSelectedIcon();

    /** Drawable resource id shown when the tab is not selected (0: no icon). */
    int getTabUnselectedIcon();
}
