/*
 * Issues page counter values and caches PageState objects in an LRU cache keyed by request URI
 * plus query string. createPageState reuses the cached state for the current key or builds a new
 * one. It sets the state's request counter from the oapc parameter, and sets its next counter to
 * either the current count or a newly incremented one, as the page context decides. Only the
 * counter and cache size survive serialization.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.LRUCache;

/** Tracks the oapc page counter and caches page state per request URI.
 */
public class PageStateMgr implements Serializable {
  public static final String RCS_ID =
    "$Header: PageStateMgr.java 120.1 2005/06/03 10:28:19 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private int pageCtr = 1;
  private int cacheSize = 0; // number of entries in the page state LRU cache
  transient LRUCache pages = null;

  protected int getPageCtr() {
    return this.pageCtr;
  }

  /**
   * Increments before returning, so from the initial 1 the first call yields 2; synchronized so
   * concurrent callers get distinct values.
   */
  protected synchronized int getNextPageCtr() {
    pageCtr = pageCtr + 1;
    return pageCtr;
  }

  /**
   * Reports what getNextPageCtr would return, without advancing the counter.
   */
  protected synchronized int peekNextPageCtr() {
    return (pageCtr + 1);
  }

  PageStateMgr(int cacheSize) {
    pages = new LRUCache(cacheSize);
    this.cacheSize = cacheSize;
  }

  PageState getPageState(OAPageContextImpl pageContext) {
    HttpServletRequest request = pageContext.getRequest();

    String key = request.getRequestURI();

    // The query string is appended with no separator, so /OA.jsp with a=1 gives the key
    // /OA.jspa=1.
    if (request.getQueryString() != null) {
      key = key + request.getQueryString();
    }

    return (PageState)pages.get(key);
  }

  void putPageState(OAPageContextImpl pageContext, PageState ps) {
    HttpServletRequest request = pageContext.getRequest();

    String key = request.getRequestURI();

    if (request.getQueryString() != null) {
      key = key + request.getQueryString();
    }

    pages.put(key, ps);
  }

  PageState createPageState(OAPageContextImpl pageContext, boolean skipRequestParam) {

    PageState pageState = getPageState(pageContext);

    if (pageState != null) {
      pageState.setRequestPageCtr(pageContext, skipRequestParam);

      // Either way the cached state's next counter is refreshed; the shared counter advances only
      // when the page context asks for it.
      if (!pageContext.useNextPageCtr()) {
        pageState.setNextPageCtr(this.getPageCtr());
      } else {
        pageState.setNextPageCtr(this.getNextPageCtr());
      }
    } else {
      if (!pageContext.useNextPageCtr()) {
        pageState = new PageState(pageContext, this.getPageCtr(), skipRequestParam);
      } else {
        pageState = new PageState(pageContext, this.getNextPageCtr(), skipRequestParam);
      }
    }

    return pageState;
  }

  // only the counter and cache size are serialized; the cache is rebuilt empty
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeInt(pageCtr);
    out.writeInt(cacheSize);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    pageCtr = in.readInt();
    cacheSize = in.readInt();
    // The cache is transient, so it must be recreated here, or later lookups would hit a null
    // reference.
    pages = new LRUCache(cacheSize);
  }
}
