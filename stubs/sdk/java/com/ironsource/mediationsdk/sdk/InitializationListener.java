package com.ironsource.mediationsdk.sdk;

/*
 * Stand-in for ironSource's start-up listener (see IronSource).
 */
public interface InitializationListener {
    void onInitializationComplete();
}
