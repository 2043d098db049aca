package com.greedygame.core.models;

/*
 * Stand-in for GreedyGame's start-up error (see GreedyGameAds); the stand-in never fails to start.
 */
public class InitError {
}
