/*
 * Keeps the text for the diagnostics error page in a per-session Hashtable: setData stores the
 * message and the selected tab, and getData hands the renderer a clone of it. getDisplayData
 * creates that Hashtable on first use and also starts an empty hidden Hashtable.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the diagnostics error page.
 */
public class ErrorPageHandler extends OAMHandler
{
    public static final String RCS_ID="$Header: ErrorPageHandler.java 120.2 2007/09/05 10:08:26 devuser2 noship $";
    private static final String CLASS_NAME = "oam.diagnostics.handlers.ErrorPageHandler";
    private static final String HIDDEN_DATA = CLASS_NAME +"_hiddenData";
    /**
     * Session keys built from CLASS_NAME, keeping this handler's entries apart from other
     * handlers' session entries.
     */
    private static final String DISPLAY_DATA = CLASS_NAME +"_displayData";
    public static final String PAGE_KEY = "ERROR_PAGE";   
    public static final String UIX_PAGE_NAME = "oam/diagnostics/errorPage";   

    /**
     * getData does not clear the stored message, so it stays in session until setData overwrites
     * it or reset removes it.
     */
    public static DataObject getData(RenderingContext p_rc, String p1, String p2) throws Throwable
    {
        // collect data to build subordinate pages when told to
        BajaContext context = BajaRenderingContext.getBajaContext(p_rc);
        Hashtable establishedData = getDisplayData(context);

        return new DictionaryData( (Hashtable) establishedData.clone() );
    }

    private static Hashtable initDisplayData(BajaContext context)
    {
        initHiddenData(context);
        getHiddenData(context);
        Hashtable establishedData = new Hashtable();                                                   
        setSessionObject(context,DISPLAY_DATA,establishedData);

        return establishedData;
    }

    private static void initHiddenData( BajaContext context )
    {
        setSessionObject( context, HIDDEN_DATA, new Hashtable() );
    }

    private static Hashtable getHiddenData(BajaContext context)
    {
        return (Hashtable) getSessionObject( context, HIDDEN_DATA );
    }

    /**
     * Creating and storing on first use lets setData work before the page has ever rendered.
     */
    private static Hashtable getDisplayData(BajaContext context)
    {
        Hashtable establishedData = (Hashtable) getSessionObject(context,DISPLAY_DATA);
        if ( establishedData == null )
            establishedData = initDisplayData(context);

        return establishedData;
    }

    private static void reset(BajaContext context)
    {
        removeSessionObject(context, DISPLAY_DATA);
        removeSessionObject(context, HIDDEN_DATA);
    }

    /**
     * The tab is stored under SELECTED_TAB next to the message, in the same Hashtable getData
     * clones.
     */
    public static void setData(BajaContext context, String message, String tab)
    {
        Hashtable establishedData = getDisplayData(context);
        getHiddenData(context);
        establishedData.put("message",message);
        establishedData.put("SELECTED_TAB",tab);        
    }    
}
