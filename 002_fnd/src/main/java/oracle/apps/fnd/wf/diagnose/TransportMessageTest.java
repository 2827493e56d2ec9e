/*
 * Posts a form-encoded transport message over a raw socket to a user-supplied HTTP or HTTPS URL
 * and records every step, the raw reply and the parsed status code and receipt id in a diagnostic
 * report. runTest drives the sequence: it reads the inputs and loads proxy and SSL settings from a
 * properties file under the instance directory. It then fills the column values and calls
 * sendMessage, which opens a direct, proxied or SSL socket, writes the request from getRequestStr
 * and reads until the peer closes. The steps share state through instance fields, so
 * createBasicMessage must run before sendMessage, and getSSLProperties must run before
 * getSSLConnection because init reads the store fields it sets. Every logError call clears the
 * result flag that runTest returns, so any error message marks the test failed even when execution
 * carries on.
 */
package oracle.apps.fnd.wf.diagnose;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;
import java.net.URL;
import java.security.KeyStore;
import java.security.Security;
import java.util.BitSet;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.security.cert.X509Certificate;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.security.pki.OraclePKIProvider;

/*
* This class sends a test Transport Message to a Transport Agent.
* For this test the user has to input the URL of the Transport Agent and optionally a
* username and password used while creating the basic message. Once the Message gets created, it gets sent
* to the transport agent URL. The Response received from the URL is added in the report and displayed
* at the UI front. Throughout the test the QA test is taking care of displaying all the necessary
* info, note, message, exceptions, etc properly and re-throws the caught exception to be exactly
* captured in the report.   
*/

public class TransportMessageTest extends QATestImpl
{

    public static final String RCS_ID = "$Header: TransportMessageTest.java 120.1.12020000.8 2013/05/15 12:06:17 builder ship $";

    //DECLARING CLASS PRIVATE VARIABLES
    private StringBuffer error = new StringBuffer("@html ");
    /**
     * Both buffers start with the same marker text and are returned verbatim as strings by
     * getError and getFixInfo.
     */
    private StringBuffer fixInfo = new StringBuffer("@html ");
    
    //INITIALIZING THE ARRAY OF COLUMNNAMES REQUIRED FOR THE MESSAGE CREATION
    private final String[] columnNames = {
        "MESSAGE_TYPE",
        "MESSAGE_STANDARD",
        "TRANSACTION_TYPE",
        "TRANSACTION_SUBTYPE",
        "DOCUMENT_NUMBER",
        "PARTYID",
        "PARTY_SITE_ID",
        "PARTY_TYPE",
        "PROTOCOL_TYPE",
        "PROTOCOL_ADDRESS",
        "username",
        "password",
        "ATTRIBUTE1",
        "ATTRIBUTE2",
        "ATTRIBUTE3",
        "ATTRIBUTE4",
        "ATTRIBUTE5",
        "PAYLOAD"
    };

    //INITIALIZING THE VARIABLES REQUIRED FOR THE MESSAGE CREATION
    private Object[] columnVals = new Object[18];
    /**
     * Set in the constructor to columnNames.length, which is 18, and columnVals is resized to
     * match, so index i in columnVals always pairs with columnNames[i].
     */
    private int numCols = 0;
    /**
     * Declared before the ENCODED_* fields on purpose: instance field initializers run top to
     * bottom, so when those fields call encode, this field already holds "UTF-8".
     */
    private String Encoding = "UTF-8";
    /**
     * Parsed from target in runTest; sendMessage, getHttpHeader and createBasicMessage read its
     * protocol, host, port and file.
     */
    private URL url = null;
    /**
     * Starts at -1 and is set by sendMessage to 443, 80 or the URL's explicit port; getHttpHeader
     * writes it into the Host line, so it must be set before getRequestStr runs.
     */
    private int port = -1;
    private String username = null;
    private String password = null;
    /**
     * The raw input text; it is both parsed into url and sent verbatim as the PROTOCOL_ADDRESS
     * value.
     */
    private String target = null;
    /**
     * The proxy host and port are filled only when OXTAOutUseProxy is true, and getProxyConnection
     * reads both.
     */
    private String proxyhost = null;
    private int proxyport = -1;
    /**
     * Fixed when the instance is built, as "SEND" plus the current millisecond count, so repeated
     * runs of one instance send the same MESSAGE_ID.
     */
    private String messageID = "SEND" + System.currentTimeMillis();
    /**
     * VALUE_SEP and PAIR_SEP join the body as key=value pairs separated by &, e.g.
     * REQUEST_TYPE=SEND&MESSAGE_ID=SEND followed by digits.
     */
    private String VALUE_SEP = "=";
    private String PAIR_SEP = "&";
    /**
     * The platform file separator, used both for the properties file path and for the default URL
     * built in the constructor.
     */
    private char sep = File.separatorChar;

    //INITIALIZING THE VARIABLES TO BE USED IN MESSAGE CREATION
    private String ENCODED_TRANSPORT_PROTOCOL_KEY =
        encode("TRANSPORT_PROTOCOL", Encoding);
    /**
     * These literals contain only letters, digits, '_' and '.', which encode passes through
     * unchanged, so each encoded form equals its text, e.g. TRANSPORT_PROTOCOL_VERSION and 1.0.
     */
    private String ENCODED_TRANSPORT_PROTOCOL_VALUE =
        encode("OXTA", Encoding);
    private String ENCODED_TRANSPORT_PROTOCOL_VERSION_KEY =
        encode("TRANSPORT_PROTOCOL_VERSION", Encoding);
    private String ENCODED_TRANSPORT_PROTOCOL_VERSION_VALUE =
        encode("1.0", Encoding);
    private String ENCODED_REQUEST_TYPE_KEY =
        encode("REQUEST_TYPE", Encoding);
    private String ENCODED_MESSAGE_ID_KEY =
        encode("MESSAGE_ID", Encoding);

    //INITIALIZING THE PRIVATE REFERENCES IN THE CLASS
    private Report report = null;
    /**
     * Set by runTest from the report; every Section, Message, Note, Header and Footer is built
     * with it, so the log helpers work only after runTest has assigned it.
     */
    private ReportContext rc = null;
    private Section section = null;
    /**
     * Reassigned for each step. Error handlers log into whichever section was assigned last and
     * then attach it to the main section so partial output is kept.
     */
    private Section innerSection = null;
    /**
     * message and note hold only the most recently created item, because each log call overwrites
     * them.
     */
    private Message message = null;
    private Note note = null;

