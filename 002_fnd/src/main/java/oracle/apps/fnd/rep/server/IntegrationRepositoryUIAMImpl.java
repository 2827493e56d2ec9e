package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.rep.navtree.server.FamilyTreeVOImpl;
import oracle.apps.fnd.rep.navtree.server.InterfaceTypesInTreeVOImpl;
import oracle.apps.fnd.rep.navtree.server.TreeStandardsVOImpl;
import oracle.apps.fnd.rep.poplist.server.IrepFamilyProductsVOImpl;
import oracle.apps.fnd.rep.poplist.server.LifecyclesVOImpl;
import oracle.apps.fnd.rep.poplist.server.ScopesVOImpl;
import oracle.apps.fnd.rep.poplist.server.SearchableCategoriesVOImpl;
import oracle.apps.fnd.rep.poplist.server.StandardsVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.wf.utilities.server.FndLookupsVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;

// ---------------------------------------------------------------------
// ---    Description: Developer Integration AppModule
// ---------------------------------------------------------------------
public class IntegrationRepositoryUIAMImpl extends OAApplicationModuleImpl
{
  public static final String  RCS_ID =
    "$Header: IntegrationRepositoryUIAMImpl.java 120.20.12020000.6 2020/03/20 05:06:26 devuser ship $";
  /**
   * recordClassVersion runs once, when the class is loaded, because it initialises a static final
   * field.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**
   * insertPolicies compares these two auth type values ignoring case.
   */
  public static final String  USERNAME_TOKEN = "USERNAME_TOKEN";
  public static final String  SAML_TOKEN = "SAML_TOKEN";
  /**
   * These policy names are stored in the Name column of the inserted policy row, with type
   * POLICY_TYPE.
   */
  public static final String  SAML_TOKEN_NAME= "oracle/wss10_saml_token_with_message_protection_ski_service_policy";
  public static final String  USERNAME_TOKEN_POLICY_NAME = "oracle/wss_username_token_service_policy";
  public static final String  POLICY_TYPE = "SECURITY";

  /**
   * This is the default constructor (do not remove)
   */
  public IntegrationRepositoryUIAMImpl()
  {
  }
  
  /*Main method of the Applcation Module.*/
  public static void main(String[] args)
  {
    // Runs this module in the tester using the package and configuration named here.
    launchTester("oracle.apps.fnd.rep.server",
      "IntegrationRepositoryUIAMLocal");
  }


  /*Refresh and Initialize the Interface Details View Object*/
  public void initInterfaceDetails(Number interfaceId)
  {
    InterfaceDetailsUIVOImpl vo = getInterfaceDetailsUIVO();
    // Clears binds left on this shared view object by an earlier call before the new id is bound
    // at position 0. The same pattern is used in the other init methods.
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.executeQuery();
  }
  
  /*Get First Assiciated Class Id*/
  public Number getFirstAssocClassId()
  {
    InterfaceDetailsUIVOImpl vo = getInterfaceDetailsUIVO();
    InterfaceDetailsUIVORowImpl row =
      (InterfaceDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (Number)row.getAssocClassId();
    else
      return null;

  }

  /*Get Class access Scope*/
  public String getClassAccessScope()
  {
    ClassAccessVOImpl cvo = getClassAccessVO();
    ClassAccessVORowImpl crow = (ClassAccessVORowImpl)cvo.first();
    if (crow != null)
      return (String)crow.getScopeType();
    else
      return null;
  }

  /*Get Class access Lifecycle*/
  public String getClassAccessLifecycle()
  {
    ClassAccessVOImpl cvo = getClassAccessVO();
    ClassAccessVORowImpl crow = (ClassAccessVORowImpl)cvo.first();
    if (crow != null)
      return (String)crow.getLifecycleMode();
    else
      return null;
  }

  /*Get First Interface Type*/
  public String getFirstInterfaceType()
  {
    InterfaceDetailsUIVOImpl vo = getInterfaceDetailsUIVO();
    InterfaceDetailsUIVORowImpl row =
      (InterfaceDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (String)row.getClassType();
    else
      return null;

  }

  /*Refresh and Initialize the MethodDetails View Object*/
  public void initMethodDetails(Number interfaceId, Number methodId)
  {
    MethodDetailsUIVOImpl vo = getMethodDetailsUIVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.setWhereClauseParam(1, methodId);
    vo.executeQuery();
  }

  /*Refresh and Initialize the DerivedInerfaces View Object*/
  public void initDerivedInterfaces(Number interfaceId)
  {
    DerivedInterfacesListVOImpl vo = getDerivedInterfacesListVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.executeQuery();
  }

  /*Refresh and Initialize the BaseInterface View Object*/
  public void initBaseInterface(Number interfaceId)
  {
    BaseInterfaceVOImpl vo = getBaseInterfaceVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.executeQuery();
  }

  /*Get Current Interface Type*/
  public String getCurrentInterfaceType()
  {
    InterfaceDetailsUIVOImpl vo = getInterfaceDetailsUIVO();
    InterfaceDetailsUIVORowImpl row =
      (InterfaceDetailsUIVORowImpl)vo.getCurrentRow();
    if (row != null)
      return (String)row.getClassType();
    else
      return null;
  }

  /*Get Default Object Method Id*/
  public Number getDefaultObjectMethodId(Number objectId)
  {
    OAViewObjectImpl vo = getDefaultObjectMethodVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, objectId);
    vo.executeQuery();
    DefaultObjectMethodVORowImpl row =
      (DefaultObjectMethodVORowImpl)vo.first();
    if (row != null)
      return (Number)row.getFunctionId();
    else
      return null;

  }
  
  /*Fetches all rows so that the concurrent program Process method can be
    found by the filter; otherwise the first method is used.*/
    
   public Number getDefaultClassMethodId(Number classId)
  {
    OAViewObjectImpl vo = getDefaultClassMethodVO();

    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, classId);
    vo.executeQuery();
    // A range size of -1 puts every row in the range. getAllRowsInRange then loads them all, so
    // the filter below sees the complete result and not just the first page.
    vo.setRangeSize(-1);
    vo.getAllRowsInRange();
    DefaultClassMethodVORowImpl row =
      (DefaultClassMethodVORowImpl)vo.getFirstFilteredRow("IrepMethodName", "Process");
    // The "Process" row is accepted only when its function name also starts with CONCURRENTPROGRAM
    // and ends with Process. Otherwise the first row of the query is used, and null is returned
    // when there are no rows.
    if(row!=null && row.getFunctionName().startsWith("CONCURRENTPROGRAM") && 
		row.getFunctionName().endsWith("Process")){
		                                           return (Number)row.getFunctionId();
	}else{
       row =  (DefaultClassMethodVORowImpl)vo.first();
        if (row != null)
		return (Number)row.getFunctionId();
    }
    return null;
    
  }

