package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHRelNumLOVImpl extends OAViewObjectImpl
{
  public ClnCHRelNumLOVImpl()
  {
  }

// This is the recording of the CVS version information. It is static.
  public static final String RCS_ID="$Header: ClnCHRelNumLOVImpl.java 120.0 2005/10/06 04:40:08 devuser noship $";
  /**
   * Evaluated once when the class loads, which records RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

}
