/*
 * Turns a WSDL response body into rewritten WSDL text. The input stream is parsed into a DOM, and
 * the DOM is handed to a WSDLHelper built from the same context. The text that helper's parseWSDL
 * returns is written as bytes to the output stream. Missing streams or a missing document raise
 * NullPointerException, while parse, helper and write errors come back as URLActionException.
 * Neither stream is closed here, so the caller keeps ownership of both.
 */
package oracle.apps.fnd.services.gwy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class WSDLResponseProcessorImpl implements ResponsePostProcessor {
    
    public static final String RCS_ID = "$Header: WSDLResponseProcessorImpl.java 120.1.12020000.1 2012/06/30 09:01:31 appldev ship $";
    /**
     * Evaluated once during class initialization, which passes RCS_ID to
     * VersionInfo.recordClassVersion under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
    
    
    /**
     * The current WebAppsContext, which is used to obtain the Log.
     */
    private final WebAppsContext _wctx;
    
    /**
     * Taken from the context once in the constructor. Every write is guarded by logger.test for
     * its level, so message strings are built only when that level is enabled.
     */
    private final Log logger;
    
    /**
     * Primary constructor.
     * 
     * @param context The WebAppsContext.
     */
    public WSDLResponseProcessorImpl(WebAppsContext context) {
        super();
        // A null context is rejected because the Log is read from it on the next lines and _wctx
        // is later handed to WSDLHelper.
        if (context == null) {
            throw new NullPointerException("Null context found !!");
        }
        _wctx = context;
        logger = _wctx.getLog();
    }
    
    /**
     * Post-process an incoming WSDL response, retrieved as an {@link java.io.InputStream InputStream},
     * into an {@link java.io.OutputStream OutputStream}.
     * <p>
     * The end result of the transformation will be written to the OutputStream
     * 
     * @param input Input response in the form of an {@link java.io.InputStream InputStream}.
     * @param output Output response in the form of an {@link java.io.OutputStream OutputStream}.
     * @throws URLActionException If doPostProcess fails.
     */
    @Override
    public void doPostProcess(InputStream input, String contentType, String encoding,
                              OutputStream output) throws URLActionException {
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin doPostProcess(InputStream, OutputStream)", Log.PROCEDURE);
        }
        // Both streams are checked before parsing, so a null argument fails at once as a
        // NullPointerException rather than being wrapped in a URLActionException.
        if (input == null) {
            throw new NullPointerException("Null input stream found !!");
        }
        if (output == null) {
            throw new NullPointerException("Null output stream found !!");
        }
        final DOMParser parser = new DOMParser();
        // Every external entity or DTD the response refers to resolves to an empty input, so the
        // parser never opens the referenced system identifier.
        parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // The parse error is held in ex and thrown after the catch, with the original exception
        // kept as the cause of the URLActionException.
        Exception ex = null;
        try {
            parser.parse(input);
        } catch (Exception e) {
            ex = e;
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception while parsing XMLDocument input stream - " + e.getMessage(),
                             Log.EXCEPTION);
            }
        }
        if (ex != null) {
            throw new URLActionException(ex);
        }
        final XMLDocument document = parser.getDocument();
        // Checked even after a successful parse; a null document stops processing before
        // WSDLHelper is built.
        if (document == null) {
            throw new NullPointerException("Null wsdl document found !!");
        }
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "WSDL Document retrieved", Log.STATEMENT);
        }
        WSDLHelper helper = null;
        try {
            // The same document goes to the helper's constructor and again to parseWSDL below. A
            // WSDLParseException here is logged and rethrown with the original as its cause.
            helper = new WSDLHelper(_wctx, document);
        } catch (WSDLParseException ex1) {
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception while instantiating WSDLHelper - " + ex1.getMessage(),
                             Log.EXCEPTION);
            }
            throw new URLActionException(ex1);
        }
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "WSDL Processor Helper instantiated, about to parse",
                         Log.STATEMENT);
        }
        StringBuffer wsdlContent = helper.parseWSDL(document);
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "WSDL parsed, about to write to output stream",
                         Log.STATEMENT);
        }
        try {
            // String.getBytes with no argument encodes with the JVM's default charset.
            output.write(wsdlContent.toString().getBytes());
        } catch (IOException ex1) {
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception while writing parsed WSDL content in output stream - " +
                             ex1.getMessage(), Log.EXCEPTION);
            }
            throw new URLActionException(ex1);
        }
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End doPostProcess(InputStream, OutputStream)", Log.PROCEDURE);
        }
    }
}
