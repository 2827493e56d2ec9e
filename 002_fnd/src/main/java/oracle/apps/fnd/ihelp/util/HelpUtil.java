/*
 * Collects static helpers for the help application: it turns SQL and other exceptions into
 * error-stack entries plus a log line, splits delimited strings, picks a content provider, fetches
 * message text with optional tokens, and builds help URLs from profile values. getHelpURL and
 * getHelpServletURL both append a fixed name to the base path that getHelpContextPath resolves, so
 * all help links share one resolution order. getJDBCConnection tags the session and hands out a
 * pooled connection that releaseJDBCConnection gives back through the same context, so callers use
 * the two as a pair. toUnicode replaces named character references using a name-to-code table that
 * is filled once when the class initializes and is only read afterward.
 */
package oracle.apps.fnd.ihelp.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.ihelp.IHelpContext;
import oracle.apps.fnd.ihelp.IHelpProvider;

/**
 * Grab-Bag of util methods used by in the iHelp application.
 * 
 */
public class HelpUtil
{
  /**
   * Passed to VersionInfo.recordClassVersion together with the package name by RCS_ID_RECORDED
   * below.
   */
  public static final String RCS_ID      =
    "$Header: HelpUtil.java 120.11.12020000.2 2016/05/25 04:56:17 jdoe ship $";
  /**
   * As a static final initializer, this call runs once when HelpUtil is first initialized, before
   * any helper can be used, and the flag keeps whatever the call returns.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.ihelp.util");

  /** Name of the topic tree document */
  private static final String HELP_TREE_ROOT = "HELP_TREE_ROOT";

  /** Name of the help servlet */
  private static final String OHW_SERVLET_NAME = "help";

  /** Name of the HelpServlet module */
  private static final String HELP_SERVLET_NAME = "HelpServlet";

/* -----------------------------------------------------------------------------
 * Name   : catchSQLException
 * Input  : exception & routine name
 * Output : None
 * Purpose: Handles SQL Exception
 * ----------------------------------------------------------------------------- */
  public static void catchSQLException(AppsContext context, SQLException e,
                                   String routine)
  { 
    // The failure is recorded in two places: an SQL_PLSQL_ERROR message with tokens on the
    // context's error stack, and a log line tagged with the routine name.
    ErrorStack errorStack = context.getErrorStack();
    
    errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
    // ERRNO is the vendor error code from the driver, REASON is the exception's full toString text
    // and ROUTINE is the caller-supplied name; all three are added right after the message they
    // belong to.
    errorStack.addToken("ERRNO", e.getErrorCode());
    errorStack.addToken("REASON", e.toString());
    errorStack.addToken("ROUTINE", routine);
    // The stack trace also goes on the error stack, so the failure stays with the context even
    // though this method does not rethrow and the caller simply carries on.
    errorStack.addStackTrace(e);
    // Logged at the EXCEPTION level as the routine name, a colon and the exception's toString
    // text.
    HelpLog.log(context, routine + ":" + e.toString(), HelpLog.EXCEPTION);
  }

/* -----------------------------------------------------------------------------
 * Name   : catchException
 * Input  : exception & module name
 * Output : None
 * Purpose: Handles any Exception
 * ----------------------------------------------------------------------------- */
  public static void catchException(AppsContext context, Exception e,
                                    String routine)
  {
    // Unlike catchSQLException, no message or tokens are added here; only the stack trace and the
    // same routine-colon-text log line are recorded, and the exception is swallowed.
    context.getErrorStack().addStackTrace(e);
    HelpLog.log(context, routine + ":" + e.toString(), HelpLog.EXCEPTION);
  }

/* -----------------------------------------------------------------------------
 * Name   : getTokens
 * Input  : inputStr - input delimited String. delim - delimiters
 * Output : tokenStr[] - String array of tokens
 * Purpose: Given a string and the token separator return an array of the
 *          tokens.
 * ----------------------------------------------------------------------------- */
  public static String[] getTokens(String inputStr, String delim)
  {
    // delim is a set of single characters, not a separator string, and runs of delimiters produce
    // no empty tokens: "a,,b;c" with ",;" gives {"a","b","c"}.
    StringTokenizer strTokens = new StringTokenizer(inputStr, delim);
    // countTokens is read before any token is consumed, so the array is exactly as long as the
    // token count; input made only of delimiters yields an empty array.
    String[] tokenStrs = new String[strTokens.countTokens()];
    int      i = 0;

    while (strTokens.hasMoreTokens())
      tokenStrs[i++] = strTokens.nextToken();
    return tokenStrs;
  }

/* -----------------------------------------------------------------------------
 * Name   : getProvider
 * Input  : context - context with provider information
 * Output : IHelpProvider instance corresponding to content source
 * Purpose: Returns the first IHelpProvider of the IHelpContext whose data
 *          source has not been seen before.
 * ----------------------------------------------------------------------------- */
  public static IHelpProvider getProvider(IHelpContext context)
  {
    IHelpProvider provider = null;
    // dataSrcs starts empty on every call, so the first provider's key can never already be in it;
    // the loop therefore returns the first provider the iterator yields.
    HashSet dataSrcs = new HashSet();

    Iterator itr = context.getProviders();
    while (itr.hasNext()) {
      provider = (IHelpProvider) itr.next();
      if (_isDataSourceUnique(provider, dataSrcs))
        return provider; 
    }        
    // Reached only when getProviders yields no providers at all.
    return null;
  }

