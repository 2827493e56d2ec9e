/*
 * Shared keys for the text renderers: a tableColumn node role that TableRenderer checks when
 * looking for header columns, and two plain Object markers, compared by identity, that flag the
 * column header stage.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.NodeRole;

class TextConstants
{
  public static final String RCS_ID =
    "$Header: TextConstants.java 120.1 2005/06/03 10:45:05 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(
      "$Header: TextConstants.java 120.1 2005/06/03 10:45:05 builder1 noship $",
      "oracle.apps.fnd.framework.webui.laf.text");

  public static final NodeRole TABLE_COLUMN_ROLE = new NodeRole(
                                                                 "tableColumn");


  public static final Object TABLE_STAGE_PROPERTY = new Object();
  public static final Object COLUMN_HEADER_STAGE = new Object();
}
