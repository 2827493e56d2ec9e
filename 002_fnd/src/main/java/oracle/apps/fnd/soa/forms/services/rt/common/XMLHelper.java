/*
 * Parses XML from a file path, stream, input source or string into a DOM Document with the Oracle
 * DOMParser, and runs XPath queries on the resulting nodes. Every parse goes through a new parser
 * that uses the shared resolver below, so the string overload gets the same entity handling by
 * delegating to the InputSource overload.
 */
package oracle.apps.fnd.soa.forms.services.rt.common;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLHelper {
    public static final String RCS_ID="$Header: XMLHelper.java 120.3 2011/08/19 17:23:41 cnolan noship $";

    // Resolves every external entity and DTD to empty content so parsed input cannot load external resources
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        // Ignores both identifiers and returns a new empty source on each call.
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    public XMLHelper() {
        super();
    }

    public static Document getDocumentObject(String path) throws SAXException, IOException, ParserConfigurationException {
        DOMParser domParser = new DOMParser();
        domParser.setEntityResolver(NO_EXTERNAL_ENTITIES);
        // FileReader uses the platform default charset, and try-with-resources closes the file
        // even when parsing fails.
        try (FileReader reader = new FileReader(path)) {
            domParser.parse(reader);
        }
        return (Document)domParser.getDocument();          
    }
    
    public static Document getDocumentObject (InputStream xslStream) throws SAXException, IOException, ParserConfigurationException {
        DOMParser domParser = new DOMParser();
        domParser.setEntityResolver(NO_EXTERNAL_ENTITIES);
        // The stream is not closed here; the caller keeps ownership of it.
        domParser.parse(xslStream);
        return domParser.getDocument();
    }
    
    public static Document getDocumentObject(InputSource xslStream) throws SAXException, IOException, ParserConfigurationException {
        DOMParser domParser = new DOMParser();
        domParser.setEntityResolver(NO_EXTERNAL_ENTITIES);
        domParser.parse(xslStream);
        return domParser.getDocument();
    }

    public static Document getDocumentObjectFromString (String xslString) throws SAXException, IOException, ParserConfigurationException {
        InputSource inputSource = new InputSource(new StringReader(xslString));
        return getDocumentObject(inputSource);
    }

    /**
     * The node must be an XMLNode, such as one from these parsers, or the cast throws
     * ClassCastException. The XPath is evaluated relative to that node and the first match is
     * returned.
     */
    public static Node getNodeWithName(Node d, String xpath) throws XSLException {
        XMLNode xmlNd = (XMLNode)d;
        return xmlNd.selectSingleNode(xpath);
    }

    /**
     * Same cast rule as getNodeWithName, but returns every node matching the XPath.
     */
    public static NodeList getNodesListWithName(Node d, String xpath) throws XSLException {
        XMLNode xmlNd = (XMLNode)d;
        return xmlNd.selectNodes(xpath);
    }
}
