package oracle.apps.fnd.security.resource;

import oracle.apps.fnd.common.VersionInfo;

/**
 * 
 * Represents an EBS Web Resource. An EBS Web resource may be either be a :
 * - JSP/JSPD, a static HTML Page.
 * - External URLs
 * - Servlet Pattern reserved by the application, to serve dynamic responses.
 *  
 *
 */
public class WebResource {
	public static final String RCS_ID = "$Header: WebResource.java 120.0.12020000.2 2017/06/15 10:48:25 jdoe noship $";
	/**
	 * The call runs during class initialization, so loading this class passes RCS_ID to
	 * VersionInfo.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource");
	/**
	 * These codes are compared with equals in getConfEntry and in the parser, so a new type needs
	 * a branch in both.
	 */
	public static final String TYPE_JSP = "JSP";
	public static final String TYPE_SERVLET = "SERVLET";
	public static final String TYPE_SERVLET_URL = "SERVLET_URL";
	public static final String TYPE_EXTENSION = "EXTENSION";
	public static final String TYPE_URL = "URL";
	public static final String TYPE_PROFILE = "PROFILE";
	
	// Web Resource Name.
	private String resourceName;
	
	// [SHORT_NAME | GLOBAL_SHORTNAME | { PRODUCT_FAMILY_SHORTNAME } ] 
	private String usingAppShortName;
	
	// Application that owns this web resource.
	private String owningAppShortName;
	
	// [JSP | SERVLET | SERVLET_URL | EXTENSION | URL | PROFILE]
	private String resourceType;

	// Y | N for usage flag.
	private String isUsed;

	// More on this web resource. To capture all inputs of WebUsage report.
	private WebActivity webActivity;
	
	/**
	 * Captures WebUsage report data of this web resource. 
	 *
	 */
	public class WebActivity {
		int lastAccessedBy;
		String lastAccessedDate;
		int firstAccessedBy;
		String firstAccessDate;
		int accessCount;
		String isAccepted;
		/**
		 * An inner class, so each instance is bound to an enclosing WebResource; setWebActivity is
		 * the shown way to create one.
		 */
		public WebActivity(int lastAccessedBy, String lastAccessedDate,
				int firstAccessedBy, String firstAccessDate, int accessCount,
				String isAccepted) {
			super();
			this.lastAccessedBy = lastAccessedBy;
			this.lastAccessedDate = lastAccessedDate;
			this.firstAccessedBy = firstAccessedBy;
			this.firstAccessDate = firstAccessDate;
			this.accessCount = accessCount;
			this.isAccepted = isAccepted;
		}
		@Override
		public String toString() {
			// Leaves out the accessed-by values and isAccepted.
			return "Web Activity > [Last Accessed: " + lastAccessedDate + ", "
					+ "First Accessed: " + firstAccessDate + ", "	+ "Access Count: " + accessCount + " ]";
		}
		
		
	}
	
	public WebResource(String resourceName, String usingAppShortName, String owningApp, 
			String resourceType, String isUsed) {
		super();
		this.resourceName = resourceName;
		this.usingAppShortName = usingAppShortName;
		// Only this constructor turns a null owner into CUSTOM; the setter and the no-argument
		// constructor keep null.
		this.owningAppShortName = (owningApp == null ? "CUSTOM" : owningApp);
		this.resourceType = resourceType;
		this.isUsed = isUsed;
	}

	/**
	 * Creates an empty resource; fields are filled in through the setters.
	 */
	public WebResource() {
		super();
	}

	/**
	 * @return the resourceName
	 */
	public String getResourceName() {
		return resourceName;
	}

	@Override
	public String toString() {
		return  " Resource: " + resourceName + "\n" +
				" [ "
				+ "Using App: "
				+ usingAppShortName + ", "
				+ "Owning App: " + owningAppShortName + ", " + "Type: "
				+ resourceType + ", " + "Used: " + isUsed + "]";
	}

	/**
	 * @return the webActivity
	 */
	public WebActivity getWebActivity() {
		// Null until setWebActivity has been called; the parser sets it only for usage-report
		// entries.
		return webActivity;
	}

	/**
	 * Creates the webActivity of this resource from the given values.
	 */
	public void setWebActivity(int lastAccessedBy, String lastAccessedDate,
			int firstAccessedBy, String firstAccessDate, int accessCount,
			String isAccepted) {
		this.webActivity = new WebActivity(lastAccessedBy, lastAccessedDate, firstAccessedBy, firstAccessDate, accessCount, isAccepted);
	}

	/**
	 * @param resourceName the resourceName to set
	 */
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	/**
	 * @return the usingAppShortName
	 */
	public String getUsingAppShortName() {
		return usingAppShortName;
	}
	/**
	 * @param usingAppShortName the usingAppShortName to set
	 */
	public void setUsingAppShortName(String usingAppShortName) {
		this.usingAppShortName = usingAppShortName;
	}
	/**
	 * @return the owningAppShortName
	 */
	public String getOwningAppShortName() {
		return owningAppShortName;
	}
	/**
	 * @param owningAppShortName the owningAppShortName to set
	 */
	public void setOwningAppShortName(String owningAppShortName) {
		this.owningAppShortName = owningAppShortName;
	}
	/**
	 * @return the resourceType
	 */
	public String getResourceType() {
		return resourceType;
	}
	/**
	 * @param resourceType the resourceType to set
	 */
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	/**
	 * @return the isUsed
	 */
	public String getIsUsed() {
		return isUsed;
	}
	/**
	 * @param isUsed the isUsed to set
	 */
	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	/**
	 * Decorate the resource with a prefix if needed.
	 * Eg. "profile my.profile"
	 * 
	 * @return the resource as a conf file entry
	 */
	public String getConfEntry() {
		// Each prefix here is one that the parser's trimDirectives strips again, e.g. SERVLET
		// "ssp/main" gives "servlet ssp/main". JSP, SERVLET_URL and URL names are written bare.
		if(TYPE_JSP.equals(this.resourceType)) {
			return this.resourceName;
		} else if(TYPE_PROFILE.equals(this.resourceType)) {
			return "profile " + this.resourceName;
		} else if(TYPE_SERVLET.equals(this.resourceType)) {
			return "servlet " + this.resourceName;
		} else if(TYPE_EXTENSION.equals(this.resourceType)) {
			return "extension " + this.resourceName;
		} else if(TYPE_SERVLET_URL.equals(this.resourceType)) {
			return this.resourceName; 
		} else if(TYPE_URL.equals(this.resourceType)) {
			return this.resourceName;
		}
		// A null or unrecognised type also yields the bare name.
		return this.resourceName;
	}


}
