/*
 * Stand-in for the builder of the Gson copy bundled in the JPush push SDK (com.google.gson.jpush.r):
 * hands the work on to the real Gson's GsonBuilder.
 */
package com.google.gson.jpush;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

public final class r {
	private final GsonBuilder builder = new GsonBuilder();

	/** Keeps only the fields marked with {@link com.google.gson.jpush.annotations.a}. */
	public r a() {
		builder.setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes f) {
				return f.getAnnotation(com.google.gson.jpush.annotations.a.class) == null;
			}

			@Override
			public boolean shouldSkipClass(Class<?> clazz) {
				return false;
			}
		});
		return this;
	}

	public k b() {
		return new k(builder.create());
	}
}
