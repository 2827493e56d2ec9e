package oracle.apps.fnd.search.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SearchUtilTest
{
  @Test
  public void refineXMLReplacesControlCharacters()
  {
    StringBuffer out = SearchUtil.refineXML(new StringBuffer("<a>x\u0001y\u001Bz | w</a>"));
    assertEquals("<a>x y z | w</a>", out.toString());
  }
}
