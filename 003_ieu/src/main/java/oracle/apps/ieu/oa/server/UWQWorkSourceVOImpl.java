/*
 * A view object that reloads its rows, keeping only those whose language column matches the value
 * passed in.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:UWQWorkSourceVOImpl
// ---------------------------------------------------------------------
public class UWQWorkSourceVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: UWQWorkSourceVOImpl.java 120.1.12020000.2 2013/03/20 05:35:32 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");

  /**This is the default constructor (do not remove)
   */
  public UWQWorkSourceVOImpl() 
  {
  }
  
  public void initQuery(String value) {
    setWhereClause(null);
    setWhereClauseParams(null);
    // This clause is set after the clearing calls, so it replaces any earlier filter. The value
    // bound at index 0 fills the :1 placeholder, and executeQuery must come after both calls for
    // the filter to apply.
    setWhereClause(" language = :1 ");
    setWhereClauseParam(0, value);
    executeQuery();  
  }  
}
