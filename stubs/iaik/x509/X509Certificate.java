/*
 * Stand-in for IAIK-JCE's iaik.x509.X509Certificate, which no registry serves: an X.509 certificate,
 * held as a Bouncy Castle X509CertificateHolder.
 */
package iaik.x509;

import java.io.IOException;

import org.bouncycastle.cert.X509CertificateHolder;

/**
 * An X.509 certificate.
 */
public class X509Certificate extends X509CertificateHolder {

    private static final long serialVersionUID = 1L;

    /**
     * @param encoded The DER encoding of the certificate.
     * @throws IOException Thrown if the bytes hold no certificate.
     */
    public X509Certificate(final byte[] encoded) throws IOException {
        super(encoded);
    }
}
