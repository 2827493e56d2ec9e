/*
 * Stores a support-site credential (user ID, password, email) and web proxy settings entered on a
 * setup form, and supplies the data that form renders. On submit, doUpdate calls maintainFormState
 * to copy request parameters into working copies of a MetalinkCred and a ProxyUtil kept in the
 * handler's container. It then calls validateData, and only if that passes does it write both
 * objects on one apps database connection and push the proxy values into the context files. The
 * working copies are clones of session-cached objects loaded from the database by getBObj and
 * getPUBObj, so edits never reach the cached originals until removeCachedObjects drops everything.
 * When the page renders, getMetalinkCredData reads the working copies, masks any stored passwords
 * and then discards the copies, while getErrorData hands over any stored validation error exactly
 * once.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.setup.metalink;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCred;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCredException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.system.proxy.ProxyUtil;
import oracle.apps.fnd.oam.sdk.util.system.proxy.ProxyUtilException;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util.CtxtFileUpdateUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
      OAMHandler for Setting up Metalink Credential
 */


public class MetalinkCredSetupHandler extends OAMHandler
{
   public static final String RCS_ID="$Header: MetalinkCredSetupHandler.java 120.1.12020000.2 2013/01/31 17:11:38 devuser ship $";


   /**
    * Form submit event handler, doUpdate.  Called when form is submitted.
    * @param bajaContext BajaContext
    * @param page The page send.
    * @param pageevent PageEvent
    * @return EventResult
    */

   public static EventResult doUpdate(BajaContext bajaContext, Page page, PageEvent pageevent)
   throws Throwable
   {
      EventResult   eventresult   = null;
      bajaContext.getLocaleContext().getLocale();

      try
      {
         // This must run before validateData, because validation reads the working copies and this
         // call is what fills them from the submitted parameters.
         maintainFormState(bajaContext, page, pageevent);

         Hashtable   scope       = getContainer(bajaContext, page);
         MessageData validation  = new MessageData();
         boolean     error       = false;
         String      target      = PageUtil.getDecodedPageProperty(bajaContext, page, "target");

         // On failure, the translated summary and the per-field MessageData are parked in the
         // container for getErrorData to pick up on the redraw; nothing is written to the
         // database.
         if( validateData(bajaContext, page, validation) == false  )
         {
            error = true;
            scope.put( VAL_ERR_KEY, getOAMRBTranslatedLabel(bajaContext, "OAMD_METRIC_VALIDATE_ERROR"));
            scope.put( VAL_ERR_DATA_KEY, validation);
         }
         else
         {
            // These calls return the same working copies maintainFormState already filled, because
            // each getter reuses the clone cached in the container.
            MetalinkCred credBobj = getTempBObj(bajaContext, page);
            ProxyUtil puBobj =  getPUTempBObj(bajaContext, page);

            // The first element of the apps user info becomes the credential's user name, so the
            // row is written for the user that the page's target resolves to.
            String[] userInfo = getAppsUserInfo(bajaContext, target);
            if( userInfo == null)
               throw new Exception("No User Information found");

            credBobj.setUserName(userInfo[0]);

            Connection conn = getAppsDatabaseConnection(bajaContext, target);
            // Both writes share one connection and one commit, so a failure in either rolls both
            // back; a failed rollback is only logged, and the original exception is rethrown to
            // the outer catch, which turns it into an error page.
            try
            {
               credBobj.updateCred(conn);
               puBobj.saveProxyInfo(conn);
               conn.commit();
            }
            catch(Exception e)
            {
               Logger.println(e, 3);
               try
               {
                  conn.rollback();
               }
               catch(SQLException roe)
               {
                  Logger.println(roe, 0);
               }
               throw e;
            }

            returnAppsDatabaseConnection(bajaContext, conn);

            // The context files are updated only after the commit, and a failure here is only
            // logged, so the success page still appears even when the files were not changed.
            try
            {
               _updateContextFiles(bajaContext, page, puBobj);
            }
            catch(Throwable t)
            {
               Logger.println(new OAMException("Failed to updated context file", t), 3);
            }
         }

         // Success path: clearing the session originals and working copies forces the next render
         // to reload both objects from the database, and the confirmation page redirects back to
         // the setup page.
         if(error == false )
         {
            Page completePage = PageUtil.generateRedirectPage(bajaContext, SETUP_METALINK_CRED_PAGE, page.getProperties() );
            String message = BajaUtil.getResourceBundleString("OAM_METALINK_SETUP_SUCCESSFUL", "oracle.apps.fnd.oam.resources.OAMResourceBundle", bajaContext);
            ArrayMap localarraymap = new ArrayMap();

            removeCachedObjects(bajaContext, page);
            eventresult = createConfirmationPage(bajaContext, completePage, message, localarraymap);
         }
         else
         {
            // Error path: the working copies are deliberately left in place, so the redraw of the
            // setup page shows what the user typed, next to the parked validation errors.
            Page errorPage = PageUtil.generateRedirectPage(bajaContext, SETUP_METALINK_CRED_PAGE, page.getProperties() );
            eventresult = new EventResult(errorPage);
         }
      }
      catch(Exception e )
      {
         Logger.println(e, 3);
         eventresult = createErrorPage(bajaContext,e.getMessage());
      }
      catch(Throwable t )
      {
         Logger.println(new OAMException(t.getMessage(), t), 3);
         eventresult = createErrorPage(bajaContext,t.getMessage());
      }

      return eventresult;
   }


