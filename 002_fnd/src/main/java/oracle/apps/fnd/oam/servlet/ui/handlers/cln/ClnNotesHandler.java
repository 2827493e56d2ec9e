/*
 * Backs the Add Notes page of a clone job. getPageHeader and getCloneData load the job through
 * getBObj and turn it into a header string and a dictionary of job fields, and each saves its
 * result with OAMSupportUtil.savePage. doAddNotes handles the buttons. When notes were typed, it
 * stamps them with the upper-cased apps user name and the database's system date, stores them
 * through addNotes on an apps connection and also appends them to the job object. It then either
 * routes back to the Add Notes page or returns to the previous page, and any exception is turned
 * into an error page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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

/**
 * This class handles the Add Notes page of a clone job
 */

public class ClnNotesHandler extends ClnBaseHandler
{

    /** Source version string */
    static public final String RCS_ID = "$Header: ClnNotesHandler.java 120.1 2005/10/10 05:09:08 devuser noship $";

    /** Debug mode flag */
    private static boolean DEBUG = true;

    /** Current class */
    public static final String clNm = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.ClnNotesHandler";

    /** Data Object column constants */
    public static final String NOTES_TXT = "notes";
    
    /** ArrayMap keys, for the rows when building the UIX table */ 
    public static final String KEY_CLONE_NAME = "cln_name";
    public static final String KEY_JOB_KEY = "job_key";
    public static final String KEY_START_DATE = "st_date";
    public static final String KEY_PRIO = "prio";
    public static final String KEY_STATUS = "status";

    /**
     * The CLN_ADD_NOTES_HEADER pattern is filled with the job key as its only argument; if the job
     * fails to load, an empty key is used and the header is still built.
     */
    public static DataObject getPageHeader(RenderingContext rc, String id,
            String tableTypeStr)
    {
        final String methodName = "getPageHeader";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        Page       pg  = BajaRenderingContext.getPage(rc);
        pg.getProperty("target");
        String headerPattern = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CloningResourceBundle",
                        ctx.getLocaleContext().getLocale()).getString("CLN_ADD_NOTES_HEADER");
        String jobKey = "";
        try {
           OAMClnActivity clnJob = getBObj(ctx, pg);
           jobKey = clnJob.getJobKey();            
        } catch (Exception ex) {
           Logger.println(ex, 3);
        }  
        Object[] argument = {jobKey};
        MessageFormat formatter = new MessageFormat(headerPattern);
        String messageText = formatter.format(argument); 
        ArrayMap columnsMap = new ArrayMap(1);
        columnsMap.put("header", messageText);
        DictionaryData dd = new DictionaryData(columnsMap);
        // The dictionary is saved under this class name plus ".getPageHeader".
        OAMSupportUtil.savePage(rc, clNm+".getPageHeader", dd);
        return dd;
   }



   /**
    * Event handler to process OK push button. 
    *
    * @param evt  PageEvent object
    * @exception Throwable
    */

   public static EventResult doAddNotes(BajaContext ctx, Page page, PageEvent evt)
                                           throws Throwable
   {
      final String methodName = "doAddNotes";
      if (DEBUG)
           Logger.println("In:" + clNm + "." + methodName, 0);
      EventResult eRes = null;
      try {
         // Target and job key come from the decoded page, while getBObj below is given the
         // undecoded page.
         Page decodedPage = PageUtil.getDecodedPage(ctx,page);
         //Get the target and job key from the decoded page
         Locale loc = ctx.getLocaleContext().getLocale();
         String target = decodedPage.getProperty("target");
         String jobKey = decodedPage.getProperty("id");
         String notes = evt.getParameter(NOTES_TXT);
         Logger.println("NOTES: " + notes, 0);
         // Empty notes skip all database work but still navigate; a missing notes parameter makes
         // length() throw, which the outer catch turns into an error page.
         if (notes.length() != 0) {
           // staff[0] is the user name used both in the stamp and as the author passed to
           // addNotes.
           String[] staff = getAppsUserInfo(ctx, target);
           Connection conn = getAppsDatabaseConnection(ctx,target);
           try {
             OAMClnActivity bObj = getBObj(ctx,page);
             bObj.setJobKey(jobKey);
		// stamp with user name and date
   	        String stampedNotes = "\n*** " + (staff[0]).toUpperCase();
	   	// The stamp time is the database's system date; if the query returns null, the stamp holds
	   	// only the name, in the form "\n*** NAME ***\n".
	   	Date [] aResults = CpDbQuery.querySystemDate(conn);
		if (aResults!=null)
      		    stampedNotes += " "+ getStrDate(aResults[0],loc);
   	      stampedNotes += " ***\n";	
	      notes = stampedNotes + notes;
              // The stamped text is stored in the database and then appended to the job object,
              // whose notes getCloneData reads through getAddNotes.
              bObj.addNotes(conn, notes, staff[0]);
              bObj.appendAddNotes(notes);
            } finally {
              // a failure goes on to the outer catch, which logs it and shows the error page
              if (conn != null)
                returnAppsDatabaseConnection(ctx, conn);
            }
         }
            
         //To return to main cln page
         String eventName = evt.getName();

         // "addNotesApply" routes back to CLN_ADDNOTES with the same page properties; any other
         // event name returns to the previous page.
         if (eventName.equals("addNotesApply")){
         	eRes = new EventResult(setNavRoute(ctx,page, "CLN_ADDNOTES", page.getProperties())); 
  	 } else {
		eRes = OAMHandler.goToPreviousPage(ctx, page, evt);
 	 }
      }catch(Exception exception){
        Logger.println(exception, 3);
        // The error page shows the exception's message.
        eRes = createErrorPage(ctx, exception.getMessage());
      }
      if (DEBUG)
           Logger.println("Out:" + clNm + "." + methodName, 0);
      return eRes;
   }

    /**
     * Formats with a SHORT date and a LONG time in the given locale; a null date is logged and
     * null is returned.
     */
    static public String getStrDate(Date pDate, Locale loc)
    {
        String strDate = null;
        if (pDate != null)
        {
           strDate = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.LONG, loc).format(pDate);
        }
        else
        {
          Logger.println("pDate is null", 1);
        }
        return strDate;
    }

