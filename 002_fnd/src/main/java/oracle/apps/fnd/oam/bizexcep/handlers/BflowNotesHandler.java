/*
 * Handles the notes screen for one business-flow exception, identified by the page's target and
 * ueid properties. doAddNotes saves the text the user typed against that exception, then either
 * reloads the notes page or goes back. getExceptionData and getPageHeader supply the rendered
 * data. getExceptionData loads the exception through getNotesBObj, which borrows an apps database
 * connection, retrieves the matching alert with its notes and hands the connection back.
 * getPageHeader formats a header from the target, and both save what they return under a key built
 * from the class name.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowException;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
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

public class BflowNotesHandler extends OAMHandler implements BflowUIConstants
{

 // RCS Id
 public static final String RCS_ID = "$Header: BflowNotesHandler.java 120.0 2005/05/07 10:11:56 builder noship $";

 private static final String LANG_US_ENG = "English";

 // Debug
 private static boolean DEBUG=true;

 public static final String clNm="oracle.apps.fnd.oam.bizexcep.handlers.BflowNotesHandler";
 public static final String NOTES_TXT     = "notes";

 /**
  * Event handler for adding notes. An empty notes parameter skips the database write but still
  * navigates. The addNotesApply event stays on the notes page with the current page properties,
  * and any other event name returns to the previous page. Any Exception, including a non-numeric
  * ueid, yields an error page instead.
  */
 public static EventResult
    doAddNotes(BajaContext baja, Page page, PageEvent event)
    throws Throwable
 {
    String md = "doAddNotes";
    if (DEBUG) Logger.println("In:"+ clNm +"."+md, 0);

    EventResult r = null;
    Connection cn = null;

    try{
        // Target and ueid come from the decoded page, while the navigation below passes the
        // undecoded page's properties.
        Page dpage = PageUtil.getDecodedPage(baja,page);
        Locale loc = baja.getLocaleContext().getLocale();
        String iName  = dpage.getProperty("target");
        String ueid   = dpage.getProperty("ueid");
        String notes = event.getParameter(NOTES_TXT);


        Logger.println("NOTES: " + notes, 0);
        if(notes.length() != 0)
        {
         BflowException be = new BflowException(loc);
         be.setUniqueExcepId(Integer.parseInt(ueid));
         CpConnectInfo ci = getCpConnectInfo(baja, iName);
         cn = getAppsDatabaseConnection(baja,iName);
         // The finally block hands the connection back even when addNotes throws, so a failed
         // write does not leave it checked out.
         try {
          be.addNotes(cn,notes,ci.applUsrName);
         } finally {
          returnAppsDatabaseConnection(baja,cn);
         }
        }
        if(event.getName().equals("addNotesApply"))
        {
           r = new EventResult(
              setNavRoute(baja, page, "BF_EXCEP_NOTES", page.getProperties()));
        }
        else
        {
           r = OAMHandler.goToPreviousPage(baja, page, event);
        }
    }
    catch (Exception earlyException)
    {
     Logger.println(earlyException,3);
     r = createErrorPage(baja,earlyException.getMessage());
    }

    if (DEBUG) Logger.println("Out:"+ clNm+"."+md, 0);
    return(r);
 }


 /**
  * This method populates the ArrayMap with values and delegates to the Page.
  */
 public static DataObject getExceptionData(RenderingContext rdCtx,
                                           String name,
                                           String arg)
 {
   String md = "getDataTable";
   String lc = oamLogCntx(clNm, md, rdCtx);
   Logger.println(lc, "In", 1);

   Exception se = null;

   BajaContext baja = BajaRenderingContext.getBajaContext(rdCtx);
   Page       page  = BajaRenderingContext.getPage(rdCtx);
   page = PageUtil.getDecodedPage(baja,page);
   Locale loc = baja.getLocaleContext().getLocale();
   ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",loc);
   ArrayMap data = new ArrayMap();

   // Severity and category are omitted when empty. Otherwise they, like the alert state, show the
   // lookup's display string and fall back to the raw code when the lookup gives nothing.
   try
   {
         // When no exception matches, getNotesBObj returns null, and the first call on it throws
         // into the catch below like any retrieval failure.
         BflowException be = getNotesBObj(baja, page);
         String sev = be.getSeverity();
         if(!JavaUtil.isNullOrEmpty(sev))
         {
            String sevDispStr = CommonHandler.getSeverityDispStr(baja, page, sev);
            if(JavaUtil.isNullOrEmpty(sevDispStr)) sevDispStr = sev;
            data.put("severity", sevDispStr);
         }

         String category = be.getCategory();
         if(!JavaUtil.isNullOrEmpty(category))
         {
            String catDSpStr = CommonHandler.getCategoryDispStr(baja, page, category);
            if(JavaUtil.isNullOrEmpty(catDSpStr)) catDSpStr = category;
            data.put("category", catDSpStr);
         }

         data.put("time", convertServerToUserTimezoneString(baja,be.getCreationDate()));
         String processed = be.getProcessed();
         String alertStateDisp = CommonHandler.getAlertStateDispStr(baja, page, processed);
         if(JavaUtil.isNullOrEmpty(alertStateDisp)) alertStateDisp = processed;
         data.put("processed", alertStateDisp);

         // The English message is used only when the locale's display language reads English;
         // otherwise the translated text, filled in by getNotesBObj if it was missing, is shown.
         if(loc.getDisplayLanguage().equalsIgnoreCase(LANG_US_ENG))
          data.put("msg",be.getEnglishMessage());
         else
          data.put("msg",be.getTransMessage());

         // Each note is followed by a newline, so notes "a" and "b" give "a\nb\n", and no notes
         // give an empty string.
         String allNotes = "";
         ArrayList notes = be.getNotes();
         for(int i=0;i<notes.size();i++)
         {
          allNotes += (String) notes.get(i);
          allNotes += "\n";
         }
         data.put("notes", allNotes);

        }//try
        catch (Exception e)
        {
         Logger.println(e,3);
         se = e;
        }

   Logger.println(lc, "Out", 1);

   // getDataMap gets the caught exception, if any, together with whatever fields were filled
   // before it was thrown.
   DictionaryData dataMap = getDataMap(se, new DictionaryData(data));

   // Key under which the rendered data is saved.
   String vid = "oracle.apps.fnd.oam.bizexcep.handlers.BflowNotesHandler.getExceptionData";
   OAMSupportUtil.savePage(rdCtx, vid, dataMap);

   return dataMap;
 }

 /**
  * Builds the header for the add notes page, showing the
  * associated instance name.
  */
 public static DataObject getPageHeader(RenderingContext rdCtx,
                                      String name,
                                      String arg)
 {
    String md = "getPageHeader";
    if(DEBUG)Logger.systemOutPrintln("In:"+ clNm +"."+md);
    BajaContext baja = BajaRenderingContext.getBajaContext(rdCtx);
    Page       page  = BajaRenderingContext.getPage(rdCtx);
    String iName  = page.getProperty("target");
    Locale loc = baja.getLocaleContext().getLocale();
    ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",loc);
    // The header is a MessageFormat pattern whose first argument is replaced by the target
    // instance name.
    String headerStr = rb.getString("BF_ADD_NOTES_HEADER");
    Object args[] = {iName};
    MessageFormat mf = new MessageFormat(headerStr);
    headerStr = mf.format(args);
    // Add the display only objects
    ArrayMap amap = new ArrayMap(1);
    amap.put("header",headerStr);
    DataObject dataObject = new DictionaryData(amap);

    // Key under which the rendered data is saved.
    String vid = "oracle.apps.fnd.oam.bizexcep.handlers.BflowNotesHandler." + md;
    OAMSupportUtil.savePage(rdCtx, vid, dataObject);

    return dataObject;
 }

 /**
  * Looks up one exception by its unique id on the target instance. The criterion matches
  * flue.unique_exception_id against the parsed ueid, retrieveAlerts is passed 1500, and only the
  * first list element is used. Returns null when nothing matches. A non-numeric ueid throws before
  * any connection is taken.
  */
 private static BflowException
 getNotesBObj(BajaContext baja, Page page) throws Exception
 {
     String methodName = "getNotesBObj";
     String lc = oamLogCntx(clNm,methodName,baja);
     Logger.println(lc, "In", 1);
     Connection connection = null;

     Locale loc = baja.getLocaleContext().getLocale();

     String iName     = page.getProperty("target");
     String ueid      = page.getProperty("ueid");
     int uniqExcepId  = Integer.parseInt(ueid);

     BflowExceptionList bexList =
                      new BflowExceptionList(iName,loc,1);
     connection = getAppsDatabaseConnection(baja,iName);
     try {

     // Prepare criteria
     Criteria criteria =
      new Criteria(1,"flue.unique_exception_id",Types.INTEGER,
                           new Integer(uniqExcepId),"=");

     ArrayList crits = new ArrayList(1);
     crits.add(criteria);
     bexList.retrieveAlerts(connection, crits, 1500);

     List bExList = bexList.getList(0,1);
     BflowException be = null;
     if(!bExList.isEmpty())
     {
      be = (BflowException) bExList.get(0);
      // For non-English locales, fetch the translated message if it is missing.
      if(!loc.getDisplayLanguage().equalsIgnoreCase(LANG_US_ENG))
      {
       if(JavaUtil.isNullOrEmpty(be.getTransMessage()))
        be.retrieveTranslatedMessage(connection);
      }
      // Notes are loaded for every match regardless of locale, since getExceptionData lists them.
      be.retrieveNotes(connection);
     }

     Logger.println(lc, "Out", 1);
     return(be);
     } finally {
      returnAppsDatabaseConnection(baja,connection);
     }
 }

}
