/*
 * Builds web URLs from the profiles of one AppsContext. webServer cuts the agent profile down to
 * protocol, host and port, jspAgent adds the page directory, and getURL builds a help URL on the
 * help base profile, falling back to jspAgent. A missing profile at any step gives null.
 */
package oracle.apps.fnd.common;

/**
 * Builds the URLs of the web tier of a context from its profiles: the page agent
 * (APPS_FRAMEWORK_AGENT, else APPS_SERVLET_AGENT), the web server and the help pages.
 */
public class URLUtils
{
  public static final String RCS_ID = "$Header: URLUtils.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private AppsContext mCtx;

  public URLUtils(AppsContext ctx)
  {
    mCtx = ctx;
  }

  private String profile(String name)
  {
    ProfileStore ps = mCtx.getProfileStore();
    // Having no profile store is treated like an unset profile, so the URL methods return null
    // rather than fail.
    return ps == null ? null : ps.getProfile(name);
  }

  private static String slash(String s)
  {
    return s.endsWith("/") ? s : s + "/";
  }

  /**
   * The web server of the given agent type ("APPS" for the applications agent): its
   * protocol, host and port, ending with "/". Null when no agent profile is set.
   */
  public String webServer(String type)
  {
    String agent = profile("APPS_FRAMEWORK_AGENT");
    if (agent == null)
      agent = profile("APPS_SERVLET_AGENT");
    if (agent == null)
      return null;
    int p = agent.indexOf("://");
    int e = p < 0 ? -1 : agent.indexOf('/', p + 3);
    return slash(e < 0 ? agent : agent.substring(0, e));
  }

  /** The URL pages are served under (".../OA_HTML/"), or null when no agent profile is set. */
  public String jspAgent()
  {
    String server = webServer("APPS");
    return server == null ? null : server + "OA_HTML/";
  }

  /** The URL of the help page of the given application and help target. */
  public String getURL(String appShortName, String target)
  {
    return getURL(appShortName, target, false);
  }

  /**
   * The URL of the help page of the given application and help target; with fromOutside set,
   * the page is asked to show its navigation too.
   */
  public String getURL(String appShortName, String target, boolean fromOutside)
  {
    String base = profile("HELP_WEB_BASE_URL");
    if (base == null)
      base = jspAgent();
    if (base == null)
      return null;
    // The locale is always sent. group and topic are added only when a target is given, and a null
    // application name is sent as an empty group.
    StringBuffer sb = new StringBuffer(slash(base)).append("help?locale=")
      .append(encode(mCtx.getCurrLangCode()));
    if (target != null)
      sb.append("&group=").append(encode(appShortName == null ? "" : appShortName))
        .append("&topic=").append(encode(target));
    if (fromOutside)
      sb.append("&navigation=Y");
    return sb.toString();
  }

  private static String encode(String s)
  {
    try
    {
      // Values are URL-encoded as UTF-8, and a null value becomes an empty one, so a null language
      // still yields "locale=".
      return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      return s;
    }
  }
}
