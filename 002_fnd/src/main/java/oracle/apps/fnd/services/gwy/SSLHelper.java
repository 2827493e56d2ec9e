/*
 * Tries a TLS handshake with an external host using the trusted certificates of a JKS keystore
 * and, when the handshake fails, adds the server's own certificate to that keystore and writes the
 * keystore back to its file. tryNloadCertificate drives the whole flow. It loads the keystore and
 * builds a trust manager from it. It wraps that manager in GwyX509TrustManager so the chain the
 * server presents is kept, builds a TLS socket factory on the wrapper, and connects either
 * directly or through an HTTP CONNECT tunnel. The keystore object and password loaded at the start
 * are the same ones stored by importCertificate, so the file is rewritten from that in-memory
 * copy. The keystore location and alias are fixed at construction.
 */
package oracle.apps.fnd.services.gwy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

import sun.net.www.protocol.http.HttpURLConnection;

/**
 * Helper for accessors that launch external applications over HTTPS. It tries
 * an SSL handshake with the external host and, when the handshake fails,
 * imports the server certificate into the configured keystore.
 * 
 * Note : This class is not thread safe.
 * Do not expose references of the classes defined within this file.
 */
class SSLHelper
{
  public static final String RCS_ID = "$Header: SSLHelper.java 120.2.12020000.1 2012/06/30 09:01:19 buildacct ship $";

  /**
   * Evaluated during class initialization, so the version string is registered with VersionInfo
   * once, when the class is first loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");


  //
  // The current WebApps context.
  private final WebAppsContext _wctx;

  //
  // The logger from WebApps context.
  private final Log logger;
  
  //
  // This is the absolute path of the keystore containing trusted certificates.
  private final String _keyStoreLoc;
  
  //
  // This is the alias name of the keystore used as a hint for getting the
  // keystore password.
  private final String _keyStoreAlias;
  
  /**
   * Trust manager that records the server certificate chain and then
   * delegates the verification to another trust manager, so that the chain
   * is available for import if the verification fails.
   */
  class GwyX509TrustManager 
        implements javax.net.ssl.X509TrustManager
  {
    
    //
    // The trust manager that performs the actual verification.
    private final X509TrustManager _delegate;
    
    //
    // The certificate chain delivered by the external application.
    private volatile X509Certificate[] _serverCertChain = null;
    
    /**
     * @param trustManager Delegated trust manager, must not be null
     */
    public GwyX509TrustManager (X509TrustManager trustManager)
    {
      // The delegate is checked here so a missing one fails at construction instead of later
      // inside the TLS code, where checkServerTrusted would dereference it.
      if (trustManager == null) {
        throw new NullPointerException("Null trust manager found !!");
      }
      
      _delegate = trustManager;
    }
    
    /**
     * Not supported.
     */
    public void checkClientTrusted (X509Certificate[] certs, String authType)
          throws CertificateException
    {
      // Only server chains are checked because the helper always puts its socket in client mode;
      // any attempt to check a client chain throws.
      throw new UnsupportedOperationException("checkClientTrusted is unsupported in " + getClass().getName());
    }
    
    /**
     * Records the server certificate chain and then lets the delegate verify
     * it against the local trusted certificates.
     * 
     * @see #getCertficateChain()
     */
    public void checkServerTrusted (X509Certificate[] certs, String authType)
          throws CertificateException
    {
      // The chain is stored before delegating so it is still available when the delegate rejects
      // it with a CertificateException; importCertificate relies on this. Each call replaces the
      // previous chain, and the field is volatile so a value written by one thread is seen by
      // another reading it afterwards.
      _serverCertChain = certs;
      
      // A CertificateException from the delegate aborts the handshake, which surfaces in
      // tryNloadCertificate as an IOException from startHandshake.
      _delegate.checkServerTrusted(certs, authType);
    }
    
    /**
     * Not supported.
     * 
     * @throws UnsupportedOperationException always
     */
    public X509Certificate[] getAcceptedIssuers ()
    {
      throw new UnsupportedOperationException("getAcceptedIssuers is unsupported in " + getClass().getName());
    }
    
    /**
     * @return Chain of certificates last presented by the server, or null if
     *         none was received yet.
     */
    public X509Certificate[] getCertficateChain ()
    {
      // Returns the recorded array reference itself, without copying; it stays null until
      // checkServerTrusted has run at least once.
      return _serverCertChain;
    }
  }
  
