/*
 * Stand-in for com.sun.net.ssl.internal.ssl.Provider, the JSSE provider class of older JDKs that
 * JDK 17 no longer holds: a provider named SunJSSE with the algorithms of the JDK's own SunJSSE.
 */
package com.sun.net.ssl.internal.ssl;

import java.security.Security;

/**
 * The JSSE provider, handing on to the JDK's own SunJSSE provider.
 */
public final class Provider extends java.security.Provider {

    private static final long serialVersionUID = 1L;

    /**
     * Makes the provider, with the algorithms of the installed SunJSSE provider.
     */
    public Provider() {
        super("SunJSSE", System.getProperty("java.specification.version"), "The JDK's SunJSSE provider");
        putAll(Security.getProvider("SunJSSE"));
    }
}
