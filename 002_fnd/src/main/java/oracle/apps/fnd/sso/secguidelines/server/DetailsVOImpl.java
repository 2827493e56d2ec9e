package oracle.apps.fnd.sso.secguidelines.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for security guideline details.
 *
 */
public class DetailsVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: DetailsVOImpl.java 120.0.12020000.3 2017/04/19 10:39:33 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.secguidelines.server");

  /**
   * Default constructor.
   */
  public DetailsVOImpl()
  {
  }

  /**
   * Runs the query with the current where clause.
   */
  public void initQuery()
  {
    // This reruns with whatever where clause and parameters were last set, for example by
    // getGuidelineDetails.
    executeQuery();
  }

  /**
   * Queries guideline details in the session language, optionally
   * restricted to one guideline code.
   * @param code : guideline code, or null for all
   */
  public void getGuidelineDetails( String code)
  {
    // The language filter always adds one clause, so a code is always joined with AND. bindCount
    // numbers positional binds from 1. For code "X", the where clause is "LANGUAGE =
    // userenv('LANG') AND  CODE =:1" with parameters {"X"}.
    int clause = 0;
    int bindCount = 0;
    StringBuffer where = new StringBuffer(100);
    Vector bindVars = new Vector(4);

    // always clear any previous bind parameters first
    setWhereClauseParams(null);
    where.append("LANGUAGE = userenv('LANG')");
    clause++;

    if( code != null )
    {
      if( clause > 0 )
        where.append(" AND ");

      where.append(" CODE =:");
      bindCount++;
      where.append(bindCount);
      bindVars.addElement(code);
      clause++;
    }

    setWhereClause(where.toString());
    // With a null code no parameters are set. They were cleared earlier, so values from a previous
    // call cannot remain.
    if( bindCount > 0 )
    {
      Object[] bindings = new Object[bindCount];
      bindVars.copyInto(bindings);
      setWhereClauseParams(bindings);
    }

    executeQuery();
  }

  public void sampleDetailsVOImplExportable()
  {
    // Intentionally empty.
  }

  public void sampleDetailsVOImplExportable2(String paramString)
  {
    // Intentionally empty.
  }
}
