/*
 * Counts down whole seconds on a skip label. Above 3 seconds it shows, for example, "5s" and is
 * not clickable; from 3 down it reads "3s SKIP" and is clickable. At 1 second it calls the
 * callback's onNearlyFinish.
 */
package com.example.moudle_novel_ui.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class SkipCountDownTimer extends CountDownTimer {

	private TextView skipView;
	private SkipCallback callback;

	/**
	 * @param time     时间
	 */
	public SkipCountDownTimer(TextView skipView, long time, SkipCallback callback) {
		// time is in seconds; the timer ticks once per second, and the label starts white and
		// unclickable.
		super(time * 1000, 1000);
		this.skipView = skipView;
		this.callback = callback;
		this.skipView.setClickable(false);
		this.skipView.setTextColor(Color.parseColor("#FFFFFF"));
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (skipView == null) {
			return;
		}
		skipView.setClickable(false);
		// Integer division floors the remaining time, so 3999 ms left shows as 3 and the label
		// becomes clickable.
		long time = millisUntilFinished / 1000;
		if (time > 3) {
			skipView.setClickable(false);
			skipView.setText("" + time + "s");
		} else {
			skipView.setClickable(true);
			skipView.setText("" + time + "s SKIP");
			if (time == 1) {
				if (callback != null) {
					callback.onNearlyFinish();
				}
			}
		}
	}

	public abstract static class SkipCallback {
		public abstract void onNearlyFinish();
	}

}
