// Stand-in for the outside class oracle.xml.parser.v2.XMLParser: the settings shared by the DOM and SAX parsers (JDK parsing underneath).
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class XMLParser {
    public static final int NONVALIDATING = 0;
    public static final int DTD_VALIDATION = 2;

    /** Attribute: whether entity references are replaced by their text (Boolean). */
    public static final String EXPAND_ENTITYREF = "oracle.xml.parser.XMLParser.ExpandEntityRef";
    /** Attribute: whether external entities are read when no resolver says otherwise (Boolean). */
    public static final String RESOLVE_ENTITY_DEFAULT = "oracle.xdkjava.security.resolveEntityDefault";

    int validationMode = NONVALIDATING;
    boolean preserveWhitespace = true;
    boolean showWarnings = true;
    boolean expandEntityRefs = true;
    boolean resolveEntityDefault = true;
    EntityResolver entityResolver;
    ErrorHandler errorHandler;
    URL baseURL;

    XMLParser() {
    }

    /**
     * This gives a fixed text with the running JDK's version, not the real parser library's
     * release string.
     */
    public static String getReleaseVersion() {
        return "XML parser stand-in 1.0 (JDK " + System.getProperty("java.version") + ")";
    }

    public void setValidationMode(boolean validate) {
        validationMode = validate ? DTD_VALIDATION : NONVALIDATING;
    }

    public void setValidationMode(int mode) {
        validationMode = mode;
    }

    public void setPreserveWhitespace(boolean preserve) {
        preserveWhitespace = preserve;
    }

    public void showWarnings(boolean show) {
        showWarnings = show;
    }

    public void setEntityResolver(EntityResolver resolver) {
        entityResolver = resolver;
    }

    public void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    /** Known attributes: EXPAND_ENTITYREF and RESOLVE_ENTITY_DEFAULT; others are kept to no effect. */
    public void setAttribute(String name, Object value) {
        boolean on = value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.parseBoolean(String.valueOf(value));
        if (EXPAND_ENTITYREF.equals(name)) {
            expandEntityRefs = on;
        } else if (RESOLVE_ENTITY_DEFAULT.equals(name)) {
            resolveEntityDefault = on;
        }
    }

    /** The resolver the JDK parser gets: the caller's, else (when default resolving is off) one that reads nothing. */
    EntityResolver resolver() {
        if (entityResolver != null) {
            return entityResolver;
        }
        if (!resolveEntityDefault) {
            return new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            };
        }
        return null;
    }

    ErrorHandler errors() {
        if (errorHandler != null) {
            return errorHandler;
        }
        return new ErrorHandler() {
            public void warning(SAXParseException e) {
                if (showWarnings) {
                    System.err.println("XML warning: " + e.getMessage());
                }
            }

            public void error(SAXParseException e) throws SAXException {
                if (validationMode != NONVALIDATING) {
                    throw new XMLParseException(e);
                }
            }

            public void fatalError(SAXParseException e) throws SAXException {
                throw new XMLParseException(e);
            }
        };
    }

    abstract void run(InputSource in) throws SAXException, IOException;

    public void parse(InputSource in) throws XMLParseException, SAXException, IOException {
        if (in.getSystemId() == null && baseURL != null) {
            in.setSystemId(baseURL.toExternalForm());
        }
        run(in);
    }

    public void parse(InputStream in) throws XMLParseException, SAXException, IOException {
        parse(new InputSource(in));
    }

    public void parse(Reader in) throws XMLParseException, SAXException, IOException {
        parse(new InputSource(in));
    }

    public void parse(URL url) throws XMLParseException, SAXException, IOException {
        parse(new InputSource(url.toExternalForm()));
    }

    /** The document at a URL (a plain file path is taken as a file). */
    public void parse(String url) throws XMLParseException, SAXException, IOException {
        String u = url;
        if (u.indexOf(':') < 2) {
            u = new java.io.File(url).toURI().toString();
        }
        parse(new InputSource(u));
    }
}
