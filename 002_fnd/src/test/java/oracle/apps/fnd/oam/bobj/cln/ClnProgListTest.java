/*
 * Checks that a ClnProgList sorted by program short name is in sort order again after
 * populateProgs fills it a second time. The checklist helper builds an XML document that lists
 * programs under a purge element. The connection helper gives a database whose queries return no
 * rows. The list is read between the two fills, so it has already been sorted once before the
 * second fill arrives.
 */
package oracle.apps.fnd.oam.bobj.cln;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;
import org.w3c.dom.Element;

public class ClnProgListTest {

    @Test
    public void refilledListIsSortedAgain() throws Exception {
        ClnProgList list = new ClnProgList();
        list.setSort(ClnProgList.D_PROG_SHORT_NAME, true);
        list.populateProgs(connection(), checklist("FNDCPPUR", "FNDLGPRG"), "purge");
        // Reading here sorts the first fill. The second fill then gives WFPURGE before FNDCPPUR in
        // document order, and ascending order by short name must still put FNDCPPUR first.
        list.getList();
        list.populateProgs(connection(), checklist("WFPURGE", "FNDCPPUR"), "purge");

        assertEquals("FNDCPPUR", ((CriticalActivity) list.getList().get(0)).getProgShortName());
    }

    /**
     * Builds a document with a purge root and one program element per name, each tagged with the
     * FND application short name. The root's name matches the third argument given to
     * populateProgs.
     */
    private static XMLDocument checklist(String... programs) {
        XMLDocument doc = new XMLDocument();
        Element purge = doc.createElement("purge");
        doc.appendChild(purge);
        for (String name : programs) {
            Element program = doc.createElement("program");
            program.setAttribute("app_short_name", "FND");
            program.setAttribute("program_name", name);
            purge.appendChild(program);
        }
        return doc;
    }

    /** A database that knows none of the programs. */
    private Connection connection() {
        // Every call to next returns false, so every query comes back empty; all other methods
        // return null.
        final ResultSet rs = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ResultSet.class}, (p, m, a) -> "next".equals(m.getName()) ? (Object) Boolean.FALSE : null);
        final PreparedStatement ps = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PreparedStatement.class}, (p, m, a) -> "executeQuery".equals(m.getName()) ? rs : null);
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> "prepareStatement".equals(m.getName()) ? ps : null);
    }
}
