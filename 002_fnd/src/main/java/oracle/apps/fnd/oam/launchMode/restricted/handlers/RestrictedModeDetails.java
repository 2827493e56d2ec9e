/*
 * Backs the restricted-mode downtime pages. It holds one downtime schedule object, fills it from a
 * loaded database record or from submitted page parameters, and checks the submitted dates and
 * message choices, recording failures in public error flags. It also renders the schedule back
 * into dictionary data objects for the edit, details and complete pages. A create or edit flow
 * calls setValues, directly or through setRestrictedModeValues, lets the page read the DISPLAY
 * flags, then calls addToDatabase or updateDatabase; view and complete flows first call
 * getRestrictedModeValues to load the record. Dates go from the user's timezone to the server's on
 * input and back on output, and every method shares the schedule object and flags while the debug
 * switch is static.
 */
package oracle.apps.fnd.oam.launchMode.restricted.handlers;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.MissingResourceException;

import oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehdule;
import oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehduleList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.RestrictModeCommonHandler;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMDateTimeInfo;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class RestrictedModeDetails extends OAMHandler 
{
 public static final String RCS_ID="$Header: RestrictedModeDetails.java 120.3 2009/12/11 21:41:09 jdoe ship $";      
 /**
  * Static, so one setDebug call changes the switch for every instance; out prints only while it is
  * true.
  */
 private static boolean debugStatus = true;
 /**
  * The schedule that every method reads and writes. It starts as an empty object so the create
  * path in setValues can fill it, and getRestrictedModeValues replaces it with a record loaded
  * from the database.
  */
 private RestrictModeScehdule m_RestrictedModeBobj = new RestrictModeScehdule();
 /**
  * Held per instance, and set and read through instance methods.
  */
 private String mRestrModeId = null;

 /**
  * Flags read by the page after setValues or doComplete. DISPLAY_ERROR is set whenever any
  * setValues check fails, and each specific flag names the field that failed.
  */
 public boolean DISPLAY_ERROR = false;  
 public boolean DISPLAY_START_DATE_CURR_ERROR = false;
 public boolean DISPLAY_EXP_END_DATE_CURR_ERROR = false;
 public boolean DISPLAY_START_DATE_ERROR = false;
 public boolean DISPLAY_WARNING_DATE_ERROR = false; 
 public boolean DISPLAY_EXP_END_DATE_ERROR = false; 
 public boolean DISPLAY_ACTUAL_END_DATE_ERROR = false; 
 public boolean DISPLAY_ACTUAL_END_DATE_ERROR_START = false; 
 public boolean DISPLAY_ACTUAL_END_DATE_ERROR_ALL = false; 
 /**
  * Unlike the date flags, the two message-name flags are not reset at the start of setValues; they
  * are cleared only when a message name is actually looked up.
  */
 public boolean DISPLAY_WARNING_MESSAGE_NAME_ERROR = false;
 public boolean DISPLAY_DOWNTIME_MESSAGE_NAME_ERROR = false;
 /**
  * Set by setRestrictedModeNotes when the notes parameter is empty.
  */
 public boolean NOTES_ERROR = false;

 /**
  * Bundle holding the page headers and status texts formatted in this class.
  */
 private static final String RB_RM = "oracle.apps.fnd.oam.launchMode.restricted.resources.RestrictedModeResourceBundle";
 public static final String KEY = "RMmthdDetails";
 /**
  * Message names stored in the schedule when the default message is chosen;
  * getRestrictedModeObject compares against them to select the default radio option.
  */
 private static final String MSG_OAM_RM_DEFAULT_DOWNTIME = "OAM_RM_DEFAULT_DOWNTIME";
 private static final String MSG_OAM_RM_DEFAULT_WARNING = "OAM_RM_DEFAULT_WARNING";

 /**
  * Runs setValues; a failure is logged here as well as inside setValues before being passed on.
  */
 public void setRestrictedModeValues(BajaContext bajaContext, Page page, PageEvent pageEvent, Connection connection) throws Throwable
 {
  try
  {   
    setValues(bajaContext,page, pageEvent, connection);    
  }
  catch(Exception e)
  {
    Logger.println(e, 0);
    throw e;
  }
 }//setRestrictedModeValues

 //@START validate PageEvent DoComplete
 public void doComplete(BajaContext bajaContext, Page page, PageEvent pageEvent, Connection connection) throws Throwable
 {
   // Checks the actual end date entered on the complete page and stores it. After conversion to
   // server time, a value later than the database's current time sets
   // DISPLAY_ACTUAL_END_DATE_ERROR, one earlier than the schedule start sets
   // DISPLAY_ACTUAL_END_DATE_ERROR_START, and either also sets the _ALL flag. The date is stored
   // even when a flag is set.
   Date l_actual_end_date=null;
   Date sysdate_dt = null;
   Date m_sch_start_date = null;
   // Reset first so flags from an earlier submission on this handler do not carry over.
   DISPLAY_ACTUAL_END_DATE_ERROR = false;
   DISPLAY_ACTUAL_END_DATE_ERROR_START = false;
   DISPLAY_ACTUAL_END_DATE_ERROR_ALL = false;
   try
   {
    setDebug(true);  
    String dateFormat_str = OAMHandler.getDatePattern(bajaContext,page);  
    m_sch_start_date = m_RestrictedModeBobj.get_start_date();    
    // The current time comes from the database, so every comparison uses the database clock rather
    // than the web server's.
    sysdate_dt = CpDbQuery.getSysdate(connection); 
    // These are the act_ fields that getDataObjectForComplete fills. getDate returns null if the
    // date is absent or any part fails to parse, and then nothing is checked or stored.
    l_actual_end_date = getDate(pageEvent,dateFormat_str,"act_date", "act_hours", "act_min",bajaContext); 
    if(l_actual_end_date!= null)
    {
         l_actual_end_date = OAMHandler.convertUserToServerTimezone(bajaContext,l_actual_end_date) ;           
         if(l_actual_end_date.after(sysdate_dt))
         {
            DISPLAY_ACTUAL_END_DATE_ERROR = true;
            DISPLAY_ACTUAL_END_DATE_ERROR_ALL = true;
         }
         else
         if(l_actual_end_date.before(m_sch_start_date))
         {
            DISPLAY_ACTUAL_END_DATE_ERROR_START = true;
            DISPLAY_ACTUAL_END_DATE_ERROR_ALL = true;        
         }           
         m_RestrictedModeBobj.set_actual_end_date(l_actual_end_date);   
    }      
   }
   catch(Exception e)
   {
     Logger.println(e, 0);
     throw e; 
   }
 }//doComplete    
 //@END validate PageEvent DoComplete


 //@START getRestrictedModeValues

 public void getRestrictedModeValues(Connection connection, String restrMode, boolean isRequiredNotes)
                  throws SQLException, IOException 
 {
  // A null or empty id leaves the current schedule object in place; otherwise the id must parse as
  // an int, or Integer.parseInt throws NumberFormatException.
  if(!JavaUtil.isNullOrEmpty(restrMode))
  {
  //Retrieve the downtime record  
   int restrictedMode = Integer.parseInt(restrMode);
   // Replaces the whole object, so any values setValues put on this instance earlier are dropped.
   m_RestrictedModeBobj = RestrictModeScehduleList.retrieveObject(connection, restrictedMode); 
   // Notes are loaded only when the caller asks for them.
   if(isRequiredNotes)
      m_RestrictedModeBobj.retrieve_notes(connection);
  } 
 } //getRestrictedModeValues

 //@END getRestrictedModeValues

 //@START getRestrictModeScehdule
 public RestrictModeScehdule getRestrictModeScehdule()
 {
  return m_RestrictedModeBobj;
 }//getRestrictModeScehdule
 //@END getRestrictModeScehdule

 //@START setValues
 public void setValues(BajaContext bajaContext, Page page, PageEvent pageEvent, Connection connection) throws Throwable
 {
  // Copies the submitted form into the schedule and runs the date and message checks, recording
  // failures in the DISPLAY flags instead of throwing. Outside restricted mode every field is
  // taken from the page; inside it only the expected end date can change, and it is checked
  // against the stored start date.
  Date sysdate_dt = null;
  DISPLAY_ERROR = false;
  DISPLAY_START_DATE_ERROR = false;
  DISPLAY_WARNING_DATE_ERROR = false;
  DISPLAY_EXP_END_DATE_ERROR = false;
  DISPLAY_START_DATE_CURR_ERROR = false;
  DISPLAY_EXP_END_DATE_CURR_ERROR = false;


  Date actual_end_date_date = null;
  Date in_start_date = null;
  try
  {
  // Turns on out for every instance, since debugStatus is static.
  setDebug(true); 
  String dateFormat_str = OAMHandler.getDatePattern(bajaContext,page);
  boolean modeCheck = RestrictModeScehduleHandler.isInRestrictedMode(bajaContext,page);
  sysdate_dt = CpDbQuery.getSysdate(connection); 

  if (!modeCheck)
  {
   String v_name = pageEvent.getParameter("downtime_name");
   m_RestrictedModeBobj.set_downtime_name(v_name);
   String v_url=pageEvent.getParameter("downtime_url");
   m_RestrictedModeBobj.set_status_url(v_url); 
   String targetName = PageUtil.getDecodedPageProperty(bajaContext,page,"target");

   // The same apps user id fills created_by, last_updated_by and last_update_login.
   int u =  getAppsUserID(bajaContext, targetName);
 
   m_RestrictedModeBobj.set_created_by(u);
   m_RestrictedModeBobj.set_last_updated_by(u);
   m_RestrictedModeBobj.set_last_update_login(u) ;   
   Date warn_start_date = getDate(pageEvent, dateFormat_str,"warning_st_date","warning_st_hours","warning_st_min",bajaContext);
   // The warning start is converted to server time before it is compared with the database's
   // current time.
   in_start_date = OAMHandler.convertUserToServerTimezone(bajaContext,warn_start_date) ;   

   // A warning start in the past is flagged but still stored.
   if (in_start_date.before(sysdate_dt ))
   {
    DISPLAY_WARNING_DATE_ERROR = true;
    DISPLAY_ERROR = true;
   }
   m_RestrictedModeBobj.set_warning_start_date(in_start_date);
   in_start_date = getDate(pageEvent, dateFormat_str,"st_date","st_hours","st_min",bajaContext);
   // actual_end_date_date holds the converted schedule start in this block and the converted
   // expected end date in the next.
   actual_end_date_date = (in_start_date);
   actual_end_date_date = OAMHandler.convertUserToServerTimezone(bajaContext,actual_end_date_date) ;
   // ordering checks use the dates as entered, before timezone conversion
   if(!in_start_date.after(warn_start_date)) 
   {
     DISPLAY_START_DATE_ERROR = true;
     DISPLAY_ERROR = true;
   }
   if(actual_end_date_date.before(sysdate_dt )) 
   {
     DISPLAY_START_DATE_CURR_ERROR = true;
     DISPLAY_ERROR = true;
   }        
   m_RestrictedModeBobj.set_start_date(actual_end_date_date);
   // Keeps the entered, unconverted start so the expected end can be compared with it in the same
   // unconverted form.
   Date entered_start_date = in_start_date;
   in_start_date = getDate(pageEvent, dateFormat_str,"exp_end_date","exp_end_hours","exp_end_min",bajaContext);
   actual_end_date_date = (in_start_date);
   actual_end_date_date = OAMHandler.convertUserToServerTimezone(bajaContext,actual_end_date_date);
   // The test is strict: with a start of 10:00, an expected end of 10:00 on the same day is
   // flagged, while 10:01 passes.
   if(!in_start_date.after(entered_start_date)) 
   {
     DISPLAY_EXP_END_DATE_ERROR = true;
     DISPLAY_ERROR = true;
   }
   if(actual_end_date_date.before(sysdate_dt)) 
   {
     DISPLAY_EXP_END_DATE_CURR_ERROR = true;
     DISPLAY_ERROR = true;
   }     
   m_RestrictedModeBobj.set_expected_end_date(actual_end_date_date);     
   String v_cont = pageEvent.getParameter("contact");
   m_RestrictedModeBobj.set_contact_info(v_cont);
   // New schedules are stored with status S, which getStatusString shows as scheduled.
   m_RestrictedModeBobj.set_status("S");
   // Chooses the warning message. MSG_DEF stores the default message name with empty text. Any
   // other type uses the default if both the name and plain text are empty. It uses the name when
   // the type is MSG_ID with a name given, or when the plain text is empty. Otherwise it stores
   // the plain text and clears the name.
   String msg_type = pageEvent.getParameter("warning_msg_type");
   String msg_name = null;
   if(!JavaUtil.isNullOrEmpty(msg_type)) 
   {
     if (msg_type.equals("MSG_DEF"))
     {
       m_RestrictedModeBobj.set_warning_msg_name(MSG_OAM_RM_DEFAULT_WARNING); 
       m_RestrictedModeBobj.set_warning_msg(""); 
     }else
     {
       msg_name = pageEvent.getParameter("warning_msg_name");
       if (JavaUtil.isNullOrEmpty(msg_name) && JavaUtil.isNullOrEmpty(pageEvent.getParameter("warning_plain_msg")))
       {
          m_RestrictedModeBobj.set_warning_msg_name(MSG_OAM_RM_DEFAULT_WARNING);
          m_RestrictedModeBobj.set_warning_msg(""); 
          
       } else 
       if ((msg_type.equals("MSG_ID") && !JavaUtil.isNullOrEmpty(msg_name = pageEvent.getParameter("warning_msg_name"))) || JavaUtil.isNullOrEmpty(pageEvent.getParameter("warning_plain_msg")))
       {
           // Example: type MSG_TEXT with name XX and empty plain text still reaches this branch
           // because the plain text is empty; with plain text hello it would take the text branch
           // instead.
           msg_name = pageEvent.getParameter("warning_msg_name");           
           // Looked up through a separate apps connection; a result equal to the name itself is
           // treated as an unknown message name and flagged.
           String message = CpUtil.getFndMessage(this.getAppsDatabaseConnection(bajaContext), msg_name, null);

           if (message.equals(msg_name)) 
           {
            DISPLAY_WARNING_MESSAGE_NAME_ERROR = true;
            DISPLAY_ERROR = true;
           } else 
           {
            DISPLAY_WARNING_MESSAGE_NAME_ERROR = false;
           } 
           // The name is stored even when flagged, and the plain text is cleared so only one
           // source is kept.
           m_RestrictedModeBobj.set_warning_msg_name(msg_name);
           m_RestrictedModeBobj.set_warning_msg("");                

       } else
       {
         msg_name = pageEvent.getParameter("warning_plain_msg");
         m_RestrictedModeBobj.set_warning_msg(msg_name);
         m_RestrictedModeBobj.set_warning_msg_name("");         
       }
     }
   } else 
   if (JavaUtil.isNullOrEmpty(msg_name = pageEvent.getParameter("warning_msg_name")) && !JavaUtil.isNullOrEmpty(pageEvent.getParameter("warning_plain_msg")))
   {
         // With no type submitted, only a plain text given without a name changes the object; any
         // other combination leaves the earlier warning message values as they were.
         msg_name = pageEvent.getParameter("warning_plain_msg");
         m_RestrictedModeBobj.set_warning_msg(msg_name);
         m_RestrictedModeBobj.set_warning_msg_name("");
   }          

   // The downtime message follows the same rules, using the dt_ parameters and the default
   // downtime message name.
   msg_type = pageEvent.getParameter("dt_msg_type");
   if(!JavaUtil.isNullOrEmpty(msg_type)) 
   {
     if (msg_type.equals("MSG_DEF"))
     {
       m_RestrictedModeBobj.set_downtime_msg_name(MSG_OAM_RM_DEFAULT_DOWNTIME);
       m_RestrictedModeBobj.set_downtime_msg(""); 
     }else
     {
       msg_name = pageEvent.getParameter("dt_msg_name");
       if (JavaUtil.isNullOrEmpty(msg_name) && JavaUtil.isNullOrEmpty(pageEvent.getParameter("dt_plain_msg")))
       {
          m_RestrictedModeBobj.set_downtime_msg_name(MSG_OAM_RM_DEFAULT_DOWNTIME);
          m_RestrictedModeBobj.set_downtime_msg("");  

       } else
       if ((msg_type.equals("MSG_ID") && !JavaUtil.isNullOrEmpty(msg_name = pageEvent.getParameter("dt_msg_name"))) || JavaUtil.isNullOrEmpty(pageEvent.getParameter("dt_plain_msg")))
       {
           msg_name = pageEvent.getParameter("dt_msg_name");

           String message = CpUtil.getFndMessage(this.getAppsDatabaseConnection(bajaContext), msg_name, null);
           if (message.equals(msg_name)) 
           {
            DISPLAY_DOWNTIME_MESSAGE_NAME_ERROR = true;
            DISPLAY_ERROR = true;
           } else 
           {
            DISPLAY_DOWNTIME_MESSAGE_NAME_ERROR = false;
           }           
           m_RestrictedModeBobj.set_downtime_msg_name(msg_name);  
           m_RestrictedModeBobj.set_downtime_msg("");        
       } else
       {
           msg_name = pageEvent.getParameter("dt_plain_msg");
           m_RestrictedModeBobj.set_downtime_msg(msg_name);  
           m_RestrictedModeBobj.set_downtime_msg_name("");                 
       }
     }
   } else 
   if (JavaUtil.isNullOrEmpty(msg_name = pageEvent.getParameter("dt_msg_name")) && !JavaUtil.isNullOrEmpty(pageEvent.getParameter("dt_plain_msg")))
   {
         msg_name = pageEvent.getParameter("dt_plain_msg");
         m_RestrictedModeBobj.set_downtime_msg(msg_name);
         m_RestrictedModeBobj.set_downtime_msg_name("");
   } 
  } else //Edit downtime
  {
    // Restricted-mode branch. Only the expected end date is read, and it is compared in server
    // time with the start date already held in the object.
    in_start_date = getDate(pageEvent, dateFormat_str,"exp_end_date","exp_end_hours","exp_end_min",bajaContext);
    Date actual_end_date = OAMHandler.convertUserToServerTimezone(bajaContext, in_start_date);
    // Same strict rule as on creation, so an end equal to the start is flagged; here both values
    // are in server time.
    if(!actual_end_date.after(m_RestrictedModeBobj.get_start_date())) 
    {
      DISPLAY_EXP_END_DATE_ERROR = true;
      DISPLAY_ERROR = true;
    }
    if(actual_end_date.before(sysdate_dt)) 
    {
      DISPLAY_EXP_END_DATE_CURR_ERROR = true;
      DISPLAY_ERROR = true;
    }        
    m_RestrictedModeBobj.set_expected_end_date(actual_end_date);
  } 
 }   
 catch(Exception e)
 {
   // Exceptions are logged and passed on, so a schedule that failed validation partway through
   // is not saved and the caller shows the error. A missing date parameter makes getDate return
   // null and ends validation at its first comparison.
   Logger.println(e, 0);
   throw e;
 }
 }//setValues
 //@END setValues

 //@START setRestrictedModeNotes
 public void setRestrictedModeNotes(BajaContext bajaContext, Page page, PageEvent pageEvent, Connection connection)
                  throws Exception 
 {
   // Reset first so the flag from an earlier empty submission does not persist.
   NOTES_ERROR = false;
  try
  {
    setDebug(true);  
    String notes =  pageEvent.getParameter("notes"); 
    // Missing or empty notes set the flag and write nothing.
    if (JavaUtil.isNullOrEmpty(notes))
    {
     NOTES_ERROR = true; 
    }
    else
    {

      String targetName = PageUtil.getDecodedPageProperty(bajaContext,page,"target");
      // The apps user id is resolved through RestrictModeCommonHandler with the page, unlike in
      // setValues.
      int v_user = RestrictModeCommonHandler.getAppsUserID( bajaContext, page, targetName);   
      m_RestrictedModeBobj.set_last_updated_by(v_user);
      m_RestrictedModeBobj.set_last_update_login(v_user);  
      CpConnectInfo connDtlsCCB = getCpConnectInfo(bajaContext, targetName);
      // The note is recorded under the apps user name taken from the target's connection details.
      m_RestrictedModeBobj.addNotes(connection,notes,connDtlsCCB.applUsrName);
      // Commits the passed connection at once, which also commits any other work pending on it.
      connection.commit();
    }  
  } //try
  catch(Exception e)
  {
    Logger.println(e, 0);
    throw e;
  }
 }//setRestrictedModeNotes

 //@END setRestrictedModeNotes

 //@START getScheduleStartDate
 public Date getScheduleStartDate()
 {
  return m_RestrictedModeBobj.get_start_date();
 }

 //@START getScheduleWarningStartDate
 public Date getScheduleWarningStartDate()
 {
  return m_RestrictedModeBobj.get_warning_start_date();
 }

 public String getScheduleActualEndDate()
 {
  // Gives the Date.toString form of the stored server-time value, without conversion to the user's
  // timezone.
  return m_RestrictedModeBobj.get_actual_end_date().toString();
 }

 /**
  * These persistence calls delegate to the schedule object without reading the DISPLAY flags, so
  * it is up to callers to check them first.
  */
 public void updateDatabase(Connection connection) throws Exception
 {
  m_RestrictedModeBobj.updateDatabase(connection);
 }   
 
 public boolean addToDatabase(Connection connection) throws Exception
 {
  return m_RestrictedModeBobj.addToDatabase(connection);
 }

 public void completeDowntime(Connection connection) throws Exception
 {
  m_RestrictedModeBobj.completeDowntime(connection);
 }

 /**
  * Returns the message name or the plain text chosen by the type parameter, using the same
  * name-or-text rule as setValues but without the default case or lookup. With no type, the name
  * wins when present, otherwise the text. A MissingResourceException yields an empty string, and a
  * NullPointerException is logged and whatever msg_name holds is returned.
  */
 private String getMessage(PageEvent pageEvent, String typeName, String msgName, String msgText)
 {
  String msg_type = pageEvent.getParameter(typeName);
  String msg_name = null;
   try {
  if(!JavaUtil.isNullOrEmpty(msg_type)) 
  {
    if ((msg_type.equals("MSG_ID") && !JavaUtil.isNullOrEmpty(msg_name = pageEvent.getParameter(msgName))) || JavaUtil.isNullOrEmpty(pageEvent.getParameter(msgText)))
    {
        msg_name = pageEvent.getParameter(msgName);                 
    } else
    {
        msg_name = pageEvent.getParameter(msgText);      
    }
  } else 
  {
    if (JavaUtil.isNullOrEmpty(msg_name = pageEvent.getParameter(msgName)))         
         msg_name = pageEvent.getParameter(msgText);        
  }            
   }
   catch (MissingResourceException missingResourceExec){
      return "";
   } 
   catch (NullPointerException deb) {
      Logger.println(deb, 0);  
   }
  return msg_name;
 }  

 private Date getDate( PageEvent event, String dateFormatStr, String p_st_date, String hours, String min, BajaContext bajaContext)
 {
  // Builds a Date from three parameters: a date string parsed with the user's date formatter, plus
  // hours and minutes in milliseconds. Example: hours 14 and minutes 30 add 50,400,000 and
  // 1,800,000 ms to the parsed date's time. A missing date parameter gives null. A failure in any
  // part is logged and also gives null, because the result is assigned only after every part
  // succeeds. The result is in the user's timezone, and callers convert it.
  String startDateString = event.getParameter(p_st_date);
  String startHoursString = event.getParameter(hours);
  String startMinString = event.getParameter(min);  
  Date actual_end_date=null;
  try{         
    if(startDateString != null) 
    {
     Date d1 = OAMHandler.getDateFormatter(bajaContext).parse(startDateString);
     long lDate = d1.getTime();
     String uDate = startHoursString;
     int iDatehour =Integer.parseInt(uDate);
     int d2 = (iDatehour*60*60)*1000; 
     uDate = startMinString;
     iDatehour =Integer.parseInt(uDate);
     int d3 = (iDatehour*60)*1000; 
     actual_end_date = new Date(lDate + d2 + d3);
    }  
  }  
  catch(Exception ex)
  {
    Logger.println(ex, 0);
  }
  return (actual_end_date);
 }

 public static void setDebug(boolean debug)
 {
   debugStatus = debug;
 }

 public static void out(String str)
 {
  if(debugStatus)
   Logger.systemOutPrintln("[Web Server Output] : " + str);
 }

 public DataObject getRestrictedModeObject(RenderingContext context, String id, String name, Connection connection)throws Exception
 {
  // Builds the create or edit page data from the current schedule object. Once inside the try, the
  // result ends with node okNode, or with errNode and errMsg if anything fails, because the
  // finally block returns the data object and so discards the exception.
  String cntx  =  oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getRestrictedModeObject", context);
  Logger.println(cntx ,"In", 0);
  BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);   
  ArrayMap m = new ArrayMap(7);
  String targetName = null;
  int errorFlag = 0;
  
  try{              
   Page page = BajaRenderingContext.getPage(context);      
   boolean hasPPRestrModeID = RestrModeHandler.hasPPRestrModeID(bajaContext,page);
   boolean boolInRestrMode = RestrictModeCommonHandler.isInRestrictedMode(bajaContext,page);
   setDebug(true);       

   // The title key depends on whether a restricted-mode id page property is present:
   // EDIT_PAGE_TITLE with one, CREATE_EDIT_PAGE_TITLE without. The target name fills {0}.
   String msg_header_key  = (hasPPRestrModeID)? "EDIT_PAGE_TITLE" : "CREATE_EDIT_PAGE_TITLE";
   targetName = PageUtil.getDecodedPageProperty(bajaContext,page,"target");
   Object [] messageArgs = new Object[]{targetName}; 
   MessageFormat mfm = new MessageFormat(BajaUtil.getResourceBundleString(msg_header_key,RB_RM,bajaContext));
   m.put("pageHeader", mfm.format(messageArgs));

   String v_url =  m_RestrictedModeBobj.get_status_url();     
   Date start_date = m_RestrictedModeBobj.get_start_date();
   Date warn_start_date = m_RestrictedModeBobj.get_warning_start_date();
   Date exp_end_date = m_RestrictedModeBobj.get_expected_end_date();

   // Each date is converted back to the user's timezone and split into the same date, hour and
   // minute keys that getDate reads, so a redisplayed form submits them unchanged. Null dates, as
   // on a new schedule, leave their keys out.
   if( start_date != null  )
   {            
    OAMDateTimeInfo oamdt = convertServerToUserTimezoneAsOAMDateTimeInfo(bajaContext, start_date);     
    m.put("st_date" , oamdt.getDateString());
    m.put("st_hours" , oamdt.getHrAsHH());
    m.put("st_min" , oamdt.getMin());
   }
   if( warn_start_date != null  )
   {            
    OAMDateTimeInfo oamdt = convertServerToUserTimezoneAsOAMDateTimeInfo(bajaContext, warn_start_date);     
    m.put("warning_st_date" , oamdt.getDateString());
    m.put("warning_st_hours" , oamdt.getHrAsHH());
    m.put("warning_st_min" , oamdt.getMin());
   }   
   if( exp_end_date != null )
   {
    OAMDateTimeInfo oamdt = convertServerToUserTimezoneAsOAMDateTimeInfo(bajaContext, exp_end_date);     
    m.put("exp_end_date" , oamdt.getDateString() );
    m.put("exp_end_hours" , oamdt.getHrAsHH());
    m.put("exp_end_min" , oamdt.getMin());
   }

   m.put("downtime_name" , m_RestrictedModeBobj.get_downtime_name() );  
   // Contact, messages and URL are supplied only outside restricted mode, matching
   // getRenderedItems, which hides those fields inside it.
   if(!boolInRestrMode)
   {
    m.put("contact" , m_RestrictedModeBobj.get_contact_info());
    String v_warning_msg = m_RestrictedModeBobj.get_warning_msg();
    String v_downt_msg = m_RestrictedModeBobj.get_downtime_msg();
    String v_dt_msg_name = m_RestrictedModeBobj.get_downtime_msg_name();
    String v_wn_msg_name = m_RestrictedModeBobj.get_warning_msg_name();

    // The texts of both default messages are looked up to display beside the default option.
    m.put("wn_msg_default" , CpUtil.getFndMessage(connection, MSG_OAM_RM_DEFAULT_WARNING, null));        
    m.put("dt_msg_def" , CpUtil.getFndMessage(connection, MSG_OAM_RM_DEFAULT_DOWNTIME, null ));    
    m.put("dt_msg_name" , v_dt_msg_name );
    m.put("wn_msg_name" , v_wn_msg_name );           
    m.put("warning_msg" , v_warning_msg);
    m.put("dt_msg" , v_downt_msg);

    String warnRadValue=null;
    String downtimeRadValue=null;

    // Picks the radio value. MSG_DEF applies when both text and name are empty or the name is the
    // default message name, and the name field is then blanked so the default name is not shown.
    // MSG_ID applies when only a name is set, and MSG_TEXT otherwise. Example: empty text with
    // name XX gives MSG_ID.
    if((JavaUtil.isNullOrEmpty(v_warning_msg) && JavaUtil.isNullOrEmpty(v_wn_msg_name)) || JavaUtil.areEqual(v_wn_msg_name,MSG_OAM_RM_DEFAULT_WARNING))
    {
     warnRadValue = "MSG_DEF";
     m.put("wn_msg_name", "");
    }   
    else 
    if(JavaUtil.isNullOrEmpty(v_warning_msg)) 
         warnRadValue = "MSG_ID";   
    else
         warnRadValue = "MSG_TEXT";

    m.put("lWarnRadValue" , warnRadValue);
    
    // Same rule for the downtime message.
    if((JavaUtil.isNullOrEmpty(v_downt_msg) && JavaUtil.isNullOrEmpty(v_dt_msg_name)) || JavaUtil.areEqual(v_dt_msg_name,MSG_OAM_RM_DEFAULT_DOWNTIME))
    {
     downtimeRadValue = "MSG_DEF" ;
     m.put("dt_msg_name", "");
    }   
    else
    if(JavaUtil.isNullOrEmpty(v_downt_msg)) 
         downtimeRadValue = "MSG_ID";
    else
         downtimeRadValue = "MSG_TEXT";
    m.put("lDtRadValue", downtimeRadValue);
    m.put("url" , v_url);
   } 
   Logger.println(cntx ,"Out", 0);    
  }
  catch(Exception e)
  {
    Logger.println(e, 0);
    m.put("node","errNode");
    m.put("errMsg",e.toString());
    errorFlag = 1;
  }    
  finally
  {
    // errorFlag tells the success path from the catch path, since finally runs in both.
    if(errorFlag == 0)
      m.put("node","okNode");
    return new DictionaryData(m);   
  }
 }//getRestrictedModeObject

 public DataObject toDataObjectForDisplay(RenderingContext context, String id, String name, Connection connection, boolean isRequiredNotes) 
 {
  // Builds the read-only details page data. Dates are converted to the user's timezone as single
  // strings, not split into fields, and errors are reported through node and errMsg as in
  // getRestrictedModeObject.
  String  cntx  =  oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getRestrictedModeObject", context);
  Logger.println(cntx ,"In", 0);   
  BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);   
  ArrayMap m = new ArrayMap(7);
  String targetName = null;
  int errorFlag = 0;
     
  try{
     String v_cont = m_RestrictedModeBobj.get_contact_info();  
     String v_name = m_RestrictedModeBobj.get_downtime_name(); 
     String v_url =  m_RestrictedModeBobj.get_status_url();

     Date start_date = m_RestrictedModeBobj.get_start_date();
     Date warn_start_date = m_RestrictedModeBobj.get_warning_start_date();
     Date exp_end_date = m_RestrictedModeBobj.get_expected_end_date();
     Date actual_end_date = m_RestrictedModeBobj.get_actual_end_date();

     if( start_date != null  )
     {        
      m.put("st_date" , OAMHandler.convertServerToUserTimezoneString(bajaContext, start_date));     
     }
     if( warn_start_date != null  )
     {
      m.put("warning_st_date" , OAMHandler.convertServerToUserTimezoneString(bajaContext, warn_start_date));     
     }   
     if( exp_end_date != null  )
     {
      m.put("exp_end_date" , OAMHandler.convertServerToUserTimezoneString(bajaContext, exp_end_date));     
     }   
     if(actual_end_date != null )
     {
      m.put("actual_end_date" , OAMHandler.convertServerToUserTimezoneString(bajaContext, actual_end_date));     
     }               

     Page page = BajaRenderingContext.getPage(context);   
     // With isRequiredNotes, a stored message name takes precedence: its looked-up text replaces
     // the plain text shown for that message.
     if (isRequiredNotes)
     {
       String v_warning_msg = m_RestrictedModeBobj.get_warning_msg();
       String v_downt_msg = m_RestrictedModeBobj.get_downtime_msg();
       String v_dt_msg_name = m_RestrictedModeBobj.get_downtime_msg_name();
       String v_wn_msg_name = m_RestrictedModeBobj.get_warning_msg_name();
       if (!JavaUtil.isNullOrEmpty(v_wn_msg_name))             
        v_warning_msg = CpUtil.getFndMessage(connection, v_wn_msg_name, null );
       m.put("warning_msg" , v_warning_msg);
       if (!JavaUtil.isNullOrEmpty(v_dt_msg_name))             
        v_downt_msg = CpUtil.getFndMessage(connection, v_dt_msg_name, null );
       m.put("dt_msg" , v_downt_msg);
     }
     targetName = PageUtil.getDecodedPageProperty(bajaContext,page,"target");
     // RM_DETAILS_HEADER takes the downtime name as {0} and the target as {1}.
     Object [] messageArgs = new Object[]{v_name,targetName}; 
     MessageFormat mfm = new MessageFormat(BajaUtil.getResourceBundleString("RM_DETAILS_HEADER",RestrictedModeDetails.RB_RM,bajaContext));
     m.put("pageHeader" , mfm.format(messageArgs));  

     m.put("contact",v_cont);
     m.put("url" , v_url);

     m.put("status" , getStatusString(m_RestrictedModeBobj.get_status(), bajaContext));
     m.put("notes" , m_RestrictedModeBobj.get_notes());
     Logger.println(cntx ,"Out", 0);    
  }
  catch(Exception e)
  {
    Logger.println(e, 0);
    m.put("node","errNode");
    m.put("errMsg",e.toString());
    errorFlag = 1;
  }    
  finally
  {
    if(errorFlag == 0)
      m.put("node","okNode");
    return new DictionaryData(m);   
  }
 }    

 public DataObject getDataObjectForComplete(RenderingContext context, String id, String name, Connection connection)throws Exception
 { 
  // Builds the complete-downtime page data under COMPLETE_DOWNTIME_HEADER, with the downtime name
  // as {0} and the target as {1}; errors are reported through node and errMsg.
  String  cntx  =  oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getDataObjectForComplete", context);
  Logger.println(cntx ,"In", 0);   
  BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);   
  ArrayMap m = new ArrayMap(7);
  int errorFlag = 0;
       
  try
  {
  Page page = BajaRenderingContext.getPage(context);        
  String targetName = PageUtil.getDecodedPageProperty(bajaContext,page,"target"); 
  String v_name = m_RestrictedModeBobj.get_downtime_name();          
  Object [] messageArgs = new Object[]{v_name, targetName}; 
  MessageFormat mfm = new MessageFormat(BajaUtil.getResourceBundleString("COMPLETE_DOWNTIME_HEADER",RestrictedModeDetails.RB_RM,bajaContext));
  m.put("pageHeader" , mfm.format(messageArgs));  

  Date start_date = m_RestrictedModeBobj.get_start_date();
  Date exp_end_date = m_RestrictedModeBobj.get_expected_end_date();
  Date actual_end_date = m_RestrictedModeBobj.get_actual_end_date();
  if( start_date != null  )
  {        
   m.put("st_date" , OAMHandler.convertServerToUserTimezoneString(bajaContext, start_date));     
  }
  if( exp_end_date != null  )
  {
   m.put("exp_end_date" , OAMHandler.convertServerToUserTimezoneString(bajaContext, exp_end_date));     
  }   
  // Prefills the act_ fields that doComplete reads: with the stored actual end date if there is
  // one, otherwise with the database's current time in the user's timezone.
  if(actual_end_date != null )
  {
    m.put("actual_end_date" , OAMHandler.convertServerToUserTimezoneString(bajaContext, actual_end_date));
    OAMDateTimeInfo oamdt = convertServerToUserTimezoneAsOAMDateTimeInfo(bajaContext, actual_end_date);     
    m.put("act_date" , oamdt.getDateString());
    m.put("act_hours" , oamdt.getHrAsHH());
    m.put("act_min" , oamdt.getMin());                       
  }
  else
  {
    // A connection for the target is taken only to read the database time and is returned straight
    // after.
    Connection appsDbConn = getAppsDatabaseConnection(bajaContext, targetName);    
    OAMDateTimeInfo oamdt  = convertServerToUserTimezoneAsOAMDateTimeInfo(bajaContext, CpDbQuery.getSysdate(appsDbConn ));     
    returnAppsDatabaseConnection(bajaContext, appsDbConn);
    m.put("act_date" , oamdt.getDateString());
    m.put("act_hours" , oamdt.getHrAsHH());
    m.put("act_min" , oamdt.getMin());          
  }
  Logger.println(cntx ,"Out", 0);  
 }
 catch(Exception e)
 {
    Logger.println(e, 0);
    m.put("node","errNode");
    m.put("errMsg",e.toString());
    errorFlag = 1;
 }    
 finally
 {
    if(errorFlag == 0)
      m.put("node","okNode");
    return new DictionaryData(m);    
 }
 }//getDataObjectForComplete


 private String getStatusString(String status, BajaContext bajaContext)
 {
  // Maps the status code to bundle text. C, T and A give the completed, cancelled and aborted
  // texts formatted with the actual end date as {0}, while S returns the scheduled text without
  // formatting.
  String statusString = null;
  Date dt = null;
  if (JavaUtil.areEqual(status,"C"))
  {
   statusString = BajaUtil.getResourceBundleString("STATUS_COMPLETED",RestrictedModeDetails.RB_RM,bajaContext);     
   dt = m_RestrictedModeBobj.get_actual_end_date();

  } else
  if (JavaUtil.areEqual(status,"T"))
  {
   statusString = BajaUtil.getResourceBundleString("STATUS_CANCELLED",RestrictedModeDetails.RB_RM,bajaContext);     
   dt = m_RestrictedModeBobj.get_actual_end_date();

  } else
  if (JavaUtil.areEqual(status,"A"))
  {
   statusString = BajaUtil.getResourceBundleString("STATUS_ABORTED",RestrictedModeDetails.RB_RM,bajaContext);     
   dt = m_RestrictedModeBobj.get_actual_end_date();

  }else
  if (JavaUtil.areEqual(status,"S"))
  {
   statusString = BajaUtil.getResourceBundleString("STATUS_SCHEDULED",RestrictedModeDetails.RB_RM,bajaContext);     
   return statusString;
  }
  MessageFormat mfm = new MessageFormat(statusString);
  statusString = mfm.format(new Object[]{dt});       
   return statusString;
  
 } //getStatusString

 public static DataObject getRenderedItems(BajaContext bajaContext, Page page) throws Exception
 {
  // Each listed field gets "true" outside restricted mode and "false" inside it, so the page
  // renders these fields only outside restricted mode.
  DictionaryData m = new DictionaryData();
  boolean modeCheck = RestrictModeScehduleHandler.isInRestrictedMode(bajaContext,page);
  boolean mode = true;
  try{
    if (modeCheck)
      mode = false;    
  }catch (Exception e){throw e;}
  m.put("warning_st_date",String.valueOf(mode));
  m.put("status",String.valueOf(mode));
  m.put("contact",String.valueOf(mode));
  m.put("url",String.valueOf(mode));
  m.put("warning_msg",String.valueOf(mode));
  m.put("dt_msg",String.valueOf(mode));

  return m;
 }     

 public static DataObject getReadOnlyItems(BajaContext bajaContext, Page page) throws Exception
 {
  // The reverse setting: is_restr_mode and show_colon are "true" only in restricted mode, and
  // is_normal_mode is always their opposite.
  DictionaryData m = new DictionaryData();
  boolean modeCheck = RestrictModeScehduleHandler.isInRestrictedMode(bajaContext,page);
  boolean mode = false;
  try{
    if (modeCheck)
      mode = true;    
  }catch (Exception e){throw e;}
  m.put("is_restr_mode",String.valueOf(mode));
  m.put("show_colon",String.valueOf(mode));   
  m.put("is_normal_mode",String.valueOf(! mode));   

  return m;
 } 


  public void setRestrModeId(String id)
  {
    this.mRestrModeId = id;
  }
  public String getRestrModeId()
  {
    return this.mRestrModeId;
  }

 public boolean isDowntimeScheduled(Connection connection)throws Exception
 {
  return m_RestrictedModeBobj.isDowntimeScheduled(connection);
 }
}//class
