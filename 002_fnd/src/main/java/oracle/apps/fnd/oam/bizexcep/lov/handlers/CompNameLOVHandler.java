/*
 * Backs the list-of-values popup for component names through static callbacks, most of which
 * forward to GenericLOVHandler with this field's page, keys, form map and query fragment. doFilter
 * builds or reloads a LogSearchCriteria and defaults its component name to '%'. It then runs the
 * generic filter and stores the criteria under "LOG_LSC_KEY" in the container from getContainer,
 * moving any session "searchText" into that container too. getDataTable and getFilterData read
 * those two container entries, so they depend on doFilter having filled the same container
 * earlier. getDataTable changes the stored criteria in place, and every later reader of the
 * container sees that change.
 */
package oracle.apps.fnd.oam.bizexcep.lov.handlers;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bizexcep.bobj.syslog.lov.LogSearchCriteria;
import oracle.apps.fnd.oam.bizexcep.handlers.BaseLogLOVHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CompNameLOVHandler extends BaseLogLOVHandler
{
    public static final String RCS_ID = "$Header: CompNameLOVHandler.java 120.1 2008/01/10 14:53:20 jdoe ship $";

    /**
     * Page path given to both getSingleData and getLovURL, so the popup and the single-value
     * lookup use the same page.
     */
    public static final String PAGE_NAME = "oam/kbf/lov/compnameLov";

    public static final String SINGLE_DATA_KEY = "SINGLE_COMPNAME_DATA_KEY";

    public static final String SELECTED_DATA_KEY = "SELECTED_COMPNAME";

    // format: { {form-field, column-num}, ... }
    public static final String[][] FORM_MAP = {
        {"c","0"}
    };

    /**
     * Repeats the alias at the end of COLUMN_QUERY ('compnameLov'). Both are passed together to
     * the generic validate and data-table calls, so keep them identical.
     */
    public static final String COLUMN_NAME = "compnameLov";

    /**
     * Select-list fragment using distinct, so each component name appears once in the list however
     * many log rows carry it.
     */
    public static final String COLUMN_QUERY =
            "distinct(component_name) compnameLov";


    /**
     * Sends this field's page, data keys and FORM_MAP to GenericLOVHandler.getSingleData; the
     * stored search criteria play no part here.
     */
    public static DataObject getDisplayData(RenderingContext rc, 
                                            String fieldid, 
                                            String displayedValue)
    {
        Logger.println ("LOV COMPNAME: getDisplayData Called", 0);
        
        return GenericLOVHandler.getSingleData(rc, fieldid, displayedValue,
                                               PAGE_NAME,
                                               SINGLE_DATA_KEY,
                                               SELECTED_DATA_KEY, FORM_MAP);
    }


    /**
     * Plain delegation; none of this field's constants are needed to read the selected row.
     */
    public static ArrayMap getSingleSelectedData(BajaContext bc,
                                                 Page page,
                                                 String fieldid)
    {
        Logger.println ("LOV COMPNAME: getSingleSelectedData called", 0);

        return GenericLOVHandler.getSingleSelectedData(bc, page, fieldid);
    }

    
    /**
     * Narrows the caller's criteria to the typed value and lets the generic handler check it using
     * COLUMN_NAME and COLUMN_QUERY. The lsc argument is changed in place, so the caller sees the
     * new comp_name afterward. A null displayedValue throws from toUpperCase before any lookup.
     */
    public static ArrayMap validateSingleInput(BajaContext bc,
                                               String fieldid,
                                               String displayedValue,
                                               LogSearchCriteria lsc) throws Exception
    {
        Logger.println ("LOV COMPNAME: validateSingleInput called "+displayedValue, 0);

        // The input is uppercased before it is wrapped. For 'fnd' the pattern becomes '%' followed
        // by addPercent('FND').
        lsc.comp_name = "%"+JavaUtil.addPercent(displayedValue.toUpperCase());
        
        return GenericLOVHandler.validateSingleInput(bc, fieldid, displayedValue,
                                                     lsc, null,
                                                     COLUMN_NAME, COLUMN_QUERY);
    }


    /**
     * Passes null for every field-specific argument, so multi-value checks use none of this
     * handler's constants or criteria.
     */
    public static ArrayList validateMultiInput(BajaContext bc,
                                               String fieldid,
                                               String [] displayedValues) throws Exception
    {
        return GenericLOVHandler.validateMultiInput(bc, fieldid, displayedValues,
                                                    null, null, null, null);
    }


    /**
     * Builds the popup URL from PAGE_NAME and forwards multiSelect unchanged.
     */
    public static String getLovURL(BajaContext bc,
                                   Page page,
                                   String fieldid,
                                   boolean multiSelect)
    {
        Logger.println ("LOV COMPNAME: getLovURL called", 0);

        return GenericLOVHandler.getLovURL(bc, page, fieldid, multiSelect,
                                           PAGE_NAME);
    }


    /**
     * Any exception is logged and makes the method return null. This includes the
     * NullPointerException raised when no criteria is stored and the event has no 'newsearch'
     * parameter.
     */
    public static EventResult doFilter(BajaContext bc,
                                       Page page,
                                       PageEvent event)
    {
        Logger.println ("LOV COMPNAME: doFilter called", 0);
        
        EventResult eresult = null;
                    
        try {
            LogSearchCriteria lsc = null;
            
            // Get the hashTable that contains the data passed in and/or filled in
            // by this LOVHandler
            Hashtable ht = getContainer(bc);
            // If new search then get LSC from event params
            // Otherwise, get LSC from hashtable
            if(event.getParameter("newsearch") != null) {
                Logger.println ("LOV COMPNAME: doFilter getting LSC from event params", 
                                0);    
                // A 'newsearch' parameter means fresh criteria are built from the request, and
                // whatever was stored before is ignored.
                lsc = BaseLogLOVHandler.getSearchCriteria(bc, page, event);
            } else {
                Logger.println ("LOV COMPNAME: doFilter getting LSC from container", 
                                0);    
                // Otherwise this reuses the criteria saved by an earlier doFilter. The value is
                // null if no earlier call stored one.
                lsc = (LogSearchCriteria)ht.get("LOG_LSC_KEY");
            }

            // A null or empty component name becomes a lone '%', so the generic filter is never
            // given an empty pattern for this column.
            if(JavaUtil.isNullOrEmpty(lsc.comp_name)) {
                    Logger.println ("LOV COMPNAME: doFilter setting '%' for empty param", 
                                    0);
                lsc.comp_name = "%";
            }
            Logger.println ("LOV COMPNAME: doFilter calling GenericLOVHandler.doFilter",
                            0);
            // Runs only after the default is applied, so the generic filter sees the final
            // comp_name.
            eresult = GenericLOVHandler.doFilter(bc, page, event, lsc);

            // set the LSLSC in the container
            ht = getContainer(bc);
            // Saved after the generic filter so that getDataTable and the next non-new doFilter
            // read these same, defaulted criteria.
            ht.put("LOG_LSC_KEY", lsc);

            // Check for the existance of the search text.  If it exists, then add
            // it to the container for the getDataTable call
            String searchText = (String)getSessionObject(bc, "searchText");
            Logger.println ("LOV PPR: compnameLov found searchText="+searchText, 
                            0);
            // Session text is handed over once: it is copied to the container and then removed
            // from the session. A later doFilter with no new session text leaves the earlier
            // container value in place.
            if(!JavaUtil.isNullOrEmpty(searchText)) {
                ht.put("searchText", searchText);
                // because we got it, we need to remove it from the session so
                // we won't get it again by accident
                removeSessionObject(bc, "searchText");
            }
            
        } catch(Exception ex) {
            Logger.println ("LOV COMPNAME: doFilter Exception caught", 
                            3); 
            Logger.println(ex, 3);
        }

        // Still null if an exception was caught before the generic filter returned.
        return eresult;
    }
    
    
    /**
     * Reads the criteria and search text that doFilter saved and reruns the generic query. If no
     * criteria was stored, the first log line dereferences a null lsc, and the catch returns null.
     */
    public static DataObject getDataTable(RenderingContext rc, 
                                          String fieldid, 
                                          String displayedValue)
    {
        Logger.println ("LOV COMPNAME: getDataTable called", 0);

        try {
            BajaContext bc = BajaRenderingContext.getBajaContext(rc);
            
            // Get the hashTable that contains the data passed in and/or filled in
            // by this LOVHandler
            Hashtable ht = getContainer(bc);
            // Get the LSC, if there is one.
            LogSearchCriteria lsc = (LogSearchCriteria)ht.get("LOG_LSC_KEY");
            // ALSO get SEARCH_TEXT in case doFilter was previously called
            String searchText = (String)ht.get("searchText");
            
            Logger.println ("LOV COMPNAME: getDataTable compapp = "+lsc.comp_app_short_name,
                            0);
            Logger.println ("LOV COMPNAME: getDataTable compname = "+lsc.comp_name,
                            0);
            Logger.println ("LOV COMPNAME: getDataTable pid = "+lsc.processid,
                            0);
            Logger.println ("LOV COMPNAME: getDataTable tid = "+lsc.thread,
                            0);
            Logger.println ("LOV COMPNAME: getDataTable sessid = "+lsc.session_id,
                            0);
            Logger.println ("LOV COMPNAME: getDataTable SEARCH_TEXT = "+searchText,
                            0);
            
            // Search text replaces any component name set earlier and, unlike in
            // validateSingleInput, is not uppercased. With no text the name resets to '%'. Because
            // lsc is the object held in the container, this change persists for later calls.
            if(!JavaUtil.isNullOrEmpty(searchText)) {
                lsc.comp_name = "%"+JavaUtil.addPercent(searchText);
            } else {
                lsc.comp_name = "%";
            }
            
            return GenericLOVHandler.getDataTable(rc, fieldid, displayedValue,
                                                  lsc, null, COLUMN_QUERY,
                                                  COLUMN_NAME, FORM_MAP);
        } catch (Exception exc) {
            Logger.println("Exception caught in CompNameLOVHandler.getDataTable()", 
                           3);
            Logger.println(exc, 3);
            // Null tells the caller the table could not be built; the cause is only logged.
            return null;
        }
    }


    /**
     * Exposes the container's 'searchText' under the same key, possibly as null. The dictionary is
     * returned even when the lookup throws, because any error is ignored.
     */
    public static DataObject getFilterData(RenderingContext rc, 
                                          String fieldid, 
                                          String displayedValue)
    {
        Logger.println ("LOV USER: getDataTable called", 0);

        DictionaryData dd = new DictionaryData();

        try {
            BajaContext bc = BajaRenderingContext.getBajaContext(rc);        
            
            // Get the hashTable that contains the data passed in and/or filled in
            // by this LOVHandler
            Hashtable ht = getContainer(bc);
            Object searchText = ht.get("searchText");
            
            dd.put("searchText", searchText);
        } catch(Exception ex) {
            // ignore
        }
        
        return dd;
    }
}
