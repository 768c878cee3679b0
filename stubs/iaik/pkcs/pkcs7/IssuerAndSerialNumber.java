/*
 * Stand-in for IAIK-JCE's iaik.pkcs.pkcs7.IssuerAndSerialNumber, which no registry serves: names a
 * certificate by its issuer and serial number.
 */
package iaik.pkcs.pkcs7;

import iaik.asn1.structures.Name;
import iaik.x509.X509Certificate;

import java.math.BigInteger;

import org.bouncycastle.asn1.x500.X500Name;

/**
 * The issuer and serial number of a certificate.
 */
public class IssuerAndSerialNumber {

    private final Name issuer;

    private final BigInteger serialNumber;

    /** The certificate named, or null when the name was read from a message. */
    final X509Certificate certificate;

    /**
     * @param certificate The certificate to name.
     */
    public IssuerAndSerialNumber(final X509Certificate certificate) {
        this(certificate.getIssuer(), certificate.getSerialNumber(), certificate);
    }

    IssuerAndSerialNumber(final X500Name issuer, final BigInteger serialNumber, final X509Certificate certificate) {
        this.issuer = new Name(issuer);
        this.serialNumber = serialNumber;
        this.certificate = certificate;
    }

    /**
     * @return The issuer of the certificate.
     */
    public Name getIssuer() {
        return issuer;
    }

    /**
     * @return The serial number of the certificate.
     */
    public BigInteger getSerialNumber() {
        return serialNumber;
    }

    /**
     * @return The issuer and the serial number, as text.
     */
    @Override
    public String toString() {
        return "issuer: " + issuer.getName() + ", serial number: " + serialNumber;
    }
}
