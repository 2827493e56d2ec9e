/*
 * Retrieves, validates, exports and maintains diagnostic Test Sets, which are stored as XML
 * documents of applications, test suites, tests and optional input parameter sets. Parsing turns
 * Test Set XML into a RunTestSetRequest through a SAX content handler. validateTestSet then checks
 * each selected test's run-time inputs, and getTestSetXML serializes a request back into the same
 * element layout. Storage operations delegate to TestSetDAO; the delete, insert and update paths
 * borrow a JDBC connection from AppsContext and release it in a finally block. Schema validation
 * reports problems through a returned error handler instead of throwing for each error.
 */
package oracle.apps.fnd.oam.diagnostics.bo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.TestSetDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.TestSetParserException;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.parser.TestSetErrorHandler;
import oracle.apps.fnd.oam.diagnostics.parser.TestSetXMLParser;
import oracle.apps.fnd.oam.diagnostics.security.SecurityUtil;
import oracle.apps.fnd.oam.diagnostics.to.InputSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.InputsValidationInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportUtil;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

/**
 * Description: Represents a Test Set and has operations to retrieve, validate,
 *               export and administrate Test Sets
 */
public class TestSet {

    public static final String RCS_ID = "$Header: TestSet.java 120.9.12020000.3 2018/06/07 18:14:19 devuser ship $";

    /* The Test Set XML has the following format and is read by
       the Test Set XML parser (TestSetXMLParser.java).

      <TestSet file-version="##" setName="##">
          <TestApp appShortName="QP">
              <TestSuite groupName="all">
                  <Test type="##" classOrPackage="##">
              </TestSuite>
          </TestApp>
      </TestSet>
    */
    private static final String TEST_SET_TAG   = "TestSet";
    /**
     * getTestSetXML nests these tags as TestSet > TestApp > TestSuite > Test. Under a Test it adds
     * one InputParams element holding InputParam entries, each with an InputName and an InputValue
     * child.
     */
    private static final String APP_TAG       = "TestApp";
    private static final String GROUP_TAG     = "TestSuite";
    private static final String TEST_TAG      = "Test";
    private static final String INPUT_SET_TAG = "InputParams";
    private static final String INPUT_TAG     = "InputParam";
    private static final String INPUT_NAME_TAG = "InputName";
    private static final String INPUT_VALUE_TAG = "InputValue";

    /**
     * Records each run-time input set's outcome on its InputSetInfo rather than throwing, so
     * callers read validity per input set. Input-level problems never clear the request's
     * validated flag here; only an empty or null request is rejected outright.
     */
    public void validateTestSet(RunTestSetRequest runTestSetRequest, boolean checkConfidentialInputs,
                                UserInfo userInfo)
        throws DiagnosticsException, Exception {

        ArrayList inputSetList = null;

        // The emptiness check uses the request list, while the loop below walks the request map.
        if (runTestSetRequest == null ||
            runTestSetRequest.getRunTestRequestList().size() == 0) {
            String msg = "No test has been selected. Please select a test.";
            throw new DiagnosticsException("NO_TEST_SELECTED", msg);
        } else {
            // If there are no failures, by default this request is valid
            runTestSetRequest.setValidated(true);
            Hashtable<String, RunTestRequest> runTestRequestMap =
            runTestSetRequest.getRunTestRequestMap();
            // Hashtable key enumeration has no defined order, so tests are validated in arbitrary
            // order.
            Enumeration<String> runTestRequestMapKeys = runTestRequestMap.keys();

            // Validate the run-time inputs of every test request
            while (runTestRequestMapKeys.hasMoreElements()) {
                String key = runTestRequestMapKeys.nextElement();
                RunTestRequest runTestRequest =
                                         runTestRequestMap.get(key);
                // Tests the user may not execute are skipped entirely, so their input sets keep
                // whatever validity they already had.
                if (runTestRequest.canUserExecute()) {

                      TestInfo testInfo = runTestRequest.getTestInfo();
                      // Validate the inputs if the test accepts inputs
                      if (testInfo.hasInputs()) {

                      // Only run-time inputs are validated here; configured input sets are not
                      // checked by this method.
                      if (runTestRequest.isUsingRunTimeInputs()) {

                              Test test = new Test(testInfo.getAppShortName(),
                                              testInfo.getGroupName(),
                                              testInfo.getExecutableName(), false);
                              // Reuses the variable declared at method scope and replaces it for
                              // each test.
                              inputSetList = runTestRequest.getRunTimeInputSets();

                           for (int i = 0; i < inputSetList.size(); i++) {
                                  InputSetInfo inputSetInfo =
                                    (InputSetInfo)inputSetList.get(i);
                                  // Each input set is validated independently against the test's
                                  // input definitions. For example, two run-time sets give two
                                  // InputsValidationInfo results, one stored on each InputSetInfo.
                                  InputsValidationInfo inputsValidationInfo =
                                    test.validateInputs(inputSetInfo.getInputSet(),
                                                        checkConfidentialInputs,
                                                        userInfo);
                                  inputSetInfo.setInputsValidationInfo(inputsValidationInfo);
                                  inputSetInfo.setValid(inputsValidationInfo.
                                    isValidInputs());
                           }

                         }

                       }

                     }

             }

        }


    }

