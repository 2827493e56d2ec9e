/*
 * Declares a view object class that adds no behaviour to OAViewObjectImpl beyond recording its
 * version header when the class loads; both sample methods have empty bodies.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndDocumentsShortTextVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndDocumentsShortTextVOImpl.java 120.0 2005/05/07 11:09:39 appldev noship $";
  /**
   * Evaluated at class initialisation, passing RCS_ID with the package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * This is the default constructor
   */
  public FndDocumentsShortTextVOImpl()
  {

  }

  /**
   * Sample hook; does nothing.
   */
  public void sampleFndDocumentsShortTextVOImplExportable()
  {
  }

  /**
   * Sample hook; does nothing.
   */
  public void sampleFndDocumentsShortTextVOImplExportable2(String data)
  {
  }
}
