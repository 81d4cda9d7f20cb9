/*
 * Loads keyword entries from StaticDataRepository, collects their keys into a set, and builds from
 * it the nested character map used by SensitiveWordFilter. Each node is a HashMap from Character
 * to child node plus an "isEnd" entry of "1" or "0". readSensitiveWordTable rebuilds the whole
 * structure each time it is subscribed.
 */
package com.belrevel.surelive.mvp.ui.sensitive;

import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.entity.SureLiveKeywords;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 初始化敏感词库
 */
public class SensitiveWordInit {

    /**
     * 将敏感词集合构建成按字符逐级嵌套的map
     */
    private static Map addSensitiveWordToHashMap(Set<String> sensitiveWordSet) {
        // 初始化敏感词容器，减少扩容操作
        Map wordMap = new HashMap(sensitiveWordSet.size());
        // Words that share a prefix share nodes. Adding "ab" and then "abc" gives a → b (isEnd
        // "1") → c (isEnd "1").
        String key;
        Map nowMap;
        Map<String, String> newWorMap;
        // 迭代keyWordSet
        Iterator<String> iterator = sensitiveWordSet.iterator();
        while (iterator.hasNext()) {
            key = iterator.next();
            // 等于wordMap，第一次循环的时候
            nowMap = wordMap;
            // An empty key adds no nodes and marks nothing.
            for (int i = 0; i < key.length(); i++) {
                // 转换成char型
                char keyChar = key.charAt(i);
                // 获取
                Object wordMap2 = nowMap.get(keyChar);
                // 如果存在该key，直接赋值
                if (wordMap2 != null) {
                    nowMap = (Map) wordMap2;
                } else {     // 不存在则,则构建一个map，同时将isEnd设置为0，因为他不是最后一个
                    // 设置标志位
                    newWorMap = new HashMap<>();
                    // Only newly created nodes start at "0", so a longer word passing through an
                    // existing end node does not clear that node's "1".
                    newWorMap.put("isEnd", "0");
                    // 添加到集合
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }
                // 最后一个
                if (i == key.length() - 1) {
                    // 结束标志位为1
                    nowMap.put("isEnd", "1");
                }
            }
        }
        return wordMap;
    }

    public static Observable<Map> readSensitiveWordTable() {
        return StaticDataRepository.getSureLiveKeywords().map(new Function<List<SureLiveKeywords>, Set<String>>() {
            @Override
            public Set<String> apply(List<SureLiveKeywords> keywords) throws Exception {
                // Duplicate keys from the repository collapse in the set before the trie is built.
                Set<String> keywordSet =  new HashSet<>();
                String name;
                int size = keywords.size();
                for (int index = 0; index < size; index++) {
                    name = keywords.get(index).getKey();
                    // 添加到set集合中
                    keywordSet.add(name);
                }
                return keywordSet;
            }
        }).map(new Function<Set<String>, Map>() {
            @Override
            public Map apply(Set<String> sensitiveWordSet) throws Exception {
                return addSensitiveWordToHashMap(sensitiveWordSet);
            }
        });

    }

}
