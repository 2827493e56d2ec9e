/*
 * Builds a lookup-codes view of CodeRow rows: one holding code "A" and one new row with no code.
 * It checks that deleteRow with "A" and "US" removes only the named row.
 */
package oracle.apps.fnd.oafndlookups.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OAFndLookupCodesVOImplTest
{
  /** Row without the defaulting that reads profiles from the database session. */
  public static class CodeRow extends OAFndLookupCodesVORowImpl
  {
    protected void setDefaultValue()
    {
    }
  }

  /** A new row still without a code, ahead of the named one, does not stop its deletion. */
  @Test
  public void deletesNamedCodeAfterRowWithoutCode()
  {
    OAFndLookupCodesVOImpl vo = new OAFndLookupCodesVOImpl();
    // Set before createRow, so the cast to CodeRow holds and no profile defaulting runs.
    vo.getViewDef().setRowClass(CodeRow.class);
    CodeRow named = (CodeRow)vo.createRow();
    named.setLookupCode("A");
    vo.insertRow(named);
    // This second row never gets a code, so its getLookupCode stays null.
    vo.insertRow(vo.createRow());

    vo.deleteRow("A", "US");
    assertEquals(1, vo.getRowCount());
    // The row left is the codeless one, which shows the row removed was the one holding "A".
    assertEquals(null, ((CodeRow)vo.first()).getLookupCode());
  }
}
