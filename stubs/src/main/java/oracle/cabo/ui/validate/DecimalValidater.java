// Stand-in for the outside class oracle.cabo.ui.validate.DecimalValidater: only the members this project uses; plain bodies.
package oracle.cabo.ui.validate;

import oracle.cabo.ui.RenderingContext;

public class DecimalValidater {
    public DecimalValidater() {
    }

    protected String getHTMLValidation(RenderingContext arc) {
        return null;
    }
}
