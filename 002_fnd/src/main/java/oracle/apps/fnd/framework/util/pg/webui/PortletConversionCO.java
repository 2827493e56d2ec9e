package oracle.apps.fnd.framework.util.pg.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Hashtable;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * PortletConversionCO Controller
 *
 */
public class PortletConversionCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PortletConversionCO.java 120.0 2009/07/17 09:40:30 relmgr noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // Back navigation is checked before super.processRequest, so on Back none of the setup
        // below runs and a dialog page replaces this page.
        if(!pageContext.isBackNavigationFired(false))
        {
            super.processRequest(pageContext, webBean);
           
           //get application module
           OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
           
           //Init Portlet Type
           am.invokeMethod("initPortletType", null);
             
            //Clear Query 
            OAQueryBean queryBean = (OAQueryBean)webBean.findChildRecursive("queryRN");
            // The search cache is cleared on every non-Back render, so the query region starts
            // empty each time this page is entered.
            queryBean.clearSearchPersistenceCache(pageContext);  
            
            //Set table selection binding
            OATableBean table = (OATableBean)webBean.findChildRecursive("resultTable");
            // Row selection is disabled per row through the DisplayConvert attribute.
            table.setSelectionDisabledBindingAttr("DisplayConvert");       
        }
        else
        {
            pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.STATE_LOSS_ERROR));
        }        
        
    }

    /**
     * Page level form submission event handling and validations
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
       super.processFormRequest(pageContext, webBean);
       
       HashMap selectedrows = new HashMap();
       //Variable to track selected rows       
       Hashtable selectedRowsId = null;
       
       //get application module
       OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
       
       OAQueryBean queryBean = (OAQueryBean)webBean.findChildRecursive("queryRN");
       // The search panel is read before the event check. Criteria are applied only when the
       // submit was not the convert event.
       String searchPanel = queryBean.getCurrentSearchPanel();
       
       //Convert button is selected
       if("convertButton".equals(pageContext.getParameter("event")))
       {
           //get currently selected row
           selectedRowsId = (Hashtable)am.invokeMethod("selectedRowsFunctionId");
           
           // The AM must return a non-null Hashtable here. An empty table means the user selected
           // no row.
           if(!selectedRowsId.isEmpty())           
           {
               //Add hashtable containing selected rows 
                selectedrows.put("selectedRowsId",selectedRowsId);
                // PortletConversionDetCO reads the selection back under this same key. The forward
                // below does not retain the AM, so the selection cannot travel in AM state.
                pageContext.putTransientSessionValue("selectedRowsId", selectedRowsId);                                 

                // forward to next screen
                pageContext.setForceForwardURL(
                                               "OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletConversionDetPG", 
                                                null, 
                                                OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                                null, 
                                                null, 
                                                false, // Do not retain AM
                                                "N",
                                                (byte) 0);
            }
            else
            {
                //No row is selected by user
                pageContext.putDialogMessage (new OAException("AK", "FWK_SEL_FUNC_LINE", null, OAException.ERROR, null) ); 
                // This reloads this page so the message is shown. Unlike the convert forward, this
                // one passes true in the AM-retain position.
                pageContext.forwardImmediately(
                                               "OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletConversionPG",
                                               null,
                                               OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                               null,
                                               null,
                                               true,
                                               "N");  
            }
       }
        
        //if search panel is 'Search' then invoke method
        else if( "search".equals(searchPanel) )
        {
            // queryBean is passed as the webBean. handleCriteria casts it back to OAQueryBean, so
            // callers must pass the query region.
            handleCriteria(pageContext, queryBean);
        }
    }//processFormRequest

    /**
     * handleCriteria
     * @param pageContext PageContext
     * @param webBean OAWebBean
     */
    public void handleCriteria(OAPageContext pageContext, OAWebBean webBean)
    {    
        String criteriaItemName  = null;
        String criteriaValue = null;
        
        // Only criteria that are not bound to a view attribute come back here. A null result skips
        // the loop.
        Dictionary[] nonViewAttrCriteria = ((OAQueryBean)webBean).getNonViewAttrCriteria(pageContext);
        
        if (nonViewAttrCriteria != null)
        {
            // The root application module is used here, not the region's own module.
            OAApplicationModule am = (OAApplicationModule) pageContext.getRootApplicationModule();
                        
            for (int j = 0; j < nonViewAttrCriteria.length; j++)
            {
                // Each entry is a Dictionary with "criteriaItemName" and "criteriaValue" keys. The
                // item name must be non-null, because equals is called on it.
                criteriaItemName = (String)nonViewAttrCriteria[j].get("criteriaItemName");
                criteriaValue = (String)nonViewAttrCriteria[j].get("criteriaValue");
                
                //get selected value and populate approrpate where clause
                if( criteriaItemName.equals("tbl_portletTypeValue") )
                {
                    // Only the tbl_portletTypeValue criterion is acted on. initACCQuery runs once
                    // for every entry that carries it, and all other criteria are ignored.
                    am.invokeMethod("initACCQuery", new Serializable[]{criteriaValue});
                }
            }//for loop - fetch value
        }//nonViewAttrCriteria is not null
           
    }//handleCriteria

}
