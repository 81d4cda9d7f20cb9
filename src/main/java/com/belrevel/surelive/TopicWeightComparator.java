/*
 * Sorts topic configs by ascending weight with Integer.compare, so the lowest weight comes first;
 * compare casts its raw arguments to TopicConfig.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import java.util.Comparator;

/**
 * Topic权重比较器
 */

public class TopicWeightComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareWeight((TopicConfig) o, (TopicConfig) o1);
    }

    public int compareWeight(TopicConfig c1, TopicConfig c2) {
        return Integer.compare(c1.getWeight(), c2.getWeight());
    }
}
