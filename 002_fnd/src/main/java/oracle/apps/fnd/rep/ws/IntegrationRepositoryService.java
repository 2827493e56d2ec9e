/*
 * Declares the integration repository service as a DataSourceService contract. Most methods return
 * raw lists of interfaces, either filtered by several criteria at once or by one criterion each.
 * Other methods fetch single interface classes and functions by name or by numeric id, return
 * service and data-object descriptions, and run a generic data-source query. The two constants
 * give the service's qualified name and the name of its root data object.
 */
package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.DataSourceService;
import oracle.svc.QueryControl;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;

public interface IntegrationRepositoryService extends DataSourceService {
    public static final String RCS_ID = "$Header: IntegrationRepositoryService.java 120.6 2008/05/23 06:14:38 devuser3 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws");    

    /**
     * The qualified name is the package path written with slashes, followed by the interface name.
     */
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/rep/ws/IntegrationRepositoryService";    
    /**
     * The root data object name is the service's qualified name with "Root" appended.
     */
    public static final String ROOT_SDO_QUALIFIED_NAME = "/oracle/apps/fnd/rep/ws/IntegrationRepositoryServiceRoot";    
    
    // Add methods to, change methods in, or delete methods from this interface as needed.
    public java.util.List getInterface(java.lang.String irepName,
                                       java.lang.String serviceState,
                                       java.lang.String siebelServicesFamily,
                                       java.lang.String productCode,
                                       java.lang.String technologyIndicator,
                                       java.lang.String interfaceType);
    /**
     * Each single-criterion lookup takes one string and returns a raw List, so callers must cast
     * its elements.
     */
    public java.util.List getInterfaceByScope(java.lang.String p1);
    public java.util.List getInterfaceByProductFamily(java.lang.String p1);
    public java.util.List getInterfaceByProductCode(java.lang.String p1);
    public java.util.List getInterfaceByLifeCycleMode(java.lang.String p1);
    public java.util.List getInterfaceByType(java.lang.String p1);
    /**
     * Takes a numeric id and a string and returns a raw list of functions; the same signature is
     * declared on the application module interface.
     */
    public java.util.List getInterfaceFunctions(oracle.jbo.domain.Number p1, java.lang.String p2);
    public ServiceDescription getServiceDescription(java.lang.String p1);
    public DataObjectDescription getDataObjectDescription(java.lang.String p1);
    /**
     * Name-based lookup of a single function; getInterfaceFunction below does the same lookup by
     * numeric id.
     */
    public InterfaceFunction getInterfaceFunctionByName(java.lang.String p1);
    public InterfaceClass getInterfaceClassByName(java.lang.String p1);
    /**
     * Id-based counterpart of getInterfaceClassByName, taking an oracle.jbo Number.
     */
    public InterfaceClass getInterfaceClass(oracle.jbo.domain.Number p1);
    public InterfaceFunction getInterfaceFunction(oracle.jbo.domain.Number p1);
    
    /**
     * Unlike the list lookups, it returns a single DataObject for an entity name, filter criteria
     * and query controls.
     */
    public DataObject queryDataSource(String entityName, DataCriteria dataCriteria, QueryControl queryControl);
    
}
