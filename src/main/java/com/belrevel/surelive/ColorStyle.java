/*
 * Holds four int colour values (fill, stroke, text and background) as a mutable bean. Each field
 * starts at a fixed preset, and its setter overwrites it with any int, unchecked.
 */
package com.belrevel.surelive;

public class ColorStyle {
    /**
     * These presets apply to every new instance until a setter replaces them, because the
     * constructor assigns nothing.
     */
    private int fillColor = -16735735;
    private int strokeColor = -35576;
    private int textColor = -1441006;
    private int backgroundColor = -7208950;

    /**
     * The no-argument constructor leaves all four presets in place.
     */
    public ColorStyle(){

    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
