package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OADBTransaction;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Helper for the query bean. It keeps per-bean session keys in step across requests, sets query
 * flags on the result table view objects, and builds the searchable descriptive flexfield bean.
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
    /**
     * Copies the root module's MULTIORG_ENABLED into the session only when it is "Y", "M" or "S".
     * Null, empty or other values leave the stored attribute unchanged.
     */
    private void storeMOACFlag(OAPageContext oapagecontext)
    {
        OAApplicationModule oaapplicationmodule = oapagecontext.getRootApplicationModule();
        OADBTransaction oadbtransaction = oaapplicationmodule.getOADBTransaction();
        WebAppsContext webappscontext = (WebAppsContext)((OADBTransactionImpl)oadbtransaction).getAppsContext();
        String s = (String)oaapplicationmodule.getProperty("MULTIORG_ENABLED");
        if (s != null && !"".equals(s) && ("Y".equals(s) || "M".equals(s) || "S".equals(s)))
            webappscontext.setSessionAttribute("$$FWK_MOAC_FLAG", s);
    }

    /**
     * Blanks the attribute to an empty string, not removing it, and only when it holds one of the
     * three accepted values.
     */
    private void removeMOACFlag(OAPageContext oapagecontext)
    {
        OAApplicationModule oaapplicationmodule = oapagecontext.getRootApplicationModule();
        OADBTransaction oadbtransaction = oaapplicationmodule.getOADBTransaction();
        WebAppsContext webappscontext = (WebAppsContext)((OADBTransactionImpl)oadbtransaction).getAppsContext();
        String s = webappscontext.getSessionAttribute("$$FWK_MOAC_FLAG");
        if (s != null && !"".equals(s) && ("Y".equals(s) || "M".equals(s) || "S".equals(s)))
            webappscontext.setSessionAttribute("$$FWK_MOAC_FLAG", "");
    }

    /**
     * For a JRAD table, keys on its nested region code, resolving it first when it contains
     * "regionMap". With no code, only the table is used.
     */
    private String getRegionKeyForQueryBean(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        OAQueryBean oaquerybean = (OAQueryBean)oawebbean;
        OAWebBeanTable oawebbeantable = findTableRegion(oaquerybean);
        String s = null;
        OAWebBeanMetaData oawebbeanmetadata = (OAWebBeanMetaData)oawebbeantable.getAttributeValue(META_DATA_CACHE_ATTR);
        if (oawebbeanmetadata != null && oawebbeanmetadata.isJRADInstance())
        {
            s = oawebbeanmetadata.getJRADNestedRegionCode(oapagecontext);
            if (s.indexOf("regionMap") != -1)
            {
                MElement melement = oawebbeanmetadata.getJRADMElement(oapagecontext);
                s = OACustomizationCOHelper.resolveJradRef(oapagecontext, s, melement);
            }
        }
        if (s != null && !"".equals(s))
            return getRegionKey(oawebbeantable, s);
        else
            return getRegionKey(oawebbeantable);
    }

    /**
     * Clears criteria count and filter panel values for the first advanced search bean under this
     * bean. Then it clears the saved search being edited for every rendered advanced search bean
     * on the whole page.
     */
    private void clearAdvSearchSessionValues(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        OAAdvancedSearchBean oaadvancedsearchbean = null;
        UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oawebbean, "ADVANCED_SEARCH_BEAN");
        if (auinode != null)
        {
            oaadvancedsearchbean = (OAAdvancedSearchBean)auinode[0];
            if (oaadvancedsearchbean.getAttributeValue("advancedSearchMetaData") != null)
            {
                String s1 = OAAdvancedSearchHelper.getInitialCriteriaCountKey(oapagecontext, oaadvancedsearchbean);
                oapagecontext.removeTransientSessionValue(s1);
            }
            OAQueryUtils.clearSessionValuesForFilterPanel(oapagecontext, oaadvancedsearchbean);
        }
        UINode auinode1[] = OAWebBeanUtils.findAllBeansOfStyle(oapagecontext.getRootWebBean(), "ADVANCED_SEARCH_BEAN");
        if (auinode1 != null)
        {
            for (int i = 0; i < auinode1.length; i++)
                if (auinode1[i] instanceof OAAdvancedSearchBean)
                {
                    OAAdvancedSearchBean oaadvancedsearchbean1 = (OAAdvancedSearchBean)auinode1[i];
                    if (oaadvancedsearchbean1.isRendered())
                        OAQueryUtils.clearCurrentlyEditingSavedSearch(oapagecontext, oaadvancedsearchbean1);
                }

        }
    }

    /**
     * True only when the value stored under the region key plus "_backFromSavePopup" is "Y"; null
     * gives false.
     */
    boolean isFromSaveSearchPopup(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        String s = getRegionKeyForQueryBean(oapagecontext, oawebbean);
        Object s1 = oapagecontext.getTransientSessionValue(s + "_backFromSavePopup");
        if ("Y".equals(s1))
            return true;
        else
            return false;
    }

    /**
     * Applies only to list-search beans. With no redirect pending, the internal-redirect flag is
     * reset and the switched-view session values are dropped. With a redirect pending, they carry
     * into the next request. The filter panel event flag and the searchable data value are removed
     * in both cases.
     */
    public void finalizeRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        super.finalizeRequest(oapagecontext, oawebbean);
        OAQueryBean oaquerybean = (OAQueryBean)oawebbean;
        if (oaquerybean.isListSearchEnabled())
        {
            String s = oapagecontext.getRedirectURL();
            if (s == null)
            {
                if (isInternalFWKQueryBeanRedirect(oapagecontext, oaquerybean))
                    resetPropertiesOnResultTableVO(oaquerybean, oapagecontext);
                // Keys are the prefix joined to the UI node name with no separator; a bean named
                // "QueryRN" gives "_OA_USER_SWITCHED_VIEWQueryRN".
                oapagecontext.removeSessionValueDirect("_OA_USER_SWITCHED_VIEW" + oawebbean.getUINodeName());
                oapagecontext.removeSessionValueDirect("_OA_USER_CUST_ON_SWITCH" + oawebbean.getUINodeName());
                oapagecontext.removeSessionValueDirect("_OA_USER_SWITCH_VIEW_SRC" + oawebbean.getUINodeName());
            }
            oapagecontext.removeTransientSessionValue("lsrFilterPanelInternalEvent");
            // For "QueryRN" this is "SearchableData_QueryRN".
            String s1 = "SearchableData_" + oawebbean.getUINodeName();
            oapagecontext.removeTransientSessionValue(s1);
        }
    }

    /**
     * Writes hidden form fields after the bean renders. The clear flag is written only when the
     * default rendered region holds a rendered descriptive flexfield. The search mode field is
     * written only when quick or keyword search is on.
     */
    public void postRender(RenderingContext renderingcontext, UINode uinode)
        throws IOException
    {
        UINode uinode1 = uinode;
        OAPageContext oapagecontext = OARenderingContext.getOAPageContext(renderingcontext);
        OAQueryBean oaquerybean = (OAQueryBean)uinode1;
        OAWebBean oawebbean = findDefaultRenderedRegionRecursive(oaquerybean, true);
        if (oawebbean != null)
        {
            UINode auinode[] = OAWebBeanUtils.findAllRenderedBeansOfStyle(oawebbean, "DESCRIPTIVE_FLEX");
            if (auinode != null)
            {
                OARawTextBean oararawtextbean = new OARawTextBean();
                // For "QueryRN" the field name and id are "QueryRN:clearClicked", starting at 'N'.
                String s = oaquerybean.getUINodeName() + ":clearClicked";
                oararawtextbean.setText("<input type='hidden' name='" + s + "' value='N' id='" + s + "'>");
                oararawtextbean.render(renderingcontext);
            }
        }
        if (OAQueryUtils.isQuickSearchEnabled(oapagecontext, oaquerybean) || OAQueryUtils.isKeywordSearchEnabled(oapagecontext, oaquerybean))
        {
            OARawTextBean oararawtextbean1 = new OARawTextBean();
            String s1 = OAQueryUtils.getHiddenFormValueNameForNewSrchMode(oapagecontext, oaquerybean);
            String s2 = null;
            String s3 = OAQueryUtils.getSessionValueNameForNewSrchMode(oapagecontext, oaquerybean);
            s2 = OAQueryUtils.getSessionValueForNewSrchMode(oapagecontext, s3);
            // With no stored mode, the page posts back "keyword".
            if (s2 == null)
                s2 = "keyword";
            oararawtextbean1.setText("<input type='hidden' name='" + s1 + "' value='" + s2 + "' id='" + s1 + "'>");
            oararawtextbean1.render(renderingcontext);
        }
    }

    /**
     * With flag set, RECORD_STACK_TRACE_OF_QUERY is marked on every result view object, and flag1
     * is then ignored. With only flag1, INTERNAL_OAF_REDIRECT is marked, but only on view objects
     * already prepared and executed. Any exception is swallowed, so view objects handled before
     * the failure keep their new property.
     */
    private void setPropertiesOnResultTableVO(OAQueryBean oaquerybean, OAPageContext oapagecontext, boolean flag, boolean flag1)
    {
        try
        {
            // Record mode runs once per bean: the attribute set at the end makes later calls
            // return here. If the call fails midway, that attribute is never set and the next call
            // runs again.
            if (flag)
            {
                Boolean boolean1 = (Boolean)oaquerybean.getAttributeValue("recordStackTraceQuery");
                if (Boolean.TRUE.equals(boolean1))
                    return;
            }
            UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "TABLE");
            if (auinode != null)
            {
                OAViewObject viewobject = null;
                for (int i = 0; i < auinode.length; i++)
                {
                    OATableBean oatablebean = (OATableBean)auinode[i];
                    viewobject = ((OAWebBeanTableHelper)OATableBean.getHelper()).getViewObject(oapagecontext, (OATableBean)auinode[i]);
                    if (viewobject == null || !(viewobject instanceof OAViewObjectImpl))
                        continue;
                    OAViewObjectImpl oaviewobjectimpl = (OAViewObjectImpl)viewobject;
                    if (flag)
                        oaviewobjectimpl.setProperty("RECORD_STACK_TRACE_OF_QUERY", Boolean.TRUE);
                    else
                    if (flag1 && oaviewobjectimpl.isPreparedForExecution() && oaviewobjectimpl.isExecuted())
                        oaviewobjectimpl.setProperty("INTERNAL_OAF_REDIRECT", Boolean.TRUE);
                }
            }
            UINode auinode1[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "ADVANCED_TABLE_BEAN");
            if (auinode1 != null)
            {
                OAViewObject viewobject1 = null;
                for (int j = 0; j < auinode1.length; j++)
                {
                    OAAdvancedTableBean oaadvancedtablebean = (OAAdvancedTableBean)auinode1[j];
                    viewobject1 = ((OAWebBeanTableHelper)OAAdvancedTableBean.getHelper()).getViewObject(oapagecontext, (OAAdvancedTableBean)auinode1[j]);
                    OAViewObjectImpl oaviewobjectimpl1 = (OAViewObjectImpl)viewobject1;
                    if (flag)
                        oaviewobjectimpl1.setProperty("RECORD_STACK_TRACE_OF_QUERY", Boolean.TRUE);
                    else
                    if (flag1)
                    {
                        if (viewobject1.isPreparedForExecution() && viewobject1.isExecuted())
                            oaviewobjectimpl1.setProperty("INTERNAL_OAF_REDIRECT", Boolean.TRUE);
                    }
                }
            }
            // HGrid view objects are found by the metadata search view name on the root
            // application module, not through the table helper.
            UINode auinode2[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "HGRID");
            if (auinode2 != null)
            {
                OAViewObject viewobject2 = null;
                for (int k = 0; k < auinode2.length; k++)
                {
                    OAHGridBean oahgridbean = (OAHGridBean)auinode2[k];
                    OAWebBeanMetaData oawebbeanmetadata = (OAWebBeanMetaData)oahgridbean.getAttributeValue(META_DATA_CACHE_ATTR);
                    if (oawebbeanmetadata != null)
                    {
                        String s = (String)oawebbeanmetadata.getAttribute(oapagecontext, SEARCH_VIEW_NAME_ATTR);
                        if (s != null)
                        {
                            viewobject2 = (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject(s);
                            if (viewobject2 != null && (viewobject2 instanceof OAViewObjectImpl))
                            {
                                OAViewObjectImpl oaviewobjectimpl2 = (OAViewObjectImpl)viewobject2;
                                oaviewobjectimpl2.setProperty("RECORD_STACK_TRACE_OF_QUERY", Boolean.TRUE);
                            }
                        }
                    }
                }

            }
            if (flag)
                oaquerybean.setAttributeValue("recordStackTraceQuery", Boolean.TRUE);
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * Sets INTERNAL_OAF_REDIRECT back to FALSE on table and advanced table view objects; HGrid
     * view objects are left alone. Any exception is swallowed.
     */
    private void resetPropertiesOnResultTableVO(OAQueryBean oaquerybean, OAPageContext oapagecontext)
    {
        try
        {
            UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "TABLE");
            if (auinode != null)
            {
                OAViewObject viewobject = null;
                for (int i = 0; i < auinode.length; i++)
                {
                    OATableBean oatablebean = (OATableBean)auinode[i];
                    viewobject = ((OAWebBeanTableHelper)OATableBean.getHelper()).getViewObject(oapagecontext, (OATableBean)auinode[i]);
                    if (viewobject == null || !(viewobject instanceof OAViewObjectImpl))
                        continue;
                    OAViewObjectImpl oaviewobjectimpl = (OAViewObjectImpl)viewobject;
                    oaviewobjectimpl.setProperty("INTERNAL_OAF_REDIRECT", Boolean.FALSE);
                }
            }
            UINode auinode1[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "ADVANCED_TABLE_BEAN");
            if (auinode1 != null)
            {
                OAViewObject viewobject1 = null;
                for (int j = 0; j < auinode1.length; j++)
                {
                    OAAdvancedTableBean oaadvancedtablebean = (OAAdvancedTableBean)auinode1[j];
                    viewobject1 = ((OAWebBeanTableHelper)OAAdvancedTableBean.getHelper()).getViewObject(oapagecontext, (OAAdvancedTableBean)auinode1[j]);
                    OAViewObjectImpl oaviewobjectimpl1 = (OAViewObjectImpl)viewobject1;
                    oaviewobjectimpl1.setProperty("INTERNAL_OAF_REDIRECT", Boolean.FALSE);
                }
            }
        }
        catch (Exception exception)
        {
        }
    }

    // Looks for the view in the seeded developer layer, then the seeded customer layer,
    // each on the element itself and on every element it inherits from.
    boolean isSeededView(OAPageContext oapagecontext, String s, String s1)
    {
        // A null element path or view name returns false before any MDS lookup.
        if (s1 == null || s == null)
            return false;
        MDSContext mdscontext = oapagecontext.getMDSContext();
        CustomizationContext customizationcontext = mdscontext.getCustomizationContext();
        MElement melement = null;
        try
        {
            melement = MElement.findElement(mdscontext, s);
        }
        catch (MetadataDefException _ex)
        {
            // A lookup failure surfaces as an OAException, not as false.
            throw OAException.wrapperException(_ex);
        }
        CustomizationManagerFactory customizationmanagerfactory = CustomizationManagerFactory.sharedInstance();
        CustomizationManager customizationmanager = null;
        CustomizationLayer acustomizationlayer[] = new CustomizationLayer[2];
        // The developer probe uses site "0" plus user "seededdeveloper". The element and its whole
        // inheritance chain are checked here before the customer layer is tried, and the first
        // match returns true.
        acustomizationlayer[0] = new CustomizationLayer("site", "0");
        acustomizationlayer[1] = new CustomizationLayer("user", "seededdeveloper");
        CustContextImpl custcontextimpl = new CustContextImpl(acustomizationlayer);
        MDSContext mdscontext1 = OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl);
        customizationmanager = customizationmanagerfactory.getManager(mdscontext1, "oracle.adf.mds.custom.CustomizationManagerImpl");
        CustomizationDoc customizationdoc = customizationmanager.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl), melement.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededdeveloper");
        // Put back the customization context captured on entry, so the page's MDS context keeps
        // its own layers after each probe.
        mdscontext.setCustomizationContext(customizationcontext);
        customizationmanager.release(mdscontext);
        if (customizationdoc != null && customizationdoc.findView(s1) != null)
            return true;
        MElement melement1 = melement;
        // Walks up the chain until an element has no direct parent. Each ancestor's document is
        // probed with the same layers.
        while (OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, melement1) != null)
        {
            melement1 = OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, melement1);
            CustomizationLayer acustomizationlayer1[] = new CustomizationLayer[2];
            acustomizationlayer1[0] = new CustomizationLayer("site", "0");
            acustomizationlayer1[1] = new CustomizationLayer("user", "seededdeveloper");
            CustContextImpl custcontextimpl1 = new CustContextImpl(acustomizationlayer1);
            CustomizationManager customizationmanager1 = null;
            MDSContext mdscontext2 = OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl1);
            customizationmanager1 = customizationmanagerfactory.getManager(mdscontext2, "oracle.adf.mds.custom.CustomizationManagerImpl");
            customizationdoc = customizationmanager1.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl1), melement1.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededdeveloper");
            mdscontext.setCustomizationContext(customizationcontext);
            customizationmanager1.release(mdscontext);
            if (customizationdoc != null && customizationdoc.findView(s1) != null)
                return true;
        }

        CustomizationLayer acustomizationlayer2[] = new CustomizationLayer[2];
        acustomizationlayer2[0] = new CustomizationLayer("site", "0");
        // Same search for the "seededcustomer" user layer, starting again from the element itself.
        acustomizationlayer2[1] = new CustomizationLayer("user", "seededcustomer");
        CustContextImpl custcontextimpl2 = new CustContextImpl(acustomizationlayer2);
        MDSContext mdscontext3 = OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl2);
        customizationmanager = customizationmanagerfactory.getManager(mdscontext3, "oracle.adf.mds.custom.CustomizationManagerImpl");
        customizationdoc = customizationmanager.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl2), melement.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededcustomer");
        mdscontext.setCustomizationContext(customizationcontext);
        customizationmanager.release(mdscontext);
        if (customizationdoc != null && customizationdoc.findView(s1) != null)
            return true;
        MElement melement2 = melement;
        while (OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, melement2) != null)
        {
            melement2 = OACustomizationCOHelper.getDirectlyInheritedMElement(mdscontext, melement2);
            CustomizationLayer acustomizationlayer3[] = new CustomizationLayer[2];
            acustomizationlayer3[0] = new CustomizationLayer("site", "0");
            acustomizationlayer3[1] = new CustomizationLayer("user", "seededcustomer");
            CustContextImpl custcontextimpl3 = new CustContextImpl(acustomizationlayer3);
            CustomizationManager customizationmanager2 = null;
            MDSContext mdscontext4 = OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl3);
            customizationmanager2 = customizationmanagerfactory.getManager(mdscontext4, "oracle.adf.mds.custom.CustomizationManagerImpl");
            customizationdoc = customizationmanager2.findDoc(OACustomizationCOHelper.getMDSContext(mdscontext, custcontextimpl3), melement2.getDocumentReference(oapagecontext.getMDSContext()), "user", "seededcustomer");
            mdscontext.setCustomizationContext(customizationcontext);
            customizationmanager2.release(mdscontext);
            if (customizationdoc != null && customizationdoc.findView(s1) != null)
                return true;
        }

        return false;
    }

    /**
     * The vector holds original UI node names of value fields whose entered data should be
     * cleared. Nothing happens unless list search is on and an advanced search bean is found.
     */
    public void clearDataObjectForFilters(OAQueryBean oaquerybean, Vector vector, OAPageContext oapagecontext)
    {
        if (!oaquerybean.isListSearchEnabled())
            return;
        if (vector == null || vector.size() < 0)
            return;
        UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oaquerybean, "ADVANCED_SEARCH_BEAN");
        OAAdvancedSearchBean oaadvancedsearchbean = null;
        if (auinode != null && auinode.length > 0 && (auinode[0] instanceof OAAdvancedSearchBean))
            oaadvancedsearchbean = (OAAdvancedSearchBean)auinode[0];
        if (oaadvancedsearchbean == null)
            return;
        Vector vector1 = new Vector();
        String s = "";
        Boolean boolean1 = (Boolean)oaadvancedsearchbean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
        if (Boolean.TRUE.equals(boolean1))
            s = OAAdvancedSearchHelper.getRegionKey(oapagecontext, oaadvancedsearchbean);
        // Row i uses "Condition_i" and "Value_i", prefixed with the region key when the bean is
        // not the first on the page. For i = 2 that is "Value_2", or the key followed by
        // "Value_2".
        for (int i = 0; i < oaadvancedsearchbean.getDisplayedCriteriaCount(); i++)
        {
            String s1 = "Condition_" + i;
            String s2 = "Value_" + i;
            if (Boolean.TRUE.equals(boolean1))
            {
                s1 = s + s1;
                s2 = s + s2;
            }
            OAWebBean oawebbean = ((OAWebBean) (oaadvancedsearchbean)).findChildRecursive(s2);
            OAWebBean oawebbean1 = ((OAWebBean) (oaadvancedsearchbean)).findChildRecursive(s1);
            // A row is skipped when its value field is missing, even if the condition field
            // exists. The match uses the original node name, not the prefixed lookup name.
            if (oawebbean == null || !vector.contains(oaadvancedsearchbean.getOriginalUINodeName(s2)))
                continue;
            vector1.add(oawebbean.getDataAttributeName());
            if (oawebbean1 != null)
                vector1.add(oawebbean1.getDataAttributeName());
        }

        if (vector1.size() > 0)
        {
            String s3 = null;
            OADictionaryDataString oadictionarydatastring = (OADictionaryDataString)oapagecontext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");
            for (Enumeration enumeration = oadictionarydatastring.keys(); enumeration.hasMoreElements();)
            {
                s3 = (String)enumeration.nextElement();
                if (s3 != null && vector1.contains(s3))
                    oadictionarydatastring.put(s3, null);
            }

            oapagecontext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", oadictionarydatastring);
        }
    }

    /**
     * flag true builds the advanced search variant. Metadata is cached in the transient session
     * per query bean ID, as "AdvSearchableDFFData_" or "SearchableDFFData_" plus the ID. It is
     * built once per variant, while a new web bean is created from it on every call.
     */
    protected static OAWebBean getSeachableDFFBean(OAPageContext oapagecontext, OAQueryBean oaquerybean, boolean flag)
    {
        String s = oaquerybean.getID();
        OAWebBeanMetaData oawebbeanmetadata = null;
        if (flag)
        {
            if (oapagecontext.getTransientSessionValue("AdvSearchableDFFData_" + s) != null)
                oawebbeanmetadata = (OAWebBeanMetaData)oapagecontext.getTransientSessionValue("AdvSearchableDFFData_" + s);
        } else
        if (oapagecontext.getTransientSessionValue("SearchableDFFData_" + s) != null)
            oawebbeanmetadata = (OAWebBeanMetaData)oapagecontext.getTransientSessionValue("SearchableDFFData_" + s);
        if (oawebbeanmetadata == null)
        {
            OAWebBeanTable oawebbeantable = findTableRegion(oaquerybean);
            OAWebBean oawebbean = oawebbeantable.findIndexedChildRecursive("FlexFieldID");
            // Returns null when the table has no "FlexFieldID" child; nothing is cached then, so
            // the next call searches again.
            if (oawebbean == null)
                return null;
            oawebbeanmetadata = (OAWebBeanMetaData)oawebbean.getAttributeValue(META_DATA_CACHE_ATTR);
            // Works on a clone, so the table's own flexfield metadata keeps its ID, name and view
            // usage.
            oawebbeanmetadata = OAWebBeanHelper.cloneWebBeanMetaData(oapagecontext, oawebbeanmetadata);
            oawebbeanmetadata.setUpdateable(oapagecontext, true);
            if (flag)
            {
                // A flex bean with ID "Flex1" becomes "Flex1_flexAdvSearchBean" here, or
                // "Flex1_flexSearchBean" below. The different suffixes keep the two variants
                // apart.
                oawebbeanmetadata.setID(oapagecontext, oawebbean.getID() + "_flexAdvSearchBean");
                oawebbeanmetadata.setUINodeName(oapagecontext, oawebbean.getUINodeName() + "_flexAdvSearchBean");
            } else
            {
                oawebbeanmetadata.setID(oapagecontext, oawebbean.getID() + "_flexSearchBean");
                oawebbeanmetadata.setUINodeName(oapagecontext, oawebbean.getUINodeName() + "_flexSearchBean");
            }
            if (!flag)
            {
                // Only the simple search variant gets the popup and dynamic bean attributes.
                oawebbeanmetadata.setAttribute(oapagecontext, FLEXFIELD_DFF_POPUP_ENANBLED_ATTR, Boolean.valueOf(true));
                oawebbeanmetadata.setAttribute(oapagecontext, "FLEX_SEARCH_DYNAMIC_BEAN", Boolean.valueOf(true));
            }
            String s1 = oawebbeanmetadata.getViewUsageName(oapagecontext);
            // Falls back to the table's view usage when the flex metadata names none. That name is
            // then swapped for the dynamic flex view object, and the view attribute is cleared.
            if (s1 == null)
                s1 = oawebbeantable.getViewUsageName();
            OAApplicationModuleImpl oaapplicationmoduleimpl = (OAApplicationModuleImpl)oapagecontext.getApplicationModule(oaquerybean);
            oawebbeanmetadata.setViewUsageName(oapagecontext, getDynamicVOForFlex(oapagecontext, oaapplicationmoduleimpl, oaquerybean.getUINodeName(), oawebbeanmetadata.getUINodeName(oapagecontext), s1).getName());
            oawebbeanmetadata.setViewAttributeName(oapagecontext, "");
            if (flag)
                oapagecontext.putTransientSessionValue("AdvSearchableDFFData_" + s, oawebbeanmetadata);
            else
                oapagecontext.putTransientSessionValue("SearchableDFFData_" + s, oawebbeanmetadata);
        }
        OAWebBeanFactoryImpl oawebbeanfactoryimpl = (OAWebBeanFactoryImpl)(OAWebBeanFactoryImpl)oapagecontext.getWebBeanFactory();
        OAWebBean oawebbean1 = oawebbeanfactoryimpl.createWebBeanUsingHelper(oapagecontext, "DESCRIPTIVE_FLEX", oawebbeanmetadata, null);
        return oawebbean1;
    }
}
