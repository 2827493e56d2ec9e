package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: DocSearchVOImpl
// ---    Desc:
// ---         the View Object implementation for the 'search for personalization document' results table.
// ---------------------------------------------------------------------------
public class DocSearchVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: DocSearchVOImpl.java 120.1 2005/06/13 08:13:03 relops1 noship $";
  /**
   * This is evaluated during class initialization, so the header string is recorded as soon as the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.personalization.server");

  /**This is the default constructor (do not remove)
   */
  public DocSearchVOImpl()
  {
  }




}
