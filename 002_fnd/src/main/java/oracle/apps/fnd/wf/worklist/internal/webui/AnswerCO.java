/*
 * Drives the page where a user answers a request for more information on a notification or passes
 * it to another user. processRequest loads the answer-mode choices, adds a user LOV for the
 * assignee, sets help text naming the sender and shows the first question asked. When the page was
 * reached while stepping through a list, it also writes NtfCount and CurrentCount into hidden
 * fields. processFormRequest reads those fields back when Ok is pressed, calls the application
 * module to answer or transfer, refreshes the open-notification count and header, then redirects
 * to the next notification or to the worklist.
 */
package oracle.apps.fnd.wf.worklist.internal.webui;

import java.io.Serializable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.worklist.service.client.webui.WorklistHeaderUtil;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Controller for answering or transferring a request for more information
 * on a notification.
 */
public class AnswerCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AnswerCO.java 120.3.12020000.3 2020/06/12 03:30:48 smunnalu ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule applicationModule = pageContext.getApplicationModule(webBean);
    OADBTransactionImpl oadbTransaction =
      (OADBTransactionImpl) applicationModule.getOADBTransaction();
    NtfUtil util = new NtfUtil(applicationModule, oadbTransaction);

    String ntfId = pageContext.getParameter("NtfId");
    // parseInt throws NumberFormatException if NtfId is missing or not numeric; the parsed id is
    // only used to build the details URL below.
    int id = Integer.parseInt(ntfId);

    OAViewObject viewObject =
      (OAViewObject) applicationModule.findViewObject("AnswerModeVO1");
    viewObject.invokeMethod("initQuery", new Serializable[]{"FNDWF_ANSWER_MODE"});


    OAMessageStyledTextBean assigneeMsgLayout =
        (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("assigneeMsgLayout");
    // The LOV posts the chosen user into the form value "assigneeFormVal", which
    // processFormRequest reads when the request is transferred.
    assigneeMsgLayout.addIndexedChild(util.getUserLOV(pageContext, "assigneeFormVal", null,
                                                      "/oracle/apps/fnd/wf/worklist/webui/MoreInfoAnswerRG", "0"));


    OAMessageStyledTextBean helpBean =
      (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("Help");


    OAViewObject ntfAttrVO =
      (OAViewObject) pageContext.getRootApplicationModule().findViewObject("NtfAttrVO");
    // NtfAttrVO lives on the root application module, so a query already run for this request is
    // reused rather than re-executed.
    if (!ntfAttrVO.isExecuted())
      ntfAttrVO.invokeMethod("initQuery", new Serializable[]{ntfId});
    if (helpBean != null)
    {
      // The sender shown in the help text comes from the FromUser attribute of the first NtfAttrVO
      // row.
      OARow row = (OARow)ntfAttrVO.first();
      String sender = (String) row.getAttribute("FromUser");
      helpBean.setText(pageContext,
                       pageContext.getMessage("FND", "FND_MORE_INFO_REQUEST",
                         new MessageToken[] {new MessageToken("FROM", sender)}));
    }

    OAViewObject ntfCommentsVO =
      (OAViewObject) applicationModule.findViewObject("NtfCommentsVO");
    ntfCommentsVO.setWhereClauseParam(0, ntfId);
    ntfCommentsVO.executeQuery();
    // A range size of -1 makes getAllRowsInRange return every fetched row instead of only the
    // first range, so the question search below sees all comments.
    ntfCommentsVO.setRangeSize(-1);
    Row [] rows = ntfCommentsVO.getAllRowsInRange();
    
    // Show the first question asked on this notification
    OAMessageStyledTextBean questionBean =
      (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("Question");
    String action;
    // Rows are scanned in query order and the loop stops at the first row whose Action is QUESTION
    // in any case; if there is none, the Question bean keeps its existing text.
    for (int i=0; i<rows.length; i++)
    {
      action = (String)rows[i].getAttribute("Action");
      if ("QUESTION".equalsIgnoreCase(action))
      {
        questionBean.setText(pageContext, (String)rows[i].getAttribute("UserComment"));
        break;
      }
    }


    OAMessageTextInputBean responseBean = 
      (OAMessageTextInputBean) webBean.findIndexedChildRecursive("Response");
    if (responseBean != null)
    {
      // Caps the response at 4000 characters and clears any prior text so the answer box always
      // starts empty.
      responseBean.setMaximumLength(4000);
      responseBean.setWrap("soft");
      responseBean.setText("");
    }



    String urlbase =
      "/OA_HTML/OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/NotifDetailsPG&addBreadCrumb=Y" +
      "&NtfId=" + id;
    String NtfCount = pageContext.getParameter("NtfCount");
    // NtfCount is present only when notifications are being walked as a list; copying it and
    // CurrentCount into hidden fields carries them into the form submit.
    if (NtfCount != null)
    {
      String CurrentCount = pageContext.getParameter("CurrentCount");
      String url = urlbase + "&NtfCount=" + NtfCount + "&CurrentCount=" + CurrentCount;
      OAFormValueBean fv1 =
        (OAFormValueBean)createWebBean(pageContext, "HIDDEN");
      fv1.setName("NtfCount");
      fv1.setText(pageContext, NtfCount);
      webBean.addIndexedChild(fv1);
      OAFormValueBean fv2 =
        (OAFormValueBean)createWebBean(pageContext, "HIDDEN");
      fv2.setName("CurrentCount");
      fv2.setText(pageContext, CurrentCount);
      webBean.addIndexedChild(fv2);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Only the Ok button triggers an update; any other submit falls through with no action.
    if (pageContext.getParameter("Ok") != null)
    {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String ntfId = pageContext.getParameter("NtfId");
    String comment = pageContext.getParameter("Response");
    String assigneeName = "";                    
    String responseType = pageContext.getParameter("answerRadioGroup");

    NtfUtil nu = new NtfUtil(am, am.getOADBTransaction());    
    // A GUEST user always goes through updateMoreInfoGuest, with no check of the radio choice and
    // no check for an empty comment.
    if("GUEST".equals(pageContext.getUserName()))
      {
        am.invokeMethod("updateMoreInfoGuest", 
                        new Serializable[]{ntfId, pageContext.getUserName(), comment});                              
      }
    else
      {
        // Only ANSWER, in any case, is an answer; any other value, including a missing radio
        // selection, is handled as a transfer.
        if("ANSWER".equalsIgnoreCase(responseType))
          {
            if(comment == null || comment.length() == 0)
              {
                throw new OAException(pageContext.getMessage("FND", "WF_MORE_INFO_REQD", null), OAException.ERROR);
              }
            am.invokeMethod("updateMoreInfo", 
                            new Serializable[]{ntfId, (String)null, comment, 
                                               nu.getProxyForUser(pageContext), 
                                               "WORKLIST"});
          }
        else
          {
            assigneeName = pageContext.getParameter("assigneeFormVal");
            // A missing or empty assignee stops the transfer with an error before the application
            // module is called.
            if(assigneeName == null || "".equalsIgnoreCase(assigneeName))
              {
                throw new OAException("FND", "WF_CHOOSE_TRANSFEREE");  
              }
            am.invokeMethod("transferMoreInfo", 
                            new Serializable[]{ntfId, assigneeName, comment, 
                                               nu.getProxyForUser(pageContext)});
          }
      }

      // The count is taken after the update, so the session value and header reflect the answered
      // or transferred notification.
      long nc = nu.getCurrentNotificationCount(pageContext);
      pageContext.putSessionValue("WL_OPEN_NTF_COUNT", new Number(nc));
      WorklistHeaderUtil.renderWorklistHeader(pageContext,
                pageContext.getMessage("FND", "FND_LOV_DATA_PROGRESS", null));

      String NtfCount = pageContext.getParameter("NtfCount");
      // Without NtfCount this is a single notification: a checked "show next" box opens the next
      // notification's details if one exists, otherwise the worklist.
      if (NtfCount == null)
      {
        String showNext;
        String nextNotifId = null;
        showNext = pageContext.getParameter("showNxtChkBox");
        if("on".equals(showNext))
        {
          nextNotifId = nu.getShowNextNtfId(pageContext,
                                  pageContext.getParameter("NtfId"));
          if (nextNotifId != null)
          {
            pageContext.setRedirectURL(
              "OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId=" + nextNotifId, true, "RP");
          }
          else
          {
            NtfUtil.redirectToWorklist(pageContext);
          }
        }
        else
        {
          NtfUtil.redirectToWorklist(pageContext);
        }
      }
      else
      {
        // Example: NtfCount=3 and CurrentCount=2 give currentCount 3, and since 3 < 3 is false the
        // third list entry is opened; with CurrentCount=3, currentCount becomes 4 and the user
        // returns to the worklist.
        int totalCount = Integer.parseInt(NtfCount);
        int currentCount =
          Integer.parseInt(pageContext.getParameter("CurrentCount"));
        currentCount = currentCount + 1;

        if (totalCount < currentCount)
        {
          NtfUtil.redirectToWorklist(pageContext);
        }
        else
        {
          // Find the id of the next notification in the session's list
          int i = 0;
          int nextNtfId = -1;
          StringTokenizer st =
            new StringTokenizer(
              (String)pageContext.getSessionValue("WFNotificationList"), ":");
          // The session list is a colon-separated list of ids. For "101:205:307" with currentCount
          // 2, nextNtfId becomes 205. The loop always reads to the end, so i ends as the list
          // length and becomes the new NtfCount. If the list is shorter than currentCount,
          // nextNtfId stays -1.
          while (st.hasMoreTokens())
          {
            int tempId = Integer.parseInt(st.nextToken());
            i++;
            if (i == currentCount)
              nextNtfId = tempId;
          }

          String url = "OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/NotifDetailsPG"
                     + "&NtfId=" + nextNtfId
                     + "&NtfCount=" + i
                     + "&CurrentCount=" + currentCount;
          pageContext.setRedirectURL(url, false, "RP");
        }
      }


    }
  }
}
