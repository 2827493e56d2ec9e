/*
 * Supplies the data for the call stack view. getCallStackData reads the page's "target" and P_ID
 * properties, checks the target with checkAppsName, and fetches the stack through CallStack over
 * an apps connection. It returns a dictionary holding "call_stack_header", "callStack" and a
 * "node" switch set to "okNode", or to "errNode" with "errMsg". getHeader builds the header text
 * from a localized resource string.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.CallStack;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This class provides data for the call stack view. It uses CallStack
 * to get the call stack data and returns it formatted for use with a CallStack view.
 *
 */
public class CallStackHandler extends OAMHandler
{
    public static final String     RCS_ID="$Header: CallStackHandler.java 120.0 2006/07/21 21:46:01 bjones noship $";
    private static boolean DEBUG = true;
    private static final String clNm   =
        "oracle.apps.fnd.oam.bizexcep.handlers.CallStackHandler";
    private static final String CALL_STACK_PAGE_KEY  = "CALL_STACK_DETAILS";

    /**
     *Gets the call stack data based on the id page property
     */
    public static DataObject getCallStackData(RenderingContext rc, String id, String targetNode){
        ArrayMap dra = new ArrayMap();
        BajaContext cx = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        String higherLevelNode = page.getProperty("target");
        Exception expnObj = null;
        try{
            checkAppsName(higherLevelNode, cx);
            // The inner finally returns the connection even when retrieveInfo throws.
            Connection con = getAppsDatabaseConnection(rc, higherLevelNode);
            CallStack stack = new CallStack();
            try{
                // The record id comes from the page property P_ID ("i").
                stack.retrieveInfo(con,page.getProperty(BflowUIConstants.P_ID));
            }finally{
                returnAppsDatabaseConnection(rc, con);
            }

            ArrayMap citc = new ArrayMap(1);
            citc.put("target",higherLevelNode);
            dra.put("call_stack_header", getHeader(higherLevelNode, "", cx));
            dra.put("callStack", stack.getCallStack());

        }catch(Exception e){
            Logger.println(e, 1);
            expnObj = e;
        }
        // An exception at any step after the dictionary is created sets "errNode". Entries put
        // before the failure stay in the map; for example, the header is already present if
        // getCallStack throws.
        if (expnObj != null){
              dra.put("node", "errNode");
              dra.put("errMsg", expnObj.toString());
        }else
              dra.put("node", "okNode");
        return new DictionaryData(dra);
    }

    /**
     * The pattern is the bundle's CALL_STACK_HEADER text with "{1}" appended, so the higher-level
     * target always ends the header, and any "{0}" in the text takes lowerLevelTarget. For
     * example, the text "Call Stack: " with target PROD gives "Call Stack: PROD". A missing key
     * throws MissingResourceException, which the caller reports as "errNode".
     */
    private static String getHeader(String higherLevelTarget,String lowerLevelTarget, BajaContext cx){
        ResourceBundle  lBundle = ResourceBundle.
                                          getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                                     cx.getLocaleContext().getLocale());
        String header = lBundle.getString("CALL_STACK_HEADER");
        Object insertArgs[] = new Object[2];
        insertArgs[0] = lowerLevelTarget;
        insertArgs[1] = higherLevelTarget;
        MessageFormat msgF  = new MessageFormat(header+"{1}");
        return msgF.format(insertArgs);
    }
}
