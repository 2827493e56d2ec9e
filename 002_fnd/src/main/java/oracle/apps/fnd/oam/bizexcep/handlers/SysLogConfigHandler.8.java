package oracle.apps.fnd.oam.bizexcep.handlers;

import java.util.Hashtable;
import java.util.ResourceBundle;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.AppLov1Handler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndRespLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndUserLovHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

//--------------------------------------------------------------------------
// SysLogConfigHandler.java - Model class for BizFlow SysLog Configuration
//                            UI
//--------------------------------------------------------------------------

public class SysLogConfigHandler extends OAMHandler implements DBType
{

  private static ResourceBundle RB = null;

  public static final String INPUT_SINGLE_APP = "appLov";
  public static final String INPUT_SINGLE_RESP = "respLov";
  public static final String INPUT_SINGLE_USER = "userLov";

  /*=======================================================================
   * METHOD: handleLovValidateEvent()
   * Validates the search text in the LOV
   *=====================================================================*/
  public static EventResult handleLovValidateEvent(String lSource,
                                                    BajaContext context,
                                                    Page page,
                                                    PageEvent event)
  {
    String selectKey = null;
    
    retainValues(context, page, event);    
    page.setProperty("inaccessible", "true");

    String lovSearchText = (String)event.getParameter("searchText");
    EventResult result = new EventResult(page);
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    // The container is fetched before the try block so the finally block can always use it.
    Hashtable container = getContainer(context);
    Logger.println("DYOO PPR: handleLovValidateEvent called lSource=" + lSource +"|"+ lovSearchText, 0);
    
    ArrayMap rmap = null;

    // the selection key is also needed to clear the selection on an empty search text
    if (JavaUtil.areEqual(lSource, "appLov"))
        selectKey = "SELECTED_APP";
    else if (JavaUtil.areEqual(lSource, "respLov"))
        selectKey = "SELECTED_RESP";
    else if (JavaUtil.areEqual(lSource, "userLov"))
        selectKey = "SELECTED_USER";

    try
    {
        // Validation runs only for non-empty search text; otherwise only the cleanup in finally
        // applies.
        if (!JavaUtil.isNullOrEmpty(lovSearchText)){

            container = getContainer(context);

            if ( JavaUtil.areEqual(lSource, "appLov"))
            {   rmap = AppLov1Handler.validateSingleInput(context, target, lovSearchText);
                selectKey = "SELECTED_APP";

            }
            else if( JavaUtil.areEqual(lSource, "respLov"))
            {     Logger.println("FND LOG LOV: SysLogConfigHandler.java calling FNDRespLovHandler.validateSingleInput", 0);
                  rmap = FndRespLovHandler.validateSingleInput(context, target, lovSearchText);
                  selectKey = "SELECTED_RESP";
 
            }else if (JavaUtil.areEqual(lSource, "userLov"))
            {     Logger.println("FND LOG LOV: SysLogConfigHandler.java calling FNDUserLovHandler.validateSingleInput", 0); 
                  rmap = FndUserLovHandler.validateSingleInput(context, target, lovSearchText);
                  selectKey = "SELECTED_USER";

            }
             
            
        } // if not null is search text

    }
    catch ( Exception me)
    {
        Logger.println(me, 0);
    }
    finally
    {
        // This runs even when validation threw; rmap is then still null, so a failed lookup is
        // treated like no match and the popup flag is set to true.
        if (JavaUtil.isNullOrEmpty(lovSearchText) ) //if search text is null
          {     //Remove Key(lov) from Container
                 // An empty search text clears the current selection, which is why selectKey is
                 // set before the try block. An unknown source leaves it null and nothing is
                 // removed.
                 if (selectKey != null)
                     container.remove(selectKey);
          } else // if data rows returned in Arraymap rmap
          {      if( rmap != null )
                  {
                        //set ShowWindow flag value to false
                        result.setProperty(lSource + "ShowWindow", Boolean.FALSE);
                        setSessionObject(context, lSource + "ShowWindow", "false");
                        container.put(selectKey,rmap);

                  } else
                  {
                        //set ShowWindow flag value to true
                        result.setProperty(lSource + "ShowWindow", Boolean.TRUE);
                        setSessionObject(context, lSource + "ShowWindow", "true");
                        //put searchText in session
                        Logger.println("DYOO PPR: setting "+lovSearchText+" in session", 0);
                        // When there is no unique match, the typed text stays in session next to
                        // the true flag.
                        setSessionObject(context, "searchText", lovSearchText);
                        Logger.println("DYOO PPR: setting " + lSource + "ShowWindow to TRUE", 0);
                    }
          }
    }
    return result;

  }


