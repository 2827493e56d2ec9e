// Stand-in for the outside class oracle.cabo.ui.validate.DecimalValidater: only the members this project uses.
package oracle.cabo.ui.validate;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/** Formats and parses decimal numbers in the locale's symbols; the client check is a script. */
public class DecimalValidater extends BaseClientValidater implements Formatter {
    public DecimalValidater() {
    }

    public String formatObject(Object value, LocaleContext context) {
        if (!(value instanceof Number)) {
            return (value == null) ? null : value.toString();
        }
        return new DecimalFormat("#,##0.###", new DecimalFormatSymbols(localeOf(context))).format(value);
    }

    public Object parseString(String text, LocaleContext context) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        DecimalFormat format = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(localeOf(context)));
        format.setParseBigDecimal(true);
        return format.parse(text.trim());
    }

    public Object getValidation(RenderingContext context, UINode node) {
        return getHTMLValidation(context);
    }

    /** The client script that checks the field holds a decimal number. */
    protected String getHTMLValidation(RenderingContext context) {
        return "_decimalValidate(this)";
    }
}
