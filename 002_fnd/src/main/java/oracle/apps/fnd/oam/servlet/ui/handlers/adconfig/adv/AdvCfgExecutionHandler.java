/*
 * Supplies the data for the wizard's execution grid, step6Grid, and handles the save event.
 * getHGridData opens the apps database connection for the page's target and fetches the shared
 * wizard state from AdvCfgOptionsHandler.getWizard. It packs the wizard's execution map and a
 * client-side grid proxy into a DictionaryData that is saved with the page. doSave hands the
 * wizard the target, a connection, a temporary directory and the chosen node so the wizard can
 * save, and turns any failure into an error page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AdvCfgExecutionHandler extends OAMHandler 
{
    public static final String RCS_ID="$Header: AdvCfgExecutionHandler.java 120.0 2005/05/07 09:53:22 appldev noship $";
    static String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv.AdvCfgExecutionHandler";
    private static final String CURRENT_BOBJ =clNm + ".CURRENT_BOBJ";
    private static String START_INDEX  = clNm + ".START_INDEX";
    private static String FILTER_KEY   = clNm + ".FILTER_KEY";
    private static String RELOAD_KEY   = clNm + ".RELOAD_KEY";
    private static String FILTER_NAME  = clNm + ".FILTER_NAME";
    
    /**
     * Package-visible, unlike the private copies in the sibling handlers, so other classes in this
     * package can call it. It loads oracle.apps.fnd.oam.resources plus bundleName for the request
     * locale and throws MissingResourceException for an absent key.
     */
    static String getTranslatedLabel(BajaContext bajaContext, String bundleName, String key) 
    {
	Locale locale =  bajaContext.getLocaleContext().getLocale();;
	ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+bundleName, locale);
	    return rb.getString(key);
    }

    //------------------------------------------------------------
    private static final String P_BOBJ=clNm + ".BOBJ";
    private static final int BLOCK_SIZE=25;
    private static final int MAP_COUNT=6;

    private static final String GRID_NAME="step6Grid";
    
    private static final boolean DEBUG=true;
    
    public AdvCfgExecutionHandler()
    {
    }
    
    //------------------------------------------------------------
    public static DataObject getHGridData(RenderingContext context, String parentContext, String instancePrefix)
    {
	// Stays null when any step before its creation throws, including the connection call; the
	// catch only logs, so null is saved and returned.
	DictionaryData dd = null;
	
	try
	{
	    BajaContext bajaContext=BajaRenderingContext.getBajaContext(context);
	    
	    if(DEBUG)
	    {
		Logger.println("In:getHGridData", 0);
	    }

	    
	    Page page  = BajaRenderingContext.getPage(context);
        
	    // establish the apps database connection for the target
	    String target = PageUtil.getDecodedPageProperty(bajaContext, page, "target");
	    getAppsDatabaseConnection(bajaContext, target);
                        	    
	    AdvCfgWizardData wizardData=AdvCfgOptionsHandler.getWizard(bajaContext, page);

	    ArrayMap am = wizardData.getExecutionArrayMap(bajaContext, page);
	    
	    dd=new DictionaryData();
	    dd.put("nodesData", new DictionaryData(am));
	    
	    // pass a proxy object for this HGrid to the client side
	    DataObject proxyObject = AdvCfgOptionsHandler.getProxyForMyGrid(bajaContext, GRID_NAME);
	    dd.put("hGridProxy",proxyObject);
	}
	catch(Exception e)
	{   
	    Logger.println(e, 0);
	} 

	// save the grid data for this page
	OAMSupportUtil.savePage(context, clNm+".getHGridData", dd);
	return dd;
    }

    //------------------------------------------------------------
    //------------------------------------------------------------
    public static EventResult doSave(BajaContext bajaContext, Page page, PageEvent event) throws Throwable 
    {
	final String methodName="doValidate";
	Logger.println("In:"+clNm+"."+methodName, 0);
	
	// Arguments are evaluated left to right, so the connection for the target is obtained before
	// the temporary directory. An exception from either, or from save, is logged at level 3 and
	// turned into an error page; otherwise null is returned.
	try
	{
	    AdvCfgWizardData wizardData=AdvCfgOptionsHandler.getWizard(bajaContext, page);
            
            String nodeName = event.getParameter("node");
            String targetName=PageUtil.getDecodedPageProperty(bajaContext, page, "target");
            
	    wizardData.save(bajaContext, page, targetName, getAppsDatabaseConnection(bajaContext, targetName), OAMSupportUtil.getTmpDir(bajaContext, page) ,nodeName);
	    
	}
	catch (Exception e)
        {
	    Logger.println(e, 3);
	    return createErrorPage(bajaContext, e.getMessage());
        }
	
    	return null;
    }	
}
