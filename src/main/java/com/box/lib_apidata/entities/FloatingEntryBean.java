package com.box.lib_apidata.entities;

/** A floating entry on the main screen: its icon and the page it opens. */
public class FloatingEntryBean {
    public String icon, url, title;
}
