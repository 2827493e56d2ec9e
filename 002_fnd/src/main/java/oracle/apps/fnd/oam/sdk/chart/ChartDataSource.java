package oracle.apps.fnd.oam.sdk.chart;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.CubeDataDirector;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RelationalDataDirector;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.WaitData;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * ChartDataSourceElement for Chart Bean
 */
public class ChartDataSource extends DataAccessAdapter
    implements CubeDataDirector,
               CubeDataAccess,
               RelationalDataDirector,
               RelationalDataAccess,
               DataSource
{

  public static final String RCS_ID = "$Header: ChartDataSource.java 120.0 2005/05/07 10:29:05 builder noship $";

  private int rowCount = 0;
  private int columnCount = 0;
  private int maxRowCount = 0;
  private int maxColumnCount = 0;
  private  int pageCount = 1;

  private int currentPage = 0;

  private int m_fetchedRowCount = 0;

  private Object cellData[][];
  private String rowLabels[];
  private String columnLabels[];
  private String pageLabels[];

  /**
   * The data director listener.
   */
  protected DataDirectorListener ddListener = null;

  /**
   * This constructor sets up the array of data, the labels for the
   * rows and columns, and the number of rows and columns.
   *
   * @param data the value to display in the chart
   * @param rowLabels the row labels of the chart.
   * @param columnLabels the column labels of the chart.
   * @param noOfrow the row count.
   * @param noOfColumn the column count.
   */
  public ChartDataSource(double data[][], String rowLabels[],
                         String columnLabels[], int noOfrow, int noOfColumn)
  {
    // data must hold at least noOfrow rows of noOfColumn values, or the copy loop throws
    // ArrayIndexOutOfBoundsException. The label arrays are kept as passed and need at least
    // noOfColumn and noOfrow entries.
    this.rowCount = noOfrow;
    this.columnCount = noOfColumn;

    maxRowCount = noOfrow;
    maxColumnCount = noOfColumn;

    // All rows start as fetched, so getValue returns real values until doLazyDataFetch or
    // forceFetch lowers this count.
    m_fetchedRowCount = this.rowCount;

    // Sized once from the starting counts. The decrement methods shrink only the reported counts,
    // never this array.
    this.cellData = new Object[this.rowCount][this.columnCount];
    this.rowLabels = rowLabels;
    this.columnLabels = columnLabels;

    for (int i = 0; i < this.rowCount; i++)
    {
      for (int j = 0; j < this.columnCount; j++)
        cellData[i][j] = new Double(data[i][j]);
    }

    // pageCount is fixed at 1, so this always yields the single label "Page 1".
    this.pageLabels = new String[this.pageCount];
    for (int k = 0; k < this.pageCount; k++)
    {
      Integer iPage = new Integer(k + 1);
      pageLabels[k] = "Page " + iPage.toString();
    }

  } // end: Constructor

  /**
   * This method creates the presto relation data director
   * object.
   *
   * @return RelationalDataDirector
   */
  public RelationalDataDirector createRelationalDataDirector()
  {
    return this;
  } // end: createRelationalDataDirector Method

  /**
   * This method creates the presto Cube data director
   * object.
   *
   * @return CubeDataDirector
   */
  public CubeDataDirector createCubeDataDirector()
  {
    return this;
  } // end: createCubeDataDirector Method

  /**
   * Advances the fetched row count for lazy data fetching, resetting it
   * to zero once all rows are fetched, and notifies the listener.
   */
  public void doLazyDataFetch()
  {
    // Cycles the count through 0..rowCount. With 3 rows, successive calls give 0, 1, 2, 3, 0. At 0
    // every row reads as WaitData.
    if (m_fetchedRowCount == rowCount)
    {
      m_fetchedRowCount = 0;
    }
    else
    {
      m_fetchedRowCount++;
    }

    // notify the listener
    if (ddListener != null)
    {
      // Sent on every call, including the reset to zero.
      ddListener.waitDataAvailable(new WaitDataAvailableEvent(this));
    }
  } // end: doLazyDataFetch Method

  /**
   * This method decrements the row count, wrapping back to the maximum
   * row count.
   *
   */
  public void decrementRowCount()
  {
    // Equivalent to rowCount >= 1. With a maximum of 3 the sequence is 3, 2, 1, 0, 3.
    if( (rowCount - 1) > -1)
    {
      rowCount = rowCount - 1;
    }
    else
    {
      rowCount = maxRowCount;
    }

  } // end: decrementRowCount Method

  /**
   * This method decrements the column count, wrapping back to the maximum
   * column count.
   *
   */
  public void decrementColumnCount()
  {
    // Same wrap as for rows: a count of 0 jumps back to maxColumnCount.
    if( (columnCount - 1) > -1)
    {
      columnCount = columnCount - 1;
    }
    else
    {
      columnCount = maxColumnCount;
    }

  } // end: decrementColumnCount Method

  public boolean pivot( int edge, int layer, int slice, int member, int new_edge )
    throws EdgeOutOfRangeException, LayerOutOfRangeException,
        DataDirectorException
  {
    // not implemented
    return false;
  } // end: pivot Method

  public boolean drill( int edge, int layer, int slice, int member )
    throws EdgeOutOfRangeException, LayerOutOfRangeException,
        SliceOutOfRangeException, DataDirectorException
  {
    // not implemented
    return true;
  } // end: drill Method

  /**
   * This method is invoked by Chart bean; the columnCount is returned for the
   * column edge, the rowCount for the row edge and the pageCount otherwise.
   *
   */
  public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
  {
    // Edge 0 is columns and 1 is rows. Any other value, including a negative one, is treated as
    // the page edge, so this never throws EdgeOutOfRangeException.
    switch (edge)
    {
      case 0:
        return columnCount;
      case 1:
        return rowCount;
      default:
        return pageCount;
    }
  } // end: getEdgeExtent Method

  /**
   * Method to be invoked by the Chart bean and returns the number of edges.
   */
  public int getEdgeCount()
  {
    // Column, row and page edges, matching the numbering in getEdgeExtent.
    return 3;

  } // end: getEdgeCount Method

  /**
   * This method is to be invoked by the Chart bean and returns the value for the
   * respective cell
   *
   * @param slice the row index.
   * @param layer the column index.
   *
   */
  public Object getValue(int slice, int layer, String id )
    throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    // Bounds follow the current counts, which may be below the array size after a decrement.
    if (slice < 0 || slice >= rowCount)
      throw new RowOutOfRangeException( slice, rowCount);
    if (layer < 0 || layer >= columnCount)
      throw new ColumnOutOfRangeException( layer, columnCount);
    // Rows at or past the fetched count are reported as pending instead of returning their value.
    if ((slice < m_fetchedRowCount))
    {
      return cellData[slice][layer];
    }
    else
    // Waiting for data
    {
      return new WaitData("waiting for data...");
    }

  } // end: getValue Method

  public boolean setValue(Object value, int slice, int layer, String sId)
      throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    if (slice < 0 || slice >= rowCount)
      throw new RowOutOfRangeException( slice, rowCount);
    if (layer < 0 || layer >= columnCount)
      throw new ColumnOutOfRangeException( layer, columnCount);

    // Stores any object in place of the constructor's Double and ignores the fetched count. A
    // value written to an unfetched row stays hidden until that row is fetched.
    cellData[slice][layer] = value;

    return true;
  }

  /**
   * Method to return the label for the respective column edge or row edge.
   * @param edge the edge.
   * @param slice the slice position on that edge.
   */
  public Object getSliceLabel(int edge, int slice, String sId)
    throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    // The page edge is the default case, so an unknown edge is checked against pageCount.
    switch (edge)
    {
    // For Column items
    case 0:
      if (slice < 0 || slice >= columnCount)
        throw new SliceOutOfRangeException( slice, columnCount);
      else
        return columnLabels[slice];
      
    // For Row Items
    case 1:
      if (slice < 0 || slice >= rowCount)
        throw new SliceOutOfRangeException( slice, rowCount);
      else
        return rowLabels[slice];

    // For Page Item
    default:
      if (slice < 0 || slice >= pageCount)
        throw new SliceOutOfRangeException( slice, pageCount);
      else
        return pageLabels[slice];
    }

  } // End: getSliceLabel

  /**
   * Return the current slice in the specified edge.  In this implementation
   * the current page is returned for every edge.
   * Called by Output object.
   */
  public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException
  {
    // All edges share one current slice, the page index, which starts at 0.
    return currentPage;
  }

  /**
   * Change the current slice in the specified edge.  If the current slice
   * is changed, return true.  If the slice number is not a valid page,
   * return false.
   * Called by Output object.
   */
  public boolean changeEdgeCurrentSlice(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException,
      DataDirectorException
  {
    // Only 0 is accepted while pageCount is 1. An invalid slice returns false instead of throwing.
    if (slice < 0 || slice >= pageCount)
      return false;
    else
    {
      currentPage = slice;
      return true;
    }
  }

  /**
   * Return the number of layers in this edge.  The metadata layers have full
   * semantics in the cube.  Cells that support hierarchical metadata have
   * logical values that aren't provided with the data.  A slice is made up
   * of multiple layers, and each one has to return a value.  Some of those
   * values may be empty.  Edge numbering starts (and ends) with zero.
   */
  public int getLayerCount(int edge) throws EdgeOutOfRangeException
  {
    //
    // Define the simple case to be a single level on all edges except the page edge.
    //
    if(edge == 2)
      return 0;

    return 1;
  }

  /**
   * The number of members in this slice.  A slice may be empty, or may
   * have any number of hierarchical members.  If the slice is empty, then
   * the count is 0.
   */
  public int getSliceMemberCount(int edge, int slice)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
  {
    //
    // Define the simple case to be a single level on all edges except the page edge.
    //
    if(edge == 2)
      return 0;

    return 1;
  }

  /**
   * Return the value of the specified metadata map name in the member
   * behaviour.
   *
   * Called by Output object.
   * @param sId The specified metadata name.
   */
  @Override
  public Object getMemberMetadata( int edge, int layer, int memberIndex, String sId )
    throws EdgeOutOfRangeException, LayerOutOfRangeException,
        SliceOutOfRangeException
  {
    //
    // Return a hierarchy node state for this member.
    //
    if ( sId.equals( "drillState" ) )
    {
      // sId must be non-null because equals is called on it. Member 0 maps to 1, member 1 to 2,
      // and any other index to 0.
      switch(memberIndex)
      {
        case 0:
          return new Integer(1);

        case 1:
          return new Integer(2);

        default:
          return new Integer(0);
      }
    }
    //
    // Return a hierarchy level value for this member.
    //
    else if (sId.equals("hierLevel"))
    {
      // The level is the member index itself.
      return new Integer(memberIndex);
    }

    //
    // Otherwise return a label string for this member.
    //
    else
    {
      String sLabel = null;
      // memberIndex is not range-checked, so an index past the label array throws
      // ArrayIndexOutOfBoundsException. An edge outside 0..2 yields null.
      switch (edge)
      {
        case 0:
          sLabel = columnLabels[memberIndex];
          break;
        case 1:
          sLabel = rowLabels[memberIndex];
          break;
        case 2:
          sLabel = pageLabels[memberIndex];
          break;
  
        default:
          break;
      }
  
      return sLabel;
    }
  }

  /**
   * Return the number of slices this member contains.  If this is 1, then this
   * member maps directly to data.
   */
  public int getMemberExtent(int edge, int layer, int memberIndex)
    throws EdgeOutOfRangeException,
        LayerOutOfRangeException,
        SliceOutOfRangeException
  {
    //
    // Define the simple case to be one slice since each row is a slice
    // in this implementation.
    //
    return 1;
  }

  /**
   * Return the number of slices this member contains which are not visible
   * due to a collapsed hierarchy underneath this slice.
   * Note that for the case of simple data, the return value will be 1.
   */
  public int getMemberDepth(int edge, int layer, int memberIndex)
    throws EdgeOutOfRangeException,
        LayerOutOfRangeException,
        SliceOutOfRangeException
  {
    //
    // Return the depth as 1 since only one slice is actually available.
    //
    return 1;
  }

  /**
    * Returns the layer containing the label for the specified hierarchy member.
    *
    * Called by Output object.
    */
  public int getMemberStartLayer(int edge, int layer, int memberIndex)
    throws EdgeOutOfRangeException,
        LayerOutOfRangeException,
        SliceOutOfRangeException
  {
    //
    // Return the same layer since layering is not supported in this
    // simple data format and there is no data in a lower layer.
    //
    return layer;
  }

  /**
   * Register the data director listener and notify it that view data
   * is available.
   *
   * @param ddListener the data director listener.
   */
  public void addDataDirectorListener(DataDirectorListener ddListener)
  {
    // Only one listener is kept, and a new call replaces the previous one. It is notified at once,
    // so a null argument is stored and then throws NullPointerException.
    this.ddListener = ddListener;
    ddListener.viewDataAvailable( new DataAvailableEvent(this, this) );

  }

  /**
   * Remove the data director listener from the data director.
   *
   * @param oIn the data director listener.
   */
  public void removeDataDirectorListener(DataDirectorListener oIn)
  {
    // Compared by identity. Removing any listener other than the current one has no effect.
    if (ddListener == oIn)
      ddListener = null;
  }

  /**
   * Returns true if the data has been completely fetched.
   * The bounds specify the starting and ending slices across all
   * of its dimensions.
   */
  public boolean isFetched(int aStartSlice[], int aEndSlice[])
    throws SliceOutOfRangeException
  {
    // Null or empty bound arrays return false rather than throwing. Only the first three entries
    // (column, row, page) are checked.
    if ((aStartSlice != null) && (aEndSlice != null))
    {
    /*
     * Only support col/row/plane edges for our data member.  If the bounds
     * arrays are empty, return false.
     */
    if ((aStartSlice.length < 1) || (aEndSlice.length < 1))
    {
      return false;
    }

    /*
     * Check the column edge for being out of bounds.  All column bounds must
     * be between 0 and column count - 1.
     */
    if ((aStartSlice[0] < 0) || (aStartSlice[0] >= columnCount))
    {
      // The exception is given count - 1 as its bound, while getSliceLabel passes the count
      // itself.
      throw new SliceOutOfRangeException(aStartSlice[0], columnCount - 1);
    }

    if ((aEndSlice[0] < 0) || (aEndSlice[0] >= columnCount))
    {
      throw new SliceOutOfRangeException(aEndSlice[0], columnCount - 1);
    }

    /*
     * Check the row edge for being out of bounds.  All row bounds must be
     * between 0 and row count - 1.  Also, check if all of the rows have
     * been fetched in the row direction.
     */
    boolean bIsFetched = true;
    // Rows are checked only when both arrays have a row entry. Otherwise the range counts as
    // fetched.
    if ((aStartSlice.length >= 2) && (aEndSlice.length >= 2))
    {
      if ((aStartSlice[1] < 0) || (aStartSlice[1] >= rowCount))
      {
        throw new SliceOutOfRangeException(aStartSlice[1], rowCount - 1);
      }

      if ((aEndSlice[1] < 0) || (aEndSlice[1] >= rowCount))
      {
        throw new SliceOutOfRangeException(aEndSlice[1], rowCount - 1);
      }

      // Only the end row decides. With a fetched count of 2, an end row of 1 is fetched and an end
      // row of 2 is not.
      if (aEndSlice[1] > (m_fetchedRowCount - 1))
      {
        bIsFetched = false;
      }
    }

    /*
     * Check the page edge for being out of bounds.  All page bounds must be
     * between 0 and page count - 1.
     */
    if ((aStartSlice.length >= 3) && (aEndSlice.length >= 3))
    {
      if ((aStartSlice[2] < 0) || (aStartSlice[2] >= pageCount))
      {
        throw new SliceOutOfRangeException(aStartSlice[2], pageCount - 1);
      }

      if ((aEndSlice[2] < 0) || (aEndSlice[2] >= pageCount))
      {
        throw new SliceOutOfRangeException(aEndSlice[2], pageCount - 1);
      }
    }

    return bIsFetched;
    }
    else
      return false;
  } // End: isFetched

  /**
   * Force the data to be fetched.  Returns true if the fetch was
   * successful.
   */
  public boolean forceFetch(int aStartSlice[], int aEndSlice[])
    throws SliceOutOfRangeException
  {
    // Same null, empty and bounds rules as isFetched.
    if ((aStartSlice != null) && (aEndSlice != null))
    {
    /*
     * Only support col/row/plane edges for our data member.  If the bounds
     * arrays are empty, return false.
     */
    if ((aStartSlice.length < 1) || (aEndSlice.length < 1))
    {
      return false;
    }

    /*
     * Check the column edge for being out of bounds.  All column bounds must
     * be between 0 and column count - 1.
     */
    if ((aStartSlice[0] < 0) || (aStartSlice[0] >= columnCount))
    {
      throw new SliceOutOfRangeException(aStartSlice[0], columnCount - 1);
    }

    if ((aEndSlice[0] < 0) || (aEndSlice[0] >= columnCount))
    {
      throw new SliceOutOfRangeException(aEndSlice[0], columnCount - 1);
    }

    /*
     * Check the row edge for being out of bounds.  All row bounds must be
     * between 0 and row count - 1.  Then mark the rows up to the end
     * bound as fetched.
     */
    if ((aStartSlice.length >= 2) && (aEndSlice.length >= 2))
    {
      // The fetched count becomes end row + 1 and may go down. An end row of 0 after all rows were
      // fetched leaves only row 0 readable.
      if ((aStartSlice[1] < 0) || (aStartSlice[1] >= rowCount))
      {
        throw new SliceOutOfRangeException(aStartSlice[1], rowCount - 1);
      }

      if ((aEndSlice[1] < 0) || (aEndSlice[1] >= rowCount))
      {
        throw new SliceOutOfRangeException(aEndSlice[1], rowCount - 1);
      }

      // Reset the fetched row count
      m_fetchedRowCount = aEndSlice[1] + 1;
    }

    /*
     * Check the page edge for being out of bounds.  All page bounds must be
     * between 0 and page count - 1.
     */
    if ((aStartSlice.length >= 3) && (aEndSlice.length >= 3))
    {
      if ((aStartSlice[2] < 0) || (aStartSlice[2] >= pageCount))
      {
        throw new SliceOutOfRangeException(aStartSlice[2], pageCount - 1);
      }

      if ((aEndSlice[2] < 0) || (aEndSlice[2] >= pageCount))
      {
        throw new SliceOutOfRangeException(aEndSlice[2], pageCount - 1);
      }
    }

    // Returns true even when no row entry was given and the fetched count is unchanged.
    return true;
    }
    else
      return false;
  } // End: forceFetch

  public DataMap getSupportedDataMap()
  {
    // getValue ignores its id argument, so either key returns the same cell object.
    String[] keys =
    {
      "dataUnformatted", "dataFormatted"
    };
    return new DataMap(keys);
  }

  public MetadataMap getSupportedMetadataMap()
  {
    String[] keys =
    {
      "longName", "mediumName", "shortName"
    };
    return new MetadataMap(keys);
  }

  public LayerMetadataMap getSupportedLayerMetadataMap()
  {
    String[] keys =
    {
      "dimLongName",
      "dimMediumName",
      "dimShortName"
    };
    return new LayerMetadataMap(keys);
  }

} // End:ChartDataSource Class
