/*
 * Serializable holder for the result of an approvals request: an array of success strings, an
 * array of Output objects and an array of Fault objects, each stored and returned by its setter
 * and getter.
 */
package oracle.apps.fnd.wf.worklist.service.rt.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Fault;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects.Output;

public class WFApprovalsBean implements Serializable {
	public WFApprovalsBean() {
		super();
	}

	/**
	 * Marked for JAXB as an XML element; all three arrays are kept by reference, so the caller's
	 * array and the bean's field are the same object.
	 */
	@XmlElement
	private String[] success;
	/**
	 * Reference to the Output object.
	 * **/
	private Output[] output;

	/**
	 * Reference to the Fault object.
	 * **/
	private Fault[] fault;

	// Set & get methods

	public void setOutput(Output[] output) {
		this.output = output;
	}

	public Output[] getOutput() {
		return output;
	}

	public void setFault(Fault[] fault) {
		this.fault = fault;
	}

	public Fault[] getFault() {
		return fault;
	}

	public void setSuccess(String[] success) {
		this.success = success;
	}

	public String[] getSuccess() {
		return success;
	}

	// Constants
	public static final String RCS_ID =
			"$Header: WFApprovalsBean.java 120.0.12020000.1 2015/04/21 12:03:39 jdoe noship $";
	/**
	 * Evaluated during class initialization, so loading the class records RCS_ID with VersionInfo.
	 */
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
