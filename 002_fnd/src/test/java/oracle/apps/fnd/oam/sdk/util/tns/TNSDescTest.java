/*
 * Checks that TNSDesc parses a connect descriptor into host, port and either a SID or a service
 * name. It also checks that TNSDesc rejects a descriptor that lacks a port or any database
 * identifier.
 */
package oracle.apps.fnd.oam.sdk.util.tns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TNSDescTest {

    @Test
    public void readsHostPortAndSid() throws Exception {
        // A plain descriptor with one ADDRESS and a SID, so the service name stays null.
        TNSDesc d = new TNSDesc("(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=db1.example)(PORT=1521))"
                                + "(CONNECT_DATA=(SID=ORCL)(SERVER=DEDICATED)))");
        assertEquals("db1.example", d.getHost());
        assertEquals("1521", d.getPort());
        assertEquals("ORCL", d.getSid());
        assertNull(d.getServiceName());
    }

    /** Keys in any case; a service name is kept apart from the SID. */
    @Test
    public void readsServiceName() throws Exception {
        // Here the address sits inside an address_list wrapper.
        TNSDesc d = new TNSDesc("(description=(address_list=(address=(protocol=tcp)(host=db2)"
                                + "(port=1600)))(connect_data=(service_name=Sales.example)))");
        assertEquals("db2", d.getHost());
        assertEquals("1600", d.getPort());
        assertEquals("Sales.example", d.getServiceName());
        assertNull(d.getSid());
    }

    @Test
    public void refusesDescriptorWithoutPortOrDatabase() {
        // The first has no PORT, the second no CONNECT_DATA, and the third is empty.
        String[] bad = { "(DESCRIPTION=(ADDRESS=(HOST=db1))(CONNECT_DATA=(SID=ORCL)))",
                         "(DESCRIPTION=(ADDRESS=(HOST=db1)(PORT=1521)))", "" };
        for (int i = 0; i < bad.length; i++) {
            try {
                new TNSDesc(bad[i]);
                // Reached only when the constructor accepts the string; each case must throw
                // TNSDescException.
                fail("accepted " + bad[i]);
            } catch (TNSDescException expected) {
            }
        }
    }
}
