/*
 * Builds the HTML for a notifications button in the page's global header and hands it to page
 * rendering. Both entry points read the branding size and header profiles, gather eight labels in
 * a fixed order, get an open-notification count and pass everything to loadWorklistStr. That
 * method picks one of three layouts by branding size. The page-context path stores the markup in
 * the session under "dhtmlWorkliststr" and keeps a session-cached count that is refreshed every 25
 * page views. The servlet-context path queries the count on every call and returns the markup to
 * its caller.
 */
package oracle.apps.fnd.wf.worklist.service.client.webui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.MobileUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.resources.MessageDictionary;
import oracle.apps.jtf.base.session.FWAppsContext;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.util.SecurityCrossScript;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.BaseLafUtils;

public class WorklistHeaderUtil {
  public static final String RCS_ID = "$Header: WorklistHeaderUtil.java 120.0.12020000.33 2021/02/08 09:25:56 devuser noship $";

  /**
   * Evaluated once, when the class is initialised, so the version string is registered as a side
   * effect of loading the class; the boolean only holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Session key for the cached open-notification count, read and written only by
     * getOpenNtfCount(OAPageContext).
     */
    private static final String WL_OPEN_NTF_COUNT = "WL_OPEN_NTF_COUNT";
    /**
     * Session key for the page-view counter that decides when the cached count is queried again.
     */
    private static final String PAGE_NAV_COUNTER = "PAGE_NAV_COUNTER";

