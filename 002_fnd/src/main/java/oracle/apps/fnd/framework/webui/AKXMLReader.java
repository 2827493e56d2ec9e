/*
 * Declares an empty class whose only work is registering its version header.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

public class AKXMLReader {
  public AKXMLReader() {
  }

  public static final String  RCS_ID="$Header: AKXMLReader.java 120.1.12020000.2 2013/09/03 09:00:40 spunam ship $";
  /**
   * Runs during static initialization, when the class first loads.
   */
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


}
