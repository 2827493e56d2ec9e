/*
 * Loads the application-module state that the integration repository's detail pages read for
 * interfaces, methods, documents and business events, and usually forwards to the page that fits
 * the object's stored type. Each entry point takes the root application module from the page
 * context and loads access data. It runs checkScope and checkLifecycle, which throw an OAException
 * when the user's permissions do not cover the object. It then calls a fixed sequence of named
 * module methods through invokeMethod and picks a page from the type string. A false doNavigation
 * flag loads the same state but stops before forwarding. All shared state lives in the application
 * module, including its "LastPageObject" value; this class's own fields are constants.
 */
package oracle.apps.fnd.rep.util;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodsTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;

import oracle.jbo.domain.Number;

/**
 * Code to navigate to the correct detail page.
 */
public class PageForwarderUtil {
    /**
     * Version header string. The RCS_ID_RECORDED initializer below passes it to
     * VersionInfo.recordClassVersion together with this class's package name.
     */
    public static final String RCS_ID =
        "$Header: PageForwarderUtil.java 120.11 2009/05/15 08:17:53 devuser ship $";
    /**
     * This is a static final field with a method-call initializer, so the registration runs
     * exactly once, when the class is initialized, before any of the static methods below can be
     * called.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");

    /**
     * Check-type codes passed into checkScope and checkLifecycle. They choose only which denial
     * text getAccessExceptionMessage returns, not which permission is tested. CLASS_CHECK is
     * passed by every interface path in this class.
     */
    private static final byte CLASS_CHECK = 1;
    /**
     * Passed by forwardToObjectDetailsPage and invokeDataObjectPage, so their denials name a
     * document rather than an interface.
     */
    private static final byte DOCUMENT_CHECK = 2;
    /**
     * Passed only from forwardToMethodDetailsPage, whose checks run whether or not it navigates.
     */
    private static final byte METHOD_CHECK = 3;
    
    /**
     * The only value of the "TableViews" request parameter that the document paths pass on. The
     * comparison is exact and case-sensitive, so a request value of "TableViews" or
     * "tableviews,other" is dropped. When it does match, it is forwarded under the key
     * "TableViews" with this same value.
     */
    public static final String TABLEVIEW = "tableviews";

    /**
     * Maps a check-type code to the text of the OAException thrown on denial by testing the three
     * codes in turn. Any other byte yields an empty message rather than an error of its own.
     * Example: DOCUMENT_CHECK (2) fails the first test, matches the second and returns the
     * document message.
     */
    private static String getAccessExceptionMessage(byte checkType) {
        if (checkType == CLASS_CHECK) {
            return "You do not have access to this interface.";
        } else if (checkType == DOCUMENT_CHECK) {
            return "You do not have access to this document.";
        } else if (checkType == METHOD_CHECK) {
            return "You do not have access to this method.";
        }
        return "";
    }

    /**
     * Returns normally when the object's scope is open to the user and throws an OAException with
     * the check-type message otherwise. The comparison ignores letter case, so "private" and
     * "Private" both become "PRIVATE". PUBLIC, null and any unrecognised scope pass without
     * consulting PermissionsUtil. PRIVATE tests getIsPrivateAllowed and INTERNAL tests
     * getIsInternalAllowed, both with the same page context and module. Example: scope "internal",
     * METHOD_CHECK and internal access denied throws "You do not have access to this method."
     */
    public static void checkScope(String scope, OAPageContext pagecontext,
                                  IntegrationRepositoryUIAMImpl am, byte checkType) {
        
        // No recorded scope is treated as unrestricted. The early return also keeps toUpperCase
        // from being called on null.
        if (scope == null)
          return;
        
        // Upper-casing once lets the literal comparisons below match stored values written in any
        // letter case.
        String scopeUpper = scope.toUpperCase();
        if (!"PUBLIC".equals(scopeUpper)) {
            if ("PRIVATE".equals(scopeUpper)) {
                // For PRIVATE, the result of getIsPrivateAllowed alone decides. The internal
                // permission is not consulted on this branch.
                if (!PermissionsUtil.getIsPrivateAllowed(pagecontext, am)) {
                    throw new OAException(getAccessExceptionMessage(checkType));
                }
            } else if ("INTERNAL".equals(scopeUpper)) {
                // INTERNAL is gated by getIsInternalAllowed. A value such as "RESTRICTED" falls
                // past both tests and passes.
                if (!PermissionsUtil.getIsInternalAllowed(pagecontext, am)) {
                    throw new OAException(getAccessExceptionMessage(checkType));
                }
            }
        }
    }

    /**
     * Same contract as checkScope, applied to the lifecycle state: it returns normally when access
     * is allowed and throws an OAException with the check-type message otherwise. Null, ACTIVE and
     * any unrecognised state pass. DEPRECATED, PLANNED and OBSOLETE each need their own
     * PermissionsUtil flag. Example: lifecycle "Obsolete" upper-cases to "OBSOLETE"; with
     * getIsObsoleteAllowed false and CLASS_CHECK the message is "You do not have access to this
     * interface."
     */
    public static void checkLifecycle(String lifecycle, OAPageContext pagecontext,
                                      IntegrationRepositoryUIAMImpl am, byte checkType) {
        // Active objects need no lifecycle permission; other states are checked below.
        if ((lifecycle == null) || ("ACTIVE".equals(lifecycle.toUpperCase()))) {
            return;
        }

        // Upper-cased again because the test above only did so inline. By this point lifecycle is
        // known to be non-null.
        String lifecycleUpper = lifecycle.toUpperCase();
        if ("DEPRECATED".equals(lifecycleUpper)) {
            // A deprecated object needs getIsDeprecatedAllowed; the planned and obsolete
            // permissions are not consulted for it.
            if (!PermissionsUtil.getIsDeprecatedAllowed(pagecontext, am)) {
                throw new OAException(getAccessExceptionMessage(checkType));
            }
        } else if ("PLANNED".equals(lifecycleUpper)) {
            // PLANNED is gated only by getIsPlannedAllowed.
            if (!PermissionsUtil.getIsPlannedAllowed(pagecontext, am)) {
                throw new OAException(getAccessExceptionMessage(checkType));
            }
        } else if ("OBSOLETE".equals(lifecycleUpper)) {
            // OBSOLETE is gated only by getIsObsoleteAllowed. Any other state, for example
            // "RETIRED", reaches the end of the chain and passes.
            if (!PermissionsUtil.getIsObsoleteAllowed(pagecontext, am)) {
                throw new OAException(getAccessExceptionMessage(checkType));
            }
        }
    }