   /**
    * These names pair by position with the values array built in _updateContextFiles: index 0 gets
    * the host, 1 the port and 2 the bypass domains, so reordering one array without the other
    * mislabels the values.
    */
   private static final String [] S_PROXY_OAVARS = new String [] { "s_proxyhost", "s_proxyport",
                                                              "s_proxybypassdomain" };


   /**
    * Only host, port and bypass domains are copied into the context files; the proxy username and
    * password are saved to the database by doUpdate and never reach these files.
    */
   private static void _updateContextFiles(BajaContext bajaContext, Page page, ProxyUtil puBobj)
   throws Exception
   {
      String [] S_PROXY_OAVAR_VALUES = new String [] { puBobj.getWebProxyHost(),
                                                       puBobj.getWebProxyPort(),
                                                       puBobj.getWebProxyBypassDomains() };

      CtxtFileUpdateUtil.updateAllOAVARValue(bajaContext,
                                    page,
                                    "Value updated from OAM Update My Oracle " +
                                    "Support Credentials.",
                                    S_PROXY_OAVARS,
                                    S_PROXY_OAVAR_VALUES,
                                    false);


      Logger.println("_updateContextFiles: Updated proxy info in context files.",
                     0);
   }




   /**
    * Returns to error data to the caller
    * @param ctx RenderingContext
    * @param node String
    * @param val String
    * @return DataObject
    */
   public static DataObject getErrorData(RenderingContext ctx, String node, String val)
   {
      // The stored error is read and then removed in the same call, so it shows on one render
      // only. With nothing stored, the result holds an empty MessageData under VAL_ERR_DATA_KEY
      // and no "node" entry.
      BajaContext bajaContext       = BajaRenderingContext.getBajaContext(ctx);
      Page        page              = BajaRenderingContext.getPage(ctx);
      Hashtable   scope             = getContainer(bajaContext, page);
      String      valErr            = (String)scope.get(VAL_ERR_KEY);
      MessageData valErrData        = new MessageData();
      DictionaryData dictionarydata = new DictionaryData();

      if( valErr != null )
      {
         Logger.println("Found val err string", 0);
         valErrData     = (MessageData) scope.get(VAL_ERR_DATA_KEY);
         dictionarydata.put("node", "errNode");
         dictionarydata.put(VAL_ERR_KEY, valErr );
      }
      else
      {
         Logger.println("Did not find validation error", 0);
      }
      scope.remove( VAL_ERR_KEY );
      scope.remove( VAL_ERR_DATA_KEY );

      dictionarydata.put(VAL_ERR_DATA_KEY, valErrData);
      return dictionarydata;
   }



