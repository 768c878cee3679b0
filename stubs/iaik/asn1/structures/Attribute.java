/*
 * Stand-in for IAIK-JCE's iaik.asn1.structures.Attribute, which no registry serves: a PKCS#9 attribute,
 * built with Bouncy Castle.
 */
package iaik.asn1.structures;

import iaik.asn1.ASN1Object;
import iaik.asn1.ObjectID;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSet;

/**
 * An attribute: a type and a set of values.
 */
public class Attribute extends ASN1Object {

    /**
     * @param type The attribute type.
     * @param values The attribute values.
     */
    public Attribute(final ObjectID type, final ASN1Object[] values) {
        super(new org.bouncycastle.asn1.cms.Attribute(ASN1ObjectIdentifier.getInstance(type), new DERSet(values)));
    }
}
