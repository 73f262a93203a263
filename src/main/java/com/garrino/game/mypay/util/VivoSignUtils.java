/*
 * Example: for {b=2, a=1, signature=x, c=""}, the signed text is "a=1&b=2&" followed by
 * md5(appKey), and the result is the MD5 of that whole text.
 */
package com.garrino.game.mypay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo 支付签名：去掉空值与 signature/signMethod，按参数名排序拼成 key=value&amp;...，
 * 末尾加 "&amp;" 与 appKey 的 MD5，再取整串的 MD5（小写十六进制）。
 */
public class VivoSignUtils {

    public static String getVivoSign(Map<String, String> params, String appKey) {
        // A TreeMap orders keys by String comparison, which is case-sensitive, so "Z" comes before
        // "a".
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null and empty values are dropped, and the two signature keys are excluded whatever
            // their case.
            if (value != null && !value.isEmpty() && !"signature".equalsIgnoreCase(key) && !"signMethod".equalsIgnoreCase(key)) {
                sorted.put(key, value);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // "&" goes only between pairs; if no pair survives, the text is just "&" plus the key
            // hash.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append('&').append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            // Hashing UTF-8 bytes keeps non-ASCII values such as Chinese names stable across
            // devices.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
                // digits, so the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java SE requires every platform to provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
