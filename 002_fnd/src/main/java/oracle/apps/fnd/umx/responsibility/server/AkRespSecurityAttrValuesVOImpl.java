/*
 * Builds and runs a filtered query over responsibility securing-attribute values. Each of the four
 * filter arguments that is not null adds one condition to the WHERE clause, joined by AND. Each
 * condition gets a numbered bind placeholder, and its value is added to the vector in the same
 * order, so placeholder :n is bound to params[n-1]. If every argument is null, the WHERE clause is
 * empty and no bind values are set.
 */
package oracle.apps.fnd.umx.responsibility.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/***************************************************************************
 * Ak Responsibility Security Attribute Values view object;
 * initializes the query from the passed-in responsibility, attribute code
 * and application id filters.
 ***************************************************************************
 */
public class AkRespSecurityAttrValuesVOImpl extends OAViewObjectImpl
{

  /**
   * This is the default constructor (do not remove)
   */
  public AkRespSecurityAttrValuesVOImpl()
  {
  }


  /**
   * Can be called again on the same view object; each call replaces the previous WHERE clause and
   * its bind values.
   */
  public void initSecuringAttributeValueQuery(String respId,
                                              String attributeCode,
                                              String attributeApplId,
                                              String respApplId)
  {
    //---filter out based on the passed in parameters
    StringBuffer mainStmt = new StringBuffer(100);
    Vector vect = new Vector(44);
    int numQualifiers = 0; // number of conditions added to the where clause
    int bindIndex = 0; // the last used bind number
    // Clears binds from an earlier call so stale values never stay attached when this call adds no
    // conditions.
    this.setWhereClauseParams(null); // Always reset


    if (attributeCode != null )
    {
      //If criteria specified
      if (numQualifiers > 0)
      {
        mainStmt.append(" AND ");
      }
      // Matches case-insensitively with LIKE, so the caller must supply any wildcards in
      // attributeCode.
      mainStmt.append(" UPPER(AkRespSecurityAttrValuesEO.ATTRIBUTE_CODE) like UPPER(:");
      // Pre-increment makes the first placeholder :1.
      mainStmt.append(++bindIndex);
      mainStmt.append(")");
      vect.addElement(attributeCode);
      numQualifiers++;
    }

    if (respId != null )
    {
      //If criteria specified
      if (numQualifiers > 0)
      {
        mainStmt.append(" AND ");
      }
      Number respIdNum = null;
      try
      {
        respIdNum = new Number(respId);
      }
      catch (Exception e)
      {
      }
      mainStmt.append(" AkRespSecurityAttrValuesEO.RESPONSIBILITY_ID = :");
      mainStmt.append(++bindIndex);
      vect.addElement(respId);
      numQualifiers++;
    }

    if (attributeApplId != null )
    {
      //If criteria specified
      if (numQualifiers > 0)
      {
        mainStmt.append(" AND ");
      }
      Number applIdNum = null;
      try
      {
        applIdNum = new Number(attributeApplId);
      }
      catch (Exception e)
      {
      }
      mainStmt.append(" AkRespSecurityAttrValuesEO.ATTRIBUTE_APPLICATION_ID = :");
      mainStmt.append(++bindIndex);
      vect.addElement(attributeApplId);
      numQualifiers++;
    }
    
    if (respApplId != null )
    {
      //If criteria specified
      if (numQualifiers > 0)
      {
        mainStmt.append(" AND ");
      }
      Number applIdNum = null;
      try
      {
        applIdNum = new Number(respApplId);
      }
      catch (Exception e)
      {
      }
      mainStmt.append(" AkRespSecurityAttrValuesEO.RESP_APPLICATION_ID = :");
      mainStmt.append(++bindIndex);
      vect.addElement(respApplId);
      numQualifiers++;
    }

    // Example: respId "100" and respApplId "0" give "RESPONSIBILITY_ID = :1 AND
    // RESP_APPLICATION_ID = :2" with params {"100", "0"}.
    this.setWhereClause(mainStmt.toString());

    if (bindIndex > 0)
    {
      // bindIndex equals the number of values added, so the array exactly fits the vector.
      Object[] params = new Object[bindIndex];
      vect.copyInto(params);
      this.setWhereClauseParams(params);
    }
    // Runs the query with the new clause, replacing the current rows.
    this.executeQuery();
  }

  public static final String RCS_ID = "$Header: AkRespSecurityAttrValuesVOImpl.java 120.0.12020000.1 2014/12/24 11:08:42 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
}
