/*
 * Stand-in for IAIK-JCE's iaik.asn1.structures.Name, which no registry serves: an X.500 distinguished
 * name, held as a Bouncy Castle X500Name.
 */
package iaik.asn1.structures;

import iaik.utils.RFC2253NameParserException;

import java.io.IOException;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;

/**
 * An X.500 distinguished name.
 */
public class Name {

    private final X500Name name;

    /**
     * @param name The distinguished name.
     */
    public Name(final X500Name name) {
        this.name = name;
    }

    /**
     * @return The name, its parts in the order of its encoding.
     */
    public String getName() {
        return name.toString();
    }

    /**
     * @return The name as RFC 2253 writes it.
     * @throws RFC2253NameParserException Thrown if the name can't be encoded.
     */
    public String getRFC2253String() throws RFC2253NameParserException {
        try {
            return new X500Principal(name.getEncoded()).getName(X500Principal.RFC2253);
        } catch (IOException e) {
            throw new RFC2253NameParserException(e.getMessage());
        }
    }
}
