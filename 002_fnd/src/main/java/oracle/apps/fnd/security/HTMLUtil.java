package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.URLEncoder;

/**
 * This class provides common HTML utility functions like HTML encoding,
 * filtering HTML in values and encoding URL values.
 */
public class HTMLUtil {
    public static final String RCS_ID = "$Header: HTMLUtil.java 120.2.12020000.12 2020/09/09 06:37:57 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    /**
     * constants used in the cvt table. _filter marks characters which are
     * written as numeric entity references, _OK marks characters which are
     * copied as they are.
     */
    static private final int _filter = 0;
    static private final int _OK = 127;

    /**
     * lookup table for ASCII characters: _OK copies the character, _filter
     * writes a numeric entity, any other value is an index into xlation.
     */
    static byte cvt[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 127, 127, 0, 0, 127, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 127, 0, 4, 0, 127, 127, 3, 5, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
            127, 127, 127, 127, 127, 127, 1, 127, 2, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
            127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
            127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
            127, 127, 127, 127, 127, 127, 127, 127, 127 };

    /**
     * this is the list of special characters which can generate HTML entities.
     */
    static char xlate[] = { '<', '>', '&', '"', '\'' };

    /**
     * This is the list of translated entities.
     */
    static char xlation[][] = { " ".toCharArray(), "&lt;".toCharArray(),
            "&gt;".toCharArray(), "&amp;".toCharArray(),
            "&quot;".toCharArray(), "&#39;".toCharArray() };

    /**
     * These are the characters which can be converted to &#39; type entities.
     */
    static char hexAnyway[] = { '#', '!' };

