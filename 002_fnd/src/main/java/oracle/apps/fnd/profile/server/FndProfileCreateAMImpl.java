/*
 * Backs a page that creates a profile option by keeping one new row in FndProfileCreateVO1 and
 * nine single-row view objects whose attributes switch page regions on or off and make fields
 * read-only. createProfileOption inserts the new row, and init then gives each helper view object
 * its one row before calling handleHierarchyTypeChangeEvent. That handler sets region flags from
 * HierarchyType, reruns every per-level handler, and sets to "N" the flags of levels outside the
 * chosen type. Every handler reads FndProfileCreateVO1's current row and the first row of a helper
 * view object, so both must exist before any handler runs. apply commits the transaction and
 * rollbackProfile discards it.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.schema.profile.server.HierarchyTypeCreateVVOImpl;
import oracle.jbo.Row;
import oracle.jbo.Transaction;
import oracle.jbo.domain.Number;

/*===========================================================================
 *  Application Module Implementation Class for FndProfileCreateVO
 *===========================================================================
 */

public class FndProfileCreateAMImpl extends OAApplicationModuleImpl
{
    public static final String RCS_ID
    = "$Header: FndProfileCreateAMImpl.java 120.4 2007/12/14 16:41:36 devuser ship $";
    /**
     * Evaluated once when the class loads, so RCS_ID is recorded with VersionInfo under this
     * package name before any instance is used.
     */
    public static final boolean RCS_ID_RECORDED =
                                 VersionInfo.recordClassVersion(RCS_ID,
                                                                "oracle.apps.fnd.profile.server");

    /**
     * This is the default constructor.
     */
    public FndProfileCreateAMImpl()
    {
    }

    /**
     * Hands this package and the configuration name FndProfileCreateAMLocal to the inherited
     * launchTester, so the module can be run on its own.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.profile.server",
                     "FndProfileCreateAMLocal");
    }

  /**
   * Container's getter for FndProfileHierarchyTypeVO1
   */
  public OAViewObjectImpl getFndProfileHierarchyTypeVO1()
  {
    return (OAViewObjectImpl)findViewObject("FndProfileHierarchyTypeVO1");
  }

    /**
     * Creates a new row in the FndProfileCreateVO view object.
     */
    public void createProfileOption()
    {
       FndProfileCreateVOImpl vo = getFndProfileCreateVO1();

       // Runs the query only on the first call, when the view object has not been prepared yet. A
       // later call skips it, so rows already in the row set are not queried again.
       if (!vo.isPreparedForExecution())
       {
          vo.executeQuery();
       }

       Row row = vo.createRow();

       // insertRow also makes the new row the current row, which is the row that every change
       // handler later reads through getCurrentRow.
       vo.insertRow(row);

       // In the initialized state the row is not posted or validated as a pending insert until one
       // of its attributes changes, so an untouched new row does not block a commit.
       row.setNewRowState(Row.STATUS_INITIALIZED);

    }

    /**
     * Commits CreateProfile Changes to Database.
     */
    public void apply()
    {
      // Commits every pending change in this module's transaction, including the new profile row
      // and any edits in the other view objects.
      getTransaction().commit();
    }

    /**
     * Rollback the CreateProfile changes to database.
     */
    public void rollbackProfile()
    {
      Transaction tx = (Transaction)getTransaction();
      // Rolls back only when the transaction has pending changes; a clean transaction is left
      // alone.
      if ( tx.isDirty() )
      {
        tx.rollback();
      }
    }