  /**
   * No-op HandshakeCompletedListener registered on the SSL socket.
   */
  class GwyHandshakeListener
        implements HandshakeCompletedListener
  {
    /**
     * The event is ignored; success or failure of the handshake is judged only by whether
     * startHandshake throws.
     */
    public void handshakeCompleted (HandshakeCompletedEvent e)
    {
      
    }
  }
  
  /**
   * @param context Current web apps context
   * @param keystoreLoc The location of keystore file; the default cacerts
   *                    location is used when null or empty
   * @param keystoreAlias The alias name for keystore; "default" is used when
   *                      null or empty
   */
  SSLHelper (WebAppsContext context, String keystoreLoc, String keystoreAlias)
  {
    // The context is required because the logger is taken from it, and every method logs through
    // that logger.
    if (context == null) {
      throw new NullPointerException("Null context found !!");
    }
    
    _wctx = context;
    logger = _wctx.getLog();
    
    // An empty location is treated like null and the default cacerts path is used instead; that
    // default may itself be null, which only surfaces later as a NullPointerException from
    // getTrustedKeyStore.
    if (keystoreLoc == null || "".equals(keystoreLoc)) {
      _keyStoreLoc = getDefaultKeyStoreLoc();
    }
    else {
      _keyStoreLoc = keystoreLoc;
    }
    
    // The alias only feeds getKeyStorePasswd, which ignores its argument, so this default does not
    // change the password used.
    if (keystoreAlias == null || "".equals(keystoreAlias)) {
      _keyStoreAlias = "default";
    }
    else {
      _keyStoreAlias = keystoreAlias;
    }
  }
  
