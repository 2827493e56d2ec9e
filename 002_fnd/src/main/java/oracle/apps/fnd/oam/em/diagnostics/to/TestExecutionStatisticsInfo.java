/*
 * Pairs a test's identity, taken from a TestInfo, with a failure percentage and renders the pair
 * as an XML document or string. The app, group, executable and test names are not copied. They are
 * read through the held TestInfo on each call, so a later setTestName on that object shows up in
 * the next toXML. Only the fail percentage is stored here, and toXMLString builds on toXML.
 */
package oracle.apps.fnd.oam.em.diagnostics.to;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Holds test execution statistics
 */
public class TestExecutionStatisticsInfo {
    public static final String RCS_ID = "$Header: TestExecutionStatisticsInfo.java 120.0 2009/10/20 12:53:44 devuser noship $";
    private TestInfo testInfo;
    /**
     * Defaults to 0 until setFailPercentage is called. There is no range check, so values outside
     * 0 to 100 are written as given.
     */
    private int failPercentage;
    
    /**
     * Constructor
     * @param testInfo
     */
    public TestExecutionStatisticsInfo(TestInfo testInfo) {
        // The reference is kept as given. A null TestInfo makes every name getter, and so toXML,
        // throw NullPointerException.
        this.testInfo = testInfo;
    }
    
    /**
     * Gets the fail percentage
     * @return
     */
    public int getFailPercentage() {
        return failPercentage;
    }

    /**
     * Sets the fail percentage
     * @param failPercentage
     */
    public void setFailPercentage(int failPercentage) {
        this.failPercentage = failPercentage;
    }
    
    /**
     * Returns the test executable name
     * @return
     */
    public String getTestExecutableName() {
        // The getter names differ, so this returns the executable name passed to the TestInfo
        // constructor.
        return testInfo.getExecutableName();
    }
    
    /**
     * Returns the app short name
     * @return
     */
    public String getAppShortName() {
        return testInfo.getAppShortName();
    }
    
    /**
     * Returns the group name
     * @return
     */
    public String getGroupName() {
        return testInfo.getGroupName();
    }
    
    /**
     * Returns the test name
     * @return
     */
    public String getTestName() {
        return testInfo.getTestName();
    }
    
    /**
     * Return the XML representation of this object 
     * @return Document
     * @throws ParserConfigurationException
     */
    public Document toXML() throws ParserConfigurationException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Node testExecutionStatistics = null;
        Node appShortNameNode = null;
        Node groupNameNode = null;
        Node executableNameNode = null;
        Node failPercentageNode = null;
        Node testNameNode = null;
        
        // Children are appended in this order: appShortName, groupName, executableName, testName,
        // failPercentage.
        testExecutionStatistics = document.createElement("testExecutionStatistics");
        appShortNameNode = document.createElement("appShortName");
        // A null name gives an empty element rather than no element, so all five children are
        // always present.
        if (getAppShortName() != null) {
            appShortNameNode.appendChild(document.createTextNode(getAppShortName()));
        }
        testExecutionStatistics.appendChild(appShortNameNode);
        groupNameNode = document.createElement("groupName");
        if (getGroupName() != null) {
            groupNameNode.appendChild(document.createTextNode(getGroupName()));
        }
        testExecutionStatistics.appendChild(groupNameNode);
        executableNameNode = document.createElement("executableName");
        if (getTestExecutableName() != null) {
            executableNameNode.appendChild(document.createTextNode(getTestExecutableName()));
        }
        testExecutionStatistics.appendChild(executableNameNode);
        testNameNode = document.createElement("testName");
        // testName stays null until TestInfo.setTestName is called, so an unnamed test serializes
        // with an empty testName element.
        if (getTestName() != null) {
            testNameNode.appendChild(document.createTextNode(getTestName()));
        }
        testExecutionStatistics.appendChild(testNameNode);
        failPercentageNode = document.createElement("failPercentage");
        // The percentage element always has text, and it is "0" when never set.
        failPercentageNode.appendChild(document.createTextNode(String.valueOf(getFailPercentage())));
        testExecutionStatistics.appendChild(failPercentageNode);
        
        document.appendChild(testExecutionStatistics);
        
        return document;
    }
    
    /**
     * Returns the XML string representation of this Java object
     * @return String
     * @throws ParserConfigurationException
     * @throws TransformerConfigurationException
     * @throws TransformerException
     */
    public String toXMLString() throws ParserConfigurationException, TransformerConfigurationException, TransformerException {
        Document document = toXML();
        // This is an identity transform with default output settings: the string starts with an
        // XML declaration and has no added indentation.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        StringWriter sw = new StringWriter();
        StreamResult result = new StreamResult(sw);
        DOMSource source = new DOMSource(document);
        transformer.transform(source, result);
        return sw.toString();
    }
}
