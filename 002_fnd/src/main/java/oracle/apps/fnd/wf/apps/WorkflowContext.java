package oracle.apps.fnd.wf.apps;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowResourceStore;

/**
 * Extension of AppsContext in order to have a new ResourceStore.
 */
public class WorkflowContext extends AppsContext
{
  public static final String RCS_ID = "$Header: WorkflowContext.java 120.1.12020000.3 2017/08/24 10:56:31 wfdev04 ship $";

  // record the version of this file
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.apps");

  // constructor with DBC file name
  public WorkflowContext(String dbcFileName)
  {
    super(dbcFileName);
    // Set after the superclass constructor so this context uses WorkflowResourceStore, which
    // supplies Workflow messages, instead of the default store.
    setResourceStore(makeResourceStore(null));
  }

  // constructor with connection
  public WorkflowContext(Connection conn)
  {
    super(conn);
    setResourceStore(makeResourceStore(null));
  }

  // constructor with the settings (and session values) of another context
  public WorkflowContext(AppsContext context)
  {
    mEnvStore = (AppsEnvironmentStore) context.getEnvStore().clone(this);
    setResourceStore(makeResourceStore(null));
  }


  // allow client to pass in a connection object
  @Override
  public boolean setNLSInDB(Connection conn)
  {
    return super.setNLSInDB(conn);
  }


  /**
   * Instantiates a ResourceStore and returns it (extensions should implement).
   * This is overridden to support Workflow-specific messages.
   *
   * @param options  optional arguments to be passed to the resource store
   *                 constructor
   * @return the new ResourceStore
   */
  @Override
  protected ResourceStore makeResourceStore(Object[] options)
  {
    // The store is bound to this context.
    ResourceStore resourceStore = new WorkflowResourceStore(this);
    return resourceStore;
  }

}
