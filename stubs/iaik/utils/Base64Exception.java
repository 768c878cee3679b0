/*
 * Stand-in for IAIK-JCE's iaik.utils.Base64Exception, which no registry serves.
 */
package iaik.utils;

/**
 * Thrown when text is no Base64.
 */
public class Base64Exception extends Exception {

    /**
     * @param message What went wrong.
     */
    public Base64Exception(final String message) {
        super(message);
    }
}
