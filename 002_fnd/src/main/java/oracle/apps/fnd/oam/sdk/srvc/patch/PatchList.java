/*
 * Holds the results of a patch query against a remote XML service and downloads entries from them.
 * Each constructor first resolves the query URL from a database profile, falling back to a
 * built-in default, and derives a download base URL from it. It then sets up a fetch utility and
 * records the user id, password and email. The queryPatches overloads gather non-empty criteria
 * into a Hashtable and all funnel into queryPatches(Hashtable). That method checks the
 * credentials, validates the numeric fields, builds an encoded query string and has
 * retrievePatchList fetch and parse the response. Results sit in an ordered list and in a hash
 * keyed by bug, platform and language; a query replaces both together, and download works by index
 * into the list.
 */
package oracle.apps.fnd.oam.sdk.srvc.patch;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.URLUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.url.MetalinkURLFetchUtil;
import oracle.apps.fnd.oam.sdk.util.url.URLContentsSaveException;
import oracle.apps.fnd.oam.sdk.util.url.URLFetchException;
import oracle.apps.fnd.oam.sdk.util.url.URLFetchUtil;
import oracle.jdbc.OracleCallableStatement;

/**
 * Patch List
 * @see oracle.apps.fnd.oam.sdk.srvc.patch.Patch
 */
public class PatchList implements PatchConstants  {
  /*=========================================
  Constants
  =========================================*/
  public static final String RCS_ID="$Header: PatchList.java 120.6.12020000.2 2020/01/07 19:19:56 jdoe ship $";
  /**
   * Calling recordClassVersion in a static initializer registers the header string when the class
   * loads; the boolean only holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.oam.sdk.srvc.patch");

  /*=========================================
  ** Member Variables
  ==========================================*/
  ArrayList m_list = new ArrayList();
  /**
   * Maps keys built by PatchQueryResultsParser.getPlatLangKey, such as "2674767_2000_0", to the
   * same Patch objects held in m_list. Only retrievePatchList and clear touch it, so patches added
   * through addToList are not reachable by get(bug, platform, language).
   */
  Hashtable m_bpl_hash = new Hashtable();

  // Url to query patches
  protected static final String URL_QUERY_PATCHES =
    "https://updates.oracle.com/ARULink/XMLAPI/query_patches";

  /**
   * Set by setPatchURLs and used by constructQueryUrl as the start of every query string.
   */
  private String mPatchQueryUrl = null;
  /**
   * Scheme and host part of the query URL, passed to Patch.download.
   */
  private String mPatchDownloadBaseUrl = null;
  /**
   * These three values are added to, or checked before, every query by queryPatches(Hashtable); a
   * null in any of them makes the query fail.
   */
  private String mUserId = null;
  private String mPassword = null;
  private String mEmail = null;
  /**
   * One fetch utility serves both the query and the downloads, so its URL is whatever was last set
   * on it.
   */
  private URLFetchUtil mURLFetchUtil = null;

  /*=========================================
  ** Constructors
  =========================================*/
  /**
   * Constructor that uses the given Metalink userid, password and email.
   */
  public PatchList(Connection conn, String mlUserId,
                   String mlPwd, String mlEmail)
    throws URLFetchException
  {
    // Must run before any query, because constructQueryUrl builds on the URL stored here.
    setPatchURLs(conn);
    // The credentials go both to the fetch utility and into this object's fields; the fields are
    // what queryPatches checks.
    mURLFetchUtil = new URLFetchUtil(conn, null, true, mlUserId, mlPwd);
    setUserId(mlUserId);
    setPassword(mlPwd);
    setEmail(mlEmail);
  }

  /**
   * Constructor. Takes the userid, password and email from the
   * Metalink credentials of a MetalinkURLFetchUtil.
   */
  public PatchList(Connection conn, String mlInt)
    throws URLFetchException
  {
    setPatchURLs(conn);
    // The user id, password and email are read back from the credential object of this utility;
    // the casts below hold because the field was just assigned this subclass.
    mURLFetchUtil = new MetalinkURLFetchUtil(conn, mlInt, null);
    setUserId(((MetalinkURLFetchUtil)mURLFetchUtil).
              getMetalinkCred().getMetalinkUserID());
    setPassword(((MetalinkURLFetchUtil)mURLFetchUtil).
                  getMetalinkCred().getMetalinkPassword());
    setEmail(((MetalinkURLFetchUtil)mURLFetchUtil).
               getMetalinkCred().getEmailAddress());
  }

