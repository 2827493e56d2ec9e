package oracle.apps.fnd.sif.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.sif.InvokerContext;
import oracle.apps.fnd.sif.utils.XMLException;
import oracle.apps.fnd.sif.utils.XMLUtils;
import oracle.apps.fnd.wf.bes.InvokerException;
import oracle.apps.fnd.wf.common.XSLTransform;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <strong>Third Party Usage is Not Supported for this class.</strong>
 *
 */
public class HandlerUtil {
    public static final String RCS_ID =
        "$Header: HandlerUtil.java 120.0.12020000.4 2013/06/01 00:16:03 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sif.utils");

    /**
     * Each method appends its own name to this prefix to form its log module, giving for example
     * "oracle.apps.fnd.sif.util.HandlerUtil.performTransformation".
     */
    private static final String CLASS_PREFIX = HandlerUtil.class.getName() + ".";

    /**
     * Returns true at the first element that equals the search string ignoring case, so {"A","b"}
     * with "B" gives true. A null array or null search string gives false, and null elements never
     * match because equalsIgnoreCase(null) is false.
     */
    public static boolean arrayContainsString(final String[] stringArray, final String searchString) {
        if ((stringArray != null) && (searchString != null)) {
            for (int i = 0; i < stringArray.length; i++) {
                if (searchString.equalsIgnoreCase(stringArray[i]))
                    return true;
            }
        }
        return false;
    }

    /**
     * The whole trace, including causes, goes into a StringWriter so it can be logged as a single
     * string.
     */
    public static String getStackTrace(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.getBuffer().toString();
    }

    /**
     * Any Throwable from XMLUtils, including checked types not declared here, is rethrown
     * unchanged through sneakyThrow, so callers can receive more than TransformerException.
     */
    public static String getNodeString(Node n) throws TransformerException {
        try {
            return XMLUtils.getNodeString(n);
        } catch (Throwable t) {
            // sneakyThrow always throws, and the throw keyword only gives the compiler a path that
            // ends the method.
            throw sneakyThrow(t);
        }
    }

    public static Element getDocumentElement(String xmlString) throws XMLException {
        return XMLUtils.getDocumentElement(xmlString);
    }

    /**
     * Returns null for blank data and the data unchanged for an empty spec. Otherwise it returns
     * XSLTransform's output.
     */
    public static String performTransformation(String data, String xslSpec, InvokerContext ic) throws SIFDataException {
        String methodName = "performTransformation";
        Log logger = ic.getLog();
        Connection conn = ic.getJDBCConnection();

        logger.write(CLASS_PREFIX + methodName, "BEGIN - " + xslSpec, Log.PROCEDURE);

        // Whitespace-only data counts as empty: "  " trims to length 0, so null is returned, not
        // the input.
        if (data == null || data != null && data.trim().length() <= 0) {
            logger.write(CLASS_PREFIX + methodName, "No data to transform. Returning.", Log.STATEMENT);

            return null;
        }

        // No spec means no transformation, so the data passes through as is.
        if (xslSpec == null || "".equalsIgnoreCase(xslSpec)) {
            logger.write(CLASS_PREFIX + methodName, "XSL file not specified. Returning.", Log.STATEMENT);

            return data;
        }

        String xslFileName = null;
        String applicationCode = null;
        String xslFileVersion = null;

        // "my.xsl:FND:3" yields name my.xsl, app FND and version "3", while "my.xsl" alone leaves
        // app and version null. StringTokenizer skips empty tokens, so "my.xsl::3" yields app "3"
        // and no version.
        StringTokenizer st = new StringTokenizer(xslSpec, ":");
        xslFileName = st.nextToken();
        if (st.hasMoreTokens()) {
            applicationCode = st.nextToken();
            if (st.hasMoreTokens())
                xslFileVersion = st.nextToken();
        }

        // The connection and logger come from the invoker context, and the version stays a string
        // here.
        XSLTransform xslClient = new XSLTransform(conn, logger);
        String transformedData = null;
        try {
            // The argument order is data, name, version, app, which differs from the order inside
            // the spec.
            transformedData = xslClient.transform(data, xslFileName, xslFileVersion, applicationCode);
        } catch (Exception ex) {
            // The full stack trace is logged at ERROR level, while only the message goes into the
            // SIFDataException below.
            logger.write(CLASS_PREFIX + methodName, "Data transformation failed - " + getStackTrace(ex), Log.ERROR);
            throw new SIFDataException("Data transformation failed - " + ex.getMessage(), null);
        }

        logger.write(CLASS_PREFIX + methodName, "END", Log.PROCEDURE);

        return transformedData;
    }

    /**
     * Loads an XSL payload as a stream. Unlike performTransformation it needs all three spec
     * parts, and it returns null for a null or empty spec.
     */
    private static InputStream getXslStream(String xslSpec, Connection con) throws SIFSystemException, SQLException,
                                                                                  FileNotFoundException {
        if (xslSpec == null || "".equalsIgnoreCase(xslSpec)) {
            return null;
        }

        String xslFileName = null;
        String applicationCode = null;
        String xslFileVersion = null;
        int version = 0;
        StringTokenizer st = new StringTokenizer(xslSpec, ":");
        xslFileName = st.nextToken();
        if (st.hasMoreTokens()) {
            applicationCode = st.nextToken();
            if (st.hasMoreTokens())
                xslFileVersion = st.nextToken();
        }
        // Without a third token, xslFileVersion is null and parseInt(null) throws
        // NumberFormatException, so "my.xsl:FND" ends in SIFSystemException.
        try {
            version = Integer.parseInt(xslFileVersion);
        } catch (NumberFormatException e) {
            throw new SIFSystemException("Invalid XSL file version specified. It should be integer only", e);
        }
        // Bind positions 1 to 3 are name, application code and the integer version, in that order.
        final String QRY_STMT =
            "SELECT payload FROM ECX_FILES WHERE name = :1 AND application_code = :2 AND version = :3";
        OraclePreparedStatement pstmt = null;
        OracleResultSet rs_files = null;
        CLOB payLoadCLOB = null;
        try {
            pstmt = (OraclePreparedStatement)con.prepareStatement(QRY_STMT);
            pstmt.setString(1, xslFileName);
            pstmt.setString(2, applicationCode);
            pstmt.setInt(3, version);
            rs_files = (OracleResultSet)pstmt.executeQuery();

            // Only the first matching row is read. When no row matches, a plain Exception is
            // thrown, and the catch below wraps it.
            if (rs_files.next()) {
                payLoadCLOB = rs_files.getCLOB(1);
            } else {
                throw new Exception("Error retrieving XSL for ECX_FILES for " + xslSpec);
            }
        } catch (Exception e) {
            // Every failure in the query, including the no-row case, reaches callers as
            // SIFSystemException.
            throw new SIFSystemException("Unabe to Retreive XSL File", e);
        } finally {
            // The result set and statement are closed on every path. A failure while closing
            // throws from finally and replaces any exception already in flight.
            try {
                if (rs_files != null)
                    rs_files.close();
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception e) {
                throw new SIFSystemException("Error in XSL Retreival", e);
            }
        }

        //1. pass the binary or charactor payload to the stream
        if (payLoadCLOB != null && payLoadCLOB.getLength() > 0) {
            //1.a clob
            return payLoadCLOB.binaryStreamValue();
        }

        // Reached when the CLOB is null or has length zero, so the caller sees the same null as
        // for a missing spec.
        return null;
    }

    /**
     * An identity Transformer, which has no stylesheet, copies the element to bytes, which are
     * logged at STATEMENT level. Serialization errors become InvokerException, and toString
     * decodes the bytes with the platform default charset.
     */
    public static void printElement(Element osbElement, Log logger) throws InvokerException {
        String methodName = "printElement";
        ByteArrayOutputStream baosPrint = new ByteArrayOutputStream();
        Transformer oTransformer = null;
        String printReq = null;
        try {
            oTransformer = TransformerFactory.newInstance().newTransformer();
            DOMSource source = new DOMSource(osbElement);
            StreamResult result = new StreamResult(baosPrint);
            oTransformer.transform(source, result);
            printReq = baosPrint.toString();
        } catch (TransformerException e) {
            throw new InvokerException("Exception while printing element", e);
        }
        logger.write(CLASS_PREFIX + methodName, printReq, Log.STATEMENT);
    }
    
    public static String getNormalizedWSDLLocation(String wsdlLocation, InvokerContext ic){
        Log logger = ic.getLog();
        String methodName = "getNormalizedWSDLLocation";
        logger.write(CLASS_PREFIX+methodName, "BEGIN", Log.PROCEDURE);
        
        logger.write(CLASS_PREFIX+methodName, "WSDL location"+wsdlLocation,Log.PROCEDURE);
        
        if(wsdlLocation ==null || wsdlLocation.equals("")){
            return wsdlLocation;
        }
        else{
            boolean esbLocation = wsdlLocation.startsWith("esb://");
            boolean bpelLocation= false;
            if(!esbLocation){
                bpelLocation = wsdlLocation.startsWith("bpel://");
            } 
            if(!esbLocation && !bpelLocation){
                logger.write(CLASS_PREFIX + methodName, "END", Log.PROCEDURE);
                return wsdlLocation;
            }
            else{
                String serverProfile= null;
                String appSpecificLocation=null;
                if(esbLocation){
                    serverProfile = getProfileOption("WF_ESB_SERVER", ic);
                    appSpecificLocation = wsdlLocation.substring("esb://".length());
                }
                else{
                    serverProfile = getProfileOption("WF_BPEL_SERVER", ic);
                    appSpecificLocation = wsdlLocation.substring("bpel://".length());
                }
                String URL = null;
                if(serverProfile.endsWith("/")){
                    URL=serverProfile+appSpecificLocation;
                }
                else{
                    URL = serverProfile + "/"+appSpecificLocation;
                }
                logger.write(CLASS_PREFIX+methodName, "END", Log.PROCEDURE);
                return URL;
            }
        }
    }
    
    /**
     * Reads one profile value from the context's ProfileStore between BEGIN and END log entries.
     */
    private static String getProfileOption(String profileName, InvokerContext ic){
        Log logger = ic.getLog();
        String methodName ="getProfileOption";
        logger.write(CLASS_PREFIX+methodName, "BEGIN", Log.PROCEDURE);
        ProfileStore oProfileStore = ic.getProfileStore();
        String profileValue=null;
        profileValue = oProfileStore.getProfile(profileName);
        logger.write(CLASS_PREFIX+methodName, "END", Log.PROCEDURE);
        return profileValue;
    }
    
    /**
     * Parses a file into its root element without validation and namespace aware, with comments
     * dropped and external general and parameter entities turned off.
     */
    public static Element fileToElement(String fName) throws IOException, Exception{
        DocumentBuilderFactory dbfFactory =
            DocumentBuilderFactory.newInstance();
        dbfFactory.setValidating(false);
        dbfFactory.setNamespaceAware(true);
        dbfFactory.setIgnoringElementContentWhitespace(true);
        dbfFactory.setIgnoringComments(true);
        // Do not resolve external entities
        dbfFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbfFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // The entity features are set before the builder is created, because newDocumentBuilder
        // takes the factory's configuration at that moment.
        DocumentBuilder docBuilder = dbfFactory.newDocumentBuilder();
        return docBuilder.parse(new File(fName)).getDocumentElement();
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged. T is
        // inferred as an unchecked type at the call site, so no checked exception needs declaring.
        throw (T) thrown;
    }
}
