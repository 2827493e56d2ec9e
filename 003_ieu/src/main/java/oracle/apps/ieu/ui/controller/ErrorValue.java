/*
 * Holds an error message and a long index. Both are set once in the constructor and read back
 * through the two getters. Nothing here checks the message for null or the index for range.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

/**
 * $Header: ErrorValue.java 120.0 2005/06/02 15:51:50 appldev noship $
**/

public class ErrorValue {

  public final static String RCS_ID = "$Header: ErrorValue.java 120.0 2005/06/02 15:51:50 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  private String m_errMsg;
  private long m_index;

  public ErrorValue (String error, long index) {
    this.m_errMsg = error;
    this.m_index = index;
  }

  public String getMsg() {
    return m_errMsg;
  }

  public long getIndex() {
    return m_index;
  }

}
