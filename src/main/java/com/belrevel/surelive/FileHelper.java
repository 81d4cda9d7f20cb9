/*
 * Static helpers that read and write whole files as UTF-8 and report failure by returning null or
 * false instead of throwing.
 */
package com.belrevel.surelive;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Small file reads and writes (UTF-8 text).
 */
public final class FileHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private FileHelper() {
    }

    public static File getFile(String path) {
        // A null, empty or blank path gives null instead of a File.
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        // try-with-resources closes the stream on every path; the file is read in 4KB chunks until
        // read returns -1.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, an IOException, so it also ends here
            // with null.
            return null;
        }
    }

    /** The file parsed as a JSON object, or null when it cannot be read or parsed. */
    public static JSONObject readJson(File file) {
        String text = readFile(file);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean writeFile(File file, String content, boolean append) {
        File parent = file.getParentFile();
        // The result of mkdirs is ignored; if it fails, the open below fails and the method
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // With append false, an existing file is truncated first.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(UTF8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        // False when the file is null or absent, or when the delete fails.
        return file != null && file.exists() && file.delete();
    }
}
