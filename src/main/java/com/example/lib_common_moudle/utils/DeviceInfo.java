/*
 * Collects device details: the OS version, the model name without whitespace, and whether a
 * permission is granted. It also builds two identifiers. computeDeviceHash makes an MD5 hex digest
 * of build properties, ANDROID_ID, the Wi-Fi MAC and the serial, and getAppId prefixes that digest
 * with "a_". getDeviceId prefers ANDROID_ID, then the telephony device id if READ_PHONE_STATE is
 * granted, and otherwise a random UUID-based value.
 */
package com.example.lib_common_moudle.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.example.lib_common_base.BaseLibApplication;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

public class DeviceInfo {
    public DeviceInfo() {
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }

        // Strips all whitespace; for example, "Pixel 7 Pro" becomes "Pixel7Pro".
        model = StringUtils.removeWhitespace(model);
        return model;
    }

    public static boolean hasPermission(Context context, String permission) {
        // From API 23 the check goes through Context.checkSelfPermission by reflection, and any
        // reflection failure reports false. Older versions ask the PackageManager whether the
        // permission was granted to this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Method checkSelfPermission = Class.forName("android.content.Context")
                        .getMethod("checkSelfPermission", String.class);
                int result = (Integer) checkSelfPermission.invoke(context, permission);
                return result == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static String getAppId() {
        // The digest has only hex digits, so the result is "a_" followed by 32 lowercase hex
        // characters.
        return "a_" + computeDeviceHash(BaseLibApplication.getmContext()).replaceAll("-", "");
    }

    public static String computeDeviceHash(Context context) {
        String m_androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
        String m_board = Build.BOARD;
        String m_brand = Build.BRAND;
        String m_cpu_abi = Build.CPU_ABI;
        String m_device = Build.DEVICE;
        String m_manufacturer = Build.MANUFACTURER;
        String m_model = Build.MODEL;
        String m_product = Build.PRODUCT;
        String m_cpu_abi2 = Build.CPU_ABI2;
        String m_bt_address = null;
        String m_serial = null;

        WifiManager m_wm = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // The MAC address comes from the current Wi-Fi connection info.
        m_bt_address = m_wm.getConnectionInfo().getMacAddress();

        try {
            // The serial has three sources, tried in order: Build.SERIAL, then the ro.serialno
            // system property via SystemProperties, then the literal "serial" if both fail.
            m_serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e1) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                m_serial = (String) get.invoke(c, "ro.serialno");
            } catch (Exception e2) {
                m_serial = "serial";
            }
        }

        // String concatenation writes any null part as "null". SUPPORTED_ABIS is added in list
        // form, such as "[arm64-v8a, armeabi-v7a]".
        String long_id = m_androidId + m_board + m_brand + m_cpu_abi + m_device
                + m_manufacturer + m_model + m_product + m_cpu_abi2 + Arrays.toString(Build.SUPPORTED_ABIS)
                + m_bt_address
                + m_serial;
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(long_id.getBytes(), 0, long_id.length());
        byte p_md5Data[] = m.digest();
        String m_szUniqueID = new String();
        // Each of the 16 digest bytes becomes two hex digits, padded with a leading zero: 0x0A
        // gives "0a" and 0xFF gives "ff", so the result is 32 characters long.
        for (int i = 0; i < p_md5Data.length; i++) {
            int b = (0xFF & p_md5Data[i]);
            if (b <= 0xF)
                m_szUniqueID += "0";
            m_szUniqueID += Integer.toHexString(b);
        }
        return m_szUniqueID.toLowerCase();
    }

    public static String getDeviceId(Context context) {
        String android_id = Secure.getString(context.getContentResolver(),
                Secure.ANDROID_ID);
        // The fallbacks run only when ANDROID_ID is null or empty.
        if (TextUtils.isEmpty(android_id)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // The telephony id is read only when READ_PHONE_STATE is granted.
                if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                    android_id = telephonyManager.getDeviceId();
                }

                FileReader fileReader = null;
                try {
                    // Opens the wlan0 address file, and the eth0 one if wlan0's does not exist.
                    fileReader = new FileReader("/sys/class/net/wlan0/address");
                } catch (FileNotFoundException fnfe) {
                    fileReader = new FileReader("/sys/class/net/eth0/address");
                }
                BufferedReader reader = new BufferedReader(fileReader, 1024);
                try {

                    reader = new BufferedReader(fileReader, 1024);
                    reader.readLine();
                } catch (IOException ignored) {

                } finally {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
            }
        }
        // This value is not stored here, so each call that reaches this line returns a new random
        // id; DeviceIds saves the first one it gets.
        if (TextUtils.isEmpty(android_id)) {
            android_id = "a_" + java.util.UUID.randomUUID().toString().replaceAll("-", "");
        }
        // Writes the chosen id to the debug log.
        Log.d("getDeviceInfo", "getDeviceInfo: " + android_id);
        return android_id;
    }
}
