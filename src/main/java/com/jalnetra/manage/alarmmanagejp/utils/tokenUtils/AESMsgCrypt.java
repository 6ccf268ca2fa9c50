/*
 * Encrypts payloads and packs them into a signed JSON message. The constructor derives one 16-byte
 * value from the AES key that serves as both key and IV. encrypt appends the device id before
 * AES-CBC and Base64, and decrypt reverses this. encryptJSONMsg adds a SHA-1 signature over the
 * token, timestamp, nonce and ciphertext.
 */
package com.jalnetra.manage.alarmmanagejp.utils.tokenUtils;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口令牌的加解密：AES/CBC 加密数据，并以 token、时间戳、随机串和密文的 SHA-1 签名打包成 JSON
 */
public class AESMsgCrypt {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private final String token;
    private final String deviceID;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESMsgCrypt(String token, String aesKey, String deviceID) throws AESException {
        this.token = token;
        this.deviceID = deviceID;
        try {
            // Takes the first 16 bytes of the SHA-256 digest, giving an AES-128 key whatever the
            // length of aesKey.
            byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(aesKey.getBytes(UTF8)), 16);
            key = new SecretKeySpec(k, "AES");
            iv = new IvParameterSpec(k);
        } catch (Exception e) {
            throw new AESException(e);
        }
    }

    public String encrypt(String data) throws AESException {
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, (data + deviceID).getBytes(UTF8)), Base64.NO_WRAP);
    }

    public String decrypt(String data) throws AESException {
        String plain = new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP)), UTF8);
        // Drops as many trailing characters as deviceID has, without checking that they match it.
        return plain.substring(0, plain.length() - deviceID.length());
    }

    private byte[] crypt(int mode, byte[] in) throws AESException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(in);
        } catch (Exception e) {
            throw new AESException(e);
        }
    }

    public String encryptJSONMsg(String data, String timeStamp, String nonce) throws AESException {
        String encrypt = encrypt(data);
        String[] parts = {token, timeStamp, nonce, encrypt};
        // The four strings are sorted lexicographically and joined before hashing, so the
        // signature depends on the values, not on their positions.
        Arrays.sort(parts);
        JSONObject json = new JSONObject();
        json.put("encrypt", encrypt);
        json.put("timeStamp", timeStamp);
        json.put("nonce", nonce);
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest((parts[0] + parts[1] + parts[2] + parts[3]).getBytes(UTF8))) {
                // %02x gives two lowercase hex digits per byte, so the signature is 40 characters
                // long.
                sign.append(String.format("%02x", b));
            }
            json.put("msgSignature", sign.toString());
        } catch (Exception e) {
            throw new AESException(e);
        }
        return json.toJSONString();
    }

    /**
     * Builds a string of the given length from letters and digits; a zero or negative length gives
     * an empty string.
     */
    public static String getCharacterAndNumber(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
