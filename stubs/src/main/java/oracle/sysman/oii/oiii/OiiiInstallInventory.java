// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiInstallInventory (the installer's
// central inventory): only the members this project uses. It reads plain inventory files:
//   <central inventory>/ContentsXML/inventory.xml   the homes:
//     <INVENTORY><HOME_LIST><HOME NAME="..." LOC="/path/of/home" IDX="1"/></HOME_LIST></INVENTORY>
//   <home>/inventory/ContentsXML/comps.xml          the home's components and one-off patches:
//     <PRD_LIST><TL_LIST><COMP NAME="..." VER="..."/></TL_LIST>
//       <ONEOFF_LIST><ONEOFF REF_ID="..." INSTALL_TIME="yyyy-MM-dd HH:mm:ss">
//         <REF_LIST><REF NAME="component name"/></REF_LIST><BUG_LIST><BUG>number</BUG></BUG_LIST>
//       </ONEOFF></ONEOFF_LIST></PRD_LIST>
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the inventory files afresh on every call, with no caching: getHomes parses inventory.xml
 * under the central inventory, and the per-home lookups first call getHomes, pick the home whose
 * IDX equals the index, then parse that home's comps.xml. A missing file or unknown index raises
 * OiiiInventoryDoesNotExistException, unparsable XML or a bad INSTALL_TIME an IOException, and a
 * non-numeric IDX a NumberFormatException; a DOCTYPE is refused.
 */
public class OiiiInstallInventory {
    private final File mDir;

    public OiiiInstallInventory(File centralInventory) {
        mDir = centralInventory;
    }

    private static Document read(File f) throws IOException, OiiiInventoryDoesNotExistException {
        if (!f.isFile())
            throw new OiiiInventoryDoesNotExistException("No inventory file " + f);
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return dbf.newDocumentBuilder().parse(f);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot read " + f + ": " + e.getMessage(), e);
        }
    }

    private static Element[] elements(Document doc, String tag) {
        NodeList nl = doc.getElementsByTagName(tag);
        Element[] r = new Element[nl.getLength()];
        for (int i = 0; i < r.length; i++)
            r[i] = (Element) nl.item(i);
        return r;
    }

    /** The homes of the central inventory (OiiiOracleHomeInfo). */
    public Vector getHomes() throws IOException, OiiiInventoryDoesNotExistException {
        Vector homes = new Vector();
        Element[] es = elements(read(new File(new File(mDir, "ContentsXML"), "inventory.xml")), "HOME");
        for (int i = 0; i < es.length; i++)
            homes.add(new OiiiOracleHomeInfo(es[i].getAttribute("LOC"),
                                             Integer.parseInt(es[i].getAttribute("IDX").trim())));
        return homes;
    }

    /** The home's own inventory (comps.xml) of the home with that index. */
    private Document homeInventory(int ohIndex) throws IOException, OiiiInventoryDoesNotExistException {
        Vector homes = getHomes();
        for (int i = 0; i < homes.size(); i++) {
            OiiiOracleHomeInfo h = (OiiiOracleHomeInfo) homes.get(i);
            if (h.getIndex() == ohIndex)
                return read(new File(h.getLocation(), "inventory" + File.separator + "ContentsXML"
                                     + File.separator + "comps.xml"));
        }
        throw new OiiiInventoryDoesNotExistException("No home with index " + ohIndex);
    }

    /** The one-off patches of the home (OiiiInstallOneoffInvEntry). */
    public Vector getAllOneoffInvEntries(int ohIndex) throws IOException, OiiiInventoryDoesNotExistException {
        Vector r = new Vector();
        Element[] es = elements(homeInventory(ohIndex), "ONEOFF");
        for (int i = 0; i < es.length; i++) {
            Vector comps = new Vector();
            NodeList refs = es[i].getElementsByTagName("REF");
            for (int j = 0; j < refs.getLength(); j++)
                comps.add(new OiiiCompIdOhPair(((Element) refs.item(j)).getAttribute("NAME")));
            Vector bugs = new Vector();
            NodeList bl = es[i].getElementsByTagName("BUG");
            for (int j = 0; j < bl.getLength(); j++)
                bugs.add(bl.item(j).getTextContent().trim());
            Date time = null;
            String t = es[i].getAttribute("INSTALL_TIME");
            if (t.length() > 0) {
                try {
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t);
                } catch (ParseException e) {
                    throw new IOException("Bad INSTALL_TIME " + t + " of one-off " + es[i].getAttribute("REF_ID"));
                }
            }
            r.add(new OiiiInstallOneoffInvEntry(es[i].getAttribute("REF_ID"), time, comps, bugs));
        }
        return r;
    }

    /** The component of the home with that id (its name); null when the home has none. */
    public OiiiInstallCompInvEntry getInstallCompInvEntry(Object compId, int ohIndex) throws IOException, OiiiInventoryDoesNotExistException {
        Element[] es = elements(homeInventory(ohIndex), "COMP");
        for (int i = 0; i < es.length; i++)
            if (es[i].getAttribute("NAME").equals(compId))
                return new OiiiInstallCompInvEntry(es[i].getAttribute("NAME"), es[i].getAttribute("VER"));
        return null;
    }
}
