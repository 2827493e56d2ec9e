package oracle.apps.fnd.oam.diagnostics.parser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exec.LegacyRunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.security.SecurityUtil;
import oracle.apps.fnd.oam.diagnostics.to.InputSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser class for the TestSet xml file. It builds a RunTestRequest for every test read from the file,
 * fills in its input sets and finally wraps all the requests in a RunTestSetRequest.
 */

public class TestSetXMLParser extends DefaultHandler {
    public static final String RCS_ID = "$Header: TestSetXMLParser.java 120.4 2011/02/08 13:01:48 bdevel ship $";

    /* Xml tags of the TestSet file */
    private static final String TEST_SET_TAG = "TestSet";
    private static final String APP_TAG = "TestApp";
    private static final String GROUP_TAG = "TestSuite";
    private static final String TEST_TAG = "Test";
    private static final String INPUT_SET_TAG = "InputParams";
    private static final String INPUT_TAG = "InputParam";
    private static final String INPUT_NAME_TAG = "InputName";
    private static final String INPUT_VALUE_TAG = "InputValue";

    /* The name the user has chosen for the requests */
    private String requestName;

    /**
     * Holds session level user preferences. This reference will be propagated to
     * each RunTestRequest that is part of this RunTestSetRequest.
     */
    private UserInfo userInfo;

    /* The session id */
    private String sessionId;

    /* The httpRequest object. This is needed to create legacy test requests. */
    private HttpServletRequest httpRequest;

    /* The httpResponse object. This is needed to create legacy test requests. */
    private HttpServletResponse httpResponse;

    /* Error messages thrown during parsing */
    private ArrayList errorMessages;

    /* Used to see if the parsing has failed or succeeded */
    private boolean parsingSuccess = true;

    /* The RunTestSetRequest */
    private RunTestSetRequest testSet;

    /* HashTable to hold RunTestRequest objects */
    private Hashtable testSetHashtable;

    /* The request to populate with Input Sets */
    private RunTestRequest request;

    /* Holds the testSetName */
    private String testSetName;

    /* The name of the application the current test belongs to */
    private String appShortName;

    /* hold the group Name read from the xml */
    private String groupName;

    /* The class or package name read from the file */
    private String executableName;

    /* The Test object associated with this request */
    private Test currentTest;

    /*
     * This ArrayList will hold the inputs which are defined confidential for the current test.
     * The encrypted inputs will be decrypted before setting them in the inputSet
     */

    private ArrayList confidentialInputs;

    /*
     * This ArrayList will hold the names of inputs which are of type date.
     * The input values will be converted to Date objects according to the canonicalPattern before setting them in the inputSet
     */
    private ArrayList dateInputs;

    /*
     * This ArrayList will hold the names of inputs which are of type number.
     * The input values will be converted to Number objects according to the canonicalPattern before setting them in the inputSet
     */
    private ArrayList numberInputs;

    /* This will hold false if the Test object cannot be created for the test */
    private boolean isTestValid;

    /* This set is the current inputSet as we read from the xml */
    private Hashtable currentInputSet;

    /*
     * Holds the tag which is currently being processed. this helps us to
     * process data inside the input set
     */
    private String currentTag;

    /* temporary variables to hold each input-name value pair */
    private String currentInputName;
    private String currentInputValue;

    /* collects the text of the current InputName or InputValue across character chunks */
    private StringBuffer currentText;

    /* holds the confidential, date and number input lists of each stored request, by request key */
    private Hashtable inputListsHashtable;

    /*
     * This holds format of the report that will be generated when this request is run.
     */
    private String currentReportFormat;

    /* This flag indicates if a downloadable report is required. */
    private boolean needDownloadableReport;

    /**
     * Default constructor
     */
    public TestSetXMLParser() {
        // State such as parsingSuccess and errorMessages is never reset, so one instance serves a
        // single parse.
        errorMessages = new ArrayList();
    }

