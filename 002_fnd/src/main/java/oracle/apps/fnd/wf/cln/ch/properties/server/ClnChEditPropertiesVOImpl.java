package oracle.apps.fnd.wf.cln.ch.properties.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ClnChEditPropertiesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ClnChEditPropertiesVOImpl.java 120.0 2005/10/06 19:57:26 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.properties.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ClnChEditPropertiesVOImpl()
  {

  }


 /**
  * Builds the WHERE clause from whichever of the first three filters are non-blank. strFuncVal is
  * not used. Each argument must be non-null because trim() is called on it.
  */
 public void query(String strAppId, String strCollType, String strMsgType, String strFuncVal)
 {
        String strQuery = "";

	this.setWhereClauseParams(null);// Always clean the bind variables first
	this.setWhereClause(null);


	// The index advances only for predicates actually added. For example, with only collType and
	// msgType set, they are bound at positions 0 and 1.
	int nBindParamIndex = -1;

	// stitch incoming application id with the query string
	// if appId is not empty
	if(strAppId.trim().length() != 0)
	{
		strQuery += " APPLICATION_ID = :1";

		++ nBindParamIndex;

		this.setWhereClauseParam(nBindParamIndex, strAppId);
	}

	//append collaboration Type if neccssary
	if(strCollType.trim().length() != 0)
	{
		// stitch the next predicate in based on previous seleection
		if(strQuery.trim().length() != 0)
			strQuery += " and ";
	

		strQuery += " COLLABORATION_TYPE = :2";

		++nBindParamIndex;

		this.setWhereClauseParam(nBindParamIndex, strCollType);
	}

	//append message Type if neccssary
	if(strMsgType.trim().length() != 0)
	{
		// stitch the next predicate in based on previous seleection
		if(strQuery.trim().length() != 0)
			strQuery += " and ";

		strQuery += " MESSAGE_TYPE = :3";

		++ nBindParamIndex;

		this.setWhereClauseParam(nBindParamIndex, strMsgType);
	}

	// clean the current query string, and set it to null
	this.setWhereClause(null);
	// When all filters are blank the clause is the empty string.
	this.setWhereClause(strQuery);

	this.executeQuery();
  }

  /**
   * Returns false if any row in the current range has this PropertyId, and true otherwise. Every
   * row's PropertyId must be a non-null Number.
   */
  public boolean recordCheck(String strPropertyId)
  { 
    Row[] Rows = this.getAllRowsInRange();
    boolean bFound = true;
    for(int i = 0; i < Rows.length; ++i)
    {
         String strName = ((oracle.jbo.domain.Number)Rows[i].getAttribute("PropertyId")).stringValue();      

	 if(strName.equals(strPropertyId))
	 {
     	       bFound = false ;
	 }
    }

    return bFound;
  }
}