   /**
    *  Data Resolver for the Metalink credential and web proxy fields
    * @param ctx RenderingContext
    * @return DataObject
    */
   public static DataObject getMetalinkCredData(RenderingContext ctx, String node, String param )
   {
      // Null or empty values are turned into "" so every field renders blank rather than failing.
      // Neither password is ever sent back to the page.
      String      methodName  = "getMetalinkCredData";
      Logger.println("In method: " + methodName, 0 );

      Exception      exception   = null;
      DictionaryData returnMap   = new DictionaryData();

      try
      {
         BajaContext bajaContext = BajaRenderingContext.getBajaContext(ctx);
         Page  page              = BajaRenderingContext.getPage(ctx);
         page                    = PageUtil.getDecodedPage(bajaContext, page);
         Hashtable   scope       = getContainer(bajaContext);

         MetalinkCred credBobj = getTempBObj(bajaContext, page);
         ProxyUtil puBobj = getPUTempBObj(bajaContext, page);

         ArrayMap  localarraymap = new ArrayMap();

         String mlinkUser = credBobj.getMetalinkUserID();
         if( JavaUtil.isNullOrEmpty(mlinkUser) )
           mlinkUser="";

         // A non-empty stored password is replaced by the mask value. When the form comes back
         // with that mask unchanged, maintainFormState recognises it and keeps the stored
         // password.
         String mlinkPW = credBobj.getMetalinkPassword();
         if(JavaUtil.isNullOrEmpty(mlinkPW) )
           mlinkPW="";
         else
           mlinkPW = getSecretFieldDefaultValue();

         String mlinkEmail = credBobj.getEmailAddress();
         if( JavaUtil.isNullOrEmpty(mlinkEmail ) )
           mlinkEmail="";

         String webProxyHost = puBobj.getWebProxyHost();
         if( JavaUtil.isNullOrEmpty(webProxyHost) )
            webProxyHost = "";

         String webProxyPort = puBobj.getWebProxyPort();
         if( JavaUtil.isNullOrEmpty(webProxyPort) )
            webProxyPort = "";

         String webProxyBypassDomains = puBobj.getWebProxyBypassDomains();
         if( JavaUtil.isNullOrEmpty(webProxyBypassDomains) )
            webProxyBypassDomains = "";

         String webProxyUsername = puBobj.getWebProxyUsername();
         if( JavaUtil.isNullOrEmpty(webProxyUsername) )
            webProxyUsername = "";

         String webProxyPassword = puBobj.getWebProxyPassword();
         if( JavaUtil.isNullOrEmpty(webProxyPassword) )
            webProxyPassword = "";
         else
            webProxyPassword = getSecretFieldDefaultValue();

         returnMap.put( KEY_METALINK_USER, mlinkUser );
         returnMap.put( KEY_METALINK_PW, mlinkPW );
         returnMap.put( KEY_METALINK_EMAIL, mlinkEmail );

         returnMap.put( KEY_WEB_PROXY_HOST, webProxyHost );
         returnMap.put( KEY_WEB_PROXY_PORT, webProxyPort );
         returnMap.put( KEY_WEB_PROXY_BYPASS_DOMAINS, webProxyBypassDomains );
         returnMap.put( KEY_WEB_PROXY_USERNAME, webProxyUsername );
         returnMap.put( KEY_WEB_PROXY_PASSWORD, webProxyPassword );

         // The working copies are discarded after they are read. After a validation failure this
         // is the render that shows the user's submitted values, and the next getTempBObj call
         // clones a fresh copy from the session-cached object.
         clearTempBObj(bajaContext, page);
      }
      catch( Exception e )
      {
         // The exception is not rethrown; it goes to getDataMap along with whatever entries
         // returnMap already holds.
         exception = e;
         Logger.println(exception, 1);
         if( DEBUG )
            Logger.println(exception, 0);
      }

      Logger.println("Out method: " + methodName, 0);

      return getDataMap(exception, returnMap);
   }


