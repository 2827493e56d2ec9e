package oracle.apps.fnd.txk.oam;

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
 * its level, challenge method, challenge URLs, context and module. In
 * reference mode (-authSchemeMode reference) the scheme must exist already
 * and is only checked.
 */
public class AuthenticationSchemeConf extends Configuration {

  /** How the scheme is obtained. */
  public static enum AuthSchemeMode {
    CREATE("create"), REFERENCE("reference");

    private final String mode;

    AuthSchemeMode(String mode) {
      this.mode = mode;
    }

    public String getMode() {
      return mode;
    }
  }

  private String schemeName = getStringValue("-authScheme", Boolean.TRUE);
  private String mode = getStringValue("-authSchemeMode");

  public AuthenticationSchemeConf(Properties prop) {
    super(prop);
  }

  @Override
  boolean execute() throws Exception {
    logger.log(Level.INFO, "\n\n***********Configuring Authentication Scheme***********");
    String url = serverAddress + AUTH_SCHEME_REST_URL + "?name="
                 + URLEncoder.encode(schemeName, "UTF-8");
    boolean exists = schemeExists(url);
    if (AuthSchemeMode.REFERENCE.getMode().equalsIgnoreCase(mode)) {
      if (!exists)
        logger.log(Level.SEVERE, "Authentication scheme " + schemeName + " does not exist");
      return exists;
    }
    if (exists) {
      logger.log(Level.INFO, "Authentication scheme " + schemeName + " already exists.");
      return true;
    }
    try {
      Utilities.postPolicyDetails(getConnection(serverAddress + AUTH_SCHEME_REST_URL),
                                  buildSchemeXML(), RequestMethod.POST);
      logger.log(Level.INFO, "Successfully created authentication scheme " + schemeName);
      return true;
    } catch (Exception ex) {
      logger.log(Level.SEVERE, "Failed to create authentication scheme " + schemeName, ex);
      return false;
    }
  }

  private boolean schemeExists(String url) {
    try {
      URLConnection conn = getConnection(url);
      ((HttpURLConnection)conn).setRequestMethod(RequestMethod.GET.toString());
      conn.setDoOutput(false);
      InputStream in = conn.getInputStream();
      try {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        f.setExpandEntityReferences(false);
        Document doc = f.newDocumentBuilder().parse(in);
        return doc.getElementsByTagName("AuthenticationScheme").getLength() > 0;
      } finally {
        in.close();
      }
    } catch (Exception ex) {
      return false;
    }
  }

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

  private static void add(Document doc, Element parent, String name, String value) {
    if (value == null)
      return;
    Element e = doc.createElement(name);
    e.appendChild(doc.createTextNode(value));
    parent.appendChild(e);
  }
}
