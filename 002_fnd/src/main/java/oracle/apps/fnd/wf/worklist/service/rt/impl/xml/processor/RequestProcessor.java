/*
 * Keeps one application module and runs Executable objects against it. initialize stores the
 * module, and service passes it to the executable's initialize before calling execute, so
 * initialize must come first or the executable receives null. The inner Execute class reruns a
 * view object query, either on the view object itself or through a containing application module.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.processor;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;

public class RequestProcessor {
  public static final String RCS_ID = 
    "$Header: RequestProcessor.java 120.0.12020000.1 2013/03/25 21:08:20 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
  "%packagename%");
  
  OAApplicationModule _am = null;
  public RequestProcessor() {
    super();
  }
  
  public class Execute {
    public void executeQuery(OAViewObject primaryVO, String queryMethod, 
                             Serializable args[]) { 
      primaryVO.clearCache();
      // After clearCache drops rows from any earlier run, -1 removes the cap on how many rows are
      // fetched.
      primaryVO.setMaxFetchSize(-1);
      primaryVO.invokeMethod((null != queryMethod) ? queryMethod : "executeQuery", 
                          args);
    }
    
    public void executeQuery(OAApplicationModule containerAM,
                             OAViewObject primaryVO, String queryMethod, 
                             Serializable args[]) { 
      primaryVO.clearCache();
      primaryVO.setMaxFetchSize(-1);
      containerAM.invokeMethod((null != queryMethod) ? queryMethod : "executeQuery", 
                          args);
    }
  }
  
  public void initialize(OAApplicationModule am) {
    _am = am;
  }
  
  public void service(Executable executableObj) throws Exception {
    executableObj.initialize(_am);
    executableObj.execute();
  }
}
