/*
 * Builds a bottom sheet that changes the reader's text size through PageLoader and switches
 * volume-key paging in ReadSettingManager. Each A- or A+ tap tries a 2sp step. The step is applied
 * only if the new size stays within MIN_SP..MAX_SP. The size label shows the page loader's value
 * in pixels.
 */
package com.example.lib_novel_sdk.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.app_sdk.R;
import com.example.lib_novel_sdk.view.PageLoader;
import com.example.lib_novel_sdk.view.cache.DimenUtils;
import com.example.lib_novel_sdk.view.cache.ReadSettingManager;

/** Reader settings at the bottom of the screen: text size (A- / A+) and paging with the volume keys. */
public class ReadSettingDialog extends Dialog {
    /**
     * The bounds are kept in sp and converted to pixels at each check, the same unit as
     * pageLoader.getTextSize().
     */
    private static final int MIN_SP = 12;
    private static final int MAX_SP = 32;

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity);
        setContentView(R.layout.dialog_read_setting);
        getWindow().setGravity(Gravity.BOTTOM);
        TextView size = findViewById(R.id.read_setting_font_size);
        size.setText(String.valueOf(pageLoader.getTextSize()));
        findViewById(R.id.read_setting_font_minus).setOnClickListener(v -> changeSize(pageLoader, size, -2));
        findViewById(R.id.read_setting_font_plus).setOnClickListener(v -> changeSize(pageLoader, size, 2));
        CheckBox volume = findViewById(R.id.read_setting_volume);
        volume.setChecked(ReadSettingManager.getInstance().isVolumeKeyEnabled());
        // Each toggle is written to ReadSettingManager at once; the dialog has no separate save
        // step.
        volume.setOnCheckedChangeListener((v, checked) -> ReadSettingManager.getInstance().setVolumeKeyEnabled(checked));
    }

    /**
     * Example with spToPx giving 3px per sp: the step is 6px and the bounds are 36..96px. At 48 a
     * plus tap gives 54. At 94 it would give 100, so the tap is ignored rather than clamped to 96.
     */
    private void changeSize(PageLoader pageLoader, TextView size, int stepSp) {
        int textSize = pageLoader.getTextSize() + DimenUtils.spToPx(stepSp);
        if (textSize < DimenUtils.spToPx(MIN_SP) || textSize > DimenUtils.spToPx(MAX_SP)) return;
        pageLoader.setTextSize(textSize);
        size.setText(String.valueOf(textSize));
    }
}
