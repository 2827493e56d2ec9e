/*
 * Runs a view defined by IServiceViewMD metadata instead of fixed values. setServiceView must be
 * called before initialize, because initialize calls setExecutor, and that picks the executor from
 * the metadata. The AM, VO, implementation method, id, title and description are all read from
 * that metadata. execute runs the query only when setIsExecute(true) was called; otherwise it adds
 * an empty entry for this executable to wfOut.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewParamsMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.AMExecutor;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.RESTAMExecutor;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;

public class ProductDetail extends Executable {
    public static final String RCS_ID = "$Header: ProductDetail.java 120.0.12020000.6 2015/03/04 12:26:27 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");      
	
    IServiceViewMD _serviceView = null;
    private boolean isExecute = false;
    //abstract methods
    // Need to validate context
    public void initialize(Object context) throws Exception{
        // With no service view, or a type other than VO, setExecutor leaves _exec unchanged, and
        // initialize throws if it is still null.
        setExecutor();
        if (_exec == null) 
            throw new Exception("Executor not initialized");
            
        // should do validation here.
        _exec.setParams(context);
    }
    public String[][] getParams() {
        return params;
    }
    public String[][] getAttributes() {
        return viewAttributes;
    }
    public IServiceViewParamsMD[] getViewParams() {
        return _serviceView.getViewParams();
    }
    public IServiceViewAttrsMD[] getViewAttributes() {
        return _serviceView.getViewAttributes();
    }

    public void setParameters(String value) {
    }
    /**
     * setExecutor.
     */
    public void setExecutor() {
        // Choice of executor: a VO type with an AM implementation method gets RESTAMExecutor when
        // there are no attribute definitions and AMExecutor otherwise; a VO type without one gets
        // VOExecutor.
        if(_serviceView == null) return;

        String type = _serviceView.getType();
        String amimplmthd = _serviceView.getAmimplmthd();

        if ("VO".equalsIgnoreCase(type)) {
            if (amimplmthd != null) {
              IServiceViewAttrsMD[] attDefs = _serviceView.getViewAttributes();
              if (attDefs == null || attDefs.length == 0)
                this._exec = new RESTAMExecutor();
              else
                this._exec = new AMExecutor();
            }
            else
              this._exec = new VOExecutor();

        }


    }
    public String getCannonicalAMName(){
        if(_serviceView == null) return null;

        return _serviceView.getAm();
    }
    public String getVOName(){
        if(_serviceView == null) return null;

        return _serviceView.getVo();
    }
    /**
     * Follows the same rule as setExecutor: for a VO type, the AM method wins over the VO method
     * when it is set; other types return null.
     */
    public String getImplMethod() {
        if(_serviceView == null) return null;
        String type = _serviceView.getType();
        String amimplmthd = _serviceView.getAmimplmthd();
    

        if ("VO".equalsIgnoreCase(type)) {
            if (amimplmthd != null)
                return _serviceView.getAmimplmthd();
            else
                return _serviceView.getVoimplmthd();
        }
        return null;
    }
	
	
		public void setServiceView(IServiceViewMD serviceView) {
			this._serviceView = serviceView;
		}
		/**
		 * Needs a service view; without one, this throws NullPointerException.
		 */
		public int getId() {
			return _serviceView.getViewid().intValue();
		}
		public void setName(String _name) {
			this._name = _name;
		}
		public String getExecName() {
			return _serviceView.getTitle();
		}
		public String getExecDesc() {
			return _serviceView.getDescription();
		}

    public void execute() throws Exception {
      // When false, the query is skipped and only an entry with an empty key is added.
      if (isExecute)
        super.execute();
      else
        wfOut.add("", this);
    }

    public void setIsExecute(boolean isExecute) {
      this.isExecute = isExecute;
    }

    public boolean isIsExecute() {
      return isExecute;
    }
}