  /**
   * Tests and records in one step: when the key is new it is added and true is returned, and when
   * it is already present the set is left unchanged and false is returned.
   */
  private static boolean _isDataSourceUnique(IHelpProvider provider, Set set) {
    // The five values are joined with no separator, so two providers count as the same data source
    // only when the combined text is equal.
    String key = provider.getHost() + provider.getPort() + provider.getSid() + provider.getUser() + provider.getPassword();
    if (set.contains(key)) {
        return false;
    } else {
        set.add(key);
        return true;
    }
  }

/* -----------------------------------------------------------------------------
 * Name   : getMessageText
 * Input  : context, application short name and message name
 * Output : message text
 * Purpose: Get the message from resource bundle using Message API.
 * ----------------------------------------------------------------------------- */
  public static String getMessageText(AppsContext context, String appName,
                                      String messageName)
  {
    // The null default means the text comes from the resource store alone; the cast selects the
    // String overload, because a bare null would match both the String and the Properties
    // four-argument versions.
    return getMessageText(context, appName, messageName, (String)null);
  }

  public static String getMessageText(AppsContext context, String appName, String message,
                                      String defaultValue)
  {
    // A fresh Message is built on every call with no tokens set, and the default is handed to it
    // together with the context's resource store.
    return new Message(appName, message).getMessageText(context.getResourceStore(), defaultValue);
  }

/* -----------------------------------------------------------------------------
 * Name   : getMessageText
 * Input  : context, application short names, msg name and token properties
 * Output : message text
 * Purpose: Get the message from resource bundle using Message API.
 * ----------------------------------------------------------------------------- */
  public static String getMessageText(AppsContext context,
                                      String appName, String messageName,
                                      Properties tokens)
  {
    // The literal null fills the String defaultValue of the five-argument overload, which is the
    // only method here that takes five parameters.
    return getMessageText(context, appName, messageName, null, tokens);
  }

