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
 * Captures application information
 */
public class ApplicationInfo {
    public static final String RCS_ID = "$Header: ApplicationInfo.java 120.0 2009/10/20 12:54:38 devuser noship $";
    private String appName;
    private String appShortName;
    
    /**
     * Constructor
     * @param appShortName Application short name
     * @param appName Application name
     */
    public ApplicationInfo(String appShortName, String appName) {
        // The argument order is short name first, then name, which is the reverse of the field
        // order.
        this.appName = appName;
        this.appShortName = appShortName;
    }
    
    /**
     * Sets the application name
     * @param appName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Gets the application name
     * @return
     */
    public String getAppName() {
        return appName;
    }
    
    /**
     * Sets the application short name
     * @param appShortName
     */
    public void setAppShortName(String appShortName) {
        this.appShortName = appShortName;
    }

    /**
     * Gets the application short name
     * @return
     */
    public String getAppShortName() {
        return appShortName;
    }
    
    /**
     * Return the XML representation of this object 
     * @return Document
     * @throws ParserConfigurationException
     */
    public Document toXML() throws ParserConfigurationException {
        // Each call builds a new, separate Document, so callers can change it without affecting
        // this object or later calls.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Node app = null;
        Node appId = null;
        Node appName = null;
        
        // Produces <app><appID>short name</appID><appName>name</appName></app>. The short name
        // goes under the tag appID.
        app = document.createElement("app");
        appId = document.createElement("appID");
        // A null short name leaves appID as an empty element rather than dropping it, so app
        // always has both children.
        if (getAppShortName() != null) {
            appId.appendChild(document.createTextNode(getAppShortName()));
        }
        app.appendChild(appId);
        appName = document.createElement("appName");
        appName.appendChild(document.createTextNode(getAppName()));
        app.appendChild(appName);
        
        document.appendChild(app);
        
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
        // Default identity transform with no output properties, so there is no indentation and the
        // text starts with the default XML declaration.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        StringWriter sw = new StringWriter();
        StreamResult result = new StreamResult(sw);
        DOMSource source = new DOMSource(document);
        transformer.transform(source, result);
        return sw.toString();
    }
}
