// Stands in for AgentWeb's DefaultWebClient (com.just.agentweb).
package com.just.agentweb;

/** Holds how links to other apps are handled. */
public class DefaultWebClient {
    /** Other apps are never opened here. */
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
