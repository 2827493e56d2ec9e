/*
 * Runs a named method on a nested application module and keeps the XML element it returns for
 * later retrieval. setParams must be called first with the root module; execute then finds, or
 * creates, the module named by the executable and invokes its method with the executable's
 * serialized arguments. getData returns whatever the last execute stored, so calls go setParams,
 * execute, getData, and each new execute replaces the previous result.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.execute.IExecutor;
import oracle.xml.parser.v2.XMLElement;

/**
 * Executor used for invoking the AM Impl method directly.
 */
public class RESTAMExecutor implements IExecutor
{

  public static final String RCS_ID =
    "$Header: RESTAMExecutor.java 120.0.12020000.2 2016/08/30 08:36:49 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  String _amCannonicalName = null;
  String _amMethodName = null;
  /**
   * Root module from setParams; every lookup and creation of the target module goes through it,
   * and execute throws while it is null.
   */
  private OAApplicationModule _am = null;
  String _voName = null;
  Executable executable = null;
  /**
   * Result of the most recent successful execute, read by getData; null until then.
   */
  XMLElement _node = null;

  public void setParams(Object obj)
  {
    _am = (OAApplicationModule)obj;
  }

  public void setAmMethodName(String methodName)
  {
    _amMethodName = methodName;
  }

  public String getAmMethodName()
  {
    return _amMethodName;
  }

  public void setVoName(String voName)
  {
    this._voName = voName;
  }

  public String getVoName()
  {
    return _voName;
  }

  public void setExecutable(Executable executable)
  {
    this.executable = executable;
  }

  public Executable getExecutable()
  {
    return executable;
  }

  public void execute(Executable executable) throws Exception {
    
    String amCString = executable.getCannonicalAMName();
    String voName = executable.getVOName();
    String implMethod = executable.getImplMethod();

    if (amCString == null || amCString.trim().length() == 0 )
    {
      throw new Exception("AM is not set correctly");
    }

    if (_am == null)
    {
      throw new Exception("Executor not initialized");
    }
    // The instance name is the text after the last dot of the full definition name, e.g.
    // a.b.WorklistAM gives WorklistAM; a name with no dot is used whole because lastIndexOf
    // returns -1.
    String amName = amCString.substring(amCString.lastIndexOf(".")+1);
    // An existing instance with that name is reused so repeated calls share it; only when none is
    // found is one created from the full name.
    OAApplicationModule am = (OAApplicationModule)_am.findApplicationModule(amName);
    if (am == null)
    {
      am = (OAApplicationModuleImpl)_am.createApplicationModule(amName, amCString);
    }

    Serializable[] params = executable.getSerializableParams();
    // The executable's array has two slots: argument values at index 0 and their Class types at
    // index 1, matched by position.
    Class[] paramTypes = (Class[])params[1];
    
    // The result is cast to XMLElement, so a method returning another type throws
    // ClassCastException and the earlier _node is left in place.
    this._node = (XMLElement)am.invokeMethod(implMethod, (Serializable[])params[0], paramTypes);


  }

  /**
   * Ignores its argument and returns the element stored by execute, or null before any execute.
   */
  public Object getData(Executable executable) throws Exception{
    return this._node;
  }

  /**
   * Always -1; no row count is computed for a method call.
   */
  public long getEstimatedCount() {
    return -1;
  }

}
