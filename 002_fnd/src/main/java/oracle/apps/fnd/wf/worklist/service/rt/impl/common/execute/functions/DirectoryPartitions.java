/*
 * Describes a query with no parameters that lists directory partitions: the PartitionsVO view in
 * the reassign list-of-values module, run by calling executeQuery through a VOExecutor built in
 * the constructor. initialize must be called with the root module before execution; getAttributes
 * returns the OrigSystem and DisplayName columns.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;

/**
 * Executable for displaying the list of directory partitions
 */
public class DirectoryPartitions extends Executable
{

  public static final String RCS_ID =
    "$Header: DirectoryPartitions.java 120.0.12020000.2 2016/08/29 15:24:27 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public String _name = "directoryPartitions";
  /**
   * Null rather than an empty array, so getParams returns null for this executable and callers
   * iterating it must check first.
   */
  public String[][] params = null;

  public String[][] viewAttributes =
    new String[][]{ { "OrigSystem", "Orig System", "String", "0", null, null,"Orig System" },
        { "DisplayName", "Display Name", "String", "1", null, null ,"Display Name"} };

  public DirectoryPartitions()
  {
    setExecutor();
  }

  /**
   * Gives the root module to the executor; no parameters need to be set beforehand.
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

  public void setExecutor()
  {
    _exec = new VOExecutor();
  }

  public String getCannonicalAMName()
  {
    return "oracle.apps.fnd.wf.worklist.server.LovReassignToAM"; //$NON-NLS-1$
  }

  public String getVOName()
  {
    return "PartitionsVO"; //$NON-NLS-1$
  }

  public String getImplMethod()
  {
    return "executeQuery"; //$NON-NLS-1$
  }

}