    //INITIALIZING THE VARIABLES AND REFERENCES REQUIRED FOR THE SSL CONNECTION
    private String TRUST_STORE_TYPE = null;
    /**
     * Set by getSSLProperties and read by init; the store fields are filled only for https targets
     * and stay null for http.
     */
    private String TRUST_STORE = null;
    /**
     * The passwords are read with an empty-string default, so a missing key gives "" rather than
     * null, and init's toCharArray calls then yield an empty array.
     */
    public String TRUST_STORE_PASSWORD = null;
    private String TRUST_MANAGER_ALGORITHM = null;
    private String KEY_STORE_TYPE = null;
    private String KEY_STORE = null;
    public String KEY_STORE_PASSWORD = null;
    private String KEY_MANAGER_ALGORITHM = null;
    /**
     * True only when the property equals TRUE, ignoring case; a missing key defaults to "false",
     * and any other text also disables the proxy.
     */
    private boolean USE_PROXY = false;
    private String useProxyStr = null;
    /**
     * Sentinel default passed to getIntParameter, so a missing or unparsable proxy port can be
     * told apart from a configured one.
     */
    private final int INT_NOTSET = -9999;
    /**
     * Built by init from the loaded key and trust managers and rebuilt on every getSSLConnection
     * call.
     */
    private SSLSocketFactory m_sSocFactory = null;
    private Properties prop = null;
    /**
     * Starts true, and only logError sets it to false; runTest returns it, so a single logged
     * error fails the whole test.
     */
    private boolean result = true;
    /**
     * Built in the constructor from the EXTERNAL_URL system property; if that property is unset,
     * string concatenation makes the text start with "null".
     */
    private String defaultOTAURL = null;

    /**
     * Registers three inputs whose labels double as lookup keys: runTest passes the same strings
     * to getInputValue, so renaming one side alone breaks the lookup.
     */
    public TransportMessageTest()
    {

        //DECLARING TEST METADATA
        testName = "Ping Destination Server";
        testDesc = "This diagnostic test sends a test message to the input http or https url and also reads and displays the response from receiver.";
        componentName = "OTA";

        //DECLARING THE INPUT TO BE DISPLAYED ON UI FRONT AND INITIALIZING IT
        defaultOTAURL =
                System.getProperty("EXTERNAL_URL") + sep + "webservices" + sep +
                "TransportAgentServer";
        
        // The only mandatory input, prefilled with the default URL so the user can run against the
        // current system without typing.
        QATestInput input = new QATestInput("Target OTA URL", defaultOTAURL);
        input.setMandatory();
        input.setTip("Default is HTTP OTA URL for current system, Enter valid destination http/https OTA URL");
        addInput(input);
        addInput(new QATestInput("Username"));
        addInput(new QATestInput("Password", true));

        //DECLARING THE LENGTH OF THE COLUMN ARRAY
        this.numCols = columnNames.length;
        // Reallocates columnVals at columnNames' length, so the two arrays stay the same size if
        // names are added or removed.
        this.columnVals = new Object[numCols];
    } //END OF CONSTRUCTOR

    /**
     * Executing the transport message test and on the UI front displaying the message received
     * from the target URL
     * @param context - execution context
     * @return boolean - Returns boolean value TRUE on successful execution
     * @throws ExecutionException
     * @throws ReportException
     */
    public boolean runTest(ExecutionContext context) throws ExecutionException,
                                                            ReportException
    {
        // Every failure below ends in the outer catch, which logs it and still attaches the
        // section and footer, so runTest returns normally with result false instead of throwing.
        try
        {
            //GETTING THE REPORT FROM THE EXECUTION CONTEXT
            report = context.getReport();
            // The report context must be fetched before any Header or Section is created, because
            // each of them takes rc.
            rc = report.getReportContext();
            report.addHeader(new Header(rc, "Transport Message Test Report"));

            //CREATING NEW SECTION, ADDED TO THE REPORT AT THE END
            section = new Section(rc, "Main Saction");

            //GETTING THE INPUT PARAMETERS
            //Getting the target URL on which the message has to be posted
            target = context.getInputValue("Target OTA URL");

            //getting the username required for sending the message
            username = context.getInputValue("Username");

            //getting the password required for sending the message
            password = context.getInputValue("Password");

            //INSTANTIATING THE PROPERTY OBJET
            prop = new Properties();

            //LOADING THE PROPERTY FILE, oafm_wls.properties REQUIRED FOR PROXY AND SSL CONNECTION
            try
            {
                // The path resolves to the oracle.apps.inst directory plus
                // appl/admin/oafm_wls.properties; proxy and SSL settings come only from this file,
                // so a missing file stops the test.
                prop.load(new FileInputStream(System.getProperty("oracle.apps.inst") +
                                              sep + "appl" + sep + "admin" + sep +
                                              "oafm_wls.properties"));
            }
            catch (Exception e)
            {
                // Logs the read failure before rethrowing, so the outer catch adds a second, more
                // general error line.
                logError("Exception while reading the properties file, Error message is: "
                                 + e.getMessage(), section);
                throw e;
            }

            //INSTANTIATING THE URL, USING TARGET URL RECEIVED FROM THE Input
            url = new URL(target);
            // getProtocol returns the scheme as written, e.g. "https" is logged as HTTPS.
            logNote("Transport protocol is: " +
                    url.getProtocol().toUpperCase(), section);

            //GETTING THE VALUE OF OXTAOutUseProxy PROPERTY FROM PROPERTY FILE
            //USING DEFAULT VALUE IF NOT SET IN THE PROPERTY FILE
            useProxyStr = prop.getProperty("OXTAOutUseProxy", "false");
            logNote("Value for parameter: OXTAOutUseProxy is: " + useProxyStr,
                    section);
            // Any value other than TRUE, in any case, leaves the proxy off.
            USE_PROXY = useProxyStr.equalsIgnoreCase("TRUE");
            if (USE_PROXY)
            {
                try
                {
                    innerSection =
                            new Section(rc, "Proxy is configured, Proxy Parameters are: ");
                    
                    // When the key is missing, getProperty returns the default literal object
                    // itself, and the identity comparison below holds only in that case; a value
                    // read from the file is a different object even when its text matches.
                    proxyhost = prop.getProperty("OXTAOutProxyHost", "xyz.proxy.example");
                    if(proxyhost == "xyz.proxy.example")
                        logError("Value for Proxy Host is not set", innerSection);
                    else
                        logNote("Value for parameter: Proxy Host is: " + proxyhost, innerSection);
                    
                    // A non-numeric value such as 80a logs a parse error and returns INT_NOTSET,
                    // so the check below also logs "not set".
                    proxyport = getIntParameter("OXTAOutProxyPort", INT_NOTSET, innerSection);
                    if(proxyport == INT_NOTSET)
                        logError("Value for Proxy Port is not set", innerSection);
                    else
                        logNote("Value for parameter: Proxy Port is: " + proxyport, innerSection);
                    // Attached only after its messages are logged, so the proxy details appear
                    // nested inside the main section.
                    section.addSection(innerSection);
                }
                catch (Exception e)
                {
                    logError("Exception while retrieving the proxy values, Error Message is: " +
                             e.getMessage(), innerSection);
                    // Attaches the partial proxy section before rethrowing, so whatever was logged
                    // before the failure still reaches the report.
                    section.addSection(innerSection);
                    throw e;
                }
            }
            else
            {
                // Without a proxy, sendMessage later opens a direct socket to the target host and
                // port.
                logNote("Proxy is not configured on server, connection will be made without using proxy",
                        section);
            }

            //GETTING THE SSL PROPERTIES
            if (url.getProtocol().equalsIgnoreCase("HTTPS"))
            {
                // SSL settings are read only for https, so for http targets init never runs and
                // the store fields stay null.
                innerSection = new Section(rc, "SSL Parameters List: ");
                getSSLProperties(innerSection);
                // The SSL section is attached even when getSSLProperties only logs missing
                // passwords, because those do not throw.
                section.addSection(innerSection);
            }

            //CREATING THE BASIC TRANSPORT MESSAGE
            createBasicMessage();

            //SENDING THE MESSAGE TO THE TARGET URL ENDPOINT
            sendMessage();

            //LOG THE END OF EXECUTION IN THE REPORT
            logReport("Program exiting ", section);
            // The main section is added to the report only here, so everything logged during the
            // run appears together, followed by the footer.
            report.addSection(section);
            report.addFooter(new Footer(rc, "Oracle Corporation."));
        }
        catch (Exception e)
        {
            //SHOW THE EXCEPTION MESSAGE AND EXCEPTION STRING ON UI FRONT AS AN ERROR MESSAGE
            logError("Exception in runTest method. Error Message is: " +
                     e.getMessage() + ", Exception String is: " + e.toString(),
                     section);
            // Same closing steps on the failure path; a nested step's inner section was already
            // attached by that step's own handler.
            report.addSection(section);
            report.addFooter(new Footer(rc, "Oracle Corporation."));
        }
        
        //RETURN VALUE OF THE TEST
        return result;
    }

