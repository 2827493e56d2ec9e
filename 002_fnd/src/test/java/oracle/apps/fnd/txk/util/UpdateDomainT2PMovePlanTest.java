/*
 * Writes a context file of oa_var values and a move plan of configGroup blocks, then runs
 * UpdateDomainT2PMovePlan.main in silent and in interactive mode. Afterwards it parses the plan
 * again with the JDK's DOM and XPath to check that the file was rewritten in place. Each
 * id-bearing configProperty holds name/value pairs, and the assertions look up values by id and
 * name.
 */
package oracle.apps.fnd.txk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class UpdateDomainT2PMovePlanTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Uses the platform default encoding; all text written here is ASCII, so the encoding makes no
     * difference.
     */
    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     * props alternates names and values, so its length must be even; an odd length would throw at
     * props[i + 1]. For {"Server Name", "AdminServer"} one nested configProperty with that name
     * and value goes inside the group's id element.
     */
    private static String group(String type, String id, String[] props) {
        StringBuffer b = new StringBuffer("    <configGroup>\n      <type>" + type + "</type>\n"
                                          + "      <configProperty id=\"" + id + "\">\n");
        for (int i = 0; i < props.length; i += 2)
            b.append("        <configProperty>\n          <name>" + props[i] + "</name>\n"
                     + "          <value>" + props[i + 1] + "</value>\n        </configProperty>\n");
        return b.append("      </configProperty>\n    </configGroup>\n").toString();
    }

    /**
     * Silent run: servers and the machine move to the target host of the context file, the
     * AdminServer to the first free port from its configured one, the managed server and node
     * manager to their configured ports, and the data source to the target JDBC descriptor and
     * the password file of the clone stage.
     */
    @Test
    public void rewritesAddressesPortsAndDataSourceUrl() throws Exception {
        String url = "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)(HOST=db2.example.invalid)"
                     + "(PORT=1521))(CONNECT_DATA=(SERVICE_NAME=TGT)))";
        // The configured admin port is taken, so the plan gets the next free one.
        ServerSocket busy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Bound on loopback and held open until main returns, so the configured admin port is
        // really in use during the run.
        int adminPort = busy.getLocalPort();
        // s_hostname and s_domainname, joined by a dot, form the listen address expected below;
        // s_com is the root for the clone stage path.
        File ctx = write("ctx.xml", "<?xml version=\"1.0\"?>\n<oa_context>\n"
                + " <host oa_var=\"s_hostname\">apps2</host>\n"
                + " <domain oa_var=\"s_domainname\">example.invalid</domain>\n"
                + " <com oa_var=\"s_com\">" + tmp.getRoot().getPath() + "/comn</com>\n"
                + " <p oa_var=\"s_wls_adminport\">" + adminPort + "</p>\n"
                + " <p oa_var=\"s_wls_admin_sslport\">" + (adminPort + 1) + "</p>\n"
                + " <p oa_var=\"s_oacore_server_ports\">oacore_server1:7213</p>\n"
                + " <p oa_var=\"s_nmport\">5566</p>\n"
                + " <jdbc oa_var=\"s_apps_jdbc_connect_descriptor\">" + url + "</jdbc>\n</oa_context>\n");
        // Every source value here must change: the host names, ports 7001, 7201 and 5556, the
        // source JDBC URL and the old password file path.
        File plan = write("moveplan.xml", "<?xml version=\"1.0\"?>\n<movePlan>\n  <movableComponent>\n"
                + group("SERVER_CONFIG", "Server1", new String[] {
                    "Server Name", "AdminServer", "Listen Address", "apps1.src.example", "Listen Port", "7001" })
                + group("SERVER_CONFIG", "Server2", new String[] {
                    "Server Name", "oacore_server1", "Listen Address", "apps1.src.example", "Listen Port", "7201" })
                + group("MACHINE_CONFIG", "Machine1", new String[] {
                    "Machine Name", "apps1", "Node Manager Listen Address", "apps1.src.example",
                    "Node Manager Listen Port", "5556" })
                + group("DATASOURCE", "DataSource1", new String[] {
                    "DataSource Name", "EBSDataSource", "Url", "jdbc:oracle:thin:@srcdb:1521/SRC",
                    "Password File", "/old/EBSDataSource" })
                + "  </movableComponent>\n</movePlan>\n");
        try {
            // -silent true selects the silent run; -outfile names mp.log inside the temporary
            // folder.
            UpdateDomainT2PMovePlan.main(new String[] { "-ctxfile", ctx.getPath(), "-mvpl", plan.getPath(),
                "-outfile", new File(tmp.getRoot(), "mp.log").getPath(), "-silent", "true" });
        } finally {
            // Closed in finally, so the port is released even if main throws.
            busy.close();
        }

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(plan);
        XPath x = XPathFactory.newInstance().newXPath();
        // A template filled with the group id and the property name. It selects the value of the
        // nested configProperty whose name child matches.
        String v = "//configProperty[@id='%s']/configProperty[name='%s']/value";
        assertEquals("apps2.example.invalid", x.evaluate(String.format(v, "Server1", "Listen Address"), doc));
        // Compared only as greater than adminPort, because which free port is found depends on the
        // machine.
        assertTrue(Integer.parseInt(x.evaluate(String.format(v, "Server1", "Listen Port"), doc)) > adminPort);
        assertEquals("apps2.example.invalid", x.evaluate(String.format(v, "Server2", "Listen Address"), doc));
        assertEquals("7213", x.evaluate(String.format(v, "Server2", "Listen Port"), doc));
        // The machine name takes the bare s_hostname, without the domain.
        assertEquals("apps2", x.evaluate(String.format(v, "Machine1", "Machine Name"), doc));
        assertEquals("apps2.example.invalid",
                     x.evaluate(String.format(v, "Machine1", "Node Manager Listen Address"), doc));
        assertEquals("5566", x.evaluate(String.format(v, "Machine1", "Node Manager Listen Port"), doc));
        assertEquals(url, x.evaluate(String.format(v, "DataSource1", "Url"), doc));
        // The password file ends in EBSDataSource under s_com/clone/FMW; File builds the expected
        // path with the platform separator.
        assertEquals(new File(tmp.getRoot(), "comn/clone/FMW/EBSDataSource").getPath(),
                     x.evaluate(String.format(v, "DataSource1", "Password File"), doc));
    }

    /** Interactive run: the data source still takes the target JDBC descriptor of the context. */
    @Test
    public void interactiveRunRewritesDataSourceUrl() throws Exception {
        // A host:port/service descriptor instead of the DESCRIPTION form above, so the test shows
        // this shape is also copied verbatim.
        String url = "jdbc:oracle:thin:@db2.example.invalid:1521/TGT";
        // Only s_com and the JDBC descriptor are given, and the plan holds only a data source
        // group.
        File ctx = write("ctx.xml", "<?xml version=\"1.0\"?>\n<oa_context>\n"
                + " <com oa_var=\"s_com\">" + tmp.getRoot().getPath() + "/comn</com>\n"
                + " <jdbc oa_var=\"s_apps_jdbc_connect_descriptor\">" + url + "</jdbc>\n</oa_context>\n");
        File plan = write("moveplan.xml", "<?xml version=\"1.0\"?>\n<movePlan>\n  <movableComponent>\n"
                + group("DATASOURCE", "DataSource1", new String[] {
                    "DataSource Name", "EBSDataSource", "Url", "jdbc:oracle:thin:@srcdb:1521/SRC" })
                + "  </movableComponent>\n</movePlan>\n");
        // -silent false selects the interactive run; the test supplies no input and expects main
        // to return.
        UpdateDomainT2PMovePlan.main(new String[] { "-ctxfile", ctx.getPath(), "-mvpl", plan.getPath(),
            "-outfile", new File(tmp.getRoot(), "mp.log").getPath(), "-silent", "false" });

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(plan);
        assertEquals(url, XPathFactory.newInstance().newXPath().evaluate(
            "//configProperty[@id='DataSource1']/configProperty[name='Url']/value", doc));
    }
}
