/*
 * Method annotation with a permission-string array, recorded in class files but not retained at
 * runtime.
 */
package com.syvenia.cube3dphotowallpaper.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnShowRationale {
    String[] value();
}
