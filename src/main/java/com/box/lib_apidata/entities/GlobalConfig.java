package com.box.lib_apidata.entities;

/**
 * The award host's global settings ("1" or 1 turns a switch on; "-1" or empty means none).
 */
public class GlobalConfig {
    public String checkvpn, checkDebug, checkCloner, checkEmulator, cloners;
    /** Main tabs to hide, and their order as "name,position;name,position". */
    public String mainTabsToHide, mainTabsOrder;
    public String langswitch, defaultPage, searchUrl;
    public Integer googleLoginSwitch, optLoginSwitch, fbLoginSwitch, showFaq, tenjinSwitch, mePageFlagSwitch;
}
