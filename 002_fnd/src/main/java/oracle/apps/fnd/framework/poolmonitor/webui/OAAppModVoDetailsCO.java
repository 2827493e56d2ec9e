/*
 * Passes the AMIndex, voIndex and voRowIndex request parameters unchanged to the application
 * module's initViewObjectDetailsVO, after the superclass has handled the request. No parsing or
 * validation happens here, so any parameter missing from the request reaches the AM as null. The
 * three values are sent in that fixed order as Serializable arguments, without explicit parameter
 * types. processFormRequest only delegates to the superclass.
 */
package oracle.apps.fnd.framework.poolmonitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAppModVoDetailsCO extends OAAppModCommonCO
{

  public static final String RCS_ID =
    "$Header: OAAppModVoDetailsCO.java 120.1 2005/06/05 20:25:08 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public OAAppModVoDetailsCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String amIndex = pageContext.getParameter("AMIndex");  // index into the
                                                           //tree, the top is
                                                           //the first index
    String voIndex = pageContext.getParameter("voIndex");
    // The AM method receives these in the order amIndex, voIndex, voRowIndex, and that order must
    // match its parameter list.
    String voRowIndex = pageContext.getParameter("voRowIndex");

    //Get the am associated with webBean
    OAApplicationModule oaAM = pageContext.getApplicationModule(webBean);

    //Call AM method to create vo for this set of data.
    oaAM.invokeMethod("initViewObjectDetailsVO", new Serializable[]{amIndex,
                      voIndex,
                      voRowIndex});
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
