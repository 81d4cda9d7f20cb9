/*
 * Decides whether the app is running on an emulator by scoring device traits, and also provides
 * helpers for the app label and package name. checkEmulatorFeatures adds points for suspicious
 * system properties, a missing camera flash and few sensors. If the score is not yet above 3, it
 * runs shell commands to count third-party packages and read the cgroup file before judging again.
 * isEmulator caches the verdict in emulatorState, so the scoring runs at most once per process.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.belrevel.common.base.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.List;

public class EmulatorDetector {


    /**
     * Looks up the application info for this app's own package and returns its label as a String.
     */
    public static String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = BaseApplication.getAppContext().getPackageManager();
            //应用程序信息类,包含了应用程序的信息
            applicationInfo = packageManager.getApplicationInfo(getPackageName2(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String name = (String) packageManager.getApplicationLabel(applicationInfo);//获得应用程序的名称
        return name;
    }

    public static String getPackageName2() {
        Context context = BaseApplication.getAppContext();
        return context.getPackageName();
    }

    /**
     * Reads in 512-byte chunks and stops at the first read that returns fewer bytes, including -1
     * at end of stream. Each chunk is decoded on its own with the platform default charset.
     */
    private static String readStream(BufferedInputStream is) {
        if (is == null)
            return "";
        final byte[] buf = new byte[512];
        final StringBuilder sbContent = new StringBuilder();
        try {
            while (true) {
                final int len = is.read(buf);
                if (len > 0)
                    sbContent.append(new String(buf, 0, len));
                if (len < buf.length)
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbContent.toString();
    }

    // 0: not checked yet, 1: emulator, -1: real device
    private static int emulatorState = 0;

    /**
     * Runs the full check only while the state is 0; after that it returns the cached result.
     */
    public static boolean isEmulator(Context context) {
        if (emulatorState == 0) {
            emulatorState = (checkEmulatorFeatures(context)) ? 1 : -1;
        }
        return (emulatorState == 1);
    }

    /**
     * For example, an ro.hardware value containing "nox" adds 10 and decides the result on its
     * own, while "x86" adds only 2, so it needs two more hits to pass 3.
     */
    private static boolean checkEmulatorFeatures(Context context) {
        int unknown = 0;
        final String sensorNumName = "sensorNum";
        final String userAppNumName = "userAppNum";
        final int emuScoreThresholds = 3;

        String baseband = getSystemProperty("gsm.version.baseband");
        if (baseband == null || baseband.contains("1.0.0.0")) {
            ++unknown;
        }

        String brand = getSystemProperty("ro.build.flavor");
        if (brand == null || brand.contains("vbox") || brand.contains("sdk_gphone")) {
            ++unknown;
        }

        String product = getSystemProperty("ro.product.board");
        if (product == null) {
            ++unknown;
        } else {
            boolean isAndroid = product.contains("android");
            // The non-short-circuit | evaluates both contains calls, but the outcome is the same
            // as with ||.
            if (isAndroid | product.contains("goldfish")) {
                ++unknown;
            }
        }


        String platform = getSystemProperty("ro.board.platform");
        if (platform == null || platform.contains("android")) {
            ++unknown;
        }

        String hardware = getSystemProperty("ro.hardware");
        if (hardware == null) {
            ++unknown;
        } else if (hardware.toLowerCase().contains("ttvm")) {
            unknown = unknown + 10;
        } else if (hardware.toLowerCase().contains("nox")) {
            unknown = unknown + 10;
        } else if (hardware.toLowerCase().contains("intel")) {
            unknown = unknown + 10;
        } else if (hardware.toLowerCase().contains("x86")) {
            unknown = unknown + 2;
        }

        PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            ++unknown;
        }

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        int sensorNum = sensorList.size();
        if (sensorNum < 7) {
            ++unknown;
        }
        String sensorNumInfo = sensorNumName + sensorNum;

        int scoreThresholds = emuScoreThresholds;
        // The early return skips the slower shell commands once the property and hardware checks
        // already exceed the threshold.
        if (unknown > scoreThresholds) {
            return true;
        }


        String result = execShell("pm list package -3");
        // Fewer than 10 counted third-party packages adds a point.
        int packageNum = countPackages(result);
        if (packageNum < 10) {
            ++unknown;
        }
        String userAppNumInfo = userAppNumName + packageNum;

        result = execShell("cat /proc/self/cgroup");
        // A null result comes only from an exception in execShell, since a successful run returns
        // at least an empty string.
        if (result == null) {
            ++unknown;
        }

        return unknown > scoreThresholds;
    }

    /**
     * Counts the pieces left after splitting on "package:"; output such as "package:a\npackage:b"
     * splits into an empty first piece, "a\n" and "b", giving 3.
     */
    private static int countPackages(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        String sign = "package:";
        String[] arr = str.split(sign);
        return arr.length;
    }

    /**
     * Starts an interactive sh, writes the command and a newline, waits for the shell to exit and
     * returns its stdout. Any exception gives null, and the finally block closes both streams and
     * destroys the process.
     */
    private static String execShell(String sh) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());
            bos.write(sh.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing stdin sends end-of-input to the shell, so it exits after the command and
            // waitFor can return.
            bos.close();
            process.waitFor();
            return readStream(bis);
        } catch (Exception ex) {
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    // Reads a system property through the hidden SystemProperties API; empty values become null
    private static String getSystemProperty(String propName) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, propName);
            if (value != null) {
                String property = (String) value;
                return TextUtils.isEmpty(property) ? null : property;
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

}
