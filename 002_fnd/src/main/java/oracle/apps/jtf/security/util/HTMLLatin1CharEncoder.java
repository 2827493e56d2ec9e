/*
 * Escapes text for HTML one char at a time. The five markup characters get named or numeric
 * references, and so do controls other than tab, newline and carriage return, and every char above
 * 126. Null input returns null.
 */
package oracle.apps.jtf.security.util;

/**
 * Encodes text for HTML output: markup characters and characters outside printable ASCII
 * become character references.
 */
public class HTMLLatin1CharEncoder {

    public HTMLLatin1CharEncoder() {
    }

    public String process(String text) {
        if (text == null)
            return null;
        // The 16 spare chars leave room for a few references before the buffer grows.
        StringBuffer sb = new StringBuffer(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&#39;");
                break;
            default:
                // For example, é (233) becomes &#233; and a bell char (7) becomes &#7;.
                if ((c < 32 && c != '\t' && c != '\n' && c != '\r') || c > 126)
                    sb.append("&#").append((int) c).append(';');
                else
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
