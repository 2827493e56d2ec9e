/*
 * Declares the employee service contract on top of DataProcessorService. It covers manager and
 * peer lookups, employee transfer and a manager check, plus create, update, delete and fetch of
 * single Employee records. It also has generic query and process entry points that take a data
 * source name. The constants give the qualified name of the service and of its root object.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Number;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.DataProcessorService;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;

public interface EmployeeService
  extends DataProcessorService
{
  public static final String RCS_ID =
    "$Header: EmployeeService.java 120.1 2009/06/24 11:51:18 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.framework.svctoolbox.tutorial");
    public static final String QUALIFIED_NAME = 
      "/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeService";
    public static final String ROOT_SDO_QUALIFIED_NAME = 
      "/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeServiceRoot";
        
        
  /**
   * These lists are raw types, so the element type is set by the implementation and callers must
   * cast each element.
   */
  List getDirectEmployees(Number managerId);
  List getPeers(Number employeeId);
  Boolean transferEmployees(Number fromId, Number toId);
  Boolean isManager(Number employeeId);

  Employee createEmployee(Employee employee);
  Employee updateEmployee(Employee employee);
  void deleteEmployee(Employee employee);
  Employee getEmployee(Number employeeId);

  DataObject queryDataSource(String dataSourceName, 
                             DataCriteria criteria,
                             QueryControl control);
  
  DataObject processDataSource(String dataSourceName, 
                               String procedure,
                               ProcessControl processControl,
                               DataObject dataObjectModifications);
}
