/*
 * Hashes a password with a fresh random 16-byte salt using PBKDF2-HMAC-SHA1 (10000 rounds, 256-bit
 * key). It checks a typed password against a stored value by rehashing it with the salt taken from
 * that value.
 */
package com.yi.sport.shop.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Passwords in the local user store are kept as "salt:hash", a salted PBKDF2 hash in Base64.
 */
public class PasswordUtil {

    public static String hash(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /**
     * Splits at the first colon: the part before it is the Base64 salt and the part after it is
     * the expected hash. A null stored value throws at indexOf.
     */
    public static boolean matches(String password, String stored) {
        int colon = stored.indexOf(':');
        // Accounts stored before hashing hold the plain password.
        if (colon < 0) {
            return stored.equals(password);
        }
        byte[] salt = Base64.decode(stored.substring(0, colon), Base64.NO_WRAP);
        // isEqual compares the full arrays, so a stored hash of a different length simply fails to
        // match.
        return MessageDigest.isEqual(pbkdf2(password, salt), Base64.decode(stored.substring(colon + 1), Base64.NO_WRAP));
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
