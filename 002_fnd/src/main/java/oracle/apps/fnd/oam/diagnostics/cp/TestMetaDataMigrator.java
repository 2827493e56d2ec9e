/*
 * Rewrites the stored XML metadata of every diagnostic test row so that its name and description
 * match what the test's adapter reports. migrate reads each row, builds the adapter, parses the
 * XML or builds an empty test/metadata/execution skeleton when none is stored, replaces the name
 * and description elements, serializes the document and queues the result keyed by test. The queue
 * and connection fields are shared with persistMetaDataChanges, which writes through TestDAO
 * whenever the queue reaches the profile threshold and once more after the last row. The
 * connection is committed and released in the finally block, so batches already written stay
 * committed even when an exception ends the run.
 */
package oracle.apps.fnd.oam.diagnostics.cp;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exec.AdapterInstanceFactory;
import oracle.apps.fnd.oam.diagnostics.exec.TestAdapter;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class will fetch the metadata from the jtf_diagnostic_test and append
 * the name and description provided via code into the metadata xml
 */
public class TestMetaDataMigrator {
    public static final String RCS_ID = 
     "$Header: TestMetaDataMigrator.java 120.4 2011/08/19 15:56:24 rsmith noship $";
    
    /***
     * Connection Object
     * */
    private Connection conn = null;
       
    /***
     * Fetches the metadata for all the tests
     * */  
    private static final String selectQuery="select " + 
            "appid,groupname,testclassname,testtype,t.test_metadata.getClobVal() "+
            "from jtf_diagnostic_test t";
    
    /***
     * The maximum number of  the updates to be kept in memory
     * before they are persisted to the database
     * */
    private int COLLECTION_THRESHOLD;    

    /***
     * The updates are kept in this
     * */
    private Hashtable metaDataMap = new Hashtable();            
 
    
    /**
     * The threshold is read once from the profile; a value of 1 or less makes every addToBatch
     * call after the first write the previous entry on its own.
     */
    public TestMetaDataMigrator() {
        COLLECTION_THRESHOLD = ProfileManager.getCollectionThreshold();
    }


