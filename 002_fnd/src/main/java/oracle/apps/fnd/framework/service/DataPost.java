/*
 * Carries one batch of client-side rows back to a service, tagged with the target view usage and
 * an operation code. All three fields are set once by the constructor.
 */
package oracle.apps.fnd.framework.service;

import java.io.Serializable;

/**
 * Rows sent back by a client to be applied to one view usage of a service.
 */
public class DataPost implements Serializable
{
  private String mName;
  private byte mOperation;
  private DataRow[] mRows;

  public DataPost(String name, byte operation, DataRow[] rows)
  {
    mName = name;
    mOperation = operation;
    mRows = rows;
  }

  /**
   * Name of the view usage the rows are posted to.
   */
  public String getName()
  {
    return mName;
  }

  public byte getOperation()
  {
    return mOperation;
  }

  public DataRow[] getRows()
  {
    return mRows;
  }
}
