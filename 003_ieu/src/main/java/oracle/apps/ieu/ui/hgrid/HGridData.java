/*
 * Empty holder class: apart from recording its version string, it has no state, and its
 * constructor does nothing.
 */
package oracle.apps.ieu.ui.hgrid;

import oracle.apps.fnd.common.VersionInfo;

public class HGridData
{
  public static final String RCS_ID = "$Header: HGridData.java 120.0 2005/06/02 16:02:00 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");

  
	
  public HGridData()
  {
      
  }

  
}
