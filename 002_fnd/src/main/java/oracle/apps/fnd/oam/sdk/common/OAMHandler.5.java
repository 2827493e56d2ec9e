package oracle.apps.fnd.oam.sdk.common;

import java.net.URLEncoder;
import java.rmi.server.UID;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.StringComparator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 *  This class is used to handle general functionality of Oracle Applications Manager
 */
public class OAMHandler implements OAMConstants
{
  // resource bundle key of the message shown when the session holds no error
  private static String NULL_SESSION = "Null Sesssion" ;
  
  public static EventResult createErrorPage(BajaContext pc, String pErrorDescr, Boolean canLogToFile)
  {
      String pErr = "Validation Error: "+pErrorDescr;
      Logger.println(pErr,3);
      // Without detailed logging the page points to the log level setting instead of the details

      if (canLogToFile && !Logger.getPolicy().logsForLevel(0))
      {
        pErr = BajaUtil.getResourceBundleString("CHANGE_LOG_LEVEL_FOR_ERROR_DETAILS", "oracle.apps.fnd.oam.resources.OAMResourceBundle", pc );
      }     


      return createErrorPage(pc,pErr);
  }

  public static EventResult createErrorPage(BajaContext pc, String pErrorDescr)
  {
    String key = getNextErrorKey();
    try
    {
      // The message is cached for 120000 ms (two minutes) under the next "errorN" key. Only the
      // key travels in the redirect, and the error page reads the text back by it.
      setCachedObject(pc,key,pErrorDescr, 120000L);
    }
    catch(NullPointerException ne)
    {
      // A failed cache write still redirects with the same key, so the user always reaches the
      // error page, which then shows whatever the read of that key yields.
      ArrayMap errParms = new ArrayMap(1);
      errParms.put("key", key);
      String appName = getCurrentAppsName(pc);
      if(appName!=null)
        errParms.put("target",appName);
      Page p = PageUtil.generateRedirectPage(pc, "oam/oamErrorPage", errParms);
      return new EventResult(p); 
    }
    catch(Throwable e)
    {
      ArrayMap errParms = new ArrayMap(1);
      errParms.put("key", key);
      String appName = getCurrentAppsName(pc);
      if(appName!=null)
        errParms.put("target",appName);
      Page p = PageUtil.generateRedirectPage(pc, "oam/oamErrorPage", errParms);
      return new EventResult(p); 
    }

    ArrayMap errParms = new ArrayMap(1);
    errParms.put("key", key);
    String appName = getCurrentAppsName(pc);  
    if(appName!=null)
      errParms.put("target",appName);
    Page p = PageUtil.generateRedirectPage(pc, "oam/oamErrorPage", errParms);
    return new EventResult(p);    
  }

  public static EventResult createErrorPage(BajaContext pc, Page pageName, String pErrorDescr, ArrayMap params)
  {
    ArrayList list = new ArrayList();
    list.add(pErrorDescr);
    // The destination combines the page name, the page's own state and the extra params, so the
    // message page can lead back to it.
    String lastPage = PageUtil.getDestination(pc,pageName.getName(), PageUtil.toArrayMap(pc,pageName), params);

    return createMessagePage(pc,new OAMMessages("error", list,lastPage));
  }

  public static boolean isOAMMessagePage(BajaContext context, Page targetPage)
  {
      // A null page gives false; only the error page and message page names match.
      boolean isMsgPage = false;
      if(targetPage != null)
      {
          String targetPageName = targetPage.getName();
          if(JavaUtil.areEqual(targetPageName,"oam/oamErrorPage")||
               JavaUtil.areEqual(targetPageName,"oam/oamMessagePage"))
              isMsgPage = true;
      }

    return isMsgPage;
  }

    /**
     * This function is used to retrieve the error message from the session
     * based on a encoded request parameter. The page decoder is asked for the
     * page itself along with the encoded request parameters.
     *
     * @param renderContext RenderingContext
     * @param pageProperty String
     * @param pageName String
     * @return DataObject errorMessage
     * @see RenderingContext
     * @see DataObject
     */

