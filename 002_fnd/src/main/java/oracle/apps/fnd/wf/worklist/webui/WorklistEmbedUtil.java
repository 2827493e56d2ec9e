package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * This class provides methods that adjust the look & feel of the
 * Worklist pages depending on the embedded session type
 * (portlet, simple list, home list, E-Business home list).
 */

public class WorklistEmbedUtil implements OAWebBeanConstants
{
  /**
   * The $Header keyword text is the version string passed to VersionInfo just below.
   */
  public static final String RCS_ID =
    "$Header: WorklistEmbedUtil.java 120.0 2005/05/07 11:58:53 relmgr noship $";
  /**
   * This constant is initialized when the class loads, so the version is recorded as soon as the
   * class is first used.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");
  
  /**
   * The four flags stay false until initializeSessionType runs, and every method below reads them.
   * Calling any of those methods first treats the page as the standalone Worklist.
   */
  private OAPageContext mPageContext;
  private boolean isPortlet;
  private boolean isSimpleList;
  private boolean isHomeList;
  private boolean isEBizHomeList;
  
  /**
   * Constructor for Worklist Page.
   */
  public WorklistEmbedUtil(OAPageContext pageContext)
  {   
    mPageContext = pageContext;    
  }
  
  /**
   * This method caches into session the Embedded Session Type.
   * Some of the methods below are invoked from plug-in processRequest
   * and some of the methods are invoked from plug-in processFormRequest.
   * So we need to cache the session type is Session variable.
   */
  public void initializeSessionType()
  {
    // Each flag is computed from the current page context, so call this again for each new
    // request.
    isPortlet = NtfUtil.isPortlet(mPageContext);
    isSimpleList = NtfUtil.isSimpleWorklist(mPageContext);
    isHomeList = NtfUtil.isHomeList(mPageContext);
    isEBizHomeList = NtfUtil.isEBizHomeList(mPageContext);
    
    //Cache these into session as it will be used in processForm
    mPageContext.putSessionValue("WFWorklistPortlet",(isPortlet)?"Y":"N");
    // The flags are stored as "Y" or "N" strings under fixed session keys. Code running in
    // processFormRequest reads the session type from there, not from this object.
    mPageContext.putSessionValue("WFSimpleWorklist",(isSimpleList)?"Y":"N");
    mPageContext.putSessionValue("WFHomeWorklist",(isHomeList)?"Y":"N");
    mPageContext.putSessionValue("WFEBizWorklist",(isEBizHomeList)?"Y":"N");
  }


  /**
   * This method will take care of setting user information.
   * It is only done outside of the embedded session types.
   */
  public void setUserInfo(OAWebBean worklistPageBean,NtfUtil ntfUtil)
  {
     // The user info stamp appears only on the standalone Worklist page, when none of the four
     // embedded flags is set.
     if (!isPortlet && !isSimpleList && !isHomeList && !isEBizHomeList) 
     { 
      
      // Without the grant, the page layout's user info is left as it was.
      if(ntfUtil.isGrantAvailable())
      {         
        mPageContext.getPageLayoutBean().setUserInfo(ntfUtil.getUserInfoStamp(mPageContext
                                                       ,worklistPageBean));
      }
     } 
  }


  /**
   * Show/Hide <i>Full List</i> region
   * in Worklist home page.
   *
   * <br>WARNING: Do not modify this method.
   * @param worklistPageBean the bean that corresponds to the Page.
   */
  public void addFullList(OAWebBean worklistPageBean)
  {
  	// Both home list types show the Full List cell, but only the plain home list keeps the help
  	// cell. The E-Business home list hides it.
  	if(isHomeList||isEBizHomeList)
      {  
      ((OACellFormatBean)worklistPageBean.findIndexedChildRecursive("helpCell")).
       setRendered(isHomeList);

     ((OACellFormatBean)worklistPageBean.findIndexedChildRecursive("fullListCell")).
       setRendered(true);

     ((OAButtonBean)worklistPageBean.findIndexedChildRecursive("NtfFullList")).
       setDestination(NtfUtil.getFullListURL(mPageContext));
      }
  }


  /**
   * Customizes the rendering of the Table Bean
   * in Home, Full List and Simple List pages.
   * Note: This is used for customizations on an individual bean.
   *
   * <br>WARNING: Do not modify this method.
   */
  public void modifyTable(OATableBean nodeTable)
  {   
     //Embedded Session Types      
    if (isPortlet || isSimpleList || isEBizHomeList || isHomeList)
    {
      // findIndexedChild looks only at the table's direct children. A table without a Select
      // column gives null, and the check below covers that.
      OAMessageCheckBoxBean checkBox =
        ((OAMessageCheckBoxBean)nodeTable.findIndexedChild("Select"));
      if (checkBox != null)
        checkBox.setRendered(false);
        
      // Every embedded type hides the control bar, whatever other changes follow.
      nodeTable.setControlBarDisplayed(false);
      
      if(isHomeList) 
      { //Worklist home shows a fixed number of rows without navigation
        nodeTable.setTableNavigationDisplayed(false);
        // The home list always shows exactly 5 rows, with navigation turned off above.
        nodeTable.setNumberOfRowsDisplayed(5);
      }
      
      //Portlet shows no table navigation
      if(isPortlet)
        nodeTable.setTableNavigationDisplayed(false);
    }  
  }
  
  /**
   * Customizes the rendering of the Query Region
   * in Home, Full List and Simple List pages.
   *
   * <br>WARNING: Do not modify this method.
   * 
   */
  public void modifyQueryRegion(OAQueryBean queryBean)
  {
    // Only the home list hides the customize panel controls. The other embedded types keep them.
    if(isHomeList)
      queryBean.setCustomizePanelControlsRendered(false);
  }
  
  /**
   * This method will do the ForwardTo for
   * Notification Preferences, Responder 
   * Pages to be displayed in Worklist
   */
  public void ForwardTo()
  {  
    //Do the NotifPrefs ForwardTo directly as it is loaded in
    //Worklist embedded session.
    //Check NotifPrefs Routing Rule
     if("Y".equals(mPageContext.getParameter("wfRRPg")))
     { 
       // The routing rule page is checked first. When wfRRPg and wfWLAPg are both "Y", the return
       // keeps the second forward from running.
       mPageContext.forwardImmediately(
              "FND_WFNTF_ROUTE_RULE"
              ,OAWebBeanConstants.KEEP_MENU_CONTEXT
              ,null
              ,null
              ,true
              ,"Y");  
         return; 
     }
     
     if("Y".equals(mPageContext.getParameter("wfWLAPg")))
     { 
       // This forward is reached only when wfRRPg is not "Y".
       mPageContext.forwardImmediately(
             "WF_WORKLIST_ACCESS"
             ,OAWebBeanConstants.KEEP_MENU_CONTEXT
             ,null
             ,null
             ,true
             ,"Y");  
         return; 
     }    
  }
  
}
