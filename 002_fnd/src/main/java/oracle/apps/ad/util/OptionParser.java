/*
 * Turns an argument enumeration into values per option name, keeping each occurrence separately
 * and in order. Names must appear in the allowed list exactly as written, leading dash included,
 * or the constructor throws IllegalArgumentException. Values come either after the first '=' or
 * from the following argument, and are split at commas.
 */
package oracle.apps.ad.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses program options of the forms "-option=value[,value...]" and "-option value".
 * Only the allowed options are accepted.
 */
public class OptionParser {

    /** option -> List of String[] (one per occurrence) */
    private final Map mOptions = new HashMap();

    public OptionParser() {
    }

    public OptionParser(Enumeration allowedOptions, Enumeration arguments) {
        List allowed = new ArrayList();
        while (allowedOptions.hasMoreElements())
            allowed.add(allowedOptions.nextElement().toString());
        List args = new ArrayList();
        while (arguments.hasMoreElements())
            args.add(arguments.nextElement().toString());
        for (int i = 0; i < args.size(); i++) {
            String a = (String) args.get(i);
            String name = a;
            String value = null;
            int eq = a.indexOf('=');
            // The split happens only when '=' is past the first character, so "-p=a,b" gives name
            // "-p" and value "a,b", while "=x" stays a whole name.
            if (eq > 0) {
                name = a.substring(0, eq);
                value = a.substring(eq + 1);
            }
            if (!allowed.contains(name))
                throw new IllegalArgumentException("Unknown option " + name);
            // Only an option without '=' takes the next argument, and only when that argument
            // doesn't start with "-": "-p x" gives {"x"}, while "-p -q" leaves "-p" with no value;
            // ++i keeps "x" from being parsed again as an option.
            if (value == null && i + 1 < args.size() && !((String) args.get(i + 1)).startsWith("-"))
                value = (String) args.get(++i);
            // No value gives an empty array, but "-p=" gives {""}, because splitting an empty
            // string yields one empty element.
            String[] values = (value == null) ? new String[0] : value.split(",");
            List l = (List) mOptions.get(name);
            if (l == null) {
                l = new ArrayList();
                mOptions.put(name, l);
            }
            l.add(values);
        }
    }

    /**
     * The values of each occurrence of the option, null when it was not given.
     */
    public String[][] getArgumentsByOption(String option) {
        List l = (List) mOptions.get(option);
        // Each row is one occurrence, in command line order, so "-p a -p b,c" gives
        // {{"a"},{"b","c"}}.
        return (l == null) ? null : (String[][]) l.toArray(new String[l.size()][]);
    }
}
