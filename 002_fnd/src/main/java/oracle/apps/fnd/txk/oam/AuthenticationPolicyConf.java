/*
 * Updates the authentication policy named "Protected Resource Policy" in one application domain
 * through the REST API. execute GETs all authentication policies of the domain and hands the
 * response stream and a second connection to updateProtectedAuthnPolicy. That method sets the
 * policy's scheme name to the -authScheme value and adds response headers when the policy has
 * none. It PUTs that single policy element back only if something changed. Failures are logged and
 * reported as false from execute.
 */
package oracle.apps.fnd.txk.oam;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Properties;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AuthenticationPolicyConf extends Configuration {

  public static final String RCS_ID =
    "$Header: AuthenticationPolicyConf.java 120.0.12020000.3 2014/02/28 11:08:28 builder noship $";
    
  private static final String AUTHENTICATION_POLICY = "AuthenticationPolicy";
  private static final String NAME = "name";
  
  private static final String RESPONSE = "response";
  private static final String SUCCESS_RESPONSES = "successResponses";
  
  private static final String PROTECTED_RESOURCE_POLICY =
    "Protected Resource Policy";
  private String authenticationScheme =
    getStringValue("-authScheme", Boolean.TRUE);
  private String applicationDomain =
    getStringValue("-oamApplicationDomain", Boolean.TRUE);

  public AuthenticationPolicyConf(Properties prop) throws Exception {
    super(prop);
    Utilities.validateResponseHeaders(prop);
  }

  public static void main(String[] args) throws Exception {
    Properties inputParams =
      Utilities.getInputParameters(args, "AuthenticationPolicyConf");
    new AuthenticationPolicyConf(inputParams).execute();
  }

  /**
   * Returns true when the GET and any needed PUT succeed, including when no policy has the
   * protected name and nothing is sent. Any exception yields false, with the error response
   * printed.
   */
  @Override
  boolean execute() throws Exception {
      logger.log(Level.INFO,
                 "\n\n***********Updating Protected Authentication Policy***********");
    // The domain is passed as the appdomain query parameter, so only that domain's policies come
    // back.
    String _urlString = serverAddress+AUTHN_POLICY_REST_URL+"?appdomain="+applicationDomain;
    URLConnection urlConnection = getConnection(_urlString);
    ((HttpURLConnection)urlConnection).setRequestMethod(RequestMethod.GET.toString());
    InputStream xmlStream = null;
    try {
      //fetch Authentication schema policy details
      xmlStream = urlConnection.getInputStream();
      // A second connection on the same URL is opened for the PUT because a URLConnection carries
      // a single request. The GET's stream stays open for parsing.
      urlConnection = getConnection(_urlString);
      updateProtectedAuthnPolicy(urlConnection,xmlStream);
      logger.log(Level.INFO,
                 "Successfully updated the protected authentication policy.");
      return true;
    } catch (Exception ex) {
        // Once the second connection exists, urlConnection refers to it, so the error printed
        // comes from whichever request was set up last.
        Utilities.printErrorMessage(urlConnection);
        String msg= ex.getMessage();
        // A message containing "424: Unknown" is taken to mean the domain does not exist and gets
        // an extra warning before the general one.
        if(msg!=null&&msg.contains("424: Unknown")) 
            logger.log(Level.WARNING, "Application Domain " + applicationDomain + " not found");
        logger.log(Level.WARNING, "Failed to update protected authentication policy.",
           ex);
        return false;
   }
  }
  
  /**
   * Parses the GET response, picks the protected resource policy and edits it in place in the DOM.
   * The PUT body is only that policy element, serialized by Utilities.getXMLString.
   */
  private void updateProtectedAuthnPolicy(URLConnection urlConnection, InputStream xmlStream) throws Exception{
      //Get the NOdeList and traverse through for each Authentication scheme and modify only for protected resource policy
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      // Do not resolve external entities in the server response
      docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docFactory.setExpandEntityReferences(false);
      Document doc =
          docFactory.newDocumentBuilder().parse(xmlStream);
      NodeList resources =
        doc.getElementsByTagName(AUTHENTICATION_POLICY);
      logger.log(Level.INFO,
                 "Retrieving the authentication protected resource policy...");
        Element resourceElement = null;
        // There is no break, so if several policies carry the protected name the last one is
        // edited. Each policy needs a name element with a text child; otherwise this throws and
        // execute returns false.
        for (int i = 0; i < resources.getLength(); i++) {
            Element eachResourceEle = (Element)resources.item(i);
            String policyName =
                  ((Element)eachResourceEle.getElementsByTagName(NAME).item(0)).getChildNodes().item(0).getNodeValue().trim();
            if(policyName.equals(PROTECTED_RESOURCE_POLICY)){
                resourceElement =  eachResourceEle;
            }
      }
      
      if(resourceElement!=null){
          boolean needUpdate=false;
          logger.log(Level.INFO,
                     "Update Authentication scheme name in protected resource policy...");
          Element authenticationScheme = (Element) resourceElement.getElementsByTagName("authenticationSchemeName").item(0);
          // The comparison uses trimmed text, so surrounding whitespace alone does not trigger an
          // update. A differing value replaces the text node's content.
          if (!authenticationScheme.getChildNodes().item(0).getNodeValue().trim().equals(this.authenticationScheme)) {
              authenticationScheme.getChildNodes().item(0).setNodeValue(this.authenticationScheme);
              needUpdate=true;
          } else {
                logger.log(Level.INFO,
                           "Authentication Scheme with name " + this.authenticationScheme+ " is already exists in the protected resource policy.");
          }
          logger.log(Level.INFO,
                     "Setting response headers...");
          Element successResponse = (Element) resourceElement.getElementsByTagName(SUCCESS_RESPONSES).item(0);
          // Headers are added only when the policy has no response element at all, and existing
          // responses are left unchanged. New ones go under the first successResponses element.
          if(resourceElement.getElementsByTagName(RESPONSE).getLength()==0){
            Utilities.setResponseHeaders(doc,successResponse,prop);
            needUpdate=true;
          }
            
          // When neither the scheme nor the headers changed, no PUT is made.
          if(needUpdate){
              try {
                  String xmlData= Utilities.getXMLString(resourceElement);
                  Utilities.postPolicyDetails(urlConnection,xmlData, RequestMethod.PUT);
                  logger.log(Level.INFO, "Successfully updated the protected authentication policy");
              }
              catch (Exception ex) {
                  // The failure is logged at INFO and rethrown, so execute still logs it as a
                  // warning and returns false.
                  logger.log(Level.INFO,
                             "Failed while updating the protected authentication policy");
                  throw ex;
              }
          }else {
              logger.log(Level.INFO,"No changes found in protected authentication policy");
          }
                    
      }
      
  }

}
