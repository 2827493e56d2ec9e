package oracle.apps.fnd.rep.ws.server;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.rep.ws.IntegrationRepositoryService;
import oracle.apps.fnd.rep.ws.InterfaceClass;
import oracle.apps.fnd.rep.ws.InterfaceClassFilter;
import oracle.apps.fnd.rep.ws.InterfaceFunction;
import oracle.apps.fnd.rep.ws.InterfaceFunctionFilter;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.util.DataObjectFactory;

/**
 * This is the implementation class for attribute and method implementation associated with
 * IntegrationRepositoryService SAM.
 */
public class IntegrationRepositoryServiceSAMImpl
  extends OAApplicationModuleImpl
  implements IntegrationRepositoryService
{
  public static final String RCS_ID="$Header: IntegrationRepositoryServiceSAMImpl.java 120.11 2009/01/03 06:01:36 jdoe ship $";
  /**
   * Evaluated while the class loads, so the header string is recorded once with this package name;
   * the flag only exists to make that call run.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");

/**This is the default constructor (do not remove)
 */
  public IntegrationRepositoryServiceSAMImpl()
  {
  }

  // Wrapper methods for each view instance 
  
  public InterfaceClassesSVOImpl getInterfaceClass()
  {
    // The name must match a view instance of this module, and that instance must be an
    // InterfaceClassesSVOImpl or the cast throws ClassCastException.
    return (InterfaceClassesSVOImpl)findViewObject("InterfaceClass");
  }
           
  public InterfaceFunctionsSVOImpl getInterfaceFunction(){
    return (InterfaceFunctionsSVOImpl)findViewObject("InterfaceFunction");
  }

  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // The second argument names the configuration the tester starts with.
    launchTester("oracle.apps.fnd.rep.ws.server", "IntegrationRepositoryServiceSAMLocal");
  }
  
  /**
   * Returns an InterfaceClass DO based on class name. <p>
   * Preconditions: Database is connected, AM is transactable. <p>
   * Postconditions: None.
   * @param className InterfaceClass DB class name.
   * @return InterfaceClass DO associated with className.
   */
   public InterfaceClass getInterfaceClassByName(String className)
   {
     InterfaceClass ic=null;
     OADBTransactionImpl oadbTrans = (OADBTransactionImpl) getOADBTransaction();
     DataObjectFactory factory = oadbTrans.getDataObjectFactory();
     DataCriteria dCri =
       (DataCriteria) factory.createDataObject("/oracle/svc/DataCriteria");
     InterfaceClassFilter filter =
       (InterfaceClassFilter) factory.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
     dCri.setFilter(filter);
     // LikeIgnoreCase makes className a case-insensitive pattern, so it can match several classes;
     // only the first row returned is kept.
     filter.addClassName("LikeIgnoreCase", className);
     DataObject resultDO = queryDataSource("InterfaceClass", dCri, null);
     List<InterfaceClass> iclass = (List<InterfaceClass>) resultDO.get("InterfaceClass");
     if (iclass!=null && iclass.size()>0)
       ic = iclass.get(0);
     // No match throws instead of returning null, unlike getServiceDescription and
     // getDataObjectDescription.
     if(ic == null)
     {
       throw new OAException("FND",
                             "FND_DEF_ALTERNATE_TEXT",
                           null,OAException.INFORMATION,
                           null);
     }
    return ic;
   }

  /**
   * Returns an InterfaceFunction DO based on function name. <p>
   * Preconditions: Database is connected, AM is transactable. <p>
   * Postconditions: None.
   * @param functionName InterfaceFunction DB function name.
   * @return InterfaceFunction DO associated with functionName.
   */
  public InterfaceFunction getInterfaceFunctionByName(String functionName)
  {
    InterfaceFunction ifunc=null;
    OADBTransactionImpl oadbTrans = (OADBTransactionImpl) getOADBTransaction();
    DataObjectFactory factory = oadbTrans.getDataObjectFactory();
    DataCriteria dCri =
      (DataCriteria) factory.createDataObject("/oracle/svc/DataCriteria");
    InterfaceFunctionFilter filter =
      (InterfaceFunctionFilter) factory.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceFunctionFilter");
    dCri.setFilter(filter);
    // Same pattern matching as getInterfaceClassByName: several functions can match and only the
    // first returned is kept.
    filter.addFunctionName("LikeIgnoreCase", functionName);
    DataObject resultDO = queryDataSource("InterfaceFunction", dCri, null);
    List<InterfaceFunction> ifuncs = (List<InterfaceFunction>) resultDO.get("InterfaceFunction");
    if (ifuncs!=null && ifuncs.size()>0)
      ifunc = ifuncs.get(0);
    if(ifunc == null)
    {
      throw new OAException("FND",
                            "FND_DEF_ALTERNATE_TEXT",
                          null,OAException.INFORMATION,
                          null);
    }
   return ifunc;  }

 /**
  * Returns a ServiceDescription DO. <p>
  * Preconditions: Database is connected, AM is transactable. <p>
  * Postconditions: None.
  * @param className qualified name of the service.
  * @return ServiceDescription DO, or null if none is found.
  */
  public ServiceDescription getServiceDescription(String className)
 {
    DataObjectFactory factory = ((OADBTransactionImpl)getTransaction()).getDataObjectFactory(); 
    DataObject sfDesc =
       (DataObject)factory.createDataObject("/oracle/svc/description/ServiceDescriptionFilter"); 
       // QualifiedName is set by attribute name on a plain DataObject rather than through a typed
       // filter method.
       sfDesc.set("QualifiedName", className); 
    DataCriteria dCri =
       (DataCriteria) factory.createDataObject("/oracle/svc/DataCriteria");
    dCri.setFilter(sfDesc);
    DataObject sfDescDo =
      queryDataSource("SvcServiceDescriptions",dCri,null); 
    List<ServiceDescription> sfDescs =
      (List<ServiceDescription>)sfDescDo.get("SvcServiceDescriptions"); 
    // Stays null when no description matches; this lookup never throws for an empty result.
    ServiceDescription sfDesnew = null;
    if(sfDescs!=null && sfDescs.size()>0)
     sfDesnew = (ServiceDescription)sfDescs.get(0); 
    return sfDesnew;
  }

  /**
   * Returns a DataObjectDescription DO. <p>
   * Preconditions: Database is connected, AM is transactable. <p>
   * Postconditions: None.
   * @param className qualified name of the data object.
   * @return DataObjectDescription DO, or null if none is found.
   */
  public DataObjectDescription getDataObjectDescription(String className)
 {
    DataObjectFactory factory = ((OADBTransactionImpl)getTransaction()).getDataObjectFactory(); 
    DataObject sfDesc =
       (DataObject)factory.createDataObject("/oracle/svc/description/DataObjectDescriptionFilter"); 
       sfDesc.set("QualifiedName", className); 
    DataCriteria dCri =
       (DataCriteria) factory.createDataObject("/oracle/svc/DataCriteria");
    dCri.setFilter(sfDesc);
    DataObject sfDescDo =
      queryDataSource("SvcDataObjectDescriptions",dCri,null); 
    List<DataObjectDescription> sfDescs =
      (List<DataObjectDescription>)sfDescDo.get("SvcDataObjectDescriptions"); 
    // Stays null when nothing matches, as in getServiceDescription.
    DataObjectDescription sfDesnew = null;
    if(sfDescs!=null && sfDescs.size()>0)
     sfDesnew = (DataObjectDescription)sfDescs.get(0); 
    return sfDesnew; 
  }

  /**
   * Returns a list of interface function DOs for an Interface Id. <p>
   * Preconditions: Database is connected, AM is transactable. <p>
   * Postconditions: None.
   * @param webServiceID id of the interface class; if null, webServiceName is used.
   * @param webServiceName name of the interface class.
   * @return list of InterfaceFunction of the interface class
   */
  public List getInterfaceFunctions(Number webServiceID,
                                    String webServiceName){
    InterfaceClass interfaceClass = null;
    
    // With no id, the class is found by name. getInterfaceClassByName throws when nothing matches,
    // so the check below only fires when a class is found but its ClassId is null.
    if(webServiceID == null)
    {
      interfaceClass = (InterfaceClass)getInterfaceClassByName(webServiceName);
      webServiceID = interfaceClass.getClassId();
      
    }
    else 
    {
      // getInterfaceClass throws when no class has this id, so interfaceClass is never null after
      // either branch.
      interfaceClass = (InterfaceClass)getInterfaceClass(webServiceID);
    }
    if(webServiceID ==null)
      throw new IllegalArgumentException("Could not retrieve interfaceid");
    
    // The functions come from the class data object itself; no separate function query runs here.
    List interfaceFunctions = interfaceClass.getInterfaceFunction();
    
    return interfaceFunctions;
  }

    /**
     * Returns a list of interface DOs for an InterfaceType. <P>
     * Preconditions: Database is connected, AM is transactable.<p>
     * Postconditions: None.
     * @param interfaceType type of interface.
     * @return List of InterfaceClass
     */
      public List getInterfaceByType(String interfaceType){
       List<InterfaceClass> interfacelist = null;

       // Null or empty input returns null without querying, while a query that finds no rows
       // throws, so callers must handle both outcomes.
       if(interfaceType == null || "".equals(interfaceType)){
         return interfacelist;
       }
       OADBTransactionImpl oadbTrans = (OADBTransactionImpl)getOADBTransaction();
       DataObjectFactory factory = oadbTrans.getDataObjectFactory();
       InterfaceClassFilter  filter = (InterfaceClassFilter)factory.
                                                              createDataObject(
                                                              "/oracle/apps/fnd/rep/ws/InterfaceClassFilter");

       filter.addClassType("LikeIgnoreCase",interfaceType);
       DataCriteria dCri = (DataCriteria)factory.createDataObject(
                                                  "/oracle/svc/DataCriteria");
       dCri.setFilter(filter);
       DataObject resultDO = queryDataSource("InterfaceClass", dCri, null);

       // A null resultDO falls through and returns null; a non-null result with no rows throws.
       if(resultDO !=null){
         interfacelist = (List)resultDO.get("InterfaceClass");
         if(interfacelist !=null && interfacelist.size()!=0){
           return interfacelist;
         }else{

           throw new OAException("FND",
                                 "FND_DEF_ALTERNATE_TEXT",
                               null,OAException.INFORMATION,
                               null);

         }
       }
        return interfacelist;
    }
   
    /**
     * Returns a list of interface DOs for an LifeCycleMode. <P>
     * Preconditions: Database is connected, AM is transactable.<p>
     * Postconditions: None.
     * @param lifecycleMode qualifies to interface life cycle mode
     * @return List of InterfaceClass
     */ 
    public List getInterfaceByLifeCycleMode(String lifecycleMode){
      List interfacelist = null;

      if(lifecycleMode == null || "".equals(lifecycleMode)){
       return interfacelist;
      }

      OADBTransactionImpl oadbTrans = (OADBTransactionImpl)getOADBTransaction();
      DataObjectFactory factory = oadbTrans.getDataObjectFactory();
      InterfaceClassFilter  filter = (InterfaceClassFilter)factory.
                                                             createDataObject(
                                                             "/oracle/apps/fnd/rep/ws/InterfaceClassFilter");

      // Matches lifecycleMode case-insensitively as a pattern, as in getInterfaceByType.
      filter.addLifecycleMode("LikeIgnoreCase",lifecycleMode);
      DataCriteria dCri = (DataCriteria)factory.createDataObject(
                                                 "/oracle/svc/DataCriteria");
      dCri.setFilter(filter);
      DataObject resultDO = queryDataSource("InterfaceClass", dCri, null);

      if(resultDO !=null){
        interfacelist = (List)resultDO.get("InterfaceClass");
        if(interfacelist !=null && interfacelist.size()!=0){
          return interfacelist;
        }
        else{
          throw new OAException("FND",
                                "FND_DEF_ALTERNATE_TEXT",
                              null,OAException.INFORMATION,
                              null);

        }

      }
     return interfacelist; 
    }
   /**
    * Returns a list of interface DOs for an the given qualifiers . <P>
    * Preconditions: Database is connected, AM is transactable.<p>
    * Postconditions: None.
    * @param interfaceType
    * @param scope
    * @param product
    * @param lifecycleMode
    * @param productFamily
    * @param deployed
    * @return List of InterfaceClass
    */
    public List getInterface(String interfaceType,
                             String scope, 
                             String product,
                             String lifecycleMode,
                             String productFamily,
                             String deployed
                             )
    {
      List interfacelist = null;
      boolean isFilter=false;

      // If productFamily is present it is applied as a where clause on the viewobject "InterfaceClass";
      // the other qualifiers are added to the Filter of the DC.
      if (productFamily != null && !"".equals(productFamily))
      {
        // The where clause lives on the view instance, not on the criteria, so it is cleared again
        // once the query below has run. Clearing clause and params first keeps an earlier clause or bind value
        // from mixing into this one.
        ViewObject vo= findViewObject("InterfaceClass");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        // Two nested lookups: the family product named by :1 gives its abbreviation, products of
        // that family give their abbreviations, and those are matched against product_code.
        vo.setWhereClause("product_code in\n(select product_abbreviation from ad_pm_product_info where product_family_abbreviation \nin (select product_abbreviation from ad_pm_product_info where product_name = :1 ))");
        // Index 0 binds placeholder :1.
        vo.setWhereClauseParam(0,productFamily); 
    }
      OADBTransactionImpl oadbTrans = (OADBTransactionImpl)getOADBTransaction();
      DataObjectFactory factory = oadbTrans.getDataObjectFactory();  
      InterfaceClassFilter  filter = (InterfaceClassFilter)factory.
        createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
        
        // Empty strings are treated like null, so a qualifier adds a condition only when it has
        // text.
        if (interfaceType != null && !"".equals(interfaceType))
        {
          filter.addClassType("LikeIgnoreCase",interfaceType);
          isFilter=true;
        }
        if (deployed != null && !"".equals(deployed))
        {
          filter.addDeployedFlag("LikeIgnoreCase",deployed);
          isFilter=true;
        }
        if (scope != null && !"".equals(scope))
        {
          filter.addScopeType("LikeIgnoreCase",scope);
          isFilter=true;
        }
        if (product != null && !"".equals(product))
        {
          filter.addProductCode("LikeIgnoreCase",product);
          isFilter=true;
        }
        if (lifecycleMode != null && !"".equals(lifecycleMode))
        {
          filter.addLifecycleMode("LikeIgnoreCase",lifecycleMode);
          isFilter=true;
        }

      // productFamily never sets isFilter; a call with only productFamily is queried through the
      // where clause above alone, without the filter.
      if(!isFilter && (productFamily == null || "".equals(productFamily)))
      {
        throw new OAException("At least one of the following attributes must be set as selective criteria on filter [/oracle/apps/fnd/rep/ws/InterfaceClassFilter] :interfaceType, scope, product, lifeCycle, productFamily, deployedFlag.", OAException.INFORMATION);
      }  
        DataCriteria dCri = (DataCriteria)factory.createDataObject(
          "/oracle/svc/DataCriteria");
        dCri.setFilter(filter);
        // Both the view where clause, when productFamily is given, and the filter conditions
        // restrict this query.
        DataObject resultDO;
        try
        {
          resultDO = queryDataSource("InterfaceClass", isFilter ? dCri : null, null);
        }
        finally
        {
          if (productFamily != null && !"".equals(productFamily))
          {
            ViewObject vo= findViewObject("InterfaceClass");
            vo.setWhereClause(null);
            vo.setWhereClauseParams(null);
          }
        }
        
        if(resultDO !=null)
        {
          interfacelist = (List)resultDO.get("InterfaceClass");
          
          if(interfacelist !=null && interfacelist.size()!=0){
          return interfacelist;
          }
          else
          {
            throw new OAException("FND",
                                  "FND_DEF_ALTERNATE_TEXT",
                                null,OAException.INFORMATION,
                                null);
            
          }
        }
     return interfacelist; 
    }

    /**
     * Returns a list of interface DOs for an productFamily. <P>
     * Preconditions: Database is connected, AM is transactable.<p>
     * Postconditions: None.
     * @param productFamily qualifies to interface
     * @return List of InterfaceClass
     */
    public List getInterfaceByProductFamily(String productFamily){
      List interfacelist = null;

      if(productFamily == null || "".equals(productFamily)){
       // Null or empty productFamily returns null without touching the view instance.
       return interfacelist;
      }
      OADBTransactionImpl oadbTrans = (OADBTransactionImpl)getOADBTransaction();
      
      ViewObject vo= findViewObject("InterfaceClass");
      // The clause is cleared and replaced, then the params are cleared before :1 is bound at
      // index 0, so no earlier bind value remains.
      vo.setWhereClause(null);
      vo.setWhereClause("product_code in\n(select product_abbreviation from ad_pm_product_info where product_family_abbreviation \nin (select product_abbreviation from ad_pm_product_info where product_name = :1 ))");
      vo.setWhereClauseParams(null);
      vo.setWhereClauseParam(0,productFamily);
      // Null criteria: only the where clause set above restricts the rows.
      DataObject resultDO;
      try
      {
        resultDO = queryDataSource("InterfaceClass", null, null);
      }
      finally
      {
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
      }
        
      if(resultDO !=null)
      {
          interfacelist = (List)resultDO.get("InterfaceClass");
          
          if(interfacelist !=null && interfacelist.size()!=0){
          return interfacelist;
          }
          else
          {
            throw new OAException("FND",
                                  "FND_DEF_ALTERNATE_TEXT",
                                null,OAException.INFORMATION,
                                null);
            
          }
      }
      return interfacelist; 
    }

    /**
     * Returns a list of interface DOs for an Product. <P>
     * Preconditions: Database is connected, AM is transactable.<p>
     * Postconditions: None.
     * @param productCode qualifies to interface product
     * @return List of InterfaceClass
     */
    public List getInterfaceByProductCode(String productCode){
      List interfacelist = null;

      if(productCode == null || "".equals(productCode)){
       return interfacelist;
      }
      OADBTransactionImpl oadbTrans = (OADBTransactionImpl)getOADBTransaction();
      DataObjectFactory factory = oadbTrans.getDataObjectFactory();
      InterfaceClassFilter  filter = (InterfaceClassFilter)factory.
                                                             createDataObject(
                                                             "/oracle/apps/fnd/rep/ws/InterfaceClassFilter");

      // Matches productCode case-insensitively as a pattern, so "%" characters in the input widen
      // the match.
      filter.addProductCode("LikeIgnoreCase",productCode);
      DataCriteria dCri = (DataCriteria)factory.createDataObject(
                                                 "/oracle/svc/DataCriteria");
      dCri.setFilter(filter);
      DataObject resultDO = queryDataSource("InterfaceClass", dCri, null);

      if(resultDO !=null){
        interfacelist = (List)resultDO.get("InterfaceClass");
        if(interfacelist !=null && interfacelist.size()!=0){
          return interfacelist;
        }
        else{
          throw new OAException("FND",
                                "FND_DEF_ALTERNATE_TEXT",
                              null,OAException.INFORMATION,
                              null);

        }

      }
     return interfacelist; 
    }

    /**
     * Returns a list of interface DOs for an Interface scope. <P>
     * Preconditions: Database is connected, AM is transactable.<p>
     * Postconditions: None.
     * @param scope qualifies to interface scope
     * @return List of InterfaceClass
     */
    public List getInterfaceByScope(String scope){
      List interfacelist = null;

      if(scope == null || "".equals(scope)){
       return interfacelist;
      }
      OADBTransactionImpl oadbTrans = (OADBTransactionImpl)getOADBTransaction();
      DataObjectFactory factory = oadbTrans.getDataObjectFactory();
      InterfaceClassFilter  filter = (InterfaceClassFilter)factory.
                                                             createDataObject(
                                                             "/oracle/apps/fnd/rep/ws/InterfaceClassFilter");

      // Matches scope case-insensitively as a pattern, with the same null, empty and no-row
      // outcomes as getInterfaceByType.
      filter.addScopeType("LikeIgnoreCase",scope);
      DataCriteria dCri = (DataCriteria)factory.createDataObject(
                                                 "/oracle/svc/DataCriteria");
      dCri.setFilter(filter);
      DataObject resultDO = queryDataSource("InterfaceClass", dCri, null);

      if(resultDO !=null){
        interfacelist = (List)resultDO.get("InterfaceClass");
        if(interfacelist !=null && interfacelist.size()!=0){
          return interfacelist;
        }else{

          throw new OAException("FND",
                                "FND_DEF_ALTERNATE_TEXT",
                              null,OAException.INFORMATION,
                              null);

        }
      }
     return interfacelist; 
    }
    
   /**
    * Returns an InterfaceClass DO based on classid.
    * Preconditions: Database is connected, AM is transactable.
    * Postconditions: None.
    * @param classId InterfaceClass DB classid.
    * @return InterfaceClass DO 
    */
  
      public InterfaceClass getInterfaceClass(Number classId)
      {
        InterfaceClass ic=null;
        OADBTransactionImpl oadbTrans =
          (OADBTransactionImpl) getOADBTransaction();
        DataObjectFactory factory = oadbTrans.getDataObjectFactory();
        DataCriteria dCri =
          (DataCriteria) factory.createDataObject("/oracle/svc/DataCriteria");
        ExpressionFilter filter =
          (ExpressionFilter) factory.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
        dCri.setFilter(filter);
        // Exact match on ClassId through the generic value expression, unlike the case-insensitive
        // name lookups; a null classId is passed to the filter unchanged.
        filter.addValueExpression("ClassId", "Equal", classId);
        DataObject resultDO = queryDataSource("InterfaceClass", dCri, null);
        List<InterfaceClass> iclass = (List<InterfaceClass>) resultDO.get("InterfaceClass");
        if (iclass!=null && iclass.size()>0)
          ic = iclass.get(0);
        if(ic == null)
        {
          // Thrown when no class has the id, so callers such as getInterfaceFunctions can rely on
          // a non-null result.
          throw new OAException("FND",
                                "FND_DEF_ALTERNATE_TEXT",
                              null,OAException.INFORMATION,
                              null);
        }
       return ic;
      }

     /**
      * Returns an InterfaceFunction DO based on function id. <p>
      * Preconditions: Database is connected, AM is transactable. <p>
      * Postconditions: None.
      * @param classid InterfaceFunction DB function id.
      * @return InterfaceFunction DO associated with the function id.
      */
        public InterfaceFunction getInterfaceFunction(Number classid)
        {
          InterfaceFunction ifunc=null;
          OADBTransactionImpl oadbTrans = (OADBTransactionImpl) getOADBTransaction();
          DataObjectFactory factory = oadbTrans.getDataObjectFactory();
          DataCriteria dCri =
            (DataCriteria) factory.createDataObject("/oracle/svc/DataCriteria");
          ExpressionFilter filter =
            (ExpressionFilter) factory.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceFunctionFilter");
          dCri.setFilter(filter);
          // classid is compared with FunctionId, not ClassId.
          filter.addValueExpression("FunctionId", "Equal", classid);
          DataObject resultDO = queryDataSource("InterfaceFunction", dCri, null);
          List<InterfaceFunction> ifuncs = (List<InterfaceFunction>) resultDO.get("InterfaceFunction");
          if (ifuncs!=null && ifuncs.size()>0)
            ifunc = ifuncs.get(0);
          if(ifunc == null)
          {
            // No function with the id throws rather than returning null.
            throw new OAException("FND",
                                  "FND_DEF_ALTERNATE_TEXT",
                                null,OAException.INFORMATION,
                                null);
          }
         return ifunc;
        }
}
