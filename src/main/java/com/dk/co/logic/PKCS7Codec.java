package com.dk.co.logic;

import iaik.asn1.ASN1Object;
import iaik.asn1.ObjectID;
import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Attribute;
import iaik.asn1.structures.ChoiceOfTime;
import iaik.pkcs.PKCSException;
import iaik.pkcs.PKCSParsingException;
import iaik.pkcs.pkcs7.ContentInfo;
import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.SignedData;
import iaik.pkcs.pkcs7.SignerInfo;
import iaik.security.provider.IAIK;
import iaik.utils.Base64Exception;
import iaik.utils.RFC2253NameParserException;
import iaik.utils.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class takes a {@link String} and encodes it as a Base64 encoded,
 * signed-only PKCS7 message. Further it is possible to extract
 * the message again from the signed-only PKCS7 message and verify the
 * signature if a certificate is provided.
 */
public final class PKCS7Codec {

    /**
     * The {@link Log} for this class.
     */
    private static final Log LOGGER = LogFactory.getLog(PKCS7Codec.class);

    /**
     * Create an PKCS7 message that includes the specified message, signed with
     * the given certificate and private key. No encryption takes
     * place.
     * 
     * @param message The {@link String} to be encoded as a signed-only PKCS7 message.
     * @param privateKey The private key used for signing.
     * @param certificate The certificate of the signer.
     * @return The Base64 encoded {@link String}.
     * @throws CodecException Thrown if the attempt to encode the message failed.
     */
    public static String encode(final String message, final PrivateKey privateKey, final X509Certificate certificate) throws CodecException {
        
        // The message is stored as ISO-8859-1 bytes, the same charset decode() reads it back with;
        // characters outside Latin-1 become '?'.
        try {
            // Calling this every time is harmless: Security.addProvider returns -1 and changes
            // nothing when a provider of that name is already installed.
            Security.addProvider(new IAIK());

            // IAIK's SignedData and SignerInfo take IAIK certificate types, so the JDK certificate
            // is converted first.
            iaik.x509.X509Certificate iaikCertificate = Util.convertCertificateChain( new X509Certificate[]{certificate})[0];
         
            // The signer is identified by issuer name and serial number; decode() reads these same
            // two values back from the SignerInfo.
            IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber(iaikCertificate);
            
	        System.out.println("Issuer for encoding='"+issuerAndSerialNumber.getIssuer().getName()+"'");
	        System.out.println("SerialNumber for encoding='"+issuerAndSerialNumber.getSerialNumber().toString()+"'");
         
            // implicit: the content is included in the signed data
            SignedData signedData = new SignedData(message.getBytes(StandardCharsets.ISO_8859_1), SignedData.IMPLICIT);
            // Embedding the signer certificate lets a receiver see who signed without already
            // holding that certificate.
            signedData.setCertificates(new iaik.x509.X509Certificate[]{iaikCertificate});
            // SHA digest; the private key must belong to this certificate, or verifying the result
            // with it fails.
            SignerInfo signerInfo = new SignerInfo(issuerAndSerialNumber, AlgorithmID.sha, privateKey);
            // With authenticated attributes present, the signature covers these attributes:
            // content type data and the signing time taken at encoding.
            Attribute[] attributes = new Attribute[2];
            attributes[0] = new Attribute(ObjectID.contentType, new ASN1Object[]{ObjectID.pkcs7_data});
            attributes[1] = new Attribute(ObjectID.signingTime, new ASN1Object[]{new ChoiceOfTime().toASN1Object()});
            signerInfo.setAuthenticatedAttributes(attributes);
            signedData.addSignerInfo(signerInfo);

            ContentInfo contentInfo = new ContentInfo(signedData);
            // DER bytes of the whole ContentInfo; decode() parses exactly this form after Base64
            // decoding.
            byte[] derEncoded = contentInfo.toByteArray();
            
            // Base64 output is plain ASCII, so the platform default charset does not alter it.
            return new String(Util.Base64Encode(derEncoded));

        } catch (CertificateException e) {
            // Only these checked exceptions become CodecException; unchecked ones, such as from a
            // null message, propagate unchanged.
            LOGGER.error("Encode failed", e);
            throw new CodecException("encode() failed", e);
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error("Encode failed", e);
            throw new CodecException("encode() failed", e);
        } catch (PKCSException e) {
            LOGGER.error("Encode failed", e);
            throw new CodecException("encode() failed", e);
        }

    }

