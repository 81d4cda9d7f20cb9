package com.belrevel.surelive;

/** The scroll direction of a DiscreteScrollView (DiscreteScrollView's DSVOrientation). */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
