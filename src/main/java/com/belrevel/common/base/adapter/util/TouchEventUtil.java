/*
 * Maps a MotionEvent action code to a readable constant name, covering down, up, move, cancel and
 * outside.
 */
package com.belrevel.common.base.adapter.util;

import android.view.MotionEvent;

public class TouchEventUtil {

    /**
     * Any other code, such as a pointer action or a value still carrying pointer-index bits,
     * yields "Unknow:id=" plus the number; for example, 5 gives "Unknow:id=5".
     */
    public static String getTouchAction(int id) {
        String action = "Unknow:id=" + id;
        switch (id) {
            case MotionEvent.ACTION_DOWN:
                action = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                action = "ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                action = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_CANCEL:
                action = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                action = "ACTION_OUTSIDE";
                break;
            default:
                break;
        }
        return action;
    }

}
