/*
 * Checks that SecurePreferences reads back what it stores and returns null for a missing entry or
 * for a reader with another key. Neither the name nor the value appears in the SharedPreferences
 * file. With false as the last argument, the entry is found under its plain name but its stored
 * value still does not show the 7.
 */
package com.fenrezo.helidroid_battle_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {

	@Test
	public void storesEncryptedAndReadsBack() {
		Context context = RuntimeEnvironment.getApplication();
		SecurePreferences prefs = new SecurePreferences(context, "HelidroidBattle", "key one", true);
		prefs.put("score", "4200");
		assertEquals("4200", prefs.getString("score"));
		assertNull(prefs.getString("round"));

		String file = context.getSharedPreferences("HelidroidBattle", 0).getAll().toString();
		assertFalse(file.contains("score"));
		assertFalse(file.contains("4200"));
		assertNull(new SecurePreferences(context, "HelidroidBattle", "key two", true).getString("score"));

		SecurePreferences plainKeys = new SecurePreferences(context, "Other", "key one", false);
		plainKeys.put("star", "7");
		assertEquals("7", plainKeys.getString("star"));
		assertFalse(context.getSharedPreferences("Other", 0).getString("star", "").contains("7"));
	}
}
