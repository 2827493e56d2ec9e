// Stand-in for the outside class oracle.cabo.ui.laf.LookAndFeel: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.icon.Icon;

public class LookAndFeel {
    public LookAndFeel() {
    }

    public String getContentType(Object object) {
        return null;
    }

    public String getFamily() {
        return null;
    }

    public Icon getIcon(String string, String iconName) {
        return null;
    }

    public String getId() {
        return null;
    }

    public RendererManager getRendererManager() {
        return null;
    }

    public Object getStyleSheetName() {
        return null;
    }

    public String getTranslatedString(LocaleContext locCtx, String string) {
        return null;
    }

    public UINode getTranslatedValue(LocaleContext localeContext, String string) {
        return null;
    }

    /**
     * Stores nothing in this stub, so getIcon still returns null afterwards.
     */
    public void registerIcon(String string, String string2, Icon sTextIcon) {
    }

    public void setProperty(String string, Boolean booleanValue) {
    }
}
