// Stand-in for the outside class oracle.cabo.style.xml.StyleSheetDocumentUtils: only the members this project uses; plain bodies.
package oracle.cabo.style.xml;

import java.io.IOException;
import oracle.cabo.share.io.DefaultNameResolver;
import oracle.cabo.share.xml.XMLProvider;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.ui.RenderingContext;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class StyleSheetDocumentUtils {
    public StyleSheetDocumentUtils() {
    }

    /**
     * Parses nothing and gives null here, unlike the library, which builds the document from the
     * input.
     */
    public static StyleSheetDocument createStyleSheetDocument(StyleContext context, XMLProvider provider, InputSource inputSource) throws IOException, SAXException {
        return null;
    }

    public static StyleSheetDocument createStyleSheetDocument(RenderingContext oaRenderingContext, Object object, DefaultNameResolver defaultNameResolver, String themeFilePath) {
        return null;
    }
}
