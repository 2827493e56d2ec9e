/*
 * Sets a where clause that splits form functions by whether their PARAMETERS text contains
 * OA_JSR168_PORTLET=Y. initQuery2 only builds the filter, so the caller must execute the query
 * afterward.
 */
package oracle.apps.fnd.framework.util.pg.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for FormFunctionVO.
 */
public class FormFunctionVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FormFunctionVOImpl.java 120.0 2009/07/17 09:36:18 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");

  /**
   * This is the default constructor.
   */
  public FormFunctionVOImpl()
  {
  }
  public void initQuery2(String portletType) 
  {
	 
	  StringBuffer PriWhere = new StringBuffer(200);
	  Vector wparam = new Vector(2);
	  setWhereClauseParams(null);
	  setWhereClause(null);
	  // WSRP portlet functions carry OA_JSR168_PORTLET=Y in their parameters
	  if(portletType != null && !"".equals(portletType.trim())
	     && "WSRP".equals(portletType.trim()))
	  {
		  PriWhere.append(" INSTR(PARAMETERS, 'OA_JSR168_PORTLET=Y') ");
		  PriWhere.append(" >0 ");
	  }
	  else
	  {
		  // Any other value lands here, including null, blank and "wsrp", since the comparison is
		  // case-sensitive after trimming. NVL turns the null INSTR gives for a null PARAMETERS
		  // into 0, so such rows count as non-WSRP.
		  PriWhere.append(" NVL(INSTR(PARAMETERS, 'OA_JSR168_PORTLET=Y'), 0) " );
		  PriWhere.append(" =0 ");			  
	  }
	 
	  setWhereClause(PriWhere.toString());
  
}

}
