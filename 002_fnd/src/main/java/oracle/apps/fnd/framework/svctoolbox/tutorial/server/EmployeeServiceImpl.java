package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.apps.fnd.framework.svctoolbox.tutorial.Employee;
import oracle.apps.fnd.framework.svctoolbox.tutorial.EmployeeService;
import oracle.jbo.domain.Number;
import oracle.svc.DataCriteria;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.util.DataObjectFactory;

/**
 * Service for employee queries and changes. Every query builds a DataCriteria with an
 * EmployeeFilter and reads the "Employee" list from queryDataSource.
 */
public class EmployeeServiceImpl extends ServiceImpl implements EmployeeService {
  public static final String RCS_ID =
    "$Header: EmployeeServiceImpl.java 120.1 2010/08/12 10:20:13 devuser1 noship $";

  /**
   * Loads the application module named by AM_DEF_NAME. That field is a compile-time constant, so
   * it already holds its value here even though it is declared below.
   */
  public EmployeeServiceImpl(WebAppsContext webAppsContext) {
    //load the default application module instance
    super.initAndLoadAM(AM_DEF_NAME, webAppsContext, null);
  }

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

  //@DefKey=oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeSAM
  public static final String AM_DEF_NAME =
    "oracle.apps.fnd.framework.svctoolbox.tutorial.server.EmployeeSAM";

