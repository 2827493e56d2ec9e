package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;

/**
 * Holds key/value page state for a page. The savePageState, getPageState
 * and removePageState methods are the public API; the page counter
 * methods are meant for internal framework use.
 */
public class PageState {
  public static final String RCS_ID =
    "$Header: PageState.java 120.1 2005/06/03 10:26:08 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private HashMap pageState;
  /**
   * Stays -1 until a valid oapc request parameter has been parsed.
   */
  private int reqPageCtr = -1;
  private int nextPageCtr = -1;

  public static final String PAGE_CTR_PARAM = "oapc";

  protected PageState(OAPageContextImpl pageContext, int nextPageCtr, boolean skipRequestParam) {
    // The request counter is read before the next counter is assigned; with skipRequestParam true
    // a new instance keeps -1.
    setRequestPageCtr(pageContext, skipRequestParam);
    this.nextPageCtr = nextPageCtr;
    // Capacity 5 with load factor 2, so the table grows only after it holds more than about 10
    // entries.
    pageState = new HashMap(5, 2);
  }

  protected int getNextPageCtr() {
    return this.nextPageCtr;
  }

  protected void setNextPageCtr(int nextPageCtr) {
    this.nextPageCtr = nextPageCtr;
  }

  protected int getRequestPageCtr() {
    return reqPageCtr;
  }

  /**
   * Leaves reqPageCtr unchanged when skipRequestParam is true or the request has no oapc
   * parameter.
   */
  protected void setRequestPageCtr(OAPageContextImpl pageContext, boolean skipRequestParam) {
    if (!skipRequestParam && pageContext.getRequest().getParameter(PAGE_CTR_PARAM) != null) {
      try {
        reqPageCtr = Integer.parseInt(pageContext.getRequest().getParameter(PAGE_CTR_PARAM));
      } catch (Exception e) {
        // a malformed counter leaves the previous value in place
      }
    }
  }

  /**
   * Saves a key-value pair to page state.
   * @param key the Key
   * @param value the string
   */
  public void savePageState(String key, String value) {
    // Null keys and values are rejected on every save, so a null from getPageState always means
    // the key is absent.
    if (key == null || value == null) {
      throw new OAException("Page State Key/Value cannot be null");
    }

    // A later save under the same key replaces the earlier value, whatever its type, since all
    // overloads share one map.
    pageState.put(key, value);
  }

  /**
   * Saves a key-value pair to page state.
   * @param key the Key
   * @param value the Number as java.lang.Number
   */
  public void savePageState(String key, Number value) {
    if (key == null || value == null) {
      throw new OAException("Page State Key/Value cannot be null");
    }

    pageState.put(key, value);
  }

  /**
   * Saves a key-value pair to page state.
   * @param key the Key
   * @param value the Date as java.util.Date
   */
  public void savePageState(String key, java.util.Date value) {
    if (key == null || value == null) {
      throw new OAException("Page State Key/Value cannot be null");
    }

    pageState.put(key, value);
  }

  /**
   * Saves a key-value pair to page state.
   * @param key the Key
   * @param value the Date of type oracle.jbo.domain.Date
   */
  public void savePageState(String key, oracle.jbo.domain.Date value) {
    if (key == null || value == null) {
      throw new OAException("Page State Key/Value cannot be null");
    }

    pageState.put(key, value);
  }

  /**
   * Saves a key-value pair to page state.
   * @param key the Key
   * @param value the Number of type oracle.jbo.domain.Number
   */
  public void savePageState(String key, oracle.jbo.domain.Number value) {
    if (key == null || value == null) {
      throw new OAException("Page State Key/Value cannot be null");
    }

    pageState.put(key, value);
  }

  /**
   * Gets data by key from page state
   * @param key Key to retrieve the page state value
   * @return The page state.
   */
  public Object getPageState(String key) {
    // Unlike the save methods, a null key returns null instead of throwing.
    if (key == null) {
      return null;
    }

    return pageState.get(key);
  }

  /** Removes data by key from page state
   * @param key Key to remove the page state value
   * @return object that is removed. if not found the null is returned
   */
  public Object removePageState(String key) {
    if (key == null) {
      return null;
    }
    return pageState.remove(key);
  }
}