    /**
     * Loads what an interface detail page reads into the root application module and, when
     * doNavigation is true, forwards to the page for the interface's stored type. initClassAccess
     * must precede the scope and lifecycle getters, and initInterfaceDetails must precede every
     * getFirst* call, because each getter reads what its init call loaded. Shared steps run first;
     * a chain on the type string then adds type-specific data and picks the page. With
     * doNavigation false the access checks are skipped and the method returns after loading. An
     * empty or unrecognised type loads only the shared data.
     */
    public static void forwardToInterfaceDetailsPage(Number interfaceId , 

                                                     OAPageContext pagecontext, 

                                                     boolean doNavigation) {
        // The cast requires the page's root module to be an IntegrationRepositoryUIAMImpl. Any
        // other module type fails here with a ClassCastException before any state is loaded.
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
            
            // Reused for initClassAccess and initInterfaceDetails. Each invokeMethod call also
            // passes a Class array naming the parameter types, which must line up entry by entry
            // with the argument array.
            Serializable[] param = {interfaceId};
            // Loads the access data that getClassAccessScope and getClassAccessLifecycle read
            // next, so it has to run first.
            am.invokeMethod("initClassAccess", param, new Class[]{Number.class});
             String scopeUpper = (String)am.invokeMethod("getClassAccessScope");
             String lifecycle = (String)am.invokeMethod("getClassAccessLifecycle");
            // The checks run only when navigating. A call with doNavigation false prepares state
            // even for an interface whose scope or lifecycle the current user is not allowed to
            // see.
            if(doNavigation){
                checkScope(scopeUpper,pagecontext,am,CLASS_CHECK);
                checkLifecycle(lifecycle,pagecontext,am,CLASS_CHECK);
            }
            
            
            // Loads the interface detail rows. getFirstInterfaceType, getFirstClassName and
            // getFirstAssocClassId below read from what this call loads.
            am.invokeMethod("initInterfaceDetails", param, new 

                                                 Class[]{Number.class});
          // A null type means the id matched no interface. It is reported as an OAException here,
          // before the equals calls on interfaceType further down.
          String interfaceType = (String)am.invokeMethod("getFirstInterfaceType");
          
           if(interfaceType == null)
             throw new OAException("Interface not found.");
             
        // Stores the class name in the module under "LastPageObject". The method and document
        // paths write the same key, so it holds whichever object was prepared last.
        am.putValue("LastPageObject",(String)am.invokeMethod("getFirstClassName"));

        Number associatedBaseClass;

            // Read for every type but used only by the web service branch. There, null versus
            // non-null decides which base-interface loader runs.
            associatedBaseClass = (Number)am.

                                        invokeMethod("getFirstAssocClassId");
            // Shared setup keyed by the interface id alone. It runs before the type is examined,
            // so every type gets it.
            am.invokeMethod("initEntitiesAndMiscellaneous", new Serializable[]{interfaceId}, new Class[]{Number.class});
            // "C" is the kind code for interface see-also data. The method path passes "F" plus a
            // method id, and the document paths pass "O".
            am.invokeMethod("initSeeAlso", new Serializable[]{interfaceId, "C"}, new 

                                           Class[]{Number.class, String.class});
       // initcategoryInfo returns a category string as well as loading category data. Only a
       // non-null, non-empty string is put into the parameter map as "CategoryValue".
       String categoryValue = (String)am.invokeMethod("initcategoryInfo",new Serializable[]{interfaceId},new Class[]{Number.class});
       // Request parameters handed to forwardImmediately. Every forwarding branch below passes
       // this map except the web service branch, which passes null.
       HashMap ftphashmap = new HashMap();
       if(categoryValue!=null && !categoryValue.equals(""))
           ftphashmap.put("CategoryValue",categoryValue);
           // An empty type skips the whole chain, and a type that matches no branch falls through
           // it. In both cases only the shared data is loaded and no forward happens.
           if(!interfaceType.equals("")) {
                // Service bean: derived interfaces, then the permission-filtered methods table,
                // then ServiceBeanDetailsPG.
                if (interfaceType.equals("SERVICEBEAN")) {
                    am.invokeMethod("initDerivedInterfaces", new Serializable[]{interfaceId}, new Class[]{Number.class});
                    // The methods table lives in a nested module looked up by its instance name
                    // "MethodsTableAM". The cast requires that nested module to be a
                    // MethodsTableAMImpl.
                    MethodsTableAMImpl methodsTableAM = 

                        (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                    // Filters the methods table with five permission results in a fixed order:
                    // private, internal, deprecated, planned, obsolete. This order matches the
                    // five Boolean entries of the type array. Each result is asked of
                    // PermissionsUtil again on every call, so the table reflects the user's
                    // permissions at load time. Reordering one array without the other swaps the
                    // filters or breaks the method lookup.
                    methodsTableAM.invokeMethod("initMethodsTable", new 

                                                Serializable[]

                                                {interfaceId ,

                                                 PermissionsUtil.
                                                 getIsPrivateAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsInternalAllowed(pagecontext,

                                                                      am),

                                                 PermissionsUtil.
                                                 getIsDeprecatedAllowed(pagecontext,

                                                                        am),

                                                 PermissionsUtil.
                                                 getIsPlannedAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsObsoleteAllowed(pagecontext,

                                                                      am)}, new 

                                                Class[]{Number.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class});
                    // Without navigation the method ends here with all service bean state already
                    // loaded. The isWebService flag below is added only when a forward will
                    // follow.
                    if(!doNavigation)
                                return;
                                   // "N" marks the non-web-service view. The other
                                   // forwardToInterfaceDetailsPage overload sends "Y" to the same
                                   // ServiceBeanDetailsPG.
                                   ftphashmap.put("isWebService","N");

                                // Arguments: the page URL, no function name, KEEP_MENU_CONTEXT to
                                // keep the current menu, no menu name, the parameter map, true to
                                // retain the application module so the state loaded above is still
                                // present on the target page, and "Y" for the breadcrumb option.
                                pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanDetailsPG", 

                                                               null, 

                                                               OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                               null, 

                                                               ftphashmap, true, 

                                                               "Y");
            } else if (interfaceType.equals("PLSQL")) {
                    // PL/SQL: the same derived interfaces and methods table as the service bean
                    // case, plus the interface's business events.
                    am.invokeMethod("initDerivedInterfaces", new Serializable[]{interfaceId}, new Class[]{Number.class});
                    MethodsTableAMImpl methodsTableAM = 

                        (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                    methodsTableAM.invokeMethod("initMethodsTable", new 

                                                Serializable[]

                                                {interfaceId ,

                                                 PermissionsUtil.
                                                 getIsPrivateAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsInternalAllowed(pagecontext,

                                                                      am),

                                                 PermissionsUtil.
                                                 getIsDeprecatedAllowed(pagecontext,

                                                                        am),

                                                 PermissionsUtil.
                                                 getIsPlannedAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsObsoleteAllowed(pagecontext,

                                                                      am)}, new 

                                                Class[]{Number.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class});
                                                        // Loads business events for the whole interface,
                                                        // marked with "O". The method path passes "F" and,
                                                        // for PL/SQL and Java methods, also the method id.
                                                        am.invokeMethod("initBusinessEvents" , new 

                                                                                                       Serializable[]{interfaceId,"O"} , 

                                                                                                       new 

                                                                                                       Class[]{Number.class , 

                                                                                                               String.class});
                    // Returns before forwarding when not navigating. No isWebService flag is set
                    // in this branch.
                    if(!doNavigation)
                                                return;
                                                pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/PLSQLInterfaceDetailsPG", 

                                                                               null, 

                                                                               OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                                               null, 

                                                                               ftphashmap, true, 

                                                                               "Y");
                } else if (interfaceType.equals("JAVA")) {
                    // Java: derived interfaces and the methods table, with no business events,
                    // then JavaDetailsPG.
                    am.invokeMethod("initDerivedInterfaces", new Serializable[]{interfaceId}, new Class[]{Number.class});
                    MethodsTableAMImpl methodsTableAM = 

                        (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                    methodsTableAM.invokeMethod("initMethodsTable", new 

                                                Serializable[]

                                                {interfaceId ,

                                                 PermissionsUtil.
                                                 getIsPrivateAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsInternalAllowed(pagecontext,

                                                                      am),

                                                 PermissionsUtil.
                                                 getIsDeprecatedAllowed(pagecontext,

                                                                        am),

                                                 PermissionsUtil.
                                                 getIsPlannedAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsObsoleteAllowed(pagecontext,

                                                                      am)}, new 

                                                Class[]{Number.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class});
                    if(!doNavigation)
                return;
            

                                pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/JavaDetailsPG", 

                                                               null, 

                                                               OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                               null, 

                                                               ftphashmap, true, 

                                                               "Y");
                } else if(interfaceType.equals("BPEL")) {
                    // Composite service: nothing type-specific is loaded, so the page works from
                    // the shared data alone. The forward happens only when navigating.
                    if(doNavigation)
                                         pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/CompositeServiceDetailsPG", 

                                                                        null, 

                                                                        OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                                        null, 

                                                                        ftphashmap, true, 

                                                                        "Y");
                }
                else if (interfaceType.equals("BUSINESSEVENT")) {
                    // Business event type: only the methods table is loaded, without derived
                    // interfaces.
                    MethodsTableAMImpl methodsTableAM = 

                        (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                    methodsTableAM.invokeMethod("initMethodsTable", new 

                                                Serializable[]

                                                {interfaceId ,

                                                 PermissionsUtil.
                                                 getIsPrivateAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsInternalAllowed(pagecontext,

                                                                      am),

                                                 PermissionsUtil.
                                                 getIsDeprecatedAllowed(pagecontext,

                                                                        am),

                                                 PermissionsUtil.
                                                 getIsPlannedAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsObsoleteAllowed(pagecontext,

                                                                      am)}, new 

                                                Class[]{Number.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class});
                   if(!doNavigation)
                    return;
            

                                pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/BusinessEventDetailsPG" , 
                                                               null , 
                                                               OAWebBeanConstants.KEEP_MENU_CONTEXT , 
                                                               null , 
                                                               ftphashmap , true , 
                                                               "Y");
                } else if (interfaceType.equals("WEBSERVICEDOC") 

                           ||

                           interfaceType.equals("WEBSERVICERPC")) {
                    // The associated base class read earlier picks the loader. When it is null,
                    // initXMLGBaseInterfaces runs with this one-element array holding null;
                    // otherwise initBaseInterface runs with the base class id.
                    Serializable[] params = {associatedBaseClass};
                if(associatedBaseClass==null)
                am.invokeMethod("initXMLGBaseInterfaces" , params , new Class[]{Number.class});
                else
                    am.invokeMethod("initBaseInterface", params, new Class[]{Number.class});
                MethodsTableAMImpl methodsTableAM = 

                    (MethodsTableAMImpl)am.

                    findApplicationModule("MethodsTableAM");
                methodsTableAM.invokeMethod("initMethodsTable", new 

                                            Serializable[]

                                            {interfaceId ,

                                             PermissionsUtil.
                                             getIsPrivateAllowed(pagecontext,

                                                                 am),

                                             PermissionsUtil.
                                             getIsInternalAllowed(pagecontext,

                                                                  am),

                                             PermissionsUtil.
                                             getIsDeprecatedAllowed(pagecontext,

                                                                    am),

                                             PermissionsUtil.
                                             getIsPlannedAllowed(pagecontext,

                                                                 am),

                                             PermissionsUtil.
                                             getIsObsoleteAllowed(pagecontext,

                                                                  am)}, new 

                                            Class[]{Number.class,

                                                    Boolean.class,

                                                    Boolean.class,

                                                    Boolean.class,

                                                    Boolean.class,

                                                    Boolean.class});
                    if(!doNavigation)
                return;
            

                        // Passes null for the parameter map, so neither CategoryValue nor
                        // isWebService is sent to WebServiceDetailsPG.
                        pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/WebServiceDetailsPG", 

                                                       null, 

                                                       OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                       null, 

                                                       null, true, 

                                                       "Y");
                } else if (interfaceType.equals("CONCURRENTPROGRAM")) {
                    // Concurrent program: derived interfaces first. The open interface flag is
                    // then read; after the methods table loads, it chooses between two pages.
                    am.invokeMethod("initDerivedInterfaces", new Serializable[]{interfaceId}, new Class[]{Number.class});
                    String openInterfaceFlag = 

                        (String)am.invokeMethod("getFirstOpenInterfaceFlag");
                    MethodsTableAMImpl methodsTableAM = 

                        (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                    methodsTableAM.invokeMethod("initMethodsTable", new 

                                                Serializable[]

                                                {interfaceId ,

                                                 PermissionsUtil.
                                                 getIsPrivateAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsInternalAllowed(pagecontext,

                                                                      am),

                                                 PermissionsUtil.
                                                 getIsDeprecatedAllowed(pagecontext,

                                                                        am),

                                                 PermissionsUtil.
                                                 getIsPlannedAllowed(pagecontext,

                                                                     am),

                                                 PermissionsUtil.
                                                 getIsObsoleteAllowed(pagecontext,

                                                                      am)}, new 

                                                Class[]{Number.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class,

                                                        Boolean.class});
                    // Only the exact string "Y" selects the open interface path. Null, "N" or "y"
                    // take the concurrent program path below.
                    if ("Y".equals(openInterfaceFlag)) {
                            Serializable[] params = {interfaceId};
                        // initInterfaceTables returns a string that is forwarded as the "Value"
                        // parameter.
                        String value =(String)am.invokeMethod("initInterfaceTables", params, new Class[]{Number.class});
                        // The parameters table is keyed by the interface's default class method
                        // id. This id, not the interface id, is passed to initParametersTable.
                        Number defaultClassMethodId =
                            (Number)am.invokeMethod("getDefaultClassMethodId",params,new

                                                                    Class[]{Number.class});
                        // A second nested module, looked up by its instance name
                        // "ParametersTableAM", holds the parameter rows.
                        ParametersTableAMImpl parameterTableAM = 

                            (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");

                        parameterTableAM.invokeMethod("initParametersTable", new 

                                                      Serializable[]{defaultClassMethodId}, new 

                        Class[]{Number.class});
                                                      
                        am.invokeMethod("initBusinessEvents" , new 

                                                                             Serializable[]{interfaceId , 

                                                                                            "O"} , 

                                                                             new 

                                                                             Class[]{Number.class , 

                                                                                     String.class});

                       
                        // Added before the doNavigation check, so the map is complete even though
                        // only the forward uses it.
                        ftphashmap.put("Value",value);
                        if(!doNavigation)
                           return;
                        pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceDetailsPG",null

                        , 

                                                                OAWebBeanConstants.KEEP_MENU_CONTEXT, null, 

                                                                ftphashmap, true, 

                                                                "Y");
                        // Ends the open interface path. Without it the parameter and business
                        // event loads below would run again for the same interface and a second
                        // forward would be attempted.
                        return;
                    }
                            // Concurrent program without an open interface: the same
                            // default-method parameters and business events, with no interface
                            // tables and no "Value" parameter.
                            Number defaultClassMethodId =
                                (Number)am.invokeMethod("getDefaultClassMethodId",new

                                                                        Serializable[]{interfaceId},new Class[]{Number.class});
                                ParametersTableAMImpl parameterTableAM = 

                                    (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");

                                parameterTableAM.invokeMethod("initParametersTable", new 

                                                              Serializable[]{defaultClassMethodId}, new 

                                Class[]{Number.class});
                                
                                am.invokeMethod("initBusinessEvents" , new 

                                                                                     Serializable[]{interfaceId , 

                                                                                                    "O"} , 

                                                                                     new 

                                                                                     Class[]{Number.class , 

                                                                                             String.class});

                                
                                if(!doNavigation)
                return;
            

                                pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ConcurrentProgramDetailsPG",null

                                , 

                                                               OAWebBeanConstants.KEEP_MENU_CONTEXT, null, 

                                                               ftphashmap, true, 

                                                               "Y");
                } else if (interfaceType.equals("XMLGATEWAY")) {
                    // XML gateway: derived interfaces, the XML gateway derived interface and
                    // standard-ready data, then the methods table and business events.
                    Serializable[] params = {interfaceId};

                    

                        am.invokeMethod("initDerivedInterfaces", params, new Class[]{Number.class});
                    am.invokeMethod("initXMLGDerivedInterface", params, new Class[]{Number.class});
                    am.invokeMethod("initStandardReady", params, new Class[]{Number.class});

                    


                MethodsTableAMImpl methodsTableAM = 

                    (MethodsTableAMImpl)am.

                    findApplicationModule("MethodsTableAM");
                methodsTableAM.invokeMethod("initMethodsTable", new 

                                            Serializable[]

                                            {interfaceId ,

                                             PermissionsUtil.
                                             getIsPrivateAllowed(pagecontext,

                                                                 am),

                                             PermissionsUtil.
                                             getIsInternalAllowed(pagecontext,

                                                                  am),

                                             PermissionsUtil.
                                             getIsDeprecatedAllowed(pagecontext,

                                                                    am),

                                             PermissionsUtil.
                                             getIsPlannedAllowed(pagecontext,

                                                                 am),

                                             PermissionsUtil.
                                             getIsObsoleteAllowed(pagecontext,

                                                                  am)}, new 

                                            Class[]{Number.class,

                                                    Boolean.class,

                                                    Boolean.class,

                                                    Boolean.class,

                                                    Boolean.class,

                                                    Boolean.class});
                am.invokeMethod("initBusinessEvents" , new Serializable[]{interfaceId , 

                                                                          "O"} , 

                                new Class[]{Number.class , String.class});
                if(!doNavigation)
                return;
            

                // Set only after the doNavigation check, as in the service bean branch.
                ftphashmap.put("isWebService","N");
                    pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGDetailsPG", 

                                                   null, 

                                                   OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                   null, 

                                                   ftphashmap, true, 

                                                   "Y");
                } else if (interfaceType.equals("EDI")) {
                    // EDI: only standard-ready data and the default class method are loaded. No
                    // methods table or business events are loaded.
                    Serializable[] params = {interfaceId};

                    
                    am.invokeMethod("initStandardReady", params, new Class[]{Number.class});
                    am.invokeMethod("initDefaultClassMethod", params, new Class[]{Number.class});
                    
                    if(!doNavigation)
                    return;
                
                    

                        pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/EDIDetailsPG", 

                                                       null, 

                                                       OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                       null, 

                                                       ftphashmap, true, 

                                                       "Y");
                }

        }
    }
    
    
        /**
         * Prepares the web service view of an interface and forwards to its details page.
         * The interface type passed in is replaced by the type stored for the interface.
         */
        public static void forwardToInterfaceDetailsPage(Number interfaceId , OAPageContext pagecontext , boolean doNavigation , String interfaceType){
           // The loading here matches the first overload up to the category value, including
           // access checks that run only when navigating. After that it skips the type chain and
           // loads one fixed set of data used by both the XML gateway and service bean pages.
           IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
                
                Serializable[] param = {interfaceId};
                am.invokeMethod("initClassAccess", param, new Class[]{Number.class});
                 String scopeUpper = (String)am.invokeMethod("getClassAccessScope");
                 String lifecycle = (String)am.invokeMethod("getClassAccessLifecycle");
                if(doNavigation){
                    checkScope(scopeUpper,pagecontext,am,CLASS_CHECK);
                    checkLifecycle(lifecycle,pagecontext,am,CLASS_CHECK);
                }
                
                
                am.invokeMethod("initInterfaceDetails", param, new 

                                                     Class[]{Number.class});
              interfaceType = (String)am.invokeMethod("getFirstInterfaceType");
              
               // As in the first overload, a null stored type means the id matched no interface.
               if(interfaceType == null)
                 throw new OAException("Interface not found.");
                 
            am.putValue("LastPageObject",(String)am.invokeMethod("getFirstClassName"));

            Number associatedBaseClass;

                associatedBaseClass = (Number)am.

                                            invokeMethod("getFirstAssocClassId");
                am.invokeMethod("initEntitiesAndMiscellaneous", new Serializable[]{interfaceId}, new Class[]{Number.class});
                am.invokeMethod("initSeeAlso", new Serializable[]{interfaceId, "C"}, new 

                                               Class[]{Number.class, String.class});
           String categoryValue = (String)am.invokeMethod("initcategoryInfo",new Serializable[]{interfaceId},new Class[]{Number.class});
           HashMap ftphashmap = new HashMap();
           if(categoryValue!=null && !categoryValue.equals(""))
               ftphashmap.put("CategoryValue",categoryValue);
           // Unlike the first overload, this path always marks the view as a web service,
           // whichever page it forwards to.
           ftphashmap.put("isWebService","Y");
           Serializable[] params = {interfaceId};
           // The same five loads run for every stored type: XML gateway derived interface,
           // standard-ready data, the permission-filtered methods table, "O" business events and
           // derived interfaces.
           am.invokeMethod("initXMLGDerivedInterface", params, new Class[]{Number.class});
           am.invokeMethod("initStandardReady", params, new Class[]{Number.class});
           MethodsTableAMImpl methodsTableAM = 

               (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
           methodsTableAM.invokeMethod("initMethodsTable", new 

                                       Serializable[]

                                       {interfaceId ,

                                        PermissionsUtil.
                                        getIsPrivateAllowed(pagecontext,

                                                            am),

                                        PermissionsUtil.
                                        getIsInternalAllowed(pagecontext,

                                                             am),

                                        PermissionsUtil.
                                        getIsDeprecatedAllowed(pagecontext,

                                                               am),

                                        PermissionsUtil.
                                        getIsPlannedAllowed(pagecontext,

                                                            am),

                                        PermissionsUtil.
                                        getIsObsoleteAllowed(pagecontext,

                                                             am)}, new 

                                       Class[]{Number.class,

                                               Boolean.class,

                                               Boolean.class,

                                               Boolean.class,

                                               Boolean.class,

                                               Boolean.class});
           am.invokeMethod("initBusinessEvents" , new Serializable[]{interfaceId , 

                                                                     "O"} , 

                           new Class[]{Number.class , String.class});
           am.invokeMethod("initDerivedInterfaces", new Serializable[]{interfaceId}, new Class[]{Number.class});
           if(!doNavigation)
               return;
           // The only type test here ignores letter case, so "xmlgateway" also reaches
           // XMLGDetailsPG. Every other stored type, SERVICEBEAN or not, goes to
           // ServiceBeanDetailsPG.
           if("XMLGATEWAY".equalsIgnoreCase(interfaceType))
               pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGDetailsPG", 

                                              null, 

                                              OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                              null, 

                                              ftphashmap, true, 

                                              "Y");
           else
               pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanDetailsPG", 

                                              null, 

                                              OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                              null, 

                                              ftphashmap, true, 

                                              "Y");
        
        }



    /**
     * Convenience form that always navigates, so the access checks run and the user is forwarded
     * when they pass.
     */
    public static void forwardToInterfaceDetailsPage(Number interfaceId, OAPageContext pagecontext) {
        forwardToInterfaceDetailsPage(interfaceId, pagecontext, true);
    }

    /**
     * Loads the state for one method of an interface and, when doNavigation is true, forwards to
     * the method page for the caller-supplied interfaceType. Unlike the interface path, the scope
     * and lifecycle checks run whether or not the method navigates. Shared steps load method
     * access, details, business entities, see-also and category. The type chain then loads return
     * values, parameters and related methods. interfaceType must be non-null, since equals is
     * called on it. A type matching no branch loads only the shared state and does not forward.
     */
    public static void forwardToMethodDetailsPage(Number interfaceId, Number methodId, String interfaceType,
                                                  OAPageContext pagecontext, boolean doNavigation) {
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
            
            Serializable[] param = {interfaceId};
            // The interface and method ids together identify the method. The pair is used for
            // access, details and business entities, and later for the PL/SQL, Java, web service
            // and XML gateway parameter loads.
            Serializable[] param2 = {interfaceId, methodId};
        
        // Must run before getMethodAccessLifecycle and getMethodAccessScope, which read the access
        // data it loads.
        am.invokeMethod("initMethodAccess", param2, new Class[]{Number.class, Number.class});
        String lifecycle = (String)am.invokeMethod("getMethodAccessLifecycle");
        String scopeUpper = (String)am.invokeMethod("getMethodAccessScope");
            // Not guarded by doNavigation, so a denied method throws even when the caller only
            // wants state prepared.
            checkScope(scopeUpper,pagecontext,am,METHOD_CHECK);
            checkLifecycle(lifecycle,pagecontext,am,METHOD_CHECK);
            // Loads the method rows read by getFirstFunctionName and, in the web service branch,
            // getFirstAssocFunctionName.
            am.invokeMethod("initMethodDetails", param2, new 

                                                      Class[]{Number.class,

                                                              Number.class});
             String functionName = (String)am.invokeMethod("getFirstFunctionName");
             
              // A null function name means the id pair matched no method and is reported as not
              // found.
              if(functionName == null)
                throw new OAException("Method not found.");
                
               // The function name overwrites whatever interface or document name was last stored
               // under this key.
               am.putValue("LastPageObject", functionName);
             am.invokeMethod("initMethodBusinessEntities",new Serializable[]{interfaceId,methodId},new Class[]{Number.class,Number.class});
            // "F" with the method id as a third argument selects method see-also data. The Class
            // array has three matching entries.
            am.invokeMethod("initSeeAlso", new Serializable[]{interfaceId, "F", methodId}, new 

                                            Class[]{Number.class, String.class, Number.class});
               // Same rule as the interface path: only a non-null, non-empty category reaches the
               // parameter map.
               String categoryValue = (String)am.invokeMethod("initMethodcategoryInfo",new Serializable[]{interfaceId,methodId},new Class[]{Number.class, Number.class});
               HashMap ftphashmap = new HashMap();              
                if(categoryValue!=null && !categoryValue.equals(""))
                    ftphashmap.put("CategoryValue",categoryValue);
            

          
            
            
            // Service bean methods: return value and parameters are loaded by the interface id
            // alone. Derived methods are then loaded by function name, and business events without
            // a method id.
            if (interfaceType.equals("SERVICEBEAN")) {
                ParametersTableAMImpl parameterTableAM = 

                    (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");
                Serializable[] params =

                    {interfaceId};

                // The service bean variants initSBReturnValue and initSBParameters take the
                // interface id, where the other types call initReturnValue and initParametersTable
                // with the id pair.
                parameterTableAM.invokeMethod("initSBReturnValue", params, 

                                              new Class[]{Number.class});


                parameterTableAM.invokeMethod("initSBParameters", params, new 

                                              Class[]{Number.class});


               // The function name is read again after the parameter loads and then passed to
               // initDerivedMethod as its only argument.
               functionName = (String)am.invokeMethod("getFirstFunctionName");


                am.invokeMethod("initDerivedMethod", new 

                                Serializable[]{functionName}, new 

                                Class[]{String.class});
                am.invokeMethod("initBusinessEvents" , new 

                                                                         Serializable[]{interfaceId , 

                                                                                        "F"} , 

                                                                         new 

                                                                         Class[]{Number.class , 

                                                                                 String.class});
            // Forwards with no parameter map, so the category value gathered above is not sent to
            // ServiceBeanMethodDetailsPG.
            if(doNavigation)
                    pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanMethodDetailsPG", 

                                                   null, 

                                                   OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                   null, 

                                                   null, true, 

                                                   "Y");
            } else if (interfaceType.equals("PLSQL")) {
                
                // PL/SQL methods: return value and parameters are keyed by the interface and
                // method ids together. Business events are narrowed to this method by passing
                // methodId after "F".
                ParametersTableAMImpl parameterTableAM = 

                    (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");
                Serializable[] params =

                    {interfaceId};

                Serializable[] params2 =

                    {interfaceId, methodId};

                // The return value is loaded before the parameters, both on the nested
                // ParametersTableAM.
                parameterTableAM.invokeMethod("initReturnValue", params2, 

                                              new Class[]{Number.class,

                                                          Number.class});
                parameterTableAM.invokeMethod("initParametersTable", params2, 

                                              new Class[]{Number.class,

                                                          Number.class});
                
                
                    am.invokeMethod("initBusinessEvents" , new 

                                                                                         Serializable[]{interfaceId , 

                                                                                                        "F" , 

                                                                                                        methodId} , 

                                                                                         new 

                                                                                         Class[]{Number.class , 

                                                                                                String.class, 
                                                                                                Number.class
                                                                                                });
            // The PL/SQL and Java forwards pass the parameter map, so the category value reaches
            // their pages.
            if(doNavigation)

                    pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/PLSQLMethodDetailsPG", 

                                                   null, 

                                                   OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                   null, 

                                                   ftphashmap, true, 

                                                   "Y");
            } else if (interfaceType.equals("JAVA")) {
               
                // Java methods load the same return value, parameters and method business events
                // as PL/SQL methods; only the target page differs.
                ParametersTableAMImpl parameterTableAM = 

                    (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");
                Serializable[] params =

                    {interfaceId};

                Serializable[] params2 =

                    {interfaceId, methodId};

                parameterTableAM.invokeMethod("initReturnValue", params2, 

                                              new Class[]{Number.class,

                                                          Number.class});

                parameterTableAM.invokeMethod("initParametersTable", 

                                              params2, new 

                                              Class[]{Number.class,

                                                      Number.class});
                am.invokeMethod("initBusinessEvents" , new 

                                                                             Serializable[]{interfaceId , 

                                                                                            "F" , 

                                                                                            methodId} , 

                                                                             new 

                                                                             Class[]{Number.class , 

                                                                                     String.class , 

                                                                                     Number.class});
                if(doNavigation)
                pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/JavaMethodDetailsPG", 

                                               null, 

                                               OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                               null, 

                                               ftphashmap, true, 

                                               "Y");

                                   
            } else if (interfaceType.equals("WEBSERVICEDOC") 

                       ||

                       interfaceType.equals("WEBSERVICERPC")) {
                // Web service methods: return value and parameters by the id pair, then base
                // method data for the associated function. No business events are loaded.
                ParametersTableAMImpl parameterTableAM = 

                    (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");
                Serializable[] params =

                    {interfaceId};

                Serializable[] params2 =

                    {interfaceId, methodId};

                parameterTableAM.invokeMethod("initReturnValue", params2, 

                                              new Class[]{Number.class,

                                                          Number.class});

                parameterTableAM.invokeMethod("initParametersTable", 

                                              params2, new 

                                              Class[]{Number.class,

                                                      Number.class});

                // The associated function name replaces the method's own name, and the base method
                // is looked up by it.
                functionName = 

                        (String)am.invokeMethod("getFirstAssocFunctionName");


                am.invokeMethod("initBaseMethod", new 

                                Serializable[]{functionName}, new 

                                Class[]{String.class});

                // Forwards with a null parameter map, as in the service bean method branch.
                if(doNavigation)
                pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/WebServiceMethodDetailsPG", 

                                               null, 

                                               OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                               null, 

                                               null, true, 

                                               "Y");
            } else if (interfaceType.equals("XMLGATEWAY")) {
            
                // XML gateway methods: only the parameters table and derived methods are loaded.
                // No return value or business events are loaded.
                ParametersTableAMImpl parameterTableAM = 

                    (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");

                Serializable[] params2 =

                    {interfaceId, methodId};



                parameterTableAM.invokeMethod("initParametersTable", 

                                              params2, new 

                                              Class[]{Number.class,

                                                      Number.class});

                // The function name is read again and used to load derived methods.
                functionName = (String)am.invokeMethod("getFirstFunctionName");

               
                am.invokeMethod("initDerivedMethod", new Serializable[]{functionName} 
                                , new Class[]{String.class});
                    if(doNavigation)

                    pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGMethodDetailsPG", 

                                                   null, 

                                                   OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                   null, 

                                                   ftphashmap, true, 

                                                   "Y");
                    
            }

            

    }


    /**
     * Navigates to the method page with a fixed method id of 1 for the given interface and type.
     * The access checks apply as in the full form.
     */
    public static void forwardToMethodDetailsPage(Number interfaceId , String interfaceType , 

                                                  OAPageContext pagecontext) {
        forwardToMethodDetailsPage(interfaceId , new 

                                   Number(1) , interfaceType , pagecontext, true);
    }

    
    /**
     * The full form with navigation always on.
     */
    public static void forwardToMethodDetailsPage(Number interfaceId, Number methodId, String interfaceType, OAPageContext pagecontext) {
        forwardToMethodDetailsPage(interfaceId, methodId, interfaceType, pagecontext, true);
    }
    
    /**
     * Takes the interface type from the module's current interface type instead of the caller, and
     * uses method id 1. The module must already hold a current type, since the full form calls
     * equals on it.
     */
    public static void forwardToMethodDetailsPage(Number interfaceId, OAPageContext pagecontext) {
        IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
        // Read from the root module, so it reflects whichever interface the module last recorded
        // as current.
        String interfaceType = am.getCurrentInterfaceType();
        forwardToMethodDetailsPage(interfaceId,new Number(1),interfaceType,pagecontext,true);
    }
    
    /**
     * Like the form above, but the caller supplies the method id.
     */
    public static void forwardToMethodDetailsPage(Number interfaceId, Number methodId, OAPageContext pagecontext) {
        IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
        String interfaceType = am.getCurrentInterfaceType();
        forwardToMethodDetailsPage(interfaceId,methodId,interfaceType,pagecontext,true);
    }

    /**
     * Prepares a document page. Object details are loaded first and the type is read. A
     * SERVICEDOCUMENT forwards to SDODetailsPG with its id as a parameter when navigating. The
     * code then loads and checks document access, loads the shared data, and for INTERFACETABLE or
     * INTERFACEVIEW loads members and forwards. The access checks run whether or not doNavigation
     * is set. Any other type loads the shared data without forwarding.
     */
    public static void forwardToObjectDetailsPage(Number objectId , OAPageContext pagecontext, boolean doNavigation) {
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
        // Declared here and assigned only once initDocumentAccess has run.
        String accessScope;
        String lifecycle;
        Serializable[] param = {objectId};

            // Loads the object rows read by getFirstObjectType and getFirstObjectName.
            am.invokeMethod("initObjectDetails", param, new 

                                                     Class[]{Number.class});
            String objectType = (String)am.invokeMethod("getFirstObjectType");
            // A null type means the id matched no document.
            if(objectType == null)
                throw new OAException("Document not found.");
            // One parameter map serves every branch. The service document branch fills only
            // objectId; the table and view branches also get CategoryValue and, when requested,
            // TableViews.
            HashMap hashmap = new HashMap();
            if("SERVICEDOCUMENT".equals(objectType)){
                // The service document page receives the object id as a request parameter.
                hashmap.put("objectId",objectId);
            if(doNavigation)
            pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hashmap, true, "Y");
            }
            
            
            // Document access data must be loaded before its scope and lifecycle getters are read.
            am.invokeMethod("initDocumentAccess", param, new 

                                                     Class[]{Number.class});
            accessScope = (String)am.invokeMethod("getDocumentAccessScope");
            lifecycle = (String)am.invokeMethod("getDocumentAccessLifecycle");

            // With DOCUMENT_CHECK, a denial reads "You do not have access to this document."
            checkScope(accessScope,pagecontext,am,DOCUMENT_CHECK);
            checkLifecycle(lifecycle,pagecontext,am,DOCUMENT_CHECK);
            // The name is both stored as LastPageObject and passed to initObjectTypeMembers below.
            String objectName = (String)am.invokeMethod("getFirstObjectName");
            am.putValue("LastPageObject", objectName);
            am.invokeMethod("initEntitiesAndMiscellaneous", new Serializable[]{objectId}, new Class[]{Number.class});
            // "O" selects document see-also data, the third kind code next to "C" and "F".
            am.invokeMethod("initSeeAlso", new Serializable[]{objectId, "O"}, new 

                                            Class[]{Number.class, String.class});
            String categoryValue = (String)am.invokeMethod("initcategoryInfo",new Serializable[]{objectId},new Class[]{Number.class});
            if(categoryValue!=null && !categoryValue.equals(""))
            hashmap.put("CategoryValue",categoryValue);
            // Read from the current request and forwarded only when it equals TABLEVIEW exactly.
            String commaSepValues = pagecontext.getParameter("TableViews");
            if(commaSepValues!=null && commaSepValues.equals(TABLEVIEW))
                hashmap.put("TableViews",TABLEVIEW);
            // Interface tables and views load their members from id, name and type, then forward
            // to different pages.
            if("INTERFACETABLE".equals(objectType)) {
                am.invokeMethod("initObjectTypeMembers", new Serializable[]{objectId, objectName, objectType}, 
                                        new Class[]{Number.class, String.class, String.class});
            if(doNavigation) 
                    pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceTableDetailsPG", null,
                                                   OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                                   null, hashmap, true, 
                                                   "Y");
            } else if ("INTERFACEVIEW".equals(objectType)) {
                // Same member load as for tables, followed by ViewDetailsPG.
                am.invokeMethod("initObjectTypeMembers", new Serializable[]{objectId, objectName, objectType}, 
                                        new Class[]{Number.class, String.class, String.class});
                if(doNavigation)
                    pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ViewDetailsPG", null,
                                                   OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                                   null, hashmap, true, 
                                                   "Y");                
            }
        
    }

    /**
     * Convenience form that always navigates.
     */
    public static void forwardToObjectDetailsPage(Number objectId, OAPageContext pagecontext) {
        forwardToObjectDetailsPage(objectId, pagecontext, true);
    }

    /**
     * Business event pages are keyed by event name rather than a numeric id, and this path runs no
     * scope or lifecycle checks. invokeMethod receives the argument array alone, without a Class
     * array.
     */
    public static void forwardToBusinessEventDetailsPage(String eventName, OAPageContext pagecontext) {
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
        am.invokeMethod("initBusinessEventDetails", new Serializable[]{eventName});
        // Unlike the other paths, this records the forward with setForwardURL instead of
        // forwardImmediately. It passes no parameter map, retains the module and uses
        // IGNORE_MESSAGES as the final option.
        pagecontext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/BusinessEventDetailsPG", null,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                  null, null, true, 
                                  "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

    /**
     * Returns the part of the value before the first ':' or an empty string if there is none.
     */
    public static String extractInterfaceType(String value) {
        String interfaceType = "";
        // Example: in "PLSQL:42" the colon is at index 5, giving "PLSQL". ":42" gives an empty
        // string because the colon is at index 0, and "JAVA" has no colon and also gives an empty
        // string. value must be non-null.
        int index = value.indexOf(":");
        if (index >= 0) {
            interfaceType = value.substring(0, index);
        }
        return interfaceType;
    }

    /**
     * Loads the same document state as forwardToObjectDetailsPage but never forwards. Access is
     * loaded and checked before the object details, so a denied document throws before any details
     * are loaded. It finishes with initServiceDocumentTypeMembers whatever the object type.
     */
    public static void invokeDataObjectPage(Number objectId, OAPageContext pagecontext) {
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();
        Serializable[] param = {objectId};  
                                      
            am.invokeMethod("initDocumentAccess", param, new 

                                                     Class[]{Number.class});
            String accessScope = (String)am.invokeMethod("getDocumentAccessScope");
            String lifecycle = (String)am.invokeMethod("getDocumentAccessLifecycle");
      
            // Both checks use DOCUMENT_CHECK and run unconditionally, since this method has no
            // navigation flag.
            checkScope(accessScope,pagecontext,am,DOCUMENT_CHECK);
            checkLifecycle(lifecycle,pagecontext,am,DOCUMENT_CHECK);
            am.invokeMethod("initObjectDetails", param, new 

                                                     Class[]{Number.class});
            String objectType = (String)am.invokeMethod("getFirstObjectType");
            
            // A null type after the access checks means the id matched no document.
            if(objectType == null) 
              throw new OAException("Document not found.");                       
            am.putValue("LastPageObject", (String)am.invokeMethod("getFirstObjectName"));
            am.invokeMethod("initEntitiesAndMiscellaneous", new Serializable[]{objectId}, new Class[]{Number.class});
             am.invokeMethod("initSeeAlso", new Serializable[]{objectId, "O"}, new 

                                             Class[]{Number.class, String.class});
            String categoryValue = (String)am.invokeMethod("initcategoryInfo",new Serializable[]{objectId},new Class[]{Number.class});
            HashMap hashmap = new HashMap();
            if(categoryValue!=null && !categoryValue.equals(""))
            hashmap.put("CategoryValue",categoryValue);
            
           String commaSepValues = pagecontext.getParameter("TableViews");
            if(commaSepValues!=null && commaSepValues.equals(TABLEVIEW))
                hashmap.put("TableViews",TABLEVIEW);
                // Runs for every object type and is keyed by the id alone.
                am.invokeMethod("initServiceDocumentTypeMembers",new Serializable[]{objectId}, new Class[]{Number.class});

    }
    
    /**
     * Loads service bean interface state from an id given as a string, without navigating. A
     * non-numeric id is reported as a dialog message and the method returns. Otherwise the access
     * checks run and the shared interface data is loaded. Only SERVICEBEAN interfaces get derived
     * interfaces and the methods table; any other type gets a "Wrong interface id" dialog message
     * instead of an exception.
     */
    public static void invokeSBBC4J(String id, OAPageContext pc){
        Number id_num = null;
        try{
            // Any exception from parsing, including one for null, is caught below and turned into
            // a dialog message.
            id_num = new Number(id);
        }
        catch(Exception e){
            // Shown as a dialog message rather than thrown, so the current page keeps processing.
            pc.putDialogMessage(new OAException("Interface id is not numeric."));
            return;
        }
        // noNav is fixed at true, so the checks it guards always run and the return it guards is
        // never taken.
        boolean noNav = true;
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pc.getRootApplicationModule();
        
            Serializable[] param = {id_num};
            am.invokeMethod("initClassAccess", param, new Class[]{Number.class});
             String scopeUpper = (String)am.invokeMethod("getClassAccessScope");
             String lifecycle = (String)am.invokeMethod("getClassAccessLifecycle");
             if (noNav) {
                 checkScope(scopeUpper, pc, am, CLASS_CHECK);
                 checkLifecycle(lifecycle, pc, am, CLASS_CHECK);
             }
             am.invokeMethod("initInterfaceDetails", param, new Class[]{Number.class});
             String interfaceType = (String)am.invokeMethod("getFirstInterfaceType");
            
             // A missing interface still throws, while a wrong type only adds a dialog message.
             if (interfaceType == null)
                 throw new OAException("Interface not found.");


         am.putValue("LastPageObject", 
                         (String)am.invokeMethod("getFirstClassName"));

         Number associatedBaseClass;

         associatedBaseClass = (Number)am.invokeMethod("getFirstAssocClassId");
         am.invokeMethod("initEntitiesAndMiscellaneous", new Serializable[] { id_num }, 
                         new Class[] { Number.class });
         am.invokeMethod("initSeeAlso", 
                             new Serializable[] { id_num, 
                                                  "C" }, 
                             new Class[] { Number.class, String.class });
         String categoryValue = 
             (String)am.invokeMethod("initcategoryInfo", new Serializable[] { id_num }, 
                                     new Class[] { Number.class });

             // Only the service bean type loads its extra data. A valid id of any other type
             // leaves the shared data loaded and shows the message.
             if (interfaceType.equals("SERVICEBEAN")) {
                 am.invokeMethod("initDerivedInterfaces", new Serializable[] { id_num }, 
                                     new Class[] { Number.class });
                 MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                 methodsTableAM.invokeMethod("initMethodsTable", 
                                                     new Serializable[] { id_num, 
                                                                          PermissionsUtil.getIsPrivateAllowed(pc, 
                                                                                                              am), 
                                                                          PermissionsUtil.getIsInternalAllowed(pc, 
                                                                                                               am), 
                                                                          PermissionsUtil.getIsDeprecatedAllowed(pc, 
                                                                                                                 am), 
                                                                          PermissionsUtil.getIsPlannedAllowed(pc, 
                                                                                                              am), 
                                                                          PermissionsUtil.getIsObsoleteAllowed(pc, 
                                                                                                               am) }, 
                                                     new Class[] { Number.class, 
                                                                   Boolean.class, 
                                                                   Boolean.class, 
                                                                   Boolean.class, 
                                                                   Boolean.class, 
                                                                   Boolean.class });
                 if (!noNav)
                     return;
             } else pc.putDialogMessage(new OAException("Wrong interface id"));
    }
    /**
     * Follows the same flow as the first forwardToInterfaceDetailsPage for navigation from an
     * application search, passing "S" instead of "Y" as the last forwardImmediately argument. The
     * PL/SQL, concurrent program and XML gateway branches load no derived interfaces here. There
     * are no composite service or business event branches, so those types load only the shared
     * data. Access checks run only when navigating.
     */
    public static void fwd2InterfacePage4AppsSearch(Number interfaceId, 
                                                     OAPageContext pagecontext, 
                                                     boolean doNavigation) {
         IntegrationRepositoryUIAMImpl am = 
             (IntegrationRepositoryUIAMImpl)pagecontext.getRootApplicationModule();

         Serializable[] param = { interfaceId };
         am.invokeMethod("initClassAccess", param, new Class[] { Number.class });
         String scopeUpper = (String)am.invokeMethod("getClassAccessScope");
         String lifecycle = (String)am.invokeMethod("getClassAccessLifecycle");
         // As in the first overload, preparing without navigation skips both checks.
         if (doNavigation) {
             checkScope(scopeUpper, pagecontext, am, CLASS_CHECK);
             checkLifecycle(lifecycle, pagecontext, am, CLASS_CHECK);
         }


         am.invokeMethod("initInterfaceDetails", param, new Class[] { Number.class });
         String interfaceType = (String)am.invokeMethod("getFirstInterfaceType");

         if (interfaceType == null)
             throw new OAException("Interface not found.");


         am.putValue("LastPageObject", 
                         (String)am.invokeMethod("getFirstClassName"));

         Number associatedBaseClass;

         associatedBaseClass = (Number)am.invokeMethod("getFirstAssocClassId");
         am.invokeMethod("initEntitiesAndMiscellaneous", new Serializable[] { interfaceId }, 
                         new Class[] { Number.class });
         am.invokeMethod("initSeeAlso", 
                             new Serializable[] { interfaceId, 
                                                  "C" }, 
                             new Class[] { Number.class, String.class });
         String categoryValue = 
             (String)am.invokeMethod("initcategoryInfo", new Serializable[] { interfaceId }, 
                                     new Class[] { Number.class });
         HashMap ftphashmap = new HashMap();
         if (categoryValue != null && !categoryValue.equals(""))
             ftphashmap.put("CategoryValue", categoryValue);
         // This braceless if governs the entire else-if chain below, so an empty type skips all of
         // it.
         if (!interfaceType.equals(""))
             if (interfaceType.equals("SERVICEBEAN")) {
                 am.invokeMethod("initDerivedInterfaces", new Serializable[] { interfaceId }, 
                                     new Class[] { Number.class });
                 MethodsTableAMImpl methodsTableAM = 

                     (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                 methodsTableAM.invokeMethod("initMethodsTable", 
                                                     new Serializable[] { interfaceId, 
                                                                          PermissionsUtil.getIsPrivateAllowed(pagecontext, 
                                                                                                              am), 
                                                                          PermissionsUtil.getIsInternalAllowed(pagecontext, 
                                                                                                               am), 
                                                                          PermissionsUtil.getIsDeprecatedAllowed(pagecontext, 
                                                                                                                 am), 
                                                                          PermissionsUtil.getIsPlannedAllowed(pagecontext, 
                                                                                                              am), 
                                                                          PermissionsUtil.getIsObsoleteAllowed(pagecontext, 
                                                                                                               am) }, 
                                                     new 

                                                     Class[] { Number.class, 
                                                               Boolean.class, 
                                                               Boolean.class, 
                                                               Boolean.class, 
                                                               Boolean.class, 
                                                               Boolean.class });
                 if (!doNavigation)
                     return;

                 // "N" marks the non-web-service view, as in the first overload.
                 ftphashmap.put("isWebService", "N");

                 // Same arguments as the first overload except the final breadcrumb option, which
                 // is "S" here.
                 pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ServiceBeanDetailsPG", 

                                                    null, 

                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                    null, 

                                                    ftphashmap, true, 

                                                    "S");
             } else if (interfaceType.equals("PLSQL")) {
                 // PL/SQL here loads the methods table and business events without derived
                 // interfaces.
                 MethodsTableAMImpl methodsTableAM = 

                     (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                 methodsTableAM.invokeMethod("initMethodsTable", 

                                                     new 

                                                     Serializable[] { interfaceId, 

                                                                      PermissionsUtil.getIsPrivateAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsInternalAllowed(pagecontext, 

                                                                                                           am), 

                                                                      PermissionsUtil.getIsDeprecatedAllowed(pagecontext, 

                                                                                                             am), 

                                                                      PermissionsUtil.getIsPlannedAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsObsoleteAllowed(pagecontext, 

                                                                                                           am) }, 

                                                     new 

                                                     Class[] { Number.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class });
                 am.invokeMethod("initBusinessEvents", new Serializable[] { interfaceId, 
                                                                            "O" }, 
                                     new 

                                     Class[] { Number.class, 

                                               String.class });
                 if (!doNavigation)
                     return;
                 pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/PLSQLInterfaceDetailsPG", 

                                                    null, 

                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                    null, 

                                                    ftphashmap, true, 

                                                    "S");
             } else if (interfaceType.equals("JAVA")) {
                 am.invokeMethod("initDerivedInterfaces", new Serializable[] { interfaceId }, 
                                     new Class[] { Number.class });
                 MethodsTableAMImpl methodsTableAM = 

                     (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                 methodsTableAM.invokeMethod("initMethodsTable", 

                                                     new 

                                                     Serializable[] { interfaceId, 

                                                                      PermissionsUtil.getIsPrivateAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsInternalAllowed(pagecontext, 

                                                                                                           am), 

                                                                      PermissionsUtil.getIsDeprecatedAllowed(pagecontext, 

                                                                                                             am), 

                                                                      PermissionsUtil.getIsPlannedAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsObsoleteAllowed(pagecontext, 

                                                                                                           am) }, 

                                                     new 

                                                     Class[] { Number.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class });
                 if (!doNavigation)
                     return;

                 pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/JavaDetailsPG", 

                                                    null, 

                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                    null, 

                                                    ftphashmap, true, 

                                                    "S");
             } else if (interfaceType.equals("WEBSERVICEDOC") 

                     ||

                     interfaceType.equals("WEBSERVICERPC")) {
                 // The associated base class picks the loader exactly as in the first overload.
                 Serializable[] params = { associatedBaseClass };
                 if (associatedBaseClass == null)
                     am.invokeMethod("initXMLGBaseInterfaces", params, 
                                         new Class[] { Number.class });
                 else
                     am.invokeMethod("initBaseInterface", params, 
                                         new Class[] { Number.class });
                 MethodsTableAMImpl methodsTableAM = 

                     (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                 methodsTableAM.invokeMethod("initMethodsTable", 

                                                     new 

                                                     Serializable[] { interfaceId, 

                                                                      PermissionsUtil.getIsPrivateAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsInternalAllowed(pagecontext, 

                                                                                                           am), 

                                                                      PermissionsUtil.getIsDeprecatedAllowed(pagecontext, 

                                                                                                             am), 

                                                                      PermissionsUtil.getIsPlannedAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsObsoleteAllowed(pagecontext, 

                                                                                                           am) }, 

                                                     new 

                                                     Class[] { Number.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class });
                 if (!doNavigation)
                     return;

                 // Forwards with a null parameter map.
                 pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/WebServiceDetailsPG", 

                                                    null, 

                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                    null, 

                                                    null, true, 

                                                    "S");
             } else if (interfaceType.equals("CONCURRENTPROGRAM")) {
                 // The flag is read without loading derived interfaces first.
                 String openInterfaceFlag = 

                     (String)am.invokeMethod("getFirstOpenInterfaceFlag");
                 // Only the exact string "Y" selects the open interface page.
                 if ("Y".equals(openInterfaceFlag)) {
                     Serializable[] params = { interfaceId };
                     String value = 
                         (String)am.invokeMethod("initInterfaceTables", params, 
                                                 new 

                                                 Class[] { Number.class });
                     Number defaultClassMethodId = 
                         (Number)am.invokeMethod("getDefaultClassMethodId", 
                                                 params, new 

                                                 Class[] { Number.class });
                     ParametersTableAMImpl parameterTableAM = 

                         (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");

                     parameterTableAM.invokeMethod("initParametersTable", 

                                                       new 

                                                       Serializable[] { defaultClassMethodId }, 

                                                       new 

                                                       Class[] { Number.class });

                     am.invokeMethod("initBusinessEvents", 

                                         new 

                                         Serializable[] { interfaceId, 

                                                          "O" }, 

                                         new 

                                         Class[] { Number.class, 

                                                   String.class });


                     // The string returned by initInterfaceTables becomes the "Value" request
                     // parameter.
                     ftphashmap.put("Value", value);
                     if (!doNavigation)
                         return;
                     pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceDetailsPG", 

                                                        null, 

                                                        OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                        null, 


                                                        ftphashmap, 

                                                        true, 

                                                        "S");
                     // Ends the open interface path so the loads below do not repeat.
                     return;
                 }
                 // Concurrent programs without an open interface load default-method parameters
                 // and business events, then ConcurrentProgramDetailsPG.
                 Number defaultClassMethodId = 
                     (Number)am.invokeMethod("getDefaultClassMethodId", 
                                             new 

                                             Serializable[] { interfaceId }, 
                                             new 

                                             Class[] { Number.class });
                 ParametersTableAMImpl parameterTableAM = 

                     (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");

                 parameterTableAM.invokeMethod("initParametersTable", 

                                                   new 

                                                   Serializable[] { defaultClassMethodId }, 

                                                   new 

                                                   Class[] { Number.class });

                 am.invokeMethod("initBusinessEvents", 

                                     new 

                                     Serializable[] { interfaceId, 

                                                      "O" }, 

                                     new 

                                     Class[] { Number.class, 

                                               String.class });


                 if (!doNavigation)
                     return;

                 pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ConcurrentProgramDetailsPG", 

                                                    null, 

                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                    null, 

                                                    ftphashmap, true, 

                                                    "S");
             } else if (interfaceType.equals("XMLGATEWAY")) {
                 // XML gateway here loads the derived interface and standard-ready data without
                 // initDerivedInterfaces.
                 Serializable[] params = { interfaceId };


                 am.invokeMethod("initXMLGDerivedInterface", params, 
                                     new Class[] { Number.class });
                 am.invokeMethod("initStandardReady", params, 
                                     new Class[] { Number.class });


                 MethodsTableAMImpl methodsTableAM = 

                     (MethodsTableAMImpl)am.findApplicationModule("MethodsTableAM");
                 methodsTableAM.invokeMethod("initMethodsTable", 

                                                     new 

                                                     Serializable[] { interfaceId, 

                                                                      PermissionsUtil.getIsPrivateAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsInternalAllowed(pagecontext, 

                                                                                                           am), 

                                                                      PermissionsUtil.getIsDeprecatedAllowed(pagecontext, 

                                                                                                             am), 

                                                                      PermissionsUtil.getIsPlannedAllowed(pagecontext, 

                                                                                                          am), 

                                                                      PermissionsUtil.getIsObsoleteAllowed(pagecontext, 

                                                                                                           am) }, 

                                                     new 

                                                     Class[] { Number.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class, 

                                                               Boolean.class });
                 am.invokeMethod("initBusinessEvents", 

                                     new Serializable[] { interfaceId, 

                                                          "O" }, 

                                     new Class[] { Number.class, 

                                                   String.class });
                 if (!doNavigation)
                     return;

                 // Set only when navigating, just before the forward.
                 ftphashmap.put("isWebService", "N");
                 pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/XMLGDetailsPG", 

                                                    null, 

                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                    null, 

                                                    ftphashmap, true, 

                                                    "S");
             } else if (interfaceType.equals("EDI")) {
                 // EDI: standard-ready data and the default class method only, then EDIDetailsPG.
                 Serializable[] params = { interfaceId };


                 am.invokeMethod("initStandardReady", params, 
                                     new Class[] { Number.class });
                 am.invokeMethod("initDefaultClassMethod", params, 
                                     new Class[] { Number.class });

                 if (!doNavigation)
                     return;
                 pagecontext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/EDIDetailsPG", 

                                                    null, 

                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 

                                                    null, 

                                                    ftphashmap, true, 

                                                    "S");
             }
    }
}
