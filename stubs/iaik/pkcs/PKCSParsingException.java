/*
 * Stand-in for IAIK-JCE's iaik.pkcs.PKCSParsingException, which no registry serves.
 */
package iaik.pkcs;

/**
 * Thrown when bytes can't be read as the PKCS structure they should hold.
 */
public class PKCSParsingException extends PKCSException {

    /**
     * @param message What went wrong.
     */
    public PKCSParsingException(final String message) {
        super(message);
    }
}
