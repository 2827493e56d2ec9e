/*
 * Shows three confirmation messages on the successful-upload page, each carrying the uploaded
 * file's name from the fileName request parameter. Form submissions get only the default handling.
 */
package oracle.apps.fnd.upload.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the successful upload page.
 */
public class SuccesssfulLoadCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SuccesssfulLoadCO.java 120.1 2006/01/19 13:24 jdev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The parameter name here is lowercase fileName; when it is absent, the token carries a null
    // value.
    String sFileName = pageContext.getParameter("fileName");

    MessageToken[] tks = { new MessageToken("FILE_NAME", sFileName ) };


    // All three messages share one token array and are queued in this order.
    pageContext.putDialogMessage(new OAException("FND", "FILE-UPLOAD COMPLETED MESSAGE", tks, OAException.CONFIRMATION, null));
    pageContext.putDialogMessage(new OAException("FND", "FILE-UPLOAD CLOSE WEB BROWSER", tks, OAException.CONFIRMATION, null));
    pageContext.putDialogMessage(new OAException("FND", "FILE-UPLOAD CONFIRM UPLOAD", tks, OAException.CONFIRMATION, null));

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Nothing on this page needs handling beyond what the superclass does.
    super.processFormRequest(pageContext, webBean);
  }

}
