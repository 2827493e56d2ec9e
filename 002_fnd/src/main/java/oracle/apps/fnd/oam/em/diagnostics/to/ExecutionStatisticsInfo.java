/*
 * Holds success, warning and failure counts for test runs, either for one application or for all
 * of them, and renders them as an XML document or string. The short name and the appSpecific flag
 * are kept in step: the constructor and setAppShortName both derive the flag from the name, and
 * the flag has no setter of its own. The total is not stored but summed from the three counts on
 * each call. toXMLString builds on toXML, so the XML reflects the counts at the moment it is
 * serialized.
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

import oracle.apps.fnd.oam.em.diagnostics.resources.Constants;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Class to hold execution statistics information
 */
public class ExecutionStatisticsInfo {
    public static final String RCS_ID = "$Header: ExecutionStatisticsInfo.java 120.1 2009/10/20 13:24:43 devuser noship $";
    private int successCount;
    private int failureCount;
    private int warningCount;
    private boolean appSpecific;
    /**
     * The ALL default is always replaced, since the only constructor assigns the name it is given.
     */
    private String appShortName = Constants.ALL;
    
    public ExecutionStatisticsInfo(String appShortName) {
        this.appShortName = appShortName;
        // The match is case-sensitive: "ALL" gives false, while "all" or any other name gives
        // true. A null name makes equals throw NullPointerException, so callers must pass
        // Constants.ALL rather than null to mean all applications.
        this.appSpecific = !(appShortName.equals(Constants.ALL));
    }
    /**
     * Gets the failure count
     * @return int
     */
    public int getFailureCount() {
        return failureCount;
    }

    /**
     * Sets the failure count
     * @param failureCount
     */
    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    /**
     * Gets the success count
     * @return int
     */
    public int getSuccessCount() {
        return successCount;
    }

    /**
     * Sets the success count
     * @param successCount
     */
    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    /**
     * Gets the warning count
     * @return int
     */
    public int getWarningCount() {
        return warningCount;
    }

    /**
     * Sets the warning count
     * @param warningCount
     */
    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    /**
     * Returns if these statistics are specific to an app
     * @return boolean
     */
    public boolean isAppSpecific() {
        return appSpecific;
    }
    
    /**
     * Gets the application short name
     * @return
     */
    public String getAppShortName() {
        return appShortName;
    }

    /**
     * Sets the application short name
     * @param appShortName
     */
    public void setAppShortName(String appShortName) {
        // Unlike the constructor, this ignores a null name and leaves both the old name and its
        // flag unchanged.
        if (null != appShortName) {
            this.appShortName = appShortName;
            this.appSpecific = !(appShortName.equals(Constants.ALL));
        }
    }

    /**
     * Returns the total execution count
     * @return
     */
    public int getTotalExecutionCount() {
        // Plain int addition with no range check on the counts: 5 successes, 2 warnings and 1
        // failure give 8.
        return successCount + warningCount + failureCount;
    }
    
    /**
     * Return the XML representation of this object 
     * @return Document
     * @throws ParserConfigurationException
     */
    public Document toXML() throws ParserConfigurationException {
        // A fresh Document is built on every call, so changes to the counts after this returns do
        // not show up in it.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Node executionStatistics = null;
        Node appShortNameNode = null;
        Node successCountNode = null;
        Node warningCountNode = null;
        Node failureCountNode = null;
        Node isAppSpecificNode = null;
        Node totalExecutionCountNode = null;
        
        executionStatistics = document.createElement("executionStatistics");
        isAppSpecificNode = document.createElement("isAppSpecific");
        // The append order fixes the child order: isAppSpecific, appShortName, successCount,
        // warningCount, failureCount, totalExecutionCount.
        isAppSpecificNode.appendChild(document.createTextNode(Boolean.toString(isAppSpecific())));
        executionStatistics.appendChild(isAppSpecificNode);
        appShortNameNode = document.createElement("appShortName");
        // An empty appShortName element is still written when the name is null, so the set of
        // elements stays the same.
        if (getAppShortName() != null) {
            appShortNameNode.appendChild(document.createTextNode(getAppShortName()));
        }
        executionStatistics.appendChild(appShortNameNode);
        successCountNode = document.createElement("successCount");
        successCountNode.appendChild(document.createTextNode(String.valueOf(getSuccessCount())));
        executionStatistics.appendChild(successCountNode);
        warningCountNode = document.createElement("warningCount");
        warningCountNode.appendChild(document.createTextNode(String.valueOf(getWarningCount())));
        executionStatistics.appendChild(warningCountNode);
        failureCountNode = document.createElement("failureCount");
        failureCountNode.appendChild(document.createTextNode(String.valueOf(getFailureCount())));
        executionStatistics.appendChild(failureCountNode);
        totalExecutionCountNode = document.createElement("totalExecutionCount");
        // The total is recomputed here, so it matches the three counts written just above.
        totalExecutionCountNode.appendChild(document.createTextNode(String.valueOf(getTotalExecutionCount())));
        executionStatistics.appendChild(totalExecutionCountNode);
        
        document.appendChild(executionStatistics);
        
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
        // The default Transformer copies the tree unchanged with no indentation. The string is the
        // XML declaration followed by one line such as
        // <executionStatistics><isAppSpecific>false</isAppSpecific>...</executionStatistics>.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        StringWriter sw = new StringWriter();
        StreamResult result = new StreamResult(sw);
        DOMSource source = new DOMSource(document);
        transformer.transform(source, result);
        return sw.toString();
    }
}