    /***
     * Migrates the metadata content into the database
     * @param cpc CpContext
     */
    public void migrate(CpContext cpc) throws 
                SQLException, 
                XPathExpressionException, 
                DiagnosticsException, ParserConfigurationException, SAXException, TransformerConfigurationException, IOException, TransformerException {
        writeToLog("Running "+this.getClass().getName());
        writeToLog(RCS_ID);
        
        PreparedStatement psSelectStmt=null;
        ResultSet rs=null;

        String appId = null;
        String groupName = null;
        String className = null;
        String testType =null;
        String xmlMetaData = null;
        
        TestInfo testInfo = null;
        TestAdapter testAdapter = null;

        String nodeName = null;
        String description = null;
        try {
            // Kept in the field so persistMetaDataChanges can hand the same connection to the DAO.
            conn = cpc.getJDBCConnection();
 
            psSelectStmt = conn.prepareStatement(selectQuery);            
            // The fifth column converts the XMLType metadata to a CLOB so it can be read as a
            // string.
            rs = psSelectStmt.executeQuery();
            
            XPathFactory xpathFactory = XPathFactory.newInstance();
            XPath xpath= xpathFactory.newXPath();
            // The expressions are compiled once and reused for every row.
            XPathExpression metadataExpr = xpath.compile("/test/metadata");
            XPathExpression nameExpr = xpath.compile("/test/metadata/name");
            XPathExpression descExpr = xpath.compile("/test/metadata/description");

            /***
             * Fetch the rows
             * */
            while(rs.next()) {
                // Columns are read by position, in the order of selectQuery.
                appId = rs.getString(1);
                groupName = rs.getString(2);
                className = rs.getString(3);
                testType = rs.getString(4);
                xmlMetaData = rs.getString(5);
                
                testInfo = new TestInfo(appId,groupName,className);
                
                testInfo.setTestType(testType);
                
                /****************************************************************
                 * Test Adapter can not be instantiated, log the failure and proceed
                 ***************************************************************/
                try {
                    // A row whose adapter can't be built is skipped, so its stored metadata stays
                    // unchanged.
                    testAdapter = AdapterInstanceFactory.getAdapterInstance(testInfo);
                } catch (Exception ex) {
                    writeToLog("Exception thrown while instantiating Test Adapter for "+appId+"/"+groupName+"/"+className+" - "+ex.getMessage());
                    continue;
                }
                    
                /****************************************************************
                 * Get Name & Description from Test Adapter
                 ***************************************************************/
                nodeName = testAdapter.getName();
                // Null or empty names and descriptions become empty strings, so the new elements
                // still get a text node.
                nodeName = JavaUtil.isNullOrEmpty(nodeName) ? "" : nodeName;
                writeToLog(nodeName);
                
                description = testAdapter.getDescription();
                description = JavaUtil.isNullOrEmpty(description)?"": description;
                writeToLog(description);
                
                /****************************************************************
                 * Obtain Document from the String XML read from DB
                 * (Or) new Document for null String XML read from DB
                 ***************************************************************/
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();              
                try {
                    // Turns off external general and parameter entities for this parser; if the
                    // parser does not support a feature, the error is ignored and parsing goes on
                    // with its defaults.
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException pce) {
                    // parser does not support these features
                }
                DocumentBuilder builder = docBuilderFactory.newDocumentBuilder();
                InputSource inputSource = null;
                
                Document testDoc = null;
                Node metaDataNode  = null;
            
                if(!JavaUtil.isNullOrEmpty(xmlMetaData)) {
                    Matcher matcher = null;
                    matcher = Pattern.compile("[\\000]*").matcher(xmlMetaData);
                    /* Delete NUL characters, which the parser can not handle */
                    if (matcher.find())
                        xmlMetaData = matcher.replaceAll("");
                    
                    inputSource = new InputSource(new StringReader(xmlMetaData));
                    // A malformed document throws SAXException, which ends the whole migration
                    // rather than skipping the row.
                    testDoc = builder.parse(inputSource);
                }
                else {
                    // The skeleton gives the XPath lookups below a metadata element to attach the
                    // name and description to.
                    testDoc = builder.newDocument();
                    Node testNode = testDoc.createElement("test");
                    Element metadataElement = testDoc.createElement("metadata");
                    Element executionElement = testDoc.createElement("execution");
                    testNode.appendChild(metadataElement);
                    testNode.appendChild(executionElement);
                    testDoc.appendChild(testNode);
                }
                
                // Each expression returns only the first matching node, so with duplicate name or
                // description elements only the first is replaced.
                metaDataNode = (Node)metadataExpr.evaluate(testDoc, XPathConstants.NODE);
                    
                Node oldNameNode = (Node)nameExpr.evaluate(testDoc, XPathConstants.NODE);
                Node oldDescriptionNode = (Node)descExpr.evaluate(testDoc, XPathConstants.NODE);                                             
                /****************************************************************
                 * Set Name
                 ***************************************************************/
                if(oldNameNode != null) {
                    // Old elements are removed and fresh ones appended, so name and description
                    // end up as the last children of metadata.
                    metaDataNode.removeChild(oldNameNode);
                }
                Node nameNode = testDoc.createElement("name");        
                nameNode.appendChild(testDoc.createTextNode(nodeName));
                metaDataNode.appendChild(nameNode);
                    
                /****************************************************************
                 * Set Description
                 ***************************************************************/
                if(oldDescriptionNode != null) {
                    metaDataNode.removeChild(oldDescriptionNode);
                }
                Node descNode = testDoc.createElement("description");        
                // The description goes in a CDATA section so markup characters in it need no
                // escaping; the name is a plain text node.
                descNode.appendChild(testDoc.createCDATASection(description));
                metaDataNode.appendChild(descNode);
                    
                TransformerFactory transFactory = TransformerFactory.newInstance();
                // A Transformer created without a stylesheet performs an identity copy,
                // serializing the modified DOM back to a string.
                Transformer transformer = transFactory.newTransformer();
                StringWriter buffer = new StringWriter();
                
                DOMSource doc = new DOMSource(testDoc);
                StreamResult sr    = new StreamResult(buffer);
                transformer.transform(doc,sr);
                xmlMetaData = buffer.toString();
                    
                // A fresh TestInfo with the same identifiers serves as the key in the update map.
                TestInfo ti = new TestInfo(appId,groupName,className);
                addToBatch(ti,xmlMetaData);
            }
            /***
             * Persist any pending updates to be done in the database
             * */
            persistMetaDataChanges();
        }  finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) {
                    Logger.println(ex, 0);
                }
            }
            
            if(psSelectStmt != null) {
                try {
                    psSelectStmt.close();
                } catch (Exception ex) {
                    Logger.println(ex, 0);
                }
            }
            // Commit runs even after an exception, so batches already flushed by addToBatch stay
            // written, while entries still in the map are never persisted.
            conn.commit();
            cpc.releaseJDBCConnection();
        }
    }    
        
    /***
     * Adds the MetaData update to the map.  If the map size goes beyond the 
     * threshold, then updates will be persisted into the database
     * @param testInfo TestInfo
     * @param metaData String
     * @throws SQLException
     */        
    private void addToBatch(TestInfo testInfo,String metaData) 
        throws SQLException {

        // Flushing before the put keeps the map at or below the threshold, e.g. with threshold 100
        // the 101st call writes the first 100 entries and then holds 1.
        if(metaDataMap.size() >= COLLECTION_THRESHOLD) {
            persistMetaDataChanges();
        }
        metaDataMap.put(testInfo,metaData);
    }

    /***
     * Persists the MetaData updates into the database
     * @throws SQLException
     */    
    private void persistMetaDataChanges() 
        throws SQLException {
        // An empty map skips the DAO entirely, so the call after the loop does nothing when the
        // last batch was just flushed.
        if(metaDataMap.size() >0) {
            TestDAO testDAO = new TestDAO();
            testDAO.setDedicatedConnection(conn);
            
            // The DAO is handed the migrator's connection; the map is cleared only after
            // updateTestMetaData returns, so an SQLException leaves the batch in the map.
            testDAO.updateTestMetaData(metaDataMap);
            metaDataMap.clear();
        }
    }
 
    /**
     * Writes the informational messages to the log
     * */
    private void writeToLog(String message) {
        Logger.println(message,0);
    }
}
