package oracle.apps.fnd.ihelp.provider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.ihelp.IHelpProvider;
import oracle.apps.fnd.ihelp.contents.IHelpNodeInfo;
import oracle.apps.fnd.ihelp.util.AppsInfo;
import oracle.apps.fnd.ihelp.util.HelpLog;
import oracle.apps.fnd.ihelp.util.HelpUtil;
import oracle.apps.fnd.security.UserPwd;
import oracle.help.web.util.StringUtils;

/**
 * An implementation of the IHelpProvider interface used to acquire
 * information about the help books, navigation trees, help topics,
 * and search results.
 */
public class AppsHelpProvider implements Serializable, IHelpProvider {

  public static final String RCS_ID = "$Header: AppsHelpProvider.java 120.7.12020000.2 2017/06/06 14:27:19 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.provider");

  private String _app;
  private String _key;
  private String _url;
  private String _title;
  private List _searchApps = null;
  private boolean _active = false;
  private AppsContext mCtx;
  private String _lang;
  private Locale _locale;
  private HelpData _data;
  private boolean _HTTPURLTopicAllowed = false;

  /**
   * Creates an AppsHelpProvider instance using the properties contained
   * in the specified DBC file, host, port, book root, and locale.
   *
   * @param dbcFile C root and SID of the JavaHelp database,
   *          e.g., DBChelp.dbc, foo.dbc, etc
   * @param host URL or IP address of the JavaHelp database
   * @param port TNS network port of the JavaHelp database
   * @param bookRoot "Book_Root_Node_Application:Book_Root_Node_Key:Language"
   * @param locale Locale object that represents the active user's language
   *          and territory
   */
  public AppsHelpProvider(String dbcFile, String host, int port,
    String bookRoot, Locale locale) {

    // init takes the port as a string, the form the WebAppsContext constructor is given.
    init(dbcFile, host, String.valueOf(port), bookRoot, locale);
  }

  /**
   * Creates an AppsHelpProvider instance using the properties contained
   * in the specified DBC file and the default book root.
   *
   * @param dbcFile C root and SID of the JavaHelp database,
   *          e.g., DBChelp.dbc, foo.dbc, etc
   */
  public AppsHelpProvider(String dbcFile) {
    // Host and port are null, so dbcFile must contain File.separator, or init throws "HOST NULL".
    init(dbcFile, null, null, null, null);
  }

  public AppsHelpProvider(String dbcFile, String host, int port) {
    init(dbcFile, host, String.valueOf(port), null, null);
  }

  /**
   * Creates an AppsHelpProvider instance using the default DBC
   * properties and the default book root.
   *
   */
  public AppsHelpProvider() {
    // DBC.getFileName supplies the DBC name here. Because host and port are null, that name must
    // contain File.separator, or init throws "HOST NULL".
    init(null, null, null, null, null);
  }

  public String getHost() {
    return mCtx.getEnvironmentStore()
      .getEnv(Const.DB_HOST);
  }

  public void setHost(String host) {
    // Host, port, SID, user and password all come from the context built in init and cannot be
    // changed afterwards.
    throw new UnsupportedOperationException("Operation not allowed");
  }

  public int getPort() {
    // Integer.parseInt throws NumberFormatException if the stored port is missing or not numeric.
    return Integer.parseInt(mCtx.getEnvironmentStore()
      .getEnv(Const.DB_PORT));
  }

  public void setPort(int port) {
    throw new UnsupportedOperationException("Operation not allowed");
  }

  public String getSid() {
    return mCtx.getDatabaseId();
  }

  public void setSid(String sid) {
    throw new UnsupportedOperationException("Operation not allowed");
  }

  public String getUser() {
    UserPwd user = mCtx.getUserPwd();

    // Both getUser and getPassword fall back to fixed values when the context holds no UserPwd.
    return ((user == null) ?  "GUEST" : user.getUsername());
  }

  public void setUser(String user) {
    throw new UnsupportedOperationException("Operation not allowed");
  }

  public String getPassword() {
    UserPwd user = mCtx.getUserPwd();

    return ((user == null) ? "ORACLE" : user.getPassword());
  }

  public void setPassword(String password) {
    throw new UnsupportedOperationException("Operation not allowed");
  }

  /**
   * Returns the "Node_Application:Node_Key" associated with the tree root's node.
   *
   */
  public String getBookRoot() {
     // Omits the language, e.g. _app AR and _key ROOT give "AR:ROOT".
     return (_app + ":" + _key);
  }

  /**
   * Sets the "Node_Application:Node_Key" associated with the tree root's node.
   *
   * @param bookRoot "Book_Root_Node_Application:Book_Root_Node_Key" of the root node that
   *               represents the given book in the navigation tree
   */
  public void setBookRoot(String bookRoot) {
    // Needs at least two ':'-separated tokens. A third token is ignored, _lang keeps its value
    // and, unlike in init, nothing is upper-cased.
    String[] strValues = HelpUtil.getTokens(bookRoot, ":");
    _app = strValues[0];
    _key = strValues[1];
  }

  /**
   * Returns the "display name" of the tree root's node.
   *
   */
  public String getBookTitle() {
    return _title;
  }

  /**
   * Sets the "display name" associated with the tree root's node.
   *
   * @param title "Book_Title" of the root node that represents the
   *              given book in the navigation tree
   */
  public void setBookTitle(String title) {
    _title = title;
  }

  /**
   * Returns a list of Oracle Applications whose contents should be searched. This
   * list is intended to support search by product functionality, which allows
   * users to indicate which products' contents they wish to search against.
   *
   */
  public List getSearchApps() {
    return _searchApps;
  }

  public void setSearchApps(String apps) {

    // Null or empty input keeps the current list, which stays null until set here or by setActive.
    if (apps == null || "".equals(apps)) return;

    List _apps =  new LinkedList();
    String[] s = StringUtils.splitString(apps, ",");

    for (int i = 0; i < s.length; i++) {
      String app = s[i].trim();

      if (!"".equals(app)) {
        _apps.add(app);
      }
    }
    // Input made only of commas and blanks also keeps the current list.
    if (!_apps.isEmpty()) {
      _searchApps = _apps;
    }
  }

  /**
   * Returns the HTML home page for this help book, from this HTML page the help
   * window is opened and the contents of this page are displayed.
   *
   */
  public String getBaseUrl() {
    return _url;
  }

  /**
   * Returns the "active" status associated with this provider.
   *
   */
  public boolean isActive() {
    return _active;
  }

  /**
   * Sets the help provider to the "active" state. When in this state, the help
   * provider is pointing to the active help database.
   *
   */
  public void setActive() throws RuntimeException {
    // The home URL is looked up again on every call.
    _url = getBaseUrlFromProvider();
    _active = true;

    // When setSearchApps never set a list, search covers only this book's application.
    // singletonList gives an immutable list.
    if (_searchApps == null) {
      _searchApps = Collections.singletonList(_app);
    }
  }

  public boolean isComplete() {
    // True once init has built the context.
    return mCtx != null;
  }

