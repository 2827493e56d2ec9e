package oracle.apps.fnd.wf.cln.ch.properties.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnChFuncValVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ClnChFuncValVOImpl.java 120.0 2005/10/06 19:57:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.properties.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ClnChFuncValVOImpl()
  {

  }

  /**
   * Only the bind value is set here. The WHERE clause is left empty, so the view object's own SQL
   * must hold the bind variable. A blank value leaves it unbound; a null value throws.
   */
  public void query(String strFuncVal)
  {
	String strQuery = "";

	this.setWhereClauseParams(null);// Always clean the bind variables first
	this.setWhereClause(null);

	// the bind variable is part of the view object's own query
	if(strFuncVal.trim().length() != 0)
	{
		this.setWhereClauseParam(0, strFuncVal);
	}

	// clean the current query string, and set it to null
	this.setWhereClause(null);
	this.setWhereClause(strQuery);

	this.executeQuery();
  }
}
