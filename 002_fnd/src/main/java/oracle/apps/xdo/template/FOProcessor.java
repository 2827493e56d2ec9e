/*
 * Produces a report in two stages. First the template is applied to the data with JAXP and the
 * result is held in memory. That result is then laid out by Apache FOP into PDF or RTF, or
 * converted from XSL-FO to HTML with the embedded stylesheet, or written unchanged. Data, template
 * and output are set first, each as a path or a stream, and generate runs the whole pipeline. An
 * output stream that is passed in is flushed but left open; a file opened here is closed in
 * finally.
 */
package oracle.apps.xdo.template;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.apps.xdo.XDOException;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.xmlgraphics.util.MimeConstants;

/**
 * Applies an XSL template to XML data and writes the report in the output format. PDF and RTF
 * are formatted from the XSL-FO the template yields (Apache FOP); HTML and Excel (HTML tables)
 * output is produced here, a template that yields XSL-FO being laid out as HTML.
 */
public class FOProcessor {

    /**
     * Format codes for setOutputFormat, with PDF as the default; EXCEL has no branch of its own in
     * generate and follows the HTML path.
     */
    public static final byte FORMAT_PDF = 1;
    public static final byte FORMAT_RTF = 2;
    public static final byte FORMAT_HTML = 3;
    public static final byte FORMAT_EXCEL = 4;

    private static final String FO_NS = "http://www.w3.org/1999/XSL/Format";

    /** Lays XSL-FO out as HTML: blocks, inlines, tables, links, lists. */
    private static final String FO_TO_HTML =
        "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:fo=\"" + FO_NS + "\">"
        + "<xsl:output method=\"html\" encoding=\"UTF-8\"/>"
        + "<xsl:template match=\"fo:root\"><html><body><xsl:apply-templates select=\".//fo:flow|.//fo:static-content\"/></body></html></xsl:template>"
        + "<xsl:template match=\"fo:flow|fo:static-content\"><xsl:apply-templates/></xsl:template>"
        + "<xsl:template match=\"fo:block|fo:block-container\"><div><xsl:apply-templates/></div></xsl:template>"
        + "<xsl:template match=\"fo:inline\"><span><xsl:if test=\"@font-weight='bold'\"><xsl:attribute name=\"style\">font-weight:bold</xsl:attribute></xsl:if><xsl:apply-templates/></span></xsl:template>"
        + "<xsl:template match=\"fo:basic-link\"><a href=\"{@external-destination}\"><xsl:apply-templates/></a></xsl:template>"
        + "<xsl:template match=\"fo:table\"><table border=\"1\" cellspacing=\"0\"><xsl:apply-templates select=\"fo:table-header|fo:table-body|fo:table-footer\"/></table></xsl:template>"
        + "<xsl:template match=\"fo:table-header|fo:table-body|fo:table-footer\"><xsl:apply-templates/></xsl:template>"
        + "<xsl:template match=\"fo:table-row\"><tr><xsl:apply-templates/></tr></xsl:template>"
        + "<xsl:template match=\"fo:table-cell\"><td><xsl:if test=\"@number-columns-spanned\"><xsl:attribute name=\"colspan\"><xsl:value-of select=\"@number-columns-spanned\"/></xsl:attribute></xsl:if><xsl:apply-templates/></td></xsl:template>"
        + "<xsl:template match=\"fo:list-block\"><ul><xsl:apply-templates/></ul></xsl:template>"
        + "<xsl:template match=\"fo:list-item\"><li><xsl:apply-templates select=\"fo:list-item-body\"/></li></xsl:template>"
        + "<xsl:template match=\"fo:list-item-body\"><xsl:apply-templates/></xsl:template>"
        + "<xsl:template match=\"fo:*\"><xsl:apply-templates/></xsl:template>"
        + "</xsl:stylesheet>";

    /**
     * Each of these holds either a path string or a stream, told apart with instanceof when used.
     */
    private Object mData;
    private Object mTemplate;
    private Object mOutput;
    private byte mFormat = FORMAT_PDF;

    public FOProcessor() {
    }

    /** The XML data: a file path or an InputStream. */
    public void setData(Object data) {
        mData = data;
    }

    /** The XSL template: a file path or an InputStream. */
    public void setTemplate(Object template) {
        mTemplate = template;
    }

    /** Where the report goes: a file path or an OutputStream. */
    public void setOutput(Object output) {
        mOutput = output;
    }

    public void setOutputFormat(byte format) {
        mFormat = format;
    }

    /**
     * Anything that is not an InputStream is taken as a file path through toString, so a File
     * object also works.
     */
    private static Source source(Object o) {
        if (o instanceof InputStream)
            return new StreamSource((InputStream) o);
        return new StreamSource(new File(o.toString()));
    }

    public void generate() throws XDOException {
        // All three are checked before any work starts, so a missing one fails without touching
        // the output.
        if (mData == null || mTemplate == null || mOutput == null)
            throw new XDOException("Data, template and output must be set before generate");
        OutputStream out = null;
        boolean close = false;
        try {
            TransformerFactory tf = TransformerFactory.newInstance();
            // The template is compiled fresh on each call; nothing is kept between reports.
            Transformer t = tf.newTransformer(source(mTemplate));
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // The whole transform result is buffered before any output is opened, so a failed
            // transform never creates the output file.
            t.transform(source(mData), new StreamResult(result));
            byte[] bytes = result.toByteArray();
            // Only the first 2048 bytes are decoded to look for the XSL-FO namespace; output that
            // declares it later is treated as not being XSL-FO.
            String head = new String(bytes, 0, Math.min(bytes.length, 2048), "UTF-8");
            if (mFormat == FORMAT_PDF || mFormat == FORMAT_RTF) {
                ByteArrayOutputStream formatted = new ByteArrayOutputStream();
                // FOP resolves relative resources, such as images, against this base: the
                // template's directory for a path, or the working directory for a stream.
                String base = mTemplate instanceof InputStream ? "." : new File(mTemplate.toString()).getAbsoluteFile().getParent();
                Fop fop = FopFactory.newInstance(new File(base).toURI())
                    .newFop(mFormat == FORMAT_PDF ? MimeConstants.MIME_PDF : MimeConstants.MIME_RTF, formatted);
                // An identity transformer feeds the buffered bytes into FOP's SAX handler, so for
                // PDF and RTF the template's output must be XSL-FO.
                tf.newTransformer().transform(new StreamSource(new ByteArrayInputStream(bytes)),
                                              new SAXResult(fop.getDefaultHandler()));
                bytes = formatted.toByteArray();
            } else if (head.indexOf(FO_NS) >= 0) {
                ByteArrayOutputStream html = new ByteArrayOutputStream();
                tf.newTransformer(new StreamSource(new StringReader(FO_TO_HTML)))
                  .transform(new StreamSource(new ByteArrayInputStream(bytes)), new StreamResult(html));
                bytes = html.toByteArray();
            }
            // A given OutputStream is written and flushed but left open for the caller; a path is
            // opened here and marked for closing.
            if (mOutput instanceof OutputStream) {
                out = (OutputStream) mOutput;
            } else {
                out = new FileOutputStream(mOutput.toString());
                close = true;
            }
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            // Any failure from the transform, from FOP or from file I/O becomes XDOException with
            // its cause.
            throw new XDOException("Report generation failed: " + e.getMessage(), e);
        } finally {
            // close is set only after out is assigned, so out is never null when it is closed.
            if (close) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
