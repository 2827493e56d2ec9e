/*
 * Checks that FndAWReadIntf.deleteFromInterfaceTable reports success when its DELETE ran, even
 * though execute returns false. A statement proxy answers execute with false and executeUpdate
 * with 3. The connection proxy hands that statement to every prepareStatement. FndParameters is
 * built through its non-public constructor from an argument array and that connection. File and
 * directory paths come from a temporary folder.
 */
package oracle.apps.fnd.odf2.aw;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.apps.fnd.odf2.FndParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FndAWReadIntfTest
{
  /**
   * TemporaryFolder creates a fresh folder for each test and deletes it afterwards, so the XML
   * file does not outlive the run.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A DELETE has no result set, so execute gives false; the delete still ran. */
  @Test
  public void deleteThatRanIsSuccess() throws Exception
  {
    // execute gives false, as for any statement without a result set. executeUpdate gives a row
    // count of 3, so the result holds whichever of the two methods the delete uses.
    final PreparedStatement st = (PreparedStatement) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class[] {PreparedStatement.class},
        (p, m, a) -> "execute".equals(m.getName()) ? Boolean.FALSE
                   : "executeUpdate".equals(m.getName()) ? Integer.valueOf(3) : null);
    Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {Connection.class}, (p, m, a) -> "prepareStatement".equals(m.getName()) ? st : null);
    File xml = tmp.newFile("aw.xml");
    // The constructor takes the argument strings plus an existing connection. It is reached
    // reflectively and opened with setAccessible.
    Constructor<FndParameters> c =
        FndParameters.class.getDeclaredConstructor(String[].class, Connection.class);
    c.setAccessible(true);
    // The last two entries are a real file and a real directory from the temporary folder, so any
    // path they name exists.
    FndParameters params = c.newInstance(new String[] {"APPLSYS", "pw", "APPS", "pw", "THIN",
        "db.example:1521:dev", "awfin", xml.getPath(), tmp.getRoot().getPath()}, conn);

    assertTrue(new FndAWReadIntf().deleteFromInterfaceTable(params, "FINAW"));
  }
}
