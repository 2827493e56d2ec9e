package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

import org.w3c.dom.Element;

/**
 * This class has all the logics to show the application install details.
 * This class have logics how to fetch installed aplication users.
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndMblAppInstallsVOImpl extends OAViewObjectImpl
{
  
  /**
   * This is the default constructor (do not remove)
   */
  public FndMblAppInstallsVOImpl() {
  }
  
  /**
   * Binds the three positional parameters as name, user, then OS; the indexes must follow the bind
   * order of the query. deviceOs must not be null because equals is called on it. "All" becomes
   * "%", and a null or empty userName becomes "%". For example, ("X", "All", "") binds "X", "%",
   * "%".
   */
  public void initQuery(String name, String deviceOs, String userName) {
    final String os = deviceOs.equals("All") ? "%" : deviceOs;
    final String user = null != userName && !"".equals(userName) ? userName : "%";
    try {
      // Drops rows from a previous search before rebinding, so stale results never mix with the
      // new ones.
      this.clearCache();
      this.setWhereClauseParam(0, name);
      this.setWhereClauseParam(1, user);
      this.setWhereClauseParam(2, os);
      
      this.executeQuery();
    } catch (Exception e) {
      // Any failure in binding or querying is rethrown with its message only; the original cause
      // and stack are not kept.
      throw new OAException(e.getMessage());
    }
  }
  
  /**
   * Static variable holding the RCS Id string for this class.
   */
  public static final String RCS_ID =
    "$Header: FndMblAppInstallsVOImpl.java 120.0.12020000.1 2015/12/04 21:35:01 builduser noship $";
  
  /**
   * Delegates to the superclass implementation.
   */
  @Override
  protected void activateNewRowTracker(Element element)
  {
    super.activateNewRowTracker(element);
  }
  
  /**
   * Delegates to the View Object setWhereClause method.
   * @param clauseWhereClause
   */
  @Override
  public void setWhereClause(String clauseWhereClause)
  {
    super.setWhereClause(clauseWhereClause);
  }
  
  
  /**
   * Delegates to the View Object setWhereClauseParams method.
   * @param params The set of parameters to set
   */
  @Override
  public void setWhereClauseParams(Object[] params)
  {
    super.setWhereClauseParams(params);
  }  
  
  /**
  * Delegates to the View Object setWhereClauseParam method.
  * @param index The parameter index to set
  * @param value The parameter value to set
   */
  @Override
  public void setWhereClauseParam(int index, Object value)
  {
    super.setWhereClauseParam(index, value);
  }
  
}