    /**
     * Handles the start of the element
     *
     * @param uri the namespace
     * @param localName the name of the element without prefix
     * @param qName the XML 1.0 qName for the current element
     * @param attributes any attributes on the element
     * @throws SAXException
     */
    public void startElement(      String      uri,
                                   String localName,
                                   String qName,
                                   Attributes attributes) throws SAXException {
        // Every tag match here is case-insensitive on qName. TestSet must open before any Test,
        // because the request table is created only in this branch.
        if (qName.equalsIgnoreCase(TEST_SET_TAG)) {
            testSetName = attributes.getValue("setName");

            String value = attributes.getValue("needDownloadableReport");

            // Only a value equal to "true", in any case, turns the downloadable report on; a
            // missing, empty or other value turns it off.
            if (!JavaUtil.isNullOrEmpty(value) &&
                value.equalsIgnoreCase(Boolean.TRUE.toString())) {
                needDownloadableReport = true;
            } else {
                needDownloadableReport = false;
            }

            /* Initialize the hashtable of request */
            testSetHashtable = new Hashtable();
            inputListsHashtable = new Hashtable();
        } else if (qName.equalsIgnoreCase(APP_TAG)) {
            /* read the name of the application that this test belongs to */
            appShortName = attributes.getValue("appShortName");
        } else if (qName.equalsIgnoreCase(GROUP_TAG)) { /* Read the group name */
            groupName = attributes.getValue("groupName");
        } else if (qName.equalsIgnoreCase(TEST_TAG)) {
            /*
             * if we have a RunTestRequest for the current test we cannot create another one. The key involves the
             * application, group and class or package name. We look up the hashtable with that key and only if we
             * don't get any RunTestRequest for it do we create one.
             */
            executableName = attributes.getValue("classOrPackage");

            /* Read the report format for the test. This format applies to the report that will be generated. We shall now set the reportFormat on the test */
            currentReportFormat =
                    attributes.getValue("downloadFormat");

            // Requests are keyed by the plain concatenation of application, group and class or
            // package, with no separator, e.g. "FND" + "Grp" + "pkg" gives "FNDGrppkg". A repeated
            // Test with the same key reuses the stored request, so its InputParams are appended to
            // that request.
            request =
                    (RunTestRequest)testSetHashtable.get(appShortName + groupName +
                                                         executableName);

            // Everything from here to the put only runs the first time a key is seen.
            if (request == null) {
                try {
                    /* Create a test object. We need the Test.TestInput defn for each test */

                    /*
                     * this flag does not signify anything for the current parsing
                     * it just says that we don't need them now.
                     */
                    currentTest =
                            new Test(appShortName, groupName, executableName,
                                     false);

                    /* get all the inputs for the current Test */
                    ArrayList inputs = currentTest.getInputs();

                    /*
                     * Initialize these lists so that we can find which of the inputs t the current
                     * test are confidential, dates and numbers. these input names will later be used
                     * to decrypt or type cast the name-value pairs.
                     */

                    confidentialInputs = new ArrayList();
                    // These lists are rebuilt for each new test and hold only that test's input
                    // names, looked up later when each InputParam closes.
                    dateInputs = new ArrayList();
                    numberInputs = new ArrayList();

                    /* Object variables to hold each of the pieces */
                    QATestInput input = null;

                    TestInfo testInfo = currentTest.getTestInfo();


                    /* loop thro and assign all the variables */
                    for (int i = 0; i < inputs.size(); i++) {
                        input = (QATestInput)inputs.get(i);

                        /* add only the confidential inputs to this list */
                        if (input.isConfidential()) {
                            confidentialInputs.add(input.getName());
                        }
                        
                        // Type names are compared without case. A confidential input can also be a
                        // date or number, and both the decryption and the conversion then apply.
                        if(input.getDataType().equalsIgnoreCase("date")) {
                            dateInputs.add(input.getName());
                        }
                        
                        if(input.getDataType().equalsIgnoreCase("number")) {
                            numberInputs.add(input.getName());
                        }
                    }

                    // Legacy requests are built with the servlet request and response, so
                    // setHttpRequest and setHttpResponse must be called before parsing a set that
                    // contains legacy tests.
                    if (testInfo.isLegacyTest()) {
                        /*
                         * this is a legacy test
                         * get a LegacyRunTestRequest and initialize it. store this request in testsetHashtable
                         */

                        request =
                                new LegacyRunTestRequest(testInfo, sessionId, httpRequest,
                                                         httpResponse);
                    } else {
                        /*
                         * get a RunTestRequest and initialize it. store this request in
                         * testsetHashtable
                         */
                        request = new RunTestRequest(testInfo, sessionId);
                    }

                    /* use the requested report format if it is valid for this test */
                    if (!JavaUtil.isNullOrEmpty(currentReportFormat) &&
                        ReportUtil.isValidReportFormat(testInfo,
                                                       currentReportFormat)) {
                        // The requested format is used only when it is present and valid for this
                        // test; otherwise the default from ReportUtil is set.
                        request.setReportFormat(currentReportFormat);
                    } else { //otherwise, set the default report format
                        request.setReportFormat(ReportUtil.getDefaultReportFormat());
                    }

                    /* Set the user preferences */
                    request.setUserInfo(this.userInfo);
                    
                    // The request is stored only after it is fully set up. If any step above
                    // throws, nothing is stored and this test contributes no request to the set.
                    testSetHashtable.put(appShortName + groupName +
                                         executableName, request);
                    inputListsHashtable.put(appShortName + groupName + executableName,
                                            new ArrayList[] { confidentialInputs, dateInputs, numberInputs });

                    /* make this flag true */
                    isTestValid = true;
                } catch (Exception oe) {
                    /* we had problems while constructing the Test object */
                    isTestValid = false;
                    // A failing test does not stop the parse. Its input sets are skipped through
                    // isTestValid, and the closing TestSet will not build the set request.
                    parsingSuccess = false;
                    errorMessages.add(oe.getMessage());
                    Logger.print_stack_trace(oe);
                }
            } else {
                ArrayList[] lists = (ArrayList[])inputListsHashtable.get(appShortName + groupName +
                                                                         executableName);
                confidentialInputs = lists[0];
                dateInputs = lists[1];
                numberInputs = lists[2];
                isTestValid = true;
            }
        } else if (qName.equalsIgnoreCase(INPUT_SET_TAG)) {
            /* Start reading a new InputSet */
            currentInputSet = new Hashtable();
        } else if (qName.equalsIgnoreCase(INPUT_TAG)) {
            /* an empty InputName or InputValue reads as "" */
            currentInputName = "";
            currentInputValue = "";
        } else if (qName.equalsIgnoreCase(INPUT_NAME_TAG)) {
            currentTag = INPUT_NAME_TAG;
        } else if (qName.equalsIgnoreCase(INPUT_VALUE_TAG)) {
            currentTag = INPUT_VALUE_TAG;
        }


    }


