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

/**
 *  LOV handler for selecting a user name.
 */
public class UserLOVHandler extends BaseLogLOVHandler
{
  public final static String RCS_ID = "$Header: UserLOVHandler.java 120.1 2008/01/10 15:01:45 devuser ship $";

  /**
   * Page name handed to GenericLOVHandler both for resolving a single selected user and for
   * building the LOV URL.
   */
  public final static String PAGE_NAME = "oam/kbf/lov/userLov";
  public final static String SINGLE_DATA_KEY = "SINGLE_USER_DATA_KEY";
  public final static String SELECTED_DATA_KEY = "SELECTED_USER";

  public final static String COLUMN_NAME          = "userLov";
  /**
   * Selects each user name once under the alias userLov, which is the same string as COLUMN_NAME,
   * so the result column and the displayed column line up.
   */
  public final static String COLUMN_QUERY = "distinct(user_name) userLov";
  
  /**
   * Passed unchanged to GenericLOVHandler.getSingleData and getDataTable.
   */
  public final static String[][] FORM_MAP = new String[][] 
  { 
      { "u", "0" },
  };                                          
  
  public final static String SHOW_WINDOW_KEY = "uShowWindow";
  
  public static DataObject getDisplayData (RenderingContext rc, String id, 
                                           String value)
  {
      Logger.println("LOV USER: getDisplayData Called", 0);
  
      return (GenericLOVHandler.getSingleData(rc, id, value, 
          PAGE_NAME, SINGLE_DATA_KEY, SELECTED_DATA_KEY, FORM_MAP));
  }

  public static ArrayMap getSingleSelectedData(BajaContext bc, Page p, 
                                               String id) 
  {
      Logger.println("LOV USER: getSingleSelectedData called " + id, 0);
      
      return (GenericLOVHandler.getSingleSelectedData(bc, p, id));
  }

  public static ArrayMap validateSingleInput(BajaContext bc, String id, 
                                             String value, LogSearchCriteria decor)
    throws Exception
  {
      Logger.println("LOV USER: validateSingleInput called " + value, 0);

      // The entered value is upper-cased and given a leading '%' before the lookup. A null value
      // throws NullPointerException here, before GenericLOVHandler is reached.
      decor.user_name = "%" + JavaUtil.addPercent(value.toUpperCase());
      
      return (GenericLOVHandler.validateSingleInput(bc, id, value, decor, 
                                                    null, COLUMN_NAME, 
                                                    COLUMN_QUERY));
    
  }
  
  public static ArrayList validateMultiInput(BajaContext bc, String id, 
                                             String[] values) 
    throws Exception
  {
      // Multi-value validation passes no search criteria and no column names, only the raw values.
      return (GenericLOVHandler.validateMultiInput(bc, id, values,
                                                   null, null, null, null));
  }

  public static String getLovURL(BajaContext bc, Page p, String id, 
                                 boolean showLov)
  {
      Logger.println("LOV USER: getLovURL called", 0);
      
      return (GenericLOVHandler.getLovURL(bc, p, id, showLov,PAGE_NAME));
  }
  