    /**
     * list of hex numbers for entity conversion.
     */
    static char hex[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    // HTML translation.
    static final int BS = 4096; // BufferSize

    private static final Object[] Null = null;

    private static final Class[] NullC = null;

    /**
     * This method will convert a value to its decimal equivalent and put it in
     * the output buffer. this will be used to handle &#xyz; entities.
     * 
     * @param data
     *            value to be converted and written
     * @param offset
     *            where in the output buffer to put the value.
     * @param tempb
     *            temp buffer to do computations with. must be large enough for
     *            a long.
     * @return the offset after the written digits
     */
    static private int addDec(char[] obuf, int offset, char data, char[] tempb) {
        int c = 0;
        for (; data > 0; data /= 10)
            tempb[c++] = hex[data % 10];
        while (c > 0)
            obuf[offset++] = tempb[--c];
        return offset;
    }

    /**
     * Encode the input text, adding HTML entity references when necessary.
     * 
     * @param ibuf
     *            the input buffer to encode
     * @param obuf
     *            the output buffer to encode into
     * @return the length of the output used
     */
    static private int HTMLEncodeArrays(char[] ibuf, char[] obuf, char[] tempBuf) {
        int ip = -1, op = 0; // ip=input position, op=output position

        /**
         * loop through the input buffer and copy valid characters to the
         * output buffer. write numeric entities for control characters. add
         * HTML entity references when necessary.
         */
        while (++ip < ibuf.length)
            switch (ibuf[ip] >= cvt.length ? _OK : cvt[ibuf[ip]]) {
            case _OK:
                obuf[op++] = ibuf[ip];
                break;
            case 0:
                obuf[op++] = '&';
                obuf[op++] = '#';
                op = addDec(obuf, op, ibuf[ip], tempBuf);
                obuf[op++] = ';';
                break;
            default:
                System.arraycopy(xlation[cvt[ibuf[ip]]], 0, obuf, op,
                        xlation[cvt[ibuf[ip]]].length);
                op += xlation[cvt[ibuf[ip]]].length;
                break;
            }
        return op;
    }

    /**
     * This will encode a string using default HTML encoding.
     * 
     * @param s
     *            the String to be encoded
     * @return a string containing the encoded input.
     */
    static public String HTMLEncode(String s) {
        if (s == null || s.length() == 0)
            return s;

        char[] ibuf;
        char[] obuf = new char[BS * 10];
        char[] tempBuf = new char[10];

        ibuf = s.toCharArray();

        if ((ibuf.length > BS ? BS : ibuf.length) < BS) {
            int op = HTMLEncodeArrays(ibuf, obuf, tempBuf);
            return new String(obuf, 0, op);
        } else {
            /**
             * if the input string has more than BS characters then we break
             * it down into parts and encode each part.
             */
            StringBuffer tmp = new StringBuffer(ibuf.length * 2);

            for (int i = 0; i < ibuf.length; i += obuf.length / 10) {
                int len = ibuf.length - i;
                if (len > BS)
                    len = BS;
                char[] ibuf2 = new char[len];
                try {
                    System.arraycopy(ibuf, i, ibuf2, 0, len);
                } catch (Throwable t) {
                    t.printStackTrace(System.out);
                }
                tmp.append(obuf, 0, HTMLEncodeArrays(ibuf2, obuf, tempBuf));
            }
            return tmp.toString();
        }
    }

    /**
     * This method generates the cvt[] look up table contents. The table is
     * used during HTML Encoding to find special characters and also to quickly
     * find characters which need to be written as numeric entities.
     * 
     * @param ps
     *            the output stream to print the table to.
     */
    static private void genTable(PrintStream ps) {
        int i = 0;
        for (char c = 0; c < 127; c++) {
            if (c < 0x20) {
                switch (c) {
                // these are the only control characters kept as they are. all
                // the others are written as numeric entities.
                case '\n':
                case '\r':
                case '\t':
                    ps.print("" + _OK + ",");
                    break;
                default:
                    ps.print("" + _filter + ",");
                }
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9')) {
                ps.print("" + _OK + ",");
            } else {
                int index;

                // search for matches in the hexAnyway array.
                for (index = 0; index < hexAnyway.length && hexAnyway[index] != c; index++);
                if (index >= hexAnyway.length) {
                    // search the xlate array for special characters.
                    for (index = 0; index < xlate.length && xlate[index] != c; index++);
                    if (index < xlate.length)
                        ps.print("" + (index + 1) + ",");
                    else {
                        ps.print("" + _OK + ",");
                    }
                } else {
                    ps.print("" + _filter + ",");
                }

            }
            i++;
            if (i % 0x10 == 0)
                ps.println();
        }
        ps.println();
    }

    /**
     * This method will encode the given URL string with the charset and called
     * oracle.apps.fnd.util.URLEncoder.encode.
     * 
     * @param value
     *            the string to be encoded.
     * @param encoding
     *            the charset represented in string.
     * @return String, the encoded string.
     */
    public static String URLEncode(String value, String encoding) {
        return URLEncoder.encode(value, encoding);
    }

    public static String URLEncode(String value) {
        return URLEncode(value, getDefaultEncoding());
    }

    static Method getCharSet = null;

    /**
     * default HTML and URL encoding.
     */
    public static final String defaultSiteEnconding = "utf8";

    public static String getDefaultEncoding(Object ctx) {
        if (getCharSet == null) {
            synchronized (HTMLUtil.class) {
                if (getCharSet == null) {
                    try {
                        getCharSet = Class.forName("oracle.apps.fnd.sso.SessionManager").getMethod(
                            "getCharset",
                            Class.forName("oracle.apps.fnd.common.WebAppsContext"));
                    } catch (Exception e) {
                        getCharSet = null;
                    }
                }
            }
        }
        try {
            return (String) getCharSet.invoke(null, new Object[] { ctx });
        } catch (Exception e) {
            return HTMLUtil.defaultSiteEnconding;
        }
    }

    public static String getDefaultEncoding() {
        return HTMLUtil.defaultSiteEnconding;
    }

    /**
     * This method checks if the given string is a proper URL or not.
     * 
     * @param url
     *            the string to be checked for being a URL
     * @return returns "true" if it is a proper URL else returns "false"
     */
    public static boolean isURL(String url) {
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }
        return true;
    }

    /**
     * This method just using reflection to call
     * oracle.apps.fnd.sso.SecureHttpRequest.isSecure. It does not call
     * Utils.getAppsContext, so it should not cause any recursive calling.
     * 
     */
    static Method isSecure = null;

