/*
 * Checks and runs the workflow item type search. On a GoButton submit, processFormRequest reads
 * the display name, internal name and name criteria from the request. It throws an OAException
 * when all three are null or empty; otherwise it passes them to the initQuery method of the
 * DeveloperStudioVO view object in the region's application module.
 */
package oracle.apps.fnd.wf.builder.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class MainSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MainSearchCO.java 120.0 2005/05/07 11:39:36 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.webui");

  /**
   * Form submission logic for the main page 
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String goButton = "GoButton";
    super.processFormRequest(pageContext, webBean);

    if( pageContext.getParameter(goButton) != null )
    {
      // get wf item type search criteria
      String submittedDisplayName = 
                       pageContext.getParameter("WfItemTypeDisplayName");

      String submittedInternalName = 
                      pageContext.getParameter("WfItemTypeInternalName");

      String submittedName = pageContext.getParameter("WfItemTypeName");

      // A blank field is either null or "". For example, a null display name, an empty internal
      // name and a null name fail the check. A single non-blank field, such as the name alone, is
      // enough to run the query, and the blank ones are still passed on unchanged.
      if (
        ((submittedDisplayName == null) || ("".equals(submittedDisplayName))) &&
        ((submittedInternalName == null) || ("".equals(submittedInternalName))) &&
        ((submittedName == null) || ("".equals(submittedName)))
      ) {
                            
        // invalid search, so throw an error
        throw new OAException("FND", "WF_BLD_INVALID_WFTYPE_SEARCH");

      }


      // Get the AM from the page context
      OAApplicationModule appMod = pageContext.getApplicationModule(webBean);

      // Each criterion's position in this array decides which initQuery argument it becomes, so
      // reordering the array swaps the criteria.
      Serializable [] parameters = { submittedDisplayName, 
                                     submittedInternalName,  
                                     submittedName };

      // Invoke the VO to query the item types
      ((OAViewObject)appMod.findViewObject("DeveloperStudioVO"))
             .invokeMethod("initQuery", parameters);
    }
  } 
}
