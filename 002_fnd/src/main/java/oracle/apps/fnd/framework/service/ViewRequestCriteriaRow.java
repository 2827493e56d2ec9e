/*
 * ArrayList subclass whose only members are two constructors that pass straight through to
 * ArrayList.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class ViewRequestCriteriaRow extends ArrayList implements Serializable
{
  public static final String RCS_ID = "$Header: ViewRequestCriteriaRow.java 120.3 2005/06/13 08:19:15 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");
          
  public ViewRequestCriteriaRow()
  {
    super();
  }

  /**
   * numAttributes only sets the initial capacity: the list still starts with size 0 and grows past
   * that capacity as elements are added.
   */
  public ViewRequestCriteriaRow(int numAttributes)
  {
    super(numAttributes);
  }
}
