/*
 * Routes a request to a details page based on its InterfaceId and SrcTable parameters. An id of -1
 * forwards to the URL in the FND_SOA_GENERIC_SERVICE_WSDL profile when that profile is set.
 * Otherwise SrcTable chooses the interface or object details page through PageForwarderUtil. When
 * either parameter is missing or the id is not numeric, the method returns without forwarding.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.domain.Number;

public class InterfaceDetailsRedirectCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: InterfaceDetailsRedirectCO.java 120.1 2012/02/01 09:56:19 asmith ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public InterfaceDetailsRedirectCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String intfcId = pageContext.getParameter("InterfaceId");
    String srcTable = pageContext.getParameter("SrcTable");
    if ((intfcId == null) || (srcTable == null))
      return;
       
    Number id = null;
    try
    {
      //Get the Interface ID and Source table from the page context
      int classId = Integer.parseInt(intfcId);
      // The id is wrapped as a Number only after parseInt succeeds, so id is never null once this
      // try block completes.
      id= new Number(classId);
      // When the profile is unset, an id of -1 falls through to the source-table routing below
      // like any other id.
      if (classId == -1){
	    String url = pageContext.getProfile("FND_SOA_GENERIC_SERVICE_WSDL");
	    if (url != null)
	      pageContext.forwardImmediately(url,null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,"N");
      }
    }
    catch (NumberFormatException e)
    {
      // A non-numeric InterfaceId ends processing quietly, with no message posted.
      return;
    }
    //Forward to appropriate page, Object Details page or Interface Details Page based on Source table
  try
      {
        // Any SrcTable value other than these two matches neither branch, and the page renders
        // without forwarding.
        if (srcTable.equals("FND_IREP_CLASSES"))
               PageForwarderUtil.forwardToInterfaceDetailsPage(id, pageContext);
          else if (srcTable.equals("FND_OBJECTS"))
            PageForwarderUtil.forwardToObjectDetailsPage(id, pageContext);
      }
       catch (OAException oae)
      {
        //Catch any exception while forwarding and report to user
        pageContext.putDialogMessage(oae);
      }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
