/*
 * Wraps a private SharedPreferences file so that each value, and each key when encryptKeys is set,
 * is stored as Base64 of AES/CBC ciphertext. The AES key is the SHA-256 digest of secureKey and
 * the IV is its first 16 bytes, so the same text always gives the same ciphertext. That is what
 * lets toKey find an entry again by encrypting the plain key.
 */
package com.fenrezo.helidroid_battle_pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

//****************************************************************************
// Preferences chiffrees : valeurs (et cles si demande) en AES sous une cle
// derivee de secureKey
//****************************************************************************
public class SecurePreferences {

	private final SharedPreferences preferences;
	private final boolean encryptKeys;
	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	public SecurePreferences(Context context, String preferenceName,
			String secureKey, boolean encryptKeys) {
		this.preferences = context.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		this.encryptKeys = encryptKeys;
		try {
			// The 32-byte digest gives an AES-256 key.
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(
					secureKey.getBytes("UTF-8"));
			key = new SecretKeySpec(hash, "AES");
			iv = new IvParameterSpec(Arrays.copyOf(hash, 16));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void put(String key, String value) {
		// commit writes synchronously before returning.
		preferences.edit().putString(toKey(key), encrypt(value)).commit();
	}

	public String getString(String key) {
		String value = preferences.getString(toKey(key), null);
		// A missing key gives null without any decryption attempt.
		return value == null ? null : decrypt(value);
	}

	private String toKey(String key) {
		return encryptKeys ? encrypt(key) : key;
	}

	private String encrypt(String value) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE)
					.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String decrypt(String value) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(
					Base64.decode(value, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			// Any failure, such as text not written by this class or written under another
			// secureKey, comes back as null, the same as a missing entry.
			return null;
		}
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, key, iv);
		return cipher;
	}
}
