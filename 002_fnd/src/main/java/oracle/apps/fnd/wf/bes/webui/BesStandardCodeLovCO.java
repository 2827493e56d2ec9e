/*
 * Feeds the standard-code list of values. When the list renders, it reads the WfStandardCode entry
 * from the list-of-values criteria and passes it to StandardCodeVO's initQuery, so the query uses
 * what was typed in that field. Submit handling adds nothing beyond the parent controller.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

// --------------------------------------------------------------------------
/**
 * This class handles the standard code LOV
 */
// --------------------------------------------------------------------------
public class BesStandardCodeLovCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesStandardCodeLovCO.java 120.0 2005/05/07 11:38:03 devbuild noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");


  // --------------------------------------------------------------------------
  /**
   * Procedure to handle Page Layout requests
   */
  // --------------------------------------------------------------------------
  public void  processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    Dictionary dict = pageContext.getLovCriteriaItems();

    getApplicationModule(pageContext, webBean);
    // Dictionary.get returns null when WfStandardCode is not among the criteria, and that null
    // then goes to initQuery.
    String standardCode = (String)dict.get("WfStandardCode");

    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("StandardCodeVO");
    // invokeMethod takes its arguments as a Serializable array, here holding the single criterion.
    vo.invokeMethod("initQuery", new Serializable[] { standardCode });
  }

  // --------------------------------------------------------------------------
  /**
   * Procedure to handle Form Submit requests
   */
  // --------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
