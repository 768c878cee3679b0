/*
 * Tests the three ways KeyStoreHandler loads a keystore: by a classpath file name, from a stream,
 * and from a servlet context resource. In each case a missing file or a wrong password gives null
 * rather than an exception.
 */
package com.dk.co.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dk.co.logic.ColumbineKeyStorePkcs12;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.servlet.ServletContext;

import org.junit.Test;

public class KeyStoreHandlerTest {

    @Test
    public void loadsAKeyStoreFileFromTheClasspath() throws Exception {
        // The test-classes directory is found from this class's code source. Writing the embedded
        // keystore bytes there puts the file on the classpath for the lookup by name.
        final File testClasses = new File(KeyStoreHandlerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Files.write(new File(testClasses, "miban-test.p12").toPath(), ColumbineKeyStorePkcs12.bytes);
        assertTrue(KeyStoreHandler.getKeyStore("miban-test.p12", "KEYSTORE_PASSWORD", "PKCS12").isKeyEntry("miban"));
        assertNull(KeyStoreHandler.getKeyStore("not-in-the-classpath.p12", "KEYSTORE_PASSWORD", "PKCS12"));
    }

    @Test
    public void wrongPasswordGivesNull() {
        assertNull(KeyStoreHandler.getKeyStore(ColumbineKeyStorePkcs12.getBytesInputStream(), "wrong", "PKCS12"));
    }

    @Test
    public void loadsTheResourceOfAServletContext() throws Exception {
        // A dynamic proxy implements ServletContext. getResourceAsStream for this one path gives
        // the keystore bytes; any other call or path gives null, which the missing-path check
        // relies on.
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ServletContext.class}, (proxy, method, arguments) ->
                        "getResourceAsStream".equals(method.getName()) && "/WEB-INF/miban.p12".equals(arguments[0])
                                ? ColumbineKeyStorePkcs12.getBytesInputStream() : null);
        assertTrue(KeyStoreHandler.getKeyStore(context, "/WEB-INF/miban.p12", "KEYSTORE_PASSWORD", "PKCS12").isKeyEntry("miban"));
        assertNull(KeyStoreHandler.getKeyStore(context, "/WEB-INF/missing.p12", "KEYSTORE_PASSWORD", "PKCS12"));
    }
}
