/*
 * Supplies the list-of-values callbacks for ECID identifiers in the log pages, delegating the
 * lookups to GenericLOVHandler with this field's page, keys, FORM_MAP and query. doFilter takes
 * fresh or stored LogSearchCriteria, defaults ecid_id to '%', runs the generic filter, then saves
 * the criteria and any session "searchText" in the container from getContainer. getDataTable reads
 * both entries back, so doFilter must run first. It rewrites ecid_id on the shared stored object.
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

public class ECIDIDLOVHandler extends BaseLogLOVHandler
{
    public static final String RCS_ID = "$Header: ECIDIDLOVHandler.java 120.0 2006/07/21 21:47:36 asmith noship $";

    /**
     * Shared by getSingleData and getLovURL, so the popup and the single-value path target one
     * page.
     */
    public static final String PAGE_NAME = "oam/kbf/lov/ecidIdLov";

    public static final String SINGLE_DATA_KEY = "SINGLE_ECID_ID_DATA_KEY";

    public static final String SELECTED_DATA_KEY = "SELECTED_ECID_ID";

    // format: { {form-field, column-num}, ... }
    public static final String[][] FORM_MAP = {
        {"ecid_id","0"}
    };

    /**
     * Same text as the alias ending COLUMN_QUERY; the generic calls always receive both, so change
     * them together.
     */
    public static final String COLUMN_NAME = "ecidIdLov";

    /**
     * distinct collapses repeated identifiers; 'flm' has to be an alias defined in the surrounding
     * generic query.
     */
    public static final String COLUMN_QUERY =
            "distinct(flm.ecid_id) ecidIdLov";


    /**
     * Delegates with this field's constants; it does not use the container state.
     */
    public static DataObject getDisplayData(RenderingContext rc, 
                                            String fieldid, 
                                            String displayedValue)
    {
        Logger.println("Enter ECIDIDLOVHandler.getDisplayData()",
                       0);
        
        return GenericLOVHandler.getSingleData(rc, fieldid, displayedValue,
                                               PAGE_NAME,
                                               SINGLE_DATA_KEY,
                                               SELECTED_DATA_KEY, FORM_MAP);
    }


    public static ArrayMap getSingleSelectedData(BajaContext bc,
                                                 Page page,
                                                 String fieldid)
    {
        Logger.println ("LOV ECID: getSingleSelectedData called", 0);

        return GenericLOVHandler.getSingleSelectedData(bc, page, fieldid);
    
    }

    
    /**
     * Puts a pattern for the typed value into the caller's criteria before generic validation, so
     * the caller sees the change. A null displayedValue throws at toUpperCase.
     */
    public static ArrayMap validateSingleInput(BajaContext bc,
                                               String fieldid,
                                               String displayedValue,
                                               LogSearchCriteria lsc) throws Exception
    {
        Logger.println ("LOV ECID: validateSingleInput called "+displayedValue, 0);

        // For 'abc' the value becomes '%' followed by addPercent('ABC').
        lsc.ecid_id = "%"+JavaUtil.addPercent(displayedValue.toUpperCase());
       
        return GenericLOVHandler.validateSingleInput(bc, fieldid, displayedValue,
                                                     lsc, null,
                                                     COLUMN_NAME, COLUMN_QUERY);
    }


    /**
     * Only the context, field id and values are passed; every field-specific argument is null.
     */
    public static ArrayList validateMultiInput(BajaContext bc,
                                               String fieldid,
                                               String [] displayedValues) throws Exception
    {
        return GenericLOVHandler.validateMultiInput(bc, fieldid, displayedValues,
                                                    null, null, null, null);
    }


    public static String getLovURL(BajaContext bc,
                                   Page page,
                                   String fieldid,
                                   boolean multiSelect)
    {
        Logger.println ("LOV ECID: getLovURL called", 0);

        return GenericLOVHandler.getLovURL(bc, page, fieldid, multiSelect,
                                           PAGE_NAME);
    }


    /**
     * Returns null when anything throws. For example, a missing stored criteria with no
     * 'newsearch' fails at the ecid_id check.
     */
    public static EventResult doFilter(BajaContext bc,
                                       Page page,
                                       PageEvent event)
    {
        Logger.println("Enter ECIDIDLOVHandler.doFilter()", 0);      
        EventResult eresult = null;
                    
        try {
            LogSearchCriteria lsc = null;
            
            Hashtable ht = getContainer(bc);
            // If new search then get LSC from event params
            // Otherwise, get LSC from hashtable
            if(event.getParameter("newsearch") != null) {
                // A 'newsearch' parameter starts over from the request's values.
                lsc = BaseLogLOVHandler.getSearchCriteria(bc, page, event);
            } else {
                // Reuses the saved criteria; null if no doFilter has stored one.
                lsc = (LogSearchCriteria)ht.get("LOG_LSC_KEY");
            }
            
            // Guarantees a non-empty pattern before the generic filter runs.
            if(JavaUtil.isNullOrEmpty(lsc.ecid_id))
                lsc.ecid_id = "%";
            
            eresult = GenericLOVHandler.doFilter(bc, page, event, lsc);

            // set the LSLSC in the container
            ht = getContainer(bc);
            // Saved after filtering for getDataTable and later doFilter calls.
            ht.put("LOG_LSC_KEY", lsc);
            
            // Check for the existance of the search text.  If it exists, then add
            // it to the container for the getDataTable call
            String searchText = (String)getSessionObject(bc, "searchText");
            // Session text is moved, not copied, so it is used once. Without new text, the
            // container's earlier value stays.
            if(!JavaUtil.isNullOrEmpty(searchText)) {
                ht.put("searchText", searchText);
                // because we got it, we need to remove it from the session so
                // we won't get it again by accident
                removeSessionObject(bc, "searchText");
            }
            
        } catch(Exception ex) {        
            Logger.println(ex, 3);
        }

        return eresult;
    }
    
    
    /**
     * Needs the criteria stored by doFilter; if it is absent, reading lsc.ecid_id throws and null
     * is returned.
     */
    public static DataObject getDataTable(RenderingContext rc, 
                                          String fieldid, 
                                          String displayedValue)
    {
        Logger.println("Enter ECIDIDLOVHandler.getDataTable()",
                       0);
        try {
            BajaContext bc = BajaRenderingContext.getBajaContext(rc);        
            
            // Get the hashTable that contains the data passed in and/or filled in
            // by this LOVHandler
            Hashtable ht = getContainer(bc);
            // Get the LSC, if there is one.
            LogSearchCriteria lsc = (LogSearchCriteria)ht.get("LOG_LSC_KEY");
            // ALSO get SEARCH_TEXT in case doFilter was previously called
            String searchText = (String)ht.get("searchText");
            
            // Search text is used as typed, without uppercasing, and overrides earlier values.
            // Otherwise ecid_id resets to '%'. The change stays on the stored object.
            if(!JavaUtil.isNullOrEmpty(searchText)) {
                lsc.ecid_id = "%"+JavaUtil.addPercent(searchText);
            } else {
                lsc.ecid_id = "%";
            }
            
            return GenericLOVHandler.getDataTable(rc, fieldid, displayedValue,
                                                  lsc, null, COLUMN_QUERY,
                                                  COLUMN_NAME, FORM_MAP);
        } catch (Exception exc) {
            Logger.println(exc, 3);
            return null;
        }
    }

    /**
     * Puts the container's 'searchText', possibly null, into a dictionary. Failures are logged,
     * and the dictionary is returned anyway.
     */
    public static DataObject getFilterData(RenderingContext rc, 
                                          String fieldid, 
                                          String displayedValue)
    {
        Logger.println("Enter ECIDIDLOVHandler.getFilterData()", 
                       0);

        DictionaryData dd = new DictionaryData();

        try {
            BajaContext bc = BajaRenderingContext.getBajaContext(rc);        
            
            // Get the hashTable that contains the data passed in and/or filled in
            // by this LOVHandler
            Hashtable ht = getContainer(bc);
            Object searchText = ht.get("searchText");
            
            dd.put("searchText", searchText);
        } catch(Exception ex) {
            Logger.println(ex, 3);
        }
        
        return dd;
    }
}
