/*
 * Stand-in for IAIK-JCE's iaik.utils.Util, which no registry serves: certificate conversion and Base64.
 */
package iaik.utils;

import iaik.x509.X509Certificate;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.Base64;

/**
 * Helpers for certificates and Base64.
 */
public final class Util {

    private Util() {
    }

    /**
     * @param chain JDK certificates.
     * @return The same certificates, as {@link X509Certificate}s.
     * @throws CertificateException Thrown if a certificate can't be encoded or read back.
     */
    public static X509Certificate[] convertCertificateChain(final java.security.cert.X509Certificate[] chain)
            throws CertificateException {
        final X509Certificate[] converted = new X509Certificate[chain.length];
        for (int i = 0; i < chain.length; i++) {
            try {
                converted[i] = new X509Certificate(chain[i].getEncoded());
            } catch (IOException e) {
                throw new CertificateException(e);
            }
        }
        return converted;
    }

    /**
     * @param data The bytes to encode.
     * @return The Base64 encoding of the bytes.
     */
    public static byte[] Base64Encode(final byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /**
     * @param data Base64 text; line breaks are passed over.
     * @return The bytes that the text encodes.
     * @throws Base64Exception Thrown if the text is no Base64.
     */
    public static byte[] Base64Decode(final byte[] data) throws Base64Exception {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new Base64Exception(e.getMessage());
        }
    }

    /**
     * The Base64 helpers here take and give bytes, so no character encoding enters them: the
     * setting is taken and changes nothing.
     *
     * @param encoding The name of a character encoding.
     */
    public static void setEncoding(final String encoding) {
    }
}
