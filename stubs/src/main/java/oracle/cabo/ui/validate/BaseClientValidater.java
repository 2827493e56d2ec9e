// Stand-in for the outside class oracle.cabo.ui.validate.BaseClientValidater: only the members this project uses.
package oracle.cabo.ui.validate;

import java.text.ParseException;
import java.util.Locale;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A validater whose server-side check reports parse errors and whose client-side check is
 * given by subclasses; the base class has neither.
 */
public abstract class BaseClientValidater implements ClientValidater {
    protected BaseClientValidater() {
    }

    /** Server-side check of a submitted value: the errors found, or null. */
    public ParseException[] validate(RenderingContext context, String value) {
        return null;
    }

    public Object getValidation(RenderingContext context, UINode node) {
        return null;
    }

    static Locale localeOf(LocaleContext context) {
        Locale locale = (context == null) ? null : context.getLocale();
        return (locale == null) ? Locale.getDefault() : locale;
    }
}
