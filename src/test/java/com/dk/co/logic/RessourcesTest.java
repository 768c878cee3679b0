/*
 * Checks that Ressources serves the key and certificate stored under the alias miban, by loading
 * the embedded PKCS#12 bytes directly and comparing the entries.
 */
package com.dk.co.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.KeyStore;

import org.junit.Test;

public class RessourcesTest {

    @Test
    public void embeddedKeyStoreHoldsKeyAndCertificateUnderMiban() throws Exception {
        final KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(ColumbineKeyStorePkcs12.getBytesInputStream(), "KEYSTORE_PASSWORD".toCharArray());
        assertTrue(Ressources.getKeyStore().isKeyEntry("miban"));
        assertEquals(keyStore.getKey("miban", "KEYSTORE_PASSWORD".toCharArray()), Ressources.getPrivateKey());
        assertEquals(keyStore.getCertificate("miban"), Ressources.getX509Certificate());
    }
}
