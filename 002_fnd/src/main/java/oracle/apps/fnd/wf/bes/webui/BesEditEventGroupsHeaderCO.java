/*
 * Drives the event group edit region. processRequest shows the outcome of the previous round trip,
 * loads or creates the group row, and locks fields. processFormRequest turns Apply,
 * AddEventsToGroup and Delete clicks into confirmation dialogs or redirects. The two methods
 * communicate only through URL parameters: dialog OK URLs and redirects carry Mode (U, C, D or N),
 * CLevel and Count back to this page, so the commit or delete for a confirmed action runs in the
 * next processRequest. EditEventGroupsVO holds the group header row and EventGroupsEventsVO holds
 * its member events, and both are looked up from the same application module on every request.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.BeanUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

// ---------------------------------------------------------------------------
//
// REMARKS:
// This is the controller class for BesEditEventGroupsHeader Page
// ---------------------------------------------------------------------------
public class BesEditEventGroupsHeaderCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesEditEventGroupsHeaderCO.java 120.1 2012/01/23 09:32:12 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  //  Set up the header text, the confirmation messages and the group and event rows.
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Mode comes from the previous request's redirect or dialog. U commits the pending header
    // edit, C only confirms a commit already made in processFormRequest, D deletes flagged event
    // rows, N reports that nothing was selected, and A confirms that events were added.
    final String MODE_UPDATE = "U";
    final String MODE_CREATE = "C";
    final String MODE_DELETE = "D";
    final String MODE_ADD = "A";
    String MODE_NODELETE = "N"; // No records for deletion
    String sMode = pageContext.getParameter("Mode");

    String sGroupGUID = pageContext.getParameter("EventGUID");
    OAViewObject headerVO =
      (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("EditEventGroupsVO");
    OAViewObject detailVO =
      (OAViewObject) pageContext.getApplicationModule(webBean).
      findViewObject("EventGroupsEventsVO");

    // The maximum input lengths are set on every request, whether the page is creating or updating
    // a group.
    BeanUtils.adjustInputMaxLength(webBean, 240, "Name");
    BeanUtils.adjustInputMaxLength(webBean, 80, "DisplayName");
    BeanUtils.adjustInputMaxLength(webBean, 2000, "Description");

    OATableBean wftable = (OATableBean) webBean.findIndexedChildRecursive("EventsTableRegion");
      wftable.setTableSelectionText(pageContext.getMessage("FND", "WF_BESEVENTSTBLSLCTEXT", null));
      wftable.setWidth("100%");

    // The commit runs on the request that follows OK on the update dialog, and before the header
    // query below, so the edit made before confirming is what gets saved.
    if ( MODE_UPDATE.equals(sMode) )
    {
        pageContext.getApplicationModule(webBean).getTransaction().commit();
        pageContext.putDialogMessage
            ( new OAException("FND", "WF_BES_EVENTGROUPUPDATECONFIRM", null, OAException.CONFIRMATION, null));
    }
    else if(MODE_CREATE.equals(sMode) )
    {   pageContext.putDialogMessage
            ( new OAException("FND", "WF_BES_EVENTGROUPINSERTCONFIRM", null, OAException.CONFIRMATION, null));
    }
    else if(MODE_DELETE.equals(sMode) )
    {
        // Count is copied from the delete dialog's OK URL. If it is absent it becomes "0", so the
        // COUNT token still has a value.
        String sCount = pageContext.getParameter("Count");

        if(null == sCount)
        {   sCount = "0";
        }

        MessageToken[] tokens = { new MessageToken("COUNT",sCount) };

        detailVO.invokeMethod("deleteFlaggedRows", new Serializable[] { "Y" });

        pageContext.putDialogMessage
            ( new OAException("FND", "WF_BES_EVENTGROUPDELETECONFIRM", tokens, OAException.CONFIRMATION, null));
    }
    else if ( MODE_NODELETE.equals(sMode))
    {   pageContext.putDialogMessage
        ( new OAException("FND", "WF_BES_NOEVENTSELECTEDTODELETE", null, OAException.INFORMATION, null));
    }
    else if ( MODE_ADD.equals(sMode) )
    {
      pageContext.putDialogMessage
        ( new OAException("FND", "WF_BES_EVENTGROUPADDCONFIRM", null, OAException.CONFIRMATION, null));
    }

    OAHeaderBean oHeaderLayout = (OAHeaderBean) webBean;
    String sUserName = pageContext.getApplicationModule(webBean).getOADBTransaction().getUserName();
    // The customization level can be changed only when the session's database user name equals
    // DATAMERGE, ignoring case.
    boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(sUserName);

    // The CLevel parameter is kept only in create mode with a GUID; in any other mode with a GUID
    // it is replaced by the level read from the queried row.
    String sCurrCustomizationLevel = pageContext.getParameter("CLevel");

    if (sGroupGUID != null)
    {
      // Mode C with a GUID means the group has just been committed and redirected here, so only
      // the header text is set and no query runs.
      if ( MODE_CREATE.equals(sMode) )
        oHeaderLayout.setText(pageContext,
                              pageContext.getMessage("FND", "WF_BESEDITEVTGRPHEADERCREATE", null));
      else
      {
        oHeaderLayout.setText(pageContext,
                              pageContext.getMessage("FND", "WF_BESEDITEVTGRPHEADERUPDATE", null));

        Serializable[] params = { sGroupGUID };
        headerVO.invokeMethod("queryEventByGUID", params);

        // A header row is used only when exactly one row matches. Zero or several matches give an
        // empty level, so only CustLevel gets locked for non-DATAMERGE users.
        OARow header =
          (headerVO.getRowCount() == 1? (OARow) headerVO.next() : null);
        String sCustomizationLevel =
          (header == null? "" : (String) header.getAttribute("CustLevel"));
        sCurrCustomizationLevel = sCustomizationLevel;

        detailVO.invokeMethod("queryEventsByGroupGUID", params);
      }

      if (!isDataMerge)
      {
        // Only DATAMERGE users can change the customization level.
        ((OAMessageChoiceBean) webBean.findIndexedChildRecursive("CustLevel")).setReadOnly(true);

        // For non-DATAMERGE users, level C or L locks the identifying fields and OwnerTag, and
        // only level C also locks Status. Any other level, including "U" or an empty string,
        // leaves those fields editable.
        if ( "C".equals(sCurrCustomizationLevel)
          || "L".equals(sCurrCustomizationLevel) )
        {
          String[] sFieldsToReadOnly = { "Name", "DisplayName", "Description", "OwnerName" };
          // The bound 4 equals the length of sFieldsToReadOnly. Each name must resolve to a text
          // input bean, or the cast fails.
          for ( int i = 0; i < 4; i ++ )
          {
              ((OAMessageTextInputBean) webBean.findIndexedChildRecursive(sFieldsToReadOnly[i])).setReadOnly(true);
          }
          ((OAMessageLovInputBean) webBean.findIndexedChildRecursive("OwnerTag")).setReadOnly(true);

          if ( "C".equals(sCurrCustomizationLevel) )
            ((OAMessageChoiceBean) webBean.findIndexedChildRecursive("Status")).setReadOnly(true);
        }
      }
    }
    else
    {
        // With no GUID the page is creating a group. The event list is emptied, a new header row
        // of Type GROUP is inserted, and AddEventsToGroup is disabled because the group has no
        // GUID yet.
        oHeaderLayout.setText(pageContext,
                              pageContext.getMessage("FND", "WF_BESEDITEVTGRPHEADERCREATE", null));
        detailVO.invokeMethod("emptyDetails");

        Row r = headerVO.createRow();

        r.setAttribute("Type","GROUP");

        OAMessageChoiceBean choiceBean = ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("CustLevel"));
        choiceBean.setDefaultValue("U");

        // The row itself is set to level U, not just the choice default, so the committed group
        // carries U even though the read-only choice cannot be changed.
        if(!isDataMerge)
        {
            // Setting the customization level to read only for non DATAMERGE users
            r.setAttribute("CustLevel", "U");
            choiceBean.setReadOnly(true);
        }
        // The inserted row is the one processFormRequest later reads through getCurrentRow for
        // Guid and CustLevel after the commit.
        headerVO.insertRow(r);
        ((OASubmitButtonBean) webBean.findIndexedChildRecursive("AddEventsToGroup")).setDisabled(true);

        ((OATableLayoutBean) webBean.findIndexedChildRecursive("WfButtonAlignRegion")).setWidth("100%");
        ((OAMessageChoiceBean) webBean.findIndexedChildRecursive("Status")).setDefaultValue("ENABLED");
    }
  }

  /**
   * Handles the group region's buttons. Each branch ends in a dialog page or a redirect, so the
   * work is finished by the next processRequest according to the Mode that the target URL carries.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);

      OAViewObject headerVO =
          (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("EditEventGroupsVO");
      OAViewObject detailVO =
        (OAViewObject) pageContext.getApplicationModule(webBean).
        findViewObject("EventGroupsEventsVO");

      String sEventGUID = pageContext.getParameter("EventGUID");
      String sCustomizationLevel = pageContext.getParameter("CLevel");
      // Built once and reused as the No URL and as the base of the OK URLs for both the Apply and
      // Delete dialogs.
      String sCurrUrlToUpdate = getCurrentUrlToUpdate (sEventGUID);
      //Handle the Apply, AddEventsToGroup and Delete buttons.
      if(pageContext.getParameter("Apply") != null )
      {
          // Test for sEventGUID should be the first
          // Because this covers both DATAMERGE and CUST cases
          if (sEventGUID != null)
          {
              String sEventName = (String)headerVO.getCurrentRow().getAttribute("Name");
              String sEventLevel =
                  (String)headerVO.getCurrentRow().getAttribute("CustLevel");
              OADialogPage page = new OADialogPage();
              page.setMessageType(OAException.WARNING);
              MessageToken token[] =
              { new MessageToken("EVENT_NAME",sEventName) };

              page.setInstructionMessage
                (new OAException("FND", "WF_BES_CONFIRMUPDATE_EVENTGRP",token));
              // OK returns with Mode=U, which makes processRequest commit, along with the row's
              // CustLevel. No returns without a Mode, so nothing is committed or confirmed.
              page.setOkButtonUrl(sCurrUrlToUpdate + "&Mode=U"+"&CLevel=" + sEventLevel);
              page.setNoButtonUrl(sCurrUrlToUpdate);
              pageContext.redirectToDialogPage(page);
          }
          else // Creating a new Group
          {
            //Commit the new group.
            ((OAPlsqlViewObjectImpl) headerVO).setPreparedForExecution(true);

            pageContext.getApplicationModule(webBean).getTransaction().commit();

            // Guid is read as a Raw only after the commit. Its string form becomes the EventGUID
            // of the redirect.
            String sCurrentGUID = ((Raw) headerVO.getCurrentRow().
                getAttribute("Guid")).stringValue();

            // We pass the page mode and customization level again since this
            // is VERY IMPORTANT for the correct enabling/disabling of fields
            sCustomizationLevel = (String) headerVO.getCurrentRow().getAttribute("CustLevel");
            // getCurrentUrl already adds Mode=C, so the reloaded page shows the insert
            // confirmation and locks fields for the CustLevel appended here without running a
            // query.
            pageContext.setRedirectURL(getCurrentUrl(sCurrentGUID) + "&CLevel=" + sCustomizationLevel, true, "Y");
          }
      }
      else if(pageContext.getParameter("AddEventsToGroup") != null )
      {

          // Refresh=Y is put on the page context before the redirect to the add-events page for
          // this group's GUID.
          pageContext.putParameter("Refresh", "Y");
          String sAddEventGroupUrl = getAddEventGroupUrl(sEventGUID);

          pageContext.setRedirectURL(sAddEventGroupUrl, true, "Y");
      }
      else if(pageContext.getParameter("Delete") != null )
      {
          OADialogPage page = new OADialogPage();
          page.setMessageType(OAException.WARNING);
          // The result must hold the count and a name separated by ';'. For example, "1;EVT_A"
          // gives nCount 1 and sName "EVT_A", while "3;EVT_A" gives nCount 3, and the name is then
          // unused.
          String sEvent = (String) detailVO.invokeMethod("countSelectedRecords");
          int nSlashIdx = sEvent.indexOf(';');
          int nCount = Integer.parseInt(sEvent.substring(0, nSlashIdx));
          String sName = sEvent.substring(nSlashIdx + 1);
          String sGroupName = (String)headerVO.getCurrentRow().getAttribute("Name");
          // One selected event is named in the message. Several events use the count text as
          // COUNT. A count below 1 redirects with Mode=N, so processRequest shows the
          // nothing-selected note.
          if (nCount == 1)
          {
              MessageToken token[] =
                  { new MessageToken("EVENT_NAME", sName),
                    new MessageToken("GROUP_NAME", sGroupName)};
              page.setInstructionMessage(new OAException("FND",
                      "WF_BES_CONFIRMDELETE_ONEEVENT", token));
              // OK carries Mode=D and the count, so processRequest deletes the flagged rows and
              // reports that count.
              page.setOkButtonUrl(sCurrUrlToUpdate + "&Mode=D" + "&Count="
                      + nCount);
              page.setNoButtonUrl(sCurrUrlToUpdate);
              pageContext.redirectToDialogPage(page);
          }
          else if (nCount > 1)
          {
              MessageToken token[] =
                  { new MessageToken("COUNT", sEvent.substring(0, nSlashIdx)),
                    new MessageToken("GROUP_NAME", sGroupName)};
              page.setInstructionMessage(new OAException("FND",
                      "WF_BES_CONFIRMDELETE_MANYEVENT", token));
              page.setOkButtonUrl(sCurrUrlToUpdate + "&Mode=D" + "&Count="
                      + nCount);
              page.setNoButtonUrl(sCurrUrlToUpdate);
              pageContext.redirectToDialogPage(page);
          }
          else
          {
              // nCount < 1 then no selected rows in the table.
              pageContext.setRedirectURL(sCurrUrlToUpdate+ "&Mode=N", true, "Y");
          }

      }
  }

  //Format the current URL
  private String getCurrentUrl(String sGUID)
  {
       
       // Appends Mode=C before EventGUID, giving the base URL plus "&Mode=C&EventGUID=" and the
       // GUID. Callers therefore add only CLevel.
       String url = StringUtils.getEditEventGroupURL();
       url = url.concat("&Mode=C") ;
       url = url + "&EventGUID=" + sGUID ;
       return url;
   }

  //Format the URL for Update
  private String getCurrentUrlToUpdate (String sGUID)
  {
      // The GUID is appended directly to the base URL and no Mode is added. Callers append Mode,
      // CLevel or Count themselves.
      String url = StringUtils.getEditEventGroupURL();
      url = url+"EventGUID=" + sGUID ;
      return url;
  }

  //Format the URL after delete
  private String getCurrentUrlAfterDelete (String sGUID)
  {
      String url = StringUtils.getEditEventGroupURL();
      url = url+ "&Mode=D";
      url = url+ "&EventGUID=" + sGUID ;
      return url;
  }

  //Format the URL
  private String getAddEventGroupUrl(String sGUID)
  {
       
       // The group GUID is sent as GroupGUID, and a null GUID is written as the text "null".
       String url = StringUtils.getAddEventToGroupURL();
       url = url + "GroupGUID=" + sGUID ;
       return url;
   }
}