  /*===============================================
  ** Private/Public Methods
  ================================================*/
  public void setPatchURLs(Connection conn) {
    String queryUrl = null;
    String baseUrl = null;

    try {
      // A failed profile lookup is logged and treated like a missing value, so the default URL is
      // used instead.
      queryUrl = getProfileValue(conn, "OAM_PATCH_QUERY_URL");
    } catch (SQLException e) {
      Logger.println(e, 0);
    }

    // A null or empty profile value falls back to URL_QUERY_PATCHES.
    if( (queryUrl == null) || (queryUrl.length() <= 0)) {
      queryUrl = URL_QUERY_PATCHES;
    }

    setPatchQueryUrl(queryUrl);

    // Base url is everything before the third '/'
    baseUrl = queryUrl.substring(0,
      queryUrl.indexOf("/",
        queryUrl.indexOf("/",
          queryUrl.indexOf("/",0) + 1) + 1));

    setPatchDownloadBaseUrl(baseUrl);
  }

  /**
   * Returns the shared utility that queries and downloads use.
   */
  public URLFetchUtil getURLFetchUtil() {
    return mURLFetchUtil;
  }

  /* ------------------------------------------------------------------ */
  private String getUserId() {
    return mUserId;
  }

  /* ------------------------------------------------------------------ */
  private String getPassword() {
    return mPassword;
  }

  /* ------------------------------------------------------------------ */
  private String getEmail() {
    return mEmail;
  }

  /* ------------------------------------------------------------------ */
  public String getPatchQueryURL() {
    return mPatchQueryUrl;
  }

  /* ------------------------------------------------------------------ */
  private String getPatchDownloadBaseURL() {
    return mPatchDownloadBaseUrl;
  }

  /* ------------------------------------------------------------------ */
  public void setUserId(String value) {
    mUserId = value;
  }

  /* ------------------------------------------------------------------ */
  public void setPassword(String value) {
    mPassword = value;
  }

  /* ------------------------------------------------------------------ */
  public void setEmail(String value) {
    mEmail = value;
  }

  /* ------------------------------------------------------------------ */
  private void setPatchQueryUrl(String value) {
    mPatchQueryUrl = value;
  }

  /* ------------------------------------------------------------------ */
  private void setPatchDownloadBaseUrl(String value) {
    mPatchDownloadBaseUrl = value;
  }

  /* ------------------------------------------------------------------ */
  public ArrayList getList() {
    // This is the live list the parser produced, so changes made through it show up in get, size
    // and toString.
    return m_list;
  }

  /* ------------------------------------------------------------------ */
  public Patch get(int index) {
    // Index order is the document order of the <patch> elements in the last response.
    return (Patch)m_list.get(index);
  }

  /* ------------------------------------------------------------------ */
  public Patch get(int bugNumber, int platformId, int languageId) {
    // Returns null when no patch in the last query matched that bug, platform and language
    // combination.
    return (Patch)m_bpl_hash.get(PatchQueryResultsParser.
                                   getPlatLangKey(bugNumber,
                                                  platformId, languageId));
  }

  /* ------------------------------------------------------------------ */
  public void clear() {
    // Empties both the list and the lookup hash so they stay in step.
    m_list.clear();
    m_bpl_hash.clear();
  }

  /* ------------------------------------------------------------------ */
  public ArrayList getList(int first, int numberRequested) {
    // Returns a page of up to numberRequested entries starting at first. With 5 entries, first 3
    // and numberRequested 4, items 3 and 4 are added, then i is pushed past the limit to end the
    // loop. A first outside the list, or a numberRequested of zero or less, yields an empty list.
    ArrayList list = new ArrayList();
    int total = m_list.size();
    if (first < 0 || first >= total)
      return  list;
    for (int i = 0; i < numberRequested; i++) {
      if (i + first < total) {
        list.add(m_list.get(i + first));
      }
      else {
        i = numberRequested + 1;
      }
    }
    return list;
  }

  /* ------------------------------------------------------------------ */
  public void addToList(Patch patch) {
    // Only m_list changes here; m_bpl_hash is not updated.
    m_list.add(patch);
  }

  /* ------------------------------------------------------------------ */
  public void removeFromList(Patch patch) {
    m_list.remove(patch);
  }