    /**
     * Handles the change in the hierarchy type field
     */
    public void handleHierarchyTypeChangeEvent ()
    {
      // first() returns the single row that init inserted; if init has not run, it returns null
      // and the setAttribute calls below throw a NullPointerException.
      OARow hierarchyTypeCreatePVORow = (OARow)
                                (((OAViewObject) findViewObject("HierarchyTypeCreatePVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      // Read once before the level handlers run, so the branch below uses the hierarchy type as it
      // stood on entry.
      String hierType = (String)
                        fndProfileCreateVORow.getAttribute("HierarchyType");
      // Default regions: security shown, the other three hidden. Any value that matches no branch
      // below, including null, keeps these defaults; for example "SERVER" swaps them to security
      // hidden and server shown.
      hierarchyTypeCreatePVORow.setAttribute("SecurityAccessLevelsRender",
                                             Boolean.TRUE);
      hierarchyTypeCreatePVORow.setAttribute("ServerAccessLevelsRender",
                                             Boolean.FALSE);
      hierarchyTypeCreatePVORow.setAttribute("OrgAccessLevelsRender",
                                             Boolean.FALSE);
      hierarchyTypeCreatePVORow.setAttribute("ServRespAccessLevelsRender",
                                             Boolean.FALSE);

      /**
       * Call all the methods again to reset the
       * Enabled and Allowed Yes Flags
       */
      handleSiteEnabledChangeEvent ();
      // Each level handler recomputes its read-only attribute from its enabled flag and sets its
      // update-allowed flag to "N" when that level is off.
      handleApplEnabledChangeEvent ();
      handleRespEnabledChangeEvent ();
      handleServerEnabledChangeEvent ();
      handleOrgEnabledChangeEvent ();
      handleServRespEnabledChangeEvent ();
      handleUserEnabledChangeEvent ();
      // Runs even when UserEnabledFlag is "Y", a case in which handleUserEnabledChangeEvent does
      // not call it, so UserChangeableReadOnly is always recomputed here.
      handleUserAccessChangeEvent ();

      // The flags set in these branches are written after the handlers above have run, so the
      // read-only attributes those handlers set still reflect the flags as they were before this
      // branch. SECURITY clears the server, org and serverresp levels and leaves site,
      // application, responsibility and user as they are.
      if ("SECURITY".equals(hierType)) {

        fndProfileCreateVORow.setAttribute("ServerEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("OrgEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("OrgUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerrespEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerrespUpdateAllowedFlag",
                      String.valueOf("N"));
        hierarchyTypeCreatePVORow.setAttribute("SecurityAccessLevelsRender",
                                                Boolean.TRUE);
        hierarchyTypeCreatePVORow.setAttribute("ServerAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("OrgAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("ServRespAccessLevelsRender",
                                                Boolean.FALSE);

      } else if ("SERVER".equals(hierType)) {

        // SERVER clears the application, responsibility, org and serverresp levels, keeping site,
        // server and user.
        fndProfileCreateVORow.setAttribute("AppEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("AppUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("RespEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("RespUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("OrgEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("OrgUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerrespEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerrespUpdateAllowedFlag",
                      String.valueOf("N"));
        hierarchyTypeCreatePVORow.setAttribute("SecurityAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("ServerAccessLevelsRender",
                                                Boolean.TRUE);
        hierarchyTypeCreatePVORow.setAttribute("OrgAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("ServRespAccessLevelsRender",
                                                Boolean.FALSE);

      } else if ("ORG".equals(hierType)) {

        // ORG clears the application, responsibility, server and serverresp levels, keeping site,
        // org and user.
        fndProfileCreateVORow.setAttribute("AppEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("AppUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("RespEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("RespUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerrespEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerrespUpdateAllowedFlag",
                      String.valueOf("N"));
        hierarchyTypeCreatePVORow.setAttribute("SecurityAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("ServerAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("OrgAccessLevelsRender",
                                                Boolean.TRUE);
        hierarchyTypeCreatePVORow.setAttribute("ServRespAccessLevelsRender",
                                                Boolean.FALSE);

      } else if ("SERVRESP".equals(hierType)) {

        // SERVRESP clears the application, responsibility, org and server levels, keeping site,
        // serverresp and user.
        fndProfileCreateVORow.setAttribute("AppEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("AppUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("RespEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("RespUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("OrgEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("OrgUpdateAllowedFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerEnabledFlag",
                      String.valueOf("N"));
        fndProfileCreateVORow.setAttribute("ServerUpdateAllowedFlag",
                      String.valueOf("N"));
        hierarchyTypeCreatePVORow.setAttribute("SecurityAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("ServerAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("OrgAccessLevelsRender",
                                                Boolean.FALSE);
        hierarchyTypeCreatePVORow.setAttribute("ServRespAccessLevelsRender",
                                                Boolean.TRUE);
      }

    }

    /**
     * Handles the change in the Site Enabled field
     */
    public void handleSiteEnabledChangeEvent ()
    {
      // Uses the single row that init placed in SiteLevelPVO1; without it first() returns null and
      // the setAttribute calls throw.
      OARow sitePVORow = (OARow)(((OAViewObject) findViewObject("SiteLevelPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      String siteEnabledFlag = (String) fndProfileCreateVORow.
                                 getAttribute("SiteEnabledFlag");

      // Only the exact value "Y" counts as enabled. Null or any other value, such as "N", makes
      // the site update field read-only and sets SiteUpdateAllowedFlag to "N".
      if ("Y".equals(siteEnabledFlag))
      {
        sitePVORow.setAttribute("SiteUpdatableReadOnly", Boolean.FALSE);
      }
      else
      {
        sitePVORow.setAttribute("SiteUpdatableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("SiteUpdateAllowedFlag",
                                            String.valueOf("N"));
      }
    }

    /**
     * Handles the change in the Application Enabled field
     */
    public void handleApplEnabledChangeEvent ()
    {
      // The create row names this attribute AppEnabledFlag, while the helper attribute it drives
      // is ApplUpdatableReadOnly.
      OARow applPVORow = (OARow)(((OAViewObject) findViewObject("ApplLevelPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      String applEnabledFlag = (String) fndProfileCreateVORow.
                                 getAttribute("AppEnabledFlag");

      if ("Y".equals(applEnabledFlag))
      {
        applPVORow.setAttribute("ApplUpdatableReadOnly", Boolean.FALSE);
      }
      else
      {
        // A disabled application level cannot keep an update-allowed value, so
        // AppUpdateAllowedFlag is set to "N" along with the field becoming read-only.
        applPVORow.setAttribute("ApplUpdatableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("AppUpdateAllowedFlag",
                                             String.valueOf("N"));
      }
    }

    /**
     * Handles the change in the Responsibility Enabled field
     */
    public void handleRespEnabledChangeEvent ()
    {
      OARow respPVORow = (OARow)(((OAViewObject) findViewObject("RespLevelPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      String respEnabledFlag = (String) fndProfileCreateVORow.
                                 getAttribute("RespEnabledFlag");

      // Same rule as the site level: only "Y" leaves RespUpdatableReadOnly FALSE; otherwise it is
      // TRUE and RespUpdateAllowedFlag is set to "N".
      if ("Y".equals(respEnabledFlag))
      {
        respPVORow.setAttribute("RespUpdatableReadOnly", Boolean.FALSE);
      }
      else
      {
        respPVORow.setAttribute("RespUpdatableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("RespUpdateAllowedFlag",
                                            String.valueOf("N"));
      }
    }

    /**
     * Handles the change in the Server Enabled field
     */
    public void handleServerEnabledChangeEvent ()
    {
      OARow serverPVORow = (OARow)(((OAViewObject) findViewObject("ServerLevelPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      String serverEnabledFlag = (String) fndProfileCreateVORow.
                                 getAttribute("ServerEnabledFlag");

      // Only "Y" leaves ServerUpdatableReadOnly FALSE; otherwise it is TRUE and
      // ServerUpdateAllowedFlag is set to "N".
      if ("Y".equals(serverEnabledFlag))
      {
        serverPVORow.setAttribute("ServerUpdatableReadOnly", Boolean.FALSE);
      }
      else
      {
        serverPVORow.setAttribute("ServerUpdatableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("ServerUpdateAllowedFlag",
                                             String.valueOf("N"));
      }
    }

    /**
     * Handles the change in the Org Enabled field
     */
    public void handleOrgEnabledChangeEvent ()
    {
      OARow orgPVORow = (OARow)(((OAViewObject) findViewObject("OrgLevelPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      String orgEnabledFlag = (String) fndProfileCreateVORow.
                                 getAttribute("OrgEnabledFlag");

      // Only "Y" leaves OrgUpdatableReadOnly FALSE; otherwise it is TRUE and OrgUpdateAllowedFlag
      // is set to "N".
      if ("Y".equals(orgEnabledFlag))
      {
        orgPVORow.setAttribute("OrgUpdatableReadOnly", Boolean.FALSE);
      }
      else
      {
        orgPVORow.setAttribute("OrgUpdatableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("OrgUpdateAllowedFlag",
                                             String.valueOf("N"));
      }
    }

    /**
     * Handles the change in the ServerResp Enabled field
     */
    public void handleServRespEnabledChangeEvent ()
    {
      OARow servRespPVORow = (OARow)(((OAViewObject) findViewObject("ServRespLevelPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      // On the create row this attribute is spelled ServerrespEnabledFlag, while the helper row
      // uses ServRespUpdatableReadOnly.
      String servRespEnabledFlag = (String) fndProfileCreateVORow.
                                 getAttribute("ServerrespEnabledFlag");

      if ("Y".equals(servRespEnabledFlag))
      {
        servRespPVORow.setAttribute("ServRespUpdatableReadOnly", Boolean.FALSE);
      }
      else
      {
        servRespPVORow.setAttribute("ServRespUpdatableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("ServerrespUpdateAllowedFlag",
                                             String.valueOf("N"));
      }
    }

    /**
     * Handles the change in the User Enabled field
     */
    public void handleUserEnabledChangeEvent ()
    {
      OARow userPVORow = (OARow)(((OAViewObject) findViewObject("UserLevelPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      String userEnabledFlag = (String) fndProfileCreateVORow.
                                 getAttribute("UserEnabledFlag");

      // Only "Y" leaves UserUpdatableReadOnly FALSE; otherwise it is TRUE and
      // UserUpdateAllowedFlag is set to "N".
      if ("Y".equals(userEnabledFlag))
      {
        userPVORow.setAttribute("UserUpdatableReadOnly", Boolean.FALSE);
      }
      else
      {
        userPVORow.setAttribute("UserUpdatableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("UserUpdateAllowedFlag",
                                             String.valueOf("N"));
        // Setting UserUpdateAllowedFlag to "N" changes the input of the user-access rule, so that
        // rule runs again here to make UserChangeableReadOnly TRUE and UserChangeableFlag "N".
        handleUserAccessChangeEvent ();
      }
    }

    /**
     * Handles the change in the User Allowed field. Used to disable the
     * User Changeable field.
     */
    public void handleUserAccessChangeEvent ()
    {
      OARow userAccessPVORow = (OARow)(((OAViewObject) findViewObject("UserAccessPVO1")).first());
      FndProfileCreateVORowImpl fndProfileCreateVORow =
                                (FndProfileCreateVORowImpl)
                                (getFndProfileCreateVO1().getCurrentRow());

      String userAllowedFlag = (String) fndProfileCreateVORow.
                                 getAttribute("UserUpdateAllowedFlag");
      String userVisibleFlag = (String) fndProfileCreateVORow.
                                 getAttribute("UserVisibleFlag");

      // Both flags must be exactly "Y". For example, visible "Y" with allowed "N" makes
      // UserChangeableReadOnly TRUE and sets UserChangeableFlag to "N".
      if (("Y".equals(userVisibleFlag)) && ("Y".equals(userAllowedFlag)))
      {
        userAccessPVORow.setAttribute("UserChangeableReadOnly", Boolean.FALSE);
      }
      else
      {
        userAccessPVORow.setAttribute("UserChangeableReadOnly", Boolean.TRUE);
        fndProfileCreateVORow.setAttribute("UserChangeableFlag",
                                             String.valueOf("N"));
      }
    }

    /**
     * Initializes the single-row PVOs that drive the rendering and
     * read-only state of the create page, then applies the current
     * hierarchy type settings.
     */
    public void init()
    {
      // findViewObject returns null for an instance this module does not contain, and each null
      // check below then skips that view object.
      OAViewObject hierarchyTypeCreatePVO =
       (OAViewObject) findViewObject("HierarchyTypeCreatePVO1");
      OAViewObject siteLevelPVO =
       (OAViewObject) findViewObject("SiteLevelPVO1");
      OAViewObject applLevelPVO =
       (OAViewObject) findViewObject("ApplLevelPVO1");
      OAViewObject respLevelPVO =
       (OAViewObject) findViewObject("RespLevelPVO1");
      OAViewObject serverLevelPVO =
       (OAViewObject) findViewObject("ServerLevelPVO1");
      OAViewObject orgLevelPVO =
       (OAViewObject) findViewObject("OrgLevelPVO1");
      OAViewObject servRespLevelPVO =
       (OAViewObject) findViewObject("ServRespLevelPVO1");
      OAViewObject userLevelPVO =
       (OAViewObject) findViewObject("UserLevelPVO1");
      OAViewObject userAccessPVO =
       (OAViewObject) findViewObject("UserAccessPVO1");

      // only exec the query and insert the single row if it hasn't been done yet.
      if (hierarchyTypeCreatePVO != null && hierarchyTypeCreatePVO.getFetchedRowCount() == 0) {
        // A maximum fetch size of zero makes executeQuery read no database rows; the query only
        // readies the row set so the row created in memory can be inserted.
        hierarchyTypeCreatePVO.setMaxFetchSize(0);
        hierarchyTypeCreatePVO.executeQuery();
        // This inserted row is the one each handler later reaches through first().
        hierarchyTypeCreatePVO.insertRow(hierarchyTypeCreatePVO.createRow());

        OARow hierarchyTypeCreatePVORow = (OARow) hierarchyTypeCreatePVO.first();
        // Gives the row a fixed key value of 1, since it comes from no query and has no other key.
        hierarchyTypeCreatePVORow.setAttribute("HierarchyRowKey", new Number(1));
      }

      // Same pattern for the site level; this is the row that handleSiteEnabledChangeEvent reads.
      if (siteLevelPVO != null && siteLevelPVO.getFetchedRowCount() == 0) {
        siteLevelPVO.setMaxFetchSize(0);
        siteLevelPVO.executeQuery();
        siteLevelPVO.insertRow(siteLevelPVO.createRow());

        OARow sitePVORow = (OARow) siteLevelPVO.first();
        sitePVORow.setAttribute("SiteRowKey", new Number(1));
      }

      // The application-level row read by handleApplEnabledChangeEvent.
      if (applLevelPVO != null && applLevelPVO.getFetchedRowCount() == 0) {
        applLevelPVO.setMaxFetchSize(0);
        applLevelPVO.executeQuery();
        applLevelPVO.insertRow(applLevelPVO.createRow());

        OARow applPVORow = (OARow) applLevelPVO.first();
        applPVORow.setAttribute("ApplRowKey", new Number(1));
      }

      // The responsibility-level row read by handleRespEnabledChangeEvent.
      if (respLevelPVO != null && respLevelPVO.getFetchedRowCount() == 0) {
        respLevelPVO.setMaxFetchSize(0);
        respLevelPVO.executeQuery();
        respLevelPVO.insertRow(respLevelPVO.createRow());

        OARow respPVORow = (OARow) respLevelPVO.first();
        respPVORow.setAttribute("RespRowKey", new Number(1));
      }

      // The server-level row read by handleServerEnabledChangeEvent.
      if (serverLevelPVO != null && serverLevelPVO.getFetchedRowCount() == 0) {
        serverLevelPVO.setMaxFetchSize(0);
        serverLevelPVO.executeQuery();
        serverLevelPVO.insertRow(serverLevelPVO.createRow());

        OARow serverPVORow = (OARow) serverLevelPVO.first();
        serverPVORow.setAttribute("ServerRowKey", new Number(1));
      }

      // The org-level row read by handleOrgEnabledChangeEvent.
      if (orgLevelPVO != null && orgLevelPVO.getFetchedRowCount() == 0) {
        orgLevelPVO.setMaxFetchSize(0);
        orgLevelPVO.executeQuery();
        orgLevelPVO.insertRow(orgLevelPVO.createRow());

        OARow orgPVORow = (OARow) orgLevelPVO.first();
        orgPVORow.setAttribute("OrgRowKey", new Number(1));
      }

       // The serverresp-level row read by handleServRespEnabledChangeEvent.
       if (servRespLevelPVO != null && servRespLevelPVO.getFetchedRowCount() == 0) {
        servRespLevelPVO.setMaxFetchSize(0);
        servRespLevelPVO.executeQuery();
        servRespLevelPVO.insertRow(servRespLevelPVO.createRow());

        OARow servRespPVORow = (OARow) servRespLevelPVO.first();
        servRespPVORow.setAttribute("ServRespRowKey", new Number(1));
      }

      // The user-level row read by handleUserEnabledChangeEvent.
      if (userLevelPVO != null && userLevelPVO.getFetchedRowCount() == 0) {
        userLevelPVO.setMaxFetchSize(0);
        userLevelPVO.executeQuery();
        userLevelPVO.insertRow(userLevelPVO.createRow());

        OARow userPVORow = (OARow) userLevelPVO.first();
        userPVORow.setAttribute("UserRowKey", new Number(1));
      }

      // The user-access row read by handleUserAccessChangeEvent.
      if (userAccessPVO != null && userAccessPVO.getFetchedRowCount() == 0) {
        userAccessPVO.setMaxFetchSize(0);
        userAccessPVO.executeQuery();
        userAccessPVO.insertRow(userAccessPVO.createRow());

        OARow userAccessPVORow = (OARow) userAccessPVO.first();
        userAccessPVORow.setAttribute("UserAccessRowKey", new Number(1));
      }

      // Runs last, after every helper row exists, because it and the handlers it calls read those
      // rows. It also needs a current row in FndProfileCreateVO1, such as one added by
      // createProfileOption, or the attribute reads throw a NullPointerException.
      handleHierarchyTypeChangeEvent ();
    }

  /**
   * Container's getter for HierarchyTypeCreatePVO1
   */
  public OAViewObjectImpl getHierarchyTypeCreatePVO1()
  {
    return (OAViewObjectImpl)findViewObject("HierarchyTypeCreatePVO1");
  }

  /**
   * Container's getter for HierarchyTypeCreateVVO1
   */
  public HierarchyTypeCreateVVOImpl getHierarchyTypeCreateVVO1()
  {
    return (HierarchyTypeCreateVVOImpl)findViewObject("HierarchyTypeCreateVVO1");
  }

  /**
   * Container's getter for FndProfileCreateVO1
   */
  public FndProfileCreateVOImpl getFndProfileCreateVO1()
  {
    // Every change handler reaches the create row through this getter, and its current row is cast
    // to FndProfileCreateVORowImpl.
    return (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
  }

  /**
   * Container's getter for SiteLevelPVO1
   */
  public OAViewObjectImpl getSiteLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("SiteLevelPVO1");
  }

  /**
   * Container's getter for ApplLevelPVO1
   */
  public OAViewObjectImpl getApplLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ApplLevelPVO1");
  }

  /**
   * Container's getter for RespLevelPVO1
   */
  public OAViewObjectImpl getRespLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("RespLevelPVO1");
  }

  /**
   * Container's getter for UserLevelPVO1
   */
  public OAViewObjectImpl getUserLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("UserLevelPVO1");
  }

  /**
   * Container's getter for ServerLevelPVO1
   */
  public OAViewObjectImpl getServerLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ServerLevelPVO1");
  }

  /**
   * Container's getter for OrgLevelPVO1
   */
  public OAViewObjectImpl getOrgLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("OrgLevelPVO1");
  }

  /**
   * Container's getter for UserAccessPVO1
   */
  public OAViewObjectImpl getUserAccessPVO1()
  {
    return (OAViewObjectImpl)findViewObject("UserAccessPVO1");
  }

  /**
   * Container's getter for ServRespLevelPVO1
   */
  public OAViewObjectImpl getServRespLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ServRespLevelPVO1");
  }
}
