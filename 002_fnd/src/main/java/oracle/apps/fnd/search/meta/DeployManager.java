/*
 * Builds XML definitions as strings and sends them through one logged-in admin client held for the
 * life of the object. Each deploy call looks up the existing definition by type and engine name,
 * then creates or updates it accordingly. Every RuntimeException from the client is rethrown as
 * SearchException. Versions are compared by reading the version attribute back out of the stored
 * definition XML.
 */
package oracle.apps.fnd.search.meta;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.search.admin.ws.client.SearchAdminClient;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Deploys the searchable objects to the search engine through its admin web service: the
 * secure crawler source type that reads the control feeds of this server, the identity plug-in
 * that checks users against it, one source per searchable object and one source group per
 * searchable object group. Objects are known to the engine by display name, with
 * ":" + FND_SEARCH_NAME_SUFFIX appended when that profile is set; each definition carries the
 * object's version, which checkDeployedVersion compares with the current one.
 */
public class DeployManager
{
  public static final String RCS_ID = "$Header: DeployManager.java 120.0 2011/03/02 06:20:00 devuser ship $";

  /**
   * Fixed engine names of the crawler source type and the identity plug-in; the crawler definition
   * refers to the plug-in by this name, so the two must match.
   */
  static final String SECURE_CRAWLER = "EBS_R12_SECURE_CRAWLER";
  static final String IDENTITY_PLUGIN = "EBS_IDENTITY_PLUGIN";
  /**
   * Object type keys passed to the admin client for lookup, creation and update.
   */
  static final String TYPE_SOURCE_TYPE = "sourceType";
  static final String TYPE_IDENTITY_PLUGIN = "identityPlugin";
  static final String TYPE_SOURCE = "source";
  static final String TYPE_SOURCE_GROUP = "sourceGroup";
  private static final String NAME_SUFFIX = "FND_SEARCH_NAME_SUFFIX";

  /**
   * Set only by the constructor, which throws if login fails, so every instance holds a client
   * that has logged in.
   */
  private SearchAdminClient _admin;

  /**
   * Logs in to the admin service at adminUrl with the given admin credentials.
   */
  public DeployManager(String adminUrl, String adminUser, String adminPassword)
    throws SearchException, SQLException
  {
    // Checked before any client is created, so a missing endpoint fails without a network call.
    if (adminUrl == null || adminUrl.length() == 0)
      throw new SearchException("Search engine admin endpoint not set");
    try
    {
      _admin = new SearchAdminClient();
      _admin.setEndpoint(adminUrl);
      _admin.setMaintainSession(true);
      _admin.login(adminUser, adminPassword);
    }
    catch (RuntimeException e)
    {
      throw new SearchException(e);
    }
  }

  /**
   * Creates the source type of the secure crawler, which reads the control feed of a source and
   * the data feeds it links to, unless the engine has it already.
   */
  public void createR12SecureCrawler(SearchContext context)
    throws SearchException, SQLException
  {
    Log log = SearchUtil.getLogger(context);
    log.write(this, "Begin createR12SecureCrawler", Log.PROCEDURE);
    try
    {
      // Created only when absent; an existing source type is left unchanged even if its definition
      // differs.
      if (_admin.getObjectDefinition(TYPE_SOURCE_TYPE, SECURE_CRAWLER) == null)
      {
        StringBuffer def = new StringBuffer();
        def.append("<sourceType name=\"").append(xml(SECURE_CRAWLER)).append("\">");
        def.append("<feedType>controlFeed</feedType>");
        def.append("<secure>true</secure>");
        def.append("<identityPlugin>").append(xml(IDENTITY_PLUGIN)).append("</identityPlugin>");
        def.append("</sourceType>");
        _admin.createObject(TYPE_SOURCE_TYPE, def.toString());
      }
    }
    catch (RuntimeException e)
    {
      throw new SearchException(e);
    }
    log.write(this, "End createR12SecureCrawler", Log.PROCEDURE);
  }