    /**
     * Builds a RunTestSetRequest by streaming the XML through TestSetXMLParser, which receives the
     * user, session and HTTP context before parsing so it can build the request as elements
     * arrive. Errors the handler collects become one TestSetParserException; exceptions raised by
     * the parser itself propagate unchanged.
     */
    public RunTestSetRequest getRunTestSetRequest(String testSetXML,
                                                  String requestName,
                                                  UserInfo userInfo,
                                                  String userSessionID,
                                                  HttpServletRequest request,
                                                  HttpServletResponse response)
        throws Exception {

        // Entity references are neither expanded nor resolved, so DOCTYPE entities in the
        // submitted XML do not pull in external content.
        SAXParser parser = new SAXParser();
        // Do not expand or resolve external entities
        parser.setAttribute("oracle.xml.parser.XMLParser.ExpandEntityRef", false);
        parser.setAttribute("oracle.xdkjava.security.resolveEntityDefault", false);


        TestSetXMLParser contentHandler = new TestSetXMLParser();

        // These setters must run before parse(), because the handler uses this context during
        // parsing.
        contentHandler.setRequestName(requestName);
        contentHandler.setUserInfo(userInfo);
        contentHandler.setSessionId(userSessionID);
        contentHandler.setHttpRequest(request);
        contentHandler.setHttpResponse(response);
        parser.setContentHandler(contentHandler);

        // Parse the Test Set XML and build the request from its content
        parser.parse(new StringReader(testSetXML));

        // The handler decides success from its own error collection, not from whether parse()
        // returned normally.
        if (contentHandler.isParsingSuccess()) {
            return contentHandler.getTestSet();
        } else {
            ArrayList messages = contentHandler.getErrorMessages();
            // Carries every collected message, so the caller can report all problems at once
            // instead of only the first.
            TestSetParserException pe =
                new TestSetParserException("INVALID_TEST_SET",
                                           "Invalid Test Set");
            pe.setErrorMessages(messages);
            throw pe;
        }

    }

    /**
     * Returns up to maxRows Test Sets matching the filter, each marked as seeded or not according
     * to who last updated it.
     */
    public ArrayList getTestSets(String filter, UserInfo userInfo, int maxRows)
        throws SQLException {

        TestSetDAO testSetDAO = new TestSetDAO();
        ArrayList testSetList = testSetDAO.getTestSets(filter, maxRows);
        TestSetInfo testSet = null;

        for (int i = 0; i < testSetList.size(); i++) {
            testSet = (TestSetInfo)testSetList.get(i);
            // Fully qualified because java.lang is imported implicitly, so the simple name
            // SecurityManager would resolve to java.lang.SecurityManager.
            testSet.setSeeded(oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isSeeded(userInfo,
                                                       testSet.getLastUpdatedBy()));
        }

        return testSetList;
    }

    /**
     * Returns the stored XML text of the named Test Set as supplied by the DAO.
     */
    public String getXML(String testSetName) throws SQLException, IOException {

        TestSetDAO testSetDAO = new TestSetDAO();
        return testSetDAO.getXML(testSetName);

    }

