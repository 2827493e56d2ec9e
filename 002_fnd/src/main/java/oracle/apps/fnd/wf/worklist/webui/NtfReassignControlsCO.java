package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class NtfReassignControlsCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: NtfReassignControlsCO.java 120.1.12020000.2 2017/02/01 13:00:51 hhjain ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.worklist.webui");


 /*
  * This method is called by the framework at the time of render
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
   //  call the superclass implementation
   super.processRequest(pageContext, webBean);
   
    // Blocking on every submit applies only when the root bean is a body bean, and is skipped
    // silently otherwise.
    OAWebBean topWebBean = pageContext.getRootWebBean();
       
    if ( topWebBean instanceof OABodyBean )
    {
        OABodyBean body = (OABodyBean)topWebBean;

        // Calling setBlockOnEverySubmit to true.
        body.setBlockOnEverySubmit(true);
    }
     
  /* Adds the link: "Return to Worklist" in the top navigation bar */

  //Create link bean
  OALinkBean linkBean = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");       
  linkBean.setText(pageContext.getMessage("FND",
                                          "WF_RETURN_TO_WORKLIST",
                               null));
  // A relative worklist URL is prefixed. For example, "OA.jsp?OAFunc=WF_WORKLIST" becomes
  // "/OA_HTML/OA.jsp?OAFunc=WF_WORKLIST". A URL that already contains /OA_HTML/ is left as is.
  String dest = NtfUtil.getWorklistURL(pageContext);

  // Make the destination a full path under /OA_HTML/.
  if (dest.indexOf("/OA_HTML/") == -1)
    dest = "/OA_HTML/" + dest;
        
  linkBean.setDestination(dest);        
        
  // Set a return navigation element to create the localized link
  // in the top navigation bar.                        
  pageContext.getPageLayoutBean().setReturnNavigation(linkBean);

  // Cancel is added first, so it comes before the spacer and OK.
  OAButtonBean cancel = (OAButtonBean)createWebBean(pageContext, webBean, "NtfCancel");
  webBean.addIndexedChild(cancel);


  String comingFromWorklistPage = pageContext.getParameter( "ComingFromWorklistPage");
  String ntfId = pageContext.getParameter("NtfId");

  // If the reassign control page was launched from the 
  // worklist page, then do not echo nid and ntfcount hidden fields.
  if ((ntfId != null) && ( !("Y".equals(comingFromWorklistPage)) ))
  {
    String cancelDest = "/OA_HTML/OA.jsp?OAFunc=FND_WFNTF_DETAILS" +
                        "&retainAM=Y&addBreadCrumb=Y&" +
                        "NtfId"+"="+ntfId;
                        String statelessAccessParams = NtfUtil.getStateLessAccessParams(pageContext);
                        if(statelessAccessParams!=null)
                        {
				// Appended directly after the NtfId value, with no separator added here.
				cancelDest += statelessAccessParams;
                        }
    OAFormValueBean nid = (OAFormValueBean)createWebBean(pageContext, "HIDDEN");
    nid.setName("NtfId");
    nid.setText(pageContext, ntfId);
    webBean.addIndexedChild(nid);
    
    String ntfCount = pageContext.getParameter("NtfCount");

    if (ntfCount != null)
    {
      String currentCount = pageContext.getParameter("CurrentCount");
      // CurrentCount is concatenated as read, so a missing value appears as the text null.
      cancelDest = cancelDest + 
        "&"+"NtfCount"+"=" + ntfCount + 
        "&"+"CurrentCount"+"=" + currentCount;
      
      OAFormValueBean ic = (OAFormValueBean)createWebBean(pageContext, "HIDDEN");
      ic.setName("NtfCount");
      ic.setText(pageContext, ntfCount);
      webBean.addIndexedChild(ic);

      OAFormValueBean cc = (OAFormValueBean)createWebBean(pageContext, "HIDDEN");
      cc.setName("CurrentCount");
      cc.setText(pageContext, currentCount);
      webBean.addIndexedChild(cc);


    }
    cancel.setDestination(cancelDest);
  }
  else
  {
    // Unlike the return link, this URL is used without the /OA_HTML/ prefix check.
    cancel.setDestination(NtfUtil.getWorklistURL(pageContext));
  }

  // layout
  webBean.addIndexedChild(
    createWebBean(pageContext, "BUTTON_SPACER"));

  OAWebBean ok = createWebBean(pageContext, webBean, "NtfOK");
  webBean.addIndexedChild(ok);
 }

}
