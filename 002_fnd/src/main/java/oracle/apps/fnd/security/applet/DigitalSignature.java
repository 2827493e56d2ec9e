/*
 * Runs a browser applet that signs a piece of text with a certificate from the user's Windows
 * personal key store and stores the signature on the server. init() loads the key entries and the
 * launch parameters, and gets the text either from a parameter or by a GET to the server using the
 * file id. start() then opens the certificate selection frame. signUsingCertificate() takes the
 * chosen alias, and signData() builds a CMS SignedData through reflection and returns it as
 * base64. postData() sends it to the server, and in non-JWS mode notifyPage() calls a JavaScript
 * function in the page. The run's data lives in static fields, which resetAllResources() clears
 * after a successful sign or on exit().
 */
package oracle.apps.fnd.security.applet;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.FNDApplet;

/**
 * The per-run state is static, so every instance in the JVM shares it. init() fills it,
 * signUsingCertificate() and doSignAndNotify() read it, and resetAllResources() empties it.
 */
public class DigitalSignature extends FNDApplet {
  public static final String RCS_ID = "$Header: DigitalSignature.java 120.0.12020000.13 2017/12/15 09:55:26 devuser noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.applet");

  /**
   * Set by any failure in init() or doSignAndNotify(). While it is true, start() does not open the
   * selection window. resetAllResources() leaves it unchanged.
   */
  private static boolean error = false;

  private static Certificate selectedCert;
  /**
   * Alias of the chosen entry. signData() uses it to read the private key, the certificate and the
   * chain from personalKS.
   */
  private static String selectedCertAlias;
  /**
   * Windows-MY key store loaded in init(). It is set to null again by resetAllResources().
   */
  private static KeyStore personalKS;

  /**
   * URL-decoded text from init(). It is both the CMS content and the input to the SHA-1
   * message-digest attribute.
   */
  private static String contentToBeSigned;
  /**
   * Launch parameter "fileid". If it is blank when postData() gets a 200 reply, it is set from the
   * <fileId> element of the reply, and notifyPage() is passed its current value.
   */
  private static String serverFileId;

  /**
   * Base URL from the launch parameters. fetchPlainTextFromServer() appends a path to the whole
   * value, while doSignAndNotify() keeps only its scheme and host.
   */
  private static String appsServletAgent = null;
  /**
   * Name of the page's JavaScript function. When it is null, notifyPage() does nothing.
   */
  private static String callback = null;
  private static String signedData;
  /**
   * When true, the page callback is skipped. init() sets it from the isJWS parameter, and
   * resetAllResources() sets it back to true.
   */
  private static boolean isJWSmode = true;

  /**
   * Maps each key-entry alias to its X509Certificate. Filled in init() together with aliases, and
   * cleared on reset.
   */
  public static Map certificates = new HashMap();
  /**
   * Aliases of key entries only, in key store enumeration order. If it is empty, init() reports
   * NO_CERT_STR_MSG.
   */
  public static List aliases = new ArrayList();
  /**
   * Nine names in the index order of the boolean array from X509Certificate.getKeyUsage(), from
   * digitalSignature at 0 to decipherOnly at 8.
   */
  public static final String[] CERT_USAGES_DESC = new String[]{"Digital Signature", "Non Repudiation",
      "Key Encipherment", "Data Encipherment", "Key Agreement", "Key CertSign", "CRL Sign", "Encipher Only",
      "Decipher Only"};
  /**
   * Captured in init(). notifyPage() passes the callback URL to its showDocument().
   */
  private static AppletContext appletCtx = null;
  private static final String signAlgo = "SHA1withRSA";
  /**
   * "SHA" is the JCA name for SHA-1. It matches the sha_1 algorithm identifier that signData()
   * puts in the CMS attributes.
   */
  private static final String digestAlgo = "SHA";


  private static final String END_SIG_STR = "END_SIG";

  private static final String NO_CERT_STR = "WF_DIGSIG_NO_CERTIFICATE";
  private static final String NO_CERT_STR_MSG = "No Certificates found in the browser certificate store";
  private static final String GEN_ERR_MSG =
    "Applet launched with incorrect configuration. Please contact the System Administrator if the issue persists.";
  private static final String NO_PLAINTEXT_MSG =
    "Error encountered while attempting to get the data to be signed. Please contact the System Administrator if the issue persists.";
  private static final String ERR_SERV_MSG =
    "Error encountered while contacting server. Please contact the System Administrator if the issue persists.";
    
  /**
   * Form field names of the POST body that postData() builds.
   */
  private static final String SIGN_PARAM_NAME = "signdata";
  private static final String FILE_ID_PARAM_NAME = "fileid";

  private static final String DEFAULT_ERR_MSG =
    "An error has occurred while trying to sign the content. Please contact the System Administrator.";
  private static final String CERT_SELECT_WINDOW_TITLE = "Certificate Selection";

  /**
   * Created with each instance but shown only by showError(), which first replaces the message.
   */
  private ErrorFrame errorFrame = new ErrorFrame(DEFAULT_ERR_MSG);

  private static final int APPLET_HEIGHT = 520;
  private static final int APPLET_WIDTH = 500;
  private JFrame certFrame = null;
  private static AppletLog log = new AppletLog();

  /**
   * Tests the level before writing, so a disabled level writes nothing. Callers still build the
   * message strings.
   */
  public static void log(String msg, int level) {
    if (log.isEnabled(level)) {
      log.write(DigitalSignature.class, msg, level);
    }
  }

  /**
   * Puts a newline before every 64th character except the first. A 130-character string becomes
   * lines of 64, 64 and 2 characters with no trailing newline, and an empty string stays empty.
   */
  private static String chunk64(String s)
  {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < s.length(); i++)
    {
      if(i % 64 == 0 && i != 0)
        sb.append('\n');
      sb.append(s.charAt(i));
    }

    return sb.toString();
  }

  /**
   * Builds the signed-data object over the UTF-8 bytes of plainText, with three signed attributes:
   * content type, signing time and message digest. It signs with SHA-1 and RSA, using the key and
   * certificate stored under alias, adds the certificate chain, and writes the result to memory.
   * The bytes are base64-encoded and wrapped by chunk64(). Each listed reflective or key store
   * exception is logged and gives null.
   */
  private static String signData(String plainText, String alias)
  {
    log("Intialising signing procedure...", AppsLog.STATEMENT);
    log("Data to be signed: " + plainText, AppsLog.STATEMENT);

    try
    {
      // The CMS classes are looked up by name, so a missing library shows up here as a
      // ClassNotFoundException and a null result.
      Class cmsdcic = Class.forName("oracle.security.crypto.cms.CMSDataContentInfo");
      Class cmssic = Class.forName("oracle.security.crypto.cms.CMSSignedDataContentInfo");
      Class cmsc = Class.forName("oracle.security.crypto.cms.CMS");
      Class cmsc2 = Class.forName("oracle.security.crypto.cms.CMSContentInfo");
      Class digestinfoc = Class.forName("oracle.security.crypto.core.DigestInfo");
      Class attributesetc = Class.forName("oracle.security.crypto.cert.AttributeSet");
      Class asn1idc = Class.forName("oracle.security.crypto.asn1.ASN1ObjectID");
      Class asn1oc = Class.forName("oracle.security.crypto.asn1.ASN1Object");
      Class asn1ic = Class.forName("oracle.security.crypto.asn1.ASN1Date");
      Class algoc = Class.forName("oracle.security.crypto.core.AlgorithmIdentifier");
      Class utilsc = Class.forName("oracle.security.crypto.util.Utils");

      // The content info holds the UTF-8 bytes, and the signed-data object is built around it.
      Object cconst = cmsdcic.getConstructor(new Class[]
        { byte[].class }).newInstance(
        new Object[]
        { plainText.getBytes(java.nio.charset.Charset.forName("UTF-8")) });

      Object signedInfo = cmssic.getConstructor(new Class[]
        { cmsc2 }).newInstance(
        new Object[]
        { cconst });

      // The digest is taken over the same UTF-8 bytes as the content, so the messageDigest
      // attribute matches the signed content.
      MessageDigest md = MessageDigest.getInstance(digestAlgo);
      md.update(plainText.getBytes(java.nio.charset.Charset.forName("UTF-8")));
      byte[] digestBytes = md.digest();
      Object attributes = attributesetc.newInstance();
      Field contentTypeF = cmsc.getField("id_contentType");
      Field shaF = cmsc.getField("sha_1");

      Field rsaF = cmsc.getField("rsaEncryption");
      Field sigTimeF = cmsc.getField("id_signingTime");
      Field messageDigestF = cmsc.getField("id_messageDigest");

      Method addAttributeM = attributesetc.getMethod("addAttribute", new Class[]
        { asn1idc, asn1oc });

      // The value of the content-type attribute is read from the data content info itself.
      Method cct = cmsdcic.getMethod("getContentType", null);
      Object contentTypeF_unwrapped = cct.invoke(cconst, null);
      addAttributeM.invoke(attributes, new Object[]
        { contentTypeF.get(null), contentTypeF_unwrapped });



      // The signing time is the local clock at the moment of signing.
      Object signTime = asn1ic.getConstructor(new Class[]
        { Date.class }).newInstance(
        new Object[]
        { new Date() });
      addAttributeM.invoke(attributes, new Object[]
        { sigTimeF.get(null), signTime });
      //messagedigest

      Object digestValue = digestinfoc.getConstructor(new Class[]
        { algoc, byte[].class }).newInstance(
        new Object[]
        { shaF.get(null), digestBytes });
      addAttributeM.invoke(attributes, new Object[]
        { messageDigestF.get(null), digestValue });

      //Do the signature bit
      Method addSignatureM = cmssic.getMethod("addSignature", new Class[]
        { attributesetc, PrivateKey.class, X509Certificate.class, algoc, algoc, attributesetc });
      // Arguments in order: the signed attributes, the private key read with a null password, the
      // alias's certificate, SHA-1 as the digest algorithm, RSA as the signature algorithm, and
      // null for the last attribute set.
      addSignatureM.invoke(
        signedInfo,
        new Object[]
        {
          attributes, personalKS.getKey(alias, null), personalKS.getCertificate(alias), shaF.get(null), rsaF.get(null),
          null });


      Method writeSigExM = cmssic.getMethod("writeExternalSignature", new Class[]
        { Boolean.TYPE });
      writeSigExM.invoke(signedInfo, new Object[]
        { new Boolean(true) });

      // KeyStore.getCertificateChain orders the chain with the user's certificate first, so the
      // certificates are added leaf first.
      X509Certificate[] chain = (X509Certificate[])personalKS.getCertificateChain(alias);
      
      Vector certs = new Vector();
      for(int i = 0; i < chain.length; i++)
        certs.add(chain[i]);
      Method addCertsM = cmssic.getMethod("addCertificates", new Class[]
        { Vector.class });
      addCertsM.invoke(signedInfo, new Object[]
        { certs });

      //output
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      Method outputM = cmssic.getMethod("output", new Class[]
        { OutputStream.class });
      outputM.invoke(signedInfo, new Object[]
        { baos });
      byte[] output = baos.toByteArray();

      Method toBase64M = utilsc.getMethod("toBase64", new Class[]
        { byte[].class, Boolean.TYPE });
      // Uses the output as it stands after the signature and the certificates have been added.
      return chunk64(toBase64M.invoke(null, new Object[]
        { output, new Boolean(false) }).toString());
    }
    catch(NoSuchAlgorithmException nsae)
    {
      log("NoSuchAlgorithmException: " + nsae, AppsLog.ERROR);
    }
    catch(KeyStoreException kse)
    {
      log("KeyStoreException: " + kse, AppsLog.ERROR);
    }
    catch(UnrecoverableKeyException uke)
    {
      log("UnrecoverableKeyException: " + uke, AppsLog.ERROR);
    }
    catch(ClassNotFoundException cnfe)
    {
      log("ClassNotFoundException: " + cnfe, AppsLog.ERROR);
    }
    catch(NoSuchMethodException nsme)
    {
      log("NoSuchMethodException: " + nsme, AppsLog.ERROR);
    }
    catch(SecurityException se)
    {
      log("SecurityException: " + se, AppsLog.ERROR);
    }
    catch(InstantiationException ie)
    {
      log("InstantiationException: " + ie, AppsLog.ERROR);
    }
    catch(IllegalAccessException iae)
    {
      log("IllegalAccessException: " + iae, AppsLog.ERROR);
    }
    catch(IllegalArgumentException iarge)
    {
      log("IllegalArgumentException: " + iarge, AppsLog.ERROR);
    }
    catch(InvocationTargetException ite)
    {
      log("InvocationTargetException: " + ite, AppsLog.ERROR);
    }
    catch (NoSuchFieldException nsfe)
    {
      log("NoSuchFieldException: " + nsfe, AppsLog.ERROR);
    }
    // Reached only after a logged exception. In doSignAndNotify(), URLEncoder.encode(null) then
    // throws inside the try block, so the run ends with error set and ERR_SERV_MSG shown.
    return null;
  }

  //Notifies the parent page about completion of signing and
  // storing the signed data on the server by invoking the callback JS function passed to the applet
  // at launch.
  private static void notifyPage(String callback, String serverfileid)
  {

    // A missing callback parameter means no notification at all.
    if(callback != null)
    {
      try
      {
        String javascript = "javascript:" + callback + "(\"" + toJsStringContent(serverfileid) + "\");";
        log("notifyPage() - Generated callback cmd = " + javascript, AppsLog.STATEMENT);
        URL url = new URL(javascript);
        // A MalformedURLException from building the URL is only logged, and doSignAndNotify() goes
        // on as if the notification had been sent.
        appletCtx.showDocument(url);

      }
      catch(MalformedURLException mue)
      {
        log("MalformedURLException: " + mue, AppsLog.ERROR);
      }
    }
  }

  // Renders a value as the body of a JavaScript string literal; every character other than
  // ASCII letters, digits, '-', '_' and '.' is written as a \\uXXXX escape.
  private static String toJsStringContent(String value)
  {
    // String.valueOf turns a null id into the four letters "null", so the callback then gets the
    // string "null".
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.')
        sb.append(c);
      else
      {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for(int j = hex.length(); j < 4; j++)
          sb.append('0');
        sb.append(hex);
      }
    }
    return sb.toString();
  }

  /**
   * Clears all per-run static data. error and appletCtx are left as they are.
   */
  private static void resetAllResources()
  {
    selectedCert = null;
    selectedCertAlias = null;
    contentToBeSigned = null;
    personalKS = null;

    serverFileId = null;

    appsServletAgent = null;
    callback = null;
    signedData = null;
    isJWSmode = true; //setting jws to true by default
    // The collections are cleared in place, so any reference someone holds to them sees them
    // empty.
    aliases.clear();
    certificates.clear();
  }

  /**
   * Builds and shows the selection frame with this applet as its owner. Nothing in this method
   * waits for the user to choose.
   */
  private void doCertificateSelect()
  {

    //instantiate the certificate display dialog
    log("Invoking CertSelectFrame...", AppsLog.PROCEDURE);
    certFrame = new CertSelectFrame(this);
    // The height of 400 given here is replaced by APPLET_HEIGHT in the setSize() call below.
    certFrame.setBounds(new Rectangle(getX(), getY(), APPLET_WIDTH, 400));
    certFrame.setTitle(CERT_SELECT_WINDOW_TITLE);
    certFrame.setSize(APPLET_WIDTH, APPLET_HEIGHT);
    certFrame.setResizable(false);
    certFrame.setVisible(true);
    log("Waiting for user to select certificate...", AppsLog.STATEMENT);
  }

  /**
   * Sends one form POST and returns the HTTP status. encodedData must already be URL-encoded by
   * the caller, and fileId is encoded here. On a 200 reply the whole body is read, with lines
   * joined without separators. If serverFileId is blank, it is taken from the body, and a body
   * without both tags makes substring throw to the caller.
   */
  private static int postData(String servletName, String encodedData, String fileId) throws Exception
  {
    log("Begin postData()", AppsLog.PROCEDURE);
    log("Attempting URL connection to [" + servletName + "]", AppsLog.STATEMENT);

    URL curl = new URL(servletName);

    HttpURLConnection con = (HttpURLConnection)curl.openConnection();
    log("URL Connection established.", AppsLog.STATEMENT);
    con.setRequestMethod("POST");

    // writeBytes writes the low byte of each char. Both values are URL-encoded, so the body is
    // plain ASCII.
    String urlParameters = SIGN_PARAM_NAME + "=" + encodedData;
    if(fileId != null)
      urlParameters += "&" + FILE_ID_PARAM_NAME + "=" + URLEncoder.encode(fileId);

    log("urlParameters: " + urlParameters, AppsLog.STATEMENT);
    //send request
    log("Sending request...", AppsLog.STATEMENT);
    con.setDoOutput(true);
    DataOutputStream output = new DataOutputStream(con.getOutputStream());
    output.writeBytes(urlParameters);
    output.flush();
    output.close();
    log("Request sent.", AppsLog.STATEMENT);
    //get response
    log("Waiting for response...", AppsLog.STATEMENT);
    int responseCode = con.getResponseCode();
    if(responseCode == 200)
    {
      BufferedReader input = new BufferedReader(new InputStreamReader(con.getInputStream()));
      String inputLine = null;
      StringBuffer response = new StringBuffer();
      log("Receieved response: " + responseCode, AppsLog.STATEMENT);

      while((inputLine = input.readLine()) != null)
        response.append(inputLine);

      String serverResp = response.toString();
      //parse out server file id

      if(serverFileId == null || "".equals(serverFileId.trim()))
      {
        // 8 is the length of "<fileId>". For <r><fileId>42</fileId></r> the start index is 3 + 8 =
        // 11, the end index is 13, and the result is 42.
        serverFileId = serverResp.substring(serverResp.indexOf("<fileId>") + 8, serverResp.indexOf("</fileId>"));
        log("serverFileId set to: " + serverFileId, AppsLog.STATEMENT);
      }
      log("Response from postData call:" + serverResp, AppsLog.STATEMENT);

    }
    // For any other code, the body is not read and serverFileId is left unchanged.
    return responseCode;
  }

  /**
   * Assigning through "this" still writes the static field. The launch fileid and mode are used,
   * and the applet exits on success or shows ERR_SERV_MSG on failure.
   */
  public void signUsingCertificate(String selectedCertAlias)
  {

    this.selectedCertAlias = selectedCertAlias;
    boolean success = doSignAndNotify(serverFileId, isJWSmode);
    if(success)
      exit();
    else
      showError(ERR_SERV_MSG);

  }

  /**
   * Returns true only when the POST is answered with 200, and only then resets the static data. In
   * non-JWS mode the page callback runs right after the POST and before the status is checked, so
   * it runs even on a non-200 reply.
   */
  private boolean doSignAndNotify(String fileId, boolean isJWSmode)
  {

    //Sign selected certificate's digest, encrypting it with the users private key
    log("Invoking signData()...", AppsLog.PROCEDURE);
    String binSign = signData(contentToBeSigned, selectedCertAlias);


    signedData = binSign;
    log("Generated signature: " + signedData, AppsLog.STATEMENT);

    //post signature + selected cert (file id)    
    try
    {
      // scheme and host part of the servlet agent URL
      String urlPrefix = appsServletAgent.substring(0,appsServletAgent.indexOf("/",appsServletAgent.indexOf("//")+2));  
      int postres = postData(urlPrefix + "/OA_HTML/jsp/fnd/DigSigPostData.jsp",URLEncoder.encode(signedData), fileId);
      if(!isJWSmode)
      {
        // postData() may just have filled serverFileId, so the callback gets the id the server
        // assigned.
        log("Invoking notifyPafe(" + callback + "," + serverFileId + ")...", AppsLog.PROCEDURE);
        notifyPage(callback, serverFileId);
      }
      if(postres != HttpURLConnection.HTTP_OK)
      {

        log("Server error in storing signature. Response code from server: " + postres, AppsLog.ERROR);
        error = true; //show server error dialog
        return false;
      }
    }
    catch(Exception e)
    {
      // Any exception ends here, including a parse failure in postData() or a null signature. The
      // caller then shows ERR_SERV_MSG.
      log("doSignAndNotify():" + e, AppsLog.ERROR);
      error = true;
      return false;
    }
    log("Invoking resetAllResources() - Resetting all static resources...", AppsLog.PROCEDURE);
    resetAllResources();
    return true;
  }

  /**
   * Called when init() finds duplicate aliases. Through reflection it reads the KeyStore's
   * keyStoreSpi field and, only for the MSCAPI MY store, the entries collection of the enclosing
   * class. Every entry whose alias differs from its leaf certificate's hashCode is renamed to
   * "alias - hashCode": "Signer" with hash 12345 becomes "Signer - 12345". Any failure, such as a
   * different JDK layout or denied access, is only logged and the aliases stay as they were.
   */
  @SuppressWarnings("unchecked")
  private void fixAliases(KeyStore ks) {
      try {
          Field keyStoreSpi = ks.getClass().getDeclaredField("keyStoreSpi");
          keyStoreSpi.setAccessible(true);
          KeyStoreSpi keyStoreVal = (KeyStoreSpi)keyStoreSpi.get(ks);
          if ("sun.security.mscapi.KeyStore$MY".equals(keyStoreVal.getClass().getName())){
              Field entries = keyStoreVal.getClass().getEnclosingClass().getDeclaredField("entries");
              entries.setAccessible(true);
              Iterator mapEntries = ((Collection)entries.get(keyStoreVal)).iterator();
              while (mapEntries.hasNext()){
                  Object entry = mapEntries.next();
                  Field certChainF = entry.getClass().getDeclaredField ("certChain");
                  certChainF.setAccessible(true);
                  X509Certificate[] chain = (X509Certificate[])certChainF.get(entry);
                  // chain[0] is the entry's own certificate, so its hashCode is the suffix that
                  // separates entries with the same name.
                  String hashCode = Integer.toString(chain[0].hashCode());
                  Field aliasF = entry.getClass().getDeclaredField("alias");
                  aliasF.setAccessible(true);
                  String aliasVal = (String)aliasF.get(entry);          
                  // An entry whose alias already equals the hash is left unchanged.
                  if (!aliasVal.equals(hashCode)){
                      String newAlias = aliasVal.concat(" - ").concat(hashCode);
                      aliasF.set(entry, newAlias);
                  }
              }
          }       
      }
      catch(Exception e) {
          log("Error in fixing certificate aliases!", AppsLog.EXCEPTION);
      }
  }
  
  /* Fetches the plain text to be signed from the server when it was not passed
  * as a launch parameter. The applet must be launched with at least the fileId
  * in order to fetch the plain text from the server.
  */
  private String fetchPlainTextFromServer(String fileId) throws IOException, MalformedURLException
  {
    String retVal = null;
    log("Attempting to fetch plaintext from server...", AppsLog.STATEMENT);
    log("Begin fetchPlainTextFromServer()", AppsLog.PROCEDURE);

    String fetchBlobUrl = appsServletAgent + "/jsp/fnd/DigSigPostData.jsp?fileId=" + fileId;
    log("Attempting URL connection to [" + fetchBlobUrl + "]", AppsLog.STATEMENT);

    URL url = new URL(fetchBlobUrl);

    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    log("URL Connection established.", AppsLog.STATEMENT);
    connection.setRequestMethod("GET");
    log("Sending request...", AppsLog.STATEMENT);

    int responseCode = connection.getResponseCode();
    // On any status other than 200, retVal stays null, and init() then shows NO_PLAINTEXT_MSG.
    if(responseCode == HttpURLConnection.HTTP_OK)
    {
      BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream()));

      String line = null;
      StringBuffer body = new StringBuffer();
      log("Receieved response code: " + responseCode, AppsLog.STATEMENT);

      // Read in the body of the response message.
      while((line = input.readLine()) != null)
        body.append(line);
      log("Received response body: " + body.toString(), AppsLog.STATEMENT);

      // Lines are joined without separators, so line breaks in the body are lost. init() turns
      // each ~0A back into a newline before decoding.
      if(body.length() == 0)
      {
        log("Empty response body fetched for plaintext. Returning null...", AppsLog.ERROR);
        return null;
      }
      else
        retVal = body.toString().trim();
    }
    log("fetchedPlainTextFromServer: " + retVal, AppsLog.PROCEDURE);
    return retVal;
  }

  /**
   * Runs before start(). Every failure path shows a message and sets error, and start() checks
   * that flag.
   */
  public void init()
  {
    super.init();
    appletCtx = getAppletContext();
    String plainText = null;
    try
    {
      log("Intialising applet...", AppsLog.STATEMENT);
      setBackground(Color.WHITE);
      // Windows-MY is the current user's personal certificate store. load(null, null) opens it
      // without a stream or password.
      personalKS = KeyStore.getInstance("Windows-MY");
      personalKS.load(null, null);
      log("WINDOWS-MY Keystore loaded...", AppsLog.STATEMENT);
      List aliasList = Collections.list(personalKS.aliases());
      HashSet aliasSet = new HashSet (aliasList);
      // A set smaller than the list means some alias occurs twice. The loop below enumerates the
      // aliases again, so it sees the renamed ones.
      if (aliasList.size() > aliasSet.size()){
          log("Duplicate aliases detected in keystore.. fixing alias names...", AppsLog.STATEMENT);
          fixAliases(personalKS); 
      }
      log("Reading and storing certificates...", AppsLog.STATEMENT);
      aliases.clear();
      certificates.clear();

      for(Enumeration e = personalKS.aliases(); e.hasMoreElements();)
      {
                String alias = e.nextElement().toString();
                log("Certificate alias: " + alias, AppsLog.STATEMENT);
                // Only entries with a private key are kept, because signData() needs the key.
                if(personalKS.isKeyEntry(alias))
                {
                        aliases.add(alias);
                        certificates.put(alias, (X509Certificate)personalKS.getCertificate(alias));
                }
            }
            log("Finished reading certificates. ", AppsLog.STATEMENT);
            log("Number of certificates = " + aliases.size(), AppsLog.STATEMENT);
            
            /* extract launch parameters */
            String jwsMode = getParameter("isJWS");
            callback = getParameter("callbackMethod");
            appsServletAgent = getParameter("appsServletAgent");
            serverFileId = getParameter("fileid");
            plainText = getParameter("plainText"); 
            log("Received parameter jwsMode = " + jwsMode, AppsLog.STATEMENT);
            log("Received parameter callback = " + callback, AppsLog.STATEMENT);            
            log("Receieved parameter appsServletAgent = " + appsServletAgent, AppsLog.STATEMENT);
            log("Received parameter plainText = " + plainText, AppsLog.STATEMENT);
            log("Received parameter fileid = " + serverFileId, AppsLog.STATEMENT);
            
            /* JWS mode detection */
            if (jwsMode != null && !"".equals(jwsMode.trim())){
                // "TRUE" or "True" also count as true, and any other text counts as false. A
                // missing or blank value also gives false, which replaces the default of true.
                isJWSmode = "true".equalsIgnoreCase(jwsMode); //true only if the parameter equals "true"    
            }else{
                isJWSmode = false;
            }            
            /* check if connection to be opened to server for fetching plain text */
            
            if (plainText == null || "".equals(plainText.trim())){
                log("PlainText not passed as a launch param, will fetch from server.", AppsLog.STATEMENT);
                // Without both the text and the file id, there is nothing to fetch.
                if (serverFileId == null || "".equals(serverFileId.trim())){
                    log("FileId not passed. Cannot fetch plaintext. Aborting.", AppsLog.EXCEPTION);
                    showError(GEN_ERR_MSG);
                    error = true;
                    return;
                }
                plainText = fetchPlainTextFromServer(serverFileId);
                if (plainText == null || "".equals(plainText.trim())){
                    log("NULL or empty plaintext fetched. Cannot process further. Aborting.", AppsLog.EXCEPTION);                    
                    showError(NO_PLAINTEXT_MSG);
                    error = true;
                    return;                    
                }
            }                       
            
            /* restore escaped newlines before URL decoding */
            String reversedPlaintext = plainText.replaceAll("~0A", "%0A");
            // ~0A becomes %0A, and URLDecoder turns that into a newline. For example, a~0Ab+c
            // decodes to "a", a newline, then "b c".
            log("PlainText after reverse translation of newline char = " + reversedPlaintext , AppsLog.STATEMENT);            
            contentToBeSigned = java.net.URLDecoder.decode(reversedPlaintext ,"UTF-8");
            log("URL decoded plaintext (contentToBeSigned) = " + contentToBeSigned, AppsLog.STATEMENT);
            
            // Checked only after the text has been obtained, so a failure to get the text is
            // reported before an empty key store.
            if(aliases.isEmpty() || aliases.size() == 0)
            {//no certificates present
                log("No certificates present.", AppsLog.ERROR);
                showError(NO_CERT_STR_MSG);
                error = true; //show Error Dialog
                return;
            }          
            log("Multiple certificates found or operating in JWS mode. Proceeding ahead...", AppsLog.PROCEDURE);
          }
          catch(KeyStoreException kse)
          {
            // Each of the four checked failures shows the same generic message and sets error.
            log("KeyStoreException: " + kse, AppsLog.ERROR);
            showError(DEFAULT_ERR_MSG);
            error = true;
          }
          catch(IOException ioe)
          {
            log("IOException: " + ioe, AppsLog.ERROR);
            showError(DEFAULT_ERR_MSG);
            error = true;
          }
          catch(NoSuchAlgorithmException nse)
          {
            log("NoSuchAlgorithmException: " + nse, AppsLog.ERROR);
            showError(DEFAULT_ERR_MSG);
            error = true;
          }
          catch(CertificateException ce)
          {
            log("CertificateException: " + ce, AppsLog.ERROR);
            showError(DEFAULT_ERR_MSG);
            error = true;
          }

          // Logged on every path that reaches this point; the early returns above skip it.
          log(error ? "init() finished with errors" : "init() finished without any errors", AppsLog.PROCEDURE);
        }
  
  /**
   * Opens the selection window each time the applet starts, unless init() or an earlier run set
   * error.
   */
  public void start()
  {
    if(!error)
    {
      log("Displaying Certificate Selection window now....", AppsLog.STATEMENT);
      doCertificateSelect();
    }

  }

  /**
   * Clears the static data before exitApplet(0), so nothing from this run is left for the next
   * one.
   */
  public void exit()
  {
    resetAllResources();
    super.exitApplet(0);
  }

  public Frame getFrame()
  {
    // Null until start() has opened the selection frame.
    return certFrame;
  }

  /**
   * Message window. Both its close button and its OK button end the applet through exit().
   */
  class ErrorFrame extends javax.swing.JFrame
  {
    String errorText;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel buttonRowPanel;
    private javax.swing.JLabel errorLabel;

    /** Creates new form ErrorFrame */
    public ErrorFrame(String errorText)
    {
      this.errorText = errorText;
      initComponents();
      setTitle("Error!");
      pack();
      setResizable(false);
      // The listener switches to DISPOSE_ON_CLOSE and then calls exit(). This setting replaces the
      // EXIT_ON_CLOSE set in initComponents(), because it runs later.
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
            JFrame frame = (JFrame)e.getSource();
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            exit();
        }
      });

    }

    /**
     * Updates both the field, which is logged on OK, and the label that is shown.
     */
    public void setErrorText(String errorText)
    {
      this.errorText = errorText;
      errorLabel.setText(errorText);
      repaint();

    }

    /** Builds the error label and the OK button row. */
    private void initComponents()
    {
      errorLabel = new javax.swing.JLabel("", javax.swing.JLabel.CENTER);
      errorLabel.setText(errorText);
      buttonRowPanel = new javax.swing.JPanel();
      okButton = new javax.swing.JButton();

      // Replaced by DO_NOTHING_ON_CLOSE in the constructor once this method returns.
      setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
      getContentPane().setLayout(new java.awt.BorderLayout());

      getContentPane().add(errorLabel, java.awt.BorderLayout.CENTER);

      okButton.setText("OK");
      buttonRowPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

      buttonRowPanel.add(okButton);

      getContentPane().add(buttonRowPanel, java.awt.BorderLayout.PAGE_END);

      okButton.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(java.awt.event.ActionEvent evt)
          {
            okButtonActionPerformed(evt);
          }
        });

    }

    /**
     * The window is disposed and its message logged before the applet exits.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
      dispose();
      log("Closing with error: " + this.errorText, AppsLog.STATEMENT);
      exit();
    }

  }

  /**
   * All calls reuse one frame, so each call replaces the message shown before.
   */
  public void showError(String errorText)
  {
       errorFrame.setErrorText(errorText);
       errorFrame.setVisible(true); 
       errorFrame.toFront();
  }

}
