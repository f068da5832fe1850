/*
 * An empty base type with no members; ComicBean extends it.
 */
package com.xy51.libcommon.bean;

public class CommonBean {
}
