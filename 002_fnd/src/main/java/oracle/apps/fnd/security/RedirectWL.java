package oracle.apps.fnd.security;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Refreshable;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * A white list of allowed redirect targets. A URL is allowed when its host
 * matches one of the entries loaded from the master file.
 *
 * The following directives are accepted by this implementation
 * <TABLE summary="Recognized directives and format requirements">
 * <TR><TH>Rule</TH><TH>Value</TH><TH>Definition</TH></TR>
 * <TR><TD>host</TD><TD>DNS host name</TD>
 *     <TD><b>EXACT</b> match required.</TD></TR>
 * <TR><TD>domain</TD><TD>DNS host domain name</TD>
 *     <TD>the part of the host name after its first dot must match
 *         <b>EXACTLY</b>.</TD></TR>
 * <TR><TD>profile</TD><TD>name of Apps Profile</TD>
 *     <TD><b>EXACT</b> <i>host</i> match required,
 *         the <i>host</i> value of the <b>URL</b> stored in
 *         the profile value when the list is loaded will be
 *         <b>EXACTLY</b> matched to calling URL's <i>host</i> value.
 *     </TD>
 * </TR>
 * <TR><TD>context</TD><TD>name of Apps Profile</TD>
 *     <TD>like <i>profile</i>, but the profile value is read in the
 *         current context each time a URL is checked.</TD></TR>
 * </TABLE>
 * If <b>ANY</b> rule is satisfied, the URL is <i>allowed</i>.
 *
 * The <tt>$FND_TOP/secure/allowed_redirects.conf</tt> file serves as the
 * master whitelist file. When the profile
 * <tt>FND_SEC_ALLOW_UNRESTRICTED_REDIRECT</tt> is <tt>Y</tt> no list is
 * created and redirects are not restricted.
 */

public class RedirectWL extends FileWhiteList {
  public static final String RCS_ID="$Header: RedirectWL.java 120.0.12020000.13 2021/02/11 06:59:48 mdev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  transient Set<String> host_list;
  transient Set<String> host_from_profiles;
  transient Set<String> profiles_values_list;
  transient Set<String> domain_list;
  transient Set<String> profile_list;
  transient Config config;

  transient boolean enabled;

  private static final int SECONDS_TO_CACHE=300;

  /**
   * Creates the white list from the master file of the configuration.
   *
   * @throws FileNotFoundException when the master file is not found.
   * @throws <b>IOException</b> when an I/O error occurs while reading it.
   */
  public RedirectWL (Config p_config)
    throws FileNotFoundException, IOException
  {
    this(p_config, false, SECONDS_TO_CACHE);
  }

  /**
   * Creates the directive sets that are still missing before the directives
   * are loaded.
   */
  protected void preLoad()
  {
    // Sets that already exist are reused, not cleared.
    if(lProc)
    {
      log.procedure(AppsLog.getCaller(), "BEGIN/END");
    }

    if(host_list == null)
    {
      host_list = new HashSet<String>();
    }
    if(host_from_profiles == null)
    {
      host_from_profiles = new HashSet<String>();
    }
    if(profiles_values_list == null)
    {
      profiles_values_list = new HashSet<String>();
    }
    if(domain_list == null)
    {
      domain_list = new HashSet<String>();
    }
    if(profile_list == null)
    {
      profile_list = new HashSet<String>();
    }

    enabled = true;
    config = null;
  }

  private RedirectWL (Config p_config, boolean dummy, int p_seconds)
    throws FileNotFoundException, IOException
  {
    // When dummy is set, the super class gets no file. Both callers here pass false.
    super (dummy ? null : p_config.masterFile, p_seconds);
    config = p_config;
    enabled = ! dummy;
    if(lStmt)
    {
      log.procedure(getClass().getName()+".<constructor>", "BEGIN");
      log.statement(getClass().getName(), toString());
      log.procedure(getClass().getName()+".<constructor>", "END");
    }
    else if(lProc)
    {
      log.procedure(getClass().getName()+".<constructor>", "BEGIN/END enabled=",enabled);
    }
  }

