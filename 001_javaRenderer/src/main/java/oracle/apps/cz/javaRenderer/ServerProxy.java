package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

//  RCS_ID string will show up in the class file
public interface ServerProxy
{
  static public final String RCS_ID = "$Header: ServerProxy.java 120.0 2005/05/25 06:21:55 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  /**
   * Called by UIObjectBase.notifyServer with one XML element per user action, such as click or
   * input.
   */
  void submitXML(String docBuf);
}