    public static DataObject getErrorMessage(RenderingContext renderContext, String pageProperty, String pageName)
{
    DictionaryData errorMessage = null;

        ArrayMap pageErrorMessage;

        BajaContext bcontext;
        bcontext = BajaRenderingContext.getBajaContext(renderContext);

        Page thisPage;
        thisPage = BajaRenderingContext.getPage (renderContext);

        // Page properties are decoded before "key" is read, since the error key arrives encoded in
        // the request.
        PageUtil.decodePageProperties(bcontext, thisPage);

        String sStrErrorMessage = null;
        String sErrorID = thisPage.getProperty("key");

        try
        {
            try
            {
                // A NullPointerException while reading is reported with the NULL_SESSION bundle
                // message; any other exception shows its own message.
                sStrErrorMessage = (String)OAMHandler.getCachedObject(renderContext, sErrorID);
            }
            catch(NullPointerException npe)
            {
                ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", bcontext.getLocaleContext().getLocale());
                sStrErrorMessage = resource.getString(OAMHandler.NULL_SESSION);
            }
            catch (Exception e)
            {
                sStrErrorMessage = e.getMessage();
            }
        }
        catch(Throwable t)
        {
            // the message stays as far as it could be read
        }

        pageErrorMessage = new ArrayMap(1);
        pageErrorMessage.put("errMsg", sStrErrorMessage);
        errorMessage = new DictionaryData( pageErrorMessage );

        // Write the returning object to the support page under the method name
        OAMSupportUtil.savePage(renderContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getErrorMessage", errorMessage);
        return errorMessage;
    }

    private static long sErrorCount = 0;
  private static String getNextErrorKey()
  {
    // The counter is static and shared by all sessions, so keys run error0, error1, ... for the
    // life of the JVM.
    return "error" + sErrorCount++;
  }



  public static String getUniqueKey()
  {
    // A UID is unique only with respect to the host that generates it.
    UID uid = new UID();
    return uid.toString();
  }

  public static oracle.cabo.ui.data.DataObject getWeekDays(oracle.cabo.ui.RenderingContext arg0, String arg1, String arg2)
  {
    BajaContext pc = BajaRenderingContext.getBajaContext(arg0);
    ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", pc.getLocaleContext().getLocale());
    int i=0;
    int nDays = 7;
    String[] dayArr = {resource.getString("SUNDAY"), resource.getString("MONDAY"), resource.getString("TUESDAY"), resource.getString("WEDNESDAY"), resource.getString("THURSDAY"), resource.getString("FRIDAY"), resource.getString("SATURDAY")};

    DataObject[] values = new DataObject[nDays];

    // Codes 0..6 start at Sunday, matching the cases of getWeekDayName.
    for (i=0;i<nDays;i++)
    {
    ArrayMap vvals = new ArrayMap(2);
    vvals.put("day",dayArr[i]);
    vvals.put("code",String.valueOf(i));

    DataObject slot = new DictionaryData(vvals);
    values[i] = slot;
   }

    ArrayDataSet navTree = new ArrayDataSet(values);

    ArrayMap valVec = new ArrayMap(1);
    valVec.put("days",navTree);

    return new DictionaryData(valVec);
  }


  public static String getWeekDayName(int day, BajaContext pc)
  {
    ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", pc.getLocaleContext().getLocale());
    String dayStr=null;
    // A day outside 0..6 returns null.
    switch(day)
    {
      case 0:
        dayStr=resource.getString("SUNDAY");
        break;
      case 1:
        dayStr=resource.getString("MONDAY");
        break;
      case 2:
        dayStr=resource.getString("TUESDAY");
        break;
      case 3:
        dayStr=resource.getString("WEDNESDAY");
        break;
      case 4:
        dayStr=resource.getString("THURSDAY");
        break;
      case 5:
        dayStr=resource.getString("FRIDAY");
        break;
      case 6:
        dayStr=resource.getString("SATURDAY");
        break;
    }
    return dayStr;
  }

  public static oracle.cabo.ui.data.DataObject getHourMinutes(oracle.cabo.ui.RenderingContext arg0, String arg1, String arg2)
  {
    BajaContext pc = BajaRenderingContext.getBajaContext(arg0);

    int i=0;
    int nMinutes = 60;

    DataObject[] values = new DataObject[nMinutes];

    for (i=0;i<nMinutes;i++)
    {
    ArrayMap vvals = new ArrayMap(2);
    String sMinute;
    // Labels are zero-padded to two digits while codes are not, so minute 5 has label "05" and
    // code "5".
    if (i < 10)
    {
        sMinute = "0"+String.valueOf(i);
    }
    else
    {
        sMinute = String.valueOf(i);
    }
    vvals.put("minute",sMinute);
    vvals.put("code",String.valueOf(i));

    DataObject slot = new DictionaryData(vvals);
    values[i] = slot;
   }

    ArrayDataSet navTree = new ArrayDataSet(values);


    ArrayMap valVec = new ArrayMap(1);
    valVec.put("minutes",navTree);

    return new DictionaryData(valVec);
  }


    public static oracle.cabo.ui.data.DataObject getDayHoursHHFormat(oracle.cabo.ui.RenderingContext arg0, String arg1, String arg2)
  {
    BajaContext pc = BajaRenderingContext.getBajaContext(arg0);

    int i=0;
    int nHours = 24;

    DataObject[] values = new DataObject[nHours];

    for (i=0;i<nHours;i++)
    {
    ArrayMap vvals = new ArrayMap(2);
    String sHour;
    // Hours 0..23 are padded the same way: hour 7 has label "07" and code "7".
    if (i < 10)
    {
        sHour = "0"+String.valueOf(i);
    }
    else
    {
        sHour = String.valueOf(i);
    }
    vvals.put("hour",sHour);
    vvals.put("code",String.valueOf(i));

    DataObject slot = new DictionaryData(vvals);
    values[i] = slot;
   }

    ArrayDataSet navTree = new ArrayDataSet(values);


    ArrayMap valVec = new ArrayMap(1);
    valVec.put("hours",navTree);

    return new DictionaryData(valVec);
  }

  public static boolean refreshPage(oracle.cabo.ui.RenderingContext pContext, String sSuffix)
  {
      boolean bRefresh = false;

      Page currentPage = BajaRenderingContext.getPage(pContext);

      // a refresh request is flagged by a session entry named after the page
      String sSessionKey = currentPage.getName() + ":REFRESH";
      if (sSuffix != null) sSessionKey += sSuffix;

      // The flag is one-shot: it is removed when found, so only the first check after it is set
      // returns true. For page "oam/x" and suffix "A" the session key is "oam/x:REFRESHA".
      if (OAMHandler.getSessionObject(pContext, sSessionKey) != null)
      {
          bRefresh = true;
          OAMHandler.removeSessionObject(pContext, sSessionKey);
      }
      return bRefresh;
  }

    /**
     * isPageReloaded
     *
     * This method checks whether any request header holds a "no-cache"
     * option to determine if the document should be reloaded.
     */

  public static boolean isPageReloaded(BajaContext baja)
  {
      HttpServletRequest request = baja.getServletRequest();
      Enumeration headerNames = request.getHeaderNames();
      String headerName = "";
      String headerValue = "";
      boolean bRefresh = false;
      while (headerNames.hasMoreElements())
      {
          headerName = (String)headerNames.nextElement();
          headerValue = request.getHeader(headerName);
          // Any header whose value contains "no-cache" counts, whatever its name. The loop reads
          // all headers rather than stopping at the first match.
          if (headerValue != null && headerValue.indexOf("no-cache") >= 0)
          {
              bRefresh = true;
          }
      }
      return bRefresh;
  }

    public static boolean isPageReloaded(RenderingContext rCtx)
  {
      BajaContext pc = BajaRenderingContext.getBajaContext(rCtx);
      return isPageReloaded(pc);
  }



  public static String getLaunchLovURI(RenderingContext pc, Page reqPage, String url, String srcForm)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String encodedPage = baja.getPageEncoder().encodePage(reqPage);
    return getLaunchLovURI(pc,encodedPage,url,srcForm);
  }

