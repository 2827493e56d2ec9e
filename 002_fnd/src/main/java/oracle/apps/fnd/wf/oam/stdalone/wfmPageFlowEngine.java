/*
 * Routes each request to a sub-engine registered for the longest prefix of the page name, or to
 * the default handling when none matches. For the default path, getPage works in three steps.
 * First it rebuilds the page so a pending "forwardevent" property is carried as a query string.
 * Then it lets the parent engine pick the next page. Finally it URL-decodes that page's property
 * values through samePage, and sends a client redirect when the flow moves to a different page.
 * The prefix-to-engine table is per instance and is filled through registerPageFlowEngine.
 */
package oracle.apps.fnd.wf.oam.stdalone;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.URLUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventException;
import oracle.cabo.servlet.event.PageFlowEngine;
import oracle.cabo.servlet.event.TrivialPageFlowEngine;
import oracle.cabo.servlet.util.RedirectUtils;

public class wfmPageFlowEngine extends TrivialPageFlowEngine
{
  public static final String RCS_ID="$Header: wfmPageFlowEngine.java 120.1 2005/10/24 08:09:49 jdoe noship $";


  /**
   * Keys are page-name prefixes and values are PageFlowEngine instances; _getPageFlowEngine scans
   * every key on each request.
   */
  private final Hashtable _subEngines = new Hashtable();


  /* This is an overriden method of TrivialPageFlowEngine, what the method
  ** does is to get the page by running the page in the PageFlowEngine to
  ** determine the correct path to proceed to.
  ** The main reason that the method is overriden is to redirect to the
  ** correct page when the event was processesd
  */
  protected Page getPage(BajaContext context, Page page, PageEvent event, EventResult result) throws PageEventException
  {
    boolean bToForwardEvent = false;
    Page newPage = null;
    // Returns null when the page carries no "forwardevent" property, which leaves the page to be
    // processed unchanged.
    PageEvent newEvent = page.getPropertyAsEvent(page, "forwardevent");
    String sOldEventQueryString = null;
    String sOldForwardEventName = null;

    if (newEvent != null) {
      sOldForwardEventName = newEvent.getName();
      sOldEventQueryString = newEvent.toQueryString();
    } else {
      sOldForwardEventName = null;
      sOldEventQueryString = null;
    }

    // Forwarding applies only when the stored event has a non-empty name; an event without a name
    // is treated like no event.
    if(sOldForwardEventName != null && sOldForwardEventName.length() > 0) {
      bToForwardEvent = true;
    }

    if (bToForwardEvent) {
      // Copies the page under the same name with "forwardevent" removed, so the property can be
      // set again below in query-string form.
      Dictionary dictTobeProcessed = page.getProperties();
      dictTobeProcessed.remove("forwardevent");
      Page pageToBeProcessed = new Page(page.getName(), dictTobeProcessed);

      // shouldForwardEvent always returns true, so only the '%' test decides. For example,
      // "event=save&id=7" is put back, while "event=save&name=a%20b" is not, and the processed
      // page then carries no forward event.
      if(sOldEventQueryString.indexOf("%") < 0 && shouldForwardEvent(page)) {
        pageToBeProcessed.setProperty("forwardevent", sOldEventQueryString);
      }

      newPage = super.getPage(context, pageToBeProcessed, event, result);
    }else {
      newPage = super.getPage(context, page, event, result);
    }

    // Redirects only when the next page has a different name, that name contains neither
    // "oamLogin" nor "redirectURL", and the current page name does not contain "redirectURL"; all
    // other cases are returned without a redirect.
    if(newPage != null && page != null &&
           !newPage.getName().equals(page.getName()) &&
           newPage.getName().indexOf("oamLogin") < 0 && newPage.getName().indexOf("redirectURL") < 0
           && page.getName().indexOf("redirectURL") < 0
           ) {
      context.getPageEncoder().encodePageURL(page);
      context.getPageEncoder().encodePageURL(newPage);

      // Property values are URL-decoded before the page is encoded, and the encoded URL becomes
      // the redirect target as it is.
      Page newRedirectPage = samePage(context, newPage);
      // The redirect target is the encoded URL of the decoded copy, not of the page the parent
      // engine returned.
      return RedirectUtils.getRedirectPage(context.getPageEncoder().encodePageURL(newRedirectPage));
    }else {
      context.getPageEncoder().encodePageURL(page);
      context.getPageEncoder().encodePageURL(newPage);

      // Same-page and excluded results still go through samePage, so their property values come
      // back URL-decoded.
      Page newRedirectPage = samePage(context, newPage);
      return newRedirectPage;
    }
  }

  private static boolean shouldForwardEvent(Page page) {
    return true;
  }


  /**
   * Case-insensitive substring test against the two keywords; a null source gives false. For
   * example, "myOAMNEWWINDOWpage" matches "oamNewWindow".
   */
  private static boolean existsKeyWords(String sSource) {
    boolean bExists = false;

    String[] keyWordsList = {"oamNewWindow", "redirectNewWindow"};

    for(int i = 0; i < keyWordsList.length; i++) {
      if(sSource != null && sSource.toUpperCase().indexOf(keyWordsList[i].toUpperCase()) >= 0) {
        bExists = true;

        break;
      }
    }

    return bExists;
  }

