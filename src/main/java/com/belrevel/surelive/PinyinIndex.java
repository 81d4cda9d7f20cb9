/*
 * Splits text into per-character tokens and gives each Chinese character its pinyin through ICU
 * transliteration, which is only available from API 24 on. A single lazily created instance holds
 * the transliterator for reuse.
 */
package com.belrevel.surelive;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.ArrayList;

/**
 * Pinyin of Chinese text for the letter index of lists: each character becomes one token with
 * its pinyin (other characters are kept as they are).
 */
public class PinyinIndex {

    public static class Token {
        public String source;
        public String pinyin;

        public Token(String source, String pinyin) {
            this.source = source;
            this.pinyin = pinyin;
        }
    }

    private static PinyinIndex instance;
    private final Transliterator transliterator;

    private PinyinIndex() {
        // Below API 24 there is no ICU transliterator, so the field stays null and getTokens
        // returns every character unchanged; the Latin-ASCII step strips tone marks.
        transliterator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Transliterator.getInstance("Han-Latin; Latin-ASCII") : null;
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public static synchronized PinyinIndex getInstance() {
        if (instance == null) {
            instance = new PinyinIndex();
        }
        return instance;
    }

    public ArrayList<Token> getTokens(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); ) {
            // Walking by code point keeps surrogate pairs together, so a character outside the BMP
            // yields one token, not two halves.
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            String pinyin = ch;
            if (transliterator != null && Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                // trim removes spaces the transliteration may leave around the syllable.
                pinyin = transliterator.transliterate(ch).trim();
            }
            tokens.add(new Token(ch, pinyin));
            i += Character.charCount(cp);
        }
        return tokens;
    }
}
