/*
 * Checks that the vivo signature is the MD5 of the non-empty fields other than signature and
 * signMethod, joined in key order, with the MD5 of the key appended.
 */
package com.garrino.game.mypay.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class VivoSignUtilsTest {

    @Test
    public void signsSortedNonEmptyFieldsWithTheKeyDigest() {
        Map<String, String> params = new HashMap<>();
        params.put("productName", "金币");
        params.put("orderAmount", "600");
        params.put("cpOrderNumber", "20260101");
        params.put("appId", "105");
        params.put("extInfo", "");
        params.put("notifyUrl", null);
        // signature and signMethod are set here only to show that they are excluded, so an old
        // signature never feeds into a new one.
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        // md5("appId=105&cpOrderNumber=20260101&orderAmount=600&productName=金币&" + md5("key-1"))
        assertEquals("3edb45bf5da17678f08ca6159f16cac7", VivoSignUtils.getVivoSign(params, "key-1"));
    }
}