  /**
   * Determines whether the argument Object is one of the 'patterns' that are
   * stored in the WhiteList.
   *
   * @param p_object
   * @throws NullPointerException
   */
  public boolean contains (Object p_object)
  {
    String method = ( (log==null) || (! (lProc || lStmt || lUnexpected) )) ? "" : AppsLog.getCaller();

    // when disabled or unrestricted, every redirect is allowed
    if(! enabled || config.noRestrictions)
    {
      if(lProc)
      {
        log.procedure(method, "BEGIN/END:true [RedirectWL disabled]");
      }
      return true;
    }

    if(lProc)
    {
      log.procedure(method, "BEGIN obj=",p_object);
    }
    if(p_object == null)
    {
      if(lUnexpected)
      {
        log.unexpected(method, "null Object passed");
      }
      if(lProc)
      {
        log.procedure(method, "END: false[null object]");
      }
      return false;
    }
    if(lStmt)
    {
      log.statement(method, "obj=",p_object);
    }
    // Only a String can become a URI. Any other type, or text that cannot be repaired, yields null
    // and is refused.
    URI uri = AppsCheckURI(p_object,log);
    if(uri == null)
    {
      if(lProc)
      {
        log.procedure(method, "END: false[not an URI]");
      }
      return false;
    }
    String host = uri.getHost();
    if(lStmt)
    {
      log.statement(method, "host=",host);
    }
    if((host==null) || (host.length()==0))
    {
      // A URL without a host passes only as a relative reference. "/home" passes, but "mailto:x"
      // has a scheme and is refused.
      boolean relative = isRelativeReference(uri, p_object.toString());
      if(lProc)
      {
        log.procedure(method, "END:", relative, " [no host]");
      }
      return relative;
    }
    // Host entries are stored lower-case, but the URI host is compared as written. Profile hosts
    // are kept as the profile URL gave them.
    if((host_list.contains(host)) ||
       (host_from_profiles.contains(host))
      )
    {

      if(lProc)
      {
        log.procedure("END:true [host_list=",host_list.contains(host),
                                   ",from_profiles=",host_from_profiles.contains(host),
                                   "]");
      }
      return true;
    }


    if(lStmt)
    {
      log.statement(method, "not registered host", host);
    }

    // The domain is everything after the first dot. "a.b.example.com" gives "b.example.com", so an
    // entry "example.com" matches only hosts one label below it. A host without a dot has no
    // domain.
    final int dom_index = host.indexOf(".");
    final String domain;

    if(dom_index >= 0)
    {
      domain = host.substring(dom_index+1);
    }
    else
    {
      domain = null;
    }

    if((domain != null) && domain_list.contains(domain))
    {
      if(lProc)
      {
        log.procedure(method, "END:true [domain=",domain,"]");
      }
      return true;
    }

    if(lStmt)
    {
      log.statement(method, "domain='"+domain+"' not registered");
    }

    // Context profiles are read from the current thread's context on every call. A value that is
    // unset or not a URL throws, is logged, and only that profile is skipped.
    WebAppsContext context =  ThreadContext.getCurrent().getWebAppsContext();
    for(String profile_name : profile_list)
    {
      String value = context.getProfileStore().getProfile(profile_name);
      URL url;
      try 
      {
        url = new URL(value);
        if(host.equals(url.getHost()))
        {
          if(lProc)
          {
            log.procedure(method, "END:true [profile ",profile_name,'=',value ,"]");
          }
          return true;
        }
      }
      catch(Exception e)
      {
        if(lUnexpected)
        {
          log.unexpected(method, "Not an URL ", profile_name, '=', value, e);
        }
      }
    }
    if(lProc)
    {
      log.procedure("END:false redirect refused ", p_object);
    }
    return false;
  }

