package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class will be used to encode the input string to XML Safe format.
 * In XML Safe format, any non-alphanumeric characters will have one of the following representation:
 * 1. If it is special character (comma, dash etc.), it will remain the same.
 * 2. If it is a character having code point s.t. 0 <= codepoint <= 65535 (characters in Basic Multilingual Plane)
 * 	then it will get encoded to &#xHEX_CODE_POINT; representation where HEX_CODE_POINT is the 
 * 	representation of the code point in Hex notation. 
 * 3. If it is a character having code point s.t. 65536 <= codepoint <= 1114111 (Supplementary Multilingual Plane),
 * 	then it will remain as it is.
 * 4. All other characters will be omitted other than the characters which are rendering as empty.
 * 5. Alphanumeric characters will remain as it is.
 * 
 * In case of any exception while encoding the user-input string, this class will return NULL.
 */
public class XMLEncoder {

    public static final String RCS_ID =
        "$Header: XMLEncoder.java 120.0.12020000.1 2020/01/28 14:46:56 dev_four noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    /**
     * Only ASCII letters and digits, space and tab pass unchanged; letters such as é are
     * hex-encoded.
     */
    private final String UNENCODED_STR =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 \t";
    private final char[] XMLSAFE_SPL_CHARS = { ',', '.', '-', '_', ' ' };

    public String encode(String strUserInput) {
        if (strUserInput == null)
            return null;
        return encode(strUserInput, XMLSAFE_SPL_CHARS);
    }


    private String encode(String strUserInput, char[] charArray) {
        try {
            StringBuilder sb = new StringBuilder();
            // Stepping by charCount keeps a surrogate pair together, so a supplementary character
            // is read once and copied as is.
            for (int i = 0; i < strUserInput.length();
                 i += Character.charCount(strUserInput.codePointAt(i))) {
                int charCode = strUserInput.codePointAt(i);
                // Unicode CharactersIn Basic Multilingual Plane
                if (charCode >= 0 && charCode <= 65535) {
                    Character ch = (char)charCode;
                    sb.append(encodeCharacter(ch, charArray));
                }
                // Unicode CharactersIn Supplementary Multilingual Plane
                else if (Character.isValidCodePoint(charCode)) {
                    String str = new StringBuilder().appendCodePoint(charCode).toString();
                    sb.append(str);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception makes the whole result null rather than a partial string. Empty input
            // gives an empty string.
            return null;
        }
    }


    private String encodeCharacter(Character ch, char[] charArray) {
        String encodedCharacter = null;
        // The loop body runs once; every branch breaks, so it works as a chain of early exits.
        while (true) {
            // check if the incoming character is special character
            String specialCharacters = new String(charArray);
            if (specialCharacters.indexOf(ch.toString()) >= 0) {
                encodedCharacter = ch.toString();
                break;
            }

            // check if the incoming character is alphanumeric character
            if (UNENCODED_STR.indexOf(ch.toString()) >= 0) {
                encodedCharacter = ch.toString();
                break;
            }

            // convert the character into &#x<HEX_CODE_POINT>; representation
            encodedCharacter = "&#x" + Integer.toHexString(ch) + ";";
            break;
        }
        return encodedCharacter;
    }
}
