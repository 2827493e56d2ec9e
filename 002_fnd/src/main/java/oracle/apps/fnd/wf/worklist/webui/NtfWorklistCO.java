/*
 * Renders and drives the notification worklist table. processRequest picks a view (open, FYI,
 * to-do, all or from-me) from the ntfView parameter, the session or a default, and binds the
 * matching view object. It points the table and its data columns at that view object, then shapes
 * columns and controls for portlet, home list, simple and e-mail renderings. It also replays a
 * saved sort preference as a synthetic sort event. processFormRequest handles the submit buttons
 * and saves sort events back under the same preference key. Session values such as WFWorklistView,
 * WFWorklistRootReg, WLcurrentVO and the colon-joined notification id lists carry state between
 * the two phases and to the details and reassign pages.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Page controller for the worklist table region; processRequest, processFormRequest and
 * massReassign all cast the web bean to OATableBean, so the controller must be attached to a
 * table.
 */
public class NtfWorklistCO extends OAControllerImpl
{
  /**
   * Source control header string; initializing RCS_ID_RECORDED registers it with VersionInfo under
   * this package when the class loads.
   */
  public static final String RCS_ID = "$Header: NtfWorklistCO.java 120.21.12020000.5 2019/05/27 14:30:20 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Profile option name checked in processRequest; the respond button is shown only when its value
   * is "Y", compared without regard to case.
   */
  static final String ENABLE_BULK_RESPONSE = "WF_BULK_RESPONSE";


  public NtfWorklistCO()
  {
  }