    /**
     * Writes the stored XML into a UTF-8 file under the log directory so it can be downloaded, and
     * returns that file.
     */
    public File getXMLFile(String testSetName) throws SQLException, IOException {

        String testSetXML = this.getXML(testSetName);

        String logDirectoryPath = HelperUtils.getLogDirectoryPath();
        // The Test Set name becomes part of the file path, so characters unsafe in file names are
        // replaced first.
        String fileName = HelperUtils.replaceUnsafeFilenameChar(testSetName);

        // If the path to the downloads folder does not exist, create it
        (new File(logDirectoryPath)).mkdirs();

        // FileOutputStream overwrites any earlier export of a Test Set with the same sanitized
        // name.
        File file = new File(logDirectoryPath + java.io.File.separator + fileName + ".xml");
        PrintWriter pw =
            new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
                                                                      "UTF-8")));
        pw.write(testSetXML);
        // Closing flushes the buffered writer; without it the file could be left empty or
        // truncated.
        pw.close();

        return file;
    }

    /**
     * Deletes the named Test Set using a connection that the DAO is told to treat as dedicated,
     * and returns the DAO's report of whether a row was removed.
     */
    public boolean deleteTestSet(String testSetName, AppsContext appsContext)
        throws Exception {

        boolean wasDeleted = false;
        Connection connection = null;

        try {

            connection = appsContext.getJDBCConnection();
            TestSetDAO testSetDAO = new TestSetDAO();
            testSetDAO.setDedicatedConnection(connection);
            wasDeleted = testSetDAO.deleteTestSet(testSetName);
        } finally {

            // If getJDBCConnection threw, connection is still null and no release is attempted,
            // since nothing was obtained.
            if (connection != null) {
                appsContext.releaseJDBCConnection();
            }
        }

        return wasDeleted;

    }

    /**
     * Asks the DAO whether the name is already taken, so callers can check before inserting.
     */
    public boolean isTestSetNameUnique(String testSetName) throws SQLException {

        TestSetDAO testSetDAO = new TestSetDAO();
        return testSetDAO.isTestSetNameUnique(testSetName);
    }

    /**
     * Inserts a new Test Set using the same borrow-and-release pattern as deleteTestSet; DAO
     * failures propagate after the connection is released.
     */
    public void insertTestSet(TestSetInfo testSet, AppsContext appsContext)
        throws Exception {

        Connection connection = null;

        try {

            connection = appsContext.getJDBCConnection();
            TestSetDAO testSetDAO = new TestSetDAO();
            testSetDAO.setDedicatedConnection(connection);
            testSetDAO.insertTestSet(testSet);
        } finally {

            if (connection != null) {
                appsContext.releaseJDBCConnection();
            }
        }


    }

    /**
     * Updates an existing Test Set with the same connection handling as insertTestSet.
     */
    public void updateTestSet(TestSetInfo testSet, AppsContext appsContext)
        throws Exception {

        Connection connection = null;

        try {

            connection = appsContext.getJDBCConnection();
            TestSetDAO testSetDAO = new TestSetDAO();
            testSetDAO.setDedicatedConnection(connection);
            testSetDAO.updateTestSet(testSet);
        } finally {

            if (connection != null) {
                appsContext.releaseJDBCConnection();
            }
        }


    }

    /**
     * Serializes a run request into Test Set XML that getRunTestSetRequest can read back. A test
     * that uses configured or run-time inputs gets one TestApp block per input set; any other test
     * gets one block without inputs. Confidential input values are encrypted before being written.
     */
    public String getTestSetXML(RunTestSetRequest runTestSetRequest,
                                String testSetName,
                                String schemaVersion) throws Exception {

        Iterator testRequestListIterator =
            runTestSetRequest.getRunTestRequestList().iterator();

        TestInfo testInfo = null;
        Hashtable inputHashtable = null;
        RunTestRequest runTestRequest = null;

        Element appElement = null;
        Element groupElement = null;
        Element testElement = null;

        Element inputsElement = null;
        Element inputElement = null;

        String appShortName = null;
        String groupName = null;
        String testName = null;
        String inputName = null;

        // If the input value is encryptable
        boolean isEncrypted = false;
        String inputValueStr = null;
        String encryptedInputValue = null;

        XMLDocument document = new XMLDocument();

        // needDownloadableReport is stored as the text "true" or "false" so it survives the round
        // trip through XML.
        Element root = document.createElement(TEST_SET_TAG);
        ((XMLElement)root).setAttribute("setName", testSetName);
        ((XMLElement)root).setAttribute("file-version", schemaVersion);
        ((XMLElement)root).setAttribute("needDownloadableReport", Boolean.toString(runTestSetRequest.needDownloadableReport()));
        document.appendChild(root);
        // Tests are emitted in request-list order, each producing its own TestApp, TestSuite and
        // Test chain.
        while (testRequestListIterator.hasNext()) {

            // For each entry in the list
            runTestRequest = (RunTestRequest)testRequestListIterator.next();
            testInfo = runTestRequest.getTestInfo();
            appShortName = testInfo.getAppShortName();
            groupName = testInfo.getGroupName();
            testName = testInfo.getExecutableName();

            // Fetch the Test inputs.

            Test test = new Test(appShortName, groupName, testName, true);
            // Despite the name, this reports whether the request uses configured or run-time
            // inputs.
            boolean usingRunTimeAndConfiguredOutputs =
                runTestRequest.isUsingConfiguredInputs() ||
                runTestRequest.isUsingRunTimeInputs();

            // If the test has inputs and one or more input sets are configured or selected
            // using the choice feature. Otherwise, execute it with the default values
            if (testInfo.hasInputs() && usingRunTimeAndConfiguredOutputs) {

                ArrayList testInputs = test.getInputs();
                // Holds input names, not values; later lookups match by name.
                ArrayList encryptedInputs = new ArrayList();

                // Convert all the encrypted inputs in a convenient ArrayList
                for (int j = 0; j < testInputs.size(); j++) {
                    QATestInput testInput = (QATestInput)testInputs.get(j);
                    if (testInput.isConfidential()) {
                        encryptedInputs.add(testInput.getName());
                    }
                }

                // Collect the configured and run-time input sets for the test
                ArrayList allInputSets = new ArrayList();
                ArrayList configuredInputsList =
                    runTestRequest.getConfiguredInputs();

                if (configuredInputsList != null) {
                    allInputSets.addAll(configuredInputsList);
                }

                ArrayList runTimeInputsList =
                    runTestRequest.getRunTimeInputs();
                if (runTimeInputsList != null) {
                    allInputSets.addAll(runTimeInputsList);
                }

                // Each input set repeats the full TestApp > TestSuite > Test chain instead of
                // sharing one Test element, so every set becomes a separate test run.
                for (int i = 0; i < allInputSets.size(); i++) {

                    // For an entry in the input sets

                    inputHashtable = (Hashtable)allInputSets.get(i);

                    appElement = document.createElement(APP_TAG);
                    groupElement =
                            document.createElement(GROUP_TAG);
                    testElement =
                            document.createElement(TEST_TAG);

                    appElement.setAttribute("appShortName", appShortName);
                    groupElement.setAttribute("groupName", groupName);
                    testElement.setAttribute("type", "DIAGNOSTIC");
                    testElement.setAttribute("classOrPackage", testName);
                    
                    // Keeps the requested format only when ReportUtil accepts it for this test;
                    // otherwise the default format is written, so downloadFormat is always
                    // present.
                    if (ReportUtil.isValidReportFormat(testInfo, runTestRequest.getReportFormat())) {
                      testElement.setAttribute("downloadFormat", runTestRequest.getReportFormat());
                    }
                    else {
                      testElement.setAttribute("downloadFormat", ReportUtil.getDefaultReportFormat());
                    }
                    
                    root.appendChild(appElement);
                    appElement.appendChild(groupElement);
                    groupElement.appendChild(testElement);

                    // Add Test Inputs
                    inputsElement =
                            document.createElement(INPUT_SET_TAG);
                    
                    testElement.appendChild(inputsElement);
                    // Input order in the output follows Hashtable enumeration, which is
                    // unspecified.
                    Enumeration<String> keys = inputHashtable.keys();

                    while (keys.hasMoreElements()) {

                        inputElement =
                                document.createElement(INPUT_TAG);
                        inputsElement.appendChild(inputElement);
                        inputName = keys.nextElement();
                        Object inputValue = inputHashtable.get(inputName);
                        
                        // Input values are turned into text so they can be stored as XML text
                        // nodes: strings are used as they are, and dates and numbers use
                        // HelperUtils' canonical string forms.
                        if (inputValue instanceof String) {
                            inputValueStr = (String) inputValue;
                        } 
                        else if (inputValue instanceof Date) {
                            inputValueStr = HelperUtils.convertDateToCanonicalString((Date)inputValue);
                        } 
                        else if (inputValue instanceof Number) {
                            inputValueStr = HelperUtils.convertNumberToCanonicalString((Number)inputValue);
                        }
                        // If an input is marked as confidential, it will be encrypted when writing
                        // the XML
                        isEncrypted =
                                encryptedInputs.contains(inputName);

                        // The input name decides encryption, using the confidential flags from the
                        // test's input definitions collected above.
                        if (isEncrypted) {

                            encryptedInputValue =
                                    SecurityUtil.encrypt(inputValueStr);
                            inputValueStr = encryptedInputValue;
                        }

                        Element inputNameElement =
                            document.createElement(INPUT_NAME_TAG);
                        // Name and value go into separate child elements as text nodes, so the DOM
                        // escapes any markup characters they contain.
                        inputNameElement.appendChild(document.createTextNode(inputName));
                        inputElement.appendChild(inputNameElement);
                        
                        Element inputValueElement =
                            document.createElement(INPUT_VALUE_TAG);
                        inputValueElement.appendChild(document.createTextNode(inputValueStr));
                        inputElement.appendChild(inputValueElement);
                    }

                }

            } else {
                // Tests without inputs, or running with default values, get a single block with no
                // InputParams element.
                appElement = document.createElement(APP_TAG);
                groupElement =
                        document.createElement(GROUP_TAG);
                testElement =
                        document.createElement(TEST_TAG);

                ((XMLElement)appElement).setAttribute("appShortName", appShortName);
                ((XMLElement)groupElement).setAttribute("groupName", groupName);
                ((XMLElement)testElement).setAttribute("type", "DIAGNOSTIC");
                ((XMLElement)testElement).setAttribute("classOrPackage", testName);
                
                // Same format fallback as in the input-set branch, so both paths write the same
                // downloadFormat.
                if (ReportUtil.isValidReportFormat(testInfo, runTestRequest.getReportFormat())) {
                  ((XMLElement)testElement).setAttribute("downloadFormat", runTestRequest.getReportFormat());
                }
                else {
                  ((XMLElement)testElement).setAttribute("downloadFormat", ReportUtil.getDefaultReportFormat());
                }

                root.appendChild(appElement);
                appElement.appendChild(groupElement);
                groupElement.appendChild(testElement);
            }


        }


        StringWriter writer = new StringWriter();
        // Serializes the whole DOM built above into the returned string.
        document.print(writer);
        return writer.toString();
    }

    /**
     * Validates the XML text against the Test Set XSD and returns the handler holding any errors
     * found. Callers must inspect the returned handler, because validation errors reported to it
     * do not reach the caller as exceptions.
     */
    public TestSetErrorHandler validateTestSetSchema(String xmlString) throws DiagnosticsException, Exception {

        // Only null is rejected here; an empty string goes on to the parser.
        if (xmlString == null) {
            String msg = "The content of the Test Set XML is empty";
            throw new DiagnosticsException("EMPTY_TEST_SET", msg);
        }

        SAXParser parser = new SAXParser();
        // Validate against the Test Set XML schema
        parser.setValidationMode(6);
        // Whitespace is preserved so the schema checks the content exactly as submitted.
        parser.setPreserveWhitespace(true);
        // Entity expansion and resolution are off here too, matching getRunTestSetRequest.
        parser.setAttribute("oracle.xml.parser.XMLParser.ExpandEntityRef", false);
        parser.setAttribute("oracle.xdkjava.security.resolveEntityDefault",false);
        XSDBuilder xsdbuilder = new XSDBuilder();

        // The schema is rebuilt from the XSD file on every call.
        parser.setXMLSchema(xsdbuilder.build(new FileInputStream(getXMLSchema()), null));

        // Collect the parse and validation errors
        TestSetErrorHandler errorHandler = new TestSetErrorHandler();
        // The handler is attached before parse() so that every parse and validation error is
        // collected in it.
        parser.setErrorHandler(errorHandler);

        parser.parse(new StringReader(xmlString));
        return errorHandler;

    }
  
    /**
     * Locates the XSD inside the directory named by the OA_HTML system property, which must be set
     * for validateTestSetSchema to find the file.
     */
    private File getXMLSchema() {
      String xmlSchema = "fnddiagTestSet.xsd";
      String htmlPath = System.getProperty("OA_HTML");
      String xmlSchemaPath = htmlPath + File.separator + File.separator + xmlSchema;
      return new File(xmlSchemaPath);
  }
}
