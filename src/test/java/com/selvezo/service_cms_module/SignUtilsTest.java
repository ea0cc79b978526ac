/*
 * Captures System.out while maintest.main runs, then compares the printed line with a precomputed
 * MD5 of its sorted pairs; the old stream is restored in finally even if main throws.
 */
package com.selvezo.service_cms_module;

import static org.junit.Assert.assertEquals;

import com.selvezo.service_cms_module.http.promocode.service.maintest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

// maintest prints the MD5 of its map's sorted key=value pairs joined by &
public class SignUtilsTest {

    @Test
    public void maintestPrintsSortedPairsMd5() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 with autoflush, matching how the buffer is decoded for the comparison.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            maintest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // md5("phone=13800000000&smsauthcode=000000&source=10&timestamp=1695193527&uid=U00000000000000000"), computed with md5sum
        assertEquals("  paramsSign：3c43446a843eea10cd87eac346500d75", new String(buffer.toByteArray(), StandardCharsets.UTF_8));
    }
}
