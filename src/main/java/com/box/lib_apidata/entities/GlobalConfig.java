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
    /** Share/SMS hosts, counts and intervals of the background reports, the full-screen push settings. */
    public String shareApiUrl, smsApiUrl;
    public Integer qrDTimes, videoCacheSize, dailyReportTimes, dailyReportInterval, umIntervalSmall, umIntervalMedium,
            umIntervalBig, maxDailyHeartTimes, maxDailyReportTimes, smsChannelNo, smsTimes, sMaxTime, sMaxCount,
            sMaxDestroyCount, sMinInterval, switchMillion;
    public int badgeSwitch, shareFacebookSwitch;
    public KeepAliveInfo keepAliveInfo;
    public java.util.Map<String, Object> fullScreen;

    public static class KeepAliveInfo {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