  /*Refresh and Initialize the DefaultClassMethod View Object*/
  public void initDefaultClassMethod(Number classId)
  {
    OAViewObjectImpl vo = getDefaultClassMethodVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, classId);
    vo.executeQuery();
  }

  /*Initialize Interface Tables View Objects*/
  public String initInterfaceTables(Number interfaceId)
  {
    // This query shows the tables. The existence view object below is queried separately to build
    // the returned name list.
    OpenInterfaceTablesVOImpl vo = getOpenInterfaceTablesVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.executeQuery();

    IsOpenInterfaceTableExistVOImpl voexist =
      getIsOpenInterfaceTableExistVO1();

    voexist.initQuery(interfaceId);
    String str = null;

    IsOpenInterfaceTableExistVORowImpl vorow = null;
    // Table names are joined with ", " and the trailing separator is cut off. For example, rows A
    // and B build "A, B, " and return "A, B".
    StringBuffer tables = new StringBuffer();
    // With no rows, the method returns null rather than an empty string.
    if (voexist.first() != null)
    {
      vorow = (IsOpenInterfaceTableExistVORowImpl)voexist.first();

      while (vorow != null)
      {
        String cur_table = vorow.getTableUsed();
        tables = tables.append(cur_table + ", ");
        vorow =
            (IsOpenInterfaceTableExistVORowImpl)voexist.next();
      }
      str = tables.toString().substring(0, tables.length() - 2);
    }
    return str;
  }


  /*Refresh and Initialize the StandardReady View Object*/
  public void initStandardReady(Number interfaceId)
  {
    StandardReadyVOImpl vo = getStandardReadyVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.executeQuery();
  }

  /*Refresh and Initialize the MethodBusinessEntities View Object*/
  public void initMethodBusinessEntities(Number methodId,
                                         Number classId)
  {
    OAViewObjectImpl vo = getMethodBusinessEntitiesVO1();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, methodId);
    vo.setWhereClauseParam(1, classId);
    // The method id is bound twice, at positions 0 and 2, so both of its uses in the query get the
    // same value.
    vo.setWhereClauseParam(2, methodId);
    vo.executeQuery();
  }

  /*Refresh and Initialize the EntitiesAndMiscellaneous View Object*/
  public void initEntitiesAndMiscellaneous(Number interfaceId)
  {
    EntitiesAndMiscellaneousVOImpl vo =
      getEntitiesAndMiscellaneousVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.executeQuery();
  }

  /*Refresh and Initialize the SeeAlso View Object*/
  public void initSeeAlso(Number interfaceId, String levelType,
                          Number methodId)
  {
    SeeAlsoVOImpl vo = getSeeAlsoVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.setWhereClauseParam(1, levelType);
    vo.setWhereClauseParam(2, methodId);
    vo.executeQuery();
  }

  /*Standby Refresh and Initialize the SeeAlso View Object*/
  public void initSeeAlso(Number interfaceId, String levelType)
  {
    SeeAlsoVOImpl vo = getSeeAlsoVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.setWhereClauseParam(1, levelType);
    // Binds 0 in the method-id position so that the three-parameter query still has every bind
    // filled when no method is given.
    vo.setWhereClauseParam(2, new Number(0));
    vo.executeQuery();
  }

  /*Refresh and Initialize the Business Events View Object*/
  public void initBusinessEvents(Number interfaceId, String levelType,
                                 Number methodId)
  {
    BusinessEventsVOImpl vo = getBusinessEventsVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.setWhereClauseParam(1, levelType);
    vo.setWhereClauseParam(2, methodId);
    vo.executeQuery();
  }

  /*Standby Refresh and Initialize the Business Events View Object*/
  public void initBusinessEvents(Number interfaceId, String levelType)
  {
    BusinessEventsVOImpl vo = getBusinessEventsVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.setWhereClauseParam(1, levelType);
    // Same as the two-argument initSeeAlso: 0 fills the method-id bind so the query keeps three
    // parameters.
    vo.setWhereClauseParam(2, new Number(0));
    vo.executeQuery();
  }

  /*Refresh and Initialize the Derived Method View Object*/
  public void initDerivedMethod(String assocFunctionName)
  {
    DerivedMethodVOImpl vo = getDerivedMethodVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, assocFunctionName);
    vo.executeQuery();
  }

  /*Refresh and Initialize the Object Details View Object*/
  public void initObjectDetails(Number objectId)
  {
    ObjectDetailsUIVOImpl vo = getObjectDetailsUIVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, objectId);
    vo.executeQuery();
  }

  /*Get First Object Type*/
  public String getFirstObjectType()
  {
    ObjectDetailsUIVOImpl vo = getObjectDetailsUIVO();
    ObjectDetailsUIVORowImpl row =
      (ObjectDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (String)row.getIrepObjectType();
    else
      return null;
  }

  /*Refresh and Initialize the XMLG Derived View Object*/
  public void initXMLGDerivedInterface(Number classId)
  {
    XMLGDerivedInterfaceVOImpl vo = getXMLGDerivedInterfaceVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, classId);
    vo.executeQuery();
  }

  /*Refresh and Initialize the XMLG Base View Object*/
  public void initXMLGBaseInterfaces(Number classId)
  {
    XMLGBaseInterfacesVOImpl vo = getXMLGBaseInterfacesVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, classId);
    vo.executeQuery();
  }

  /*Refresh and Initialize the BaseMethod View Object*/
  public void initBaseMethod(String methodName)
  {
    BaseMethodVOImpl vo = getBaseMethodVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, methodName);
    vo.executeQuery();
  }

  /*Refresh and Initialize the ObjectTypeMembers View Object*/
  public void initObjectTypeMembers(Number objectId, String objectName,
                                    String objectType)
  {
    // Names starting with INTERFACE keep only the part after the first colon. For example,
    // "INTERFACE:T1" becomes "T1". With no colon, indexOf gives -1, so the whole name is kept.
    if (objectName.startsWith("INTERFACE"))
      objectName = objectName.substring(objectName.indexOf(":") + 1);
    // The owner stays null unless the object type is INTERFACETABLE and the dictionary query
    // returns a row.
    String owner = null;

    // Interface tables need the owner of the table
    if ("INTERFACETABLE".equals(objectType))
    {
      OAViewObjectImpl viewObject1 = getTableDictionaryDetailsVO1();
      viewObject1.setWhereClauseParams(null);
      // Uses the stripped name, so the dictionary lookup is by the bare table name.
      viewObject1.setWhereClauseParam(0, objectName);
      viewObject1.executeQuery();

      TableDictionaryDetailsVORowImpl row =
        (TableDictionaryDetailsVORowImpl)viewObject1.first();

      if (row != null)
        owner = row.getTableOwner();
    }
    ObjectTypeMembersUIVOImpl vo = getObjectTypeMembersUIVO();
    vo.initQuery(objectId, objectName, owner);
  }

  /*Get First Associated Function Name*/
  public String getFirstAssocFunctionName()
  {
    MethodDetailsUIVOImpl vo = getMethodDetailsUIVO();
    MethodDetailsUIVORowImpl row =
      (MethodDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (String)row.getIrepAssocFunctionName();
    else
      return null;
  }

  /*Get First Open Interface Flag*/
  public String getFirstOpenInterfaceFlag()
  {
    InterfaceDetailsUIVOImpl vo = getInterfaceDetailsUIVO();
    InterfaceDetailsUIVORowImpl row =
      (InterfaceDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (String)row.getOpenInterfaceFlag();
    else
      return null;
  }

  /*Refresh and Initialize the Business Event Details View Object*/
  public void initBusinessEventDetails(String wfEvent)
  {
    WfEventsUIVOImpl vo = getWfEventsUIVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, wfEvent);
    vo.executeQuery();
  }

  /*Get First Function Name*/
  public String getFirstFunctionName()
  {
    MethodDetailsUIVOImpl vo = getMethodDetailsUIVO();
    MethodDetailsUIVORowImpl row =
      (MethodDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (String)row.getFunctionName();
    else
      return null;
  }

  /*Get First Interface Name*/
  public String getFirstClassName()
  {
    InterfaceDetailsUIVOImpl vo = getInterfaceDetailsUIVO();
    InterfaceDetailsUIVORowImpl row =
      (InterfaceDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (String)row.getClassName();
    else
      return null;
  }

  /*Get First Object Name*/
  public String getFirstObjectName()
  {
    ObjectDetailsUIVOImpl vo = getObjectDetailsUIVO();
    ObjectDetailsUIVORowImpl row =
      (ObjectDetailsUIVORowImpl)vo.first();
    if (row != null)
      return (String)row.getObjName();
    else
      return null;
  }

  /*Refresh and Initialize the ServiceDocumentType member View Object*/
  public void initServiceDocumentTypeMembers(Number classId)
  {
    ServiceDocumentTypeMembersVOImpl vo =
      getServiceDocumentTypeMembersVO();
    vo.setWhereClauseParams(null);
    // A fetch size of -1 removes the fetch limit, so all members of the document type are loaded.
    vo.setMaxFetchSize(-1);
    vo.setWhereClauseParam(0, classId);
    vo.executeQuery();
  }

  /*Get Document Access Scope*/
  public String getDocumentAccessScope()
  {
    DocumentAccessVOImpl cvo = getDocumentAccessVO();
    DocumentAccessVORowImpl crow =
      (DocumentAccessVORowImpl)cvo.first();
    if (crow != null)
      return (String)crow.getIrepScope();
    else
      return null;
  }

  /*Get Document Access LifeCycle*/
  public String getDocumentAccessLifecycle()
  {
    DocumentAccessVOImpl cvo = getDocumentAccessVO();
    DocumentAccessVORowImpl crow =
      (DocumentAccessVORowImpl)cvo.first();
    if (crow != null)
      return (String)crow.getIrepLifecycle();
    else
      return null;
  }

  /*Refresh and Initialize the Life Cycle View Object*/
  public void initLifecyclesPicklist(String standard, String familyCode,
                                     String productCode, String filter)
  {
    LifecyclesVOImpl vo = getLifecyclesVO();
    vo.executeQuery();
  }

  /*Refresh and Initialize the ScopesList Cycle View Object*/
  public void initScopesPicklist(String standard, String familyCode,
                                 String productCode)
  {
    ScopesVOImpl vo = getScopesVO();
    vo.setWhereClauseParams(null);
    // Binds are positional in this order: standard, family code, product code.
    vo.setWhereClauseParam(0, standard);
    vo.setWhereClauseParam(1, familyCode);
    vo.setWhereClauseParam(2, productCode);
    vo.executeQuery();

  }

  /*Refresh and Initialize the InterfaceTypesInTREE Cycle View Object*/
  public void initInterfacesTypeTree(String standard, String family,
                                     String product)
  {
    InterfaceTypesInTreeVOImpl vo = getInterfaceTypesInTreeVO1();
    vo.initQuery(standard, family, product);
  }

  /*Refresh and Initialize the product tree Cycle View Object*/
  public void initProductFamilyTree(String standardCode,
                                    String prdfamilyCode,
                                    String productCode)
  {
    FamilyTreeVOImpl vo = getFamilyTreeVO1();
    vo.initQuery(standardCode, prdfamilyCode, productCode);
  }

  /*Refresh and Initialize the Standards tree Cycle View Object*/
  public void initStandardsTree(String standardCode,
                                String prdfamilyCode,
                                String productCode)
  {
    TreeStandardsVOImpl vo = getTreeStandardsVO1();
    vo.initQuery(standardCode, prdfamilyCode, productCode);
  }

  /*Get Method Access LifeCycle*/
  public String getMethodAccessLifecycle()
  {
    MethodAccessVOImpl cvo = getMethodAccessVO();
    MethodAccessVORowImpl crow =
      (MethodAccessVORowImpl)cvo.first();
    if (crow != null)
      return (String)crow.getIrepLifecycle();
    else
      return null;
  }

  /*Get Method Access Scope*/
  public String getMethodAccessScope()
  {
    MethodAccessVOImpl cvo = getMethodAccessVO();
    MethodAccessVORowImpl crow =
      (MethodAccessVORowImpl)cvo.first();
    if (crow != null)
      return (String)crow.getIrepScope();
    else
      return null;
  }

  /*Refresh and Initialize the Class Access View Object*/
  public void initClassAccess(Number classId)
  {
    getClassAccessVO().initClassAccess(classId);
  }

  /*Refresh and Initialize the DocumentID Access View Object*/
  public void initDocumentAccess(Number documentId)
  {
    getDocumentAccessVO().initDocumentAccess(documentId);
  }

  /*Refresh and Initialize the Method Access View Object*/
  public void initMethodAccess(Number classId, Number methodId)
  {
    getMethodAccessVO().initMethodAccess(classId, methodId);
  }

  /*Refresh and Initialize the Map Information View Object*/
  public void initMapInfo(Number connectorId)
  {
    getMapInfoVO().initQuery(connectorId);
  }

  /*Refresh and Initialize the Application State View Object*/
  public void initializeApplicationState(String productFamily)
  {
    OAViewObject vo1 = (OAViewObject)this.getIntegrationRepositoryUIPVO1();
    // findViewObject returns null when the instance is not in this module. In that case an
    // OAException is thrown instead of working on a missing view object.
    if (vo1 != null)
    {
      // The row is only created while nothing has been fetched, so repeated calls reuse the same
      // row instead of adding more.
      if (vo1.getFetchedRowCount() == 0)
      {
        // With a fetch limit of 0, executeQuery marks the view object as executed but loads no
        // database rows. That leaves room for the single in-memory row inserted next.
        vo1.setMaxFetchSize(0);
        vo1.executeQuery();
        // Exactly one row is created, and its RowKey is 1. handleProductFamilyChangeEvent and
        // populateCategoryValue read first() on this view object and assume the row exists.
        vo1.insertRow(vo1.createRow());
        OARow row = (OARow)vo1.first();
        row.setAttribute("RowKey", new Number(1));
      }

      // Handle ProductFamily Change
      handleProductFamilyChangeEvent(productFamily);

    }
    else
      throw new OAException("The app property VO is not found");
  }

  /*Refreshes the ViewObject used for showing values in the Categories List*/
  public void initializeCategoryValues(String category)
  {
    OAViewObject vo1 = (OAViewObject)this.getIntegrationRepositoryUIPVO1();
    if (vo1 != null)
    {
      if (vo1.getFetchedRowCount() == 0)
      {
        // Same one-time setup as in initializeApplicationState, so this method can be called first
        // as well.
        vo1.setMaxFetchSize(0);
        vo1.executeQuery();
        vo1.insertRow(vo1.createRow());
        OARow row = (OARow)vo1.first();
        row.setAttribute("RowKey", new Number(1));
      }
      populateCategoryValue(category);
    }
    else
      throw new OAException("The app property VO is not found");
  }

  /*****************************************************************************************************
  * This method handles the filtering of categories based on the input that this method gets.
  *******************************************************************************************************/
  public void populateCategoryValue(String cat)
  {
    // Precondition: the row created by initializeApplicationState or initializeCategoryValues must
    // exist. If it does not, row is null and setAttribute throws.
    OARow row =
      (OARow)((OAViewObject)this.getIntegrationRepositoryUIPVO1()).first();

    // Null, blank or "*" (after trimming) all mean no filter and show the initial poplist. Any
    // other text is passed to the searchable-categories query and shows the filtered list instead.
    if (cat != null && !cat.trim().equals("") && !cat.trim().equals("*"))
    {

      SearchableCategoriesVOImpl vo = getSearchableCategoriesVO1();
      vo.initQuery(cat);

      row.setAttribute("FilteredCategoryRender", Boolean.TRUE);
      row.setAttribute("InitialPoplistRender", Boolean.FALSE);
    }
    else
    {
      row.setAttribute("FilteredCategoryRender", Boolean.FALSE);
      row.setAttribute("InitialPoplistRender", Boolean.TRUE);
    }
  }

  /********************************************************************************************************************
  * This method would be used to derive the state of rendering a post or first filter list for products.
  For eg. If a postFilter list is to be rendered, then setAllProductsRender would be false and
  setFilteredProductsRender would be true. If the product groups list has to be rendered then 
  SetAllProductsRender would be true and SetFilteredProductsRender would be false.
  This logic helps us to post filter the Products List based on the Product families selected value. 
  ********************************************************************************************************************/
  public void handleProductFamilyChangeEvent(String productFamily)
  {
    // Precondition: as in populateCategoryValue, the single property row must already exist.
    OARow row =
      (OARow)((OAViewObject)this.getIntegrationRepositoryUIPVO1()).first();
    // Only null or a trimmed "*" selects the full product list. An empty or blank string is not
    // treated that way here and goes to the filtered branch.
    if (productFamily == null || productFamily.trim().equals("*"))
    {
      row.setAttribute("FilteredProductsRender", Boolean.FALSE);
      row.setAttribute("AllProductsRender", Boolean.TRUE);
    }
    else
    {
      initProductInfo(productFamily);
      row.setAttribute("FilteredProductsRender", Boolean.TRUE);
      row.setAttribute("AllProductsRender", Boolean.FALSE);
    }
  }

  /*********************************************************************************************************
  * This method invokes the IrepFamilyProductsView Object's Initialize query with product family code.VO
  * would be used only when filtering would be applied on the product list
  **********************************************************************************************************/
  public void initProductInfo(String prdfamilyCode)
  {
    getIrepFamilyProductsVO1().initQuery(prdfamilyCode);
  }

  /*Refresh and Initialize the Category association for this interface*/
  public String initcategoryInfo(Number classId)
  {
    String returnValue = "F";
    ClassGenericCategoriesVOImpl vo = getClassGenericCategoriesVO1();
    vo.initQuery(classId);
    ClassGenericCategoriesVORowImpl vorow =
      (ClassGenericCategoriesVORowImpl)vo.first();
    // Only the first category row is examined. "Interface Subtype" (matched ignoring case) gives
    // "SUB-INTERFACE", any other name gives "Y-INTERFACE", and no rows gives "F".
    if (vo.first() != null)
    {
      if ("Interface Subtype".equalsIgnoreCase(vorow.getCategoryName()))
        returnValue = "SUB-INTERFACE";
      else
        returnValue = "Y-INTERFACE";
    }
    return returnValue;
  }

  /*Refresh and Initialize the Category association for this method*/
  public String initMethodcategoryInfo(Number classId, Number functionId)
  {
    String returnValue = "F";
    MethodGenericCategoriesVOImpl vo = getMethodGenericCategoriesVO1();
    vo.initQuery(classId, functionId);
    MethodGenericCategoriesVORowImpl vorow =
      (MethodGenericCategoriesVORowImpl)vo.first();
    // Returns "Y" when the method has any category row and "F" when it has none.
    if (vo.first() != null)
      returnValue = "Y";
    return returnValue;
  }


  /**
   * 
   * Container's getter for ParameterDirectionsVO
   */
  public OAViewObjectImpl getParameterDirectionsVO()
  {
    return (OAViewObjectImpl)findViewObject("ParameterDirectionsVO");
  }
  
  /**
   * 
   * Container's getter for ObjectTypesVO
   */
  public OAViewObjectImpl getObjectTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("ObjectTypesVO");
  }

  /**
   * 
   * Container's getter for YesNoVO
   */
  public OAViewObjectImpl getYesNoVO()
  {
    return (OAViewObjectImpl)findViewObject("YesNoVO");
  }

  /**
   * 
   * Container's getter for StandardsVO
   */
  public StandardsVOImpl getStandardsVO()
  {
    return (StandardsVOImpl)findViewObject("StandardsVO");
  }

  /**
   * 
   * Container's getter for ScopesVO
   */
  public ScopesVOImpl getScopesVO()
  {
    return (ScopesVOImpl)findViewObject("ScopesVO");
  }

  /**
   * 
   * Container's getter for LifecyclesVO
   */
  public LifecyclesVOImpl getLifecyclesVO()
  {
    return (LifecyclesVOImpl)findViewObject("LifecyclesVO");
  }

  /**
   * 
   * Container's getter for TreeTypesVO
   */
  public OAViewObjectImpl getTreeTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("TreeTypesVO");
  }

  /**
   * 
   * Container's getter for InterfaceTableUIVO
   */
  public InterfaceTableUIVOImpl getInterfaceTableUIVO()
  {
    return (InterfaceTableUIVOImpl)findViewObject("InterfaceTableUIVO");
  }

  /**
   * 
   * Container's getter for InterfaceDetailsUIVO
   */
  public InterfaceDetailsUIVOImpl getInterfaceDetailsUIVO()
  {
    return (InterfaceDetailsUIVOImpl)findViewObject("InterfaceDetailsUIVO");
  }

  /**
   * 
   * Container's getter for DerivedInterfacesListVO
   */
  public DerivedInterfacesListVOImpl getDerivedInterfacesListVO()
  {
    return (DerivedInterfacesListVOImpl)findViewObject("DerivedInterfacesListVO");
  }
  
  /**
   * 
   * Container's getter for MethodsTableAM
   */
  public ApplicationModuleImpl getMethodsTableAM()
  {
    return (ApplicationModuleImpl)findApplicationModule("MethodsTableAM");
  }

  /**
   * 
   * Container's getter for InterfacesTableAM
   */
  public ApplicationModuleImpl getInterfacesTableAM()
  {
    return (ApplicationModuleImpl)findApplicationModule("InterfacesTableAM");
  }

  /**
   * 
   * Container's getter for MethodDetailsUIVO
   */
  public MethodDetailsUIVOImpl getMethodDetailsUIVO()
  {
    return (MethodDetailsUIVOImpl)findViewObject("MethodDetailsUIVO");
  }
  
  /**
   * 
   * Container's getter for ParametersTableAM
   */
  public ApplicationModuleImpl getParametersTableAM()
  {
    return (ApplicationModuleImpl)findApplicationModule("ParametersTableAM");
  }

  /**
   * 
   * Container's getter for BaseInterfaceVO
   */
  public BaseInterfaceVOImpl getBaseInterfaceVO()
  {
    return (BaseInterfaceVOImpl)findViewObject("BaseInterfaceVO");
  }

  /**
   * 
   * Container's getter for InterfaceLocatorVO
   */
  public InterfaceLocatorVOImpl getInterfaceLocatorVO()
  {
    return (InterfaceLocatorVOImpl)findViewObject("InterfaceLocatorVO");
  }

  /**
   * 
   * Container's getter for MethodLocatorVO
   */
  public MethodLocatorVOImpl getMethodLocatorVO()
  {
    return (MethodLocatorVOImpl)findViewObject("MethodLocatorVO");
  }

  /**
   * 
   * Container's getter for ParametersMatcherVO
   */
  public ParametersMatcherVOImpl getParametersMatcherVO()
  {
    return (ParametersMatcherVOImpl)findViewObject("ParametersMatcherVO");
  }
  
  /** Container's getter for OpenInterfaceTablesVO
   **/
  public OpenInterfaceTablesVOImpl getOpenInterfaceTablesVO()
  {
      return (OpenInterfaceTablesVOImpl)findViewObject("OpenInterfaceTablesVO");
  }

  /**
   * 
   * Container's getter for DefaultObjectMethodVO
   */
  public OAViewObjectImpl getDefaultObjectMethodVO()
  {
    return (OAViewObjectImpl)findViewObject("DefaultObjectMethodVO");
  }
 
  /**
   * 
   * Container's getter for DefaultClassMethodVO
   */
  public DefaultClassMethodVOImpl getDefaultClassMethodVO()
  {
    return (DefaultClassMethodVOImpl)findViewObject("DefaultClassMethodVO");
  }
  
  /** Container's getter for StandardReadyVO
   **/
  public StandardReadyVOImpl getStandardReadyVO()
  {
      return (StandardReadyVOImpl)findViewObject("StandardReadyVO");
  }
  
  
  /** Container's getter for EntitiesAndMiscellaneousVO
   **/
  public EntitiesAndMiscellaneousVOImpl getEntitiesAndMiscellaneousVO()
  {
      return (EntitiesAndMiscellaneousVOImpl)findViewObject("EntitiesAndMiscellaneousVO");
  }

  /** Container's getter for SeeAlsoVO
   **/
  public SeeAlsoVOImpl getSeeAlsoVO()
  {
      return (SeeAlsoVOImpl)findViewObject("SeeAlsoVO");
  }

  /** Container's getter for BusinessEventsVO
   **/
  public BusinessEventsVOImpl getBusinessEventsVO()
  {
      return (BusinessEventsVOImpl)findViewObject("BusinessEventsVO");
  }

  /** Container's getter for DerivedMethodVO
   **/
  public DerivedMethodVOImpl getDerivedMethodVO()
  {
      return (DerivedMethodVOImpl)findViewObject("DerivedMethodVO");
  }
  
  /** Container's getter for ObjectDetailsUIVO
   **/
  public ObjectDetailsUIVOImpl getObjectDetailsUIVO()
    {
            return (ObjectDetailsUIVOImpl)findViewObject("ObjectDetailsUIVO");
    }

    /** Container's getter for XMLGDerivedInterfaceVO
     **/
    public XMLGDerivedInterfaceVOImpl getXMLGDerivedInterfaceVO() {
        return (XMLGDerivedInterfaceVOImpl)findViewObject("XMLGDerivedInterfaceVO");
    }

    /** Container's getter for XMLGBaseInterfacesVO
     **/
    public XMLGBaseInterfacesVOImpl getXMLGBaseInterfacesVO() {
        return (XMLGBaseInterfacesVOImpl)findViewObject("XMLGBaseInterfacesVO");
    }

    /** Container's getter for BaseMethodVO
     **/
    public BaseMethodVOImpl getBaseMethodVO() {
        return (BaseMethodVOImpl)findViewObject("BaseMethodVO");
    }
    
  /** Container's getter for IrepProductFamiliesVO
     **/
  public OAViewObjectImpl getIrepProductFamiliesVO()
  {
      return (OAViewObjectImpl)findViewObject("IrepProductFamiliesVO");
  }

    /** Container's getter for WfEventsUIVO
     **/
    public WfEventsUIVOImpl getWfEventsUIVO() {
        return (WfEventsUIVOImpl)findViewObject("WfEventsUIVO");
    }
    
    /** Container's getter for ObjectTypeMembersUIVO
     *
     **/
    public ObjectTypeMembersUIVOImpl getObjectTypeMembersUIVO()
    {
            return (ObjectTypeMembersUIVOImpl)findViewObject("ObjectTypeMembersUIVO");
    }

    /** 
	* Container's getter for ServiceDocumentTypeMembersVO
     **/
    public ServiceDocumentTypeMembersVOImpl getServiceDocumentTypeMembersVO() {
        return (ServiceDocumentTypeMembersVOImpl)findViewObject("ServiceDocumentTypeMembersVO");
    }

    /** Container's getter for MiscellaneousCategoryVO
     **/
    public OAViewObjectImpl getMiscellaneousCategoryVO() {
        return (OAViewObjectImpl)findViewObject("MiscellaneousCategoryVO");
    }

    /** Container's getter for EcxStandardsVO
     **/
    public OAViewObjectImpl getEcxStandardsVO() {
        return (OAViewObjectImpl)findViewObject("EcxStandardsVO");
    }

    /** Container's getter for ClassAccessVO
     **/
    public ClassAccessVOImpl getClassAccessVO() {
        return (ClassAccessVOImpl)findViewObject("ClassAccessVO");
    }

    /** Container's getter for DocumentAccessVO
     **/
    public DocumentAccessVOImpl getDocumentAccessVO() {
        return (DocumentAccessVOImpl)findViewObject("DocumentAccessVO");
    }

    /** Container's getter for MapInfoVO
     **/
    public MapInfoVOImpl getMapInfoVO() {
        return (MapInfoVOImpl)findViewObject("MapInfoVO");
    }

    /** Container's getter for MapReportVO
     **/
    public MapReportVOImpl getMapReportVO() {
        return (MapReportVOImpl)findViewObject("MapReportVO");
    }

    /** Container's getter for MethodAccessVO
     **/
    public MethodAccessVOImpl getMethodAccessVO() {
        return (MethodAccessVOImpl)findViewObject("MethodAccessVO");
    }

    /** Container's getter for FamilyTreeVO1
     **/
    public FamilyTreeVOImpl getFamilyTreeVO1() {
        return (FamilyTreeVOImpl)findViewObject("FamilyTreeVO1");
    }

    /** Container's getter for TreeStandardsVO1
     **/
    public TreeStandardsVOImpl getTreeStandardsVO1() {
        return (TreeStandardsVOImpl)findViewObject("TreeStandardsVO1");
    }

    /** Container's getter for StandardToFamilyVO1
     **/
    public OAViewObjectImpl getStandardToFamilyVO1() {
        return (OAViewObjectImpl)findViewObject("StandardToFamilyVO1");
    }

    /** Container's getter for StandardToFamilyVL1
     **/
    public ViewLinkImpl getStandardToFamilyVL1() {
        return (ViewLinkImpl)findViewLink("StandardToFamilyVL1");
    }

    /** Container's getter for FamilyToProductVO1
     **/
    public OAViewObjectImpl getFamilyToProductVO1() {
        return (OAViewObjectImpl)findViewObject("FamilyToProductVO1");
    }

    /** Container's getter for FamilyProductToEntityVO1
     **/
    public OAViewObjectImpl getFamilyProductToEntityVO1() {
        return (OAViewObjectImpl)findViewObject("FamilyProductToEntityVO1");
    }

    /** Container's getter for FamilyToProductVL1
     **/
    public ViewLinkImpl getFamilyToProductVL1() {
        return (ViewLinkImpl)findViewLink("FamilyToProductVL1");
    }

    /** Container's getter for FamilyProductToBusinessEntityVL1
     **/
    public ViewLinkImpl getFamilyProductToBusinessEntityVL1() {
        return (ViewLinkImpl)findViewLink("FamilyProductToBusinessEntityVL1");
    }

    /** Container's getter for StandardFamilyProductVO1
     **/
    public OAViewObjectImpl getStandardFamilyProductVO1() {
        return (OAViewObjectImpl)findViewObject("StandardFamilyProductVO1");
    }

    /** Container's getter for StandardFamilyToProductVL1
     **/
    public ViewLinkImpl getStandardFamilyToProductVL1() {
        return (ViewLinkImpl)findViewLink("StandardFamilyToProductVL1");
    }

    /** Container's getter for InterfaceTypesInTreeVO1
     **/
    public InterfaceTypesInTreeVOImpl getInterfaceTypesInTreeVO1() {
        return (InterfaceTypesInTreeVOImpl)findViewObject("InterfaceTypesInTreeVO1");
    }

    /** Container's getter for InterfaceTypesToFamilyVO1
     **/
    public OAViewObjectImpl getInterfaceTypesToFamilyVO1() {
        return (OAViewObjectImpl)findViewObject("InterfaceTypesToFamilyVO1");
    }

    /** Container's getter for TypeFamilyToProductVO1
     **/
    public OAViewObjectImpl getTypeFamilyToProductVO1() {
        return (OAViewObjectImpl)findViewObject("TypeFamilyToProductVO1");
    }

    /** Container's getter for InterfaceTypeToFamilyVL1
     **/
    public ViewLinkImpl getInterfaceTypeToFamilyVL1() {
        return (ViewLinkImpl)findViewLink("InterfaceTypeToFamilyVL1");
    }

    /** Container's getter for TypeFamilyToProductVL1
     **/
    public ViewLinkImpl getTypeFamilyToProductVL1() {
        return (ViewLinkImpl)findViewLink("TypeFamilyToProductVL1");
    }

    /** Container's getter for IrepProductsVO1
     **/
    public OAViewObjectImpl getIrepProductsVO1() {
        return (OAViewObjectImpl)findViewObject("IrepProductsVO1");
    }

    /** Container's getter for IrepFamilyProductsVO1
     **/
    public IrepFamilyProductsVOImpl getIrepFamilyProductsVO1() {
        return (IrepFamilyProductsVOImpl)findViewObject("IrepFamilyProductsVO1");
    }

    /** Container's getter for IntegrationRepositoryUIPVO1
     **/
    public OAViewObjectImpl getIntegrationRepositoryUIPVO1() {
        return (OAViewObjectImpl)findViewObject("IntegrationRepositoryUIPVO1");
    }

    /** Container's getter for MethodBusinessEntitiesVO1
     **/
    public OAViewObjectImpl getMethodBusinessEntitiesVO1() {
        return (OAViewObjectImpl)findViewObject("MethodBusinessEntitiesVO1");
    }

    /** Container's getter for IsOpenInterfaceTableExistVO1
     **/
    public IsOpenInterfaceTableExistVOImpl getIsOpenInterfaceTableExistVO1() {
        return (IsOpenInterfaceTableExistVOImpl)findViewObject("IsOpenInterfaceTableExistVO1");
    }

    /** Container's getter for CategoryTypesVO1
     **/
    public OAViewObjectImpl getCategoryTypesVO1() {
        return (OAViewObjectImpl)findViewObject("CategoryTypesVO1");
    }

    /** Container's getter for SearchableCategoriesVO1
     **/
    public SearchableCategoriesVOImpl getSearchableCategoriesVO1() {
        return (SearchableCategoriesVOImpl)findViewObject("SearchableCategoriesVO1");
    }

    /** Container's getter for ClassGenericCategoriesVO1
     **/
    public ClassGenericCategoriesVOImpl getClassGenericCategoriesVO1() {
        return (ClassGenericCategoriesVOImpl)findViewObject("ClassGenericCategoriesVO1");
    }

    /** Container's getter for MethodGenericCategoriesVO1
     **/
    public MethodGenericCategoriesVOImpl getMethodGenericCategoriesVO1() {
        return (MethodGenericCategoriesVOImpl)findViewObject("MethodGenericCategoriesVO1");
    }

    /** Container's getter for TableDictionaryDetailsVO1
     **/
    public OAViewObjectImpl getTableDictionaryDetailsVO1() {
        return (OAViewObjectImpl)findViewObject("TableDictionaryDetailsVO1");
    }
 
  // Removes the interface type entry from the tree types list
public void removeInterfaceTypeView()  
{
		OAViewObjectImpl treeTypesObject = (OAViewObjectImpl)findViewObject("TreeTypesVO");
		// addWhereClause appends, so the cache and the old clause and binds are cleared first.
		// This keeps repeated calls from stacking the same condition.
		treeTypesObject.clearCache();
		treeTypesObject.setWhereClause(null);
		treeTypesObject.setWhereClauseParams(null);
		// No query runs here. The filter takes effect the next time TreeTypesVO is executed.
		treeTypesObject.addWhereClause("lookup_code != 'INTERFACE_TYPE'");
		
}

   /** Container's getter for SBDataSourceVO
    **/
   public SBDataSourceVOImpl getSBDataSourceVO() 
   {
       return (SBDataSourceVOImpl)findViewObject("SBDataSourceVO");
   }
   
      /**
      * Returns "0" if the current method has no data sources, "1" if it has
      * only non-domain ones, "2" if only domain ones and "3" if both.
      */  

    public String executeSBDataSourceVO() 
    {
       
      	// Counts the current method's data sources in two groups, split by whether the name ends
      	// in "Domain", and combines the two counts into the code described above. For example, 2
      	// non-domain rows and 0 domain rows give "1", and 2 and 3 give "3".
      	int dsNo, dsDomainNo;
      	
      	// Precondition: MethodDetailsUIVO must already hold a row, normally after
      	// initMethodDetails. If it has none, first() returns null and the next line throws a
      	// NullPointerException.
      	MethodDetailsUIVORowImpl method = (MethodDetailsUIVORowImpl)(MethodDetailsUIVORowImpl)
      	this.getMethodDetailsUIVO().first();
      	Number classId = method.getIrepClassId();
      	String methodName = method.getIrepMethodName(); 
    
       	SBDataSourceVOImpl vo = getSBDataSourceVO();
       	// addWhereClause appends to whatever clause is already set, so the cache, clause and binds
       	// are reset first. Without the reset, filters from earlier calls would pile up on this
       	// shared instance.
       	vo.clearCache();
       	vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        
        // The "queryDataSource" method counts only sources flagged for query. Any other method
        // counts sources where at least one of create, update, merge or delete is not 'N'.
        if("queryDataSource".equals(methodName))
        {
        	vo.addWhereClause("DataSourceName not like '%Domain' and DSQuery='Y'");
        }
        else
        {
        	vo.addWhereClause("DataSourceName not like '%Domain' and "+
        	"not (DSCreate='N' AND DSUpdate='N' AND DSMerge='N' AND DSDelete= 'N' )");
        	
        }
        
        // Bind 0 is the class id. It must be set after the clause is rebuilt, because the reset
        // above cleared all binds.
        vo.setWhereClauseParam(0,classId);
       	vo.executeQuery();

        dsNo = vo.getRowCount(); 
        
      	// This is a second instance of the same view object class. Keeping it separate lets the
      	// domain count and the non-domain count be queried without one filter overwriting the
      	// other.
      	SBDataSourceVOImpl domainVo = getSBDomDataSourceVO();
       	domainVo.clearCache();
       	domainVo.setWhereClause(null);
        domainVo.setWhereClauseParams(null);
         
       	
       	// Uses the same query/non-query split as above, with the name test reversed to select only
       	// the "Domain" sources.
       	if("queryDataSource".equals(methodName))
        {
        	domainVo.addWhereClause("DataSourceName like '%Domain' and DSQuery='Y'");
        }
        else
        {
        	domainVo.addWhereClause("DataSourceName like '%Domain' and "+
        	"not (DSCreate='N' AND DSUpdate='N' AND DSMerge='N' AND DSDelete= 'N' )");
        }	

      	domainVo.setWhereClauseParam(0,classId);
        domainVo.executeQuery();
        	
       	dsDomainNo = domainVo.getRowCount();
       	

        // Both counts come from getRowCount, which is never negative, so one of the four branches
        // below always matches.
        if((dsNo == 0) && (dsDomainNo == 0))	
        {
        	return String.valueOf(0);
        }	
        else if((dsNo > 0) && (dsDomainNo == 0))
        {
        	return String.valueOf(1);
        }
        else if((dsNo == 0) && (dsDomainNo > 0))
        {
        	return String.valueOf(2);
        }
        else if((dsNo > 0) && (dsDomainNo > 0))
        {
        	return String.valueOf(3);
        }
         else
        {
        	return String.valueOf(4);
        } 
      
     } 
     
     /*Container's getter for SBFilterDataObjectVO*/
    public OAViewObjectImpl getSBFilterDataObjectVO() 
    {
       
        return (OAViewObjectImpl)findViewObject("SBFilterDataObjectVO");
    }

    /** Container's getter for AlternateKeySetsVO
     **/
    public OAViewObjectImpl getAlternateKeySetsVO() {
        return (OAViewObjectImpl)findViewObject("AlternateKeySetsVO");
    }

    /** Container's getter for SDOMethodVO
     **/
    public OAViewObjectImpl getSDOMethodVO() {
        return (OAViewObjectImpl)findViewObject("SDOMethodVO");
    }

    /** Container's getter for ServiceDocumentTypeMembersVO1
     **/
    public ServiceDocumentTypeMembersVOImpl getServiceDocumentTypeMembersVO1() {
        return (ServiceDocumentTypeMembersVOImpl)findViewObject("ServiceDocumentTypeMembersVO1");
    }

    /** Container's getter for IrepAdminAM
     **/
    public ApplicationModuleImpl getIrepAdminAM() {
        return (ApplicationModuleImpl)findApplicationModule("IrepAdminAM");
    }

    /*Refresh and Initialize the AlternateKeySets View Object*/
    public void initAlternateKeySets(Number classId)
    {
        OAViewObjectImpl vo = (OAViewObjectImpl)getAlternateKeySetsVO();
        vo.setWhereClauseParams(null);
        // Clears earlier binds before binding the class id at position 0.
        vo.setWhereClauseParam(0, classId); 
        vo.executeQuery();
    }
   
    /** Container's getter for SBFilterDataObjectVO1
     **/
    public OAViewObjectImpl getSBFilterDataObjectVO1() {
        return (OAViewObjectImpl)findViewObject("SBFilterDataObjectVO1");
    }
    
    public void initSBObjects(String name, String type)
    {
        OAViewObjectImpl vo = getSBFilterDataObjectVO1();
        vo.setWhereClauseParams(null);
        // Binds are positional: name at 0, type at 1.
        vo.setWhereClauseParam(0, name); 
        vo.setWhereClauseParam(1,type);
        vo.executeQuery();
    }
    /** Container's getter for SBDomDataSourceVO
     **/
    public SBDataSourceVOImpl getSBDomDataSourceVO() {
        return (SBDataSourceVOImpl)findViewObject("SBDomDataSourceVO");
    }

    /** Container's getter for RefSDOVO
     **/
    public OAViewObjectImpl getRefSDOVO() {
        return (OAViewObjectImpl)findViewObject("RefSDOVO");
    }
    public void initRefSDO(String name)
    {
        OAViewObjectImpl vo = getRefSDOVO();
        vo.setWhereClauseParams(null);
        vo.setWhereClauseParam(0, name); 
        vo.executeQuery();
    
    
    }

    /** Container's getter for RefServicesVO
     **/
    public OAViewObjectImpl getRefServicesVO() {
        return (OAViewObjectImpl)findViewObject("RefServicesVO");
    }
    public void initRefServices(String name)
    {
        OAViewObjectImpl vo = getRefServicesVO();
        vo.setWhereClauseParams(null);
        vo.setWhereClauseParam(0, name); 
        // The same name is bound at positions 0 and 1, so both of its uses in the query get the
        // same value.
        vo.setWhereClauseParam(1, name); 
        vo.executeQuery();
    
    }
    /** Container's getter for CompositeServiceDownloadVO1
     **/
    public OAViewObjectImpl getCompositeServiceDownloadVO1() {
        return (OAViewObjectImpl)findViewObject("CompositeServiceDownloadVO1");
    }
   
    public OAViewObjectImpl getIsEventSubscribedVO() {
        return (OAViewObjectImpl)findViewObject("IsEventSubscribedVO");
    }
    
    public OAViewObjectImpl getServiceStatusVO() {
        return (OAViewObjectImpl)findViewObject("ServiceStatusVO");
    }
    
    public FndLookupsVOImpl getFndLookupsVO() 
    {
        return (FndLookupsVOImpl)findViewObject("FndLookupsVO");
    }
    
    public FndLookupAssignmentsVOImpl getFndLookupAssignmentsVO()
    {
        return (FndLookupAssignmentsVOImpl)findViewObject("FndLookupAssignmentsVO");
    }

    public void insertAuthType(String classId, String authType) {
        FndLookupAssignmentsVOImpl voObj = getFndLookupAssignmentsVO();
        Row row = voObj.createRow();
        OADBTransaction transaction = getOADBTransaction();
        // The key is taken from the FND_LOOKUP_ASSIGNMENTS_S sequence, so every call uses up one
        // sequence value, even if the row is never committed.
        row.setAttribute("LookupAssignmentId",
            Integer.valueOf(IrepUtil.getSequenceNumber(getOADBTransaction(), "FND_LOOKUP_ASSIGNMENTS_S")));
        // Fixed lookup type and object name. fetchLookupAssignVals and deleteAuthType find these
        // rows by FND_SOA_AUTH_TYPES and the class id stored in InstancePk1Value.
        row.setAttribute("LookupType", "FND_SOA_AUTH_TYPES");
        row.setAttribute("ObjName", "FND_IREP_CLASSES_SOA_AUTH");
        row.setAttribute("InstancePk1Value", classId);
        // Both audit user columns take the session user, and both dates take the database's
        // current date, not the application server clock.
        row.setAttribute("CreatedBy", Integer.valueOf(transaction.getUserId()));
        row.setAttribute("LastUpdatedBy", Integer.valueOf(transaction.getUserId()));
        row.setAttribute("CreationDate", transaction.getCurrentDBDate());
        row.setAttribute("LastUpdateDate", transaction.getCurrentDBDate());
        row.setAttribute("LookupCode", authType);
        voObj.insertRow(row);
    }
    
    public void insertPolicies(String classId, String authType, String derivedClassId) {
        OAViewObjectImpl PoliciesVO1 = getFndSoaPoliciesVO1();
        Number iid; 
        Number did;
        String policyName=null;
        try {
            // Both ids arrive as strings and must parse as numbers. Either one failing gives the
            // same OAException.
            iid = new Number(classId);
            did = new Number(derivedClassId);
        } catch (Exception e) {
            throw new OAException("Interface id is not numeric.");
        }
        // The auth type is matched ignoring case. USERNAME_TOKEN maps to the username-token policy
        // and SAML_TOKEN to the SAML policy; any other value leaves the policy name null.
        if(USERNAME_TOKEN.equalsIgnoreCase(authType)){
            policyName=USERNAME_TOKEN_POLICY_NAME ;
        }else if(SAML_TOKEN.equalsIgnoreCase(authType)){
            policyName=SAML_TOKEN_NAME;
        }
       
        // The row is added to the view object only. It is written to the database when the
        // transaction commits.
        Row prow = PoliciesVO1.createRow();
        OADBTransaction transaction = getOADBTransaction();
        prow.setAttribute("ClassId", iid);
        prow.setAttribute("DerivedClassId", did);
        prow.setAttribute("Type", POLICY_TYPE);
        prow.setAttribute("Name", policyName);
        prow.setAttribute("CreatedBy", Integer.valueOf(transaction.getUserId()));
        prow.setAttribute("LastUpdatedBy", Integer.valueOf(transaction.getUserId()));
        prow.setAttribute("CreationDate", transaction.getCurrentDBDate());
        prow.setAttribute("LastUpdateDate", transaction.getCurrentDBDate());
        prow.setAttribute("LastUpdateLogin", Integer.valueOf(transaction.getLoginId()));
        PoliciesVO1.insertRow(prow);
    }

    public void deleteAuthType(String classId, String authType) {        
          // Passes null as the auth type, so every FND_SOA_AUTH_TYPES assignment for this class is
          // selected and removed, whatever authType holds.
          FndLookupAssignmentsVOImpl assignVO = (FndLookupAssignmentsVOImpl)fetchLookupAssignVals("FND_SOA_AUTH_TYPES", classId, null);
          Row[] rows = assignVO.getAllRowsInRange();
          for(int i=0; i< rows.length; i++) {
             // remove() only marks the row deleted in the transaction. The delete reaches the
             // database when the transaction commits.
             rows[i].remove();
          }
          
          OAViewObjectImpl PoliciesVO1 = getFndSoaPoliciesVO1();
          Number iid;
          // This check runs after the lookup rows above have already been removed. A non-numeric
          // class id therefore throws with those removals still pending in the transaction.
          try {
              iid = new Number(classId);
          } catch (Exception e) {
              throw new OAException("Interface id is not numeric.");
          }
          // Runs with whatever where clause fetchPolicyDetails last set on this shared view
          // object. The ClassId filter below is applied in memory to the rows that query returned.
          PoliciesVO1.executeQuery();
          PoliciesVO1.getRowCount();
          // Puts all rows in the range before getFilteredRows, so the in-memory filter sees every
          // row.
          PoliciesVO1.setRangeSize(-1); // Fetch all rows
          rows = PoliciesVO1.getFilteredRows("ClassId", iid);
          if (rows.length > 0) {
          for(int i=0; i< rows.length; i++) {
             rows[i].remove();
          }
              }
    }
    
    public OAViewObject fetchLookupAssignVals(String pLookupType, String pCid, String authType) {
        
        FndLookupAssignmentsVOImpl LAVo = getFndLookupAssignmentsVO();
               
        // The positional binds :1, :2 and :3 map to where-clause parameter indexes 0, 1 and 2.
        StringBuffer sb = new StringBuffer("LOOKUP_TYPE = :1 AND INSTANCE_PK1_VALUE = :2");
        LAVo.clearCache();
        LAVo.setWhereClause(null); // Clear out any earlier WhereClause
        LAVo.setWhereClauseParams(null);
        LAVo.setRangeSize(-1); // Fetch all rows
        
        // When authType is null, the clause has only two conditions and every lookup code for the
        // class matches. Otherwise only the given code matches.
        if(authType!=null){        
        sb.append(" AND LOOKUP_CODE= :3");		
        LAVo.setWhereClauseParam(2, authType); 
        }
        LAVo.setWhereClause(sb.toString()); 
        LAVo.setWhereClauseParam(0, pLookupType);
        LAVo.setWhereClauseParam(1, pCid);
                  
        LAVo.executeQuery();
        // Returns the shared instance, not a copy, so any later call re-queries the same rows the
        // caller may still be holding.
        return LAVo;
    }
    
    public OAViewObject fetchPolicyDetails(String cId, int did) {
        
        OAViewObjectImpl PoliciesVO1 = getFndSoaPoliciesVO1();
        
        Number iid;
        try {
            iid = new Number(cId);
        } catch (Exception e) {
            throw new OAException("Interface id is not numeric.");
        }
        // Resets cache and clause before the new filter so that no rows or conditions from an
        // earlier query remain.
        PoliciesVO1.clearCache();
        PoliciesVO1.setWhereClause(null); // Clear out any earlier WhereClause
        PoliciesVO1.setRangeSize(-1); // Fetch all rows
        // Selects policies by both class and derived class. The int did is bound as-is.
        PoliciesVO1.setWhereClause("CLASS_ID = :1 and DERIVED_CLASS_ID = :2"); 
        PoliciesVO1.setWhereClauseParam(0, iid);
        PoliciesVO1.setWhereClauseParam(1, did);
        PoliciesVO1.executeQuery();
        return PoliciesVO1;
    }
   
    /**
     * Used to initialize the Lookups view object
     */
    public void initializeLookUps(String lookupType, String orderBy) {
        OAViewObject vo = getFndLookupsVO();
        // Puts all rows in the range so the full lookup list is available, not just the first
        // page.
        vo.setRangeSize(-1);
        // Binding and ordering happen only on the first execution. Later calls with a different
        // lookupType or orderBy change nothing while the view object stays executed.
        if (!vo.isExecuted()) {
            vo.setWhereClauseParam(0, lookupType);
            if (orderBy != null) {
                vo.setOrderByClause(orderBy);
            }
            vo.executeQuery();
        }
    }
        
    /** Container's getter for InterfaceMasterVO1
     **/
    public InterfaceMasterVOImpl getInterfaceMasterVO1() {
        return (InterfaceMasterVOImpl)findViewObject("InterfaceMasterVO1");
    }

    /** Container's getter for MethodDetailsVO1
     **/
    public MethodDetailsVOImpl getMethodDetailsVO1() {
        return (MethodDetailsVOImpl)findViewObject("MethodDetailsVO1");
    }

    /** Container's getter for InterfaceToMethodDetailsVL1
     **/
    public ViewLinkImpl getInterfaceToMethodDetailsVL1() {
        return (ViewLinkImpl)findViewLink("InterfaceToMethodDetailsVL1");
    }

      /** Container's getter for InterfaceWSDLUrlVO1
       **/
      public OAViewObjectImpl getInterfaceWSDLUrlVO1() {
          return (OAViewObjectImpl)findViewObject("InterfaceWSDLUrlVO1");
      }

      /** Container's getter for InteractionPatternVO
       **/
      public OAViewObjectImpl getInteractionPatternVO1() {
          return (OAViewObjectImpl)findViewObject("InteractionPatternVO1");
      }

      /** Container's getter for FndSoaPoliciesVO1
       **/
      public OAViewObjectImpl getFndSoaPoliciesVO1() {
          return (OAViewObjectImpl)findViewObject("FndSoaPoliciesVO1");
      }

    /** Container's getter for InterfaceDesignErrorsVO1
     **/
    public OAViewObjectImpl getInterfaceDesignErrorsVO1() {
        return (OAViewObjectImpl)findViewObject("InterfaceDesignErrorsVO1");
    }

    /** Container's getter for AuthenticationTypesVO1
     **/
    public OAViewObjectImpl getAuthenticationTypesVO1() {
        return (OAViewObjectImpl)findViewObject("AuthenticationTypesVO1");
    }

    /** Container's getter for MethodDetailsVO
    **/
    public MethodDetailsVOImpl getMethodDetailsVO() 
    {
        return (MethodDetailsVOImpl)findViewObject("MethodDetailsVO");
    }
    
     /**  Container's getter for CommonGrantsVO  **/
     public CommonGrantsVOImpl getCommonGrantsVO() 
     {
          return (CommonGrantsVOImpl)findViewObject("CommonGrantsVO");
     }

      /**
      * Container's getter for RevokeGrantsVO
      */
       public RevokeGrantsVOImpl getRevokeGrantsVO() 
       {
                return (RevokeGrantsVOImpl)findViewObject("RevokeGrantsVO");
      }

         /** Container's getter for InterfaceMasterVO
         **/
       public InterfaceMasterVOImpl getInterfaceMasterVO() 
       {
          return (InterfaceMasterVOImpl)findViewObject("InterfaceMasterVO");
       }

      /**
      * Container's getter for RESTMethodDetailsVO
      */
       public RESTMethodDetailsVOImpl getRESTMethodDetailsVO() 
       {
                return (RESTMethodDetailsVOImpl)findViewObject("RESTMethodDetailsVO");
      }

  /** Container's getter for LogConfigurationStatusVO1
   **/
  public LogConfigurationStatusVOImpl getLogConfigurationStatusVO1() {
	  return (LogConfigurationStatusVOImpl)findViewObject("LogConfigurationStatusVO1");
  }

  /** Container's getter for LogConfigurationStatusVO2
   **/
  public LogConfigurationStatusVOImpl getLogConfigurationStatusVO2() {
	  return (LogConfigurationStatusVOImpl)findViewObject("LogConfigurationStatusVO2");
  }
}
