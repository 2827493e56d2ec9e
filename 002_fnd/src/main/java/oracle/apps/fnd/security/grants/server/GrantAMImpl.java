package oracle.apps.fnd.security.grants.server;

import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.schema.security.grants.server.ValPredicateVOImpl;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.ViewRowImpl;

// ---------------------------------------------------------------------------
// ---    File:        GrantAMImpl
// ---    Description: Provides storage and logic for grants.
// ---                 Primarily consists of finder methods.
// ---------------------------------------------------------------------------
public class GrantAMImpl extends OAApplicationModuleImpl
{
  public GrantAMImpl()
  {
  }

  // --------------- Grantee related methods ---------------------
  public void initGranteeName(String key)
  {
    GranteeNamesVOImpl vo = getGranteeNamesVO();
    String val = null;
    // A GLOBAL grantee takes its display name from the FND_GRANTS_GRANTEE_NAMES lookup instead of
    // querying GranteeNamesVO.
    if ("GLOBAL".equals(key))
    {
        val = getMeaning("FND_GRANTS_GRANTEE_NAMES", key);
    }
    else
    {
        // The key must select a row; DisplayName is read from the current row this query leaves.
        vo.initQuery(key);
        val = (String)vo.getCurrentRow().getAttribute("DisplayName");
    }
    // Initialize the displayed data
    getGrantsVO().getCurrentRow().setAttribute("GranteeName", val);
  }


  // -------------- Set related methods -------------------------
  public void initSet(String setKey)
  {
    SetsVOImpl vo = getSetsVO();
    // Get the data from the Set VO
    vo.initQuery(setKey);
    // All four values come from the row selected by setKey, so initQuery must run first.
    String setName  = (String)vo.getCurrentRow().getAttribute("MenuName");
    String setCode  = (String) vo.getCurrentRow().getAttribute("MenuCode");
    String setDesc  = (String) vo.getCurrentRow().getAttribute("MenuDesc");
    // SetType is stored as its lookup meaning, not its code, so PsetType holds display text.
    String setType  = getMeaning("FND_GRANTS_FS_TYPES",
                                 (String)vo.getCurrentRow().getAttribute("SetType"));

    // Initialize the displayed data
    getGrantsVO().getCurrentRow().setAttribute("MenuName",setName);
    getGrantsVO().getCurrentRow().setAttribute("MenuCode",setCode);
    getGrantsVO().getCurrentRow().setAttribute("MenuDesc",setDesc);
    getGrantsVO().getCurrentRow().setAttribute("PsetType",setType);
  }

  // -------------- Data context related methods -----------------
  public void clearDataContext()
  {
    // Instance data and set data are cleared before the instance type goes back to GLOBAL, so no
    // stale key or set survives the reset.
    clearInstance();
    clearInstanceSet();
    // reset instance type to GLOBAL
    ((GrantsVORowImpl)getGrantsVO().getCurrentRow())
      .setInstanceType("GLOBAL");
  }

  public void clearObject()
  {
    // The data context is cleared first. ObjectId -1 is the same "all objects" value that
    // handleObjTypeChangeEvent writes.
    clearDataContext();
    // reset object
    ((GrantsVORowImpl)getGrantsVO().getCurrentRow())
      .setObjectId(new oracle.jbo.domain.Number(-1));
  }

  public void clearInstanceSet()
  {
    // Get the current row
    GrantsVORowImpl row = (GrantsVORowImpl)getGrantsVO().getCurrentRow();
    // Clear set instance related data
    row.clearParameterValues();
    // Parameter values are cleared before the set id, name and description are nulled.
    row.setInstanceSetId(null);
    row.setInstanceSetName(null);
    row.setInstanceSetDesc(null);
  }

  public void clearInstance()
  {
    ((GrantsVORowImpl)getGrantsVO().getCurrentRow()).clearPKValues();
    // Closing the PK table row set drops rows fetched for the previous instance.
    clearPKRows();
  }

  public void clearPKRows()
  {
    ((OAViewObject)getPKTableVO()).closeRowSet();
  }

