/*
 * Filters and runs the audit proxy query from optional search criteria. The initQuery form that
 * takes arguments drops any earlier filter. It then appends one bracketed condition for each
 * supplied value, joined with "and", and binds each to the next positional placeholder :1, :2 and
 * so on, collecting the values in a Vector in the same order. The values are bound after the where
 * clause is set, and the query runs last. The no-argument initQuery only clears cached rows and
 * re-executes with whatever filter is already in place.
 */
package oracle.apps.fnd.oam.pat.proxy.server;

import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OaAuditProxyVOImpl extends OAViewObjectImpl {
  public final static String RCS_ID = "$Header: OaAuditProxyVOImpl.java 120.1 2006/04/20 05:57 jsmith noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.proxy.server");

  /**
   *
   * This is the default constructor
   */
  public OaAuditProxyVOImpl() {
  }

  public void initQuery(){
    clearCache();
    executeQuery();
  }

  public void initQuery(Date fromAcceptedDate,Date toAcceptedDate,String userName,String respId,String delegatorId){
    clearCache();

    String whereStmt = "";            
    boolean prevCondition = false;
    int currentCriteriaParamNumber = 1;
    Vector criteriaParams = new Vector();
                                       
    // Resetting the clause and its bind values first keeps an earlier search's filter or
    // parameters from carrying into this one.
    setWhereClause(null);      
    setWhereClauseParams(null);
   
    if (userName != null && !"".equals(userName)) {
      if (prevCondition) {
        whereStmt += " and ";
      }
      // Example: userName "ABC" and delegatorId "7" with the rest null give " (USER_NAME = :1 )
      // and  (DELEGATOR_ID = :2 ) " with parameters [ABC, 7].
      whereStmt += " (USER_NAME = :" 
      + currentCriteriaParamNumber
      + " ) ";
      currentCriteriaParamNumber++;
      criteriaParams.addElement(userName);
      prevCondition = true;
    }
    
    if (delegatorId != null && !"".equals(delegatorId)) {
      if (prevCondition) {
        whereStmt += " and ";
      }
      whereStmt += " (DELEGATOR_ID = :" 
      + currentCriteriaParamNumber
      + " ) ";
      currentCriteriaParamNumber++;
      criteriaParams.addElement(delegatorId);
      prevCondition = true;
    }

    if (respId != null && !"".equals(respId)) {
      if (prevCondition) {
        whereStmt += " and ";
      }
      whereStmt += " (RESPONSIBILITY_ID = :" 
      + currentCriteriaParamNumber
      + " ) ";
      currentCriteriaParamNumber++;
      criteriaParams.addElement(respId);
      prevCondition = true;       
    }
    
    if (fromAcceptedDate != null && !"".equals(fromAcceptedDate)) {
      if (prevCondition) {
        whereStmt += " and ";
      }
      // The lower bound is inclusive (>=) while the upper bound below is exclusive (<), so a range
      // runs from the first instant up to, but not including, the second.
      whereStmt +=  "( TO_DATE(TO_CHAR(EVENT_TIME_STAMP,'yyyy/mm/dd hh24:mi:ss'),'yyyy/mm/dd hh24:mi:ss')" 
      + "  >= :" 
      + currentCriteriaParamNumber
      + ")";      
      criteriaParams.addElement(fromAcceptedDate);
      currentCriteriaParamNumber++;
      prevCondition = true;  
    }    
    if (toAcceptedDate != null && !"".equals(toAcceptedDate)) {
      if (prevCondition) {
        whereStmt += " and ";
      }
      whereStmt +=  "( TO_DATE(TO_CHAR(EVENT_TIME_STAMP,'yyyy/mm/dd hh24:mi:ss'),'yyyy/mm/dd hh24:mi:ss')" 
      + "  < :" 
      + currentCriteriaParamNumber
      + ")";
      criteriaParams.addElement(toAcceptedDate);
      currentCriteriaParamNumber++;
      prevCondition = true;  
    }
    setWhereClause(whereStmt);
    
    for (int i = 0; i < criteriaParams.size(); i++) {
     // Bind indexes here start at 0, so element 0 fills :1; the Vector order must therefore match
     // the numbering used while building the clause.
     setWhereClauseParam(i, criteriaParams.elementAt(i));
    }
    executeQuery();
  }
}