    /**
     * Represents the data from the PKCS7 object but broken out into,
     * <ul>
     * <li>The contents of the message.</li>
     * <li>The Issuer name or <code>null</code> if not signed.</li>
     * <li>The Serialnumber or <code>null</code> if not signed.</li>
     * </ul>
     */
    public static class DecodedMessage {
        /**
         * Immutable; issuer and serial come from the last SignerInfo, or are null when the
         * SignedData has none.
         */
        private final String message;
        private final String certificateIssuerName;
        private final String certificateSerialNumber;

        /**
         * Construct a new DecodedMessage object.
         * 
         * @param message
         *            The contents of the message.
         * @param certificateIssuerName
         *            The Issuer name or <code>null</code> if not signed.
         * @param certificateSerialNumber
         *            The serialnumber or <code>null</code> if not signed.
         */
        DecodedMessage(final String message, final String certificateIssuerName, final String certificateSerialNumber) {
            this.message = message;
            this.certificateIssuerName = certificateIssuerName;
            this.certificateSerialNumber = certificateSerialNumber;
        }

        /**
         * @return the contents of the message.
         */
        public String getMessage() {
            return message;
        }

        /**
         * @return the Issuer name or <code>null</code> if not signed.
         */
        public String getCertificateIssuerName() {
            return certificateIssuerName;
        }

        /**
         * @return the serialnumber or <code>null</code> if not signed.
         */
        public String getCertificateSerialNumber() {
            return certificateSerialNumber;
        }

    }

    /**
     * Decode a signed-only PKCS7 message without verifying the signature. Use
     * {@link #decode(String, X509Certificate)} to specify the signer
     * certificate and verify the signature.
     * 
     * @param pkcs7Message
     *            The {@link String} to be decoded.
     * @return The contents of the message as well as information about the
     *         signer, if a signature was present and could be
     *         <ul>
     *         <li>parsed.</li>
     *         <li><code>null</code> if not signed.</li>
     *         </ul>
     * @throws CodecException
     *             Thrown if the attempt to decode the message failed.
     */
    public static DecodedMessage decode(final String pkcs7Message) throws CodecException {
        // The returned content is not authenticated; any well-formed SignedData is accepted.
        return _decode(pkcs7Message, false, null);
    }

    /**
     * Decode and verify a signed-only PKCS7 message. Use
     * {@link #decode(String)} to decode and not verify a signed-only PKCS7
     * message. The certificate is used to verify the signature.
     * 
     * @param pkcs7Message
     *            The {@link String} to be decoded.
     * @param x509Certificate
     *            The {@link X509Certificate} to be used to verify the signature.
     * @return The contents of the message as well as information about the
     *         signer, if a signature was present and could be
     *         <ul>
     *         <li>parsed and</li>
     *         <li>verified.</li>
     *         <li><code>null</code> if not signed.</li>
     *         </ul>
     * @throws CodecException
     *             Thrown if the attempt to decode the message failed. The cause
     *             maybe
     *             <ul>
     *             <li>Not signed - not a PKCS7 message.</li>
     *             <li>Not signed using the specified certificate.</li>
     *             <li>The signature cannot be verified.</li>
     *             </ul>
     */
    public static DecodedMessage decode(final String pkcs7Message, final X509Certificate x509Certificate) throws CodecException {
        return _decode(pkcs7Message, true, x509Certificate);
    }

