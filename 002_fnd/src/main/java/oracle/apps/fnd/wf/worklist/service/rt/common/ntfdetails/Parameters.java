/*
 * Holds an argument array so it can be passed as one object; setParams stores the caller's array
 * itself, so later changes to it show through getParams.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails;

import oracle.apps.fnd.common.VersionInfo;

public class Parameters {
  public static final String  RCS_ID = "$Header: Parameters.java 120.0.12020000.1 2013/03/25 11:07:09 asmith noship $";
  public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  Object [] params = null;
  
  public Parameters ( ) {
      super();
  }
  public void setParams(Object [] params) {
    this.params = params;
  }
  public Object [] getParams() {
    return params;
  }
}