  /**
   * Builds the worklist for one render: clears per-flow session state, resolves the view and user,
   * restores sorting, binds and queries the view object, then adjusts columns, navigation, footer,
   * session bookkeeping and the subject popup for the current rendering mode.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    boolean isPortletWorklist = NtfUtil.isPortlet(pageContext);
    boolean isSimpleWorklist = NtfUtil.isSimpleWorklist(pageContext);
    boolean isHomeList = NtfUtil.isHomeList(pageContext);
    boolean isEHomeList = NtfUtil.isEBizHomeList(pageContext);
    
    // NtfCount and CurrentCount are written by the multi-select open branch of processFormRequest,
    // and WFNotificationReassignLOV by massReassign, so a fresh render drops any values left from
    // an earlier open or reassign flow.
    pageContext.removeSessionValue("NtfCount");
    pageContext.removeSessionValue("CurrentCount");
    pageContext.removeSessionValue("WFNotificationReassignLOV");
    
    OATableBean tb = (OATableBean)webBean;
    // Built-in advanced sort is switched off; sorting is handled through the sticky sort and the
    // stored preference replayed below.
    tb.setAttributeValue(AttributeKey.getAttributeKey("advancedSortEnabled"),
                         Boolean.valueOf(false));
    tb.setWidth("100%");   
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    WebAppsContext wctx = (WebAppsContext)txn.getAppsContext();
    NtfUtil util = new NtfUtil(am, txn);
    // The worklist user is the default query restrictor and, in the from-me view, the bind value,
    // unless a mailerRole parameter is present.
    String wlu = util.getWorklistUser(pageContext);
    
    // item types the worklist user is restricted to, if any
    String wuitypes = wctx.getSessionAttribute("wfWorklistUserItemTypes");
    
    // A value equal to the attribute's own name is treated as unset, so no item-type filter is
    // applied.
    if("wfWorklistUserItemTypes".equals(wuitypes)){
	    wuitypes = null;
    }
    
    OAFlowLayoutBean afl = (OAFlowLayoutBean)webBean.findChildRecursive("worklistTableActions");

    OAButtonBean switchUser = util.getSwitchUserButton(pageContext, webBean);

    // Add the switch user button to the table actions unless rendering for e-mail
    if(switchUser != null && !LafUtils.isEmailFacet(pageContext) && afl != null){
      afl.addIndexedChild(switchUser);
      afl.setRendered(true);
    }

    // The view comes from the ntfView parameter first, then from the session value saved on the
    // previous render, and defaults to "1".
    String view = pageContext.getParameter("ntfView");
    String bureq = pageContext.getParameter("mailerRole");    
    String rc = pageContext.getRootRegionCode();
    String src = (String)pageContext.getSessionValue("WFWorklistRootReg");
    if (view == null)
      view = (String)pageContext.getSessionValue("WFWorklistView");

    // The stored sort is replayed only on the first render of a view or when the root region
    // differs from the one saved in WFWorklistRootReg, so later renders of the same page keep
    // whatever sort the user has since chosen.
    if ((view == null) ||
        ((rc != null) && !rc.equals(src)))
    {
      if (view == null)
        view = "1";       
      pageContext.putSessionValue("WFWorklistRootReg", rc);

      // Module and user here must match those used by the sort branch of processFormRequest, which
      // writes the same ADVANCED_WL_SORT_PREF key.
      PreferenceStore pstore = wctx.getPreferenceStore();
      pstore.setModule(am.getDefName());
      pstore.setUser(pageContext.getUserName());
      pstore.load();
      // The preference text is "ColumnName,state" as built by processFormRequest, for example
      // "NtfSubject,<state>".
      String curSortBy = pstore.getPreference("ADVANCED_WL_SORT_PREF");

      if (!isPortletWorklist)
      {
        if (curSortBy != null)
        {
          boolean bResetSort = true;

          // The preference holds the column name followed by the sort state
          int index = 0;
          // The column name is the text before the first comma; the text after it is the sort
          // state replayed further down.
          int iSpace = curSortBy.indexOf(",");
          String toBeSorted = curSortBy.substring(index, iSpace);
          int n = tb.getIndexedChildCount();
          String curChildId = "";

          // sortIndex counts only rendered styled-text columns before the target, matching how
          // processFormRequest maps a sort position back to a column; with NtfSubject rendered,
          // NtfFromUser hidden and NtfSent as the target, sortIndex ends at 1.
          int sortIndex = 0;
          // find the position of the sorted column among the rendered columns
          for (int i = 0; i < n; i++)
          {
            OAWebBean uinode = (OAWebBean)tb.getIndexedChild(pageContext.getRenderingContext(), i);
            if ((uinode instanceof OAMessageStyledTextBean))
            {
              curChildId = uinode.getUINodeName();
              if (curChildId.equals(toBeSorted))
              {
                // A hidden target column cannot be sorted by position, so the replay is turned
                // off.
                if (!uinode.isRendered()) { // the column is hidden
                  bResetSort = false;
                }
                break;
              }
              else
              {
                if (uinode.isRendered()) {
                  sortIndex ++;
                }
              }
            }
          }

          // If the loop ends without a match, curChildId holds the last styled-text column seen,
          // so a mismatch here means the stored column is not in the table.
          if (!toBeSorted.equals(curChildId)) // the column is missing
            bResetSort = false;

          if (!bResetSort) // look for the sent date column instead
          {
            sortIndex = 0;
            for (int i = 0; i < n; i++)
            {
              OAWebBean uinode = (OAWebBean)tb.getIndexedChild(pageContext.getRenderingContext(), i);
              if ((uinode instanceof OAMessageStyledTextBean))
              {
                curChildId = uinode.getUINodeName();
                if (curChildId.equals("NtfSent"))
                {
                  if (!uinode.isRendered()) { // the column is hidden
                    bResetSort = false;
                  }
                  break;
                }
                else
                {
                  if (uinode.isRendered()) {
                    sortIndex ++;
                  }
                }
              }
            }
          }

          // Posting source, value, state and event makes the request look like a sort click on
          // this table, so the framework sorts by the rendered column at position sortIndex using
          // the saved state.
          if (bResetSort)
          {
            pageContext.putParameter("source", ((OATableBean) webBean).getName());
            pageContext.putParameter("value", sortIndex + "");
            pageContext.putParameter("state", curSortBy.substring(iSpace+1));
            pageContext.putParameter("event", "sort");
          }
        }
      }
    }

    /*
     * Change the label on the reassign button based on the
     * mode the reassign works in.
     */
    OASubmitButtonBean back = (OASubmitButtonBean)webBean.
                                  findIndexedChildRecursive("NtfReassign");

    // The profile must be REASSIGN, DELEGATE or TRANSFER after trimming and upper-casing; a
    // missing or other value stops the page with WF_INVALID_REASSIGN_OPTION.
    String mode = pageContext.getProfile("FND_NTF_REASSIGN_MODE");
    if (mode == null)
      throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");

    mode = mode.trim().toUpperCase();
    if ("REASSIGN".equals(mode))
      back.setText(pageContext.getMessage("FND", "WF_REASSIGN", null));
    else if ("DELEGATE".equals(mode))
      back.setText(pageContext.getMessage("FND", "WF_DELEGATE", null));
    else if ("TRANSFER".equals(mode))
      back.setText(pageContext.getMessage("FND", "WF_TRANSFER", null));
    else
      throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");

