package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module exposing the parameter and return-value view objects. It sets their bind
 * values before querying.
 */
public class ParametersTableAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: ParametersTableAMImpl.java 120.0 2005/05/07 08:45:02 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**This is the default constructor
   */
  public ParametersTableAMImpl() {
  }

  /**Container's getter for ParametersTableUIVO.
   */
  public ParametersTableUIVOImpl getParametersTableUIVO() {
    // Looks up the view instance by name. The name must match the instance in the module
    // definition, and the instance must be of this class for the cast to work.
    return (ParametersTableUIVOImpl)findViewObject("ParametersTableUIVO");
  }

  /**Container's getter for SBParametersVO.
   */
  public SBParametersVOImpl getSBParametersVO() {
    return (SBParametersVOImpl)findViewObject("SBParametersVO");
  }

  /**Container's getter for CaseColumnVO.
   */
  public CaseColumnVOImpl getCaseColumnVO() {
    return (CaseColumnVOImpl)findViewObject("CaseColumnVO");
  }

  /**Container's getter for SBFunctionReturnVO.
   */
  public SBFunctionReturnVOImpl getSBFunctionReturnVO() {
    return (SBFunctionReturnVOImpl)findViewObject("SBFunctionReturnVO");
  }

  /**Container's getter for FunctionReturnVO.
   */
  public FunctionReturnVOImpl getFunctionReturnVO() {
    return (FunctionReturnVOImpl)findViewObject("FunctionReturnVO");
  }

  /**
   * initParametersTable
   * Queries the parameters of the given function overload, or clears
   * the view object when either id is missing.
   */
  public void initParametersTable(oracle.jbo.domain.Number functionId ,
                                  oracle.jbo.domain.Number overloadSeq) 
  {
    // Loads the parameters of one function overload. Both ids are needed to bind the two query
    // parameters.
    ParametersTableUIVOImpl vo = this.getParametersTableUIVO();
    
    if (functionId != null && overloadSeq != null)
    {
      // Drops earlier bind values before binding positions 0 and 1.
      vo.setWhereClauseParams(null);
      // A fetch size of -1 removes the row limit, so every parameter of the overload is fetched.
      vo.setMaxFetchSize(-1); 
      vo.setWhereClauseParam(0, functionId);
      vo.setWhereClauseParam(1, overloadSeq);  
      vo.executeQuery();
    }
    else
    {
      // With either id null, rows from an earlier query are dropped. The view is marked unexecuted
      // instead of running with missing binds.
      vo.clearCache();
      vo.setPreparedForExecution(false);
    }  
  }  
  /**
   * initParametersTable
   * Uses overload sequence 1.
   */
  public void initParametersTable(oracle.jbo.domain.Number functionId) 
  {
    // Overload sequence 1 is assumed. For example, initParametersTable(f) behaves as
    // initParametersTable(f, 1).
    initParametersTable(functionId,new oracle.jbo.domain.Number(1));
  }
  /**
   *  initSBParameters
   */
  public void initSBParameters (oracle.jbo.domain.Number sbFunctionId) {
    SBParametersVOImpl sbVo = this.getSBParametersVO();
    
    // Unlike initParametersTable, this also clears the dynamic where clause. sbFunctionId is bound
    // without a null check.
    sbVo.setWhereClause(null);
    sbVo.setWhereClauseParams(null);
    sbVo.setMaxFetchSize(-1); 
    sbVo.setWhereClauseParam(0, sbFunctionId);
    sbVo.executeQuery();
  }
  /**
   * getCaseDescription
   */
  public String getCaseDescription(String type, String viewType)
  {
    return getCaseColumnVO().getCaseDescription(type,viewType);
  }  
  /**
  * initReturnValue(oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number overloadSeq)
  * Queries the return value of the given function overload.
  */
  public void initReturnValue(oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number overloadSeq)
  {
    getFunctionReturnVO().initQuery(functionId, overloadSeq);
  }  
  /**
  * initSBReturnValue(oracle.jbo.domain.Number functionId )
  * Queries the SB function return value for the given function.
  */
  public void initSBReturnValue(oracle.jbo.domain.Number functionId )
  {
    getSBFunctionReturnVO().initQuery(functionId);
  }
  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
  // Starts the Business Components tester using the ParametersTableAMLocal configuration.
  launchTester("oracle.apps.fnd.rep.server", /* package name */
               "ParametersTableAMLocal" /* Configuration Name */);
  }
}
