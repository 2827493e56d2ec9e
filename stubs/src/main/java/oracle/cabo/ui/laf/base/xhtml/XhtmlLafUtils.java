// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;

public class XhtmlLafUtils {
    public XhtmlLafUtils() {
    }

    public static String getFormEncodedParameter(FormEncoder fe, String formName, String groupName, String newRsValue) {
        return null;
    }

    public static Object getFormEncodedValue(RenderingContext rc, String string, String goButtonKey) {
        return null;
    }

    public static boolean isTouchDevice(RenderingContext rc) {
        return false;
    }
}