  /**
   * Create directive tag(s) from directive line(s). Recognizes "host",
   * "domain", "profile" and "context"; other tags are passed to the super
   * class. DO NOT ALTER method signature.
   *
   * @param p_tag
   * @param p_line
   */
  protected boolean directive(String p_tag, String p_line)
  {
    // When a set is still null, the tag falls through to the super class. Context profile names
    // are upper-cased, and domain entries keep their case.
    if("host".equals(p_tag) && (null != host_list))
    {
      host_list.add(p_line.toLowerCase());
    }
    else if("domain".equals(p_tag) && (null != domain_list))
    {
      domain_list.add(p_line);
    }
    else if("profile".equals(p_tag) && (null != host_from_profiles) && (null != profiles_values_list))
    {
      // A profile directive reads the value once, at load time. Only the value's host is kept, and
      // an unset or blank value is ignored.
      String value = ThreadContext.getCurrent().getWebAppsContext().getProfileStore().getProfile(p_line);

      // IF it looks like an URL THEN GET THE HOST FROM IT
      if(null != value && value.trim().length() > 0)
      {
        URL url;
        try 
        {
          url = new URL(value);
          host_from_profiles.add(url.getHost());
          // save the contextual value so we can invalidate
          // if there is a change in the value the profile references
          profiles_values_list.add(p_line+' '+value);
        }
        catch(Exception e)
        {
          if(lUnexpected)
          {
            log.unexpected("oracle.apps.fnd.security.WhiteList",
                    "failed to parse URL", value, "from profile", p_line);
          }
        }
      }
    }
    else if("context".equals(p_tag) && (null != profile_list))
    {
      profile_list.add(p_line.toUpperCase());
    }
    else
    {
      super.directive(p_tag, p_line);
    }
    // This always returns true, including for tags passed to the super class.
    return true;
  }

  /**
   * This is how to get a whitelist.
   *
   * @return a handle to a whitelist
   */
  public static ReferenceHandle<Set<String>> getRedirectWhiteList()
  {
    return getRedirectWhiteList(SECONDS_TO_CACHE);
  }

  public static ReferenceHandle<Set<String>> getRedirectWhiteList(int p_seconds)
  {
    RedirectWL whiteList = (RedirectWL) getRedirectWhiteListObject(p_seconds);
    // A null list gives a null handle, not an RHandler.
    if (null == whiteList)
    {
      return null;
    }
    return new RHandler(whiteList, p_seconds);
  }

  /**
   *
   * @param p_seconds
   * @return the white list, or null when redirects are unrestricted or the
   * list could not be loaded
   */
  public static Set<String> getRedirectWhiteListObject(int p_seconds)
  {

    Config conf = new Config();
    String method = AppsLog.getCaller();


    if(conf.lProc)
    {
      conf.log.procedure(method, "BEGIN");
    }

    if(conf.lStmt)
    {
      conf.log.statement(method, printObject(conf));
    }

    RedirectWL obj=null;
    try
    {
      // No list is built when the profile allows unrestricted redirects, and the result is then
      // null.
      if (! conf.noRestrictions)
      {
        obj = new RedirectWL(conf, conf.noRestrictions, p_seconds);
      }

    }
    catch (FileNotFoundException e)
    {
      if(conf.lUnexpected)
      {
        conf.log.unexpected(method, "Failed to load white list",e);
      }

    }
    catch (IOException e)
    {
      conf.log.unexpected(method, "Failed to load white list",e);
    }

    if(conf.lProc)
    {
      conf.log.procedure(method, "END [size=", obj==null? null : obj.size(), "]");
    }
    return obj;
  }

  /**
   * profiles_values_list is not counted. A host in two sets counts twice.
   */
  public int size()
  {
    int total = super.size();
    if (null != host_list)
    {
      total += host_list.size();
    }
    if (null != host_from_profiles)
    {
      total += host_from_profiles.size();
    }
    if (null != domain_list)
    {
      total += domain_list.size();
    }
    if (null != profile_list)
    {
      total += profile_list.size();
    }
    return total;
  }

