// Stand-in for the outside class oracle.cabo.ui.validate.Formatter: only the members this project uses; plain bodies.
package oracle.cabo.ui.validate;

import java.text.ParseException;
import oracle.cabo.share.nls.LocaleContext;

public class Formatter {
    public Formatter() {
    }

    public String formatObject(Object a, LocaleContext localeContext) {
        return null;
    }

    public Object parseString(String s, LocaleContext localeContext) throws ParseException {
        return null;
    }
}
