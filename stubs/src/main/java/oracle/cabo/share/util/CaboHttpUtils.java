// Stand-in for the outside class oracle.cabo.share.util.CaboHttpUtils: only the members this project uses.
package oracle.cabo.share.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CaboHttpUtils {
    private CaboHttpUtils() {
    }

    /**
     * The values of a header such as Accept ("text/html;q=0.9, text/plain"), most preferred
     * first by their q values; values with q=0 are left out.
     */
    public static List<String> decodeQValueString(String header) {
        final List<Object[]> entries = new ArrayList<Object[]>();
        if (header != null) {
            for (String part : header.split(",")) {
                String[] pieces = part.split(";");
                String value = pieces[0].trim();
                double q = 1.0;
                for (int i = 1; i < pieces.length; i++) {
                    String p = pieces[i].trim();
                    if (p.startsWith("q=")) {
                        try {
                            q = Double.parseDouble(p.substring(2));
                        } catch (NumberFormatException e) {
                            q = 0;
                        }
                    }
                }
                if (value.length() > 0 && q > 0) {
                    entries.add(new Object[] {value, Double.valueOf(q)});
                }
            }
        }
        Collections.sort(entries, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return ((Double) b[1]).compareTo((Double) a[1]);
            }
        });
        List<String> values = new ArrayList<String>();
        for (Object[] e : entries) {
            values.add((String) e[0]);
        }
        return values;
    }

    /**
     * Re-reads a request parameter that the container decoded as ISO-8859-1 in the given
     * character set.
     */
    public static String decodeRequestParameter(String value, String encoding, Object unused)
            throws UnsupportedEncodingException {
        if (value == null || encoding == null) {
            return value;
        }
        return new String(value.getBytes("ISO-8859-1"), encoding);
    }
}
