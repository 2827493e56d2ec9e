// Stand-in for the outside class oracle.jrad.tools.xml.OATransfer: only the members this project uses; plain bodies.
package oracle.jrad.tools.xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.Date;
import com.sun.java.util.collections.List;
import oracle.adf.mds.exception.MDSException;

public class OATransfer {
    public OATransfer() {
    }

    public boolean deleteNonSeededCustDocument(String string, Connection conn) throws MDSException {
        return false;
    }

    public void exportDocument(FileOutputStream fos, String custDoc, Connection conn) throws FileNotFoundException, IOException, MDSException {
    }

    public Date getLastUpdateDate(String string, Connection connection) throws MDSException {
        return null;
    }

    public List getPackagesContents(String string, Connection conn, boolean clnbug) throws MDSException {
        return null;
    }

    public void importDocument(FileInputStream fis, String string, Connection connection) throws FileNotFoundException, IOException, MDSException {
    }
}