  /**
   * Creates or updates the identity plug-in, which validates users and their grants through
   * the search web services at searchHost, logging in there as proxyUser.
   */
  public void registerIdentityPlugin(SearchContext context, String searchHost,
                                     String proxyUser, String proxyPassword)
    throws SearchException, SQLException
  {
    Log log = SearchUtil.getLogger(context);
    log.write(this, "Begin registerIdentityPlugin", Log.PROCEDURE);
    StringBuffer def = new StringBuffer();
    def.append("<identityPlugin name=\"").append(xml(IDENTITY_PLUGIN)).append("\">");
    def.append("<endpoint>").append(xml(searchHost)).append("</endpoint>");
    def.append("<user>").append(xml(proxyUser)).append("</user>");
    def.append("<password>").append(xml(proxyPassword)).append("</password>");
    def.append("</identityPlugin>");
    // The three-argument form looks the plug-in up first, so a repeat call updates the existing
    // plug-in.
    createOrUpdate(TYPE_IDENTITY_PLUGIN, IDENTITY_PLUGIN, def.toString());
    log.write(this, "End registerIdentityPlugin", Log.PROCEDURE);
  }

  /**
   * Deploys o: a group as a source group of its children's sources, any other object as a
   * secure crawler source over its control feed at searchHost, read as proxyUser. An existing
   * source is updated when its deployed version differs or forcegroup is set; an existing group
   * only when forcegroup is set. schedule, when a String, names the crawl schedule the source
   * joins. Returns true when groups must be redeployed to take in the object: it was newly
   * created, or forcegroup was set for it. Always false for a group.
   */
  public boolean deploySearchableObject(SearchContext context, SearchableObject o,
                                        String searchHost, String proxyUser,
                                        String proxyPassword, boolean forcegroup,
                                        Object schedule)
    throws SearchException, SQLException
  {
    Log log = SearchUtil.getLogger(context);
    log.write(this, "Begin deploySearchableObject " + o.getName(), Log.PROCEDURE);
    // Name with the optional profile suffix; sources and groups are found on the engine by this
    // name, not by o.getName().
    String name = engineName(context, o);
    String version = o.getVersion();

    if (o.isGroup())
    {
      String existing = definition(TYPE_SOURCE_GROUP, name);
      // A group is rewritten only when it is missing or forced; a changed version alone does not
      // update it.
      if (existing == null || forcegroup)
      {
        StringBuffer def = new StringBuffer();
        def.append("<sourceGroup name=\"").append(xml(name)).append("\" version=\"")
           .append(xml(version)).append("\">");
        for (Enumeration e = o.children(); e.hasMoreElements();)
        {
          SearchableObject child = (SearchableObject) e.nextElement();
          // Children are listed by engine name, so they match the names their sources were
          // deployed under.
          def.append("<source>").append(xml(engineName(context, child))).append("</source>");
        }
        def.append("</sourceGroup>");
        // Passes the definition read above, which decides between create and update without a
        // second lookup.
        createOrUpdate(TYPE_SOURCE_GROUP, name, existing, def.toString());
      }
      // Set to the current version whether or not anything was sent.
      o.setDeployedVersion(version);
      log.write(this, "End deploySearchableObject " + o.getName(), Log.PROCEDURE);
      return false;
    }

    String existing = definition(TYPE_SOURCE, name);
    boolean created = (existing == null);
    // Example: deployed version "3", current "4", not forced: created is false but the versions
    // differ, so the source is updated and the method returns false.
    if (created || forcegroup || !sameVersion(version, versionOf(existing)))
    {
      StringBuffer def = new StringBuffer();
      def.append("<source name=\"").append(xml(name)).append("\" type=\"")
         .append(xml(SECURE_CRAWLER)).append("\" version=\"").append(xml(version)).append("\">");
      // searchHost is joined as is, so it must already end where ControlFeed can follow. The
      // object name is URL-encoded in UTF-8 ("A B" becomes "A+B") and the whole URL is then
      // XML-escaped, turning & into &amp;.
      def.append("<feedURL>").append(xml(searchHost + "ControlFeed?searchObject=" + encode(o.getName())))
         .append("</feedURL>");
      def.append("<user>").append(xml(proxyUser)).append("</user>");
      def.append("<password>").append(xml(proxyPassword)).append("</password>");
      def.append("<visibility>").append(xml(o.getVisibilityLevel())).append("</visibility>");
      // Any schedule that is not a String, null included, leaves the schedule element out.
      if (schedule instanceof String)
        def.append("<schedule>").append(xml((String) schedule)).append("</schedule>");
      def.append("</source>");
      createOrUpdate(TYPE_SOURCE, name, existing, def.toString());
    }
    o.setDeployedVersion(version);
    log.write(this, "End deploySearchableObject " + o.getName(), Log.PROCEDURE);
    // An update caused only by a version change returns false.
    return created || forcegroup;
  }