    /**
     * This method takes input the properties required for the SSL connection from the properties
     * file and displays it to the UI front.
     * @throws Exception
     */
    public void getSSLProperties(Section section) throws Exception
    {
        //GETTING THE TRUSTSTORE TYPE
        TRUST_STORE_TYPE =
                getStringParameter("javax.net.ssl.trustStoreType", "OraclePKI",
                                   section);

        //GETTING THE TRUSTSTORE LOCATION
        TRUST_STORE =
                getStringParameter("javax.net.ssl.trustStore", "ewallet.p12",
                                   section);

        //GETTING THE TRUSTSTORE PASSWORD
        TRUST_STORE_PASSWORD =
                prop.getProperty("javax.net.ssl.trustStorePassword", "");
        // A missing trust store password is logged as an error, which fails the test, but
        // execution continues and init loads the store with an empty password.
        if ("".equals(TRUST_STORE_PASSWORD))
        {
            logError("javax.net.ssl.trustStorePassword parameter is not set",
                     section);
        }

        //GETTING THE ALGORITHM TYPE
        String algo = TrustManagerFactory.getDefaultAlgorithm();
        // The test.trustmanager.algorithm property, if set, overrides the JDK default trust
        // manager algorithm.
        TRUST_MANAGER_ALGORITHM =
                getStringParameter("test.trustmanager.algorithm", algo, section);

        //GETTING THE KEYSTORE TYPE
        KEY_STORE_TYPE =
                getStringParameter("javax.net.ssl.keyStoreType", "OraclePKI",
                                   section);

        //GETTING THE KEYSTORE LOCATION
        KEY_STORE = prop.getProperty("javax.net.ssl.keyStore");
        // The keystore has no default; a null value makes init skip key managers, so no client
        // certificate is offered in the handshake.
        logNote("Value for parameter: javax.net.ssl.keyStore is: " +
                (KEY_STORE == null ? "not set" : KEY_STORE), section);

        //GETTING THE KEYSTORE PASSWORD
        KEY_STORE_PASSWORD =
                prop.getProperty("javax.net.ssl.keyStorePassword", "");
        // Like the trust store check, this only logs; init uses the password only when a keystore
        // path is set.
        if ("".equals(KEY_STORE_PASSWORD))
        {
            logError("javax.net.ssl.keyStorePassword parameter is not set",
                     section);
        }

        //GETTING THE KEY MANAGER ALGORITHM
        String algorithm = KeyManagerFactory.getDefaultAlgorithm();
        // The test.keymanager.algorithm property, if set, overrides the JDK default key manager
        // algorithm.
        KEY_MANAGER_ALGORITHM =
                getStringParameter("test.keymanager.algorithm", algorithm,
                                   section);
    } //END OF GETTING SSL PROPERTIES

    /**getStringParameter method takes String key as input, gets the value of the
     * parameter using the key from Properties object. If no value is found, it uses the
     * default value of the same. 
     * @param String key
     * @param String defValue
     * @return String
     * @throws Exception
     */
    public String getStringParameter(String key, String defValue,
                                     Section section) throws Exception
    {
        // getProperty returns null only for a missing key, so an empty value in the file counts as
        // set and is returned as "".
        String strResult = prop.getProperty(key);
        // Logs the value that will actually be used, which is the default when the key is missing.
        logNote("Value for parameter: " + key + " is: " +
                (strResult == null ? defValue : strResult), section);
        return strResult == null ? defValue : strResult;
    } //END OF getting String parameter

