/*
 * Encrypts and decrypts strings with RSA in PKCS#1 padding, using Base64-encoded keys. Input is
 * cut into blocks, each block is run through its own doFinal, and the outputs are joined.
 * Ciphertext travels as Base64 text. Blank input returns "", and a blank key returns the input
 * unchanged. On failure, the encrypt methods return null, decryptByPublicKey returns its input,
 * and decryptByPrivateKey throws.
 */
package com.selmelia.android.powersdk.base.util;

import android.util.Log;

import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.util.PWRBase64;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PwrRSAUtils {
    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * PKCS#1 v1.5 padding adds 11 bytes, so this is the largest plaintext block for a 128-byte
     * (1024-bit) key, since 128 - 11 = 117.
     */
    private static final int MAX_ENCRYPT_LENGTH = 117;
    /**
     * Each encrypted block is the key size in bytes, so this matches only 1024-bit keys. With
     * another key size, the blocks on the decrypt side would be misaligned.
     */
    private static final int MAX_DECRYPT_LENGTH = 128;

    /**
     * Result is Base64 text; a 250-byte plaintext is encrypted as chunks of 117, 117 and 16 bytes,
     * giving three 128-byte blocks, or 384 bytes before Base64.
     */
    public static String encryptByPublicKey(String plainText, String publicKeyStr) {
        if (PwrValidateUtil.isBlank(plainText)) {
            PWRLogUtil.error("加密-->原数据为空！");
            return "";
        } else if (PwrValidateUtil.isBlank(publicKeyStr)) {
            PWRLogUtil.error("加密-->公钥为空！");
            // Without a key the plaintext comes back as-is, so callers cannot tell from the result
            // alone whether encryption happened.
            return plainText;
        } else {
            try {
                PublicKey publicKey = getPublicKey(publicKeyStr);
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                // Uses the platform default charset; the decrypting side must decode with the same
                // charset to get the text back.
                byte[] data = plainText.getBytes();
                int inputLen = data.length;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int offset = 0;
                byte[] cache;
                int i = 0;
                // Each pass consumes at most one block; offset is recomputed from the block count
                // i, so after the third pass offset is 351 and the loop stops once it reaches
                // inputLen.
                while(inputLen - offset > 0) {
                    if (inputLen - offset > MAX_ENCRYPT_LENGTH) {
                        cache = cipher.doFinal(data, offset, MAX_ENCRYPT_LENGTH);
                    } else {
                        cache = cipher.doFinal(data, offset, inputLen - offset);
                    }
                    out.write(cache, 0, cache.length);

                    i++;
                    offset = i * MAX_ENCRYPT_LENGTH;
                }
                byte[] encryptedData = out.toByteArray();
                out.close();
                return PWRBase64.encode(encryptedData);
            } catch (Exception e) {
                e.printStackTrace();
                PWRLogUtil.error("加密失败：" + Log.getStackTraceString(e));
                // Callers must handle null here, unlike the blank-input cases, which return
                // strings.
                return null;
            }
        }
    }

    /**
     * Reverses encryptByPrivateKey: the Base64 text is decoded and cut into 128-byte blocks, and
     * the decrypted blocks are joined into a string.
     */
    public static String decryptByPublicKey(String data, String publicKeyStr) {
        if (PwrValidateUtil.isBlank(data)) {
            PWRLogUtil.error("解密-->原数据为空！");
            return "";
        } else if (PwrValidateUtil.isBlank(publicKeyStr)) {
            PWRLogUtil.error("解密-->公钥为空！");
            return data;
        } else {
            try {
                PublicKey publicKey = getPublicKey(publicKeyStr);
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] encryptedData = PWRBase64.decode(data);
                int inputLen = encryptedData.length;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int offset = 0;
                byte[] cache;
                int i = 0;
                while(inputLen - offset > 0) {
                    if (inputLen - offset > MAX_DECRYPT_LENGTH) {
                        cache = cipher.doFinal(encryptedData, offset, MAX_DECRYPT_LENGTH);
                    } else {
                        cache = cipher.doFinal(encryptedData, offset, inputLen - offset);
                    }
                    out.write(cache, 0, cache.length);

                    i++;
                    offset = i * MAX_DECRYPT_LENGTH;
                }
                out.close();
                // Converts the joined bytes with the platform default charset, the mirror of
                // getBytes() on the encrypt side.
                return out.toString();
            } catch (Exception e) {
                e.printStackTrace();
                PWRLogUtil.error("解密失败：" + Log.getStackTraceString(e));
                // On any failure the original Base64 input is returned, so the result may be
                // ciphertext rather than plaintext.
                return data;
            }
        }
    }

    /**
     * Same block loop as decryptByPublicKey, but with no catch, so key parsing, Base64 and cipher
     * errors reach the caller as exceptions.
     */
    public static String decryptByPrivateKey(String data, String privateKeyStr) throws Exception {
        if (PwrValidateUtil.isBlank(data)) {
            PWRLogUtil.error("解密-->原数据为空！");
            return "";
        } else if (PwrValidateUtil.isBlank(privateKeyStr)) {
            PWRLogUtil.error("解密-->公钥为空！");
            return data;
        } else {
            PrivateKey privateKey = getPrivateKey(privateKeyStr);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] encryptedData = PWRBase64.decode(data);
            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            byte[] cache;
            int i = 0;
            while(inputLen - offset > 0) {
                if (inputLen - offset > MAX_DECRYPT_LENGTH) {
                    cache = cipher.doFinal(encryptedData, offset, MAX_DECRYPT_LENGTH);
                } else {
                    cache = cipher.doFinal(encryptedData, offset, inputLen - offset);
                }
                out.write(cache, 0, cache.length);

                i++;
                offset = i * MAX_DECRYPT_LENGTH;
            }
            out.close();
            return out.toString();
        }
    }

    /**
     * Mirror of encryptByPublicKey, using a PKCS#8 private key; the output is meant for
     * decryptByPublicKey.
     */
    public static String encryptByPrivateKey(String plainText, String privateKeyStr) {
        if (PwrValidateUtil.isBlank(plainText)) {
            PWRLogUtil.error("加密-->原数据为空！");
            return "";
        } else if (PwrValidateUtil.isBlank(privateKeyStr)) {
            PWRLogUtil.error("加密-->私钥为空！");
            return plainText;
        } else {
            try {
                PrivateKey privateKey = getPrivateKey(privateKeyStr);
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, privateKey);
                byte[] data = plainText.getBytes();
                int inputLen = data.length;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int offset = 0;
                byte[] cache;
                int i = 0;
                while(inputLen - offset > 0) {
                    if (inputLen - offset > MAX_ENCRYPT_LENGTH) {
                        cache = cipher.doFinal(data, offset, MAX_ENCRYPT_LENGTH);
                    } else {
                        cache = cipher.doFinal(data, offset, inputLen - offset);
                    }
                    out.write(cache, 0, cache.length);

                    i++;
                    offset = i * MAX_ENCRYPT_LENGTH;
                }
                byte[] encryptedData = out.toByteArray();
                out.close();
                return PWRBase64.encode(encryptedData);
            } catch (Exception e) {
                e.printStackTrace();
                PWRLogUtil.error("加密失败：" + Log.getStackTraceString(e));
                return null;
            }
        }
    }

    /**
     * Expects the Base64 of an X.509 SubjectPublicKeyInfo encoding; any other form fails with
     * InvalidKeySpecException.
     */
    private static PublicKey getPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = PWRBase64.decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Expects the Base64 of a PKCS#8 encoding.
     */
    private static PrivateKey getPrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = PWRBase64.decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePrivate(keySpec);
    }
}
