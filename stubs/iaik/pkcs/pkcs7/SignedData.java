/*
 * Stand-in for IAIK-JCE's iaik.pkcs.pkcs7.SignedData, which no registry serves: PKCS#7 signed data,
 * made, read and verified with Bouncy Castle's CMS.
 */
package iaik.pkcs.pkcs7;

import iaik.pkcs.PKCSException;
import iaik.x509.X509Certificate;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.util.CollectionStore;

/**
 * Signed data: the content, the certificates and the signers.
 */
public class SignedData {

    /** The mode in which the content is included in the message. */
    public static final int IMPLICIT = 1;

    private final byte[] content;

    private final int mode;

    private X509Certificate[] certificates = new X509Certificate[0];

    private final List<SignerInfo> signerInfos = new ArrayList<>();

    private final List<SignerInfoGenerator> signerInfoGenerators = new ArrayList<>();

    /** The message that this was read from, or null when it is made here. */
    private final CMSSignedData signedData;

    /**
     * @param content The content to sign.
     * @param mode {@link #IMPLICIT} to include the content in the message.
     */
    public SignedData(final byte[] content, final int mode) {
        this.content = content;
        this.mode = mode;
        this.signedData = null;
    }

    SignedData(final CMSSignedData signedData) {
        this.content = signedData.isDetachedSignature() ? null : (byte[]) signedData.getSignedContent().getContent();
        this.mode = signedData.isDetachedSignature() ? 0 : IMPLICIT;
        this.signedData = signedData;
        for (SignerInformation signer : signedData.getSignerInfos().getSigners()) {
            signerInfos.add(new SignerInfo(new IssuerAndSerialNumber(signer.getSID().getIssuer(),
                    signer.getSID().getSerialNumber(), null), null, null));
        }
    }

    /**
     * @param certificates The certificates to include in the message.
     */
    public void setCertificates(final X509Certificate[] certificates) {
        this.certificates = certificates;
    }

    /**
     * @param signerInfo A signer to add.
     * @throws NoSuchAlgorithmException Thrown if the signer's digest and key make no known signature algorithm.
     */
    public void addSignerInfo(final SignerInfo signerInfo) throws NoSuchAlgorithmException {
        signerInfoGenerators.add(signerInfo.toGenerator());
        signerInfos.add(signerInfo);
    }

    /**
     * @return The signers.
     */
    public SignerInfo[] getSignerInfos() {
        return signerInfos.toArray(new SignerInfo[0]);
    }

    /**
     * @return The content, or null if the message does not include it.
     */
    public byte[] getContent() {
        return content;
    }

    /**
     * Verifies the signature of the signer that the certificate names, in a message that was read.
     *
     * @param certificate The signer's certificate.
     * @throws SignatureException Thrown if no signer matches the certificate or the signature does not hold.
     */
    public void verify(final X509Certificate certificate) throws SignatureException {
        try {
            for (SignerInformation signer : signedData.getSignerInfos().getSigners()) {
                if (signer.getSID().match(certificate)
                        && signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate))) {
                    return;
                }
            }
        } catch (CMSException | OperatorCreationException | CertificateException e) {
            throw new SignatureException(e.getMessage(), e);
        }
        throw new SignatureException("No valid signature by " + new IssuerAndSerialNumber(certificate));
    }

    /**
     * @return The DER encoding of a ContentInfo that holds this signed data, signed by each signer.
     * @throws PKCSException Thrown if the message can't be made.
     */
    byte[] getEncoded() throws PKCSException {
        try {
            final CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addCertificates(new CollectionStore<>(Arrays.asList(certificates)));
            for (SignerInfoGenerator signerInfoGenerator : signerInfoGenerators) {
                generator.addSignerInfoGenerator(signerInfoGenerator);
            }
            return generator.generate(new CMSProcessableByteArray(content), mode == IMPLICIT).getEncoded(ASN1Encoding.DER);
        } catch (CMSException | IOException e) {
            throw new PKCSException(e.getMessage());
        }
    }
}
