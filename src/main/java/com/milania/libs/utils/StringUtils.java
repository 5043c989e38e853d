/*
 * Builds random alphanumeric strings from one shared SecureRandom.
 */
package com.milania.libs.utils;

import java.security.SecureRandom;

/**
 * 字符串
 */
public class StringUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 指定长度的随机字母数字串。 */
    public static String getStringRandom(int length) {
        // Math.max keeps the capacity from going negative, which would make StringBuilder throw; a
        // negative length gives an empty string.
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
