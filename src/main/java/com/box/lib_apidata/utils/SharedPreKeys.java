package com.box.lib_apidata.utils;

/**
 * Names of settings kept in SharedPrefUtil.
 */
public class SharedPreKeys {
    public static final String SP_IS_CHECK_Debug = "sp_is_check_debug";
    public static final String SP_IS_CHECK_Emulator = "sp_is_check_emulator";
}
