/*
 * Writes a topology file and a runtime properties file whose values refer to one another through
 * %name% variables. It points InstallService.main at them through system properties, then reloads
 * both files to check the node states saved and the variable values filled in.
 */
package oracle.apps.fnd.txk.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import oracle.apps.fnd.txk.util.TXKXML;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     * The runtime config names the topology and the node to install; the selected install node and
     * its patches end complete, the unselected computer keeps its state, and the topology file is
     * saved in place with those states.
     */
    @Test
    public void savesTheTopologyWithItsState() throws Exception {
        String dir = tmp.getRoot().getPath();
        // Creates the directories the runtime file names as s_cfgHome and s_TXKHome.
        tmp.newFolder("cfg");
        tmp.newFolder("txk");
        // Only the apps install carries a state. The patches, computer and cluster have none, yet
        // the computer and cluster read init afterwards, so the saved file gains state attributes
        // on nodes that had none.
        File topology = write("top.xml", "<?xml version=\"1.0\"?>\n<cluster name=\"top\">\n"
                + "  <install name=\"apps\" state=\"init\"><patches name=\"p\"/></install>\n"
                + "  <computer name=\"host\"/>\n</cluster>\n");
        // s_base holds the absolute temporary path, and the other values refer to it;
        // %s_base%/top.xml resolves to the topology file's path.
        File runtime = write("rt.xml", "<?xml version=\"1.0\"?>\n<properties name=\"rt\">\n"
                + "  <property name=\"s_base\" value=\"" + dir + "\"/>\n"
                + "  <property name=\"s_topology\" value=\"%s_base%/top.xml\"/>\n"
                + "  <property name=\"s_cfgHome\" value=\"%s_base%/cfg\"/>\n"
                + "  <property name=\"s_TXKHome\" value=\"%s_base%/txk\"/>\n"
                + "  <property name=\"s_install_topology_node\" value=\"apps\"/>\n</properties>\n");
        // main receives no arguments; the runtime file and log directory reach it only through
        // these properties.
        System.setProperty("oracle.apps.fnd.txk.runtime.config", runtime.getPath());
        System.setProperty("oracle.apps.fnd.txk.logdir", tmp.newFolder("logs").getPath());
        try {
            InstallService.main(new String[0]);
        } finally {
            System.clearProperty("oracle.apps.fnd.txk.runtime.config");
            System.clearProperty("oracle.apps.fnd.txk.logdir");
        }

        XMLDocument saved = TXKXML.loadDoc(topology);
        assertEquals("complete", saved.valueOf("/cluster/install[@name='apps']/@state"));
        assertEquals("complete", saved.valueOf("/cluster/install/patches[@name='p']/@state"));
        assertEquals("init", saved.valueOf("/cluster/computer[@name='host']/@state"));
        assertEquals("init", saved.valueOf("/cluster/@state"));
        // The runtime config is written back with its variables filled in.
        assertEquals(topology.getPath(),
                     TXKXML.loadDoc(runtime).valueOf("//property[@name='s_topology']/@value"));
    }
}
