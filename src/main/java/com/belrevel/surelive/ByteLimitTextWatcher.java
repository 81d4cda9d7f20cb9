/*
 * Wraps another TextWatcher and caps the EditText's content by its GBK byte length, cutting back
 * newly inserted characters when they push it over. Every callback is still forwarded to the
 * optional delegate.
 */
package com.belrevel.surelive;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class ByteLimitTextWatcher implements TextWatcher {

    private EditText editText;
    private TextWatcher delegate;
    private int maxBytes;

    public ByteLimitTextWatcher(EditText editText, TextWatcher delegate, int maxBytes) {
        this.editText = editText;
        this.delegate = delegate;
        // Negative values become 0, and 0 turns the limit off, because onTextChanged checks
        // maxBytes > 0.
        this.maxBytes = maxBytes > 0 ? maxBytes : 0;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (delegate != null) {
            delegate.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
        if (charSequence != null) {
            String sourceText = charSequence.toString();
            // Only insertions are trimmed; pure deletions report after == 0.
            if (after > 0) {
                try {
                    if (maxBytes > 0) {
                        // i is how many of the inserted characters are kept; str2 holds the text
                        // before the insertion, the first i inserted characters, and the text
                        // after the insertion.
                        int i= after;
                        // Drop inserted characters from the end until the GBK byte length fits
                        while(true) {
                            String str2 = charSequence.toString().substring(0, start + i) + charSequence.toString().substring(start + after);
                            // A length equal to maxBytes also triggers trimming. With maxBytes 10,
                            // an 8-byte text and two 2-byte characters inserted, 12 drops to i=1
                            // (10 bytes), then to i=0 (8 bytes), which is kept.
                            if (str2.getBytes("GBK").length >= maxBytes) {
                                int next = i - 1;
                                // Once i reaches 0 the loop stops even if the text without the
                                // insertion is still too long.
                                if (i > 0) {
                                    i = next;
                                    continue;
                                }
                            }
                            if (!str2.equals(charSequence.toString())) {
                                editText.setText(str2);
                                // Places the cursor right after the last inserted character that
                                // was kept.
                                editText.setSelection(i + start);
                            }
                            break;
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // The delegate gets the original arguments even when the text was just replaced above.
        if (delegate != null) {
            delegate.onTextChanged(charSequence, start, before, after);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (delegate != null) {
            delegate.afterTextChanged(editable);
        }
    }
}
