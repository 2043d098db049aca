package com.fyber.utils;

/*
 * Stand-in for Fyber's log switch (see com.fyber.Fyber): the stand-in logs nothing.
 */
public class FyberLogger {
    public static void enableLogging(boolean enable) {
    }
}
