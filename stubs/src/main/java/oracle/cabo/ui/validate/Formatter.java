// Stand-in for the outside interface oracle.cabo.ui.validate.Formatter: only the members this project uses.
package oracle.cabo.ui.validate;

import java.text.ParseException;
import oracle.cabo.share.nls.LocaleContext;

public interface Formatter {
    String formatObject(Object value, LocaleContext context);

    Object parseString(String text, LocaleContext context) throws ParseException;
}
