package oracle.apps.fnd.oam.bizexcep.handlers;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.RequestFactory;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import java.sql.Connection;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.patch.uibeans.JTFHandler;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.sdk.connection.CpConnection;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBObject;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndRespLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndUserLovHandler;
import oracle.bali.share.collection.ArrayMap;
import java.text.MessageFormat;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.AppLov1Handler;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.cabo.ui.data.DataObject;
import oracle.apps.fnd.common.JVMInfo;
import oracle.apps.fnd.oam.patch.uibeans.dbview.CaboView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import java.sql.Types;
import java.util.ResourceBundle;

public class SysLogConfigHandler  extends OAMHandler implements DBType {

   public static final String RCS_ID = "$Header: SysLogConfigHandler.java 120.6.12020000.2 2019/05/28 13:39:30 devuser ship $";
   /* File, module and level constants */
   public static final String VALUE = "value";
   public static final String ENABLED = "enabled";
   public static final String LEVEL = "level";
   public static final String REPOS = "repos";
   public static final String MODULE = "module";

   /**
    * Session keys whose Boolean value doHideShow toggles and getHideShowMap reads. The event's
    * source parameter names one of them, e.g. userprof. PROFHEADER is the key under which
    * getJVMData, getUserData and the other header providers put their heading text.
    */
   public static final String SHOWJVM = "jvmset";
   public static final String SHOWUSER = "userprof";
   public static final String SHOWRESP = "respprof";
   public static final String SHOWAPP = "appprof";
   public static final String SHOWSITE = "siteprof";
   public static final String PROFHEADER = "profheader";
   public static final String PROFTABLE = "table";

   /*
    ************************************************************
    Resources used by this handler
    ************************************************************
    */
   public static String	enabledImage			= null;
   /**
    * Delete-button image URLs. produceTable fills them from getImageLinks before each table view
    * is built: BaseParser gives existing rows enabledImage and the new-row builders give the new
    * row disabledImage. As static fields they hold whatever the most recent produceTable call
    * stored.
    */
   public static String	disabledImage			= null;


   /* Event handlers */

    /**
     * This method is used to toggle between show and hide
     * properties for the particular section
     * get enclosed to this method
     */

   public static EventResult doHideShow(BajaContext context, Page page,
                                        PageEvent event) throws Throwable
   {
       // retainValues runs first, so the edits typed on the page are kept in session before the
       // page is drawn again. If the source parameter cannot be read, the exception is swallowed
       // and source stays empty.
       String source = "";
        //Retains all the values put in the table
        retainValues( context, page, event );
        try{ source= event.getParameter("source");}catch(Exception E){}
       // Event name show stores TRUE and hide stores FALSE under the session key named by source,
       // e.g. userprof. getHideShowMap reads that key on the next render. Any other event name
       // leaves the session untouched.
       if(event.getName().equals("show")) {
           setSessionObject( context,
                          source,
                          Boolean.TRUE);
       }
      else if(event.getName().equals("hide")){
           setSessionObject( context,
                          source,
                          Boolean.FALSE);
        }

       return samePageWithoutEvent( context, page );
   }

   /**
    * This method is invoked at the time when cancel is clicked on the page.
    */
   public static EventResult doCancel(BajaContext context, Page page, PageEvent event) throws Throwable {


      if(event!=null)Logger.println("JDOE: doCancel: " + event.getName(), 0);
      else Logger.println("JDOE: doCancel: Event is NULL", 0);

      // With all three page properties set to true, removeAddRows drops the ADDROWS flag and the
      // SELECTED_* LOV choice for the user, responsibility and application tables at once. The
      // properties are set back to null right after the call, so they do not linger on the page
      // for the next event.
      page.setProperty("utable", "true");
      page.setProperty("rtable", "true");
      page.setProperty("atable", "true");


      removeAddRows(context, page, event); //Change values available in * rows

      page.setProperty("utable", null);
      page.setProperty("rtable", null);
      page.setProperty("atable", null);
       //deleted the lov values store in session so that the values are flushed while switching iews
      try
      {
        // Blanks every new-row input that retainValues had saved (LOV text, enabled choice, level
        // choice, file and module for each of the three tables), so a new row added later by
        // createLastRow or createNOOPLastRow starts empty.
        setSessionObject( context, "userLov1", "" );
        setSessionObject( context, "respLov1", "" );
        setSessionObject( context, "appLov1", "" );
        setSessionObject( context, "user_aflog_enabled", "" );
        setSessionObject( context, "user_aflog_level", "" );
        setSessionObject( context, "ufileval", "" );
        setSessionObject( context, "umoduleval", "" );
	setSessionObject( context, "resp_aflog_enabled", "" );
        setSessionObject( context, "resp_aflog_level", "" );
        setSessionObject( context, "rfileval", "" );
        setSessionObject( context, "rmoduleval", "" );
        setSessionObject( context, "app_aflog_enabled", "" );
        setSessionObject( context, "app_aflog_level", "" );
        setSessionObject( context, "afileval", "" );
        setSessionObject( context, "amoduleval", "" );
        //deleted the values in hastable that was strored in session so that its not shown again
       Logger.println("Deleting all values in hastable and putting null in session after Cancel" ,0);
       // The pending-change table is emptied rather than removed. With an empty table
       // changetablevalues returns at once and doApply1/doApply3 get null vectors, so every
       // unsaved edit is dropped. A NullPointerException anywhere in this block is only logged.
       Hashtable hastable = ( Hashtable ) getSessionObject( context, "oam.bizexcep.handlers.SysLogConfigHandler.changevalues" );
       if(hastable !=null){
          hastable.clear(); //initilizing the hastable
          setSessionObject( context,
                               "oam.bizexcep.handlers.SysLogConfigHandler.changevalues"
                               ,hastable);
        }
      }
      catch(NullPointerException n){Logger.println(n ,0);}

      return null;
    }

  /*******Private methods**********/

  private static void storeChangedValuesInVetor(String dropdown[],Vector us,Vector re,Vector ap,Vector si){
    // Collects changed dropdown choices of existing rows into one Vector per level. Each value has
    // the form value:levelId:key. New-row values start with no_op- and are skipped by this first
    // test. An untouched existing row arrives as no_op:Y:10004:1234; the text from index 2 to the
    // next colon is _op, which matches no level id, so it is ignored as well.
    for (int dropcnt=0; dropcnt < dropdown.length; dropcnt++){
         if (!(dropdown[dropcnt].startsWith("no_op-"))) {
             String dropvalue= null ;
             String file = null ;
             String module = null;
             String midvalue;
             int middleindex=0;
             boolean finds=false;
             // The blank option is sent as null:levelId:key. With null:10004:1234 the colons sit
             // at 4 and 10, dropvalue becomes 10004 and file becomes :1234, an empty value in
             // front of the key. Saving that entry later writes an empty profile value.
             if (dropdown[dropcnt].startsWith("null")){
                 midvalue = "";
                 middleindex = dropdown[dropcnt].indexOf (":");
                 int middleindex2 = dropdown[dropcnt].indexOf (":" ,middleindex+1);
                 dropvalue = dropdown[dropcnt].substring (middleindex+1, middleindex2);
                 module = dropdown[dropcnt].substring(middleindex2);
                 file=midvalue+module;
             }else{
                 // Other choices carry a one-character value, e.g. Y:10004:1234 or 3:10004:1234.
                 // The value is the first character, the level id runs from index 2 to the next
                 // colon, and the stored entry is Y:1234 or 3:1234. Keeping one character fits the
                 // Y/N and 1–6 options BaseParser offers.
                 midvalue = dropdown[dropcnt].substring (0, 1);
                 middleindex = dropdown[dropcnt].indexOf (":" ,2);
                 dropvalue = dropdown[dropcnt].substring (2, middleindex);
                 module = dropdown[dropcnt].substring (middleindex);
                 file = midvalue+module;
             }
             // Each level adds an entry only when the same text is not already in its vector. The
             // test compares the whole value:key text, so Y:1234 and a later N:1234 are both kept.
             // changeTableData and profileUpdate process them in order, so the later one wins on
             // screen and in the database.
             if (dropvalue.equals ("10004")){
                 int size = us.size();
                 for (int i =0 ;i<size; i++){
                     if (file.equals ((String)us.get (i))){
                         finds = true;
                         break;
                     }
                 }
                 if(!finds) {
                     us.add(midvalue+module);
                     finds=false;
                     Logger.println ("ASMITH:Changed LogEnabled value:"+midvalue+" for user:"+dropvalue ,0);
                 }
             }
             // For responsibility rows the key keeps its application part, so Y:10003:50_20 is
             // stored as Y:50_20. profileUpdate later rebuilds it as Y:10003:50_20 for Prof.
             if (dropvalue.equals ("10003")){
                 int size = re.size ();
                 for (int i =0 ;i<size; i++){
                     if (file.equals ((String)re.get (i))){
                         finds = true;
                         break;
                     }
                 }
                 if(!finds) {
                     re.add(midvalue+module);
                     finds=false;
                     Logger.println ("ASMITH:Changed LogEnabled value:"+midvalue+" for resp:"+dropvalue ,0);
                 }
             }
             // Application rows are keyed by the application id alone, since BaseParser adds no
             // application suffix outside level 10003: Y:10002:200 is stored as Y:200.
             if (dropvalue.equals ("10002")){
                 int size = ap.size ();
                 for (int i =0 ;i<size; i++){
                     if (file.equals ((String)ap.get (i))){
                         finds = true;
                         break;
                     }
                 }
                 if(!finds) {
                     ap.add(midvalue+module);
                     finds=false;
                     Logger.println ("ASMITH:Changed LogEnabled value:"+midvalue+" for app:"+dropvalue ,0);
                 }
             }
             // Site rows use the key -1, so Y:10001:-1 becomes Y:-1. When it is saved, profile_set
             // turns that -1 into level value 0.
             if (dropvalue.equals ("10001")){
                 int size = si.size ();
                 for (int i =0 ;i<size; i++){
                     if (file.equals ((String)si.get (i))){
                         finds = true;
                         break;
                     }
                 }
                 if(!finds) {
                     si.add(midvalue+module);
                     Logger.println ("ASMITH:Changed LogEnabled value:"+midvalue+" for site:"+dropvalue ,0);
                 }
             }
         }
      }/*end for*/
  }

  private static void storeChangedValuesForTexfield(PageEvent event,Vector us,Vector re,Vector ap,Vector si,String o_key,String n_key){
      // Compares each text field with its hidden original. For o_key file_orig:, a parameter
      // file_orig:10004:1234 gives the row part 10004:1234. With the colon searched from index 1,
      // the level id is 10004 and the key 1234. The edited value is then read from the field named
      // file:10004:1234.
      for (Enumeration e = event.getParameterNames(); e.hasMoreElements();) {
             String key = (String) e.nextElement();
             if(key.startsWith(o_key)){
                 String dropvalue= key.substring(o_key.length()); /*rest of the key*/
                 String dropvalue1 = key;
                 String orglevel=event.getParameter(dropvalue1);
                 String levelkey= n_key+dropvalue;
                 int first = dropvalue.indexOf (":" ,1);
                 String access = dropvalue.substring (0 , first);
                 String module = dropvalue.substring (first+1);
                 String jtflevel_value = event.getParameter (levelkey);
                 if(jtflevel_value==null)
                     jtflevel_value="";

                 // A change is recorded when the two texts differ and at least one is a real
                 // value. The strings null and empty both count as no value, because the hidden
                 // original holds the text null when the database has none. Original null and new
                 // app.log give app.log:1234; original app.log and a cleared field give :1234,
                 // which saves an empty value. Whitespace-only input passes the test and is then
                 // stored as empty. No duplicate check is made on this path.
                 if((!((jtflevel_value.equals ("null"))||("".equals (jtflevel_value))) || (!(("null".equals (orglevel))||("".equals (orglevel))))) && !(jtflevel_value.equals (orglevel)))
                 {     if(jtflevel_value.trim ().length ()<1) jtflevel_value="";
                     if(access.equals ("10004")){
                         us.add(jtflevel_value+":"+module);
                         Logger.println ("ASMITH:Changed Midtier file value:"+jtflevel_value+" for user:"+access ,0);
                     }
                     if(access.equals ("10003")){
                         re.add(jtflevel_value+":"+module);
                         Logger.println ("ASMITH:Changed Midtier value:"+jtflevel_value+" for resp:"+access ,0);
                     }
                     if(access.equals ("10002")){
                         ap.add(jtflevel_value+":"+module);
                         Logger.println ("ASMITH:Changed Midtier value:"+jtflevel_value+" for app:"+access ,0);
                     }
                     if(access.equals ("10001")){
                         si.add(jtflevel_value+":"+module);
                         Logger.println ("ASMITH:Changed Midtier value:"+jtflevel_value+" for site:"+access ,0);
                     }
                 }
             }
         }
  }

   private static void storDropDownForNewRow(BajaContext context,String [] dropdown,String user,String resp,String app,String valname){
     // Reads the new row's dropdowns, whose values look like no_op-Y:10004:1234, or
     // no_op-:10004:-1 when nothing is chosen. firstindex is the dash at 5 and middleindex the
     // colon at 7, so the value is Y. The level id lies between that colon and the next. Existing
     // rows use no_op: with a colon and are skipped. Level 10001 has no branch here.
     for (int dropcnt=0; dropcnt < dropdown.length; dropcnt++){
         if (dropdown[dropcnt].startsWith("no_op-")) {
             int firstindex = dropdown[dropcnt].indexOf ("-");
             int middleindex = dropdown[dropcnt].indexOf (":");
             String dropvalue= dropdown[dropcnt].substring ((firstindex+1), middleindex);
             if(dropvalue==null || "".equals (dropvalue))dropvalue = "";
             int i=middleindex+1;
             middleindex=dropdown[dropcnt].indexOf (":",i);
             String buffer = dropdown[dropcnt].substring (i, middleindex);
             // The value is stored under the level prefix plus valname, e.g. user_aflog_enabled or
             // resp_aflog_level. createLastRow reads it back to reselect the option, and
             // doApplyNewUserRow and its siblings read it to save the new row.
             if(buffer.equals ("10004")){
                 setSessionObject( context,"user" + valname,dropvalue);
                 user =dropvalue;
             }
             if(buffer.equals ("10003")){
                 setSessionObject( context,"resp" + valname,dropvalue);
                 resp =dropvalue;
             }
             if(buffer.equals ("10002")){
                 setSessionObject( context,"app" + valname,dropvalue);
                 app =dropvalue;
             }
         }
        }
    }
   /**
    * Copies the new row's text inputs into session. Their names look like NEW-file:10004:1234 or
    * NEW-module:10003:50_20. The level id is the text between the first and second colon, so
    * NEW-file:10004:1234 stores its value as ufileval, and the r and a prefixes serve levels 10003
    * and 10002.
    */
   private static void storTextFieldForNewRow(BajaContext context,PageEvent event,String keystr,String user,String resp,String app,String valname){
     for (Enumeration e = event.getParameterNames(); e.hasMoreElements();) {
         String key = (String) e.nextElement();
         if(key.startsWith(keystr)){
             String dropvalue= event.getParameter (key);
             int i = key.indexOf (":");
             i++;
             String buffer = key.substring (i, key.indexOf (":",i));
             if(buffer.equals ("10004")){
                 setSessionObject( context,"u"+valname,dropvalue);
                 user=dropvalue;
             }
             if(buffer.equals ("10003")){
                 setSessionObject( context,"r"+valname,dropvalue);
                 resp =dropvalue;
             }
             if(buffer.equals ("10002")){
                 setSessionObject( context,"a"+valname,dropvalue);
                 app =dropvalue;
             }
          }
      }
   }
   /******EVent handled to ensure retention of values ****/

