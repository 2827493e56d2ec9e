/*
 * Builds column vectors from names and checks CompareDBColwithFile, which compares a database
 * log's filter columns with the file's columns by name.
 */
package oracle.apps.fnd.odf2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class FndMVLogTest
{
  /**
   * Wraps each name in an FndColumnInfo that has only its column name set.
   */
  private static Vector cols(String... names)
  {
    Vector v = new Vector();
    for (String n : names)
    {
      FndColumnInfo c = new FndColumnInfo();
      c.setColumnName(n);
      v.addElement(c);
    }
    return v;
  }

  /** Filter columns of the database log are compared by name with those of the file. */
  @Test
  public void compareFilterColumns()
  {
    FndMVLog log = new FndMVLog();
    // With key ID, the database columns ID and A match the file columns A and B. With no key, C
    // does not match A.
    assertTrue(log.CompareDBColwithFile(new String[] {"ID"}, cols("ID", "A"), cols("A", "B")));
    assertFalse(log.CompareDBColwithFile(null, cols("C"), cols("A")));
  }
}
