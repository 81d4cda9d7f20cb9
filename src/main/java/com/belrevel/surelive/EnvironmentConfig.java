/*
 * Sets the API server, app key and the IM and Agora app ids at startup. initConfig first applies
 * environment 1 from string resources, then lets a JSON launch file on external storage override
 * each field it contains. When bLoadFile is set, logging starts either from the file or from
 * defaults, and if the API server differs from the stored one, preferences and local databases are
 * wiped. Finally the IM app id is parsed into RuntimeConfig.
 */
package com.belrevel.surelive;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import org.json.JSONObject;

///////////////////////////////////////////////////////////////////////////
// 3个环境装换
///////////////////////////////////////////////////////////////////////////

public class EnvironmentConfig {

    private static final String LOG_TAG = "Configuration";

    // 启动器配置文件名 (外部存储根目录下)
    public static final String LAUNCH_CONFIG_FILE = "com.liyu.yuliao.conf.txt";


    // 默认 API 服务地址
    private static String apiBaseUrl = "http://api.server.example";

    // 程序的app_key
    private static String appKey;

    // IM appId
    private static String imAppId;
    private static String agoraAppId;

    // 1: 正式, 2: 外测, 3: 内测
    private static int environment = 1;

    public static void initConfig(boolean bLoadFile) {

        // The built-in URL is set first, so API_SERVER from the file wins when present.
        ServerUrls.apiBaseUrl = apiBaseUrl;
        // Resource values load first, so keys missing from the file keep them; logging waits for
        // the final logConfig.
        applyEnvironment(1, false);

        boolean success = loadConfigFile(bLoadFile);
        // Default logging starts only when the file could not be used and bLoadFile is set.
        if (!success) {
            initLogging(bLoadFile);
        }

        if (bLoadFile) {
            // The load result is passed as checkServerChange's argument, so without a usable file
            // only a message is logged and no data is cleared.
            checkServerChange(success);
        }

        // 全局使用的 IM appId
        RuntimeConfig.imAppId = Integer.parseInt(imAppId);
        logConfig();
    }

    private static void initLogging(boolean bLoadFile) {
        if (bLoadFile) {
            FileLogger.init(true, false, FileLogger.getDefaultLogDir(), null);
        }
    }

    // 加载配置文件
    private static boolean loadConfigFile(boolean bLoadFile) {

        try {

            File launchConfigFile = new File(Environment.getExternalStorageDirectory(), LAUNCH_CONFIG_FILE);
            if (!launchConfigFile.exists() || !launchConfigFile.isFile()) {
                return false;
            }

            JSONObject json = FileHelper.readJson(launchConfigFile);
            if (json == null) {
                return false;
            }

            // NAME only sets the environment number; it does not reload resources, so with "外测"
            // imAppId stays the environment-1 value unless IM_APPID is also given.
            if (json.has("NAME")) {
                String name = json.getString("NAME");
                switch (name) {
                    case "内测":
                        environment = 3;
                        break;
                    case "外测":
                        environment = 2;
                        break;
                    default:
                        environment = 1;
                        break;
                }
            }

            if (json.has("API_SERVER")) {
                ServerUrls.apiBaseUrl = json.getString("API_SERVER");
            }

            if (json.has("APP_KEY")) {
                appKey = json.getString("APP_KEY");
            }

            if (json.has("IM_APPID")) {
                imAppId = json.getString("IM_APPID");
            }

            if (json.has("AGORA_APPID")) {
                agoraAppId = json.getString("AGORA_APPID");
            }

            // All four log keys must be present; a missing one throws and the method returns
            // false, but fields already read above stay applied.
            if (bLoadFile) {
                FileLogger.init(
                        json.getBoolean("IS_LOG"),
                        json.getBoolean("IS_CONSOLE"),
                        json.getString("LOG_FOLDER"),
                        json.getString("LOG_WEB_SOCKET")
                );
            }

            return true;

        } catch (Exception ignored) {
            Logger.e("read launch config file failed");
            return false;
        }
    }

    // 检测 server 是否发生变化, 若 server 改变则清除对应本地数据
    private static void checkServerChange(boolean bLoadFile) {

        if (!bLoadFile) {
            FileLogger.error("------------------------->没有启动器配置");
            return;
        }

        String server = AppPrefs.getString("app_sure_debug_config_api_server");
        FileLogger.error("------------------------->app_sure_debug_config_api_server--->" + server);

        // The same server keeps all local data.
        if (TextUtils.equals(ServerUrls.apiBaseUrl, server)) {
            return;
        }

        Logger.e(LOG_TAG, "===== server config change ======", ServerUrls.apiBaseUrl, server);

        // Preferences are cleared before the new server is saved; in the opposite order the saved
        // value would be erased.
        AppPrefs.clearAll();
        StaticDataDbManager.resetDatabase();
        UserDynamicDbManager.resetDatabase();
        UserFriendDbManager.resetDatabase();
        AppPrefs.saveString("app_sure_debug_config_api_server", ServerUrls.apiBaseUrl);
    }

    public static void setEnvironment(int env) {
        // Unlike startup, an explicit switch logs the resulting configuration.
        applyEnvironment(env, true);
    }

    private static void applyEnvironment(int env, boolean bLog) {

        switch (env) {
            case 2:
                imAppId = App.getInstance().getString(R.string.im_app_id_external_measurement);
                appKey = App.getInstance().getString(R.string.test_app_key);
                agoraAppId = App.getInstance().getString(R.string.agora_external_app_id);
                environment = 2;
                break;
            case 3:
                imAppId = App.getInstance().getString(R.string.im_app_id_Internal_measurement);
                appKey = App.getInstance().getString(R.string.test_app_key);
                // Environments 2 and 3 share the same Agora app id and test app key.
                agoraAppId = App.getInstance().getString(R.string.agora_external_app_id);
                environment = 3;
                break;
            default:
                imAppId = App.getInstance().getString(R.string.im_app_id);
                appKey = App.getInstance().getString(R.string.formal_app_key);
                agoraAppId = App.getInstance().getString(R.string.agora_app_id);
                environment = 1;
                break;
        }

        if (bLog) {
            logConfig();
        }
    }

    private static void logConfig() {
        Log.w(LOG_TAG, "api url:" + ServerUrls.apiBaseUrl);
        // Only whether an app key is set is logged, never its value.
        Log.w(LOG_TAG, "appKey:" + (TextUtils.isEmpty(appKey) ? "" : "***"));
        Log.w(LOG_TAG, "im appId:" + imAppId);
        Log.w(LOG_TAG, "agoraAppId:" + agoraAppId);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAgoraAppId() {
        return agoraAppId;
    }

    public static int getEnvironment() {
        return environment;
    }
}