    /*
     * Make the subject not required and sortable.
     */

    OAMessageStyledTextBean subject = (OAMessageStyledTextBean)webBean.
                                        findIndexedChildRecursive("NtfSubject");

    // Making the subject sortable keeps it a valid target for the stored sort preference.
    if (subject != null)
    {
      subject.setRequired("no");
      subject.setSortable(true);
    }
    
    // Saving the view lets later requests that carry no ntfView parameter show the same view.
    pageContext.putSessionValue("WFWorklistView", view);
    
    String viewUsage = null;
    OAViewObject vo = null;
    
    // View "5" lists notifications sent by the user or mailer role: it binds that name at position
    // 0, shows the To column and hides the From column.
    if ("5".equals(view))
    {
      /*
       * From Me view
       */
      
      viewUsage = "FromMeWorklistVO";

      vo = (OAViewObject)am.findViewObject(viewUsage);
      // Where clause and binds are cleared first, so a proxy item-type clause added on an earlier
      // execution is not applied twice.
      vo.setWhereClause(null);
      vo.setWhereClauseParams(null);
      
      if(bureq==null){
        vo.setWhereClauseParam(0, wlu);
      }
      else
        vo.setWhereClauseParam(0, bureq);
      
      // The item-type filter is added after the user bind at position 0, so it is given bind
      // position 1.
      if ((wuitypes != null) && !("".equals(wuitypes)))
      {//set where clause and params based of item types
        WorklistAMImpl appMod = (WorklistAMImpl)am;
        WorklistAMImpl.setProxyWhereClause((OAViewObjectImpl)vo, wuitypes, 1, false, "WORKLIST");
      }
      
      vo.executeQuery();
      OAMessageStyledTextBean to = (OAMessageStyledTextBean)tb.findIndexedChild("NtfToUser");
      if (to != null)
        to.setRendered(true);
      OAMessageStyledTextBean from = (OAMessageStyledTextBean)tb.findIndexedChild("NtfFromUser");
      if (from != null)
        from.setRendered(false);
    }
    else
    {
      
      // Views "1" to "4" each map to their own view object usage; the selected one runs through
      // its initQuery method below.
      if ("1".equals(view))
        viewUsage = "OpenWorklistVO";
      else if ("2".equals(view))
        viewUsage = "FYIWorklistVO";
      else if ("3".equals(view))
        viewUsage = "ToDoWorklistVO";
      else if ("4".equals(view))
        viewUsage = "AllWorklistVO";

      String restrictor = null;
      String oss = null;
      String oid = null;

      // Without a mailer role, the user's originating system and id come from splitting a
      // "system:id" name at its first colon, for example "ABC:42" gives "ABC" and "42"; otherwise
      // NtfUtil.getOrigSysInfo looks them up.
      if(bureq==null)
      {
        int idx = wlu.indexOf(':');
        if (idx != -1)
        {
          oss = wlu.substring(0, idx);
          oid = wlu.substring(idx+1);
          restrictor = wlu;
        }
        else
        {
          String[] ss = util.getOrigSysInfo(pageContext, wlu);
          oss = ss[0];
          oid  = ss[1];
          restrictor = wlu;
        }
      }
      else
      {
          // Viewing a mailer role's worklist requires the current worklist user to be a workflow
          // administrator (isWorkflowAdminRole returns "Y"); the mailer role then becomes the
          // restrictor.
          String adminRole = Role.isWorkflowAdminRole(wlu,txn);
          if (!"Y".equals(adminRole))
          {
            throw new OAException(pageContext.getMessage("FND", "WF_BES_ADMIN_ROLE_ERROR_MSG", null));
          }
          String[] ss = util.getOrigSysDet(pageContext,bureq);
          oss = ss[0];
          oid  = ss[1];
          restrictor = bureq;
      }

      // initQuery receives the restrictor, originating system, originating id and item types in
      // this order; the item types may be null when no restriction applies.
      Serializable[] params = {restrictor, oss, oid, wuitypes};

      vo = (OAViewObject)am.findViewObject(viewUsage);
      vo.invokeMethod("initQuery", params);
    }