  public static String getMessageText(AppsContext context,
                                      String appName, String messageName,
                                      String defaultValue, Properties tokens)
  {
    // Every entry of tokens is copied onto the message before the text is fetched, so placeholders
    // are filled at lookup time; the copy order follows the Properties enumeration, which has no
    // defined order.
    Message message = new Message(appName, messageName);
    Enumeration keys = tokens.keys();
    while (keys.hasMoreElements()){
      String key = keys.nextElement().toString();
      // tokens.get is used rather than getProperty, so values that are not Strings are still
      // accepted and converted with toString, e.g. an Integer 3 becomes "3".
      message.setToken(key, tokens.get(key).toString(), true);
    }
    // The default is used only for the message lookup; the tokens are applied whichever text comes
    // back.
    return message.getMessageText(context.getResourceStore(), defaultValue);
  }

/* -----------------------------------------------------------------------------
 * Name   : getHelpContextPath
 * Input  : context
 * Output : String instance of helpPath, e.g. "http://<host>:<port>/OA_HTML/"
 * Purpose: Gets the path for help by the help subsystem. The profile
 *          HELP_WEB_BASE_URL is used first. Otherwise the profile
 *          HELP_WEB_AGENT up to the help servlet name is used, or, if that is
 *          not set, the profile APPS_SERVLET_AGENT. The returned path always
 *          ends with "/".
 * ----------------------------------------------------------------------------- */
  public static String getHelpContextPath(AppsContext context)
  {
    // A null context returns null at once, before any profile is read.
    if (context == null) return null;

    // Resolution order is HELP_WEB_BASE_URL, else HELP_WEB_AGENT cut before its last "/help",
    // else APPS_SERVLET_AGENT.
    String baseURL = context.getProfileStore().getProfile("HELP_WEB_BASE_URL");

    // An empty HELP_WEB_BASE_URL is not null, so it still wins and the method returns just "/".
    if(baseURL == null)
    {
      String helpWebAgent = context.getProfileStore().getProfile("HELP_WEB_AGENT");
      String helpWebPath = null;
      // fall back to the servlet agent if no help specific web agent is set
      if (helpWebAgent == null)
      {
        // APPS_SERVLET_AGENT is used as it is; no servlet name is stripped from it, and only the
        // trailing slash below is ensured.
        helpWebPath = context.getProfileStore().getProfile("APPS_SERVLET_AGENT");
      }
      else
      {
        // Only a "/help" in the path counts, not one that starts the host as in
        // http://helpserver/OA_HTML/.
        int servletIdx = helpWebAgent.lastIndexOf("/" + OHW_SERVLET_NAME);
        if (servletIdx > 0 && servletIdx == helpWebAgent.indexOf("//") + 1)
          servletIdx = -1;
        helpWebPath = (servletIdx < 0) ? helpWebAgent : helpWebAgent.substring(0, servletIdx + 1);
      }
      // A slash is added only when it is missing, so a value that already ends in "/" is returned
      // unchanged.
      return helpWebPath.endsWith("/")? helpWebPath : helpWebPath + "/";
    }
    else
    {
      // HELP_WEB_BASE_URL is taken as the full base; no servlet-name stripping is done, and only
      // the trailing slash is ensured.
      return baseURL.endsWith("/")? baseURL : baseURL + "/";
    }
  }
  
/* -----------------------------------------------------------------------------
 * Name   : getHelpURL
 * Input  : context
 * Output : helpAgentPath
 * Purpose: Gets the help URL based on help context URL `eg. http://<host>:<port>/OA_HTML/help
 * ----------------------------------------------------------------------------- */
  public static String getHelpURL(AppsContext context) 
  {
    return getHelpContextPath(context) + OHW_SERVLET_NAME;
  }

/* -----------------------------------------------------------------------------
 * Name   : getHelpServletURL
 * Input  : context
 * Output : helpAgentPath
 * Purpose: Gets the HelpServlet module URL based on help context URL i.e. for <host>:<port>/OA_HTML/HelpServlet
 * ----------------------------------------------------------------------------- */
  public static String getHelpServletURL(AppsContext context){

    // Uses the same base path as getHelpURL, with the HelpServlet module name appended in place of
    // the help servlet name.
    return getHelpContextPath(context) + HELP_SERVLET_NAME;
  }

/**
 * Helper method to get a JDBC connection given an AppsContext.
 * @param context validated AppsContext
 * @return JDBC connection
 */
  public static Connection getJDBCConnection(AppsContext context)
  {
    //tell framework that a help specific connection is needed
    context.tagDBSession("hlp", null);

    // The session is tagged above before the connection is requested. The anonymous listener lets
    // the pool reclaim the connection: on a harvest event it releases the connection through the
    // context carried by the event, not the one captured here.
    Connection conn = context.getJDBCConnection(
                                            new PoolHarvestListener() {
                                                public void releaseConnection(PoolHarvestEvent p) {
                                                  p.getAppsContext().releaseJDBCConnection();
                                                }
                                              },
                                            context.getSessionId(),
                                            false);
    // Callers never receive null: a missing connection becomes an unchecked RuntimeException, so
    // there is no null case to handle after this call.
    if (conn == null){
      throw new RuntimeException("Null JDBC Connection");
    }
    // The connection is obtained through the context, so each call is paired with
    // releaseJDBCConnection on that same context.
    return conn;
  }

/**
 * helper method to release a JDBC connection
 * @param context validated AppsContext
 */
  public static void releaseJDBCConnection(AppsContext context) {
    // A null context is ignored, so this can run in cleanup code even when no context was ever
    // obtained.
    if (context != null)
      context.releaseJDBCConnection();
  }

/**
 * Maps HTML character entity names to their character codes.
 */
    private static final Map<String,Integer> entityTable = new HashMap<String,Integer>();
    static {
        // ISO Latin-1 Characters
        entityTable.put("nbsp", new Integer(160));
        entityTable.put("iexcl", new Integer(161));
        entityTable.put("cent", new Integer(162));
        entityTable.put("pound", new Integer(163));
        entityTable.put("curren", new Integer(164));
        entityTable.put("yen", new Integer(165));
        entityTable.put("brvbar", new Integer(166));
        entityTable.put("sect", new Integer(167));
        entityTable.put("uml", new Integer(168));
        entityTable.put("copy", new Integer(169));
        entityTable.put("ordf", new Integer(170));
        entityTable.put("laquo", new Integer(171));
        entityTable.put("not", new Integer(172));
        entityTable.put("shy", new Integer(173));
        entityTable.put("reg", new Integer(174));
        entityTable.put("macr", new Integer(175));
        entityTable.put("deg", new Integer(176));
        entityTable.put("plusmn", new Integer(177));
        entityTable.put("sup2", new Integer(178));
        entityTable.put("sup3", new Integer(179));
        entityTable.put("acute", new Integer(180));
        entityTable.put("micro", new Integer(181));
        entityTable.put("para", new Integer(182));
        entityTable.put("middot", new Integer(183));
        entityTable.put("cedil", new Integer(184));
        entityTable.put("sup1", new Integer(185));
        entityTable.put("ordm", new Integer(186));
        entityTable.put("raquo", new Integer(187));
        entityTable.put("frac14", new Integer(188));
        entityTable.put("frac12", new Integer(189));
        entityTable.put("frac34", new Integer(190));
        entityTable.put("iquest", new Integer(191));
        // Upper- and lower-case names are separate keys with separate codes, e.g. Agrave maps to
        // 192 and agrave to 224, which matches the exact, case-sensitive lookup in toUnicode.
        entityTable.put("Agrave", new Integer(192));
        entityTable.put("Aacute", new Integer(193));
        entityTable.put("Acirc", new Integer(194));
        entityTable.put("Atilde", new Integer(195));
        entityTable.put("Auml", new Integer(196));
        entityTable.put("Aring", new Integer(197));
        entityTable.put("AElig", new Integer(198));
        entityTable.put("Ccedil", new Integer(199));
        entityTable.put("Egrave", new Integer(200));
        entityTable.put("Eacute", new Integer(201));
        entityTable.put("Ecirc", new Integer(202));
        entityTable.put("Euml", new Integer(203));
        entityTable.put("Igrave", new Integer(204));
        entityTable.put("Iacute", new Integer(205));
        entityTable.put("Icirc", new Integer(206));
        entityTable.put("Iuml", new Integer(207));
        entityTable.put("ETH", new Integer(208));
        entityTable.put("Ntilde", new Integer(209));
        entityTable.put("Ograve", new Integer(210));
        entityTable.put("Oacute", new Integer(211));
        entityTable.put("Ocirc", new Integer(212));
        entityTable.put("Otilde", new Integer(213));
        entityTable.put("Ouml", new Integer(214));
        entityTable.put("times", new Integer(215));
        entityTable.put("Oslash", new Integer(216));
        entityTable.put("Ugrave", new Integer(217));
        entityTable.put("Uacute", new Integer(218));
        entityTable.put("Ucirc", new Integer(219));
        entityTable.put("Uuml", new Integer(220));
        entityTable.put("Yacute", new Integer(221));
        entityTable.put("THORN", new Integer(222));
        entityTable.put("szlig", new Integer(223));
        entityTable.put("agrave", new Integer(224));
        entityTable.put("aacute", new Integer(225));
        entityTable.put("acirc", new Integer(226));
        entityTable.put("atilde", new Integer(227));
        entityTable.put("auml", new Integer(228));
        entityTable.put("aring", new Integer(229));
        entityTable.put("aelig", new Integer(230));
        entityTable.put("ccedil", new Integer(231));
        entityTable.put("egrave", new Integer(232));
        entityTable.put("eacute", new Integer(233));
        entityTable.put("ecirc", new Integer(234));
        entityTable.put("euml", new Integer(235));
        entityTable.put("igrave", new Integer(236));
        entityTable.put("iacute", new Integer(237));
        entityTable.put("icirc", new Integer(238));
        entityTable.put("iuml", new Integer(239));
        entityTable.put("eth", new Integer(240));
        entityTable.put("ntilde", new Integer(241));
        entityTable.put("ograve", new Integer(242));
        entityTable.put("oacute", new Integer(243));
        entityTable.put("ocirc", new Integer(244));
        entityTable.put("otilde", new Integer(245));
        entityTable.put("ouml", new Integer(246));
        entityTable.put("divide", new Integer(247));
        entityTable.put("oslash", new Integer(248));
        entityTable.put("ugrave", new Integer(249));
        entityTable.put("uacute", new Integer(250));
        entityTable.put("ucirc", new Integer(251));
        entityTable.put("uuml", new Integer(252));
        entityTable.put("yacute", new Integer(253));
        entityTable.put("thorn", new Integer(254));
        entityTable.put("yuml", new Integer(255));
        // Symbols, mathematical symbols, and Greek letters
        entityTable.put("fnof", new Integer(402));
        entityTable.put("Alpha", new Integer(913));
        entityTable.put("Beta", new Integer(914));
        entityTable.put("Gamma", new Integer(915));
        entityTable.put("Delta", new Integer(916));
        entityTable.put("Epsilon", new Integer(917));
        entityTable.put("Zeta", new Integer(918));
        entityTable.put("Eta", new Integer(919));
        entityTable.put("Theta", new Integer(920));
        entityTable.put("Iota", new Integer(921));
        entityTable.put("Kappa", new Integer(922));
        entityTable.put("Lambda", new Integer(923));
        entityTable.put("Mu", new Integer(924));
        entityTable.put("Nu", new Integer(925));
        entityTable.put("Xi", new Integer(926));
        entityTable.put("Omicron", new Integer(927));
        entityTable.put("Pi", new Integer(928));
        entityTable.put("Rho", new Integer(929));
        entityTable.put("Sigma", new Integer(931));
        entityTable.put("Tau", new Integer(932));
        entityTable.put("Upsilon", new Integer(933));
        entityTable.put("Phi", new Integer(934));
        entityTable.put("Chi", new Integer(935));
        entityTable.put("Psi", new Integer(936));
        entityTable.put("Omega", new Integer(937));
        entityTable.put("alpha", new Integer(945));
        entityTable.put("beta", new Integer(946));
        entityTable.put("gamma", new Integer(947));
        entityTable.put("delta", new Integer(948));
        entityTable.put("epsilon", new Integer(949));
        entityTable.put("zeta", new Integer(950));
        entityTable.put("eta", new Integer(951));
        entityTable.put("theta", new Integer(952));
        entityTable.put("iota", new Integer(953));
        entityTable.put("kappa", new Integer(954));
        entityTable.put("lambda", new Integer(955));
        entityTable.put("mu", new Integer(956));
        entityTable.put("nu", new Integer(957));
        entityTable.put("xi", new Integer(958));
        entityTable.put("omicron", new Integer(959));
        entityTable.put("pi", new Integer(960));
        entityTable.put("rho", new Integer(961));
        entityTable.put("sigmaf", new Integer(962));
        entityTable.put("sigma", new Integer(963));
        entityTable.put("tau", new Integer(964));
        entityTable.put("upsilon", new Integer(965));
        entityTable.put("phi", new Integer(966));
        entityTable.put("chi", new Integer(967));
        entityTable.put("psi", new Integer(968));
        entityTable.put("omega", new Integer(969));
        entityTable.put("thetasym", new Integer(977));
        entityTable.put("upsih", new Integer(978));
        entityTable.put("piv", new Integer(982));
        entityTable.put("bull", new Integer(8226));
        entityTable.put("hellip", new Integer(8230));
        entityTable.put("prime", new Integer(8242));
        entityTable.put("Prime", new Integer(8243));
        entityTable.put("oline", new Integer(8254));
        entityTable.put("frasl", new Integer(8260));
        entityTable.put("weierp", new Integer(8472));
        entityTable.put("image", new Integer(8465));
        entityTable.put("real", new Integer(8476));
        entityTable.put("trade", new Integer(8482));
        entityTable.put("alefsym", new Integer(8501));
        entityTable.put("larr", new Integer(8592));
        entityTable.put("uarr", new Integer(8593));
        entityTable.put("rarr", new Integer(8594));
        entityTable.put("darr", new Integer(8595));
        entityTable.put("harr", new Integer(8596));
        entityTable.put("crarr", new Integer(8629));
        entityTable.put("lArr", new Integer(8656));
        entityTable.put("uArr", new Integer(8657));
        entityTable.put("rArr", new Integer(8658));
        entityTable.put("dArr", new Integer(8659));
        entityTable.put("hArr", new Integer(8660));
        entityTable.put("forall", new Integer(8704));
        entityTable.put("part", new Integer(8706));
        entityTable.put("exist", new Integer(8707));
        entityTable.put("empty", new Integer(8709));
        entityTable.put("nabla", new Integer(8711));
        entityTable.put("isin", new Integer(8712));
        entityTable.put("notin", new Integer(8713));
        entityTable.put("ni", new Integer(8715));
        entityTable.put("prod", new Integer(8719));
        entityTable.put("sum", new Integer(8721));
        entityTable.put("minus", new Integer(8722));
        entityTable.put("lowast", new Integer(8727));
        entityTable.put("radic", new Integer(8730));
        entityTable.put("prop", new Integer(8733));
        entityTable.put("infin", new Integer(8734));
        entityTable.put("ang", new Integer(8736));
        entityTable.put("and", new Integer(8743));
        entityTable.put("or", new Integer(8744));
        entityTable.put("cap", new Integer(8745));
        entityTable.put("cup", new Integer(8746));
        entityTable.put("int", new Integer(8747));
        entityTable.put("there4", new Integer(8756));
        entityTable.put("sim", new Integer(8764));
        entityTable.put("cong", new Integer(8773));
        entityTable.put("asymp", new Integer(8776));
        entityTable.put("ne", new Integer(8800));
        entityTable.put("equiv", new Integer(8801));
        entityTable.put("le", new Integer(8804));
        entityTable.put("ge", new Integer(8805));
        entityTable.put("sub", new Integer(8834));
        entityTable.put("sup", new Integer(8835));
        entityTable.put("nsub", new Integer(8836));
        entityTable.put("sube", new Integer(8838));
        entityTable.put("supe", new Integer(8839));
        entityTable.put("oplus", new Integer(8853));
        entityTable.put("otimes", new Integer(8855));
        entityTable.put("perp", new Integer(8869));
        entityTable.put("sdot", new Integer(8901));
        entityTable.put("lceil", new Integer(8968));
        entityTable.put("rceil", new Integer(8969));
        entityTable.put("lfloor", new Integer(8970));
        entityTable.put("rfloor", new Integer(8971));
        entityTable.put("lang", new Integer(9001));
        entityTable.put("rang", new Integer(9002));
        entityTable.put("loz", new Integer(9674));
        entityTable.put("spades", new Integer(9824));
        entityTable.put("clubs", new Integer(9827));
        entityTable.put("hearts", new Integer(9829));
        entityTable.put("diams", new Integer(9830));
        // other special characters
        entityTable.put("quot", new Integer(34));
        // amp, lt, gt and quot are included, so references that escape markup are also turned back
        // into raw characters: "&lt;b&gt;" becomes "<b>".
        entityTable.put("amp", new Integer(38));
        entityTable.put("lt", new Integer(60));
        entityTable.put("gt", new Integer(62));
        entityTable.put("OElig", new Integer(338));
        entityTable.put("oelig", new Integer(339));
        entityTable.put("Scaron", new Integer(352));
        entityTable.put("scaron", new Integer(353));
        entityTable.put("Yuml", new Integer(376));
        entityTable.put("circ", new Integer(710));
        entityTable.put("tilde", new Integer(732));
        entityTable.put("ensp", new Integer(8194));
        entityTable.put("emsp", new Integer(8195));
        entityTable.put("thinsp", new Integer(8201));
        entityTable.put("zwnj", new Integer(8204));
        entityTable.put("zwj", new Integer(8205));
        entityTable.put("lrm", new Integer(8206));
        entityTable.put("rlm", new Integer(8207));
        entityTable.put("ndash", new Integer(8211));
        entityTable.put("mdash", new Integer(8212));
        entityTable.put("lsquo", new Integer(8216));
        entityTable.put("rsquo", new Integer(8217));
        entityTable.put("sbquo", new Integer(8218));
        entityTable.put("ldquo", new Integer(8220));
        entityTable.put("rdquo", new Integer(8221));
        entityTable.put("bdquo", new Integer(8222));
        entityTable.put("dagger", new Integer(8224));
        entityTable.put("Dagger", new Integer(8225));
        entityTable.put("permil", new Integer(8240));
        entityTable.put("lsaquo", new Integer(8249));
        entityTable.put("rsaquo", new Integer(8250));
        // Every code in the table is below 65536, so the char cast in toUnicode keeps each value
        // intact.
        entityTable.put("euro", new Integer(8364));
    }
    
