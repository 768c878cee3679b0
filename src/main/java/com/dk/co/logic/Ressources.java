package com.dk.co.logic;

import com.dk.co.util.KeyStoreHandler;
import com.sun.net.ssl.internal.ssl.Provider;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This class implements the handling of the resources ( certificate and key )
 * needed for signing messages. The resources are loaded once and cached.
 * </p>
 * <p>
 * Three methods are intended to be used from clients:
 *
 * <ul>
 * <li><b>getX509Certificate</b> : returns the client's certificate</li>
 * <li><b>getPrivateKey</b> : returns the client's private key</li>
 * <li><b>getKeyStore</b> : returns the keystore which contains the client's key
 * and certificate</li>
 * </ul>
 * </p>
 */
public class Ressources {

    /**
     * The {@link Log} for this class.
     */
    private static final Log LOGGER = LogFactory.getLog(Ressources.class);

    /**
     * The {@link KeyStore} loaded from the embedded PKCS12 key store.
     */
    private static KeyStore keyStore = null;

    /**
     * The {@link PrivateKey} retrieved from the {@link #keyStore} and used for
     * use in the PKCS7Codec class.
     */
    private static PrivateKey privateKey = null;

    /**
     * Static access only.
     */
    private Ressources() {
    };

    
    /*
     * Return the private key
     */
    
    public static PrivateKey getPrivateKey() {

        // Cached only once found: a failed lookup leaves it null, so the next call tries again.
        if (privateKey == null) {
            try {
                // retrieve the private key from the keystore
                privateKey = (PrivateKey) getKeyStore().getKey("miban", "KEYSTORE_PASSWORD".toCharArray());

            } catch (UnrecoverableKeyException e) {
                LOGGER.error("Kunne ikke finde n\u00f8gle miban", e);
            } catch (NoSuchAlgorithmException e) {
                LOGGER.error("Kunne ikke finde n\u00f8gle miban", e);
            } catch (KeyStoreException e) {
                LOGGER.error("Kunne ikke finde n\u00f8gle miban", e);
            }
        }

        return privateKey;
    }
    /*
     * Return the certificate
     */

    public static X509Certificate getX509Certificate() {

        // Not cached; each call reads the certificate from the key store again.
        X509Certificate x509Certificate = null;

        try {
            // get the certificate
            x509Certificate = (X509Certificate) getKeyStore().getCertificate("miban");
            System.out.println(x509Certificate.getPublicKey().getFormat());
            System.out.println(x509Certificate);
            
            try {
                System.out.println(x509Certificate.getEncoded());
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (KeyStoreException e) {
            LOGGER.error("Kunne ikke finde certifikat miban", e);
        }

        return x509Certificate;
    }
    
    /*
     * Return the key store
     */

    public static KeyStore getKeyStore() {

        // A key store that fails to load comes back null and is not kept, so later calls retry the
        // load.
        if (keyStore == null) {

            // Protocol handler and provider are set up before the first load; addProvider ignores
            // a provider already installed.
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");

            Security.addProvider(new Provider());

            
	        keyStore = KeyStoreHandler.getKeyStore(ColumbineKeyStorePkcs12.getBytesInputStream(), "KEYSTORE_PASSWORD", "PKCS12");
            System.out.println("keyStore --" + keyStore );
            
        }
        return keyStore;
    }

}
