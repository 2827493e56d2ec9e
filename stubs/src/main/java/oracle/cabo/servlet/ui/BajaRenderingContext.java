// Stand-in for the outside class oracle.cabo.servlet.ui.BajaRenderingContext: only the members this project uses; plain bodies.
package oracle.cabo.servlet.ui;

import java.sql.SQLException;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.RenderingContext;

public class BajaRenderingContext {
    public BajaRenderingContext() {
    }

    public BajaRenderingContext(BajaContext context, Page page) throws SQLException {
    }

    public static BajaContext getBajaContext(RenderingContext context) {
        return null;
    }

    public static Page getPage(RenderingContext context) {
        return null;
    }

    public Object getProperty(String string, String string2) throws SQLException {
        return null;
    }

    public StyleContext getStyleContext() throws SQLException {
        return null;
    }

    public void setConfiguration(String configuration) throws SQLException {
    }

    public void setLocaleContext(LocaleContext localeContext) throws SQLException {
    }
}
