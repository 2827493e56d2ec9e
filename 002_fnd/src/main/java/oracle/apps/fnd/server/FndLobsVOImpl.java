/*
 * View object over file rows whose only added logic re-queries the rows for one file id; its other
 * two public methods have empty bodies.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: FndLobsVOImpl.java
// ---------------------------------------------------------------------
public class FndLobsVOImpl extends OAViewObjectImpl
{
  public FndLobsVOImpl()
  {
  }

  public static final String RCS_ID = "$Header: FndLobsVOImpl.java 120.0 2005/05/07 11:10:11 appldev noship $";

/**This method is used to initialize the FNDLOBS VO.
 */
  public void initFndLobsQuery(String fileId)
  {
    // Clearing every bind value first drops parameters left from an earlier query before the where
    // clause is replaced and its one :1 slot is bound at index 0.
    setWhereClauseParams(null);
    setWhereClause("file_id = :1");
    setWhereClauseParam(0, fileId);
    executeQuery();
  }

  public void sampleFndLobsVOImplExportable()
  {
  }

  
	public void sampleFndLobsVOImplExportable2(String method) 
	{ 
	}	
}