  public String toString (Set<String> p_list)
  {
    if (null == p_list)
    {
      return "__null__";
    }
    
    StringBuilder string = new StringBuilder();
    string.append('{');
    for (String entry : p_list)
    {
      // The first entry follows a space and the others a comma, so {a, b} prints as "{ a,b}".
      string.append(string.length()==1?' ':',').append(entry);
    }
    string.append('}');
    return string.toString();
  }
  
  public String toString ()
  {
    StringBuilder string = new StringBuilder();
    string.append(getClass().getName()).append("@0x").append(Integer.toHexString(hashCode())).append('\n');
    string.append("\thost_list=").append(toString(host_list)).append('\n');
    string.append("\thost_from_profiles=").append(toString(host_from_profiles)).append('\n');
    string.append("\tprofiles_values_list=").append(toString(profiles_values_list)).append('\n');
    string.append("\tdomain_list=").append(toString(domain_list)).append('\n');
    string.append("\tprofile_list=").append(toString(profile_list)).append('\n');
    string.append("\tconfig=\n").append(null == config ? "__NULL__" : config.toString()).append('\n');
    string.append("\tSuper:\n").append(super.toString()).append('\n');
    return string.toString();
  }

  private static boolean isRelativeReference(URI p_uri, String p_value)
  {
    // A scheme or authority means the value is not relative.
    if((p_uri.getScheme() != null) || (p_uri.getRawAuthority() != null))
    {
      return false;
    }
    // Tab, CR and LF are removed first because URL parsers in browsers drop them, so "/\t/host"
    // still begins with two slashes. A leading pair of slashes or backslashes can name another
    // host and is refused.
    String value = p_value.replaceAll("[\\t\\n\\r]", "").trim();
    return !((value.length() > 1)
             && ((value.charAt(0) == '/') || (value.charAt(0) == '\\'))
             && ((value.charAt(1) == '/') || (value.charAt(1) == '\\')));
  }

  private static URI AppsCheckURI(Object code, AppsLog log)
  {

      String method = log==null?"":AppsLog.getCaller();
      boolean lProc = log==null?false:log.isEnabled(method,AppsLog.PROCEDURE);
      boolean lStmt = log==null?false:log.isEnabled(method,AppsLog.STATEMENT);
      boolean lUnexpected = log==null?false:log.isEnabled(method,AppsLog.STATEMENT);

      if(lProc)
      {
        log.procedure(method, "BEGIN");
      }
      if(lStmt)
      {
        log.statement(method, "uri=["+code+"]");
      }

      if( (code!= null) && (code instanceof String) ) {
        String cv = (String)code;
        int nextIdx=0;
        String msg;
        boolean done=false;
        URI uri=null;
        Set<Character> encodedChars = new HashSet<Character>();
        // Each failed parse names one bad character by its index in the exception message. Every
        // occurrence of that character is percent-encoded and the parse retried. ' ' (0x20)
        // becomes "%20", and 0x7 becomes "%07" because odd-length hex gets a leading 0.
        while(!done)
        {
          try
          {
            uri = new URI(cv);
            done = true;
          }
          catch (URISyntaxException use)
          {
          msg = use.getMessage();

          nextIdx=-1;
          /*
           * The most common case is a character that is outside the "unreserved" range.
           * This violation will be explicitly outlined in the message, so we find it the easy way.
           */
            int startIdx=-1;
            nextIdx = msg.indexOf("index ", nextIdx+1);
            if( nextIdx >= 0 ) {
              // startIdx is assigned inside this call; the test below needs it.
              nextIdx = msg.indexOf(":", startIdx=nextIdx);
            }
            if( (startIdx >= 0) && (nextIdx >= 0) ) {
              // Adding 6 skips the text "index " to reach the number.
              int idx = Integer.parseInt(msg.substring(startIdx+6, nextIdx));
              if((idx >= cv.length()) || !encodedChars.add(cv.charAt(idx)))
              {
                if(lUnexpected)
                {
                  log.unexpected(method, "Cannot recover", use);
                }
                done = true;
                continue;
              }
              char offendingChar = cv.charAt(idx);
              String hexCode = Integer.toHexString(offendingChar);
              String encoded = hexCode.length()%2 > 0 ? "%0"+hexCode : "%"+hexCode;
              cv = cv.replace(String.valueOf(offendingChar), encoded);
              if(lUnexpected)
              {
                log.unexpected(method, "Invalid char '"+offendingChar+"'. Encoded to attempt to continue", use);
              }
              if(lStmt)
              {
                log.statement(method, "trying again with '"+cv+"'");
              }
             continue;
            }
            // A message without "index N:" cannot be repaired, and the loop ends with a null URI.
            if(lUnexpected)
            {
              log.unexpected(method, "Cannot recover", use);
            }
            done = true;
          }
        }
        if(lProc)
        {
          log.procedure(method, "END", uri==null ? ":NULL" : "");
        }
        return uri;
      }
      if(lProc)
      {
        log.procedure(method, "END : null");
      }
      return null;
  }