    /**getIntParameter method takes String key as input, gets the value of the
     * parameter using the key from Properties object. If no value is found, it uses the
     * default value of the same. 
     * @param String key
     * @param int defValue
     * @return int
     * @throws ExecutionException
     * @throws ReportException
     */
    private int getIntParameter(final String key, final int defValue, Section section)
            throws ExecutionException, ReportException
    {
        // Starts at the default, so a missing key returns defValue without logging anything.
        int result = defValue;
        String strValue = prop.getProperty(key);
        if (strValue != null)
        {
            try
            {
                // e.g. "8080" becomes 8080; surrounding spaces or letters make parseInt throw.
                result = Integer.parseInt(strValue);
            }
            catch (NumberFormatException nfe)
            {
                // A parse failure is logged as an error, which fails the test, and the default is
                // returned instead of a partial value.
                logError("Received Exception" + nfe.getMessage() +
                         "while retrieving the value for parameter: " + key,
                         section);
            }
        }
        return result;
    } //END OF GETTING INTEGER PARAMETER

    /**
     * This method is for creating the message with all the required fields taking the user supplied
     * input values for the same.   
     * @throws ExecutionException
     * @throws ReportException
     */
    public void createBasicMessage() throws ExecutionException,
                                            ReportException
    {
        // Fills the fixed test values in columnNames order; getHttpBody pairs names and values by
        // index, so the two arrays must keep the same order.
        logReport("Creating the message", section);
        columnVals[0] = "XML";                     // MESSAGE_TYPE
        columnVals[1] = "OAG";                     // MESSAGE_STANDARD
        columnVals[2] = "ECX";                     // TRANSACTION_TYPE
        columnVals[3] = "CBODO";                   // TRANSACTION_SUBTYPE
        columnVals[4] = "12";                      // DOCUMENT_NUMBER
        columnVals[5] = "206";                     // PARTYID
        columnVals[6] = "206";                     // PARTY_SITE_ID
        columnVals[7] = "I";                       // PARTY_TYPE
        // Taken from the URL scheme, e.g. HTTP or HTTPS, so the message reports the transport
        // actually used.
        columnVals[8] = url.getProtocol().toUpperCase(); // PROTOCOL_TYPE
        columnVals[9] = target;                    // PROTOCOL_ADDRESS
        // username and password are the values entered in the optional inputs, copied as they are.
        columnVals[10] = username;                 // username
        columnVals[11] = password;                 // password
        columnVals[12] = null;                     // ATTRIBUTE1
        columnVals[13] = null;                     // ATTRIBUTE2
        columnVals[14] = null;                     // ATTRIBUTE3
        columnVals[15] = null;                     // ATTRIBUTE4
        columnVals[16] = null;                     // ATTRIBUTE5
        // getHttpBody's loop covers indexes 0 to 16, so this slot is not written into the request
        // body.
        columnVals[17] = null;                     // PAYLOAD
    } //END OF MESSAGE CREATION

    /**
     * This method takes the user supplied inputs required for the message creation and sending the message
     * to the target endpoint URL
     * @throws java.lang.Exception
     */
    public void sendMessage() throws Exception
    {
        // Assigned by exactly one of the protocol branches below; the later steps all use this one
        // variable.
        Socket socConnection = null;
        StringWriter tempString = null;
        OutputStream out = null;
        int total = 0;
        // A single 1024-char buffer serves both for writing the request and for reading the reply.
        int bufSize = 1024;
        char[] buffer = new char[bufSize];

        if (url.getProtocol().equalsIgnoreCase("HTTPS"))
        {
            this.port = 443;
            if (url.getPort() != -1)
            {
                this.port = url.getPort();
            }
        }

        // For http the port defaults to 80 unless the URL gives one.
        if (url.getProtocol().equalsIgnoreCase("HTTP"))
        {
            this.port = 80;
            if (url.getPort() != -1)
            {
                this.port = url.getPort();
            }
        }
        logReport("Connecting to " + this.url.getHost() + " port " + this.port,
                  section);

        try
        {
            // HTTP and HTTPS are handled in separate try blocks, so each kind of connection
            // failure gets its own error message.
            if (url.getProtocol().equalsIgnoreCase("HTTP")) // http connection
            {
                if (USE_PROXY)
                {
                    innerSection =
                            new Section(rc, "Getting the HTTP Socket connection using proxy");
                    // Through a proxy, a plain HTTP request is sent over the CONNECT tunnel that
                    // getProxyConnection has already set up.
                    socConnection =
                            getProxyConnection(url.getHost(), port, innerSection);
                    section.addSection(innerSection);
                }
                else
                {
                    innerSection = new Section(rc, "Getting the HTTP Socket connection without proxy");
                    logReport("Getting the non-proxy HTTP socket" , section);
                    // A direct TCP connection to the target host on the chosen port.
                    socConnection =
                            new Socket(this.url.getHost(), this.port);
                    logReport("HTTP Socket connection created" , section);
                    section.addSection(innerSection);
                }
            }
        }
        catch (Exception e)
        {
            logError("Error Occured while getting the Socket connection for HTTP, Error Message is: " +
                     e.getMessage() + ", Exception String is: " + e.toString(),
                     innerSection);
            section.addSection(innerSection);
            // The rethrow skips sending; runTest's outer catch then logs the overall failure.
            throw e;
        }

        try
        {
            if (url.getProtocol().equalsIgnoreCase("HTTPS"))
            {
                innerSection = new Section(rc, "Getting the SSL Socket connection");
                // getSSLConnection loads the stores, connects directly or through the proxy, and
                // completes the handshake before returning.
                socConnection = getSSLConnection(url.getHost(), port,
                                                 innerSection);
                section.addSection(innerSection);
            }
        }
        catch(Exception e)
        {
            logError("Error Occured while getting the SSL socket Connection, Error Message is: " +
                     e.getMessage() + ", Exception String is: " + e.toString(),
                     innerSection);
            section.addSection(innerSection);
            throw e;
        }

        try
        {
            // Chars are encoded as UTF-8 on the way out; encode emits only ASCII on success, so
            // chars and bytes match.
            OutputStreamWriter outWriter =
                new OutputStreamWriter(socConnection.getOutputStream(),
                                       this.Encoding);

            //reading the request string
            String stringRequest = getRequestStr();
            StringReader tempReading = new StringReader(stringRequest);
            int length;
            logReport("Writing to socket." , section);
            // Copies the request in chunks of up to 1024 chars and flushes after each so the data
            // reaches the socket; total counts chars written.
            while ((length = tempReading.read(buffer, 0, bufSize)) > 0)
            {
                outWriter.write(buffer, 0, length);
                outWriter.flush();
                total += length;
            }
            logReport("Total byptes sent: " + total, section);
        }
        catch (Exception e)
        {
            logError("Exception occured while posting the message, Error Message is: " +
                     e.getMessage() + ", Exception String is: " + e.toString(),
                     section);
            throw e;
        }

        try
        {
            // Resets the counter so the logged figure covers the reply only.
            total = 0;
            //read response
            InputStream in = socConnection.getInputStream();
            InputStreamReader reader = new InputStreamReader(in, this.Encoding);
            int length = 0;
            StringWriter sw = new StringWriter();
            innerSection = new Section(rc, "Response from Receiver");
            // Reads until read returns -1, which happens only when the peer closes; the request is
            // HTTP/1.0 with no keep-alive header, which lets the server close after replying, and
            // until then this loop blocks.
            while ((length = reader.read(buffer, 0, bufSize)) > 0)
            {
                sw.write(buffer, 0, length);
                total += length;
            }
            sw.flush();
            logReport("Total byptes received: " + total, innerSection);
            sw.flush();
            logReport("Response from receiver - Starts: ", innerSection);
            logReport(sw.toString(), innerSection);
            logReport("Response from receiver - Ends: ", innerSection);
            // Keeps the full reply for parsing in the next step.
            tempString = sw;           // response from the receiver
        }
        catch (Exception e)
        {
            logError("Exception occured while receiving response, Error Message is: " +
                      e.getMessage() + ", Exception String is: " + e.toString(),
                      innerSection);
            section.addSection(innerSection);
            throw e;
        }

        try
        {
            String[] response = new String[2];
            // Slot 0 holds the STATUS_CODE header value and slot 1 the MESSAGE_RECEIPT_ID value;
            // either stays null when its header is absent and is then logged as null.
            response = parseResponse(tempString.toString(), innerSection);
            logReport("OTA Response Code = " + response[0], innerSection);
            logReport("OTA Receipt ID = " + response[1], innerSection);
        }
        catch (Exception e)
        {
            logError("Unable to parse response from the receiver, Error Message is:  " +
                     e.getMessage() + ", Exception String is: " + e.toString(),
                     innerSection);
            section.addSection(innerSection);
            throw e;
        }
        // The response section is attached only after parsing succeeds, and the socket is closed
        // last.
        section.addSection(innerSection);
        socConnection.close();
    } //END OF MESSAGE POSTING

