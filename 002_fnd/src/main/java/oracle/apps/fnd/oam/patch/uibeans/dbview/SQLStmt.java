package oracle.apps.fnd.oam.patch.uibeans.dbview;

public interface SQLStmt extends DBStmt
{
  public static final String RCS_ID = "$Header: SQLStmt.java 120.0 2005/05/07 10:27:15 appldev noship $";

  public void setOffset(int offset);
  public void setRowCount(int size);

  public int getOffset();
  public int getRowCount();

  /**
   * Counts every row of the base query; SQLFilter allows it only with offset 0 and row count -1.
   */
  public String getCountQuery();  // count(*) query

  /* purpose: the return row of the query */
  public DBObject[] getReturnRow();

  /* use for setOrder for ORDER BY columns */
  public void setOrder(String colname, boolean isDescending);
}
