/*
 * Returns to the client the rows read for one DataRequest, together with the view usage name, the
 * offset of the first row and whether the range reached the end. With these a pager knows where it
 * stands and whether to ask for more.
 */
package oracle.apps.fnd.framework.service;

import java.io.Serializable;

/**
 * The rows returned for one DataRequest.
 */
public class DataResponse implements Serializable
{
  private String mName;
  private DataRow[] mRows;
  private int mRangeStart;
  private boolean mLastPage;

  public DataResponse(String name, DataRow[] rows, int rangeStart, boolean lastPage)
  {
    mName = name;
    mRows = rows;
    mRangeStart = rangeStart;
    mLastPage = lastPage;
  }

  /**
   * Name of the view usage the rows come from.
   */
  public String getName()
  {
    return mName;
  }

  /**
   * The rows, or null when the request only queried.
   */
  public DataRow[] getRows()
  {
    return mRows;
  }

  public int getRangeStart()
  {
    return mRangeStart;
  }

  /**
   * True when the range reached the last row of the view.
   */
  public boolean isLastPage()
  {
    return mLastPage;
  }
}