    /**
     * This method is invoked when an end tag is encountered
     *
     * @param uri the namespace
     * @param localName the name of the element without prefix
     * @param qName the XML 1.0 qName for the current element
     * @throws SAXException
     */
    public void endElement(String uri, String localName,
                           String qName) throws SAXException {
        currentTag = null;
        currentText = null;
        if (qName.equalsIgnoreCase(TEST_SET_TAG)) {
            /*
             * Get a RunTestSetRequest and initialize it and store it in the higher level
             * Instance variables
             */

            /* Do this if the parsing succeeded only */
            if (parsingSuccess) {
                // Reached only when no test failed. Hashtable.values() has no defined order, so
                // the requests in the set need not follow the order of the file.
                try {
                    testSet =
                            new RunTestSetRequest(requestName,
                                                  new ArrayList(testSetHashtable.values()),needDownloadableReport);
                } catch (ExecutionException oe) {
                    parsingSuccess = false;
                    errorMessages.add(oe.getMessage());
                    Logger.print_stack_trace(oe);
                } catch (DiagnosticsException oe) { /* bunch of errors in creating the abstractRequests */
                    parsingSuccess = false;
                    // The list is replaced rather than appended to. Nothing is lost, because any
                    // earlier message would also have cleared parsingSuccess and skipped this
                    // block.
                    errorMessages = oe.getSubMessages();
                    Logger.print_stack_trace(oe);
                }
            }
        } else if (qName.equalsIgnoreCase(APP_TAG)) {
            /* START:** NOTHING TO BE DONE HERE **END */
        } else if (qName.equalsIgnoreCase(GROUP_TAG)) {
            /* START:** NOTHING TO BE DONE HERE **END */
        } else if (qName.equalsIgnoreCase(TEST_TAG)) {
            /* START:** NOTHING TO BE DONE HERE **END */
        } else if (qName.equalsIgnoreCase(INPUT_SET_TAG)) {
            /*
             * Get a InputSetInfo object from the runtest request and populate the Hashtable to the
             * attribute "inputSet" of this RunTestRequest
             */

            /* Do only if the request is valid */
            if (isTestValid) {
                /*
                 * we append this new run time input set to the old ArrayList and assign it to the run test request object
                 */

                /* get all the runtime input sets defined so far. this could be null */
                ArrayList runTimeInputSets = request.getRunTimeInputSets();

                // Null until the first input set of this request is closed.
                if (runTimeInputSets == null) {
                    runTimeInputSets = new ArrayList();
                }

                // currentInputSet is a new Hashtable for each InputParams element, so every
                // InputSetInfo holds its own map.
                InputSetInfo inputSetInfo = new InputSetInfo();
                inputSetInfo.setInputSet(currentInputSet);

                /* append the new inputSetInfo object */
                runTimeInputSets.add(inputSetInfo);

                /*
                 * assign this new array list to the RunTestRequest object. (even though the
                 * reference is in the object this looks cleaner. Dont bother about the
                 * RunTestSetRequest. it will be assigned to it later)
                 */
                request.setRunTimeInputSets(runTimeInputSets);
            }
        } else if (qName.equalsIgnoreCase(INPUT_TAG)) {
            /* do only if the current test is valid */
            if (isTestValid) {
                /* decrypt the input if required */
                if (confidentialInputs.contains(currentInputName)) {
                   
                    // Decryption comes before the type checks, so a confidential date or number is
                    // converted from its plain text.
                    currentInputValue =
                            SecurityUtil.decrypt(currentInputValue);
                }

                if (dateInputs.contains(currentInputName)) {
                    java.util.Date dateValue = HelperUtils.convertCanonicalStringToDate(currentInputValue);
                    
                    // Date and number fall back differently: an unparsable date keeps its raw
                    // string, while an unparsable number becomes an empty string.
                    if(dateValue == null) { //not a canonical date, keep the raw string
                        currentInputSet.put(currentInputName, currentInputValue);
                        
                    } else {
                        currentInputSet.put(currentInputName, dateValue);
                    }
                    
                } else if (numberInputs.contains(currentInputName)) {
                    Number numValue = HelperUtils.convertCanonicalStringToNumber(currentInputValue);
                    
                    if(numValue == null) { //not a canonical number, store an empty string
                        currentInputSet.put(currentInputName, "");
                    } else {
                        currentInputSet.put(currentInputName, numValue);
                    }
                    
                } else {
                    /*
                     * store the input name-value pair in the "currentInputSet" hashtable.
                     * a null value is stored as an empty string
                     */
                    currentInputValue =
                            (currentInputValue != null ? currentInputValue :
                             "");

                    // Hashtable refuses null keys and values, which is why a null value is
                    // replaced by an empty string first.
                    currentInputSet.put(currentInputName,
                                        currentInputValue);
                }
            }
        }
    }


