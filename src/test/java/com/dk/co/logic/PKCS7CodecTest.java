/*
 * Tests the codec that signs a message into Base64 PKCS#7 signed data and reads it back. One test
 * opens the output with Bouncy Castle to check the content, the certificate, the SHA-1 digest and
 * the signed attributes. Others check that decode gives the message and the signer's name, refuses
 * text that is no message, and verifies only against the true signer and unaltered content.
 */
package com.dk.co.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

public class PKCS7CodecTest {

    /**
     * Signs with the private key and certificate from Ressources, the same pair that the checks
     * below compare against.
     */
    private static String sign(final String message) throws CodecException {
        return PKCS7Codec.encode(message, Ressources.getPrivateKey(), Ressources.getX509Certificate());
    }

    /** A self-signed certificate with the given name and serial number, and a new key. */
    private static X509Certificate certificate(final X500Name name, final BigInteger serialNumber) throws Exception {
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        final KeyPair keys = generator.generateKeyPair();
        final Date now = new Date();
        // Subject and issuer are the same name, so the certificate is self-signed; it is valid
        // from now for 86400000 ms, one day.
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, serialNumber, now,
                new Date(now.getTime() + 86400000L), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
    }

    @Test
    public void encodeSignsTheContentWithSha1AndTheAttributes() throws Exception {
        final X509Certificate certificate = Ressources.getX509Certificate();
        final CMSSignedData signedData = new CMSSignedData(Base64.getDecoder().decode(sign("Testperson")));
        assertArrayEquals("Testperson".getBytes(StandardCharsets.ISO_8859_1), (byte[]) signedData.getSignedContent().getContent());
        assertTrue(signedData.getCertificates().getMatches(null).contains(new JcaX509CertificateHolder(certificate)));
        // Only the first signer is examined, so the message must hold at least one.
        final SignerInformation signer = signedData.getSignerInfos().getSigners().iterator().next();
        assertEquals(OIWObjectIdentifiers.idSHA1.getId(), signer.getDigestAlgOID());
        assertNotNull(signer.getSignedAttributes().get(CMSAttributes.contentType));
        assertNotNull(signer.getSignedAttributes().get(CMSAttributes.signingTime));
        // The signature is checked with the embedded certificate's public key, over the signed
        // attributes that include the content's digest.
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate)));
    }

    @Test
    public void decodeGivesTheMessageAndItsSigner() throws Exception {
        final X509Certificate certificate = Ressources.getX509Certificate();
        final PKCS7Codec.DecodedMessage decoded = PKCS7Codec.decode(sign("Testperson"));
        assertEquals("Testperson", decoded.getMessage());
        // The expected issuer is written with X500Name's toString, so decode must give the name in
        // that form rather than in the JDK principal's format.
        assertEquals(X500Name.getInstance(certificate.getIssuerX500Principal().getEncoded()).toString(),
                decoded.getCertificateIssuerName());
        assertEquals(certificate.getSerialNumber().toString(), decoded.getCertificateSerialNumber());
    }

    @Test(expected = CodecException.class)
    public void decodeRefusesTextThatIsNoMessage() throws Exception {
        PKCS7Codec.decode("no PKCS#7 message");
    }

    @Test
    public void decodeVerifiesTheSignerAndTheContent() throws Exception {
        final X509Certificate signer = Ressources.getX509Certificate();
        final String message = sign("Testperson");
        assertEquals("Testperson", PKCS7Codec.decode(message, signer).getMessage());

        // The second certificate copies the signer's issuer name and serial number but has a new
        // key, so it matches the signer's identifier yet fails the signature check. The first
        // certificate matches nothing.
        final X500Name signerName = X500Name.getInstance(signer.getIssuerX500Principal().getEncoded());
        final X509Certificate[] others = {certificate(new X500Name("CN=other"), BigInteger.ONE),
                certificate(signerName, signer.getSerialNumber())};
        for (X509Certificate other : others) {
            try {
                PKCS7Codec.decode(message, other);
                fail("verified with " + other.getSubjectX500Principal());
            } catch (CodecException expected) {
            }
        }

        // ISO-8859-1 maps each byte to one char and back without loss, so only the last letter of
        // the content changes. The length stays the same, so the DER structure still parses, but
        // the digest no longer matches.
        final String altered = Base64.getEncoder().encodeToString(new String(Base64.getDecoder().decode(message),
                StandardCharsets.ISO_8859_1).replace("Testperson", "Testpersom").getBytes(StandardCharsets.ISO_8859_1));
        // Decoding without a certificate still gives the altered text, so only the two-argument
        // decode checks the signature.
        assertEquals("Testpersom", PKCS7Codec.decode(altered).getMessage());
        try {
            PKCS7Codec.decode(altered, signer);
            fail("verified altered content");
        } catch (CodecException expected) {
        }
    }
}
