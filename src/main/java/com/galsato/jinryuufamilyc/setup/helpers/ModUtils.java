package com.galsato.jinryuufamilyc.setup.helpers;

import java.util.Objects;
import java.util.regex.Pattern;

public class ModUtils {
    public static boolean stringExist(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean stringContains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static boolean stringEquals(String a, String b) {
        return Objects.equals(a, b);
    }

    //splits on the delimiter taken literally (not as a regex); trailing empty parts are dropped like String.split
    public static String[] splitString(String text, String delimiter) {
        // Null text gives an empty array. A null or empty delimiter gives the whole text as one
        // part.
        if (text == null) return new String[0];
        if (!stringExist(delimiter)) return new String[] { text };
        // Pattern.quote makes "." or "|" literal. "a::b" split on "::" gives [a, b].
        return text.split(Pattern.quote(delimiter));
    }

    //true when array[0..n-1] can be read
    public static boolean arrayExist(String[] array, int n) {
        return array != null && array.length >= n;
    }

    //true when the array has between n and m elements (both inclusive), e.g. (2, 2) for exactly "uuid:name"
    public static boolean arrayExist(String[] array, int n, int m) {
        return array != null && array.length >= n && array.length <= m;
    }
}