   public static void retainValues(BajaContext context, Page page, PageEvent event) {
       // Called at the start of most events, so edits survive each round trip. The dropdown
       // choices are read as arrays from the servlet request, because every row's dropdown is
       // rendered with the same name, aflog_enabled or aflog_level. Text fields are read from the
       // event. If the request has no such dropdowns the arrays are null, the first loop throws,
       // and the empty catch at the end leaves the session as it was.
       try{
           Hashtable pagecont= getContainer( context );
           HttpServletRequest req  = context.getServletRequest();
           String dropdownvalue[] = req.getParameterValues ("aflog_enabled");
           String buffer[] = req.getParameterValues ("aflog_level");
           RequestFactory.getRequest(req);

           String user = "",resp = "",app = "";
           String level = "",rlevel = "",asupp="";
           String module = "",sresp="",suser="";
           String file = "",sjvm="",ssite="";

           //Getting values from begin of user,resp and app drop boxes (begin row only--only for display *)


           storDropDownForNewRow(context,dropdownvalue,user,resp,app,"_aflog_enabled");
           storDropDownForNewRow(context,buffer,level,rlevel,asupp,"_aflog_level");

           //Getting values from begin of the module and file text field(begin row only--only for display *)

           storTextFieldForNewRow(context,event,"NEW-module:",module,sresp,suser,"moduleval");
           storTextFieldForNewRow(context,event,"NEW-file:",file,sjvm,ssite,"fileval");
           //Loads the changed values stored in session so far
           /*********************for enabled*******************/

          Hashtable hastable = ( Hashtable ) getSessionObject( context, "oam.bizexcep.handlers.SysLogConfigHandler.changevalues" );
          Vector u_enable,r_enable,a_enable,s_enable,
                     u_leve,r_leve,a_leve,s_leve,
                     u_file,r_file,a_file,s_file,
                     u_modl,r_modl,a_modl,s_modl;
          if( hastable != null ){
              u_enable = (Vector) hastable.get("userenable");
              r_enable = (Vector) hastable.get("respenable");
              a_enable = (Vector) hastable.get("appenable");
              u_leve = (Vector) hastable.get("userlevel");
              r_leve = (Vector) hastable.get("resplevel");
              a_leve = (Vector) hastable.get("applevel");
              u_file = (Vector) hastable.get("userfile");
              r_file = (Vector) hastable.get("respfile");
              a_file = (Vector) hastable.get("appfile");
              u_modl = (Vector) hastable.get("usermodule");
              r_modl = (Vector) hastable.get("respmodule");
              a_modl = (Vector) hastable.get("appmodule");
              s_enable = (Vector) hastable.get("siteenable");
              s_leve = (Vector) hastable.get("sitelevel");
              s_file = (Vector) hastable.get("sitefile");
              s_modl = (Vector) hastable.get("sitemodule");
              if(u_enable==null)u_enable= new Vector();
              if(r_enable==null)r_enable= new Vector();
              if(a_enable==null)a_enable= new Vector();
              if(s_enable==null)s_enable= new Vector();
              if(u_leve==null)u_leve= new Vector();
              if(r_leve==null)r_leve= new Vector();
              if(a_leve==null)a_leve= new Vector();
              if(s_leve==null)s_leve= new Vector();
              if(u_file==null)u_file= new Vector();
              if(r_file==null)r_file= new Vector();
              if(a_file==null)a_file= new Vector();
              if(s_file==null)s_file= new Vector();
              if(u_modl==null)u_modl= new Vector();
              if(r_modl==null)r_modl= new Vector();
              if(a_modl==null)a_modl= new Vector();
              if(s_modl==null)s_modl= new Vector();
          }else{
              u_enable= new Vector();
              r_enable= new Vector();
              a_enable= new Vector();
              s_enable= new Vector();
              u_leve= new Vector();
              r_leve= new Vector();
              a_leve= new Vector();
              s_leve= new Vector();
              u_file= new Vector();
              r_file= new Vector();
              a_file= new Vector();
              s_file= new Vector();
              u_modl= new Vector();
              r_modl= new Vector();
              a_modl= new Vector();
              s_modl= new Vector();
          }

          // Enabled and level choices go through the same parser, each into its own set of four
          // vectors.
          storeChangedValuesInVetor(dropdownvalue,u_enable,r_enable,a_enable,s_enable);


          /*********************for level*******************/

          storeChangedValuesInVetor(buffer,u_leve,r_leve,a_leve,s_leve);




        /*for text fiels of changed values from midtier*/

         /*********************for file*******************/
          storeChangedValuesForTexfield(event,u_file,r_file,a_file,s_file,"file_orig:","file:");


         /**********************for module****************/
          storeChangedValuesForTexfield(event,u_modl,r_modl,a_modl,s_modl,"module_orig:","module:");


          /*storing the LOV selections and flagging the tables that need new rows*/
          String userlov = event.getParameter("userLov");
          // The LOV text is kept as userLov1 so the new row can show it again. A non-empty text
          // sets ADDROWS-usertbl in the page container, and produceTable then appends the editable
          // new row on the next draw. The responsibility and application blocks below do the same
          // with respLov1 and appLov1.
          if(userlov==null)userlov= "";
          setSessionObject( context, "userLov1", userlov);
          if(!("".equals(userlov) )&&( userlov != null)||(!"".equals(user) && user != null )||(( !"".equals( level ) && level != null ))||(( !"".equals(module) && module != null ))||(( !"".equals(file) && file != null ))) {
              pagecont.put( "ADDROWS-usertbl","true" );
          }
          String resplov = event.getParameter("respLov");
          if(resplov==null)resplov= "";
          setSessionObject( context, "respLov1", resplov);
          if(!("".equals(resplov) )&&( resplov != null)||(!"".equals(resp) && resp != null )||(( !"".equals( rlevel ) && rlevel != null ))||(( !"".equals(sresp) && sresp != null ))||(( !"".equals(sjvm) && sjvm != null ))) {
              pagecont.put( "ADDROWS-resptbl","true" );
          }
          String applov = event.getParameter("appLov");
          if(applov==null)applov= "";
          setSessionObject( context, "appLov1", applov);
          if(!("".equals(applov) )&&( applov != null)||(!"".equals(app) && app != null )||(( !"".equals( asupp ) && asupp != null ))||(( !"".equals(suser) && suser != null ))||(( !"".equals(ssite) && ssite != null ))) {
              pagecont.put( "ADDROWS-apptbl","true" );
          }

          // A fresh Hashtable holding the same sixteen Vector objects is stored back under the
          // session key. changetablevalues, doApply1, doApply3, doDelete and doApplyChanges all
          // read the table from there.
          Hashtable cm = new Hashtable();
          Logger.println ("ASMITH:adding chnages to hastable" ,0);
          cm.put("userenable",u_enable);
          cm.put("respenable",r_enable);
          cm.put("appenable",a_enable);
          cm.put("siteenable",s_enable);
          cm.put("userlevel",u_leve);
          cm.put("resplevel",r_leve);
          cm.put("applevel",a_leve);
          cm.put("sitelevel",s_leve);
          cm.put("userfile",u_file);
          cm.put("respfile",r_file);
          cm.put("appfile",a_file);
          cm.put("sitefile",s_file);
          cm.put("usermodule",u_modl);
          cm.put("respmodule",r_modl);
          cm.put("appmodule",a_modl);
          cm.put("sitemodule",s_modl);
          Logger.println ("ASMITH:adding hashtable to session" ,0);
          setSessionObject( context,
                         "oam.bizexcep.handlers.SysLogConfigHandler.changevalues"
                         ,cm);
      } catch(Exception e){
      }
    }
  /**Applies the changed values stored in session
     to the data of the given table*/
   public static void changetablevalues( RenderingContext context,
                                             TableMetaData metadata,
                                             String table,
                                             Hashtable objects ) {


       // Reads the pending-change table and, for the table being drawn, passes its four vectors to
       // changeTableData with the matching level id: usertbl 10004, resptbl 10003, apptbl 10002,
       // sitetbl 10001. A missing table, or one emptied by doCancel or a finished apply, returns
       // at once.
       Hashtable cm=(Hashtable)getSessionObject(BajaRenderingContext.getBajaContext(context),"oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
       // the stored table is emptied on cancel
       if(cm==null || cm.isEmpty()) return ;
       if(table.equals("usertbl")) {
           Vector u_enable = (Vector) cm.get("userenable");
           Vector u_leve = (Vector) cm.get("userlevel");
           Vector u_file = (Vector) cm.get("userfile");
           Vector u_modl = (Vector) cm.get("usermodule");

           // retainValues stores all sixteen vectors together, so the four gets find lists. When
           // all four are empty, for instance after doDelete removed the only pending entries,
           // there is nothing to overlay.
           if (u_enable.size()==0 && u_leve.size()==0 && u_file.size()==0 && u_modl.size()==0) {
               return;
           }
           changeTableData(context, metadata, u_enable, u_leve, u_file, u_modl, "10004", objects);

       }
       if(table.equals("resptbl")) {
           Vector r_enable = (Vector) cm.get("respenable");
           Vector r_leve = (Vector) cm.get("resplevel");
           Vector r_file = (Vector) cm.get("respfile");
           Vector r_modl = (Vector) cm.get("respmodule");

           if (r_enable.size()==0 && r_leve.size()==0 && r_file.size()==0 && r_modl.size()==0) {
               return;
           }
           changeTableData(context, metadata, r_enable, r_leve, r_file, r_modl, "10003", objects);

       }
       if(table.equals("apptbl")) {
           Vector a_enable = (Vector) cm.get("appenable");
           Vector a_leve = (Vector) cm.get("applevel");
           Vector a_file = (Vector) cm.get("appfile");
           Vector a_modl = (Vector) cm.get("appmodule");

           if (a_enable.size()==0 && a_leve.size()==0 && a_file.size()==0 && a_modl.size()==0) {
               return;
           }
           changeTableData(context, metadata, a_enable, a_leve, a_file, a_modl, "10002", objects);

       }
       if(table.equals("sitetbl")) {
           Vector s_enable = (Vector) cm.get("siteenable");
           Vector s_leve = (Vector) cm.get("sitelevel");
           Vector s_file = (Vector) cm.get("sitefile");
           Vector s_modl = (Vector) cm.get("sitemodule");

           if (s_enable.size()==0 && s_leve.size()==0 && s_file.size()==0 && s_modl.size()==0) {
               return;
           }
           changeTableData(context, metadata, s_enable, s_leve, s_file, s_modl, "10001", objects);

       }
   }


  // for arraydataset in the lov columns
  public static void changeTableData(RenderingContext rc,
                                     TableMetaData metaData,
                                     Vector vEnable,
                                     Vector vLevel,
                                     Vector vFile,
                                     Vector vModule,
                                     String levelId,
                                     Hashtable hashTableVals)
  {
    Logger.println("TBENK:changing table values according to hashtable",
                   0);


    // we want the baja context
    oracle.cabo.servlet.BajaContext bc =
      oracle.cabo.servlet.ui.BajaRenderingContext.getBajaContext(rc);

    // Collects the rows of the table's tableData. Values are put straight into those row objects;
    // the array only indexes them and is not set back on the table. With no data set, length stays
    // 0 and nothing happens.
    ArrayDataSet ads =
      (ArrayDataSet)metaData.getAttributeValue((RenderingContext)null,
                                               AttributeKey.getAttributeKey("tableData"));

    int length = 0;
    if (ads != null)
      length = ads.getLength();

    Logger.println("JMORL: addRowToTableMetaData: ads.getLength()=" + length,
                   0);

    DictionaryData[] newRows = new DictionaryData[length];

    // add all the old rows
    for (int i = 0; i < length; i++)
    {
      newRows[i] = (DictionaryData)ads.getItem(i);
    }

    // 10001 Site 10002 Appl 10003 Resp 10004 User
    String levelid = levelId;
    String levelvalue = null;
    String entityKey = null; // will hold either user id, app id(_respid), etc

    try
    {
      for (int i = 0; i < length; i++)
      {
        // Site rows match entries keyed -1. For other levels, key5 is split at its first
        // underscore: a key5 of 1234_-1 gives the id 1234 for users and applications.
        // Responsibilities keep the whole value, e.g. 50_20, because their entries carry the
        // application part too.
        if (levelid.equals("10001"))
        { // if site we need to set to -1
          entityKey = "-1";
          levelvalue = "-1";
        }
        else
        {
          levelvalue =
              (String)newRows[i].selectValue(rc, "key5");
          int x = levelvalue.indexOf("_");
          if (levelid.equals("10003"))
          { // responsibility
            entityKey = levelvalue;
          }
          else
          { // app, user
            entityKey = levelvalue.substring(0, x);
          }
        }

        // An entry matches a row when the text after its first colon equals the row id or the
        // whole key5 value. A match rebuilds the three-option dropdown without no_op markers and
        // selects the pending value, so Y:1234 yields en_val Y:10004:1234. If the page is
        // submitted again, that plain value is parsed as a change, and the duplicate check keeps
        // it from being stored twice.
        if (vEnable.size() != 0) // there are changed enabled values
        {
          String temp;
          int els = vEnable.size();
          for (int j = 0; j < els; ++j)
          {
            temp = (String)vEnable.get(j);
            temp = temp.substring(temp.indexOf(":") + 1);

            if (temp.equals(entityKey) || temp.equals(levelvalue))
            { // found the entity within the applied profiles list
              // now we can create the dropdown for the row
              String keyCol = entityKey; // user id etc

              DictionaryData dataList[] = new DictionaryData[3];
              for (int k = 0; k < dataList.length; k++)
              {
                dataList[k] = new DictionaryData();
              }

              dataList[0].put("text", "");
              dataList[0].put("value",
                              "null" + ":" + levelid + ":" + keyCol);
              dataList[1].put("text", getRBValue(bc, "BF_YES"));
              dataList[1].put("value",
                              "Y" + ":" + levelid + ":" + keyCol);

              dataList[2].put("text", getRBValue(bc, "BF_NO"));
              dataList[2].put("value",
                              "N" + ":" + levelid + ":" + keyCol);
              newRows[i].put("en_c", new ArrayDataSet(dataList)); // store the
              // dropdown

              temp = (String)vEnable.get(j);
              temp = temp.substring(0, 1);
              newRows[i].put("en_val", temp + ":" + levelid + ":" + keyCol); // store
              // temp = Yes etc
            }
          }
        }

        // The same matching applies to the log level. The seven options are a blank one with value
        // null and levels 1 to 6 with their bundle labels. A pending 3:1234 selects 3:10004:1234.
        if (vLevel.size() != 0)
        {
          String temp;
          String lev;
          int lls = vLevel.size();
          for (int j = 0; j < lls; ++j)
          {
            temp = (String)vLevel.get(j);
            temp = temp.substring(temp.indexOf(":") + 1);
            lev = temp;
            if (lev.equals(entityKey) || lev.equals(levelvalue))
            {
              // change the level value
              String keyCol = entityKey; // user id etc

              Hashtable lhash = new Hashtable();
              lhash.put("1", getRBValue(bc, "BF_SL_S"));
              lhash.put("2", getRBValue(bc, "BF_SL_P"));
              lhash.put("3", getRBValue(bc, "BF_SL_EV"));
              lhash.put("4", getRBValue(bc, "BF_SL_EX"));
              lhash.put("5", getRBValue(bc, "BF_SL_ER"));
              lhash.put("6", getRBValue(bc, "BF_SL_U"));

              DictionaryData ddDataList[] = new DictionaryData[7];
              for (int y = 0; y < ddDataList.length; y++)
              {
                ddDataList[y] = new DictionaryData();
                String comboVal = "" + y;
                if (y == 0) // the empty first entry gets the value null
                {
                  ddDataList[y].put("text", "");
                  comboVal = "null";
                }
                else
                {
                  ddDataList[y].put("text", lhash.get(comboVal));
                }
                ddDataList[y].put("value",
                                  comboVal + ":" + levelid + ":" + keyCol);
              }

              newRows[i].put("level_c", new ArrayDataSet(ddDataList));

              temp = (String)vLevel.get(j);
              temp = temp.substring(0, 1);
              newRows[i].put("level_val",
                             temp + ":" + levelid + ":" +
                             keyCol);
            }
          }
        }

        // For text entries the value is everything before the first colon. app.log:1234 puts
        // app.log in the file cell, names the field file:10004:1234 and records app.log as the
        // hidden original file_orig:10004:1234 in hashTableVals. produceTable writes that original
        // out as a formValue, so the next submission is compared with the pending value, not with
        // the database value.
        if (vFile.size() != 0)
        {
          String temp;

          int fls = vFile.size();
          for (int j = 0; j < fls; ++j)
          {
            temp = (String)vFile.get(j);
            int x = temp.indexOf(":");
            String tempstr = temp.substring(x + 1);
            if (tempstr.equals(entityKey) || tempstr.equals(levelvalue))
            {
              String keyCol = entityKey; // user id etc

              String value = temp.substring(0, x);
              newRows[i].put("file", (value == null) ? "" : value);
              newRows[i].put("filev", "file" + ":" + levelid + ":" + keyCol);
              hashTableVals.put("file_orig:" + levelid + ":" + keyCol,
                                (value == null) ? "" : value);
            }
          }
        }
        // Module entries follow the file pattern, using the module, modulev and module_orig names.
        if (vModule.size() != 0)
        {
          String temp;

          int mls = vModule.size();
          for (int j = 0; j < mls; ++j)
          {
            temp = (String)vModule.get(j);
            int x = temp.indexOf(":");
            String tempstr = temp.substring(x + 1);
            if (tempstr.equals(entityKey) || tempstr.equals(levelvalue))
            {
              String keyCol = entityKey; // user id etc

              String value = temp.substring(0, x);
              newRows[i].put("module", (value == null) ? "" : value);
              newRows[i].put("modulev",
                             "module" + ":" + levelid + ":" + keyCol);
              hashTableVals.put("module_orig:" + levelid + ":" + keyCol,
                                (value == null) ? "" : value);
            }
          }
        }
      }

    }
    catch (Exception e)
    {
      // Any exception is logged. Rows handled before the failure keep the values already put into
      // them.
      Logger.println(e, 0);
    }
  }

  public static void notRetainValues(BajaContext bc,
                                     Page pg,
                                     String source)
  {

    // Clears the new-row session values of one table. source may be the section key (userprof) or
    // the table name (usertbl); any other source clears nothing. doAddRows calls this after
    // retainValues, so the freshly added row starts empty.
    if ("userprof".equals(source) || "usertbl".equals(source))
    {
      setSessionObject(bc, "userLov1", null);
      setSessionObject(bc, "user_aflog_enabled", null);
      setSessionObject(bc, "user_aflog_level", null);
      setSessionObject(bc, "umoduleval", null);
      setSessionObject(bc, "ufileval", null);
    }

    if ("respprof".equals(source) || "resptbl".equals(source))
    {
      setSessionObject(bc, "respLov1", null);
      setSessionObject(bc, "resp_aflog_enabled", null);
      setSessionObject(bc, "resp_aflog_level", null);
      setSessionObject(bc, "rmoduleval", null);
      setSessionObject(bc, "rfileval", null);
    }

    if ("appprof".equals(source) || "apptbl".equals(source))
    {
      setSessionObject(bc, "appLov1", null);
      setSessionObject(bc, "app_aflog_enabled", null);
      setSessionObject(bc, "app_aflog_level", null);
      setSessionObject(bc, "amoduleval", null);
      setSessionObject(bc, "afileval", null);
    }
  }

  /**
   * doSort event handler
   */

  public static EventResult doSort(BajaContext bc,
                                   Page pg,
                                   PageEvent evt)
  {

    try
    {
      // Keeps pending edits in session before JTFHandler.handleDefault handles the sort. Any
      // Throwable yields a null result.
      retainValues(bc, pg, evt);
      return JTFHandler.handleDefault(bc, pg, evt);
    }
    catch (Throwable t)
    {
      return null;
    }
  }

  public static EventResult doGoto(BajaContext bc,
                                   Page pg,
                                   PageEvent evt)
  {

    try
    {
      // Same pattern as doSort, for moving between pages of a table.
      retainValues(bc, pg, evt);
      return JTFHandler.handleDefault(bc, pg, evt);
    }
    catch (Throwable t)
    {
      return null;
    }
  }

  /**
   * Marks that rows are to be added to the table named by the source
   * parameter.
   */

  public static EventResult doAddRows(BajaContext bc,
                                      Page pg,
                                      PageEvent evt)
  {
    try
    {
      // retainValues keeps the edits. Then ADDROWS-<source>, e.g. ADDROWS-usertbl, is set in the
      // page container so produceTable appends a new row for that table. Exceptions are swallowed,
      // and null is returned in every case.
      retainValues(bc, pg, evt);
      String source = evt.getParameter("source");
      Hashtable hash = getContainer(bc);
      Logger.println("JMORL: doAddRows: putting ADDROWS-" + source,
                     0);
      hash.put("ADDROWS-" + source, "true");
      notRetainValues(bc, pg, source);

    }
    catch (Exception e)
    {
    }
    return null;
  }

  /**
   * This is the handler when the Apply button is clicked from the main page
   */
  public static EventResult doApply(BajaContext bc,
                                    Page pg,
                                    PageEvent evt) throws Throwable
  {
    String paramName = null;
    Enumeration en = evt.getParameterNames();
    while (en.hasMoreElements())
    {
      paramName = (String)en.nextElement(); // userLov1 etc.
      
    }

    // Returns the same page without an event; profile values are saved by doApplyChanges.
    return samePageWithoutEvent(bc, pg);
  }

  /**
   * Saves the value of the profile at the level given by the profile.
   */
  private static int profile_set(Connection con,
                                 Prof p)
  {
    // Saves one profile value through the ProfileStore of a WebAppsContext built on the given
    // connection. The level id selects the ProfileStore level name: 10001 SITE, 10002 APPL, 10003
    // RESP, 10004 USER. In every branch an app id of -1 is passed as null.
    WebAppsContext wac;
    if (con instanceof CpConnection)
    {
      wac = new WebAppsContext(con);
    }
    else
    {
      wac = new WebAppsContext(con);
    }

    ProfileStore ps = wac.getProfileStore();
    Logger.println("SETTING PROF: " + p.code + "> " + p + " value=" + p.value,
                   0);

    switch (p.level_id)
    {
    // Site values arrive with level value -1, the key site rows use on this page, and are written
    // with level value 0. siteProfileQuery reads site values with id 0.
    case 10001:
      if (!ps.saveSpecificProfile(p.code, p.value, "SITE",
                                  (p.level_value == -1) ? "0" : "" +
                                  p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        // A false return from saveSpecificProfile becomes an IllegalStateException. Nothing
        // between here and doApplyChanges catches it, so doApplyChanges logs it and rethrows.
        throw new IllegalStateException("could not save site profile");
      }
      break;
    case 10002:
      if (!ps.saveSpecificProfile(p.code, p.value, "APPL",
                                  "" + p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        throw new IllegalStateException("could not save app profile");
      }
      break;
    case 10003:
      if (!ps.saveSpecificProfile(p.code, p.value, "RESP",
                                  "" + p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        throw new IllegalStateException("could not save resp profile");
      }
      break;
    case 10004:
      Logger.println("JMORL PROF: setting user p.code=" + p.code +
                     " p.value=" + p.value + " p.level_value=" +
                     p.level_value + " p.app_id=" +
                     ((p.app_id == -1) ?
                      null : "" + p.app_id), 0);
      if (!ps.saveSpecificProfile(p.code, p.value, "USER",
                                  "" + p.level_value,
                                  (p.app_id == -1) ? null : "" + p.app_id))
      {
        throw new IllegalStateException("could not save user profile");
      }
      break;
    // Any level id outside 10001 to 10004 is rejected with the Prof's text in the message.
    default:
      throw new IllegalArgumentException("unknown level: " + p.level_id +
                                         " (" + p + ")");
    }

    // Returns 1 for each saved value; callers add these up as a count of changes.
    return 1;
  }

  /**
   * Deletes a Profile
   * 
   * @param con - Connection
   * @param p - Profile
   * @return int 1
   */
  private static int profile_del(Connection con,
                                 Prof p)
  {
    // Deletion is a save with a null value: value is cleared on the same Prof, and profile_set
    // writes it again at the same level and key.
    Logger.println("DELETING PROF: " + p + " value=" + p.value,
                   0);
    p.value = null;
    profile_set(con, p);
    return 1;
  }

  /**
   * Class to create a Profile
   */
  private static class Prof
  {
    /** Code/name of Profile */
    public final String code;

    /** Value of the profile */
    public String value;

    /** Level ID */
    public final int level_id;

    /** Value */
    public final int level_value;

    /** Application ID */
    public final int app_id;

    /** Constructor to init this class */
    public Prof(String s,
                String encoded)
    {
      // Parses value:levelId:levelValue[_appId]. The value ends at the first colon, the level id
      // lies between the first and last colon, and the last part is split at an underscore.
      // Y:10003:50_20 gives value Y, level 10003, level value 50 and app id 20. Y:10004:1234 gives
      // app id -1. A non-numeric level or key throws NumberFormatException.
      code = s;
      // Null or empty input is rejected before any parsing.
      if (encoded == null || "".equals(encoded))
        throw new IllegalStateException("cannot parse: " + encoded);
      int x = encoded.indexOf(":");
      int y = encoded.lastIndexOf(":");
      value = encoded.substring(0, x);
      level_id = Integer.parseInt(encoded.substring(x + 1, y));
      String z = encoded.substring(y + 1);
      int t = z.indexOf("_");
      if (t == -1)
      {
        level_value = Integer.parseInt(z);
        app_id = -1;
      }
      else
      {
        level_value = Integer.parseInt(z.substring(0, t));
        app_id = Integer.parseInt(z.substring(t + 1));
      }

      // A responsibility must carry an application id. suffixNewRow writes _-1 when none is known,
      // e.g. 50_-1, which gives app id -1 and throws here, so such a row is never saved.
      if (level_id == 10003 && app_id == -1)
        throw new IllegalStateException("responsibilty must include app_id: (" +
                                        code + ") " + encoded);
    }

    /** Returns the level ID, level value and, if set, the app ID */
    @Override
    public String toString()
    {
      // Prints the level id and key, e.g. 10003:50_20 or 10004:1234. The value and code are not
      // part of the text.
      return level_id + ":" + level_value + ((app_id == -1) ? "" : "_" + app_id);
    }
  }

  private static String getApplyValue(String[] hid)
  {
    // Returns the first entry that is neither null nor empty. When there is none, or the array is
    // null or empty, it returns the text null.
    if (hid == null || hid.length == 0)
      return "null";
    for (int i = 0; i < hid.length; i++)
    {
      if (hid[i] != null && !hid[i].equals(""))
        return hid[i];
    }
    return "null";
  }

  /**
   * To loop through the Profiles changed per level
   * 
   * @param bc - Baja Context
   * @param con - Connection
   * @param v - vector containing the changed values
   * @param levelid - The level
   * @param code - profile name
   * @param profileUpdates
   * @return int
   */
  private static int profileUpdate(BajaContext bc,
                                   Connection con,
                                   Vector v,
                                   String levelid,
                                   String code,
                                   int profileUpdates)
  { // list of ((null:levelid:userid),...)

    // Each entry is value:key, e.g. app.log:1234. It is rebuilt as app.log:10004:1234 for Prof;
    // the key keeps any application part, so Y:50_20 at 10003 becomes Y:10003:50_20. A null vector
    // adds nothing.
    if (v != null)
    {
      int loop = v.size();
      for (int i = 0; i < loop; ++i)
      {
        String temp = (String)v.get(i);

        int x = temp.indexOf(":"); // skip the first
        String value = temp.substring(0, x); // New required value of the
        // profile
        String val = value + ":" + levelid + ":";
        String keyCol = temp.substring(x + 1, temp.length());
        String valcol = val + keyCol;

        // Check if any flag was set on this row
        String flkey = "flag:" + keyCol;

        // setFlagValueForUpdatingRows stores flag:<key> as false when a row's enabled, level, file
        // and module were all blank. Such a row is not saved and produces an error message
        // instead. A row without a flag is saved.
        String flagVal = (String)getSessionObject(bc, flkey);
        if (flagVal == null)
          flagVal = "true";
        if (flagVal.equals("true"))
        {
          Prof p = new Prof(code, valcol);
          profileUpdates += profile_set(con, p);

          // When the value text is the word null, profile_del runs as well and saves the same
          // profile again with a null value.
          if (p.value.equals("null"))
            profileUpdates += profile_del(con, p);

        }
        else
        {
          // log error
          String errorAlreadyDisplayed =
            (String)getSessionObject(bc, "ERROR_ALREADY_DISPLAYED" + flkey);

          // The ERROR_ALREADY_DISPLAYED<flag key> marker makes the message appear once per row,
          // even though each of the eight profile lists runs this method for the same row.
          if (errorAlreadyDisplayed == null)
            errorAlreadyDisplayed = "no";

          if (errorAlreadyDisplayed != null &&
              !errorAlreadyDisplayed.equals("yes"))
          {
            // findNames gives the row's display name for the message, which is appended to any
            // earlier LOG_CONFIG_MSG after a newline; getMessageData later splits the text into
            // lines.
            String name = findNames(bc, keyCol, levelid);
            String err = null;
            String originalMsg =
              (String)getSessionObject(bc, "LOG_CONFIG_MSG");
            if (JavaUtil.isNullOrEmpty(originalMsg))
            {
              err =
                  getUpdateErrorMessage(bc, "BF_LOG_CONFIG_UPDATE_ERROR_NOPROFILES",
                                        name);
            }
            else
            {
              err =
                  originalMsg + "\n" +
                  getUpdateErrorMessage(bc, "BF_LOG_CONFIG_UPDATE_ERROR_NOPROFILES",
                                        name);

            }
            setSessionObject(bc, "LOG_CONFIG_MSG", err);
            setSessionObject(bc, "LOG_CONFIG_MSG_TYPE", "error");
            setSessionObject(bc, "ERROR_ALREADY_DISPLAYED" + flkey, "yes");
          }

        }
      }
    }
    return profileUpdates;
  }

  public static int doApply3(BajaContext bc,
                             DBOpen dbo,
                             Connection con)
  {
    // Saves pending file texts as AFLOG_FILENAME and module texts as AFLOG_MODULE, each in user,
    // responsibility, application, site order. doApplyChanges only tests the returned count for
    // being above zero.
    int profileUpdates = 0;
    Hashtable hash =
      (Hashtable)getSessionObject(bc,
                                  "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");

    // No pending table means nothing was edited, so nothing is saved.
    if (hash == null)
      return 0;

    Vector uFileCols = (Vector)hash.get("userfile");
    Vector rFileCols = (Vector)hash.get("respfile");
    Vector aFileCols = (Vector)hash.get("appfile");
    Vector sFileCols = (Vector)hash.get("sitefile");

    Vector uModCols = (Vector)hash.get("usermodule");
    Vector rModCols = (Vector)hash.get("respmodule");
    Vector aModCols = (Vector)hash.get("appmodule");
    Vector sModCols = (Vector)hash.get("sitemodule");

    profileUpdates +=
        profileUpdate(bc, con, uFileCols, "10004", "AFLOG_FILENAME",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rFileCols, "10003", "AFLOG_FILENAME",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aFileCols, "10002", "AFLOG_FILENAME",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sFileCols, "10001", "AFLOG_FILENAME",
                      profileUpdates);

    // The only difference between profile names is the actual profile name
    // AFLOG_FILENAME = file
    // AFLOG_MODULE = module

    profileUpdates +=
        profileUpdate(bc, con, uModCols, "10004", "AFLOG_MODULE", profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rModCols, "10003", "AFLOG_MODULE", profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aModCols, "10002", "AFLOG_MODULE", profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sModCols, "10001", "AFLOG_MODULE", profileUpdates);

    return profileUpdates;
  }

  /**
   * Find the name of the level whose profile value could not be changed.
   * 
   * @param bc - Baja Context
   * @param entityId - Id of the entity
   * @param levelid - The level
   * @return String
   */
  public static String findNames(BajaContext bc,
                                 String entityId,
                                 String levelid)
  {
    // Finds a row label for an error message. It picks the TableMetaData that produceTable stored
    // in session under the level's table name, and the column holding the name.
    int length = -1;
    String rv = null;
    String tableName = "";
    String nameName = "";
    String name = "";
    if (levelid.equals("10004"))
    {
      tableName = "usertbl";
      nameName = "userName";
    }

    if (levelid.equals("10003"))
    {
      tableName = "resptbl";
      nameName = "respName";
    }

    if (levelid.equals("10002"))
    {
      tableName = "apptbl";
      nameName = "appName";
    }

    TableMetaData table =
      (TableMetaData)getSessionObject(bc, tableName);

    // When no table is stored under that name, level 10001 gets the word site and other levels get
    // null.
    if (table == null)
      return (levelid.equals("10001") ? "site" : null);

    ArrayDataSet ads = null;
    ads =
        (ArrayDataSet)table.getAttributeValue((RenderingContext)null,
                                              AttributeKey.getAttributeKey("tableData"));

    if (ads != null)
    {
      length = ads.getLength();
    }

    DictionaryData[] newRows = new DictionaryData[length];

    for (int i = 0; i < length; i++)
    {
      newRows[i] = (DictionaryData)ads.getItem(i);
    }

    // A row matches when entityId equals key5 or the part of key5 before the underscore. So 1234
    // matches 1234_-1, and a responsibility id 50_20 matches the whole value. The first match
    // returns its name column; no match returns null.
    for (int i = 0; i < length; i++)
    {
      String levelvalue =
        (String)newRows[i].selectValue((RenderingContext)null, "key5");
      int x = levelvalue.indexOf("_");
      if (levelid.equals("10003"))
      {
        name = levelvalue;
      }
      if (entityId.equals(levelvalue.substring(0, x)) ||
          entityId.equals(levelvalue))
      {
        rv = (String)newRows[i].selectValue((RenderingContext)null, nameName);
        break;
      }
    }
    return rv;
  }

  private static int doApply1(BajaContext bc,
                              DBOpen d,
                              Connection con,
                              String file[],
                              String module[])
  {
    // Counterpart of doApply3 for the dropdown choices: enabled entries are saved as AFLOG_ENABLED
    // and level entries as AFLOG_LEVEL, again in user, responsibility, application, site order.
    int profileUpdates = 0;

    Hashtable hash =
      (Hashtable)getSessionObject(bc,
                                  "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");

    if (hash == null)
      return 0;

    Vector uEnableCols = (Vector)hash.get("userenable");
    Vector rEnableCols = (Vector)hash.get("respenable");
    Vector aEnableCols = (Vector)hash.get("appenable");
    Vector sEnableCols = (Vector)hash.get("siteenable");
    Vector uLevelCols = (Vector)hash.get("userlevel");
    Vector rLevelCols = (Vector)hash.get("resplevel");
    Vector aLevelCols = (Vector)hash.get("applevel");
    Vector sLevelCols = (Vector)hash.get("sitelevel");

    profileUpdates +=
        profileUpdate(bc, con, uEnableCols, "10004", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rEnableCols, "10003", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aEnableCols, "10002", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sEnableCols, "10001", "AFLOG_ENABLED",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, uLevelCols, "10004", "AFLOG_LEVEL",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, rLevelCols, "10003", "AFLOG_LEVEL",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, aLevelCols, "10002", "AFLOG_LEVEL",
                      profileUpdates);
    profileUpdates +=
        profileUpdate(bc, con, sLevelCols, "10001", "AFLOG_LEVEL",
                      profileUpdates);

    return profileUpdates;
  }

  private static void storeValues(Vector enUp,
                                  String levelId,
                                  String key)
  {
    // Stores levelId:key, e.g. 10004:1234 or 10003:50_20, the form setFlagValueForUpdatingRows
    // compares across its lists.
    enUp.add(levelId + ":" + key);
  }

  /**
   * Gets the parameter value from the masked/hidden values in file/module
   * 
   * @param opt[] - Values of the dropdown
   * @param list - Vector containing the selected values from them drop down.
   */
  private static void checkDropDown(String[] opt,
                                    Vector list)
  {
    // Collects rows whose dropdown now shows the blank option. A changed choice null:10004:1234
    // and an untouched one no_op:null:10004:1234 both give 10004:1234. For the second form the
    // colon search starts at 6, past no_op:, so the level id lies between the colons at 10 and 16.
    // New-row values (no_op-...) start with no_op but not with no_op:null, so they are skipped.
    for (int i = 0; i < opt.length; i++)
    {
      String val = opt[i];
      if (!val.startsWith("no_op"))
      {
        if (val.startsWith("null"))
        {
          int x = val.indexOf(":");
          int x1 = val.indexOf(":", x + 1);
          String levelIdUser = val.substring(x + 1, x1);
          String userId = val.substring(x1 + 1);
          storeValues(list, levelIdUser, userId);
        }
      }
      else
      {
        if (val.startsWith("no_op:null"))
        {
          int x = val.indexOf(":", 6);
          int x1 = val.indexOf(":", x + 1);
          String levelIdUser = val.substring(x + 1, x1);
          String userId = val.substring(x1 + 1);
          storeValues(list, levelIdUser, userId);
        }
      }
    }
  }

  /**
   * Checks the user input in the file text area.
   * 
   * @param event
   * @param list
   * @param prefix
   */
  private static void checkFile(PageEvent event,
                                Vector list,
                                String prefix)
  {
    // Collects rows whose text field, named prefix plus levelId:key, e.g. file:10004:1234, was
    // submitted empty or as the text null, and stores 10004:1234. Fields named file_orig: or
    // NEW-file: do not start with file: and are not counted.
    Enumeration en = event.getParameterNames();

    while (en.hasMoreElements())
    {
      String eventname = (String)en.nextElement();

      if (eventname.startsWith(prefix))
      {
        String o = event.getParameter(eventname);
        if (o == null)
          o = "";
        if (o.equals("null") || "".equals(o))
        {
          int x = eventname.indexOf(":");
          int x1 = eventname.indexOf(":", x + 1);
          String levelIdUser = eventname.substring(x + 1, x1);
          String userId = eventname.substring(x1 + 1);
          storeValues(list, levelIdUser, userId);
          continue;
        }
      }
    }
  }


  public static void setFlagValueForUpdatingRows(BajaContext context,
                                                 Page page,
                                                 PageEvent event)
  {
    try
    {
      // Marks existing rows that the user blanked completely. vlev holds rows with a blank enabled
      // choice, vfil rows with a blank level, vfil1 rows with an empty file and vmod rows with an
      // empty module, all as levelId:key.
      Vector vlev = new Vector();
      Vector vfil = new Vector();
      Vector vfil1 = new Vector();
      Vector vmod = new Vector();
      Vector vmod1 = new Vector();
      getContainer(context);

      HttpServletRequest req = context.getServletRequest();
      //Get the original values
      String[] elev = req.getParameterValues("aflog_enabled");
      String[] llev = req.getParameterValues("aflog_level");
      RequestFactory.getRequest(req);

      // A request without these dropdowns makes checkDropDown throw on the null array. The empty
      // catch then records no flags, so profileUpdate saves every row.
      checkDropDown(elev, vlev);
      checkDropDown(llev, vfil);
      checkFile(event, vfil1, "file:");
      // for module
      checkFile(event, vmod, "module:");

      int vSize = vlev.size();
      int vSize1 = vfil.size();
      int vSize2 = vfil1.size();
      int vSize3 = vmod.size();
      int yy = 0;
      // For each row in vlev the other three lists are searched for the same levelId:key. Only a
      // row found in all four gets flag false; every other row in vlev gets flag true.
      while (vSize > 0)
      {
        int lflag = 0;
        int fflag = 0;
        int mflag = 0;
        String ss = (String) vlev.get(yy);
        for (int j = 0; j < vSize1; j++)
        {
          if (ss.equals(vfil.get(j)))
          {
            lflag = 1;
          }
        }

        for (int l = 0; l < vSize2; l++)
        {
          if (ss.equals(vfil1.get(l)))
          {
            fflag = 1;
          }
        }

        for (int k = 0; k < vSize3; k++)
        {
          if (ss.equals(vmod.get(k)))
          {
            mflag = 1;
          }
        }

        String sd51;

        if ((lflag == 1) && (fflag == 1) && (mflag == 1))
        {
          // substring(6) drops the five-digit level id and its colon: 10004:1234 gives flag:1234
          // and 10003:50_20 gives flag:50_20. These are the same keys profileUpdate builds from
          // its entries.
          sd51 = ss.substring(6);
          setSessionObject(context, "flag:" + sd51, "false");
          vmod1.add("flag:" + sd51);
        }
        else
        {
          sd51 = ss.substring(6);
          setSessionObject(context, "flag:" + sd51, "true");
          vmod1.add("flag:" + sd51);
        }

        vSize--;
        yy++;
      }

      // The list of flag keys lets doApplyChanges check them for false and then remove them from
      // session.
      setSessionObject(context, "FLAGKEYVALUES", vmod1);
    }
    catch (Exception localexp)
    {
    }
  }

  public static EventResult doApplyChanges(BajaContext context, Page page,
                                           PageEvent event) throws Throwable
  {
    // Order matters here. retainValues first copies this submission into session, because the
    // new-row methods read enabled, level, file and module from session and doApply1/doApply3 read
    // the pending vectors.
    HttpServletRequest req = context.getServletRequest();
    DBOpen dbo = new DBOpen(SysLogConfigHandler.class);
    Connection conn = null;
    String pName = null;
    Hashtable ht = null;
    pName = getAppsName(context);
    event.getParameter("source");
    StackVar stackVar = new StackVar();
    retainValues(context, page, event);
    try
    {
      // One connection serves every save. New rows are applied before the blank-row flags are
      // computed and before existing rows are saved.
      conn = getAppsDatabaseConnection(context, pName);
      dbo.setConn(conn);
      doApplyNewRows(context, page, event, dbo, conn);
      // for retaining flag value when updating rows
      setFlagValueForUpdatingRows(context, page, event);
      Logger.println("LOG CONFIG: Now starting to save exiting profile edits",
                     0);
      int cnt = 0;

      cnt += doApply1(context, dbo, conn, req.getParameterValues("aflog_enabled"),
                      req.getParameterValues("aflog_level"));
      cnt += doApply3(context, dbo, conn);

      // The commit is issued through the DBOpen only when doApply1 and doApply3 together report at
      // least one save.
      if (cnt > 0)
      {
        // exec 'commit';
        dbo.execUpdate("commit", new DBObject[]{ });
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
      // Exceptions are logged and rethrown after the finally block has closed the DBOpen and
      // returned the connection. Other Throwables are logged and the method carries on.
      throw e;
    }
    catch (Throwable throwable)
    {
      Logger.println(new OAMException("Unable to getPageWithRequiredProperties ", throwable), 3);
    }
    finally
    {
      // In every outcome the session value under the FORCE_RELOAD_KEY name shown here is set to
      // true.
      setSessionObject(context,
                       "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY", "true");
      stackVar.close();
      dbo.close();
      returnAppsDatabaseConnection(context, conn);
    }

    try
    {
      // A table whose new row was applied, or that had no new-row status at all, gets its page
      // property set and its new-row session values removed, so removeAddRows drops its ADDROWS
      // flag and LOV choice. A failed new row keeps everything, so the user sees the inputs again
      // beside the error.
      String determine_newUserApplied = (String) getSessionObject(context,
                                                                  "NEW_USER_APPLIED");
      if (determine_newUserApplied == null)
        determine_newUserApplied = "yes";
      if (determine_newUserApplied.equals("yes"))
      {
        page.setProperty("utable", "true");
        removeSessionObject(context, "userLov1");
        removeSessionObject(context, "user_aflog_enabled");
        removeSessionObject(context, "user_aflog_level");
        removeSessionObject(context, "ufileval");
        removeSessionObject(context, "umoduleval");
        removeSessionObject(context, "NEW_USER_APPLIED");
      }

      String determine_newRespApplied = (String) getSessionObject(context,
                                                                  "NEW_RESP_APPLIED");
      if (determine_newRespApplied == null)
        determine_newRespApplied = "yes";
      if (determine_newRespApplied.equals("yes"))
      {
        page.setProperty("rtable", "true");
        removeSessionObject(context, "respLov1");
        removeSessionObject(context, "resp_aflog_enabled");
        removeSessionObject(context, "resp_aflog_level");
        removeSessionObject(context, "rfileval");
        removeSessionObject(context, "rmoduleval");
        removeSessionObject(context, "NEW_RESP_APPLIED");
      }

      String determine_newAppApplied = (String) getSessionObject(context,
                                                                 "NEW_APP_APPLIED");
      if (determine_newAppApplied == null)
        determine_newAppApplied = "yes";
      if (determine_newAppApplied.equals("yes"))
      {
        page.setProperty("atable", "true");
        removeSessionObject(context, "appLov1");
        removeSessionObject(context, "app_aflog_enabled");
        removeSessionObject(context, "app_aflog_level");
        removeSessionObject(context, "afileval");
        removeSessionObject(context, "amoduleval");
        removeSessionObject(context, "NEW_APP_APPLIED");
      }

      removeAddRows(context, page, event);

      page.setProperty("utable", null);
      page.setProperty("rtable", null);
      page.setProperty("atable", null);
      Logger.println("Deleting all values in hastable and putting null in session after Apply",
                     0);
      // If any updated row was flagged as fully blank, the pending-change table is kept, so the
      // rejected edits stay on screen with the error. Otherwise it is emptied.
      Vector vEnabled = (Vector) getSessionObject(context, "FLAGKEYVALUES");
      boolean flagChanges = false;
      if (vEnabled != null)
      {
        for (int i = 0; i < vEnabled.size(); i++)
        {
          if (((String) getSessionObject(context, (String) vEnabled.get(i))).equals("false"))
          {
            flagChanges = true;
            break;
          }
        }
      }
      if (flagChanges == false)
      {
        ht = (Hashtable) getSessionObject(context,
                                          "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
        if (ht != null)
        {
          ht.clear();
          setSessionObject(context,
                           "oam.bizexcep.handlers.SysLogConfigHandler.changevalues",
                           ht);
        }
      }
      // Flag keys and their ERROR_ALREADY_DISPLAYED markers are removed in both cases, so the next
      // apply computes them afresh.
      if (vEnabled != null)
      {
        for (int i = 0; i < vEnabled.size(); i++)
        {
          String keyName = (String) vEnabled.get(i);
          removeSessionObject(context, keyName);
          removeSessionObject(context, "ERROR_ALREADY_DISPLAYED" + keyName);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
    }
    return samePageWithoutEvent(context, page);
  }

  public static EventResult removeAddRows(BajaContext ctx,
                                          Page p,
                                          PageEvent e)
  {
    try
    {
      // Reads the utable, rtable and atable page properties, which doCancel and doApplyChanges set
      // just before calling. A table whose property is true loses its ADDROWS flag and its
      // SELECTED_* LOV choice in the page container. It always returns null, and errors are
      // ignored.
      Hashtable ht = getContainer(ctx);
      String determine_newUserApplied = p.getProperty("utable");
      if (determine_newUserApplied == null)
        determine_newUserApplied = "false";
      String determine_newRespApplied = p.getProperty("rtable");
      if (determine_newRespApplied == null)
        determine_newRespApplied = "false";
      String determine_newAppApplied = p.getProperty("atable");
      if (determine_newAppApplied == null)
        determine_newAppApplied = "false";

      if (determine_newUserApplied.equals("true"))
      {
        ht.remove("ADDROWS-usertbl");
        ht.remove("SELECTED_USER");
      }
      if (determine_newRespApplied.equals("true"))
      {
        ht.remove("ADDROWS-resptbl");
        ht.remove("SELECTED_RESP");
      }
      if (determine_newAppApplied.equals("true"))
      {
        ht.remove("ADDROWS-apptbl");
        ht.remove("SELECTED_APP");
      }

    }
    catch (Exception f)
    {
    }
    return null;
  }

  public static EventResult doApplyNewRows(BajaContext ctx,
                                           Page page, PageEvent e,
                                           DBOpen dbo, Connection conn)
  {
    // Handles the new row of the user, responsibility and application tables in that order. Each
    // one records success or failure in session (NEW_USER_APPLIED, NEW_RESP_APPLIED,
    // NEW_APP_APPLIED) for doApplyChanges.
    Logger.println("LOG CONFIG NEWROW: doApplyNewRows", 0);

    doApplyNewUserRow(ctx, page, e, dbo, conn);
    doApplyNewRespRow(ctx, page, e, dbo, conn);
    doApplyNewAppRow(ctx, page, e, dbo, conn);

    return null;
  }

  public static EventResult doApplyNewUserRow(BajaContext ctx,
                                              Page page, PageEvent e,
                                              DBOpen dbo, Connection conn)
  {
    int applied = 0;

    Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows", 0);

    ctx.getServletRequest();

    // The LOV text comes from the event, and the other new-row inputs come from the session keys
    // retainValues has just written. Nulls and whitespace-only text become empty.
    String userName = e.getParameter("userLov");

    String enabled = (String) getSessionObject(ctx, "user_aflog_enabled");
    String level = (String) getSessionObject(ctx, "user_aflog_level");
    String fileval = (String) getSessionObject(ctx, "ufileval");
    String moduleval = (String) getSessionObject(ctx, "umoduleval");

    // For null's
    if (enabled == null)
      enabled = "";
    if (level == null)
      level = "";
    if (fileval == null)
      fileval = "";
    else if (fileval.trim().length() < 1)
      fileval = "";
    if (moduleval == null)
      moduleval = "";
    else if (moduleval.trim().length() < 1)
      moduleval = "";

    ArrayMap response = null;
    // Values entered without a user name give an error, keep the row open through ADDROWS-usertbl
    // and set NEW_USER_APPLIED to no. The user branches set LOG_CONFIG_MSG outright; the
    // responsibility and application methods, which run after this one, append to it after a
    // newline.
    if (JavaUtil.isNullOrEmpty(userName) &&
        (!JavaUtil.isNullOrEmpty(enabled) ||
         !JavaUtil.isNullOrEmpty(level) ||
         !JavaUtil.isNullOrEmpty(fileval) ||
         !JavaUtil.isNullOrEmpty(moduleval)))
    {
      Hashtable ht = getContainer(ctx);
      setSessionObject(ctx, "userLov1", "");
      ht.put("ADDROWS-usertbl", "true");
      setSessionObject(ctx, "LOG_CONFIG_MSG", getNewRowErrorMessage(ctx,
                                                                    "BF_LOG_CONFIG_ADD_ERROR_USER",
                                                                    "User"));
      setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(ctx, "NEW_USER_APPLIED", "no");
      Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: userName is NULL",
                     0);
      return null;
    }
    else
    if (JavaUtil.isNullOrEmpty(userName) &&
        JavaUtil.isNullOrEmpty(enabled) &&
        JavaUtil.isNullOrEmpty(level) &&
        JavaUtil.isNullOrEmpty(fileval) &&
        JavaUtil.isNullOrEmpty(moduleval))
    {
      // When nothing at all was entered, the row is ignored and NEW_USER_APPLIED is left as it
      // was. If absent, doApplyChanges treats it as yes.
      Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: userName is NULL",
                     0);
      return null;
    }
    else // perform validation
    {
      String target = page.getProperty("target");
      Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: userName=" +
                      userName, 0);
      try
      {
        // validateSingleInput resolves the typed name. An exception here is only logged and leaves
        // response null, which is then reported as an invalid name while the typed text stays in
        // userLov1.
        response = FndUserLovHandler.validateSingleInput(ctx, target,
                                                         userName);
      }
      catch (Exception sqlException)
      {
        Logger.println("Exception caught in doApplyNewUserRow",
                       3);
        Logger.println(sqlException, 3);
      }
      if (response == null)
      {
        Hashtable ht = getContainer(ctx);
        setSessionObject(ctx, "userLov1", userName);
        ht.put("ADDROWS-usertbl", "true");
        setSessionObject(ctx, "LOG_CONFIG_MSG",
                         getNewRowErrorMessage(ctx,
                                               "BF_LOG_CONFIG_ADD_ERROR_INVALID",
                                               userName));
        setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
        setSessionObject(ctx, "NEW_USER_APPLIED", "no");
        Logger.println("LOG CONFIG NEWROW: doApplyNewUserRows: user " + userName +
                        " is not a valid user", 0);
        return null;
      }
      else
      {
        Hashtable hashtable = null;
        String duplicate = "false";

        try
        {
          // existingData reports EMPTY false when the user already has AFLOG values at user level;
          // then the new row is refused with an exists message and the LOV text is cleared.
          hashtable = existingData(ctx, "user_name",
                                   userName, 10004);
          Logger.println("LOG CONFIG NEWROW: existingData=" + hashtable,
                         0);
          duplicate = (String) hashtable.get("EMPTY");
          if ("false".equals(duplicate))
          { // record already exists
            Hashtable ht = getContainer(ctx);
            setSessionObject(ctx, "userLov1", "");
            ht.put("ADDROWS-usertbl", "true");
            setSessionObject(ctx, "LOG_CONFIG_MSG",
                             getNewRowErrorMessage(ctx,
                                                   "BF_LOG_CONFIG_ADD_ERROR_EXIST",
                                                   userName));
            setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
            setSessionObject(ctx, "NEW_USER_APPLIED", "no");
            Logger.println("LOG CONFIG NEWROW: records already exist for user: " +
                            userName, 0);
            return null;
          }
        }
        catch (Exception sqlException)
        {
          Logger.println("Exception caught in doApplyNewUserRow",
                         3);
          Logger.println(sqlException, 3);
        }
      }
    } // END OF ELSE PERFORMING VALIDATION

    // Key 0 of the validated map is used as the user id, e.g. 1234, giving profile keys such as
    // Y:10004:1234.
    String userId = (String) response.get("0");
    Logger.println("LOG CONFIG NEWROW: Applying Profiles for user=" + userName +
                    " id=" + userId, 0);

    applied += doApplyNewEnabledAndLevel(dbo, conn, "10004", userId, "", enabled, level);
    applied += doApplyTextField(dbo, conn, "10004", userId, "", fileval, "NEW-file", "AFLOG_FILENAME");
    applied += doApplyTextField(dbo, conn, "10004", userId, "", moduleval, "NEW-module", "AFLOG_MODULE");

    // A count of zero means none of the four inputs held a value to save (all blank or the text
    // null). That is reported as an error and the row stays open with the name filled in.
    if (applied == 0)
    {
       Hashtable ht = getContainer(ctx);
       setSessionObject(ctx, "userLov1", userName);
       ht.put("ADDROWS-usertbl", "true");
       setSessionObject(ctx, "LOG_CONFIG_MSG",
                        getNewRowErrorMessage(ctx, "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES", userName));
       setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
       setSessionObject(ctx, "NEW_USER_APPLIED", "no");
       return null;
    }
    else
    {
      setSessionObject(ctx, "NEW_USER_APPLIED", "yes");
      return null;
    }
  }

  public static EventResult doApplyNewRespRow(BajaContext ctx,
                                              Page page, PageEvent e,
                                              DBOpen dbo, Connection conn)
  {
    int applied = 0;

    Logger.println("DYOO NEWROW: doApplyNewRespRows", 0);

    ctx.getServletRequest();

    // Same flow as the user row, for responsibilities. Every error message here is appended to any
    // earlier LOG_CONFIG_MSG after a newline.
    String respName = e.getParameter("respLov");

    String enabled = (String) getSessionObject(ctx, "resp_aflog_enabled");
    String level = (String) getSessionObject(ctx, "resp_aflog_level");
    String fileval = (String) getSessionObject(ctx, "rfileval");
    String moduleval = (String) getSessionObject(ctx, "rmoduleval");

    // For null's
    if (enabled == null)
      enabled = "";
    if (level == null)
      level = "";
    if (fileval == null)
      fileval = "";
    else if (fileval.trim().length() < 1)
      fileval = "";
    if (moduleval == null)
      moduleval = "";
    else if (moduleval.trim().length() < 1)
      moduleval = "";

    ArrayMap response = null;
    if (JavaUtil.isNullOrEmpty(respName) &&
        (!JavaUtil.isNullOrEmpty(enabled) ||
         !JavaUtil.isNullOrEmpty(level) ||
         !JavaUtil.isNullOrEmpty(fileval) ||
         !JavaUtil.isNullOrEmpty(moduleval)))
    {
      Hashtable ht = getContainer(ctx);
      setSessionObject(ctx, "respLov1", "");
      ht.put("ADDROWS-resptbl", "true");
      String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
      if (JavaUtil.isNullOrEmpty(tmpMsg))
      {
        tmpMsg = getNewRowErrorMessage(ctx,
                                                "BF_LOG_CONFIG_ADD_ERROR_RESP",
                                                "Responsibility");
      }
      else
      {
        tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                "BF_LOG_CONFIG_ADD_ERROR_RESP",
                                                "Responsibility"));
      }
      setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
      setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
      Logger.println("DYOO NEWROW: doApplyNewRespRows: respName is NULL",
                     0);
      return null;
    }
    else
    if (JavaUtil.isNullOrEmpty(respName) &&
        JavaUtil.isNullOrEmpty(enabled) &&
        JavaUtil.isNullOrEmpty(level) &&
        JavaUtil.isNullOrEmpty(fileval) &&
        JavaUtil.isNullOrEmpty(moduleval))
    {
      Logger.println("DYOO NEWROW: doApplyNewRespRows: respName is NULL",
                     0);
      return null;
    }
    else // perform validation
    {
      String target = page.getProperty("target");
      Logger.println("DYOO NEWROW: doApplyNewRespRows: respName=" + respName,
                     0);
      try
      {
        response = FndRespLovHandler.validateSingleInput(ctx, target,
                                                         respName);
      }
      catch (Exception sqlException)
      {
        Logger.println("Exception caught in doApplyNewUserRow",
                       3);
        Logger.println(sqlException, 3);
      }
      if (response == null)
      {
        Hashtable ht = getContainer(ctx);
        setSessionObject(ctx, "respLov1", respName);
        ht.put("ADDROWS-resptbl", "true");
        String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
        if (JavaUtil.isNullOrEmpty(tmpMsg))
        {
          tmpMsg = getNewRowErrorMessage(ctx,
                                                  "BF_LOG_CONFIG_ADD_ERROR_INVALID",
                                                  respName);
        }
        else
        {
          tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                  "BF_LOG_CONFIG_ADD_ERROR_INVALID",
                                                  respName));
        }
        setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
        setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
        setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
        return null;
      }
      else
      {
        Hashtable hashtable = null;
        String duplicate = "false";

        try
        {
          hashtable = existingData(ctx, "resp_name",
                                   respName, 10003);
          Logger.println("DYOO NEWROW: existingData=" + hashtable,
                         0);
          duplicate = (String) hashtable.get("EMPTY");
          if ("false".equals(duplicate))
          { // record already exists
            Hashtable ht = getContainer(ctx);
            setSessionObject(ctx, "respLov1", "");
            ht.put("ADDROWS-resptbl", "true");
            String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
            if (JavaUtil.isNullOrEmpty(tmpMsg))
            {
              tmpMsg = getNewRowErrorMessage(ctx,
                                                      "BF_LOG_CONFIG_ADD_ERROR_EXIST",
                                                      respName);
            }
            else
            {
              tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                      "BF_LOG_CONFIG_ADD_ERROR_EXIST",
                                                      respName));
            }
            setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
            setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
            setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
            return null;
          }
        }
        catch (Exception sqlException)
        {
          Logger.println("Exception caught in doApplyNewUserRow",
                         3);
          Logger.println(sqlException, 3);
        }
      }
    } // END OF ELSE PERFORMING VALIDATION