  // -------------- Event handling methods -----------------------
  // Adjust UI according to changed data
  public void handleGranteeTypeChangeEvent()
  {
    // Determine current state from view object
    OARow gpvoRow   = (OARow)getGrantPVO().first();
    // GrantPVO must already hold its row (see initGrantPVO), since every handler writes flags on
    // first().
    OARow grantsRow = (OARow)getGrantsVO().getCurrentRow();
    String granteeType = (String)grantsRow.getAttribute("GranteeType");

    if ("GLOBAL".equals(granteeType))
    { // User has selected all users
      // hide group and user rows
      gpvoRow.setAttribute("GROUP_RENDERED",Boolean.FALSE);
      gpvoRow.setAttribute("USER_RENDERED",Boolean.FALSE);
      // Clear user selection parameters
      grantsRow.setAttribute("GranteeName",null);
      // GranteeKey "GLOBAL" is the key that initGranteeName resolves through the lookup.
      grantsRow.setAttribute("GranteeKey","GLOBAL");
    }
    else if ("GROUP".equals(granteeType))
    { // User has selected specific group
      // show group row, hide user row
      gpvoRow.setAttribute("GROUP_RENDERED",Boolean.TRUE);
      gpvoRow.setAttribute("USER_RENDERED",Boolean.FALSE);
    }
    else if ("USER".equals(granteeType))
    { // User has selected user
      // hide group row, show user row
      gpvoRow.setAttribute("GROUP_RENDERED",Boolean.FALSE);
      gpvoRow.setAttribute("USER_RENDERED",Boolean.TRUE);
    }
    else
    { // don't know what to do
      // hide group and user rows
      gpvoRow.setAttribute("GROUP_RENDERED",Boolean.FALSE);
      gpvoRow.setAttribute("USER_RENDERED",Boolean.FALSE);
    }
  }

  // Adjust UI according to changed data
  public void handleSetTypeChangeEvent()
  {
    // Determine current state from view object
    OARow gpvoRow = (OARow)getGrantPVO().first();
    OARow grantsRow = (OARow)getGrantsVO().getCurrentRow();
    String typeCode = (String)grantsRow.getAttribute("SetType");

    // After this method exactly one of PSET_RENDERED and MENU_RENDERED is true, even for a null
    // type.
    if ("PSET".equals(typeCode))
    { // Pset selected
      // alter rendering to make pset region visible, menu not visible
      gpvoRow.setAttribute("PSET_RENDERED",Boolean.TRUE);
      gpvoRow.setAttribute("MENU_RENDERED",Boolean.FALSE);
    }
    else if ("MENU".equals(typeCode))
    { // Menu selected
      // alter rendering to make menu region visible, pset not visible
      gpvoRow.setAttribute("MENU_RENDERED",Boolean.TRUE);
      gpvoRow.setAttribute("PSET_RENDERED",Boolean.FALSE);
    }
    else
    { // Unknown type
      // Make PSET visible - this is our default
      gpvoRow.setAttribute("PSET_RENDERED",Boolean.TRUE);
      gpvoRow.setAttribute("MENU_RENDERED",Boolean.FALSE);
    }
  }

  // Adjust UI according to changed data
  public void handleOrgTypeChangeEvent()
  {
    // Determine current state from view object
    OARow gpvoRow   = (OARow)getGrantPVO().first();
    OARow grantsRow = (OARow)getGrantsVO().getCurrentRow();
    String value = (String)grantsRow.getAttribute("OrgType");

    // SPECIFIC only shows the region. CtxOrgId keeps its previous value, possibly -1, until an org
    // is picked.
    if ("SPECIFIC".equals(value))
    { // User has selected specific org
      // Make UI show specific region
      gpvoRow.setAttribute("ORG_RENDERED",Boolean.TRUE);
    }
    else if ("ALL".equals(value))
    { // User has selected all orgs
      // Make UI hide specific region
      gpvoRow.setAttribute("ORG_RENDERED",Boolean.FALSE);
      // Organization context of grant needs to be set to ALL (-1)
      // Reset user selection parameters
      grantsRow.setAttribute("CtxOrgId",new Integer(-1));
      // The name is cleared with the id so the hidden region keeps no stale organization.
      grantsRow.setAttribute("OrganizationName",null);
    }
    else
    { // Irrelevant type(s) are selected
      gpvoRow.setAttribute("ORG_RENDERED",Boolean.FALSE);
    }
  }

