/*
 * Stand-in for IAIK-JCE's provider iaik.security.provider.IAIK, which no registry serves: a provider
 * named IAIK that offers Bouncy Castle's algorithms.
 */
package iaik.security.provider;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * A security provider that hands on to Bouncy Castle's algorithms.
 */
public final class IAIK extends Provider {

    private static final long serialVersionUID = 1L;

    /**
     * Makes the provider, with the algorithms of Bouncy Castle's provider.
     */
    public IAIK() {
        super("IAIK", "1.0", "Bouncy Castle's algorithms under the name IAIK");
        putAll(new BouncyCastleProvider());
    }
}
