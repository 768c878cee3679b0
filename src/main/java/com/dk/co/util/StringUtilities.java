package com.dk.co.util;

/**
 * This file contains a couple of static methods which helps setting up and changing strings.
 *
 */
public final class StringUtilities
{
    /**
     * This method takes a string and makes the character each occurrence
     * of the subsequentOf character uppercase. The subsequentOf character
     * is then removed from the string, e.g. the String <code>a_b_cd</code> 
     * is transformed to <code>aBCd</code>.
     * 
     * @param text The {@link String} to be converted. The {@link String} to be
     * converted is expected to contain as many <code>subsequentOf</code>
     * {@link Character}s as {@link Character}s that need to be uppercase.
     * @param subsequentOf A {@link Character} indicating a subsequent
     *            {@link Character} is to be uppercased and the 
     *            subsequentOf {@link Character} removed.
     * @return A {@link String} where each occurrence of the
     *            <code>subsequentOf</code> {@link Character} has been removed
     *            and every {@link Character} that was subsequent to a
     *            <code>subsequentOf</code> {@link Character} has been
     *            uppercased.
     */
    public static String removeAndUpperCaseSubsequentCharacter(final String text, final char subsequentOf)
    {
        // Null text throws NullPointerException. With '_': "a_b_cd" gives "aBCd"; "ab_" gives
        // "ab".
        StringBuffer result = new StringBuffer(text);
        char bindeStreg;
        
        for (int i = 0; i < result.length(); i++)
        {
            bindeStreg = result.charAt(i);
            
            if (bindeStreg == subsequentOf)
            {
                // After the delete, index i holds the next character and i++ then steps past it;
                // for "a__b" the second '_' is taken as the letter, giving "a_b".
                result.deleteCharAt(i);
                // The marker was the last character, so nothing follows to uppercase.
                if (i == result.length())
                    break;
                char bogstav = result.charAt(i);
                result.deleteCharAt(i);
                result.insert(i, Character.toUpperCase(bogstav));
            }
        }
        
        return result.toString();       
    }
    
    /**
     * This method concatenates a String array to a String with the individual elements of the array 
     * separated by a space ...
     * 
     * @param strArray The array that is concatenated.
     * @return The concatenated Strings.
     */
    public static String concatenate(final String[] strArray)
    {
        StringBuffer result = new StringBuffer();
        
        // Null elements are skipped with no blank; empty strings are kept. {"a", null, "b"} gives
        // "a b", {"a", "", "b"} gives "a  b".
        for (int i = 0; i < strArray.length; i++)
        {
            if (strArray[i] != null)
            {
                if (result.length() > 0)
                    result.append(' ');
                
                result.append(strArray[i]);
            }
        }
        
        return result.toString();
    }
    
    /**
     * This method finds and removes all blanks in a String.
     * 
     * @param string The String.
     * @return A String where all blanks in string are removed.
     */
    public static String removeBlanks(final String string)
    {
        // Only the space character is removed; tabs and other whitespace stay.
        if (string == null)
        {
            return null;
        }
        else
        {
            // Without a blank the same String instance is returned, with no copy.
            if (string.indexOf(' ') > -1)
            {
                StringBuffer stringBuffer = new StringBuffer(string);
                return removeBlanks(stringBuffer).toString();
            } 
            else 
            {
                return string;
            }
        }
    }

    /**
     * This method finds and removes all blanks in a StringBuffer.
     * 
     * @param stringBuffer
     * <br>A valid StringBuffer.
     * 
     * @return
     * <br>The StringBuffer incoming with blanks removed.
     */
    public static StringBuffer removeBlanks(final StringBuffer stringBuffer)
    {
        // Edits the given buffer in place and returns that same buffer.
        for (int i = 0; i < stringBuffer.length(); i++) 
        {
            if (stringBuffer.charAt(i) == ' ') 
            {
                stringBuffer.deleteCharAt(i);
                // recheck the character that moved into this position
                i--;
            }
        }

        return stringBuffer;
    }
    
    /**
     * This method puts the first letter of the String in upper case and the rest of the string
     * in lower case.
     * 
     * @param upItOnly
     * <br>A valid String.
     * 
     * @return
     * <br>A String where the first character is in uppercase and the rest i lowcase.
     */
      
    public static String firstLetterUpperCase(final String upItOnly)
    {
        
        String retString;
        // "hELLO" gives "Hello". An empty string throws StringIndexOutOfBoundsException and null
        // throws NullPointerException.
        retString = upItOnly.substring(0,1).toUpperCase()+upItOnly.substring(1,upItOnly.length()).toLowerCase();
        return retString;
    }
      
    
    /**
     * Change the order of a {@link String} so that the last character becomes
     * the first and the first becomes the last.
     * 
     * @param retvendtStreng
     * The String to vend.
     * 
     * @return The vended String.
     */
    public static String vend(String retvendtStreng)
    {
        StringBuilder retString = new StringBuilder();
        // Null gives an empty string. "abc" gives "cba"; reversal is per char.
        if ( retvendtStreng != null )
        {
            char[] retvendt = retvendtStreng.toCharArray();
            char[] omvendt = new char[retvendt.length];
            for ( int i = 0; i < retvendt.length; i++ )
            {
                omvendt[i] = retvendt[retvendt.length - i - 1];
            }
            retString.append(new String( omvendt ));
        }
        return retString.toString();
    }
    
    /***
     * Replaces every character that is not in the set of legal characters with a blank.
     * 
     */

    public static String removeIllegalChars(String getString)
    {

        // Danish letters are allowed. Every other character, tabs and newlines included, becomes a
        // blank, so the length never changes: "a\tb" gives "a b". Null throws
        // NullPointerException.
        StringBuffer legalChars = new StringBuffer();
        legalChars.append("qwertyuiop\u00e5asdfghjkl\u00e6\u00f8zxcvbnm");
        legalChars.append("QWERTYUIOP\u00c5ASDFGHJKL\u00c6\u00d8ZXCVBNM");
        legalChars.append("1234567890");
        legalChars.append(",.-<>;:_\u00bd\u00a7+!#\u00a4%&/()=?@\u00a3$*[] ");
        legalChars.append('\"');
        legalChars.append("\'");

        StringBuffer sb = new StringBuffer(getString);
        StringBuffer newStr = new StringBuffer(sb.length());
        for (int i = 0; i < sb.length(); i++)
        {
            boolean found = false;
            for (int j = 0; j < legalChars.length(); j++)
            {
                // The scan goes on after a match; found only records that one occurred.
                if (sb.charAt(i) == legalChars.charAt(j))
                {
                    found = true;
                }
            }
            if (found)
            {
                newStr.append(sb.charAt(i));
            }
            else
            {
                newStr.append(' ');
            }
        }
        return newStr.toString();
    }

}
