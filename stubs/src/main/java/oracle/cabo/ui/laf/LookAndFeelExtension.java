// Stand-in for the outside class oracle.cabo.ui.laf.LookAndFeelExtension: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf;

import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RoledRenderer;

public class LookAndFeelExtension extends LookAndFeel {
    public LookAndFeelExtension() {
    }

    /**
     * This stub ignores all three arguments, so getBaseLookAndFeel, getId and getFamily return
     * null, unlike UIX, which keeps and returns them.
     */
    public LookAndFeelExtension(LookAndFeel baseLaf, String lafId, String string) {
    }

    public LookAndFeel getBaseLookAndFeel() {
        return null;
    }

    public String getFamily() {
        return null;
    }

    public String getId() {
        return null;
    }

    public StyleSheetDocument getStyleSheetDocument(RenderingContext context) {
        return null;
    }

    public void registerRenderer(String string, String string2, Object object, RoledRenderer roledRenderer) {
    }

    public void setProperty(String string, Boolean booleanValue) {
    }

    public void setStyleSheetName(String styleSheetName) {
    }
}
