/*
 * Decrypts password-protected text of the form salt]iv]ciphertext, each part Base64 without line
 * wraps. decrypt splits and decodes the three parts and has deriveKey turn the password and salt
 * into an AES key with PBKDF2. It then runs AES in CBC mode with PKCS5 padding and reads the plain
 * bytes as UTF-8.
 */
package com.dalvomex.baate;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

    private static final SecureRandom random = new SecureRandom();

    public static String decrypt(String password, String encrypted) {
        // Any part count other than three is rejected before decoding, e.g. text with one "]"
        // gives two parts.
        String[] components = encrypted.split("]");
        if (components.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }

        byte[] salt = Base64.decode(components[0], Base64.NO_WRAP);
        byte[] iv = Base64.decode(components[1], Base64.NO_WRAP);
        byte[] cipherBytes = Base64.decode(components[2], Base64.NO_WRAP);

        SecretKey key = deriveKey(password, salt);

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));

            byte[] plain = cipher.doFinal(cipherBytes);
            return new String(plain, "UTF-8");
        } catch (GeneralSecurityException e) {
            // Checked failures are rethrown unchecked, so callers need no throws clause and see a
            // RuntimeException instead.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static SecretKey deriveKey(String password, byte[] salt) {
        try {
            // 1000 PBKDF2 rounds with a 256-bit output give a 32-byte key, so the cipher runs as
            // AES-256.
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
