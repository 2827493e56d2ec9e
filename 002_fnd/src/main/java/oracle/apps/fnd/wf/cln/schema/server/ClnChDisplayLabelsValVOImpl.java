/*
 * Runs this view object's query with one GUID string bound as its first parameter; the detail
 * entity's column setter passes the parent GUID and rejects the value when any row comes back.
 */
package oracle.apps.fnd.wf.cln.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    View Object: ClnChDisplayLabelsValVO
// ---------------------------------------------------------------------
public class ClnChDisplayLabelsValVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ClnChDisplayLabelsValVOImpl.java 120.0 2005/10/06 21:21:52 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.schema.server");

  /**
 * This is the default constructor
 */
  public ClnChDisplayLabelsValVOImpl() {
  }

    public void initQuery( String pGuid)
  {
	//bind parameters
	String whereClause = "";


	// Clearing earlier binds first stops a previous call's GUID from carrying into a run with a
	// blank one.
	setWhereClauseParams(null); // Always reset

        setWhereClause(null);
        // A blank GUID leaves the parameter unbound; a null GUID throws here.
        if( pGuid.trim().length() != 0)
        {
            setWhereClauseParam(0, pGuid);
        }
        //finally, apply the SQL and go to database
        setWhereClause(whereClause);
        executeQuery();
    }
}
