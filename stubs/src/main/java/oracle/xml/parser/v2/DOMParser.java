// Stand-in for the outside class oracle.xml.parser.v2.DOMParser: parses into an XMLDocument through the JDK's DocumentBuilder.
package oracle.xml.parser.v2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DOMParser extends XMLParser {
    private boolean retainCDATA;
    private XMLDocument document;
    private DocumentType doctype;

    public DOMParser() {
    }

    /** Keep CDATA sections as such (otherwise their text joins the text around them). */
    public void retainCDATASection(boolean retain) {
        retainCDATA = retain;
    }

    /** The document last parsed. */
    public XMLDocument getDocument() {
        return document;
    }

    /** The DTD last parsed by parseDTD, or the last document's. */
    public DocumentType getDoctype() {
        return doctype != null ? doctype : document == null ? null : document.getDoctype();
    }

    void run(InputSource in) throws SAXException, IOException {
        Document d = builder(validationMode != NONVALIDATING).parse(in);
        if (!preserveWhitespace) {
            dropWhitespace(d.getDocumentElement());
        }
        document = new XMLDocument(d);
        if (in.getEncoding() != null) {
            document.setEncoding(in.getEncoding());
        }
        doctype = null;
    }

    private DocumentBuilder builder(boolean validating) throws SAXException {
        DocumentBuilderFactory f = XMLDocument.factory();
        f.setValidating(validating && validationMode == DTD_VALIDATION);
        f.setCoalescing(!retainCDATA);
        f.setExpandEntityReferences(expandEntityRefs);
        try {
            DocumentBuilder b = f.newDocumentBuilder();
            if (resolver() != null) {
                b.setEntityResolver(resolver());
            }
            b.setErrorHandler(errors());
            return b;
        } catch (ParserConfigurationException e) {
            throw new SAXException("No DOM parser: " + e.getMessage(), e);
        }
    }

    /** Removes the text nodes that hold only whitespace, below an element. */
    private static void dropWhitespace(Node n) {
        if (n == null) {
            return;
        }
        Node k = n.getFirstChild();
        while (k != null) {
            Node next = k.getNextSibling();
            if (k.getNodeType() == Node.TEXT_NODE && k.getNodeValue().trim().length() == 0) {
                n.removeChild(k);
            } else if (k.getNodeType() == Node.ELEMENT_NODE) {
                dropWhitespace(k);
            }
            k = next;
        }
    }

    /** Reads a DTD on its own, as the DTD of a document whose root is rootName; fails on a DTD that does not parse. */
    public void parseDTD(InputSource in, String rootName) throws XMLParseException, SAXException, IOException {
        String dtd = read(in).replaceFirst("^\\s*<\\?xml[^>]*\\?>", "");
        String text = "<!DOCTYPE " + rootName + " [\n" + dtd + "\n]>\n<" + rootName + "/>";
        InputSource src = new InputSource(new StringReader(text));
        if (in.getSystemId() != null) {
            src.setSystemId(in.getSystemId());
        }
        Document d = builder(false).parse(src);
        doctype = d.getDoctype();
    }

    private static String read(InputSource in) throws IOException {
        Reader r = in.getCharacterStream();
        if (r == null && in.getByteStream() != null) {
            r = new InputStreamReader(in.getByteStream(), in.getEncoding() != null ? in.getEncoding() : "UTF-8");
        }
        if (r == null && in.getSystemId() != null) {
            r = new InputStreamReader(new java.net.URL(in.getSystemId()).openStream(), StandardCharsets.UTF_8);
        }
        if (r == null) {
            throw new IOException("Nothing to read the DTD from");
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(r);
        char[] buf = new char[4096];
        for (int n; (n = br.read(buf)) > 0;) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }
}