    // In the e-mail rendering at most max rows are shown, and a warning carrying max is added when
    // more rows exist; for example max 25 with 40 rows gives COUNT 25.
    if (LafUtils.isEmailFacet(pageContext))
    {
      // limit the rows shown in e-mail to the maximum size
      int max = util.getMaxVOSize(pageContext);
      int count = vo.getRowCount();
      tb.setNumberOfRowsDisplayed(max);
      if (count > max)
      {
         MessageToken tokens[] = { new MessageToken("COUNT", ""+max) };
         pageContext.putDialogMessage(new OAException("FND", "WF_MORE_NOTIF_MAILER_WARNING", tokens, OAException.WARNING, null));
      }
    }

    // The table and every data-attribute child are pointed at the same view usage, so all columns
    // read from the view object chosen above.
    tb.setViewUsageName(viewUsage);

    int n = tb.getIndexedChildCount();
    for (int i = 0; i < n; i++)
    {
      UINode uinode = tb.getIndexedChild(i);
      if ((uinode instanceof OAWebBeanDataAttribute))
      {
        ((OAWebBeanDataAttribute)uinode).setViewUsageName(viewUsage);
      }
    }

    // The FYI view hides the due date column.
    if ("2".equals(view))
    {
      OAWebBean due = webBean.findIndexedChild("NtfDue");
      if (due != null)
        due.setRendered(false);
    }

    // The status column is shown only in the all-notifications view.
    if ("4".equals(view)) // If view is ALL then render the status bean
    {
      OAWebBean status = webBean.findIndexedChild("NtfStatus");
      if (status != null)
        status.setRendered(true);
    }

    boolean bEMailMode = util.isEMail(pageContext);

    
    // Compact renderings drop the selector checkbox and control bar, so multi-select actions are
    // not offered. The home list is cut to 5 rows without navigation, and portlet and e-mail
    // renderings also lose navigation.
    if (isPortletWorklist || isSimpleWorklist || isHomeList || isEHomeList || bEMailMode)
    {
      OAMessageCheckBoxBean selector =
        (OAMessageCheckBoxBean)tb.findIndexedChild("NtfSelector");
      if (selector != null)
        selector.setRendered(false);

      tb.setControlBarDisplayed(false);

      if (isHomeList)
      {
        tb.setTableNavigationDisplayed(false);
        tb.setNumberOfRowsDisplayed(5);
      }

      if (isPortletWorklist || bEMailMode )
      {
        tb.setTableNavigationDisplayed(false);
      }
    }

    // Sticky sort keeps the chosen sort across requests.
    tb.setStickySort(true);

    // For portlets the table is prepared for rendering before its format is read. Row banding is
    // forced, every column is made unsortable, and a footer with the total and a view-all link is
    // added.
    if (isPortletWorklist)
    {
      tb.prepareForRendering(pageContext);
      DictionaryData dd = (DictionaryData)tb.getTableFormat();
      if (dd != null)
      {
        String sortedTable = (String)
          dd.selectValue(pageContext.getRenderingContext(), "tableBanding");
      }
      else
      {
        dd = new DictionaryData();
      }

      dd.put("tableBanding", "rowBanding");
      tb.setTableFormat(dd);

      // now remove sortables and add footer
      n = tb.getIndexedChildCount(pageContext.getRenderingContext());
      UINode uin = null;

      for (int i = 0; i < n; i++)
      {
        uin = tb.getIndexedChild(pageContext.getRenderingContext(), i);
        ((OAWebBean)uin).setSortable(false);
      }

      addPortletFooter(pageContext, vo, tb);
    }

    // keep the worklist url in session for returning to the worklist
    pageContext.putSessionValueDirect("WF_WORKLIST_URL", NtfUtil.getWorklistURLComplete(pageContext));

    // only when not viewing on behalf of a mailer role
    if(bureq==null)
    {
      // The current view object is stored directly in session as WLcurrentVO, replacing any
      // earlier one.
      vo = (OAViewObject)am.findViewObject(viewUsage);
      pageContext.removeSessionValueDirect("WLcurrentVO");
      pageContext.putSessionValueDirect("WLcurrentVO", vo);

      /***********************************
      * remember where we came from
      ***********************************/
      if (isPortletWorklist || bEMailMode  )
      {
        pageContext.removeSessionValue("renderShowNxt");
        pageContext.removeSessionValue("WFWLRTRNTOLNK");
      }       
      else
      {        
        if(!isEHomeList)
          util.setRenderShowNext(pageContext);
        
        pageContext.putSessionValue("WFWLRTRNTOLNK",pageContext.getCurrentUrlForRedirect());
      }

      // The function name comes from the OAFunc parameter or else the selected menu function; it
      // is stored in wfWLFunc, or removed when neither gives a value.
      String func = pageContext.getParameter("OAFunc");
      if(func == null || "".equals(func))
        func = pageContext.getSelectedMenuFunctionName();
      if (func != null && !"".equals(func))
        pageContext.putSessionValue("wfWLFunc",func);
      else
        pageContext.removeSessionValue("wfWLFunc");
    }

