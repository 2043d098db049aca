/*
 * Counts down from a number of seconds and writes days, hours, minutes and seconds as two-digit
 * text into four TextViews, skipping any view that is null. Each tick floors the remaining time to
 * whole seconds before splitting it into units. onFinish sets every view that is present to "00".
 */
package com.example.moudle_novel_ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TwoDigitCountDownTimer extends CountDownTimer {

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;


    public TwoDigitCountDownTimer(TextView dayView, TextView hourView, TextView minuteView, TextView secondView, long second) {
        // The seconds are converted to milliseconds, and the timer ticks once per second.
        super(second * 1000, 1000);
        this.dayView = dayView;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        long second = millisUntilFinished / 1000;
        updateViews(second);
    }

    @Override
    public void onFinish() {
        if (dayView != null) {
            dayView.setText("00");
        }
        if (hourView != null) {
            hourView.setText("00");
        }
        if (minuteView != null) {
            minuteView.setText("00");
        }
        if (secondView != null) {
            secondView.setText("00");
        }
    }


    private void updateViews(long time) {
        //计算日
        long day = time / (60 * 60 * 24);
        if (dayView != null) {
            dayView.setText(formatTwoDigits(day));
        }

        //计算时
        long hour = (time % (60 * 60 * 24)) / 3600;
        if (hourView != null) {
            hourView.setText(formatTwoDigits(hour));
        }

        //计算分
        long minute = ((time % (60 * 60 * 24)) % 3600) / 60;
        if (minuteView != null) {
            minuteView.setText(formatTwoDigits(minute));
        }

        //计算秒
        long second = ((time % (60 * 60 * 24)) % 3600) % 60;
        if (secondView != null) {
            secondView.setText(formatTwoDigits(second));
        }
    }


    /**
     * 格式化两位数字
     */
    private String formatTwoDigits(long timerCount) {
        // Values over 99 are capped at "99", values from 10 to 99 are shown as they are, and
        // values from 0 to 9 get a leading zero, so 7 becomes "07".
        if (timerCount > 99) {
            return "99";
        } else if (timerCount > 9) {
            return String.valueOf(timerCount);
        } else {
            return "0" + timerCount;
        }
    }


}