    public static boolean isSecureURL(String url, Object ctx) {
        if (isSecure == null) {
            synchronized (HTMLUtil.class) {
                if (isSecure == null) {
                    try {
                        isSecure = Class.forName("oracle.apps.fnd.sso.SecureHttpRequest").getMethod(
                            "isSecure",
                            new Class[] { String.class,
                                    Class.forName("oracle.apps.fnd.common.WebAppsContext") });
                    } catch (Exception e) {
                        isSecure = null;
                    }
                }
            }
        }
        try {
            return ((Boolean) isSecure.invoke(null, new Object[] { url, ctx }))
                    .booleanValue();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    static Method _isAppsContextAvailable = null;

    static Method _releaseAppsContext = null;

    static Method _getAppsContext = null;

    static boolean isAppsContextAvailable() {
        if (_isAppsContextAvailable == null) {
            synchronized (HTMLUtil.class) {
                if (_isAppsContextAvailable == null) {
                    try {
                        _isAppsContextAvailable = Class.forName("oracle.apps.fnd.sso.Utils").getMethod(
                            "isAppsContextAvailable", null);
                    } catch (Exception e) {
                        _isAppsContextAvailable = null;
                    }
                }
            }
        }
        try {
            return ((Boolean) _isAppsContextAvailable.invoke(null, Null))
                    .booleanValue();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    static void releaseAppsContext() {
        if (_releaseAppsContext == null) {
            synchronized (HTMLUtil.class) {
                if (_releaseAppsContext == null) {
                    try {
                        _releaseAppsContext = Class.forName("oracle.apps.fnd.sso.Utils").getMethod(
                            "releaseAppsContext", null);
                    } catch (Exception e) {
                        _releaseAppsContext = null;
                    }
                }
            }
        }
        try {
            _releaseAppsContext.invoke(null, Null);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    static Object getAppsContext() {
        if (_getAppsContext == null) {
            synchronized (HTMLUtil.class) {
                if (_getAppsContext == null) {
                    try {
                        _getAppsContext = Class.forName("oracle.apps.fnd.sso.Utils").getMethod(
                            "getAppsContext", NullC);
                    } catch (Exception e) {
                        _getAppsContext = null;
                    }
                }
            }
        }
        try {
            return (_getAppsContext.invoke(null, Null));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Checks whether the URL is secure using the current apps context. The
     * context is released afterwards if it was not available before.
     * 
     */
    public static boolean isSecureURL(String url) {
        boolean contextWasAvailable = isAppsContextAvailable();
        try {
            return isSecureURL(url, getAppsContext());
        } finally {
            if (!contextWasAvailable)
                releaseAppsContext();
        }
    }

    /** checks if a parameter Value can be an Oracle Schema name or not. */
    public static boolean isOracleSchemaName(String s) {

        if (s == null || s.length() == 0)
            return false;

        char[] chars = s.toCharArray();

        // ASSUMPTION. You need check the length of schema names
        //
        if (chars.length > 30)
            return false;

        // If first character is a double quote", then the schema name is
        // treated quoted identifier, which can contain all characters.
        //
        // non quoted identifier should be composed of letters from the
        // database
        // character set and number and _ $ #. first character should not be a
        // number.

        if (chars[0] == '\"') {
            if (chars.length <= 2)
                return false;
            // find the last character
            int pos = chars.length - 1;
            if (chars[pos] != '\"')
                return false;

            for (int i = 1; i < pos; i++) {
                // no quote or NUL is allowed between the enclosing quotes.
                if (chars[i] == '\"' || chars[i] == 0)
                    return false;
            }// end for
        } else {
            // first make sure 1st characters are not a digit.

            if (chars[0] >= '0' && chars[0] <= '9')
                return false;

            for (int i = 0; i < chars.length; i++) {
                if ((chars[i] >= 'a' && chars[i] <= 'z')
                        || (chars[i] >= 'A' && chars[i] <= 'Z')
                        || (chars[i] >= '0' && chars[i] <= '9')
                        || chars[i] == '$' || chars[i] == '_' || chars[i] == '#')
                    ;// OK
                else
                    return false; // illegal flag
            }
        }
        return true; // is valid

    }// isOraclesSchemaName

    public static String filterOracleSchemanName(String s) {
        if (s == null || s.length() == 0)
            return "";

        char[] chars = s.toCharArray();

        if (chars.length > 30) {
            char newC[] = new char[30];
            System.arraycopy(chars, 0, newC, 0, 30);
            if (newC[0] == '\"')
                chars[29] = '\"';
            chars = newC;
        }

        if (chars[0] == '\"') {

            if (chars.length <= 2)
                return "#";

            for (int i = 1; i < chars.length; i++)
                if (chars[i] == 0 || chars[i] == '\"' || chars[i] <= 0x20)
                    chars[i] = '#';
            chars[chars.length - 1] = '\"';

        }// end if
        else {

            for (int i = 0; i < chars.length; i++) {
                if ((chars[i] >= 'a' && chars[i] <= 'z')
                        || (chars[i] >= 'A' && chars[i] <= 'Z')
                        || (chars[i] >= '0' && chars[i] <= '9')
                        || chars[i] == '$' || chars[i] == '_' || chars[i] == '#')
                    ;// it is OK to keep the character
                else
                    chars[i] = '#';
            } // end for

        } // end else
        return new String(chars);

    }

    /**
     * it returns a Schema Name if the input is valid. otherwise throws a
     * runtime Exception
     * 
     * @param s
     *            the string to check for the validity of it being a
     *            oracleSchemaName.
     * @return String - returns the string s as it is if it is a valid Oracle
     *         schema name or else, throws a Runtime Exception.
     * @exception RuntimeException
     *                - thrown if the given string is not valid oracle schema
     *                name.
     */

    public static String OracleSchemaName(String s) {
        if (isOracleSchemaName(s))
            return s;
        throw new RuntimeException(" Not a valid Oracle Schema Name"
                + filterOracleSchemanName(s));

    }

    final static String x[] = { "\\x00", "\\x0", "\\x" };

    final static String u[] = { "\\u0000", "\\u000", "\\u00", "\\u0", "\\u" };

    /*----------------------------------------------------------------------
    | Encode the String - according to javascript encoding standards 
    |
    | The algorithm used by this method is as follows:-
    | for each character in string do
    |	if the character is a letter, digit, ',', '.' or '_' then
    |		append it directly to the output
    |	else if the character has a value of less than 256 then
    |		convert the value to hex string of 2 characters
    |		prefix with \x and append to the output
    |	else 	convert the value to hex string of 4 characters
    |		prefix with \\u and append to the output
    |	endif
    | endfor
    |----------------------------------------------------------------------*/
    static public String jsEncode(String text) {

        StringBuffer sb = new StringBuffer(text.length());
        char[] obuf;

        obuf = text.toCharArray();
        char ch = '0';
        for (int i = 0; i < obuf.length; i++) {
            ch = obuf[i];
            String num;
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
                    || (ch >= '0' && ch <= '9') || (ch == ',') || (ch == '.')
                    || (ch == '_'))
                sb.append(ch);
            else {
                num = Integer.toHexString(ch);
                sb.append((ch <= 0x00FF) ? x[num.length()] : u[num.length()])
                        .append(num);
            } // end else

        } // end for

        return sb.toString();

    }// end method encode

    /**
     * This method checks to see if a string has any illegal character which
     * may lead to scripting holes and replaces them. NUL, CR and LF become
     * '_', the characters in the illegalChars list are escaped as \x or \\u
     * sequences.
     * 
     * @param text.
     *            the string to be filtered against illegal characters.
     * @param illegalChars.
     *            This is the char array which has the characters which needs
     *            to be specially handled. may be null.
     */

    public static String filterIllegal(String text, char[] illegalChars) {
        StringBuffer sb = new StringBuffer(text.length());
        char ch = '0';
        char[] obuf = text.toCharArray();
        String num;
        for (int i = 0; i < obuf.length; i++) {
            ch = obuf[i];
            if (ch == '\0' || ch == '\n' || ch == '\r')
                sb.append('_');
            else {
                boolean isReplaced = false;
                if (illegalChars != null) {
                    int j = 0;
                    while (j < illegalChars.length) {
                        if (ch == illegalChars[j]) {
                            isReplaced = true;
                            num = Integer.toHexString(ch);
                            sb.append(
                                (ch <= 0x00FF) ? x[num.length()]
                                        : u[num.length()]).append(num);

                        } // if only char at position j matches with ch
                        j++;
                    } // end while
                } // end if
                if (isReplaced != true) {
                    sb.append(ch);
                } // end if

            } // end else

        } // end for
        return sb.toString();
    } // end filterIllegal method.

} // end class HTMLUtil
