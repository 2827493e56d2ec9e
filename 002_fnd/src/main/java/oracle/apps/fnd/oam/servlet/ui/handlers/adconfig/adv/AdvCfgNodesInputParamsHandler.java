/*
 * Supplies the data for the wizard's input-parameters grid, step3Grid. It fetches the shared
 * wizard state from AdvCfgOptionsHandler.getWizard, puts its input map and a client-side grid
 * proxy into a DictionaryData, and saves that with the page.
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
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AdvCfgNodesInputParamsHandler extends OAMHandler 
{
    public static final String RCS_ID="$Header: AdvCfgNodesInputParamsHandler.java 120.0.12020000.2 2013/08/16 18:54:01 devuser ship $";
    static String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv.AdvCfgNodesInputParamsHandler";
    
     
    /**
     * Loads oracle.apps.fnd.oam.resources plus bundleName for the request locale and throws
     * MissingResourceException for an absent key.
     */
    private static String getTranslatedLabel(BajaContext bajaContext, String bundleName, String key) 
    {
	Locale locale =  bajaContext.getLocaleContext().getLocale();;
	ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+bundleName, locale);
	    return rb.getString(key);
    }

    //------------------------------------------------------------
    public static DataObject getHGridData(RenderingContext context, String parentContext, String instancePrefix)
    {
	// Stays null if any step before its creation throws; the catch only logs, so null is saved and
	// returned to the caller.
	DictionaryData dd = null;
	
	try
	{
	    // Logs the class name on every call, in addition to the DEBUG-guarded entry line below.
	    Logger.println("In:" + clNm, 0);
	    
	    BajaContext bajaContext=BajaRenderingContext.getBajaContext(context);
	    
	    if(DEBUG)
	    {
		Logger.println("In:getHGridData", 0);
	    }

	    
	    Page page  = BajaRenderingContext.getPage(context);
        
	    AdvCfgWizardData wizardData=AdvCfgOptionsHandler.getWizard(bajaContext, page);

	    ArrayMap am = wizardData.getInputArrayMap(bajaContext, page);
	    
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

    /**
     * Static initializers run in textual order, and clNm is set earlier, so these keys already
     * hold the full class-name prefix.
     */
    private static final String CURRENT_BOBJ =clNm + ".CURRENT_BOBJ";
    private static String START_INDEX  = clNm + ".START_INDEX";
    private static String FILTER_KEY   = clNm + ".FILTER_KEY";
    private static String RELOAD_KEY   = clNm + ".RELOAD_KEY";
    private static String FILTER_NAME  = clNm + ".FILTER_NAME";
    
    //------------------------------------------------------------
    private static final String P_BOBJ=clNm + ".BOBJ";
    private static final int BLOCK_SIZE=25;
    private static final int MAP_COUNT=6;

    /**
     * Names the grid whose proxy getHGridData requests; the other handlers use step1Grid,
     * step5Grid and step6Grid.
     */
    private static final String GRID_NAME="step3Grid";
    
    private static final boolean DEBUG=true;
}
