/*
 * Checks the length clause FndColumnInfo builds. With the marking property set it writes the
 * spare3 value followed by CHAR. With property 0 it writes the data length.
 */
package oracle.apps.fnd.odf2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FndColumnInfoTest
{
  /** A column whose property marks character length semantics gets its char length with CHAR. */
  @Test
  public void charLengthSemantics()
  {
    FndColumnInfo c = new FndColumnInfo();
    c.setDataLength("40");
    c.setSpare3("10");
    c.setProperty("8388608");
    assertEquals("(10CHAR)", c.doCharLength());
    c.setProperty("0");
    assertEquals("(40)", c.doCharLength());
  }
}