  public static String getLaunchLovURI(RenderingContext pc, Page reqPage, String url, String srcForm,String stringProp,String boolProp)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String encodedPage = baja.getPageEncoder().encodePage(reqPage);
    return getLaunchLovURI(pc,encodedPage,url,srcForm,stringProp,boolProp);
  }

  public static String getLaunchLovURI(RenderingContext pc, String encodedPage, String url, String srcForm)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String message = BajaUtil.getServletContextPath(baja,encodedPage);
    // The current time in milliseconds makes each generated URL differ:
    // "frameRedirect.jsp?uid=<millis>&redirect=<path>".
    String uid = String.valueOf((new Date()).getTime());

    String jspsDir = BaseLafUtils.getConfiguredURL(pc,Configuration.JSPS_DIRECTORY);
    String redirectToStart  = jspsDir + "frameRedirect.jsp"+
                              "?"+"uid"+"="+uid+
                              "&"+"redirect"+"=";

    String appFrame = redirectToStart + message;

    String retUrl = "javascript:launchLov('" + appFrame + "','" + url + "','" + srcForm + "')";

    return retUrl;

  }

  public static String getLaunchLovURI(RenderingContext pc, String encodedPage, String url, String srcForm,String stringProp,String boolProp)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(pc);
    String message = BajaUtil.getServletContextPath(baja,encodedPage);
    // The same URL is built as in the four-argument form; only the JavaScript call and its two
    // extra arguments differ.
    String uid = String.valueOf((new Date()).getTime());

    String jspsDir = BaseLafUtils.getConfiguredURL(pc,Configuration.JSPS_DIRECTORY);
    String redirectToStart  = jspsDir + "frameRedirect.jsp"+
                              "?"+"uid"+"="+uid+
                              "&"+"redirect"+"=";

    String appFrame = redirectToStart + message;

    String retUrl = "javascript:launchLov2('" + appFrame + "','" + url + "','" + srcForm + "','"+ stringProp +"','"+boolProp+"')";

    return retUrl;

  }
  public static String getHelpLinkHtml(RenderingContext pc)
  {
    BajaContext pContext = BajaRenderingContext.getBajaContext(pc);

    String message = BajaUtil.getRelativePathForOAM(pContext,"oam/helpdoc/Oracle_Applications_Manager.htm");

     message = "'" + message + "'";

     String helpLnk = "javascript:show_help(" + message + ")";

    return helpLnk;
  }


  public static String getHelpSystemURL(RenderingContext pc, String topic)
  {
    BajaContext pContext = BajaRenderingContext.getBajaContext(pc);
    String helpURL = BajaUtil.getContextPath(pContext, "");

    helpURL = helpURL + "ohw/";
    // the topic is not used

    helpURL = "'" + helpURL + "'" ;

    helpURL = "javascript:show_help(" + helpURL + ")";

    return helpURL;
  }

  public static String getHelpTopicURL(RenderingContext pc, String topic)
  {
    BajaContext pContext = BajaRenderingContext.getBajaContext(pc);
    String helpPath = BajaUtil.getContextPath(pContext, "");
    // A context path containing "/em/" yields "/ohw/ohw/"; any other context path gets
    // "servlets/ohw/" appended.
    if (helpPath.indexOf("/em/") >= 0)
    {
        helpPath = "/ohw/";
    }
    else
    {
        helpPath = helpPath + "servlets/";
    }
    helpPath = helpPath + "ohw/";

    // the topic is not used

    helpPath = "'" + helpPath + "'" ;

    helpPath = "javascript:show_help(" + helpPath + ")";

    return helpPath;
  }


    public static DataObject getHelpURL(RenderingContext pc,  String s1, String s2)
  {
      DictionaryData helpInfo = new DictionaryData();
      // Every topic gets the same link, since getHelpTopicURL does not use the topic.
      for (int i=0; i < OAMConstants.HELP_TOPICS.length; i++)
      {
          helpInfo.put(OAMConstants.HELP_TOPICS[i], getHelpTopicURL(pc, OAMConstants.HELP_TOPICS[i]));
      }

      return helpInfo;
  }

    public static String getRequestPageURL(String pagePath, String reqId, Page pageObj, BajaContext bContext)
  {
    String urlString = null;

    // Parsing only checks that the id is numeric. On failure, or on any error while building the
    // link, the exception is logged and null is returned.
    try
    {
         // the request id has to be a number
         Integer.parseInt(reqId);
            ArrayMap aMap=new ArrayMap();
        aMap.put("target",pagePath);
        aMap.put("a",reqId);
        aMap.put("showResult","true");
        urlString = getNavLinkURL(bContext, pageObj, "ADV_REQUEST_SEARCH",aMap);
    }
    catch (Exception e)
    {
        Logger.println(e,3);
    }
    return urlString;
  }

