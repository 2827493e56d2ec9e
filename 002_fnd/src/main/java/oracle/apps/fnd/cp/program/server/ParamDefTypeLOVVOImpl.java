/*
 * Sets the bind values for a list-of-values query whose text is not defined in this class, passing
 * the application short name and responsibility id.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ParamDefTypeLOVVOImpl extends OAViewObjectImpl {
  public ParamDefTypeLOVVOImpl() {
  }

    public static final String RCS_ID="$Header: ParamDefTypeLOVVOImpl.java 120.0 2005/05/07 07:02:25 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void initQuery(String applShortName,
                        Integer responsibilityId) {

     // Bind values in the order the query's placeholders expect them
     Object[] objArr = { applShortName,responsibilityId,applShortName,applShortName,responsibilityId,applShortName};

     // Only the binds are set here and the query is not executed. The six values must line up with
     // six positional placeholders, so the query text and this array have to change together.
     setWhereClauseParams(objArr);
  }
}