  /**
   * This method checks if the given employee is a manager...
   * if an employee has any direct reports, the employee is a manager
   * 
   * @DefMethod
   * @DefAction permit
   * @param managerId
   * @return
   */
  public Boolean isManager(Number managerId) {
    // Returns TRUE when at least one employee has this manager id; otherwise it returns FALSE,
    // never null.
    Boolean isDirectManager = null;
    OADBTransactionImpl oaTxn = (OADBTransactionImpl)getOADBTransaction();
    DataObjectFactory factory = oaTxn.getDataObjectFactory();

    //1. using the managerId, look for direct reports
    // query the DS with a filter on managerId
    DataCriteria criteria = 
        (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    ExpressionFilter filter = 
        (ExpressionFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeFilter");
    criteria.setFilter(filter);
    filter.addValueExpression("ManagerId", "Equal", managerId);
    Map<String, List> result = queryDataSource("Employee", criteria, null);
    // A null list and an empty list both mean no direct reports, so both give FALSE.
    List results = result.get("Employee");
    
    //2. if there is atleast 1 row in the result, this means it is a manager
    if ( results != null && results.size() > 0) {
      isDirectManager = Boolean.TRUE;
    } else {
      isDirectManager = Boolean.FALSE;
    }
    
    return isDirectManager;
  }
  
  /**
   * This service method provides a way for a manager to transfer his/her team 
   * to another manager.  
   * The service checks if the managers exist.  If they exist, then the 
   * service goes forward with looking for the team to transfer.  
   * 
   * @DefMethod
   * @DefAction permit
   * @DefParam fromManagerId
   * @DefParam toManagerId
   * 
   * @param fromManagerId
   * @param toManagerId
   * @return
   */
  public Boolean transferEmployees(Number fromManagerId, Number toManagerId) {
    Boolean isTransferComplete = null;

    // 1. First, let's find out if these managers exist?
    OADBTransactionImpl oaTxn = (OADBTransactionImpl)getOADBTransaction();
    DataObjectFactory factory = oaTxn.getDataObjectFactory();
    DataCriteria criteria = (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    ExpressionFilter filter = 
        (ExpressionFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeFilter");
    criteria.setFilter(filter);
    // "Or" lets the two EmployeeId expressions match either manager; with "And" a single row would
    // need both ids at once.
    filter.setConjunctionOperator("Or");
    ArrayList empIds = new ArrayList();
    empIds.add(new Number(1));
    empIds.add(new Number(10));
    filter.addValueExpression("EmployeeId", "Equal", fromManagerId);
    filter.addValueExpression("EmployeeId", "Equal", toManagerId);
    Map<String, List> result = queryDataSource("Employee", criteria, null);
    List employees = result.get("Employee");
    
    //2. if exactly 2 employees are returned, i.e. the 2 managers, 
    //then go forward or else return false
    if (employees.size() == 2) {
      // Exactly two rows means both managers exist, so equal ids match one row and give FALSE.
      // Clearing the expressions lets the same criteria be reused for the team query.
      filter.setExpression(null);
      filter.addValueExpression("ManagerId", "Equal", fromManagerId);
    
    //3. query for the team of the fromManager
    //   query the DS with a filter on managerId
    result = queryDataSource("Employee", criteria, null);
    // Each team member gets the new manager id and is saved one at a time through updateEmployee.
    List listOfTeam = result.get("Employee");
    if (listOfTeam != null && listOfTeam.size() > 0) {
      //iterate thru and update
      for (int i=0; i<listOfTeam.size(); i++) {
          Employee employee = (Employee)listOfTeam.get(i);
          employee.setManagerId(toManagerId);
          //Example of updaing data
          employee = this.updateEmployee(employee);
        }        
      }
      // TRUE only confirms that both managers were found; it is returned even when the team had no
      // members.
      isTransferComplete = Boolean.TRUE;
    } else {
      isTransferComplete = Boolean.FALSE;
    }
    
    return isTransferComplete;
  }
  
  /**
   * Another example of a method to illustrate how to use a service to query the DS
   * 
   * Method signature has no others dependencies so other clients like browser can call this.
   * Inside the method, we shall use the ServiceImpl's queryDataSource method.
   * 
   * @DefMethod
   * @DefAction permit
   * @DefParam employeeId
   * @DefAllCollectionElements true
   * @param employeeId
   * @return
   */
  public List getPeers(Number employeeId) {
    List listOfPeers = null;

    // 1. First, need employee information of the given employeeId
    OADBTransactionImpl oaTxn = (OADBTransactionImpl)getOADBTransaction();
    DataObjectFactory factory = oaTxn.getDataObjectFactory();
    DataCriteria criteria = (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    ExpressionFilter filter = 
        (ExpressionFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeFilter");
    criteria.setFilter(filter);
    // The employee is looked up first to learn the manager id; if there is no employee or no
    // manager, the result stays null rather than an empty list.
    Employee employee = getEmployee(employeeId);
    if (employee != null && employee.getManagerId() != null) {
      filter.setExpression(null);
      filter.addValueExpression("ManagerId", "Equal", employee.getManagerId());
    
    //2. query for the peers
    //   query the DS with a filter on managerId
    Map<String, List> result = queryDataSource("Employee", criteria, null);
    // Peers share the given employee's manager id, so this query also returns the employee.
    listOfPeers = result.get("Employee");
    if (listOfPeers != null && listOfPeers.size() > 0) {
      // Removes the given employee from its own peer list. List.remove(Object) is used, so this
      // depends on how Employee objects compare as equal.
      listOfPeers.remove(getEmployee(employeeId));
      }
    }
    
    return listOfPeers;
  }
  
  /**
   * This method queries from the datasource all employees who report
   * to the given manager.
   * 
   * @DefMethod
   * @DefAction permit
   * @DefAllCollectionElements true
   * @DefParam managerId
   * 
   * @param managerId
   * @return List of Employee objects
   */
  public List getDirectEmployees(Number managerId) {
    // Returns the "Employee" list from the query unchanged.
    DataObjectFactory factory = 
      ((OADBTransactionImpl)getOADBTransaction()).getDataObjectFactory();

    // query the DS with a filter on managerId
    DataCriteria criteria = 
        (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
    ExpressionFilter filter = 
        (ExpressionFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeFilter");
    criteria.setFilter(filter);
    filter.addValueExpression("ManagerId", "Equal", managerId);
    Map<String, List> result = queryDataSource("Employee", criteria, null);

    return result.get("Employee");
  }
  
    /**
     * Example create method.
     * @DefMethod
     * @DefAction permit
     * @DefAllCollectionElementsParam true
     * @DefAllCollectionElements false
     * @param employee
     */

  public Employee createEmployee(Employee employee) {
    
      // Delegates to ServiceImpl under the data source name "Employee", the same name every query
      // here uses.
      return (Employee)super.createDataObject(employee, "Employee");
  }

    /**
     * Example of update method to illustrate working with data objects
     * @DefMethod
     * @DefAction permit
     * @DefAllCollectionElementsParam false
     * @DefAllCollectionElements false
     * @param employee
     */

  public Employee updateEmployee(Employee employee) {
      // transferEmployees calls this once for each team member.
      return (Employee)super.updateDataObject(employee, "Employee");
  }

    /**
     * Example of delete method to illustrate working with data objects
     * @DefMethod
     * @DefAction permit
     * @DefAllCollectionElementsParam true
     * @param employee
     */
  public void deleteEmployee(Employee employee) {
      super.deleteDataObject(employee, "Employee");      
    }

    /**
     * Method signature has no other dependencies so other clients like browser can call this
     * @DefMethod
     * @DefAction permit
     * @DefParam employeeId
     * @DefAllCollectionElements false
     * @param employeeId
     */
  public Employee getEmployee(Number employeeId) {
            
      Employee employee = null;
      OADBTransactionImpl oaTxn = (OADBTransactionImpl)getOADBTransaction();
      DataObjectFactory factory = oaTxn.getDataObjectFactory();

      // query the DS using a filter on employeeId
      DataCriteria criteria = 
          (DataCriteria)factory.createDataObject("/oracle/svc/DataCriteria");
      ExpressionFilter filter = 
          (ExpressionFilter)factory.createDataObject("/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeFilter");
      criteria.setFilter(filter);
      filter.addValueExpression("EmployeeId", "Equal", employeeId);
      Map<String, List> result = queryDataSource("Employee", criteria, null);
      // Only the first match is returned; if nothing matches, the result is null.
      List employees = result.get("Employee");
      if (employees != null && employees.size() > 0) {
          employee = (Employee)employees.get(0);
      }
      return employee;
    }

}
