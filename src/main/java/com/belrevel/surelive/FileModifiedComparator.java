/*
 * Orders files so the most recently modified file comes first.
 */
package com.belrevel.surelive;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareModified((File) o, (File) o1);
    }

    public int compareModified(File f1, File f2) {
        // Returns 1 only when f1 is older; equal times give -1.
        if (f1.lastModified() < f2.lastModified())
            return 1;
        else
            return -1;
    }
}
