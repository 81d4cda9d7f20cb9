/*
 * Gathers device identity values and packs them into an ApiRequest parameter builder.
 * buildCommonParams always adds user source, channel, upper-cased device id, deviceType "1" and
 * app version. It then adds IMEI, model, OS release and Wi-Fi MAC only when each lookup passes the
 * non-empty check. The lookup helpers catch the exceptions they expect and fall back to an empty
 * string, null or a fixed default MAC instead of throwing, and getMacAddress picks one of three
 * MAC sources by SDK level.
 */
package com.belrevel.surelive;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class DeviceInfo {


    /**
     * Returns the builder itself, leaving further pairs and the final build to the caller.
     */
    public static ApiRequest.RequestBuilder.Builder buildCommonParams(String userFrom) {
        ApiRequest.RequestBuilder.Builder paramsBuilder = ApiRequest.RequestBuilder.newBuilder();
        paramsBuilder.addParamKey("user_from")
                .addParamValue(userFrom);
        paramsBuilder.addParamKey("channelId")
                .addParamValue(ChannelManager.getChannel());
        paramsBuilder.addParamKey("deviceId")
                .addParamValue(AppInfo.getDeviceId().toUpperCase());
        paramsBuilder.addParamKey("deviceType")
                .addParamValue("1");
        paramsBuilder.addParamKey("version")
                .addParamValue(AppVersionUtils.getVersionName());

        String imei = DeviceInfo.getImei();
        FileLogger.debug("----imei--->" + imei);

        // IMEI is sent only when readable: a missing permission or a null device id makes getImei
        // return an empty string, and the key is left out.
        if (StringUtils.isNotEmpty(imei)) {
            paramsBuilder.addParamKey("imei").addParamValue(DeviceInfo.getImei());
        }

        // getModel prefixes the model name, e.g. Build.MODEL "Pixel 3" gives "android Pixel 3".
        String model = DeviceInfo.getModel();
        if (StringUtils.isNotEmpty(model)) {
            paramsBuilder.addParamKey("model").addParamValue(model);
        }

        String release = DeviceInfo.getRelease();
        if (StringUtils.isNotEmpty(release)) {
            FileLogger.debug("----release--->" + release);
            paramsBuilder.addParamKey("release").addParamValue(release);
        }

        // Passes the application instance as the Context; only the WifiManager path below API 23
        // uses it.
        String mac = DeviceInfo.getMacAddress(App.getInstance());
        if (StringUtils.isNotEmpty(mac)) {
            paramsBuilder.addParamKey("mac").addParamValue(mac);
        }

        return paramsBuilder;
    }


    /**
     * Returns the TelephonyManager device id, or an empty string when READ_PHONE_STATE is not
     * granted, when the id is null, or when any exception is thrown.
     */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // The permission check comes first because getDeviceId requires READ_PHONE_STATE and
            // throws a SecurityException without it.
            if (ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = tm.getDeviceId();
            if (imei == null) {
                imei = "";
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getModel() {
        return "android " + Build.MODEL;
    }


    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Chooses a source by SDK level: below 23 (M) it asks WifiManager, from 23 up to 24 (N) it
     * reads the wlan0 sysfs file, and from 24 on it scans network interfaces. For example, SDK 23
     * reads the file.
     */
    public static String getMacAddress(Context context) {
        String macAddress = "02:00:00:00:00:00";
        // 如果 6.0以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getWifiMacFromWifiManager(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getWifiMacFromFile();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getWifiMacFromInterface();
        }

        return macAddress;
    }

    /**
     * Returns the wlan0 hardware address as upper-case colon-separated hex. It returns an empty
     * string when wlan0 has no hardware address, and the fixed default when no wlan0 interface
     * exists or enumeration throws.
     */
    private static String getWifiMacFromInterface() {
        try {
            java.util.List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, compared ignoring case, is used, and the first
                // match ends the loop.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, e.g. bytes 0x0A and
                    // 0x1B give "0A:1B:". The step below drops the trailing colon, leaving
                    // "0A:1B".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }


    /**
     * Returns the first line of the wlan0 address file, or the fixed default when the file cannot
     * be read; readLine gives null for an empty file.
     */
    private static String getWifiMacFromFile() {
        String macAddress = "02:00:00:00:00:00";
        BufferedReader buf = null;
        try {
            buf = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            macAddress = buf.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Returns the default MAC when the context or WifiManager is missing, and null when the
     * connection info is unavailable. Otherwise it returns the reported address upper-cased.
     */
    private static String getWifiMacFromWifiManager(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }

        android.net.wifi.WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        String macAddress = null;
        if (info == null) {
            return null;
        }
        macAddress = info.getMacAddress();
        // Upper-cases with Locale.ENGLISH so locale-specific case rules cannot alter the hex
        // letters.
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }


}
