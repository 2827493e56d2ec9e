// Stand-in for the outside class oracle.xml.parser.v2.XSLProcessor: applies stylesheets through the JDK's XSLT.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class XSLProcessor {
    private URL baseURL;
    private boolean showWarnings = true;

    public XSLProcessor() {
    }

    /** Where relative includes and imports of the next stylesheets are looked for. */
    public void setBaseURL(URL url) {
        baseURL = url;
    }

    public void showWarnings(boolean show) {
        showWarnings = show;
    }

    public XSLStylesheet newXSLStylesheet(InputStream in) throws XSLException {
        return new XSLStylesheet(in, baseURL);
    }

    public XSLStylesheet newXSLStylesheet(Reader in) throws XSLException {
        return new XSLStylesheet(in, baseURL);
    }

    /** The result of the stylesheet on the document, as a fragment. */
    public XMLDocumentFragment processXSL(XSLStylesheet xsl, XMLDocument doc) throws XSLException {
        return doc.transformNode(xsl);
    }

    /** Writes the result of the stylesheet on the document, as its xsl:output says. */
    public void processXSL(XSLStylesheet xsl, XMLDocument doc, OutputStream out) throws XSLException, IOException {
        transform(xsl, doc, new StreamResult(out));
        out.flush();
    }

    public void processXSL(XSLStylesheet xsl, XMLDocument doc, PrintWriter out) throws XSLException, IOException {
        transform(xsl, doc, new StreamResult(out));
        out.flush();
    }

    private void transform(XSLStylesheet xsl, XMLDocument doc, StreamResult out) throws XSLException {
        javax.xml.transform.Transformer t = xsl.newTransformer();
        if (!showWarnings) {
            t.setErrorListener(new javax.xml.transform.ErrorListener() {
                public void warning(TransformerException e) {
                }

                public void error(TransformerException e) throws TransformerException {
                    throw e;
                }

                public void fatalError(TransformerException e) throws TransformerException {
                    throw e;
                }
            });
        }
        try {
            t.transform(new DOMSource(XMLNode.unwrap(doc)), out);
        } catch (TransformerException e) {
            throw new XSLException("Transformation failed: " + e.getMessage(), e);
        }
    }
}