    // The responsibility map gives the responsibility id at key 1 and its application id at key 0,
    // e.g. 50 and 20, so profiles are saved under 50_20. An empty application id yields 50_-1, and
    // Prof rejects it.
    String respId = (String) response.get("1");
    String appId = (String) response.get("0");

    applied += doApplyNewEnabledAndLevel(dbo, conn, "10003", respId, appId, enabled, level);
    applied += doApplyTextField(dbo, conn, "10003", respId, appId, fileval, "NEW-file", "AFLOG_FILENAME");
    applied += doApplyTextField(dbo, conn, "10003", respId, appId, moduleval, "NEW-module", "AFLOG_MODULE");

    if (applied == 0)
    {
       Hashtable ht = getContainer(ctx);
       setSessionObject(ctx, "respLov1", respName);
       ht.put("ADDROWS-resptbl", "true");
       String tmpMsg = (String) getSessionObject(ctx, "LOG_CONFIG_MSG");
       if (JavaUtil.isNullOrEmpty(tmpMsg))
       {
         tmpMsg = getNewRowErrorMessage(ctx,
                                                 "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES",
                                                 respName);
       }
       else
       {
         tmpMsg += ("\n" + getNewRowErrorMessage(ctx,
                                                 "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES",
                                                 respName));
       }
       setSessionObject(ctx, "LOG_CONFIG_MSG", tmpMsg);
       setSessionObject(ctx, "LOG_CONFIG_MSG_TYPE", "error");
       setSessionObject(ctx, "NEW_RESP_APPLIED", "no");
       return null;
    }
    else
    {
      setSessionObject(ctx, "NEW_RESP_APPLIED", "yes");
      return null;
    }
  }

  /**
   * Level id, level value and search text, taken from the page container by getSearchFilter. The
   * String constructor maps a null id or value to -1 and parses the rest as integers.
   */
  static class SearchFilter
  {
    public final int level_id;
    public final int level_value;
    public final String level_search;

    public SearchFilter(int levelId, int levelVal, String levelSearch)
    {
      this.level_id = levelId;
      this.level_value = levelVal;
      this.level_search = levelSearch;
    }

    public SearchFilter(String levelId, String levelValue, String levelSearch)
    {
      if (levelId == null)
        this.level_id = -1;
      else
        this.level_id = Integer.parseInt(levelId);
      if (levelValue == null)
        this.level_value = -1;
      else
        this.level_value = Integer.parseInt(levelValue);
      this.level_search = levelSearch;
    }
  }

  public static EventResult doApplyNewAppRow(BajaContext context, Page page, PageEvent evt, DBOpen session, Connection conn)
  {
    Logger.println("TRACE NEWROW: doApplyNewAppRows", 0);
    context.getServletRequest();

    // Application counterpart of doApplyNewRespRow. It reads appLov from the event and
    // app_aflog_enabled, app_aflog_level, afileval and amoduleval from session, appending its
    // messages after a newline.
    String appName = evt.getParameter("appLov");
    String newRowEnabled = (String)getSessionObject(context, "app_aflog_enabled");
    String newRowLevel = (String)getSessionObject(context, "app_aflog_level");
    String newRowFileName = (String)getSessionObject(context, "afileval");
    String newRowModuleName = (String)getSessionObject(context, "amoduleval");
    if (newRowEnabled == null)
      newRowEnabled = "";
    if (newRowLevel == null)
      newRowLevel = "";
    if (newRowFileName == null)
      newRowFileName = "";
    else if (newRowFileName.trim().length() < 1)
      newRowFileName = "";
    if (newRowModuleName == null)
    {
      newRowModuleName = "";
    }
    else {
      if (newRowModuleName.trim().length() < 1)
        newRowModuleName = "";
    }

    if ((JavaUtil.isNullOrEmpty(appName)) && ((!JavaUtil.isNullOrEmpty(newRowEnabled)) || (!JavaUtil.isNullOrEmpty(newRowLevel)) || (!JavaUtil.isNullOrEmpty(newRowFileName)) || (!JavaUtil.isNullOrEmpty(newRowModuleName))))
    {
      Hashtable dynData = getContainer(context);
      setSessionObject(context, "appLov1", "");
      dynData.put("ADDROWS-apptbl", "true");
      String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

      if (JavaUtil.isNullOrEmpty(msgBufStr))
        msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_APP", "Application");
      else {
        msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_APP", "Application");
      }

      setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
      setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(context, "NEW_APP_APPLIED", "no");
      Logger.println("TRACE NEWROW: doApplyNewAppRows: appName is NULL", 0);
      return null;
    }if ((JavaUtil.isNullOrEmpty(appName)) && (JavaUtil.isNullOrEmpty(newRowEnabled)) && (JavaUtil.isNullOrEmpty(newRowLevel)) && (JavaUtil.isNullOrEmpty(newRowFileName)) && (JavaUtil.isNullOrEmpty(newRowModuleName)))
    {
      Logger.println("TRACE NEWROW: doApplyNewAppRows: appName is NULL", 0);

      return null;
    }

    String driverId = page.getProperty("target");

    ArrayMap map = null;
    try
    {
      // An exception from validateSingleInput is logged and leaves map null, which is then
      // reported as an invalid name.
      map = AppLov1Handler.validateSingleInput(context, driverId, appName);
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in doApplyNewUserRow", 3);
      Logger.println(e, 3);
    }

    if (map == null) {
      Hashtable dynData = getContainer(context);
      setSessionObject(context, "appLov1", appName);
      dynData.put("ADDROWS-apptbl", "true");
      String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

      if (JavaUtil.isNullOrEmpty(msgBufStr))
        msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_INVALID", appName);
      else {
        msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_INVALID", appName);
      }

      setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
      setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(context, "NEW_APP_APPLIED", "no");
      return null;
    }

    try {
      // An exception while checking for existing values is logged, and the save goes ahead.
      Hashtable ht = existingData(context, "app_name", appName, 10002);
      Logger.println("TRACE NEWROW: existingData=" + ht, 0);
      if ("false".equals((String)ht.get("EMPTY"))) {
        Hashtable dynData = getContainer(context);
        setSessionObject(context, "appLov1", "");
        dynData.put("ADDROWS-apptbl", "true");
        String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

        if (JavaUtil.isNullOrEmpty(msgBufStr))
          msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_EXIST", appName);
        else {
          msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_EXIST", appName);
        }

        setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
        setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
        setSessionObject(context, "NEW_APP_APPLIED", "no");
        return null;
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in doApplyNewUserRow", 3);
      Logger.println(e, 3);
    }

    // Key 0 of the validated map is the application id. Application profiles get no application
    // suffix, e.g. Y:10002:200.
    String newKey = (String)map.get("0");

    int rv = 0;
    rv += doApplyNewEnabledAndLevel(session, conn, "10002", newKey, "", newRowEnabled, newRowLevel);
    rv += doApplyTextField(session, conn, "10002", newKey, "", newRowFileName, "NEW-file", "AFLOG_FILENAME");
    rv += doApplyTextField(session, conn, "10002", newKey, "", newRowModuleName, "NEW-module", "AFLOG_MODULE");
    if (rv == 0) {
      Hashtable dynData = getContainer(context);
      setSessionObject(context, "appLov1", appName);
      dynData.put("ADDROWS-apptbl", "true");
      String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

      if (JavaUtil.isNullOrEmpty(msgBufStr))
        msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES", appName);
      else {
        msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES", appName);
      }

      setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
      setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(context, "NEW_APP_APPLIED", "no");

      return null;
    }

    setSessionObject(context, "NEW_APP_APPLIED", "yes");

    Logger.println("TRACE NEWROW: doApplyNewAppRows: appName=" + appName, 0);
    return null;
  }

  private static int doApplyNewEnabledAndLevel(DBOpen session, Connection conn, String levelId, String levelValue, String levelApp, String enabled, String level)
  {
    // Saves the new row's enabled choice as AFLOG_ENABLED from Y or N, and its level as
    // AFLOG_LEVEL from 1 to 6, returning how many of the two were saved, from 0 to 2.
    int rv = 0;
    String[] enableVals = { "Y", "N" };
    rv += doApplyDropDown(session, conn, levelId, levelValue, levelApp, enabled, enableVals, "AFLOG_ENABLED");

    String[] levelVals = { "1", "2", "3", "4", "5", "6" };
    rv += doApplyDropDown(session, conn, levelId, levelValue, levelApp, level, levelVals, "AFLOG_LEVEL");
    return rv;
  }

  private static int doApplyDropDown(DBOpen session, Connection conn, String levelId, String levelValue, String levelApp, String val, String[] validSet, String parameterName)
  {
    // A null, empty or null-text value saves nothing and returns 0. Otherwise the value and
    // suffixNewRow build a Prof such as Y:10004:1234 for parameterName, and profile_set either
    // saves it or throws.
    if (val == null)
      return 0;
    if ((JavaUtil.isNullOrEmpty(val)) || ("null".equals(val))) {
      return 0;
    }

    Prof ps = new Prof(parameterName, val + suffixNewRow(levelId, levelValue, levelApp));
    Logger.println("TRACE NEWROW: val=" + val + " levelId=" + levelId + " levelVal=" + levelValue + " levelApp=" + levelApp, 0);
    profile_set(conn, ps);

    return 1;
  }

  private static int doApplyTextField(DBOpen session, Connection conn, String levelId, String levelValue, String levelApp, String textVal, String levelValuePrefix, String parameterName)
  {
    String rowNum = levelValuePrefix + "_orig:";
    int rv = 0;
    // Same rule for file and module text: empty input or the text null saves nothing and returns
    // 0. The callers have already turned whitespace-only input into empty.
    if (("".equals(textVal)) || ("null".equals(textVal))) {
      return 0;
    }
    String suffix = suffixNewRow(levelId, levelValue, levelApp);
    Logger.println("TRACE NEWROW: about to save " + suffix, 0);
    rv += profile_set(conn, new Prof(parameterName, textVal + suffix));

    return rv;
  }

  private static String getNewRowErrorMessage(BajaContext ctx, String messageInsert, String field)
  {
    // Both bundle texts are formatted with MessageFormat using field as {0}, and joined by a
    // space: the general add-error text, then the specific one.
    String bufStr = getRBValue(ctx, "BF_LOG_CONFIG_ADD_ERROR");
    String msgStr = getRBValue(ctx, messageInsert);
    Object[] object = { field };

    String errorMsg = "";
    String msgBufStr = new String();
    String finalMsg = new String();
    MessageFormat mf1 = new MessageFormat(bufStr);
    MessageFormat mf2 = new MessageFormat(msgStr);
    msgBufStr = mf1.format(object);
    errorMsg = mf2.format(object);
    finalMsg = msgBufStr + " " + errorMsg;

    return finalMsg;
  }

  private static String getUpdateErrorMessage(BajaContext ctx, String messageInsert, String field)
  {
    // Same build as getNewRowErrorMessage, with the update-error heading
    // BF_LOG_CONFIG_UPDATE_ERROR in front.
    String bufStr = getRBValue(ctx, "BF_LOG_CONFIG_UPDATE_ERROR");
    String msgStr = getRBValue(ctx, messageInsert);
    Object[] object = { field };

    String errorMsg = "";
    String msgBufStr = new String();
    String finalMsg = new String();
    MessageFormat mf1 = new MessageFormat(bufStr);
    MessageFormat mf2 = new MessageFormat(msgStr);
    msgBufStr = mf1.format(object);
    errorMsg = mf2.format(object);
    finalMsg = msgBufStr + " " + errorMsg;
    return finalMsg;
  }

  public static EventResult doDelete(BajaContext context, Page page, PageEvent evt) throws Throwable
  {
    String[] varNames = { "level_id", "level_value" };
    int[] varTypes = { 4, 4 };
    // level_id and level_value come from the row's delete link, which BaseParser writes as
    // doDelete(levelId,levelValue). For responsibilities the value is the id without its
    // application part. A missing or non-numeric parameter throws NumberFormatException before any
    // connection is opened.
    int levelId = Integer.parseInt(evt.getParameter("level_id"));
    int levelValue = Integer.parseInt(evt.getParameter("level_value"));

    DBOpen session = new DBOpen(SysLogConfigHandler.class);
    // retainValues keeps the other pending edits on the page in session before the row disappears.
    retainValues(context, page, evt);
    Connection conn = null;
    String dbSchema = getAppsName(context);
    try {
      conn = getAppsDatabaseConnection(context, dbSchema);
      session.setConn(conn);

      // The PL/SQL block deletes every profile value whose option name starts with AFLOG_ at that
      // level and key, then commits straight away. :1 is bound to the level value and :2 to the
      // level id, in the order of vars, both as type 4 (java.sql.Types.INTEGER). For
      // responsibilities no application id is matched.
      String sql = "begin delete from fnd_profile_option_values v where v.level_value = :1 and v.level_id = :2 and v.profile_option_id IN (select o.profile_option_id from fnd_profile_options o where profile_option_name like 'AFLOG_%'); commit; end;";
      DBObject[] vars = { new DBObject(new Integer(levelValue), 4), new DBObject(new Integer(levelId), 4) };
      session.execUpdate(sql, vars);

      Hashtable dynData = null;
      // Pending edits for the deleted entity are removed from all four vectors of its level, so a
      // later apply does not write them back. deleteVectorRow matches on the id alone.
      dynData = (Hashtable)getSessionObject(context, "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
      if (dynData != null) {
        Vector temp = null;
        if (levelId == 10004)
        {
          temp = (Vector)dynData.get("userenable");
          Vector tempLevel = (Vector)dynData.get("userlevel");
          Vector tempFile = (Vector)dynData.get("userfile");
          Vector tempModule = (Vector)dynData.get("usermodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("userenable", temp);
          dynData.put("userlevel", tempLevel);
          dynData.put("userfile", tempFile);
          dynData.put("usermodule", tempModule);
        }
        if (levelId == 10003)
        {
          temp = (Vector)dynData.get("respenable");
          Vector tempLevel = (Vector)dynData.get("resplevel");
          Vector tempFile = (Vector)dynData.get("respfile");
          Vector tempModule = (Vector)dynData.get("respmodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("respenable", temp);
          dynData.put("resplevel", tempLevel);
          dynData.put("respfile", tempFile);
          dynData.put("respmodule", tempModule);
        }
        if (levelId == 10002)
        {
          temp = (Vector)dynData.get("appenable");
          Vector tempLevel = (Vector)dynData.get("applevel");
          Vector tempFile = (Vector)dynData.get("appfile");
          Vector tempModule = (Vector)dynData.get("appmodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("appenable", temp);
          dynData.put("applevel", tempLevel);
          dynData.put("appfile", tempFile);
          dynData.put("appmodule", tempModule);
        }
        if (levelId == 10001)
        {
          temp = (Vector)dynData.get("siteenable");
          Vector tempLevel = (Vector)dynData.get("sitelevel");
          Vector tempFile = (Vector)dynData.get("sitefile");
          Vector tempModule = (Vector)dynData.get("sitemodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("siteenable", temp);
          dynData.put("sitelevel", tempLevel);
          dynData.put("sitefile", tempFile);
          dynData.put("sitemodule", tempModule);
        }
        setSessionObject(context, "oam.bizexcep.handlers.SysLogConfigHandler.changevalues", dynData);
      }
    }
    catch (Exception e) {
      Logger.println(e, 0);
      throw e;
    } finally {
      session.close();
      returnAppsDatabaseConnection(context, conn);
    }

    return samePageWithoutEvent(context, page);
  }

  public static void deleteVectorRow(Vector oldVec, String deleteRow)
  {
    // Removes entries whose key equals deleteRow; the key is the text after the first colon, cut
    // at the first underscore. With deleteRow 50, Y:50_20 and 3:50_20 both go. After a removal i
    // steps back and the size is read again, so the element that moved into the gap is still
    // checked: in [Y:50_20, 3:50_20, Y:60_20] the first two go and Y:60_20 stays.
    int size = oldVec.size();

    int i = 0;
    for (; i < size; size = oldVec.size(), i++) {
      String row = (String)oldVec.get(i);
      String value = null;

      // the row's value lies between the first ':' and the first '_' (or the end)
      int firstIndex = row.indexOf(":");
      int lastIndex = row.indexOf("_");
      if (lastIndex != -1)
        value = row.substring(firstIndex + 1, lastIndex);
      else {
        value = row.substring(firstIndex + 1);
      }
      Logger.println("Deleting the value " + row + " form the hashtable after Delete button has hit", 0);
      if (value.equals(deleteRow))
        oldVec.remove(i--);
    }
  }

  public static DataObject getPageHeader(RenderingContext context, String variable, String render)
  {
    // Formats BF_LOG_SETUP_HEADER with the page's target property as {0} and returns it under
    // header.
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String driverId = page.getProperty("target");
    String bufStr = getRBValue(ctx, "BF_LOG_SETUP_HEADER");
    Object[] object = { driverId };
    String msgBufStr = new String();
    MessageFormat mf = new MessageFormat(bufStr);
    msgBufStr = mf.format(object);
    DictionaryData dict = new DictionaryData();

    dict.put("header", msgBufStr);
    return dict;
  }

  public static DataObject getHideShowMap(RenderingContext context, String variable, String render)
  {
    // Reports which sections are expanded. The JVM section defaults to shown and the profile
    // sections to hidden until doHideShow stores a value. The same map is also passed to
    // OAMSupportUtil.savePage.
    DictionaryData dict = new DictionaryData();
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    PageUtil.getDecodedPage(ctx, page);
    Boolean jvmset = (Boolean)getSessionObject(context, "jvmset");
    Boolean userprof = (Boolean)getSessionObject(context, "userprof");
    Boolean respprof = (Boolean)getSessionObject(context, "respprof");
    Boolean appprof = (Boolean)getSessionObject(context, "appprof");
    Boolean siteprof = (Boolean)getSessionObject(context, "siteprof");
    if (jvmset == null)
      jvmset = Boolean.TRUE;
    if (userprof == null)
      userprof = Boolean.FALSE;
    if (respprof == null)
      respprof = Boolean.FALSE;
    if (appprof == null)
      appprof = Boolean.FALSE;
    if (siteprof == null)
      siteprof = Boolean.FALSE;
    dict.put("jvmset", jvmset.toString());
    dict.put("userprof", userprof.toString());
    dict.put("respprof", respprof.toString());
    dict.put("appprof", appprof.toString());
    dict.put("siteprof", siteprof.toString());

    OAMSupportUtil.savePage(context, "oracle.apps.jtf.regress.qatool.oam.diag.handlers.SysLogConfigHandler.getHideShowMap", dict);

    return dict;
  }

  public static DataObject getJVMData(RenderingContext context, String variable, String render)
  {
    // Returns the JVM table data with its header text added under profheader.
    DictionaryData dd = getJVMTableData();

    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    String bufStr = getRBValue(ctx, "JVMTBL_HEADER");
    dd.put("profheader", bufStr);
    return dd;
  }

  public static int getProfileCount(BajaContext ctx, int level_id, SearchFilter filter)
  {
    // Counts the rows of the level's profile query. That is the inner-join form, so only entities
    // with AFLOG values count. DBView.count runs while a DBOpen holds a connection, which is
    // returned in finally. Any failure is logged and rethrown as IllegalStateException carrying
    // the exception text.
    int count = 0;
    try {
      String dbSchema = getAppsName(ctx);
      SQLFilter sqlf = getProfileQuery(level_id, false);
      Connection connPv = null;
      DBOpen sessionPv = new DBOpen(SysLogConfigHandler.class);
      try
      {
        connPv = getAppsDatabaseConnection(ctx, dbSchema);
        sessionPv.setConn(connPv);
        count = DBView.count(sqlf);
      }
      finally {
        sessionPv.close();
        returnAppsDatabaseConnection(ctx, connPv);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
      throw new IllegalStateException("" + e);
    }
    return count;
  }

  public static String getProfileCountMsg(BajaContext context, int level_id, SearchFilter filter)
  {
    // Builds the count suffix for section headers: 12 rows give " (12) ". A count of -1 would show
    // the FILTERED_HEADER text in brackets instead.
    getRBValue(context, "PROFILE_HEADER");
    String matMsg = getRBValue(context, "FILTERED_HEADER");

    int cnt = -1;
    cnt = getProfileCount(context, level_id, filter);
    if (cnt != -1) {
      return " (" + cnt + ") ";
    }
    return " (" + matMsg + ")";
  }

  public static DataObject getUserData(RenderingContext context, String variable, String render)
  {
    // Header for the user section: the USERTBL_HEADER text followed by the row count, under
    // profheader. The responsibility and application versions below differ only in level id and
    // keys. The site header has no count.
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    SearchFilter filter = getSearchFilter(context, "10004", "search_level_user_value", "search_level_user_search");

    String countMsg = getProfileCountMsg(ctx, 10004, filter);
    String bufStr = getRBValue(ctx, "USERTBL_HEADER");
    bufStr = bufStr + countMsg;
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }

  public static DataObject getRespData(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    SearchFilter filter = getSearchFilter(context, "10003", "search_level_resp_value", "search_level_resp_search");

    String countMsg = getProfileCountMsg(ctx, 10003, filter);
    String bufStr = getRBValue(ctx, "RESPTBL_HEADER");
    bufStr = bufStr + countMsg;
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }

  public static DataObject getAppData(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    SearchFilter filter = getSearchFilter(context, "10002", "search_level_app_value", "search_level_app_search");

    String countMsg = getProfileCountMsg(ctx, 10002, filter);
    String bufStr = getRBValue(ctx, "APPTBL_HEADER");
    bufStr = bufStr + countMsg;
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }

  public static DataObject getSiteData(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    String bufStr = getRBValue(ctx, "SITETBL_HEADER");
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }

    public static DictionaryData getJVMTableData() {

       // Reports this JVM's own logging settings: the AFLOG_* Java system properties, each empty
       // when unset, with the JVM id from JVMInfo, as a one-row table built by getTableDataMap.
       String jvmid= JVMInfo.getJVMID();
       String enabled = System.getProperty("AFLOG_ENABLED");
       if (enabled == null) { enabled = ""; }
       String level = System.getProperty("AFLOG_LEVEL");
       if (level == null) { level = ""; }
       String repos = System.getProperty("AFLOG_FILENAME");
       if (repos == null) { repos = ""; }
       String module = System.getProperty("AFLOG_MODULE");
       if (module == null) { module = ""; }

       DataObject[] objs = new DataObject[1];
       ArrayMap map = new ArrayMap(5);
       map.put("value", jvmid);
       map.put("enabled", enabled);
       map.put("level", level);
       map.put("repos", repos);
       map.put("module", module);

       objs[0] = new DictionaryData(map);
       return getTableDataMap(null,null,new TableData(objs,0,objs.length),null);
    }

    public static TableData getUserTableData() {
      // A TableData over a one-slot array whose slot is not filled. The responsibility,
      // application and site versions below return the same shape.
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }
    public static TableData getRespTableData() {
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }
    public static TableData getAppTableData() {
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }
    public static TableData getSiteTableData() {
      DataObject[] objs = new DataObject[1];
      TableData td = new TableData(objs,0,objs.length);

      return td;
    }

    //
    // samePageWithoutEvent() returns an EventResult for the same page.
    //
    private static EventResult samePageWithoutEvent(BajaContext bc, Page page) {
        return new EventResult(page);
    }

    //
    // Resource bundle
    //
    private static String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

    public static void userdata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        // Renders the user table with six localized column headers, level 10004, and a search
        // filter built from the container's search_level_user_* values.
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eUsrname = getRBValue(bc, "GENTBL_COL_USERNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        String eDelete = getRBValue(bc, "GENTBL_COL_DELETE");
        produceTable("usertbl", new
        String[]{eUsrname, eLoGen, eLevel, eFilname, eModule, eDelete}, meta,
        10004,getSearchFilter(rcontext,"10004","search_level_user_value","search_level_user_search"),rcontext);
    }

    public static void respdata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        // Responsibility table: same headers apart from the name column, level 10003 and the
        // search_level_resp_* values.
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eRespname = getRBValue(bc, "GENTBL_COL_RESPNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        String eDelete = getRBValue(bc, "GENTBL_COL_DELETE");
        produceTable("resptbl", new
        String[]{eRespname, eLoGen, eLevel, eFilname, eModule, eDelete}, meta,
        10003,getSearchFilter(rcontext, "10003", "search_level_resp_value","search_level_resp_search"),rcontext);
    }

    public static void appdata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        // Application table: level 10002 and the search_level_app_* values.
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eAppname = getRBValue(bc, "GENTBL_COL_APPNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        String eDelete = getRBValue(bc, "GENTBL_COL_DELETE");
        produceTable("apptbl", new
        String[]{eAppname, eLoGen, eLevel, eFilname, eModule, eDelete}, meta,
        10002,getSearchFilter(rcontext, "10002", "search_level_app_value","search_level_app_search"),rcontext);
    }

    public static void sitedata(RenderingContext rcontext, ElementMetaData meta)
        throws Exception {
        // The site table gets four headers and no name or delete column, matching the four columns
        // siteProfile selects.
        BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);
        String eProfonm = getRBValue(bc, "GENTBL_COL_PROFNAME");
        String eLoGen = getRBValue(bc, "GENTBL_COL_LOGEN");
        String eLevel = getRBValue(bc, "GENTBL_COL_LOGLEV");
        String eFilname = getRBValue(bc, "GENTBL_COL_FILENAME");
        String eModule = getRBValue(bc, "GENTBL_COL_MODULE");
        produceTable("sitetbl", new
        String[]{eLoGen, eLevel, eFilname, eModule}, meta, 10001,
        getSearchFilter(rcontext, "10001", "search_level_site_value","search_level_site_search"),rcontext);
    }

    /**
     * Per-table parser handed to CaboView. parseElem turns each column value into display data.
     * The option values and field names it writes all end in suffix(), and retainValues and the
     * apply methods later parse them apart.
     */
    private static class BaseParser extends DefaultParser {
        //
        // level Hashtable; static level labels
        //
        private static final Hashtable levelLabels = new Hashtable();

        static {
            levelLabels.put("1", "Statement");
            levelLabels.put("2", "Procedure");
            levelLabels.put("3", "Event");
            levelLabels.put("4", "Exception");
            levelLabels.put("5", "Error");
            levelLabels.put("6", "Unexpected");
        }

        /**
         * Shared with produceTable, which writes each entry out as a hidden formValue. It holds
         * the originals under file_orig<suffix> and module_orig<suffix>.
         */
        protected final Hashtable formValues;
        protected final int mylevel_id;

        //
        // context used for resource bundle lookups
        //
        private BajaContext bajaContext = null;

        public BajaContext getBC() {
            return bajaContext;
        }

        /**
         * Must be called before parsing. It sets the context used for bundle lookups and fills
         * levelChoices with the localized labels for levels 1 to 6 shown in the level dropdown.
         */
        public void setBC(BajaContext bc) {
            bajaContext = bc;

            levelChoices.put("1", getRBValue(bajaContext, "BF_SL_S"));
            levelChoices.put("2", getRBValue(bajaContext, "BF_SL_P"));
            levelChoices.put("3", getRBValue(bajaContext, "BF_SL_EV"));
            levelChoices.put("4", getRBValue(bajaContext, "BF_SL_EX"));
            levelChoices.put("5", getRBValue(bajaContext, "BF_SL_ER"));
            levelChoices.put("6", getRBValue(bajaContext, "BF_SL_U"));
        }

        private Hashtable levelChoices = new Hashtable();

        public BaseParser(final Hashtable fv, int level_id) {
            this.formValues = fv;
            this.mylevel_id = level_id;
        }

        protected int getLevelId() {
            return mylevel_id;
        }

        /**
         * Takes the row's aflog_delete value and cuts it at the underscore: 1234_-1 gives 1234 and
         * 50_20 gives 50. Without a delete column, as in the site table, the result is -1.
         */
        protected int getLevelValue() {
            Object deleteValue = getVal("aflog_delete");
            if (deleteValue == null) { return -1; }
            String deleteS = deleteValue.toString();
            int underscore = deleteS.indexOf("_");
            if (underscore != -1) {
                deleteS = deleteS.substring(0, underscore);
            }
            return Integer.parseInt(deleteS);
        }

        /**
         * Takes the part after the underscore: 20 from 50_20 or -1 from 1234_-1. It is -1 when
         * there is no underscore or no delete column.
         */
        protected int getLevelAppId() {
            Object deleteValue = getVal("aflog_delete");
            if (deleteValue == null) { return -1; }
            String deleteS = deleteValue.toString();
            int underscore = deleteS.indexOf("_");
            if (underscore != -1) {
                return Integer.parseInt(deleteS.substring(underscore + 1));
            } else {
                return -1;
            }
        }

        /**
         * Cache for suffix(); it is cleared whenever the aflog_delete column is parsed.
         */
        protected String _suffix = null;

        /**
         * Builds :levelId:levelValue, adding _appId only for responsibilities. 50_20 in the
         * responsibility table gives :10003:50_20, 1234_-1 in the user table gives :10004:1234,
         * 200_200 in the application table gives :10002:200, and a site row gives :10001:-1.
         */
        protected String suffix() {
            if (_suffix != null) { return _suffix; }

            _suffix = ":" + getLevelId() + ":" + getLevelValue();
            int aid = getLevelAppId();
            if (aid == -1 || mylevel_id != 10003) return _suffix;
            _suffix = _suffix + "_" + aid;
            return _suffix;
        }

        //
        // This function parses any element name and value
        // and sets the display data for each column;
        // original file and module values go into formValues
        //
        @SuppressWarnings("unchecked")
        protected String parseElem(String name, Object value, int type) {
            // The delete column sets the row's link to doDelete(levelId,levelValue) with the
            // enabled image and clears the cached suffix.
            if (name.equals("aflog_delete")) {
                set("del_dest", "doDelete(" + getLevelId() + "," + getLevelValue() + ")");
                set("del_img", enabledImage);
                _suffix = null;
                return super.parseElem(value, type);
            } else if (name.equals("aflog_enabled")) {
                // The current value is marked by giving the matching option a no_op: prefix and
                // selecting no_op:<value><suffix>. An untouched dropdown therefore submits
                // no_op:Y:10004:1234, which the change parsers skip, while a new choice submits
                // plain Y:10004:1234. A null value prints as the text null, so the blank option is
                // the selected one.
                String value_s = "" + value;
                set("en_val", "no_op:" + value + suffix());

                DictionaryData[] ddata = new DictionaryData[3];
                for (int i = 0; i < ddata.length; i++) {
                    ddata[i] = new DictionaryData();
                }
                ddata[0].put("text", "");
                ddata[0].put("value", (("null".equals(value_s)) ? "no_op:null" : "null") + suffix());
                ddata[1].put("text", getRBValue(bajaContext, "BF_YES"));
                ddata[1].put("value", (("Y".equals(value_s)) ? "no_op:Y" : "Y") + suffix());
                ddata[2].put("text", getRBValue(bajaContext, "BF_NO"));
                ddata[2].put("value", (("N".equals(value_s)) ? "no_op:N" : "N") + suffix());
                set("en_c", new ArrayDataSet(ddata));

                return super.parseElem(value, type);
            } else if (name.equals("aflog_level")) {
                // Level dropdown with seven options. Index 0 is the blank option with value null;
                // 1 to 6 use the levelChoices labels. The option equal to the current value gets
                // the no_op: prefix: current 3 with suffix :10004:1234 makes no_op:3:10004:1234
                // selected.
                String value_s = "" + value;
                set("level_val", "no_op:" + value + suffix());

                DictionaryData[] ddata = new DictionaryData[7];
                for (int i = 0; i < ddata.length; i++) {
                    ddata[i] = new DictionaryData();
                    String idx = "" + i;
                    if (i == 0) {
                        idx = "null";
                        ddata[i].put("text", "");
                    } else ddata[i].put("text", levelChoices.get(idx));
                    ddata[i].put("value", (idx.equals(value_s) ? "no_op:" + idx : idx) + suffix());
                }
                set("level_c", new ArrayDataSet(ddata));

                return super.parseElem(value, type);
            } else if (name.equals("aflog_repos")) {
                set("repos_cs", (value == null) ? "null" : "");

                // Two-option choice between DB_VAL, value null, and FILE_VAL, empty value.
                // repos_cs selects null when no file name is stored and the empty value otherwise.
                DictionaryData[] ddata = new DictionaryData[2];
                ddata[0] = new DictionaryData();
                ddata[0].put("text", getRBValue(bajaContext, "DB_VAL"));
                ddata[0].put("value", "null");
                ddata[1] = new DictionaryData();
                ddata[1].put("text", getRBValue(bajaContext, "FILE_VAL"));
                ddata[1].put("value", "");
                set("repos_c", new ArrayDataSet(ddata));
                return super.parseElem(value, type);
            } else if (name.equals("aflog_filename")) {
                set("file", (value == null) ? "" : ("" + value));
                set("filev", "file" + suffix());
                // The original file name, or the text null when there is none, is kept as
                // file_orig<suffix>, so storeChangedValuesForTexfield can tell edits apart on the
                // next submit. The text input itself is named file<suffix>.
                this.formValues.put("file_orig" + suffix(), "" + value);
            } else if (name.equals("aflog_module")) {
                set("module", (value == null) ? "" : ("" + value));
                set("modulev", "module" + suffix());
                // Same pairing for the module field: module<suffix> and module_orig<suffix>.
                this.formValues.put("module_orig" + suffix(), "" + value);
            } else if (name.equals("user_name")) {
                set("userName", (value == null) ? "" : ("" + value));
                set("userLovUrl", "");
                set("userReadOnly", new Boolean(true));
            } else if (name.equals("resp_name")) {
                set("respName", (value == null) ? "" : ("" + value));
                set("respLovUrl", "");
                set("respReadOnly", new Boolean(true));
            } else if (name.equals("app_name")) {
                set("appName", (value == null) ? "" : ("" + value));
                set("appLovUrl", "");
                set("appReadOnly", new Boolean(true));
            }
            // The name columns above show existing rows read-only with an empty LOV link. Those
            // branches and the text columns end in the three-argument parseElem, while the
            // dropdown, repos and delete branches return through the two-argument one.
            return super.parseElem(name, value, type);
        }
    }

    private static SQLFilter getProfileQuery(int id, boolean strict) {
        // Picks the filter builder for the level. strict is passed as the outer-join switch, so
        // the callers here, which pass false, get the inner-join form that lists only entities
        // with AFLOG values. Site has a single form, and any other id throws.
        if (id == 10001) {
            return siteProfile();
        } else if (id == 10002) {
            return appProfile(strict);
        } else if (id == 10003) {
            return respProfile(strict);
        } else if (id == 10004) {
            return userProfile(strict);
        } else {
            throw new IllegalStateException("Invalid id: " + id);
        }
    }

    private static void produceTable(String tableName,
                                     String[] headers,
                                     ElementMetaData meta,
                                     int level_id,
                                     SearchFilter smtbl,
                                     RenderingContext context) throws Exception {

        // formValues collects the hidden originals written by the parser, by changetablevalues and
        // by createLastRow. It is written out at the end, after all three have run.
        Hashtable formValues = new Hashtable();
        BaseParser parser = new BaseParser(formValues,level_id);

        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        // setBC must come before the view is built, so levelChoices and bundle lookups have a
        // context.
        parser.setBC(bc);

        Hashtable requestParams = getContainer(bc);

        Logger.println("my level_id : filter level_id  == " + level_id + " : " + smtbl.level_id,0);

        String mycolkey = null;
        Integer level_app_id = null;
        // For the application, responsibility and user levels, getSingleAppData, getSingleRespData
        // or getSingleUserData is called; each stores an LOV data key in the container when none
        // is there yet.
        if (level_id == 10001) {
          // do nothing
        } else if (level_id == 10002) {
          mycolkey = "search_app_type";
          String app_id = (String)((DictionaryData)getSingleAppData(context,null,null)).selectValue(context,"appId");
          if (!JavaUtil.isNullOrEmpty(app_id)) {
            mycolkey = "id";
            level_app_id = new Integer(app_id);
          }
        } else if (level_id == 10003) {
          mycolkey = "search_resp_type";
          String resp_id = (String)((DictionaryData)getSingleRespData(context,null,null)).selectValue(context,"respId");
          if (!JavaUtil.isNullOrEmpty(resp_id)) {
            mycolkey = "id";
            level_app_id = new Integer(resp_id);
          }
        } else if (level_id == 10004) {
          mycolkey = "search_user_type";
          String user_id = (String)((DictionaryData)getSingleUserData(context,null,null)).selectValue(context,"userId");
          if (!JavaUtil.isNullOrEmpty(user_id)) {
            mycolkey = "id";
            level_app_id = new Integer(user_id);
          }
        }

        SQLFilter tbl = getProfileQuery(level_id,false);

        // Delete button images, enabled and disabled
        DictionaryData imgD = (DictionaryData)getImageLinks(context,"","");

        // The image URLs go into the static fields before the view is built, because the parser
        // and the new-row builders read them from there.
        enabledImage = (String)imgD.selectValue(context,"DELETE_ENABLED_IMG");
        disabledImage = (String)imgD.selectValue(context,"DELETE_DISABLED_IMG");

        // Column formats are registered on the current StackVar as dbview.format.<column>. The
        // name column becomes an LOV input named userLov, respLov or appLov, the parameter the
        // new-row and LOV handlers read. The enabled and level columns become choices named
        // aflog_enabled and aflog_level, which retainValues reads with getParameterValues.
        Request viewReq = (Request)StackVar._getAttribute("jtf.dbview.request");
        StackVar viewStack = StackVar._currStackVar();

        if (level_id == 10002) {
          viewStack.setAttribute("dbview.format."+"app_name",
                               "lovInput name='appLov' "+
                               "id='appLov'  "+
                               "onLovInit='InitCallBack' "+
                               "onLovValidate='ValidateCallBack' "+
                               "partialRenderMode='none' "+
                               "partialTargets='appprof' "+
                               "data:readOnly=appReadOnly "+
                               "data:text=appName "+
                               "data:destination=appLovUrl");
        } else if (level_id == 10003) {
          viewStack.setAttribute("dbview.format."+"resp_name",
                              "lovInput name='respLov' "+
                              "id='respLov' "+
                              "onLovInit='InitCallBack' "+
                              "onLovValidate='ValidateCallBack' "+
                              "partialRenderMode='none' "+
                              "partialTargets='respprof' "+
                              "data:readOnly=respReadOnly "+
                              "data:text=respName "+
                              "data:destination=respLovUrl");
            } else if (level_id == 10004) {
          viewStack.setAttribute("dbview.format."+"user_name",
                              "lovInput name='userLov' "+
                              "id='userLov' "+
                              "onLovInit='InitCallBack' "+
                              "onLovValidate='ValidateCallBack' "+
                              "partialRenderMode='none' "+
                              "partialTargets='userprof' "+
                              "data:readOnly=userReadOnly "+
                              "data:text=userName "+
                              "data:destination=userLovUrl");
        }

        viewStack.setAttribute("dbview.format."+"aflog_delete",
                               "image data:source=del_img "+
                               "formName='profiles' "+
                               "shortDesc='delete' "+
                               "hAlign='center' "+
                               "text='Delete' "+
                               "data:onClick=del_dest ");

        viewStack.setAttribute("dbview.format."+"aflog_enabled",
                               "choice name=aflog_enabled "+
                               "data:selectedValue=en_val "+
                               "data:optionData=en_c");

        viewStack.setAttribute("dbview.format."+"aflog_level",
                               "choice name=aflog_level "+
                               "data:selectedValue=level_val "+
                               "data:optionData=level_c");

        viewStack.setAttribute("dbview.format."+"aflog_repos",
                               "choice data:name=filev "+
                               "data:selectedValue=repos_cs "+
                               "data:optionData=repos_c");

        // The text inputs take their names from filev and modulev, e.g. file:10004:1234, which
        // storeChangedValuesForTexfield pairs with file_orig:10004:1234.
        viewStack.setAttribute("dbview.format."+"aflog_filename",
                               "textInput data:name=filev "+
                               "data:text=file "+
            "columns=10");
        viewStack.setAttribute("dbview.format."+"aflog_module",
                               "textInput data:name=modulev "+
                               "data:text=module "+
            "columns=7");

        // do view
        CaboView caboTd = new CaboView(tableName, meta, viewReq);
        // Fifteen rows per page, and every column is marked sortable.
        caboTd.setTableSize(15);
        caboTd.setContent(headers, tbl, parser);
        int[] sortable = new int[headers.length];
        for (int i = 0; i < sortable.length; i++) {
            sortable[i] = 1;
        }

        if (sortable.length == 7) sortable[6] = 0;
        caboTd.setSortableColumns(sortable, 0);
        TableMetaData   tableMetaData = caboTd.getCaboTable();
        Logger.println("RUDAS:Got table form database",0);

        // Pending edits from earlier submissions are laid over the rows just read from the
        // database, so they stay visible until applied or cancelled.
        Hashtable ht = (Hashtable)getSessionObject(bc,"oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
        if ( null != ht ) {
             Logger.println("RUDAS:Got hashtable form session", 0);
             if ( 0 != ht.size()) {
                 changetablevalues(context,tableMetaData,tableName,formValues);
             }
        }

        tableMetaData.setAttribute("destination", "#");
        tableMetaData.setAttribute("formSubmitted", "true");

        tableMetaData.setAttribute("summary",getRBValue(bc,tableName.toUpperCase()+"_TABLE_NAME"));

        DictionaryData tblFormat = new DictionaryData();
        tblFormat.put("tableBanding" , "rowBanding");
        tableMetaData.setAttribute("tableFormat", tblFormat);
        tableMetaData.setAttribute ( "nameTransformed", "false" ) ;
        // The finished table is stored in session under its table name, where findNames looks up
        // row names for error messages.
        setSessionObject(bc,tableName,tableMetaData);

        // An ADDROWS-<table> flag appends the editable new row. Without it, the user,
        // responsibility and application tables get an addTableRow footer instead.
        String addTable = (String)requestParams.get("ADDROWS-"+tableName);
        if ("true".equals(addTable)) {
            addRowToTableMetaData(context,tableName,tableMetaData,formValues);
        }
        if (!"true".equals(addTable)) {
            if ( level_id ==  10004 || level_id == 10003  || level_id ==  10002) {
            tableMetaData.setNamedChild("columnFooter",
                               new ElementMetaData ("addTableRow rows=1"));
            }
        }
        meta.addIndexedChild(tableMetaData);

        // Each collected original becomes a hidden formValue named by its key, e.g.
        // file_orig:10004:1234 or NEW-file_orig:10004:-1, so the next request carries it as a
        // parameter.
        Enumeration keys = formValues.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            String value = (String)formValues.get(key);
            meta.addIndexedChild(new ElementMetaData("formValue name='"+key+"' value='"+value+"'"));
        }
      }

    public static void addRowToTableMetaData(RenderingContext context,String tableName,TableMetaData tableMeta,Hashtable formVal){
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        // Copies the existing rows into an array one longer, puts the row from createLastRow at
        // the end and sets the result as the table's data. With 15 rows read, the new array has 16
        // entries; with no data set it holds only the new row.
        ArrayDataSet ads = (ArrayDataSet)tableMeta.getAttributeValue(null, AttributeKey.getAttributeKey("tableData"));
        int adslen = 0;
        if ( ads != null ) adslen = ads.getLength();
        Logger.println("DYOO: addRowToTableMetaData: ads.getLength()="+adslen,0);
        DictionaryData newData = createLastRow(context, tableName,formVal);
        DictionaryData [] newTableData = new DictionaryData[adslen +1];
        for (int idx=0; idx < adslen; idx++)
            newTableData [idx] = (DictionaryData)ads.getItem(idx);

        newTableData[adslen] = newData;
        Logger.println("DYOO: addRowToTableMetaData: adding new Data to table",0);
        tableMeta.setData(new ArrayDataSet(newTableData));
    }

    public static DictionaryData createNOOPLastRow(RenderingContext context, String table, Hashtable retval) {

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

        String objectType = null;
        String id = null;
        String respAppId = null;

        DictionaryData data = new DictionaryData();


        // Builds the new row when no entity has been chosen yet. The LOV shows the text typed last
        // (userLov1, respLov1 or appLov1) with its URL, and every option value and field name ends
        // in a suffix with key -1, e.g. :10004:-1.
        if ("usertbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new NOOP row for user table", 0);
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleUserData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");

            objectType = "10004";

            String userData = (String) getSessionObject(bajaContext, "userLov1");
            data.put("userName", userData == null ? "" : userData);
            data.put("userId", "");
            data.put("userReadOnly", new Boolean(false));
            data.put("userLovUrl", lovURL);
        }
        else if ("resptbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new NOOP row for resp table", 0);
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleRespData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");

            objectType = "10003";

            String respData = (String) getSessionObject(bajaContext, "respLov1");
            data.put("respName", respData == null ? "" : respData);
            data.put("respId", "");
            data.put("respReadOnly", new Boolean(false));
            data.put("respLovUrl", lovURL);

            Logger.println("TRACE ADDROW: creating new NOOP row for resp table", 0);
        }
        else if ("apptbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new NOOP row for app table", 0);
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleAppData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");

            objectType = "10002";

            String appData = (String) getSessionObject(bajaContext, "appLov1");
            data.put("appName", appData == null ? "" : appData);
            data.put("appId", "");
            data.put("appReadOnly", new Boolean(false));
            data.put("appLovUrl", lovURL);

            Logger.println("TRACE ADDROW: creating new NOOP row for app table", 0);
        }

        BajaRenderingContext.getPage(context);

        // Get the DEFAULTS
        String ue = (String) getSessionObject(bajaContext, "user_aflog_enabled");
        ue = (ue == null) ? "" : ue;
        String re = (String) getSessionObject(bajaContext, "resp_aflog_enabled");
        re = (re == null) ? "" : re;
        String ae = (String) getSessionObject(bajaContext, "app_aflog_enabled");
        ae = (ae == null) ? "" : ae;


        DictionaryData[] _valueArray = new DictionaryData[3];
        for (int i = 0; i < _valueArray.length; i++) {
            _valueArray[i] = new DictionaryData();
        }

        _valueArray[0].put("text", "");
        // New-row option values start with no_op- (a dash). The update parsers skip them and
        // storDropDownForNewRow reads them. The blank option here is no_op-:10004:-1.
        _valueArray[0].put("value", "no_op-" + suffixNewRow(objectType, id, respAppId));
        _valueArray[1].put("text", getRBValue(bajaContext, "BF_YES"));
        _valueArray[1].put("value", "no_op-Y" + suffixNewRow(objectType, id, respAppId));
        _valueArray[2].put("text", getRBValue(bajaContext, "BF_NO"));
        _valueArray[2].put("value", "no_op-N" + suffixNewRow(objectType, id, respAppId));
        data.put("en_c", new ArrayDataSet(_valueArray));




        // Do the appropriate pulldown
        // Enabled_Column
        if ("10004".equals(objectType)) {
            // The selected option is rebuilt from the value retainValues saved: Y gives
            // no_op-Y:10004:-1, so the choice survives a round trip.
            data.put("en_val", "no_op-" + ue + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("en_val", "no_op-" + re + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("en_val", "no_op-" + ae + suffixNewRow(objectType, id, respAppId));
        }



        // Get the DEFAULTS
        String ul = (String) getSessionObject(bajaContext, "user_aflog_level");
        ul = (ul == null) ? "" : ul;
        String rl = (String) getSessionObject(bajaContext, "resp_aflog_level");
        rl = (rl == null) ? "" : rl;
        String al = (String) getSessionObject(bajaContext, "app_aflog_level");
        al = (al == null) ? "" : al;

        Hashtable values = new Hashtable();
        values.put("1", getRBValue(bajaContext, "BF_SL_S"));
        values.put("2", getRBValue(bajaContext, "BF_SL_P"));
        values.put("3", getRBValue(bajaContext, "BF_SL_EV"));
        values.put("4", getRBValue(bajaContext, "BF_SL_EX"));
        values.put("5", getRBValue(bajaContext, "BF_SL_ER"));
        values.put("6", getRBValue(bajaContext, "BF_SL_U"));

        DictionaryData[] _valueArray2 = new DictionaryData[7];
        for (int i = 0; i < _valueArray2.length; i++) {
            _valueArray2[i] = new DictionaryData();
            String value = i + "";

            // For the blank item make sure the value is an empty string
            if (i == 0) {
                // The level dropdown's blank option uses an empty value here, so a saved empty
                // level selects no_op-:10004:-1.
                value = "";
                _valueArray2[i].put("text", "");
            }
            else
                _valueArray2[i].put("text", values.get(value));
            _valueArray2[i].put("value", "no_op-" + value + suffixNewRow(objectType, id, respAppId));
        }
        data.put("level_c", new ArrayDataSet(_valueArray2));


        // Do the appropriate pulldown
        // Level_Column
        if ("10004".equals(objectType)) {
            data.put("level_val", "no_op-" + ul + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("level_val", "no_op-" + rl + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("level_val", "no_op-" + al + suffixNewRow(objectType, id, respAppId));
        }

        // Get the DEFAULTS
        String uf = null;
        String rf = null;
        String af = null;

        // File location
        if ("10004".equals(objectType)) {
            uf = (String) getSessionObject(bajaContext, "ufileval");
        }
        if ("10003".equals(objectType)) {
            rf = (String) getSessionObject(bajaContext, "rfileval");
        }
        if ("10002".equals(objectType)) {
            af = (String) getSessionObject(bajaContext, "afileval");
        }

        // Each ternary keeps the previous result unless the type matches, leaving the file text
        // saved for this table's level. For any other table name it stays empty.
        String fileval = "";
        fileval = ("10004".equals(objectType)) ? uf : fileval;
        fileval = ("10003".equals(objectType)) ? rf : fileval;
        fileval = ("10002".equals(objectType)) ? af : fileval;

        data.put("file", (fileval == null) ? "" : fileval);
        data.put("filev", "NEW-file" + suffixNewRow(objectType, id, respAppId));
        // NEW-file_orig<suffix> joins the hidden originals. The inputs are named NEW-file<suffix>
        // and NEW-module<suffix>, the prefixes storTextFieldForNewRow looks for.
        retval.put("NEW-file_orig" + suffixNewRow(objectType, id, respAppId), fileval == null ? "" : fileval);



        // Module
        // Get the DEFAULTS
        String um = null;
        String rm = null;
        String am = null;


        // Module
        if ("10004".equals(objectType)) {
            um = (String) getSessionObject(bajaContext, "umoduleval");
        }
        if ("10003".equals(objectType)) {
            rm = (String) getSessionObject(bajaContext, "rmoduleval");
        }
        if ("10002".equals(objectType)) {
            am = (String) getSessionObject(bajaContext, "amoduleval");
        }

        String moduleval = "";
        moduleval = ("10004".equals(objectType)) ? um : moduleval;
        moduleval = ("10003".equals(objectType)) ? rm : moduleval;
        moduleval = ("10002".equals(objectType)) ? am : moduleval;

        data.put("module", (moduleval == null) ? "" : moduleval);
        data.put("modulev", "NEW-module" + suffixNewRow(objectType, id, respAppId));
        retval.put("NEW-module_orig" + suffixNewRow(objectType, id, respAppId), moduleval == null ? "" : moduleval);


        // The new row has no delete action and shows the disabled image.
        data.put("del_dest", "");

        data.put("del_img", disabledImage);


        return data;
    }

    public static DictionaryData createLastRow(RenderingContext context, String table, Hashtable retval) {

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

        String objectType = null;
        String id = null;
        String respAppId = null;

        DictionaryData data = new DictionaryData();


        // Builds the same row as createNOOPLastRow, but when the LOV already holds a selected
        // user, responsibility or application, its name and id are shown. The id then goes into
        // every suffix, e.g. :10004:1234, or :10003:50_20 with the responsibility's application
        // id.
        if ("usertbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new row for user table", 0);
            objectType = "10004";
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleUserData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");
            String objName = (String)dataN.selectValue(context, "userName");
            String usrID = (String)dataN.selectValue(context, "userId");

            SysLogConfigHandler.existingData(bajaContext, "user_name", objName, 10004);

            data.put("userName", objName==null ? "" : objName);
            data.put("userId", usrID==null ? "" : usrID);
            data.put("userReadOnly", new Boolean(false));
            data.put("userLovUrl", lovURL);
            id = usrID;
        }
        else if ("resptbl".equals(table)) {

            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new row for resp table", 0);
            objectType = "10003";
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleRespData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");
            String objName = (String)dataN.selectValue(context, "respName");
            String respID = (String)dataN.selectValue(context, "respId");
            String respAppID = (String)dataN.selectValue(context, "respAppId");

            SysLogConfigHandler.existingData(bajaContext, "resp_name", objName, 10003);

            data.put("respName", objName==null ? "" : objName);
            data.put("respId", respID==null ? "" : respID);
            data.put("respReadOnly", new Boolean(false));
            data.put("respLovUrl", lovURL);
            id = respID;
            respAppId = respAppID;
            Logger.println("TRACE RESPAPP: " + respAppId, 0);

        }
        else if ("apptbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new row for app table", 0);
            objectType = "10002";
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleAppData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");
            String objName = (String)dataN.selectValue(context, "appName");
            String appID = (String)dataN.selectValue(context, "appId");

            SysLogConfigHandler.existingData(bajaContext,
                                             "app_name", objName,
                                             10002);

            data.put("appName", objName==null ? "" : objName);
            data.put("appId", appID==null ? "" : appID);
            data.put("appReadOnly", new Boolean(false));
            data.put("appLovUrl", lovURL);

            id = appID;
        }

        // Without a selected id a no_op row is built instead.
        if (JavaUtil.isNullOrEmpty(id)) {
            return createNOOPLastRow(context, table, retval);
        }

        BajaRenderingContext.getPage(context);

        // Get the DEFAULTS
        String ue = (String) getSessionObject(bajaContext, "user_aflog_enabled");
        ue = (ue == null) ? "" : ue;
        String re = (String) getSessionObject(bajaContext, "resp_aflog_enabled");
        re = (re == null) ? "" : re;
        String ae = (String) getSessionObject(bajaContext, "app_aflog_enabled");
        ae = (ae == null) ? "" : ae;


        // From here on the row mirrors createNOOPLastRow, with the real id in each suffix.
        DictionaryData[] _valueArray = new DictionaryData[3];
        for (int i = 0; i < _valueArray.length; i++) {
            _valueArray[i] = new DictionaryData();
        }

        _valueArray[0].put("text", "");
        _valueArray[0].put("value", "no_op-" + suffixNewRow(objectType, id, respAppId));
        _valueArray[1].put("text", getRBValue(bajaContext, "BF_YES"));
        _valueArray[1].put("value", "no_op-Y" + suffixNewRow(objectType, id, respAppId));
        _valueArray[2].put("text", getRBValue(bajaContext, "BF_NO"));
        _valueArray[2].put("value", "no_op-N" + suffixNewRow(objectType, id, respAppId));
        data.put("en_c", new ArrayDataSet(_valueArray));




// Do the appropriate pulldown
        // Enabled_Column
        if ("10004".equals(objectType)) {
            data.put("en_val", "no_op-" + ue + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("en_val", "no_op-" + re + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("en_val", "no_op-" + ae + suffixNewRow(objectType, id, respAppId));
        }



        // Get the DEFAULTS
        String ul = (String) getSessionObject(bajaContext, "user_aflog_level");
        ul = (ul == null) ? "" : ul;
        String rl = (String) getSessionObject(bajaContext, "resp_aflog_level");
        rl = (rl == null) ? "" : rl;
        String al = (String) getSessionObject(bajaContext, "app_aflog_level");
        al = (al == null) ? "" : al;

        Hashtable values = new Hashtable();
        values.put("1", getRBValue(bajaContext, "BF_SL_S"));
        values.put("2", getRBValue(bajaContext, "BF_SL_P"));
        values.put("3", getRBValue(bajaContext, "BF_SL_EV"));
        values.put("4", getRBValue(bajaContext, "BF_SL_EX"));
        values.put("5", getRBValue(bajaContext, "BF_SL_ER"));
        values.put("6", getRBValue(bajaContext, "BF_SL_U"));


        DictionaryData[] _valueArray2 = new DictionaryData[7];
        for (int i = 0; i < _valueArray2.length; i++) {
            _valueArray2[i] = new DictionaryData();
            String value = i + "";

            // For the blank item make sure the value is an empty string
            if (i == 0) {
                value = "";
                _valueArray2[i].put("text", "");
            }
            else
                _valueArray2[i].put("text", values.get(value));
            _valueArray2[i].put("value", "no_op-" + value + suffixNewRow(objectType, id, respAppId));
        }
        data.put("level_c", new ArrayDataSet(_valueArray2));




// Do the appropriate pulldown
        // Level_Column
        if ("10004".equals(objectType)) {
            data.put("level_val", "no_op-" + ul + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("level_val", "no_op-" + rl + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("level_val", "no_op-" + al + suffixNewRow(objectType, id, respAppId));
        }

        // Get the DEFAULTS
        String uf = null;
        String rf = null;
        String af = null;

        // File location
        if ("10004".equals(objectType)) {
            uf = (String) getSessionObject(bajaContext, "ufileval");
        }
        if ("10003".equals(objectType)) {
            rf = (String) getSessionObject(bajaContext, "rfileval");
        }
        if ("10002".equals(objectType)) {
            af = (String) getSessionObject(bajaContext, "afileval");
        }

        String fileval = "";
        fileval = ("10004".equals(objectType)) ? uf : fileval;
        fileval = ("10003".equals(objectType)) ? rf : fileval;
        fileval = ("10002".equals(objectType)) ? af : fileval;

        data.put("file", (fileval == null) ? "" : fileval);
        data.put("filev", "NEW-file" + suffixNewRow(objectType, id, respAppId));
        retval.put("NEW-file_orig" + suffixNewRow(objectType, id, respAppId), fileval == null ? "" : fileval);



        // Module
        // Get the DEFAULTS
        String um = null;
        String rm = null;
        String am = null;


        // Module
        if ("10004".equals(objectType)) {
            um = (String) getSessionObject(bajaContext, "umoduleval");
        }
        if ("10003".equals(objectType)) {
            rm = (String) getSessionObject(bajaContext, "rmoduleval");
        }
        if ("10002".equals(objectType)) {
            am = (String) getSessionObject(bajaContext, "amoduleval");
        }

        String moduleval = "";
        moduleval = ("10004".equals(objectType)) ? um : moduleval;
        moduleval = ("10003".equals(objectType)) ? rm : moduleval;
        moduleval = ("10002".equals(objectType)) ? am : moduleval;

        data.put("module", (moduleval == null) ? "" : moduleval);
        data.put("modulev", "NEW-module" + suffixNewRow(objectType, id, respAppId));
        retval.put("NEW-module_orig" + suffixNewRow(objectType, id, respAppId), moduleval == null ? "" : moduleval);


        data.put("del_dest", "");

        data.put("del_img", disabledImage);


        return data;
    }

    public static Hashtable existingData(BajaContext bajaContext, String what, String obj,
                                         int objType) {
        // Checks whether the entity already has AFLOG values at the level. It restricts the
        // level's inner-join query to column what equal to obj, e.g. user_name, and reads the
        // first row. EMPTY is false when a row came back and true when none did or the query
        // failed. enabled, level, filename and module come from columns 1 to 4 of that row, with
        // null shown as empty.
        SQLFilter sf = getProfileQuery(objType, false);
        sf.setMatch(what, obj);
        Hashtable retval = new Hashtable();
        retval.put("enabled", "");
        retval.put("level", "");
        retval.put("filename", "");
        retval.put("module", "");
        retval.put("delete", "");
        try {
            String result[][] = null;
            DBOpen dbopen = new DBOpen(SysLogConfigHandler.class);

            Connection connection = null;
            try {
                String theApps = getAppsName(bajaContext);
                connection = getAppsDatabaseConnection(bajaContext, theApps);
                dbopen.setConn(connection);
                result = DBView.getTable(sf, new DefaultParser(), 0, -1);
                Logger.println("TRACE ADDROW: DBView.getTable completed", 0);
            }
            finally {

                // The DBOpen and the connection are released in finally, before the rows are
                // examined.
                dbopen.close();
                returnAppsDatabaseConnection(bajaContext, connection);
            }
            if (result != null && result.length > 0) {
                retval.put("enabled", (result[0][1] != null && !"null".equals((result[0][1]))) ? result[0][1] : "");
                retval.put("level", (result[0][2] != null && !"null".equals((result[0][2]))) ? result[0][2] : "");
                retval.put("filename", (result[0][3] != null && !"null".equals((result[0][3]))) ? result[0][3] : "");
                retval.put("module", (result[0][4] != null && !"null".equals((result[0][4]))) ? result[0][4] : "");
                retval.put("EMPTY", "false");
            }
            else {
                retval.put("EMPTY", "true");
            }
        }
        catch (Exception e) {

            Logger.println("TRACE ADDROW: Exception caught in SysLogConfigHandler.existingData", 3);
            Logger.println(e, 3);
            retval.put("EMPTY", "true");
        }
        Logger.println("TRACE ADDROW: Found data: " + retval, 0);
        return retval;
    }

    public static String suffixNewRow(String objType, String objId, String respAppId) {

        // Builds :type:id plus an application part, with an empty type or id turned into -1.
        // Responsibilities always get _appId, or _-1 when none is known; other levels get _appId
        // only when one is given. (10004, 1234, null) gives :10004:1234, (10003, 50, 20) gives
        // :10003:50_20 and (10003, null, null) gives :10003:-1_-1.
        objType = JavaUtil.isNullOrEmpty(objType) ? "-1" : objType;
        objId = JavaUtil.isNullOrEmpty(objId) ? "-1" : objId;
        String name;
        if ("10003".equals(objType) && JavaUtil.isNullOrEmpty(respAppId)) {
            name = "_-1";
        }
        else if("10003".equals(objType) && !JavaUtil.isNullOrEmpty(respAppId)) {
            name = "_" + respAppId;
        }
        else if(JavaUtil.isNullOrEmpty(respAppId)) {
            name = "";
        }
        else {
            name = "_" + respAppId;
        }
        return ":" + objType + ":" + objId + name;
    }

    /**
     * Cached SQLFilter per level. Slot 0 holds the outer-join form and slot 1 the inner-join form;
     * site has one form only.
     */
    private static SQLFilter _userProfile[] = new SQLFilter[2];
    private static SQLFilter _respProfile[] = new SQLFilter[2];
    private static SQLFilter _appProfile[] = new SQLFilter[2];
    private static SQLFilter _siteProfile = null;

    public static SQLFilter userProfile(boolean outerJoin) {
        // The first call for a slot builds and stores the filter and then calls itself, so every
        // caller receives clone() of the cached one. The four column arrays and their JDBC types
        // are handed to SQLFilter as they are.
        int idx = outerJoin ? 0 : 1;
        if (null != _userProfile[idx])
            return (SQLFilter) _userProfile[idx].clone();
        String SLCT[] = { "user_name", "aflog_enabled", "aflog_level", "aflog_filename", "aflog_module", "aflog_delete" };
        int JDBC_SLCT[] = { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                            Types.VARCHAR, Types.VARCHAR, Types.VARCHAR };
        String KEYS[] = { "id", "user_name" };
        String IDKEY[] = { "id" };
        int JDBC_KEYS[] = { Types.INTEGER, Types.VARCHAR };
        int JDBC_IDKEY[] = { Types.INTEGER };
        _userProfile[idx] = 
                new SQLFilter(userProfileQuery(outerJoin),
                new String[][] { SLCT,
                                 KEYS,
                                 IDKEY,
                                 SLCT },
                new int[][] { JDBC_SLCT,
                              JDBC_KEYS,
                              JDBC_IDKEY,
                              null });
        return userProfile(outerJoin);
    }
    private static String userProfileQuery(boolean outerJoin) {
        
        // Joins users with the pivoted AFLOG values at level 10004. With outerJoin, the (+) marker
        // on flattened.id keeps users that have no values. aflog_delete is the id plus _-1, e.g.
        // 1234_-1, the form BaseParser's getLevelValue and getLevelAppId split. aflog_repos
        // repeats the file name column.
        String z = outerJoin ? "(+) " : " ";
        String retval = makeQuery(
        " select u.id user_id, u.user_name, " +
        "      flattened.aflog_enabled, flattened.aflog_level, " +
        "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module,  " +
        "      u.id||'_-1' aflog_delete from " +
        "  (select * from (select user_id id, user_name from fnd_user) ?w) u, " +
        "  (select * from ("+profiles(10004)+") ?w) flattened" +
        " where u.id = flattened.id" + z);
        return retval;
    }
    private static String makeQuery(String condition){

        // Wraps the query text as select ?s from (...) ?o. The ?s, ?o and ?w markers are passed on
        // in the text unchanged.
        return " select ?s from (" + condition + ") ?o ";
    }
    public static SQLFilter respProfile(boolean outerJoin) {
        int idx = outerJoin ? 0 : 1;
        if (null != _respProfile[idx])
            return (SQLFilter) _respProfile[idx].clone();
        String SLCT[] = { "resp_name", "aflog_enabled", "aflog_level", "aflog_filename", "aflog_module", "aflog_delete" };
        int JDBC_SLCT[] = { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                            Types.VARCHAR, Types.VARCHAR, Types.VARCHAR };
        String KEYS[] = { "id", "resp_name" };
        String IDKEY[] = { "id" };
        int JDBC_KEYS[] = { Types.INTEGER, Types.VARCHAR };
        int JDBC_IDKEY[] = { Types.INTEGER };
        _respProfile[idx] = 
                new SQLFilter(respProfileQuery(outerJoin),
                new String[][] { SLCT,
                                 KEYS,
                                 IDKEY,
                                 SLCT },
                new int[][] { JDBC_SLCT,
                              JDBC_KEYS,
                              JDBC_IDKEY,
                              null });
        return respProfile(outerJoin);
    }

	private static String
	respProfileQuery(boolean outerJoin) {

		// Responsibilities join on both the id and the application id, because values at this
		// level carry level_value_application_id. aflog_delete is id_applicationId, e.g. 50_20,
		// with -1 for a missing application, and a missing name shows as INVALID.
		String OUTER =  outerJoin ? "(+) " : " ";

		return
		makeQuery(
		 " select resp.id resp_id, nvl(resp.resp_name,'INVALID') resp_name, " +
		 "      flattened.aflog_enabled, flattened.aflog_level, " +
		 "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module, " +
		 "       resp.id||'_'||nvl(resp.application_id,'-1') aflog_delete" +
		 "" +
		 " from " +
		 "  (select * from (select responsibility_id id, responsibility_name resp_name, application_id from fnd_responsibility_vl) ?w) resp, " +
		 "  (select * from (" + profiles(10003) + ") ?w) flattened" +
		 " where" +
		 " resp.id = flattened.id" + OUTER +
		 "       and resp.application_id = flattened.app_id" + OUTER  );

	} //respProfileQuery

	//------------------------------------------------------------------------------------
	// apps profile
	//------------------------------------------------------------------------------------

	public static SQLFilter
	appProfile(boolean outerJoin) {

		int i = outerJoin ? 0 : 1;

		if (_appProfile[i] != null) {
			return (SQLFilter) _appProfile[i].clone();
		}

		// column type codes: 12 = VARCHAR, 4 = INTEGER

		String [] cols  = new String [] {"app_name", "aflog_enabled", "aflog_level", "aflog_filename", "aflog_module", "aflog_delete" };

		int [] colTypes = new int [] {12, 12, 12, 12, 12, 12};

		String [] domainCols  = new String [] {"id", "app_name" };

		String [] singleCol  = new String [] {"id" };

		int [] domainColTypes = new int [] {4, 12};

		int [] singleColType  = new int[] {4};

		_appProfile[i] = new SQLFilter(
			appProfileQuery(outerJoin), new String [][] { cols, domainCols, singleCol, cols },
			new int   [][] {colTypes, domainColTypes, singleColType, null }
		);

		return appProfile(outerJoin);

	}

	private static String
	appProfileQuery(boolean outerJoin) {
		// aflog_delete repeats the application id on both sides of the underscore, e.g. 200_200.
		// BaseParser ignores the second part outside level 10003.
		String OUTER = outerJoin ? "(+) " : " ";
		return
		makeQuery(
		 " select app.id app_id, app.app_name app_name, " +
		 "      flattened.aflog_enabled, flattened.aflog_level, " +
		 "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module, " +
		 "       app.id||'_'||nvl(app.id,'-1') aflog_delete" +
		 "" +
		 " from " +
		 "  (select * from (select application_id id, application_name app_name from fnd_application_vl) ?w) app, " +
		 "  (select * from (" + profiles(10002) + ") ?w) flattened" +
		 " where " +
		 " app.id = flattened.id" + OUTER
		);
	}

	//------------------------------------------------------------------------------------
	// site profile
	//------------------------------------------------------------------------------------

	public static SQLFilter
	siteProfile() {

		// A single cached filter; it passes two column lists and two type entries to SQLFilter
		// instead of four.
		if (_siteProfile != null) {
			return (SQLFilter) _siteProfile.clone();
		}

		String [] view  = new String [] {"aflog_enabled", "aflog_level", "aflog_filename", "aflog_module" };
		int       [] types = new int [] {12, 12, 12, 12};
		int [] singlColTypes = new int[] {4, 12};

		_siteProfile = new SQLFilter(
			siteProfileQuery(), new String [][] {view, view },
			new int   [][] {types, null }
		);

		return siteProfile();
	}

	private static String
	siteProfileQuery() {
		// A one-row dual source is outer-joined to the level 10001 values with id 0, so the site
		// table has at least one row even when no site value exists. profile_set writes site
		// values with level value 0.
		return
		makeQuery(
		 " select " +
		 "       flattened.aflog_enabled, flattened.aflog_level, " +
		 "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module " +
		 "from " +
		 "  (select 0 x from dual) key, " +
		 "  (select * from (" + profiles(10001) + ") where id = 0) flattened " +

		 " where key.x = flattened.id(+) "
		);
	}

	//------------------------------------------------------------------------------------
	// fixes profile option value that could inadvertently have level_value_application_id
	// set to a non-NULL value for a level other than responsibility.
	//------------------------------------------------------------------------------------

	public static void
	fixprofile(RenderingContext rc, ElementMetaData handler) throws Exception {

		DBOpen cursor = new DBOpen(SysLogConfigHandler.class);

		try {

			final
			String UPDATE_QUERY =
			"update fnd_profile_option_values  " +
			"set level_value_application_id = NULL  " +
			"where level_value_application_id IS NOT NULL  " +
			"and level_id <> 10003  " +
			"and (profile_option_id, application_id) IN ( " +
			"select x.profile_option_id, x.application_id  " +
			" from fnd_profile_options x  " +
			"where x.profile_option_name in ('AFLOG_ENABLED', 'AFLOG_LEVEL', 'AFLOG_FILENAME', 'AFLOG_MODULE') " +
			")";

			// Runs the update and then a separate commit on the same DBOpen, which is closed in
			// finally even if either statement fails.
			cursor.execUpdate(UPDATE_QUERY, new DBObject[0]);
			cursor.execUpdate("commit", new DBObject[0]);

		} finally {
			cursor.close();
		}

	}


	private static String
	profiles(int level) {
		// Pivots the profile values of one level. Rows of fnd_profile_option_values for the four
		// AFLOG options are grouped by level value and application id, and max(decode(...)) moves
		// each option's value into its own column. A user 1234 with AFLOG_ENABLED Y and
		// AFLOG_LEVEL 3 becomes one row with id 1234, aflog_enabled Y, aflog_level 3, and null
		// file and module.
		return
		" select " +
		"   v.level_value id, " +
		"   v.level_value_application_id app_id, " +
		"   max(decode(o.profile_option_name, 'AFLOG_ENABLED', v.profile_option_value)) aflog_enabled, " +
		"   max(decode(o.profile_option_name, 'AFLOG_LEVEL', v.profile_option_value)) aflog_level, " +
		"   max(decode(o.profile_option_name, 'AFLOG_FILENAME', v.profile_option_value)) aflog_filename, " +
		"   max(decode(o.profile_option_name, 'AFLOG_MODULE', v.profile_option_value)) aflog_module " +
		" from " +
		"   fnd_profile_options o, " +
		"   fnd_profile_option_values v " +
		" where " +
		"       o.profile_option_name in ('AFLOG_ENABLED', 'AFLOG_LEVEL', 'AFLOG_FILENAME', 'AFLOG_MODULE') " +
		"   and o.profile_option_id = v.profile_option_id " +
		"   and v.level_id = " + level +
		" group by " +
		"   v.level_id, " +
		"   v.level_value_application_id, " +
		"   v.level_value ";

	} //profiles

	public static EventResult searchApp(
    BajaContext bc,
    Page page,
    PageEvent pe)
	{
    // Validates the typed application text first, then applies the appLov selection through
    // handleLovUpdate, whose result is returned.
    String tableName = "appLov";
    handleLovValidateEvent(tableName,bc,page,pe);
    return handleLovUpdate(tableName,bc,page,pe);
	}

  public static EventResult searchOrAddUser(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = new EventResult(page);

    // The typed user text decides the section filter. Empty text clears the user choice, and
    // SEARCH wraps the text in % wildcards, so sys becomes %sys%. A match stores the LOV map as
    // SELECTED_USER, with its id (key 0) and name (key 1) as search values. No match stores a
    // placeholder map with id -1 and the typed text. The search type is kept as search_user_type,
    // ADD by default, for getSearchTypeData.
    String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

    Object res = null;

    try
    {
      String text = pe.getParameter("userLov");

      String realText = text;


      String type = pe.getParameter("userSearchType");

Logger.println("TRACE NEW: userSearchType="+type,0);

      Logger.println("TRACE: SysLogConfigHandler: searchOrAddUser: text="+text,0);

      Hashtable hash = getContainer(bc);

      hash.put("search_user_type",(JavaUtil.isNullOrEmpty(type)?"ADD":type));

      if (JavaUtil.isNullOrEmpty(text))
      {
        result = clearUser(bc,page,pe);
      }
      else
      {
        // Change the text by adding a wild card if search button click
        if ("SEARCH".equals(type))
        {
          text = "%" + text + "%";
        }

        ArrayMap map = FndUserLovHandler.validateSingleInput(bc,contName,text);
        if (map != null)
        {
          hash.put("SELECTED_USER",map);
          hash.put("search_level_id","10004");
          hash.put("search_level_user_value",map.get("0"));
          hash.put("search_level_user_search",map.get("1"));
          return result;
        }
        else // user not found. That's ok. add user to hash now
        {
          map = new ArrayMap(2);
          map.put("0","-1");
          map.put("1",realText);

          // Add it to hash for pps
             hash.put("SELECTED_USER",map);
             hash.put("search_level_id","10004");
                hash.put("search_level_user_value","-1");
          hash.put("search_level_user_search",text);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in searchOrAddUser",3);
      Logger.println(e,3);
    }

    return result;
  }

  public static EventResult clearUser(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = null;

    Logger.println("SysLogConfigHandler.clearUser begin",0);

    Object res = null;

    try
    {
      String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

      String text = "%";

      Hashtable hash = getContainer(bc);

      // Removes the user choice and search values from the page container, and also the entry
      // stored under the key that SINGLE_USER_DATA_KEY names. Any exception gives an error page
      // carrying its message.
      hash.remove("SELECTED_USER");
      hash.remove("search_level_id");
      hash.remove("search_level_user_value");
      hash.remove("search_level_user_search");
      hash.remove("search_level_apps_id");

      String contextName = (String) hash.get("SINGLE_USER_DATA_KEY");

      hash.remove(contextName);

      Logger.println(
        "SysLogConfigHandler.clearUser: REMOVED EVERYTHING",
        0);

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println("SysLogConfigHandler.clearUser",3);
      Logger.println(e,3);
      result = createErrorPage(bc,e.getMessage());
    }

    return result;
  }


  public static EventResult searchOrAddResp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = new EventResult(page);

    String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

    Object res = null;

    try
    {
      // Responsibility version of searchOrAddUser. A match stores key 1 as the responsibility
      // value, key 0 as the application id and key 3 as the search text. No match stores a
      // four-entry placeholder with -1 ids and the typed name at key 3.
      String text = pe.getParameter("respLov");

      String realText = text;

      Logger.println("TRACE: SysLogConfigHandler: searchOrAddResp: text="+text,0);

      String type = pe.getParameter("respSearchType");

      Hashtable hash = getContainer(bc);

      Logger.println("TRACE: SysLogConfighandler: searchOrAddResp: type="+type,0);

      hash.put("search_resp_type",(JavaUtil.isNullOrEmpty(type)?"ADD":type));

      if (JavaUtil.isNullOrEmpty(text))
      {
        result = clearResp(bc,page,pe);
      }
      else
      {
        // Change the text by adding a wild card if search button click
        if ("SEARCH".equals(type))
        {
          text = "%" + text + "%";
        }

        ArrayMap map = FndRespLovHandler.validateSingleInput(bc,contName,text);
        if (map != null)
        {
          // Already there place it in hash for pps
          hash.put("SELECTED_RESP",map);
          hash.put("search_level_id","10003");
          hash.put("search_level_resp_value",map.get("1"));
          hash.put("search_level_apps_id",map.get("0"));
          hash.put("search_level_resp_search",map.get("3"));
          return result;
        }
        else // responsibility not found. That's ok. add it to hash now
        {
          map = new ArrayMap(4);
          map.put("0","-1");
          map.put("1","-1");
          map.put("2","-1");
          map.put("3",realText);

          hash.put("SELECTED_RESP",map);
             hash.put("search_level_id","10003");
                hash.put("search_level_resp_value","-1");
          hash.put("search_level_resp_search",text);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in searchOrAddResp",3);
      Logger.println(e,3);
    }

    return result;
  }

  public static EventResult clearResp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = null;

    Logger.println("SysLogConfigHandler.clearUser begin",0);

    Object res = null;

    try
    {
      String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

      Hashtable hash = getContainer(bc);

      // Responsibility counterpart of clearUser, also dropping search_level_apps_id and the entry
      // named by SINGLE_RESP_DATA_KEY.
      hash.remove("SELECTED_RESP");
      hash.remove("search_level_id");
      hash.remove("search_level_resp_value");
      hash.remove("search_level_apps_id");
      hash.remove("search_level_resp_search");

      String contextName = (String) hash.get("SINGLE_RESP_DATA_KEY");

      hash.remove(contextName);

      Logger.println(
        "SysLogConfigHandler.clearResp: REMOVED EVERYTHING",
        0);

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println("SysLogConfigHandler.clearUser",3);
      Logger.println(e,3);
      result = createErrorPage(bc,e.getMessage());
    }

    return result;
  }

  public static EventResult respSearchChange(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    // Only draws the same page again.
    Logger.println("TRACE PPR: respSearchChange",0);
    return new EventResult(page);
  }

  public static EventResult searchOrAddApp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = new EventResult(page);

    String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

    Object res = null;

    try
    {
      // Application version of searchOrAddUser. A match stores key 0 as search_level_apps_id and
      // key 2 as the search text. No match stores -1 under search_level_app_value with the typed
      // name at key 2.
      String text = pe.getParameter("appLov");

      String realText = text;


      String type = pe.getParameter("appSearchType");

      Hashtable hash = getContainer(bc);

      hash.put("search_app_type",(JavaUtil.isNullOrEmpty(type)?"ADD":type));

      Logger.println("TRACE: SysLogConfigHandler: searchOrAddApp: text="+text,0);

      if (JavaUtil.isNullOrEmpty(text))
      {
        result = clearApp(bc,page,pe);
      }
      else
      {
        // Change the text by adding a wild card if search button click
        if ("SEARCH".equals(type))
        {
          text = "%" + text + "%";
        }

        ArrayMap map = AppLov1Handler.validateSingleInput(bc,contName,text);
        if (map != null)
        {
          // Already there place it in hash for pps
          hash.put("SELECTED_APP",map);
          hash.put("search_level_id","10002");
          hash.put("search_level_apps_id",map.get("0"));
          hash.put("search_level_app_search",map.get("2"));
          return result;
        }
        else
        {
          map = new ArrayMap(2);
          map.put("0","-1");
          map.put("2",realText);

          // Add it to hash for pps
             hash.put("SELECTED_APP",map);
             hash.put("search_level_id","10002");
                hash.put("search_level_app_value","-1");
          hash.put("search_level_app_search",text);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in searchOrAddApp",3);
      Logger.println(e,3);
    }

    return result;
  }


  public static EventResult clearApp(
    BajaContext bc,
    Page page,
    PageEvent pe)
  {
    EventResult result = null;

    Logger.println("SysLogConfigHandler.clearUser begin",0);

    Object res = null;

    try
    {
      String contName = PageUtil.getDecodedPageProperty(bc,page,"target");

      Hashtable hash = getContainer(bc);

      // Application counterpart of clearUser, using the entry named by SINGLE_APP_DATA_KEY.
      hash.remove("SELECTED_APP");
      hash.remove("search_level_id");
      hash.remove("search_level_app_value");
      hash.remove("search_level_apps_id");
      hash.remove("search_level_app_search");

      String contextName = (String) hash.get("SINGLE_APP_DATA_KEY");

      hash.remove(contextName);

      Logger.println(
        "SysLogConfigHandler.clearApp: REMOVED EVERYTHING",
        0);

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println("SysLogConfigHandler.clearApp",3);
      Logger.println(e,3);
      result = createErrorPage(bc,e.getMessage());
    }

    return result;
  }

  //------------------------------------------------------------------------------------
  // LOV HANDLING BEGIN
  //------------------------------------------------------------------------------------

	public static EventResult
	handleLovUpdateEvent(
		BajaContext bc,
		Page page,
		PageEvent pe)
	{
		// The source parameter names the LOV, appLov, respLov or userLov; any other value changes
		// no selection.
		String tableName = pe.getParameter("source");

		return handleLovUpdate(tableName,bc,page,pe);

	} //handleLovUpdateEvent

	public static EventResult
	handleLovUpdate(
		String tableName,
		BajaContext bc,
		Page page,
		PageEvent pe)
	{
		EventResult result = null;

		try
		{
			// Applies an LOV dialog selection. It fetches the chosen record under the level's data
			// key and stores it as the container's SELECTED_* choice only if existingData finds no
			// AFLOG values for it yet. Otherwise a warning says the entity already exists, and the
			// choice is not stored.
			Hashtable hash = getContainer(bc);

			if (JavaUtil.areEqual(tableName,"appLov"))
			{
				//------------------------------------------------------------
				// deal with application.
				//------------------------------------------------------------
				// Get lDataKey
				//------------------------------------------------------------

				String lDataKey = (String)hash.get("SINGLE_APP_DATA_KEY");

				// retain all values
				retainValues(bc,page,pe);

				//------------------------------------------------------------
				// Get Selected Data
				//------------------------------------------------------------

				ArrayMap map = AppLov1Handler.getSingleSelectedData(bc,page,lDataKey);

				//------------------------------------------------------------
				// check if it already exists
				//------------------------------------------------------------

				String appName = (String) map.get("2");

				// For applications, key 2 of the selected record is the name and key 0 the id
				// stored as the search value.
				Hashtable ht = existingData(bc,"app_name",appName,10002);

				if ("true".equals((String) ht.get("EMPTY")))
				{
					// place into PPR context only if it does NOT already exist
					hash.put("SELECTED_APP",map);
					hash.put("search_level_id","10002");
					hash.put("search_level_app_value", map.get("0"));
					hash.put("search_level_app_search",map.get("2"));
	        Logger.println("LOV VALUE SELECTED: "+map.get("0"),0);
		    } else {
					setSessionObject(bc,"LOG_CONFIG_MSG", getNewRowErrorMessage(bc,"BF_LOG_CONFIG_ADD_ERROR_EXIST",appName));
					setSessionObject(bc,"LOG_CONFIG_MSG_TYPE", "warning");
				}

			} else if (JavaUtil.areEqual(tableName,"respLov"))	{
				//------------------------------------------------------------
				// deal with responsibility.
				//------------------------------------------------------------
				// Get lDataKey
				//------------------------------------------------------------
				String lDataKey = (String) hash.get("SINGLE_RESP_DATA_KEY");

				//------------------------------------------------------------
				// retain all values
				//------------------------------------------------------------
				retainValues(bc,page,pe);

				//------------------------------------------------------------
				// Get Selected Data
				//------------------------------------------------------------

				ArrayMap map = FndRespLovHandler.getSingleSelectedData(bc,page,lDataKey);

				//------------------------------------------------------------
				// check if it already exists
				//------------------------------------------------------------

				String respName = (String) map.get("3");

				// For responsibilities, key 3 is the name, key 1 the responsibility id and key 0
				// the application id.
				Hashtable ht = existingData(bc,"resp_name",respName,10003);

				if ("true".equals(ht.get("EMPTY"))) {
					hash.put("SELECTED_RESP",map);
					hash.put("search_level_id","10003");
					hash.put("search_level_resp_value",map.get("1"));
					hash.put("search_level_apps_id",map.get("0"));
					hash.put("search_level_resp_search",map.get("3"));
				} else {
					setSessionObject(bc,"LOG_CONFIG_MSG", getNewRowErrorMessage(bc,"BF_LOG_CONFIG_ADD_ERROR_EXIST",respName));
					setSessionObject(bc,"LOG_CONFIG_MSG_TYPE", "warning");
				}

			} else if (JavaUtil.areEqual(tableName,"userLov")) {
				//------------------------------------------------------------
				// deal with user.
				//------------------------------------------------------------

				Logger.println("SysLogConfigHandler.handleLovUpdate ",0);

				// Get lDataKey
				String lDataKey = (String) hash.get("SINGLE_USER_DATA_KEY");

				// retain all values
				retainValues(bc,page,pe);

				Logger.println("SysLogConfigHandler.handleLovUpdate: lDataKey: "+lDataKey,0);

				//------------------------------------------------------------
				// Get Selected Data
				//------------------------------------------------------------

				ArrayMap map = FndUserLovHandler.getSingleSelectedData(bc,page,lDataKey);

				Logger.println("SysLogConfigHandler.handleLovUpdate: getSingleSelectedData: "+map,0);

				//------------------------------------------------------------
				// check if it already exists
				//------------------------------------------------------------

				String userName = (String) map.get("1");

				// For users, key 1 is the name and key 0 the id.
				Hashtable ht = existingData(bc,"user_name",userName,10004);

				if("true".equals(ht.get("EMPTY")))
				{
					hash.put("SELECTED_USER",map);
					hash.put("search_level_id","10004");
					hash.put("search_level_user_value",map.get("0"));
					hash.put("search_level_user_search",map.get("1"));
				}
				else
				{
					setSessionObject(bc,"LOG_CONFIG_MSG", getNewRowErrorMessage(bc,"BF_LOG_CONFIG_ADD_ERROR_EXIST",userName));
					setSessionObject(bc,"LOG_CONFIG_MSG_TYPE", "warning");
				}
			}

			result = new EventResult(page);

		} catch(Exception e) {
			// A NullPointerException, for instance from a null map returned by
			// getSingleSelectedData, just draws the page again. Other exceptions give an error
			// page.
			if (e instanceof NullPointerException)
			{
				return new EventResult(page);
			}

			Logger.println(e,3);
			result = createErrorPage(bc,e.getMessage());

		}

		return result;

	}

	public static EventResult
	handleLovValidateEvent(
		BajaContext bc,
		Page page,
		PageEvent pe)
	{
		// Takes the LOV name from the source parameter and delegates to the four-argument form.
		String tableName = pe.getParameter("source");

		return handleLovValidateEvent(tableName,bc,page,pe);
	}


  private static ResourceBundle RB = null;

  /**
   * LOV input names, equal to the lSource values the LOV handlers compare against.
   */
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
    
    // Keeps the edits, then validates the text typed in an LOV. Empty search text removes the
    // level's SELECTED_* choice. A match, meaning a non-null map, is stored as the choice and sets
    // the popup flag <source>ShowWindow to false. No match sets it to true and keeps the search
    // text in session for the popup.
    retainValues(context, page, event);    
    page.setProperty("inaccessible", "true");

    String lovSearchText = event.getParameter("searchText");
    EventResult result = new EventResult(page);
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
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

    // The finally block acts even when validation threw: rmap is then null, so the popup is
    // requested.
    try
    {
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
        if (JavaUtil.isNullOrEmpty(lovSearchText) ) //if search text is null
          {     //Remove Key(lov) from Container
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
    // Hands the three ShowWindow flags to the page, false when unset, and removes them so each
    // flag affects one render only.
    Logger.println("DYOO PPR: getShowWindowData called",0);
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    String userShowWindow = (String)getSessionObject(context, "userLovShowWindow");
    String respShowWindow = (String)getSessionObject(context, "respLovShowWindow");
    String appShowWindow = (String)getSessionObject(context, "appLovShowWindow");
    
    DictionaryData dict = new DictionaryData();	
    dict.put("userLovShowWindow",userShowWindow == null ? "false" : userShowWindow);
    dict.put("respLovShowWindow",respShowWindow == null ? "false" : respShowWindow);
    dict.put("appLovShowWindow", appShowWindow == null ? "false" : appShowWindow);
    //reset session variables
    removeSessionObject(context, "userLovShowWindow");
    removeSessionObject(context, "respLovShowWindow");
    removeSessionObject(context, "appLovShowWindow");
    Logger.println("DYOO PPR: getShowWindow returns " + dict, 0);
    return dict;

  }

  public static SearchFilter getSearchFilter(RenderingContext context, String lid_prop,
                                             String lval_prop, String lsearch_prop
                                            )
  {
      // Builds a SearchFilter from the level id and the container values stored by the LOV search
      // handlers. A missing value gives -1, and a non-numeric one throws NumberFormatException.
      BajaContext bctx = BajaRenderingContext.getBajaContext(context);
      Hashtable container = getContainer(bctx);

      return new SearchFilter(lid_prop,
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

        // Supplies the application LOV. On first use it creates the LOV data key and remembers it
        // in the container, then builds the LOV URL, and adds name, short name and id from keys 2,
        // 1 and 0 of SELECTED_APP when a choice exists. Any error is logged and null returned.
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
      if (map != null ) {

         //put fieldNames and fieldValues in Arraymap bmap
         bmap.put(APP_NAME, map.get("2"));
         bmap.put(APP_SHORT_NAME, map.get("1"));
         bmap.put(APP_ID, map.get("0"));
      }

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
    // User version of getSingleAppData: name at key 1 and id at key 0 of SELECTED_USER, which
    // createLastRow reads as userName and userId.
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
    // Responsibility version: name, id, key and application id come from keys 3, 1, 2 and 0 of
    // SELECTED_RESP. createLastRow reads the id and the application id to build :10003:id_app
    // suffixes.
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
    // The current search type of each LOV, ADD when the searchOrAdd handlers have stored none.
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Hashtable container = getContainer(context);

    String val = (String)container.get(SEARCH_USER_TYPE);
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
    // Turns LOG_CONFIG_MSG into one entry per line and removes it and its type from session, so a
    // message shows on one render only. rendered is true only when the message is not empty.
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);

    String errorString = (String)getSessionObject(context,"LOG_CONFIG_MSG");
    String messageType = (String)getSessionObject(context,"LOG_CONFIG_MSG_TYPE");
    String Rendered = "false";
    if(!JavaUtil.isNullOrEmpty(errorString))
       Rendered = "true";

    if (JavaUtil.isNullOrEmpty(errorString))
      errorString = "";

    if (JavaUtil.isNullOrEmpty(messageType))
      messageType = "";

    //Reset the input error
    removeSessionObject(context,"LOG_CONFIG_MSG");
    removeSessionObject(context,"LOG_CONFIG_MSG_TYPE");

    // nlCount ends one below the number of newlines, so the array gets newlines + 1 entries. a\nb
    // gives two entries, a and b; an empty message gives one empty entry with rendered false.
    int posSearch = -1;
    int nlCount = -1;
    while((posSearch = errorString.indexOf("\n", posSearch+1)) != -1) {
       nlCount++;
    }

    posSearch = -1;
    int lastPos;
    String tempError = new String();

    DictionaryData []error=new DictionaryData[nlCount+2];
    for(int i = 0; i<error.length; i++) {
      // Each pass takes the text from just after the previous newline up to the next one, or to
      // the end of the message.
      lastPos = posSearch;
      posSearch = errorString.indexOf("\n", posSearch+1);
      if(posSearch == -1) {
        posSearch = errorString.length();
      }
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
    dict.put("rendered", "false");
  }
  return dict;
}

private static String getRBValue(BajaContext context, String errCode)
  {
      // Looks the key up in BflowResourceBundle with ResourceBundle.getBundle(String), which
      // resolves against the JVM's default locale. An unknown key throws MissingResourceException.
      context.getLocaleContext().getLocale();
      return ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle").getString(errCode);
  }


  /**
   * Keys in the page container; most code above spells the same strings out literally.
   */
  public static final String SINGLE_APP_DATA_KEY = "SINGLE_APP_DATA_KEY";
  public static final String SELECTED_APP = "SELECTED_APP";

  public static final String SINGLE_RESP_DATA_KEY = "SINGLE_RESP_DATA_KEY";
  public static final String SELECTED_RESP = "SELECTED_RESP";

  public static final String SINGLE_USER_DATA_KEY = "SINGLE_USER_DATA_KEY";
  public static final String SELECTED_USER = "SELECTED_USER";


  /**
   * Field names in the DictionaryData returned by getSingleAppData, getSingleUserData and
   * getSingleRespData, read back by produceTable and createLastRow.
   */
  public static final String APP_ID = "appId";
  public static final String APP_SHORT_NAME = "appShortName";
  public static final String APP_NAME = "appName";

  public static final String USER_ID = "userId";
  public static final String USER_NAME = "userName";

  public static final String RESP_ID = "respId";
  public static final String RESP_KEY = "respKey";
  public static final String RESP_NAME = "respName";
  public static final String RESP_APP_ID = "respAppId";

  /**
   * Container keys for the current search choice, written by the LOV handlers and read by
   * getSearchFilter.
   */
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

  /**
   * Container keys for the search type of each LOV, read by getSearchTypeData.
   */
  public static final String SEARCH_USER_TYPE = "search_user_type";
  public static final String SEARCH_RESP_TYPE = "search_resp_type";
  public static final String SEARCH_APP_TYPE = "search_app_type";

  /**
   * The session key of the pending-change table; the methods above use the same text literally.
   */
  public static final String CHANGEVALUES = "oam.bizexcep.handlers.SysLogConfigHandler.changevalues";

}
