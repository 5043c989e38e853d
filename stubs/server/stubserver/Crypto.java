// Part of the stand-in for the app's backend (stubs/server): the server side of the app's request encryption and signing.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request crypto of HttpParamManage, server side: bizCodedText is AES/CBC/PKCS5 with a zero IV and
 * the key = first 16 bytes of ConstHolder.AES_KEY_BODY (zero-padded, as Arrays.copyOfRange pads);
 * sign = lower-case MD5 of createLinkString(sorted non-empty params + UCS-AUTHEN-TOKEN) + MD5_SALT.
 * Both keys are read from the app's own HttpParamManage.ConstHolder at run time (JniUtils yields ""
 * when native-lib can't load, and so does this class then).
 */
public final class Crypto {
    private final byte[] aesKey;
    private final String salt;

    public Crypto(String aesKeyBody, String md5Salt) {
        this.aesKey = Arrays.copyOfRange(aesKeyBody.getBytes(), 0, 16);
        this.salt = md5Salt;
    }

    /** Reads HttpParamManage.ConstHolder as the app does; "" (JniUtils' value without native-lib) if it can't load. */
    public static Crypto fromApp() {
        return new Crypto(constHolder("AES_KEY_BODY"), constHolder("MD5_SALT"));
    }

    private static String constHolder(String field) {
        try {
            Class<?> c = Class.forName("com.milania.libs.http.call.HttpParamManage$ConstHolder", true,
                    Crypto.class.getClassLoader());
            Object v = c.getField(field).get(null);
            return v == null ? "" : v.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public String encrypt(String json) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** HttpParamManage.getSign over the signed params (token added under UCS-AUTHEN-TOKEN when non-empty). */
    public String sign(Map<String, String> signed, String token) {
        Map<String, String> m = new java.util.HashMap<>(signed);
        if (token != null && !token.isEmpty()) m.put("UCS-AUTHEN-TOKEN", token);
        List<String> keys = new ArrayList<>(m.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            String v = m.get(k);
            if (v == null || v.isEmpty()) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(k).append('=').append(v);
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((sb + salt).getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
