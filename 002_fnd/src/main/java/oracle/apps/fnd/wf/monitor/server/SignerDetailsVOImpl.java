/*
 * Runs this view object's query with one bind value: initQuery drops any earlier bind values,
 * binds its argument at position 0, then executes.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SignerDetailsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SignerDetailsVOImpl.java 120.0 2005/07/11 10:02:02 asmith noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public SignerDetailsVOImpl()
  {
  }
	public void initQuery(String param1)
	{
	
	
	
	
		// Clearing first means a value left from an earlier call cannot remain bound beside the
		// new one.
		setWhereClauseParams(null);
		setWhereClauseParam(0, param1);
		  
	
		executeQuery();   
	
	

	}
}
