/*
 * Stand-in for IAIK-JCE's iaik.asn1.structures.ChoiceOfTime, which no registry serves: a point in time
 * as UTCTime or GeneralizedTime.
 */
package iaik.asn1.structures;

import iaik.asn1.ASN1Object;

import java.util.Date;

import org.bouncycastle.asn1.cms.Time;

/**
 * The time now, as UTCTime up to 2049 and as GeneralizedTime after it.
 */
public class ChoiceOfTime {

    private final Date date = new Date();

    /**
     * @return The time as an ASN.1 value.
     */
    public ASN1Object toASN1Object() {
        return new ASN1Object(new Time(date));
    }
}
