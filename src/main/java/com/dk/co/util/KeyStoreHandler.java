package com.dk.co.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for loading and handling the {@link java.security.KeyStore}.
 *
 */
public final class KeyStoreHandler {

    /**
     * The {@link Log} for this class.
     */
    private static final Log LOGGER = LogFactory.getLog(KeyStoreHandler.class);

    /**
     * Load the {@link java.security.KeyStore} from a given file.
     *
     * @param fileName The file name of the key store file, searched for in the classpath.
     * @param keyStorePassword The {@link KeyStore} password.
     * @param keyStoreType The type of the {@link KeyStore} to be loaded.
     * @return A correctly initialized {@link KeyStore} instance or null if
     *         something went wrong while loading the {@link KeyStore}.
     */
    public static KeyStore getKeyStore(final String fileName, final String keyStorePassword, final String keyStoreType) {

        // The guard skips building the string when debug is off; the password is always logged as
        // ****.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new StringBuilder().append("loadKeyStore(").append(fileName).append(",").append("****").append(",")
                    .append(keyStoreType).append(")").toString());
        }

        KeyStore keyStore = null;
        try {
            // Not closed here: the InputStream overload closes it.
            final InputStream keyStoreInputStream = new FileInputStream(FileHandler.findFile(fileName));
            keyStore = KeyStoreHandler.getKeyStore(keyStoreInputStream, keyStorePassword, keyStoreType);
        } catch (FileNotFoundException e) {
            // A missing file yields null, the same as every other load failure.
            LOGGER.error("KeyStore file not found", e);
        }

        return keyStore;

    }

    /**
     * Load the {@link KeyStore} from a resource of the servlet context.
     *
     * @param servletContext The servlet context used to find the resource.
     * @param ressourceName The resource name of the {@link KeyStore} file.
     * @param keyStorePassword The {@link KeyStore} password.
     * @param keyStoreType The type of the {@link KeyStore} to be loaded.
     * @return A correctly initialized {@link KeyStore} instance or null if
     *         something went wrong while loading the {@link KeyStore}.
     */
    public static KeyStore getKeyStore(final ServletContext servletContext, final String ressourceName, final String keyStorePassword,
            final String keyStoreType) {

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new StringBuilder().append("loadKeyStore(").append(servletContext).append(',').append(ressourceName)
                    .append(',').append("****").append(',').append(keyStoreType).append(')').toString());
        }

        final InputStream keyStoreInputStream = servletContext.getResourceAsStream(ressourceName);
        // Checked first because KeyStore.load with a null stream creates an empty key store
        // instead of failing.
        if (keyStoreInputStream == null) {
            LOGGER.error("KeyStore resource not found: " + ressourceName);
            return null;
        }

        return KeyStoreHandler.getKeyStore(keyStoreInputStream, keyStorePassword, keyStoreType);
    }

    /**
     * Load the {@link java.security.KeyStore} from an {@link java.io.InputStream}.
     *
     * @param keyStoreInputStream
     * <br>The {@link InputStream} to the {@link KeyStore}.
     *
     * @param keyStorePassword
     * <br>The {@link KeyStore} password.
     *
     * @param keyStoreType
     * <br>The type of the {@link KeyStore} to be loaded.
     *
     * @return
     * <br>A correctly initialized {@link KeyStore} instance or null if
     *         something went wrong while loading the {@link KeyStore}.
     */
    public static KeyStore getKeyStore(final InputStream keyStoreInputStream, final String keyStorePassword, final String keyStoreType) {
        
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new StringBuilder().append("loadKeyStore(").append(keyStoreInputStream).append(",").append("****")
                    .append(",").append(keyStoreType).append(")").toString());
        }

        // Stays null unless load succeeds, so every caught failure returns null, never a partly
        // loaded store.
        KeyStore keyStore = null;
        try {
            final KeyStore loadedKeyStore = KeyStore.getInstance(keyStoreType);
            // A null password throws NullPointerException before loading; it is not caught, but
            // finally still closes the stream.
            loadedKeyStore.load(keyStoreInputStream, keyStorePassword.toCharArray());
            keyStore = loadedKeyStore;
        } catch (KeyStoreException e) {
            LOGGER.error("KeyStore not loaded", e);
        } catch (IOException e) {
            LOGGER.error("KeyStore not loaded", e);
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error("KeyStore not loaded", e);
        } catch (CertificateException e) {
            LOGGER.error("KeyStore not loaded", e);
        }finally{
            // The stream is closed whether loading succeeded or not; a failing close is ignored.
            try {
                if (keyStoreInputStream != null)
                    keyStoreInputStream.close();
            } catch (IOException e) {
            }
        }

        return keyStore;
    }
}
