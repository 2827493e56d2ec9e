/*
 * Handles REST requests that manage browser tabs sharing one session. parseBody buffers the XML
 * body, checks it with a DOM parse that has entity resolution and expansion turned off, then
 * unmarshals it with JAXB into an Items object stored as the "MultiTabItems" parameter, which
 * processRequest and every action handler read, so parseBody must run first. getTabUrl, under the
 * session lock, enforces the per-session tab limit and the URL's MAC check, then returns an
 * encoded URL carrying a new transaction id and a new UUID tab id, which is recorded as active.
 * closeTab marks a tab for removal and schedules a TabCleanupTask, loadTab calls
 * OAMultiTabHelper.cancelTabRemove for the tab, and cleanupTab runs the task at once. The task
 * frees the tab's application modules, application cache and page state manager only if the tab is
 * still ready for removal, and otherwise marks it active again.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OASessionCookieHelper;
import oracle.apps.fnd.framework.webui.OAMultiTabHelper;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.framework.webui.URLMgr;
import oracle.apps.fnd.framework.webui.rest.jaxb.Item;
import oracle.apps.fnd.framework.webui.rest.jaxb.Items;
import oracle.apps.fnd.framework.webui.rest.jaxb.ObjectFactory;
import oracle.apps.fnd.security.HMAC;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.http.HttpContainer;
import oracle.xml.parser.v2.DOMParser;

public class OAMultiTabRESTHandler extends OABaseRESTHandler implements OARESTHandler, XhtmlLafConstants, UIConstants {
    public static final String RCS_ID = "$Header: OAMultiTabRESTHandler.java 120.0.12020000.6.1221000.2 2022/08/24 09:24:34 devel noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    protected OAApplicationModule _rootAM = null;

    /**
     * The JAXB context, marshaller and unmarshaller are instance state, rebuilt on every
     * parseBodyAsXML call before the body is read.
     */
    private JAXBContext mContext;
    private Marshaller mMarshaller;
    private Unmarshaller mUnmarshaller;
    private ObjectFactory mObjectFactory;

    private static final String GET_TAB_URL_ACTION = "getTabUrl";

    private static final String CLOSE_TAB ="closeTab";
    private static final String LOAD_TAB ="loadTab";
    private static final String CLEANUP_TAB ="cleanupTab";

    /**
     * Seconds that closeTab waits before its cleanup task runs; it is multiplied by 1000 when
     * scheduling, so the default 60 gives 60000 ms, and a property value that is not an integer
     * falls back to 60.
     */
    private static final int TASK_WAIT_DURATION =
    System.getProperty("FWK_MULTITAB_TASK_WAIT_DURATION") == null? 60 : Integer.getInteger("FWK_MULTITAB_TASK_WAIT_DURATION", 60).intValue();

    /**
     * Highest number of tabs counted against one session before getTabUrl refuses a new one;
     * default 3, and a non-integer property value also gives 3.
     */
    private static final int MAX_NEW_TAB_COUNT =
    System.getProperty("FWK_MAX_NEW_TAB_COUNT") == null? 3 : Integer.getInteger("FWK_MAX_NEW_TAB_COUNT", 3).intValue();

    /**
     * Only a content type equal to "application/json", ignoring case, takes the JSON path, so
     * "application/json; charset=UTF-8" or a missing header goes to the XML parser.
     */
    public void parseBody(OARESTContext context) {
        String contentType = context.getRequest().getContentType();

        //If the content-type header exists and is application/json, then parse the body as JSON.
        if(contentType != null && "application/json".equalsIgnoreCase(contentType)) {
            parseBodyAsJSON(context);
        } else {
            parseBodyAsXML(context);
        }
    }

    protected void parseBodyAsJSON(OARESTContext context) {

    }

    @Override
    protected void parseBodyAsXML(OARESTContext context) {

        try{
        mObjectFactory = new ObjectFactory();
            // The context is built from the package name of the generated ObjectFactory, so it
            // covers the Items and Item classes in that package.
            mContext = JAXBContext.newInstance(mObjectFactory.getClass().getPackage().getName());
        mMarshaller = mContext.createMarshaller();
        mMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        mUnmarshaller = mContext.createUnmarshaller();
        } catch(JAXBException ex) {
            throw new OARESTException(ex.getMessage());
        } catch(Exception ex) {
            throw new OARESTException(ex.getMessage());
        }

        InputStream xmlStream = context.getBodyAsStream();
        InputStream domXmlStream = null;
        InputStream unmarshelXmlStream = null;
       //read the input stream into a buffer so it can be parsed twice

            int bytesIn = 0;
            byte[] readBuffer = new byte[1024];
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            try {
              // read returns -1 only at end of stream, so the loop copies every chunk of up to
              // 1024 bytes until the body is exhausted.
              while ((bytesIn = xmlStream.read(readBuffer)) > -1)
              {
                  bout.write(readBuffer,0,bytesIn);
              }
              bout.flush();
              // Two separate array streams are made from the same bytes, each with its own read
              // position, so the validation parse does not consume the input the unmarshaller
              // needs.
              domXmlStream = new ByteArrayInputStream(bout.toByteArray());
              unmarshelXmlStream = new ByteArrayInputStream(bout.toByteArray());
              bout.close();
            } catch(IOException ex) {
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAMultiTabRESTHandler.parseBodyAsXML: " +
                    "Unexpected exception while parsing the request body:" +
                      ex.getMessage());
              }
              throw new OARESTException("OAMultiTabRESTHandler.parseBodyAsXML: " +
                    "Unexpected exception while parsing the request body:" +
                                        ex.getMessage());
            }
            // Validation runs before unmarshalling; if it throws, the JAXB step is never reached
            // and no "MultiTabItems" parameter is set.
            validatePayloadForXXE(domXmlStream);

        //Unmarshelling only required for XML
            try{
                // Every action handler reads this parameter back, so its name must match theirs.
                context.setParameter("MultiTabItems", (Items)mUnmarshaller.unmarshal(unmarshelXmlStream));
            } catch (JAXBException ex) {
                if (Diagnostic.isOn())
          {
            Diagnostic.println("OAMultiTabRESTHandler.parseBodyAsXML: " +
                "Unexpected JaxbException while parsing the requestbody:" + ex.getMessage());
          }
          throw new OARESTException("OAMultiTabRESTHandler.parseBodyAsXML: " +
                "Unexpected JaxbException while parsing the requestbody:" + ex.getMessage());
            }

        }

	  /**
	   * Parses the payload only to reject it; the resulting document is discarded. Any parse
	   * failure, including one caused by the entity settings below, is logged when diagnostics are
	   * on and rethrown as the FND_REST_PARSE_EXCEPTION message with the original cause.
	   */
	  protected void validatePayloadForXXE(InputStream payload) {
	       DOMParser domParser = new DOMParser();
           domParser.setAttribute("oracle.xdkjava.security.resolveEntityDefault",false);
           domParser.setAttribute("oracle.xml.parser.XMLParser.Standalone",Boolean.TRUE);
           domParser.setAttribute("oracle.xml.parser.XMLParser.ExpandEntityRef",Boolean.FALSE);
	       try {
               domParser.parse(payload);
	       } catch(Exception ex) {
         		  if (Diagnostic.isOn())
         		  {
         		     Diagnostic.println("XML Payload failed security validation:"+ex.getMessage());
         		  }
         		  throw new OARESTException("FND", "FND_REST_PARSE_EXCEPTION", null, ex);
	       }
	   }

    /** This method dispatches the parsed request to the handler for its action.
     */
    public void processRequest(OARESTContext context)
    {

        // A request without parsed items, or with an action that matches none of the four names,
        // does nothing and sets no REST output.
        Items requestItems = (Items) context.getParameter("MultiTabItems");
            String action = null;
            if(requestItems != null) {
                action = requestItems.getAction();
                if(GET_TAB_URL_ACTION.equals(action)) {
                    handleMultiTabUrlRequest(context);
                }else if(CLOSE_TAB.equals(action)){
                    handleTabClosingRequest(context);
                }else if(LOAD_TAB.equals(action)){
                    handleTabLoadRequest(context);
                }
                else if(CLEANUP_TAB.equals(action)){
                    handleTabCleanupRequest(context);
                }

        }

    }

    private void handleTabLoadRequest(OARESTContext context) {
        // When several items are sent, only the last item's ref id is used, because each loop pass
        // overwrites requestUrl.
        List<Item> itemList = ((Items) context.getParameter("MultiTabItems")).getItem();
        String requestUrl = null;
        for(Item item : itemList) {
            requestUrl = item.getItemRefId();
        }
        String tabId = null;
       if (requestUrl != null && !"".equals(requestUrl)) {
            requestUrl = URLDecoder.decode(requestUrl);
            int tabIdIndex = requestUrl.indexOf("&tabId=");
            if (tabIdIndex < 0) {
                return;
            } else {
                // The tab id is taken as the 36 characters after "&tabId=" (7 characters), the
                // length of a UUID string as made in handleMultiTabUrlRequest; fewer than 36
                // remaining characters make substring throw.
                tabId = requestUrl.substring(tabIdIndex + 7, tabIdIndex + 7 + 36);
                if (tabId != null) {
                    // The pending TabCleanupTask rechecks isTabIdReadyForRemove when it runs, so
                    // this call, made before the wait expires, decides whether that task cleans up
                    // or marks the tab active again.
                    OAMultiTabHelper.cancelTabRemove(tabId);
                }
            }
        }
        // A null or empty ref id also yields "success", while a URL without "&tabId=" returns
        // earlier with no output.
        context.setRestOutput("success");
    }

    private void handleTabClosingRequest(OARESTContext context) {
        List<Item> itemList = ((Items) context.getParameter("MultiTabItems")).getItem();
        String requestUrl = null;
        for(Item item : itemList) {
            requestUrl = item.getItemRefId();
        }
       String tabId = null;
       if (requestUrl != null && !"".equals(requestUrl)) {
            requestUrl = URLDecoder.decode(requestUrl);
            int tabIdIndex = requestUrl.indexOf("&tabId=");
            if(tabIdIndex < 0) {
                return;
            }
            tabId = requestUrl.substring(tabIdIndex + 7, tabIdIndex + 7 + 36);
            HttpSession session = context.getRequest().getSession(false);
            if (session != null) {

            // This locks the HttpSession object itself, whereas handleMultiTabUrlRequest locks the
            // "_oaSessLock" attribute, so these blocks do not exclude each other.
            synchronized (session) {
                    if(OAMultiTabHelper.isTabIdActive(tabId)) {
                        // The task is scheduled only for a tab currently active, but the tab is
                        // marked for removal either way; with the default duration the task runs
                        // 60000 ms later on this new Timer's thread.
                        Timer timer = new Timer();
                        timer.schedule(new TabCleanupTask(context.getRequest().getSession(false),context.getRequest(),tabId), TASK_WAIT_DURATION * 1000);
                    }
                    OAMultiTabHelper.markTabIdForRemove(tabId);
                }
            }
        }
        context.setRestOutput("success");
    }

  /**
   * This method will return URL for a multi-tab request with a new generated
   * transaction id and a new tab id while reusing the existing session.
   * This method is also responsible for the preventing the application
   * from opening more than the allowed max number of tabs in one existing
   * user session.
   * @param context the OARestContext
   * @throws OARESTException for any exception
   */
  private void handleMultiTabUrlRequest(OARESTContext context) throws OARESTException
  {
    try{
          //obtain the session object
          Items requestItems = (Items) context.getParameter("MultiTabItems");
          // getSession(false) never creates a session, so a request without one fails with
          // FWK_MULTITAB_UNEXPECTED_ERROR.
          HttpSession session = context.getRequest().getSession(false);

          if (session == null)
          {
            if (Diagnostic.isOn())
            {
              Diagnostic.println("OAMultiTabRESTHandler.handleMultiTabUrlRequest: session is null");
            }
            throw new OARESTException("FND", "FWK_MULTITAB_UNEXPECTED_ERROR");
          }

          // obtain the session lock
          Object sessionLock = getSessionLock(session);

          if (sessionLock == null)
          {
            if (Diagnostic.isOn())
            {
              Diagnostic.println("OAMultiTabRESTHandler.handleMultiTabUrlRequest: failed to obtain sessionLock object");
            }
            throw new OARESTException("FND", "FWK_MULTITAB_UNEXPECTED_ERROR");
          }

          // Holding the session lock from the limit check through putActiveTabId keeps two
          // concurrent requests in one session from both passing the check before either records
          // its tab.
          synchronized (sessionLock)
          {
            //check if any more new tab is allowed
            if (!isNewTabAllowed(context))
            {
              throw new OARESTException("FND", "FWK_MULTITAB_EXCEED_TAB_LIMIT");
            }

            List<Item> itemList = requestItems.getItem();
            String requestUrl = null;
            for(Item item : itemList) {
              requestUrl = item.getItemRefId();
            }

            if (requestUrl == null || "".equals(requestUrl))
            {
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAMultiTabRESTHandler.handleMultiTabUrlRequest: fail to retrieve new tab page URL from request");
              }
              throw new OARESTException("FND", "FWK_MULTITAB_UNEXPECTED_ERROR");
            }

            requestUrl = URLDecoder.decode(requestUrl);

            //check incoming URL Mac
            HMAC hmac = OARESTUtil.getMackKey(context.getRequest());

            try
            {
              // A URL whose MAC check returns false and a malformed URL both end in
              // FND_INSUFF_PRIVILEGES, so the caller cannot tell them apart.
              boolean macPresent = OARESTUtil.macCheckIncomingURL(requestUrl, hmac);

              if (macPresent == false)
              {
                if (Diagnostic.isOn())
                {
                  Diagnostic.println("OAMultiTabRESTHandler.handleMultiTabUrlRequest: request URL " + requestUrl + " failed MAC check.");
                }
                throw new OARESTException("FND", "FND_INSUFF_PRIVILEGES");
              }
            }
            catch (MalformedURLException e)
            {
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAMultiTabRESTHandler.handleMultiTabUrlRequest: " +
                    "MalformedURLException while processing the request URL " + requestUrl + e.getMessage());
              }
              throw new OARESTException("FND", "FND_INSUFF_PRIVILEGES");
            }

            //generate a new transaction id for the request
            String sessionId = context.getSessionId();
            // The new transaction id comes from the current session id, so the new tab shares the
            // session but not the transaction of the tab it came from.
            String transactionId = OARESTUtil.createTransaction(context.getRequest(), sessionId, context.getWebAppsContext());
            if (transactionId == null)
            {
              throw new OARESTException("ICX", "Could not create the transaction Id for this session");
            }

            //generate a new tab id for the request
            String tabId = UUID.randomUUID().toString();

            /*
             * Remove the transactionid, _ti, tabId and oapc parameters carried over
             * from the original request, and cut the URL off at the oas parameter.
             */

            int theIndex = -1;
            // When the URL has no "?", indexOf gives -1 and the +1 makes the substring start at 0,
            // so the whole URL is split on "&".
            String[] urlElements = requestUrl.substring(requestUrl.indexOf("?") + 1, requestUrl.length()).split("&");
            String oas = null;
            ArrayList itemsToRemove = new ArrayList();
            for(String urlEle : urlElements) {
              if(urlEle != null) {
                // Parameters are matched by name prefix, so "tabId=abc" matches while
                // "mytabId=abc" does not.
                if(urlEle.startsWith("transactionid=") || urlEle.startsWith("_ti=") || urlEle.startsWith("tabId=") ||
                    urlEle.startsWith("oapc=")) {
                  itemsToRemove.add(urlEle);
                }
                else if(urlEle.startsWith("oas=")) {
                  oas = urlEle;
                }
              }
            }

            // Each item is removed with its leading "&" when one exists; otherwise, as for the
            // first query parameter, only the item is removed. Example: "p.jsp?_ti=5&a=1&tabId=X"
            // loses "_ti=5" at index 6, giving "p.jsp?&a=1&tabId=X", then "&tabId=X", giving
            // "p.jsp?&a=1".
            for(Iterator i = itemsToRemove.iterator(); i.hasNext(); ) {
              String theItem = (String)i.next();
              int removeMode = 0;
              theIndex = requestUrl.indexOf("&" + theItem);
              if(theIndex < 0) {
                theIndex = requestUrl.indexOf(theItem);
                removeMode = 1;
              }
              if(theIndex >= 0) {
                requestUrl = requestUrl.substring(0, theIndex) + requestUrl.substring(theIndex + theItem.length() + (removeMode == 0 ? 1 : 0), requestUrl.length());
              }
            }
            if (oas != null) {
              // The URL is cut just before "&oas=...", dropping that parameter and everything
              // after it.
              requestUrl = requestUrl.substring(0, requestUrl.indexOf("&" + oas));
            }

          //append transaction Id & new tab Id to the URL
          String new_url = requestUrl + "&_ti=" + transactionId;
          // Both new parameters are appended before processOutgoingURL runs with the same HMAC key
          // used for the incoming check.
          new_url = URLMgr.processOutgoingURL(new_url + "&tabId=" + tabId, hmac);
          // The whole URL is encoded as the REST output; the tab id is recorded as active only
          // after it is built, so an earlier failure leaves no tab counted.
          new_url = URLEncoder.encode(new_url);

          //record the new tab id as active
          OAMultiTabHelper.putActiveTabId(tabId);

          //return the new tab page URL
          context.setRestOutput(new_url);
        }
    }
    catch (Exception e)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("OAMultiTabRESTHandler.handleMultiTabUrlRequest: unexpected exception: " + e.getMessage());
      }

      // Exceptions already carrying a message are rethrown unchanged; anything else becomes
      // FWK_MULTITAB_UNEXPECTED_ERROR with the original as cause.
      if (e instanceof OARESTException)
      {
        throw (OARESTException) e;
      }
      else
      {
        throw new OARESTException("FND", "FWK_MULTITAB_UNEXPECTED_ERROR", null, e);
      }
    }
  }

  /**
   * Handle an immediate tab cleanup request.
   *
   * @param context The rest context for this call
   */
  private void handleTabCleanupRequest(OARESTContext context)
  {
    List<Item> itemList = ((Items) context.getParameter("MultiTabItems")).getItem();
    String requestUrl = null;
    for(Item item : itemList) {
        requestUrl = item.getItemRefId();
    }
       String tabId = null;
       // The expiry message is looked up before any tab check and becomes the output whenever it
       // resolves, even if no active tab was found.
       String value = getFNDMessage(context,
                 "FWK_MULTITAB_WINDOW_EXPIRED");
       if (requestUrl != null && !"".equals(requestUrl)) {
          requestUrl = URLDecoder.decode(requestUrl);
          int tabIdIndex = requestUrl.indexOf("&tabId=");
          if(tabIdIndex < 0) {
              return;
        } else {
            tabId = requestUrl.substring(tabIdIndex + 7, tabIdIndex + 7 + 36);
            HttpSession session = context.getRequest().getSession(false);
            if (session != null) {

            synchronized (session) {
                    if(OAMultiTabHelper.isTabIdActive(tabId)) {
                        // Marking the tab for removal first makes the synchronous run() below take
                        // its cleanup branch instead of marking the tab active again.
                        OAMultiTabHelper.markTabIdForRemove(tabId);
                        TabCleanupTask tabCleanupTask = new TabCleanupTask(context.getRequest().getSession(false),context.getRequest(),tabId);
                        tabCleanupTask.run();
                    }
                }
            }
        }
       }
        if(value != null) {
            context.setRestOutput(value);
        } else {
            context.setRestOutput("success");
        }
  }

  /**
   * This method will check if a new tab is allowed for current session in
   * terms of max number of tabs allowed per session.
   * @param context the OARestContext
   * @return true if new tab is allowed, otherwise, return false
   */
  private boolean isNewTabAllowed(OARESTContext context)
  {
    boolean allowed = false;
    HttpSession session = context.getRequest().getSession(false);

    if (session == null)
    {
      return allowed;
    }

    //get all the tab ids for current session
    Set tabIds = OARESTUtil.getTabIdsForCurrentSession(session);

    if (tabIds == null)
    {
      allowed = true;
    }
    else if (tabIds.size() < MAX_NEW_TAB_COUNT)
    {
      allowed = true;
    }
    else
    {
      //trigger tab resource cleanup for the closed but not cleaned up tabs
      int counter = tabIds.size();

      for (Iterator iter = tabIds.iterator(); iter.hasNext();)
      {
        String tabId = (String) iter.next();

        Object tabState = OAMultiTabHelper.getTabIdState(tabId);

        if (tabState == null)
        {
          performTabResourceCleanup(session, tabId);
          --counter;
        }
        else
        {
          if (OAMultiTabHelper.isTabIdReadyForRemove(tabId))
          {
            --counter;
          }
        }
      }

      if (counter < MAX_NEW_TAB_COUNT)
      {
        allowed = true;
      }
    }

    return allowed;
  }

  /**
   * Get the text of an FND message
   * @param context
   * @param msgName message name in request
   * @return message text according to the current page language context,
   *         or null if it cannot be resolved
   */
  private String getFNDMessage(OARESTContext context, String msgName)
  {
    String value = null;

    try
    {
      //obtain a dialog AM to resolve the message text
      OAApplicationModule am = getApplicationModule("oracle.apps.fnd.framework.server.OADialogAM",
                                                            null,context);

      if (am != null)
      {
        //attach the AM so the message text can be resolved
        OARESTException o = new OARESTException("FND", msgName);

        o.setApplicationModule(am);

        value = o.getMessage();

        // If the resolved text still contains the message name, the lookup is treated as failed
        // and null is returned.
        if (value != null && !value.equals("") && value.contains(msgName)) {
          value = null;
        }

        // The module is released here only when its session environment flags it as checked out
        // for REST.
        if(Boolean.TRUE.equals(am.getSession().getEnvironment().get("REST_CHECKOUT"))) {
            releaseApplicationModule(am,context);
        }
      }
    }
    catch (Exception e)
    {
    }
    return value;
  }

  /**
   * Inner, not static, so run() can call the enclosing handler's performTabResourceCleanup; the
   * session and tab id are captured when the task is created.
   */
  class TabCleanupTask extends TimerTask {
    HttpSession session;
    HttpServletRequest request;
    String tabId;
    public TabCleanupTask(HttpSession session, HttpServletRequest request, String tabId) {
        this.session = session;
        this.request = request;
        this.tabId = tabId;
    }

    public void run() {
        // A tab still marked for removal when the task runs is dropped and its resources freed;
        // otherwise the mark was cleared meanwhile and the tab is set active again.
        if(OAMultiTabHelper.isTabIdReadyForRemove(tabId)) {
            OAMultiTabHelper.removeTabId(tabId);
            performTabResourceCleanup(session,tabId);
        } else {
            OAMultiTabHelper.markTabIdActive(tabId);
        }
    }
  }

  /**
   * This method will perform the necessary resource cleanup work
   * for current tab.
   * @param session current session
   * @param currentTabId the tab id for current tab
   */
  private void performTabResourceCleanup(HttpSession session, String currentTabId)
  {
    try
    {
      //for each Application Module recorded for current tab, release it
      Enumeration appModuleIds = OARESTUtil.getApplicationModuleIdsForCurrentTab(session, currentTabId);

      if (appModuleIds != null)
      {
        while (appModuleIds.hasMoreElements())
        {
          String id = (String) appModuleIds.nextElement();

          // Each recorded id is looked up as a session cookie of the session's HttpContainer, and
          // an id with no cookie is skipped.
          SessionCookie sc = HttpContainer.getInstanceFromSession(session).getSessionCookie(id);

          if (sc != null)
          {
            sc.releaseApplicationModule(OASessionCookieHelper.getReleaseFlag(true, false));
          }
        }
      }

      //remove the OAApplicationCache
      OARESTUtil.removeApplicationCacheForTab(session, currentTabId);

      //remove the PageStateManager for current tab
      OARESTUtil.removePageStateMgrForTab(session, currentTabId);
    }
    catch(Exception e)
    {
      }
  }

  /**
   * Obtain session oa lock from specified HttpSession object
   * @param session HttpSession
   * @return Object lock object
   */
  private Object getSessionLock(HttpSession session)
  {
    // getValue is the older name for HttpSession.getAttribute; the result is null when no lock
    // attribute was stored, which the caller treats as an error.
    Object lock = session.getValue("_oaSessLock");

    return lock;
  }
}
