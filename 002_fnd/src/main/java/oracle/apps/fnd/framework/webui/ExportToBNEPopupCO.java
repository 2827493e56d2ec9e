package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.jbo.common.Diagnostic;
import oracle.apps.fnd.framework.OAFwkConstants;

public class ExportToBNEPopupCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ExportToBNEPopupCO.java 120.0.12020000.2 2016/02/23 05:25:14 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processRequest(pageContext, webBean);
      // A failed redirect is ignored, so the request carries on without an error being shown.
      try   {
          // The two logging paths are checked separately, so the message may go to neither, one or
          // both.
          if ( Diagnostic.isOn() )
              Diagnostic.println("Redirecting the export request to BNE Service..");
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics("FND", "Redirecting the export request to BNE Service..", OAFwkConstants.STATEMENT);

          // The target is always the fixed OATableUtils._BNE_REDIRECT_STRING, whatever the request
          // parameters are.
          pageContext.sendRedirect(OATableUtils._BNE_REDIRECT_STRING);
         }
      catch (IOException exception)
          {
            // a failed redirect is ignored
          }
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

}
