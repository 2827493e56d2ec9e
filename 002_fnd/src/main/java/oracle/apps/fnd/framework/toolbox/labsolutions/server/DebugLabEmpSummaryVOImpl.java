package oracle.apps.fnd.framework.toolbox.labsolutions.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DebugLabEmpSummaryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: DebugLabEmpSummaryVOImpl.java 120.1 2005/06/06 09:41:02 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * This is the default constructor
   */
  public DebugLabEmpSummaryVOImpl()
  {
  }

   /* Initializes the query for the employee summary.  A non-empty number
   * restricts the query to that employee number; a non-empty name restricts
   * it to employee names starting with that value.  Both may be combined.
   */
  public void initQuery(String name, String number)
  {
    // Build a where clause with bind variables from the parameters passed
    StringBuffer whereClause = new StringBuffer(100);
    Vector v = new Vector(2);
    int varCount = 0;

    // Reset to initial state
    setWhereClauseParams(null);
    // Clear both so criteria from an earlier search never carry into this query.
    setWhereClause(null);

    if (number  != null && !"".equals(number.trim()))
    {
      Object numberArg = null;
      try
      {
        numberArg = new oracle.jbo.domain.Number(number);
      }
      catch (Exception ex)
      {
        // Non-numeric text becomes a user-facing message rather than a database error.
        throw new OAException("AK", "FWK_TBX_INVALID_EMP_NUMBER");

      }

      // Bind positions count up from 1, and values go into the vector in that order, so with both
      // filters :1 is the number and :2 the name.
      whereClause.append(" EMPLOYEE_NUMBER = :")
        .append(++varCount);
      v.addElement(numberArg);
    }

    if (name  != null && !"".equals(name.trim()))
    {
      if (varCount > 0)
      {
        whereClause.append(" AND ");
      }

      whereClause.append(" EMPLOYEE_NAME LIKE :")
        .append(++varCount);
      // The trailing % makes this a prefix match, so "Sm" binds as "Sm%". The name is not trimmed.
      v.addElement(name + "%");
    }

    // Set the where clause on the view object
    setWhereClause(whereClause.toString());
    // With no filters the clause is empty, so every row is returned and the params stay null.
    if (varCount > 0)
    {
      Object[] bindVars = new Object[varCount];
      v.copyInto(bindVars);
      setWhereClauseParams(bindVars);
    }

    // Execute the query
    executeQuery();
  }

} // end class
