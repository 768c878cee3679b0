/*
 * Stand-in for IAIK-JCE's iaik.utils.RFC2253NameParserException, which no registry serves.
 */
package iaik.utils;

/**
 * Thrown when a name can't be written or read as RFC 2253 gives it.
 */
public class RFC2253NameParserException extends Exception {

    /**
     * @param message What went wrong.
     */
    public RFC2253NameParserException(final String message) {
        super(message);
    }
}
