/*
 * Transforms an XML response with an XSL stylesheet loaded from the class path and writes the
 * resulting fragment to an output stream. The stylesheet's resource name is fixed at construction.
 * Each doPostProcess call parses the input into a DOM, opens the stylesheet through the thread's
 * context class loader, builds it with an XSLProcessor, applies it to the DOM and prints the
 * result. A null input means nothing is written, while parse, lookup and transform failures become
 * URLActionException carrying only the original message.
 */
package oracle.apps.fnd.services.gwy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XSLResponseProcessorImpl implements ResponsePostProcessor {

    public static final String RCS_ID = "$Header: XSLResponseProcessorImpl.java 120.1.12020000.1 2012/06/30 09:01:33 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.services.gwy");

    /**
     * The current WebAppsContext, which is used to obtain the Log.
     */
    private final WebAppsContext _wctx;
    /**
     * Class path resource name of the stylesheet. It is looked up again on every call, so it must
     * be visible to the context class loader of whichever thread calls doPostProcess.
     */
    private final String _xsl;
    private final Log logger;

    /**
     * Primary constructor.
     *
     * @param context The WebAppsContext.
     * @param styleSheet Class path resource name of the XSL style sheet.
     */
    public XSLResponseProcessorImpl(WebAppsContext context, String styleSheet) {
        super();
        if (context == null) {
            throw new NullPointerException("Null context found !!");
        }
        // An empty name is rejected the same way as a null one.
        if (styleSheet == null || "".equals(styleSheet)) {
            throw new NullPointerException("Null style sheet found !!");
        }
        _wctx = context;
        _xsl = styleSheet;
        logger = _wctx.getLog();
    }

    /**
     * Post-process an incoming response as an {@link java.io.InputStream InputStream}.
     * <p>
     * The InputStream will be transformed per the XSLStylesheet specified upon instantiation. The
     * end result of the transformation will be written to the OutputStream.
     *
     * @param input Input response in the form of an {@link java.io.InputStream InputStream}.
     * @param encoding Character encoding to use for output.
     * @param output {@link java.io.OutputStream OutputStream} which will be written to.
     * @throws URLActionException If doPostProcess fails.
     */
    @Override
    public void doPostProcess(InputStream input,  String contentType,  String encoding,
                              OutputStream output) throws URLActionException {
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin doPostProcess(InputStream, Writer)", Log.PROCEDURE);
        }
        // Unlike a null output, a null input is not an error: the method logs it and returns
        // without writing anything.
        if (input == null) {
            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this, "Null inputstream found !!", Log.STATEMENT);
            }
            if (logger.test(this, Log.PROCEDURE)) {
                logger.write(this, "End doPostProcess(InputStream, Writer)", Log.PROCEDURE);
            }
            return;
        }
        if (output == null) {
            throw new NullPointerException("Null writer found !!");
        }
        final DOMParser parser = new DOMParser();
        // CDATA sections are kept as CDATA nodes and whitespace is preserved, so the stylesheet
        // sees the text as it arrived rather than normalized.
        parser.retainCDATASection(true);
        parser.setPreserveWhitespace(true);
        // External entities and DTD references resolve to an empty input, so parsing never reads
        // the referenced system identifier.
        parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        XMLDocument document = null;
        Exception ex = null;
        try {
            parser.parse(input);
            document = parser.getDocument();
        } catch (Exception e) {
            ex = e;
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception while parsing XML content from InputStream " + e.getMessage(),
                             Log.EXCEPTION);
            }
        }
        // Only the message of the parse exception is passed to URLActionException; the original
        // exception appears only in the log.
        if (ex != null) {
            throw new URLActionException(ex.getMessage());
        }
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "RSS DOM constructed using the InputStream", Log.STATEMENT);
        }
        // ClassLoader resource names are relative to the class path root and take no leading
        // slash. A missing resource yields null, which is reported before any transform is
        // attempted.
        final InputStream xsl = Thread.currentThread().getContextClassLoader().getResourceAsStream(_xsl);
        if (xsl == null) {
            throw new URLActionException("XSL could not be located !!");
        }
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Stylesheet " + _xsl + " located", Log.STATEMENT);
        }
        final XSLProcessor processor = new XSLProcessor();
        XSLStylesheet stylesheet = null;
        try {
            // Building the stylesheet, applying it and printing share one try block, so a failure
            // in any of them is recorded in ex. ex is still null on entry here, because a parse
            // failure has already been thrown.
            stylesheet = processor.newXSLStylesheet(xsl);
            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this, "XSLStylesheet instantiated", Log.STATEMENT);
            }
            XMLDocumentFragment fragment = processor.processXSL(stylesheet, document);
            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this, "XSLStylesheet applied to DOM", Log.STATEMENT);
            }
            document.getEncoding();
            // A null or empty encoding uses the print overload without an encoding. Otherwise the
            // name is passed through, for example print(output, "UTF-8").
            if (encoding == null || "".equals(encoding)) {
                fragment.print(output);
            } else {
                fragment.print(output, encoding);
            }
            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this, "Response written to output stream", Log.STATEMENT);
            }
        } catch (Exception e) {
            ex = e;
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception while applying style sheet " + e.getMessage(),
                             Log.EXCEPTION);
            }
        } finally {
            // The stylesheet stream is opened by this method, so it is closed here on both success
            // and failure. The input and output streams belong to the caller and stay open.
            if (xsl != null) {
                try {
                    xsl.close();
                } catch (Exception e) {
                    // ignore close failures
                }
            }
        }
        // Thrown only after the finally block has closed the stylesheet stream.
        if (ex != null) {
            throw new URLActionException(ex.getMessage());
        }
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End doPostProcess(InputStream, Writer)", Log.PROCEDURE);
        }
    }
    
    private void logResponse(XMLDocumentFragment fragment,String encoding){
        final StringBuffer sb = new StringBuffer(1000);
        {
            InputStream inputStream = null;
            Reader reader = null;
            ByteArrayOutputStream byteoutputStream = new ByteArrayOutputStream();
            try{
                fragment.print(byteoutputStream, encoding);
                inputStream = new ByteArrayInputStream(byteoutputStream.toByteArray());
                reader = new InputStreamReader(inputStream,encoding);
                char[] cbuf = new char[1024];
                int bytesRead = -1;
                while((bytesRead = reader.read(cbuf)) > -1){
                    sb.append(cbuf,0,bytesRead);
                }
            }catch(Exception ex){
                
            }
        }
        if (logger.test(this, Log.STATEMENT)) {
                logger.write(this, "Processed XSL - " + sb.toString(), Log.STATEMENT);
            }
    }
}