    /*
       *@param context page context
    *@param progressText progress text
    */
    public static void renderWorklistHeader(OAPageContext context, String progressText) {
        
        String dhtmlStr = null;
        // Only used in the else branch, where the session entry is removed only under the skyros
        // look-and-feel family.
        boolean isSkyros =
          ("skyros".equalsIgnoreCase(context.getRenderingContext().getLookAndFeel().getFamily()));
        // Any value other than SML, MED or REG (case ignored), including null, becomes MED, so one
        // of loadWorklistStr's three branches always matches; for example "LRG" or an unset
        // profile gives MED.
        String brandingSize = context.getProfile("FND_BRANDING_SIZE");
        if (brandingSize == null || 
            (!(brandingSize.equalsIgnoreCase("SML") || brandingSize.equalsIgnoreCase("MED") ||
               brandingSize.equalsIgnoreCase("REG")))) {
          brandingSize = "MED";
        }
        // When the profile is not Y, no markup is built and no count is read.
        if ("Y".equalsIgnoreCase(context.getProfile("WF_ENABLE_WORKLIST_HEADER"))) {
            String globlHeader =
                context.getMessage("FND", "WF_SERVICE_GLOBAL_HEADER", null);
            String fullWorklist =
                context.getMessage("FND", "WF_SERVICE_FULL_WORKLIST", null);
            String zeroNtfs =
                context.getMessage("FND", "WF_SERVICE_ZERO_NOTIFICATIONS", null);
            String ntfCountLabel =
                context.getMessage("FND", "WF_NOTIFICATIONS", null);

            OAApplicationModule am = context.getApplicationModule(context.getRootWebBean());
            String wlistLabel =
                context.getMessage("FND", "FND_WORKLIST", null);
            OADBTransactionImpl txn =
                (OADBTransactionImpl)am.getOADBTransaction();
            NtfUtil ntfUtil = new NtfUtil(am, txn);
            String phyLink = "OA.jsp?OAFunc=WF_WORKLIST";
            OAUrl oaurl = new OAUrl(phyLink);
            // The target is rewritten through OAUrl before it is placed at index 4 of the label
            // list.
            String ntfWorklistUrl =
                oaurl.processOutgoingURL(context, phyLink);

            // May return the session-cached value instead of a fresh query; see
            // getOpenNtfCount(OAPageContext).
            long ntfCount = getOpenNtfCount(context);
            String quickActions =
                null;
            String enableQuickActions =
                context.getProfile("WF_ENABLE_WORKLIST_GLOBAL_HEADER_QUICK_ACTIONS");
            // quick actions are on unless the profile is set to something other than Y
            if ((enableQuickActions != null) &&
                !("Y".equalsIgnoreCase(enableQuickActions))) {
                quickActions = "N";
            } else {
                quickActions = "Y";
            }
            String closeMsg =
                context.getMessage("FND", "WF_CLOSE_BUTTON", null);

            // Each single quote becomes a backslash followed by a quote (the regex replacement
            // "\\\\'" emits a literal \'), so "Don't" becomes "Don\'t" and the label can sit
            // inside a single-quoted JavaScript argument. progressText is passed in unchanged.
            globlHeader = globlHeader.replaceAll("'", "\\\\'");
            fullWorklist = fullWorklist.replaceAll("'", "\\\\'");
            zeroNtfs = zeroNtfs.replaceAll("'", "\\\\'");
            ntfCountLabel = ntfCountLabel.replaceAll("'", "\\\\'");
            closeMsg = closeMsg.replaceAll("'", "\\\\'");
           // The index order is the contract with loadWorklistStr and with the page script. 0 is
           // the header title, 1 full worklist, 2 zero notifications, 3 progress text, 4 worklist
           // URL, 5 count label, 6 the quick-actions flag, 7 close button text.
           ArrayList arr=new ArrayList();
           arr.add(0,globlHeader);
           arr.add(1,fullWorklist);
           arr.add(2,zeroNtfs);
           arr.add(3,progressText);
           arr.add(4,ntfWorklistUrl);
           arr.add(5,ntfCountLabel);
           arr.add(6,quickActions);
           arr.add(7,closeMsg);
            // The three-argument-wider overload is used, so every label is encoded and themed icon
            // paths are used.
            dhtmlStr = loadWorklistStr(context.getRenderingContext(), dhtmlStr, arr, ntfCount,
                    brandingSize, wlistLabel);
            // Later page rendering reads the markup from this session entry; it is overwritten on
            // every call while the header is enabled.
            context.putSessionValueDirect("dhtmlWorkliststr",
                                        dhtmlStr.toString());
        }
        //remove the worklist header from the session when it is not needed
        else {
            // The stored markup is removed only when the look-and-feel is skyros, the rich menu is
            // disabled or the accessibility profile is S, the user is not a guest and the agent is
            // not a PDA. Otherwise any earlier value stays in the session.
            if (isSkyros &&
                (("TRUE".equalsIgnoreCase(context.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU"))) ||
                  ("S".equals(context.getProfile("ICX_ACCESSIBILITY_FEATURES"))))
                && context != null && !context.isGuestUser() &&
                !MobileUtils.getMobileUtils().isAgentPDA(context)) {
                context.removeSessionValueDirect("dhtmlWorkliststr");
            }
        }

    }
    /**
     *Loads the worklist string which contains the necessary dom elements to enable the global header.
     * @param rc,renderingContext object
     * @param dhtmlStr,dynamic header string which has objects to enable global header
     * @param msgs,complete set of labels for the header
     * @param ntfCount,number of open notifications for the logged In user
     * @param brndSize,thickness of theglobal header
     * @param wlistLabel,worklist label
     */
    public static String loadWorklistStr(RenderingContext rc,
                                          String dhtmlStr,
                                          java.util.ArrayList msgs,
                                          Long ntfCount, 
                                          String brndSize,
                                          String wlistLabel) {
      // Index 5 is read before the encoding loop below. Its \' escapes are turned back into plain
      // quotes so the title attribute shows the original text, and it gets SecurityCrossScript
      // processing only, not jsEncode.
      String notiTitle =    SecurityCrossScript.process(((String) msgs.get(5)).replaceAll("\\\\'", "'"));
        String notiHref =  
      SecurityCrossScript.process(
       BaseLafUtils.getThemedIconPath(rc,
                               "/OA_MEDIA/notification.png"));
                // The down-arrow icon is used as the button image for SML and as the trailing
                // arrow for REG; notiHref is used by REG and MED.
                String notiHref_Skyros = 
                  SecurityCrossScript.process(
                   BaseLafUtils.getThemedIconPath(rc,
                  "/OA_MEDIA/scroll_arrow_down_ena.png"));
                // The count is rendered as decimal text and encoded the same way as the labels
                // before it is placed in the onload call.
                String ntfCountStr =SecurityCrossScript.process(HTMLUtil.jsEncode(Long.toString(ntfCount.longValue())));
                //encode the labels against HTML injection and XSS
                for(int i=0;i<msgs.size();i++){
                    // The caller's list is changed in place, so after this call its entries hold
                    // the encoded labels instead of the ones the caller added.
                    msgs.set(i, SecurityCrossScript.process(HTMLUtil.jsEncode((String) msgs.get(i))));
                }
               
                // Each branch embeds msgs through ArrayList.toString, which yields text like "[a,
                // b, c]" in index order, inside a single-quoted script argument. The page script
                // therefore receives all eight labels as one string.
                if ("SML".equalsIgnoreCase(brndSize)) {
                    // SML puts the worklist label and an empty NtfCount span inside the link, and
                    // loads the count through SWFGetOpenWorklistCount without a size flag.
                    dhtmlStr =
                            "<div title=\"" + notiTitle + "\" id=\"img\" class=\"Menu_ItemLink\""+" role=\"dialog\"" +" aria-label=\"Notifications"+"\"" +" aria-haspopup=\"true\""+
                            ">" +
                            "<a class=\"universalGlobalButton\" href=\"javascript:WFGetOpenWorklist('" +
                            msgs + "')\"  name=\"Ntf\"  id=\"SNTF\">" + SecurityCrossScript.process(wlistLabel) +
                            "<span id=\"NtfCount\"></span>" +
                            "<img  class=\"drimage1\"  id =\"WfImg\" src=\"" +
                            notiHref_Skyros +
                            "\" alt=\"\"" +
                            " onload=\"javascript:SWFGetOpenWorklistCount('" +
                            ntfCountStr +
                            "','" + msgs + "')\"/>" +
                            "</a>" + "</div>" +
                            "<div id=\"WorklistTable\"  style=\"position:absolute;display:none;margin-right: 4px;visibility: visible; width: 278px;top:35px;\">" +
                            "</div>";
                } else if ("REG".equalsIgnoreCase(brndSize)) {
                    // REG shows the notification icon with a count bubble above a text label and
                    // arrow. It passes 'R' as the third onload argument, and its drop-down table
                    // sits at top 50px instead of 35px.
                    dhtmlStr =
                            "<div class=\"Menu_ItemLink\""+" role=\"dialog\"" +" aria-label=\"Notifications"+"\"" +" aria-haspopup=\"true\""+
                             
                            "><a class=\"universalGlobalButton\" title=\"" + notiTitle + "\" href=\"javascript:WFGetOpenWorklist('" +
                            msgs + "')\"  name=\"Ntf\"  id=\"SNTF\">" +
                            "<div id=\"img\" >" +
                            "<img id =\"WfImg\" class=\"drimage1\" src=\"" +
                            notiHref +
                            "\" title=\"Workflow Notifications\""+
                            " alt=\"\"" +
                            " onload=\"javascript:WFGetOpenWorklistCount('" +
                            ntfCountStr +
                            "','" + msgs + "','R')\" />" +
                            "<div id=\"NtfCount\" class=\"noti_bubble\"></div>" + "</div>" +
                            "<div id = \"worklisttext\">"+ SecurityCrossScript.process(wlistLabel)+
                            "<img  class=\"drimage1\"  id =\"WfImg1\" style=\"padding-left:3px;\" alt=\"\" " +
                            "src=\"" + notiHref_Skyros +"\" />"+
                            "</div>" +
                            "</a>" + "</div>" +
                            "<div id=\"WorklistTable\"  style=\"position:absolute;display:none;top:50px;margin-right: 4px;visibility: visible; width: 278px;\">" +
                            "</div>";
                } else if ("MED".equalsIgnoreCase(brndSize)) {
                    // MED shows only the icon with its count bubble and passes 'M' as the size
                    // flag.
                    dhtmlStr =
                            "<div class=\"Menu_ItemLink\""+" role=\"dialog\"" +" aria-label=\"Notifications"+"\"" +" aria-haspopup=\"true\""+
                            "><a class=\"universalGlobalButton\" title=\"" + notiTitle + "\" href=\"javascript:WFGetOpenWorklist('" +
                            msgs + "')\"   name=\"Ntf\"  id=\"SNTF\">" +
                            "<div id=\"img\">" +
                            "<img id =\"WfImg\" src=\"" +
                            notiHref +
                            "\" title=\"Workflow Notifications\""+
                            " alt=\"\"" +
                            " onload=\"javascript:WFGetOpenWorklistCount('" +
                            ntfCountStr + "','" + msgs + "','M')" +
                            "\" />" +
                            "<div id=\"NtfCount\" class=\"noti_bubble\"></div>" + "</div>" +
                            "</a>" + "</div>" +
                            "<div id=\"WorklistTable\"  style=\"position:absolute;display:none;margin-right: 4px;visibility: visible; width: 278px;top:35px;\">" +
                            "</div>";

                }

            
        // If brndSize matched none of the three values, the dhtmlStr passed in is returned
        // unchanged; both callers in this class pass null and a normalised size.
        return dhtmlStr;
    }

    /**
     * Same three layouts without a RenderingContext. Labels and the count are inserted as given,
     * with no encoding step, and image paths are fixed strings rather than themed lookups. The
     * title's \' escapes are still turned back into quotes.
     */
    public static String loadWorklistStr(
                                          String dhtmlStr,
                                          java.util.ArrayList msgs,
                                          Long ntfCount,
                                          String brndSize,
                                          String wlistLabel) {
                String notiTitle =   ((String) msgs.get(5)).replaceAll("\\\\'", "'");;
                String notiHref =  
"/OA_MEDIA/notification.png";
                String notiHref_Skyros = 
                "/OA_HTML/cabo/images/skyros/scroll_arrow_down_ena.png";
                if ("SML".equalsIgnoreCase(brndSize)) {
                    dhtmlStr =
                            "<div title=\"" + notiTitle + "\" id=\"img\" class=\"Menu_ItemLink\""+" role=\"dialog\"" +" aria-label=\"Notifications"+"\"" +" aria-haspopup=\"true\""+
                            ">" +
                            "<a class=\"universalGlobalButton\" href=\"javascript:WFGetOpenWorklist('" +
                            msgs + "')\"  name=\"Ntf\"  id=\"SNTF\">" + wlistLabel +
                            " <span id=\"NtfCount\"></span>        \n" +
                            "<img  class=\"drimage1\"  id =\"WfImg\" src=\"" +
                            notiHref_Skyros +
                            "\" alt=\"Workflow Notifications\"" +
                            " onload=\"javascript:SWFGetOpenWorklistCount('" + ntfCount +
                             "','" + msgs + "')\"/>" +
                            "</a></div>\n" +
                            "<div id=\"WorklistTable\"  style=\"position:absolute;display:none;margin-right: 4px;visibility: visible; width: 278px;top:35px;\"  >\n" +
                            "</div>";
                } else if ("REG".equalsIgnoreCase(brndSize)) {
                    dhtmlStr =
                            " <div class=\"Menu_ItemLink\""+" role=\"dialog\"" +" aria-label=\"Notifications"+"\"" +" aria-haspopup=\"true\""+
                            "><a class=\"universalGlobalButton\" title=\"" + notiTitle + "\" href=\"javascript:WFGetOpenWorklist('" +
                            msgs + "')\"  name=\"Ntf\"  id=\"SNTF\">" +
                            "<div id=\"img\" >" +
                            "<img id =\"WfImg\" class=\"drimage1\" src=\"" +
                            notiHref +
                            "\" alt=\"Workflow Notifications\"" +
                            " onload=\"javascript:WFGetOpenWorklistCount('" + ntfCount +
                             "','" + msgs + "','R')\" />\n" +
                            " <div id=\"NtfCount\" class=\"noti_bubble\"></div> </div>   \n"+
                            "<div id = \"worklisttext\">"+wlistLabel+
                            "<img  class=\"drimage1\"  id =\"WfImg1\" style=\"padding-left:3px;\" alt=\"\" src=\"/OA_HTML/cabo/images/skyros/scroll_arrow_down_ena.png\" ></img>\n"+
                            "</div></a></div>\n" +
                            "<div id=\"WorklistTable\"  style=\"position:absolute;display:none;top:50px;margin-right: 4px;visibility: visible; width: 278px;\"    >\n" +
                            "</div>";
                } else if ("MED".equalsIgnoreCase(brndSize)) {
                    dhtmlStr =
                            "<div class=\"Menu_ItemLink\""+" role=\"dialog\"" +" aria-label=\"Notifications"+"\"" +" aria-haspopup=\"true\""+
                            "><a class=\"universalGlobalButton\" title=\"" + notiTitle + "\" href=\"javascript:WFGetOpenWorklist('" +
                            msgs + "')\"   name=\"Ntf\"  id=\"SNTF\">" +
                            " <div id=\"img\">" +
                            "<img id =\"WfImg\" src=\"" +
                            notiHref +
                            "\" alt=\"Workflow Notifications\"" +
                            " onload=\"javascript:WFGetOpenWorklistCount('" + ntfCount +
                            "','" + msgs + "','M')" +
                            "\" />" +
                            " <div id=\"NtfCount\" class=\"noti_bubble\"></div>       \n" +
                            "</div></a></div> \n" +
                            "<div id=\"WorklistTable\"  style=\"position:absolute;display:none;margin-right: 4px;visibility: visible; width: 278px;top:35px;\"  >\n" +
                            "</div>";

                }
        // As in the other overload, an unmatched brndSize returns the incoming dhtmlStr.
        return dhtmlStr;
        
    }
    /**
     *Returns the calling user.
     *If running under a proxy session, returns the user self populated in the context, otherwise returns the user populated in cookie.
     * @param context
     * @return username
     */
    private static String getUserName(FWAppsContext context) {
        String userName = null;

        //use the proxy session's user id if there is one,
        //else the user id from the 'ju' cookie
        Integer proxySession =
            context.isProxySession();
        // When there is no proxy session, sn is parsed from the "ju" cookie, but it is only used
        // for the lookup inside the proxy branch. A non-numeric or missing cookie here throws
        // NumberFormatException before any fallback.
        int sn = (proxySession != null) ? proxySession.intValue() :
            Integer.parseInt(ServletSessionManager.getCookieValue("ju"));
        // A FrameworkException from the proxy lookup is not passed on; userName stays null and the
        // cookie fallback below supplies the name.
        try {
            if (proxySession != null) {
                userName =
                        ServletSessionManager.getUserName(sn);
            }
        } catch (FrameworkException e) {
            //fall back to the user name from the cookie below
        }

        //Get user name from cookie when running in normal mode or fallback mode in case of failure for proxy session
        if (userName == null || "".equals(userName)) {
            userName = ServletSessionManager.getCookieValue("jm");
        }
        return userName;
    }

    /**
     *Uses the prepared statement and returns the open notification count for the user
     * @param stmt,statement object
     * @param userName,calling user name
     * @return number of open notifications
     * @throws Exception
     */
    private static long getOpenNtfCount(CallableStatement stmt,
                                        String userName) throws Exception {
        long ntfCount = 0;
        stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
        stmt.setString(2, userName);
        stmt.execute();
        // The NUMERIC result is read as an int and widened to long; any exception from the driver
        // goes back to the caller.
        ntfCount =
                stmt.getInt(1);
        return ntfCount;
    }

    /**
     * The count is queried on the first call of a session and whenever the counter has reached 25.
     * Otherwise the cached value is returned and the counter goes up by one. Trace: call 1 finds
     * no counter, stores 1 and queries; calls 2 to 25 store 2 to 25; call 26 sees 25, stores 1 and
     * queries again. So a fresh count comes every 25 calls.
     */
    private static long getOpenNtfCount(OAPageContext context) {
        OAApplicationModule am = context.getApplicationModule(context.getRootWebBean());
        OADBTransactionImpl txn =
            (OADBTransactionImpl)am.getOADBTransaction();
        NtfUtil ntfUtil = new NtfUtil(am, txn);
        // The user comes from NtfUtil and is only used when a fresh query is made.
        String userName =
            ntfUtil.getWorklistUser(context);
        oracle.jbo.domain.Number pageNavCounter =
            (oracle.jbo.domain.Number)context.getSessionValue(PAGE_NAV_COUNTER);
        oracle.jbo.domain.Number openNtfCountGlobal =
            (oracle.jbo.domain.Number)context.getSessionValue(WL_OPEN_NTF_COUNT);
        long openNtfCount =
            0;
        // refresh the cached count every 25 page navigations
        if ((pageNavCounter == null) || (pageNavCounter.intValue() == 25) ||
            (openNtfCountGlobal == null)) {
            context.putSessionValue(PAGE_NAV_COUNTER,
                                    new oracle.jbo.domain.Number(1));
            openNtfCount =
                    ntfUtil.getOpenNtfCount(userName);
            // The fresh count is cached as a jbo Number so later calls can read it with longValue.
            context.putSessionValue(WL_OPEN_NTF_COUNT,
                                    new oracle.jbo.domain.Number(openNtfCount));
        } else {
            openNtfCount =
                    openNtfCountGlobal.longValue();
            int counter =
                pageNavCounter.intValue();
            counter++;
            context.putSessionValue(PAGE_NAV_COUNTER,
                                    new oracle.jbo.domain.Number(counter));

        }

        return openNtfCount;
    }
    /**
     *Returns the dhtml string for the worklist global header.
     * @param context
     * @param userName
     * @param renderingContext
     * @throws Exception
     */
    public static String JTTRenderWorklistHeader(FWAppsContext context,
                                                 String userName, RenderingContext renderingContext) throws Exception {
        
        String dhtmlStr = null;
        String brandingSize =  
      context.getProfileStore().getProfile("FND_BRANDING_SIZE");
      // Same normalisation as renderWorklistHeader: anything but SML, MED or REG becomes MED.
      if (brandingSize == null || 
          (!(brandingSize.equalsIgnoreCase("SML") || brandingSize.equalsIgnoreCase("MED") ||
             brandingSize.equalsIgnoreCase("REG")))) {
        brandingSize = "MED";
      }
      // This profile value is replaced by the FND_WORKLIST message below whenever the header is
      // enabled, so only the message text reaches the markup.
      String wlistLabel = 
                context.getProfileStore().getProfile("FND_WORKLIST");
                
        if ("Y".equalsIgnoreCase(context.getProfileStore().getProfile("WF_ENABLE_WORKLIST_HEADER"))) {
            Connection jdbccon = TransactionScope.getConnection();
            // The userName argument is replaced here, so the name used for the count always comes
            // from the proxy session or cookies.
            userName =
                    getUserName(context);
            String ntfWorklistUrl = ServletSessionManager.getURL("OA.jsp?OAFunc=WF_WORKLIST");
            long ntfCount = 0;
           
            CallableStatement getNtfCountStmt = null;
            // A PL/SQL block whose return value binds to :1 and whose argument binds to :2,
            // matching the positions set in getOpenNtfCount(CallableStatement, String).
            String query =
                "begin :1 := Wf_Notification.WorkCount(:2); end;";
            getNtfCountStmt =
                    jdbccon.prepareCall(query);
            try {
                ntfCount =
                        getOpenNtfCount(getNtfCountStmt, userName);
            } catch (Exception noRowsFound) {
                throw noRowsFound;
            } finally {
                // The statement is closed whether or not the query succeeded, and an error from
                // close is dropped so it cannot replace the original exception.
                try {
                    if (getNtfCountStmt != null) {
                        getNtfCountStmt.close();
                        getNtfCountStmt =  null;
                    }
                } catch (Exception ignoreexception) {
                }
            }

            String progressText =
                MessageDictionary.getMessage(context, "FND", "FND_LOV_DATA_PROGRESS");
            String globlHeader =
                MessageDictionary.getMessage(context, "FND", "WF_SERVICE_GLOBAL_HEADER");
            String fullWorklist =
                MessageDictionary.getMessage(context, "FND", "WF_SERVICE_FULL_WORKLIST");
            String zeroNtfs =
                MessageDictionary.getMessage(context, "FND", "WF_SERVICE_ZERO_NOTIFICATIONS");
            String ntfCountLabel =
                MessageDictionary.getMessage(context, "FND", "WF_NOTIFICATIONS");
           
            wlistLabel = 
                MessageDictionary.getMessage(context, "FND", "FND_WORKLIST");
            String quickActions =
                null;
            String enableQuickActions =
                context.getProfileStore().getProfile("WF_ENABLE_WORKLIST_GLOBAL_HEADER_QUICK_ACTIONS");
            // quick actions are on unless the profile is set to something other than Y
            if ((enableQuickActions != null) &&
                !("Y".equalsIgnoreCase(enableQuickActions))) {
                quickActions = "N";
            } else {
                quickActions = "Y";
            }
            String closeMsg =
                MessageDictionary.getMessage(context, "FND", "WF_CLOSE_BUTTON");
            // escape the single quotes
            progressText = progressText.replaceAll("'", "\\\\'");
            globlHeader = globlHeader.replaceAll("'", "\\\\'");
            fullWorklist = fullWorklist.replaceAll("'", "\\\\'");
            zeroNtfs = zeroNtfs.replaceAll("'", "\\\\'");
            ntfCountLabel = ntfCountLabel.replaceAll("'", "\\\\'");
            closeMsg = closeMsg.replaceAll("'", "\\\\'");
          // Same index order as in renderWorklistHeader. The list is encoded in place by
          // loadWorklistStr.
          ArrayList lst = new ArrayList();
           lst.add(0,globlHeader);
           lst.add(1,fullWorklist);
           lst.add(2,zeroNtfs);
           lst.add(3,progressText);
           lst.add(4,ntfWorklistUrl);
           lst.add(5,ntfCountLabel);
           lst.add(6,quickActions);
           lst.add(7,closeMsg);
           // ntfCount is autoboxed to the Long parameter, and the RenderingContext overload is
           // chosen, so labels are encoded and icons are themed.
           dhtmlStr = loadWorklistStr(renderingContext, dhtmlStr, lst, ntfCount,
                       brandingSize, wlistLabel);
           
        }
        
        return dhtmlStr;
    }
    
}
