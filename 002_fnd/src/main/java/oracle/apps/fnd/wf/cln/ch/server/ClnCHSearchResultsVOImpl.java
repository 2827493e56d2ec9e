package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * <p>
 * This is the ViewObject for Search Results
 * </p>
 * 
 * 
 */
public class ClnCHSearchResultsVOImpl extends OAViewObjectImpl

{

  public static final String RCS_ID = 
  "$Header: ClnCHSearchResultsVOImpl.java 120.0 2005/10/06 04:40:47 devuser noship $";
  /**
   * Evaluated once when the class loads, which records RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


  /**
   * This is the default constructor
   * 
   */

  public ClnCHSearchResultsVOImpl()
  {
  }
}
