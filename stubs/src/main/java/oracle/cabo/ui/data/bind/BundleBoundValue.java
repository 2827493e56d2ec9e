// Stand-in for the outside class oracle.cabo.ui.data.bind.BundleBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** A string from a resource bundle, in the locale of the rendering context. */
public class BundleBoundValue implements BoundValue {
    private final String mBundleName;
    private final String mKey;

    public BundleBoundValue(String bundleName, String key) {
        mBundleName = bundleName;
        mKey = key;
    }

    public Object getValue(RenderingContext context) {
        Locale locale = (context == null || context.getLocaleContext() == null) ? null
            : context.getLocaleContext().getLocale();
        try {
            ResourceBundle bundle = (locale == null) ? ResourceBundle.getBundle(mBundleName)
                : ResourceBundle.getBundle(mBundleName, locale);
            return bundle.getObject(mKey);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
