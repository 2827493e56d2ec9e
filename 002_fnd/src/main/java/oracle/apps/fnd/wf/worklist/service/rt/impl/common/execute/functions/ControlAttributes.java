/*
 * Supplies the query description for a notification's control attributes: the worklist module, the
 * MsgAttrVO view and its getControlAttributes method, executed by a VOExecutor built in the
 * constructor. setParameters fills the notification id and initialize passes the root module to
 * the executor; getAttributes returns the Name and TextValue columns untranslated.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;

/**
 * Control Attributes executable. Returns data for Control Attributes region.
 */
public class ControlAttributes extends Executable
{

  public static final String RCS_ID =
      "$Header: ControlAttributes.java 120.0.12020000.1 2013/12/23 19:51:53 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public String _name = "control";
  public String _execName = "Control Attributes";
  public String _execDesc = "Control Attributes";
  /**
   * One parameter row: label, value (null until setParameters), type and position.
   */
  public String[][] params = new String[][]{{"Notification Id ", null, "String", "0"}};
  public String[][] viewAttributes =new String[][]{
    {"Name", "Name","String", "0", null, null , "Name" },
    {"TextValue", "Text Value", "String", "1", null, null , "Text Value"}};

  public ControlAttributes()
  {
    setExecutor();
  }

  /**
   * Unlike ActionHistory, keeps no module reference and sets no region values; it throws only if
   * _exec is null.
   */
  public void initialize(Object obj) throws Exception
  {
    if (_exec == null)
    {
      throw new Exception("Executor not initialized");
    }
    _exec.setParams(obj);
  }


  public String getName()
  {
    return _name;
  }

  public String[][] getParams()
  {
    return params;
  }

  public String[][] getAttributes()
  {
    return viewAttributes;
  }

  public void setParameters(String notificationId)
  {
    // Writes into the shared params array, so a later call replaces the earlier id.
    params[0][1] = notificationId;
  }

  public void setExecutor()
  {
    _exec = new VOExecutor();
  }

  public String getCannonicalAMName()
  {
    return "oracle.apps.fnd.wf.worklist.server.WorklistAM"; //$NON-NLS-1$
  }

  public String getVOName()
  {
    return "MsgAttrVO"; //$NON-NLS-1$
  }

  public String getImplMethod()
  {
    return "getControlAttributes"; //$NON-NLS-1$
  }
  
  public String getExecName()
   {
       return _execName;
   }

   public String getExecDesc()
   {
       return _execDesc;
   }

}
