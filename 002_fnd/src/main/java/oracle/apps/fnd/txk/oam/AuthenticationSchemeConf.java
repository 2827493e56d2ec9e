/*
 * A registration step that makes sure an authentication scheme exists on the access manager.
 * execute first asks the REST resource at AUTH_SCHEME_REST_URL for the name through schemeExists,
 * then lets the mode decide. The outcome is a plain check, no change, or a write built by
 * buildSchemeXML and sent by Utilities.postPolicyDetails. Options that are missing or blank are
 * left out of the XML body.
 */
package oracle.apps.fnd.txk.oam;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Creates the authentication scheme (-authScheme) of the applications, with
 * its level, challenge method, challenge URLs, context and module. The
 * -authSchemeMode tells what to do with a scheme of that name that exists
 * already: reference (it must exist, and is only checked), create_reference
 * (it is used as it is) or create_update (it is updated with the settings
 * given).
 */
public class AuthenticationSchemeConf extends Configuration {

  /** How the scheme is obtained (the -authSchemeMode values). */
  public static enum AuthSchemeMode {
    CREATE_REFERENCE("create_reference"), REFERENCE("reference"), CREATE_UPDATE("create_update");

    private final String mode;

    AuthSchemeMode(String mode) {
      this.mode = mode;
    }

    public String getMode() {
      return mode;
    }

    /** The mode of an option value, ignoring case; create_reference when none is given. */
    static AuthSchemeMode of(String value) {
      if (value == null)
        return CREATE_REFERENCE;
      for (AuthSchemeMode m : values())
        if (m.mode.equalsIgnoreCase(value))
          return m;
      throw new IllegalArgumentException("Invalid value " + value + " for the argument "
          + "-authSchemeMode: create_reference, reference or create_update");
    }
  }

  /**
   * Field initializers run after the Configuration constructor has stored prop, so these lookups
   * see the options. A missing -authScheme or a bad -authSchemeMode makes construction throw
   * IllegalArgumentException.
   */
  private String schemeName = getStringValue("-authScheme", Boolean.TRUE);
  private AuthSchemeMode mode = AuthSchemeMode.of(getStringValue("-authSchemeMode"));

  public AuthenticationSchemeConf(Properties prop) {
    super(prop);
  }

  @Override
  boolean execute() throws Exception {
    logger.log(Level.INFO, "\n\n***********Configuring Authentication Scheme***********");
    // The name is URL-encoded as UTF-8, so a name with spaces or & still forms one query
    // parameter. The same URL addresses the scheme when it is updated.
    String url = serverAddress + AUTH_SCHEME_REST_URL + "?name="
                 + URLEncoder.encode(schemeName, "UTF-8");
    // schemeExists is called outside the try below, so a failure other than not-found while
    // checking propagates out of execute instead of returning false.
    boolean exists = schemeExists(url);
    if (mode == AuthSchemeMode.REFERENCE) {
      if (!exists)
        logger.log(Level.SEVERE, "Authentication scheme " + schemeName + " does not exist");
      return exists;
    }
    // Past this point only two cases remain: a missing scheme in any mode other than reference, or
    // an existing one under create_update.
    if (exists && mode == AuthSchemeMode.CREATE_REFERENCE) {
      logger.log(Level.INFO, "Authentication scheme " + schemeName + " already exists.");
      return true;
    }
    // An existing scheme is replaced with PUT on its ?name= URL, and a new one is POSTed to the
    // collection URL. The log message reads created or updated because d is appended to the
    // action.
    String action = exists ? "update" : "create";
    try {
      Utilities.postPolicyDetails(getConnection(exists ? url : serverAddress + AUTH_SCHEME_REST_URL),
                                  buildSchemeXML(), exists ? RequestMethod.PUT : RequestMethod.POST);
      logger.log(Level.INFO, "Successfully " + action + "d authentication scheme " + schemeName);
      return true;
    } catch (Exception ex) {
      logger.log(Level.SEVERE, "Failed to " + action + " authentication scheme " + schemeName, ex);
      return false;
    }
  }

  /** Whether the scheme exists; a scheme the server does not know answers 404. */
  private boolean schemeExists(String url) throws Exception {
    URLConnection conn = getConnection(url);
    ((HttpURLConnection)conn).setRequestMethod(RequestMethod.GET.toString());
    conn.setDoOutput(false);
    InputStream in;
    // HttpURLConnection.getInputStream throws FileNotFoundException for a 404 or 410 answer, which
    // is read as absent. Other HTTP errors throw IOException to the caller.
    try {
      in = conn.getInputStream();
    } catch (FileNotFoundException notFound) {
      return false;
    }
    try {
      // External entities are neither loaded nor expanded while the response is parsed.
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setFeature("http://xml.org/sax/features/external-general-entities", false);
      f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      f.setExpandEntityReferences(false);
      Document doc = f.newDocumentBuilder().parse(in);
      // A successful answer with no AuthenticationScheme element also counts as absent, so the
      // scheme is then created.
      return doc.getElementsByTagName("AuthenticationScheme").getLength() > 0;
    } finally {
      in.close();
    }
  }

  /**
   * Elements appear in the order of these calls. name is always present because -authScheme is
   * mandatory; the others appear only when their option is set.
   */
  private String buildSchemeXML() throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = doc.createElement("AuthenticationScheme");
    doc.appendChild(root);
    add(doc, root, "name", schemeName);
    add(doc, root, "description", getStringValue("-authDesc"));
    add(doc, root, "authnSchemeLevel", getStringValue("-authLevel"));
    add(doc, root, "challengeMechanism", getStringValue("-authChalMethod"));
    add(doc, root, "challengeRedirectURL", getStringValue("-authChalRedirectUrl"));
    add(doc, root, "challengeURL", getStringValue("-authChalUrl"));
    add(doc, root, "contextType", getStringValue("-authCtxType"));
    add(doc, root, "contextValue", getStringValue("-authCtxValue"));
    add(doc, root, "authnModuleName", getStringValue("-authModule"));
    return Utilities.getXMLString(doc);
  }

  /**
   * Skips null values, which getStringValue returns for missing or blank options, so no empty
   * elements are sent.
   */
  private static void add(Document doc, Element parent, String name, String value) {
    if (value == null)
      return;
    Element e = doc.createElement(name);
    e.appendChild(doc.createTextNode(value));
    parent.appendChild(e);
  }
}