   /**
    * Validation runs in two stages. The proxy port is checked first, and the credential is
    * validated against the proxy object only if the port passed. Each failure is attached to the
    * form field it belongs to ("wproxy_port" or "mlink_user", the same names as the KEY_
    * constants), so the message appears beside that input. Exceptions other than the two caught
    * types propagate to doUpdate.
    */
   private static boolean validateData(BajaContext bajaContext, Page page, MessageData valMsgData)
   throws Exception
   {
      boolean valid = true;

      String    target         = page.getProperty("target");
      MetalinkCred credBobj = getTempBObj(bajaContext, page);
      ProxyUtil puBobj =  getPUTempBObj(bajaContext, page);

      MetalinkCredException metalinkEx = null;
      ProxyUtilException proxyEx = null;

      // One connection is taken before both checks and handed back just before returning; only
      // validateCred uses it.
      Connection conn = getAppsDatabaseConnection( bajaContext, target );

      try
      {
         puBobj.validateWebProxyPort();
      }
      catch(ProxyUtilException pue )
      {
         Logger.println(pue, 3);
         proxyEx = pue;
      }

      if( proxyEx != null ) {
         valid = false;

         Logger.println("VALIDATION ERROR While submitting My Oracle Support Setup Info", 1);
         String valMsg = getOAMRBTranslatedLabel(bajaContext, "SU_PROXY_PORT_VAL_ERROR");
         valMsgData.addError("wproxy_port", valMsg, null);
         Logger.println("VAL ERR MSG: " + valMsg, 3);
      }

      // Skipping the credential check after a bad port means at most one error is reported per
      // submit.
      if( valid == true )
      {
         try
         {
            credBobj.validateCred( conn, puBobj);
         }
         catch(MetalinkCredException mle )
         {
            Logger.println(mle, 3);
            metalinkEx = mle;
         }

         if( metalinkEx != null )
         {
            valid = false;
            Logger.println("VALIDATION ERROR While submitting My Oracle Support Setup Info", 1);
            String valMsg = getOAMRBTranslatedLabel(bajaContext, "OAM_METALINK_SETUP_VAL_ERROR");
            valMsgData.addError("mlink_user", valMsg, null);
            Logger.println("VAL ERR MSG: " + valMsg, 3);
         }
      }


      returnAppsDatabaseConnection( bajaContext, conn );


      return valid;

   }


