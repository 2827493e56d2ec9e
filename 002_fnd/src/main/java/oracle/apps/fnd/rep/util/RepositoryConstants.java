package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * This class contains all the constants and keys used across the application.
 */
public interface RepositoryConstants
{
    public static final String RCS_ID = "$Header: RepositoryConstants.java 120.15.12020000.4 2015/02/26 11:47:47 bjones ship $";
    /**
     * This field is not a compile-time constant, so recordClassVersion runs only when the
     * interface is initialized. Reading the plain String constants is inlined and does not trigger
     * that.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");
    public static final String HELP_WINDOW = "irep_help_window";


    /**
     * Database table names used as the sources for interfaces and for documents.
     */
    public static final String INTERFACES_TABLE = "FND_IREP_CLASSES";
    public static final String DOCUMENTS_TABLE = "FND_OBJECTS";

    /**
     * User name that identifies the guest account.
     */
    public static final String GUEST_USER="GUEST";
    /**
     * Profile read in the navigation helpers to find the destination of "Return to Portal" for
     * guests. When it is unset, that button is hidden.
     */
    public static final String GUEST_USER_HOME_PROFILE = "FND_IREP_GUEST_HOME";
    
    // Used to check whether the picklists are initialized
    public static final String ARE_PICKLISTS_INITIALIZED = "ARE_PICKLISTS_INITIALIZED";
    
    // width of the side bar for navigation mode
    public static final String SIDEBAR_WIDTH="250";
    
    /**
     * Class names are kept as strings, so this interface has no compile-time dependency on those
     * classes.
     */
    public static final String SDOClassName="oracle.svc.DataObject";
    public static final String SFOClassName="oracle.svc.ExpressionFilter";
    public static final String securityServiceClassName="oracle.apps.fnd.services.rest.impl.security.AuthnServices";
    /**
     * Ends with "ClassId=", so the id is appended directly, e.g. WSDLPAGEURL + "123" gives
     * "...&retainAM=Y&ClassId=123".
     */
    public static final String WSDLPAGEURL = "OA.jsp?page=/oracle/apps/fnd/rep/webui/WSDLPG&isReadOnlyCustomPopup=Y&retainAM=Y&ClassId=";
    /**
     * Takes one positional bind, :1, for the definition class. It returns only object_id.
     */
    public static final String ROOT_SDO_QUERY = "select object_id from fnd_objects where irep_def_class = :1";
    /**
     * This is a relative path with no host, so the caller has to prefix a base URL.
     */
    public static final String WSDL_LINK_4_XMLG="webservices/GenericXMLGService/oracle/apps/fnd/XMLGateway?wsdl";
    
    public static final String BPEL_AGENT="WF_BPEL_QAGENT";
    
    /**
     * These values are the same strings as Interface.REST and Interface.SOAP, so they compare
     * equal to them.
     */
    public static interface ServiceType
    {
        public static final String SOAP = "SOAP";
        public static final String REST = "REST";
    }
    
    /**
     * Constant names do not always match their values. GENERATED holds "SOAP_GENERATED" and
     * DEPLOYED holds "REST_DEPLOYED", so compare by value, not by name. PUBLISHED and ACTIVATED
     * carry no SOAP_ or REST_ prefix.
     */
    public static interface ServiceStatus
    {
        public static final String GENERATED = "SOAP_GENERATED";
        public static final String DEPLOYED = "REST_DEPLOYED";
        public static final String PUBLISHED = "PUBLISHED";
        public static final String NOTGENERATED = "SOAP_NOT_GENERATED";        
        public static final String ACTIVATED = "ACTIVATED";
        public static final String NOTDEPLOYED = "REST_NOT_DEPLOYED";
        public static final String DEPLOYEDACTIVE = "SOAP_DEPLOYED_ACTIVE";
        public static final String DEPLOYEDINACTIVE = "SOAP_DEPLOYED_INACTIVE";
    }
    
