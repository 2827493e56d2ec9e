/*
 * Runs the file-object details query with positional binds: initQuery clears earlier bindings,
 * binds name at index 0 and tableOwner at index 1, then executes.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FileObjectDetailsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: FileObjectDetailsVOImpl.java 120.0.12020000.2 2022/01/12 12:25:57 cbrown noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is the default constructor (do not remove)
   */
  public FileObjectDetailsVOImpl() {
  }
    public void initQuery(String name,String tableOwner){
        // Without this reset, values bound by an earlier call could stay on the query.
        setWhereClauseParams(null); // always reset query before executing
        setWhereClauseParam(0, name);
        setWhereClauseParam(1, tableOwner);
        executeQuery();
    }
}