  /**
   * Reads the deployed version of every searchable object and group into it, and fails naming
   * those that are not deployed or deployed in another version than the current one.
   */
  public void checkDeployedVersion(SearchContext context) throws SearchException
  {
    StringBuffer failed = new StringBuffer();
    // Plain objects are checked before groups; a failure does not stop the loop, so every mismatch
    // is reported at once.
    Iterator[] all = { MetaDataManager.getSearchObjects().iterator(),
                       MetaDataManager.getSearchableObjectGroups().iterator() };
    for (int i = 0; i < all.length; i++)
      while (all[i].hasNext())
      {
        SearchableObject o = (SearchableObject) all[i].next();
        try
        {
          checkDeployedVersion(context, o);
        }
        catch (SearchException e)
        {
          // Messages are joined by newlines, with none before the first.
          failed.append(failed.length() == 0 ? "" : "\n").append(e.getMessage());
        }
      }
    if (failed.length() > 0)
      throw new SearchException(failed.toString());
  }

  /**
   * Reads the deployed version of o into it, and fails when o is not deployed or deployed in
   * another version than its current one.
   */
  public void checkDeployedVersion(SearchContext context, SearchableObject o)
    throws SearchException
  {
    String name = engineName(context, o);
    String existing = definition(o.isGroup() ? TYPE_SOURCE_GROUP : TYPE_SOURCE, name);
    if (existing == null)
      throw new SearchException("Searchable object " + o.getName() + " is not deployed");
    String deployed = versionOf(existing);
    // Stored before the comparison, so o carries its deployed version even when this method then
    // throws.
    o.setDeployedVersion(deployed);
    if (!sameVersion(o.getVersion(), deployed))
      throw new SearchException("Searchable object " + o.getName() + " is deployed in version " +
                                deployed + ", current version is " + o.getVersion());
  }

  // ------------------------------------------------------------------ helpers

  private String engineName(SearchContext context, SearchableObject o)
  {
    // The profile is read on every call, so a change takes effect on the next lookup.
    String suffix = EbsCommonUtil.getGlobalProfileValue(context, NAME_SUFFIX);
    String name = o.getDisplayName();
    // Example: display name "Orders" with suffix "DEV" gives "Orders:DEV"; a null or empty suffix
    // gives "Orders".
    return (suffix == null || suffix.length() == 0) ? name : name + ":" + suffix;
  }

  private String definition(String type, String name) throws SearchException
  {
    try
    {
      return _admin.getObjectDefinition(type, name);
    }
    catch (RuntimeException e)
    {
      throw new SearchException(e);
    }
  }

  private void createOrUpdate(String type, String name, String def) throws SearchException
  {
    // Costs one extra definition lookup to choose between create and update.
    createOrUpdate(type, name, definition(type, name), def);
  }

  private void createOrUpdate(String type, String name, String existing, String def)
    throws SearchException
  {
    try
    {
      // A null existing definition means create; anything else, even an empty string, means update
      // by name.
      if (existing == null)
        _admin.createObject(type, def);
      else
        _admin.updateObject(type, name, def);
    }
    catch (RuntimeException e)
    {
      throw new SearchException(e);
    }
  }

  private static boolean sameVersion(String a, String b)
  {
    // Null-safe: null matches only null, so a definition without a version attribute matches only
    // an object whose version is null.
    return (a == null) ? b == null : a.equals(b);
  }

  /** The version attribute of the root element of a definition, null when absent. */
  private static String versionOf(String definitionXml) throws SearchException
  {
    try
    {
      // A new parser is built per call; a malformed definition, or any other parse failure,
      // surfaces as SearchException.
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(definitionXml))).getDocumentElement();
      // getAttribute yields an empty string for a missing attribute, so hasAttribute is what
      // separates absent from empty.
      return root.hasAttribute("version") ? root.getAttribute("version") : null;
    }
    catch (Exception e)
    {
      throw new SearchException(e);
    }
  }

  private static String encode(String s)
  {
    try
    {
      // Java guarantees UTF-8 is supported, so the catch does not run in practice.
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  private static String xml(String s)
  {
    // null becomes an empty string, so a null field produces an empty element rather than the text
    // null.
    if (s == null)
      return "";
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Escapes the four characters that matter inside elements and double-quoted attributes;
      // apostrophes and all other characters pass through. Example: a<b&"c" becomes
      // a&lt;b&amp;&quot;c&quot;.
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
