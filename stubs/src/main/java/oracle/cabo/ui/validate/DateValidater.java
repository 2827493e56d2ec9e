// Stand-in for the outside class oracle.cabo.ui.validate.DateValidater: only the members this project uses; plain bodies.
package oracle.cabo.ui.validate;

import java.text.ParseException;
import oracle.cabo.share.nls.LocaleContext;

public class DateValidater {
    public DateValidater() {
    }

    public DateValidater(String dateFormat) {
    }

    public DateValidater(String primaryPattern, String secondaryPattern) {
    }

    public Object parseString(String text, LocaleContext context) throws ParseException {
        return null;
    }
}