    /**
     * Some values differ from their constant names: GETBPELFILELOC is "GETBPELFILELOCATION",
     * DOWNLOADBPEL is "DOWNLOADBPELFILE" and INTERFACESERVICEABLE is "SERVICEENABLED". Stored or
     * received values must use the strings, not the names.
     */
    public static interface Actions
    {
        public static final String GENERATE = "GENERATE";
        public static final String REGENERATE = "REGENERATE";
        public static final String DEPLOY = "DEPLOY";
        public static final String REDEPLOY = "REDEPLOY";
        public static final String UNDEPLOY = "UNDEPLOY";
        public static final String ACTIVATE = "ACTIVATE";
        public static final String RETIRE = "RETIRE";
        public static final String RESET = "RESET";
        public static final String PUBLISH = "PUBLISH";
        public static final String SUBSCRIBE = "SUBSCRIBE";
        public static final String UNSUBSCRIBE = "UNSUBSCRIBE";
        public static final String GETSOAPWSDL = "GETSOAPWSDL";       
        public static final String GETBPELWSDL = "GETBPELWSDL";        
        public static final String GETBPELXML = "GETBPELXML";
        public static final String ISGENERATED = "ISGENERATED";
        public static final String ISDEPLOYED= "ISDEPLOYED";
        public static final String ISACTIVE= "ISACTIVE";
        public static final String ISSUBSCRIBED= "ISSUBSCRIBED";
        public static final String GETBPELFILELOC = "GETBPELFILELOCATION";
        public static final String DOWNLOADBPEL = "DOWNLOADBPELFILE";
        public static final String INTERFACESERVICEABLE="SERVICEENABLED";
    }
    
    public static interface ProfileValue
    {
        /**
         * Profile value compared against a profile's contents. It is not a profile name itself.
         */
        public static final String EXTERNAL_HOST = "EXTERNAL";
    }
    
    public static interface Profile
    {
        /**
         * Names of profile options, to be read through the page context.
         */
        public static final String METALINK_PREFIX = "FND_IREP_METALINK_PREFIX";  
        public static final String DOCCD_PREFIX = "FND_IREP_DOCCD_PREFIX";      
        public static final String HOST_INSTANCE_TYPE = "FND_IREP_HOSTED_INSTANCE_TYPE";
    }
      
    /**
     * Keys that name the grouping levels of the navigation tree.
     */
    public static interface Tree
    {
        public static final String DISPLAY_PRODUCT = "DISPLAY_PRODUCT";
        public static final String INTERFACE_TYPE = "INTERFACE_TYPE";
        public static final String PRODUCT = "PRODUCT";
        public static final String PRODUCT_FAMILY = "PRODUCT_FAMILY";
        public static final String STANDARD = "STANDARD";
    }
    public static interface SecurityObject
    {    
         // The security object for IREP interfaces
         public static final String INTEGRATION_REPOSITORY = "INTEGRATION_REPOSITORY";
    }
    
    /**
     * Function codes passed to testFunction. The private, internal and method-grant codes also
     * serve as module value keys in the permission helpers, so renaming a value changes both the
     * check and the cache key.
     */
    public static interface Function
    {
        // The function to view the private interfaces
        public static final String VIEW_PRIVATE_INTERFACES="FND_REP_VIEW_PRIVATE_INT";
        
        // The function to view the internal interfaces
        public static final String VIEW_INTERNAL_INTERFACES="FND_REP_VIEW_INTERNAL_INT";
        
        // The function to view the deprecated interfaces
        public static final String VIEW_DEPRECATED_INTERFACES="FND_REP_VIEW_DEP_INT";
        
        // The function to view the obsolete interfaces
        public static final String VIEW_OBSOLETE_INTERFACES="FND_REP_VIEW_OBSOLETE_INT";
        
        // The function to view the planned interfaces
        public static final String VIEW_PLANNED_INTERFACES="FND_REP_VIEW_PLANNED_INT";
        
        // The function to create modify and delete categories
        public static final String MAINTAIN_CATEGORIES="FND_REP_MAINTAIN_CAT";

       	// The function to view Source Code
        public static final String VIEW_SOURCE_INFO="FND_REP_VIEW_SOURCE_INFO";

        // The function to view grant method
        public static final String METHOD_GRNT="FND_REP_METHOD_GRNT";     
        
        //The function to deploy services to hosted instances
        public static final String IREP_DEPLOY_BTN="FND_REP_DEPLOY";  
    }
    
    /**
     * Interface scope values. Interfaces with private and internal scope are shown only to users
     * who hold the matching view function.
     */
    public static interface Scope
    {
      // The interfaces whose scope is PUBLIC  
      public static final String PUBLIC = "PUBLIC";
      
      // The interfaces whose scope is INTERNAL  
      public static final String INTERNAL = "INTERNAL";
      
      // The interfaces whose scope is PRIVATE  
      public static final String PRIVATE = "PRIVATE";
    }
    
     /**
      * Method names held as strings so they can be called by name. They must match the target
      * methods exactly.
      */
     public static interface SBMethodNames
    {
      public static final String PROCESS_DATA_LIST = "processDataSource";
      public static final String GET_DATA_LIST = "queryDataSource";
    }
    
