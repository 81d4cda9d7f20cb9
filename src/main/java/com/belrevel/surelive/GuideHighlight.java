package com.belrevel.surelive;

/** Settings shared by the highlight shapes of a guide. */
public class GuideHighlight {
    /** How a highlight reacts; none is configurable yet. */
    public static class HighlightConfig {
    }
}
