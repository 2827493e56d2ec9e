// Stand-in for the outside class oracle.xml.parser.v2.XSLStylesheet: a compiled stylesheet (JDK XSLT) with its parameters.
package oracle.xml.parser.v2;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

public class XSLStylesheet {
    private final Templates templates;
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    /** The stylesheet read from a stream; includes and imports are found relative to base. */
    public XSLStylesheet(InputStream in, URL base) throws XSLException {
        this(withBase(new StreamSource(in), base));
    }

    public XSLStylesheet(Reader in, URL base) throws XSLException {
        this(withBase(new StreamSource(in), base));
    }

    public XSLStylesheet(URL url, URL base) throws XSLException {
        this(withBase(new StreamSource(url.toExternalForm()), base != null ? base : url));
    }

    public XSLStylesheet(XMLDocument doc, URL base) throws XSLException {
        this(withBase(new DOMSource(XMLNode.unwrap(doc)), base));
    }

    private XSLStylesheet(Source source) throws XSLException {
        try {
            templates = TransformerFactory.newInstance().newTemplates(source);
        } catch (TransformerConfigurationException e) {
            throw new XSLException("Invalid stylesheet: " + e.getMessage(), e);
        }
    }

    private static Source withBase(Source s, URL base) {
        if (base != null) {
            s.setSystemId(base.toExternalForm());
        }
        return s;
    }

    /** Sets a top-level parameter; the value is an XPath expression (a string literal is written in quotes). */
    public void setParam(String name, String expression) throws XSLException {
        try {
            params.put(name, XPathFactory.newInstance().newXPath().evaluate(expression, XMLDocument.newJdkDocument()));
        } catch (XPathExpressionException e) {
            throw new XSLException("Invalid value for parameter " + name + ": " + expression, e);
        }
    }

    /** A transformer with the parameters set so far. */
    Transformer newTransformer() throws XSLException {
        try {
            Transformer t = templates.newTransformer();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                t.setParameter(e.getKey(), e.getValue());
            }
            return t;
        } catch (TransformerConfigurationException e) {
            throw new XSLException("Cannot use the stylesheet: " + e.getMessage(), e);
        }
    }
}
