/*
 * Stand-in for IAIK-JCE's iaik.asn1.ASN1Object, which no registry serves: an ASN.1 value,
 * held as a Bouncy Castle ASN1Encodable.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * An ASN.1 value.
 */
public class ASN1Object implements ASN1Encodable {

    private final ASN1Encodable value;

    /**
     * @param value The ASN.1 value that this object holds.
     */
    public ASN1Object(final ASN1Encodable value) {
        this.value = value;
    }

    /**
     * @return The ASN.1 value that this object holds.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        return value.toASN1Primitive();
    }
}
