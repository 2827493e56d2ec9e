package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class NtfMailerPGCO extends OAControllerImpl {
   public static final String RCS_ID =
      "$Header: NtfMailerPGCO.java 120.3.12020000.4 2017/01/04 05:48:53 nsanika ship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
         RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  //
  // Request Parameters
  //
  public static final String WF_REGION = "WFRegion";

  //
  // Request Parameter Values
  //
  public static final String NTF_DETAIL_REGION = "NtfDetail";
  public static final String NTF_SUMMARY_REGION = "NtfSummary";


   /**
    * Standard OA Framework hook for processing form requests.
    */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

       // Both parameters are read and applied before super.processRequest and before any region is
       // built, so everything rendered below uses the updated calendar and timezone profiles.
       String calendar = pageContext.getParameter("nlsCalendar");
       String timeZone = pageContext.getParameter("clientTimezone");
       // If both parameters are given.
       if ((calendar != null) && (timeZone != null)) {
           setNLSCalendarClientTimezone(pageContext, webBean, calendar, timeZone);
       }

       // If nlsCalendar is given.
       else if (calendar != null) {
           setNLSCalendar(pageContext, webBean, calendar);
       }

        // If clientTimezone is given.
       else if (timeZone != null) {
           setClientTimezone(pageContext, webBean, timeZone);
       }
       
       // Runs after the NLS profile changes, whichever branch above was taken.
       super.processRequest(pageContext, webBean);

       // Flag the request as Workflow mailer content.
       pageContext.putParameter("WFMLRContent", "Y");


       // Any value other than NtfDetail or NtfSummary, including none, renders only what the page
       // itself defines.
       String pWFRegion = pageContext.getParameter(WF_REGION);

       if (NTF_DETAIL_REGION.equals(pWFRegion)) {
         renderDetails(pageContext, webBean); 
       }
       else if (NTF_SUMMARY_REGION.equals(pWFRegion)) {
         renderSummary(pageContext, webBean); 
       }

    } // processRequest()

   /**
    * Sets the FND_FORMS_USER_CALENDAR profile value
    * @param pageContext The Oracle OA Page Context
    * @param webBean The web bean
    * @param calendar The given nlsCalendar
   */
   private void setNLSCalendar(OAPageContext pageContext,
                                  OAWebBean webBean, String calendar)
   {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);

       OADBTransactionImpl tnx = (OADBTransactionImpl)am.getOADBTransaction();

       // If the profile is unset, oldCal is null and equalsIgnoreCase returns false, so the
       // calendar is always applied.
       String oldCal =
           tnx.getAppsContext().getProfileStore().
               getProfile("FND_FORMS_USER_CALENDAR");

       // Try not to do unnecessary work.
       if (!calendar.equalsIgnoreCase(oldCal)) {

           // For detail notif set the correct nlsCalendar
           if (NTF_DETAIL_REGION.equals(pageContext.getParameter(WF_REGION)))
               setNLSContext(tnx, pageContext.getParameter("NtfId"), calendar);
           
           // The cached user calendar is cleared before the profile changes.
           pageContext.getOANLSServices().clearUserCalendar();
           
           tnx.getAppsContext().getProfileStore().
                               setProfile("FND_FORMS_USER_CALENDAR", calendar);

           // Instantiate new OANLSServices after the profile change
            new OANLSServices(tnx);
       }

   } // setNLSCalendar()


   /**
    * Manage CLIENT_TIMEZONE_ID context attribute
    * @param pageContext The Oracle OA Page Context
    * @param webBean The web bean
    * @param timezone The given clientTimezone
   */
   private void setClientTimezone(OAPageContext pageContext,
                                  OAWebBean webBean, String timezone)
   {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);

       OADBTransactionImpl tnx = (OADBTransactionImpl)am.getOADBTransaction();

       // If the profile is unset, the new timezone is always applied.
       String oldTimezone =
           tnx.getAppsContext().getProfileStore().
               getProfile("CLIENT_TIMEZONE_ID");

       // Try not to do unnecessary work.
       if (!timezone.equalsIgnoreCase(oldTimezone)) {

           // For detail notif set the correct clientTimezone
           if (NTF_DETAIL_REGION.equals(pageContext.getParameter(WF_REGION)))
                setNLSContext(tnx,pageContext.getParameter("NtfId"),Integer.parseInt(timezone));

           tnx.getAppsContext().getProfileStore().
                               setProfile("CLIENT_TIMEZONE_ID", timezone);

           // Instantiate new OANLSServices after the profile change
           new OANLSServices(tnx);
        }
    } // setClientTimezone()


   /**
    * Sets the FND_FORMS_USER_CALENDAR and CLIENT_TIMEZONE_ID profile values
    * @param pageContext The Oracle OA Page Context
    * @param webBean The web bean
    * @param calendar The given nlsCalendar
    * @param timezone The given clientTimezone
   */
   private void setNLSCalendarClientTimezone(OAPageContext pageContext,
                                          OAWebBean webBean,
                                          String calendar,
                                          String timezone)
   {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);

       OADBTransactionImpl tnx = (OADBTransactionImpl)am.getOADBTransaction();

       String oldCal = tnx.getAppsContext().getProfileStore().
                                   getProfile("FND_FORMS_USER_CALENDAR");

       String oldTimeZone = tnx.getAppsContext().getProfileStore().
                                   getProfile("CLIENT_TIMEZONE_ID");
 
       // Try not to do unnecessary work.
       if ((!calendar.equalsIgnoreCase(oldCal)) || (!timezone.equalsIgnoreCase(oldTimeZone))) {

           // For detail notif set the correct nlsCalendar and clientTimezone

           if (NTF_DETAIL_REGION.equals(pageContext.getParameter(WF_REGION)))
               setNLSContext(tnx, pageContext.getParameter("NtfId"), calendar, Integer.parseInt(timezone));

           pageContext.getOANLSServices().clearUserCalendar();
           
           tnx.getAppsContext().getProfileStore().
                               setProfile("FND_FORMS_USER_CALENDAR", calendar);

           tnx.getAppsContext().getProfileStore().
                               setProfile("CLIENT_TIMEZONE_ID", timezone);

           // Instantiate new OANLSServices after the profile changes
           new OANLSServices(tnx);

       }
   } // setNLSCalendarClientTimezone()


   /**
    * Set nlsCalendar in the context of the notification.
    * Simply sync the db session with the context
    * @param tnx - The OADB Transaction
    * @param nid - The notification ID to use as the context primary key
    * @param nlsCalendar - The client NLS_CALENDAR
   */
   void setNLSContext(OADBTransaction tnx, String nid, String nlsCalendar) {

       // Only p_nid and p_nlsCalendar are bound, so the procedure's other parameters keep their
       // PL/SQL defaults.
       CallableStatement stmt = tnx.createCallableStatement("begin WF_NOTIFICATION_UTIL.SetNLSContext(p_nid=>:1, p_nlsCalendar=>:2); end;",OADBTransaction.DEFAULT);
      
       try {
           // A null or non-numeric nid throws NumberFormatException. That is not caught below, but
           // the finally block still closes the statement.
           stmt.setInt(1, Integer.parseInt(nid));
           stmt.setString(2, nlsCalendar);
           stmt.execute();
       }
       catch (SQLException e) {
           throw OAException.wrapperException(e);
       }
       finally {
           try {
               stmt.close();
           }
           catch (Exception e) {
               throw OAException.wrapperException(e);

           }
       }

       // The commit covers all pending work on tnx, not just this call, and happens only if
       // execute and close both succeed.
       tnx.commit();

   } //setNLSContext()

   /**
    * Set clientTimezone in the context of the notification.
    * Simply sync the db session with the context
    * @param tnx - The OADB Transaction
    * @param nid - The notification ID to use as the context primary key
    * @param clientTimezone - The client CLIENT_TIMEZONE_ID
   */
   void setNLSContext(OADBTransaction tnx, String nid, int clientTimezone) {

       // Binds only the timezone, passed to PL/SQL as text.
       CallableStatement stmt = tnx.createCallableStatement("begin WF_NOTIFICATION_UTIL.SetNLSContext(p_nid=>:1, p_clientTimezone=>:2); end;",OADBTransaction.DEFAULT);

       try {
           stmt.setInt(1, Integer.parseInt(nid));
           stmt.setString(2, String.valueOf(clientTimezone));
           stmt.execute();
       }
       catch (SQLException e) {
           throw OAException.wrapperException(e);
       }
       finally {

           try {
               stmt.close();
           }
           catch (Exception e) {
               throw OAException.wrapperException(e);
           }
       }

       // Commits everything pending on tnx.
       tnx.commit();

  } //setNLSContext()


  /**
   * Set nlsCalendar and clientTimezone in the context of the notification.
   * Simply sync the db session with the context
   * @param tnx - The OADB Transaction
   * @param nid - The notification ID to use as the context primary key
   * @param nlsCalendar - The client NLS_CALENDAR
   * @param clientTimezone - The client CLIENT_TIMEZONE_ID
  */
   void setNLSContext(OADBTransaction tnx, String nid, String nlsCalendar, int clientTimezone) {
       // Binds calendar and timezone in one call, so one commit covers both.
       CallableStatement stmt = tnx.createCallableStatement("begin WF_NOTIFICATION_UTIL.SetNLSContext(p_nid=>:1, p_nlsCalendar=>:2, p_clientTimezone=>:3); end;",OADBTransaction.DEFAULT);

       try {
           stmt.setInt(1, Integer.parseInt(nid));
           stmt.setString(2, nlsCalendar);
           stmt.setString(3, String.valueOf(clientTimezone));
           stmt.execute();
       }

       catch (SQLException e) {
           throw OAException.wrapperException(e);
       }

       finally {
           try {
               stmt.close();
           }

           catch (Exception e) {
               throw OAException.wrapperException(e);

           }
       }

       // Commits everything pending on tnx.
       tnx.commit();

   } //setNLSContext()

   // RenderDetails
   // Render the html for the notification DETAILS page
   // Throw an error if the given user is not a recipient
   public void renderDetails(OAPageContext pageContext, OAWebBean webBean){

       // Never used as a real id, because a failed parse throws below.
       final int invalidId = -1;

       int nId = invalidId;

       String pId = pageContext.getParameter("NtfId");

       try {
         // A null or non-numeric NtfId ends with WF_INVALID_NID, before any database work.
         nId = Integer.parseInt(pId);
       }
       catch (NumberFormatException e){
         throw new OAException("FND", "WF_INVALID_NID");
       }

       // Get the application module and DBTransaction
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       OADBTransaction tnx = am.getOADBTransaction();

       NtfUtil ntfUtil = new NtfUtil(am, tnx);

       String proxiedVia = null;

       try {
         // If the lookup fails, proxiedVia stays null and authentication runs without a proxy.
         proxiedVia = ntfUtil.getAttrText(nId, "#WF_PROXIED_VIA");
       }
       catch (Exception e) {
         ; // The attribute is optional
       }

       if (ntfUtil.authenticate(nId, proxiedVia, pageContext)) {
         
         // Sync up context
         OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).
                                                   findViewObject("MsgAttrVO");
         // The query is keyed by the raw NtfId string, not the parsed int.
         vo.invokeMethod("initQuery", new Serializable[] {pId} );

         OAWebBeanFactory factory = pageContext.getWebBeanFactory();

         webBean.addIndexedChild(
                         factory.createWebBean(pageContext,
                                "/oracle/apps/fnd/wf/worklist/webui"
                                  + "/NtfDetailsAttr", null, true));

         webBean.addIndexedChild(
                         factory.createWebBean(pageContext,
                                "/oracle/apps/fnd/wf/worklist/webui"
                                  + "/NtfDetailsBody", null, true));

         // A notification-specific framework region is used when #RELATED_APPL gives one, and it
         // is added after the attribute and body regions.
         OAWebBean region = ntfUtil.getFwkRegion(pageContext, webBean, "#RELATED_APPL");

         // If this is a standard notification use the generic framework
         // region
         if (region == null) {

             region = factory.createWebBean(pageContext, "/oracle/apps/fnd/wf/worklist/webui/NotifDetailsRG.NtfDetailsRef", null, true);
         }
         
         webBean.addIndexedChild(region);

       }
       else {
         // The message names the transaction user and the requested NtfId.
         String errorString =
            pageContext.getMessage("FND", "WF_USER_NOT_RECIPIENT",
              new MessageToken[] {new MessageToken("USER",
                                     tnx.getUserName()),
                                new MessageToken("NID", pId)});

       // Raise an exception to disrupt further processing
       if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT)) {
         pageContext.writeDiagnostics(this,
                      errorString,
                      OAFwkConstants.EVENT);
       }
       // Thrown after the optional level 3 diagnostic, so nothing more of the details page is
       // rendered.
       throw new OAException(errorString);
     }
  }

   public void renderSummary(OAPageContext pageContext, OAWebBean webBean) {
       
       OAWebBeanFactory factory = pageContext.getWebBeanFactory();

       // Add link to MultiWorklist Page
       // Creating link bean
       OALinkBean link = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
       // The same link bean is added above and below the worklist.
       link.setText(pageContext.getMessage("FND",
                                           "WF_ADV_WORKLIST_URL_PROMPT",
                                null));

       // A relative destination, resolved against the current page URL.
       link.setDestination("OA.jsp?OAFunc=WF_WORKLIST");
       webBean.addIndexedChild((link));

       // Add some spacing between the link and the first group title.
       OARowLayoutBean rowChild = (OARowLayoutBean)createWebBean( pageContext, "ROW_LAYOUT");
       OACellFormatBean cellc = (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT");
       OASpacerBean spacer = (OASpacerBean)createWebBean( pageContext, "SPACER");
       // Vertical gap between the top link and the worklist region.
       spacer.setHeight(12);
       rowChild.addIndexedChild(cellc);
       cellc.addIndexedChild(spacer);
       webBean.addIndexedChild(rowChild);

       webBean.addIndexedChild(
                         factory.createWebBean(pageContext,
                                "/oracle/apps/fnd/wf/worklist/webui"
                                  + "/AdvancWorklistRG.NtfWorklist", null, true));
       webBean.addIndexedChild(rowChild);
       
       // Add the link to the MultiWorklist Page again
       webBean.addIndexedChild((link));

  } // renderSummary
 }
