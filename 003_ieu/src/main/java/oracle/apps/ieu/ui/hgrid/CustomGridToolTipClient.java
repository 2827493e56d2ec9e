/*
 * Supplies the tooltip for a grid cell by reading the data object stored at that cell in the
 * grid's hierarchical array data source.
 */
package oracle.apps.ieu.ui.hgrid;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HDataObject;

public class CustomGridToolTipClient extends GridToolTipClient
{
  public static final String RCS_ID = "$Header: CustomGridToolTipClient.java 120.0 2005/06/02 15:42:21 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo
      .recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");


   public CustomGridToolTipClient()
   {
   }


   protected Object getCellToolTipValue(Grid grid, int row, int col)
   {
       // Only col is converted through getExpandedIndex; row is passed unchanged. The grid's data
       // source must be an HArrayTwoDDataSource whose cell holds an HDataObject with String data,
       // or the casts throw ClassCastException.
       return (String)((HDataObject)((HArrayTwoDDataSource)grid.getDataSource()).
                        getExpandedData(row, ((HArrayTwoDDataSource)grid.getDataSource()).
                                        getExpandedIndex(col))).getData();
   }
}
