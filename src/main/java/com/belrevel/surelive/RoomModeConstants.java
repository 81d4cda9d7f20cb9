/*
 * Two int constants, one for showing a room mode and one for hiding it; interface fields are
 * implicitly public static final.
 */
package com.belrevel.surelive;

public interface RoomModeConstants {
    int MODE_SHOW = 1;
    int MODE_HIDE = 2;
}