    /**
     * This Method creates the complete OXTA request by taking into consideration the 
     * http header and http body    
     * @return String
     * @throws Exception
     */
    public String getRequestStr() throws Exception
    {
        // The body is built first so its length can be written into the header.
        StringBuffer buf = new StringBuffer();
        StringBuffer body = getHttpBody();
        long contentLength = 0L;
        // body.length() counts chars, which equals the byte count sent because the encoded body is
        // ASCII.
        buf.append(getHttpHeader(body.length()));
        buf.append(body);
        // This trailing newline follows the body and is not counted in Content-length.
        buf.append("\n");
        return buf.toString();
    } //END OF REQUEST STRING CREATION

    /**
     * Constructing the HTTP header for the given body length
     * @param long contentLength 
     * @return StringBuffer
     * @throws Exception
     */
    private StringBuffer getHttpHeader(long contentLength) throws Exception
    {
        StringBuffer buf = new StringBuffer();
        // getFile returns the path plus any query string, e.g. /webservices/TransportAgentServer.
        buf.append("POST " + this.url.getFile() + " HTTP/1.0\r\n");
        // The Host line always includes the port, e.g. host:443, even when it is the default.
        buf.append("Host: " + this.url.getHost() + ":" + this.port +
                   "\n");
        String temp = this.username + ":" + this.password;
        buf.append("Content-type: application/x-www-form-urlencoded\n");
        buf.append("Content-length: " + contentLength + "\n");
        // The blank line ends the header block, and the body follows directly.
        buf.append("\r\n");
        return buf;
    } //END OF HTTP HEADER

    //Creating the HTTP Body
    public StringBuffer getHttpBody() throws Exception
    {
        // The result starts like
        // TRANSPORT_PROTOCOL=OXTA&TRANSPORT_PROTOCOL_VERSION=1.0&REQUEST_TYPE=SEND&MESSAGE_ID=
        // followed by the encoded id.
        StringBuffer buf = new StringBuffer();
        buf.append(ENCODED_TRANSPORT_PROTOCOL_KEY);
        buf.append(VALUE_SEP);
        buf.append(ENCODED_TRANSPORT_PROTOCOL_VALUE);
        buf.append(PAIR_SEP);
        buf.append(ENCODED_TRANSPORT_PROTOCOL_VERSION_KEY);
        buf.append(VALUE_SEP);
        buf.append(ENCODED_TRANSPORT_PROTOCOL_VERSION_VALUE);
        buf.append(PAIR_SEP);
        buf.append(ENCODED_REQUEST_TYPE_KEY);
        buf.append(VALUE_SEP);
        buf.append(encode("SEND", this.Encoding));
        buf.append(PAIR_SEP);
        buf.append(ENCODED_MESSAGE_ID_KEY);
        buf.append(VALUE_SEP);
        buf.append(encode(messageID, this.Encoding));
        // Appends &NAME=value for columns 0 to 16, e.g. &MESSAGE_TYPE=XML&MESSAGE_STANDARD=OAG, in
        // columnNames order.
        for (int i = 0; i < 17; i++)
        {
            buf.append(PAIR_SEP);
            buf.append(encode(columnNames[i], this.Encoding));
            buf.append(VALUE_SEP);
            // The cast holds because createBasicMessage stores only Strings or null in these
            // slots.
            buf.append(encode((String)columnVals[i], this.Encoding));
        }
        return buf;
    } //END OF HTTP Body

