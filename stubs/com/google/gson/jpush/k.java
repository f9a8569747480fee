/*
 * Stand-in for the Gson copy bundled in the JPush push SDK (com.google.gson.jpush.k):
 * hands the work on to the real Gson.
 */
package com.google.gson.jpush;

import com.google.gson.Gson;

public final class k {
	private final Gson gson;

	k(Gson gson) {
		this.gson = gson;
	}

	/** Reads the JSON text into the given class (fromJson). */
	public <T> T a(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