 /**
  *  doFilter method called by "filter" button to query database to 
  *  show LOV data on trainLOV table. 
  *  
  *  @param bc - the BajaContext of the session
  *  @param p - the current page
  *  @param pe - the filter event
  *
  *  @return EventResults for the LOV search.
  */ 
  public static EventResult doFilter(BajaContext bc, Page p, PageEvent pe)
  {
      // Any exception below is logged at level 3 and the method then returns null instead of an
      // EventResult.
      Logger.println("LOV USER: doFilter called", 0);

      EventResult res = null;

      try
      {
          Hashtable container = getContainer(bc);
          
          LogSearchCriteria decor;
          
          // Only a new search reads the criteria from the event parameters;
          // otherwise the criteria kept in the container are reused.
          if(pe.getParameter("newsearch") != null)
          {
              Logger.println("LOV USER: doFilter getting LSC from event params",
                             0);
              decor = getSearchCriteria(bc, p, pe);
          }
          else
          {
              Logger.println("LOV USER: doFilter getting LSC from container",
                             0);
              // If the container holds no criteria under LOG_LSC_KEY, decor is null. The next
              // statement then throws, and the catch below returns null.
              decor = (LogSearchCriteria)container.get("LOG_LSC_KEY");
          }
          
          if(JavaUtil.isNullOrEmpty(decor.user_name))
          {
              Logger.println("LOV USER: doFilter setting '%' for empty param",
                             0);
              // An empty name becomes '%', so the filter lists every user instead of none.
              decor.user_name = "%";
          }
          
          Logger.println("LOV USER: doFilter calling GenericLOVHandler.doFilter", 0);
          
          res = GenericLOVHandler.doFilter(bc, p, pe, decor);

          
          /* during search propagate search param to 'container',
           * so it can be used in table valued binding grid
           */
          Hashtable mainContainer = getContainer(bc);
        // decor is stored back under LOG_LSC_KEY so that getDataTable renders the table from the
        // same criteria this filter used.
        mainContainer.put("LOG_LSC_KEY", decor);

        String searchText = (String)
        getSessionObject(bc, "searchText");

        Logger.println("LOV PPR: userLov found searchText=" + 
          searchText, 0);     
       
        // The session text is moved into the container only when it is non-empty, and it is
        // removed from the session so it is used once. An empty session value leaves any earlier
        // container searchText in place.
        if (!JavaUtil.isNullOrEmpty(searchText))
        {
          mainContainer.put("searchText",
              searchText);
          removeSessionObject(bc, "searchText");
        }
      }
      catch (Exception ex)
      {
          Logger.println("LOV USER: doFilter Exception caught", 3);
          Logger.println(ex, 3);
      }

    return(res);
  }
  
  /**
    * Retrieve the filter data object holding the current search text
    *
    * @param rc - RenderingContext
    * @params id - id being rendered
    * @params value - param defined
    * @return DataObject with the search text
    */
  public static DataObject getFilterData(RenderingContext rc, String id,
                                          String value) 
  {
    Logger.println("LOV USER: getDataTable called", 0);
    // Any exception is swallowed, and this possibly empty dictionary is still returned.
    DictionaryData dd = new DictionaryData();
    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Hashtable container = getContainer(bc); 
      dd.put("searchText", container.get("searchText"));
    }
    catch(Exception ex)
    {
    }
    return dd;
  }
  /**
    * Retrieve data object for the nested LOV.  This method uses data
    * in the container to retrieve, 
    *
    * @param rc - RenderingContext
    * @params id - id being rendered
    * @params value - param defined
    * @return List of data objects
    */
    public static DataObject getDataTable(RenderingContext rc, String id, 
                                          String value) 
  {
    Logger.println("LOV USER: getDataTable called", 0);
    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Hashtable container = getContainer(bc); 

      // This is the same object stored by doFilter, so the assignment to user_name below also
      // changes the stored criteria.
      LogSearchCriteria decor = (LogSearchCriteria)container.get("LOG_LSC_KEY");

      String fullUserName = (String)container.get("searchText");
  
      Logger.println("LOV USER: getDataTable user_app = "+decor.user_app,0);
      Logger.println("LOV USER: getDataTable user_resp = "+decor.user_resp,0);
      Logger.println("LOV USER: getDataTable user_name = "+decor.user_name,0);
      Logger.println("LOV USER: getDataTable SEARCH_TEXT = "+fullUserName,0);
      
      // The container's search text overrides the stored user_name. Unlike validateSingleInput,
      // the text keeps its case here.
      if(!JavaUtil.isNullOrEmpty(fullUserName))
        decor.user_name = "%" + JavaUtil.addPercent(fullUserName);

      else
        decor.user_name = "%";
 
      return(GenericLOVHandler.getDataTable(rc, id, value, decor, null, 
                                          COLUMN_QUERY, COLUMN_NAME, FORM_MAP)) ;
   }
   catch(Exception ex)
   {
     Logger.println("Exception caught in UserLOVHandler.getDataTable()",3);
     Logger.println(ex, 3);
   }
   // Reached after any exception, including a missing LOG_LSC_KEY entry.
   return null;
  }
}
