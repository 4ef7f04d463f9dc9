package com.taldarex.wuye.Utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers.
 */
public class ParseUtils {

    /** The text with the characters from start (inclusive) to end (exclusive) in the colour. */
    public static SpannableString getSpannableString(int start, int end, String text, int colorRes, Context context) {
        SpannableString spannable = new SpannableString(text);
        if (start >= 0 && end <= text.length() && start < end) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