   /**
    * Fills the working copies from the request, logging every field except the two passwords.
    */
   protected static void maintainFormState(BajaContext bajaContext, Page page, PageEvent pageevent)
      throws Throwable
   {
      final String methodName = "maintainFormState";
      final String cntx       = oamLogCntx(clNm, methodName, bajaContext);
      Logger.println(cntx, "In", 0 );

      Hashtable scope = getContainer(bajaContext);

      MetalinkCred credBobj = getTempBObj(bajaContext, page);
      ProxyUtil puBobj = getPUTempBObj(bajaContext, page);
      PageUtil.getDecodedPageProperty(bajaContext, page, "target");


      String mlinkUser = pageevent.getParameter( KEY_METALINK_USER );
      String mlinkPW = pageevent.getParameter( KEY_METALINK_PW );
      String mlinkEmail = pageevent.getParameter( KEY_METALINK_EMAIL );

      String webProxyHost = pageevent.getParameter( KEY_WEB_PROXY_HOST );
      String webProxyPort = pageevent.getParameter( KEY_WEB_PROXY_PORT );
      String webProxyBypassDomains = pageevent.getParameter( KEY_WEB_PROXY_BYPASS_DOMAINS );
      String webProxyUsername = pageevent.getParameter( KEY_WEB_PROXY_USERNAME );
      String webProxyPassword = pageevent.getParameter( KEY_WEB_PROXY_PASSWORD );



      Logger.println( cntx, "My Oracle Support User: " + mlinkUser, 0 );
      Logger.println( cntx, "My Oracle Support Email: " + mlinkEmail, 0 );
      Logger.println( cntx, "Proxy Host: " + webProxyHost, 0 );
      Logger.println( cntx, "Proxy Port: " + webProxyPort, 0 );
      Logger.println( cntx, "Proxy Bypass Domains: " + webProxyBypassDomains, 0 );
      Logger.println( cntx, "Proxy Username: " + webProxyUsername, 0 );

      credBobj.setMetalinkUserID(mlinkUser);
      // The mask marks a password field the user left untouched. For example, if "******" comes
      // back, the stored password is kept; if "abc" comes back, it replaces the stored one.
      String defaultKey = getSecretFieldDefaultValue();
      if(!mlinkPW.equals(defaultKey ))
         credBobj.setMetalinkPassword(mlinkPW);
      credBobj.setEmailAddress(mlinkEmail);

      puBobj.setWebProxyHost(webProxyHost);
      puBobj.setWebProxyPort(webProxyPort);
      puBobj.setWebProxyBypassDomains( webProxyBypassDomains );
      puBobj.setWebProxyUsername( webProxyUsername );
      // The proxy password may be cleared: a null or empty submission is stored as is, and only
      // the mask leaves the old value in place.
      if( JavaUtil.isNullOrEmpty(webProxyPassword) || !webProxyPassword.equals(defaultKey))
         puBobj.setWebProxyPassword(webProxyPassword);

      Logger.println(cntx, "Out", 0);
   }



   private static void clearTempBObj( BajaContext bajaContext, Page page)
   {
      Hashtable scope = getContainer(bajaContext);
      scope.remove(SM_KEY_TEMP_BOBJ);
      scope.remove(SM_KEY_PU_TEMP_BOBJ);
   }

   /**
    * Creates the working copy lazily, as a clone of the session-cached object stored under
    * SM_KEY_TEMP_BOBJ. Every later call on the same container returns that clone, so edits build
    * up there until clearTempBObj or removeCachedObjects removes it.
    */
   private static MetalinkCred getTempBObj( BajaContext bajaContext, Page page)
   throws Exception
   {
      Hashtable scope = getContainer(bajaContext);
      MetalinkCred localbobj = (MetalinkCred)scope.get(SM_KEY_TEMP_BOBJ);
      if( localbobj == null )
      {
         localbobj = (MetalinkCred) getBObj(bajaContext, page).clone();
         scope.put( SM_KEY_TEMP_BOBJ, localbobj );
      }
      return localbobj;
   }


   /**
    * Same lazy clone-and-cache scheme as getTempBObj, for the proxy settings under
    * SM_KEY_PU_TEMP_BOBJ.
    */
   private static ProxyUtil getPUTempBObj(BajaContext bajaContext, Page page)
   throws Exception
   {
      Hashtable scope = getContainer(bajaContext);
      ProxyUtil localbobj = (ProxyUtil) scope.get(SM_KEY_PU_TEMP_BOBJ );
      if( localbobj == null )
      {
         localbobj = (ProxyUtil) getPUBObj(bajaContext, page).clone();
         scope.put( SM_KEY_PU_TEMP_BOBJ, localbobj );
      }
      return localbobj;

   }


