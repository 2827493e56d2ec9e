// Stand-in for the outside class oracle.adf.mds.tools.trans.common.XLIFFDocument: only the members this project uses; plain bodies.
package oracle.adf.mds.tools.trans.common;

import java.io.IOException;

public class XLIFFDocument {
    public XLIFFDocument() {
    }

    public XLIFFDocument(String string) throws IOException {
    }

    public String[] getDocumentList() throws IOException {
        return null;
    }

    public String getSourceLanguage() throws IOException {
        return null;
    }

    public String getTargetLanguage() throws IOException {
        return null;
    }
}
