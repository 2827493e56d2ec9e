package oracle.apps.fnd.soa.monitor;

/**
 * Data holder for the details of a monitored method: its name, whether it
 * completed normally, its request pattern and any error description and
 * detail.
 */
public class MethodDetail implements WSAuditConstants {

	/**
	 * Each constructor trims name and error text before the setters cap their length, so
	 * surrounding blanks do not use up the 250 or 4000 character limits.
	 */
	public static final String RCS_ID = "$Header: MethodDetail.java 120.3 2010/04/09 09:51:26 jdoe ship $";

	private String name;

	private boolean isNormal;

	private boolean isRequestResponse;

	private String requestPattern;

	private String errDesc;

	private String errDetail;

	/**
	 * Request pattern defaults to request-response; no error description or
	 * detail.
	 */
	public MethodDetail(String name, boolean isNormal) {
		// A plain name and status give a request-response detail with both error fields left null.
		this(name, isNormal, true, null, null);
	}

	/**
	 * Request pattern defaults to request-response, with error description and
	 * detail.
	 */
	public MethodDetail(String name, boolean isNormal, String errDesc, String errDetail) {
		this(name, isNormal, true, errDesc, errDetail);
	}

	/**
	 * Request pattern chosen by the boolean; no error description or detail.
	 */
	public MethodDetail(String name, boolean isNormal, boolean isRequestResponse) {

		this(name, isNormal, isRequestResponse, null, null);
	}

	/**
	 * Request pattern chosen by the boolean, with error description and
	 * detail.
	 */
	public MethodDetail(String name, boolean isNormal, boolean isRequestResponse, String errDesc, String errDetail) {
		// A null name leaves the field null rather than failing on trim.
		if (name != null) {
			setName(name.trim());
		}
		setIsNormal(isNormal);
		setIsRequestResponse(isRequestResponse);
		// REQ_RES for request-response, otherwise REQ_ONLY. This is the same mapping
		// setIsRequestResponse applies.
		if (isRequestResponse) {
			setRequestPattern("REQ_RES");
		} else {
			setRequestPattern("REQ_ONLY");
		}
		if (errDesc != null) {
			setErrDesc(errDesc.trim());
		}
		if (errDetail != null) {
			setErrDetail(errDetail.trim());
		}
	}

	/**
	 * Request pattern given directly as a string; no error description or
	 * detail.
	 */
	public MethodDetail(String name, boolean isNormal, String strReqPattern) {

		this(name, isNormal, strReqPattern, null, null);
	}

	/**
	 * Request pattern given directly as a string, with error description and
	 * detail.
	 */
	public MethodDetail(String name, boolean isNormal, String strReqPattern, String errDesc, String errDetail) {
		// This form never sets isRequestResponse, so that flag stays false whatever pattern string
		// is passed. The string is stored as given.
		if (name != null) {
			setName(name.trim());
		}
		setIsNormal(isNormal);
		setRequestPattern(strReqPattern);
		if (errDesc != null) {
			setErrDesc(errDesc.trim());
		}
		if (errDetail != null) {
			setErrDetail(errDetail.trim());
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Names longer than 250 characters keep their first 250, so a 300-character name loses its
	 * last 50. Null is stored as is.
	 */
	public void setName(String name) {
		if (name != null && name.length() > 250) {
			this.name = name.substring(0, 250);
		} else {
			this.name = name;
		}
	}

	public boolean isNormal() {
		return isNormal;
	}

	public void setIsNormal(boolean isNormal) {
		this.isNormal = isNormal;
	}

	public boolean isRequestResponse() {
		return isRequestResponse;
	}

	/**
	 * Setting the flag also overwrites the request pattern, replacing any string pattern set
	 * earlier.
	 */
	public void setIsRequestResponse(boolean isRequestResponse) {
		this.isRequestResponse = isRequestResponse;
		if (isRequestResponse) {
			setRequestPattern("REQ_RES");
		} else {
			setRequestPattern("REQ_ONLY");
		}
	}

	public String getErrDesc() {
		return errDesc;
	}

	/**
	 * Capped at 250 characters. Null is stored as is.
	 */
	public void setErrDesc(String errDesc) {
		if (errDesc != null && errDesc.length() > 250) {
			this.errDesc = errDesc.substring(0, 250);
		} else {
			this.errDesc = errDesc;
		}
	}

	public String getErrDetail() {
		return errDetail;
	}

	/**
	 * Capped at 4000 characters, so a 5000-character trace keeps its first 4000.
	 */
	public void setErrDetail(String errDetail) {
		if (errDetail != null && errDetail.length() > 4000) {
			this.errDetail = errDetail.substring(0, 4000);
		} else {
			this.errDetail = errDetail;
		}
	}

	public String getRequestPattern() {
		return requestPattern;
	}

	/**
	 * Stored unchanged, with no length cap and no effect on isRequestResponse.
	 */
	public void setRequestPattern(String requestPattern) {
		this.requestPattern = requestPattern;
	}
}
