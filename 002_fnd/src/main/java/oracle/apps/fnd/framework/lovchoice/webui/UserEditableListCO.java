/*
 * Controls a page where a user moves values between two lists of a shuttle and saves the selected
 * side. processRequest binds the lists to attribute and view usage names taken from request
 * parameters, sets the page title and headers, and builds a filter form that has a text input and
 * a Go button. processFormRequest handles exactly one action per submit, checked in this order:
 * Apply saves the trailing list values and forwards to returnDest, Cancel only forwards, and the
 * filter button checks the typed criteria and requeries the leading view object. The two bean-name
 * constants link the filter beans built at render time to the parameters read on submit.
 */
package oracle.apps.fnd.framework.lovchoice.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADefaultShuttleHelper;
import oracle.apps.fnd.framework.webui.OAMessageLovChoiceHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Controller for the page that lets a user edit a list through a shuttle.
 */
public class UserEditableListCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: UserEditableListCO.java 120.5 2006/05/24 16:52:01 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Name of the filter text input created in processRequest; on submit, processFormRequest reads
     * the typed text under this same parameter name.
     */
    private static final String LEADING_FILTER = "leadingFilter";
    /**
     * Name of the Go button; a non-null parameter with this name on submit means the filter was
     * requested.
     */
    private static final String DO_FILTER = "doFilter";

    /**
     * Sets up the shuttle lists, the page title and the filter of the
     * leading list.
     * @param pContext the current OA page context
     * @param pWebBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pContext, OAWebBean pWebBean) {
        super.processRequest(pContext, pWebBean);
        pContext.getParameter("fndLeadVO");
        // list1 receives only its value and display attribute names here, and the filter branch
        // later binds it to the fndLeadVO view usage, while list2 is bound straight to the
        // fndTrailVO view usage.
        String leadValueAttr = pContext.getParameter("fndLeadValueAttr");
        String leadDispAttr = pContext.getParameter("fndLeadDispAttr");
        String trailVO = pContext.getParameter("fndTrailVO");
        OADefaultListBean list1 = (OADefaultListBean)pWebBean.findChildRecursive("list1");
        OADefaultListBean list2 = (OADefaultListBean)pWebBean.findChildRecursive("list2");
        list1.setListValueAttribute(leadValueAttr);
        list1.setListDisplayAttribute(leadDispAttr);
        list2.setListViewUsageName(trailVO);
        // The prompt parameter fills the PROMPT token of the FND_LC_PERSONALIZE title message.
        String prompt = pContext.getParameter("prompt");
        ((OAPageLayoutBean)pWebBean).setTitle(pContext.getMessage("FND", "FND_LC_PERSONALIZE",
                                                                  new MessageToken[] { 
                                                                  new MessageToken("PROMPT", prompt) }));
        OADefaultShuttleBean shuttleBean = 
            (OADefaultShuttleBean)pWebBean.findIndexedChildRecursive("UserListShuttle");
        shuttleBean.setLeadingHeader(pContext.getMessage("FND", "FND_AVAILABLE", null));
        shuttleBean.setTrailingHeader(pContext.getMessage("FND", "FND_SELECTED", null));
        // Clears the helper's cached state for both list names each time the page is rendered.
        OADefaultShuttleHelper.clearCache(pContext, "list1", "list2");

        // The filter form is rebuilt on every render: a text input named LEADING_FILTER with the
        // Go button placed at its end, attached to the shuttle as its filter.
        OAFlowLayoutBean filterFormBean = (OAFlowLayoutBean)createWebBean(pContext, "FORM");
        OAMessageTextInputBean filterBean =
            (OAMessageTextInputBean)createWebBean(pContext, "MESSAGE_TEXT_INPUT", null, LEADING_FILTER);
        filterBean.setLabel(pContext.getMessage("FND", "FND_LC_SEARCH_BY", null));
        filterBean.setColumns(0);
        OASubmitButtonBean submitBean =
            (OASubmitButtonBean)createWebBean(pContext, "BUTTON_SUBMIT", null, DO_FILTER);
        submitBean.setText(pContext.getMessage("FND", "FND_GO", null));
        filterBean.setEnd(submitBean);
        filterFormBean.addIndexedChild(filterBean);
        shuttleBean.setFilter(filterFormBean);
    }

    /**
     * Procedures to handle form submissions for form elements in
     * a region.
     * @param pContext the current OA page context
     * @param pWebBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pContext, OAWebBean pWebBean) {
        super.processFormRequest(pContext, pWebBean);
        // Apply takes priority over Cancel, and Cancel over the filter; only the first parameter
        // found is handled.
        if (pContext.getParameter("Apply") != null) {
            OADefaultShuttleBean shuttleBean =
                (OADefaultShuttleBean)pWebBean.findIndexedChildRecursive("UserListShuttle");
            // The option values left in the trailing list at submit, together with the userId and
            // fullRefName parameters and the trailing view object looked up by name, are passed to
            // editUserList.
            String[] trailingList = shuttleBean.getTrailingListOptionValues(pContext, shuttleBean);
            String userId = pContext.getParameter("userId");
            String fullRefName = pContext.getParameter("fullRefName");
            String trailAVO = pContext.getParameter("fndTrailVO");
            OAMessageLovChoiceHelper.editUserList(pContext, trailingList, userId, fullRefName,
                                                    (OAViewObject)pContext.getRootApplicationModule().findViewObject(trailAVO));
            // Once saved, the page forwards to returnDest, keeping the menu context and ignoring
            // pending messages.
            pContext.setForwardURL(pContext.getParameter("returnDest"), null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                     null, true, null, OAWebBeanConstants.IGNORE_MESSAGES);
        } else if (pContext.getParameter("Cancel") != null) {
            // Cancel forwards the same way but does not call editUserList, so the trailing list is
            // not saved.
            pContext.setForwardURL(pContext.getParameter("returnDest"), null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                     null, true, null, OAWebBeanConstants.IGNORE_MESSAGES);
        } else if (pContext.getParameter(DO_FILTER) != null) {
            String leadingCriteria = pContext.getParameter(LEADING_FILTER);
            // Criteria such as "", "%ab" or "%%" fail the check and raise
            // FND_LOV_SELECTIVE_MISSING, so no query runs.
            if (!isSelectiveCriteriaSelective(leadingCriteria, pContext)) {
                throw new OAException("FND", "FND_LOV_SELECTIVE_MISSING");
            } else if (leadingCriteria != null && !"".equals(leadingCriteria.trim())) {
                String leadingDisplayAttributeName = pContext.getParameter("fndLeadDispAttr");
                // One criteria dictionary, with a like condition, the DSTART lookup, the converted
                // value and an AND join, applied to the leading display attribute.
                Dictionary criteria = new ArrayMap(6);
                criteria.put("criteriaCondition", " like ");
                criteria.put("criteriaLookupName", "DSTART");
                criteria.put("criteriaValue", OACommonUtils.getValue("DSTART", leadingCriteria));
                criteria.put("criteriaJoinCondition", "AND");
                criteria.put("criteriaViewAttributeName",
                             leadingDisplayAttributeName);
                String leadAVO = pContext.getParameter("fndLeadVO");
                OAViewObject leadingLeadAVO = (OAViewObject)pContext.getRootApplicationModule().findViewObject(leadAVO);
                ((OAViewObjectImpl)leadingLeadAVO).setProperty("caseInsensitiveSearch", "Y");
                leadingLeadAVO.setPreparedForExecution(true);
                leadingLeadAVO.initQuery(new Dictionary[] { criteria });
                OADefaultListBean list1Bean = (OADefaultListBean)pWebBean.findChildRecursive("list1");
                // Only in developer mode, restricted web bean access is turned off for the whole
                // page around the rebind of list1 and then turned back on.
                if (pContext.isDeveloperMode()) {
                    OAMessageLovChoiceHelper.setRestrictedWebBeanAccessRecursive(pContext, pContext.getRootWebBean(),
                                                                               false);
                }
                list1Bean.setListViewUsageName(leadAVO);
                if (pContext.isDeveloperMode()) {
                    OAMessageLovChoiceHelper.setRestrictedWebBeanAccessRecursive(pContext, pContext.getRootWebBean(),
                                                                               true);
                }
                // Only list1's cache is cleared, so the selected list is left as it is after
                // filtering.
                OADefaultShuttleHelper.clearCache(pContext, "list1", null);
            }
        }
    }


    /**
     * The method returns true if the selective search criteria is selective.
     */
    static boolean isSelectiveCriteriaSelective(String selectiveCriteria,
                                                OAPageContext pageContext) {
        // Returns true only for non-null, non-empty text that does not start with '%' and has at
        // least one other character; for example "ab%" gives true, while "%ab", "" and null give
        // false.
        boolean selective = false;
        boolean startsWithPercentSign = false;
        int nonPercentCount = 0;
        if (selectiveCriteria != null) {
            startsWithPercentSign = selectiveCriteria.startsWith("%");
            int length = selectiveCriteria.length();
            int numPercents = 0;
            for (int i = 0; i < length; i++) {
                if (selectiveCriteria.charAt(i) == '%') {
                    numPercents++;
                }
            }
            // Every character that is not '%' is counted, spaces included; for "a%b%" the length
            // is 4 and there are 2 percents, which gives 2.
            nonPercentCount = length - numPercents;
        }
        
        selective =(selectiveCriteria != null && !"".equals(selectiveCriteria) && !startsWithPercentSign && nonPercentCount >= 1);
        return selective;
    }

}
