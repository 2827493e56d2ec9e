/*
 * Checks that TestTypeXMLParser keeps the whole text of a name element when the SAX parser hands
 * it over in several pieces. The name holds an entity, a point at which SAX parsers may split
 * character data. The handler's map is keyed by the id, JAVA.
 */
package oracle.apps.fnd.oam.diagnostics.parser;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import oracle.apps.fnd.oam.diagnostics.to.TestTypeInfo;
import oracle.xml.parser.v2.SAXParser;

import org.junit.Test;

public class TestTypeXMLParserTest {

    @Test
    public void keepsWholeNameWhenTextComesInSeveralChunks() throws Exception {
        SAXParser parser = new SAXParser();
        TestTypeXMLParser handler = new TestTypeXMLParser();
        parser.setContentHandler(handler);
        parser.parse(new StringReader("<testtypes><testtype><id>JAVA</id>"
                + "<name>Java &amp; Web Tests</name></testtype></testtypes>"));

        TestTypeInfo info = (TestTypeInfo)handler.getTestTypes().get("JAVA");
        assertEquals("Java & Web Tests", info.getName());
    }
}
