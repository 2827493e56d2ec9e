package oracle.apps.fnd.wf.worklist.internal.webui;

import java.io.IOException;

import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.cabo.ui.UINode;

/**
 * Controller for the basic worklist page.
 *
 * Shows the notifications sent to the current user or the ones
 * sent from the current user, depending on the selected view.
 */

public class BasicWorklistCO extends OAControllerImpl
{
  
  //--------------------------------------------------------------------------------------------
  // Constants
  //--------------------------------------------------------------------------------------------

  public static final String RCS_ID=
    "$Header: BasicWorklistCO.java 120.1 2010/03/31 06:05:51 devone ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.webui");


  private static final String WLVIEW_PARAM = "ntfView";

  /**
   * Only a wfRRPg value of exactly "Y" forwards to the routing rules page. Any other value, or
   * none, renders the worklist.
   */
  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Forward to the routing rules page when requested.
    String wfRRPg = pageContext.getParameter("wfRRPg");
    if ( "Y".equals(wfRRPg) )
    {
      pageContext.forwardImmediately("FND_WFNTF_ROUTE_RULE",
                                     (byte) 0,
                                     null,
                                     null,
                                     true,
                                     "Y");
      // Nothing below runs for a request that forwards.
      return;
    }

    OAMessageChoiceBean choice = null;
    OASubmitButtonBean go      = null;
    OATableBean wlTable        = null;
    int goIndex = -1;
    
    // Only direct indexed children are scanned. Go is matched by its button value, not its name.
    // If several children match, the last one wins.
    for ( int i = 0; i < webBean.getIndexedChildCount(); i++ )
    {
      UINode child = webBean.getIndexedChild(i);
      
      if (child instanceof OAMessageChoiceBean && "View".equals((((OAMessageChoiceBean)child).getName())))
        choice = (OAMessageChoiceBean)child;
      else if (child instanceof OASubmitButtonBean && "Go".equals((((OASubmitButtonBean)child).getValue())))
      {
        go = (OASubmitButtonBean)child;
        goIndex = i;
      }
      else if (child instanceof OATableBean )
        wlTable  = (OATableBean)child;
    }
    
    OAApplicationModule am  = pageContext.getApplicationModule(webBean);
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    NtfUtil util = new NtfUtil(am,txn);
    // Store the page region code in the pageContext.
    pageContext.putSessionValue("WFWorklistPageRegionId","WFNTFWLBASICPAGE");
    pageContext.putSessionValue("WFWorklistPageApplId","0");

    // Content of the WL is either received from the Request(First time) or stored in the session

    String sView = pageContext.getParameter(WLVIEW_PARAM);
    // A view in the request wins over the one in the session. The session value keeps the view
    // across requests that carry no ntfView.
    if(sView==null) sView = (String) pageContext.getSessionValue("WFWorklistView");

    // This runs only when neither the request nor the session has a view. It defaults to the to-me
    // view and applies the stored sort once.
    if(sView==null) // For First time with no preference
    {
      sView = "1";
      PreferenceStore ps =  ((WebAppsContext)txn.getAppsContext()).getPreferenceStore();
      //set module
      ps.setModule(am.getDefName());
      //set user
      ps.setUser(pageContext.getUserName());
      ps.load();
      // A stored sort preference is applied by redirecting with a sort event
      // on the stored column, if that column is rendered.
      String sortPref = ps.getPreference("BASIC_WL_SORT_PREF");
        // The preference is stored as "column,state" by processFormRequest. For example,
        // "Subject,ascending" splits into column "Subject" and state "ascending".
        if(sortPref!=null)
       { int instringLocation = 0;
         int columnId =0;
         pageContext.putParameter("source",wlTable.getName());
         int comLocation = sortPref.indexOf(",");
         String columnName = sortPref.substring(instringLocation, comLocation); 
        
         int childCount = wlTable.getIndexedChildCount();
         int counter = 0;
         boolean  presence = true;
         OAWebBean current = null;
       
          OARenderingContext  orc = pageContext.getRenderingContext();
         
          // Find the stored column among the table children. The loop index at the break becomes
          // the sort column index.
          for (counter=0;counter<childCount;++counter)
           {
               current = (OAWebBean)wlTable.getIndexedChild(orc,counter);  
               if(current.getUINodeName().equals(columnName))
                {
                  if(!current.isRendered())       
                    presence = false;        
                  break;
                }   
           }
         if(counter==childCount)
           presence = false;
         // If the stored column is missing or not rendered, fall back to the "Sent" column. If that is hidden
         // too, presence stays false and no redirect is made.
         if(!presence)
          {
             for (counter=0;counter<childCount;++counter)
              {
                  current = (OAWebBean)wlTable.getIndexedChild(pageContext.getRenderingContext(),counter);  
                  if(current.getUINodeName().equals("Sent"))
                   {
                     if(!current.isRendered())
                         presence = false;        
                     break;
                   }   
              } 
          
          }
          columnId = counter;                             
         pageContext.putParameter("value",""+columnId);
         // The state is everything after the first comma.
         pageContext.putParameter("state",sortPref.substring(comLocation+1));
         pageContext.putParameter("event","sort");
         try
         {
           // The redirect replays the stored sort as a sort event. When no usable column is
           // rendered, the page renders unsorted.
           if(presence)
             pageContext.sendRedirect(NtfUtil.getWorklistURLComplete(pageContext));
         }
         catch(IOException ioex)
         {
          // The checked IOException is rethrown as an OAException carrying only its message.
          throw new OAException(ioex.getMessage());
         }                    
      }
    }
    
    // Stored on every request so that later requests without ntfView keep the same view.
    pageContext.putSessionValue("WFWorklistView",sView);

    //OK Make sure that we have the choice bean and GO button. If not
    // we can proceed but choice will be missing.
    if(choice!=null && go!=null && goIndex!=-1)
    {
      // Go is removed from its parent before becoming the choice's end bean. This keeps it from
      // rendering twice, once in place and once beside the choice.
      webBean.removeIndexedChild(goIndex);
      choice.setEnd(go);
      choice.setRequired("yes");
      choice.setRequiredIcon("no");
      choice.setSelectedValue(sView);
    }
    // Make sure the table is shown full width
    if ( null != wlTable )
      wlTable.setWidth("100%");

    // Show the From or To column depending on the view
    OAWebBean fromColumn = webBean.findIndexedChildRecursive("From");
    OAWebBean toColumn   = webBean.findIndexedChildRecursive("To");
    String userName = txn.getUserName();
    OAViewObject vo = null;
    String vcName;
    // Only "1" selects the to-me view. Any other value, including an empty one, selects the
    // from-me view.
    if("1".equals(sView))
    {
      vcName = "BasicWorklistVO";
      vo  = (OAViewObject)am.findViewObject(vcName);
      vo.invokeMethod("initQuery");
      if(fromColumn!=null) fromColumn.setRendered(true);
      if(toColumn!=null) toColumn.setRendered(false);
    }
    else // Any other view shows the notifications from me
    {
      vcName = "FromMeWorklistVO";
      vo = (OAViewObject)am.findViewObject(vcName);
      // Bind parameter 0 is the transaction's user name, so only notifications from that user are
      // queried.
      vo.setWhereClauseParam(0,userName);
      vo.executeQuery();
      if(fromColumn!=null) fromColumn.setRendered(false);
      if(toColumn!=null) toColumn.setRendered(true);
    }
    wlTable.setViewUsageName(vcName);
    // A sticky sort keeps the chosen sort across requests.
    wlTable.setStickySort(true);

    //Add Popup to display the notification details for each notification in the table.
    addNtfDetailsPopupRegion(pageContext,webBean,vcName,util);

    //Persist WLURL
    pageContext.putSessionValueDirect("WF_WORKLIST_URL", NtfUtil.getWorklistURLComplete(pageContext));
    //Set vc Name
    OAViewObject rcvo = (OAViewObject) am.findViewObject(vcName);
    // Any earlier view object stored under this key is dropped first.
    pageContext.removeSessionValueDirect("WLcurrentVO");
    pageContext.putSessionValueDirect("WLcurrentVO",rcvo);

    // Add the tip about vacation rules
    OATipBean rrtip = (OATipBean)(webBean.findIndexedChildRecursive("vacationRulesTip"));
    rrtip.addIndexedChild(util.getWLRouteRuleTip(pageContext));
    //To enable show next.
    util.setRenderShowNext(pageContext);
  }

  // Handles the Go button and stores the chosen sort as a preference.
  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Go is checked first, so a request with both Go and a sort event only redirects.
    if(pageContext.getParameter("Go")!=null)
    {
      String choiceVal = pageContext.getParameter("View");
      // A missing View becomes an empty ntfView. That is not "1", so it opens the from-me view.
      if(choiceVal==null) choiceVal = "";
      String wlURL=
        "OA.jsp?akRegionCode="+ "WFNTFWLBASICPAGE" +
        "&akRegionApplicationId=0&ntfView="+choiceVal;
      pageContext.setRedirectURL(wlURL);
     }
    
  else if ( "sort".equalsIgnoreCase(pageContext.getParameter("event")) )
    {
      OAApplicationModule am  = pageContext.getApplicationModule(webBean);
      OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
      String source = pageContext.getParameter("source");
      OATableBean wlTable = (OATableBean)webBean.findIndexedChildRecursive("BasicWorklist");
      // Only sorts raised by the worklist table are saved. A null source never matches.
      if(wlTable.getName().equals(source))
      {
        StringBuffer sortPref = new StringBuffer(100);
        // "value" is the column index. A non-numeric value throws NumberFormatException.
        OAWebBean sortColumn = (OAWebBean)wlTable.getIndexedChild(pageContext.getRenderingContext(), Integer.parseInt(pageContext.getParameter("value")));
        sortPref.append(sortColumn.getUINodeName());
        sortPref.append(",");
        // Saved as "column,state", the format processRequest splits at the first comma.
        sortPref.append(pageContext.getParameter("state"));
        PreferenceStore ps =  ((WebAppsContext)txn.getAppsContext()).getPreferenceStore();
        ps.setUser(pageContext.getUserName());
        ps.setModule(am.getDefName());
        ps.setPreference("BASIC_WL_SORT_PREF", sortPref.toString());
        ps.save();
        // The commit persists the saved preference and anything else pending in this transaction.
        txn.commit();
      }
     } 
   }

  
  /** Adds a notification details popup region to the Ntf Subject cell.
   *   Given the viewObject from which the rows are obtained this method will add
   *  a conditionally displayed popup to display the notification details.
   *
   *  @param pageContext
   *  @param webBean
   *  @param vcName - the viewObject that provides the rows for the notification table.
   *  @param util
   */
  private void addNtfDetailsPopupRegion (OAPageContext pageContext,OAWebBean webBean,String vcName,NtfUtil util)
  {
    OATableBean table = (OATableBean) webBean.findIndexedChildRecursive("BasicWorklist");
    OAMessageStyledTextBean subjectLink = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("Subject");
    // Without a Subject bean no popup is added.
    if (subjectLink != null)
    {
      String ntfSubjectPopupId = "ntfSubjectPopup";
      OAPopupBean popup = util.getNtfDetailsPopupRegion(pageContext,
                                                 ntfSubjectPopupId,
                                                 vcName,
                                                 "NotificationId");

      if (popup != null)
      {
        // setup the popup enablement property
        subjectLink.setPopupEnabled(true);
        subjectLink.setPopupRenderEvent("onHover");
        // This id must match the one given to getNtfDetailsPopupRegion so the hover finds the
        // popup.
        subjectLink.setPopupID(ntfSubjectPopupId);

        // wrap the popup in a hidden bean in the table
        OAFormValueBean ntfDetailsPopupHolder =
          (OAFormValueBean) createWebBean(pageContext, "HIDDEN",
                                          null, "ntfSubjectPopupHolder");

        // The popup is held in a hidden bean added to the table so that it lives inside the table.
        ntfDetailsPopupHolder.addIndexedChild(popup);
        table.addIndexedChild(ntfDetailsPopupHolder);
      }
    }
  }

}
