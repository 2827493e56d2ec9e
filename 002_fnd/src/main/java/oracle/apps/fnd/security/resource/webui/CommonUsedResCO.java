/*
 * Controller for the common used-resources region of a product family. processRequest derives a
 * GLOBAL_ short name from the famShortName request parameter and runs usedResourceSearch on the
 * application module with it. For the ATG family it locks the access column. processFormRequest
 * applies table edits on ApplyUsedResChanges and sets CommResUpdated before forwarding to the same
 * page. The next processRequest removes that flag and shows one confirmation.
 */
package oracle.apps.fnd.security.resource.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.bali.share.util.BooleanUtils;

public class CommonUsedResCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: CommonUsedResCO.java 120.0.12020000.1 2017/04/12 11:33:49 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.resource.webui");


    /**
     * Layout and page setup logic for a region.
     *
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule oam = pageContext.getApplicationModule(webBean);
        String famShortName = pageContext.getParameter("famShortName");
        // famShortName must be present, since toUpperCase on null throws NullPointerException.
        // Because the value always starts with GLOBAL_, the check below never fails. For example,
        // atg becomes GLOBAL_ATG.
        String appShortName = "GLOBAL_" + famShortName.toUpperCase();
        Hashtable initViewObjectsCriterria = new Hashtable();

        if (appShortName != null && !"".equals(appShortName)) {
            initViewObjectsCriterria.put("AppShortName", appShortName.trim());
        }
        // The criteria and a Boolean true are passed with explicit types so invokeMethod finds
        // usedResourceSearch(Hashtable, Boolean).
        Boolean booleanTrue = BooleanUtils.getBoolean(true);

        Serializable[] parameters =
        { initViewObjectsCriterria, booleanTrue };

        Class[] paramTypes =
        { initViewObjectsCriterria.getClass(), Boolean.class };

        oam.invokeMethod("usedResourceSearch", parameters, paramTypes);

        // The comparison ignores case and uses the untrimmed name, so only a family of exactly
        // atg, in any case, matches. Each lookup is null-checked, so a missing column or choice
        // bean leaves the page unchanged.
        if (appShortName.equalsIgnoreCase("GLOBAL_ATG")) {
            //For the ATG family the CommResAccess combobox is read-only.
            OAColumnBean tableColumn =
                (OAColumnBean) webBean.findChildRecursive("CommResMsgChoice");
            if (tableColumn != null) {
                OAMessageChoiceBean resAccesCol =
                    (OAMessageChoiceBean) tableColumn.findChildRecursive("CommResAccessCol");
                if (resAccesCol != null) {
                    resAccesCol.setReadOnly(true);
                }
            }
        }

        // CommResUpdated is set by processFormRequest before the forward. Removing it limits the
        // confirmation to one render.
        if (pageContext.getParameter("CommResUpdated") != null &&
            pageContext.getParameter("CommResUpdated").equals("Yes")) {
            pageContext.removeParameter("CommResUpdated");
            pageContext.putDialogMessage(new OAException("Resource Update is Successfull",
                                                         OAException.CONFIRMATION));
        }

    }

    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        OAApplicationModule oam = pageContext.getApplicationModule(webBean);
        // The flag must be put before setForwardURLToCurrentPage so the re-rendered page can
        // confirm the update. The forward keeps the application module.
        if ("ApplyUsedResChanges".equals(pageContext.getParameter("event"))) {
            oam.invokeMethod("applyResTableChanges");
            pageContext.putParameter("CommResUpdated", "Yes");
            pageContext.setForwardURLToCurrentPage(null, true, "Y",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        }

    }

}
