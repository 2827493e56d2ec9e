/*
 * Builds the runtime log details page from four request parameters and adds a popup that shows one
 * log entry's details. processRequest first runs initRestRunTimeLogDetails for REST services. It
 * then converts sentDate from the user's date format to dd/MM/yyyy and passes irepid, instanceId,
 * that date and serviceType to getLogRuntimeDetails on the root application module. addPopup then
 * builds an embedded popup over LogRuntimeDetailsVO, sizes it from the WF_NTF_POPUP_WINDOW_SIZE
 * profile and opens it on clicks of the YESIMG image.
 */
package oracle.apps.fnd.soa.log.webui;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

public class WsLogRuntimeDetailsPGCO extends OAControllerImpl {

   public static final String RCS_ID = "$Header: WsLogRuntimeDetailsPGCO.java 120.2.12020000.2 2020/03/20 06:42:42 devuser3 ship $";
   public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID,
                                      "%packagename%");

   static final String DEFAULT_POPUP_WINDOW_WIDTH = "700";
   static final String DEFAULT_POPUP_WINDOW_HEIGHT = "400";
   /**
    * Accepts width*height, with each part a positive integer without a leading zero. "800*600"
    * gives width 800 and height 600, while "800x600", "0*600" or a value with spaces matches
    * nothing and keeps the defaults.
    */
   static final String POPUP_WINDOW_SIZE_PATTERN =
       "^([1-9][0-9]*)\\*([1-9][0-9]*)$";

   public WsLogRuntimeDetailsPGCO() {
   }

   /**
    * 
    * Procedure to handle form submissions for form elements in the page.
    * 
    * @param pageContext
    *            the current OA page request's page context
    * @param webBean
    *            the web bean corresponding to the region
    */
   public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
       super.processFormRequest(pageContext, webBean);
      
   }

   /**
    * 
    * Layout and page setup logic for the runtime log details page.
    * 
    * @param pageContext
    *            the current OA page request's page context
    * @param webBean
    *            the web bean corresponding to the region
    */
   public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
       super.processRequest(pageContext, webBean);

       try {          
           String irepId =           
               pageContext.getParameter("irepid");
           String instanceId =
               pageContext.getParameter("instanceId");
           String sentDate =
               pageContext.getParameter("sentDate");
           String serviceType =
               pageContext.getParameter("serviceType");

           // The comparison is case-insensitive through toLowerCase, so REST and Rest also
           // qualify; this call comes before getLogRuntimeDetails.
           if(serviceType.toLowerCase().equals("rest")){
               Serializable[] params = { instanceId };
               OAApplicationModule oaam =
                       pageContext.getRootApplicationModule();
               oaam.invokeMethod("initRestRunTimeLogDetails",
                                 params);   
           }

               
           // The formatter is built from the transaction's apps context, so sentDate is parsed in
           // the format that context sets.
           AppsDateFormatter formatter =
               new AppsDateFormatter(((OADBTransactionImpl)pageContext.getRootApplicationModule().getTransaction()).getAppsContext());
           Date searchDate = formatter.parse(sentDate);

           // Reformats the parsed date as a two-digit day, a two-digit month and a four-digit year
           // separated by slashes, which is the form passed to getLogRuntimeDetails.
           SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
           String searchDateStr = sdf.format(searchDate);
           if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
               // The log line shows sentDate as received, not the reformatted value.
               pageContext.writeDiagnostics(this,
                                            "Search Criterias: " +
                                            " Irep Id: " + irepId +
                                            " Composite Instance Id: " +
                                            instanceId + " Search Date: " +
                                            sentDate,
                                            OAFwkConstants.STATEMENT);
           }

           // The application module method receives these values by position: irep id, instance
           // id, date string, then service type.
           Serializable[] params =
               { irepId, instanceId, searchDateStr, serviceType };
          pageContext.getRootApplicationModule().invokeMethod("getLogRuntimeDetails",
                                                   params);

           // Add the popup
           addPopup(pageContext,
                    webBean);
       } catch (Exception e) {
           // Any failure, including a date that does not parse, is logged at exception level and
           // rethrown as a new OAException carrying only the message text, so the original
           // exception type and stack are not passed on.
           if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION)) {
               pageContext.writeDiagnostics(this,
                                            e.getMessage(),
                                            OAFwkConstants.EXCEPTION);
           }
           throw new OAException(e.getMessage());         
       }
   }

   /**
    * Add a popup to the page
    */

   private void addPopup(OAPageContext pageContext,
                         OAWebBean webBean) {

       OATableBean table =
           (OATableBean)webBean.findIndexedChildRecursive("LogRuntimeDetails");
       OAImageBean yesImage =
           (OAImageBean)webBean.findIndexedChildRecursive("YESIMG");

       OAPopupBean popup = null;
       String popupId = "logPopId";
       OAWebBeanFactory factory = pageContext.getWebBeanFactory();

       popupId = "logPopId";
       // The id passed to the factory, the id set on the bean and the popup id set on the image
       // below are all logPopId; the image finds the popup by that id.
       popup =
               (OAPopupBean)factory.createWebBean(pageContext, "POPUP", null , popupId);
       popup.setID(popupId);
       popup.setUINodeName(popupId);

       popup.setRegion("/oracle/apps/fnd/soa/log/webui/WsLogRuntimeDetailsPopupRN");
       popup.setType("EmbeddedPopup");
       popup.setViewUsageName("LogRuntimeDetailsVO");
       popup.setTitle(pageContext.getMessage("FND",
                                             "FND_SOA_LOG_POPUP_DETAILS",
                                             null));

       String popSize =
           pageContext.getProfile("WF_NTF_POPUP_WINDOW_SIZE");
       String width = DEFAULT_POPUP_WINDOW_WIDTH;
       String height = DEFAULT_POPUP_WINDOW_HEIGHT;

       // Unset profile falls back to the default size
       Pattern p = Pattern.compile(POPUP_WINDOW_SIZE_PATTERN);
       Matcher m = p.matcher(popSize == null ? "" : popSize);
       // Only a full match replaces the sizes, and then it replaces both: group 1 is the width,
       // group 2 the height.
       if (m.matches()) {
           width = m.group(1);
           height = m.group(2);
       }
       popup.setWidth(width);
       popup.setHeight(height);

       if (popup != null) {
           // Clicking YESIMG opens the popup whose id matches popupId.
           yesImage.setPopupEnabled(true);
           yesImage.setPopupRenderEvent("onClick");
           yesImage.setPopupID(popupId);
           // The popup is attached under the msgTextColPopupHolder form value, so that child must
           // exist in the LogRuntimeDetails table.
           OAFormValueBean msgHolder =
               (OAFormValueBean)table.findIndexedChild("msgTextColPopupHolder");
           msgHolder.addIndexedChild(popup);
           table.addIndexedChild(msgHolder);
       }
   }
}
