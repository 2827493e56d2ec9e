/*
 * Checks the XML that TechStackUtility.getTechSnapshot writes. The test parses it, indexes each
 * property element's text by its name attribute, and compares selected entries with values taken
 * from constants, fixed strings and the running JVM.
 */
package oracle.apps.fnd.acp.cm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class TechStackUtilityTest {

    @Test
    public void snapshotNamesEveryComponentVersion() throws Exception {
        StringWriter w = new StringWriter();
        TechStackUtility.getTechSnapshot(w, "R12.2");
        NodeList props = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(w.toString()))).getElementsByTagName("property");
        // With a repeated name, the later property's text wins.
        Map<String, String> byName = new HashMap<String, String>();
        for (int i = 0; i < props.getLength(); i++) {
            Element e = (Element) props.item(i);
            byName.put(e.getAttribute("name"), e.getTextContent());
        }
        // The expected framework version is assembled from the same constants, so the test follows
        // them when they change.
        assertEquals("12." + OAWebBeanConstants.OA_PHASE + "." + OAWebBeanConstants.OA_MAJOR_VERSION,
                     byName.get("OA_FRAMEWORK_VERSION"));
        assertEquals("page metadata extension stand-in 1.0 - build 1",
                     byName.get("ORACLE_APPLICATIONS_EXTENSION"));
        // Guards against a missing part being concatenated into the version text as "null".
        assertFalse(byName.get("BIBEANS_RUNTIME").contains("null"));
        assertEquals("metadata repository stand-in 1.0", byName.get("MDS_VERSION"));
        // Must equal the version of the JVM running the test.
        assertEquals(System.getProperty("java.version"), byName.get("JAVA_VERSION"));
    }
}
