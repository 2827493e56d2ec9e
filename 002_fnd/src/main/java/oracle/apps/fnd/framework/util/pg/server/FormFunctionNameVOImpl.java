/*
 * Restricts the view object to the form function with one exact FUNCTION_NAME and runs the query
 * at once. Any where clause and bind values left from an earlier call are discarded first, so
 * filters never pile up.
 */
package oracle.apps.fnd.framework.util.pg.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for FormFunctionNameVO.
 */
public class FormFunctionNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FormFunctionNameVOImpl.java 120.0 2009/07/17 09:35:55 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");

  /**
   * This is the default constructor.
   */
  public FormFunctionNameVOImpl()
  {
  } 
  
  public void initFormFuncNameQuery(String formFunction) 
{
	 
  int j=0;
  StringBuffer PriWhere = new StringBuffer(200);
  Vector wparam = new Vector(2);
  boolean firstwhere = true;
  setWhereClauseParams(null);
  setWhereClause(null);
  if (true) 
  {
    // With j at 0 the text becomes "FUNCTION_NAME = :1", the positional bind that index 0 of
    // setWhereClauseParam fills below.
    PriWhere.append("FUNCTION_NAME = :"+(j+1));        
    wparam.addElement(formFunction);     // Index from 0
    j++;
  }        
  setWhereClause(PriWhere.toString());
  
  setWhereClauseParam(0, formFunction);
  
   executeQuery();
  
}
}
