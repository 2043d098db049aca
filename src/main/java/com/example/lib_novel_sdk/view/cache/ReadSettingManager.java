/*
 * A lazily created singleton over PrefHelper, built from the application context at the first
 * getInstance. Each getter reads the stored value on every call, so a setter's change shows at the
 * next read. Unset keys give the defaults: day mode, 18 sp text, volume-key paging on, no full
 * screen.
 */
package com.example.lib_novel_sdk.view.cache;

import com.example.lib_common_base.BaseLibApplication;

/** The reader's settings, kept across starts: night mode, text size, volume-key paging, full screen. */
public class ReadSettingManager {
    private static final String NIGHT_MODE = "read_night_mode";
    private static final String TEXT_SIZE = "read_text_size";
    private static final String VOLUME_KEY = "read_volume_key";
    private static final String FULL_SCREEN = "read_full_screen";
    private static ReadSettingManager instance;
    private final PrefHelper prefs = PrefHelper.getInstance(BaseLibApplication.getmContext());

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized ReadSettingManager getInstance() {
        if (instance == null) instance = new ReadSettingManager();
        return instance;
    }

    public boolean isNightMode() {
        return prefs.getBoolean(NIGHT_MODE, false);
    }

    public void setNightMode(boolean night) {
        prefs.putBoolean(NIGHT_MODE, night);
    }

    /** Text size in px; 18 sp by default. */
    public int getTextSize() {
        // Stored as px, the same unit PageLoader sets on its paints.
        return prefs.getInt(TEXT_SIZE, DimenUtils.spToPx(18));
    }

    public void setTextSize(int px) {
        prefs.putInt(TEXT_SIZE, px);
    }

    public boolean isVolumeKeyEnabled() {
        return prefs.getBoolean(VOLUME_KEY, true);
    }

    public void setVolumeKeyEnabled(boolean enabled) {
        prefs.putBoolean(VOLUME_KEY, enabled);
    }

    public boolean isFullScreen() {
        return prefs.getBoolean(FULL_SCREEN, false);
    }
}
