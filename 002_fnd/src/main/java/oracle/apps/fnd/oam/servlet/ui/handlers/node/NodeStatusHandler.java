/*
 * Supplies the data for the node status page: the destinations of its two sub-tabs, the
 * customization of its functions, and its header text. getDOSubTabData builds the sub-tab links by
 * setting the page's index property to 0 and then 1, and restores the property afterwards.
 * getFunctionsCustomization computes the customization once per container and saves it on every
 * call. getStatusHeader fills a localized pattern with the node name and the host.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.text.MessageFormat;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class NodeStatusHandler extends OAMHandler
{

    public final static String RCS_ID="$Header: NodeStatusHandler.java 120.1 2008/01/10 14:34:55 jsmith ship $";
    private final static boolean DEBUG=false;

    public static final String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeStatusHandler";
    // page name
    public static final String pgNm="oam/node/nodeStatus";

    public static final String OAM_RB ="oracle.apps.fnd.oam.resources.OAMResourceBundle" ;
    public static final String NODE_RB ="oracle.apps.fnd.oam.resources.NodeResourceBundle" ;

    /**
     * Page property names that are read and written through Page.getProperty and Page.setProperty.
     */
    public static final String PAGE_NODE_CONFIG = "NODE_CONFIG";
    public static final String PPN_ACTION       = "action";
    public static final String PPN_INDEX        = "index";
    public static final String PPN_NODE_NAME     = "nodeName";

    /**
     * Prefix of the custom function keys; for example, CF_VIEW_PROC is "NODE_STATUS.VIEW_PROC".
     */
    public static final String lPageKey = "NODE_STATUS";
    public static final String CF_VIEW_PROC  = lPageKey + ".VIEW_PROC";
    public static final String CF_VIEW_AUDSID  = lPageKey + ".VIEW_AUDSID";
    public static final String CF_FORMS_RP     = lPageKey + ".FORMS_RP";
    public static final String CF_JSERV_PROC     = lPageKey + ".JSERV_PROC";

    public NodeStatusHandler()
    {
    }


    /**
     * PageUtil.getDestination reads the page's current properties, so the index property is
     * switched to "0" and then "1" to get a URL for each sub-tab.
     */
    public static DataObject getDOSubTabData (RenderingContext rc,String id,String action)
    {
	BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	Page page = BajaRenderingContext.getPage(rc);
	String lPageIndex = null;

	String sDest1=null,sDest2=null;

	lPageIndex = page.getProperty(PPN_INDEX);
	// A missing or empty index is treated as "0", so the restore step at the end writes "0" rather
	// than an empty value.
	if (JavaUtil.isNullOrEmpty(lPageIndex)) lPageIndex="0";

	page.setProperty(PPN_INDEX, "0");
	sDest1 = PageUtil.getDestination(bc,page);
	page.setProperty(PPN_INDEX, "1");
	sDest2 = PageUtil.getDestination(bc,page);

	ArrayMap lAM = new ArrayMap(2);
	lAM.put("APPS_SERVICES", sDest1);
	lAM.put("APPS_POCESSSES", sDest2);
	// Puts back the original index so that the rest of the rendering still sees the sub-tab that
	// is actually selected.
	page.setProperty(PPN_INDEX, lPageIndex);

	return new DictionaryData(lAM);
    }
    /**
     * The customization is built from sCustomFunction only on the first call for a container and
     * is cached under "CUSTOM_FUNCTIONS_KEY". OAMSupportUtil.savePage still runs on every call,
     * including calls that reuse the cached value.
     */
    public static DataObject getFunctionsCustomization (
	RenderingContext rc,String id,String action)
    {
	BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	Hashtable container  = getContainer(bc);
	DataObject s = (DataObject)container.get("CUSTOM_FUNCTIONS_KEY");

	if(s==null)
	{
	    s = OAMHandler.getFunctionsCustomization(rc,id,action,
			       sCustomFunction);
	    container.put("CUSTOM_FUNCTIONS_KEY", s);
	}
	String lccx = "oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeStatusHandler.getFunctionsCustomization" ;
	OAMSupportUtil.savePage(rc,lccx,s);
	return s;
    }

    /**
     * Fills the "STATUS_OF" pattern with {0} as the nodeName property and {1} as the page's
     * target, and returns the result under "header".
     */
    public static DataObject getStatusHeader (RenderingContext rc,String id,String action)
    {
	DataObject data = null;
	BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	Page page = BajaRenderingContext.getPage(rc);
	String hostName = page.getProperty("target");
	String nodeName = page.getProperty(PPN_NODE_NAME);

	String pageHeaderString =
	    BajaUtil.getResourceBundleString(
		"STATUS_OF", NODE_RB, bc);
	pageHeaderString =
	    MessageFormat.format(pageHeaderString,
				 new String[]{nodeName, hostName});

	ArrayMap map = new ArrayMap();
	map.put("header", pageHeaderString);

	data = new DictionaryData(map);
	return data;
    }

    /**
     * Function keys passed to OAMHandler.getFunctionsCustomization; each carries the NODE_STATUS
     * prefix.
     */
    private final static String[] sCustomFunction ={
	CF_VIEW_PROC , CF_VIEW_AUDSID ,
	CF_FORMS_RP , CF_JSERV_PROC };

    /**
     * Four false flags, one for each entry of sCustomFunction by position.
     */
    private final static boolean[] sCustomFunctionT ={
	false , false , false , false };

}
