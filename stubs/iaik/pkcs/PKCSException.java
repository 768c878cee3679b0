/*
 * Stand-in for IAIK-JCE's iaik.pkcs.PKCSException, which no registry serves.
 */
package iaik.pkcs;

/**
 * Thrown when a PKCS structure can't be made.
 */
public class PKCSException extends Exception {

    /**
     * @param message What went wrong.
     */
    public PKCSException(final String message) {
        super(message);
    }
}