  /* ------------------------------------------------------------------ */
  public int size() {
    return m_list.size();
  }

  /* ------------------------------------------------------------------ */
  public boolean isEmpty() {
    return m_list.isEmpty();
  }

  /* ------------------------------------------------------------------ */
  /**
   * Download the patch file associated with the specified entry
   * @param int index of the patch entry from the list
   * @param java.lang.String path for downloading the readme file
   * @param java.lang.String path for downloading the patch file
   */
  public void download(int idx, String targetReadme,
                       String targetPatch, String itemsToDownload)
    throws MalformedURLException, URLFetchException, URLContentsSaveException
  {
    // A null entry at that index is silently skipped; otherwise the patch downloads through the
    // shared fetch utility, using the base URL and email.
    Patch p = get(idx);
    if (p != null) {
      p.download(mURLFetchUtil, getPatchDownloadBaseURL(),
                   getEmail(), targetReadme, itemsToDownload, targetPatch);
    }
  }

  /* ------------------------------------------------------------------ */
  /**
   * Perform a patch query
   * @param java.lang.String comma delimited bug numbers
   * @param java.lang.String platform ID
   * @param java.lang.String language ID
   * @throws InvalidPatchQueryParamsException
   * @throws MalformedURLException
   * @see  oracle.apps.fnd.oam.sdk.util.url.URLFetchUtil
   * @see  PatchQueryResultsParser
   */
  public void queryPatches(String bugNumber, String platformId,
                           String languageId)
    throws InvalidPatchQueryParamsException,
                MalformedURLException, URLFetchException,
                PatchQueryResultsParserException, IOException
  {
    // A null release is left out of the query entirely by the next overload.
    queryPatches(bugNumber, platformId, languageId, null);
  }

  /*-------------------------------------------*/
  public void queryPatches(String bugNumber,
                           String platformId,
                           String languageId,
                           String releaseStr)
    throws InvalidPatchQueryParamsException,
           MalformedURLException, URLFetchException,
           PatchQueryResultsParserException, IOException
  {
    Hashtable params = new Hashtable(3);
    // The bug value is always put; a null bugNumber makes Hashtable.put throw
    // NullPointerException.
    params.put("bug", bugNumber);

    // Optional criteria are added only when non-empty, so absent ones never reach the query
    // string.
    if ((platformId != null)  && (platformId.length() > 0))
      params.put("platform", platformId);

    if ((languageId != null)  && (languageId.length() > 0))
      params.put("language", languageId);

    if ((releaseStr != null)  && (releaseStr.length() > 0))
      params.put("release", releaseStr);

    queryPatches(params);
  }

  /*-------------------------------------------*/
  public void queryPatches(String bugNumber,
                           String platformId,
                           String languageId,
                           String releaseStr,
                           String appliesToStr)
    throws InvalidPatchQueryParamsException,
           MalformedURLException, URLFetchException,
           PatchQueryResultsParserException, IOException
  {
    Hashtable params = new Hashtable(3);
    // Same as the four-argument form, plus an optional applies_to criterion.
    params.put("bug", bugNumber);

    if ((platformId != null)  && (platformId.length() > 0))
      params.put("platform", platformId);

    if ((languageId != null)  && (languageId.length() > 0))
      params.put("language", languageId);

    if ((releaseStr != null)  && (releaseStr.length() > 0))
      params.put("release", releaseStr);

    if ((appliesToStr != null)  && (appliesToStr.length() > 0))
      params.put("applies_to", appliesToStr);

    queryPatches(params);
  }

  /*-------------------------------------------*/
  public void queryPatches(String bugNumber,
                           String platformId,
                           String languageId,
                           String releaseStr,
                           String appliesToStr,
                           String patchName)
    throws InvalidPatchQueryParamsException,
           MalformedURLException, URLFetchException,
           PatchQueryResultsParserException, IOException
  {
    Hashtable params = new Hashtable(3);
    // Same as the five-argument form, plus an optional patch_name criterion.
    params.put("bug", bugNumber);

    if ((platformId != null)  && (platformId.length() > 0))
      params.put("platform", platformId);

    if ((languageId != null)  && (languageId.length() > 0))
      params.put("language", languageId);

    if ((releaseStr != null)  && (releaseStr.length() > 0))
      params.put("release", releaseStr);

    if ((appliesToStr != null)  && (appliesToStr.length() > 0))
      params.put("applies_to", appliesToStr);

    if ((patchName != null)  && (patchName.length() > 0))
      params.put("patch_name", patchName);

    queryPatches(params);
  }

