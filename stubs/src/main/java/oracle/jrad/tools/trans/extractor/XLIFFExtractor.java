// Stand-in for the outside class oracle.jrad.tools.trans.extractor.XLIFFExtractor: only the members this project uses; plain bodies.
package oracle.jrad.tools.trans.extractor;

import java.sql.Connection;

public class XLIFFExtractor {
    public XLIFFExtractor() {
    }

    public XLIFFExtractor(String[] extractTransParams, Connection conn) {
    }

    public void extractTranslations() {
    }
}
