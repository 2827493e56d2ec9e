/*
 * Points a DocumentNode of XML type at a path that is an existing regular file, so writing a.xml
 * beneath it must fail. The test checks that save throws TXKXMLException and that isUpdated stays
 * true.
 */
package oracle.apps.fnd.txk.config;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.apps.fnd.txk.util.TXKXMLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentNodeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An XML document that cannot be written reports it and keeps its unsaved changes. */
    @Test
    public void failedXmlSaveIsReported() throws Exception {
        DocumentNode doc = new DocumentNode();
        doc.setDocType(DocumentNode.XML_TYPE);
        doc.setPath(tmp.newFile("cfg").getPath());
        doc.setFileName("a.xml");
        try {
            doc.save();
            fail("the failed save was not reported");
        } catch (TXKXMLException expected) {
        }
        assertTrue(doc.isUpdated());
    }
}
