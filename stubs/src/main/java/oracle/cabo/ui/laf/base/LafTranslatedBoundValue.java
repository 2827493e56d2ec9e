// Stand-in for the outside class oracle.cabo.ui.laf.base.LafTranslatedBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base;

public class LafTranslatedBoundValue {
    public LafTranslatedBoundValue() {
    }

    public LafTranslatedBoundValue(String string) {
    }
}