    /**
     * Internal method used for decoding a signed-only PKCS7 message. This
     * method is called by the two public methods.
     * 
     * @param pkcs7Message The {@link String} to be decoded.
     * @param doVerify If <code>true</code> then the signature is checked
     *            against the given certificate. If
     *            <code>false</code> then the signature is not checked.
     * @param x509Certificate The {@link X509Certificate} to be used to verify
     *            the signature.
     * @return The contents of the message as well as information about the
     *         signer, if a signature was present and could be parsed.
     * @throws CodecException Thrown if the attempt to decode the message failed.
     *             Any of the following could be the case.
     * 
     *             <ul>
     *             <li>Not a valid Base64 encoded PKCS7 message.</li>
     *             <li>The Signature cannot be verified - ONLY if doVerify is true.</li>
     *             </ul>
     */
    private static DecodedMessage _decode(final String pkcs7Message, final boolean doVerify, final X509Certificate x509Certificate)
            throws CodecException {
        try {

            // Stay null when the SignedData carries no SignerInfo.
            String issuerName = null;
            String serialNumber = null;

            // Use ISO-8859-1 as the encoding of the IAIK utilities
            Util.setEncoding("ISO-8859-1");

            // decode the message from Base64
            byte[] derEncoded = Util.Base64Decode(pkcs7Message.getBytes("ISO-8859-1"));

            // Extract the bytes into a PKCS#7 ContentInfo object.
            ContentInfo contentInfo = new ContentInfo(new ByteArrayInputStream(derEncoded));
            // Extract the SignedData from the contentInfo
            SignedData signedData = (SignedData) contentInfo.getContent();
            // Extract SignerInfo
            SignerInfo signerInfos[] = signedData.getSignerInfos();
            // With several signers each pass overwrites the values, so the last SignerInfo wins.
            for (int i = 0; i < signerInfos.length; i++) {
                IssuerAndSerialNumber issuerAndSerialNumber = signerInfos[i].getIssuerAndSerialNumber();
                System.out.println("IssuerAndSerialNumber="+issuerAndSerialNumber.toString());
                issuerName=issuerAndSerialNumber.getIssuer().getName();
                System.out.println("Issuer name="+issuerName);
                serialNumber=issuerAndSerialNumber.getSerialNumber().toString();
                System.out.println("SerialNumber="+serialNumber);
                // An issuer that cannot be rendered as RFC 2253 is only printed, not treated as a
                // decode failure.
                try{
                System.out.println("RFC2253="+issuerAndSerialNumber.getIssuer().getRFC2253String());                
                }catch (RFC2253NameParserException e){System.out.println("Fejl" + e);}
                
            }
            // Verification runs before the content is read, so a failed check returns no message
            // at all.
            if (doVerify){
            	verify(signedData, x509Certificate);
            }
            // Content is present because encode() signs with SignedData.IMPLICIT.
            byte[] messageBytes = signedData.getContent();
            // ISO-8859-1 mirrors encode(), so Latin-1 text comes back byte for byte.
            String message = new String(messageBytes, "ISO-8859-1");
            DecodedMessage decodedMessage = new DecodedMessage(message, issuerName, serialNumber);
            
            return decodedMessage;
            
        } catch (Base64Exception e) {
            LOGGER.error("Encode failed", e);
            throw new CodecException("decode() failed", e);
        } catch (IOException e) {
            LOGGER.error("Encode failed", e);
            throw new CodecException("decode() failed", e);
        } catch (PKCSParsingException e) {
            LOGGER.error("Encode failed", e);
            throw new CodecException("decode() failed", e);
        }

    }

    /**
     * This method verifies the signature of a PKCS7 object.
     * 
     * @param signedData The signedData to be verified.
     * @param x509Certificate The X.509 certificate to use when verifying.
     * @throws CodecException Thrown if any of the following are true:
     *             <ul>
     *             <li>The signature is from another certificate.</li>
     *             <li>The signature cannot be verified for some reason.</li>
     *             </ul>
     */
    private static void verify(final SignedData signedData, final X509Certificate x509Certificate) throws CodecException {
        try {
            // The JDK certificate is converted to IAIK's type before IAIK can verify against it.
            iaik.x509.X509Certificate iaikCertificate = Util.convertCertificateChain( new X509Certificate[]{x509Certificate})[0];
            // A signer that does not match this certificate, or a signature that does not check
            // out, ends as CodecException.
            signedData.verify(iaikCertificate);
            // Return normally if the signature is valid.
        } catch (SignatureException e) {
            LOGGER.error("Encode failed", e);
            throw new CodecException("verify() failed", e);
        } catch (CertificateException e) {
            LOGGER.error("Encode failed", e);
            throw new CodecException("verify() failed", e);
        }
    }

}
