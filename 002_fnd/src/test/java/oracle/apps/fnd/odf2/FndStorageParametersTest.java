/*
 * Compares database storage settings with INITRANS 10 against file settings with INITRANS and
 * MAXTRANS of 8. The diff must raise MAXTRANS to 11.
 */
package oracle.apps.fnd.odf2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FndStorageParametersTest
{
  /** MAXTRANS is never written below the INITRANS of 10. */
  @Test
  public void maxTransAboveIniTrans()
  {
    FndStorageParameters db = new FndStorageParameters();
    db.setIniTrans("10");
    FndStorageParameters xdf = new FndStorageParameters();
    xdf.setIniTrans("8");
    xdf.setMaxTrans("8");
    assertEquals(" MAXTRANS 11", db.storageDiff(xdf, 8));
  }
}