  // Adjust UI according to changed data
  public void handleRespTypeChangeEvent()
  {
    // Determine current state from view object
    // - Determine current row + current value of resp type
    OARow gpvoRow   = (OARow)getGrantPVO().first();
    OARow grantsRow = (OARow)getGrantsVO().getCurrentRow();
    String value = (String)grantsRow.getAttribute("RespType");

    if ("SPECIFIC".equals(value))
    { // User has selected specific resp
      // Make UI show specific region
      gpvoRow.setAttribute("RESP_RENDERED",Boolean.TRUE);
    }
    else if ("ALL".equals(value))
    { // User has selected all responsibilities
      // Make UI hide specific region
      gpvoRow.setAttribute("RESP_RENDERED",Boolean.FALSE);
      // Responsibility context needs values -1
      grantsRow.setAttribute("CtxRespId",new Integer(-1));
      // Both parts of the responsibility context move to -1 together.
      grantsRow.setAttribute("CtxRespApplId",new Integer(-1));
      grantsRow.setAttribute("ResponsibilityName",null);
    }
    else
    { // Irrelevant type(s) are selected
      gpvoRow.setAttribute("RESP_RENDERED",Boolean.FALSE);
    }
  }

  public void handleObjTypeChangeEvent()
  {
    // Determine current state from view object
    // - Determine current row + current value of obj type
    OARow gpvoRow   = (OARow)getGrantPVO().first();
    OARow grantsRow = (OARow)getGrantsVO().getCurrentRow();
    String value = (String)grantsRow.getAttribute("ObjType");
    if ("SPECIFIC".equals(value))
    { // User has selected specific object
      // Make UI show specific region
      gpvoRow.setAttribute("OBJ_RENDERED",Boolean.TRUE);
    }
    else if ("ALL".equals(value))
    { // User has selected all objects
      // Make UI hide specific region
      gpvoRow.setAttribute("OBJ_RENDERED",Boolean.FALSE);
      // object context of grant needs to be set to ALL (-1)
      // Reset user selection parameters
      grantsRow.setAttribute("ObjectId",new Integer(-1));
      // This is the same -1 "all" marker that clearObject writes as a Number.
      grantsRow.setAttribute("ObjectName",null);
    }
    else
    { // Irrelevant type(s) are selected
      gpvoRow.setAttribute("OBJ_RENDERED",Boolean.FALSE);
    }
  }

  public void handleInstanceTypeChangeEvent()
  {
    // Determine current state from view object
    // - Determine current row + current value of instance type
    OARow gpvoRow   = (OARow)getGrantPVO().first();
    OARow grantsRow = (OARow)getGrantsVO().getCurrentRow();
    String value = (String)grantsRow.getAttribute("InstanceType");
    // Any other value, null included, clears the set id and name. The description and parameter
    // values are only cleared by clearInstanceSet.
    if ("SET".equals(value))
    { // User has selected set of instances
      // Make UI show instance set region
      gpvoRow.setAttribute("INS_RENDERED",Boolean.TRUE);
    }
    else
    { // Clear user selection parameters
      grantsRow.setAttribute("InstanceSetId",null);
      grantsRow.setAttribute("InstanceSetName",null);
      gpvoRow.setAttribute("INS_RENDERED",Boolean.FALSE);
    }
  }

  // --------------- GrantPVO related methods --------------------
  // Initialize the PVO row of the AM
  public void initGrantPVO()
  {
    // Initialize the pvo if there are no rows in it [first entry into data]
    OAViewObject pvo = (OAViewObject)findViewObject("GrantPVO");
    // If GrantPVO is not in this module, nothing is set up and the handlers do not run.
    if (pvo != null)
    {
      // No fetched rows means first entry. Fetch size 0 keeps the PVO from querying, and one row
      // with RowKey 1 is the row that first() returns to the handlers.
      if (pvo.getFetchedRowCount() == 0)
      {
        pvo.setMaxFetchSize(0);
        pvo.insertRow(pvo.createRow());
        // set the attribute
        oracle.jbo.domain.Number one = new oracle.jbo.domain.Number(1);
        OARow row = (OARow)pvo.first();
        row.setAttribute("RowKey",one);
      }
      // Let event handlers adjust rendering according to new data
      handleGranteeTypeChangeEvent();
      handleSetTypeChangeEvent();
      handleOrgTypeChangeEvent();
      handleRespTypeChangeEvent();
      handleInstanceTypeChangeEvent();
    }
  }

  // -------------- grants related methods ---------------------
  // delete the grant with the given guid and commit
  public void deleteGrant(String gGuid)
  {
    // The grant is only searched among rows already fetched. reset() puts the iterator before the
    // first row so next() starts there.
    OAViewObject grantsVO = (OAViewObject)findViewObject("GrantsVO");

    Row curRow = null;
    // search for the matching entry
    grantsVO.reset();

    for (int i=0; i< grantsVO.getFetchedRowCount() ; i++)
    {
        curRow = grantsVO.next();
        // Only the first matching row is removed.
        if (curRow.getAttribute("GrantGuid").toString().equals(gGuid))
        {
          // If nothing matches, the commit below still runs and posts any other pending changes.
          curRow.remove();
          break;
        }
    }
    //Commit the transaction
    getTransaction().commit();
  }

