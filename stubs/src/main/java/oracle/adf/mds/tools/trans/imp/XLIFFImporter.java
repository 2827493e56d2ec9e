// Stand-in for the outside class oracle.adf.mds.tools.trans.imp.XLIFFImporter: only the members this project uses; plain bodies.
package oracle.adf.mds.tools.trans.imp;

import java.sql.Connection;

public class XLIFFImporter {
    public XLIFFImporter() {
    }

    public XLIFFImporter(Connection conn) {
    }

    public void close() {
    }

    public void importDocument(String string) {
    }
}
