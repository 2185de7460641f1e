/*
 * Event object with one public flag, showNav, which stays true unless the sender sets it false.
 */
package com.briverex.hrb.ecity.model;

public class NavigationShowEvent {
    public boolean showNav = true;
}