/**
 * Returns the HTML home page for this help book, from this HTML page the help
 * window is opened and the contents of this page are displayed.
 *
 */
 public String getBaseUrlFromProvider() {
   return AppsInfo.getHomeUrl(mCtx);
 }

  private void init(String dbcFile, String host, String port, String bookRoot, Locale locale)
  {
    if (dbcFile == null)
      dbcFile = DBC.getFileName();

    if (dbcFile == null)
      throw new RuntimeException("DBC File not found");

    // A DBC name without a path needs host and port
    if (dbcFile.indexOf(File.separator) == -1) {

      if (host == null) {
        throw new RuntimeException("HOST NULL");
      }

      if (port == null) {
        throw new RuntimeException("PORT NULL");
      }

      mCtx = new WebAppsContext(host, port, dbcFile);

    } else {

      mCtx = new WebAppsContext(dbcFile);
    }

    // Set right after the context is built and before getDefaultGroup and isHTTPUrlTopicAllowed do
    // their lookups through it.
    mCtx.setContextProperty("dedicated", "true");

    if (bookRoot == null) {
      // The default group must have the same APP:KEY:LANG form that is parsed below.
      bookRoot = AppsInfo.getDefaultGroup(mCtx);
    }

    // Extract appl, node & language
    String[] s = HelpUtil.getTokens(bookRoot.toUpperCase(), ":");

    // bookRoot was upper-cased above and must hold three ':'-separated tokens, e.g. "ar:root:us"
    // gives _app AR, _key ROOT and _lang US.
    _app  = s[0];
    _key  = s[1];
    _lang = s[2];
    _locale = AppsInfo.getAsJavaLocale(locale);
    _HTTPURLTopicAllowed =  AppsInfo.isHTTPUrlTopicAllowed(mCtx);

    HelpLog.log(mCtx,
                 "init: Help Book Initialized ...",
                 HelpLog.STATEMENT);
    HelpLog.log(mCtx,
                 "init: HELP_ROOT_NOT:" +  _app + ":" + _key,
                 HelpLog.STATEMENT);
    HelpLog.log(mCtx,
                 "init: OHW Locale:" + _locale,
                 HelpLog.STATEMENT);
    HelpLog.log(mCtx,
                 "init: Book Language:" + _lang,
                 HelpLog.STATEMENT);
  }

  /**
   * Returns the locale object associated  with this help book. The language
   * and territory properties of this locale are used for locating the correct
   * language version of help content, product information, search results, etc.
   *
   */
  public Locale getLocaleForBook() {
    return _locale;
  }

  /**
   * Returns the language associated with this help book.
   */
  public String getBookLang() {
    return _lang;
  }

  /**
   * Returns the HTTP URL Topic Allowed configuration parameter from the
   * database
   */
  public boolean getHTTPUrlTopicAllowed() {
    return _HTTPURLTopicAllowed;
  }

  /**
   * Returns the navigation tree root <code>IHelpNodeInfo</code>.
   *
   * @param lang language of the root node
   * @param app1 parent application of the root node, any if null
   * @param key1 parent key of the root node, any if null
   * @param app2 node application of the root node
   * @param key2 node key of the root node
   */
  public IHelpNodeInfo getRootInfo(String lang,
    String app1, String key1, String app2, String key2)
  {
    if (_data == null) {
      _data = new HelpData(mCtx);
    }

    // HelpData.getRoot throws a RuntimeException when no usable root exists in the requested
    // language. On success it records the root whose language getChildren merges against, so this
    // must run before getChildren on the same provider.
    HelpNode root = _data.getRoot(lang, app1, key1, app2, key2);

    if (root == null) {
      HelpLog.log(mCtx,
                  "HELP TREE NODE NULL FOR LANGUAGE " + _lang,
                  HelpLog.UNEXPECTED);
    }

    return root;
  }

  /**
   * Returns the children of a navigation tree node with the given
   * parent application and key.  This method is called multiple times to
   * generate the navigation at each level of the tree when it is expanded.
   *
   * @param app  Application code associated with the parent navigation node
   * @param key  Key code associated with the parent navigation node
   * @return ArrayList of the child navigation nodes
   */
  public ArrayList getChildren(String app, String key) {
    // One HelpData is created lazily and shared with getRootInfo. Call getRootInfo first, because
    // merging children reads the root it stored.
    if (_data == null) {
      _data = new HelpData(mCtx);
    }

    return _data.getChildren(app, key);
  }

  /**
   * Converts an Application help topic code into a URL string that resolves to
   * the topic's associated help text.
   *
   * @param   topicCode locator ID value of the topic entry
   * @param   appsUrl root URL of the Applications web server
   * @param   lang language for the topics, the book language if null
   * @param   app application of the topic's book, the book application if null
   * @return  URL string of the topic's associated help text document
   */
  public String getTopicURL(String topicCode, String appsUrl, String lang, String app) {
    HelpLog.log(mCtx,
     "getTopicURL: Topic = " + topicCode, HelpLog.STATEMENT);

    // no topic, no URL
    if (topicCode == null)
      return null;

    if (appsUrl == null)
      getBaseUrl();

    if (lang == null)
      lang = _lang;

    if (app == null)
      app = _app;

    // The book key always uses this book's _key, even when app names another application, e.g. app
    // "gl", _key ROOT and lang "us" give "GL:ROOT:US".
    String topicBook = app + ":" + _key + ":" + lang;
    topicBook = topicBook.toUpperCase();
    TopicURL t = new TopicURL(mCtx, topicBook, topicCode);

    String url = t.getURL();

    HelpLog.log(mCtx, "getTopicURL: TopicURL = " + url, HelpLog.STATEMENT);

    return url;
  }

  /**
   * Executes a search against the product contents indicated and
   * returns at most the specified number of results (never more than 200).
   *
   * @param searchText  search string used as the input for the query
   * @param locale      NLS code used to determine which contents to use for the search (EN, D, I, F, etc)
   * @param apps        the Oracle Applications products to search
   *
   */
  public List getSearchResults(String searchText, String searchType, Set apps, String locale, int maxResults) {

    // Set max result
    if (maxResults > 200)
      maxResults = 200;

    // Set locale to the book locale if not sent
    if (locale == null)
    if (searchType == null)
      searchType = locale = getBookLang();
    else
      locale = _lang;

    // Get the first app short name, and add each additional app
    // delimited by a comma
    String appDisplayNameList = null;

    if ((apps != null) && !apps.isEmpty()) {

      Iterator j = apps.iterator();
      // Entries of apps are display names, turned into short names through appInfos, which only
      // getSupportedSources fills. Before that call, or for an unknown name, getAppsShortName
      // yields null.
      StringBuffer appDisplayNames = new StringBuffer(getAppsShortName(j.next().toString()));

      while (j.hasNext()) {
        appDisplayNames.append(
          ", " + getAppsShortName(j.next().toString()));
      }

      appDisplayNameList = appDisplayNames.toString();
    }

    HelpLog.log(mCtx,
      "getSearchResults: searhString =  " + searchText + ", lang = "
      + locale, HelpLog.STATEMENT);
    // appDisplayNameList stays null when apps is null or empty. A new handler is made for each
    // search.
    List matchAry = new HelpQueryHandler().getQueryResults(mCtx, searchText, searchType,
       appDisplayNameList, locale, maxResults);

    HelpLog.log(mCtx,
      "getSearchResults: Fetch size =  " + matchAry.size() + ", lang = "
      + locale, HelpLog.STATEMENT);

    return matchAry;
  }

  /**
   * Returns a Set of the Applications for which help book search is
   * supported.
   *
   */
  public Set getSupportedSources() {
    // Properties keys come in no fixed order. The TreeSet sorts the names and drops duplicates.
    TreeSet sources = new TreeSet();
    Enumeration names = getAppsDisplayNames();
    while(names.hasMoreElements()) {
      sources.add(names.nextElement().toString());
    }
    return sources;
  }

  /**
   * Maps display name to short name. It is filled on first use and never refreshed, and a later
   * duplicate display name overwrites an earlier one.
   */
  Properties appInfos =  new Properties();
  private Enumeration getAppsDisplayNames() {
    // If the lookup returns no applications the map stays empty and the lookup runs again on the
    // next call.
    if (appInfos.isEmpty()) {
      List appInfoList = AppsInfo.getAppInfos(mCtx);
      for (Iterator i = appInfoList.iterator(); i.hasNext();) {
        AppInfo appInfo = (AppInfo) i.next();
        appInfos.put(appInfo.getDisplayName(), appInfo.getShortName());
      }
    }
    return appInfos.keys();
  }


  private String getAppsShortName(String displayName) {
    return appInfos.getProperty(displayName);
  }

}
