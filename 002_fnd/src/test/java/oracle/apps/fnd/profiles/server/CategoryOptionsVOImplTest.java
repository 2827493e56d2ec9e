/*
 * Inserts one row, keyed by a row id, into CategoryOptionsVOImpl and checks that deleteRow with
 * that id leaves the view empty.
 */
package oracle.apps.fnd.profiles.server;

import static org.junit.Assert.assertEquals;

import oracle.jbo.domain.RowID;
import org.junit.Test;

public class CategoryOptionsVOImplTest
{
  /** Row without the defaulting that reads profiles from the database session. */
  public static class OptionRow extends CategoryOptionsVORowImpl
  {
    protected void setDefaultValue()
    {
    }
  }

  @Test
  public void deletesTheLastRow()
  {
    CategoryOptionsVOImpl vo = new CategoryOptionsVOImpl();
    // Swaps the row class in the view definition so that createRow builds OptionRow instances.
    vo.getViewDef().setRowClass(OptionRow.class);
    OptionRow row = (OptionRow)vo.createRow();
    row.setRowId1(new RowID("AAA1"));
    vo.insertRow(row);

    vo.deleteRow("AAA1");
    assertEquals(0, vo.getRowCount());
  }
}
