/*
 * A registration step that reads every authorization policy of one application domain and picks
 * the one named Protected Resource Policy. Utilities.setResponseHeaders edits that policy inside
 * the parsed document, and the policy element is then PUT back to the same ?appdomain= URL. Any
 * failure after the connection is opened, from the GET, the parse or the PUT, is logged and
 * returned as false.
 */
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
import org.w3c.dom.NodeList;

/**
 * Adds the response headers given with -respHeader1..3 (name,type,value) to
 * the "Protected Resource Policy" authorization policy of the application
 * domain.
 */
public class AuthorizationPolicyConf extends Configuration {

  private static final String AUTHORIZATION_POLICY = "AuthorizationPolicy";
  private static final String PROTECTED_RESOURCE_POLICY = "Protected Resource Policy";

  private String applicationDomain = getStringValue("-oamApplicationDomain", Boolean.TRUE);

  public AuthorizationPolicyConf(Properties prop) throws Exception {
    super(prop);
    // The response header options go to Utilities.validateResponseHeaders at construction, before
    // execute makes any request.
    Utilities.validateResponseHeaders(prop);
  }

  @Override
  boolean execute() throws Exception {
    logger.log(Level.INFO, "\n\n***********Updating Protected Authorization Policy***********");
    String url = serverAddress + AUTHZ_POLICY_REST_URL + "?appdomain="
                 + URLEncoder.encode(applicationDomain, "UTF-8");
    URLConnection get = getConnection(url);
    ((HttpURLConnection)get).setRequestMethod(RequestMethod.GET.toString());
    get.setDoOutput(false);
    try {
      InputStream in = get.getInputStream();
      Document doc;
      try {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        f.setExpandEntityReferences(false);
        doc = f.newDocumentBuilder().parse(in);
      } finally {
        in.close();
      }
      NodeList policies = doc.getElementsByTagName(AUTHORIZATION_POLICY);
      Element policy = null;
      // There is no break: if several policies carry the name, the last one is used.
      for (int i = 0; i < policies.getLength(); i++) {
        Element p = (Element)policies.item(i);
        if (PROTECTED_RESOURCE_POLICY.equals(Utilities.getValueFromRequestXML(p, "name")))
          policy = p;
      }
      if (policy == null) {
        logger.log(Level.WARNING, "No " + PROTECTED_RESOURCE_POLICY + " in application domain "
                   + applicationDomain);
        return false;
      }
      // Only the chosen policy element is serialized and sent, not the whole document returned by
      // the GET.
      Utilities.setResponseHeaders(doc, policy, prop);
      Utilities.postPolicyDetails(getConnection(url), Utilities.getXMLString(policy),
                                  RequestMethod.PUT);
      logger.log(Level.INFO, "Successfully updated the protected authorization policy.");
      return true;
    } catch (Exception ex) {
      Utilities.printErrorMessage(get);
      logger.log(Level.WARNING, "Failed to update protected authorization policy.", ex);
      return false;
    }
  }
}