    //Parsing the response received to get the required values of status code and message receipt id
    public String[] parseResponse(String response, Section innerSection) throws Exception
    {
        // The first token is taken with the default whitespace delimiters; later calls switch the
        // delimiter sets.
        StringTokenizer tokenizer = new StringTokenizer(response);
        String lastKey = "";
        String[] responseValues = new String[2];
        // These checks only log. With an empty reply, the nextToken call below throws
        // NoSuchElementException, which sendMessage catches and logs as a parse failure.
        if (!tokenizer.hasMoreElements())
        {
            logReport("No Tokens in: " + response , innerSection);
        }
        // Expected to be the protocol token of the status line, e.g. HTTP/1.1.
        String test = tokenizer.nextToken();
        if (!test.startsWith("HTTP"))
        {
            logReport("Reponse doesn't start with HTTP: " + response , innerSection);
        }
        if (!tokenizer.hasMoreElements())
        {
            logReport("Too few tokens :" + response , innerSection);
        }
        if (!tokenizer.hasMoreElements())
        {
            logReport("Too few tokens :" + response , innerSection);
        }
        while (tokenizer.hasMoreElements())
        {
            // The key is the text up to the next ':' or newline, trimmed. A blank line leaves only
            // "\r", which trims to "", so parsing stops at the start of the body.
            lastKey = tokenizer.nextToken(":\n").trim();
            if ((lastKey.equals("\r")) || (lastKey.equals(""))) //I am now in body
            {
                break;
            }
            if (!tokenizer.hasMoreElements())
                break;
            // Takes the rest of the line. For "STATUS_CODE: 1000\r\n" the key is STATUS_CODE, this
            // token is ": 1000\r", and stripping the colon and trimming gives 1000.
            String value = tokenizer.nextToken("\n");
            if (value.startsWith(":"))
            {
                value = value.substring(1);
            }
            value = value.trim();
            // Only these two header names are kept; later duplicates overwrite earlier values.
            if (lastKey.equals("STATUS_CODE"))
            {
                responseValues[0] = value;
            }
            else if (lastKey.equals("MESSAGE_RECEIPT_ID"))
            {
                responseValues[1] = value;
            }
        }
        return responseValues;
    } //END OF RESPONSE PARSING

    //This method encodes any special characters present in the string used for the message creation    
    public String encode(String properTxt, String charset)
    {
        // Any failure, such as an unknown charset name, falls to the catch, which returns the
        // input unchanged.
        try
        {
            // Letters, digits, space and - _ . * pass through, which is the set left unescaped by
            // the form URL encoding that java.net.URLEncoder also uses.
            BitSet noEncode = new BitSet(256);
            for (int i = 'a'; i <= 'z'; i++)
            {
                noEncode.set(i);
            }
            for (int i = 'A'; i <= 'Z'; i++)
            {
                noEncode.set(i);
            }
            for (int i = '0'; i <= '9'; i++)
            {
                noEncode.set(i);
            }
            noEncode.set(' ');
            noEncode.set('-');
            noEncode.set('_');
            noEncode.set('.');
            noEncode.set('*');


            // Only the initial capacity; the stream grows as needed and is reset after each
            // character.
            int CHUNK_SIZE = 10;
            StringBuffer eb = new StringBuffer(properTxt.length());
            ByteArrayOutputStream bos = new ByteArrayOutputStream(CHUNK_SIZE);
            OutputStreamWriter osw = new OutputStreamWriter(bos, charset);
            for (int i = 0; i < properTxt.length(); i++)
            {
                // Char values can reach 65535; BitSet.get returns false for indexes that were
                // never set, so every non-ASCII char is percent-encoded.
                int c = (int)properTxt.charAt(i);
                if (noEncode.get(c))
                {
                    // Space is the one unescaped char that is rewritten: "a b" becomes "a+b".
                    if (c == ' ')
                    {
                        c = '+';
                    }
                    eb.append((char)c);
                }
                else
                {
                    try
                    {
                        // Writes one char through the charset encoder; flush pushes its bytes into
                        // bos so they can be read right away.
                        osw.write(c);
                        osw.flush();
                    }
                    catch (IOException ex)
                    {
                        // If the writer fails, the char is dropped from the output and the buffer
                        // is cleared for the next one.
                        bos.reset();
                        continue;
                    }

                    byte[] ba = bos.toByteArray();
                    for (int j = 0; j < ba.length; j++)
                    {
                        eb.append('%');
                        // The high nibble is shifted down; sign extension on negative bytes is
                        // masked off by & 0xF. For ':' the byte 0x3A gives '3'.
                        char ch = Character.forDigit((((int)ba[j]) >> 4) & 0xF, 16);
                        if (Character.isLetter(ch))
                        {
                            // forDigit returns lowercase letters, and subtracting 32 uppercases
                            // them, so 0x3A gives %3A and the UTF-8 bytes of é give %C3%A9.
                            ch -= 32;
                        }
                        eb.append(ch);
                        ch = Character.forDigit(ba[j] & 0xF, 16);
                        if (Character.isLetter(ch))
                        {
                            ch -= 32;
                        }
                        eb.append(ch);
                    }
                    // Clearing bos keeps each char's bytes separate from the next char's.
                    bos.reset();
                    continue;
                }
            }
            return eb.toString();
        }
        catch (Exception e)
        {
            return properTxt;
        }
    } //END OF SPECIAL CHARACTER ENCODING

