/*
 * String helpers that treat null, blank, "null" and "undefined" as empty, plus clamped substrings,
 * tolerant URL decoding and coloring of one part of a text.
 */
package com.bravirix.beibei.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.bravirix.beibei.BeibeiApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        // The "null" and "undefined" checks match only a String, because String.equals never
        // equals another CharSequence type.
        return TextUtils.isEmpty(text) || text.toString().trim().length() == 0 || "null".equals(text) || "undefined".equals(text);
    }

    public static String avoidNull(CharSequence text) {
        return isEmpty(text) ? "" : text.toString();
    }

    public static CharSequence ifNullDefault(CharSequence s1, CharSequence s2) {
        return isEmpty(s1) ? s2 : s1;
    }

    public static String substring(String str, int from) {
        // Because isEmpty also rejects the word "null", substring("null", 1) returns "" rather
        // than "ull".
        if (isEmpty(str)) {
            return "";
        }
        if (from < 0) {
            from = 0;
        }
        return str.length() > from ? str.substring(from) : "";
    }

    public static String substring(String str, int from, int end) {
        if (isEmpty(str)) {
            return "";
        }
        if (from < 0) {
            from = 0;
        }
        // Bounds are clamped, not rejected: substring("abcdef", -2, 10) gives "abcdef" and
        // substring("abc", 2, 1) gives "".
        if (end > str.length()) {
            end = str.length();
        }
        if (end <= from) {
            return "";
        }
        return str.substring(from, end);
    }

    public static String decodeURL(String url) {
        if(isEmpty(url)) {
            return "";
        }
        // Malformed escapes such as "%zz" throw IllegalArgumentException, and the input is then
        // returned unchanged.
        try {
            String text = URLDecoder.decode(url,"UTF-8");
            // A decoded result that isEmpty rejects falls back to the raw url.
            return isEmpty(text) ? url : text;
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return url;
        }

    }

    public static SpannableString setHighLight(String text, String highlightText, @ColorRes int color) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(BeibeiApplication.getInstance(), color));
        // Only the first occurrence of highlightText is colored.
        spannableString.setSpan(colorSpan, text.indexOf(highlightText), text.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
