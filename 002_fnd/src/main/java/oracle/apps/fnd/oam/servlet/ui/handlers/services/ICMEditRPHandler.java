/*
 * Lets a user view and edit the sleep, pmon and queue-size values held by an IcmParameters object,
 * keeping one instance per session container under the key "IcmParameters.Object".
 * getIcmParameters loads it from the apps database on first use and caches it; getDOIcmParameters
 * and getHeader turn it and the page's "target" property into render data. doSubmit parses the
 * submitted sleep and pmon values and stores them on the cached object. It then either writes the
 * object to the database and moves to an information page, or returns the same page with field
 * errors.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.manager.icm.IcmParameters;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

public class ICMEditRPHandler extends OAMHandler

{
  public static final String RCS_ID ="$Header: ICMEditRPHandler.java 120.0 2005/05/07 10:01:14 appldev noship $";

  /**
   * These three names serve as request parameter names, as form-data keys in getDOIcmParameters
   * and as resource keys for the field labels used in error messages, so renaming one changes all
   * three uses.
   */
  public static final String ICM_PARAM_SLEEP= "SLEEP_SEC";
  public static final String ICM_PARAM_PMON = "PMON_SEC";
  public static final String ICM_PARAM_QSIZE= "QSIZE_SEC";
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.services.ICMEditRPHandler";

  /**
   * Runs when the edit form is submitted; the object it edits is the cached session instance, so
   * the submitted strings persist in the session even when validation fails and the form is shown
   * again.
   */
  public static EventResult doSubmit(BajaContext baja, Page page, PageEvent pageEvent)throws Throwable 
  {
    String errMethodName = "doSubmit";
    String logContext = oamLogCntx(clNm,errMethodName, baja);
    Logger.println(logContext,"In",0);

    String sleepSecondsString = null;
    String pmonSecondsString = null;

    IcmParameters icmParameter = null;
    int sleepSeconds = 0;
    int pmonSeconds = 0;

    //data validation flags
    boolean sleepFormatError = false;
    boolean pmonFormatError  = false;

    boolean sleepDataError   = false;
    boolean pmonDataError    = false;

    // Set when either value is not a plain integer; on its own it blocks the database update.
    boolean dataError        = false;

    UIEventResult eventResult = new UIEventResult(page);

    try
    {
      sleepSecondsString = pageEvent.getParameter(ICM_PARAM_SLEEP);
      pmonSecondsString  = pageEvent.getParameter(ICM_PARAM_PMON);
     
      // A non-integer value is flagged as a format error but kept truncated
      try
      {
        sleepSeconds = Integer.parseInt(sleepSecondsString);
      }
      catch(NumberFormatException e)
      {
        sleepFormatError =true;
        dataError        =true;
        // A decimal such as "7.9" is truncated to 7 and still stored, so the form keeps a usable
        // number. A value that is not numeric at all makes Float.parseFloat throw, and the outer
        // catch turns that into an error page.
        sleepSeconds = (int)Float.parseFloat(sleepSecondsString);
      };

      try
      {
        pmonSeconds = Integer.parseInt(pmonSecondsString);
      }
      catch(NumberFormatException e)
      {
        pmonFormatError =true;
        dataError        =true;
        pmonSeconds= (int)Float.parseFloat(pmonSecondsString);
      };
      

      // The raw strings are stored alongside the parsed ints so the form can redisplay exactly
      // what the user typed.
      icmParameter = getIcmParameters (baja,page);
      icmParameter.setSleepString(sleepSecondsString);
      icmParameter.setPmonString(pmonSecondsString);
      icmParameter.setSleep(sleepSeconds);
      icmParameter.setPmon(pmonSeconds);


      // The write happens only with no format error and both range checks passing; queue size is
      // not checked here but is reported in the error branch below.
      if((dataError == false )&& icmParameter.isValidPmon() && 
          icmParameter.isValidSleep())
      {
        return(updateICMParameters(baja,page,icmParameter));
      }
      else
      {
        // Errors are keyed by the localized field label, so each message is shown against its
        // field.
        MessageData     data         = new MessageData();

        String sleepKeyText = BajaUtil.getResourceBundleString(ICM_PARAM_SLEEP,
        	"oracle.apps.fnd.oam.resources.ServiceResourceBundle",
        	baja);

        String pmonKeyText = BajaUtil.getResourceBundleString(ICM_PARAM_PMON, 
        	"oracle.apps.fnd.oam.resources.ServiceResourceBundle",
        	baja);

        String qSizeKeyText = BajaUtil.getResourceBundleString(ICM_PARAM_QSIZE,
        	"oracle.apps.fnd.oam.resources.ServiceResourceBundle",
   	        baja);

         String errorMessage = null;
    
         if(sleepFormatError)
         {
           errorMessage = BajaUtil.getResourceBundleString("ICM_PARAM_SLEEP_FORMAT_ERROR",
                                                           "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                           baja);
           data.addError(sleepKeyText, errorMessage, null, null, errorMessage);
         }

         if(pmonFormatError)
         {
           errorMessage = BajaUtil.getResourceBundleString("ICM_PARAM_PMON_FORMAT_ERROR",
                                                           "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                           baja);
           data.addError(pmonKeyText, errorMessage, null, null, errorMessage);
         }

         if(sleepDataError)
         {
           errorMessage = BajaUtil.getResourceBundleString("ICM_PARAM_SLEEP_DATA_ERROR",
                                                           "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                           baja);
           data.addError(sleepKeyText, errorMessage, null, null, errorMessage);
         }
         if(pmonDataError)
         {
           errorMessage = BajaUtil.getResourceBundleString("ICM_PARAM_PMON_DATA_ERROR",
                                                           "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                           baja);
           data.addError(pmonKeyText, errorMessage, null, null, errorMessage);
         }


         // One shared message covers every failed validity check. A field can get both a format
         // error and this one, for example "-2.5", which truncates to -2.
         String message = BajaUtil.getResourceBundleString("NEGATIVE_VALUE_INVALID",
                   	     "oracle.apps.fnd.oam.resources.OAMResourceBundle", 
                    	 baja);

        if(!icmParameter.isValidSleep())
        {
          data.addError(sleepKeyText, message, null, null, message);
        }
        if(!icmParameter.isValidPmon())
        {
          data.addError(pmonKeyText , message, null, null, message);
        }
        if(!icmParameter.isValidQSize())
        {
          data.addError(qSizeKeyText, message, null, null, message);
        }
        // The page is re-rendered with the collected messages and nothing is written to the
        // database.
        eventResult.setDataProvider(data.toDataProvider());
      }
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      return(createErrorPage(baja,e.getMessage()));
    }

   
   Logger.println(logContext,"Out",0);
   return(eventResult);
  };
  /**
   * Writes the edited object with a fresh connection for the page's target and commits. The
   * connection is handed back on both the success and the failure path, and the exception is
   * rethrown so doSubmit's catch builds the error page.
   */
  private static EventResult updateICMParameters(BajaContext baja, Page page,
                   IcmParameters icmParameters)throws Throwable
  {
    String errMethodName = "updateICMParameters";
    String logContext = oamLogCntx(clNm,errMethodName,baja);

    Connection appsConn = OAMHandler.getAppsDatabaseConnection(baja,page.getProperty("target"));
    try
    {
      // Write the new values to the database and commit.
      icmParameters.upDateInDataBase(appsConn);
      // The update is not visible to other sessions until this commit.
      appsConn.commit();
    }
    catch(Exception e)
    {
      returnAppsDatabaseConnection(baja, appsConn);
      Logger.println(logContext,"OutError",0);
      throw e;
    }
    returnAppsDatabaseConnection(baja, appsConn);
    return(goToInformationPage(baja,page));
  };

  
  /**
   * Builds a confirmation page whose button raises the "gotToPreviousPage" event through the
   * supplied event map.
   */
  private static EventResult goToInformationPage(BajaContext context,
         Page page)throws Exception
  {
  	  String successMessage = null;  
      String successMessageKey = "SUCCESS_ACT_ICM_PARAM";  

      ArrayMap eventMap = new ArrayMap();
      eventMap.put("event", "gotToPreviousPage");

      successMessage  = BajaUtil.getResourceBundleString(successMessageKey,  
                                        "oracle.apps.fnd.oam.resources.ServiceResourceBundle", 
                                        context);
  	 
      return(createInformationPage(context,page,successMessage,eventMap));
  };

  /**
   * Supplies the edit form's initial values, nested under "formData". It uses the stored strings
   * rather than the ints, so values the user typed, even rejected ones, reappear after a failed
   * submit.
   */
  public static DataObject getDOIcmParameters( RenderingContext rc,
                                                  String node,
                                                  String viewAttr)
                                                  throws Exception 
  {
      String errMethodName = "getDOIcmParameters";
      String logContext = oamLogCntx(clNm, errMethodName,rc);
      Logger.println(logContext,"In",0);

      IcmParameters icmParameter= null;
      BajaContext     baja    = BajaRenderingContext.getBajaContext(rc);
	  Page page = BajaRenderingContext.getPage(rc);
      int  sleepTime = 0;
      int  pmonTime = 0;
      int  qSize = 0;


      icmParameter = getIcmParameters(baja,page);

      sleepTime = icmParameter.getSleep();
      pmonTime  = icmParameter.getPmon();
      qSize = icmParameter.getQSize();


      DictionaryData formData         = new DictionaryData();

      formData.put(ICM_PARAM_SLEEP,icmParameter.getSleepString());
      formData.put(ICM_PARAM_PMON ,icmParameter.getPmonString());
      formData.put(ICM_PARAM_QSIZE,icmParameter.getQueueSizeString());


      DictionaryData results         = new DictionaryData();
      results.put("formData",formData);

      Logger.println(logContext,"Out",0);
      return(DataObject)(results);
  }
          
  /**
   * Builds the page title by substituting the page's "target" property into the localized
   * pattern's {0}; a pattern "Edit {0}" with target "PROD" gives "Edit PROD".
   */
  public static DataObject getHeader( RenderingContext rc,
                                                  String node,
                                                  String viewAttr)
                                                  throws Exception 
  {
      BajaContext baja = BajaRenderingContext.getBajaContext(rc);
	  Page page = BajaRenderingContext.getPage(rc);
	  String target = page.getProperty("target");
      String header = null;
	  
	  String headerKey = "EDIT_ICM_PARAM_HEAEDER"; 
	  
	  header = BajaUtil.getResourceBundleString(headerKey, 
                                                "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                baja);
	  Object[] args = { target};

      header = MessageFormat.format(header,args);
      DictionaryData results = new DictionaryData();
	  results.put("HEADER",header);
      return(DataObject)(results);
  }
  /**
   * Returns the session's cached parameter object and queries the database only when the container
   * has none. Later calls, including doSubmit's, therefore share and mutate one instance until the
   * container entry is removed.
   */
  private static IcmParameters getIcmParameters( BajaContext baja,
                                         Page page)
                                         throws Exception
  {
    Connection appsConn = null;
    IcmParameters icmParameter= null;

    // The parameters are cached in the session container after the first load
    Hashtable container = OAMHandler.getContainer(baja);
    String key = "IcmParameters.Object";
    icmParameter = (IcmParameters)container.get(key);
    if(icmParameter == null)
    {
       appsConn = OAMHandler.getAppsDatabaseConnection(baja,
                                                       page.getProperty
                                                       ("target"));
       
       icmParameter = new IcmParameters();
       
       icmParameter.retrive(appsConn);
       // The connection is returned before caching, so it is never held across requests.
       returnAppsDatabaseConnection(baja, appsConn);
       container.put(key, icmParameter);
     }
      return(icmParameter);
   }
}
