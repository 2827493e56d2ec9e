// Stand-in for the outside class oracle.cabo.share.config.UIXCookie: only the members this project uses; plain bodies.
package oracle.cabo.share.config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UIXCookie {
    public UIXCookie() {
    }

    public static UIXCookie getUIXCookie(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        return null;
    }

    public void setAccessibilityMode(Object accessibilityMode) {
    }
}
