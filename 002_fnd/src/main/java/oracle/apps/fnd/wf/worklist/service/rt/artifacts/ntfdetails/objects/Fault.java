/*
 * Binds a fault element with code, reason and detail child elements, in that order and all in the
 * fault namespace. Because it is a root element, JAXB can marshal or unmarshal it on its own.
 * Field access binds the three strings directly, and the getters and setters only read or replace
 * them.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

@XmlRootElement(name="fault", namespace="http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/fault/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fault", propOrder = { "code", "reason", "detail" })
public class Fault {
	
	public static final String RCS_ID = "$Header: Fault.java 120.0.12020000.5 2015/10/30 06:55:19 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
	
    // required only marks these elements as mandatory in a generated schema; a null field is
    // simply left out when marshalling.
    @XmlElement(name="code", required=true, namespace="http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/fault/")
    protected String code;
    
    @XmlElement(name="reason", required=true, namespace="http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/fault/")
    protected String reason;
    
    @XmlElement(name="detail", required=true, namespace="http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/fault/")
    protected String detail;

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @param reason the reason to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @return the detail
	 */
	public String getDetail() {
		return detail;
	}

	/**
	 * @param detail the detail to set
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}
}
