/*
 * Builds an in-memory lookup-codes view with three string attributes and a row class that skips
 * profile defaulting. It then checks that a lookup code is compared only against other rows, never
 * against the row being changed. It also checks that a row whose type is still null does not block
 * a new code.
 */
package oracle.apps.fnd.lookups.server;

import static org.junit.Assert.assertEquals;

import oracle.jbo.server.ViewDefImpl;

import org.junit.Test;

public class LookupCodesVORowImplTest
{
  /** Row without the defaulting that reads profiles from the database session. */
  public static class CodeRow extends LookupCodesVORowImpl
  {
    protected void setDefaultValue()
    {
    }
  }

  private static LookupCodesVORowImpl addRow(LookupCodesVOImpl vo, String type, String code)
  {
    // The row is inserted before its type and code are set, so it is already in the view's
    // collection when the setters run their checks.
    LookupCodesVORowImpl row = (LookupCodesVORowImpl)vo.createRow();
    vo.insertRow(row);
    row.setLookupType(type);
    row.setLookupCode(code);
    return row;
  }

  /**
   * A row may be given the code it already holds, and a row of another type, still without one,
   * does not stop the check.
   */
  @Test
  public void codeIsCheckedAgainstOtherRowsOnly()
  {
    LookupCodesVOImpl vo = new LookupCodesVOImpl();
    ViewDefImpl def = vo.getViewDef();
    def.addViewAttribute("LookupType", "LookupType", String.class);
    def.addViewAttribute("Language", "Language", String.class);
    def.addViewAttribute("LookupCode", "LookupCode", String.class);
    // Set before any createRow call, so that every row the view creates is a CodeRow and needs no
    // database session for defaulting.
    def.setRowClass(CodeRow.class);

    LookupCodesVORowImpl row = addRow(vo, "YES_NO", "Y");
    // Giving the row "Y" again, the code it already holds, must be accepted unchanged.
    row.setLookupCode("Y");
    assertEquals("Y", row.getLookupCode());

    // This row holds "N" with a null type; the next row of type YES_NO must still be able to take
    // "N".
    addRow(vo, null, "N");
    assertEquals("N", addRow(vo, "YES_NO", "N").getLookupCode());
  }
}
