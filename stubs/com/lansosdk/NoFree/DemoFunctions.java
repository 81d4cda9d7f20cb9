// Stand-in for the Lansosdk demo functions (com.lansosdk.NoFree): with no encoder, "scaling" copies
// the video unchanged into the Lansosdk folder.
package com.lansosdk.NoFree;

import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DemoFunctions {
    /** Returns the output file, or null when the copy failed. */
    public static String demoVideoScale(VideoEditor editor, String srcVideo) {
        File out = new File(LanSongFileUtil.getFileDir(), System.currentTimeMillis() + ".mp4");
        out.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(srcVideo); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; )
                os.write(buf, 0, n);
        } catch (Exception e) {
            return null;
        }
        editor.reportProgress(100);
        return out.getAbsolutePath();
    }
}
