/*
 * Holds two path strings that both start out as the same marker value.
 */
package com.syvenia.cube3dphotowallpaper.text;

public class SelectionBean {
    
    public String orgPath = "#IMG#";
    public String textPath = "#IMG#";

}
