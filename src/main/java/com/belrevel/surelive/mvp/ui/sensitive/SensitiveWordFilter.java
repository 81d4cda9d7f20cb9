/*
 * Finds and replaces sensitive words in text by walking a shared character trie built by
 * SensitiveWordInit. The trie is loaded lazily on the first Observable call and kept in a static
 * field for all later calls. CheckSensitiveWord gives the length of a match at one start index;
 * findSensitiveWords scans with it, and replaceSensitiveWord swaps found words using a
 * caller-supplied map.
 */
package com.belrevel.surelive.mvp.ui.sensitive;

import com.belrevel.surelive.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {

    /**
     * Root of the trie: each node maps a Character to a child node and also holds an "isEnd"
     * String flag. It stays null until the first table read finishes.
     */
    private static volatile Map sensitiveWordMap = null;

    /**
     * Minimum matching stops at the shortest word found; maximum matching keeps walking to the
     * longest.
     */
    public static final int minMatchTYpe = 1;//最小匹配规则
    public static final int maxMatchType = 2;//最大匹配规则

    public boolean isContainSensitiveWord(String txt, int matchType) {
        // Before the table is loaded this reports no match instead of loading it.
        if (sensitiveWordMap == null) {
            return false;
        }
        boolean flag = false;
        for (int i = 0; i < txt.length(); i++) {
            int matchFlag = CheckSensitiveWord(txt, i, matchType); //判断是否包含敏感字符
            if (matchFlag > 0) {
                flag = true;
            }
        }
        return flag;
    }

    public static Observable<Set<String>> getSensitiveWord(final String txt, final int matchType) {
        if (sensitiveWordMap == null) {
            return SensitiveWordInit.readSensitiveWordTable().map(new Function<Map, Set<String>>() {
                @Override
                public Set<String> apply(Map map) throws Exception {
                    // The map is stored before the search runs, so findSensitiveWords never sees a
                    // null root here.
                    sensitiveWordMap = map;
                    return findSensitiveWords(txt, matchType);
                }
            });
        } else {
            return Observable.just(findSensitiveWords(txt, matchType));
        }
    }

    private static Set<String> findSensitiveWords(String txt, int matchType) {
        Set<String> sensitiveWordList = new HashSet<String>();
        for (int i = 0; i < txt.length(); i++) {
            int length = CheckSensitiveWord(txt, i, matchType);    //判断是否包含敏感字符
            if (length > 0) {    //存在
                String subString = txt.substring(i, i + length);
                sensitiveWordList.add(subString); //将其放入set中，使其不重复
                // The scan jumps past each match, so matches never overlap. With a word "bc" in
                // "abcd", i=1 gives length 2, i becomes 2, and the loop continues at 3.
                i = i + length - 1;    //减1的原因，是因为for会自增
            }
        }
        return sensitiveWordList;
    }

    public static Observable<String> replaceSensitiveWord(final String txt, final int matchType, final Map<String, String> replaceMap) {
        Observable<Set<String>> observable;
        if (sensitiveWordMap == null) {
            observable =
                    SensitiveWordInit.readSensitiveWordTable().flatMap(new Function<Map, ObservableSource<Set<String>>>() {
                        @Override
                        public ObservableSource<Set<String>> apply(Map map) throws Exception {
                            sensitiveWordMap = map;
                            // The map is already set here, so getSensitiveWord takes its direct
                            // branch and does not read the table again.
                            return getSensitiveWord(txt, matchType);
                        }
                    });
        } else {
            observable = getSensitiveWord(txt, matchType);
        }

        return observable.map(new Function<Set<String>, String>() {
            @Override
            public String apply(Set<String> set) throws Exception {
                return getReplaceSensitiveWord(txt, set, replaceMap);
            }
        });
    }

    private static String getReplaceSensitiveWord(String txt, Set<String> set, Map<String, String> replaceMap) {

        Iterator<String> iterator = set.iterator();
        String word = null;
        String replaceString = null;
        while (iterator.hasNext()) {
            word = iterator.next();
            replaceString = replaceMap.get(word);
            // Found words with no entry in replaceMap, or a blank replacement, are left unchanged
            // in the text.
            if (!StringUtils.isBlank(replaceString)) {
                // replace treats each word and its replacement literally.
                txt = txt.replace(word, replaceString);
            }
        }
        return txt;
    }

    private String getReplaceChars(String replaceChar, int length) {
        // Repeats replaceChar length times; a length of 1 or less still returns one copy.
        String resultReplace = replaceChar;
        for (int i = 1; i < length; i++) {
            resultReplace += replaceChar;
        }
        return resultReplace;
    }

    /**
     * Requires a loaded trie. With words "ab" and "abc" and text "abcd" from index 0, minimum
     * matching stops at "b" and returns 2. Maximum matching goes on to "c" (end flag, length 3),
     * stops at "d" with no child, and returns 3.
     */
    private static int CheckSensitiveWord(String txt, int beginIndex, int matchType) {
        //敏感词结束标识位
        boolean flag = false;
        //匹配标识数默认为0
        int matchFlag = 0;
        int endFlag = 0;
        // Lookups use the boxed char, the same key type SensitiveWordInit stores, so the String
        // key "isEnd" never collides with a character.
        Map nowMap = sensitiveWordMap;
        for (int i = beginIndex; i < txt.length(); i++) {
            char word = txt.charAt(i);
            //获取指定key
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {     //存在，则判断是否为最后一个
                //找到相应key，匹配标识+1
                matchFlag++;
                //如果为最后一个字
                if ("1".equals(nowMap.get("isEnd"))) {
                    //结束标志位为true
                    flag = true;
                    endFlag = matchFlag;
                    //最小规则，直接返回,最大规则还需继续查找
                    if (minMatchTYpe == matchType) {
                        break;
                    }
                }
            } else {     //不存在，直接返回
                // A character with no child ends the walk; endFlag keeps the length of the last
                // complete word reached.
                break;
            }
        }
        // Single-character matches are never reported, and the length ends at the last word end.
        if (endFlag < 2 || !flag) {        //长度必须大于等于2，为词
            endFlag = 0;
        }
        return endFlag;
    }
}
