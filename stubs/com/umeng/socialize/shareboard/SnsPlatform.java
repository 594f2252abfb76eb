// Stand-in for the Umeng share SDK (com.umeng.socialize.shareboard.SnsPlatform): a platform button of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
