/*
 * Describes the notification header for a view-object executor: the VO (NtfAttrVO by default), its
 * implementation method (initQuery by default), the WorklistAM definition and four display columns
 * (From, Sent, Due and ID). The notification id passed to setParameters fills the single parameter
 * row. When the session's ICX_LANGUAGE profile is not US, getAttributes replaces each column title
 * and label with a translated token. The setters let a caller reuse the class with another VO,
 * method, column set or display name.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

public class Header extends Executable {
	public static final String RCS_ID = "$Header: Header.java 120.0.12020000.7 2015/05/20 06:06:24 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");   
	public String _name = "Header";
  public String _execName = "Header";
  public String _execDesc = "Header";
  /**
   * Defaults that setVOName and setImplMethod can replace.
   */
  private String _voName = "NtfAttrVO";
  private String _implMthd = "initQuery";
	
	// Notification Id is passed as parameter
	public String[][] params = { 
		{"Notifiication Id ", null, "String", "0"}, // to be updated 
	};
	/*    Attrn             Title from viewObject def.          attManager Attr mapping            Label */
	public String[][] viewAttributes = {
		{"FromUser", "From", "String", "0", 			"FROM", null,"From User"}, 
		{"BeginDateF", "Sent", "Date", "2", 				"WF_WORKLISTC_BEGIN_DATE", null,"Begin Date"}, 
		{"DueDateF", "Due", "Date", "3", 					"DUE_DATE", null,"Due Date"},
                
		{"NotificationId", "ID", "String", "7", "ID", null,"Notification Id"},
		                                                                      
	};
  OAApplicationModule _am = null;

	public Header() {
		setExecutor();
	}
	//abstract methods
	// Need to validate context
	public void initialize(Object context) throws Exception {
		if (_exec == null)
			throw new Exception("Executor not initialized");
			// should do validation here.
		_exec.setParams(context);
		// getAttributes uses _am, so initialize must run before it.
		_am = (OAApplicationModule) context;
	}
	public String[][] getParams() {
		return params;
	}
	public String[][] getAttributes() {
    // The comparison ignores case; for any other language, each row's token key, such as FROM for
    // FromUser, is looked up through NtfUtil.
    if (!"US".equalsIgnoreCase(_am.getOADBTransaction().getProfile("ICX_LANGUAGE"))) {
      NtfUtil nu = new NtfUtil(_am, _am.getOADBTransaction());
      for (int i = 0; i <= (viewAttributes.length - 1); i++) {
        // The shared array is changed in place, so the title and label columns keep the translated
        // text after each call.
        viewAttributes[i][1] = nu.getTranslatedToken(viewAttributes[i][4]);
        viewAttributes[i][6] = viewAttributes[i][1];
      }
    }
		return viewAttributes;
	}
	/**
	 * Stores the notification id in the value slot of the only parameter row.
	 */
	public void setParameters(String value) {
		params[0][1] = value;
	}
	/**
	 * setExecutor.
	 */
	public void setExecutor() {
		_exec = new VOExecutor();
	}
	public String getCannonicalAMName() {
		return "oracle.apps.fnd.wf.worklist.server.WorklistAM";
	}
	public String getVOName() {
		return _voName;
	}

	public String getImplMethod() {
		return _implMthd;
	}
	/**
	 * getName. Returns the Executable name.
	 */
	public String getName() {
		return _name;
	}
  public String getExecName() {
    return _execName;
  }

  public String getExecDesc() {
    return _execDesc;
  }

  /**
   * A replacement array takes part in translation too, so its fifth column should hold the token
   * key.
   */
  public void setViewAttributes(String[][] viewAttributes) {
    this.viewAttributes = viewAttributes;
  }

  public void setVOName(String voName) {
    this._voName = voName;
  }

  public void setImplMethod(String implMethod) {
    this._implMthd = implMethod;
  }

  /**
   * Changes the executable name and description; getName still returns _name.
   */
  public void setName(String name) {
     this._execName = name;
    this._execDesc = name;
  }
}
