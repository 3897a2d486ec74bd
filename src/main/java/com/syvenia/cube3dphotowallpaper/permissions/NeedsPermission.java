/*
 * Method annotation holding an array of permission strings, kept in class files but not visible to
 * runtime reflection.
 */
package com.syvenia.cube3dphotowallpaper.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NeedsPermission {
    String[] value();
}