// Get Clone Job Info for Add Notes Page
   public static DataObject getCloneData(RenderingContext rc, String id,
        String tableTypeStr)
    {
        final String mthdNm = 
            oamLogCntx(clNm, "getDataTable", rc);
        Logger.println(mthdNm, "In", 1);
        Exception e = null;
        DataObject dO = null;
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        Page page = PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(rc));
        ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.CloningResourceBundle",
                                  ctx.getLocaleContext().getLocale());

        ArrayMap rowsMap = new ArrayMap();
	try {
	    // A failure here stops the filling, and the fields already put are still returned; e stays
	    // null, so getDataMap receives no error.
	    OAMClnActivity clnJob = getBObj(ctx,page);

	    rowsMap.put (NOTES_TXT, clnJob.getAddNotes());
	    rowsMap.put (KEY_JOB_KEY, clnJob.getJobKey());
	    rowsMap.put (KEY_CLONE_NAME, clnJob.getCloneName());
	    rowsMap.put ("src", clnJob.getSource());
	    rowsMap.put ("tgt", clnJob.getTarget());
	    Date CreationDate = clnJob.getCreationDate();
	    if (CreationDate!=null) 
	         rowsMap.put (KEY_START_DATE, convertServerToUserTimezoneString(ctx,CreationDate));
		
	    String priority = clnJob.getPriority();
	    String status = clnJob.getStatus();
	    // Label keys are built from the raw codes, e.g. priority "2" gives CLN_PRIO_2 and status
	    // "RUNNING" gives CLN_RUNNING.
	    rowsMap.put (KEY_PRIO, getTranslatedLabel(ctx, "CLN_PRIO_"+priority));
	    rowsMap.put (KEY_STATUS, getTranslatedLabel(ctx, "CLN_"+status));

	}catch(Exception ex)
        {
            //swallow this exception; it is not shown to the user
        }
        
        Logger.println(mthdNm, "Out", 1);   	    
        dO = getDataMap(e, new DictionaryData(rowsMap));
        // The dictionary is saved under this class name plus ".getCloneData".
        OAMSupportUtil.savePage(rc, clNm+".getCloneData", dO);
        return dO;
   }

    
    /**
     * return the OAMClnActivity business Object from the repository
     */
    private static OAMClnActivity getBObj(BajaContext ctx, Page page)
            throws Exception
    {

        final String methodName = "getBObj";
        final String mthdNm = oamLogCntx(clNm, methodName, ctx);
        Logger.println(mthdNm, "In", 1);

        // Delegates to the shared clone activity loader with its flag set to true.
        return getClnActivityBObj( ctx,  page , true );
    }


    
   
}
