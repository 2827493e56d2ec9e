/*
 * Queries the lookup options but leaves out the WHEN_BUS_KEY_MATCHES code.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object of lookup options, queried without the WHEN_BUS_KEY_MATCHES code.
 */
public class AddOptionsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = 
    "$Header: AddOptionsVOImpl.java 120.0 2005/05/07 11:34:06 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.wf.bes.server");
  public AddOptionsVOImpl() {}
  public void initQuery() {
    this.setWhereClauseParams( null ) ;
    // The where clause is replaced rather than appended, so calling initQuery again does not stack
    // the condition.
    setWhereClause ( "lookup_code != 'WHEN_BUS_KEY_MATCHES'") ;
    this.executeQuery() ;
  } //eom
}
