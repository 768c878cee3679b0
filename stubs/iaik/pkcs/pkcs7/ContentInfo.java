/*
 * Stand-in for IAIK-JCE's iaik.pkcs.pkcs7.ContentInfo, which no registry serves: a PKCS#7 ContentInfo
 * that holds SignedData, written and read with Bouncy Castle's CMS.
 */
package iaik.pkcs.pkcs7;

import iaik.pkcs.PKCSException;
import iaik.pkcs.PKCSParsingException;

import java.io.InputStream;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;

/**
 * A ContentInfo whose content is signed data.
 */
public class ContentInfo {

    private final SignedData content;

    /**
     * @param content The signed data to hold.
     */
    public ContentInfo(final SignedData content) {
        this.content = content;
    }

    /**
     * @param input The DER encoding of a ContentInfo that holds signed data.
     * @throws PKCSParsingException Thrown if the bytes hold no such ContentInfo.
     */
    public ContentInfo(final InputStream input) throws PKCSParsingException {
        try {
            this.content = new SignedData(new CMSSignedData(input));
        } catch (CMSException e) {
            throw new PKCSParsingException("no PKCS#7 signed data: " + e.getMessage());
        }
    }

    /**
     * @return The signed data.
     */
    public SignedData getContent() {
        return content;
    }

    /**
     * @return The DER encoding, with the signed data signed by each signer.
     * @throws PKCSException Thrown if the signed data can't be made.
     */
    public byte[] toByteArray() throws PKCSException {
        return content.getEncoded();
    }
}
