/*
 * Drives the page that adds events to an event group. On render it sets up the events table and
 * shows, in the result header, whether a search has run or found nothing. It titles the page with
 * the group name looked up from the GroupGUID parameter and shows a warning when Twice is present.
 * On submit, Go or GoOptions runs the search on AddEvtGroupsEventsVO and Add only redisplays, both
 * by redirecting back to this page. Apply has the application module add the chosen events,
 * commits, and returns to the edit event group page, while any other submit that carries Cancel
 * goes back there without saving.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;

public class BesAddEvtGroupsEventsTopHdrCO extends OAControllerImpl
{
  /**
   * Header string passed to VersionInfo.recordClassVersion; the boolean result is kept in
   * RCS_ID_RECORDED so the call runs when the class is initialised.
   */
  public static  final   String RCS_ID="$Header: BesAddEvtGroupsEventsTopHdrCO.java 120.0 2005/05/07 11:36:49 builder ship $";
  public static  final   boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");
  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
  	  super.processRequest(pageContext, webBean);

          OATableBean table = (OATableBean) webBean.findIndexedChildRecursive("EventsTable");
          table.setWidth("100%");

	  String selectToSelect = pageContext.getMessage("FND", "WF_BESEVENTSTBLSLCTEXT", null);
          table.setTableSelectionText(selectToSelect);


          OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(
             webBean).findViewObject("AddEvtGroupsEventsVO");

          OAHeaderBean hdr = (OAHeaderBean) webBean.findIndexedChildRecursive("SelectResultList");

          // isExecuted separates two cases. An unexecuted VO gets the NO_SEARCH text, and an
          // executed one with no first row gets NO_DATA. A VO with rows leaves the header text as
          // it is.
          if (vo.isExecuted()) {
            if (vo.first() == null) {
              String message = pageContext.getMessage("FND",
                    "WF_BESSEARCHRESULTS_NO_DATA",
                          null);
           hdr.setText(pageContext, message);
            }
          }
          else {
            String message = pageContext.getMessage("FND",
                                  "WF_BESSEARCHRESULTS_NO_SEARCH",
                                  null);
                          hdr.setText(pageContext, message);
          }

          String targetGuid = pageContext.getParameter("GroupGUID");
          OAApplicationModule am = pageContext.getApplicationModule(webBean);
	  // The group name is resolved from GroupGUID through the database transaction. When the
	  // lookup gives null, a generic unknown-group message is used, so the GROUP_NAME token below
	  // always has text.
	  String targetName = PlsqlUtils.getEventNameFromGuid(am.getOADBTransaction() , targetGuid);

          if (targetName == null)
            targetName = pageContext.getMessage("FND", "WF_BES_UNKNOWN_EVTGROUPNAME", null);

	  MessageToken[] eventName = {new MessageToken("GROUP_NAME", targetName)};

          OAHeaderBean hdrText = (OAHeaderBean) webBean.findIndexedChildRecursive("WfHeader");
	  String subscriberHeader  = pageContext.getMessage("FND", "WF_BES_ADDEVENT_TOGROUPHEADER", eventName);
          hdrText.setText(pageContext, subscriberHeader);

          // Twice is added only by processFormRequest when Apply hits a row validation error, so
          // it marks a return from that failure; any non-null value shows the warning.
          if (pageContext.getParameter("Twice") != null)
          {
             OAException msg = new OAException("FND","WF_BES_DOUBLE_EVENT_IN_GROUP",null, OAException.WARNING, null);
             pageContext.putDialogMessage(msg);

          }


          // clear the list when a refresh is requested

          if ("Y".equals(pageContext.getParameter("Refresh")))
          {
            // Only the exact value Y clears the pending details; a Go submit puts Refresh=N into
            // the page context before it redirects.
            vo.invokeMethod("emptyDetails");
          }


  }
  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    	super.processFormRequest(pageContext, webBean);

        // first, assume we will not redirect.  If any conditions
        // met, then redirect to ourselves. 
        boolean doRedirect = false;


          OAApplicationModule appModule = pageContext.getApplicationModule(webBean);

          OAViewObject searchVO = (OAViewObject)pageContext.getApplicationModule(
             webBean).findViewObject("AddEvtGroupsEventsVO");
          
          OAViewObject addEventsVO	= (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EventGroupsEventsVO");


          // limit the result set to 199
          searchVO.setMaxFetchSize(199);

          // get the parameter that got us here.

          String sourceGroupGuid = pageContext.getParameter("GroupGUID");

	  // If we got here via the 'cancel' button go directly back
          // to the event group page.

          String cancelCmd = pageContext.getParameter("Cancel");
          String Apply = pageContext.getParameter("Apply");
	  String addCmd = pageContext.getParameter("Add");

	  // Both URLs are built before any branch, so a missing GroupGUID raises the invalid event
	  // group error on every submit, Cancel included.
	  String thisPageURL = getCurrentURL(sourceGroupGuid);
	  String backPageURL = getBackURL(sourceGroupGuid);

          // With neither Cancel nor Apply, only Add, Go or GoOptions set doRedirect; a submit with
          // none of them sets no redirect at all.
          if ( (cancelCmd == null) &&
               (Apply == null)	   )
          {


             // 'Go' may come either from the region or from the
             // options menu ('GoOptions').

             if (addCmd != null)
             {
               // redirect to ourselves

               doRedirect = true;
             }
             else if ( (pageContext.getParameter("Go") != null) ||
                       (pageContext.getParameter("GoOptions") != null) )
             {
                 doRedirect = true;


                 String sname = pageContext.getParameter("Name");
                 String sdname = pageContext.getParameter("DisplayName");
                 String sstat = pageContext.getParameter("Status");
                 String sowner = pageContext.getParameter("OwnerName");
                 String stag = pageContext.getParameter("OwnerTag");

                 // initQuery receives the five search fields in this order, then the group GUID,
                 // as positional arguments of the VO method.
                 searchVO.invokeMethod("initQuery", new Serializable[] {sname, sdname, sstat, sowner, stag, sourceGroupGuid});
                 pageContext.putParameter("Refresh","N");

             }

          }
          else if (Apply != null)
          {
            	// count starts at "0" so it still parses when addEventsToEventGroup returns no
            	// value.
            	String count = "0";
            	int iCount = 0;
                try
                {
                	// addEventsToEventGroup returns the number of events added as a String, and
                	// the commit runs only if that call did not throw.
                	count = (String)appModule.invokeMethod("addEventsToEventGroup", new Serializable[] {sourceGroupGuid});
                    // save the updates
			        appModule.getTransaction().commit();
                }
      			catch (oracle.apps.fnd.framework.OARowValException e)
      			{
                        	// the event is already in the group.
                                // Get rid of the list
                        	addEventsVO.invokeMethod("emptyDetails");
                                // A row validation error is taken to mean the event is already in
                                // the group. The pending rows are emptied and the page reloads
                                // with Twice=Y, so processRequest shows the duplicate warning.
                                pageContext.redirectImmediately(thisPageURL + "&Twice=Y", false, "Y");  
      			}
      			catch (Exception e)
      			{
                        	// Any other failure also empties the pending rows before it is
                        	// rethrown as an OAException.
                        	addEventsVO.invokeMethod("emptyDetails");
      				throw OAException.wrapperException(e);
      			}
                
                
                
	      		// A positive count adds Mode=A to the back URL, so a count of 3 gives
	      		// backPageURL&Mode=A. A count of 0 returns to backPageURL unchanged.
	      		iCount = Integer.parseInt(count);
	      		if (iCount > 0) {
                                // redirect to the event group page
                                pageContext.setRedirectURL(backPageURL + "&Mode=A",
                                               true, "Y");
      		}
      		else 
      		{
                                // redirect to the event group page
                                pageContext.setRedirectURL(backPageURL,
                                               true, "Y");
      		}
	  }
          else
          {
                // redirect to the events Grouppage
                pageContext.setRedirectURL(backPageURL, 
                               true, "Y");
          }

          // if we need to redirect to ourselves,
          // then do it now.

          if (doRedirect)
          {

                // Add and Go end here with a redirect to this same page, keyed by the group GUID.
                pageContext.redirectImmediately(thisPageURL, true, "Y");  
          }


                
    
  }

  /**
   * The guid is appended straight after the edit-event-group prefix as EventGUID, so a guid G
   * yields prefix + "EventGUID=G"; a null guid raises the invalid event group error.
   */
  private String getBackURL(String guid)
    {
        if (guid == null) throw new OAException("FND", "WF_BES_INVALID_EVENTGROUP");
        return StringUtils.getEditEventGroupURL()+"EventGUID="+guid;
    }

  private String getCurrentURL(String guid) 
  {
      if (guid == null) throw new OAException("FND", "WF_BES_INVALID_EVENTGROUP");
      // Same as getBackURL, but the target is this page and the guid travels as GroupGUID.
      return StringUtils.getAddEventToGroupURL()+"GroupGUID="+guid;
  }





}
