/*
 * Stand-in for IAIK-JCE's iaik.pkcs.pkcs7.SignerInfo, which no registry serves: one signer of a
 * SignedData, signing with Bouncy Castle.
 */
package iaik.pkcs.pkcs7;

import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Attribute;

import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.cms.CMSAttributeTableGenerator;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * A signer: who signs, with which digest and key, over which authenticated attributes.
 */
public class SignerInfo {

    private final IssuerAndSerialNumber issuerAndSerialNumber;

    private final AlgorithmID digestAlgorithm;

    private final PrivateKey privateKey;

    private Attribute[] authenticatedAttributes = new Attribute[0];

    /**
     * @param issuerAndSerialNumber The signer's certificate.
     * @param digestAlgorithm The digest algorithm.
     * @param privateKey The signer's private key.
     */
    public SignerInfo(final IssuerAndSerialNumber issuerAndSerialNumber, final AlgorithmID digestAlgorithm,
            final PrivateKey privateKey) {
        this.issuerAndSerialNumber = issuerAndSerialNumber;
        this.digestAlgorithm = digestAlgorithm;
        this.privateKey = privateKey;
    }

    /**
     * @param attributes The attributes to sign; the message digest is added to them when signing.
     */
    public void setAuthenticatedAttributes(final Attribute[] attributes) {
        this.authenticatedAttributes = attributes;
    }

    /**
     * @return The signer's issuer and serial number.
     */
    public IssuerAndSerialNumber getIssuerAndSerialNumber() {
        return issuerAndSerialNumber;
    }

    /**
     * @return What signs for this signer: the authenticated attributes with the message digest, signed
     *         with the private key.
     * @throws NoSuchAlgorithmException Thrown if the digest and the key make no known signature algorithm.
     */
    SignerInfoGenerator toGenerator() throws NoSuchAlgorithmException {
        final AttributeTable attributes = new AttributeTable(new DERSet(authenticatedAttributes));
        try {
            return new SignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                    .setSignedAttributeGenerator(parameters -> attributes.add(CMSAttributes.messageDigest,
                            new DEROctetString((byte[]) parameters.get(CMSAttributeTableGenerator.DIGEST))))
                    .build(new JcaContentSignerBuilder(digestAlgorithm.getName() + "with" + privateKey.getAlgorithm())
                            .build(privateKey), issuerAndSerialNumber.certificate);
        } catch (OperatorCreationException | IllegalArgumentException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }
    }
}
