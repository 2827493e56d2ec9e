// Stand-in for the outside class oracle.adf.mds.repos.api.DBAccess: only the members this project uses; plain bodies.
package oracle.adf.mds.repos.api;

import java.io.IOException;
import java.sql.Connection;
import org.xml.sax.InputSource;

public class DBAccess {
    public DBAccess() {
    }

    public DBAccess(Connection connection) {
    }

    public void commit() {
    }

    public void dropDocument(String documentPath) {
    }

    public DBPath getPath(String documentPath) {
        return null;
    }

    public DocumentReader loadDocumentAsXML(String documentName, boolean flag, boolean flag2, boolean flag3) throws IOException {
        return null;
    }

    public void saveDocument(String userName, String undoDocRef, InputSource inputSource, boolean flag) {
    }
}
