// Stand-in for the outside class oracle.cabo.ui.laf.base.LafTranslatedBoundValue: only the members this project uses.
package oracle.cabo.ui.laf.base;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * A text of the look and feel, by its translation key. The stand-in renderer carries no
 * translations, so the key itself is returned.
 */
public class LafTranslatedBoundValue implements BoundValue {
    private final String mKey;

    public LafTranslatedBoundValue(String key) {
        mKey = key;
    }

    public Object getValue(RenderingContext context) {
        return mKey;
    }
}
