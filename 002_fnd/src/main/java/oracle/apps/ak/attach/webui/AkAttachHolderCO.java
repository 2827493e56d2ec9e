/*
 * Supplies the attachment pages with the attachments application module and sets up their search
 * region. getExistingCurrentAm finds that module under the root module or creates it, and
 * setupSearchTypePoplist and getViewFileAttachmentUrl then take it as their am argument.
 * setupSearchTypePoplist gives each region its own attachment types view in that module and binds
 * a choice list to it. setupLOVRegion turns off list caching on the search choices.
 * removeBreadCrumbParams strips addBreadCrumb parameters from a URL.
 */
package oracle.apps.ak.attach.webui;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.AttachmentPrintUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Controller of the attachment holder regions (the document catalog pages extend it): finds
 * the attachments application module of the region and sets up the search region.
 */
public class AkAttachHolderCO extends OAControllerImpl {

    /** Instance name and definition of the attachments module nested in the root module. */
    public static final String ATTACHMENTS_AM_NAME = "oracle_apps_fnd_server_OAAttachmentsAM";
    /**
     * The definition used only when the instance named by ATTACHMENTS_AM_NAME does not yet exist
     * in the root module.
     */
    public static final String ATTACHMENTS_AM_DEF = "oracle.apps.fnd.server.OAAttachmentsAM";

    /**
     * The definition of the per-region view objects created in setupSearchTypePoplist.
     */
    private static final String SEARCH_TYPE_VO_DEF =
        "oracle.apps.fnd.framework.attachments.server.FndAttachmentTypesVO";

    /** Choice items of the search region. */
    private static final String[] SEARCH_CHOICES = { "SearchCategoryId", "UsageType", "SearchType" };

    public AkAttachHolderCO() {
    }

    /**
     * The URL that shows the attached file of the media (file) id, built through the
     * attachments application module am.
     */
    public static String getViewFileAttachmentUrl(OAPageContext pageContext, OAApplicationModule am,
                                                  String mediaId, String rootAppModule) {
        // A null media id gives a null URL without consulting the module.
        if (mediaId == null)
            return null;
        return AttachmentPrintUtils.getAttachmentDownloadUrl(pageContext, am, mediaId);
    }

    /**
     * The attachments module of the page's root module, created the first time.
     */
    public OAApplicationModule getExistingCurrentAm(OAPageContext pageContext, OAWebBean webBean, String itemStyle,
                                                    String attachRegName) {
        OAApplicationModule root = pageContext.getRootApplicationModule();
        // The lookup by the fixed instance name means every region of the page shares one
        // attachments module.
        OAApplicationModule am = (OAApplicationModule) root.findApplicationModule(ATTACHMENTS_AM_NAME);
        // Creation happens only on the first call; later calls find this instance.
        if (am == null)
            am = (OAApplicationModule) root.createApplicationModule(ATTACHMENTS_AM_NAME, ATTACHMENTS_AM_DEF);
        return am;
    }

    /**
     * The choice lists of the search region read their values for this region only (not from
     * the shared list cache), since each region's lists are bound to its own view objects.
     */
    public void setupLOVRegion(OAPageContext pageContext, OADefaultSingleColumnBean advSearchBean, String uniqueKey) {
        if (advSearchBean == null)
            return;
        for (int i = 0; i < SEARCH_CHOICES.length; i++) {
            // The prefixed id comes first, so with uniqueKey "R1" the item "R1SearchCategoryId" is
            // used when present, else the plain "SearchCategoryId".
            OAWebBean bean = advSearchBean.findIndexedChildRecursive(uniqueKey + SEARCH_CHOICES[i]);
            if (bean == null)
                bean = advSearchBean.findIndexedChildRecursive(SEARCH_CHOICES[i]);
            // Items that are missing or are not pick lists are skipped.
            if (bean instanceof OAWebBeanPickList)
                ((OAWebBeanPickList) bean).setPickListCacheEnabled(false);
        }
    }

    /**
     * Binds the search type list to the attachment types of the module (one view instance per
     * region, named after viewInstance).
     */
    public void setupSearchTypePoplist(OAPageContext pageContext, OAMessageChoiceBean choiceBean, OAApplicationModule am,
                                       String itemStyle, String viewInstance) {
        // With viewInstance "Att1" the view is named "Att1FndAttachmentTypesVO", so regions with
        // different names never share a view.
        String name = viewInstance + "FndAttachmentTypesVO";
        OAViewObject vo = (OAViewObject) am.findViewObject(name);
        if (vo == null)
            vo = (OAViewObject) am.createViewObject(name, SEARCH_TYPE_VO_DEF);
        // The query runs only while the view reports it is not prepared for execution, so a reused
        // view is not queried again.
        if (!vo.isPreparedForExecution())
            vo.executeQuery();
        // Clearing the definition name makes the list use the view usage set next; the full name
        // locates this instance inside its module.
        choiceBean.setPickListViewObjectDefinitionName(null);
        choiceBean.setPickListViewUsageName(vo.getFullName());
    }

    /**
     * The breadcrumb value of the current page, for a page that is left and comes back.
     */
    public String computeBreadCrumbValue(OAPageContext pageContext) {
        return pageContext.getBreadCrumbValue();
    }

    /**
     * The URL without its addBreadCrumb parameters.
     */
    public String removeBreadCrumbParams(String url) {
        if (url == null)
            return null;
        // Drops each "addBreadCrumb=value" together with its trailing '&' but keeps the separator
        // before it: "p?addBreadCrumb=Y&x=1" becomes "p?x=1".
        String s = url.replaceAll("([?&])addBreadCrumb=[^&]*&?", "$1");
        // A parameter at the end leaves a dangling separator: "p?x=1&addBreadCrumb=Y" becomes
        // "p?x=1&" and is trimmed to "p?x=1", and "p?addBreadCrumb=Y" ends as "p".
        if (s.endsWith("&") || s.endsWith("?"))
            s = s.substring(0, s.length() - 1);
        return s;
    }
}
