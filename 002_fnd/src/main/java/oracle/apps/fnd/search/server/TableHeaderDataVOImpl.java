/*
 * Extends OAViewObjectImpl with only a constructor and a header string, which is registered with
 * VersionInfo once when the class is initialized.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class TableHeaderDataVOImpl extends OAViewObjectImpl {
  public TableHeaderDataVOImpl() {
    super();
  }

  public static final String  RCS_ID="$Header: TableHeaderDataVOImpl.java 120.3 2011/03/02 10:13:00 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