    /**This method connects to the configured proxy and sends a CONNECT request for the given host and port.
     * After connecting the proxy socket it reads the response from the proxy
     * until the stream ends or the response ends with an empty line; the response code is not checked.
     * @param String host
     * @param int port
     * @return Socket
     * @throws Exception
     */
    public Socket getProxyConnection   (final String host, final int port, Section section)
            throws Exception
    {

        Socket socConnection = null;
        try
        {
            // Connects to the configured proxy, not the target; the target is named in the CONNECT
            // request.
            socConnection = new Socket(this.proxyhost, this.proxyport);
            logReport("Proxy Socket created" , section);
        }
        catch (Exception e)
        {
            logError("Exception: " + e.getMessage() + " while creating Socket using proxy host and proxy port", section);
            throw e;
        }
        // A 50000 ms read timeout applies to the proxy's reply and also to later reads on the
        // returned socket.
        socConnection.setSoTimeout(50000);
        InputStream inStream = socConnection.getInputStream();
        OutputStream outStream = socConnection.getOutputStream();
        String tmp = String.valueOf(port);
        // e.g. CONNECT example.com:443 HTTP/1.0 followed by a User-Agent line and a blank line.
        String httpConnectStr = "CONNECT " + host + ":" + tmp + " HTTP/1.0\n" +
                                "User-Agent: Oracle Proxy Enabled Socket\r\n" +
                                "\r\n";
        outStream.write(httpConnectStr.getBytes(), 0, httpConnectStr.length());
        String in = null;
        byte[] inArray = new byte[2048];
        int total = -1;
        int counter = 0;
        do
        {
            // A fresh array each pass; only the first total bytes are turned into text.
            inArray = new byte[2048];
            total = inStream.read(inArray, 0, 2048);
            counter++;
            if (total != -1) //if not at end of stream
            {
                in = new String(inArray, 0, total);
            }
            else
            {
                // Only if the very first read hits end of stream, meaning the proxy closed without
                // any reply, is an error logged.
                if (counter == 1)
                {
                    logError("Timeout waiting for response from Proxy", section);
                }
            }

        }
        // Keeps reading responses from proxy till the stream ends
        // or the last chunk read ends with an empty line
        while ((total != -1) && (!in.endsWith("\r\n\r\n")));
        logReport("HTTP Socket created using proxy socket" , section);
        // The returned socket sits after the proxy's reply, so the caller's next bytes travel
        // through the tunnel to the target.
        return socConnection;
    } //End of proxy connection

    /**
     * This method sets up the TrustManagerFactory and KeyManagerFactory such that it can utilize the SSL 
     * connection generating appropriate TrustManagers or KeyManagers etc and throws Exception 
     * on occurrence of any of Exception on implementation of the same. 
     * @throws Exception
     */
    public void init(Section section) throws Exception
    {
        KeyStore keyStore = null;
        KeyStore trustStore = null;
        TrustManager[] trustManagerArray = null;
        KeyManager[] keyManagerArray = null;
        try
        {
            // Position 1 gives the provider top preference, so keystore types such as OraclePKI,
            // the default store type, resolve through it.
            int position = 1;
            logReport("Initializing the environment for SSL Connection" , section);
            Security.insertProviderAt(new OraclePKIProvider(),
                                      position);
            try
            {
                trustStore = KeyStore.getInstance(TRUST_STORE_TYPE);
                // The path is taken as given; the default ewallet.p12 is relative and resolves
                // against the process working directory.
                trustStore.load(new FileInputStream(TRUST_STORE),
                                TRUST_STORE_PASSWORD.toCharArray());
                TrustManagerFactory trustFactory = null;
                trustFactory = TrustManagerFactory.getInstance(TRUST_MANAGER_ALGORITHM);
                trustFactory.init(trustStore);
                trustManagerArray = trustFactory.getTrustManagers();
            }
            catch (Exception e)
            {
                logError("Exception occured while retrieving the Trust Managers, Error Message is: " +
                         e.getMessage() + ",  Exception String is:  " +
                         e.toString(), section);
                throw e;
            }
            
            try
            {
                // Key managers are built only when a keystore path is set; otherwise null is
                // passed to the context and no client certificate is sent.
                if (KEY_STORE != null)
                {
                    keyStore = KeyStore.getInstance(KEY_STORE_TYPE);
                    keyStore.load(new FileInputStream(KEY_STORE),
                                  KEY_STORE_PASSWORD.toCharArray());
                    KeyManagerFactory keyFactory = null;
                    keyFactory = KeyManagerFactory.getInstance(KEY_MANAGER_ALGORITHM);
                    // The same password unlocks both the store and its private keys.
                    keyFactory.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
                    keyManagerArray = keyFactory.getKeyManagers();
                }
            }
            catch (Exception e)
            {
                logError("Exception occured while getting the key managers, Error Message is: " +
                         e.getMessage() + ",  Exception String is:  " +
                         e.toString(), section);
                throw e;
            }

            // A null SecureRandom makes the context use its default source.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(keyManagerArray, trustManagerArray, null);
            this.m_sSocFactory = sslContext.getSocketFactory();
        }
        catch(Exception e)
        {
            logError("Exception occured while initializing the environment for SSL Connection, Error Message is: " + 
                     e.getMessage() + ",  Exception String is:  " + e.toString(), section);
            // Inner failures are logged both by their own catch and here, so one failure produces
            // two error messages before the rethrow.
            throw e;
        }
    } //End of Initialization for SSL