   /**
    * The session cache key joins the container's "key" entry with SM_KEY_BOBJ, so each container
    * key gets its own cached credential. A missing object is built for the target's apps user and
    * loaded from the database; an existing one is reloaded only when the refresh flag is set.
    */
   private static MetalinkCred getBObj(BajaContext bajaContext, Page page)
   throws Exception
   {
      final String methodName = "getBObj";
      final String cntx = oamLogCntx( clNm, methodName, bajaContext );
      Logger.println(cntx, "In", 1);

      String target = page.getProperty("target");

      Hashtable scope = getContainer(bajaContext);

      // The refresh flag works once: whenever it is present it is removed, so it forces at most
      // one reload no matter what value it holds.
      Boolean refresh = (Boolean)getSessionObject(bajaContext, SM_KEY_REFRESH);
      if(refresh == null)
         refresh = Boolean.FALSE;
      else
         removeSessionObject(bajaContext, SM_KEY_REFRESH);

      String bobjKey = append((String)scope.get("key"),SM_KEY_BOBJ);
      MetalinkCred bobj = (MetalinkCred)getSessionObject(bajaContext, bobjKey);

      if( bobj == null || refresh )
      {
         if(bobj == null )
         {
            Logger.println("getBObj: NULL MetalinkCred BOBJ", 0);
            String[] userInfo = getAppsUserInfo(bajaContext, target);

            if( userInfo == null)
               throw new Exception("User Information not found");

            bobj = new MetalinkCred(userInfo[0]);
         }
         Connection conn = getAppsDatabaseConnection(bajaContext, target);
         bobj.retrieveCred(conn);
         returnAppsDatabaseConnection(bajaContext, conn);

         setSessionObject(bajaContext, bobjKey, bobj);
      }
      else
         Logger.println("getMetricBObj: Found existing BOBJ", 0);

      Logger.println(cntx, "Out", 1);
      return bobj;
   }


   /**
    * Mirrors getBObj for the proxy settings, except that a new ProxyUtil needs no user, so no user
    * lookup can fail here.
    */
   private static ProxyUtil getPUBObj( BajaContext bajaContext, Page page)
   throws Exception
   {
      final String methodName = "getPUBObj";
      final String cntx = oamLogCntx( clNm, methodName, bajaContext );
      Logger.println(cntx, "In", 1);

      String target = page.getProperty("target");

      Hashtable scope = getContainer(bajaContext);

      Boolean refresh = (Boolean)getSessionObject(bajaContext, SM_KEY_PU_REFRESH);
      if(refresh == null)
         refresh = Boolean.FALSE;
      else
         removeSessionObject(bajaContext, SM_KEY_PU_REFRESH);

      String bobjKey = append((String)scope.get("key"),SM_KEY_PU_BOBJ);
      ProxyUtil bobj = (ProxyUtil)getSessionObject(bajaContext, bobjKey);

      if( bobj == null || refresh )
      {
         if(bobj == null )
         {
            Logger.println("getBObj: NULL ProxyUtil BOBJ", 0);
            bobj = new ProxyUtil();
         }
         Connection conn = getAppsDatabaseConnection(bajaContext, target);
         bobj.retrieveProxyInfo(conn);
         returnAppsDatabaseConnection(bajaContext, conn);

         setSessionObject(bajaContext, bobjKey, bobj);
      }
      else
         Logger.println("getMetricBObj: Found existing BOBJ", 0);

      Logger.println(cntx, "Out", 1);
      return bobj;
   }



   /**
    * Drops both session-cached originals and both working copies, so every getter reloads from the
    * database on its next call.
    */
   protected static void removeCachedObjects( BajaContext bajaContext, Page page)
   {
      Hashtable scope = getContainer(bajaContext);
      removeSessionObject(bajaContext, append( (String)scope.get("key"), SM_KEY_BOBJ));
      removeSessionObject(bajaContext, append( (String)scope.get("key"), SM_KEY_PU_BOBJ));
      clearTempBObj(bajaContext, page);
   }


   /**
    * Wrapper for getting OA Messages
    * @return String
    */
   private static String getOAMRBTranslatedLabel(BajaContext bajaContext, String message)
   {
      // The bundle is looked up on each call, using the request's locale. ResourceBundle.getString
      // throws MissingResourceException for an unknown key, and callers let that propagate.
      ResourceBundle resourceBundle = ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                                bajaContext.getLocaleContext().getLocale());

