package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module holding the view objects for notification actions. Each getter looks its
 * instance up by name.
 */
public class NotificationActionAMImpl  extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: NotificationActionAMImpl.java 120.0 2005/10/06 20:46:08 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");
  /**This is the default constructor*/
  public NotificationActionAMImpl()
  {
  }

    public static void main(String[] args) {
        // Starts the Business Components tester using the NotificationActionAMLocal configuration.
        launchTester("oracle.apps.fnd.wf.cln.np.server", "NotificationActionAMLocal");
    }

    /**Container's getter for NotActDtlEditVO*/
    public NotActDtlEditVOImpl getNotActDtlEditVO()
    {
        // findViewObject returns null when no instance has this name, and the cast fails if the
        // instance is of another class.
        return (NotActDtlEditVOImpl)findViewObject("NotActDtlEditVO");
    }

    /**Container's getter for NotActDetailVO*/
    public NotActDetailVOImpl getNotActDetailVO()
    {
        return (NotActDetailVOImpl)findViewObject("NotActDetailVO");
    }

    /**Container's getter for NotCodesVO*/
    public NotCodesVOImpl getNotCodesVO()
    {
        return (NotCodesVOImpl)findViewObject("NotCodesVO");
    }

    /**Container's getter for NotActHdrEditVO*/
    public NotActHdrEditVOImpl getNotActHdrEditVO()
    {
        return (NotActHdrEditVOImpl)findViewObject("NotActHdrEditVO");
    }

    /**Container's getter for NotActHdrVO*/
    public NotActHdrVOImpl getNotActHdrVO()
    {
        return (NotActHdrVOImpl)findViewObject("NotActHdrVO");
    }

    /**Container's getter for NotActDtlVO*/
    public NotActDtlVOImpl getNotActDtlVO()
    {
        return (NotActDtlVOImpl)findViewObject("NotActDtlVO");
    }

  /**Container's getter for NotCodesViewVO*/
  public NotCodesViewVOImpl getNotCodesViewVO()
  {
    return (NotCodesViewVOImpl)findViewObject("NotCodesViewVO");
  }

  public void commitTransaction()
  {
    // Commits every pending change in this module's transaction, across all of its view objects at
    // once.
    getDBTransaction().commit();
  }
  
  public void rollbackTransaction()
  {
    // Discards all pending changes in the transaction, including newly created rows.
    getDBTransaction().rollback();  
  }

  /**Container's getter for ClnNpSysGuidVO*/
  public ClnNpSysGuidVOImpl getClnNpSysGuidVO()
  {
    return (ClnNpSysGuidVOImpl)findViewObject("ClnNpSysGuidVO");
  }

  /**Container's getter for ApplicationsVO*/
  public ApplicationsVOImpl getApplicationsVO()
  {
    return (ApplicationsVOImpl)findViewObject("ApplicationsVO");
  }

  /**Container's getter for CollaborationTypeVO*/
  public CollaborationTypeVOImpl getCollaborationTypeVO()
  {
    return (CollaborationTypeVOImpl)findViewObject("CollaborationTypeVO");
  }

  /**Container's getter for CollaborationPointVO*/
  public CollaborationPointVOImpl getCollaborationPointVO()
  {
    return (CollaborationPointVOImpl)findViewObject("CollaborationPointVO");
  }

  /**Container's getter for ActionsVO*/
  public ActionsVOImpl getActionsVO()
  {
    return (ActionsVOImpl)findViewObject("ActionsVO");
  }

  /**Container's getter for ProcedureCallTypeVO*/
  public ProcedureCallTypeVOImpl getProcedureCallTypeVO()
  {
    return (ProcedureCallTypeVOImpl)findViewObject("ProcedureCallTypeVO");
  }

  /** Container's getter for ProcedureCallModeVO */
  public ProcedureCallModeVOImpl getProcedureCallModeVO() 
  {
    return (ProcedureCallModeVOImpl)findViewObject("ProcedureCallModeVO");
  }
}
