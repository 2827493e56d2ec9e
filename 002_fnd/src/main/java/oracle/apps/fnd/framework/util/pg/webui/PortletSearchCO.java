package oracle.apps.fnd.framework.util.pg.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * PortletSearchCO Controller
 *
 */
public class PortletSearchCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PortletSearchCO.java 120.1 2009/08/27 10:13:01 devowner noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
    }

    /**
     * Page Level form submission event handling and validations
     *
     * @param pageContext
     * @param webBean
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        
        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean); 
    
        Serializable[] parmeters = null;
        
        // The preview is built only when ldocName is present and the event is "preview".
        String docName = pageContext.getParameter("ldocName");
      
        //Event is PREVIEW
        if( "preview".equals(pageContext.getParameter("event")) && null != docName )
        {
            
        // The URL carries the region name and retainAM=Y, so the previewed region keeps the
        // application module.
        OAUrl url = new OAUrl("OA.jsp?region="+docName+"&retainAM=Y");
        // createURL turns the relative OA.jsp address into a URL for the current rendering context
        // before it is handed to the root application module.
        String docUrl = url.createURL(pageContext.getRenderingContext());
        
        
        parmeters = new Serializable[1];
        parmeters[0] = docUrl; 
        //Invoke App Module Method to show preview
        pageContext.getRootApplicationModule().invokeMethod("showPreviewRegion",parmeters);
        }
        
    }

}
