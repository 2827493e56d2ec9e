package oracle.apps.fnd.profile.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class FndProfileCatTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileCatTableCO.java 120.2 2005/12/19 04:51 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String strReadOnly = pageContext.getParameter("ReadOnly");

    OATableBean _tableConfigure = (OATableBean) webBean.findChildRecursive(
             "FndProfileCatNameRN" );
    OAMessageLovInputBean _catLov =  (OAMessageLovInputBean) webBean.findChildRecursive(
             "FndProfileCatName" );

    if (_tableConfigure != null)
    {
      // Only "False" in any letter case makes the table insertable. A null or any other ReadOnly
      // value selects read-only mode.
      if ("False".equalsIgnoreCase(strReadOnly))
        _tableConfigure.setInsertable(true);
      else
      {
        // The category LOV and the Remove button are assumed to exist whenever the table does; if
        // either is missing this throws a NullPointerException.
        _catLov.setReadOnly(true);
        OAWebBean _removeButton =  webBean.findChildRecursive(
                 "Remove" );
        _removeButton.setRendered(false);
      }    

      // Runs after either branch so the insertable or read-only changes apply before rendering.
      _tableConfigure.prepareForRendering(pageContext);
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
