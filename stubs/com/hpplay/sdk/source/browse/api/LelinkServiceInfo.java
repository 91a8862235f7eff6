// Stands in for Lelink's LelinkServiceInfo (com.hpplay.sdk.source): a found TV cast device.
package com.hpplay.sdk.source.browse.api;

/** A TV device that can receive a cast. */
public class LelinkServiceInfo {
}
