// Stands in for Umeng share's SnsPlatform (com.umeng.socialize): an entry of the share board.
package com.umeng.socialize.shareboard;

/** One platform shown on the share board. */
public class SnsPlatform {
}