  /*=======================================================================
   * METHOD: getShowWindowData()
   * Gets whether or not to show a popup window in the LOV results
   *=====================================================================*/

  public static DataObject getShowWindowData(RenderingContext rcontext,
                                                       String variable,
                                                       String constant)
  {
    Logger.println("DYOO PPR: getShowWindowData called",0);
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    String userShowWindow = (String)getSessionObject(context, "userLovShowWindow");
    String respShowWindow = (String)getSessionObject(context, "respLovShowWindow");
    String appShowWindow = (String)getSessionObject(context, "appLovShowWindow");
    
    DictionaryData dict = new DictionaryData();	
    // Any window flag never set in session is reported as "false", so the popup stays closed by
    // default.
    dict.put("userLovShowWindow",userShowWindow == null ? "false" : userShowWindow);
    dict.put("respLovShowWindow",respShowWindow == null ? "false" : respShowWindow);
    dict.put("appLovShowWindow", appShowWindow == null ? "false" : appShowWindow);
    //reset session variables
    removeSessionObject(context, "userShowWindow");
    removeSessionObject(context, "respShowWindow");
    removeSessionObject(context, "appShowWindow");
    Logger.println("DYOO PPR: getShowWindow returns " + dict, 0);
    return dict;

  }


  /*=======================================================================
   * INNER CLASS/METHODS: getSearchFilter()
   * Gets search filter criteria to obtain a subset of log configuration
   * data for display
   *=====================================================================*/

  static class SearchFilter
  {
    public SearchFilter(int level_id, int level_value, String level_search)
    {
      this.level_id = level_id;
      this.level_value = level_value;
      this.level_search = level_search;
    }

    /**
     * A null id or value becomes -1. Any other text must be a decimal integer, or Integer.parseInt
     * throws NumberFormatException; an empty string throws too.
     */
    public SearchFilter(String level_id, String level_value, String level_search)
    {
      if(level_id == null) this.level_id = -1;
      else this.level_id = Integer.parseInt(level_id);

      if(level_value == null) this.level_value = -1;
      else this.level_value = Integer.parseInt(level_value);

      this.level_search = level_search;
    }

    public final int level_id;
    public final int level_value;
    public final String level_search;
  }

  public static SearchFilter getSearchFilter(RenderingContext context, String lid_prop,
                                             String lval_prop, String lsearch_prop
                                            )
  {
      BajaContext bctx = BajaRenderingContext.getBajaContext(context);
      Hashtable container = getContainer(bctx);

      // The level id argument is parsed as given, while the value and search text are looked up in
      // the container under the names passed in.
      return new SearchFilter((String)lid_prop,
                              (String)container.get(lval_prop),
                               (String)container.get(lsearch_prop)
                              );
  }

  /*=======================================================================
   * METHOD: getSingleAppData()
   * Obtains the data from the search table for the apps on a single page.
   * This is used as a dependency for a partial page re-render when an object
   * is selected from the LOV dialog and/or is returned to the calling page
   * and/or the calling page needs to get param values
   *=====================================================================*/

