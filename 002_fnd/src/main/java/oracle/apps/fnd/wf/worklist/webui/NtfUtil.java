/*
 * Connects the worklist and notification-details pages to the workflow PL/SQL packages and to the
 * framework's session, security and bean services. An instance wraps one application module and
 * one transaction. Most methods prepare a callable statement on that transaction, bind inputs,
 * read outputs, close the statement in a finally block and rethrow SQL failures as OAException,
 * and methods that write data commit the whole transaction. Static helpers build worklist, details
 * and routing-rule URLs from session values and request parameters. Proxy worklist access is held
 * in apps-context session attributes: initializeProxyAccess sets them, getProxyForUser revalidates
 * them, switchToSelf clears them, and getWorklistUser picks the proxied user when one is set.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.IOException;
import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.monitor.webui.MonitorUtils;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.utilities.webui.GrantUtil;
import oracle.apps.fnd.wf.worklist.server.FormAppletVORowImpl;
import oracle.apps.fnd.wf.worklist.server.GrantersListVOImpl;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.UIConstants;
import oracle.jbo.NameClashException;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.DATE;

/**
 * Helper methods used by the worklist and notification pages to call the
 * workflow database packages.
 */
public final class NtfUtil implements OAWebBeanConstants
{
    public static final String RCS_ID="$Header: NtfUtil.java 120.47.12020000.28 2020/06/12 02:47:59 builduser ship $";
    /**
     * Evaluated during class initialisation, so the header string is recorded with VersionInfo
     * under this package name before any method runs; the flag only keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


    /**
     * Session keys that select a custom worklist page (or region and its
     * application id) for the default worklist URL.
     */
    public static final String WFWKLPAGE =  "WFWorklistPage";
    public static final String WFWKLREGION =  "WFWorklistPageRegionId";
    public static final String WFWKLAPPLID =  "WFWorklistPageApplId";

    /**
     * Session keys that select the page (or region and its application id)
     * used for the full list URL.
     */
    public static final String WFFULLLISTPAGE =  "WFFullListPage";
    public static final String WFFULLLISTREGION =  "WFFullListRegionId";
    public static final String WFFULLLISTAPPLID =  "WFFullListApplId";




    /**
     * Used to determine if this page is being displayed inside a portlet
     */
    public static final String ISPORTLET  =                 "WFWorklistPortlet";

    /**
     * Used to determine if this page is being displayed inside a declarative home page
     */
    public static final String ISSIMPLELIST  =                 "WFSimpleWorklist";

    /**
     * Used to determine if this page is being displayed inside a worklist home page
     */
    public static final String ISHOMELIST  =                 "WFHomeWorklist";

    /**
     * Used to determine if this page is being displayed inside an ebiz worklist home page
     */
    public static final String ISEBIZLIST  =                 "WFEBizWorklist";
    
    /**
     * Used to determine if this page is being displayed inside a ebiz worklist navigator
     */
    public static final String ISEBIZNAV  =                 "WFEBizWorklistNav";

    /**
     *  Notification Details page url in framework
     */
    public static final String NTF_DETAIL_PAGE  = "?OAFunc=FND_WFNTF_DETAILS";
  
  
    /**
     * Session key holding the URL that the worklist link returns to when the
     * request carries the "fromHome" parameter. A "retainAM=" value in that
     * URL is switched to N.
     */
    public static final String WORKLIST_RETURN_TO_LINK     = "WFWLRTRNTOLNK";

    /**
    * Used to determine if this page is being displayed as a personal worklist
    */
    public static final String ISPERSONALWL  = "WFPersonalWorklist";

    /**
     * Maps a workflow error resource name to its numeric id and is filled by getWFErrorId. It is
     * static, so every NtfUtil instance in the JVM shares it, and entries are never removed.
     * Hashtable synchronizes each get and put.
     */
    private static Hashtable mErrorTable = new Hashtable();

    /**
     * Number of roles the worklist expands to.
     */
    public static final int ROLE_EXPAND_COUNT = 10;

   /**
    * Constant for Applications Id.
    */
   public static final String FND ="FND";

   /**
    * Constant for Notification Id.
    */
   public static final String NTFID = "NtfId";

  /**
    * Constant for Show next parameter.
    */
   public static final String SHOW_NEXT = "SN";

   /**
    * Constant for show next checkbox name.
    */
   public static final String SHOW_NEXT_CHK_BOX = "showNxtChkBox";

   /**
    * Constant for show next context in session.
    */
   public static final String SHOW_NEXT_SESSION_CTX = "SNSC";

   /**
    * Constant is used to validate show next option.
    * This constant is used the session to indicate the
    * show Next option is enabled.
    */
   public static final String SHOW_NEXT_ON = "on";

    /**
    * Constant is used to compare show next value on current page.
    * This constant is used to set the defult value for show next
    * check box.
    */
   public static final String SHOW_NEXT_OFF = "off";

    /**
    * Constant is used to set the show next option to session
    * to enable/disable show next link.
    */
   public static final String RENDER_SHOW_NEXT = "renderShowNxt";

    /**
    * Constant is used for reassign role.
    */
   public static final String REASSIGN_MODE = "FND_NTF_REASSIGN_MODE";

    /**
    * Constant is used to hold invalid reassign option.
    */
   public static final String INVALID_REASSIGN_MODE = "WF_INVALID_REASSIGN_OPTION";

    /**
    * Constant is used to hold reassign option.
    */
   public static final String REASSIGN = "REASSIGN";

    /**
    * Constant is used to hold delegate option.
    */
   public static final String DELEGATE = "DELEGATE";

    /**
    * Constant is used to hold transfer option.
    */
   public static final String TRANSFER = "TRANSFER";

    /**
    * Constant is used to hold invalid reassign option.
    */
   public static final String WF_REASSIGN = "WF_REASSIGN";

    /**
    * Constant is used to hold invalid delegate option.
    */
   public static final String WF_DELEGATE = "WF_DELEGATE";

    /**
    * Constant is used to hold invalid transfer option.
    */
   public static final String WF_TRANSFER = "WF_TRANSFER";

    /**
    * Constant is used to hold the framework agent region.
    */
   public static final String FWK_REG_VALUE = "JSP:/OA_HTML/OA.jsp?";

    /**
    * Constant is used to hold the header region for details page.
    */
   public static final String FWK_HDR_REGION = "#HDR_REGION";

    /**
    * Constant is used to hold the text for 'more info' button
    * on administrator page.
    */
   public static final String ADMIN_MORE_INFO_BUTTON = "WF_MORE_INFO_BUTTON";

   /**
    * Used to store the value in the context of the currently logged
    * in user
    */
   public static final String CURRENT_WORKLIST_USER = "wfWorklistUser";

   /**
    * Used for storing the display name of the user for whom worklist is
    * being accessed
    */
   public static final String CURRENT_WORKLIST_USER_NAME = "wfWorklistUserName";

   /**
    * Used to store the item types which the user has access to
    */
   public static final String CURRENT_WORKLIST_USER_ITEMTYPES = "wfWorklistUserItemTypes";

   /**
    * Used to store the current worklist user's grant Guid
    */
   public static final String GRANT_GUID = "wfGrantGuid";

   /**
    * Used to store the page name where Worklist/Detail Page is invoked.
    * Used to redirect the page back to its original location from detail page.
    */
   public static final String WORK_FLOW_PAGE = "wfPage";

   /**
    * Used to redirect to Vacation Rules/Routing Rules Page.
    */
   public static final String REDIRECT_TO_ROUTING_RULE= "wfRRPg";

   /**
    * Used to redirect to Worklist Acess Page.
    */
   public static final String REDIRECT_TO_WORKLIST_ACCESS= "wfWLAPg";

   /**
    * Used to store image bean as WF_IMAGE_BEAN.
    */
   public static final String WF_IMAGE_BEAN = "WF_IMAGE_BEAN";

   /**
    * Used to store link bean as WF_LINK_BEAN.
    */
   public static final String WF_LINK_BEAN = "WF_LINK_BEAN";

   /**
    * Profile option that turns on validation of the notification access key.
    */
   public static final String VALIDATE_ACCESS_KEY = "WF_VALIDATE_NTF_ACCESS";

   /**
    * Used to store accesskey in the aec parameters
    */
   public static final String ACCESS_KEY = "wfnkey";

   /**
    * Used to indicate if the details page is being used as a mailer style page
    * as part of mailer content.
    */
   public static final String MAILER_PARAM = "wfMailer";

   /**
    * Parameter indicating a request for more information
    */
   public static final String REQUEST_MORE_INFO = "wfMoreinfo";

   /** Indicates that the text content required is for mailers
     */

   public static final String MAILER_CONTENT = "WFMLRContent";


    /**
     * WORKLIST and WA are the channel values bound as the fourth argument of the response calls.
     * WORKLIST is bound when the page acts for the logged-in user, and WA when it acts for a
     * proxied worklist user.
     */
    public static final String REST = "REST";
    public static final String MOBILE = "MOBILE";
    public static final String WORKLIST = "WORKLIST";
    public static final String WA = "WA";


   /**
    * Constant for delete a rule. Used to store it as value of a button
    * and accordingly perform delete.
    */
   static final String DELETE_RULE = "delrule";

   /**
    * Constant for cancel the delete
    */
   static final String CANCLE_DELETE = "candel";

   /* Used to store the Rule Owner Info in session */
   final static String RULE_OWNER = "routeRuleOwner";

   /* Used to store the RuleId */
   final static String RULE_ID = "ruleId";

   /* Default size of the notification details popup */
   static final String DEFAULT_POPUP_WINDOW_WIDTH = "700";
   static final String DEFAULT_POPUP_WINDOW_HEIGHT = "400";

   /**
    * Matches a popup size written as width*height, with two positive integers that have no leading
    * zeros, and captures each number. For example, 800*600 yields 800 and 600, while 800x600,
    * 0*600 or 800* fail to match and the defaults above apply.
    */
   static final String POPUP_WINDOW_SIZE_PATTERN="^([1-9][0-9]*)\\*([1-9][0-9]*)$";

   /**The application module instance.*/
   private OAApplicationModule mRootAMI  ;

   /**The OA Database Transaction insatnce*/
   private OADBTransaction mTx  ;

   //Form Function Params
   private String formFuncParams = null;

   //Selectors for getInternalId
   private static final int MENU = 1;
   private static final int OBJECT = 2;
   private static final int INSTANCE_SET = 3;

/**
 * Each of these three PL/SQL blocks selects one id by a fixed name into out bind :1 for
 * getInternalId. A missing row makes the SELECT INTO raise an error, which getInternalId rethrows
 * as an OAException.
 */
private static final String MENU_ID_SQL
= " BEGIN "
+ "   SELECT menu_id INTO :1 FROM fnd_menus "
+ "   WHERE menu_name = 'FND_WF_WORKLIST'; "
+ " END; ";

private static final String OBJECT_ID_SQL
= " BEGIN "
+ "   SELECT object_id INTO :1 FROM fnd_objects "
+ "   WHERE obj_name = 'NOTIFICATIONS'; "
+ " END; ";

private static final String INSTANCE_SET_ID_SQL
= " BEGIN "
+ "   SELECT instance_set_id INTO :1 FROM fnd_object_instance_sets "
+ "   WHERE instance_set_name = 'WL_PROXY_ACCESS'; "
+ " END; ";


   /**
    * Private SQLs
    */
   private static final String OPEN_NTF_COUNT_SQL = "begin " +
                       ":1 := Wf_Notification.WorkCount(:2); end;";

   /**
    * Returns the user id behind a proxy session, or NULL when the session is not a proxy;
    * getOriginalLoggedInUser turns NULL into -1.
    */
   private static final String GET_USER_ID =
                     "select fnd_session_management.isProxySession from dual";

   /**
    * Second step of getOriginalLoggedInUser, which turns the proxy user id into a user name.
    */
   private static final String GET_USER_NAME =
                           "select user_name from fnd_user where user_id = :1";

   /**
    * Used by getUserMailPreference with the user name and the preference key MAILTYPE.
    */
   private static final String USER_MAIL_PREFERENCE = "begin :1 := WF_PREF.get_pref(:2,:3); end;";

   public static final String WF_WORKLIST_URL_SESSION_KEY = "WF_WORKLIST_URL";

   public static final String WF_NOTIFICATION_URL_SESSION_KEY = "WF_NOTIFICATION_URL";

   public static final String REASSIGN_LOV_ROLE_ATTR = "#WF_REASSIGN_LOV";

   /**
    * The constructor.
    */
   public NtfUtil(OAApplicationModule pAM, OADBTransaction pTx)
   {
     // Every later call runs on these two objects. Nothing is checked here, so a null module or
     // transaction only shows up when a method first uses it.
     mRootAMI = pAM;
     mTx = pTx;
   }

   /**
    * Finalize of this class.
    */
   protected void finalize() throws Throwable
   {
     // Drops the references to the module and the transaction before the superclass finalizer
     // runs. The objects themselves are not closed here.
     mRootAMI = null;
     mTx = null;
     super.finalize();
   }


   /**
    * This method returns the localized
    * subject of the notification
    */
   public String getSubject(int pNtfId)
   {
      // The SubjectVO usage is created from a plain query on the first call and found again on
      // later calls, so its query text stays fixed for the life of the module.
      ViewObject lVO =  mRootAMI.findViewObject("SubjectVO");
      if (lVO == null)
      {
         lVO = mRootAMI.createViewObjectFromQueryStmt("SubjectVO",
         "select subject from wf_notifications where notification_id = :1");
      }
      // Binds the notification id to the only placeholder, and executeQuery reruns the query on
      // every call.
      lVO.setWhereClauseParam(0, IntegerUtils.getInteger(pNtfId));
      lVO.executeQuery();
      Row lRow = lVO.first();
      // Returns null when no notification has this id; otherwise it returns the first column of
      // the first row.
      return((lRow == null)? null:(String)lRow.getAttribute(0));
   }


