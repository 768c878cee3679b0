/*
 * Stand-in for IAIK-JCE's iaik.asn1.ObjectID, which no registry serves: an ASN.1 object identifier,
 * with the identifiers that the signing code names.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;

/**
 * An ASN.1 object identifier.
 */
public class ObjectID extends ASN1Object {

    /** The PKCS#9 contentType attribute. */
    public static final ObjectID contentType = new ObjectID(CMSAttributes.contentType);

    /** The PKCS#9 signingTime attribute. */
    public static final ObjectID signingTime = new ObjectID(CMSAttributes.signingTime);

    /** The PKCS#7 data content type. */
    public static final ObjectID pkcs7_data = new ObjectID(CMSObjectIdentifiers.data);

    /**
     * @param identifier The object identifier.
     */
    public ObjectID(final ASN1ObjectIdentifier identifier) {
        super(identifier);
    }
}
