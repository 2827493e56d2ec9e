/*
 * Handles submission of the notification reassign page: it picks delegate or transfer, builds one
 * PL/SQL call, binds the forwardee, comments, worklist user and an action source once, then runs
 * the call for each notification id in a colon-separated session list. A failure on one
 * notification does not stop the loop; its error is chained into a single exception. The
 * transaction is committed, and only then are those errors thrown. On success it refreshes the
 * open notification count and header, then redirects to the next notification in the detail
 * sequence or back to the worklist. Any exception returns the user to the reassign page with a
 * dialog message.
 */
package oracle.apps.fnd.wf.worklist.internal.webui;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.worklist.service.client.webui.WorklistHeaderUtil;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

public class NtfReassignProcessingCO extends OAControllerImpl {
	public static final String RCS_ID = "$Header: NtfReassignProcessingCO.java 120.0.12020000.2 2020/06/12 02:58:43 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo
		.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.webui");

	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

		super.processRequest(pageContext, webBean);
	}

	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {

		super.processFormRequest(pageContext, webBean);

		try {
			// Initialization.
			OAApplicationModule OAApplicationModuleScn = pageContext.getApplicationModule(webBean);
			OADBTransaction oadbTransaction = OAApplicationModuleScn.getOADBTransaction();
			pageContext.removeSessionValue("WFNotificationReassignLOV");
			NtfUtil _ntfUtil = new NtfUtil(OAApplicationModuleScn, oadbTransaction);

			String reassignType = (String) pageContext.getSessionValue("NtfReassignType");
			String plsql = "";
			CallableStatement pstmt = null;
			// A non-null proxy user changes the action source bound at parameter 5 from "WORKLIST"
			// to "WA".
			String proxyUserName = _ntfUtil.getProxyForUser(pageContext);

			boolean delegated = false;
			boolean transferred = false;

			// Session NtfReassignType "1" means delegate and "2" means transfer; any other value,
			// including null, falls through to the ReassignMode check below.
			if ("1".equals(reassignType))
				delegated = true;

			if ("2".equals(reassignType))
				transferred = true;

			if ((! delegated) && (! transferred)) {
				String requestedReassignType = (String) pageContext.getSessionValue("ReassignMode");
				// The mode is trimmed and upper-cased before comparing, so " delegate " also
				// selects delegation.
				requestedReassignType = requestedReassignType.trim().toUpperCase();

				if ("DELEGATE".equals(requestedReassignType))
					delegated = true;
                else if ("TRANSFER".equals(requestedReassignType))
					transferred = true;
			}

			// Delegation calls wf_notification.forward and transfer calls
			// wf_notification.transfer, both with binds 1 to 5 in the same order, so the binding
			// code below serves either; if neither mode was chosen plsql stays empty.
			if (proxyUserName == null) {
				if (delegated)
					plsql =
                		"begin wf_notification.forward(nid => :1," + "new_role => :2,"
												              + "forward_comment => :3," + "user => :4," 
												              + "action_source => :5 ); end;";
                else if (transferred)
					plsql =
                		"begin wf_notification.transfer(nid => :1," + "new_role => :2,"
					                                            + "forward_comment => :3," + "user => :4,"
												                + "action_source => :5 ); end;";
			}
			else {
				if (delegated)
					plsql =
                	    "begin wf_notification.forward(nid => :1," + "new_role => :2," + "forward_comment => :3,"
				                                                   + "user => :4," +  
				                                                   "action_source => :5 ); end;";
                else if (transferred)
					plsql =
                		"begin wf_notification.transfer(nid => :1," + "new_role => :2,"
					                                            + "forward_comment => :3," + "user => :4,"
					                                            + "action_source => :5 ); end;";
			}

			pstmt = oadbTransaction.createCallableStatement(plsql, OADBTransaction.DEFAULT);

			String comments = (String) pageContext.getSessionValue("NtfComments");

			try {			
				// Parameters 2 to 5 are bound once and reused for every execution, and only
				// parameter 1, the notification id, changes inside the loop; the forwardee name is
				// upper-cased first.
				pstmt.setString(2, ((String) pageContext.getSessionValue("ForwardeeName")).toUpperCase());
				pstmt.setString(3, comments);
				pstmt.setString(4, _ntfUtil.getWorklistUser(pageContext));

				if (proxyUserName == null)
					pstmt.setString(5, "WORKLIST");
				else
					pstmt.setString(5, "WA");
			}
			catch (SQLException se) {
				throw OAException.wrapperException(se);
			}

			OAException mainOAException = null;
			int numErrors = 0;
			String notificationList = (String) pageContext.getSessionValue("WFNotificationReassignList");
			// Ids are separated by ':', so "101:102" runs the call twice, once per id.
			StringTokenizer notificationsToSet = new StringTokenizer(notificationList, ":");

			while (notificationsToSet.hasMoreTokens()) {
				try {
					// A non-numeric token raises NumberFormatException, which this catch does not
					// handle and which reaches the generic handler at the end.
					pstmt.setInt(1, Integer.parseInt(notificationsToSet.nextToken()));
					pstmt.execute();
				}
				catch (SQLException se) {
					// The workflow's own error text is preferred over the JDBC message; the first
					// failure becomes the head exception and each later one is attached to it with
					// setNextException.
					++numErrors;
					OAException nextOAException = null;
					String wfNotificationMessage = _ntfUtil.getCurrentWFError();

					if (wfNotificationMessage != null)
						nextOAException = new OAException(wfNotificationMessage, OAException.ERROR);
					else
						nextOAException = new OAException(se.getMessage());

					nextOAException.setApplicationModule(OAApplicationModuleScn);

					if (mainOAException == null)
						mainOAException = nextOAException;
					else
						mainOAException.setNextException(nextOAException);
				}
			}

			try {
				pstmt.close();
			}
			catch (Exception e) {
				throw OAException.wrapperException(e);
			}

			// Committing before the errors are thrown keeps every reassignment that succeeded even
			// when others in the list failed.
			oadbTransaction.commit();

			if (numErrors > 0)
				throw mainOAException;

			// The refreshed count is stored in session as a jbo Number before the worklist header
			// is re-rendered.
			long openNotificationCount = _ntfUtil.getCurrentNotificationCount(pageContext);
			pageContext.putSessionValue("WL_OPEN_NTF_COUNT", new oracle.jbo.domain.Number(openNotificationCount));

			WorklistHeaderUtil.renderWorklistHeader(pageContext,
				pageContext.getMessage("FND", "FND_LOV_DATA_PROGRESS", null));

			String frDetailParamNtfId = (String) pageContext.getSessionValue("NtfId");

			// A session NtfId means the user came from the detail page and may be moved on to
			// another notification; otherwise the user goes back to the worklist.
			if (frDetailParamNtfId != null) {
				String notificationCountString = (String) pageContext.getSessionValue("NtfCount");
				String showNextNtf = (String) pageContext.getSessionValue("SNSC");
				if (notificationCountString != null) {
					int notificationCount = Integer.parseInt(notificationCountString);

					int currentCount = Integer.parseInt((String) pageContext.getSessionValue("CurrentCount"));

					// currentCount is pre-incremented to the 1-based position of the next
					// notification; with NtfCount "3" and CurrentCount "2" it becomes 3 and the
					// third id is opened, while CurrentCount "3" gives 4, which exceeds 3 and
					// returns to the worklist.
					if (notificationCount < ++currentCount)
						NtfUtil.redirectToWorklist(pageContext);
					else {
						String redirectURL = "OA.jsp?OAFunc=FND_WFNTF_DETAILS&" + "NtfId=";
						StringTokenizer ntfList = null;
						int ntf_id_next = -1;
						int total_ntf_count = 0;
						String notificationList1 = (String) pageContext.getSessionValue("WFNotificationList");
						ntfList = new StringTokenizer(notificationList1, ":");
						// The whole list is walked to count its tokens, keeping the id found at
						// position currentCount; if the list is shorter than that, ntf_id_next
						// stays -1.
						while (ntfList.hasMoreTokens()) {
							int current_ntf_id = Integer.parseInt(ntfList.nextToken());
							total_ntf_count++;
							if (total_ntf_count == currentCount)
								ntf_id_next = current_ntf_id;
						}

						redirectURL = redirectURL + ntf_id_next + "&NtfCount=" + total_ntf_count + "&CurrentCount=" + currentCount;
						pageContext.setRedirectURL(redirectURL, false, "RP");
					}
				}
				else if ("on".equals(showNextNtf)) {
					if (_ntfUtil == null)
						_ntfUtil = new NtfUtil(OAApplicationModuleScn, OAApplicationModuleScn.getOADBTransaction());
					// With no count in session but the show-next setting "on", NtfUtil picks the
					// next id; null means none remains, so the user returns to the worklist.
					String newNtfId =
						_ntfUtil.getShowNextNtfId(pageContext, (String) pageContext.getSessionValue("NtfId"));
					if (newNtfId != null)
						pageContext.setRedirectURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId=" + newNtfId, true, "RP");
					else
						NtfUtil.redirectToWorklist(pageContext);
				}
				else {
					NtfUtil.redirectToWorklist(pageContext);
				}
			}
			else {
				NtfUtil.redirectToWorklist(pageContext);
			}

		}
		catch (OAException oaex) {
			// The exception, with any chained per-notification errors, is shown as a dialog
			// message while NotifReassignPG is reopened with the menu context kept.
			pageContext.putDialogMessage(oaex);
			pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/NotifReassignPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true, "S");
		}
		catch (Exception e) {
			// Other exceptions, such as NumberFormatException from an id list, are shown through
			// their toString text as an error.
			pageContext.putDialogMessage(new OAException(e.toString(), OAException.ERROR));
			pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/NotifReassignPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true, "S");
		}
	}
}
