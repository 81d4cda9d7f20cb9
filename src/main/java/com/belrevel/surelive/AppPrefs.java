/*
 * Provides static helpers for one private preferences file named by PREFS_NAME, plus a few
 * cache-directory and stream utilities. Every preference method lazily opens the shared prefs
 * handle on first use from the application context, so any method may be called first and all of
 * them share one handle. The typed save/get primitives sit under the named accessors at the
 * bottom, which build their keys by concatenation and often append the current uid from getUid, so
 * the same setting is stored separately per logged-in user. Writes go through apply(), which
 * updates the in-memory values at once and persists in the background.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Base64;

import com.belrevel.common.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class AppPrefs {
    public static final String PREFS_NAME = "config";

    /**
     * Lazily initialised by whichever accessor runs first; null until then.
     */
    private static SharedPreferences prefs;

    /**
     * Throws so that even reflective construction fails; the class is used only through its static
     * methods.
     */
    private AppPrefs() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static void saveString(String key, String value) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getString(key, null);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static long getLong(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getLong(key, 0);
    }

    public static void saveInt(String key, int value) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Behaves exactly like saveInt.
     */
    public static void saveIntValue(String key, int value) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * All entries go into one editor and one apply(), so they land together instead of as one
     * write per key.
     */
    public static void saveBooleans(Map<String, Boolean> map) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Boolean> values : map.entrySet()) {
            editor.putBoolean(values.getKey(), values.getValue());
        }
        editor.apply();
    }

    /**
     * Returns -1 when the key is absent, so callers cannot tell a stored -1 from a missing key;
     * use getIntOr to choose another default.
     */
    public static int getInt(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getInt(key, -1);
    }

    /**
     * Behaves exactly like getInt, including the -1 default.
     */
    public static int getIntValue(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getInt(key, -1);
    }

    public static int getIntOr(String key, int defvalue) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getInt(key, defvalue);
    }

    public static int getIntValueOr(String key, int defvalue) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getInt(key, defvalue);
    }

    /**
     * Returns false when the key is absent.
     */
    public static boolean getBoolean(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getBoolean(key, false);
    }

    public static boolean getBooleanOr(String key,boolean defvalue) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs.getBoolean(key, defvalue);
    }

    public static void remove(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, including the token and uid, so per-user keys built from
     * getUid resolve with an empty uid afterwards.
     */
    public static void clearAll() {
        FileLogger.error("--------------------------clearShareprefrence");
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        prefs.edit().clear().apply();
    }

    /**
     * Stores an object by Java-serialising it and Base64-encoding the bytes into a string value;
     * returns false instead of throwing when any step fails, for example when the object does not
     * implement Serializable.
     */
    public static <T> boolean saveObject(String key, T t) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(t);
            // Base64.DEFAULT inserts line breaks, and getObject decodes with the same flag so the
            // round trip matches.
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            prefs.edit().putString(key, objectStr).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null both when the key is missing and when decoding or deserialising fails; the cast
     * to T is unchecked, so a stored object of another type only fails with ClassCastException
     * where the caller uses it.
     */
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static <T> T getObject(String key) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, 0);
        }
        T t = null;
        String productBase64 = prefs.getString(key, null);
        if (productBase64 == null) {
            return null;
        }
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bais;
        ObjectInputStream ois;
        try {
            bais = new ByteArrayInputStream(base64);
            ois = new ObjectInputStream(bais);
            Object objType = ois.readObject();
            t = (T) objType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Prefers the app's external cache dir when external storage is mounted, falls back to a
     * package-named path built by getSdcardPath (created if absent) when that dir is unavailable,
     * and uses internal cache otherwise.
     */
    public static File getCacheDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = context.getExternalCacheDir();
            if (f == null) {
                f = new File(getSdcardPath(context));
                ensureDir(f);
            }
            return f;
        } else {
            final File cacheDir = context.getCacheDir();
            return cacheDir;
        }
    }

    public static String getSdcardPath(Context context) {
        return "/mnt/sdcard/" + context.getPackageName();
    }

    public static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Sums file lengths recursively; for each subdirectory it also adds the length reported for
     * the directory entry itself before recursing, and returns 0 for null or a non-directory.
     */
    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                dirSize += file.length();
                dirSize += getDirSize(file);
            }
        }
        return dirSize;
    }

    /**
     * Deletes files at every depth but leaves the subdirectories themselves in place; returns true
     * for any directory, whatever the individual delete results.
     */
    public static boolean clearDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        final File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                clearDir(file);
            }
        }
        return true;
    }


    /**
     * Reads in 1024-byte chunks until end of stream and decodes with the platform default charset;
     * the caller still owns and must close the input stream.
     */
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i;
        byte[] b = new byte[1024];
        while ((i = is.read(b)) != -1) {
            bo.write(b, 0, i);
        }
        String stringCache = bo.toString();
        bo.close();
        return stringCache;
    }

    /**
     * An empty token leaves the old one untouched.
     */
    public static void saveToken(String token){
        if (StringUtils.isNotEmpty(token)){
            AppPrefs.saveString("app_sure_token_save", token);
        }
    }

    /**
     * Android treats putString with a null value as removing the key, so getToken returns null
     * afterwards.
     */
    public static void clearToken(){
        AppPrefs.saveString("app_sure_token_save", null);
    }

    public static String getToken(){
        return AppPrefs.getString("app_sure_token_save");
    }

    public static String getQqToken(){
        return AppPrefs.getString("app_sure_qq_token_save");
    }

    public static void saveQqToken(String token){
        AppPrefs.saveString("app_sure_qq_token_save", token);
    }

    public static String getQqOpenid(){
        return AppPrefs.getString("app_sure_qq_openid_save");
    }

    public static void saveQqOpenid(String openid){
        AppPrefs.saveString("app_sure_qq_openid_save", openid);
    }

    public static String getWechatToken(){
        return AppPrefs.getString("app_sure_wechat_token_save");
    }

    public static void saveWechatToken(String token){
        AppPrefs.saveString("app_sure_wechat_token_save", token);
    }

    public static String getWechatOpenid(){
        return AppPrefs.getString("app_sure_wechat_openid_save");
    }

    public static void saveWechatOpenid(String openid){
        AppPrefs.saveString("app_sure_wechat_openid_save", openid);
    }

    /**
     * As with saveToken, an empty uid is ignored so a stored uid is never overwritten by a blank
     * one.
     */
    public static void saveUid(String uid){
        if (StringUtils.isNotEmpty(uid)){
            AppPrefs.saveString("app_sure_uid_save", uid);
        }
    }

    /**
     * Returns an empty string rather than null, so per-user keys stay valid strings: with uid 1001
     * the young-mode key is app_young_open1001, and with no uid it is just app_young_open.
     */
    public static String getUid(){
        String uid = AppPrefs.getString("app_sure_uid_save");
        if (StringUtils.isNotEmpty(uid)){
            return uid;
        }
        return "";
    }

    public static void saveYoungOpen(boolean is){
        AppPrefs.saveBoolean("app_young_open"+getUid(), is);
    }

    public static boolean isYoungOpen(){
        return AppPrefs.getBoolean("app_young_open"+getUid());
    }

    public static void saveOfficial(boolean is){
        AppPrefs.saveBoolean("app_sure_official_save", is);
    }

    public static boolean isOfficial(){
        return AppPrefs.getBoolean("app_sure_official_save");
    }

    public static void savePhone(String phone){
        if (StringUtils.isNotEmpty(phone)){
            AppPrefs.saveString("app_sure_phone_save"+getUid(), phone);
        }
    }

    public static String getPhone(){
        return AppPrefs.getString("app_sure_phone_save"+getUid());
    }

    /**
     * Keys combine source, current uid and the caller's key, e.g. from 2, uid 1001, key abc gives
     * sendStrangerMsg_2_1001_abc; an absent count reads as 0.
     */
    public static int getStrangerMsgCount(int from, String key){
        return AppPrefs.getIntValueOr("sendStrangerMsg_"+from+"_"+getUid()+"_"+key, 0);
    }

    /**
     * A source of 0 is never written here, so reads for source 0 fall back to the 0 default unless
     * the key was set some other way.
     */
    public static void saveStrangerMsgCount(int from, String key, int count){
        if (from == 0){
            return;
        }
        AppPrefs.saveInt("sendStrangerMsg_"+from+"_"+getUid()+"_"+key, count);
    }

    public static boolean isSayHello(String key){
        return AppPrefs.getBooleanOr("sayHello_"+getUid()+"_"+key, false);
    }

    public static void saveSayHello(String key, boolean is){
        AppPrefs.saveBoolean("sayHello_"+getUid()+"_"+key, is);
    }

    /**
     * Keyed by the uid passed in, not the current user's uid.
     */
    public static String getUserSig(String uid){
        return AppPrefs.getString("sure_user_sig_"+uid);
    }

    public static void saveUserSig(String uid, String sig){
        AppPrefs.saveString("sure_user_sig_"+uid, sig);
    }

    /**
     * Defaults to true, so the first check for a key reports a first send until false is saved.
     */
    public static boolean isFirstSendTrueWords(String key){
        return AppPrefs.getBooleanOr("firstSendTrueWords_"+getUid()+"_"+key, true);
    }

    public static void saveFirstSendTrueWords(String key, boolean is){
        AppPrefs.saveBoolean("firstSendTrueWords_"+getUid()+"_"+key, is);
    }

    public static void saveBlack(boolean is){
        AppPrefs.saveBoolean("app_sure_is_black", is);
    }

    public static boolean isBlack(){
        return AppPrefs.getBoolean("app_sure_is_black");
    }

    public static void saveSendWord(String key){
        AppPrefs.saveString("app_sure_send_word", key);
    }

    public static String getSendWord(){
        return AppPrefs.getString("app_sure_send_word");
    }

    public static void saveAllowIp(boolean is){
        AppPrefs.saveBoolean("app_sure_is_allow_ip", is);
    }

    /**
     * Defaults to true when nothing has been saved.
     */
    public static boolean isAllowIp(){
        return AppPrefs.getBooleanOr("app_sure_is_allow_ip", true);
    }

    public static void savePermission(String key, boolean is){
        AppPrefs.saveBoolean("app_sure_permission_"+key, is);
    }

    public static boolean hasPermission(String key){
        return AppPrefs.getBooleanOr("app_sure_permission_"+key,false);
    }

    /**
     * Keyed by the given uuid rather than getUid; an unset type reads as 0.
     */
    public static int getAuthType(String uuid){
        return AppPrefs.getIntValueOr("app_sure_auth_type_"+uuid, 0);
    }

    public static void saveAuthType(String uuid, int type){
        AppPrefs.saveInt("app_sure_auth_type_"+uuid, type);
    }

    public static int getYoungType(String uuid){
        return AppPrefs.getIntValueOr("app_sure_young_type_"+uuid, 0);
    }

    public static void saveYoungType(String uuid, int type){
        AppPrefs.saveInt("app_sure_young_type_"+uuid, type);
    }
}
