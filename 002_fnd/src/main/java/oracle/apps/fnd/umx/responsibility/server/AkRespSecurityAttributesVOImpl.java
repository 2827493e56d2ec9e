package oracle.apps.fnd.umx.responsibility.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/***************************************************************************
 * Ak Responsibility Security Attributes view object;
 * initializes the query using the attribute code prefix passed in the
 * second parameter, plus the responsibility and application id filters.
 ***************************************************************************
 */
public class AkRespSecurityAttributesVOImpl extends OAViewObjectImpl
{

  /**
   * This is the default constructor (do not remove)
   */
  public AkRespSecurityAttributesVOImpl()
  {
  }


  /**
   * Non-null filters are ANDed in a fixed order: attribute code prefix, responsibility,
   * responsibility application. With all three null the where clause is empty and every row is
   * returned.
   */
  public void initSecuringAttributeQuery(String respId, String filterStr,
                                         String applicationId)
  {
    //---filter out based on the passed in parameters
    StringBuffer mainStmt = new StringBuffer(100);
    Vector vect = new Vector(3);
    int numQualifiers = 0; // number of conditions added to the where clause
    int bindIndex = 0; // the last used bind number
    // Clears binds from a previous call so an unfiltered call does not keep old values.
    this.setWhereClauseParams(null); // Always reset


    if (filterStr != null)
    {
      // Turns the filter into a prefix match. For example, "ab" matches codes starting with "AB"
      // in any case. Any % or _ inside filterStr still acts as a LIKE wildcard.
      String prefixTransStr = filterStr + "%";
      //If criteria specified
      if (numQualifiers > 0)
      {
        mainStmt.append(" AND ");
      }
      mainStmt.append(" UPPER(AkRespSecurityAttributesEO.ATTRIBUTE_CODE) like UPPER(:");
      mainStmt.append(++bindIndex);
      mainStmt.append(")");
      vect.addElement(prefixTransStr);
      numQualifiers++;
    }

    if (respId != null)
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
      mainStmt.append(" AkRespSecurityAttributesEO.RESPONSIBILITY_ID = :");
      mainStmt.append(++bindIndex);
      vect.addElement(respId);
      numQualifiers++;
    }

    if (applicationId != null)
    {
      //If criteria specified
      if (numQualifiers > 0)
      {
        mainStmt.append(" AND ");
      }
      Number applIdNum = null;
      try
      {
        applIdNum = new Number(applicationId);
      }
      catch (Exception e)
      {
      }
      // applicationId filters on the responsibility's application, not the attribute's
      // application.
      mainStmt.append(" AkRespSecurityAttributesEO.RESP_APPLICATION_ID = :");
      mainStmt.append(++bindIndex);
      vect.addElement(applicationId);
      numQualifiers++;
    }

    this.setWhereClause(mainStmt.toString());

    // bindIndex equals the number of values in vect, so params has one slot per placeholder.
    if (bindIndex > 0)
    {
      Object[] params = new Object[bindIndex];
      vect.copyInto(params);
      this.setWhereClauseParams(params);
    }
    this.executeQuery();
  }

  public static final String RCS_ID = "$Header: AkRespSecurityAttributesVOImpl.java 120.0.12020000.1 2014/12/24 11:06:53 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
}
