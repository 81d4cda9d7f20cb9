package com.belrevel.surelive;

/**
 * How a topic title is shown on a moment: between two #.
 */
public final class TopicTextFormatter {

    private TopicTextFormatter() {
    }

    public static String format(String topic) {
        return "#" + topic + "#";
    }
}
