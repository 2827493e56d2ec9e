/*
 * Text helpers; compareVersions orders dotted version strings.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.util.StringTokenizer;

/**
 * Text helpers for support tests.
 */
public class TextUtility {

    public TextUtility() {
    }

    /**
     * Compares dotted version strings number by number: negative when v1 is older than v2,
     * 0 when equal, positive when newer. Missing parts count as 0; non-numeric parts compare
     * as text.
     */
    public static int compareVersions(String v1, String v2) {
        StringTokenizer a = new StringTokenizer(v1 == null ? "" : v1.trim(), ".");
        StringTokenizer b = new StringTokenizer(v2 == null ? "" : v2.trim(), ".");
        // Loops until both strings are used up, padding the shorter with "0". So "1.0" and "1" are
        // equal, and "11.5.10" is newer than "11.5.9" because 10 > 9 as numbers.
        while (a.hasMoreTokens() || b.hasMoreTokens()) {
            String x = a.hasMoreTokens() ? a.nextToken() : "0";
            String y = b.hasMoreTokens() ? b.nextToken() : "0";
            int c;
            try {
                c = Long.valueOf(Long.parseLong(x)).compareTo(Long.valueOf(Long.parseLong(y)));
            } catch (NumberFormatException e) {
                // A part that is not a whole number, or is too long for a long, compares as text,
                // e.g. "a" sorts after "10".
                c = x.compareTo(y);
            }
            if (c != 0)
                return c;
        }
        return 0;
    }
}
