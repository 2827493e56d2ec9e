package oracle.apps.fnd.wf.worklist.internal.webui;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAExportBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.apps.fnd.wf.worklist.webui.WorklistActionUtil;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.domain.Date;
import oracle.sql.DATE;

/**
 * Controller for the worklist query region. The region bean is cast to OAQueryBean, so it must be
 * a query bean whose table child is named FullWorklist.
 */
public class FullWorklistCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: FullWorklistCO.java 120.17.12020000.3 2014/04/18 11:34:20 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.worklist.internal.webui");
    /**
     * Operators are compared exactly, surrounding spaces included, when FromMe criteria are
     * checked.
     */
    public static final String mEqual = " = ";
    public static final String mNotEqual = " <> ";
    public static final String mContain = " like ";
    public static final String mFieldSep = " ,!, ";
    public static final String mRowSep = " `!` ";
    /**
     * Request parameter name that makes processFormRequest close all notifications.
     */
    static final String BULK_CLOSE = "close";
    static final String DELETE_GUID = "delGuid";

    public static final String WL_CURRVIEW = "WFFullWorklistView";
    /**
     * Session key for the bean's default view seen on the last render, used to notice when the
     * bean's default view has changed.
     */
    public static final String WL_DEFAULT_CUSTID = "WLDefaultCustId";
    public static final String WL_OPEN_NOTIFS_VIEW = "wf_open_notifications";
    public static final String WL_ALL_NOTIFS_VIEW = "wf_all_notifications";

    // Enable users to respond to multiple approval notifications.
    static final String ENABLE_BULK_RESPONSE = "WF_BULK_RESPONSE";

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        OADBTransactionImpl txn =
            (OADBTransactionImpl)am.getTransaction();

        NtfUtil ntfUtil = new NtfUtil(am, txn);

        setTableActions(pageContext, webBean, ntfUtil);
        setViewHeaders(pageContext, webBean);
        // columns customization
        setCustomizations(pageContext, (OAQueryBean)webBean);

        // process search criteria from the query bean
        Vector queryVector = new Vector();
        // process search criteria
        // Return value indicates that 'FromMe' Query has been setup. If so,
        // the FullWorklistVO is used, otherwise the FullWorklistUnionVO.
        boolean FromMeQuerySetup = processCriteria(pageContext, webBean, queryVector);

    	// Must follow processCriteria, whose result picks FullWorklistVO for FromMe queries and
    	// FullWorklistUnionVO otherwise. The same name then drives the query, column bindings,
    	// export and popup.
    	String viewName = getVOName(FromMeQuerySetup);

        // Initialize the column order, parameterized query and execute the query.
        initializeVO(pageContext, webBean, queryVector, viewName, ntfUtil);

        // Set view usage for attributes and actions
        setViewUsage(webBean, viewName);
        // Create popup region for details of notification
        addNtfDetailsPopupRegion(pageContext, webBean, viewName, ntfUtil);
        setTableAppearance(pageContext, webBean);
        setSessionValues(pageContext);
        ntfUtil.setRenderShowNext(pageContext);

        // If profile WF_BULK_RESPONSE is set, then display the 'Notification
        // Response Actions' button.  By default this button is not displayed.
            if ("Y".equalsIgnoreCase(pageContext.getProfile(ENABLE_BULK_RESPONSE))) {
            // The user has decided to enable bulk approvals.
            OAWebBean webbean = null;
            // Only a profile value of Y, in any case, reaches this branch; an unset profile or any
            // other value takes the hiding branch.
            if ((webbean=webBean.findIndexedChildRecursive("NtfRespond")) != null)
                webbean.setRendered(true);
        }
        else {
            // Bulk response is disabled.   Hide the 'Bulk Approval' button.
            OAWebBean webbean = null;
            if ((webbean=webBean.findIndexedChildRecursive("NtfRespond")) != null)
                webbean.setRendered(false);
        }
        // Throws OAException when the reassign mode profile is unset or unknown, but only if the
        // page has a Reassign button.
        setReassignButtonText(pageContext, webBean, ntfUtil);
    }

    /**
     * Form submission handling logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        OATableBean ntfTableBean =
            (OATableBean)webBean.findChildRecursive("FullWorklist");
        // perform the correct action for this request
        OAQueryBean queryBean = (OAQueryBean)webBean;
        // set current selected view
        pageContext.removeSessionValue(WL_CURRVIEW);
        // The chosen view is stored on every submit so that the next render can restore it through
        // setCurrentCustomization.
        pageContext.putSessionValue(WL_CURRVIEW,
                                    queryBean.getCurrentCustomization());


        // Only the first matching parameter is handled, in this order, so a request carrying
        // several action parameters performs just one.
        if (pageContext.getParameter("customizeGoButton") != null) {
            // Re-rendering makes processRequest apply the customization just stored under
            // WL_CURRVIEW.
            pageContext.forwardImmediatelyToCurrentPage(null, false,
                                                        pageContext.getBreadCrumbValue());
        } else if (pageContext.getParameter("Open") != null) {
            // View Details action
            WorklistActionUtil.viewDetails(pageContext, ntfTableBean);

        } else if (pageContext.getParameter("Reassign") != null) {
            // Reassign action
            WorklistActionUtil.reassign(pageContext, ntfTableBean);
        } else if (pageContext.getParameter("Close") != null) {
            // Close action
            WorklistActionUtil.close(pageContext, ntfTableBean);
        } else if (pageContext.getParameter("NtfRespond") != null) {
            // respond to multiple notifications
            WorklistActionUtil.respond(pageContext, ntfTableBean);
        } else if (pageContext.getParameter("NtfCloseAll") != null) {
            // This only asks for confirmation; the notifications are closed on a later request
            // carrying the BULK_CLOSE parameter.
            WorklistActionUtil.displayConfirmDialog(pageContext, ntfTableBean);
        } else if (pageContext.getParameter(BULK_CLOSE) != null) {
            // Bulk Close notifications
            WorklistActionUtil.closeAll(pageContext, webBean);
        }
    }

    /**
     * The button layout follows the Export button's visibility, but adding the switch-user button
     * makes it visible anyway. That button is added only outside the email facet and outside the
     * search panels.
     */
    private void setTableActions(OAPageContext pageContext,
                                 OAWebBean webBean, NtfUtil ntfUtil) {

	 	OAFlowLayoutBean exportBean = (OAFlowLayoutBean) webBean.findChildRecursive("buttonLayout");

        if (((OAExportBean) webBean.findChildRecursive("Export")).isRendered())
            exportBean.setRendered(true);
        else
            exportBean.setRendered(false);

        // add a switch user button to mimic registered user functionality
        OAButtonBean switchUserButton = ntfUtil.getSwitchUserButton(pageContext, webBean);
        OAQueryBean queryBean = (OAQueryBean)webBean;

        if (switchUserButton != null &&
        	!LafUtils.isEmailFacet(pageContext) &&
        	(exportBean != null)  && !isSearchPage(queryBean))
        {
            exportBean.addIndexedChild(switchUserButton);
            exportBean.setRendered(true);
        }
    }

    private void setViewHeaders(OAPageContext pageContext,
                                OAWebBean webBean) {

        OATableBean ntfTableBean =
            (OATableBean)webBean.findChildRecursive("FullWorklist");
        // View Header Section:
        String criteria =
            pageContext.getMessage("FND", "FND_NTF_CRITERIA_HEADER_LABEL",
                                   null);

        // A returned text that still contains the message name is taken as unresolved, and the
        // criteria header is then left unchanged.
        if (criteria.indexOf("FND_NTF_CRITERIA_HEADER_LABEL") == -1) {
            DictionaryData headerTexts =
                (DictionaryData)pageContext.getCustomizationHeaderTexts(ntfTableBean);
            // Existing header texts are reused so only the criteria entry is replaced.
            if (headerTexts == null)
                headerTexts = new DictionaryData();

            headerTexts.put("_CRITERIA_HEADER_TEXT", criteria);
            pageContext.setCustomizationHeaderTexts(ntfTableBean,
                                                    headerTexts);
        }
    }

    private void setCustomizations(OAPageContext pageContext,
                                   OAQueryBean queryBean) {
        queryBean.setGoButtonName("GoButton");
        queryBean.setClearButtonName("ClearButton");
        // defaultCustomization depending on search/notifications
        if (isSearchPage(queryBean))
            setCustForSearch(pageContext, queryBean);
        else
            setCurrentCustomization(pageContext, queryBean);
        // configuration panel
        queryBean.setViewConfigurationsPanelButtonLabel(pageContext.getMessage("FND",
                                                                               "WF_WORKLIST_VIEWS",
                                                                               null));
    }

    /**
     * Picks the view to show and records the bean default under WL_DEFAULT_CUSTID. With a bean default, the
     * default replaces the session view when there is none, or when a recorded value exists and
     * differs from the default. Example: default "A", recorded "B", session "C" gives "A"; default
     * "A", nothing recorded, session "C" keeps "C".
     */
    private void setCurrentCustomization(OAPageContext pageContext,
                                         OAQueryBean queryBean) {
        String currViewName =
            (String)pageContext.getSessionValue(WL_CURRVIEW);
        String defViewName = queryBean.getDefaultCustomization();
        String defViewCondition =
            (String)pageContext.getSessionValue(WL_DEFAULT_CUSTID);

        if (defViewName != null) {
            // no view in the session yet: use the bean's default
            if (currViewName == null)
                currViewName = defViewName;
            else
            if (!defViewName.equals(defViewCondition) &&
                defViewCondition != null) // default changed since last rendered
                currViewName = defViewName;

        } else {
            // drop a view that was only the previously stored default
            if ((defViewCondition != null) &&
                (defViewCondition.equals(currViewName)))
                currViewName = null;

            pageContext.removeSessionValue(WL_DEFAULT_CUSTID);
        }

        if (currViewName == null) {
            // fall back to the open notifications view
            currViewName = WL_OPEN_NOTIFS_VIEW;
            // With no view left, the open notifications view is used, and the recorded value takes
            // the page-qualified form ending in "|wf_open_notifications" rather than the bare
            // name.
            pageContext.putSessionValue(WL_DEFAULT_CUSTID,
                                        "/oracle/apps/fnd/wf/worklist/webui/FullWorklistPG|" +  currViewName);
        } else if (defViewName != null)
            pageContext.putSessionValue(WL_DEFAULT_CUSTID, defViewName);

        queryBean.setCurrentCustomization(currViewName);
    }

    /**
     * Search panels always show all notifications, whatever view the session holds.
     */
    private void setCustForSearch(OAPageContext pageContext,
                                  OAQueryBean queryBean) {

        queryBean.setCurrentCustomization(WL_ALL_NOTIFS_VIEW);
    }

    /**
     * Turns the query bean's criteria into hashtables appended to queryVector. Returns true when a
     * FromMe criterion needs FullWorklistVO; with no criteria it returns false and leaves the
     * vector empty.
     */
    private boolean processCriteria(OAPageContext pageContext,
                                    OAWebBean webBean,
                                    Vector queryVector) {

        boolean FromMeQuerySetup = false;
        String mSearchField = null;
        String mJoinCond = null;

		OAQueryBean queryBean = (OAQueryBean)webBean;

        OADBTransactionImpl txn = (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getTransaction();

        Dictionary[] criteria = queryBean.getCriteria(pageContext);
        String panelName = queryBean.getCurrentSearchPanel();
        if (criteria != null) {
            //get the join condition from the last criteia dictionary
            for (int i = criteria.length - 1;
                 i >= 0;
                 i--) {
                // Scans the dictionaries from the last one back and keeps the first non-blank join
                // condition, which every criterion after the first then shares. If none is
                // non-blank, the first dictionary's value is left, null or blank.
                mJoinCond =
                        (String)criteria[i].get("criteriaJoinCondition");

                if (mJoinCond != null &&
                    !"".equals(mJoinCond.trim()))
                    break;
            }

            for (int i = 0; i < criteria.length; i++) {
                // format the field and value based on the current panel name
                mSearchField =
                        (String)criteria[i].get("criteriaItemName");

                String operation =
                    (String)criteria[i].get("criteriaCondition");

                 // Date criteria are passed on as timestamps
                 Object value;
                 // oracle.jbo.domain.Date extends oracle.sql.DATE, so the cast holds and the value
                 // becomes a java.sql.Timestamp; any other type passes through unchanged.
                 Object o=criteria[i].get("criteriaValue");
                 if(o instanceof Date){
                     value=((DATE)o).timestampValue();
                 } else {
                     value=o;
                 }


                // A criterion with no item name or no value is dropped: it adds nothing to
                // queryVector and cannot set the FromMe flag.
                if (mSearchField != null && value != null) {
                    // In the NTF search branch, operators are matched against the padded
                    // constants, so " = " counts but "=" does not. YES and NO match in any case,
                    // either in English or as the translated text. Once the flag is true, later
                    // criteria never clear it.
                    if (
                        "search".equals(panelName)) {
                        // in simple search we use '%' before value
                        if (mSearchField.equals("From") ||
                            mSearchField.equals("Subject")) {
                            // Only a leading wildcard is added, so "abc" becomes "%abc".
                            value = "%" + value;
                        }
                    } else /* NTF search */ {
                        // FullWorklistVO is used for "FromMe = Yes",
                        // "FromMe <> No" and "FromMe like ..."
                        if (mSearchField.equals("FromMe")) {
                            /* OAExceptionUtils is used to get the actual
                                 (translated) message for "YES" and "NO" */
                            if ((operation.equals(mNotEqual) &&
                                 (((String)value).equalsIgnoreCase("NO") ||
                                  ((String)value).equalsIgnoreCase(OAExceptionUtils.getMessageFromDB(txn,
                                                                                                     "FND",
                                                                                                     "NO",
                                                                                                     null))))
                                ||
                                (operation.equals(mEqual) &&
                                 (((String)value).equalsIgnoreCase("YES") ||
                                  ((String)value).equalsIgnoreCase(OAExceptionUtils.getMessageFromDB(txn,
                                                                                                     "FND",
                                                                                                     "YES",
                                                                                                     null))))
                                ||
                                (operation.equals(mContain)))
                                FromMeQuerySetup = true;
                        } // end "FromMe"
                    } // end else NTF search

                    // The first kept criterion gets a single-space join condition because nothing
                    // precedes it; every later one gets the shared mJoinCond. Criteria dropped at
                    // the null check do not count here.
                    Hashtable queryHash = new Hashtable(4);
                    queryHash.put("itemName", mSearchField);
                    queryHash.put("condition", operation);
                    queryHash.put("value", value);
                    if (queryVector.size() == 0)
                        queryHash.put("joinCondition", " ");
                    else
                        queryHash.put("joinCondition", mJoinCond);
                    queryVector.add(queryHash);
                }
            }
            return FromMeQuerySetup;
        }

        return FromMeQuerySetup; // no criteria just query
    }

    /**
     * On a search panel the view object is only marked not ready for execution until the Go flag
     * is present.
     */
    private void initializeVO(OAPageContext pageContext,
                              OAWebBean webBean,
                              Vector queryVector,
                              String viewName,
                              NtfUtil ntfUtil) {

        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        // get user-selected notification types from session
        WebAppsContext ctx =
            (WebAppsContext)((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext();
        String sessionNotifTypes =
            ctx.getSessionAttribute("wfWorklistUserItemTypes");

        // the attribute name itself is treated as no value
        if ("wfWorklistUserItemTypes".equals(sessionNotifTypes))
            sessionNotifTypes = null;

        String mUserName = ntfUtil.getWorklistUser(pageContext);
        OAViewObject mVo;

        // invokeMethod matches these by position, so params and paramTypes must stay in the order
        // of initNotificationsQuery's parameters.
        Serializable params[] = { queryVector, mUserName, sessionNotifTypes };
        Class paramTypes[] = { Vector.class, String.class, String.class };
        OAQueryBean queryBean = (OAQueryBean)webBean;
        // description to title
        queryBean.setCustomizePanelTitle(null);

        // Don't execute query for search tab unless Go button is pressed
        if (isSearchPage(queryBean) &&
        	(!("Y".equals(pageContext.getTransactionValue("SearchGO")))))
            ((OAViewObject)am.findViewObject(viewName)).setPreparedForExecution(false);
        else {
        	// Reached on worklist views, or on a search panel once FullWorklistSimSrchCO has set
        	// SearchGO to Y for this transaction.
        	mVo = (OAViewObject)am.findViewObject(viewName);
        	// The view object last queried is kept in the session under WLcurrentVO, replacing any
        	// earlier one.
        	pageContext.removeSessionValueDirect("WLcurrentVO");
        	pageContext.putSessionValueDirect("WLcurrentVO", mVo);

            // pass in values to the parameters for the query by using java calls to
            // the view object.
            mVo.invokeMethod("initNotificationsQuery", params, paramTypes);
            mVo.reset(); // make sure this happens!
            // SearchGO is used up here, so a later render of a search panel without pressing Go
            // does not query again.
            pageContext.removeTransactionValue("SearchGO");
        }
    }

    /**
     * Points the table, its data attribute children and the export bean at the chosen view.
     * Children whose id contains Form_Attribute or Url_Attribute must be OAImageBean. Their image
     * comes from the view attribute named by the id plus "_image", so "Form_Attribute1" reads
     * "Form_Attribute1_image". Form_Attribute images also get the target frame "_new".
     */
    private void setViewUsage(OAWebBean webBean, String viewName) {
        OATableBean ntfTableBean =
            (OATableBean)webBean.findIndexedChildRecursive("FullWorklist");
        if (ntfTableBean != null) {
            ntfTableBean.setViewUsageName(viewName);
            for (int index = 0;
                 index < ntfTableBean.getIndexedChildCount();
                 index++) {
                UINode bean = ntfTableBean.getIndexedChild(index);
                if (bean instanceof OAWebBeanDataAttribute)
                    ((OAWebBeanDataAttribute)bean).setViewUsageName(viewName);
                if (bean.getID().indexOf("Form_Attribute") != -1)
                    ((OAImageBean)bean).setAttributeValue(TARGET_FRAME_ATTR,
                                                          "_new");
                if ((bean.getID().indexOf("Form_Attribute") != -1) ||
                    (bean.getID().indexOf("Url_Attribute") != -1)) {
                    // bind the image source to the "<id>_image" view attribute
                    OAImageBean imgBean = (OAImageBean)bean;

                    String valWas = bean.getID() + "_image";
                    OADataBoundValueViewObject fvalbnd =
                            new OADataBoundValueViewObject(imgBean, valWas,
                                                           viewName);
                    imgBean.setSourceBinding(fvalbnd);
                }
            }
        }
        ((OAExportBean)webBean.findChildRecursive("Export")).setViewUsageName(viewName);
    }

    private void setTableAppearance(OAPageContext pageContext,
                                    OAWebBean webBean) {
        OATableBean ntfTableBean =
            (OATableBean)webBean.findIndexedChildRecursive("FullWorklist");
        OAQueryBean queryBean = (OAQueryBean)webBean;

        ntfTableBean.setTableSelectionText(pageContext.getMessage("FND",
                                                                  "WF_SELECT_NOTIFICATIONS",
                                                                  null));
        if (isSearchPage(queryBean))
            ntfTableBean.setAlternateText(pageContext.getMessage("FND",
                                                                 "FND_NTF_NO_SEARCH_LABEL",
                                                                 null));
        else
            ntfTableBean.setAlternateText(pageContext.getMessage("FND",
                                                                 "WF_NO_NOTIFY",
                                                                 null));

        ntfTableBean.setWidth("100%");
    }

    /**
     * FullWorklistSimSrchCO writes WFWLRTRNTOLNK the same way, so the latest rendered page is the
     * return target.
     */
    private void setSessionValues(OAPageContext pageContext) {
        // return back to link
        pageContext.putSessionValue("WFWLRTRNTOLNK",
                                    pageContext.getCurrentUrlForRedirect());

        // store the complete worklist URL
        pageContext.putSessionValueDirect("WF_WORKLIST_URL",
                                          NtfUtil.getWorklistURLComplete(pageContext));
    }

    /**
     * True only for "search" and "advancedSearch"; a null panel name counts as a worklist view.
     */
    private boolean isSearchPage(OAQueryBean queryBean) {
        boolean isSearchPage = false;
        String currentSearchPanel = queryBean.getCurrentSearchPanel();
        if (currentSearchPanel != null &&
            (currentSearchPanel.equals("search") ||
             currentSearchPanel.equals("advancedSearch")))
            isSearchPage = true;
        return isSearchPage;
    }

    /**
     * Labels the Reassign button from FND_NTF_REASSIGN_MODE. The profile is trimmed and
     * upper-cased, so " delegate " selects DELEGATE; an unset or unknown value throws OAException.
     * Without a Reassign button the profile is never read.
     */
    private void setReassignButtonText(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       NtfUtil ntfUtil) {

        String reassignButtonText, reassignMode;
        OASubmitButtonBean reassignButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("Reassign");
        if (reassignButtonBean == null)
            return;
        reassignMode =
                pageContext.getProfile("FND_NTF_REASSIGN_MODE");

        if (reassignMode == null)
            throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");

        reassignMode = reassignMode.trim().toUpperCase();
        if ("REASSIGN".equals(reassignMode))
            reassignButtonText = pageContext.getMessage("FND", "WF_REASSIGN",
                                                        null);
        else if ("DELEGATE".equals(reassignMode))
            reassignButtonText = pageContext.getMessage("FND", "WF_DELEGATE",
                                                        null);
        else if ("TRANSFER".equals(reassignMode))
            reassignButtonText = pageContext.getMessage("FND", "WF_TRANSFER",
                                                        null);
        else
            throw new OAException("FND", "WF_INVALID_REASSIGN_OPTION");
        reassignButtonBean.setText(reassignButtonText);
    }

    /**
     * Add the Notification Details popup region
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     * @param viewName the name of the view object used in the table region
     */
    private void addNtfDetailsPopupRegion(OAPageContext pageContext,
                                          OAWebBean webBean,
                                          String viewName,
                                          NtfUtil ntfUtil) {
        OATableBean tableBean =
            (OATableBean)webBean.findIndexedChildRecursive("FullWorklist");

        OAMessageStyledTextBean subjectBean =
            (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Subject");
        // Without a Subject column or a popup region, the page renders with no popup.
        if (subjectBean == null)
            return;
        // The same ID links the Subject column to the popup, which is hosted in a hidden form
        // value bean added to the table.
        String popupID = "ntfSubjectPopup";
        OAPopupBean ntfDetailsPopupRegion =
            ntfUtil.getNtfDetailsPopupRegion(pageContext, popupID, viewName,
                                             "NotificationId");
        if (ntfDetailsPopupRegion == null)
            return;
        subjectBean.setPopupEnabled(true);
        subjectBean.setPopupRenderEvent("onHover");
        subjectBean.setPopupID(popupID);
        OAFormValueBean popupHolder =
            (OAFormValueBean)createWebBean(pageContext, "HIDDEN", null,
                                           "ntfSubjectPopupHolder");
        popupHolder.addIndexedChild(ntfDetailsPopupRegion);
        tableBean.addIndexedChild(popupHolder);
    }

	/**
	 * Returns FullWorklistVO when a FromMe query was set up, otherwise FullWorklistUnionVO.
	 */
	public static String getVOName(boolean FromMeQuerySetup) {

		String viewName = null;
		if (FromMeQuerySetup) {
			viewName = "FullWorklistVO";
		} else {
			viewName = "FullWorklistUnionVO";
		}

        return viewName;
    }
}