/**
 * Retrieve the container of the requested page that resides in session.
 * @param pc BajaContext
 * @return Java Hashtable.
 */
   public static Hashtable getContainer(BajaContext pc){
      // The container is chosen by the requested page and its parameters, so each distinct page
      // state has its own container.
      String key   = createContainerKey(pc);
      Object object  = getService(pc ,"oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
      ContainerManager  containerMgr =  (ContainerManager) object;

      return containerMgr.getContainer(getSession(pc, false),key);
    }

/**
 * Retrieve the container of the requested page that resides in session.
 * @param pc BajaContext
 * @param context Page
 * @return Java Hashtable.
 */
   public static Hashtable getContainer(BajaContext pc, Page context){
      String key   = createContainerKey(pc);
      Object object  = getService(pc ,"oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
      ContainerManager  containerMgr =  (ContainerManager) object;

      return containerMgr.getContainer(getSession(pc, false),key,context);
     }


 /**
  * Remove the container of the requested page that resides in session.
  * @param pc BajaContext
  */

  public static void removeContainer(BajaContext pc){
      String key   = createContainerKey(pc);
      Object object  = getService(pc ,"oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
      ContainerManager  containerMgr =  (ContainerManager) object;

      containerMgr.removeContainer(getSession(pc, false),key);
  }

  /**
   * Move the session object to the container
   * and remove it from the session.
   * @param pc          BajaContext
   * @param keyString   String
   * @return the moved object
   */

    public static Object moveSessionToContainer(BajaContext pc,String keyString)throws NullPointerException{
        // If the session holds nothing under the key, nothing moves and null is returned.
        // Otherwise the object is stored in the current page's container under the same key and
        // only then removed from the session.
        Object objFromSession = getSessionObject(pc, keyString);
        if (objFromSession != null)
        {
            	getSessionObject(pc, keyString);

            Hashtable secureContainer = (Hashtable) getContainer(pc);
            secureContainer.put(keyString,objFromSession);
            removeSessionObject(pc, keyString);
        }

            return  objFromSession;
    }

  /**
   * Key is made of the page name and the request parameters sorted alphabetically.
   * @param pc BajaContext
   * @return String
   */

  private static String createContainerKey(BajaContext pc){
    // Builds the container key from the page name plus every page parameter as "_name_value", with
    // names sorted by an en_US collator and values URL-encoded, so the same state in any order
    // gives the same key. For page "oam/x" with b=2 and a=1 the key is "oam/x_a_1_b_2"; a page
    // without state uses its name alone.
    String key=null;
      Page pageObj = pc.getPageDecoder().decodeRequestedPage();
      ArrayMap pageState = PageUtil.toArrayMap(pc,pageObj);
      
      Collator  collator = Collator.getInstance(new Locale("en", "US", ""));

    StringComparator c = new StringComparator(collator);
    key = pageObj.getName();
    if(pageState!=null && !pageState.isEmpty())
    {
       String val ;
      //if the page has state, append its parameters to the page name.
     Enumeration keys = pageState.keys();
     ArrayList values= new ArrayList();
     //populate the Java Array list from the Array map that holds the params.
      while(keys.hasMoreElements())values.add( keys.nextElement());
       //  Sort values alphabetically
      ArrayList sortedList = new ArrayList(JavaUtil.sortList(values, c, true));
      int sz = sortedList.size();
      for(int i =0; i <sz; i++){
        String k =(String) sortedList.get(i);
         val = URLEncoder.encode((String)pageState.get(k));
         key+="_"+k+"_"+val;
      }

        }
     return key;
  }

  /**
   * This method is used by client classes to append a key to a specified prefix.
   * @param keyPrfix String
   * @param key String
   * @return String
   */
  public static String append(String keyPrfix,String key){
    // For prefix "A" and key "B" the result is "A_B".
    keyPrfix+="_"+key;
    return keyPrfix;
  }

  /**
   * Reads the start index stored in the container under "START_INDEX_<keyPrefix>"; a missing entry
   * gives 0.
   */
  protected static int getSTART_INDEX(Hashtable secureContainer,String keyPrefix){
      Integer i = (Integer)secureContainer.get(append("START_INDEX",keyPrefix));
      int start_page_index =0;
      if(i==null){
        start_page_index = 0;
      }
      else{
        start_page_index =(int)i;
        // A stored value of -100 is returned unchanged; any other value is lowered by one and
        // floored at 0, so 11 gives 10, while 0 or 1 give 0.
        if(start_page_index!=-100 && --start_page_index <0)start_page_index = 0;
       }
   return start_page_index;
  }
   protected static int getSTART_INDEX(BajaContext pc,String keyPrefix){
       Hashtable secureContainer = getContainer(pc);
      return  getSTART_INDEX(secureContainer,keyPrefix);
   }
  protected static int getSELECTED_INDEX(BajaContext pc,PageEvent eventObj,String keyPrefix){
    Hashtable secureContainer = getContainer(pc);
    int sIndex=0;
    String si    = eventObj.getParameter(keyPrefix + ":selected");

    // A missing or non-numeric "<prefix>:selected" parameter makes parseInt throw
    // NumberFormatException.
    sIndex    =Integer.parseInt(si);
    // Get start index from the container
    int startIndx= getSTART_INDEX(secureContainer,keyPrefix);

    // The selected value is an offset within the shown rows, and adding the start index gives the
    // absolute row. For example, start 10 and selected 3 give 13.
    return (startIndx + sIndex);
  }
  protected static ArrayMap getSelectedRowKey(BajaContext pc,PageEvent pEvent,String keyPrefix){
      String si       = pEvent.getParameter(keyPrefix + ":selected");
      // The selected index is used as given, without adding the start index from the container.
      int selectedIndx =Integer.parseInt(si);
   return  getSelectedRowKey( pc, pEvent, keyPrefix,selectedIndx);
  }

      protected static ArrayMap getSelectedRow(BajaContext pc,PageEvent pEvent,String keyPrefix){
          String sKey = keyPrefix + ":selected";
          String sSelectedRow = pEvent.getParameter(sKey);
          // Looks up the row key parameter "<prefix>:key:<selected>" and returns both entries; a
          // missing selection yields the name "<prefix>:key:null".
          String sSelectedRowKeyName = keyPrefix + ":key" + ":" + sSelectedRow;
          String sSelectedRowKeyValue = pEvent.getParameter(sSelectedRowKeyName);

          ArrayMap returnMap = new ArrayMap(2);
          returnMap.put(sKey, sSelectedRow);
          returnMap.put(sSelectedRowKeyName, sSelectedRowKeyValue);        	

          return returnMap;
  } 

      protected static ArrayMap removeUnselectedRows(BajaContext pc,PageEvent pEvent,String keyPrefix)throws Throwable{
          ArrayMap arrMap = PageUtil.toArrayMap(pc,pEvent);
          String sKey = keyPrefix + ":selected";
          String sSelectedRow = pEvent.getParameter(sKey);
          String sSelectedRowKeyName = keyPrefix + ":key" + ":" + sSelectedRow;
          String sSelectedRowKeyValue = pEvent.getParameter(sSelectedRowKeyName);
          String sKeys = keyPrefix + ":key";
        Enumeration keyNames = arrMap.keys();
        while (keyNames.hasMoreElements())
        {
            String sKeyName = (String)keyNames.nextElement();
            if (sKeyName.indexOf(sKeys) > -1)
            {
                // Every parameter whose name contains "<prefix>:key" is dropped, for all rows. The
                // selected row's key is put back below, so the result keeps only that one.
                arrMap.remove(sKeyName); // remove the key altogether
                Logger.println("OAM:", "removed: "+sKeyName, 0);
            }
        }
        arrMap.put(sSelectedRowKeyName,sSelectedRowKeyValue);
        return arrMap;
  }


      protected static ArrayMap getSelectedRowKey(BajaContext pc,PageEvent pEvent,String keyPrefix, int rowNum){
        String keyName = keyPrefix + ":key" + ":" + rowNum;
        String keyValue = pEvent.getParameter(keyName);
          // the value holds the type, the delimiter and the key values
          int nDelimit = keyValue.indexOf("DELIM");
           // The parameter value must be "<type>DELIM<key values>" and is split at the first
           // DELIM, so "T1DELIMk=v" gives type "T1" and values "k=v". Without DELIM, indexOf
           // returns -1 and substring throws; a missing parameter throws NullPointerException at
           // indexOf.
           String sType = keyValue.substring(0,nDelimit);
          String sKeyValues = keyValue.substring(nDelimit+"DELIM".length());
          return JavaUtil.toArrayMap(sKeyValues,sType);
  }
  //returns the selected rows index list
  protected static ArrayList getSelectedRowsIndexs(BajaContext pc,PageEvent pEvent,String keyPrefix){
    return getParamNamesAs(pc,pEvent,keyPrefix + ":selected");
  }

  /**
   * Returns the selected rows index list as a com.sun.java.util.collections list.
   */
  protected static com.sun.java.util.collections.ArrayList getSelectedRowsIndexs118(BajaContext pc,PageEvent pEvent,String keyPrefix){
    return getParamNamesAs118(pc,pEvent,keyPrefix + ":selected");
  }


  protected static ArrayMap getSelectedRowKeys(BajaContext pc,PageEvent pEvent,String keyPrefix){
    String methodName = "getSelectedRowKeys";
    String loggingContext = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, pc);
      Logger.println(loggingContext,"In", 0);
      ArrayMap keys=null;
    ArrayList selRowsInd = getParamNamesAs(pc,pEvent,keyPrefix + ":selected");
      Logger.println(loggingContext,"pSrc:"+keyPrefix, 0);
      // The result maps each selected row index, as a string, to that row's decoded key map. It is
      // null when no row is selected.
      if(selRowsInd!=null && selRowsInd.size()>0){
        String key   =    null;
         int sz = selRowsInd.size();
        keys = new ArrayMap(sz);
        for(int i=0;i<sz; i++){
         key = (String)selRowsInd.get(i);
                    keys.put(key,getSelectedRowKey(pc,pEvent,keyPrefix,Integer.parseInt(key)));
          }
      }
      Logger.println(loggingContext,"Out", 0);
      return keys;
    }

  protected static ArrayList getParamNamesAs(BajaContext pc,PageEvent pEvent,String pNameAs){
    String methodName = "getParamNames";
    String loggingContext = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, pc);
      Logger.println(loggingContext,"In", 0);
      Logger.println(loggingContext,"pNameAs:"+pNameAs,0);
      ArrayList list = null;
    Enumeration names = pEvent.getParameterNames();
    String eleNm=null;

    // Names are matched by substring, not exactly, and the parameter values, not the names, are
    // collected. A null or empty pattern returns null rather than an empty list; no match gives an
    // empty list.
    if(!JavaUtil.isNullOrEmpty(pNameAs)){
      list = new ArrayList();
    while(names.hasMoreElements()){
        eleNm = (String)names.nextElement();
        if(eleNm.indexOf(pNameAs)>-1){
                Logger.println(loggingContext,"Parameter Name:"+eleNm,0);
                Logger.println(loggingContext,"Parameter Value:"+pEvent.getParameter(eleNm),0);
        list.add(pEvent.getParameter(eleNm));
          }
        }
      }
      Logger.println(loggingContext,"Out", 0);
      return list;
    }

      /**
       * Same as getParamNamesAs, returning a com.sun.java.util.collections list.
       */
      protected static com.sun.java.util.collections.ArrayList getParamNamesAs118(BajaContext pc,PageEvent pEvent,String pNameAs){
              String methodName = "getParamNames118";
              String loggingContext = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, pc);
                Logger.println(loggingContext,"In", 0);
                Logger.println(loggingContext,"pNameAs:"+pNameAs,0);
                com.sun.java.util.collections.ArrayList list = null;
              Enumeration names = pEvent.getParameterNames();
              String eleNm=null;

              // Same matching rules as getParamNamesAs: substring match, values collected, null
              // for a null or empty pattern.
              if(!JavaUtil.isNullOrEmpty(pNameAs)){
                list = new com.sun.java.util.collections.ArrayList();
              while(names.hasMoreElements()){
                  eleNm = (String)names.nextElement();
                  if(eleNm.indexOf(pNameAs)>-1){
                            Logger.println(loggingContext,"Parameter Name:"+eleNm,0);
                            Logger.println(loggingContext,"Parameter Value:"+pEvent.getParameter(eleNm),0);
                  list.add(pEvent.getParameter(eleNm));
                    }
                  }
                }
                Logger.println(loggingContext,"Out", 0);
                return list;
              }


}
