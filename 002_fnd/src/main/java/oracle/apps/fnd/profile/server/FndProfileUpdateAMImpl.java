/*
 * Backs the profile update page by keeping one single-row transient view object per profile level,
 * one for user access and one for hierarchy type in step with the Y/N flags on the current row of
 * FndProfileUpdateVO1. init and initUpdatePage create each transient row only when none has been
 * fetched yet. initUpdatePage first runs the profile query so that the hierarchy type can pick
 * which access-level region renders. The handle*ChangeEvent methods read the profile row's flags,
 * set the matching read-only attribute and force an update-allowed flag to N when its level is
 * off. handleHierarchyTypeChangeEvent runs all of those handlers and then clears the flags of
 * levels that the chosen hierarchy excludes, while rollbackProfile and apply end the shared
 * transaction.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.schema.profile.server.HierarchyTypeCreateVVOImpl;
import oracle.jbo.Transaction;
import oracle.jbo.domain.Number;

/**
 * Application Module implementation for the Profile Update operation
 */
public class FndProfileUpdateAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: FndProfileUpdateAMImpl.java 120.4 2007/12/14 16:47:36 devuser ship $";
  /**
   * Evaluated when the class loads, which registers the header string with VersionInfo for this
   * package; the field holds the boolean result of that call.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FndProfileUpdateAMImpl.java 120.4 2007/12/14 16:47:36 devuser ship $",
    "oracle.apps.fnd.profile.server");

  /**
   * This is the default constructor
   */
  public FndProfileUpdateAMImpl()
  {
  }

  /** helper method for development testing
   * @param args
   */
  public static void main(String[] args)
  {
    // Hands this package name and the configuration name FndProfileUpdateAMLocal to the inherited
    // launchTester.
    launchTester("oracle.apps.fnd.profile.server","FndProfileUpdateAMLocal");
  }

  /**
   * Prepares every transient view object the page reads and then derives the render and read-only
   * attributes from the profile row. Each instance is looked up by name and skipped when absent. A
   * view object that already holds a row is left alone, so calling init again neither adds a
   * second row nor resets attributes stored on the existing one.
   */
  public void init()
  {
    // new vos to be initialized
    OAViewObject hierarchyTypeCreatePVO = (OAViewObject)
      findViewObject("HierarchyTypeCreatePVO1");
    OAViewObject siteLevelPVO = (OAViewObject)
      findViewObject("SiteLevelPVO1");
    OAViewObject applLevelPVO = (OAViewObject)
      findViewObject("ApplLevelPVO1");
    OAViewObject respLevelPVO = (OAViewObject)
      findViewObject("RespLevelPVO1");
    OAViewObject serverLevelPVO = (OAViewObject)
      findViewObject("ServerLevelPVO1");
    OAViewObject orgLevelPVO = (OAViewObject)
    findViewObject("OrgLevelPVO1");
    OAViewObject servRespLevelPVO = (OAViewObject)
    findViewObject("ServRespLevelPVO1");
    OAViewObject userLevelPVO = (OAViewObject)
      findViewObject("UserLevelPVO1");
    OAViewObject userAccessPVO = (OAViewObject)
    findViewObject("UserAccessPVO1");

    //
    //  Create Transient PVOs, if not already created.
    //
    // create a pvo to hold transient attributes
    // for the vo used to populate the create page
    if (hierarchyTypeCreatePVO != null)
    {
      // A fetched count of zero means the row has not been created yet; on a later call this finds
      // the row made here and skips the whole block.
      if (hierarchyTypeCreatePVO.getFetchedRowCount() == 0)
      {
        // A max fetch size of 0 keeps executeQuery from pulling rows from the database, so the
        // view object starts empty and holds only the row inserted next.
        hierarchyTypeCreatePVO.setMaxFetchSize(0);
        hierarchyTypeCreatePVO.executeQuery(); // must squeeze execute
        // createRow builds a blank row and insertRow adds it, leaving exactly one row; first()
        // returns that row here and in every handler that reads this view object.
        hierarchyTypeCreatePVO.insertRow(hierarchyTypeCreatePVO.createRow());
        // Each transient view object stores the fixed value 1 in its own key attribute; since each
        // holds a single row, no two rows in one view object share a key.
        OARow hierarchyTypeCreatePVORow = (OARow)
          hierarchyTypeCreatePVO.first();
        // create a new key value pair for the vo row
        hierarchyTypeCreatePVORow.setAttribute("HierarchyRowKey",
          new Number(1));
      }
    }

  // The remaining eight view objects follow the same create-once pattern, each writing 1 into its
  // own key attribute (SiteRowKey, ApplRowKey and so on).
  if (siteLevelPVO != null){
    if (siteLevelPVO.getFetchedRowCount() == 0)
    {
      siteLevelPVO.setMaxFetchSize(0);
      siteLevelPVO.executeQuery(); // must squeeze execute
      siteLevelPVO.insertRow(siteLevelPVO.createRow());
      OARow siteLevelPVORow = (OARow)
      siteLevelPVO.first();
    // create a new key value pair for the vo row
      siteLevelPVORow.setAttribute("SiteRowKey",
        new Number(1));
    }
  }

  if (applLevelPVO != null){
    if (applLevelPVO.getFetchedRowCount() == 0)
    {
      applLevelPVO.setMaxFetchSize(0);
      applLevelPVO.executeQuery(); // must squeeze execute
      applLevelPVO.insertRow(applLevelPVO.createRow());
      OARow applLevelPVORow = (OARow)
      applLevelPVO.first();
    // create a new key value pair for the vo row
      applLevelPVORow.setAttribute("ApplRowKey",
        new Number(1));
    }
  }

  if (respLevelPVO != null){
    if (respLevelPVO.getFetchedRowCount() == 0)
    {
      respLevelPVO.setMaxFetchSize(0);
      respLevelPVO.executeQuery(); // must squeeze execute
      respLevelPVO.insertRow(respLevelPVO.createRow());
      OARow respLevelPVORow = (OARow)
      respLevelPVO.first();
    // create a new key value pair for the vo row
      respLevelPVORow.setAttribute("RespRowKey",
        new Number(1));
    }
  }

  if (serverLevelPVO != null){
    if (serverLevelPVO.getFetchedRowCount() == 0)
    {
      serverLevelPVO.setMaxFetchSize(0);
      serverLevelPVO.executeQuery(); // must squeeze execute
      serverLevelPVO.insertRow(serverLevelPVO.createRow());
      OARow serverLevelPVORow = (OARow)
      serverLevelPVO.first();
    // create a new key value pair for the vo row
      serverLevelPVORow.setAttribute("ServerRowKey",
        new Number(1));
    }
  }

  // The row created here later carries OrgUpdatableReadOnly, which handleOrgEnabledChangeEvent
  // sets.
  if (orgLevelPVO != null){
    if (orgLevelPVO.getFetchedRowCount() == 0)
    {
      orgLevelPVO.setMaxFetchSize(0);
      orgLevelPVO.executeQuery(); // must squeeze execute
      orgLevelPVO.insertRow(orgLevelPVO.createRow());
      OARow orgLevelPVORow = (OARow)
      orgLevelPVO.first();
    // create a new key value pair for the vo row
      orgLevelPVORow.setAttribute("OrgRowKey",
        new Number(1));
    }
  }

  if (servRespLevelPVO != null){
    if (servRespLevelPVO.getFetchedRowCount() == 0)
    {
      servRespLevelPVO.setMaxFetchSize(0);
      servRespLevelPVO.executeQuery(); // must squeeze execute
      servRespLevelPVO.insertRow(servRespLevelPVO.createRow());
      OARow servRespLevelPVORow = (OARow)
      servRespLevelPVO.first();
    // create a new key value pair for the vo row
      servRespLevelPVORow.setAttribute("ServRespRowKey",
        new Number(1));
    }
  }

  // The row created here later carries UserUpdatableReadOnly, which handleUserEnabledChangeEvent
  // sets.
  if (userLevelPVO != null){
    if (userLevelPVO.getFetchedRowCount() == 0)
    {
      userLevelPVO.setMaxFetchSize(0);
      userLevelPVO.executeQuery(); // must squeeze execute
      userLevelPVO.insertRow(userLevelPVO.createRow());
      OARow userLevelPVORow = (OARow)
      userLevelPVO.first();
    // create a new key value pair for the vo row
      userLevelPVORow.setAttribute("UserRowKey",
        new Number(1));
    }
  }

  // The single row created here is the one whose UserChangeableReadOnly attribute
  // handleUserAccessChangeEvent sets.
  if (userAccessPVO != null){
    if (userAccessPVO.getFetchedRowCount() == 0)
    {
      userAccessPVO.setMaxFetchSize(0);
      userAccessPVO.executeQuery(); // must squeeze execute
      userAccessPVO.insertRow(userAccessPVO.createRow());
      OARow userAccessPVORow = (OARow)
      userAccessPVO.first();
    // create a new key value pair for the vo row
      userAccessPVORow.setAttribute("UserAccessRowKey",
        new Number(1));
    }
  }

    // Runs last because it reads the rows created above through first(). init does not run the
    // profile query, so FndProfileUpdateVO1 must already have a current row when this call reads
    // it.
    handleHierarchyTypeChangeEvent();
  } //init


  /**
   * init method for update page
   */
  public void initUpdatePage(String appName, String profileName) {
    // Runs the profile query for the given application and profile names, then creates the same
    // transient rows as init. Unlike init, it sets the hierarchy render attributes straight from
    // the fetched HierarchyType and calls none of the change handlers.
    FndProfileUpdateVOImpl vo1 = this.getFndProfileUpdateVO1();
    // A missing FndProfileUpdateVO1 instance is reported as an OAException built from message
    // FWK_TBX_OBJECT_NOT_FOUND of application AK, with the OBJECT_NAME token naming the instance.
    if (vo1 == null) {
      MessageToken[] om = {new MessageToken("OBJECT_NAME",
                                            "FndProfileUpdateVO1")};
      OAException e = new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", om);
      throw e;
    }

    // initQuery belongs to FndProfileUpdateVOImpl; the first row it leaves in vo1 supplies the
    // hierarchy type read next.
    vo1.initQuery(appName, profileName);

      // Reads HierarchyType from the first row, which is cast and used at once, so the query is
      // expected to return at least one row.
      String hiertype = (String)((FndProfileUpdateVORowImpl)vo1.first()).getAttribute("HierarchyType");

      // The transient instances are looked up again because this method creates them itself when
      // init has not done so.
      OAViewObject hierarchyTypeCreatePVO = (OAViewObject)
        findViewObject("HierarchyTypeCreatePVO1");
      OAViewObject siteLevelPVO = (OAViewObject)
        findViewObject("SiteLevelPVO1");
      OAViewObject applLevelPVO = (OAViewObject)
        findViewObject("ApplLevelPVO1");
      OAViewObject respLevelPVO = (OAViewObject)
        findViewObject("RespLevelPVO1");
      OAViewObject serverLevelPVO = (OAViewObject)
        findViewObject("ServerLevelPVO1");
      OAViewObject orgLevelPVO = (OAViewObject)
      findViewObject("OrgLevelPVO1");
      OAViewObject servRespLevelPVO = (OAViewObject)
      findViewObject("ServRespLevelPVO1");
      OAViewObject userLevelPVO = (OAViewObject)
        findViewObject("UserLevelPVO1");
      OAViewObject userAccessPVO = (OAViewObject)
      findViewObject("UserAccessPVO1");

      //
      //  Create Transient PVOs, if not already created.
      //
      // create a pvo to hold transient attributes
      // for the vo used to populate the create page
      if (hierarchyTypeCreatePVO != null)
      {
        // The render attributes are set only inside this create-once block. A second call
        // therefore keeps the render values from the first call unless
        // handleHierarchyTypeChangeEvent updates them.
        if (hierarchyTypeCreatePVO.getFetchedRowCount() == 0)
        {
          hierarchyTypeCreatePVO.setMaxFetchSize(0);
          hierarchyTypeCreatePVO.executeQuery(); // must squeeze execute
          hierarchyTypeCreatePVO.insertRow(hierarchyTypeCreatePVO.createRow());
          OARow hierarchyTypeCreatePVORow = (OARow)
            hierarchyTypeCreatePVO.first();
          // create a new key value pair for the vo row
          hierarchyTypeCreatePVORow.setAttribute("HierarchyRowKey",
            new Number(1));

          // Exactly one of the four render attributes becomes TRUE for each known type; for
          // example, HierarchyType SERVER gives ServerAccessLevelsRender TRUE and the other three
          // FALSE. A null or unrecognised type matches no branch and leaves all four unset.
          if ("SECURITY".equals(hiertype)) {
            hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender", Boolean.TRUE);
            hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender", Boolean.FALSE);
        }
          else if ("SERVER".equals(hiertype)) {
            hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender", Boolean.TRUE);
            hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender", Boolean.FALSE);
        }
          else if ("ORG".equals(hiertype)) {
            hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender", Boolean.TRUE);
            hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender", Boolean.FALSE);
        }
          else if ("SERVRESP".equals(hiertype)) {
            hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender", Boolean.FALSE);
            hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender", Boolean.TRUE);
        }
      }
    }

    // From here on, the level view objects are created exactly as in init, with no
    // hierarchy-dependent values.
    if (siteLevelPVO != null){
      if (siteLevelPVO.getFetchedRowCount() == 0)
      {
        siteLevelPVO.setMaxFetchSize(0);
        siteLevelPVO.executeQuery(); // must squeeze execute
        siteLevelPVO.insertRow(siteLevelPVO.createRow());
        OARow siteLevelPVORow = (OARow)
        siteLevelPVO.first();
    // create a new key value pair for the vo row
        siteLevelPVORow.setAttribute("SiteRowKey",
          new Number(1));
      }
    }

    if (applLevelPVO != null){
      if (applLevelPVO.getFetchedRowCount() == 0)
      {
        applLevelPVO.setMaxFetchSize(0);
        applLevelPVO.executeQuery(); // must squeeze execute
        applLevelPVO.insertRow(applLevelPVO.createRow());
        OARow applLevelPVORow = (OARow)
        applLevelPVO.first();
    // create a new key value pair for the vo row
        applLevelPVORow.setAttribute("ApplRowKey",
          new Number(1));
      }
    }

    if (respLevelPVO != null){
      if (respLevelPVO.getFetchedRowCount() == 0)
      {
        respLevelPVO.setMaxFetchSize(0);
        respLevelPVO.executeQuery(); // must squeeze execute
        respLevelPVO.insertRow(respLevelPVO.createRow());
        OARow respLevelPVORow = (OARow)
        respLevelPVO.first();
    // create a new key value pair for the vo row
        respLevelPVORow.setAttribute("RespRowKey",
          new Number(1));
      }
    }

    if (serverLevelPVO != null){
      if (serverLevelPVO.getFetchedRowCount() == 0)
      {
        serverLevelPVO.setMaxFetchSize(0);
        serverLevelPVO.executeQuery(); // must squeeze execute
        serverLevelPVO.insertRow(serverLevelPVO.createRow());
        OARow serverLevelPVORow = (OARow)
        serverLevelPVO.first();
    // create a new key value pair for the vo row
        serverLevelPVORow.setAttribute("ServerRowKey",
          new Number(1));
      }
    }

    if (orgLevelPVO != null){
      if (orgLevelPVO.getFetchedRowCount() == 0)
      {
        orgLevelPVO.setMaxFetchSize(0);
        orgLevelPVO.executeQuery(); // must squeeze execute
        orgLevelPVO.insertRow(orgLevelPVO.createRow());
        OARow orgLevelPVORow = (OARow)
        orgLevelPVO.first();
    // create a new key value pair for the vo row
        orgLevelPVORow.setAttribute("OrgRowKey",
          new Number(1));
      }
    }

    if (servRespLevelPVO != null){
      if (servRespLevelPVO.getFetchedRowCount() == 0)
      {
        servRespLevelPVO.setMaxFetchSize(0);
        servRespLevelPVO.executeQuery(); // must squeeze execute
        servRespLevelPVO.insertRow(servRespLevelPVO.createRow());
        OARow servRespLevelPVORow = (OARow)
        servRespLevelPVO.first();
    // create a new key value pair for the vo row
        servRespLevelPVORow.setAttribute("ServRespRowKey",
          new Number(1));
      }
    }

    if (userLevelPVO != null){
      if (userLevelPVO.getFetchedRowCount() == 0)
      {
        userLevelPVO.setMaxFetchSize(0);
        userLevelPVO.executeQuery(); // must squeeze execute
        userLevelPVO.insertRow(userLevelPVO.createRow());
        OARow userLevelPVORow = (OARow)
        userLevelPVO.first();
    // create a new key value pair for the vo row
        userLevelPVORow.setAttribute("UserRowKey",
          new Number(1));
      }
    }

    if (userAccessPVO != null){
      if (userAccessPVO.getFetchedRowCount() == 0)
      {
        userAccessPVO.setMaxFetchSize(0);
        userAccessPVO.executeQuery(); // must squeeze execute
        userAccessPVO.insertRow(userAccessPVO.createRow());
        OARow userAccessPVORow = (OARow)
        userAccessPVO.first();
    // create a new key value pair for the vo row
        userAccessPVORow.setAttribute("UserAccessRowKey",
          new Number(1));
      }
    }
  }

  /**Container's getter for FndProfileHierarchyTypeVO1
   */
  public OAViewObjectImpl getFndProfileHierarchyTypeVO1()
  {
    // Each getter looks up the view object instance by name in this module and casts it to the
    // implementation class, so the instance's definition must match that class or the cast throws
    // ClassCastException.
    return (OAViewObjectImpl)findViewObject("FndProfileHierarchyTypeVO1");
  }

  /**Container's getter for HierarchyTypeCreatePVO1
   */
  public OAViewObjectImpl getHierarchyTypeCreatePVO1()
  {
    return (OAViewObjectImpl)findViewObject("HierarchyTypeCreatePVO1");
  }

  /**Container's getter for hierarchyTypeCreateVVO1
   */
  public HierarchyTypeCreateVVOImpl getHierarchyTypeCreateVVO1()
  {
    return (HierarchyTypeCreateVVOImpl)findViewObject("HierarchyTypeCreateVVO1");
  }

  /**Container's getter for FndProfileUpdateVO1
   */
  public FndProfileUpdateVOImpl getFndProfileUpdateVO1()
  {
    return (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  }

  /**
   * handles hierarchy type change event on the update page
   */
  public void handleHierarchyTypeChangeEvent()
  {
    // Works on the first row of HierarchyTypeCreatePVO1 and the current row of
    // FndProfileUpdateVO1, both used without null checks; init or initUpdatePage creates the
    // first, and the profile view object must supply the second.
    OARow hierarchyTypeCreatePVORow = (OARow)
      ((OAViewObject)this.findViewObject("HierarchyTypeCreatePVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    // HierarchyType is read once before the handlers run, and none of them change it.
    String hiertype = (String)profileUpdateVORow.getAttribute("HierarchyType");

    // Sets the security layout as the default; the branches below overwrite all four attributes
    // for a known type, so a null or other type keeps exactly this layout.
    hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender", Boolean.TRUE);
    hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender", Boolean.FALSE);
    hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender", Boolean.FALSE);
    hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender", Boolean.FALSE);

    // Each level handler runs here on the flags as they stand before the hierarchy branch below
    // clears any of them. handleUserEnabledChangeEvent already calls handleUserAccessChangeEvent,
    // so the explicit call after it repeats that evaluation on unchanged flags.
    handleSiteEnabledChangeEvent();
    handleApplEnabledChangeEvent();
    handleRespEnabledChangeEvent();
    handleServerEnabledChangeEvent();
    handleOrgEnabledChangeEvent();
    handleServRespEnabledChangeEvent();
    handleUserEnabledChangeEvent();
    handleUserAccessChangeEvent();

    // Each hierarchy clears the levels outside it. SECURITY clears server, org and
    // server-responsibility; each other type clears application and responsibility plus the two
    // other hierarchy-specific levels. Site and user flags are left untouched in every branch.
    if ("SECURITY".equals(hiertype)) {
      // Flags are the strings Y and N; String.valueOf on a String returns that same string, so
      // each call stores a plain N.
      profileUpdateVORow.setAttribute("ServerEnabledFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("ServerUpdateAllowedFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("OrgEnabledFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("OrgUpdateAllowedFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("ServerrespEnabledFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("ServerrespUpdateAllowedFlag", String.valueOf("N"));
      // These four repeat the defaults set before the handlers, so the SECURITY branch leaves the
      // render state unchanged.
      hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender",
                                  Boolean.TRUE);
      hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender",
                                  Boolean.FALSE);
      hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender",
                                  Boolean.FALSE);
      hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender",
                                  Boolean.FALSE);
    }

    else if ("SERVER".equals(hiertype)) {
      // In the SERVER case, the App, Resp, Org and Serverresp enabled and update-allowed flags all
      // become N, the Site, Server and User flags keep their values, and only
      // ServerAccessLevelsRender ends up TRUE.
      profileUpdateVORow.setAttribute("AppEnabledFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("AppUpdateAllowedFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("RespEnabledFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("RespUpdateAllowedFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("OrgEnabledFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("OrgUpdateAllowedFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("ServerrespEnabledFlag", String.valueOf("N"));
      profileUpdateVORow.setAttribute("ServerrespUpdateAllowedFlag", String.valueOf("N"));
      hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender",
                                  Boolean.FALSE);
      hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender",
                                  Boolean.TRUE);
      hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender",
                                  Boolean.FALSE);
      hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender",
                                  Boolean.FALSE);
    }

    else if ("ORG".equals(hiertype)) {
        // ORG keeps the org level and clears server and server-responsibility alongside
        // application and responsibility.
        profileUpdateVORow.setAttribute("AppEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("AppUpdateAllowedFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("RespEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("RespUpdateAllowedFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("ServerEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("ServerUpdateAllowedFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("ServerrespEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("ServerrespUpdateAllowedFlag", String.valueOf("N"));
        hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender",
                                  Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender",
                                  Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender",
                                  Boolean.TRUE);
        hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender",
                                  Boolean.FALSE);
    }

    else if ("SERVRESP".equals(hiertype)) {
        // SERVRESP mirrors the SERVER case, keeping the server-responsibility level and clearing
        // the server level instead.
        profileUpdateVORow.setAttribute("AppEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("AppUpdateAllowedFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("RespEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("RespUpdateAllowedFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("OrgEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("OrgUpdateAllowedFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("ServerEnabledFlag", String.valueOf("N"));
        profileUpdateVORow.setAttribute("ServerUpdateAllowedFlag", String.valueOf("N"));
        hierarchyTypeCreatePVORow.setAttribute( "SecurityAccessLevelsRender",
                                    Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute( "ServerAccessLevelsRender",
                                    Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute( "OrgAccessLevelsRender",
                                    Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute( "ServRespAccessLevelsRender",
                                    Boolean.TRUE);
      }
  }

  /**
   * handles site enabled flag change event in the profile UI
   */
  public void handleSiteEnabledChangeEvent()
  {
    // When SiteEnabledFlag is Y, the site update-allowed control becomes editable. Any other
    // value, including null, makes it read-only and sets SiteUpdateAllowedFlag to N, so a disabled
    // site level is not left update-allowed after this call.
    OARow siteLevelPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("SiteLevelPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    if ("Y".equals((String)profileUpdateVORow.getAttribute("SiteEnabledFlag"))) {
      siteLevelPVOrow.setAttribute("SiteUpdatableReadOnly", Boolean.FALSE);
    }
    else{
      siteLevelPVOrow.setAttribute("SiteUpdatableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("SiteUpdateAllowedFlag", String.valueOf("N"));
    }
  }

  /**
   * handles appl enabled flag change event in the profile UI
   */
  public void handleApplEnabledChangeEvent()
  {
    // Same rule for the application level; the profile row names its attributes with App while the
    // transient attribute uses Appl, and each name must match its own view object definition.
    OARow applLevelPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("ApplLevelPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    if ("Y".equals((String)profileUpdateVORow.getAttribute("AppEnabledFlag"))) {
      applLevelPVOrow.setAttribute("ApplUpdatableReadOnly", Boolean.FALSE);
    }
    else{
      applLevelPVOrow.setAttribute("ApplUpdatableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("AppUpdateAllowedFlag", String.valueOf("N"));
    }
  }

  /**
   * handles resp enabled flag change event in the profile UI
   */
  public void handleRespEnabledChangeEvent()
  {
    // Same rule for the responsibility level: anything other than Y in RespEnabledFlag makes the
    // control read-only and resets RespUpdateAllowedFlag to N.
    OARow respLevelPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("RespLevelPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    if ("Y".equals((String)profileUpdateVORow.getAttribute("RespEnabledFlag"))) {
      respLevelPVOrow.setAttribute("RespUpdatableReadOnly", Boolean.FALSE);
    }
    else{
      respLevelPVOrow.setAttribute("RespUpdatableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("RespUpdateAllowedFlag", String.valueOf("N"));
    }
  }

  /**
   * handles server enabled flag change event in the profile UI
   */
  public void handleServerEnabledChangeEvent()
  {
    // Same rule for the server level, driven by ServerEnabledFlag and resetting
    // ServerUpdateAllowedFlag.
    OARow serverLevelPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("ServerLevelPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    if ("Y".equals((String)profileUpdateVORow.getAttribute("ServerEnabledFlag"))) {
      serverLevelPVOrow.setAttribute("ServerUpdatableReadOnly", Boolean.FALSE);
    }
    else{
      serverLevelPVOrow.setAttribute("ServerUpdatableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("ServerUpdateAllowedFlag", String.valueOf("N"));      
    }
  }

  /**
   * handles org enabled flag change event in the profile UI
   */
  public void handleOrgEnabledChangeEvent()
  {
    // Same rule for the organization level, driven by OrgEnabledFlag and resetting
    // OrgUpdateAllowedFlag.
    OARow orgLevelPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("OrgLevelPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    if ("Y".equals((String)profileUpdateVORow.getAttribute("OrgEnabledFlag"))) {
      orgLevelPVOrow.setAttribute("OrgUpdatableReadOnly", Boolean.FALSE);
    }
    else{
      orgLevelPVOrow.setAttribute("OrgUpdatableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("OrgUpdateAllowedFlag", String.valueOf("N"));
    }
  }

  /**
   * handles servresp enabled flag change event in the profile UI
   */
  public void handleServRespEnabledChangeEvent()
  {
    // The profile row spells this level Serverresp while the transient attribute uses ServResp;
    // the rule is otherwise the same as for the other levels.
    OARow servrespLevelPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("ServRespLevelPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    if ("Y".equals((String)profileUpdateVORow.getAttribute("ServerrespEnabledFlag"))) {
      servrespLevelPVOrow.setAttribute("ServRespUpdatableReadOnly", Boolean.FALSE);
    }
    else{
      servrespLevelPVOrow.setAttribute("ServRespUpdatableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("ServerrespUpdateAllowedFlag", String.valueOf("N"));
    }
  }

  /**
   * handles user enabled flag change event in the profile UI
   */
  public void handleUserEnabledChangeEvent()
  {
    // Both branches finish with handleUserAccessChangeEvent, which has to run after the flag
    // change here. Turning the user level off first sets UserUpdateAllowedFlag to N, and that N
    // then makes the access handler set UserChangeableFlag to N as well.
    OARow userLevelPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("UserLevelPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    if ("Y".equals((String)profileUpdateVORow.getAttribute("UserEnabledFlag"))) {
      userLevelPVOrow.setAttribute("UserUpdatableReadOnly", Boolean.FALSE);
      handleUserAccessChangeEvent();
    }
    else{
      userLevelPVOrow.setAttribute("UserUpdatableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("UserUpdateAllowedFlag", String.valueOf("N"));
      handleUserAccessChangeEvent();
    }
  }

  /**
   * handles user change access flag change event in the profile UI
   */
  public void handleUserAccessChangeEvent()
  {
    // UserChangeableFlag stays editable only when UserVisibleFlag and UserUpdateAllowedFlag are
    // both Y. For example, visible Y with update-allowed N fails the test, so
    // UserChangeableReadOnly becomes TRUE and UserChangeableFlag is reset to N; a null in either
    // flag counts as not Y.
    OARow userAccessPVOrow = (OARow)
      ((OAViewObject)this.findViewObject("UserAccessPVO1")).first();
    FndProfileUpdateVORowImpl profileUpdateVORow =
      (FndProfileUpdateVORowImpl)(((FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1")).getCurrentRow());

    String userUpdateAllowed = (String)profileUpdateVORow.getAttribute("UserUpdateAllowedFlag");

    if ("Y".equals((String)profileUpdateVORow.getAttribute("UserVisibleFlag")) &&
        "Y".equals(userUpdateAllowed)) {
      userAccessPVOrow.setAttribute("UserChangeableReadOnly", Boolean.FALSE);
    }
    else{
      userAccessPVOrow.setAttribute("UserChangeableReadOnly", Boolean.TRUE);
      profileUpdateVORow.setAttribute("UserChangeableFlag", String.valueOf("N"));
    }
  }

  /**
   * roll back changes done on the data model
   */
  public void rollbackProfile() {
    // Rollback is skipped when the transaction reports no pending changes; otherwise all
    // uncommitted changes in this module's transaction are discarded.
    Transaction trans = getTransaction();
    if (trans.isDirty()) {
      trans.rollback();
    }
  }

  /**
   * Database Commit
   */
  public void apply() {
    // Commits whatever the module's transaction holds, without the isDirty check that
    // rollbackProfile makes.
    Transaction trans = getTransaction();
    trans.commit();
  }


  /**Container's getter for FndProfileCreateVO1
   */
  public FndProfileCreateVOImpl getFndProfileCreateVO1()
  {
    return (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
  }

  /**Container's getter for SiteLevelPVO1
   */
  public OAViewObjectImpl getSiteLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("SiteLevelPVO1");
  }

  /**Container's getter for ApplLevelPVO1
   */
  public OAViewObjectImpl getApplLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ApplLevelPVO1");
  }

  /**Container's getter for RespLevelPVO1
   */
  public OAViewObjectImpl getRespLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("RespLevelPVO1");
  }

  /**Container's getter for UserLevelPVO1
   */
  public OAViewObjectImpl getUserLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("UserLevelPVO1");
  }

  /**Container's getter for ServerLevelPVO1
   */
  public OAViewObjectImpl getServerLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ServerLevelPVO1");
  }

  /**Container's getter for OrgLevelPVO1
   */
  public OAViewObjectImpl getOrgLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("OrgLevelPVO1");
  }

  /**Container's getter for ServRespLevelPVO1
   */
  public OAViewObjectImpl getServRespLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ServRespLevelPVO1");
  }

  /**Container's getter for UserAccessPVO1
   */
  public OAViewObjectImpl getUserAccessPVO1()
  {
    return (OAViewObjectImpl)findViewObject("UserAccessPVO1");
  }

}
 // END OF FILE FndProfileUpdateAMImpl.java