      return resourceBundle.getString(message);
   }



   /**
    * When true, exceptions caught in getMetalinkCredData are logged a second time at level 0.
    */
   private static boolean DEBUG = true;

   public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.metalink.MetalinkCredHandler";

   private static final String CLNM_UICONSTANTS = "oracle.cabo.ui.UIConstants";
   /**
    * This mask is both what the form shows in place of a stored password and what
    * maintainFormState treats as "unchanged", so the two sides always compare against the same
    * string.
    */
   private static String s_secret_field_default_value = "******";
   private static boolean is_uix_secret_field_available = false;
   /**
    * Reads the public static SECRET_FIELD_DEFAULT_VALUE constant by reflection, so the mask
    * matches whatever the UI library's secret fields use. If the field is missing, the local
    * "******" stays; any other failure, such as the class being absent, is logged and also leaves
    * the local default.
    */
   static
   {
      try
      {
         Class uiconst = Class.forName(CLNM_UICONSTANTS);
         try
         {
            Field f = uiconst.getField("SECRET_FIELD_DEFAULT_VALUE");
            s_secret_field_default_value = (String)f.get(null);
            is_uix_secret_field_available = true;
            Logger.println("METALINKCRED: Got secret field default value from uix: " +
                           s_secret_field_default_value,
                           1);
         }
         catch(NoSuchFieldException nf)
         {
            is_uix_secret_field_available = false;
            s_secret_field_default_value = "******";
            Logger.println("METALINKCRED: Unable to get secret field value from UIX, defaulting to local " +
                           s_secret_field_default_value,
                           1);
         }
      }
      catch(Exception e)
      {
        Logger.println("METALINKCRED: Error during static initialization", 3);
        Logger.println(e, 0);
      }
   }

   private static String getSecretFieldDefaultValue()
   {
      return s_secret_field_default_value;
   }


   /**
    * Prefixing each key with clNm keeps these session and container entries apart from keys
    * without that prefix.
    */
   private static final String SM_KEY_BOBJ         = clNm + "SM_KEY_BOBJ";
   private static final String SM_KEY_REFRESH      = clNm + "SM_KEY_REFRESH";
   private static final String SM_KEY_TEMP_BOBJ    = clNm + "SM_KEY_TEMP_BOBJ";
   private static final String SM_KEY_PU_BOBJ      = clNm + "SM_KEY_PU_BOBJ";
   private static final String SM_KEY_PU_TEMP_BOBJ = clNm + "SM_KEY_PU_TEMP_BOBJ";
   private static final String SM_KEY_PU_REFRESH   = clNm + "SM_KEY_PU_REFRESH";


   /**
    * Both doUpdate outcomes redirect to this page, passing the current page's properties along.
    */
   private static final String SETUP_METALINK_CRED_PAGE   = "oam/setup/metalink/setupCred";
   private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
   private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
   private static final String VAL_ERR_COLLECTION    = "VAL_ERR_COLLECTION";

   /**
    * These request parameter names are read in maintainFormState, written as render keys in
    * getMetalinkCredData and used as field ids in validateData, so renaming one means changing all
    * three uses together.
    */
   private static final String KEY_METALINK_USER          = "mlink_user";
   private static final String KEY_METALINK_PW            = "mlink_pw";
   private static final String KEY_METALINK_EMAIL         = "mlink_email";
   private static final String KEY_WEB_PROXY_HOST         = "wproxy_host";
   private static final String KEY_WEB_PROXY_PORT         = "wproxy_port";
   private static final String KEY_WEB_PROXY_BYPASS_DOMAINS  = "wproxy_bypass_domains";
   private static final String KEY_WEB_PROXY_USERNAME  = "wproxy_username";
   private static final String KEY_WEB_PROXY_PASSWORD  = "wproxy_password";


   private static final String S_PROXYHOST = "s_proxyhost";
   private static final String S_PROXYPORT = "s_proxyport";
   private static final String S_PROXYBYPASSDOMAIN = "s_proxybypassdomain";
}