  // create a new grant
  public void createGrant(String granteeKey, String granteeType, String menuKey)
  {
    OAViewObject grantsVO = (OAViewObject) getGrantsVO();
    // do not fetch any rows - all we want is a new row
    grantsVO.setMaxFetchSize(0);
    AttributeListImpl attrList = new AttributeListImpl();

    ViewRowImpl vrow = (ViewRowImpl)grantsVO.getCurrentRow();

    if (vrow != null)
    {
        // Keep the current row if its entity is in post state -1 or 0
        byte i = vrow.getEntity(0).getPostState();
        if ((i == -1) ||
                (i == 0))
            return;
    }


    // The grantee pair takes precedence over menuKey. If all three are null, a blank initialized
    // row is inserted.
    if ((granteeKey!=null) && (granteeType!=null))
    {
        attrList.setAttribute("GranteeKey",granteeKey);
        attrList.setAttribute("GranteeType",granteeType);
        Row row = grantsVO.createAndInitRow(attrList);
        // GroupOfUser mirrors GranteeKey.
        row.setAttribute("GroupOfUser",granteeKey);
        grantsVO.insertRow(row);
    }
    else if (menuKey != null)
    {
        attrList.setAttribute("MenuId",menuKey);
        Row row = grantsVO.createAndInitRow(attrList);
        grantsVO.insertRow(row);
    }
    else
    {   //New grant
        Row row = grantsVO.createRow();
        // State -1 (initialized) lets the guard above reuse this row on the next call.
        row.setNewRowState((byte)-1);
        grantsVO.insertRow(row);
    }
  }

  // Duplicate current grant
  public void duplicateGrant()
  {
    // The key and the audit and program columns are not copied, so the duplicate can receive its
    // own values.
    Vector exclude = new Vector();
    exclude.addElement("GrantGuid");
    exclude.addElement("CreatedBy");
    exclude.addElement("CreationDate");
    exclude.addElement("LastUpdatedBy");
    exclude.addElement("LastUpdateDate");
    exclude.addElement("LastUpdateLogin");
    exclude.addElement("ProgramName");
    exclude.addElement("ProgramTag");

    OAViewObject vo = (OAViewObject) getGrantsVO();
    // 1) get current row and attribute names
    Row src = vo.getCurrentRow();
    // 2) create a new row to copy to
    Row dst = vo.createRow();
    // 3) copy data
    String[] attrNames = src.getAttributeNames();
    // Source and destination come from the same view object, so every source attribute name exists
    // on the destination.
    for (int j=0; j<attrNames.length; j++)
    {
        // don't copy excluded attributes
        if (!exclude.contains(attrNames[j]))
          dst.setAttribute(attrNames[j],src.getAttribute(attrNames[j]));
    }
    // 4) insert row
    vo.insertRow(dst);
  }

  // create a new grant
  public void createFunctionGrant(String grt_key, String grt_type)
  {
    // Unlike createGrant, there is no post-state check here, so every call inserts a new row.
    OAViewObject grantsVO = (OAViewObject) getGrantsVO();
    // do not fetch any rows - all we want is a new row
    grantsVO.setMaxFetchSize(0);
    AttributeListImpl attrList = new AttributeListImpl();
    if ((grt_key!=null) && (grt_type!=null))
    {
        attrList.setAttribute("GranteeKey",grt_key);
        attrList.setAttribute("GranteeType",grt_type);
        Row row = grantsVO.createAndInitRow(attrList);
        row.setAttribute("GroupOfUser",grt_key);
        grantsVO.insertRow(row);

    }
    else
    {
        Row row = grantsVO.createRow();
        grantsVO.insertRow(row);
    }
  }

  // create a new grant
  public void createDataGrant(String grt_key, String grt_type)
  {
    //Set the attribute MaxFetchSize to 0 so that the query is not executed
    // in order to insert the row
    OAViewObject grantsVO = (OAViewObject) getGrantsVO();
    // As in createFunctionGrant, every call inserts a new row. A null key or type gives a plain
    // row.
    grantsVO.setMaxFetchSize(0);

    AttributeListImpl attrList = new AttributeListImpl();
    if ((grt_key!=null) && (grt_type!=null))
    {
        attrList.setAttribute("GranteeKey",grt_key);
        attrList.setAttribute("GranteeType",grt_type);
        Row row = grantsVO.createAndInitRow(attrList);
        row.setAttribute("GroupOfUser",grt_key);
        grantsVO.insertRow(row);
    }
    else
    {
        Row row = grantsVO.createRow();
        grantsVO.insertRow(row);
    }
  }

