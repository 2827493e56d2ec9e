/*
 * Detects when the user picks a different object for a grant, so that data tied to the old object
 * can be cleared. Each render stores the current GrantsVO row's ObjectName in the transaction. The
 * next submit compares the posted Object parameter with that stored name. A different non-blank
 * value invokes clearDataContext, and a blank or missing value invokes clearObject. processRequest
 * must therefore run before processFormRequest for the comparison to mean anything.
 */
package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

/**
 * Controller for choosing the object of a grant.
 */
public class GrantObjectTypesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantObjectTypesCO.java 120.0 2005/05/07 11:03:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Form data processing for a region; does nothing here.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    // do nothing
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The old name is taken from the current GrantsVO row, which must exist because it is read
    // without a null check.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Get the current Row from the GrantsVO
    Row currentrow = am.findViewObject("GrantsVO").getCurrentRow();

    // Save the old object name so we know if it is being changed
    pageContext.putTransactionValue("GrantObjectTypesOldObjectName",
        (String) currentrow.getAttribute("ObjectName"));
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

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Get the object name the user selected.
    String objectname = pageContext.getParameter("Object");

    // If the user selected a new object, clear out the data context
    // because it is not valid for the new object
    if(objectname != null && !"".equals(objectname.trim()))
    {
        // The posted value is compared untrimmed with the stored name. If no name was stored,
        // equals returns false, so any non-blank choice invokes clearDataContext.
        if (!objectname.equals(pageContext.getTransactionValue("GrantObjectTypesOldObjectName")))
        {
            // Choosing the same object again invokes nothing, so the existing data context is
            // kept.
            am.invokeMethod("clearDataContext");
        }
    } // end object name is not null or empty
    else // object name wasn't specified so empty out older information
    {
        // A missing parameter and a value of only spaces both land here.
        am.invokeMethod("clearObject");
    }
  } // end processFormRequest

} // end GrantObjectTypesCO