  static class Config
  {
    boolean valid;
    boolean enabled; // the master file is readable and redirects are restricted
    boolean noRestrictions; // the profile allows unrestricted redirects
    File masterFile;

    String ALLOW_UNRESTRICTED_REDIRECT_PROFILE;


  // Logger
    AppsLog log;

  // Module name for Logging
    String module;

  // Log level control
    boolean lProc;
    boolean lStmt;
    boolean lUnexpected;

    /**
     * Reads the master file location. The profile is read only when the file is readable;
     * otherwise noRestrictions stays false.
     */
    Config()
    {
      WebAppsContext context = ThreadContext.getCurrent().getWebAppsContext();
      log = context.getAppsLog();
      module = getClass().getName();
      lProc = log.isEnabled(module, AppsLog.PROCEDURE);
      lStmt = log.isEnabled(module, AppsLog.STATEMENT);
      lUnexpected = log.isEnabled(module, AppsLog.UNEXPECTED);

      if(lProc)
      {
        log.procedure(module, "BEGIN:CONFIG");
      }
      masterFile = getDefaultMasterFile(this);

      if(lStmt)
      {
        log.statement(module, "masterfile=",masterFile.getAbsolutePath());
      }

      if(masterFile != null && masterFile.exists() && masterFile.canRead())
      {
        ALLOW_UNRESTRICTED_REDIRECT_PROFILE = context.getProfileStore().
                getProfile("FND_SEC_ALLOW_UNRESTRICTED_REDIRECT");
        if(lStmt)
        {
          log.statement(module, "profile", "FND_SEC_ALLOW_UNRESTRICTED_REDIRECT",'=',ALLOW_UNRESTRICTED_REDIRECT_PROFILE);
        }
        noRestrictions = "Y".equalsIgnoreCase(ALLOW_UNRESTRICTED_REDIRECT_PROFILE);
        enabled = ! noRestrictions;
        valid = true;
      }
      else
      {
        if(lUnexpected)
        {
          log.unexpected(module, "Redirect Whitelist disabled:Can't read file",masterFile.getAbsolutePath());
        }
        valid = false;
        enabled = false;
      }

      if(lStmt)
      {
        log.statement(module, "materFile=",masterFile.getAbsolutePath(), "valid=",valid,"enabled=",enabled,
                 "noRestrictions=", noRestrictions);
      }
      if(lProc)
      {
        log.procedure(module, "END:CONFIG");
      }
    }

