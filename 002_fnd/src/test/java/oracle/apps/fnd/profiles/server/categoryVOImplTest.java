/*
 * Inserts two rows with row ids into categoryVOImpl and deletes them by id one after the other.
 * The view must end empty, so the second delete still finds its row after the first delete has
 * run.
 */
package oracle.apps.fnd.profiles.server;

import static org.junit.Assert.assertEquals;

import oracle.jbo.domain.RowID;
import org.junit.Test;

public class categoryVOImplTest
{
  /** Row without the defaulting that reads profiles from the database session. */
  public static class CategoryRow extends categoryVORowImpl
  {
    protected void setDefaultValue()
    {
    }
  }

  @Test
  public void secondDeleteRemovesItsRow() throws Exception
  {
    categoryVOImpl vo = new categoryVOImpl();
    // Swaps the row class so that createRow builds CategoryRow instances without the session
    // defaulting.
    vo.getViewDef().setRowClass(CategoryRow.class);
    for (int i = 1; i <= 2; i++)
    {
      CategoryRow row = (CategoryRow)vo.createRow();
      row.setRowId1(new RowID("AAA" + i));
      vo.insertRow(row);
    }

    vo.deleteRow("AAA1");
    vo.deleteRow("AAA2");
    assertEquals(0, vo.getRowCount());
  }
}
