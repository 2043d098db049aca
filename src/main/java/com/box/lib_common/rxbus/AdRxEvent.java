package com.box.lib_common.rxbus;

/**
 * An event on RxBus: its action and the values that go with it, e.g. ("Rx_VIDEO_AD_CLOSE", completed)
 * or ("ad_show_interstitial", params, adPosition).
 */
public class AdRxEvent {
    private final String action;
    private final Object[] args;

    public AdRxEvent(String action, Object... args) {
        this.action = action;
        this.args = args;
    }

    public String getAction() {
        return action;
    }

    public String getTag() {
        return action;
    }

    public String getEventName() {
        return action;
    }

    public Object[] getArgs() {
        return args;
    }

    public Object[] getParams() {
        return args;
    }

    public Object getData() {
        return args.length > 0 ? args[0] : null;
    }

    /**
     * The ad position an ad event carries as its last value, or -1.
     */
    public int getAdPosition() {
        return args.length > 0 && args[args.length - 1] instanceof Integer ? (Integer) args[args.length - 1] : -1;
    }
}