  /*-------------------------------------------*/
  public void queryPatches(Hashtable params)
    throws InvalidPatchQueryParamsException, MalformedURLException,
    URLFetchException, PatchQueryResultsParserException,
    IOException
  {
    // The caller's table is changed in place: userid and email are added to it.
    String mlUserId = getUserId();
    String mlPwd = getPassword();
    String email = getEmail();

    // Checks run in order (params, user id, password, email), and the first null found is the one
    // reported. The password is required here but is not put into the query string.
    if (params != null) {
      if (mlUserId != null) {
        params.put("userid", mlUserId);
        if (mlPwd != null) {
          if (email != null) {
            params.put("email",email);
            // Only the criteria present are validated; bug may be a comma-separated list, while
            // platform and language must each be one integer.
            if (params.get("bug") != null)
              validateBugs((String)params.get("bug"));
            if (params.get("platform") != null)
              validatePlatformId((String)params.get("platform"));
            if (params.get("language") != null)
              validateLanguageId((String)params.get("language"));
            if (params.get("userid") == null)
              params.put("userid", mlUserId);

            // Do the patch query
            retrievePatchList(constructQueryUrl(params), mlUserId, mlPwd);
          }
          else {
            throw new InvalidPatchQueryParamsException("Email is null");
          }
        }
        else {
          throw new InvalidPatchQueryParamsException("Password is null");
        }
      }
      else {
        throw new InvalidPatchQueryParamsException("Userid is null");
      }
    }
    else {
      throw new InvalidPatchQueryParamsException("Null Paramters");
    }
  }

  /* ------------------------------------------------------------------ */
  /**
   * Perform the patch query
   * @param java.lang.String url string
   */
  private void retrievePatchList(String queryUrlStr, String mlUserId,
                                 String mlPwd)
    throws PatchQueryResultsParserException, MalformedURLException,
                  URLFetchException, IOException
  {
    String buf = null;

    // clear previous results
    clear();

    // The query URL is set on the shared utility before fetching, and remains set afterwards.
    mURLFetchUtil.setUrl(queryUrlStr);

    // Fetch the query results
    buf = mURLFetchUtil.fetch();

    // The parser parses in its constructor, so a malformed response throws here, after clear() has
    // already emptied the previous results.
    PatchQueryResultsParser pqrp = new PatchQueryResultsParser(buf);

    // Both collections are replaced by the parser's own objects rather than filled in.
    m_list = pqrp.getList();
    m_bpl_hash = pqrp.getPlatLangHash();
  }

  /* ------------------------------------------------------------------ */
  public static final void validateLanguageId(String value)
    throws InvalidPatchQueryParamsException
  {
    // Accepts only what Integer.parseInt accepts, so "12" passes and "12a", " 12" and null are
    // rejected.
    if (!validInt(value))
      throw new
        InvalidPatchQueryParamsException("Invalid Language ID: " + value);
  }

  /* ------------------------------------------------------------------ */
  public static final void validatePlatformId(String value)
    throws InvalidPatchQueryParamsException
  {
    if (!validInt(value))
      throw new
        InvalidPatchQueryParamsException(
          "Invalid Platform ID: " + value);
  }

  /* ------------------------------------------------------------------ */
  public static final void validateBugs(String value)
    throws InvalidPatchQueryParamsException
  {
    // Each comma-separated token is trimmed and must be an integer. "123, 456" passes and "123,x"
    // fails on "x". Empty tokens, as in "123,,456", are skipped by StringTokenizer. A null or
    // empty list is rejected outright.
    if ((value != null) && (value.length() > 0)) {
      StringTokenizer st = new StringTokenizer(value, ",");
      String temp = null;

      while (st.hasMoreTokens()) {
        temp = st.nextToken().trim();
        if (!validInt(temp)) {
          throw new
            InvalidPatchQueryParamsException(
              "Invalid Bug number: " + temp);
        }
      }
    }
    else {
      throw new
        InvalidPatchQueryParamsException("Invalid Bug number list");
    }
  }

  /* ------------------------------------------------------------------ */
  private static final boolean validInt(String input) {
    // Values outside the int range, such as "3000000000", also fail, because parseInt throws
    // NumberFormatException for them.
    boolean valid = true;

    try {
      Integer.parseInt(input);
    }
    catch(NumberFormatException e) {
      valid = false;
    }
    catch(NullPointerException e) {
      valid = false;
    }
    return valid;
  }

