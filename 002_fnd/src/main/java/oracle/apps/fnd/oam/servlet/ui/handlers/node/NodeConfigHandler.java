package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.text.MessageFormat;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 *  This is a handler for the node configuration page.
 */

public class NodeConfigHandler extends OAMHandler {
    public static final String RCS_ID = "$Header: NodeConfigHandler.java 120.1 2008/01/10 14:34:22 devuser1 ship $";
    private static final boolean DEBUG = false;
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeConfigHandler";
    public static final String pgNm = "oam/node/nodeConfig";
    
    public static final String OAM_RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
     public static final String NODE_RB = "oracle.apps.fnd.oam.resources.NodeResourceBundle";
    
    private static final String lPageKey = "NODE_CONFIG";
    
    /** Custom function for editing the ports. */
    private static final String CF_EDIT_PORT = "NODE_CONFIG.EDIT_PORTS";
    
    /**
     *  Function for setting the Custom functions for this page.
     *  @param context  ignored,
     *  @param sdtName  ignored,
     *  @param sdtOut   (in/out)  oracle.cabo.ui.data.DataObject to store the value in
     *  @return oracle.cabo.ui.data.DataObject with the Boolean values.
     */
    public static DataObject getFunctionsCustomization
                        (final RenderingContext context,
                         final String sdtName,
                         final String sdtOut) {
        // sCustomFunction is declared further down, but Java sets static fields when the class
        // loads, before this method can run, so it is not null here. The result holds one Boolean
        // per entry of that array, which here is only the edit-ports function.
        final DataObject dataObj =
            OAMHandler.getFunctionsCustomization
                                (context, sdtName, sdtOut, sCustomFunction);
        return dataObj;
    }


    /**
    *  Builds the URL of the edit ports link, filtered on the node name.
    *  @param context  the rendering context,
    *  @param sdtName  ignored,
    *  @param sdtOut   ignored
    *  @return oracle.cabo.ui.data.DataObject holding "editPortURL"
    */
    public static DataObject getNodeConfiEditPortData(final RenderingContext context,
                                                  final String sdtName,
                                                  final String sdtOut) {

        final String logCntx =
                oamLogCntx(clNm, "getNodeConfiEditPortData", context);

        final ArrayMap m0Args = new ArrayMap();
        final BajaContext lBajCtx = BajaRenderingContext.getBajaContext(context);
        final Page page = BajaRenderingContext.getPage(context);
        m0Args.put("target", page.getProperty("target"));

        // These parameters go with the "Filter" event named below, so the config files table opens
        // already filtered on this page's nodeName.
        final ArrayMap ssNavP = new ArrayMap();
        ssNavP.put("source", "tableFilter");
        ssNavP.put("choice", "2");
        ssNavP.put("filterInput", page.getProperty("nodeName"));

        final String lEditPortURL =
            getNavLinkURL
                (lBajCtx, page, "AD_CONFIG_FILES_TABLE", CF_EDIT_PORT, m0Args, "Filter", ssNavP);

        Logger.println(logCntx, "editPortURL=" + lEditPortURL, 0);

        final DictionaryData rDO    = new DictionaryData();

        rDO.put("editPortURL", lEditPortURL);

        // The data object is saved under the class name plus the method name, e.g.
        // "…NodeConfigHandler.getNodeConfiEditPortData".
        OAMSupportUtil.savePage(context, clNm + '.' + "getNodeConfiEditPortData", rDO);

        return rDO;
    }

     /**
      *  Data provider for the page header message.
      *  @param context  the rendering context.
      *  @param sdtName  ignored
      *  @param sdtOut   ignored
      *  @return DataObject of a single string message.
      */
    public static DataObject getConfigHeader(final RenderingContext context,
                                   final String sdtName,
                                   final String sdtOut) {

        final BajaContext lBajCtx = BajaRenderingContext.getBajaContext(context);
        final Page page = BajaRenderingContext.getPage(context);

        final String sTarget    = page.getProperty("target");
        final String sNodeName  = page.getProperty("nodeName");

        String sMsgPtrn = null;
   
        sMsgPtrn = BajaUtil.getResourceBundleString("CONFIG_OF", NODE_RB, lBajCtx); 
        

        // The argument order sets the placeholders: {0} in CONFIG_OF gets the node name and {1}
        // gets the target.
        final Object[] args = { sNodeName, sTarget };
        // The MessageFormat constructor throws on a null pattern, so the CONFIG_OF key must
        // resolve in the node bundle.
        final MessageFormat msgPtrn = new MessageFormat(sMsgPtrn);

        final ArrayMap arrMap = new ArrayMap();
        arrMap.put("header", msgPtrn.format(args));
        final DictionaryData dictData = new DictionaryData(arrMap);

        OAMSupportUtil.savePage(context, clNm + '.' + "getConfigHeader", dictData);

        return dictData;
    }

    /** Custom functions checked on this page. */
    private static final String[] sCustomFunction =
        new String[] { CF_EDIT_PORT };
    private static final boolean[] sCustomFunctionT =
        new boolean[] { false };

}