  /**
   * Connects to the given host, directly or through the given proxy, and
   * starts an SSL handshake using the trusted certificates of the keystore.
   * If the handshake fails, the server certificate is imported into the
   * keystore.
   *   
   * @param host
   * @param port
   * @param proxyHost
   * @param proxyPort
   * @exception NoSuchAlgorithmException
   *               when no trust manager factory algorithm is available.
   * @exception KeyStoreException
   *               when the keystore cannot be loaded or updated.
   * @exception KeyManagementException
   *               when the SSL context cannot be initialized.
   * @exception IOException
   *               when the socket cannot be created.
   */
  void tryNloadCertificate (String host, int port, String proxyHost,
                            int proxyPort)
    throws NoSuchAlgorithmException, KeyStoreException,
           KeyManagementException, IOException
  {
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "Begin tryNloadCertificate()", Log.PROCEDURE);
    }
    
    KeyStore ks;
    char[] ksPasswd = null;
    SSLSocketFactory sslSockFactory = null;
    
    try {
      // The password is kept in ksPasswd because it is needed twice: to load the keystore here and
      // to store it again in importCertificate.
      ksPasswd = getKeyStorePasswd(_keyStoreAlias);
      
      // A missing location raises a NullPointerException, which this catch does not handle; only
      // load failures, wrapped as KeyStoreException by getTrustedKeyStore, are logged and
      // rethrown.
      ks =  getTrustedKeyStore(_keyStoreLoc, ksPasswd);
    }
    catch (KeyStoreException e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in tryNloadCertificate() while " +
            "getting KeyStore - " + e.getMessage(), Log.EXCEPTION);
      }
      
      throw e;
    }
    
    // The trust managers are built from the keystore as just loaded, so the certificates already
    // in the file decide whether the handshake succeeds.
    X509TrustManager[] x509tms = getTrustManagerFromFactory(ks);
    
    // The factory can yield no X509 managers at all, and the wrapper below needs a non-null
    // delegate, so an empty or null result stops the method here.
    if (x509tms == null || x509tms.length == 0) {
      throw new NullPointerException("No X509TrustManager found !!");
    }
    
    // Use the first one.
    X509TrustManager defaultX509tm = x509tms[0];
    
    //
    // Wrap the trust manager so that the server certificate chain is kept
    // and can be imported into the keystore if the handshake fails.
    GwyX509TrustManager gwyX509tm = new GwyX509TrustManager(defaultX509tm);
    
    try {
      // The SSL context behind this factory trusts only through gwyX509tm, so every server chain
      // seen during the handshake is recorded in the wrapper.
      sslSockFactory = getSSLSocketFactory(gwyX509tm);
    }
    catch (NoSuchAlgorithmException e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in tryNloadCertificate() while " +
            "getting SSLSocketFactory - " + e.getMessage(), Log.EXCEPTION);
      }
    }
    catch (KeyManagementException e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in tryNloadCertificate() while " +
            "getting SSLSocketFactory - " + e.getMessage(), Log.EXCEPTION);
      }
      
      throw e;
    }
    
    Socket tunnelSocket = null;
    SSLSocket sslSocket = null;
    
    try {
      //
      // Establish the connection, directly or through the proxy.
      if (proxyHost == null || "".equals(proxyHost)) {
        // A port of -1 selects the default HTTPS port, so host with port -1 connects to host:443.
        sslSocket = (SSLSocket)sslSockFactory.createSocket(host, 
                          (port == -1 ? 443 : port));
      }
      else {
        // Use the tunnelling. Ask the proxy to do the handshake.
        tunnelSocket = new Socket(proxyHost, (proxyPort == -1 ? 80 : proxyPort));
        
        // The CONNECT exchange must finish before TLS is layered on the tunnel, because the proxy
        // only relays raw bytes after answering 200; a proxy port of -1 was mapped to 80 just
        // above.
        doTunnelHandshake(tunnelSocket, host, port);
  
        // autoClose is false, so closing sslSocket leaves tunnelSocket open; that is why both
        // sockets are closed separately here and in the finally block below.
        sslSocket = (SSLSocket)sslSockFactory.createSocket(tunnelSocket, host, 
                             (port == -1 ? 443 : port), false);
      }
    }
    catch (IOException e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in tryNloadCertificate() while " +
            "creating socket from SSLSocketFactory - " + e.getMessage(), 
            Log.EXCEPTION);
      }
      
      // On a connection failure whichever sockets were already created are closed, close errors
      // are ignored, and the original IOException is rethrown so the caller sees why the
      // connection failed.
      if (tunnelSocket != null) {
        try {
          tunnelSocket.close();
          tunnelSocket = null;
        }
        catch (Exception ex) {}
      }
      
      if (sslSocket != null) {
        try {
          sslSocket.close();
          sslSocket = null;
        }
        catch (Exception ex) {}
      }
      
      throw e;
    }
    
    //
    // Register a no-op handshake listener.
    sslSocket.addHandshakeCompletedListener(new GwyHandshakeListener());
    
    try {
      //
      // The handshake fails when the server certificate is not trusted by
      // the local keystore; in that case the recorded server certificate is
      // imported into the keystore.
      sslSocket.setUseClientMode(true);
      // Any IOException here counts as a failed handshake, including network errors before a
      // certificate arrives; then the recorded chain is null and importCertificate throws a
      // NullPointerException, which still passes through the finally block.
      sslSocket.startHandshake();
    }
    catch (IOException e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Handshake failed - " + e.getMessage() + " , " +
            "trying to import certificate!", Log.EXCEPTION);
      }
      
      // Reuses the keystore and password loaded at the start, so the file is rewritten from that
      // in-memory copy plus the new entry; a successful handshake leaves the keystore file
      // untouched.
      importCertificate(gwyX509tm, ks, ksPasswd, host);
    }
    finally {
      //
      // Ensure the sockets are closed.
      if (tunnelSocket != null) {
        // The finally block runs after success, after an import and after a failed import, so no
        // socket outlives this call.
        try {
          tunnelSocket.close();
          tunnelSocket = null;
        }
        catch (Exception ex) {}
      }
      
      if (sslSocket != null) {
        try {
          sslSocket.close();
          sslSocket = null;
        }
        catch (Exception ex) {}
      }
    }
    
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "End tryNloadCertificate()", Log.PROCEDURE);
    }
  }
  
  /**
   * Looks up OA_JRE_TOP first as an environment variable, then as a system
   * property, and finally falls back to the java.home property to build the
   * default cacerts key store location.
   * 
   * @return The default absolute cacerts key store file full path, or null
   *         if none of these values is set.
   */
  private String getDefaultKeyStoreLoc ()
  {
    // Lookup order example: with OA_JRE_TOP missing from both the environment and the system
    // properties and java.home set to /usr/jre, the result is /usr/jre/lib/security/cacerts. An
    // empty value counts as unset at every step.
    String cacertsFile = System.getenv("OA_JRE_TOP");
    
    if (cacertsFile == null || "".equals(cacertsFile)) {
      cacertsFile = System.getProperty("OA_JRE_TOP");
    }
    
    if (cacertsFile == null || "".equals(cacertsFile)) {
      cacertsFile = System.getProperty("java.home");
    }
    
    // The suffix is appended only when a base directory was found, so null is returned instead of
    // a bare relative suffix.
    if (cacertsFile != null && !"".equals(cacertsFile)) {
      cacertsFile += "/lib/security/cacerts";
    }
    
    if (logger.test(this, Log.STATEMENT)) {
      logger.write(this, "getDefaultKeyStoreLoc() - found key store location - " + cacertsFile, Log.STATEMENT);
    }
    
    return cacertsFile;
  }
  
  /**
   * Returns the default password of the standard cacerts keystore.
   */
  private char[] getKeyStorePasswd (String ksAlias)
  {
    // The ksAlias argument is not used, so every alias gets the same password.
    return "changeit".toCharArray();
  }
  
  /**
   * Loads the JKS key store from the given file.
   * 
   * @param ksLocation Location of the key store file
   * @param passwd The password needed to access the key store
   * @return The loaded key store
   * @exception NullPointerException
   *               When the key store file location is not supplied.
   * @exception KeyStoreException
   *               When the key store cannot be loaded.
   */
  private KeyStore getTrustedKeyStore (String ksLocation, char[] passwd)
         throws KeyStoreException
  {
    // An empty path is rejected the same way as null, and this NullPointerException is not
    // wrapped, unlike the failures below.
    if (ksLocation == null || "".equals(ksLocation)) {
      throw new NullPointerException("Null keystore file !!");
    }
    
    // The type is fixed to JKS, and importCertificate later stores this same object, so the file
    // is written back in the type it was read as.
    KeyStore ks = KeyStore.getInstance("JKS");
    
    FileInputStream fis = null;
    
    try {
      // The path is turned into a file URL and then a URI before the file is opened; a failure in
      // any of these steps, in opening the file or in load (such as a wrong password or bad
      // format) is wrapped into a KeyStoreException.
      URL url = new URL("file:///" + ksLocation);
      File f = new File(url.toURI());
      fis = new FileInputStream(f);
      
      ks.load(fis, passwd);
    }
    catch (Exception e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in getKeyStore() - " + e.getMessage(), 
                     Log.EXCEPTION);
      }
      
      throw new KeyStoreException(e);
    }
    finally {
      // The stream is closed whether or not loading succeeded, and errors from close are ignored.
      if (fis != null) {
        try {
          fis.close();
        }
        catch (Exception e) {}
      }
    }
    
    return ks;
  }
  
  /**
   * Returns the X509 trust managers of a trust manager factory initialized
   * with the given key store, preferring the SunX509 algorithm.
   */
  private X509TrustManager[] getTrustManagerFromFactory (KeyStore keyStore)
    throws NoSuchAlgorithmException, KeyStoreException
  {
    TrustManagerFactory fac = null;
    
    try {
      // SunX509 is tried first; if this JVM has no such algorithm the platform default algorithm
      // is used, and the method fails only when that is missing too.
      fac = TrustManagerFactory.getInstance("SunX509");
    }
    catch (NoSuchAlgorithmException nsae) {
      try {
        fac = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
      }
      catch (NoSuchAlgorithmException e) {
        if (logger.test(this, Log.EXCEPTION)) {
          logger.write(this, "Exception in getTrustManagerFromFactory() " +
              "while getting TrustManagerFactory - " + e.getMessage(), 
              Log.EXCEPTION);
        }
        
        throw e;
      }
    }
    
    try {
      // Initializing with the loaded keystore makes the factory's managers take their trust
      // anchors from it instead of from the JVM defaults.
      fac.init(keyStore);
    }
    catch(KeyStoreException e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in getTrustManagerFromFactory() " +
            "while factory init - " + e.getMessage(), Log.EXCEPTION);
      }
      
      throw e;
    }
    
    TrustManager[] tms = fac.getTrustManagers();
    
    // A null array is passed on as null, which the caller treats the same as an empty result.
    if (tms == null) {
      return null;
    }
    
    ArrayList<X509TrustManager> x509tms = new ArrayList<X509TrustManager>();
    
    // Managers of other kinds are dropped, so the result can be empty even when the factory
    // returned managers; order is kept, which matters because the caller uses the first entry.
    for (TrustManager tm : tms) {
      if (tm instanceof X509TrustManager) {
        x509tms.add((X509TrustManager)tm);
        
        if (logger.test(this, Log.STATEMENT)) {
          logger.write(this, "getTrustManagerFromFactory() - found X509TrustManager instance", Log.STATEMENT);
        }
      }
    }
    
    return x509tms.toArray(
              new X509TrustManager[x509tms.size()]);
  }
  
  /**
   * Constructs a TLS socket factory that uses the given trust manager.
   * 
   * @param trustManager The trust manager for the SSL context.
   * @return Constructed ssl socket factory.
   * @exception NoSuchAlgorithmException
   *              When the TLS protocol is not available.
   * @exception KeyManagementException
   *              When the SSL context cannot be initialized.
   */
  private SSLSocketFactory getSSLSocketFactory (X509TrustManager trustManager)
    throws NoSuchAlgorithmException, KeyManagementException
  {
    SSLSocketFactory sf = null;
    SSLContext sc = null;
    
    try {
      // Requests a generic TLS context; which protocol versions are actually offered depends on
      // the JVM's TLS provider.
      sc = SSLContext.getInstance("TLS");
    }
    catch (NoSuchAlgorithmException nsae) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in getSSLSocketFactory() - " + nsae.getMessage(), Log.EXCEPTION);
      }
      
      throw nsae;
    }
    
    X509TrustManager[] trustManagers = { trustManager };
    
    try {
      // No key managers are given, so the client presents no certificate of its own; the null
      // random source makes the provider use its default.
      sc.init(null, trustManagers, null);
    }
    catch (KeyManagementException kme) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in getSSLSocketFactory() while doing init ssl context - " +
                     kme.getMessage(), Log.EXCEPTION);
      }
      
      throw kme;
    }
    
    sf = sc.getSocketFactory();
    
    if (logger.test(this, Log.STATEMENT)) {
      logger.write(this, "getSSLSocketFactory() - found SSL Socket Factory - " + 
                   sf.getClass().getName(), Log.STATEMENT);
    }
    
    return sf;
  }
  
  /**
   * Sends an HTTP CONNECT request through the proxy socket and checks that
   * the proxy accepted it.
   */
  private  void doTunnelHandshake (Socket tunnel, String host, int port)
    throws IOException
   {
    OutputStream out = tunnel.getOutputStream();
    String req = null;

    // The port goes into the CONNECT target only when it is neither -1 nor 443: host h with port
    // 8443 gives CONNECT h:8443, while port -1 or 443 gives CONNECT h with no port.
    if (port != -1 && port != 443) {
      req = "CONNECT " + host + ":" + port + " HTTP/1.0\n"
          + "User-Agent: "
          + HttpURLConnection.userAgent
          + "\r\n\r\n";
    }
    else {
      req = "CONNECT " + host + " HTTP/1.0\n"
          + "User-Agent: "
          + HttpURLConnection.userAgent
          + "\r\n\r\n";
    }

    byte b[];
    try {
      /*
       * We really do want ASCII7 -- the http protocol doesn't change
       * with locale.
       */
      b = req.getBytes("ASCII7");
    }
    catch (UnsupportedEncodingException ignored) {
      /*
       * Fall back to the platform default encoding.
       */
      b = req.getBytes();
    }
    // The request is flushed before any reply is read, so the proxy has the whole CONNECT request
    // when the read starts.
    out.write(b);
    out.flush();

    // Only the first 200 bytes of the status line are kept; longer lines are cut, which is enough
    // for the 200 prefix check below.
    byte reply[] = new byte[200];
    int replyLen = 0;
    int newlinesSeen = 0;
    boolean headerDone = false; /* Done on first newline */

    InputStream in = tunnel.getInputStream();

    // Read until an empty line, keeping only the status line.
    while (newlinesSeen < 2) {
      // newlinesSeen counts line feeds in a row, skipping carriage returns, so the loop ends at
      // the blank line after the headers; for HTTP/1.0 200 OK followed by two CRLF pairs it
      // reaches two at the second line feed. Bytes after the first line feed are read but not
      // stored because headerDone is then set.
      int i = in.read();
      if (i < 0) {
        throw new IOException("Unexpected EOF from proxy");
      }
      if (i == '\n') {
        headerDone = true;
        ++newlinesSeen;
      }
      else if (i != '\r') {
        newlinesSeen = 0;
        if (!headerDone && replyLen < reply.length) {
          reply[replyLen++] = (byte) i;
        }
      }
    }

    /*
     * We really do want ASCII7 -- the http protocol doesn't change
     * with locale.
     */
    String replyStr;
    try {
      replyStr = new String(reply, 0, replyLen, "ASCII7");
    }
    catch (UnsupportedEncodingException ignored) {
      replyStr = new String(reply, 0, replyLen);
    }

    // Both HTTP/1.0 and HTTP/1.1 status lines are accepted, but only with status 200; any other
    // reply, such as 407, fails the tunnel with the proxy's status line in the message.
    if (!replyStr.startsWith("HTTP/1.0 200")
        && !replyStr.startsWith("HTTP/1.1 200")) {
      throw new IOException("Unable to tunnel through "
                            + ".  Proxy returns \"" + replyStr + "\"");
    }
  }

  
  /**
   * Adds the first certificate of the recorded server chain to the key store
   * and saves the key store to its file.
   */
  private void importCertificate (GwyX509TrustManager verifiedCertTrustManager,
                                  KeyStore keyStore, char[] ksPasswd, 
                                  String svrDomainName) 
    throws KeyStoreException
  {
    // The chain comes from the last checkServerTrusted call, and is null when the handshake failed
    // before the server sent any certificates.
    X509Certificate[] certChain = verifiedCertTrustManager.getCertficateChain();
    FileOutputStream fos = null;

    if (certChain == null || certChain[0] == null) {
      throw new NullPointerException("Null server certificate to import");
    }

    // Only the first certificate is stored; in a TLS server chain that is the server's own
    // certificate, not its issuers.
    X509Certificate x509Cert = certChain[0];
      
    String issuedTo = x509Cert.getSubjectDN().getName();
    String issuedBy = x509Cert.getIssuerDN().getName();
    String certType = x509Cert.getType();
        
    if (logger.test(this, Log.STATEMENT)) {
      logger.write(this, "importCertificate() - Certificate issued to " + issuedTo + 
                   " , issued by " + issuedBy + " , cert type " + certType, Log.STATEMENT);
    }
  
    // The alias joins the host name and the chain length, so host appserver with a
    // three-certificate chain gives appserver3. The same host with the same chain length yields
    // the same alias, and setCertificateEntry then replaces the earlier trusted entry.
    String issuedToAlias = svrDomainName + certChain.length;
        
    try {
      keyStore.setCertificateEntry(issuedToAlias, x509Cert);
    }
    catch (KeyStoreException e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in importCertificate() while setting " +
                     "the certificate entry in keystore - " + e.getMessage(),
                     Log.EXCEPTION);
      }
          
      throw e;
    }
        
    try {
      // The whole keystore is written back to the same file it was loaded from, with the same
      // password, replacing the file's contents; any failure while writing is wrapped into a
      // KeyStoreException.
      URL url = new URL("file:///" + _keyStoreLoc);
      File f = new File(url.toURI());
      fos = new FileOutputStream(f);
      keyStore.store(fos, ksPasswd);
    }
    catch (Exception e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in importCertificate() while saving " +
                     "the certificate entry in keystore - " + e.getMessage(),
                     Log.EXCEPTION);
      }
          
      throw new KeyStoreException(e);
    }
    finally {
      if (fos != null) {
        try {
          fos.close();
        }
        catch (Exception e) {}
      }
    }
  }
}
