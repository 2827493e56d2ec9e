/*
 * Drives a view object inside a nested application module in two phases. execute checks that the
 * executable names a module, a view instance and a method, finds or creates the module through the
 * root module from setParams, resets the view's cache and fetch limit, and invokes the named
 * method on the view. getData repeats the lookup, applies the executable's paging window, records
 * the estimated row count for getEstimatedCount and returns the rows in that window. setParams
 * must come before both, and getData reads whatever the view holds after the last execute.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.wf.worklist.service.rt.common.execute.IExecutor;

public class VOExecutor implements IExecutor
{

  public static final String RCS_ID =
    "$Header: VOExecutor.java 120.0.12020000.4 2016/08/29 15:28:20 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private OAApplicationModule _am = null;

  public void setParams(Object obj)
  {
    _am = (OAApplicationModule)obj;
  }

  public void execute(Executable executable) throws Exception {
    
    String amCString = executable.getCannonicalAMName();
    String voName = executable.getVOName();
    String implMethod = executable.getImplMethod();

    // A null or blank (whitespace only) value for any of the three names stops the call before any
    // module is touched.
    if (amCString == null || amCString.trim().length() == 0 || voName == null ||
        voName.trim().length() == 0 || implMethod == null ||
        implMethod.trim().length() == 0)
    {
      throw new Exception("AM, VO or VO Implementation is not set correctly");
    }

    if (_am == null)
    {
      throw new Exception("Executor not initialized");
    }
    // The instance name is the part after the last dot, e.g. x.y.WorklistAM becomes WorklistAM.
    String amName = amCString.substring(amCString.lastIndexOf(".")+1);

    OAApplicationModule am =
      (OAApplicationModule)_am.findApplicationModule(amName);
    if (am == null)
    {
      am = (OAApplicationModule)_am.createApplicationModule(amName, amCString);
    }
    OAViewObject vo = (OAViewObject)am.findViewObject(voName);
    if (vo == null)
    {
      throw new Exception("View Instance " + voName +
          " not present in Application Module " + am.getDefFullName());
    }
    // Clearing the cache and setting a fetch size of -1 (no limit) drops rows from an earlier
    // query and lets every row of the new query be fetched.
    vo.clearCache();
    vo.setMaxFetchSize(-1);
    Serializable[] params = executable.getSerializableParams();
    // params[0] holds argument values and params[1] their Class types, matched position by
    // position.
    Class[] paramTypes = (Class[])params[1];
    vo.invokeMethod(implMethod, (Serializable[])params[0], paramTypes);


  }

  public Object getData(Executable executable) throws Exception
  {
    String amCString = executable.getCannonicalAMName();
    String voName = executable.getVOName();
    String implMethod = executable.getImplMethod();

    if (amCString == null || amCString.trim().length() == 0 || voName == null ||
        voName.trim().length() == 0 || implMethod == null ||
        implMethod.trim().length() == 0)
    {
      throw new Exception("AM, VO or VO Implementation is not set correctly");
    }


    if (_am == null)
    {
      throw new Exception("Executor not initialized");
    }
    String amName = amCString.substring(amCString.lastIndexOf(".")+1);
    OAApplicationModule am =
      (OAApplicationModule)_am.findApplicationModule(amName);
    if (am == null)
    {
      am = (OAApplicationModule)_am.createApplicationModule(amName, amCString);
    }
    OAViewObject vo = (OAViewObject)am.findViewObject(voName);
    // A range size of -1 puts every row in the range, so the start is moved only for a real page
    // size; e.g. size 10 and start 20 return rows 20 to 29.
    vo.setRangeSize(executable.getRangeSize());
    if (executable.getRangeSize() != -1)
      vo.setRangeStart(executable.getRangeStart());
   // Kept in a field so getEstimatedCount reports the count from the most recent getData; it stays
   // -1 until getData runs.
   estimatedRows = vo.getEstimatedRowCount();
    Object[] os = vo.getAllRowsInRange();
    return os;
  }

  private long estimatedRows = -1;
  
  public long getEstimatedCount() {
      return estimatedRows;
  }

}
