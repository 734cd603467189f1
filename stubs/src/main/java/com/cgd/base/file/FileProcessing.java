// Stand-in for the file store's URL signing: appends the expiry and an HmacSHA256 signature of url and expiry.
package com.cgd.base.file;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FileProcessing {

    private static final byte[] SIGN_KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(SIGN_KEY);
    }

    public static String generatePresignedUrl(String url, int expireSeconds) {
        long expires = System.currentTimeMillis() / 1000 + expireSeconds;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
            byte[] signature = mac.doFinal((url + "\n" + expires).getBytes(StandardCharsets.UTF_8));
            return url + (url.contains("?") ? "&" : "?") + "Expires=" + expires + "&Signature="
                    + Base64.getUrlEncoder().withoutPadding().encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