    /*******************************
     * In e-mail mode remove the mailer flag from session
     * and release the root application module.
     ******************************/
    if (bEMailMode)
    {
      // E-mail rendering clears the mailer flag and releases the root application module once the
      // page has been built.
      pageContext.removeSessionValue("wfMailer");
      pageContext.releaseRootApplicationModule();
    }
    // show the respond button only when bulk response is enabled
    OASubmitButtonBean respondButton = (OASubmitButtonBean)tb.findChildRecursive("NtfRespond");
    if (respondButton != null)
    {
      boolean enableBulkResponse = "Y".equalsIgnoreCase(pageContext.getProfile(ENABLE_BULK_RESPONSE));
      if (enableBulkResponse) 
        respondButton.setRendered(true);
      else
        respondButton.setRendered(false);
    }
    // The subject gets a hover popup whose details are keyed by NotificationId of the same view
    // usage. The popup region is wrapped in a hidden form value bean added to the table so it is
    // rendered with the page, and the popup id must match on both sides.
    if (subject != null){
        String popUpId = "ntfSubjectPopup";
        OAPopupBean popupRegion = util.getNtfDetailsPopupRegion(pageContext, popUpId, viewUsage, "NotificationId");
        if(popupRegion != null){
          subject.setPopupEnabled(true);
          subject.setPopupRenderEvent("onHover");
          subject.setPopupID(popUpId);
          OAFormValueBean holder = (OAFormValueBean)createWebBean(pageContext, "HIDDEN",
                                                                  null, "ntfSubjectPopupHolder" );
          holder.addIndexedChild(popupRegion);
          tb.addIndexedChild(holder);
        }
    }
  }


  /**
   * Writes the message at STATEMENT level only when that level is enabled; any exception is
   * swallowed so logging never breaks the caller.
   */
  public static void logMessage(String message)
  {
    try {
      AppsLog alog = AppsLog.getAnonymousLog();
      if (alog.isEnabled(alog.STATEMENT))
        alog.write(NtfWorklistCO.class, message, alog.STATEMENT);
    } catch (Exception e) {
      // Ignore exceptions thrown for logging the message.
    }
  }


  /**
   * Handles one submit: the first matching parameter wins, checked in order NtfOpen, NtfClose,
   * NtfReassign, NtfRespond, NtfCloseAll, close, and finally a sort event.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    int selectedItemCount = 0;

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    OATableBean table = (OATableBean) webBean;
    // The view object is found through the view usage name that processRequest set on the table.
    OAViewObject vo = (OAViewObject)
                        am.findViewObject(table.getViewUsageName());

    String tableValue = "";

    // Open collects the ids of rows with SelectFlag "Y" joined by ":". With rows 12 and 57
    // selected, the list is "12:57" and the redirect opens 12 with NtfCount=2 and CurrentCount=1.
    if (pageContext.getParameter("NtfOpen") != null)
    {
      int first = -1;
      int notifId = 0;

      // Reset puts the iterator before the first row so next() walks every fetched row from the
      // start.
      vo.reset();

      for (int i = 0; i < vo.getFetchedRowCount(); i++)
      {
        OARow currentRow = (OARow) vo.next();

        String selectedFlag = (String)currentRow.getAttribute("SelectFlag");

        if ("Y".equals(selectedFlag))
       {
          if (selectedItemCount == 0)
          {
            first = i;
            notifId = ((oracle.jbo.domain.Number)
                       currentRow.getAttribute("NotificationId")).intValue();
          }
          else
          {
            tableValue += ":";
          }
          tableValue += (oracle.jbo.domain.Number)
                        currentRow.getAttribute("NotificationId");
          selectedItemCount++;
        }
      }


      // Nothing selected stops the request with WF_NO_SELECTION_OPEN before any session or
      // redirect change.
      if (selectedItemCount == 0)
      {
        throw new OAException("FND", "WF_NO_SELECTION_OPEN");
      }

      // The details page reads WFNotificationList to step through the selected notifications.
      pageContext.putSessionValue("WFNotificationList", tableValue);

      if (selectedItemCount == 1) // just 1
      {
        pageContext.setRedirectURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId="+
                                   notifId, true, "Y");
      }
      else // redirect to next page
      {
        pageContext.setRedirectURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId="+
                                   notifId+"&NtfCount="+selectedItemCount+
                                   "&CurrentCount=1", true, "Y");
        pageContext.putSessionValue("NtfCount", ""+selectedItemCount);
        pageContext.putSessionValue("CurrentCount", "1");
      }
    }
    else if (pageContext.getParameter("NtfClose") != null)
    {
      // Close checks that the worklist user performs each selected notification and closes it.
      // Failures are chained into one exception so the remaining rows are still processed, and
      // that exception is thrown after the loop.
      OAException mainException = null;

      vo.reset();

      NtfUtil util = new NtfUtil(am, txn);

      for (int i = 0; i < vo.getFetchedRowCount(); i++)
      {
        OARow currentRow = (OARow) vo.next();

        String selectedFlag = (String)currentRow.getAttribute("SelectFlag");

        if ("Y".equals(selectedFlag))
        {
          try {
            String recipRole =
              (String)currentRow.getAttribute("RecipientRole");
            if (!util.isPerformer(
                     util.getWorklistUser(pageContext), recipRole))
              throw new OAException("FND", "FND_CLOSE_NOT_PERMITTED",
                                    new MessageToken[] {
              new MessageToken("SUBJECT",
                               (String)currentRow.getAttribute("Subject"))  });

            util.closeNotification(((oracle.jbo.domain.Number)
                                    currentRow.getAttribute("NotificationId")).intValue(), pageContext);
          }
          catch (OAException closeException) {
            if (mainException == null)
              mainException = closeException;
            else
              mainException.setNextException(closeException);
          }
          // Rows that failed are still counted, so the no-selection error below fires only when no
          // row was selected at all.
          selectedItemCount++;
        }
      }

      if (mainException != null)
      {
        throw mainException;
      }

      if (selectedItemCount <= 0 )
      {
        throw new OAException("FND", "WF_NO_SELECTION_CLOSE");
      }

      // go back to the worklist
      NtfUtil.redirectToWorklist(pageContext);

    }
    else if (pageContext.getParameter("NtfReassign") != null)
    {
      massReassign(pageContext, webBean);
    }
    else if (pageContext.getParameter("NtfRespond") != null)
    {
      // Respond, close-all confirmation and close-all are delegated to WorklistActionUtil; the
      // "close" parameter is the confirmed form of NtfCloseAll.
      WorklistActionUtil.respond(pageContext, webBean);
    }

    else if (pageContext.getParameter("NtfCloseAll") != null)
    {
      WorklistActionUtil.displayConfirmDialog(pageContext, table);
    }
    else if (pageContext.getParameter("close") != null){
      WorklistActionUtil.closeAll(pageContext, webBean);
    }
    // Store the chosen sort column and state as a user preference
    else if ("sort".equalsIgnoreCase(pageContext.getParameter("event")))
    {
      // Sort events for other tables are ignored, since the preference belongs to this table only.
      String whichTable = pageContext.getParameter("source");

      if (((OATableBean) webBean).getName().equals(whichTable) == false)
        return;

      StringBuffer sb = new StringBuffer(100);
      int temp = 0;
      // The posted value is a position among rendered styled-text columns. With A rendered, B
      // hidden, C and D rendered, value 2 skips A and C and picks D, and "D,state" is saved.
      int valtest = Integer.parseInt(pageContext.getParameter("value"));
      int j = table.getIndexedChildCount();
      int i = 0;
      boolean done = false;
      while (i < j && !done)
      {
        OAWebBean uinode = (OAWebBean)table.getIndexedChild(pageContext.getRenderingContext(), i);
        if (uinode.isRendered() && (uinode instanceof OAMessageStyledTextBean))
        {
          if (temp == valtest)
          {
            sb.append(uinode.getUINodeName());
            sb.append(",");
            sb.append(pageContext.getParameter("state"));
            done = true;
          }
          else
          {
            temp++;
          }
        }
        i++;
      }

      // An empty result means no column matched the position, and nothing is saved.
      String newSort = sb.toString();
      if ((newSort != null) && !("".equals(newSort)))
      {
        PreferenceStore pstore = ((WebAppsContext)txn.getAppsContext()).getPreferenceStore();
        pstore.setUser(pageContext.getUserName());
        pstore.setModule(am.getDefName());
        pstore.setPreference("ADVANCED_WL_SORT_PREF", newSort);
        pstore.save();
        // The commit makes the saved preference persist beyond this request.
        txn.commit();
      }
    }
    return;
  }


  /**
   * Validates the selected rows for reassignment: each must be performed by the worklist user, may
   * not be hidden from reassignment for non-administrators, and all must share one ReassignRole
   * restrictor. It then redirects to the single or mass reassign page.
   */
  private void massReassign(OAPageContext pageContext, OAWebBean webBean)
  {
    /*massReassign method calls either single notification Reassign page or
     * mass Reassign page*/
    int errorCount = 0;
    String restrictor = null;
    String recipientRole = null;
    String nids = "";
    String nid = null;
    OAException ex = null;

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();
    OATableBean table = (OATableBean) webBean;

    OAViewObject vo = (OAViewObject)
                        am.findViewObject(table.getViewUsageName());
    vo.reset();

    NtfUtil util = new NtfUtil(am, txn);

    String mode = pageContext.getProfile("FND_NTF_REASSIGN_MODE");
    String meaning = null;
    OAViewObject odvo = null;
    
    boolean bMatch = true;
    oracle.jbo.domain.Number notifId = null;
    // count turns 1 once a non-null restrictor is found; until then each row's ReassignRole
    // replaces it. After that every row must equal it, so roles null, R, R match, while null, R, S
    // do not.
    int count =0;

    for (int i = 0; i < vo.getFetchedRowCount(); i++)
    {
      OARow currentRow = (OARow) vo.next();

      String selectedFlag = (String)currentRow.getAttribute("SelectFlag");

      if ("Y".equals(selectedFlag))
      {
        try {
          // Check for the mass reassign restritor
          String ntfReassignRole =
            (String)currentRow.getAttribute("ReassignRole");

          if (count == 0)
          {
            // take the restrictor until one with a value is found
            restrictor = ntfReassignRole;
            count = (restrictor != null) ? 1 : 0;
          }
          else
          {
            bMatch = bMatch && (restrictor == null ? ntfReassignRole == null
                                                   : restrictor.equals(ntfReassignRole));
          }

          // errorCount actually counts selected rows, so ":" goes before every id after the first,
          // giving for example "12:57:80".
          if (errorCount != 0)
            nids += ":";

          // Append the new Notification id to the String list
          notifId = (oracle.jbo.domain.Number)currentRow.getAttribute("NotificationId");
          nids += notifId;

          /*******
           * only users who are
           * performer of notification
           * can do reassign on single or multiple notifications
           ********/
          recipientRole = (String)currentRow.getAttribute("RecipientRole");
          if (!util.isPerformer(util.getWorklistUser(pageContext), recipientRole))
          {
            throw new OAException("FND", "WF_REASSIGN_NOT_PERMITTED",
              new MessageToken[]{new MessageToken("SUBJECT", (String)currentRow.getAttribute("Subject"))});
          }

          // Users who are not workflow administrators may not reassign
          // when #HIDE_REASSIGN is Y or B
          String hideReassign = null;
          // A failure reading #HIDE_REASSIGN leaves it null, which does not block reassignment.
          try
          {
            hideReassign = util.getAttrText(notifId.intValue(), "#HIDE_REASSIGN");
          }catch(Exception e){
            //do nothing
          }
          if ("Y".equals(hideReassign) || "B".equals(hideReassign))
          {
            String userName = pageContext.getUserName();
            String adminRole = Role.isWorkflowAdminRole(userName,txn);
            // Only an explicit "N" blocks the user. The reassign mode's display meaning is looked
            // up once from FndLookupValuesVO and reused for later rows.
            if ("N".equals(adminRole))
            {
              if (meaning == null)
              {
                odvo = (OAViewObject)am.findViewObject("FndLookupValuesVO");
                odvo.invokeMethod("initQuery", new Serializable[]{"FNDWF_REASSIGN_MODE", mode});
                meaning = (String)((OARow) odvo.next()).getAttribute("Meaning");
              }

              throw new OAException("FND", "WF_MASS_REASSIGN_NOT_PERMITTED",
                  new MessageToken[] {new MessageToken("REASSIGN_MODE", meaning),
                                      new MessageToken("SUBJECT", (String)currentRow.getAttribute("Subject"))});
            }
          }

        }
        catch (OAException ee) {
          if (ex == null)
            ex = ee;
          else
            ex.setNextException(ee);
        }

        // Rows that raised an error are still counted, and the first selected id is kept in nid
        // for the single-notification redirect.
        errorCount++;

        if (errorCount == 1)
          nid = "" + notifId;
      }
    }

    // Errors are reported in this order: nothing selected, then mismatched restrictors, then the
    // chained permission errors.
    if (errorCount <= 0 )
    {
      throw new OAException("FND", "WF_NO_SELECTION_REASSIGN");
    }

    // Throw here when the selected notifications have different restrictors.
    if (bMatch == false)
    {
      throw new OAException("FND", "WF_NO_UNIQUE_RESTRICTOR");
    }

    if (ex != null)
    {
      throw ex;
    }

    // A missing restrictor is stored as an empty string for the reassign page's list of values.
    if(restrictor == null)
    {
      restrictor = "";
    }

    
    // Store the restrictor role in session for the reassign page.
    pageContext.putSessionValue("WFNotificationReassignLOV", restrictor);

    // Tell the reassign page that it was called from the worklist
    pageContext.putParameter("ComingFromWorklistPage", "Y");

    // A single id travels in the URL, while several ids go through WFNotificationReassignList in
    // session.
    if (errorCount == 1) // just 1
    {
      pageContext.setRedirectURL("OA.jsp?OAFunc=WF_NTF_REASSIGN&NtfId="+nid, false, "Y");
    }
    else // redirect to next page
    {
      pageContext.putSessionValue("WFNotificationReassignList", nids);
      pageContext.setRedirectURL("OA.jsp?OAFunc=WF_NTF_REASSIGN", false, "Y");
    }

  }

  /**
   * Adds a footer to the portlet table with the total number of
   * notifications and a link to the full worklist.
   **/
  private void addPortletFooter(OAPageContext pageContext,
                         OAViewObject vo, OATableBean table)
  {
    // The total shown is the view object's row count, taken when the footer is built.
    int rowCnt = vo.getRowCount();

    // The footer is a full-width table layout with one row whose end-aligned cell holds the total
    // message, a 20-wide spacer and the view-all link.
    OATableLayoutBean tl =
      (OATableLayoutBean)
        createWebBean(pageContext, "TABLE_LAYOUT");
    OARowLayoutBean   rl =
      (OARowLayoutBean)
        createWebBean(pageContext, "ROW_LAYOUT");
    
    rl.setVAlign("top");
    tl.addRowLayout(rl);
    tl.setWidth("100%");
    
    OACellFormatBean cf =
      (OACellFormatBean)
        createWebBean(pageContext, "CELL_FORMAT");
    cf.setHAlign("end");
    cf.setVAlign("top");
    rl.addIndexedChild(cf);
    
    OARowLayoutBean rl1 =
      (OARowLayoutBean)
        createWebBean(pageContext, "ROW_LAYOUT");
    rl1.setVAlign("top");

    // total number of notifications
    OAMessageStyledTextBean lMessage =
      (OAMessageStyledTextBean)pageContext.
        getWebBeanFactory().
          createWebBean(pageContext, "MESSAGE_TEXT");
    lMessage.setText(pageContext.getMessage(
                      "FND", "WF_NTF_TOTAL",
                      new MessageToken[] { new MessageToken("TOTAL", ""+rowCnt) }));
    lMessage.setCSSClass("OraInstructionText");
    // link to the full worklist
    OAMessageStyledTextBean rMessage =
      (OAMessageStyledTextBean)pageContext.
        getWebBeanFactory().
          createWebBean(pageContext, "MESSAGE_TEXT");
    rMessage.setText(pageContext.getMessage("FND", "WF_NTF_VIEW_ALL", null));
    // The link goes to the base worklist URL under /OA_HTML/, leaving the portlet for the full
    // worklist page.
    rMessage.setDestination("/OA_HTML/"+NtfUtil.getBaseWorklistURL(pageContext));

    // add a break in between
    OASpacerBean spacer = (OASpacerBean)createWebBean(pageContext, "SPACER");
    spacer.setWidth(20);

    rl1.addIndexedChild(lMessage);
    rl1.addIndexedChild(spacer);
    rl1.addIndexedChild(rMessage);
    cf.addIndexedChild(rl1);

    table.setFooter(tl);
  }
}
