/*
 * Tests the wrapper that signs text as a Base64 PKCS#7 message and reads it back. It checks the
 * output printed by main, a round trip of text with non-ASCII Danish letters, and the error text
 * returned for input that is no message.
 */
package com.dk.co.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ColumbineWrapperTest {

    @Test
    public void mainPrintsTheSignedMessageAndThenTheText() throws Exception {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer so that main's output can be searched; the finally
        // block puts it back even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            ColumbineWrapper.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        final String text = printed.toString();
        // A signed message shows up as one line of at least 100 Base64 characters with up to two
        // pad signs; MULTILINE makes ^ and $ match at each line.
        final Matcher base64Line = Pattern.compile("^[A-Za-z0-9+/]{100,}={0,2}$", Pattern.MULTILINE).matcher(text);
        assertTrue(text, base64Line.find());
        assertEquals("Testperson", PKCS7Codec.decode(base64Line.group()).getMessage());
        assertTrue(text.trim().endsWith("\nTestperson"));
    }

    @Test
    public void wrapperReadsBackWhatItSigned() {
        final ColumbineWrapper wrapper = new ColumbineWrapper();
        final String danish = "S\u00f8ren \u00c6r\u00f8 \u00e5";
        assertEquals(danish, wrapper.getPkcs12EncodedAsString(wrapper.getStringAsPkcs12Encoded(danish, null, null)));
    }

    @Test
    public void wrapperReportsTextThatIsNoMessage() {
        assertTrue(new ColumbineWrapper().getPkcs12EncodedAsString("no PKCS#7 message")
                .startsWith("ColumbineWrapper: Error in decoding the request"));
    }
}
