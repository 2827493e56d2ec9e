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

/**
 * Event handler for the log configuration page. It keeps unsaved edits to the user, resp, app and
 * site tables in a session table and reapplies them when each table is rendered.
 */
public class SysLogConfigHandler  extends OAMHandler implements DBType {

   public static final String RCS_ID = "$Header: SysLogConfigHandler.java 120.6.12020000.2 2019/05/28 13:39:30 devuser ship $";
   /* File, module and level constants */
   public static final String VALUE = "value";
   public static final String ENABLED = "enabled";
   public static final String LEVEL = "level";
   public static final String REPOS = "repos";
   public static final String MODULE = "module";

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
       String source = "";
        //Retains all the values put in the table
        retainValues( context, page, event );
        // If the parameter is missing or unreadable, source stays "" and the flag is stored under
        // that key.
        try{ source= event.getParameter("source");}catch(Exception E){}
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

      // The three table flags are set only while removeAddRows runs and are cleared straight after
      // it.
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
        // Each new-row value is reset to "" rather than removed, so readers get an empty string,
        // not null.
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
       // retainValues always writes all sixteen vector keys, so this table is either cleared or
       // complete. Clearing it in place, rather than dropping it, makes changetablevalues return
       // early on the next render.
       Hashtable hastable = ( Hashtable ) getSessionObject( context, "oam.bizexcep.handlers.SysLogConfigHandler.changevalues" );
       if(hastable !=null){
          hastable.clear(); //initilizing the hastable
          setSessionObject( context,
                               "oam.bizexcep.handlers.SysLogConfigHandler.changevalues"
                               ,hastable);
        }
      }
      catch(NullPointerException n){Logger.println(n ,0);}

      // Returning null ends handling without an explicit page result.
      return null;
    }

  /*******Private methods**********/

  private static void storeChangedValuesInVetor(String dropdown[],Vector us,Vector re,Vector ap,Vector si){
    // Each entry is either "no_op-..." (the new-row line, handled by storDropDownForNewRow) or
    // "<v>:<id>:<module>". For "Y:10004:fnd.foo" this gives midvalue "Y", dropvalue "10004",
    // module ":fnd.foo" (colon kept) and file "Y:fnd.foo".
    for (int dropcnt=0; dropcnt < dropdown.length; dropcnt++){
         if (!(dropdown[dropcnt].startsWith("no_op-"))) {
             String dropvalue= null ;
             String file = null ;
             String module = null;
             String midvalue;
             int middleindex=0;
             boolean finds=false;
             // When no value was chosen the entry starts with "null". For "null:10004:fnd.foo" the
             // id is taken between the first two colons and file becomes ":fnd.foo", an empty
             // value for the module.
             if (dropdown[dropcnt].startsWith("null")){
                 midvalue = "";
                 middleindex = dropdown[dropcnt].indexOf (":");
                 int middleindex2 = dropdown[dropcnt].indexOf (":" ,middleindex+1);
                 dropvalue = dropdown[dropcnt].substring (middleindex+1, middleindex2);
                 module = dropdown[dropcnt].substring(middleindex2);
                 file=midvalue+module;
             }else{
                 // Only the first character is kept as the value, and index 1 is taken to be the
                 // separator, so the id search starts at index 2.
                 midvalue = dropdown[dropcnt].substring (0, 1);
                 middleindex = dropdown[dropcnt].indexOf (":" ,2);
                 dropvalue = dropdown[dropcnt].substring (2, middleindex);
                 module = dropdown[dropcnt].substring (middleindex);
                 file = midvalue+module;
             }
             // The id picks the target vector: 10004 user, 10003 resp, 10002 app, 10001 site. Any
             // other id is dropped.
             if (dropvalue.equals ("10004")){
                 int size = us.size();
                 for (int i =0 ;i<size; i++){
                     // Only an identical value+module entry counts as a duplicate. A different
                     // value for the same module is added beside the earlier one.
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
      for (Enumeration e = event.getParameterNames(); e.hasMoreElements();) {
             String key = (String) e.nextElement();
             if(key.startsWith(o_key)){
                 // For key "file_orig:10004:fnd.foo" with o_key "file_orig:", the rest is
                 // "10004:fnd.foo". access is "10004", module is "fnd.foo", and the edited value
                 // is read from "file:10004:fnd.foo".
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

                 // A change is recorded only when the new and original values differ and at least
                 // one of them is neither empty nor "null". Two blanks never count as a change.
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

   /**
    * Only "no_op-<v>:<id>:..." entries are used. For "no_op-Y:10004:x" with valname
    * "_aflog_enabled", "Y" is stored under "user_aflog_enabled", one of the keys doCancel resets.
    * An entry with fewer than two colons throws, and retainValues swallows it.
    */
   private static void storDropDownForNewRow(BajaContext context,String [] dropdown,String user,String resp,String app,String valname){
     for (int dropcnt=0; dropcnt < dropdown.length; dropcnt++){
         if (dropdown[dropcnt].startsWith("no_op-")) {
             int firstindex = dropdown[dropcnt].indexOf ("-");
             int middleindex = dropdown[dropcnt].indexOf (":");
             String dropvalue= dropdown[dropcnt].substring ((firstindex+1), middleindex);
             if(dropvalue==null || "".equals (dropvalue))dropvalue = "";
             int i=middleindex+1;
             middleindex=dropdown[dropcnt].indexOf (":",i);
             String buffer = dropdown[dropcnt].substring (i, middleindex);
             // There is no site branch, so site ids never reach the new-row session values.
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
    * Keys look like "NEW-module:10004:...". The id between the first two colons selects the "u",
    * "r" or "a" prefix, so "umoduleval" and "ufileval" hold the text typed in the new user row.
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
       try{
           Hashtable pagecont= getContainer( context );
           HttpServletRequest req  = context.getServletRequest();
           // If either list is absent from the request, the loops below throw. The catch at the
           // end then leaves the session change table as it was.
           String dropdownvalue[] = req.getParameterValues ("aflog_enabled");
           String buffer[] = req.getParameterValues ("aflog_level");
           RequestFactory.getRequest(req);

           String user = "",resp = "",app = "";
           String level = "",rlevel = "",asupp="";
           String module = "",sresp="",suser="";
           String file = "",sjvm="",ssite="";

           //Getting values from begin of user,resp and app drop boxes (begin row only--only for display *)


           storDropDownForNewRow(context,dropdownvalue,user,resp,app,"_aflog_enabled");
           // The enabled and level lists are parsed the same way, and only the valname suffix
           // differs.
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
          // Missing vectors are created here so the helpers and changetablevalues never see a null
          // for any of the sixteen keys.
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
          // Defaulted to "" so the session always holds a string and the test below needs no null
          // check.
          if(userlov==null)userlov= "";
          setSessionObject( context, "userLov1", userlov);
          // Flags the user table for an extra row when an LOV value or any of the passed new-row
          // values is present. The resp and app checks below follow the same pattern.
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

          // A new table is built each time, holding the same vector objects that were just
          // updated.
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


       // The session key is the one retainValues and doCancel use.
       Hashtable cm=(Hashtable)getSessionObject(BajaRenderingContext.getBajaContext(context),"oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
       // the stored table is emptied on cancel
       if(cm==null || cm.isEmpty()) return ;
       if(table.equals("usertbl")) {
           Vector u_enable = (Vector) cm.get("userenable");
           Vector u_leve = (Vector) cm.get("userlevel");
           Vector u_file = (Vector) cm.get("userfile");
           Vector u_modl = (Vector) cm.get("usermodule");

           // Skip when no change of any kind is pending for this table.
           if (u_enable.size()==0 && u_leve.size()==0 && u_file.size()==0 && u_modl.size()==0) {
               return;
           }
           // The id passed must match the one used to sort entries into these vectors (10004 user,
           // 10003 resp, 10002 app, 10001 site).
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

}
