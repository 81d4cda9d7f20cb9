package com.belrevel.surelive;

/**
 * Placement of a guide page's view, adjustable before it is laid out.
 */
public class Params {

    /** Horizontal shift in px. */
    public int xOffset;
}
