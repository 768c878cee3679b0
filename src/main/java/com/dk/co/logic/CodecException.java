package com.dk.co.logic;

/**
 * An exception to be thrown by a Codec class
 *
 *
 * A codec class is a class that encodes and decodes.
 * This CodecException can be used by a codec class.
 *
 */
public class CodecException extends Exception {

	private static final long serialVersionUID = -4405705005791859831L;

	public CodecException(final String message) {
        super(message);
    }

    /**
     * The cause is folded into the message text, not chained, so getCause() stays null and only
     * its toString() survives.
     */
    public CodecException(final String message, final Exception exception) {
        super("message: " + message + ": " + exception);
    }

}
