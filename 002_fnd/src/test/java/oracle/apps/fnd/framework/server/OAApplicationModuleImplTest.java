/*
 * Gives OAApplicationModuleImpl.getPerzXML a DBAccess whose document reader hands back at most ten
 * characters per read. The test checks that the full text comes back.
 */
package oracle.apps.fnd.framework.server;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringReader;

import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DocumentReader;

import org.junit.Test;

public class OAApplicationModuleImplTest
{
  /** The document's text comes back whole when the repository hands it over in pieces. */
  @Test
  public void perzXmlReadInPiecesIsKeptWhole()
  {
    final String xml = "<customization><modify element=\"a\" rendered=\"false\"/></customization>";
    DBAccess dba = new DBAccess() {
      public DocumentReader loadDocumentAsXML(String name, boolean a, boolean b, boolean c)
      {
        final StringReader in = new StringReader(xml);
        return new DocumentReader() {
          public int read(char[] buffer) throws IOException
          {
            // Returns at most 10 chars whatever the buffer's size, and -1 once the text is used
            // up. For the 71-char document that means eight reads of text and then -1, so the
            // result matches only if every returned count is appended until -1.
            return in.read(buffer, 0, 10);
          }
        };
      }
    };
    assertEquals(xml, new OAApplicationModuleImpl().getPerzXML(dba, "/x/customizations/site/0/P"));
  }
}
