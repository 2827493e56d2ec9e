/*
 * Runs filtered queries over attribute mapping rows and removes a mapping by attribute name.
 * initQuery binds a group and instance id, but only when the view object is not already prepared.
 * getAllAttrGrpByAttr builds its where clause from whichever inputs are non-empty and binds
 * positional parameters in the order it appends them. removeByAttrName looks up the row through
 * VoHelper and removes it, writing procedure-level diagnostics before and after.
 */
package oracle.apps.fnd.endeca.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.util.VoHelper;
import oracle.jbo.Row;

public class FNDAttrMappingVOImpl extends OAViewObjectImpl
{
  private final String gClassName = "fnd.FNDAttrMappingVOImpl";

  /**
   * This is the default constructor (do not remove)
   */
  public FNDAttrMappingVOImpl()
  {
  }


  /**
   * Executes the query filtered by attribute group and instance id,
   * unless the view object is already prepared for execution
   */
  public void initQuery(String eidInstanceGroup, String eidInstanceId) {


    // When the view object is already prepared, the call leaves the current rows in place, so a
    // later call with different arguments does not requery.
    if (!isPreparedForExecution()) 
    {
      setWhereClauseParams(null);
      setWhereClause("EID_INSTANCE_GROUP = :1 and EID_INSTANCE_ID = :2");
      setWhereClauseParam(0, eidInstanceGroup);
      setWhereClauseParam(1, eidInstanceId);
      executeQuery();
    }  
    
  }  
  
	public void getAllAttrGrpByAttr(String eidInstanceId, String eidInstanceAttribute)
	{		
		StringBuffer sb = new StringBuffer(100);
    Vector<Object> vctSqlParams = new Vector<Object>(3);
		int iSqlParamCount = 0;
		int iParamIndex = 0; 
		
		// Clearing earlier bindings first keeps parameters from a previous query from being
		// applied to the new clause.
		setWhereClauseParams(null);		
		
		if(eidInstanceId != null && !"".equals(eidInstanceId))
		{
			try
			{
				 new oracle.jbo.domain.Number(eidInstanceId); 
		  }
		  catch(Exception ee){/*do nothing*/}
		  		
			sb.append(" EID_INSTANCE_ID = :");
			// Placeholder numbers follow iParamIndex, so with only an attribute given the clause
			// is " EID_INSTANCE_ATTRIBUTE =:1" with one bound value.
			sb.append(++iParamIndex);
			vctSqlParams.addElement(eidInstanceId);
			++iSqlParamCount;
		}
		
		if(eidInstanceAttribute != null && !"".equals(eidInstanceAttribute))
		{
			if(iSqlParamCount > 0)
				sb.append(" AND ");
			sb.append(" EID_INSTANCE_ATTRIBUTE =:"); 
			sb.append(++iParamIndex); 
  		vctSqlParams.addElement(eidInstanceAttribute); 
			++iSqlParamCount;
		}
		// With both inputs null or empty, the clause is empty and no parameters are bound.
		setWhereClause(sb.toString());
		
		if(iParamIndex > 0)
		{
			// Every placeholder increment pairs with one addElement, so the array length matches
			// the vector size exactly.
			Object[] aobjSqlParams = new Object[iParamIndex];
			vctSqlParams.copyInto(aobjSqlParams);
			setWhereClauseParams(aobjSqlParams);
		}		
		
		executeQuery();
  }
  
  /**
   * 
   * @param attrName
   */
  public void removeByAttrName(String attrName){
    String methodName = null;

    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName + ".removeByattrName";
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,  OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "reqId=" + ((attrName == null) ? "null" : attrName.toString()), OAFwkConstants.PROCEDURE);
    }

	Row attrRow = VoHelper.getKeyRow(this, "EidInstanceAttribute",  attrName);
	attrRow.remove();
	
    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,  OAFwkConstants.PROCEDURE);
  }
  
  public static final String RCS_ID = "$Header: FNDAttrMappingVOImpl.java 120.0.12020000.1 2013/07/17 11:09:01 qdev noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
