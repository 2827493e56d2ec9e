/*
 * Supplies the help key for the function map page, chosen only from the event's index parameter;
 * the context and program name arguments play no part.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

import oracle.apps.fnd.oam.sdk.srvc.common.IHelpProvider;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.event.PageEvent;

public class SiteMapHelpProvider implements IHelpProvider {
    public static final String RCS_ID =
    "$Header: SiteMapHelpProvider.java 120.0 2006/09/19 19:11:36 devuser noship $";
    public SiteMapHelpProvider() {
    }

    public String getIHelpOAMFunctionKey(BajaContext ctx,
                                         String programname,PageEvent pe ) {
        pe.getParameter("target");
        String index = pe.getParameter("index");
        String helpkey = "FUNCTION_MAP.ADMIN";
        // Index 1, 2 and 3 select the MONITOR, MAINT and DIAG keys. Any other value, including a
        // missing parameter, keeps the ADMIN key.
        if ("3".equals(index))
            helpkey = "FUNCTION_MAP.DIAG";
        else if ("2".equals(index))
            helpkey = "FUNCTION_MAP.MAINT";
        else if ("1".equals(index))
            helpkey = "FUNCTION_MAP.MONITOR";
        return helpkey;
    }

}
