/*
 * Parses a small metadata document with two histogram items. One item has an empty owner and the
 * other an empty last update date. The root element goes to FndMViewData's upload method with a
 * null second argument. The call must still return true, so items missing either value are skipped
 * rather than failing the upload.
 */
package oracle.apps.fnd.odf2;

import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.junit.Test;

public class FndMViewDataTest
{
  /** Histogram items with an empty owner or last update date are skipped. */
  @Test
  public void emptyOwnerOrDateSkipsItem() throws Exception
  {
    String xml = "<APPS_AOL_METADATA><APPS_FND_HISTOGRAM>"
      + "<APPS_FND_HISTOGRAM_ITEMS><APPS_COLUMN_NAME>C1</APPS_COLUMN_NAME><APPS_OWNER/>"
      + "<APPS_LAST_UPDATE_DATE>2014/01/01</APPS_LAST_UPDATE_DATE></APPS_FND_HISTOGRAM_ITEMS>"
      + "<APPS_FND_HISTOGRAM_ITEMS><APPS_COLUMN_NAME>C2</APPS_COLUMN_NAME><APPS_OWNER>SEED</APPS_OWNER>"
      + "<APPS_LAST_UPDATE_DATE/></APPS_FND_HISTOGRAM_ITEMS></APPS_FND_HISTOGRAM></APPS_AOL_METADATA>";
    DOMParser p = new DOMParser();
    p.parse(new StringReader(xml));
    assertTrue(new FndMViewData("MV").uploadAppsHDataFromXml((XMLElement)p.getDocument().getDocumentElement(), null));
  }
}
