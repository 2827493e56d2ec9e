/*
 * Supplies the data for the wizard's confirmation grid, step5Grid. getHGridData fetches the shared
 * wizard state through AdvCfgOptionsHandler.getWizard and copies its confirmation map, the
 * validation-incomplete flag and a translated message into a DictionaryData. It adds a client-side
 * grid proxy and saves the result with the page. doValidate is an event entry point that fetches
 * the same wizard state and the node parameter, and turns any exception into an error page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public class AdvCfgConfirmationHandler extends OAMHandler 
{
    public static final String RCS_ID="$Header: AdvCfgConfirmationHandler.java 120.0 2005/05/07 09:53:14 appldev noship $";
    static String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv.AdvCfgConfirmationHandler";
    private static final String CURRENT_BOBJ =clNm + ".CURRENT_BOBJ";
    private static String START_INDEX  = clNm + ".START_INDEX";
    private static String FILTER_KEY   = clNm + ".FILTER_KEY";
    private static String RELOAD_KEY   = clNm + ".RELOAD_KEY";
    private static String FILTER_NAME  = clNm + ".FILTER_NAME";
    
    /**
     * Loads the bundle named oracle.apps.fnd.oam.resources plus bundleName for the request locale.
     * ResourceBundle.getString throws MissingResourceException when the key is absent, and
     * getHGridData's catch only logs it, leaving its data without the later entries.
     */
    private static String getTranslatedLabel(BajaContext bajaContext, String bundleName, String key) 
    {
	Locale locale =  bajaContext.getLocaleContext().getLocale();;
	ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+bundleName, locale);
	    return rb.getString(key);
    }

    //------------------------------------------------------------
    private static final String P_BOBJ=clNm + ".BOBJ";
    private static final int BLOCK_SIZE=25;
    private static final int MAP_COUNT=6;

    private static final String GRID_NAME="step5Grid";
    
    private static final boolean DEBUG=true;
    
    public AdvCfgConfirmationHandler()
    {
    }
    
    //------------------------------------------------------------
    public static DataObject getHGridData(RenderingContext context,  String parentContext, String instancePrefix)
    {
	// Stays null if getting the context, page, wizard or confirmation map throws; the catch only
	// logs, so that null is what gets saved and returned.
	DictionaryData dd = null;
	
	try
	{
	    BajaContext bajaContext=BajaRenderingContext.getBajaContext(context);
	    
	    if(DEBUG)
	    {
		Logger.println("In:getHGridData", 0);
	    }

	    
	    Page page  = BajaRenderingContext.getPage(context);
        
	    AdvCfgWizardData wizardData=AdvCfgOptionsHandler.getWizard(bajaContext, page);

	    ArrayMap am=wizardData.getConfirmationArrayMap(bajaContext, page);
	    
	    dd=new DictionaryData();
	    dd.put("nodesData", new DictionaryData(am));
	    // String concatenation stores the boolean flag as the text "true" or "false".
	    dd.put("displayIncompleteMsg", wizardData.getValidationInCompleted()+"");
	    dd.put("incompleteMsg", getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "VALIDATION_IN_COMPLETED"));
	    // Runs after the flag has been copied into dd, so this render still carries the value read
	    // before the reset.
	    wizardData.showValidationInCompleted(false);
           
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
    public static EventResult doValidate(BajaContext bajaContext, Page page, PageEvent event) throws Throwable 
    {
	// Returns null when nothing throws; an exception is logged at level 3 and answered with an
	// error page carrying its message.
	final String methodName="doValidate";
	Logger.println("In:"+clNm+"."+methodName, 0);
	
	try
	{
	    AdvCfgWizardData wizardData=AdvCfgOptionsHandler.getWizard(bajaContext, page);
            
            String validationAction = event.getParameter("node");
	}
	catch (Exception e)
        {
	    Logger.println(e, 3);
	    return createErrorPage(bajaContext, e.getMessage());
        }
	
    	return null;
    }	
}
