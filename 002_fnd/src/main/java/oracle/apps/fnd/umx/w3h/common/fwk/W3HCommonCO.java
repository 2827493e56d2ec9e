package oracle.apps.fnd.umx.w3h.common.fwk;

import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This class has methods to implement behaviour for all generic operations
 * specified under the W3H Framework.
 */
public class W3HCommonCO extends OAControllerImpl
{
    /**
     * Generic controller shared by the W3H report pages. It finds the report for the current page
     * through W3HReportFactory.
     */
    public static final String RCS_ID="$Header: W3HCommonCO.java 120.0 2008/11/20 11:45:28 devuser noship $";



    /**Procedure used to initialize the Page
     * @param  ctx
     * @param  webBean
     */
    public void processRequest(OAPageContext ctx,OAWebBean webBean)
    {
        super.processRequest(ctx,webBean);
        // The base setup runs first. Then the report is looked up again on every request and asked
        // to process it.
        W3HReportFactory.getReport( ctx,webBean ).processReportRequest();
    }

    /**FormRequest used to process the page
     * @param  ctx
     * @param  webBean
     */
    public void processFormRequest(OAPageContext ctx, OAWebBean webBean  )
    {
        // Form submits get only the base handling, and no report method is called here.
        super.processFormRequest(ctx,webBean);  
    }
    
    
}