  public static DataObject getSingleAppData(RenderingContext rcontext,
                                            String variable,
                                            String constant)
  {
    try{

        Logger.println(oamLogCntx(
          "oracle.apps.fnd.oam.sdk.common.OAMHandler",
                        "getSingleAppData", rcontext), "In", 0);
      String dataKey;
      BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
      Page page = BajaRenderingContext.getPage(rcontext);
      //get Container
      Hashtable container = getContainer(context);

      //get and check dataKey
      dataKey = (String)container.get("SINGLE_APP_DATA_KEY");
      // The LOV data key is created once and kept in the container, so later renders reuse the
      // same key and URL.
      if (JavaUtil.isNullOrEmpty(dataKey) ){
          dataKey = AppLov1Handler.getDataKey(context, page);
          //add key to Container
          container.put("SINGLE_APP_DATA_KEY", dataKey);
      }
      //establish LOVRenderer URL
      String url = AppLov1Handler.getLovURL(context, page, dataKey, false);

      //create Arraymap for returned data and set url
      ArrayMap bmap = new ArrayMap();
      bmap.put("url",url);

      //Obtain validated navMap/appMap from container and walk through the data
      ArrayMap map = (ArrayMap)container.get("SELECTED_APP");
      // Indices follow the validated app row: "0" is the id, "1" the short name, "2" the display
      // name. With no selection only the URL is returned.
      if (map != null ) {

         //put fieldNames and fieldValues in Arraymap bmap
         bmap.put(APP_NAME, map.get("2"));
         bmap.put(APP_SHORT_NAME, map.get("1"));
         bmap.put(APP_ID, map.get("0"));
      }

    // The dictionary always carries "url"; the selection fields appear only once a row has been
    // validated.
    return new DictionaryData(bmap);
    }catch(Exception e){
      Logger.println("Exception caught in SysLogConfigHandler.getSingleAppData()", 3);
      Logger.println(e, 3);
    }catch(Throwable th){
      Logger.println(new OAMException("Throwable caught in SysLogConfigHandler.getSingleAppData()", th), 3);
    }
    return null;
  }

/*=======================================================================
 * METHOD: getSingleUserData()
 * Obtains the data from the search table for the users on a single page
 * This is used as a dependency for a partial page re-render when an object
 * is selected from the LOV dialog and/or is returned to the calling page
 * and/or the calling page needs to get param values
 *=====================================================================*/

  public static DataObject getSingleUserData(RenderingContext rcontext,
                                            String variable,
                                            String constant)
  {
    try{
    Logger.println("SysLogConfigHandler.getSingleUserData begin",0);

    Logger.println(oamLogCntx(
      "oracle.apps.fnd.oam.sdk.common.OAMHandler",
                    "getSingleUserData", rcontext), "In", 0);
    String dataKey;
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Page page = BajaRenderingContext.getPage(rcontext);
    //get Container
    Hashtable container = getContainer(context);

    //get and check dataKey
    dataKey = (String)container.get("SINGLE_USER_DATA_KEY");
    if (JavaUtil.isNullOrEmpty(dataKey) ){
        dataKey = FndUserLovHandler.getDataKey(context, page);
        //add key to Container
        container.put("SINGLE_USER_DATA_KEY", dataKey);
    }
    //establish LOVRenderer URL
    String url = FndUserLovHandler.getLovURL(context, page, dataKey, false);

    //create Arraymap for returned data and set url
    ArrayMap bmap = new ArrayMap();
    bmap.put("url",url);

    //Obtain validated user map from container and walk through the data
    ArrayMap map = (ArrayMap)container.get("SELECTED_USER");
    Logger.println("SysLogConfigHandler get(SELECTED_USER): " + map, 0);
    if (map != null ) {

       //put fieldNames and fieldValues in Arraymap bmap
       Logger.println("Putting USER_NAME and USER_ID: " + map.get("1")+ " | " +  map.get("0"), 0);
       // Indices follow the validated user row: "0" is the id, "1" the name.
       bmap.put(USER_NAME,map.get("1"));
       bmap.put(USER_ID,map.get("0"));

    }

  return new DictionaryData(bmap);
   }catch(Exception e){
    Logger.println("Exception caught in SysLogConfigHandler.getSingleUserData()", 3);
    Logger.println(e, 3);
   }catch(Throwable th){
    Logger.println(new OAMException("Throwable caught in SysLogConfigHandler.getSingleUserData()", th), 3);
  }
  return null;
}

 /*=======================================================================
   * METHOD: getSingleRespData()
   * Obtains the data from the search table for the resps on a single page.
   * This is used as a dependency for a partial page re-render when an object
   * is selected from the LOV dialog and/or is returned to the calling page
   * and/or the calling page needs to get param values
   *=====================================================================*/

