/*
 * Describes what to read from one view usage: whether to run the query, fetch rows or both, where
 * the fetch window starts and how long it is, and the bind values. The public constructors split
 * this work. One supplies bind parameters and fetches every row, the other supplies a window and
 * no parameters.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.Map;

import java.io.Serializable;

/**
 * A request for the rows of one view usage of a service.
 * The request type is 0 to query and fetch, 1 to query only and 2 to fetch only.
 */
public class DataRequest implements Serializable
{
  public static final byte QUERY_AND_FETCH = 0;
  public static final byte QUERY = 1;
  public static final byte FETCH = 2;

  private String mName;
  private byte mRequestType;
  /**
   * Stored as 1 or 0 rather than as a boolean, which is why getLastPageMode returns an int.
   */
  private int mLastPageMode;
  private int mFetchPosition;
  /**
   * Defaults to -1, so a request built with the parameter constructor fetches all rows. The window
   * constructor overwrites it: offset 20 and size 10 asks for ten rows starting at offset 20.
   */
  private int mFetchSize = -1;
  private Map mParameters;

  protected DataRequest()
  {
  }

  /**
   * Request for all rows of the view usage, queried with the given bind parameters (bound in the
   * order the map yields them).
   * @param name view usage name
   * @param requestType 0, 1 or 2 (see above)
   * @param lastPageMode true to page from the last rows
   * @param parameters bind parameter values, or null
   */
  public DataRequest(String name, byte requestType, boolean lastPageMode, Map parameters)
  {
    mName = name;
    mRequestType = requestType;
    mLastPageMode = lastPageMode ? 1 : 0;
    mParameters = parameters;
  }

  /**
   * Request for rangeSize rows starting at startOffset.
   */
  public DataRequest(String name, byte requestType, boolean lastPageMode, int startOffset,
                     int rangeSize)
  {
    mName = name;
    mRequestType = requestType;
    mLastPageMode = lastPageMode ? 1 : 0;
    mFetchPosition = startOffset;
    mFetchSize = rangeSize;
  }

  public String getName()
  {
    return mName;
  }

  public byte getRequestType()
  {
    return mRequestType;
  }

  public int getLastPageMode()
  {
    return mLastPageMode;
  }

  public int getFetchPosition()
  {
    return mFetchPosition;
  }

  /**
   * Number of rows to fetch; -1 fetches all rows.
   */
  public int getFetchSize()
  {
    return mFetchSize;
  }

  public Map getParametersV118()
  {
    return mParameters;
  }
}
