package com.box.lib_mkit_advertise.interactiveAd;

/**
 * The interactive ads.
 */
public class MkitAdInteractiveHelper {
    /** Hears an interactive ad's events. */
    public interface MkitInteractiveListener {
    }
}