  /* ------------------------------------------------------------------ */
  private String constructQueryUrl(Hashtable params) {
    String key = null;
    String val = null;

    // Example: bug=123 and userid=u give the query URL followed by "?bug=123&userid=u". Hashtable
    // enumeration order is unspecified, so the pair order can differ. Keys are not encoded; values
    // go through URLUtil.encode.
    String queryUrl = getPatchQueryURL();

    if (params != null) {
      // The "?" is added whenever params is non-null, so a table whose values are all empty gives
      // a URL ending in "?".
      queryUrl += "?";
      Enumeration e = params.keys();

      while (e.hasMoreElements()) {
        key = (String)e.nextElement();
        val = (String)params.get(key);
        if ((val != null) && (val.length() > 0)) {
          // A separator is written only before the second and later pairs, detected by the URL
          // still ending in "?".
          if (!queryUrl.endsWith("?")) {
            queryUrl += "&";
          }

          queryUrl += (key + "=" + URLUtil.encode(val));
        }
      }
    }
    return queryUrl;
  }

  /* ------------------------------------------------------------------ */
  private static final String getProfileValue(Connection conn, String pName)
    throws SQLException
  {
    // Runs an anonymous PL/SQL block that assigns fnd_profile.value(name) to the OUT bind 1,
    // registered as VARCHAR.
    String returnVal = null;
    String profileSql = "begin :1 := fnd_profile.value(:2); end;";
    OracleCallableStatement pstmt = null;

    try {
      try {
        pstmt =
          (OracleCallableStatement)conn.prepareCall(profileSql);
        pstmt.registerOutParameter(1, Types.VARCHAR, 0, 240);
        pstmt.setString(2, pName);
        pstmt.execute();
        returnVal = pstmt.getString(1);
        // A SQL NULL result is returned as Java null, which setPatchURLs treats as "use the
        // default".
        if(pstmt.wasNull()) returnVal = null;
        pstmt.close();
      }
      catch(SQLException e) {
        Logger.println(e, 3);
        // The original error is logged, then replaced by a new SQLException that names the
        // profile.
        throw new SQLException("Error getting value for profile " +
                                 pName + " :" + e.getMessage());
      } 
    }
    finally {
      try {
        // The statement is closed quietly here even on error; any exception from closing is
        // ignored.
        pstmt.close();
        pstmt = null;
      }
      catch(Exception e) {
      }
    }
    return returnVal;
  }

  /*-------------------------------------------*/
  @Override
  public String toString() {
    // Example output for two patches: "**** 0 ****" followed by the first patch's text, then "****
    // 1 ****" followed by the second patch's text.
    StringBuffer buffer = new StringBuffer();
    Patch patch = null;

    if (isEmpty()) buffer.append("Empty List");
    else {
      for (int i = 0; i < size(); i++) {
        patch =  get(i);
        buffer.append("**** ").append(i).append(" ****").append(patch.toString());
      }
    }

    return buffer.toString();
  }

  /*-------------------------------------------*/
  public void debugPrint() {
    Patch patch = null;
    // Writes one line per patch to standard output through Logger.
    for (int i = 0; i < size(); i++) {
      patch =  get(i);
      Logger.systemOutPrintln("Patch " + i + ": " + patch.toString());
    }
  }

  /*-------------------------------------------*/
  public static void main (String [] args) {
    // A manual run that connects to a database, points the query at another endpoint, queries one
    // bug for a release and prints the results. Any exception is swallowed.
    try {
      String dbUrl = "jdbc:oracle:thin:@dbhost.example:1616:oam12dev";

      try {
        Class.forName ("oracle.jdbc.OracleDriver");
      }
      catch(ClassNotFoundException e) {
      }

      Connection dbConnection = DriverManager.getConnection(dbUrl, "apps", "<db_password>");

      PatchList pl = new PatchList(dbConnection, "xxxx", "xxxx", "xxxx");
      pl.setPatchQueryUrl("http://arulink.example:47008/ARULink/XMLAPI/query_patches");
      pl.queryPatches("55667788", null, null, null, "R12.FND.A");
      pl.debugPrint();
    }
    catch (Exception e) {
      // Do nothing
    }
  }
}