  /**
   * Builds a new page with the same name and every property value URL-decoded; a page with no
   * property dictionary is returned as it is.
   */
  private static Page samePage(BajaContext context, Page source) {
    Dictionary dict = source.getProperties();
    String pageName = source.getName();

    if(dict == null) {
        return source;
    }

    Enumeration enumProperty = dict.keys();

    Page target = new Page(pageName);

    while(enumProperty.hasMoreElements()) {
      String key = (String)enumProperty.nextElement();
      String value = decode(source.getProperty(key));
      // A property whose decoded value is null is left off the copy.
      if(value != null) {
        target.setProperty(key, value);
      }
    }

    return target;
  }


  private static String decode(String sValue) {
    return URLUtil.decode(sValue);
  }


  private static String encode(String sValue) {
    return URLUtil.encode(sValue);
  }

  /**
   * Logs each event parameter as name=value at level 0 between two separator lines; it does
   * nothing for a null event or a null name enumeration.
   */
  private void analyzeEventParameters(PageEvent newEvent) {
    if(newEvent == null) {
      return;
    }

    Enumeration enumPara = null;
    enumPara = newEvent.getParameterNames();
    String value = null;
    String key = null;

    if(enumPara == null) {
       return;
    }

    Logger.println("+++++++++++++++++++++++++++++", 0);

    while(enumPara.hasMoreElements()) {
      key = (String)enumPara.nextElement();
      value = newEvent.getParameter(key);
      Logger.println(key + "=" + value, 0);
    }

    Logger.println("+++++++++++++++++++++++++++++", 0);
  }




  /**
   * Stores the forward event back as an event object instead of a query string, and redirects to
   * the encoded URL of the new page without decoding its values; otherwise it returns the new page
   * as the parent gave it.
   */
  protected Page OLD_getPage(BajaContext context, Page page, PageEvent event, EventResult result) throws PageEventException
  {


    boolean bToForwardEvent = false;
    Page newPage = null;
    PageEvent newEvent = page.getPropertyAsEvent(page, "forwardevent");
    String sOldForwardEventName = null;


    if (newEvent != null) {
      sOldForwardEventName = newEvent.getName();
      newEvent.toQueryString();
    } else {
      sOldForwardEventName = null;
    }

    if(sOldForwardEventName != null && sOldForwardEventName.length() > 0) {
      bToForwardEvent = true;
    }

    if (bToForwardEvent) {
      Dictionary dictTobeProcessed = page.getProperties();
      dictTobeProcessed.remove("forwardevent");
      Page pageToBeProcessed = new Page(page.getName(), dictTobeProcessed);

      pageToBeProcessed.setPropertyAsEvent("forwardevent", newEvent);

      newPage = super.getPage(context, pageToBeProcessed, event, result);
    }else {
      newPage = super.getPage(context, page, event, result);
    }

    if(newPage != null && page != null &&
           !newPage.getName().equals(page.getName()) &&
           newPage.getName().indexOf("oamLogin") < 0

           ) {

      return RedirectUtils.getRedirectPage(context.getPageEncoder().encodePageURL(newPage));
    }

    return newPage;
  }

  /**
  * This is an override method of TrivialPageFlowEngine
  */

  public Page handleRequest(BajaContext context, Page page, PageEvent event, EventHandler defaultEventHandler) throws PageEventException
  {
    // A matching sub-engine takes the whole request, including its events, and the parent's
    // handling is bypassed.
    PageFlowEngine engine = _getPageFlowEngine(page);
    if (engine != null)
    {
      return engine.handleRequest(context, page, event, defaultEventHandler);
    }
    return super.handleRequest(context, page, event, defaultEventHandler);
  }



  /**
  * register the registered PageFlowEngine to a specified page namespace
  * @param prefix page flow engine handles all pages which starts with prefix
  * @param engine PageFlowEngine instance
  */
  public void registerPageFlowEngine(String prefix, PageFlowEngine engine)
  {
    // Registering the same prefix again replaces the earlier engine.
    _subEngines.put(prefix, engine);
  }


  private PageFlowEngine _getPageFlowEngine(Page page)
  {
    if (page == null)
    {
      return null;
    }

    String pageName = page.getName();
    int maxMatchedLength = -1;
    PageFlowEngine matchedEngine = null;

    Enumeration enumeration = _subEngines.keys();


    while (enumeration.hasMoreElements())
    {
      String registedPageName = (String)(enumeration.nextElement());

      // The longest matching prefix wins. For example, with "wf" and "wfAdmin" registered, page
      // "wfAdminHome" matches both and "wfAdmin" (length 7) is chosen; an empty prefix matches
      // every page.
      if (pageName.startsWith(registedPageName) && registedPageName.length() > maxMatchedLength)
      {
        maxMatchedLength = registedPageName.length();
        matchedEngine = (PageFlowEngine)(_subEngines.get(registedPageName));
      }
    }

    return matchedEngine;
  }


}