  public static DataObject getSingleRespData(RenderingContext rcontext,
                                            String variable,
                                            String constant)
  {
    try{
    Logger.println("getSingleRespData", 0);

    Logger.println(oamLogCntx(
      "oracle.apps.fnd.oam.sdk.common.OAMHandler",
                    "getSingleRespData", rcontext), "In", 0);
    String dataKey;
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Page page = BajaRenderingContext.getPage(rcontext);
    //get Container
    Hashtable container = getContainer(context);

    //get and check dataKey
    dataKey = (String)container.get("SINGLE_RESP_DATA_KEY");
    if (JavaUtil.isNullOrEmpty(dataKey) ){
        dataKey = FndUserLovHandler.getDataKey(context, page);
        //add key to Container
        container.put("SINGLE_RESP_DATA_KEY", dataKey);
    }
    //establish LOVRenderer URL
    String url = FndRespLovHandler.getLovURL(context, page, dataKey, false);


    Logger.println("getSingleRespData: URL: " + url, 0);
    //create Arraymap for returned data and set url
    ArrayMap bmap = new ArrayMap();
    bmap.put("url",url);

    //Obtain validated respMap/appMap from container and walk through the data
    ArrayMap map = (ArrayMap)container.get("SELECTED_RESP");
    Logger.println("getSingleRespData: Found SELECTED_RESP in containter: (SELECTED_RESP, " + map, 0);
    if (map != null ) {

       //put fieldNames and fieldValues in Arraymap bmap
       //(RESP_NAME,RESP_ID, RESP_KEY, RESP_APP_ID)
       bmap.put(RESP_NAME, map.get("3"));
       bmap.put(RESP_ID, map.get("1"));
       bmap.put(RESP_KEY, map.get("2"));
       bmap.put(RESP_APP_ID,map.get("0"));

    }

  return new DictionaryData(bmap);
    }catch(Exception e){
    Logger.println("Exception caught in SysLogConfigHandler.getSingleUserData()", 3);
    Logger.println(e, 3);
    }catch(Throwable th){
    Logger.println(new OAMException("Throwable caught in SysLogConfigHandler.getSingleUserData()", th), 3);
   }
  return null;
}

/*=======================================================================
   * METHOD: getSearchTypeData()
   * Obtains the search type from the dialog page and puts it in a DataObject
   * for use by the calling page
   *=====================================================================*/

  public static DataObject getSearchTypeData(RenderingContext rcontext,
                                            String variable,
                                            String constant)
  {
    //create dataObject for returned data
    DictionaryData dict = new DictionaryData();
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Hashtable container = getContainer(context);

    String val = (String)container.get(SEARCH_USER_TYPE);
    // Any search type never set in the container defaults to "ADD".
    dict.put("userSearchType", val == null ? "ADD" : val);

    val = (String)container.get(SEARCH_RESP_TYPE);
    dict.put("respSearchType", val == null ? "ADD" : val);

    val = (String)container.get(SEARCH_APP_TYPE);
    dict.put("appSearchType", val == null ? "ADD" : val);



  return dict;

  }

/*=======================================================================
 * INNER CLASS/METHODS: getMessageData()
 * Obtains the message strings and puts them in DataScructure to be used by
 * the page to display error messages
 *=====================================================================*/

public static DataObject getMessageData(RenderingContext rcontext, String variable,
                                        String constant)
{
  DictionaryData dict = new DictionaryData();
  try{
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);

    String errorString = (String)getSessionObject(context,"LOG_CONFIG_MSG");
    String messageType = (String)getSessionObject(context,"LOG_CONFIG_MSG_TYPE");
    String Rendered = "false";
    // The block is rendered only when a non-empty message is waiting in session.
    if(!JavaUtil.isNullOrEmpty(errorString))
       Rendered = "true";

    if (JavaUtil.isNullOrEmpty(errorString))
      errorString = "";

    if (JavaUtil.isNullOrEmpty(messageType))
      messageType = "";

    //Reset the input error
    removeSessionObject(context,"LOG_CONFIG_MSG");
    removeSessionObject(context,"LOG_CONFIG_MSG_TYPE");

    int posSearch = -1;
    int nlCount = -1;
    // Counts every newline in the message, including a trailing one, which later yields a final
    // empty entry.
    while((posSearch = errorString.indexOf("\n", posSearch+1)) != -1) {
       nlCount++;
    }

    posSearch = -1;
    int lastPos;
    String tempError = new String();

    // The array holds one entry per line, so it is the newline count plus one; nlCount starts at
    // -1, which makes nlCount+2 exactly that. For "a\nb" the loop finds one newline, nlCount ends
    // at 0, and two entries "a" and "b" are built.
    DictionaryData []error=new DictionaryData[nlCount+2];
    // An empty or missing message still produces one entry holding an empty string, each flagged
    // "true"; whether anything shows is governed by "rendered", not by these flags.
    for(int i = 0; i<error.length; i++) {
      lastPos = posSearch;
      posSearch = errorString.indexOf("\n", posSearch+1);
      if(posSearch == -1) {
        posSearch = errorString.length();
      }
      // Each entry is the text between the previous newline and the next one, or the end of the
      // string for the last entry.
      tempError = errorString.substring(lastPos+1, posSearch);
      ArrayMap bmap = new ArrayMap();
      bmap.put("message", tempError);
      bmap.put("render", "true");
      error[i]=new DictionaryData(bmap);
    }

    dict.put("error", error);
    dict.put("type", messageType);
    dict.put("rendered", Rendered);

  }catch(Exception e){
    Logger.println("Exception caught in getMessageData", 3);
    Logger.println(e, 3);
    // On failure the block is hidden, though any entries already put stay in the dictionary.
    dict.put("rendered", "false");
  }
  return dict;
}

