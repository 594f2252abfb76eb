/*
 * Stand-in for com.flyco.tablayout.listener.CustomTabEntity (FlycoTabLayout, served by no
 * registry): the title and icons of one CommonTabLayout tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