    /*This method creates an SSL Socket, directly or over a proxy socket
     * accordingly, performs the handshake and returns the Socket object
     * @param String host
     * @param int port
     * @return SSLSocket
     * @throws Exception
     */
    public SSLSocket getSSLConnection(final String host, final int port, Section section)
        throws Exception
    {

        Socket socConnection = null;
        SSLSocket sslSoc = null;
        Section childSection = null;
        //initialize m_sSocFactory
        init(section);
        if (this.USE_PROXY)
        {
            try
            {
                childSection = new Section(rc, "Getting the http socket using proxy");
                socConnection = this.getProxyConnection(host, port, childSection);
                section.addSection(childSection);
            }
            catch (Exception e)
            {
                logError("Error in creating the http socket using proxy (To further create SSL socket), Error Message is: " +
                         e.getMessage() + ",  Exception String is:  " +
                         e.toString(), childSection);
                section.addSection(childSection);
                throw e;
            }
            try
            {
                logReport("Creating SSL Socket from the http socket", section);
                // Layers TLS over the tunnelled socket; autoClose true makes closing the SSL
                // socket also close the proxy socket under it.
                sslSoc =
                        (SSLSocket)m_sSocFactory.createSocket(socConnection, host,
                                                              port, true);
                logReport("SSL Socket from the http socket created", section);
            }
            catch (IOException ioe)
            {
                logError("Error in creating the SSL socket using proxy, Error Message is: " + 
                          ioe.getMessage() + ",  Exception String is:  " + ioe.toString(), section);
                throw ioe;
            }
        }
        else
        {
            try
            {
                logReport("Creating the non-proxy SSL Socket", section);
                // Connects directly to the target host and port with the factory from init.
                sslSoc =
                        (SSLSocket)this.m_sSocFactory.createSocket(host, port);
                logReport("Non-proxy SSL Socket created", section);
            }
            catch (IOException ioe)
            {
                logError("Error in creating the non-proxy SSL socket, Error Message is: " +
                         ioe.getMessage() + ",  Exception String is:  " +
                         ioe.toString(), section);
                throw ioe;
            }
        }
        
        // Use the default enabled cipher suites
        try
        {
            String[] cs = null;
            // Re-applying the enabled suites leaves the set unchanged; the defaults from the
            // context stay in effect.
            cs = sslSoc.getEnabledCipherSuites();
            sslSoc.setEnabledCipherSuites(cs);
            sslSoc.setUseClientMode(true);

            // Match the server certificate against the target host name during the handshake
            SSLParameters sslParams = sslSoc.getSSLParameters();
            // With HTTPS endpoint identification set, the handshake checks the server certificate
            // against the host argument and fails on a mismatch.
            sslParams.setEndpointIdentificationAlgorithm("HTTPS");
            sslSoc.setSSLParameters(sslParams);

        }
        catch (Exception e)
        {
            logError("Error occured while setting the ciphers, Error Message is: " + e.getMessage() +
                     ",  Exception String is:  " + e.toString(), section);
            throw e;
        }
        
        try
        {
            logReport("Start Hand-shake", section);
            // Runs the handshake now, so certificate and protocol failures surface here rather
            // than on the first write in sendMessage.
            sslSoc.startHandshake();
            logReport("Handshake Completed", section);
        }
        catch (SSLKeyException e)
        {
            logError("SSL Key Exception, Error Message is: " + e.getMessage() + ",  Exception String is:  " +
                     e.toString(), section);
            throw e;
        }
        catch (SSLPeerUnverifiedException e)
        {
            logError("SSL PeerUnverified Exception, Error Message is: " + e.getMessage() + ",  Exception String is:  " +
                     e.toString(), section);
            throw e;
        }
        catch (SSLProtocolException e)
        {
            logError("SSL Protocol Exception, Error Message is: " + e.getMessage() + ",  Exception String is:  " +
                     e.toString(), section);
            throw e;
            
        }
        catch (SSLHandshakeException e)
        {
            logError("SSL Handshake Exception, Error Message is: " + e.getMessage() + ",  Exception String is:  " +
                     e.toString(), section);
            throw e;
        }
        catch (SSLException e)
        {
            logError("SSL Exception, Error Message is: " + e.getMessage() + ",  Exception String is:  " +
                     e.toString(), section);
            throw e;
        }
        catch (Exception e)
        {
            logError("Exception in SSL Handshake, Error Message is: " + e.getMessage() + ",  Exception String is:  " +
                     e.toString(), section);
            throw e;
        }
        // Runs only after a successful handshake, because the session's peer chain exists only
        // then.
        try
        {
            // Checking if ssl connection is verified or not
            verifyPeerCertChain(sslSoc, section);

        }
        catch (Exception e)
        {
            logError("Exception in Verifying Peer Certificate Chain, Error Message is: " + e.getMessage() +
                     ",  Exception String is:  " + e.toString(), section);
            throw e;
        }
        return sslSoc;
    }//End of SSL Connection

    /**
     * Checks only the dates of each certificate in the peer chain; trust in the chain was already
     * established by the handshake. getPeerCertificateChain returns the javax.security.cert types,
     * and checkValidity throws when a certificate is expired or not yet valid, which ends the
     * connection attempt.
     */
    private void verifyPeerCertChain(SSLSocket sslSoc, Section section) throws Exception
    {
        Section childSection = null;
        X509Certificate[] chain = null;
        
        chain = sslSoc.getSession().getPeerCertificateChain();
        for (int i = 0; i < chain.length; i++)
        {
            // Verify whether the certificate in the chain valid
            chain[i].checkValidity();
        }
        logReport("SSLConnection:verifyPeerCertChain: Successful." , section);

    }

    /**This method adds each log message to the Report object statement     * 
     * @param String msg
     * @throws ExecutionException
     * @throws ReportException
     */
    
    public void logReport(String msg, Section section) throws ExecutionException, ReportException
    {
        //ADDING INFO STATEMENT TO REPORT AND DISPLAY ON UI FRONT
        message = new Message(rc, msg, "info");
        // Info messages never change result; only logError does.
        section.addMessage(message);
    } //End of Log to report

    /**
     * This method adds each log message to the Report object in Error Format, this is being 
     * called on occured of any of the exception during message creation or connection 
     * establishment or SSL connection creation.  
     * @param String msg
     * @throws ExecutionException
     * @throws ReportException
     */
    public void logError(String msg, Section section) throws ExecutionException, ReportException
    {
        //ADDING ERROR STATEMENT TO REPORT AND DISPLAY ON UI FRONT
        message = new Message(rc, msg, "error");
        // The message goes into whichever section the caller passes, which must be attached to the
        // report later to be seen.
        section.addMessage(message);
        // Clearing the flag here is how every error, fatal or not, makes runTest return false.
        result = false;
    } //End of log error


    /**
     * This method adds each log message to the Report object in Fix Information format
     * @param String msg
     * @throws ExecutionException
     * @throws ReportException
     */
    public void logFixInfo (String msg, Section section) throws ExecutionException, ReportException
    {
        //ADDING ATTENTION STATEMENT TO REPORT AND DISPLAY ON UI FRONT
        message = new Message(rc, msg, "attention");
        // Like logReport, this leaves result unchanged.
        section.addMessage(message);
    } //End of log fix info

    
    /**
     * This method adds each log message to the Report object in Note Format
     * @param String msg
     * @throws ExecutionException
     * @throws ReportException
     */
    
    public void logNote(String msg, Section section) throws ExecutionException, ReportException
    {
        note = new Note(rc, msg);
        // A note is shown apart from the info and error messages and never affects result.
        section.addNote(note);
    } //End of log note

    /**This method returns the any error if occured during the test execution
     * to display the same on UI front
     * @return String
     */
    public String getError()
    {
        // Returns the buffer's current text each time it is called.
        return error.toString();
    }

    /**This method returns the fix information if any errors occured in the test execution
     * to display the same on UI front
     * @return String
     */
    public String getFixInfo()
    {
        // Returns the buffer's current text each time it is called.
        return fixInfo.toString();
    }

    /**
     * Tells whether errors of this test are fatal. Always returns FALSE.
     * @return boolean
     */
    public boolean isFatal()
    {
        // A constant false, so a failed run of this test is never reported as fatal.
        boolean ret = false;
        return ret;
    }
} //END OF MAIN CLASS
