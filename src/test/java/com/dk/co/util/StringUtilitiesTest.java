/*
 * Pins down the string helpers by example: upper-casing after a separator, skipping nulls when
 * joining, removing blanks, capitalising, reversing and blanking disallowed characters, with
 * Danish letters in the inputs.
 */
package com.dk.co.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilitiesTest {

    @Test
    public void removeAndUpperCaseSubsequentCharacter() {
        // Each underscore is removed and the letter after it is upper-cased, so a_b_cd becomes
        // aBCd.
        assertEquals("aBCd", StringUtilities.removeAndUpperCaseSubsequentCharacter("a_b_cd", '_'));
    }

    @Test
    public void concatenateLeavesOutNullElements() {
        assertEquals("a b c", StringUtilities.concatenate(new String[] {null, "a", null, "b", "c"}));
    }

    @Test
    public void removeBlanks() {
        assertEquals("abc", StringUtilities.removeBlanks(" a  b c "));
        assertEquals("abc", StringUtilities.removeBlanks(new StringBuffer("a  bc ")).toString());
        assertNull(StringUtilities.removeBlanks((String) null));
    }

    @Test
    public void firstLetterUpperCase() {
        assertEquals("\u00c6bler", StringUtilities.firstLetterUpperCase("\u00e6BLER"));
    }

    @Test
    public void vendReversesDanishLetters() {
        // Reversal works by character: Århus comes back as suhrÅ, and a € sign keeps its place in
        // the middle of a€b.
        assertEquals("suhr\u00c5", StringUtilities.vend("\u00c5rhus"));
        assertEquals("b\u20aca", StringUtilities.vend("a\u20acb"));
    }

    @Test
    public void removeIllegalCharsBlanksTheRest() {
        // The tab, the tilde and the € sign each become a blank, while ø and æ are kept.
        assertEquals("K\u00f8b 2 \u00e6bler ", StringUtilities.removeIllegalChars("K\u00f8b\t2~\u00e6bler\u20ac"));
    }
}
