// Stands in for cdnbye's P2pEngine (P2P streaming); no peers here, so streams play straight from their source.
package com.cdnbye.sdk;

/** P2P streaming engine. */
public class P2pEngine {
    private static final P2pEngine INSTANCE = new P2pEngine();

    public static P2pEngine getInstance() {
        return INSTANCE;
    }

    /** The URL the player should open: without peers, the source URL itself. */
    public String parseStreamUrl(String url) {
        return url;
    }
}