    static File getDefaultMasterFile(Config conf)
    {
      try
      {
        // The environment variable is used first, and the system property when it is unset or
        // blank. If neither is set, endsWith throws, which surfaces as "FND_TOP not found".
        // "/x/fnd" gives "/x/fnd/secure/allowed_redirects.conf".
        String fndtop = System.getenv("FND_TOP");
        if((fndtop == null) || (fndtop.trim().length()==0))
        {
          fndtop = System.getProperty("FND_TOP");
        }
        if(conf.lStmt)
        {
          conf.log.statement(conf.module, "FND_TOP=", fndtop);
        }
        if (! fndtop.endsWith(File.separator))
        {
          return new File(fndtop+File.separator+"secure"+File.separator+"allowed_redirects.conf");
        }
        else
        {
          return new File(fndtop+"secure"+File.separator+"allowed_redirects.conf");
        }
      }
      catch (Exception e)
      {
        throw new RuntimeException("FND_TOP not found",e);
      }
    }

    public String toString ()
    {
      StringBuilder string = new StringBuilder();
      string.append('\t').append(getClass().getName()).append("@0x").append(Integer.toHexString(hashCode())).append('\n');
      // Lists every Config field by reflection. A null field prints without a newline.
      for (Field field : getClass().getDeclaredFields())
      {
        string.append("\t\t").append(field.getName()).append('=');
        field.setAccessible(true); // allow reflective access to the field
        Object value = null;
        try
        {
          value = field.get(this);
        }
        catch (IllegalAccessException e)
        {
          value = e.getMessage();
        }
        if (null == value)
        {
          string.append("__NULL__");
        }
        else
        {
          string.append(value.toString()).append("\n");
        }
      }

      return string.toString();
    }
  }

  static class RHandler
    extends ReferenceHandle<Set<String>>
    implements Refreshable
  {
    public int interval;

    /**
     * Registers for refresh only when the interval is positive and a list exists.
     */
    public RHandler (RedirectWL reference, int p_seconds)
    {
      super(reference);
      interval = p_seconds;
      if (p_seconds > 0 && reference != null)
      {
        Refreshable.Task.submit("RedirectWL", this);
      }
    }

    // are we current?
    public boolean needsRefresh()
    {
      String method = AppsLog.getCaller();

      // The thread entry is laid out as context, log, lProc, lStmt, lUnexpected. Without it,
      // logging is off.
      Object[] entry = (Object[]) ThreadContext.getCurrent().get("refreshable.log");
      entry = entry!=null ? entry : new Object[] {null, null, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE};
      WebAppsContext context = (WebAppsContext)entry[0];

      AppsLog log = (AppsLog) entry[1];
      boolean lProc = (Boolean) entry[2];
      boolean lStmt = (Boolean) entry[3];
      boolean lUnexpected = (Boolean) entry[4];

      RedirectWL whiteList = (RedirectWL) get();
      // While the handle holds null, a refresh is always reported as needed.
      boolean ret = null == whiteList ? true : whiteList.needsRefresh();
      if(lProc)
      {
        log.procedure(method, "BEGIN/END", ret);
      }
      return ret;
    }

    // if we're out of date, attempt to refresh
    public void refresh()
    {
      String method = AppsLog.getCaller();

      Object[] entry = (Object[]) ThreadContext.getCurrent().get("refreshable.log");
      entry = entry!=null ? entry : new Object[] {null, null, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE};
      WebAppsContext context = (WebAppsContext)entry[0];

      AppsLog log = (AppsLog) entry[1];
      boolean lProc = (Boolean) entry[2];
      boolean lStmt = (Boolean) entry[3];
      boolean lUnexpected = (Boolean) entry[4];

      if(lProc)
      {
        log.procedure(method, "BEGIN");
      }
      // This can store null when loading fails or redirects become unrestricted.
      super.set((RedirectWL) RedirectWL.getRedirectWhiteListObject(interval));
      if(lProc)
      {
        log.procedure(method, "END");
      }
    }

    // number of seconds between refreshes
    public long refreshInterval()
    {
      return interval;
    }

  }

}
