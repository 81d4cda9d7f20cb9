package com.belrevel.surelive;

/**
 * Holder type of the live room's split menu; the room keeps a reference but calls nothing on it.
 */
public class SplitMenuHelper {
}
