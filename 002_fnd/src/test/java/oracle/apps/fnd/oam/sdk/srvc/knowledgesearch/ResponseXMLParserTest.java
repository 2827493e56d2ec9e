/*
 * Feeds a response with one knowledge_item through a SAX parser to ResponseXMLParser and checks
 * the url text. A SAX parser may deliver the text around &amp; in several characters calls, so the
 * handler must join the pieces into one URL.
 */
package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import oracle.xml.parser.v2.SAXParser;

import org.junit.Test;

public class ResponseXMLParserTest {

    @Test
    public void urlWithAnEntityIsKeptWhole() throws Exception {
        ResponseXMLParser handler = new ResponseXMLParser();
        SAXParser parser = new SAXParser();
        parser.setDocumentHandler(handler);
        parser.parse(new ByteArrayInputStream(("<response><knowledge_item>"
            + "<url>http://kb/doc?id=1&amp;lang=US</url></knowledge_item></response>").getBytes("UTF-8")));

        KnowledgeItem item = (KnowledgeItem) handler.getKnowledgeItemList().get(0);
        assertEquals("http://kb/doc?id=1&lang=US", item.getURL());
    }
}