private static String getRBValue(BajaContext context, String errCode)
  {
      context.getLocaleContext().getLocale();
      // getString throws MissingResourceException when errCode is not in the bundle.
      String value = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle").getString(errCode);
      return value;
  }


  /**
   * The string values of these keys match the literals used in the methods above; changing either
   * side alone breaks the lookups in the container.
   */
  public static final String SINGLE_APP_DATA_KEY = "SINGLE_APP_DATA_KEY";
  public static final String SELECTED_APP = "SELECTED_APP";

  public static final String SINGLE_RESP_DATA_KEY = "SINGLE_RESP_DATA_KEY";
  public static final String SELECTED_RESP = "SELECTED_RESP";

  public static final String SINGLE_USER_DATA_KEY = "SINGLE_USER_DATA_KEY";
  public static final String SELECTED_USER = "SELECTED_USER";


  public static final String APP_ID = "appId";
  public static final String APP_SHORT_NAME = "appShortName";
  public static final String APP_NAME = "appName";

  public static final String USER_ID = "userId";
  public static final String USER_NAME = "userName";

  public static final String RESP_ID = "respId";
  public static final String RESP_KEY = "respKey";
  public static final String RESP_NAME = "respName";
  public static final String RESP_APP_ID = "respAppId";

  public static final String SEARCH_LEVEL_ID = "search_level_id";
  public static final String SEARCH_LEVEL_APP_VALUE = "search_level_app_value";
  public static final String SEARCH_LEVEL_RESP_VALUE = "search_level_resp_value";
  public static final String SEARCH_LEVEL_USER_VALUE = "search_level_user_value";
  public static final String SEARCH_LEVEL_SITE_VALUE = "search_level_site_value";

  public static final String SEARCH_LEVEL_APP_ID = "search_level_apps_id";
  public static final String SEARCH_LEVEL_APP_SEARCH = "search_level_app_search";
  public static final String SEARCH_LEVEL_RESP_SEARCH = "search_level_resp_search";
  public static final String SEARCH_LEVEL_USER_SEARCH = "search_level_user_search";
  public static final String SEARCH_LEVEL_SITE_SEARCH = "search_level_site_search";

  public static final String SEARCH_USER_TYPE = "search_user_type";
  public static final String SEARCH_RESP_TYPE = "search_resp_type";
  public static final String SEARCH_APP_TYPE = "search_app_type";

  public static final String CHANGEVALUES = "oam.bizexcep.handlers.SysLogConfigHandler.changevalues";

}
