/*
 * Reads and writes the private SharedPreferences file "fhb"; each save commits at once, and
 * getPreference returns a fresh map of both values.
 */
package com.raldania.fahuobao.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The values the app keeps on the phone: the user's phone number and the bound account.
 */
public class Preference {
	private SharedPreferences preferences;

	public Preference(Context context) {
		preferences = context.getSharedPreferences("fhb", Context.MODE_PRIVATE);
	}

	public Map<String, String> getPreference() {
		// Missing values read as "", never null, so callers test for the empty string.
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", preferences.getString("phone", ""));
		// "accont" is the key both here and in saveaccount; changing only one of the two spellings
		// loses the saved account.
		map.put("accont", preferences.getString("accont", ""));
		return map;
	}

	public void savephone(String phone) {
		preferences.edit().putString("phone", phone).commit();
	}

	public void saveaccount(String account) {
		preferences.edit().putString("accont", account).commit();
	}
}
