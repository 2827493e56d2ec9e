/*
 * Pairs an accessor path with a map of selection attributes. Both are set once in the constructor
 * and are only read back through the getters, with no checks or copying.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.Map;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class ViewDocumentCriteria implements Serializable
{
  public static final String RCS_ID = "$Header: ViewDocumentCriteria.java 120.3 2005/06/13 08:18:47 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");

  private String mAccessorPath;
  /**
   * This is the com.sun.java.util.collections Map, not java.util.Map, so callers must pass that
   * type.
   */
  private Map mSelectionAttributes;

  public ViewDocumentCriteria(String accessorPath, Map selectionAttributes)
  {
    mAccessorPath = accessorPath;
    mSelectionAttributes = selectionAttributes;
  }
  
  public String getAccessorPath()
  {
    return mAccessorPath;
  }
  
  public Map getSelectionAttributes()
  {
    return mSelectionAttributes;
  }
}
