/*
 * Counts down from a number of seconds and writes days, hours, minutes and seconds one digit per
 * TextView, with tens and ones digits in separate views. Each tick floors the remaining
 * milliseconds to whole seconds and splits them into the four units. On ticks, a unit is skipped
 * unless both of its views are non-null. onFinish sets each non-null view to "0" on its own.
 */
package com.example.moudle_novel_ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SplitDigitCountDownTimer extends CountDownTimer {

    private TextView dayTensView;//十位
    private TextView dayOnesView;//个位
    private TextView hourTensView;//十位
    private TextView hourOnesView; //个位
    private TextView minuteTensView;//十位
    private TextView minuteOnesView;//个位
    private TextView secondTensView;//十位
    private TextView secondOnesView;//个位


    public SplitDigitCountDownTimer(TextView dayTensView, TextView dayOnesView, TextView hourTensView,
                                    TextView hourOnesView, TextView minuteTensView, TextView minuteOnesView,
                                    TextView secondTensView, TextView secondOnesView, long second) {
        // The seconds are converted to milliseconds, and the timer ticks once per second.
        super(second * 1000, 1000);
        this.dayTensView = dayTensView;
        this.dayOnesView = dayOnesView;
        this.hourTensView = hourTensView;
        this.hourOnesView = hourOnesView;
        this.minuteTensView = minuteTensView;
        this.minuteOnesView = minuteOnesView;
        this.secondTensView = secondTensView;
        this.secondOnesView = secondOnesView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 4999 ms left is shown as 4 seconds.
        long second = millisUntilFinished / 1000;
        updateViews(second);
    }

    @Override
    public void onFinish() {
        if (dayTensView != null) {
            dayTensView.setText("0");
        }
        if (dayOnesView != null) {
            dayOnesView.setText("0");
        }
        if (hourTensView != null) {
            hourTensView.setText("0");
        }
        if (hourOnesView != null) {
            hourOnesView.setText("0");
        }
        if (minuteTensView != null) {
            minuteTensView.setText("0");
        }
        if (minuteOnesView != null) {
            minuteOnesView.setText("0");
        }
        if (secondTensView != null) {
            secondTensView.setText("0");
        }
        if (secondOnesView != null) {
            secondOnesView.setText("0");
        }
    }


    /**
     * Example: 93784 seconds gives day 1, hour 2, minute 3 and second 4, because 93784 = 86400 +
     * 7200 + 180 + 4. The digit views then read 0 1, 0 2, 0 3 and 0 4.
     */
    private void updateViews(long time) {
        //计算日
        long day = time / (60 * 60 * 24);
        // A unit is written only when both its tens and ones views are present.
        if (dayTensView != null && dayOnesView != null) {
            dayTensView.setText(tensDigit(day));
            dayOnesView.setText(onesDigit(day));
        }

        //计算时
        long hour = (time % (60 * 60 * 24)) / 3600;
        if (hourTensView != null && hourOnesView != null) {
            hourTensView.setText(tensDigit(hour));
            hourOnesView.setText(onesDigit(hour));
        }

        //计算分
        long minute = ((time % (60 * 60 * 24)) % 3600) / 60;
        if (minuteTensView != null && minuteOnesView != null) {
            minuteTensView.setText(tensDigit(minute));
            minuteOnesView.setText(onesDigit(minute));
        }

        //计算秒
        long second = ((time % (60 * 60 * 24)) % 3600) % 60;
        if (secondTensView != null && secondOnesView != null) {
            secondTensView.setText(tensDigit(second));
            secondOnesView.setText(onesDigit(second));
        }
    }


    /**
     * Tens digit, at most 9
     */
    private String tensDigit(long timerCount) {
        // Above 99 the tens view shows 9 while onesDigit still gives the real last digit; for
        // example, 123 days reads 9 and 3.
        if (timerCount > 99) {
            return "9";
        } else if (timerCount > 9) {
            return String.valueOf(timerCount / 10);
        } else {
            return "0";
        }
    }

    /**
     * Ones digit
     */
    private String onesDigit(long timerCount) {
        // Values from 0 to 9 are returned whole; larger values are reduced to their last digit, so
        // 47 gives 7.
        if (timerCount > 9) {
            return String.valueOf(timerCount % 10);
        } else {
            return String.valueOf(timerCount);
        }
    }


}
