// Stands in for Lelink's EasyCastBean (com.hpplay.sdk.source): what is pushed to the TV.
package com.hpplay.sdk.source.easycast.bean;

/** The media pushed to a TV. */
public class EasyCastBean {
    public String url;
}
