/*
 * Tests PwrRSAUtils with a freshly generated 1024-bit key pair. It covers round trips through both
 * the public and the private key with input longer than one block. It also covers what comes back
 * for blank input, a blank key, data that is not ciphertext, and a key string that is not a key.
 */
package com.selmelia.android.powersdk.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

@RunWith(RobolectricTestRunner.class)
public class PwrRSAUtilsTest {
    private static String publicKey;
    private static String privateKey;
    /**
     * 300 ASCII letters followed by two Chinese characters: long enough to need several RSA
     * blocks, and it includes multi-byte characters.
     */
    private static final String LONG_TEXT = new String(new char[300]).replace('\0', 'x') + "邮箱";

    @BeforeClass
    public static void keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key makes every RSA output block 128 bytes long, which the length check below
        // relies on.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The keys are encoded with the JDK's Base64 as X.509 and PKCS#8 encodings, and passed to
        // PwrRSAUtils as strings.
        publicKey = java.util.Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        privateKey = java.util.Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
    }

    @Test
    public void publicAndPrivateKeysReverseEachOtherOverSeveralBlocks() throws Exception {
        String byPublic = PwrRSAUtils.encryptByPublicKey(LONG_TEXT, publicKey);
        assertNotEquals(LONG_TEXT, byPublic);
        // 3 * 128 = 384 bytes of decoded output means the text was encrypted as three separate
        // blocks.
        assertEquals(3 * 128, Base64.decode(byPublic, Base64.DEFAULT).length);
        assertEquals(LONG_TEXT, PwrRSAUtils.decryptByPrivateKey(byPublic, privateKey));

        // The reverse direction, with the private key encrypting and the public key decrypting,
        // also round-trips.
        String byPrivate = PwrRSAUtils.encryptByPrivateKey("13800000000", privateKey);
        assertEquals("13800000000", PwrRSAUtils.decryptByPublicKey(byPrivate, publicKey));
    }

    @Test
    public void blankInputGivesEmptyAndBlankKeyOrBadDataGivesTheInputBack() throws Exception {
        // Blank, null or empty input always gives an empty string, whatever the key.
        assertEquals("", PwrRSAUtils.encryptByPublicKey(" ", publicKey));
        assertEquals("", PwrRSAUtils.decryptByPublicKey(null, publicKey));
        assertEquals("", PwrRSAUtils.decryptByPrivateKey("", privateKey));
        // A blank or null key returns the input unchanged, for both encryption and decryption.
        assertEquals("plain", PwrRSAUtils.encryptByPublicKey("plain", ""));
        assertEquals("plain", PwrRSAUtils.encryptByPrivateKey("plain", null));
        assertEquals("cipher", PwrRSAUtils.decryptByPublicKey("cipher", ""));
        assertEquals("cipher", PwrRSAUtils.decryptByPrivateKey("cipher", " "));
        // Valid Base64 that is not ciphertext for this key comes back unchanged instead of raising
        // an error.
        assertEquals("bm90IGNpcGhlcg==", PwrRSAUtils.decryptByPublicKey("bm90IGNpcGhlcg==", publicKey));
    }

    @Test
    public void encryptionWithAKeyThatIsNoKeyGivesNullInsteadOfThePlainText() {
        // A key string that cannot be parsed as a key makes encryption return null rather than the
        // plain text.
        assertNull(PwrRSAUtils.encryptByPublicKey("13800000000", "bm90IGEga2V5"));
        assertNull(PwrRSAUtils.encryptByPrivateKey("13800000000", "bm90IGEga2V5"));
    }
}