   /**
    * This method closes the notification
    */
   public void closeNotification(int pNtfId, String role)
   {
      // wf_notification.close takes the notification id and the role that is closing it. A failure
      // throws before the commit at the end, so this method commits nothing in that case.
      CallableStatement lStmt= mTx.createCallableStatement(
      "begin wf_notification.close(:1, :2); end;", OADBTransaction.DEFAULT);
      try
      {
        lStmt.setInt(1, pNtfId);
        lStmt.setString(2, role);
        lStmt.execute();
      }
      catch (SQLException sqle)
      {
         String exceptionMsg = sqle.getMessage();
         // The two workflow error ids are looked up by name and cached, so the SQL message can be
         // searched for the text id followed by a colon. For example, an id of 123 is recognised
         // by finding '123:' anywhere in the message.
         int open_id    = getWFErrorId("WFNTF_NID_OPEN");
         int resp_id    = getWFErrorId("WFNTF_NID_REQUIRE");
         MessageToken[] tokens = new MessageToken[1];
         tokens[0] = new MessageToken("NID", ""+pNtfId);
         OAException msg = null;
         // The two recognised failures become FND messages that carry the notification id as the
         // NID token. Any other SQL error is wrapped unchanged.
         if (exceptionMsg.indexOf(open_id+":") != -1)
         {
           msg = new OAException("FND", "WF_NID_NOT_OPEN", tokens );
         }
         else if (exceptionMsg.indexOf(resp_id+":") != -1)
         {
           msg = new OAException("FND", "WF_NID_RESP_REQD", tokens );
         }
         else
         {
           msg = OAException.wrapperException(sqle);
         }
         msg.setApplicationModule(mRootAMI);
         throw msg;

      }
      finally
      {
         try
         {
           lStmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
      // The commit runs only after the close call succeeded and the statement was released; any
      // exception above skips it.
      mTx.commit();
   }

   /**
    * This method closes the notification for the current worklist user
    */
   public void closeNotification(int pNtfId, OAPageContext pm)
   {
   	// Closes the notification as the current worklist user. That is the proxied user when proxy
   	// access is active, and the session user otherwise.
   	closeNotification(pNtfId, getWorklistUser(pm));
   }

   /**
    * This method returns the launch url for a document
    */
   public String getLaunchDocURL(String pDocId)
   {
     String documentUrl="";
     CallableStatement lstmt = mTx.createCallableStatement(
     "begin fnd_document_management.get_launch_document_url " +
     "(:1, :2, :3, :4); end;", OADBTransaction.DEFAULT);
     try
     {
       // The document is launched for the session user. The third argument is always false here,
       // and the URL comes back in the fourth argument, an out parameter.
       lstmt.setString(1, mTx.getUserName());
       lstmt.setString(2, pDocId);
       lstmt.setBoolean(3, false);
       lstmt.registerOutParameter(4, Types.VARCHAR);
       lstmt.execute();
       documentUrl= lstmt.getString(4);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return(documentUrl);
   }

   /**
    * This method returns the attached URL text
    */
   public String getURLText(String pAttrName, int pNtfId)
   {
     CallableStatement lstmt = null;
     CallableStatement setFWAStmt = null;
     String retVal = null;
     try
     {
       // wf_notification.geturltext returns the stored URL text of the named attribute for this
       // notification.
       lstmt = mTx.createCallableStatement(
         "begin :1 := wf_notification.geturltext (:2, :3); end;"
         , OADBTransaction.DEFAULT);
       lstmt.registerOutParameter(1, Types.VARCHAR);
       lstmt.setString(2, pAttrName);
       lstmt.setInt(3, pNtfId);
       lstmt.execute();
       String strVal = lstmt.getString(1);
       // replace agent placeholder with framework web agent
       if ("JSP:".equals(strVal.substring(0,4).toUpperCase()))
       {
         // setFrameworkAgent receives the whole JSP: value and the notification id and returns the
         // rewritten URL, which replaces the raw text. The prefix test ignores case; values
         // without the prefix are returned as fetched.
         setFWAStmt = mTx.createCallableStatement(
           "begin :1 := wf_notification.setFrameworkAgent(:2,:3); end;"
           , OADBTransaction.DEFAULT);
         setFWAStmt.registerOutParameter(1, Types.VARCHAR);
         setFWAStmt.setString(2, strVal);
         setFWAStmt.setInt(3, pNtfId);
         setFWAStmt.execute();
         strVal = setFWAStmt.getString(1);
       }
       retVal = strVal;
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         // Each statement is closed only if it was created, because the second one exists only for
         // JSP: values.
         if (lstmt != null)
            lstmt.close();
         if (setFWAStmt != null)
            setFWAStmt.close();
       }
       catch (Exception e)
       {
         // close failures are ignored
       }
     }
     return retVal;
   }


   /**
    * This method returns a raw text bean holding the forms applet
    * for the form function in the attribute, if the user may run it
    */
   public OARawTextBean createFormsApplet(OAPageContext pageContext
                                        , String pAttrName
                                        , int pNtfId)
   {
     // Stays null when the user may not run the function, so callers must check the result before
     // adding it to a page.
     OARawTextBean formAppletBean = null;
     // The attribute holds a form function reference written as NAME or NAME:params. A null value
     // is treated as empty.
     String formFunc = getShortText(pAttrName, pNtfId);
     if (formFunc ==  null)
       formFunc = "";

     String newFormFunc = "";
     OAWebBeanFactory wbf = pageContext.getWebBeanFactory();
     // Only the part before the first colon is the function name used for the security check. For
     // 'F1:P=1' the check is on 'F1', while the full text 'F1:P=1' is still passed to the applet
     // as COMM.
     int colon = formFunc.indexOf(':');
     if (colon != -1)
     {
       newFormFunc = formFunc.substring(0, colon);
     }
     else
     {
       newFormFunc = formFunc;
     }
     if ( fndFunctionTest(newFormFunc) )
     {
        formAppletBean = (OARawTextBean)wbf.createWebBean(
      pageContext, "RAW_TEXT");

       // FormAppletVO supplies the plugin version, the download location and the class id, and
       // only its first row is used.
       OAViewObject formAppletVO
       = (OAViewObject)mRootAMI.findViewObject( "FormAppletVO" );
       formAppletVO.executeQuery();
       FormAppletVORowImpl rw = (FormAppletVORowImpl)formAppletVO.first();

       String pluginVersion = rw.getPluginVersion();
       String pluginDownload = rw.getPluginDownload();
       String classId = rw.getClassId();
       // Replacing the dots (.) in the version with commas (,)
       String codebaseVersion = pluginVersion.replace('.',',');
       StringBuffer formsApplet = new StringBuffer();
       formsApplet.append("<OBJECT classid=\"");
       formsApplet.append("clsid:");
       formsApplet.append(classId);
       formsApplet.append("\" ");
       formsApplet.append("WIDTH=\"");
       formsApplet.append("36");
       formsApplet.append("\" ");

       formsApplet.append("HEIGHT=\"");
       formsApplet.append("40");
       formsApplet.append("\" ");

       formsApplet.append("CODEBASE=\"");
       formsApplet.append(pluginDownload);
       // The CODEBASE suffix uses the comma form of the version; for example, 1.3.1 becomes
       // #Version=1,3,1. The type parameters below keep the dotted form.
       formsApplet.append("#Version=");
       formsApplet.append(codebaseVersion);

       formsApplet.append("\">\n");
       // The OBJECT element carries the applet settings as PARAM children, and the EMBED element
       // repeats the same settings as attributes, so the two sets must be changed together.
       formsApplet.append("<PARAM NAME=\"jinit_appletcache\" VALUE=\"off\">\n")
       ;
       formsApplet.append("<PARAM NAME=\"CODE\"     VALUE=\"");
       formsApplet.append("oracle.apps.fnd.wf.worklist.WFFormsApplet");
       formsApplet.append("\">\n");

       formsApplet.append("<PARAM NAME=\"CODEBASE\" VALUE=\"");
       formsApplet.append("/OA_JAVA" + "/");
       formsApplet.append("\">\n");

       formsApplet.append("<PARAM NAME=\"ARCHIVE\"  VALUE=\"");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/wffrm.jar");
       formsApplet.append(",");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/fndewt.jar");
       formsApplet.append(",");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/fndswing.jar");
       formsApplet.append(",");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/fndbalishare.jar");
       formsApplet.append("\">\n");
       formsApplet.append("<PARAM NAME=\"type\"     VALUE=\"");
       formsApplet.append("application/x-jinit-applet;version=");
       formsApplet.append(pluginVersion);
       formsApplet.append("\">\n");

       formsApplet.append("<PARAM NAME=\"COMM\"     VALUE=\"");
       formsApplet.append(formFunc);
       formsApplet.append("\">\n");
       // The EMBED element sits inside a COMMENT element within the OBJECT, followed by empty
       // NOEMBED markup.
       formsApplet.append("<COMMENT>\n");

       formsApplet.append("<EMBED type=\"");
       formsApplet.append("application/x-jinit-applet;version=");
       formsApplet.append(pluginVersion);
       formsApplet.append("\"");

       formsApplet.append(" WIDTH=\"");
       formsApplet.append("36");
       formsApplet.append("\"");

       formsApplet.append(" HEIGHT=\"");
       formsApplet.append("40");
       formsApplet.append("\"");

       formsApplet.append(" jinit_appletcache=\"");
       formsApplet.append("off");
       formsApplet.append("\"");

       formsApplet.append(" java_CODE=\"");
       formsApplet.append("oracle.apps.fnd.wf.worklist.WFFormsApplet");
       formsApplet.append("\"");

       formsApplet.append(" java_CODEBASE=\"");
       formsApplet.append("/OA_JAVA" + "/");
       formsApplet.append("\"");

       formsApplet.append(" java_ARCHIVE=\"");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/wffrm.jar");
       formsApplet.append(",");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/fndewt.jar");
       formsApplet.append(",");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/fndswing.jar");
       formsApplet.append(",");
       formsApplet.append("/OA_JAVA");
       formsApplet.append("/oracle/apps/fnd/jar/fndbalishare.jar");
       formsApplet.append("\"");

       formsApplet.append(" COMM=\"");
       formsApplet.append(formFunc);
       formsApplet.append("\"");

       formsApplet.append(" pluginurl=\"");
       formsApplet.append(pluginDownload);
       formsApplet.append("\">\n");
       formsApplet.append("<NOEMBED>\n");
       formsApplet.append("</COMMENT>\n");
       formsApplet.append("</NOEMBED>\n");
       formsApplet.append("</EMBED>\n");
       formsApplet.append("</OBJECT>");
       formAppletBean.setText(formsApplet.toString());
     }

     return formAppletBean;

   } //end of createFormsApplet

   /**
    * This method returns the link that runs the form function in the
    * attribute, without the applet object
    */
   public String createFormsAppletLink(OAPageContext pageContext
                                       , int pNtfId
                                       , String pAttrName
                                       , String linkText)
   {
     String retVal = null;
     String formFunc = getShortText(pAttrName, pNtfId);
     String respKey = null;
     String appShortName = null;
     Resp resp = null;
     String formFuncParam = null;
     if (formFunc ==  null)
     {
       formFunc = "";
     }

     String newFormFunc = "";
     int colon = formFunc.indexOf(':');
     if (colon != -1)
     {
       // The text after the colon is stored in the formFuncParams instance field, so
       // stripParamValue can cut the responsibility parameters out of it. Whatever remains becomes
       // the function parameters of the link, so one instance must not build two links at the same
       // time.
       newFormFunc = formFunc.substring(0, colon);
       //stripped form function now contains just the function name
       //Using that for the security check
       formFuncParams = formFunc.substring(colon + 1);
       try{
         // the form function parameters may carry the responsibility, e.g.
         //  formfunc:#RESP_KEY="Payables Vision Operations (USA)"
         // #APP_SHORT_NAME="SQLAP"
         respKey = stripParamValue("#RESP_KEY");
         // The order matters. RESP_KEY is stripped first, then APP_SHORT_NAME is stripped from
         // what remains, and the field is left holding only the other parameters.
         appShortName = stripParamValue("#APP_SHORT_NAME");
       }
       catch (Exception e)
       {
          // Any failure while parsing becomes a WF_INVALID_APP_RESP_CONFIG error naming the full
          // form function text. The underlying message is added only when event logging is on.
          String err = pageContext.getMessage("FND", "WF_INVALID_APP_RESP_CONFIG",
                       new MessageToken[]{
                        new MessageToken("FORM_FUNC", formFunc)}) ;
         if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
         {
          err = err + e.getMessage();
          pageContext.writeDiagnostics(this, err, OAFwkConstants.EVENT);
         }
         throw new OAException(err);
       }
       // The remaining text is what the link receives. For example, 'F1:#RESP_KEY="R1"
       // #APP_SHORT_NAME="AP"' gives the key R1, the application AP and a single space as the
       // parameters.
       formFuncParam = formFuncParams;
     }
     else
     {
       newFormFunc = formFunc;
     }

     FunctionSecurity sg = pageContext.getFunctionSecurity();
     Function func = sg.getFunction(newFormFunc);

     // A responsibility is looked up only when both the key and the application short name are
     // non-empty.
     if(!(appShortName == null || "".equals(appShortName))
                && !(respKey == null || "".equals(respKey)))
     {
       resp = sg.getResp(respKey, appShortName);
     }

     // If either parameter was supplied but no responsibility resulted, whether because its
     // partner is missing or the lookup failed, the configuration is rejected.
     if ((resp == null) && ((appShortName != null) || (respKey != null)))
     {
         // raise exception
         String err = pageContext.getMessage("FND", "WF_INVALID_APP_RESP_CONFIG",
                       new MessageToken[]{
                        new MessageToken("FORM_FUNC", formFunc)}) ;
         throw new OAException(err);
     }

     // For mail content the anchor is built by hand around the run-function URL. It uses the
     // session's security group as returned, and the method returns before the group-0 fallback
     // below.
     if ( "Y".equals(
             pageContext.getParameter(MAILER_CONTENT) ) )
     {
       StringBuffer pluginFuncLink = new StringBuffer();
       pluginFuncLink.append("<a");
       pluginFuncLink.append(" href=\"");
       pluginFuncLink.append(
          sg.getRunFunctionURL( func, resp, sg.getSecurityGroup(),
                               formFuncParam));
       pluginFuncLink.append("\" class=\"OraLinkText\" >"
                                + linkText + "</a>");
       return (pluginFuncLink.toString());
     }
     SecurityGroup secGroup = sg.getSecurityGroup();
     // Default to security group 0 when none is set.
     if(secGroup == null)
     {
       secGroup = sg.getSecurityGroup(0L);
     }
     if (resp != null)
     {
          // With an explicit responsibility the link is built without testing the user's own
          // responsibilities.
          retVal = sg.getRunFunctionLink (linkText
                                     ,null
                                     ,func
                                     ,resp
                                     ,secGroup
                                     ,formFuncParam);
     }
     else
     {
       //without a responsibility, the function must be available
       //through one of the user's responsibilities
        if (sg.testFunctionForUserResps(func, sg.getUser(), null))
          retVal = sg.getRunFunctionLink (linkText
                       ,null
                       ,func
                       , null
                       ,secGroup
                       ,formFuncParam
                       );
        }
     return(retVal);
   } //end of createFormsAppletLink

   /**
    * This method returns the URL that runs the form function in the
    * attribute, passing the form function parameters
    */
   public String getFormsLink(String pAttrName, int pNtfId)
   {
     // Parses the attribute the same way as createFormsAppletLink. Here parse failures are
     // ignored, and a responsibility that cannot be resolved falls back to the user's own
     // responsibilities instead of raising an error.
     String formFunc = getShortText(pAttrName, pNtfId);
     String respKey = null;
     String appShortName = null;
     String url = "";
     Resp resp = null;
     String formFuncParam = null;
     if (formFunc ==  null)
       formFunc = "";

     String newFormFunc = "";
     int colon = formFunc.indexOf(':');
     if (colon != -1)
     {
       newFormFunc = formFunc.substring(0, colon );
       //stripped form function now contains just the function name
       //Using that for the security check
       formFuncParam = formFunc.substring(colon + 1);
       formFuncParams = formFuncParam;
       try{
         // the form function parameters may carry the responsibility, e.g.
         //  formfunc:#RESP_KEY="Payables Vision Operations (USA)"
         // #APP_SHORT_NAME="SQLAP"
         respKey = stripParamValue("#RESP_KEY");
         appShortName = stripParamValue("#APP_SHORT_NAME");
       }
       catch (Exception e)
       {
         // do nothing
       }
       formFuncParam = formFuncParams;
     }
     else
     {
       newFormFunc = formFunc;
     }
     // Function security comes from the transaction rather than from a page context, so this
     // method needs no page context.
     FunctionSecurity sg = mTx.getFunctionSecurity();
     Function func = sg.getFunction(newFormFunc);

     if(!(appShortName == null || "".equals(appShortName))
                && !(respKey == null || "".equals(respKey)))
     {
       resp = sg.getResp(respKey, appShortName);
     }

     if (resp != null)
     {
         url = sg.getRunFunctionURL( func, resp, sg.getSecurityGroup(),
                               formFuncParam);
     }
     else
     {
       if (sg.testFunctionForUserResps(func, sg.getUser(), null))
       {
          url = sg.getRunFunctionURL( func, null, sg.getSecurityGroup(),
                               formFuncParam);
       }
     }

     // Returns an empty string when no responsibility applies and the user's own responsibilities
     // do not grant the function.
     return(url);
   } //end of getFormsLink method

   /*
   ** This function strips out the #RESP_KEY and #APP_SHORT_NAME values from
   ** the formFuncParams.
   ** The parameters are in the following format
   **     #RESP_KEY="Payables Vision Operations (USA)" #APP_SHORT_NAME="SQLAP"
   ** Some parameters or all paramers might be missing
   */
   private String stripParamValue(String matchString)
   {
     // Reads and rewrites the formFuncParams field. The matched name="value" piece is removed from
     // the field and only the value is returned. Returns null when the field is empty or the name
     // is absent.
     if ( formFuncParams == null || "".equals(formFuncParams) )
     {
       return null;
     }

     int startIndex = formFuncParams.indexOf (matchString);
     if (startIndex == -1)
     {
        return null;
     }

     // For '#RESP_KEY="R1" #APP_SHORT_NAME="AP"' and #RESP_KEY, the first quote is at index 10 and
     // the quote followed by a space is at 13. lastQuote then becomes 14, so the piece is
     // '#RESP_KEY="R1"'.
     int firstQuote = formFuncParams.indexOf ("\"", startIndex + 1);
     int lastQuote = formFuncParams.indexOf ("\" ", firstQuote + 1);
     // When no quote followed by a space comes after the value, the piece runs to the end of the
     // string; this covers the last parameter.
     if (lastQuote == -1)
     {
        lastQuote = formFuncParams.length();
     }
     else
     ++lastQuote;

     String matchPiece = formFuncParams.substring(startIndex, lastQuote);
     String firstPiece = formFuncParams.substring(0, startIndex);
     // The field keeps everything before and after the piece. In the example it becomes '
     // #APP_SHORT_NAME="AP"', with a leading space.
     formFuncParams = firstPiece + formFuncParams.substring(lastQuote);

     // The value starts two characters after the first '=', skipping the opening quote, and ends
     // before the piece's last character, the closing quote. In the example, indexes 11 to 13 give
     // R1.
     int matchValStart = matchPiece.indexOf("=")+2;
     int matchValEnd = matchPiece.length()-1;
     String matchVal = matchPiece.substring(matchValStart, matchValEnd);
     return matchVal;
   } //end of stripParamValue


   /**
    * This method returns the web bean created
    * for the attached URL text
    */
   public OAWebBean createFormBean(OAPageContext pageContext
                       , int pNtfId
                       , String pAttrName
                       , String beanName
                       , String value)
   {
     OAWebBeanFactory wbf = null;
     OARawTextBean rawTextBean = null;
     StringBuffer imageBuf = new StringBuffer(150);
     String linkText = null;
     String beanSignature = null;

     // In mail-content mode the plain URL from getFormsLink is attached to an image or text bean.
     // Otherwise a raw text bean wraps the HTML link from createFormsAppletLink.
     if ( "Y".equals(
      pageContext.getParameter(MAILER_CONTENT)) )
     {
         String url = getFormsLink(pAttrName, pNtfId);
         if ((WF_IMAGE_BEAN).equals(value))
         {
           wbf = pageContext.getWebBeanFactory();
           OAImageBean imgBean =
                           (OAImageBean)wbf.createWebBean(pageContext,
                           "IMAGE");
           // The same document icon is used in both modes, and beanName is its short description.
           imgBean.setSource("/OA_MEDIA/"+"relatedlink_document.gif");
           imgBean.setShortDesc(beanName);
           imgBean.setDestination(url);

           return(imgBean);
         }
         else
         {
            wbf = pageContext.getWebBeanFactory();
            OAMessageStyledTextBean linkBean =
                        (OAMessageStyledTextBean)wbf.createWebBean(pageContext,
                        "MESSAGE_TEXT");

            linkBean.setText(pageContext, beanName);

            linkBean.setDestination(url);
            return(linkBean);
          }
         }

     // beanSignature becomes the visible content of the link: an img tag for WF_IMAGE_BEAN, the
     // plain name for WF_LINK_BEAN, and null for any other value.
     if((WF_IMAGE_BEAN).equals(value))
     {
       imageBuf.append("<img src=\"");
       imageBuf.append("/OA_MEDIA/"+"relatedlink_document.gif");
       imageBuf.append("\" alt=\"");
       imageBuf.append(beanName);
       imageBuf.append("\" border=\"0\">");
       beanSignature = imageBuf.toString();
     }
     else if ((WF_LINK_BEAN).equals(value))
     {
       beanSignature = beanName;
     }

       wbf = pageContext.getWebBeanFactory();
       rawTextBean
                 = (OARawTextBean)wbf.createWebBean(pageContext,
                        "RAW_TEXT");
       linkText = createFormsAppletLink
                 (pageContext, pNtfId, pAttrName, beanSignature);
       // When a link came back, an inline style is inserted after its first two characters. For
       // example, '<a href="u">x</a>' becomes '<a style="..." href="u">x</a>'. A null link sets
       // null text on the bean.
       if (linkText != null)
       {
         String linkStart = linkText.substring(0, 2);
         String linkRest = linkText.substring(2, linkText.length());
         linkText =  linkStart + " style=\"font-size:13; color:#663300;"
                     + " font-family:Arial, Helvetica, Geneva, sans-serif\" "
                     + linkRest;
       }
       rawTextBean.setText(linkText);

       return(rawTextBean);
     } //end of createFormBean method


   /**
    * Enodes any special charaters in the passed string so that they can be
    * used within a URL
    */
   String encode(String pStr)
   {
     CallableStatement lstmt = null;
     String retVal = null;
     try
     {

       // The escaping is done by wfa_html.conv_special_url_chars, so the database decides which
       // characters are encoded.
       lstmt = mTx.createCallableStatement(
         "begin :1 := wfa_html.conv_special_url_chars (:2); end;"
         , OADBTransaction.DEFAULT);
       lstmt.registerOutParameter(1, Types.VARCHAR);
       lstmt.setString(2, pStr);
       lstmt.execute();
       retVal = lstmt.getString(1);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return retVal;
   }


   /**
    * This method returns the text attribute value
    */
   public String getShortText(String pAttrName, int pNtfId)
   {
     CallableStatement lstmt = null;
     String retVal = null;
     try
     {
       // Returns the attribute text as resolved by wf_notification.getshorttext. This is the
       // source read by the forms helpers and by createWebBean.
       lstmt = mTx.createCallableStatement(
         "begin :1 := wf_notification.getshorttext (:2, :3); end;"
         , OADBTransaction.DEFAULT);
       lstmt.registerOutParameter(1, Types.VARCHAR);
       lstmt.setString(2, pAttrName);
       lstmt.setInt(3, pNtfId);
       lstmt.execute();
       retVal = lstmt.getString(1);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return retVal;
   }

   /**
    * This method returns an image bean linking to the given URL
    */
   public OAImageBean createImageWithLink(OAPageContext pageContext
                          , String pURL
                          , String imageName
                          , String shortDesc)
   {
     OAWebBeanFactory wbf = pageContext.getWebBeanFactory();
     OAImageBean imageBean = (OAImageBean)wbf.createWebBean(pageContext,
                                              "IMAGE");
     // The image path is rooted at /OA_MEDIA/, and the _blank target opens the link in a new
     // browser window. The description is set only when one is given.
     imageBean.setSource("/OA_MEDIA/" + imageName);
     if (shortDesc != null)
        imageBean.setShortDesc(shortDesc);
     imageBean.setAttributeValue(UIConstants.TARGET_FRAME_ATTR, "_blank");
     imageBean.setDestination(pURL);
     return(imageBean);
   }

   /**
    * This method returns the formatted display value
    */
   public String getDisplayValue(String pItemType
                                         , String pItemKey
                                         , String pName
                                         , oracle.jbo.domain.Number pNumVal
                                         , oracle.jbo.domain.Date pDateVal)
   {
     CallableStatement lstmt = null;
     String retVal = "";

     try {
       // wfa_html_util.GetDisplayValue formats the value from the item type, the item key, the
       // attribute name and whichever typed value is given.
       lstmt = mTx.createCallableStatement(
         "begin :1 := wfa_html_util.GetDisplayValue (:2,:3,:4,:5,:6); end;"
         , OADBTransaction.DEFAULT);
       lstmt.registerOutParameter(1, Types.VARCHAR);
       lstmt.setString(2, pItemType);
       lstmt.setString(3, pItemKey);
       lstmt.setString(4, pName);
       // A missing number or date is bound as SQL NULL, so the function receives only the values
       // that are present.
       if (pNumVal != null) {
           lstmt.setDouble(5, pNumVal.doubleValue());
       } else {
           lstmt.setString(5, null);
       }
       if (pDateVal != null) {
           lstmt.setDate(6, pDateVal.dateValue());
       } else {
           lstmt.setDate(6, null);
       }

       lstmt.execute();
       retVal = lstmt.getString(1);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return retVal;
   }


   /**
    * This method tests if a function can be run by the user
    */
   public boolean fndFunctionTest(String pFunctionName)
   {
      // A new FunctionSecurity is built on the transaction's apps context, so the test runs
      // against that session context.
      FunctionSecurity sg =
           new FunctionSecurity((WebAppsContext)((OADBTransactionImpl)
                               mTx).getAppsContext());

      Function func = sg.getFunction(pFunctionName);
      return(sg.testFunction(func));
   }

   /**
    * This method returns the installation type
    */
   public boolean isShowForms()
   {
      // Only the translation EMBEDDED, in any case, enables forms; a null or any other value gives
      // false.
      String install = getTranslatedToken("WF_INSTALL");
      if ("EMBEDDED".equalsIgnoreCase(install))
      {
        return(true);
      }
      else
        return(false);
   }

   /**
    * This method returns the translated token
    */
   public String getTranslatedToken(String pToken)
   {
     CallableStatement lstmt = null;
     String retVal = null;
     try
     {
       // wf_core.translate returns the translated text for the token.
       lstmt = mTx.createCallableStatement(
         "begin :1 := wf_core.translate (:2); end;"
         , OADBTransaction.DEFAULT);
       lstmt.registerOutParameter(1, Types.VARCHAR);
       lstmt.setString(2, pToken);
       lstmt.execute();
       retVal = lstmt.getString(1);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return retVal;
   }

   /**
    * This method sets a notification attribute value
    */
   public void setAttribute(int pNtfId, String pName, String pType
                             ,String pFormatMask , String pValue)
   {
      // A null value is stored as an empty string. The type test ignores case, so 'date' takes the
      // date path, and any type other than DATE or NUMBER is stored as text. Each setter commits
      // the whole transaction.
      if (pValue == null) pValue = "";
      if ("DATE".equalsIgnoreCase(pType))
      {
          setAttrDate(pNtfId, pName, pValue , pFormatMask);
      }
      else  if ("NUMBER".equalsIgnoreCase(pType))
      {
          setAttrNumber(pNtfId, pName, pValue , pFormatMask);
      }
      else
      {
          setAttrText(pNtfId, pName, pValue);
      }
   }

   /**
    * Parses the user's text with getOracleSqlDate before binding it. Text that does not parse
    * becomes a null DATE, which is passed as the third argument.
    */
   private void setAttrDate(int pNtfId, String pName, String pValue , String formatMask)
   {
     String stmt = "begin "
           + "wf_notification.SetAttrDate(:1, :2, :3); "
           + "end;";
     OracleCallableStatement lstmt = (OracleCallableStatement)
          mTx.createCallableStatement(stmt, OADBTransaction.DEFAULT);

      try
      {
        lstmt.setInt(1, pNtfId);
        lstmt.setString(2, pName);
        lstmt.setDATE(3, getOracleSqlDate(pValue , formatMask));
        lstmt.execute();
      }
      catch (SQLException sqle)
      {
         throw OAException.wrapperException(sqle);
      }
      finally
      {
         try
         {
           lstmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
      mTx.commit();
   }

   /**
    * With a format mask, the database-style mask is converted to a Java pattern and used with the
    * user's locale. Without one, the formatter takes its settings from the apps context. In both
    * cases the user's calendar is applied before parsing, and null is returned when no date
    * results.
    */
   private DATE getOracleSqlDate(String userDateValue, String format)
   {
     OANLSServices nls = mTx.getOANLSServices();
     String formatMask = AppsDateFormatMaskConverter.getJavaDateFormat(format);
     String calendar = nls.getUserCalendar();

     Timestamp iTimestamp = null;
     java.util.Date iDate = null;
     DATE oracleSqlDate = null;
     AppsDateFormatter dateFormatter = null;
     if (format != null)
     {
        dateFormatter =  new AppsDateFormatter(
                         11,
                         formatMask,
                         9,
                         nls.getUserLocale()
                      );
     }
     else
     {
       dateFormatter =  new AppsDateFormatter(((OADBTransactionImpl)mTx).getAppsContext());
     }

     dateFormatter.setCalendar(calendar);
     iDate = dateFormatter.parse(userDateValue);

     if (iDate == null) return null;

     iTimestamp = new Timestamp(iDate.getTime());
     // The parsed instant goes through a Timestamp to build the DATE, and no time-zone shift is
     // applied here.
     oracleSqlDate = new DATE(iTimestamp);

     return oracleSqlDate;
   }

   /**
    * The SQL text depends on the mask. With mask 'FM999' the block ends 'to_number(:3,:4)); end;'
    * and the mask is bound to :4. Without a mask it ends 'to_number(:3)); end;', so the database
    * session's number settings decide the conversion.
    */
   private void setAttrNumber(int pNtfId, String pName, String pValue, String format)
   {
     String stmt = "begin wf_notification.SetAttrNumber(:1, :2, to_number(:3";
      if ( format != null )
      {
        stmt += ",:4";
      }
      stmt += ")); end; ";

      CallableStatement lstmt    = mTx.createCallableStatement(stmt, OADBTransaction.DEFAULT);
      try
      {
        lstmt.setInt(1, pNtfId);
        lstmt.setString(2, pName);
        lstmt.setString(3, (pValue == null)? "":pValue);
        if ( format != null )
        {
          lstmt.setString(4, format);
        }
        lstmt.execute();
      }
      catch (SQLException sqle)
      {
         throw OAException.wrapperException(sqle);
      }
      finally
      {
         try
         {
           lstmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
      mTx.commit();
   }


   /**
    * Stores the text as given and commits. setAttribute has already turned null into an empty
    * string, and the same guard is repeated here.
    */
   private void setAttrText(int pNtfId, String pName, String pValue)
   {
      CallableStatement lstmt = mTx.createCallableStatement(
         "begin wf_notification.SetAttrText(:1, :2, :3); end; "
         , OADBTransaction.DEFAULT);
      try
      {
        lstmt.setInt(1, pNtfId);
        lstmt.setString(2, pName);
        lstmt.setString(3, (pValue == null)? "":pValue);
        lstmt.execute();
      }
      catch (SQLException sqle)
      {
         throw OAException.wrapperException(sqle);
      }
      finally
      {
         try
         {
           lstmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
      mTx.commit();
   }


   /**
    * This method returns the attribute value of the fetched name type
    */
   public String getAttrText(int pNtfId, String pName)
   {
     CallableStatement lstmt = null;
     String retVal = null;
     try
     {
       // Returns the attribute text from wf_notification.GetAttrText. respond and authenticate
       // call it for #WF_PROXIED_VIA and ignore any failure.
       lstmt = mTx.createCallableStatement(
         "begin :1 := wf_notification.GetAttrText(:2, :3); end;"
         , OADBTransaction.DEFAULT);
       lstmt.registerOutParameter(1, Types.VARCHAR);
       lstmt.setInt(2, pNtfId);
       lstmt.setString(3, pName);
       lstmt.execute();
       retVal = lstmt.getString(1);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return retVal;
   }

   /**
    * This method responds to the notification
    */
   public void respond(int pNtfId, OAPageContext pm)
   {
      // The preserved_context flag is set in the database session first. The response is then
      // processed in the same session and transaction, so the flag is already in place when
      // process_response runs.
      CallableStatement lPrsvCtxStmt =
             mTx.createCallableStatement(
                "begin wf_engine.preserved_context := TRUE; end;",
                 OADBTransaction.DEFAULT);

      CallableStatement lRespStmt    =
             mTx.createCallableStatement(
                "begin wf_notification.process_response" +
                   "(:1,:2,:3,:4,:5); end; ",
                 OADBTransaction.DEFAULT);

      // The WF_NTF_DEFER_RESPONSE_PROCESS profile value is passed unchanged as the fifth argument.
      String lProcess = pm.getProfile("WF_NTF_DEFER_RESPONSE_PROCESS");
      String lUser    = getWorklistUser(pm) ;

      // If the notification was proxied via the current worklist user, the actual responder
      // recorded on the notification answers instead. Lookup failures simply keep the worklist
      // user.
      String lProxiedVia = null;
      try
      {
        lProxiedVia = getAttrText(pNtfId, "#WF_PROXIED_VIA");
      }
      catch(Exception e) {}
      if (lProxiedVia != null && lProxiedVia.equalsIgnoreCase(lUser))
      {
        String lRealProxyUser = null;
        try{
          lRealProxyUser = getAttrText(pNtfId, "#WF_ACTUAL_RESPONDER");
        }
        catch(Exception e) {}
        if (lRealProxyUser != null)
          lUser = lRealProxyUser;
      }

      try
      {
        lRespStmt.setInt(1, pNtfId);
        // The second argument is always NULL in this overload.
        lRespStmt.setString(2, null);
        lRespStmt.setString(3, lUser);
        // A non-empty proxied user marks the response as made through worklist access (WA);
        // otherwise it is a plain WORKLIST response.
        String proxyForUser = getProxyForUser(pm);
        if ( (proxyForUser == null) || "".equals(proxyForUser))
        {
          lRespStmt.setString(4, WORKLIST);
        }
        else
        {
          lRespStmt.setString(4, WA);
        }

        lRespStmt.setString(5, lProcess);
        lPrsvCtxStmt.execute();
        lRespStmt.execute();
      }
      catch (SQLException sqle)
      {
         // On failure, the pending workflow error text, when wf_core holds one, replaces the raw
         // SQL message, and the transaction is not committed.
         OAException lCurrentException = null;
         String respError = getCurrentWFError();
         if (respError != null)
         {
            lCurrentException = new OAException(respError, OAException.ERROR);
         }
         else
         {
            lCurrentException = new OAException(sqle.getMessage());
         }
         throw lCurrentException;
      }
      finally
      {
         try
         {
           lPrsvCtxStmt.close();
           lRespStmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
      mTx.commit();
   }


   /**
    * This method responds to the notification
    */
   public void respond(int pNtfId, String pResp)
   {
      // This overload responds as the session user and passes pResp as the response text.
      CallableStatement lPrsvCtxStmt =
             mTx.createCallableStatement(
                "begin wf_engine.preserved_context := TRUE; end;",
                 OADBTransaction.DEFAULT);

      CallableStatement lRespStmt    =
             mTx.createCallableStatement(
                "begin wf_notification.respond" +
                   "(:1,:2,:3,:4); end; ",
                 OADBTransaction.DEFAULT);

      String lUser    = mTx.getUserName();
      // The note is first saved as the WF_NOTE text attribute through setAttribute, which commits
      // on its own. Any failure there is ignored and the response still runs.
      try
      {
        // save the note attribute.
        setAttribute(pNtfId, "WF_NOTE", "TEXT", null, pResp);
      }catch(Exception ex)
      {
      }

      try {
        lRespStmt.setInt(1, pNtfId);
        // Unlike the page-context overload, the response text is passed directly and no
        // defer-processing value is bound.
        lRespStmt.setString(2, pResp);
        lRespStmt.setString(3, lUser);
        String proxyForUser = "";
        if ( (proxyForUser == null) || "".equals(proxyForUser))
        {
          lRespStmt.setString(4, WORKLIST);
        }
        else
        {
          lRespStmt.setString(4, WA);
        }

        lPrsvCtxStmt.execute();
        lRespStmt.execute();
      }
      catch (SQLException sqle)
      {
         OAException lCurrentException = null;
         String respError = getCurrentWFError();
         if (respError != null)
         {
            lCurrentException = new OAException(respError, OAException.ERROR);
         }
         else
         {
            lCurrentException = new OAException(sqle.getMessage());
         }
         throw lCurrentException;
      }
      finally
      {
         try
         {
           lPrsvCtxStmt.close();
           lRespStmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
      mTx.commit();
   }

   /**
   * This method redirects the user to the appropriate worklist
   */
  public  static void redirectToWorklist(OAPageContext pageContext)
  {
    try
    {
      // A GUEST session is sent to the details page, with the stateless parameters saved in the
      // session, instead of to the worklist.
      if ("GUEST".equals(pageContext.getUserName()))
      {
        // redirect to access page
        pageContext.sendRedirect(getDetailPageURL(pageContext)+pageContext.getSessionValue("StateLessAccessParams"));
        return ;
      }
      pageContext.sendRedirect(getWorklistURL(pageContext));
    }
    catch (IOException ioe)
    {
      // The IOException from sendRedirect is reported as an OAException carrying its message.
      throw new OAException(ioe.getMessage());
    }
  }


  /**
   * Returns the basic URL which will take you to the worklist page from this context
   */
  public static String getBaseWorklistURL(OAPageContext pageContext)
  {
    // Precedence is: a region code from the session first, then a page path, then the saved return
    // link when the request carries fromHome, and finally the WF_WORKLIST function. When no
    // application id is in the session, 601 is used.
    String applId = (String) pageContext.getSessionValue(WFWKLAPPLID);
    if (applId == null)
    {
      applId = "601";
    }

    StringBuffer url = new StringBuffer(200);
   url.append("OA.jsp");

   String regCode  = (String) pageContext.getSessionValue(WFWKLREGION);
   if (regCode == null)
   {
     String pageUrl = (String) pageContext.getSessionValue(WFWKLPAGE);
     if (pageUrl == null)
     {
       String returnUrl = (String)
       pageContext.getSessionValue(WORKLIST_RETURN_TO_LINK);
       String fromHome = pageContext.getParameter("fromHome");
       if ((returnUrl != null) && (fromHome != null))
       {
         // The character right after 'retainAM=', which is nine characters long, is overwritten
         // with N. For example, '...&retainAM=Y&x=1' becomes '...&retainAM=N&x=1'; only that one
         // character changes.
         int retainAMIndex = returnUrl.indexOf("retainAM=");
         if ( retainAMIndex  != -1)
         {
           StringBuilder returnUrlSB = new StringBuilder(returnUrl);
           returnUrlSB.setCharAt(retainAMIndex+9, 'N');
           returnUrl = returnUrlSB.toString();
         }
         // The saved link is returned as it is, without the application id or wfWLFunc parts added
         // below.
         return returnUrl;
       }
       else
       {
         url.append("?OAFunc=WF_WORKLIST");
         return url.toString();
       }
     }
     else
     {
       url.append("?page="+pageUrl);
     }
   }
   else
   {
     url.append("?akRegionCode="+regCode);
   }

   // For example, region R with no application id or function in the session gives
   // 'OA.jsp?akRegionCode=R&akRegionApplicationId=601'.
   url.append("&akRegionApplicationId="+applId);
   String workListFunc  =
                  (String) pageContext.getSessionValue("wfWLFunc");
   // wfWLFunc is appended only when it is non-empty and is not the literal text null.
   if ( (workListFunc != null) && (!"".equals(workListFunc))
           && (!"null".equals(workListFunc)) )
   {
      url.append( "&OAFunc="+workListFunc);
   }

  return(url.toString());
}

  /**
   * Get the URL for the full list page
   */
  public static String getFullListURL(OAPageContext pageContext)
  {
    // A page or region counts only when it is non-blank after trimming, and the page wins over the
    // region.
    String pageUrl =(String) pageContext.getSessionValue(WFFULLLISTPAGE);
    String regCode  = (String) pageContext.getSessionValue(WFFULLLISTREGION);
    String applId = (String) pageContext.getSessionValue(WFFULLLISTAPPLID);
    int boolPage = 0;
    int boolRegion = 0;
    String fullListUrl = null;
    if ((pageUrl != null) && (!"".equals(pageUrl.trim())))
      boolPage = 1;
    if ((regCode != null) && (!"".equals(regCode.trim())))
      boolRegion =1;
    // With neither set, personal lists go to WF_WORKLIST_CUSTOM, home lists go to WF_WORKLIST, and
    // everything else goes through getBaseWorklistURL.
    if (!(boolPage !=0 || boolRegion != 0))
    {
      if (isPersonalList(pageContext))
      {
        StringBuffer url = new StringBuffer(200);
        url.append("OA.jsp");
        url.append("?OAFunc=WF_WORKLIST_CUSTOM");
        fullListUrl = url.toString();
      }
      else if (isHomeList(pageContext))
      {
        StringBuffer url = new StringBuffer(200);
        url.append("OA.jsp");
        url.append("?OAFunc=WF_WORKLIST");
        fullListUrl = url.toString();
      }
      else
        fullListUrl = getBaseWorklistURL( pageContext);
    }
    else
    {
      StringBuffer url = new StringBuffer(200);
      url.append("OA.jsp");


      if (boolPage != 0)
      {
        url.append("?page="+pageUrl);
      }
      else
      {
        // For example, region R with application id 7 gives
        // 'OA.jsp?akRegionCode=R&akRegionApplicationId=7&addBreadCrumb=Y'.
        url.append("?akRegionCode="+regCode);
        url.append("&akRegionApplicationId="+applId);
      }
      url.append("&addBreadCrumb=Y");
      fullListUrl = url.toString();
    }
    return (fullListUrl);
  }

  /**
   * Returns the basic URL which will take you to the worklist page from this context
   */
  public static String getWorklistURL(OAPageContext pageContext)
  {
     String baseURL = getBaseWorklistURL(pageContext);

     // Each display-mode flag held as Y in the session is appended as NAME=Y; for example, a
     // portlet session adds '&WFWorklistPortlet=Y'. The mailer flag is copied from the current
     // request instead of the session.
     if ("Y".equals(pageContext.getSessionValue(ISPORTLET)))
     {
          baseURL += "&"+ ISPORTLET + "=Y" ;
     }

     if ("Y".equals(pageContext.getSessionValue(ISSIMPLELIST)))
     {
          baseURL += "&"+ ISSIMPLELIST + "=Y" ;
     }

     if ("Y".equals(pageContext.getSessionValue(ISHOMELIST)))
     {
          baseURL += "&"+ ISHOMELIST + "=Y" ;
     }

     if ("Y".equals(pageContext.getSessionValue(ISEBIZLIST)))
     {
          baseURL += "&"+ ISEBIZLIST + "=Y" ;
     }

     if ("Y".equals(pageContext.getParameter(MAILER_PARAM)))
     {
       baseURL += "&" +  MAILER_PARAM + "=Y" ;
     }
     return(baseURL);
  }

  /**
   * Returns the complete URL (with "/OA_HTML") which will take you to the worklist page from this context
   */
  public static String getWorklistURLComplete(OAPageContext pageContext)
  {
    String workListURLIncompl = getWorklistURL(pageContext);
    // A URL that already contains /OA_HTML/, such as a saved return link, is returned unchanged.
    // Otherwise OAUrl expands the relative URL for this page context and /OA_HTML/ is prefixed.
    int otherContexts = workListURLIncompl.indexOf("/OA_HTML/");
    if ((otherContexts) != -1)
      return workListURLIncompl;
    else
    {
      OAUrl oaUrl = new OAUrl(workListURLIncompl);
      return("/OA_HTML/"+oaUrl.createURL(pageContext));
     }
  }

  /**
   * Returns the URL of the notification details page
   */
  public static String getDetailPageURL(OAPageContext pageContext)
  {
    // For example, NtfId 42 with access key K gives
    // '/OA_HTML/OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId=42&wfnkey=K'.
    String tempURL = "/OA_HTML/OA.jsp"+ NTF_DETAIL_PAGE + "&"+NtfUtil.NTFID+"=";
    tempURL += pageContext.getParameter(NtfUtil.NTFID);

    String stateLessParams = getStateLessAccessParams(pageContext);
    if ( stateLessParams != null)
    {
      tempURL += stateLessParams;
    }

      return (tempURL);
  }

  /**
   * Creates a returnToWorklist link
   */
  public static OAMessageStyledTextBean
         createReturnToWorklistLink(OAPageContext pageContext)
  {
    OAWebBeanFactory wbf = pageContext.getWebBeanFactory();
    OAMessageStyledTextBean lLink = (OAMessageStyledTextBean)
    wbf.createWebBean(pageContext, "MESSAGE_TEXT");


    lLink.setText(pageContext.getMessage(
      "FND", "WF_RETURN_TO_WORKLIST", null));

    // getWorklistURL returns a relative URL, so /OA_HTML/ is prefixed here.
    lLink.setDestination("/OA_HTML/"+ getWorklistURL(pageContext));
    return (lLink);
  }

  /**
   * This method returns the text string of the formatted Subsubject
   */
  public String getSubSubjectDisplay(String pMsgName, String pSubsubject)
  {
     CallableStatement lstmt = null;
     String retVal="";
     try
     {
       // Formats the sub-subject with the short display routine for the given message name.
       lstmt = mTx.createCallableStatement(
         "begin :1 := wf_notification.GetSubSubjectDisplayShort(:2, :3); end;"
         , OADBTransaction.DEFAULT);
       lstmt.registerOutParameter(1, Types.VARCHAR);
       lstmt.setString(2, pMsgName);
       lstmt.setString(3, pSubsubject);
       lstmt.execute();
       retVal = lstmt.getString(1);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return retVal;
  }


  /**
   * This method returns the text string of the fetched role information
   */
   public String getRoleInfo(String pRole)
   {
     // GetRoleInfo has one input and five outputs, and all of them must be registered although
     // only the second is read. initializeProxyAccess stores that value as the worklist user's
     // display name.
     CallableStatement lstmt = mTx.createCallableStatement(
                "begin wf_directory.GetRoleInfo(:1,:2,:3,:4,:5,:6); end ;",
                   OADBTransaction.DEFAULT);
     String retVal = "";

     try
     {
       lstmt.setString(1, pRole);
       lstmt.registerOutParameter(2, Types.VARCHAR);

       for (int i=3; i<7; i++)
       {
         lstmt.registerOutParameter(i, Types.VARCHAR);
       }
       lstmt.execute();
       retVal = lstmt.getString(2);
     }
     catch (SQLException e)
     {
       throw OAException.wrapperException(e);
     }
     finally
     {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
     }
     return(retVal);
   }


 /**
  * This method returns the text string of the display name
  * of the fetched role
  */
   public String getRoleInfo2(String pRole)
   {
      String retVal;
      CallableStatement lstmt = null;
      try
      {
        // Returns the text produced by wf_directory.GetRoleDisplayName2 for the role.
        lstmt = mTx.createCallableStatement(
           "begin :1 := wf_directory.GetRoleDisplayName2 (:2); end;"
           , OADBTransaction.DEFAULT);
        lstmt.registerOutParameter(1, Types.VARCHAR);
        lstmt.setString(2, pRole);
        lstmt.execute();
        retVal = lstmt.getString(1);
      }
      catch (SQLException e)
      {
        throw OAException.wrapperException(e);
      }
      finally
      {
        try
        {
          lstmt.close();
        }
        catch (Exception e)
        {
          throw OAException.wrapperException(e);
        }
      }

      return (retVal);
    }

  /**
   * This method switches the session's NLS context as per the Role info
   */
  public void switchNLSContext(String roleName)
  {
    // Reads the role's language and territory from the directory. When the role has no language,
    // the session NLS settings are left untouched.
    Role role = new Role(roleName, mTx) ;

    WebAppsContext ctx = (WebAppsContext) ((OADBTransactionImpl)mTx).getAppsContext();
    String lang  = role.getLanguage();
    String territory = role.getTerritory();

    if (mTx.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      String roleInfo = "Role :"+roleName+", Lang :" +lang +", Territory :" +territory;
      mTx.writeDiagnostics(this, roleInfo, OAFwkConstants.STATEMENT);
    }

     if (lang == null)
     {
       return;
     }

    // The date format, date language, numeric characters and sort profiles are read for the
    // transaction's user id, not for the role. They are passed to setNLSContext together with the
    // role's language and territory.
    String sessionId = "" + mTx.getUserId();
    boolean success = ctx.setNLSContext(
                     null,
                     lang,
                     ctx.getProfileStore().getSpecificProfile("ICX_DATE_FORMAT_MASK", sessionId, null, null),
                     ctx.getProfileStore().getSpecificProfile("ICX_DATE_LANGUAGE", sessionId, null, null),
                     ctx.getProfileStore().getSpecificProfile("ICX_NUMERIC_CHARACTERS", sessionId, null, null),
                     ctx.getProfileStore().getSpecificProfile("ICX_NLS_SORT", sessionId, null, null),
                     territory );

    if (mTx.isLoggingEnabled(OAFwkConstants.STATEMENT) )
    {
      logICXSessionValues();
    }

    // A failed switch is not raised. It is only written to the diagnostics log, along with the
    // context's error stack, when event logging is on.
    if (success == false)
    {
      if (mTx.isLoggingEnabled(OAFwkConstants.EVENT) )
      {
        String error= "Unable to switch NLS Context of Role :"+roleName;
        mTx.writeDiagnostics(this, error, OAFwkConstants.EVENT);
        String lOAErrs = ctx.getErrorStack().getAllMessages();
        error = "WebAppsContext Error Stack :"+lOAErrs;
        mTx.writeDiagnostics(this, error, OAFwkConstants.EVENT);
      }
    }
  }

  /**
   * This method denormalizes an instances details
   */
  public void denormalize(int pNtfId)
  {
    // Delegates to WLServerUtils on the same transaction, and nothing is committed here.
    WLServerUtils lUtils = new WLServerUtils(mTx);
    lUtils.denormalize(pNtfId);
  }

  /**
   * Get the default session language of the application
   */
  public String getSessionUserLanguage()
  {
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)mTx).getAppsContext();
    String sess  = "" + mTx.getUserId();
    // Returns the apps context's current language code.
    String sessionUserLanguage = ctx.getCurrLangCode();

    return(sessionUserLanguage);
}


/**
   * Returns the originating system and its id for the role, cached in
   * the session.
   * @param ctx
   * @param principal
   * @return String Array { origSys, origSysId }
   */
  public String[] getOrigSysInfo(OAPageContext ctx,
                                 String         principal)
  {
    // Session keys are derived from the principal; for example, USER1 uses 'USER1:OrigSys' and
    // 'USER1:OrigSysId', so each principal is cached separately for the session.
    String origSysKey  = principal + ":OrigSys";
    String origSysIdKey  = principal + ":OrigSysId";

    String origSys  = (String) ctx.getSessionValue(origSysKey);
    String origSysId  = (String) ctx.getSessionValue(origSysIdKey);

    // The database is consulted when either cached value is missing or empty.
    if ((origSys == null) || ("".equals(origSys)) ||
        (origSysId == null) || ("".equals(origSysId)))
    {
        String info[] = getOrigSysDet(ctx,principal);

        origSys= info[0];
        origSysId= info[1];

        // Both values are cached only when the directory returned an originating system. A null
        // result is therefore never cached and is looked up again on the next call.
        if (origSys != null)
        ctx.putSessionValue(origSysKey, origSys);
        if (origSys != null)
        ctx.putSessionValue(origSysIdKey, origSysId);
    }


    String[] origSysInfo = new String[]{ origSys, origSysId };

    return origSysInfo;
  }


 /**
   * getOrigSysDet
   * @param userName
   * @return String Array { origSys, origSysId }
   */
  public String[] getOrigSysDet(OAPageContext ctx,String userName)
  {
    CallableStatement    pstmt  = null;
    String               origSys = null;
    String               origSysId = null;
    try {
      pstmt = mTx.createCallableStatement(
                     "begin wf_directory.GetRoleOrigSysInfo(:1,:2,:3); end;",
                     OADBTransaction.DEFAULT);

      // The second and third parameters are registered as outputs and also given placeholder
      // inputs. The id is read as an integer, so a SQL NULL id comes back as the text 0.
      pstmt.registerOutParameter(2, java.sql.Types.VARCHAR);
      pstmt.registerOutParameter(3, java.sql.Types.INTEGER);

      pstmt.setString(1, userName);
      pstmt.setString(2,"");
      pstmt.setInt(3, 0);

      pstmt.execute();

      origSys = pstmt.getString(2);
      origSysId = Integer.toString(pstmt.getInt(3));

      // An unknown role does not throw. A WF_USER_NOT_EXIST dialog message is queued on the page
      // and the empty result is still returned.
      if ((origSys == null) || "".equals(origSys))
      {
        // user does not exist
        MessageToken[] tokens = { new MessageToken("USER", userName) };
        OAException mesg = new OAException("FND", "WF_USER_NOT_EXIST", tokens);

        ctx.putDialogMessage(mesg);
      }
    }
    catch(SQLException ex) {
      throw new OAException(ex.getMessage());
    }
    finally {
      try {
          pstmt.close();
      }
      catch (Exception e) {
        throw OAException.wrapperException(e);
      }
    }
    return new String[] { origSys, origSysId };
  }

  /**
   * getPartitionInfo
   * @param userName
   * @return String Array { partitionId, origSys, origSysId }
   */
  public String[] getPartitionInfo(OAPageContext ctx, String userName)
  {
    CallableStatement    pstmt  = null;
    int                  partitionId = -1;
    String               origSys = null;
    String               origSysId = null;
    try {
      pstmt = mTx.createCallableStatement(
                     "begin wf_directory.GetRolePartitionInfo(:1,:2,:3,:4); end;",
                     OADBTransaction.DEFAULT);

      // The outputs are the partition id, the originating system and its id, in that order. The
      // returned array puts the partition id first as text, for example {"3", "FND_USR", "100"}.
      pstmt.registerOutParameter(2, java.sql.Types.INTEGER);
      pstmt.registerOutParameter(3, java.sql.Types.VARCHAR);
      pstmt.registerOutParameter(4, java.sql.Types.VARCHAR);

      pstmt.setString(1, userName);

      pstmt.execute();

      partitionId = pstmt.getInt(2);
      origSys = pstmt.getString(3);
      origSysId = pstmt.getString(4);

      // As in getOrigSysDet, an unknown user only queues a WF_USER_NOT_EXIST dialog message, and
      // the caller still receives the array.
      if ((partitionId == -1) || (origSys == null))
      {
        // user does not exist
        MessageToken[] tokens = { new MessageToken("USER", userName) };
        OAException mesg = new OAException("FND", "WF_USER_NOT_EXIST", tokens);

        ctx.putDialogMessage(mesg);
      }
    }
    catch(SQLException ex) {
      throw new OAException(ex.getMessage());
    }
    finally {
      try {
          pstmt.close();
      }
      catch (Exception e) {
        throw OAException.wrapperException(e);
      }
    }
    return new String[] { Integer.toString(partitionId), origSys, origSysId };
  }

/**
   * This method returns the routing rules URL
   */
  public static String getRoutingRulesURL(OAPageContext context)
  {
      StringBuffer url = new StringBuffer(80);
      url.append("OA.jsp");
      // A rule owner in the session selects the administrator's rule page; otherwise the user's
      // routing-rule function is used. Both results are relative to /OA_HTML/.
      if(((String)context.getSessionValue(NtfUtil.RULE_OWNER)) != null )
      {
            url.append("?page=/oracle/apps/fnd/wf/worklist/webui/"+
                       "AdminRouteRulePG&addBreadCrumb=Y");
       }
       else
      {
            url.append("?OAFunc=FND_WFNTF_ROUTE_RULE&addBreadCrumb=Y");
      }
      return(url.toString());
   }

  /**
   * This method returns an OAMessageStyledTextBean
   * which has the "Return to routing rules" link
   */
  public static OAMessageStyledTextBean
                createReturnToRoutingRulesLink(OAPageContext context)
  {
      OAWebBeanFactory webbean = context.getWebBeanFactory();
      OAMessageStyledTextBean link = (OAMessageStyledTextBean)
      webbean.createWebBean(context, "MESSAGE_TEXT");
      link.setText(context, context.getMessage(
      "FND", "WF_RETURN_TO_VACATION_RULES", null));
      link.setDestination("/OA_HTML/"+ getRoutingRulesURL(context));
      return (link);
  }


   /**
    * This method redirects to the vacation rules summary page
    */
   public static void redirectToRoutingRules(OAPageContext context)
   {
      context.setRedirectURL(getRoutingRulesURL(context),true, "Y");
   }


   /**
   * This method deletes the routing rule
   */
  public void deleteRoutingRule(int pRuleId)
  {

    // Attribute rows are deleted before the rule row. Both deletes share one transaction and one
    // commit, so if either fails, nothing is committed here.
    CallableStatement lRuleAttr = mTx.createCallableStatement(
                     "delete from WF_ROUTING_RULE_ATTRIBUTES "+
                     "where RULE_ID = :1 " , OADBTransaction.DEFAULT);

    CallableStatement lRules = mTx.createCallableStatement(
                          "delete from WF_ROUTING_RULES "+
                          "where RULE_ID = :1 " , OADBTransaction.DEFAULT) ;

    try
    {
      final int ruleAttrCount = 1;
      lRuleAttr.setInt(ruleAttrCount, pRuleId);
      final int rulesCount = 1;
      lRules.setInt(rulesCount, pRuleId);

      lRuleAttr.execute();
      lRules.execute();
    }
    catch (SQLException sqle)
    {
      throw OAException.wrapperException(sqle);
    }
    finally
    {
      try
      {
        lRuleAttr.close();
        lRules.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    mTx.commit();
  }



  /**
   * This method sets an routing rule attribute value
   */
  public void setRuleAttribute(int pRuleId, String pName, String pType
                            , String pFormatMask, String pValue)
  {
    // Updates the attribute row for this rule and name, and inserts a row of TYPE RESPOND when the
    // update changed nothing. The value goes into the column for its type, and the other two value
    // columns are set to NULL.
    if (pValue == null)
    {
      pValue = "";
    }

    String lstmt = null;
    String lValueStmt = null;
    String lWhrStmt = " where WRRA.RULE_ID = :2 \n" +
                      " and WRRA.NAME = :3 \n";

    StringBuffer lUpdate = new StringBuffer(" update "+
                              "WF_ROUTING_RULE_ATTRIBUTES WRRA "+
                          "set     \n");

    if ("DATE".equalsIgnoreCase(pType))
    {
      lValueStmt  = " TEXT_VALUE = null,\n "+
                 "NUMBER_VALUE = null,\n "+
                 "DATE_VALUE = :1\n";

    }
    else  if ("NUMBER".equalsIgnoreCase(pType))
    {
      lValueStmt  = " TEXT_VALUE = null,\n";

      if ( pFormatMask != null )
      {
        lValueStmt += " NUMBER_VALUE = to_number(:1 , :2),\n";
      }
      else
      {
        lValueStmt += " NUMBER_VALUE = to_number(:1),\n";
      }

      lValueStmt += " DATE_VALUE = null\n";

    }
    else
    {
      lValueStmt  = " TEXT_VALUE = :1,\n "+
                 "NUMBER_VALUE = null,\n "+
                 "DATE_VALUE = null\n";
    }

    // With a NUMBER mask, the mask takes bind :2, so the rule id and the name move to :3 and :4.
    // In every other case they are :2 and :3.
    if ( ("NUMBER".equals(pType))  && (pFormatMask != null))
    {
     lstmt = lUpdate + lValueStmt + " where WRRA.RULE_ID = :3 \n"+ " and WRRA.NAME = :4 \n";
    }
    else
    {
     lstmt = lUpdate + lValueStmt + lWhrStmt;
    }

    OracleCallableStatement lStmt = (OracleCallableStatement)
        mTx.createCallableStatement(lstmt, OADBTransaction.DEFAULT);

    int numRows  = 0;

    try
    {
      // The binds follow the SQL built above: value, optional mask, rule id, name. For example,
      // NUMBER with mask 'FM99' binds the value, 'FM99', the rule id and the name to :1 through
      // :4.
      int index = 1;
      if ("NUMBER".equalsIgnoreCase(pType))
      {
        lStmt.setString(index++, pValue);
        if ( pFormatMask != null )
        {
          lStmt.setString(index++, pFormatMask);
        }
        lStmt.setInt(index++, pRuleId);
        lStmt.setString(index,pName);
      }
      else
      {
        if ("DATE".equalsIgnoreCase(pType))
        {
          lStmt.setDATE(index++, getOracleSqlDate(pValue , pFormatMask));
        }
        else
        {
          lStmt.setString(index++, pValue);
        }
        lStmt.setInt(index++, pRuleId);
        lStmt.setString(index,pName);
      }

      numRows = lStmt.executeUpdate();
    }
    catch (SQLException sqlException)
    {
      throw new OAException(sqlException.getMessage());
    }
    finally
    {
      try
      {
        lStmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    // Zero updated rows means the attribute does not exist yet for this rule, so a new row is
    // inserted.
    if(numRows == 0)
    {
      String lStmt1 = " insert into WF_ROUTING_RULE_ATTRIBUTES ( \n "+
                            "RULE_ID, \n "+
                            "NAME, \n "+
                            "TYPE, \n "+
                            "TEXT_VALUE, \n "+
                            "NUMBER_VALUE, \n "+
                            "DATE_VALUE \n ) values ( \n"+
                            ":1, :2, \n"+
                            "'RESPOND', \n";

      String lValue1Stmt = null;
      if("DATE".equalsIgnoreCase(pType))
      {
        lValue1Stmt = "null, null, :3 \n";
      }
      else if ("NUMBER".equalsIgnoreCase(pType))
      {
        lValue1Stmt = "null, ";

        if ( pFormatMask != null )
        {
          lValue1Stmt += " to_number( :3, :4 ), ";
        }
        else
        {
          lValue1Stmt += " to_number( :3 ), ";
        }

        lValue1Stmt += "null \n";
      }
      else
      {
        lValue1Stmt = ":3 , null, null";
      }

      String updateStmt = lStmt1 + lValue1Stmt + ") ";

      OracleCallableStatement updateRuleStmt = (OracleCallableStatement)
          mTx.createCallableStatement(updateStmt, OADBTransaction.DEFAULT);
      try
      {
        // The insert binds the rule id and the name, then the value and, for a masked NUMBER, the
        // mask.
        int bindIndex = 1;
        updateRuleStmt.setInt(bindIndex++, pRuleId);
        updateRuleStmt.setString(bindIndex++, pName);

        if("DATE".equalsIgnoreCase(pType))
        {
          updateRuleStmt.setDATE(bindIndex++, getOracleSqlDate(pValue , pFormatMask));
        }
        else if ("NUMBER".equals(pType))
        {
          updateRuleStmt.setString(bindIndex++, pValue);

          if ( pFormatMask != null )
          {
            updateRuleStmt.setString(bindIndex++, pFormatMask);
          }

        }
        else
        {
          updateRuleStmt.setString(bindIndex++, pValue);
        }
        updateRuleStmt.executeUpdate();
      }
      catch (SQLException sqlException)
      {
        throw new OAException(sqlException.getMessage());
      }
      finally
      {
        try
        {
          updateRuleStmt.close();
        }
        catch (Exception e)
        {
          throw OAException.wrapperException(e);
        }
      }
    }

    // One commit covers either the update or the insert.
    mTx.commit();
  }

  /**
   * This method inserts a routing rule and returns its id
   */
  public int createRoutingRule(String pBegDate,
                                         String pEndDate,
                                         String pAction,
                                         String pActionArg,
                                         String pComment,
                                         String pMessageType,
                                         String pMessageName,
                                         String pFromRole)
  {
    // One PL/SQL block takes the next sequence value, inserts the rule with it and returns it
    // through :9, so no separate query is needed to learn the new id.
    final String sStmt = " declare ruleid number;          "+
                         "                                 "+
                         " begin                                              "+
                         "   select WF_ROUTING_RULES_S.NEXTVAL                "+
                         "   into ruleid                                      "+
                         "   from SYS.DUAL;                                   "+
                         "   insert into WF_ROUTING_RULES( RULE_ID, ROLE,     "+
                         "     ACTION, BEGIN_DATE, END_DATE, MESSAGE_TYPE,     "+
                         "     MESSAGE_NAME, ACTION_ARGUMENT, RULE_COMMENT)    "+
                         "   values ( ruleid, :1, :2, :3, :4, :5, :6, :7, :8); "+
                         "   :9 := ruleid;                                    "+
                         " end;                                                 ";

    OracleCallableStatement lStmt = (OracleCallableStatement)mTx.createCallableStatement(
                                                                 sStmt,
                                                                 OADBTransaction.DEFAULT);
    int ruleId = 0;

    try
    {
      OANLSServices nls = mTx.getOANLSServices();

      int index = 1;
      // A null owner defaults to the session user.
      if (pFromRole != null)
        lStmt.setString(index++, pFromRole);
      else
        lStmt.setString(index++, mTx.getUserName());

      lStmt.setString(index++, pAction);
      // Dates arrive as user-formatted text. stringToDateTime parses them, and
      // client2ServerDateTime shifts the result from the user's time zone to the server's before
      // binding. The begin date is always converted; an empty or null end date is bound as NULL.
      Timestamp serverUtilDate1 = nls.stringToDateTime(pBegDate);
      Date clientTimeLocaleData1 = new Date(serverUtilDate1);
      clientTimeLocaleData1 = client2ServerDateTime(mTx,clientTimeLocaleData1);

      lStmt.setDATE(index++, new DATE(clientTimeLocaleData1.timestampValue()));
      if (pEndDate != null && !"".equals(pEndDate))
      {
        Timestamp serverUtilDate = nls.stringToDateTime(pEndDate);
        Date clientTimeLocaleData = new Date(serverUtilDate);
        clientTimeLocaleData = client2ServerDateTime(mTx, clientTimeLocaleData);
        lStmt.setDATE(index++, new DATE(clientTimeLocaleData.timestampValue()));
      }
      else
      {
        lStmt.setNull(index++, Types.DATE);
      }

        lStmt.setString(index++, pMessageType);
        lStmt.setString(index++, pMessageName);
        lStmt.setString(index++, pActionArg);
        lStmt.setString(index++, pComment);
        // Register Out Type for OUT Parameter
      lStmt.registerOutParameter(index,Types.INTEGER);
        lStmt.execute();
        // The generated rule id is read from the out bind after execute and returned only after
        // the commit.
        ruleId = lStmt.getInt(index);
    }
    catch (SQLException sqlException)
    {
      throw OAException.wrapperException(sqlException);
    }
    finally
    {
      try
      {
        lStmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    mTx.commit();
    return (ruleId);
  }

  /**
   * This method updates the rule Details
   */
  public void updateRoutingRule(int pRuleId, String pBegDate, String pEndDate,
                                String pAction, String pActionArg,
                                String pComment)
  {

    // Overwrites the action, the argument, both dates and the comment of one rule. The dates are
    // converted as in createRoutingRule, and an empty end date clears the stored one.
    OracleCallableStatement lRules = (OracleCallableStatement)mTx.createCallableStatement(
                     " update WF_ROUTING_RULES WRR set "+
                     "ACTION = :1, "+
                     " ACTION_ARGUMENT = :2, "+
                     "BEGIN_DATE = :3, " +
                     "END_DATE = :4, "+
                     " RULE_COMMENT = :5 where WRR.RULE_ID = :6" ,
                     OADBTransaction.DEFAULT) ;

    int index = 1;
    try
    {

      OANLSServices nls = mTx.getOANLSServices();
      lRules.setString(index++, pAction);
      lRules.setString(index++, pActionArg);
      Timestamp serverUtilDate = nls.stringToDateTime(pBegDate);
      Date clientTimeLocaleData = new Date(serverUtilDate);
      clientTimeLocaleData = client2ServerDateTime(mTx,clientTimeLocaleData);
      lRules.setDATE(index++, new DATE(clientTimeLocaleData.timestampValue()));

      if(pEndDate != null && !"".equals(pEndDate))
      {
          Timestamp serverUtilDate1 = nls.stringToDateTime(pEndDate);
          Date clientTimeLocaleData1 = new Date(serverUtilDate1);
          clientTimeLocaleData1 = client2ServerDateTime(mTx,clientTimeLocaleData1);
          lRules.setDATE(index++, new DATE(clientTimeLocaleData1.timestampValue()));
      }
      else
          lRules.setNull(index++, java.sql.Types.DATE);
      lRules.setString(index++, pComment);
      lRules.setInt(index++, pRuleId);

      lRules.execute();
    }
    catch (SQLException sqle)
    {
      throw OAException.wrapperException(sqle);
    }
    finally
    {
      try
      {
        lRules.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    mTx.commit();
  }

  /**
   * This method updates attribute value to null to delete child attribute
   * records for this rule.
   */
  public void updateRoutingRuleAttr(int pRuleId)
  {

      // The rows are kept; only their three value columns are set to NULL.
      CallableStatement lRuleAttr =
                       mTx.createCallableStatement( " update WF_ROUTING_RULE_ATTRIBUTES"
                       + " WRRA set TEXT_VALUE = null, NUMBER_VALUE = null, DATE_VALUE = null where"
                       + " WRRA.RULE_ID = :1", OADBTransaction.DEFAULT) ;

    try
    {
      lRuleAttr.setInt(1, pRuleId);
      lRuleAttr.execute();
    }
    catch (SQLException sqle)
    {
      throw OAException.wrapperException(sqle);
    }
    finally
    {
      try
      {
        lRuleAttr.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    mTx.commit();
  }


  /**
   * This method returns a WF Error Id corresponding to the name,
   * fetched in the current users NLS Language and cached.
   */
  public int getWFErrorId(String pName)
  {
    int lId = -1;

    // A null name returns -1 without querying or caching anything.
    if (pName == null)
    {
      return(lId);
    }

    // A cached id is returned without a query.
    Integer lIdI = (Integer)mErrorTable.get(pName);

    if (lIdI != null)
    {
      lId = lIdI.intValue();
    }
    else
    {
      // The resource is looked up in the database session's language. No match raises an error
      // that surfaces as an OAException and is not cached.
      CallableStatement lStmt = mTx.createCallableStatement(
                            " declare errorId number; \n"
                            +" begin \n"
                            +"   SELECT ID \n"
                            +"   INTO errorId \n"
                            +"   FROM WF_RESOURCES \n"
                            +"   WHERE TYPE = 'WFERR' \n"
                            +"   and NAME = :1 \n"
                            +"   and LANGUAGE = userenv('LANG'); \n"
                            +"   :2 := errorId; \n"
                            +" end; \n"
                            , OADBTransaction.DEFAULT);

      try
      {
        lStmt.setString(1, pName);
        lStmt.registerOutParameter(2, Types.INTEGER);
        lStmt.execute();
        lId = lStmt.getInt(2);
      }
      catch(SQLException sqle)
      {
         throw OAException.wrapperException(sqle);
      }
      finally
      {
         try
         {
            lStmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
      // After a successful lookup the id is cached under the name alone, and later calls reuse it
      // whatever their session language.
      mErrorTable.put(pName, IntegerUtils.getInteger(lId));
    }

    return(lId);

  }

  /**
   * This method authenticates users
   */
  public boolean authenticateWF(int pNtfId)
  {
    String lId = "";
    String lUser = mTx.getUserName();
    // wfa_html.Authenticate returns a user name for the notification. Access holds when that name
    // equals the session user, ignoring case.
    CallableStatement lStmt    =
                   mTx.createCallableStatement(
            "begin "
           +":1 := wfa_html.Authenticate(:2 , null); end;",
      OADBTransaction.DEFAULT);

    try
    {
      lStmt.registerOutParameter(1, Types.VARCHAR);
      lStmt.setInt(2, pNtfId);
      lStmt.execute();
      lId = lStmt.getString(1);
    }
    catch (SQLException sqle)
    {
       throw new OAException(sqle.getMessage());
    }
    finally
    {
       try
       {
         lStmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
    }
    return(lUser.equalsIgnoreCase(lId));
  }

  /**
   * Authenticates a user's access to the notification, accepting a
   * proxied response or a matching access key.
   * @param pNtfId - NotificationId
   * @param pm - Page Context
   * @return boolean.
   */
  public boolean authenticate(int pNtfId, OAPageContext pm)
  {
    String origBy = null;
    String lUser = getWorklistUser(pm) ;

    // The checks run in order. First, access is granted if the notification was proxied via the
    // worklist user. Next, a matching access key grants access; matchAccessKey throws on a
    // mismatch. Otherwise the database check runs for the worklist user.
    try
    {
      origBy = getAttrText(pNtfId, "#WF_PROXIED_VIA");
    }
    catch(Exception e) {}
    if (origBy != null && origBy.equalsIgnoreCase(lUser))
    {
      return(true);
    }

    if (matchAccessKey(pm))
    {
      return (true);
    }
    else
    {
      return (authenticate(pNtfId, lUser));
    }
  }


  /**
   * Grants access at once when originBy is the session user, ignoring case; otherwise it falls
   * back to the page-context check.
   */
  public boolean authenticate(int pNtfId, String originBy,
                              OAPageContext pm)
  {
    String lUser = mTx.getUserName() ;
    if (originBy != null && originBy.equalsIgnoreCase(lUser))
      return(true);
    else
      return(authenticate(pNtfId, pm));
  }

  /**
   * This method authenticates user
   */
  private boolean authenticate(int pNtfId, String user)
  {
    String lId = "";

    // wf_advanced_worklist.Authenticate returns the user it accepted for this notification.
    CallableStatement lStmt = mTx.createCallableStatement(
        "begin "+
        ":1 := wf_advanced_worklist.Authenticate(:2, :3 , null); end;",
        OADBTransaction.DEFAULT);

    try
    {
      lStmt.registerOutParameter(1, Types.VARCHAR);
      lStmt.setString(2, user);
      lStmt.setInt(3, pNtfId);
      lStmt.execute();
      lId = lStmt.getString(1);
    }
    catch (SQLException sqle)
    {
       // The workflow error code is read after the failure. Access and missing-notification codes
       // become WF_NTF_ACCESS_DENIED; other failures carry the workflow error text or, without
       // one, the SQL message.
       String errorCode = getCurrentWFErrorCode();
       if ("WFNTF_ACCESS_USER".equals(errorCode) || "WFNTF_NID".equals(errorCode))
       {
          throw new OAException("FND", "WF_NTF_ACCESS_DENIED");
       }
       else
       {
         String respError = getCurrentWFError();
         if (respError != null)
         {
            throw new OAException(respError);
         }
         else
         {
           throw new OAException(sqle.getMessage());
         }
       }
    }
    finally
    {
       try
       {
         lStmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
    }
    // Access holds only when the returned name equals user exactly, including case.
    return(user.equals(lId));
  }

  /**
   * Checks access for the session user rather than for the worklist user.
   */
  public boolean authenticate(int pNtfId)
  {
    return (authenticate(pNtfId, mTx.getUserName()));
  }

   public String validateReassign(String pRole, int pNtfId, String newPerformer)
   {

        // ValidateReassign takes the role, the notification, the session user and the new
        // performer, and returns a status number and a message. A status of 0 means valid and
        // yields null; any other status returns the message.
        String lValidateAuthStmt =
          "BEGIN " +
            "WF_ADVANCED_WORKLIST.ValidateReassign(:1, :2, :3, " +
             ":4, :5, :6); " +
            "END;";


         String [] resultArray = new String[2];
        OracleCallableStatement
           lValidateStmt = (OracleCallableStatement)
              mTx.createCallableStatement(lValidateAuthStmt,
                 OADBTransaction.DEFAULT);

        try
        {
          lValidateStmt.setString(1, pRole);
          lValidateStmt.setInt(2, pNtfId);
          lValidateStmt.setString(3, mTx.getUserName());
          lValidateStmt.setString(4, newPerformer);
          lValidateStmt.registerOutParameter(5, Types.NUMERIC);
          lValidateStmt.registerOutParameter(6, Types.VARCHAR);
          lValidateStmt.execute();
          resultArray[0] = (lValidateStmt.getNUMBER(5)).stringValue();
          resultArray[1] = lValidateStmt.getString(6);
        }
        catch (SQLException sqle)
        {
           throw new OAException(sqle.getMessage());
        }
        finally
        {
           try
           {
              lValidateStmt.close();
           }
           catch (Exception e)
           {
             throw OAException.wrapperException(e);
           }
        }

        if ("0".equalsIgnoreCase(resultArray[0]))
         {
            return(null);
         }
         return (resultArray[1]);
  }


   public String validateRequestInfo(String pRole, int pNtfId,
                                     String questionAnswerName)
   {

        // Same contract as validateReassign, for a more-information request, with the question or
        // answer name as the fourth input.
        String lValidateAuthStmt =
          "BEGIN " +
            "WF_ADVANCED_WORKLIST.ValidateRequestInfo(:1, :2, :3, " +
             ":4, :5, :6); " +
            "END;";

         String [] resultArray = new String[2];
        OracleCallableStatement
           lValidateStmt = (OracleCallableStatement)
              mTx.createCallableStatement(lValidateAuthStmt,
                 OADBTransaction.DEFAULT);

        try
        {
          lValidateStmt.setString(1, pRole);
          lValidateStmt.setInt(2, pNtfId);
          lValidateStmt.setString(3, mTx.getUserName());
          lValidateStmt.setString(4, questionAnswerName);
          lValidateStmt.registerOutParameter(5, Types.NUMERIC);
          lValidateStmt.registerOutParameter(6, Types.VARCHAR);
          lValidateStmt.execute();
          resultArray[0] = (lValidateStmt.getNUMBER(5)).stringValue();
          resultArray[1] = lValidateStmt.getString(6);
        }
        catch (SQLException sqle)
        {
          throw new OAException(sqle.getMessage());
        }
        finally
        {
           try
           {
              lValidateStmt.close();
           }
           catch (Exception e)
           {
             throw OAException.wrapperException(e);
           }
        }

        if ("0".equalsIgnoreCase(resultArray[0]))
         {
            return(null);
         }
         return (resultArray[1]);
  }


   /*
    * Returns true if the "wfnkey" parameter value equals the AccessKey attribute
    * of the notification; throws if it does not match.
    *
    * If the value of the "WF_VALIDATE_NTF_ACCESS" profile is not Y,
    * or the parameter "wfnkey" is null, returns false without checking.
    * A guest user without a key is redirected to the login page.
    */
   public boolean matchAccessKey(OAPageContext pm)
   {
     String key = pm.getParameter(ACCESS_KEY);
       // Validation runs only when a key was sent and the WF_VALIDATE_NTF_ACCESS profile is
       // exactly Y.
       if ((key != null) &&
                   "Y".equals(pm.getProfile(VALIDATE_ACCESS_KEY)))
        {
          OAViewObject attrVO = (OAViewObject)mRootAMI.findViewObject("NtfAttrVO");
          // NtfAttrVO is queried for the notification named by the NtfId request parameter, and
          // its AccessKey attribute is compared with the sent key exactly.
          attrVO.invokeMethod("initQuery", new Serializable[]{pm.getParameter("NtfId")});
          OARow row = (OARow) attrVO.first();
          if(row == null)
          {
            MessageToken[] tokens = { new MessageToken("NID", pm.getParameter("NtfId"))};
            throw new OAException("FND","WF_NTF_NOT_EXIST", tokens);
          }
          String ntfKey = (String)row.getAttribute("AccessKey");
          // A wrong key throws instead of returning false, so callers never go on to their other
          // checks.
          if (key.equals(ntfKey))
            return(true);
          else
          {
               throw new OAException("FND", "WF_NTF_ACCESS_DENIED");
          }
        }
        else if (("GUEST".equals(pm.getUserName())) && (key == null))
        {
          // redirect to the login page, returning to the notification afterwards
          String frameWorkAgent = mTx.getProfile("APPS_FRAMEWORK_AGENT");
                    // A trailing slash is removed from the framework agent value before
                    // '/OA_HTML/' is appended, so the URL has no double slash.
                    if (frameWorkAgent != null)
                    {
                          String endswith = "/";
                          if(frameWorkAgent.endsWith(endswith))
                          {
                                frameWorkAgent = frameWorkAgent.substring(0, frameWorkAgent.length() - 1);
                           }
                     }
                    String tempURL = frameWorkAgent +"/OA_HTML/"+"OA.jsp"+"?";
                    tempURL += "page=/oracle/apps/fnd/wf/worklist/webui/NotifDetailsPG";
                    tempURL += "&OAFunc=FND_WFNTF_DETAILS&" + NtfUtil.NTFID + "=" + pm.getParameter(NtfUtil.NTFID);
                    try
                    {
                          // The same details URL is passed as both arguments of getLoginUrl, and
                          // false is still returned after the redirect has been sent.
                          String urlredirect = SSOManager.getLoginUrl(tempURL,tempURL);
                          pm.sendRedirect(urlredirect);
                    }
                    catch(IOException ioe)
                    {
                          throw new OAException(ioe.getMessage());
                    }
          return(false);
        } else {
          return(false);
        }

   }

   /**
    * Takes a display name value and validates it against the forward
    * role value. Returns the equivalent role name.
    */
   public String userForDisplayName(String pUser, String pForwardRole)
   {

     CallableStatement lstmt = null;
     String lUser = null;
     // A null display name returns null without a database call.
     if (pUser == null)
     {
       return(lUser);
     }
     try
     {
       lstmt = mTx.createCallableStatement(
             "begin WF_DIRECTORY_PART_UTIL.validate_display_name(:1, :2); end; "
             , OADBTransaction.DEFAULT);
       // Parameter 2 is in-out: it carries the forward role in and the resolved role name out.
       lstmt.setString(1, pUser);
       lstmt.setString(2, pForwardRole);
       lstmt.registerOutParameter(2, Types.VARCHAR);
       lstmt.execute();
       lUser = lstmt.getString(2);

     }
     catch (SQLException e)
     {
        String err = e.getMessage();
        // Two directory errors are recognised by finding the error id and a colon in the SQL
        // message. They become FND messages with the display name as token: one for an unknown
        // name and one for a name that matches more than one role.
        int roleErrorId = getWFErrorId("WFNTF_ROLE");
        int uniqueRoleErrorId = getWFErrorId("WFNTF_UNIQUE_ROLE");
        MessageToken[] tokens = { new MessageToken("DISPLAY_NAME", pUser) };

        if (err.indexOf(roleErrorId+":") != -1)
        {
           throw new OAException("FND", "WF_INVALID_DISPLAY_NAME", tokens);
        }
        if (err.indexOf(uniqueRoleErrorId+":") != -1)
        {
           throw new OAException("FND", "WF_NON_UNIQUE_DISPLAY_NAME", tokens);
        }

        throw OAException.wrapperException(e);
      }
      finally
      {
       try
       {
         lstmt.close();
       }
       catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
      }

     return (lUser);
   }

   /**
     * This method creates a LOV
     */
   public OAWebBean getUserLOV(OAPageContext pageContext,
                                      String lovName,
                                      String lovDefVal,
                                      String lovRegCode,
                                      String lovAppShName)
   {
     // Chains to the full overload with no short descriptions and no excluded user.
     return getUserLOV(pageContext,lovName,lovDefVal,lovRegCode,lovAppShName,null,null);
   }

   //Overloaded method that excludes the given user from the LOV
   public OAWebBean getUserLOV(OAPageContext pageContext,
                                      String lovName,
                                      String lovDefVal,
                                      String lovRegCode,
                                      String lovAppShName,
                                      String excludedUser)
   {
     // Chains to the full overload with the excluded user and no short descriptions.
     return getUserLOV(pageContext,lovName,lovDefVal,lovRegCode,lovAppShName,null,null,excludedUser);
   }

   //Overloaded method with short descriptions for the LOV choice and input
   public OAWebBean getUserLOV(OAPageContext pageContext,
                                      String lovName,
                                      String lovDefVal,
                                      String lovRegCode,
                                      String lovAppShName,
                                      String shortDescLOV,
                                      String shortDescInput)
   {
    // Chains to the full overload with the short descriptions and no excluded user.
    return getUserLOV(pageContext,lovName,lovDefVal,lovRegCode,
                                      lovAppShName,shortDescLOV,shortDescInput,null);
   }
   /**
     * This method creates a LOV
     */
   public OAWebBean getUserLOV(OAPageContext pageContext,
                                      String lovName,
                                      String lovDefVal,
                                      String lovRegCode,
                                      String lovAppShName,
                                      String shortDescLOV,
                                      String shortDescInput,
                                      String excludedUser)
    {
       OAWebBeanFactory wbf = pageContext.getWebBeanFactory();
       String formValInst = pageContext.getParameter("wfFormValInst");
       // Each call on a page gets a sequence number from the wfFormValInst page parameter. The
       // first call uses 1 and leaves 2 for the next, so names such as wfFormValName1,
       // wfFormValName2 and the region ids wfUserLOV1, wfUserLOV2 stay distinct.
       int l2FormVal = 1;
       pageContext.removeParameter("wfFormValInst");
       if (formValInst!=null)
       {
         l2FormVal = Integer.parseInt(formValInst);
       }
       pageContext.putParameter("wfFormValInst", ""+(l2FormVal+1));
       pageContext.putParameter("wfFormValName"+l2FormVal, lovName);
       // The region code and the application short name have no suffix, so the last call on a page
       // sets them for every LOV.
       pageContext.putParameter("wfLovRegCode", lovRegCode);
       pageContext.putParameter("wfLovAppId", lovAppShName);
       pageContext.putParameter("wfExcludedUser"+l2FormVal, excludedUser);
       if(shortDescLOV != null)
       {
         pageContext.putParameter("wfShortDescLOVChoice"+l2FormVal, shortDescLOV);
       }
       if (shortDescInput != null)
       {
         pageContext.putParameter("wfShortDescLOVInput"+l2FormVal, shortDescInput);
       }
       // An empty default is stored as it is for both the input and the choice. A non-empty
       // default takes its choice value from getPartitionInfo, namely the originating system at
       // index 1.
       if (lovDefVal != null)
       {
         if ( "".equalsIgnoreCase(lovDefVal))
         {
           pageContext.putParameter("wfLovDefVal"+l2FormVal, lovDefVal);
           pageContext.putParameter("wfChoiceDefVal"+l2FormVal, lovDefVal);
         }
         else
         {
           pageContext.putParameter("wfLovDefVal"+l2FormVal, lovDefVal);
           String [] orginfo = getPartitionInfo(pageContext,lovDefVal);
           pageContext.putParameter("wfChoiceDefVal"+l2FormVal, orginfo[1]);
         }
       }

        OAWebBean userLOV = wbf.createWebBean(pageContext,
             "/oracle/apps/fnd/wf/worklist/webui/NtfUserRG"
            , "wfUserLOV"+l2FormVal
            , true);
      return(userLOV);
    }

    /**
     * These flags read request parameters, not session values, and accept Y in any case; a missing
     * or different value gives false.
     */
    public static boolean isPortlet (OAPageContext pageContext)
    {
      String flag = pageContext.getParameter(ISPORTLET);
      if (flag != null && flag.equalsIgnoreCase("Y"))
        return (true);
      else
        return(false);
    }

    public static boolean isSimpleWorklist (OAPageContext pageContext)
    {
      String flag = pageContext.getParameter(ISSIMPLELIST);
      if (flag != null && flag.equalsIgnoreCase("Y"))
        return (true);
      else
        return(false);
    }

    public static boolean isHomeList (OAPageContext pageContext)
    {
      String flag = pageContext.getParameter(ISHOMELIST);
      if (flag != null && flag.equalsIgnoreCase("Y"))
        return (true);
      else
        return(false);
    }

    public static boolean isEBizHomeList (OAPageContext pageContext)
    {
      String flag = pageContext.getParameter(ISEBIZLIST);
      if (flag != null && flag.equalsIgnoreCase("Y"))
        return (true);
      else
        return(false);
    }
        
    public static boolean isPersonalList (OAPageContext pageContext)
    {
      String flag = pageContext.getParameter(ISPERSONALWL);
      if (flag != null && flag.equalsIgnoreCase("Y"))
        return (true);
      else
        return(false);
    }
    
    /**
     * A Y mailer request parameter is remembered in the session, so later requests in that session
     * count as e-mail even without the parameter.
     */
    public boolean isEMail(OAPageContext pageContext)
    {
      boolean isEMail = false;
      if ("Y".equals(pageContext.getParameter(MAILER_PARAM)))
      {
        // initialize session wfMailer flag
        pageContext.putSessionValue("wfMailer", "Y");
        isEMail = true;
      }
      else if ("Y".equals(pageContext.getSessionValue(MAILER_PARAM)) )
      {
         isEMail = true;
      }
      return (isEMail);
    }
    
    public String getRoleList (String userName)
    {
      // Returns the role clause text from wf_worklist_engine.GetRoleClause3 for the user;
      // convertRoleListToRoles splits it on commas.
      String lStmt = "begin :1 := wf_worklist_engine.GetRoleClause3(:2); end;";
      String roleList = null;
      CallableStatement lRoleStmt = mTx.createCallableStatement
                                                                           (lStmt, OADBTransaction.DEFAULT);

      try
      {
          lRoleStmt.registerOutParameter(1, Types.VARCHAR);
          lRoleStmt.setString(2, userName);
          lRoleStmt.execute();
          roleList = lRoleStmt.getString(1);

      }
      catch (SQLException e)
      {
          throw OAException.wrapperException(e);
      }
      finally
      {
          try
          {
            lRoleStmt.close();
          }
          catch (Exception e)
          {
            throw OAException.wrapperException(e);
          }
      }

      return (roleList);
    }

    public String[] convertRoleListToRoles (String roleList)
    {
      // null gives an empty array. StringTokenizer skips empty fields, so 'A,B,,C' yields A, B and
      // C, and any spaces stay part of the names.
      if (roleList == null)
        return new String[0];
      StringTokenizer ss = new StringTokenizer (roleList, ",");
      String[] roles = new String [ss.countTokens()];
      for (int count=0; count < roles.length; count++)
      {
          roles[count] = ss.nextToken ();
      }
      return (roles);
    }

    public boolean isCloseOrReassignAllowed (String[] roleList, String currentRole)
    {
        String role = null;
        boolean closeAllowed = false;
        // True when currentRole equals one entry exactly, including case; an empty list gives
        // false.
        for (int i=0; i<roleList.length; i++)
        {
            role = roleList[i];
            if (currentRole.equals (role))
            {
              closeAllowed= true;
              break;
            }
        }
        return (closeAllowed);
    }

    public boolean isMoreInfo (String[] roleList, String currentRole)
    {
      String role = null;
      boolean moreInfoAllowed = false;
      // Same exact-match test, but a null role returns false without scanning the list.
      if (currentRole != null)
      {
        for (int i=0; i<roleList.length; i++)
        {
            role = roleList[i];
            if (currentRole.equals (role))
            {
              moreInfoAllowed = true;
              break;
            }
        }
      }
      return (moreInfoAllowed);
    }

    public String getDefaultCustID(int appId, String ctxCode)
    {
       // Returns the region's default customization as its code, application id and level joined
       // by underscores; for example, code X, application 0 and level 30 give 'X_0_30'.
       CallableStatement lstmt = mTx.createCallableStatement(
                                " begin \n"
                              + " select CUSTOMIZATION_CODE||'_'|| \n"
                              + "        CUSTOMIZATION_APPLICATION_ID||'_'|| \n"
                              + "        CUSTOMIZATION_LEVEL_ID \n"
                              + "   into :1 \n"
                              + "   from AK_CUSTOMIZATIONS \n"
                              + "  where REGION_APPLICATION_ID=:2 \n"
                              + "    and REGION_CODE=:3 \n"
                              + "    and DEFAULT_CUSTOMIZATION_FLAG='Y'; \n"
                              + " end; "
                              ,OADBTransaction.DEFAULT);
       String custId =  null;
       try
       {
              lstmt.registerOutParameter(1, Types.VARCHAR);
              lstmt.setInt(2, appId);
              lstmt.setString(3, ctxCode);
              lstmt.execute();
              custId = lstmt.getString(1);
       }
       catch (SQLException e)
       {
           // Any SQL error, including no default row or more than one, returns null instead of
           // throwing.
           custId=null;

       }
       finally
       {
            try
            {
                lstmt.close();
            }
            catch (Exception e)
            {
                 throw OAException.wrapperException(e);
            }
       }

       return custId;
    }

    public String genCustCodeId(int appId, String ctxCode, String name)
    {
       // Finds the customization whose translated name matches for the region and returns it in
       // the same code_app_level form. Errors, including no match, give null.
       CallableStatement lstmt = mTx.createCallableStatement(
                                " begin \n"
                              + " select CUSTOMIZATION_CODE||'_'|| \n"
                              + "        CUSTOMIZATION_APPLICATION_ID||'_'|| \n"
                              + "        CUSTOMIZATION_LEVEL_ID \n"
                              + "   into :1 \n"
                              + "   from AK_CUSTOMIZATIONS \n"
                              + "  where CUSTOMIZATION_CODE = ( \n"
                              + "  select distinct CUSTOMIZATION_CODE \n"
                              + "    from AK_CUSTOMIZATIONS_TL \n"
                              + "   where REGION_APPLICATION_ID=:2 \n"
                              + "     and REGION_CODE=:3 \n"
                              + "     and NAME=:4); \n"
                              + " end; "
                              ,OADBTransaction.DEFAULT);
       String custId =  null;
       try
       {
              lstmt.registerOutParameter(1, Types.VARCHAR);
              lstmt.setInt(2, appId);
              lstmt.setString(3, ctxCode);
              lstmt.setString(4, name);
              lstmt.execute();
              custId = lstmt.getString(1);
       }
       catch (SQLException e)
       {
           custId=null;

       }
       finally
       {
            try
            {
                lstmt.close();
            }
            catch (Exception e)
            {
                 throw OAException.wrapperException(e);
            }
       }
       return custId;
    }

    public OAViewObject getSignedVO(OAApplicationModule am,boolean
    onScreenDigitalSig ,
                                     String voUsageId, Serializable args[])
    {
        OAViewObject signedVO = (OAViewObject)am.findViewObject(voUsageId);

      // The digital-signature query runs when the on-screen signature flag is set; both query
      // methods receive the same arguments.
      if (onScreenDigitalSig == true)
        signedVO.invokeMethod("initQueryDigSig", args);
      else
        signedVO.invokeMethod("initQuery", args);

      return(signedVO);
    }
    /*
     * Enables the 'Show next notification' flag "on".
     */
    public void enableShowNext(String username)
    {
      // Stores Y as the user's FND SHOW_NEXT_NOTIFICATION preference; this method issues no commit
      // of its own.
      CallableStatement lOnOffStmt = mTx.createCallableStatement(
                          "begin fnd_preference.put("
                          +":1, 'FND', "
                          +"'SHOW_NEXT_NOTIFICATION', 'Y' "
                          +"); end;",
                           OADBTransaction.DEFAULT);

      try
      {
        lOnOffStmt.setString(1, username);
        lOnOffStmt.execute();
      }
      catch(SQLException e)
      {
         throw new OAException(e.getMessage());
      }
      finally
      {
         try{
              lOnOffStmt.close();
          }
          catch (Exception e)
          {
              throw OAException.wrapperException(e);
          }
      }
    }

    /*
     * Disable Show Next option.
     */
    public void disableShowNext(String username)
    {
      // Same as enableShowNext but stores N.
      CallableStatement lOnOffStmt = mTx.createCallableStatement(
                          "begin fnd_preference.put("
                          +":1, 'FND', "
                          +"'SHOW_NEXT_NOTIFICATION', 'N' "
                          +"); end;",
                          OADBTransaction.DEFAULT);

      try
      {
        lOnOffStmt.setString(1, username);
        lOnOffStmt.execute();
      }
      catch(SQLException e)
      {
         throw new OAException(e.getMessage());
      }
      finally
      {
         try{
              lOnOffStmt.close();
          }
          catch (Exception e)
          {
              throw OAException.wrapperException(e);
          }
      }
    }

    /**
     * This API fetches the mail preference from preferences framework.
     */
    public String getUserMailPreference(String username)
    {
        OracleCallableStatement lkeyPref = null;
        String userPreference = null;

        try
        {
            // Reads the MAILTYPE preference for the user through WF_PREF.get_pref.
            lkeyPref = (OracleCallableStatement) mTx.createCallableStatement
                        (USER_MAIL_PREFERENCE, OADBTransaction.DEFAULT);

            lkeyPref.registerOutParameter(1, Types.VARCHAR);
            lkeyPref.setString(2, username);
            lkeyPref.setString(3, "MAILTYPE");
            lkeyPref.execute();
            userPreference = lkeyPref.getString(1);
            lkeyPref.close();
        }
        catch(java.sql.SQLException e)
        {
            throw OAException.wrapperException(e);
        }
        finally
        {
            try{
              if(lkeyPref != null)
                  lkeyPref.close();
            }
            catch (Exception e)
            {
                throw OAException.wrapperException(e);
            }

        }
        return userPreference;
    }

    /**
     * API to Fetch the preference for given user.
     * @param username
     */
    public String getShowNextPreference(String username)
    {
      // Returns whatever fnd_preference.get gives for the user's SHOW_NEXT_NOTIFICATION
      // preference.
      String fetchFlagStmt =
            "begin :1 := fnd_preference.get"
            +" (:2, 'FND', 'SHOW_NEXT_NOTIFICATION');"
            +" end;";
      String showNextVal = "";
      CallableStatement lFetchStmt = mTx.createCallableStatement
                            (fetchFlagStmt, OADBTransaction.DEFAULT);

      try {
            lFetchStmt.registerOutParameter(1, Types.VARCHAR);
            lFetchStmt.setString(2, username);
            lFetchStmt.execute();
            showNextVal = lFetchStmt.getString(1);
        }
        catch(SQLException e)
        {
            throw new OAException(e.getMessage());
        }
       finally
       {
            try{
                lFetchStmt.close();
               }
          catch (Exception e)
          {
                throw OAException.wrapperException(e);
          }

       }
       return showNextVal;
    }

    /** To get the showNext NotificationId of the current notification.
     * Returns null when there is no next notification in the current
     * worklist or in case of error.
     * @param pm
     * @param pNtfId
     */
    public String getShowNextNtfId(OAPageContext pm, String pNtfId) {
      String lNtfId = null;

      // Any failure is logged at event level when logging is on, and the result becomes null.
      try{
          lNtfId = getShowNextNtfIdInternal(pm, pNtfId);

      }catch(Exception e){
        if(mTx.isLoggingEnabled(OAFwkConstants.EVENT)){
          String lMsg = "NtfUtil.getShowNextNtfId" + e.getMessage();
          mTx.writeDiagnostics(this, lMsg, OAFwkConstants.EVENT);
        }
      }
      return lNtfId;
    }

    private String getShowNextNtfIdInternal(OAPageContext pm,
                                             String pNtfId)
  {
      String lNtfId = null;
      boolean isCurNtf;

      // The view object stored in the session under WLcurrentVO holds the list to walk; without
      // it, null is returned.
      OAViewObject lPrntVO = (OAViewObject)pm.getSessionValueDirect
                                ("WLcurrentVO");

        if(lPrntVO == null) {
          return null;
        }

      Row lCurRow = lPrntVO.getCurrentRow();

      if(lCurRow != null)
      {
            oracle.jbo.domain.Number lId = (oracle.jbo.domain.Number)
                                lCurRow.getAttribute("NotificationId");
            String lWeId = lId.toString();
            // Fast path: when the current row is this notification, the next row is taken. Calling
            // next moves the view object's current row.
            isCurNtf = pNtfId.equals(lWeId);

            // if the current notification is matched with the
            // current row, check for last record
            if(isCurNtf && lPrntVO.hasNext() )
            {
                lId = (oracle.jbo.domain.Number)
                    lPrntVO.next().getAttribute("NotificationId");
                lNtfId = lId.toString();
            }
      }

       // Otherwise the list is scanned from the start, and the row after the matching id is
       // returned. For example, ids 10, 20 and 30 with pNtfId 20 return 30, while 30 or an id not
       // in the list return null. The scan also moves the row currency.
       if(lNtfId == null)
       {
           // this section of the code will return the next notification from the list or null.
           boolean hasRow = false;
           lPrntVO.reset();
            while(lPrntVO.hasNext())
             {
                   lCurRow = lPrntVO.next();
                   if(hasRow) {
                       // the previous row was the current notification,
                       // so this one is the next
                       oracle.jbo.domain.Number id = (oracle.jbo.domain.Number)
                             lCurRow.getAttribute("NotificationId");
                       lNtfId = id.toString();
                       break;
                   }

                   oracle.jbo.domain.Number id = (oracle.jbo.domain.Number)
                                   lCurRow.getAttribute("NotificationId");
                   String weId = id.toString();
                   hasRow = pNtfId.equals(weId);

             }
       }

       return lNtfId;
    }

    /**
     * isPerformer
     * calls the WF JVM api isPerformer
     *  @param username
     *  @param roleName
     */
    public boolean isPerformer(String username, String roleName, OAPageContext pageContext)
    {
      // check for a request more info session
      if (matchAccessKey(pageContext)) {
          return true;
      }

      // Without a key match, the directory check decides; a wrong key has already thrown in
      // matchAccessKey.
      return isPerformer (username, roleName);
    }

    public boolean isPerformer(String username, String roleName)
    {
          // A PL/SQL boolean cannot be read through JDBC, so the block turns the result of
          // wf_directory.isPerformer into 'Y' or 'N' in out bind :3.
          final String sCheckStmt = 
        "declare \n"+
        "  canPerform boolean := FALSE;  \n"+
        "  allowedToRespond varchar2(1):='N';  \n"+
        "begin  \n"+
        "  canPerform := wf_directory.isPerformer ( :1, :2 );  \n"+
        "  if ( canPerform ) then  \n"+
        "    allowedToRespond := 'Y';  \n"+
        "  else   \n"+
        "    allowedToRespond := 'N';  \n"+
        "  end if;  \n"+
        "  :3 :=  allowedToRespond;  \n"+
        "exception   \n"+
        "  when others then  \n"+
        "    raise;   \n"+
        "end;  \n";

        CallableStatement lCheckRespondStmt = mTx.createCallableStatement(sCheckStmt, 
                                                                          OADBTransaction.DEFAULT);

        int index = 1;
        String allowedToRespond = "N";
        try
        {
          lCheckRespondStmt.setString(index++, username);
          lCheckRespondStmt.setString(index++, roleName);
          lCheckRespondStmt.registerOutParameter(index,   Types.VARCHAR);
          lCheckRespondStmt.execute();
          allowedToRespond =  lCheckRespondStmt.getString(index); 
        }
        catch (SQLException sqlException)
        {
          throw new OAException(sqlException.getMessage());
        }
        finally
        {
          try
          {
            lCheckRespondStmt.close();
          }
          catch (Exception e)
          {
            throw OAException.wrapperException(e);
          }
        }

        if ( "Y".equals(allowedToRespond) )
        {
         return true;
        }
          return false;

    }


    /**
     * isMoreInfoAllowed
     * Without the more info parameter, checks the performer; with it set
     * to Y, returns true if the notification has a more info role.
     */
   public boolean isMoreInfoAllowed(String userName, String roleName, OAPageContext pageContext)
   {

    // Without the wfMoreinfo parameter, the performer check decides. With Y, access depends on the
    // notification having a MoreInfoRole. Any other value gives false.
    String moreInfo = pageContext.getParameter(REQUEST_MORE_INFO);
    if (moreInfo == null) {
        return isPerformer(userName, roleName, pageContext);
    }

    if("Y".equals(moreInfo)) {
         OAViewObject attrVO = (OAViewObject)mRootAMI.findViewObject("NtfAttrVO");
         attrVO.invokeMethod("initQuery", new Serializable[]{pageContext.getParameter("NtfId")});
         OARow row = (OARow) attrVO.first();
         if ( (String)row.getAttribute("MoreInfoRole") != null) {
           return true;
          }
    }
    return false;
  }


public boolean isFwkBody(int ntfId)
{
         CallableStatement stmt = mTx.createCallableStatement(
                                 "begin "
                                 +":1 := wf_notification.isFwkBody(:2); end;", OADBTransaction.DEFAULT);
         String flag = "";

         try
         {
           stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
           stmt.setInt(2, ntfId);
           stmt.execute();
           flag = stmt.getString(1);
         }
         catch(SQLException sqle)
         {
            throw new OAException(sqle.getMessage());
         }
         finally
         {
           try
           {
             stmt.close();
         }
         catch(Exception e)
         {
             throw OAException.wrapperException(e);
         }
         }
         // True only when wf_notification.isFwkBody returns exactly Y.
         if("Y".equals(flag))
            return true;
         return false;
}

/*
* Method name: resendEmail
* Description: use to resend paused notificatons
* Parameters:   pNotificationId: NotificationId
*/
public void resendEmail(int pNotificationId)
{
  CallableStatement  lResendStmt = null;
  // No commit is issued here. On failure, the workflow error text, when present, replaces the SQL
  // message.
  lResendStmt = mTx.createCallableStatement("begin wf_notification.resend(:1); end; ", OADBTransaction.DEFAULT);

    try
    {
      lResendStmt.setInt(1, pNotificationId);
      lResendStmt.execute();
   }
   catch (SQLException sqle)
   {
     OAException lCurrentException = null;
     String respError = getCurrentWFError();
     if (respError != null)
     {
       lCurrentException = new OAException(respError, OAException.ERROR);
     }
     else
     {
       lCurrentException = new OAException(sqle.getMessage());
      }
      throw lCurrentException;
   }
   finally
      {
         try
         {
           lResendStmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
      }
}


   public String getCurrentWFError()
   {
         // wf_core.get_error returns three values. The second is returned here and the first by
         // getCurrentWFErrorCode, so each of these calls runs the procedure again.
         CallableStatement stmt = mTx.createCallableStatement(
                                 "begin wf_core.get_error(:1,:2,:3); end;", OADBTransaction.DEFAULT);
         String errString = "";

         int firstVarcharParam = 1;
         int secondVarcharParam = 2;
         int thirdVarcharParam = 3;

         try
         {
           stmt.registerOutParameter(firstVarcharParam, java.sql.Types.VARCHAR);
           stmt.registerOutParameter(secondVarcharParam, java.sql.Types.VARCHAR);
           stmt.registerOutParameter(thirdVarcharParam, java.sql.Types.VARCHAR);
           stmt.execute();
           errString = stmt.getString(secondVarcharParam);
         }
         catch(SQLException sqle)
         {
            throw new OAException(sqle.getMessage());
         }
         finally
         {
           try
           {
              stmt.close();
         }
         catch(Exception e)
         {
             throw OAException.wrapperException(e);
         }
         }

         return(errString);
   }

   public String getCurrentWFErrorCode()
   {
         // The first value of wf_core.get_error is the code that authenticate compares with names
         // such as WFNTF_ACCESS_USER.
         CallableStatement stmt = mTx.createCallableStatement(
                           "begin wf_core.get_error(:1,:2,:3); end;", OADBTransaction.DEFAULT);
         String lErrCode = "";

         int firstVarcharParam = 1;
         int secondVarcharParam = 2;
         int thirdVarcharParam = 3;

         try
         {
            stmt.registerOutParameter(firstVarcharParam, java.sql.Types.VARCHAR);
            stmt.registerOutParameter(secondVarcharParam, java.sql.Types.VARCHAR);
            stmt.registerOutParameter(thirdVarcharParam, java.sql.Types.VARCHAR);
            stmt.execute();
            lErrCode = stmt.getString(firstVarcharParam);
         }
         catch(SQLException sqle)
         {
            throw new OAException(sqle.getMessage());
         }
         finally
         {
           try
           {
              stmt.close();
            }
            catch(Exception e)
            {
              throw OAException.wrapperException(e);
            }
         }

         return(lErrCode);
   }

   public OAWebBean createWebBean(OAPageContext pageContext, String pRegName) throws NotificationUIException
   {
     // The notification id comes from the NtfId request parameter and must parse as an integer.
     int ntfId = Integer.parseInt(pageContext.getParameter("NtfId"));
     // Resolve "-&ATTR-" tokens; any token left afterwards means the
     // region information is invalid.
     if(pRegName.indexOf("-&") > 0)
     {
         pRegName = replaceURLAttrs(pRegName);
     }


     // replaceURLAttrs returns its input unchanged when a token lacks a closing dash, so a '-&'
     // still present after the first character is reported as WF_INVALID_FWK_REG_INFO.
     if(pRegName.indexOf("-&") > 0)
     {
           throw new NotificationUIException("WF_INVALID_FWK_REG_INFO");
     }

     // The resolved text is passed to getShortText as the attribute argument. The text returned
     // for this notification is the region reference handed to BeanUtils, and a null bean is
     // reported with the same error.
     OAWebBean regBean = BeanUtils.getBeanUtils().createWebBean(pageContext
                                                                     , getShortText(pRegName, ntfId));
     if(regBean == null)
         throw new NotificationUIException("WF_INVALID_FWK_REG_INFO");

     return regBean;
   }

   /*
    * Turns each "-&ATTR-" token into "&ATTR".
    */
   private String replaceURLAttrs(String pURL)
   {
       // For example, 'A-&X-B' gives 'A&XB'. begin starts at the dash, and adding 1 skips it, so
       // the token runs from '&' to the next dash; nBegin then jumps past that dash. If any token
       // lacks a closing dash, the whole input is returned unchanged.
       int nBegin = 0;
       int allocOAURLParam = 1;
       int begin = pURL.indexOf("-&");
       if(begin == -1)
          return pURL;

       String bindValue = null;

       while(begin != -1)
       {
                       if(bindValue == null)
           {
              bindValue = pURL.substring(nBegin,begin);
           }
                       else
           {
            bindValue += pURL.substring(nBegin  ,begin);
           }

          begin += allocOAURLParam;
          int end = pURL.indexOf("-",begin);
          if (end == -1)
              return pURL;

          String param = null;

          param =  pURL.substring(begin,end);
          bindValue += param;

           begin = pURL.indexOf("-&",end+allocOAURLParam);//next attr into
           nBegin = end + allocOAURLParam;
      } //end of loop

      bindValue += pURL.substring(nBegin);
      return bindValue;
   }

  /**
   * The session flag stays Y until something overwrites it; renderShowNext reads it back.
   */
  public void setRenderShowNext(OAPageContext pageContext)
  {
    String val ="Y";
    pageContext.putSessionValue(RENDER_SHOW_NEXT, val);
  }

  public boolean renderShowNext(OAPageContext pageContext)
  {
    String val =(String)pageContext.getSessionValue(RENDER_SHOW_NEXT);
    if("Y".equals(val))
        return true;
    return false;
  }


  public String getOriginalLoggedInUser()
  {
    String originalFNDUserName = null;
    int originalFNDUserId = -1;
    PreparedStatement preparedStatement =  null;
    ResultSet resultSet = null;

    try
    {
      // get the original user id from fnd.
      preparedStatement =  mTx.createPreparedStatement(GET_USER_ID, OADBTransaction.DEFAULT);

      resultSet = preparedStatement.executeQuery();

      if (resultSet.next())
      {
        originalFNDUserId = resultSet.getInt(1);
        // A NULL id from isProxySession stays -1, and the name lookup is skipped.
        if(resultSet.wasNull())
        {
          originalFNDUserId = -1;
        }
      }
      if (originalFNDUserId != -1)
      {
        preparedStatement = mTx.createPreparedStatement(GET_USER_NAME, OADBTransaction.DEFAULT);
        preparedStatement.setInt(1, originalFNDUserId);
        resultSet = preparedStatement.executeQuery();
        if(resultSet.next())
        {
          originalFNDUserName = resultSet.getString(1);
        }
      }
    }
    catch (Exception e)
    {
      throw new OAException(e.getMessage());
    }
    finally
    {
      try
      {
        if (preparedStatement != null)
          preparedStatement.close();
        if (resultSet != null)
          resultSet.close();
      }
      catch (Exception e)
      {
        throw new OAException(e.getMessage());
      }
    }
    // When no user name was found, a RuntimeException is thrown, so callers must be running in a
    // proxy session.
    if (originalFNDUserName == null)
      throw new RuntimeException("Proxy session is invalid.");

    return originalFNDUserName;
  }

/**
 * Returns the value of a proxy user. This value is stored in the
 * session using the key NtfUtil.CURRENT_WORKLIST_USER.
 */
  public String getProxyForUser(OAPageContext pageContext)
  {
    WebAppsContext webAppsContext = (WebAppsContext)((OADBTransactionImpl)
                                     pageContext.getRootApplicationModule()
                                                .getOADBTransaction()).getAppsContext();
   String proxyForUser = null;
   String grantGuid    = null;

   // A session attribute whose value equals its own key name is treated as unset. The same rule is
   // applied to the grant guid below.
   proxyForUser =webAppsContext.getSessionAttribute(NtfUtil.CURRENT_WORKLIST_USER);

    if(proxyForUser.equals(NtfUtil.CURRENT_WORKLIST_USER))
    {
      proxyForUser = null;
    }
   /*
    * The following checks the grant guid and checks if the grant is still
    * valid.
    */
   if (proxyForUser != null)
    {
      grantGuid = webAppsContext.getSessionAttribute(NtfUtil.GRANT_GUID);
      if(grantGuid.toString().equals(NtfUtil.GRANT_GUID))
      {
        grantGuid = null;
      }
     // While a proxy user is set, the grant is checked again on every call. A grant that is no
     // longer valid throws WF_WL_ACCESS_REVOKED, with the proxied user's role information from
     // getRoleInfo as the token.
     GrantUtil grantUtil = new GrantUtil(mTx);

     if (!grantUtil.isGrantValid(grantGuid))
     {
      MessageToken[] tokens =
        { new MessageToken("ACTUAL_USER",  getRoleInfo(proxyForUser))};
      throw new OAException(pageContext.getMessage("FND",
                                                   "WF_WL_ACCESS_REVOKED",
                                                    tokens));
    }
    }

    return proxyForUser;
  }

  public void initializeWorklistProxy(OAPageContext pageContext,
                                         String granterKey,
                                         String granteeKey)
  {
      // getGranterDetails creates a view object named after the granter id. It is removed below so
      // that the next call can create one with the same name without a name clash.
      Object values[]         = getGranterDetails(granterKey,granteeKey);
      // When no matching grant exists, the session attributes are left unchanged.
      if (values != null)
      {
          initializeProxyAccess (pageContext,
                                   values[0],
                                   (String)values[1],
                                   (String)values[2]);
      }
      //After getting the GranterDetails, cleanup the VO
      String granterId        = getGranterId(granterKey);
      OAViewObject granterVO  = (OAViewObject)
                             mRootAMI.findViewObject("GranterListVO_" + granterId);
      if(granterVO != null)
      {
        granterVO.remove();
      }
  }

  /**
   * Obtains the parameters associated with a grantor/grantee combination
   * from the database
   */
  private Object[] getGranterDetails(String granterKey, String granteeKey )
  {
      GrantersListVOImpl viewObject;

      String granterId = getGranterId(granterKey);

      try
      {
            // The view object name includes the granter id; for example, id 5 gives
            // GranterListVO_5.
            viewObject =(GrantersListVOImpl)mRootAMI.
                                                  createViewObject("GranterListVO_" + granterId,
                                                                   "oracle.apps.fnd.wf.worklist.server.GrantersListVO");

    }
    catch(NameClashException nce)
        {
          // should not happen.
          throw new OAException(nce.getMessage());
    }
    catch(Exception e)
    {
          throw new OAException(e.getMessage());
    }

    // The query takes the menu, object and instance set ids looked up by fixed name, plus the
    // grantee key.
    viewObject.invokeMethod(
                                "initQuery", new Serializable[]
        {
                                            getNotificationsMenuId(),
                                            getNotificationsObjectId(),
                                            getNtfObjectInstanceSetId(),
                                            granteeKey
        });

        Row row=null;
        Object values[] = new Object[3];
        // Rows are scanned for one whose GranterKey and GranteeKey equal the requested keys
        // exactly. row stays null when nothing matches.
        RowSetIterator rsi = viewObject.createRowSetIterator(null);
    if(null != rsi)
    {
            while(rsi.hasNext())
            {
                row = rsi.next();
                if(null != row && null != granterKey && null != granteeKey &&
                    granterKey.equals(row.getAttribute("GranterKey")) &&
                    granteeKey.equals(row.getAttribute("GranteeKey")))
                        break;
                else
                    row = null;
            }
        }

        if (row == null)
        {
        	return null;
        }

        // The result holds the grant guid, the granter key, and the joined parameters that
        // initializeProxyAccess stores as item types.
        values[0] = row.getAttribute("GrantGuid");
        values[1] = row.getAttribute("GranterKey");
        values[2] = null;

        String paramValue                = null;
        int count                        = 2;
        String WF_WORKLIST_MAX_PARAMETER = "10";
    // Parameter2 through Parameter10 are joined in order with no separator, skipping null or empty
    // ones. For example, Parameter2 'A', Parameter3 null and Parameter4 'B' give 'AB'. With none
    // set, the item types stay null.
    while(count <= Integer.parseInt(WF_WORKLIST_MAX_PARAMETER))
    {
            paramValue = (String)row.getAttribute("Parameter"+count);
            if(paramValue != null && !"".equals(paramValue))
            {
               if (values[2] == null)
               {
                    values[2] = paramValue;
               }
               else
               {
                values[2] = values[2] + paramValue;
               }


            }
            count++;
        }

     return values;
  }

  public String getGranterId(String userName)
  {
      // The userVO query upper-cases the argument, so a name in any case matches. The method
      // returns the user id as text, or null.
      ViewObject userNameVO = mRootAMI.findViewObject("userVO");
      if (userNameVO == null)
      {
          userNameVO  = mRootAMI.
                                 createViewObjectFromQueryStmt("userVO",
                                                               "select user_id from fnd_user where user_name = UPPER(:1)");
      }
      userNameVO.setWhereClauseParam(0, userName);
      userNameVO.executeQuery();
      Row lRow = userNameVO.first();
      return((lRow == null)? null:((oracle.jbo.domain.Number)lRow.getAttribute(0)).toString());
  }

  private String getNotificationsMenuId()
  {
    return getInternalId(MENU);
  }
  private String getNotificationsObjectId()
  {
    return getInternalId(OBJECT);
  }
  private String getNtfObjectInstanceSetId()
  {
    return getInternalId(INSTANCE_SET);
  }
  private String getInternalId(int type)
  {
    CallableStatement stmt = null;
    // Picks one of the fixed-name queries. An unknown selector returns null without touching the
    // database.
    switch (type)
    {
            case MENU:
                stmt = mTx.createCallableStatement(MENU_ID_SQL, OADBTransaction.DEFAULT);
                break;
            case OBJECT:
                stmt = mTx.createCallableStatement(OBJECT_ID_SQL, OADBTransaction.DEFAULT);
                break;
            case INSTANCE_SET:
                stmt = mTx.createCallableStatement(INSTANCE_SET_ID_SQL, OADBTransaction.DEFAULT);
                break;
            default:
                return null;
    }

    String id = null;

    try
    {
      // The id is read back as text, which is the form passed on to initQuery.
      stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
      stmt.execute();
      id = stmt.getString(1);
    }
    catch(SQLException sqle)
    {
      throw new OAException(sqle.getMessage());
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    return id;
  }

  /**
   * Initializes the worklist proxy session variables from the grant guid,
   * the user whose worklist is accessed and the optional item types.
   */
  public void initializeProxyAccess(OAPageContext pageContext, Object grantGuid, String proxyForUser, String itemTypes)
  {
    WebAppsContext ctx =  (WebAppsContext) ((OADBTransactionImpl)mTx).getAppsContext();

    // if itemtypes available setit initially.
    if (itemTypes != null && !"".equals(itemTypes))
    {
      // Item types are written only when present, so otherwise an earlier value is kept.
      ctx.setSessionAttribute(CURRENT_WORKLIST_USER_ITEMTYPES,itemTypes);
    }

    // Set the worklist user using the user name.
    String roleDisplayName = getRoleInfo(proxyForUser);

    // set the session vars
    ctx.setSessionAttribute(CURRENT_WORKLIST_USER, proxyForUser);
    ctx.setSessionAttribute(CURRENT_WORKLIST_USER_NAME, roleDisplayName);
    // The grant guid is stored as its string form, which getProxyForUser later passes to GrantUtil
    // for revalidation.
    ctx.setSessionAttribute(GRANT_GUID, grantGuid.toString());
  }

  public void switchToSelf(OAPageContext pageContext)
  {
    WebAppsContext ctx = (WebAppsContext) ((OADBTransactionImpl)mTx).getAppsContext();

    // Clears all four proxy attributes that initializeProxyAccess sets.
    ctx.setSessionAttribute(GRANT_GUID, null);
    ctx.setSessionAttribute(CURRENT_WORKLIST_USER, null);
    ctx.setSessionAttribute(CURRENT_WORKLIST_USER_ITEMTYPES, null);
    ctx.setSessionAttribute(CURRENT_WORKLIST_USER_NAME, null);

  }

public OAMessageStyledTextBean getUserInfoStamp(OAPageContext pageContext,
                                                    OAWebBean webBean)
    {
      OAMessageStyledTextBean wlInfoText =(OAMessageStyledTextBean)
      pageContext.getWebBeanFactory().
                 createWebBean(pageContext, "MESSAGE_TEXT", null,
                               "worklistUserInfo");

      WebAppsContext ctx = (WebAppsContext) ((OADBTransactionImpl)mTx).getAppsContext();

    // style the bean
    wlInfoText.setCSSClass("OraPageStampText");
    wlInfoText.setLabelCSSClassName("OraPageStampLabel");

    // The stored display name is used when set. A value equal to the key name, or an empty value,
    // falls back to the session user's role display name.
    String currentWorkListUserName = ctx.getSessionAttribute(CURRENT_WORKLIST_USER_NAME);
    if (currentWorkListUserName.equals(CURRENT_WORKLIST_USER_NAME))
    {
        currentWorkListUserName = null;
    }
    if (currentWorkListUserName == null || "".equals(currentWorkListUserName))
      currentWorkListUserName  = Role.getRoleDisplayName(
                                                                            pageContext.getUserName(),mTx);
    MessageToken[] tokens = { new MessageToken("USER_NAME", currentWorkListUserName)};

    wlInfoText.setLabel(pageContext.getMessage("FND", "WF_WORKLIST_FOR_PROMPT", tokens));
    wlInfoText.setWrapEnabled(false);
    return wlInfoText;
}


  public OAButtonBean getSwitchUserButton(OAPageContext pageContext,
                                                            OAWebBean webBean)
  {
    // No button is returned when the global proxy exclusion role exists or the user has no grants;
    // otherwise the button links to the WF_SWITCH_WL_USER function.
    if(isGranularEBSProxyPresent())
    {
      // if granular ebs proxy present, switchuser should not be displayed.
      return null;
    }

    GrantUtil grantUtil = new GrantUtil(mTx);
    // Need to check whether there are grants available.
    // If not, we dont have to show the button.
    if(!grantUtil.isGrantAvailable(pageContext.getUserName()))
      return null;

    OAButtonBean switchUserButton   =(OAButtonBean)
    pageContext.getWebBeanFactory().
          createWebBean(pageContext, "BUTTON", null,
                        "wfSwitchUser");
    switchUserButton.setDestination("OA.jsp?OAFunc=WF_SWITCH_WL_USER&addBreadCrumb=Y");
    switchUserButton.setText(pageContext.getMessage("FND","WF_WL_SWITCH_USER",null));

    return switchUserButton;

    }

  public boolean isGranularEBSProxyPresent()
  {
     // Only the presence of this single named role in wf_roles is tested.
     final String FETCH_EBS_PROXY_ROLE = "select name from wf_roles where name = 'UMX|UMX_GLOBAL_PROXY_EXCLUSION_ROLE'";
     PreparedStatement psmt = mTx.createPreparedStatement(FETCH_EBS_PROXY_ROLE,1);
     boolean isGranularEBSUserPresent = false;
         ResultSet rs  = null;
         try
         {
           rs = psmt.executeQuery();
           if(rs.next())
           {
             isGranularEBSUserPresent = true;
           }
         }catch(SQLException se)
         {
           throw OAException.wrapperException(se);
         }
         finally
         {
           try{
            psmt.close();
           }catch(Exception e)
           {
            throw OAException.wrapperException(e);
           }
         }

       return isGranularEBSUserPresent;
  }

  public boolean isWFPage(OAPageContext pageContext)
  {
    // True only for a wfPage request parameter of exactly Y.
    String wfPage = pageContext.getParameter(WORK_FLOW_PAGE);
    if ("Y".equals(wfPage))
    {
      return true;
    }
    return false;
  }

  public String getWorklistUser(OAPageContext pageContext)
  {
    // Uses the proxy user when one is set and still granted, since getProxyForUser throws
    // otherwise; else the session user.
    String           lUser  = getProxyForUser(pageContext);

    if (lUser == null)
    {
       lUser    = pageContext.getUserName() ;
    }
    return lUser;
  }


  /**
   * getProfileValue
   * @param ctx
   * @param profile
   * @param user - the logged in user
   * @return
   */
  public String getProfileValue(OAPageContext ctx,
                              String        profile,
                              String        user)
  {
    WebAppsContext wctx =  (WebAppsContext)((OADBTransactionImpl)mTx).getAppsContext();
    String  val      = null;

    // The profile level depends on the principal's originating system. FND_USR and PER read at
    // user level with the orig system id, FND_RESP reads at responsibility level, and anything
    // else reads only at the FND application level.
    String[] info = getOrigSysInfo(ctx,user);

    if (info != null)
    {
    if ("FND_USR".equals(info[0]) ||
          "PER".equals(info[0]))
    {
      // user id's
      val = mTx.getSpecificProfile( profile,
                                          info[1]+"",
                                          wctx.getAppId(FND)+"" ,
                                          null);
    }
    else if ("FND_RESP".equals(info[0]))
    {
      // get the responsibility level id.
      val = mTx.getSpecificProfile( profile,
                                          null,
                                          wctx.getAppId(FND)+"" ,
                                          info[1]+"");
      }
    else
    {
      // get everything except the responsibiltiy and user.
      val = mTx.getSpecificProfile( profile,
                                          null,
                                          wctx.getAppId(FND)+"" ,
                                          null);
    }

    }

    return val;

  }

  public boolean isFYI(String pNtfId)
  {
     OAViewObject attrVO = (OAViewObject)mRootAMI.findViewObject("MsgAttrVO");
     if (attrVO == null)
      attrVO.invokeMethod("initQuery", new Serializable[]{pNtfId});
    else
      attrVO.reset();
     // A notification counts as FYI unless its MsgAttrVO rows include an attribute named RESULT.
     // The scan stops at the first RESULT.
     boolean isFYI = true;
     while (attrVO.hasNext())
     {
        OARow row = (OARow)attrVO.next();
        String name = (String)row.getAttribute("Name");
        if("RESULT".equals(name))
        {
          isFYI = false;
          break;
        }
     }

     return isFYI;
  }

  public boolean commentsAvailable(String wfNotificationId)
  {


    // Counts comments for the notification whose action is QUESTION or starts with DELEGATE or
    // TRANSFER; any such comment gives true.
    final String sStmt = " begin                                       \n"
                       + "   select count(*) into :1 from wf_comments  \n"
                       + "   where notification_id = :2                \n"
                       + "   and (action = 'QUESTION'                  \n"
                       + "   or action like 'DELEGATE%'                \n"
                       + "   or action like 'TRANSFER%');              \n"
                       + " end;                                        \n ";

     CallableStatement lResultStmt =
                 mTx.createCallableStatement(sStmt,
                 OADBTransaction.DEFAULT);

    int index = 1;
    int countComments = 0;

    try
    {
       lResultStmt.registerOutParameter(index++, Types.INTEGER);
       // The id text must parse as an integer, or a NumberFormatException is thrown.
       lResultStmt.setInt(index, Integer.parseInt
                      (wfNotificationId));
       lResultStmt.execute();
       countComments  = lResultStmt.getInt(1);
    }
    catch (SQLException sqlException)
    {
       throw new OAException(sqlException.getMessage());
    }
    finally
    {
       try
       {
          lResultStmt.close();
       }
       catch (Exception e)
       {
          throw OAException.wrapperException(e);
       }
    }

  if (countComments > 0)
    return true;
  else
    return false;
}

  public String isWorkflowAdminRole(OAPageContext pageContext)
  {
     String userId = pageContext.getUserName();

     // Returns the string result of Role.isWorkflowAdminRole for the session user name.
     return Role.isWorkflowAdminRole(userId, mTx);

   }

public static String getStateLessAccessParams(OAPageContext pageContext)
{
  StringBuffer stateLessParams = new StringBuffer();

  // Carries over the access key, the more-info flag (only Y or N) and the mailer flag (only Y)
  // from the request. For example, wfnkey K with wfMoreinfo Y gives '&wfnkey=K&wfMoreinfo=Y'. When
  // none is present the result is null, not an empty string.
  String accessKey =  pageContext.getParameter(ACCESS_KEY);
  if ( accessKey != null)
  {
    stateLessParams.append("&"+ACCESS_KEY+"="+accessKey);
  }

  // more info ?
  if ("Y".equals(pageContext.getParameter(REQUEST_MORE_INFO)))
  {
    stateLessParams.append("&"+REQUEST_MORE_INFO+"=Y");
  }
  else if ("N".equals(pageContext.getParameter(REQUEST_MORE_INFO)))
  {
    stateLessParams.append("&"+REQUEST_MORE_INFO+"=N");
  }

  // email ?
  if ("Y".equals(pageContext.getParameter(MAILER_PARAM)))
  {
    stateLessParams.append("&"+MAILER_PARAM+"=Y");
  }

  return (!"".equals(stateLessParams.toString())?stateLessParams.toString() : null);
}

  public OAWebBean getWLRouteRuleTip(OAPageContext pageContext)
  {
    OARawTextBean tipText =
    (OARawTextBean)pageContext.getWebBeanFactory().
                createWebBean(pageContext,
                "RAW_TEXT");
    // The anchor is built as raw HTML around the link expanded by OAUrl, and the tip message
    // places it through the VRULE_LINK token.
    String link = "OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/RouteRulePG&OAFunc=FND_WFNTF_ROUTE_RULE&addBreadCrumb=Y";
    OAUrl url = new OAUrl(link);
    StringBuffer linkTip = new StringBuffer();
    linkTip.append("<a href");
    linkTip.append("=");
    linkTip.append("\"");
    linkTip.append(url.createURL(pageContext.getRenderingContext()));
    linkTip.append("\"");
    linkTip.append(" class=\"OraLinkText\"");
    linkTip.append(" >");
    linkTip.append(pageContext.getMessage("FND",
                           "WF_VACATION_RULES_PROMPT", null));
    linkTip.append("</a>");
    MessageToken[] tokens = new MessageToken[1];
    tokens[0] = new MessageToken("VRULE_LINK", linkTip.toString());
    tipText.setText(pageContext.getMessage("FND",
                           "WF_VACATION_RULES_TIP", tokens));
    return tipText;
  }

  public OAWebBean getWLAcessTip(OAPageContext pageContext)
  {
    OARawTextBean tipText =
    (OARawTextBean)pageContext.getWebBeanFactory().
                createWebBean(pageContext,"RAW_TEXT");
    // Built the same way as getWLRouteRuleTip, for the worklist access page, with the
    // WL_ACCESS_LINK token.
    String link = "OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/WorklistAccessPG&OAFunc=WF_WORKLIST_ACCESS&addBreadCrumb=Y";
    OAUrl url = new OAUrl(link);
    StringBuffer linkTip = new StringBuffer();
    linkTip.append("<a href");
    linkTip.append("=");
    linkTip.append("\"");
    linkTip.append(url.createURL(pageContext.getRenderingContext()));
    linkTip.append("\"");
    linkTip.append(" class=\"OraLinkText\"");
    linkTip.append(" >");
    linkTip.append(pageContext.getMessage("FND",
                           "WF_WORKLIST_ACCESS_PROMPT", null));
    linkTip.append("</a>");
    MessageToken[] tokens = new MessageToken[1];
    tokens[0] = new MessageToken("WL_ACCESS_LINK", linkTip.toString());
    tipText.setText(pageContext.getMessage("FND",
                           "WF_WORKLIST_ACCESS_TIP", tokens));
    return tipText;
  }

  public String getNtfResponseDisplay(String wfNotificationId)
  {
    final String sStmt = "begin wf_notification.getNtfResponse(:1,:2,:3); end;";
    String retVal = "";
    CallableStatement lstmt = mTx.createCallableStatement
                               (sStmt,
                                 OADBTransaction.DEFAULT);
    try
    {
      // getNtfResponse fills two outputs, and only the third parameter is returned.
      lstmt.setString(1, wfNotificationId);
      lstmt.registerOutParameter(2, Types.VARCHAR);
      lstmt.registerOutParameter(3, Types.VARCHAR);
      lstmt.execute();
      retVal = lstmt.getString(3);
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        lstmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
  return(retVal);
  }

  public String getNtfResponseDisplay2(String wfNotificationId)
  {
    // Returns the result text from wf_fwkmon.getNotificationResult for the notification.
    final String sStmt = "begin :1 := wf_fwkmon.getNotificationResult(:2); end;";

    String retVal = "";
    CallableStatement lstmt = mTx.createCallableStatement
                               (sStmt,
                                 OADBTransaction.DEFAULT);
    try
    {
      lstmt.registerOutParameter(1, Types.VARCHAR);
      lstmt.setString(2, wfNotificationId);
      lstmt.execute();
      retVal = lstmt.getString(1);
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        lstmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
  return(retVal);
  }

  public OAWebBean getFwkRegion(OAPageContext pageContext, OAWebBean webBean
                                       , String horizLayAttr)
  {
    OAWebBean fwkRegBean = null;
    OAViewObject attrVO = (OAViewObject)pageContext.getApplicationModule(webBean)
                      .findViewObject("MsgAttrVO");
    // MsgAttrVO must already be queried for the notification. reset rewinds it so that every
    // attribute is scanned.
    attrVO.reset();
    String type  = null;
    String subType = null;
    String attrName = null;
    boolean invalidReg = false;

    while (attrVO.hasNext())
    {
      OARow row = (OARow)attrVO.next();
      type = (String)row.getAttribute("Type");
      attrName = (String)row.getAttribute("Name");
      // An attribute matches when it is a DOCUMENT and its name is a prefix of horizLayAttr; for
      // example, the name DOC matches 'DOC_REGION'.
      if (("DOCUMENT").equals(type) &&
         horizLayAttr.startsWith(attrName))
       {
         String textValue  = (String)row.getAttribute("TextValue");
        // An empty document value means there is nothing to embed, so null is returned at once.
        if (textValue == null || "".equals(textValue))
        {
          return null;
        }

         // Only values starting with 'JSP:/OA_HTML/OA.jsp?' are framework regions, and other
         // documents that match are skipped. A RESPOND subtype is rejected with an error.
         if (textValue.startsWith(FWK_REG_VALUE))
          {
           subType = (String)row.getAttribute("Subtype");
           if (("RESPOND").equals(subType))
           {
              String errMsg = pageContext.getMessage("FND", "WF_NTF_INVALID_FWK_REG_ATTR",
                          new MessageToken[]{
                           new MessageToken("ATTR", attrName)}) ;
              if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
              {
                pageContext.writeDiagnostics(this, errMsg, OAFwkConstants.EVENT);
              }
              throw new OAException(errMsg);
            }
              try
              {
                fwkRegBean = createWebBean(pageContext, textValue);
                // invalidReg is set only after a bean has been created, and the loop stops there.
                invalidReg = true;
                break;
              }
              catch (NotificationUIException nte)
              {
                // An invalid region reference is reported with the attribute name and its value as
                // tokens. Other failures get a message naming the notification, the attribute and
                // the value.
                if( ("WF_INVALID_FWK_REG_INFO").equals(nte.getCurrentException()) )
                {
                   MessageToken[] tokens = {
                                  new MessageToken("ATTRIBUTE", attrName),
                                  new MessageToken("VALUE", textValue)};
                        String errMsg = nte.getMessage(pageContext,tokens);
                        if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
                        {
                          pageContext.writeDiagnostics(this, errMsg, OAFwkConstants.EVENT);
                         }
                        throw new OAException(errMsg);
                }
                String diagMsg = "Failed to create embedded framework region using Context -";
                 diagMsg += " NID : "+ pageContext.getParameter("NtfId")+" Attribute Name :";
                 diagMsg += attrName+" Attribute Value :"+textValue;
                throw new OAException(diagMsg);
               }
          } //end  of if textvalue starts with rep
        }
      // attrName is cleared after every row, so when the loop ends without a bean, attrName is
      // null and the method returns null.
      attrName = null;
      }

     // No framework region was created for the attribute.
     if (!invalidReg)
     {
         if (attrName == null)
         {
           return null;
         }
         String errMsg = pageContext.getMessage("FND", "WF_NON_FWK_REG_ATTR",
                     new MessageToken[]{
          new MessageToken("ATTRIBUTE", "&"+attrName),
          new MessageToken("NID", pageContext.getParameter("NtfId"))}) ;
          if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
          {
            pageContext.writeDiagnostics(this, errMsg, OAFwkConstants.EVENT);
          }
          throw new OAException(errMsg);
     }

     return fwkRegBean;
  }

  public boolean isGrantAvailable()
  {
       // Uses the transaction's user name, whereas getSwitchUserButton uses the page context's.
       GrantUtil grantUtil = new GrantUtil(mTx);
       return grantUtil.isGrantAvailable(mTx.getUserName());

  }

  public void logICXSessionValues()
  {
    final String sStmt =
                     "BEGIN "
                     +"  SELECT language_code, nls_language, nls_territory "
                     +"    INTO :1, :2, :3 "
                     +"    FROM icx_sessions "
                     +"    WHERE session_id = :4;"
                     +"END;";

    // Bind positions for the three outputs and the session id input.
    int lang_code = 1;
    int nls_lang  = 2;
    int territory = 3;
    int session_id = 4;

    CallableStatement lstmt = mTx.createCallableStatement(
                                        sStmt,
                                        OADBTransaction.DEFAULT);

    try
    {
      lstmt.registerOutParameter(lang_code, Types.VARCHAR);
      lstmt.registerOutParameter(nls_lang, Types.VARCHAR);
      lstmt.registerOutParameter(territory, Types.VARCHAR);
      // Reads the icx_sessions row for the transaction's session id. Without such a row the SELECT
      // INTO fails and an OAException is thrown, although the method only logs.
      lstmt.setInt(session_id, mTx.getSessionId());
      lstmt.execute();

      String val = "language_code :"  + lstmt.getString(lang_code);
      val += ", Lang :"               + lstmt.getString(nls_lang);
      val += ", Territory :"          + lstmt.getString(territory);

      if (mTx.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      {
        mTx.writeDiagnostics(this, val, OAFwkConstants.STATEMENT);
      }
    }
    catch(SQLException sqle)
    {
      throw new OAException(sqle.getMessage());
    }
    finally
    {
      try
      {
        lstmt.close();
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

  }

  public String getProxyResponder(String wfNotificationId)
  {


    // Returns the proxy role recorded on the RESPOND_WA comment. No row, or several rows, leave
    // the empty string.
    final String sStmt = " begin                                       \n"
                       + "   select proxy_role into :1 from wf_comments  \n"
                       + "   where notification_id = :2                \n"
                       + "   and action = 'RESPOND_WA';                 \n"
                       + " end;                                        \n ";

     CallableStatement lResultStmt =
                 mTx.createCallableStatement(sStmt,
                 OADBTransaction.DEFAULT);

    int index = 1;
    String proxyRole = "";

    try
    {
       lResultStmt.registerOutParameter(index++, Types.VARCHAR);
       // The notification id text must parse as an integer.
       lResultStmt.setInt(index, Integer.parseInt(wfNotificationId));
       lResultStmt.execute();
       proxyRole  = lResultStmt.getString(1);
    }
    catch (SQLException sqlException)
    {
      //returns empty string in case of no data found
    }
    finally
    {
       try
       {
          lResultStmt.close();
       }
       catch (Exception e)
       {
          throw OAException.wrapperException(e);
       }
    }

    return proxyRole;
  }


   public int getMaxVOSize(OAPageContext pageContext)
     {
         int reportSize = -1;
         try{
             // For example, a profile of '500' gives 500. A missing, empty or non-numeric value,
             // or -1, gives 200. Other values, including 0, are returned as they are.
             String size = pageContext.getProfile
                 ("VO_MAX_FETCH_SIZE");
             if (size!=null && !"".equals(size))
                 reportSize = Integer.parseInt(size);
        }
        catch(NumberFormatException e1)
        {
            // invalid values fall back to the default
        }
    //If profilesize is -1, then default to 200.
    return reportSize != -1 ? reportSize : 200;
    }

  public OADialogPage displayConfirmDialog(OAPageContext pc,
                                       OAWebBean formBean,
                                       OAException exception)
  {
     // Both buttons post back to the calling page under the item names delrule and candel, so the
     // caller can tell the answers apart by which item arrives.
     OADialogPage dialogPage = new OADialogPage(
     OAException.WARNING, exception, null, "", "");

     dialogPage.setOkButtonItemName(DELETE_RULE);
     dialogPage.setNoButtonItemName(CANCLE_DELETE);
     dialogPage.setOkButtonToPost(true);
     dialogPage.setNoButtonToPost(true);
     dialogPage.setPostToCallingPage(true);
     return dialogPage;
  }

  /**
   * Method to check the email mode is text or not
   */
  public static boolean isEmailTextMode (OAPageContext pageContext)
  {
    // True only for the e-mail facet rendered with OALAF=oaText.
    if (LafUtils.isEmailFacet( pageContext ) &&
        "oaText".equals( pageContext.getParameter( "OALAF" )) )
    {
      return true;
    }

    return false;
  }

  /**
   * Moves the indexed children of the bean to the parent bean
   * for the email content.
   */
  public void buildEmailTextMode ( OAPageContext pageContext,
                                   OAWebBean     parentBean,
                                   OAWebBean     bean )
  {
    // The count is taken once before the loop, and each child is added to parentBean in index
    // order.
    int indexedChildCount = bean.getIndexedChildCount();

    // each line is a column
    for ( int x = 0 ; x < indexedChildCount ; x++ )
    {
      // add the child element
      parentBean.addIndexedChild( (OAWebBean)bean.getIndexedChild( x ) );

    }

  } // end of method


// CONVERTS SERVER DATE TIME VALUE TO CLIENT VALUE FOR DISPLAY

public static oracle.jbo.domain.Date server2ClientDateTime(OADBTransaction transaction
         , oracle.jbo.domain.Date serverDateTimeValue )
  {
    Timestamp clientTimeLocaleData;
    // A null value returns null. Otherwise getUserDate shifts the server time to the user's time
    // zone and the result is rebuilt as a Date.
    if (serverDateTimeValue == null)
         return null;

    clientTimeLocaleData = new Timestamp(
          transaction.getOANLSServices().getUserDate(serverDateTimeValue).getTime() );
    return (new oracle.jbo.domain.Date( clientTimeLocaleData) );
  }

public static oracle.jbo.domain.Date client2ServerDateTime( OADBTransaction transaction
          ,oracle.jbo.domain.Date clientTimeLocaleData)
  {
    // The inverse of server2ClientDateTime: getServerDate shifts a user time to server time, and
    // null passes through.
    if (clientTimeLocaleData != null)
    {
      return (new oracle.jbo.domain.Date(
             new Timestamp(transaction.getOANLSServices().getServerDate(
             clientTimeLocaleData.timestampValue()).getTime())));
    }
    return clientTimeLocaleData;
  }

  /**
   * Method to parse the document type.
   */
  public String[] parseDocumentType ( String docType )
  {
   String[] values = new String[4];
   CallableStatement cstmt = null;

      // A null type skips the call and returns an array of four nulls.
      if ( docType != null )
      {
        try
        {
   cstmt = mTx.createCallableStatement(
                    "Begin Wf_Mail_Util.ParseContentType(:1, :2, :3, :4, :5);"+
                    " End;", OADBTransaction.DEFAULT );
   cstmt.setString( 1, docType );
   cstmt.registerOutParameter( 2, java.sql.Types.VARCHAR );
   cstmt.registerOutParameter( 3, java.sql.Types.VARCHAR );
   cstmt.registerOutParameter( 4, java.sql.Types.VARCHAR );
   cstmt.registerOutParameter( 5, java.sql.Types.VARCHAR );
   cstmt.execute();
   // The four outputs of ParseContentType are returned in parameter order at indexes 0 to 3.
   values[ 0 ] = cstmt.getString(2);
   values[ 1 ] = cstmt.getString(3);
   values[ 2 ] = cstmt.getString(4);
   values[ 3 ] = cstmt.getString(5);
        }
  catch ( Exception err )
        {
   throw new OAException( err.getMessage() );
        }
  finally
        {
    try
          {
     // Close errors are ignored here.
     cstmt.close();
          } catch ( Exception e ) {}
   }
      }

   return values;
  }

  public Map getRoleUsers( OAPageContext pageContext, String roleName )
  {
    final String ROLE_USERS_STMT =
               "SELECT USER_NAME user_name , "
    +          "wf_directory.GetRoleDisplayName(USER_NAME) user_display "
    +          "FROM WF_USER_ROLES UR "
    +          "WHERE UR.ROLE_ORIG_SYSTEM = :1 "
    +          "AND UR.ROLE_ORIG_SYSTEM_ID = :2 "
    +          "AND UR.ROLE_NAME = :3 "
    +          "AND USER_NAME <> :4 ";

    // The role's originating system and id come from the session cache through getOrigSysInfo.
    String[] origSysInfo = getOrigSysInfo(pageContext,roleName);
       PreparedStatement pstmt =
                         mTx.createPreparedStatement(ROLE_USERS_STMT,1);

       Map lMap = new HashMap();
       try
       {
         pstmt.setString(1, origSysInfo[0]);
         pstmt.setString(2, origSysInfo[1]);
         pstmt.setString(3, roleName);
         // The session user is left out of the members.
         pstmt.setString(4, pageContext.getUserName());
         ResultSet rs = pstmt.executeQuery();
         while (rs.next())
         {
            // Keyed by user name, with the display name as value. A HashMap keeps no order, and a
            // repeated user name keeps the last display name.
            lMap.put(rs.getString(1), rs.getString (2));
         }
       }
       catch (SQLException se)
       {
         throw OAException.wrapperException(se);
       }
       finally
       {
         try
         {
           pstmt.close();
         }
         catch (Exception e)
         {
           throw OAException.wrapperException(e);
         }
       }
       return(lMap);
  }
  /**
   * Method returns true,if time is present in the given
   * date format mask
   */
  public boolean isTimePresentInFormat(String dateFormatMask)
  {
   // Searches for HH, MI or SS, ignoring case. 'DD-MON-YYYY hh24:mi' gives true, while
   // 'DD-MON-YYYY' and null give false.
   if ( (dateFormatMask != null) && ((dateFormatMask.toUpperCase().indexOf("HH")
                                      != -1)
                                || (dateFormatMask.toUpperCase().indexOf("MI")
                                                   != -1)
                                || (dateFormatMask.toUpperCase().indexOf("SS")
                                                   != -1)) )
   {
    return true;
   }
   return false;
  }

  /**
   * This method returns the popup bean for showing the Notification details.
   */
  public OAPopupBean getNtfDetailsPopupRegion( OAPageContext pageContext, String popupId,
                                               String destUsageId, String notifIdUsageId )
  {
    OAPopupBean notifDetailsPopup = null;
    // Returns null unless the WF_NTF_POPUP_ENABLED profile is Y, in any case.
    if("Y".equalsIgnoreCase(
        pageContext.getProfile("WF_NTF_POPUP_ENABLED")) )
    {
      notifDetailsPopup = (OAPopupBean)pageContext.getWebBeanFactory()
        .createWebBean( pageContext, "POPUP", null, popupId );
      notifDetailsPopup.setID( popupId );
      notifDetailsPopup.setUINodeName( popupId );
      notifDetailsPopup.setRegion( "/oracle/apps/fnd/wf/worklist/webui/NotifDetailsPopupRG" );

      // Get size of popup window as "width*height", defaulting to 700*400
      String windowSize = pageContext.getProfile("WF_NTF_POPUP_WINDOW_SIZE");
      // A missing profile is matched as empty text, which fails the pattern and keeps the
      // defaults.
      if (windowSize == null)
      {
        windowSize = "";
      }

      Matcher matcher =
          Pattern.compile(POPUP_WINDOW_SIZE_PATTERN).matcher(windowSize);

      String width  = DEFAULT_POPUP_WINDOW_WIDTH;
      String height = DEFAULT_POPUP_WINDOW_HEIGHT;

      if (matcher.matches()) {
        width  = matcher.group(1);
        height = matcher.group(2);
      }

      notifDetailsPopup.setWidth( width );
      notifDetailsPopup.setHeight( height );
      notifDetailsPopup.setTitle(
          pageContext.getMessage( FND, "WF_NOTIFICATION_DETAILS", null ) );

      if(destUsageId != null)
          notifDetailsPopup.setViewUsageName( destUsageId );

      // The popup receives the notification id from the named view attribute through the {@...}
      // binding. For example, usage NtfIdAttr gives
      // 'NtfId={@NtfIdAttr}&addBreadCrumb=Y&retainAM=Y'.
      notifDetailsPopup.setParameters( "NtfId={@" + notifIdUsageId + "}&addBreadCrumb=Y&retainAM=Y" );
      notifDetailsPopup.setType( "ParameterizedPopup" );
    }

    return notifDetailsPopup;
  } // end getNtfDetailsPopupRegion

  public boolean isSuperUser( OAPageContext pageContext,
                              String itemType,
                              String itemKey )
  {

    String whrClause = null;
    StringBuffer fullClause = new StringBuffer(500);

    // get the item predicate
    String itemTypeAttrWhClause =
        MonitorUtils.getPredicate(pageContext,
                            "ITEM_PREDICATE");

    String orgIdWhClause = MonitorUtils.getPredicate(pageContext,
                             "ORG_PREDICATE");

    // Predicates that are null, blank or the literal '(1=2)' are ignored. When both remain, they
    // are joined with AND, item predicate first.
    if ( (orgIdWhClause != null) &&
              (!"(1=2)".equals( orgIdWhClause ) && (orgIdWhClause.trim().length()>0)) )
    {
      if ( (itemTypeAttrWhClause != null) &&
      (!"(1=2)".equals( itemTypeAttrWhClause ) && (itemTypeAttrWhClause.trim().length()>0)) )
        whrClause = itemTypeAttrWhClause + " AND " + orgIdWhClause;
      else
        whrClause = orgIdWhClause;
    }
    else
    {
      if ( (itemTypeAttrWhClause != null) &&
           (!"(1=2)".equals( itemTypeAttrWhClause ) && (itemTypeAttrWhClause.trim().length()>0)) )
        whrClause = itemTypeAttrWhClause;
      else
        whrClause = null;
    }

    Row result = null;
    OAViewObject lVO = null;
    try
    {
      lVO =(OAViewObject)
               pageContext.getRootApplicationModule().findViewObject(
                                 "SuperUserMonitorWorkflowsVO");

      // The view object is taken from the root module or created on this module. It is removed in
      // the finally block either way, so the next call always creates it again.
      if(lVO == null)
      {
        lVO = (OAViewObject)mRootAMI.
                        createViewObject("SuperUserMonitorWorkflowsVO",
                                         "oracle.apps.fnd.wf.monitor.server.SuperUserMonitorWorkflowsVO");
      }

      lVO.clearCache();
      fullClause.append("item_type = :1 and item_key = :2");

      if (whrClause != null)
      {
        fullClause.append(" and ");
        fullClause.append(whrClause);
      }
      // The old where clause and parameters are cleared before the new clause is set, for example
      // 'item_type = :1 and item_key = :2 and P1 AND P2', and the two keys are bound.
      lVO.setWhereClause(null);
      lVO.setWhereClauseParams(null);
      lVO.setWhereClause(fullClause.toString());
      lVO.setWhereClauseParam(0, itemType);
      lVO.setWhereClauseParam(1, itemKey);
      lVO.executeQuery();
      result = lVO.first();
    }
    finally
    {
      lVO.remove();
    }

    // The user is a super user when the filtered monitor query returns at least one row.
    return (result != null?true:false);
  } // end of isSuperUser method

  public boolean notifAuth(OAPageContext pageContext, String itemType,
                           String itemKey, int pNotificationId)
  {
    // From the status monitor, a super user is accepted first. Otherwise normal access for the
    // session user is checked, and super-user status decides last. authenticate(int) throws on
    // access-denied errors, so the last check runs only when it returns false.
    if ("True".equalsIgnoreCase(
         pageContext.getParameter( "FromStatusMonitor" )) &&
        isSuperUser(pageContext, itemType, itemKey))
      return true;
    else if (authenticate(pNotificationId) == true)
      return true;
    return isSuperUser(pageContext, itemType, itemKey);
  }




         /**
     * This method returns the open notification count of the current worklist user
     */
    public long getCurrentNotificationCount(OAPageContext pm)
    {
      // Counts for the proxied worklist user when proxy access is active.
      return(getOpenNtfCount(getWorklistUser(pm)));
    }

    public long getOpenNtfCount(String pUserName)
    {
     String workCountStmt = OPEN_NTF_COUNT_SQL;

     OracleCallableStatement lstmt = null;
     long workCount = 0;
      try
                  {
                          lstmt = (OracleCallableStatement) mTx.createCallableStatement
                                                        (workCountStmt, OADBTransaction.DEFAULT);
                          // The count is registered as NUMERIC but read with getInt, so it is
                          // limited to the int range before it is widened to long.
                          lstmt.registerOutParameter(1, Types.NUMERIC);
                          lstmt.setString(2, pUserName);
                          lstmt.execute();
                          workCount = lstmt.getInt(1);
         }
         catch(SQLException sqle)
                  {
                          throw OAException.wrapperException(sqle);
                  }
                  finally
                  {
                          try
                          {
                                  if(lstmt != null)
                                          lstmt.close();
                          }
                          catch(Exception e)
                          {
                                         throw OAException.wrapperException(e);
                                  }
                  }
     return workCount;
   }

}
