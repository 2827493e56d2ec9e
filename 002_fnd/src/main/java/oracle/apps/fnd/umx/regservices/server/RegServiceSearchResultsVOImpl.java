/*
 * A view object that runs a search from up to five optional criteria. executeSearch adds one LIKE
 * condition for each non-blank argument, joins them with AND, and numbers their bind variables in
 * the order they are added. It then sets the where clause and the bind values together and
 * executes the query. Entry, parameters and exit are logged when logging is enabled at the
 * matching level.
 */
package oracle.apps.fnd.umx.regservices.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * Description: View Object used in Search Results Region of Self-Register
 * Procedure Overview Page.
 *
 ***************************************************************************/
public class RegServiceSearchResultsVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: RegServiceSearchResultsVOImpl.java 120.0 2005/05/07 12:16:48 appldev noship $";
  /**
   * Registers the header string with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor (do not remove)
   */
  public RegServiceSearchResultsVOImpl()
  {
  }

  /**
   * Builds the where clause from the non-empty search criteria and
   * executes the query.
   *
   */
  public void executeSearch(String  regServiceName
                 ,String regServiceCode
                 ,String regServiceAppl
                 ,String regServiceType
                 ,String regServiceRole)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.RegServiceSearchResultsVOImpl.executeSearch.begin",
                       "Entering Method executeSearch of RegServiceSearchResultsVOImpl", OAFwkConstants.PROCEDURE);
    }

    if (isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX"
                       ,"The parameters: regServiceName="+regServiceName+",regServiceCode="+
                       regServiceCode+",regServiceAppl="+regServiceAppl+",regServiceType="+
                       regServiceType+",regServiceRole="+regServiceRole, OAFwkConstants.STATEMENT);
    }


    // Counts the conditions added so far, and each one uses it as its bind number, so :1..:n line
    // up with vecBindList positions 0..n-1. Example: only code "ab%" and role "R" give
    // "UPPER(REG_SERVICE_CODE) LIKE :1 AND INTERNAL_ROLE_NAME LIKE :2" with binds {"AB%", "R"}.
    int    jndx      = 0;

    StringBuffer buffer = new StringBuffer();
    int i = 0;

    /*
    ** Construct the Where Clause.
    */
    Vector  vecBindList = new Vector();
    // Set after the first condition, so " AND " is written only between conditions.
    boolean addAnd = false;

    // Null or whitespace-only values add no condition; a value that passes is bound untrimmed.
    if(regServiceName != null && !"".equals(regServiceName.trim()))
    {
      jndx++;
      if(addAnd)
      {
        buffer.append(" AND ");
      }

      // Name and code are upper-cased on both sides, so their match ignores case. Wildcards come
      // only from the caller's text, since no % is added.
      buffer.append("UPPER(REG_SERVICE_NAME) LIKE :"+jndx);
      vecBindList.addElement(regServiceName.toUpperCase());
      addAnd = true;
    }

    if(regServiceCode != null && !"".equals(regServiceCode.trim()))
    {
      jndx++;
      if(addAnd)
      {
        buffer.append(" AND ");
      }

      buffer.append("UPPER(REG_SERVICE_CODE) LIKE :"+jndx);
      vecBindList.addElement(regServiceCode.toUpperCase());
      addAnd = true;
    }

    if(regServiceAppl != null && !"".equals(regServiceAppl.trim()))
    {
      jndx++;
      if(addAnd)
      {
        buffer.append(" AND ");
      }

      // Application, type and role are bound as given, so these matches keep case.
      buffer.append("APPLICATION_ID LIKE :"+jndx);
      vecBindList.addElement(regServiceAppl);
      addAnd = true;
    }

    if(regServiceType != null && !"".equals(regServiceType.trim()))
    {
      jndx++;
      if(addAnd)
      {
        buffer.append(" AND ");
      }

      buffer.append("REG_SERVICE_TYPE LIKE :"+jndx);
      vecBindList.addElement(regServiceType);
      addAnd = true;
    }

    if(regServiceRole != null && !"".equals(regServiceRole.trim()))
    {
      jndx++;
      if(addAnd)
      {
        buffer.append(" AND ");
      }

      buffer.append("INTERNAL_ROLE_NAME LIKE :"+jndx);
      vecBindList.addElement(regServiceRole);
      addAnd = true;
    }

    // The old clause and binds are both cleared before the new ones are set, so nothing from an
    // earlier search remains.
    this.setWhereClause(null);
    this.setWhereClause(buffer.toString());
    this.setWhereClauseParams(null);

    // Copies the binds in the order added, so params[i] fills :i+1.
    int ndx = vecBindList.size();
    String[]  params = new String[ndx];

    for(i=0;i<ndx;i++)
    {
        params[i] = (String)vecBindList.elementAt(i);
    }

    this.setWhereClauseParams(params);
    this.executeQuery();

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.RegServiceSearchResultsVOImpl.executeSearch.end",
                       "Exiting Method executeSearch of RegServiceSearchResultsVOImpl", OAFwkConstants.PROCEDURE);
    }
  }

}
