/*
 * Callbacks through which a value-picking dialog hands its owner a table: the column and row
 * counts, each cell (row index before column index), and added rows.
 */
package oracle.apps.fnd.wf;

/**
 * The owner of a value-picking dialog (PickValue), which the dialog calls
 * back when its rows are fetched or a value is chosen.
 */
public interface PickValueListener
{
  void setColumnNum(int num);

  void setRowNum(int num);

  void setData(int rowIndex, int columnIndex, String value);

  void addRows();
}
