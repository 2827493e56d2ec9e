// Stand-in for the outside class oracle.ewt.LookAndFeel: only the members this project uses; plain bodies.
package oracle.ewt;

import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser;

public class LookAndFeel {
    public static final Object CONTROL = null;
    public static final Object CONTROL_DK_SHADOW = null;
    public static final Object CONTROL_HIGHLIGHT = null;
    public static final Object CONTROL_INACTIVE_TEXT = null;
    public static final Object CONTROL_LT_HIGHLIGHT = null;
    public static final Object CONTROL_SHADOW = null;
    public static final Object INACTIVE_CAPTION = null;
    public static final Object LIGHT_LOOK = null;
    public static final Object TEXT = null;
    public static final Object WINDOW = null;

    public LookAndFeel() {
    }

    public Object getColorScheme(String string) {
        return null;
    }

    public ColorScheme[] getColorSchemes() {
        return null;
    }

    public UIDefaults getDefaults(TreeBrowser treeBrowser) {
        return null;
    }

    public void setDefaultColorScheme(Object object) {
    }
}