    /**
     * Replace named character entity references with the equivalent character.
     *
     * <p>eg:
     * <br>"&amp;nbsp;aaa" becomes " aaa"
     * </p>
     * 
     * @param s string containing character entities.
     * @return string with the known character entities replaced.  
     */
    public static String toUnicode(String s) {

        // Null, empty and all-whitespace input come back as the same object, untouched; a string
        // of spaces is not trimmed.
        if (s == null || "".equals(s.trim()))
            return s;
        
        StringBuffer buffer = new StringBuffer();
        
        int length = s.length();
        // Holds the most recently decoded character; it is reassigned only when a table value is
        // non-zero.
        String escaped = "";
        
        // i moves forward in one of two ways, by one for an ordinary character or past the closing
        // ';' after a reference, so the loop header has no increment clause.
        for(int i = 0; i < length; ) {
            char c = s.charAt(i);
            
            // An '&' that is the last character is copied as a plain character, because no name
            // can follow it.
            if ( (c == '&') && (i != (length - 1)) ) { 
                // inline ..
                boolean found = false;
                // The scan stops at the first ';' after the '&', with no limit on distance and no
                // check of what lies between, so "a & b;" looks up the key " b", misses, and
                // copies "& b;" back unchanged.
                for ( int j=i+1; j<length; j++ ) {
                    c = s.charAt(j);
                    
                    if(c == ';') {
                        found = true;
                        // Lookup is exact and case-sensitive. Numeric references such as "&#160;"
                        // are not in the table and stay as written.
                        String key = s.substring(i+1, j);
                        
                        if (key == null)
                            key = "";
                        
                        // Exact map lookup: "&Eacute;" and "&eacute;" hit different entries, and
                        // "&EACUTE;" hits none and is copied back as written.
                        Integer iVal = (Integer)entityTable.get(key);
                        if ( iVal == null ) {
                            // Not a valid entity-reference.
                            buffer.append('&').append(key).append(';');
                        } else {
                            // Worked case: in "a&lt;b" the '&' is at 1 and the ';' is at 4, so the
                            // key "lt" gives 60, which as a char is '<'; scanning then resumes at
                            // 5, producing "a<b".
                            int value = ((Integer)iVal).intValue();
                            if (value != 0)
                                escaped = String.valueOf((char)value);
                                
                            buffer.append(escaped);
                        }
                        // Resumes after the ';' and never rescans output, so "&amp;amp;" becomes
                        // "&amp;", not "&".
                        i = j + 1;
                        // Leaves the inner scan with found still true, so the outer loop continues
                        // from the updated i.
                        break;                      
                    }
                }
                // Worked case: "x &y" has no ';' after the '&', so "&y" is appended as it is and
                // the outer loop ends, since no later reference could be closed either.
                if ( !found ) {                
                    // no ';' character after '&' to end of stream
                    buffer.append(s.substring(i));
                    break;
                }
            } else {
              buffer.append(c);
              i++;
            }
        }

        // The result is never longer than the input, because each decoded reference is at least
        // four characters, as in "&lt;", and becomes a single character.
        return buffer.toString();
    }
}