  public String getPredicate(String funcName)
  {
    String pred = null;
    // Returns null when funcName selects no row. Otherwise returns the first attribute of the
    // first row.
    ValPredicateVOImpl vo = getValPredicateVO();
    vo.initQuery(funcName);
    if (vo.hasNext())
    {
        pred = (String) vo.first().getAttribute(0);
    }
    return pred;
  }

  public FunctionGrantsVOImpl getFunctionGrantsVO()
  {
    return (FunctionGrantsVOImpl)findViewObject("FunctionGrantsVO");
  }

  /**
   * Container's getter for GranteeTypesVO
   */
  public OAViewObjectImpl getGranteeTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("GranteeTypesVO");
  }

  /**
   * Container's getter for InstanceTypesVO
   */
  public OAViewObjectImpl getInstanceTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("InstanceTypesVO");
  }



  /**
   * Container's getter for GlobalDataGrantsVO
   */
  public GlobalDataGrantsVOImpl getGlobalDataGrantsVO()
  {
    return (GlobalDataGrantsVOImpl)findViewObject("GlobalDataGrantsVO");
  }

  /**
   * Container's getter for DataSetGrantsVO
   */
  public DataSetGrantsVOImpl getDataSetGrantsVO()
  {
    return (DataSetGrantsVOImpl)findViewObject("DataSetGrantsVO");
  }

  /**
   * Container's getter for InstanceGrantsVO
   */
  public InstanceGrantsVOImpl getInstanceGrantsVO()
  {
    return (InstanceGrantsVOImpl)findViewObject("InstanceGrantsVO");
  }

  /**
   * Container's getter for ValPredicateVO
   */
  public ValPredicateVOImpl getValPredicateVO()
  {
    return (ValPredicateVOImpl)findViewObject("ValPredicateVO");
  }

  /**
   * Container's getter for GrantPVO
   */
  public OAViewObjectImpl getGrantPVO()
  {
    return (OAViewObjectImpl)findViewObject("GrantPVO");
  }

  /**
   * Container's getter for OrgTypesVO
   */
  public OAViewObjectImpl getOrgTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("OrgTypesVO");
  }

  /**
   * Container's getter for RespTypesVO
   */
  public OAViewObjectImpl getRespTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("RespTypesVO");
  }

  /**
   * Container's getter for SetTypesVO
   */
  public OAViewObjectImpl getSetTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("SetTypesVO");
  }

  /**
   * Container's getter for ObjTypesVO
   */
  public OAViewObjectImpl getObjTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("ObjTypesVO");
  }

  /**
   * Container's getter for GrantsVO
   */
  public GrantsVOImpl getGrantsVO()
  {
    return (GrantsVOImpl)findViewObject("GrantsVO");
  }

  /**
   * Container's getter for GranteeNamesVO
   */
  public GranteeNamesVOImpl getGranteeNamesVO()
  {
    return (GranteeNamesVOImpl)findViewObject("GranteeNamesVO");
  }

  private String getMeaning(String type, String code)
  {
    // Translates a lookup code to its display meaning through the session's apps context.
    OADBTransactionImpl txn  = (OADBTransactionImpl)getOADBTransaction();
    AppsContext appsContext  = txn.getAppsContext();
    Lookups lookups = new Lookups(appsContext);
    return lookups.getLookupObject(type,code).getMeaning();
  }

  public static void main(String[] args)
  {
    // Runs the module tester with the GrantAMLocal configuration.
    launchTester("oracle.apps.fnd.security.grants.server", /* package name */
                 "GrantAMLocal");  /* Configuration Name */
  }

  /**
   * Container's getter for SetsVO
   */
  public SetsVOImpl getSetsVO()
  {
    return (SetsVOImpl)findViewObject("SetsVO");
  }

  /**
   * Container's getter for GrantNamesVO
   */
  public GrantNamesVOImpl getGrantNamesVO()
  {
    return (GrantNamesVOImpl)findViewObject("GrantNamesVO");
  }




  /**
   * Container's getter for PKTableVO
   */
  public PKTableVOImpl getPKTableVO()
  {
    return (PKTableVOImpl)findViewObject("PKTableVO");
  }

  public static final String RCS_ID="$Header: GrantAMImpl.java 120.0.12020000.2 2012/07/18 12:25:11 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");
}
