/*
 * Supplies the data for the wizard's first grid, step1Grid, listing nodes from the shared wizard
 * state returned by AdvCfgOptionsHandler.getWizard. Besides the nodes map, it decides which
 * message to show. When the wizard reports no node with GCS activated, it shows that message with
 * a link to the OAMGCS service instance page for the target. Otherwise it shows the
 * no-node-selected message only when no node is selected. The result, with a client-side grid
 * proxy, is saved with the page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AdvCfgNodesHandler extends OAMHandler 
{
    public static final String RCS_ID="$Header: AdvCfgNodesHandler.java 120.0 2005/05/07 09:53:37 appldev noship $";
    static String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv.AdvCfgNodesHandler";
    private static final String CURRENT_BOBJ =clNm + ".CURRENT_BOBJ";
    private static String START_INDEX  = clNm + ".START_INDEX";
    private static String FILTER_KEY   = clNm + ".FILTER_KEY";
    private static String RELOAD_KEY   = clNm + ".RELOAD_KEY";
    private static String FILTER_NAME  = clNm + ".FILTER_NAME";

    /**
     * Loads oracle.apps.fnd.oam.resources plus bundleName for the request locale; an absent key
     * throws MissingResourceException, which getHGridData's catch logs.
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

    private static final String GRID_NAME="step1Grid";
    
    private static final boolean DEBUG=true;
    
    public AdvCfgNodesHandler()
    {
    }
    
    //------------------------------------------------------------
    public static DataObject getHGridData(RenderingContext context, String parentContext, String instancePrefix)
    {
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

	    ArrayMap am = wizardData.getNodesArrayMap(bajaContext, page);
	    
	    dd=new DictionaryData();
	    dd.put("nodesData", new DictionaryData(am));
          
	    // Defaults for the case where GCS is active and at least one node is selected: no message
	    // shown and no link, though the message text still defaults to the no-node-selected label.
	    String displayMsg = "false";
	    String message = getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "NONE_NODE_SELECTED_MSG");
	    String renderEnableLink = "false";
	    String enable_link_dest = "";
	    
	    // GCS is not active on any node: show the message and a link to enable it
	    if(!wizardData.anyNodesGCSActivated())
	    {
		displayMsg = "true";
		renderEnableLink = "true";
		message  = getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "GCS_NOT_ACTIVATED_ON_ALL_NODES");
		
		// The link carries the target and the service handle OAMGCS as properties, and
		// getNavLinkURL builds its URL for the SERVICE_INSTANCE destination.
		String target=PageUtil.getDecodedPageProperty(bajaContext, page, "target");
		String POPUPSERVICEINSTPAGE = "oam/service/serviceInst";
		Hashtable props = new Hashtable();
		props.put("target", target);
		props.put("service_handle", "OAMGCS");
		 
		enable_link_dest = getNavLinkURL(bajaContext, page, "SERVICE_INSTANCE", props);
	    }
	    else
	    {
		// Example: GCS active with 0 selected nodes sets displayMsg to "true" but leaves
		// renderEnableLink "false" and enable_link_dest empty, so only the no-node-selected
		// message appears.
		if(wizardData.getSelectedNodesSize() <= 0)
		    displayMsg = "true";
	    }
	    // All four flags and texts go in as strings, so the page reads "true" and "false" text
	    // rather than booleans.
	    dd.put("enable_link_dest", enable_link_dest);
	    dd.put("render_enable_link", renderEnableLink);
	    dd.put("displayNoNodeSelectedMsg", displayMsg);
	    dd.put("noNodeSelectedMsg", message);
	    
            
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
}