    /**
     * Handles regular character text
     *
     * @param ch
     * @param start
     * @param length
     * @throws SAXException
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {       
        // Text is collected from an InputName or InputValue start tag until the next end tag,
        // which clears the tag. All chunks of the element's text are joined before use.
        if (currentTag != null) {
            if (currentText == null) {
                currentText = new StringBuffer();
            }
            currentText.append(ch, start, length);
            if (currentTag.equals(INPUT_NAME_TAG)) {
                currentInputName =
                        currentText.toString().trim();
            } else if (currentTag.equals(INPUT_VALUE_TAG)) {
                // Surrounding whitespace is trimmed from the value, and likewise from the name
                // above, before lookup and storage.
                currentInputValue = currentText.toString().trim();
            }
        }
    }

    /**
     * The name is passed to the RunTestSetRequest built when TestSet closes, so set it before
     * parsing.
     */
    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getRequestName() {
        return requestName;
    }

    /**
     * Passed to every request created during the parse; must be set before parsing.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * True until some step fails. A true value after a parse that never reached the closing
     * TestSet still leaves getTestSet() null.
     */
    public boolean isParsingSuccess() {
        return parsingSuccess;
    }

    /**
     * Holds one message per failed test, or the sub-messages of a DiagnosticsException raised
     * while building the set.
     */
    public ArrayList getErrorMessages() {
        return errorMessages;
    }

    /**
     * Null unless the closing TestSet was reached with no earlier failure and the set request was
     * built.
     */
    public RunTestSetRequest getTestSet() {
        return testSet;
    }

    /**
     * The same UserInfo reference is given to every request, so later changes to it are seen by
     * all of them.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Used only for legacy tests.
     */
    public void setHttpRequest(HttpServletRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    public HttpServletRequest getHttpRequest() {
        return httpRequest;
    }

    public void setHttpResponse(HttpServletResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    public HttpServletResponse getHttpResponse() {
        return httpResponse;
    }
}
