/*
 * Stand-in for the field mark of the Gson copy bundled in the JPush push SDK (com.google.gson.jpush.annotations.a):
 * marks the fields r.a() keeps.
 */
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a {
}
