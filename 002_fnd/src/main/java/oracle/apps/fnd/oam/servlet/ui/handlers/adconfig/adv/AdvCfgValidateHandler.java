/*
 * Supplies the data and events for the validation grid of the advanced configuration wizard.
 * getHGridData fetches the wizard kept by AdvCfgOptionsHandler and builds a DictionaryData holding
 * the validation node map, the incomplete-validation flag with its translated message, and the
 * grid proxy. It then clears the flag and saves the result with the page. doRefresh borrows an
 * apps database connection for the page's "target" property, asks the wizard to refresh one node,
 * and returns the connection in a finally block. doViewOutput sends a node's output text as a
 * downloaded file.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.io.File;
import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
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

public class AdvCfgValidateHandler extends OAMHandler {

    public static final String RCS_ID="$Header: AdvCfgValidateHandler.java 120.0 2005/05/07 09:54:39 builder noship $";

    /**
     * Full class name, used as the prefix of the keys below and in the log and save labels.
     */
    static String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv.AdvCfgValidateHandler";
    private static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";
    private static String START_INDEX = clNm+".START_INDEX";
    private static String FILTER_KEY = clNm+".FILTER_KEY";
    private static String RELOAD_KEY = clNm+".RELOAD_KEY";
    private static String FILTER_NAME = clNm+".FILTER_NAME";
    private static final String P_BOBJ = clNm+".BOBJ";
    private static final int BLOCK_SIZE = 25;
    private static final int MAP_COUNT = 6;
    /**
     * Passed to AdvCfgOptionsHandler.getProxyForMyGrid to get the proxy for this page's grid.
     */
    private static final String GRID_NAME="step4Grid";
    private static final boolean DEBUG=true;

    /**
     * The bundle name is appended to "oracle.apps.fnd.oam.resources." and loaded for the request
     * locale; a missing bundle or key throws MissingResourceException, which getHGridData catches
     * with its generic catch.
     */
    private static String getTranslatedLabel(BajaContext bajaContext, String bundle, String key)
    {
    	Locale   myLocale = bajaContext.getLocaleContext().getLocale();
    	ResourceBundle resBundle =ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+bundle, myLocale);
    	String translatedText =resBundle.getString(key);

    	return translatedText;
    }

    /**
     * Returns null when any step throws, because returnValue is only assigned after the wizard and
     * its node map are obtained.
     */
    public static DataObject getHGridData(RenderingContext rndrContext,
                                          String bean,
                                          String prop) {
        DictionaryData returnValue = null;
        
         try {

             BajaContext bajaCtx = BajaRenderingContext.
               getBajaContext(rndrContext);

             Logger.println("In:getHGridData", 0);

             ArrayMap           arrayMap = null;
             Page page = BajaRenderingContext.getPage(rndrContext);

             AdvCfgWizardData wizard = AdvCfgOptionsHandler.getWizard(bajaCtx,page);

             arrayMap = wizard.getValidateArrayMap(bajaCtx,page);

             returnValue = new DictionaryData();
             returnValue.put("nodesData",new DictionaryData(arrayMap));
             // Concatenation with "" turns the flag into the string "true" or "false" for the
             // page.
             returnValue.put("displayIncompleteMsg",wizard.getValidationInCompleted()+"");
             returnValue.put("incompleteMsg",getTranslatedLabel(bajaCtx,"AdConfigResourceBundle", "VALIDATION_IN_COMPLETED"));
             // Resetting the flag after reading it shows the incomplete message on one render
             // only, until the wizard sets the flag again.
             wizard.showValidationInCompleted(false);
             returnValue.put("hGridProxy", AdvCfgOptionsHandler.getProxyForMyGrid(bajaCtx, GRID_NAME));

        } catch (Exception e) {
           Logger.println(e, 0);
        }

        // This runs after the catch as well, so a null result is saved and returned when building
        // failed.
        OAMSupportUtil.savePage(rndrContext,clNm+".getHGridData",returnValue);
        return returnValue;
    }

    //***** Event Handlers *****//

    public static EventResult doRefresh(BajaContext ctx, Page page,PageEvent event)
       throws Throwable
    {
       String m = "doRefresh";
         Logger.println("In:"+clNm+"."+m, 0);
        try {
            AdvCfgWizardData wizard = AdvCfgOptionsHandler.getWizard(ctx,page);

            String nodeName = event.getParameter("node");

            File tmpDir = OAMSupportUtil.getTmpDir(ctx,page);

            String orgnl = PageUtil.getDecodedPageProperty(ctx, page, "target");

            // The connection is opened for the target taken from the page and must be handed back
            // through returnAppsDatabaseConnection.
            Connection conn = getAppsDatabaseConnection(ctx, orgnl);

            try {
               // A null wizard skips the refresh, but the connection is still returned by the
               // finally block; the method returns null rather than an EventResult.
               if (wizard != null)
                  wizard.refresh(nodeName, conn, ctx, page, tmpDir );
            } finally {
               returnAppsDatabaseConnection(ctx, conn);
            }
            return null;
        } catch (Exception e) {
            Logger.println(e, 3);
            // Any failure, including one from getting the connection, becomes an error page with
            // the exception message.
            return createErrorPage(ctx, e.getMessage());
        }
    }

    public static EventResult doViewOutput(BajaContext ctx, Page page,PageEvent event)
       throws Throwable
    {
       String m = "doViewOutput";
       Logger.println("In:"+clNm+"."+m, 0);
       // Starts empty, so a missing wizard, node parameter or node still downloads an empty file
       // instead of failing.
       String contents="";
        try {
            AdvCfgWizardData wizard = AdvCfgOptionsHandler.getWizard(ctx,page);

            String nodeName = event.getParameter("node");

            if (wizard != null && nodeName != null) {
               AdvCfgNode node = wizard.findNode(nodeName);
               if (node != null)
                  contents = node.getOutputContents();
            }

            return StorageUtil.doDownloadXMLFile(ctx,page,contents);

        } catch (Exception e) {
            Logger.println(e, 3);
            return createErrorPage(ctx, e.getMessage());
        }
    }
}