    public static interface SBUrl
    {
      /**
       * Both page URLs end with "objectId=" and then take AM_AND_BREADCRUMB_YES, e.g.
       * SDO_OA_PAGE_URL + "42" + AM_AND_BREADCRUMB_YES ends
       * "...objectId=42&retainAM=Y&addBreadCrumb=Y".
       */
      public static final String FDO_OA_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId=";
      public static final String SDO_OA_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId=";
      /**
       * Starts with "&", so it only works when appended after a query string that already exists.
       */
      public static final String  AM_AND_BREADCRUMB_YES = "&retainAM=Y&addBreadCrumb=Y";
    }
    
    /**  
    * The lifecycle as a string container for status.
    */
    public static interface Lifecycle
    {
      // The interfaces whose status is PLANNED
      public static final String PLANNED = "PLANNED";
      
      // The interfaces whose status is ACTIVE
      public static final String ACTIVE = "ACTIVE";
      
      // The interfaces whose status is DEPRECATED
      public static final String DEPRECATED = "DEPRECATED";
      
      // The interfaces whose status is OBSOLETE
      public static final String OBSOLETE = "OBSOLETE";
    }
    
    /**
    * The Interface Types as a string container.
    */
    public static interface Interface
    {
      // The interfaces whose implementation type is CONCURRENT_PROGRAMS
      public static final String CONCURRENTPROGRAM = "CONCURRENTPROGRAM";
      
      // The documents whose implementation type is DATABASE_OBJECTS
      public static final String DATABASEOBJECT = "DATABASEOBJECT";
      
      // The documents whose implementation type is EB_SERVICE_DOCUMENT
      public static final String SERVICEDOCUMENT = "SERVICEDOCUMENT";

      // The documents whose implementation type is EDI (EDI Standard and EDI Custom)
      public static final String EDI = "EDI";

      // The interfaces whose implementation type is EJB_STATEFUL
      public static final String EJBSTATEFUL = "EJBSTATEFUL";

      // The interfaces whose implementation type is EJB_STATELESS
      public static final String EJBSTATELESS = "EJBSTATELESS";

      // The interfaces whose implementation type is local EJB_STATEFUL
      public static final String EJBSTATEFULLOCAL = "EJBSTATEFULLOCAL";

      // The interfaces whose implementation type is local EJB_STATELESS
      public static final String EJBSTATELESSLOCAL = "EJBSTATELESSLOCAL";
      
      // The interfaces whose implementation type is JAVA
      public static final String JAVA = "JAVA";
      
      // The interfaces whose implementation type is PLSQL
      public static final String PLSQL = "PLSQL";
      
      // The interfaces whose implementation type is SERVICE_BEANS
      public static final String SERVICEBEAN = "SERVICEBEAN";
      
      // The interfaces whose implementation type is INTERFACE_TABLES
      public static final String INTERFACETABLE = "INTERFACETABLE";
      
      // The interfaces whose implementation type is EBS_WEBSERVICE_DOCUMENT
      public static final String WEBSERVICEDOC = "WEBSERVICEDOC";
      
      // The interfaces whose implementation type is EBS_WEBSERVICE_RPC
      public static final String WEBSERVICERPC = "WEBSERVICERPC";
      
      // The interfaces whose implementation type is WEBSERVICES
      public static final String WEBSERVICE = "WEBSERVICE";
      
      // The interfaces whose implementation type is WORKFLOW_BUSINESS_EVENTS
      public static final String WORKFLOW = "WORKFLOW";

      // The interfaces whose implementation type is XML_GATEWAY
      public static final String XMLGATEWAY = "XMLGATEWAY";
      
      // The interfaces whose interface type is INTERFACE_VIEW
      public static final String INTERFACEVIEW = "INTERFACEVIEW";

      ////The interfaces(either concurrent program or pl/sql api) whose interface type is Open Interface
      public static final String OPENINTERFACE="OPENINTERFACE";
      
      //The interfaces whose interface type is Business Event
      public static final String BUSINESSEVENT = "BUSINESSEVENT";
      
      /**
       * The constant is named COMPOSITEBPEL, but its value is "BPEL".
       */
      public static final String COMPOSITEBPEL = "BPEL";
      
      public static final String SOAPSERVICEDOC="SOAPSERVICEDOC";
      
      public static final String RESTSERVICEDOC="RESTSERVICEDOC";
      
      /**
       * Same value as ServiceType.REST, so either constant matches.
       */
      public static final String REST="REST";
      
      public static final String SOAP="SOAP";
      
    }
    

    
}
