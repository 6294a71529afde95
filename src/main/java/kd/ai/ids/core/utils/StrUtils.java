package kd.ai.ids.core.utils;

public class StrUtils {

    /** 大文本截取为概览字段的长度（255） */
    public static String formatLargeTextSummary(String text) {
        // Example: a 300-character text gives its first 255 characters; null or shorter text comes
        // back as it is.
        return text == null || text.length() <= 255 ? text : text.substring(0, 255);
    }
}
