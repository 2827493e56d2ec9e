package oracle.apps.fnd.wf.bes.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl;

// ---------------------------------------------------------------------------
// ---    File: BesPlsqlViewRowImpl
// ---    Description: A base class for plsql viewrows. It defines a getSelectFlag
// --     method, which all its subclasses should have.
// ---------------------------------------------------------------------------

public abstract class BesPlsqlViewRowImpl extends OAPlsqlViewRowImpl
{
  public static final String RCS_ID=
  "$Header: BesPlsqlViewRowImpl.java 120.0 2005/05/07 11:36:35 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.util");

  /**
   * Only "Y" counts the row as selected for counting and for deletion in
   * BesPlsqlViewObjectImpl.
   */
  public abstract String getSelectFlag();

}
