/*
 * Stores, as a serializable bean, the strings that a set of pages passes around: date range and
 * view setting, identifiers and names for the request, page navigation data, and a cancel flag.
 * Every private field has a getter and setter that store and return the given value as is, without
 * checks, so passing null to a setter replaces the default. setURL is the only method that
 * computes anything, splitting one URL into a page fragment and the full address.
 */
package oracle.apps.fnd.oam.pat.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is the value object for PAT request. It provides the
 * value object and accessor methods.
 */

public class PatInfo implements Serializable{

	public static final String RCS_ID = "$Header: PatInfo.java 120.2 2005/09/21 08:03:36 jdoe noship $";
      	/**
      	 * Runs once at class initialization, passing the header string to
      	 * VersionInfo.recordClassVersion and keeping the returned flag.
      	 */
      	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    	/* this is just a bean class to set and store the various page variables */
	private String fromDate 		= "";
	private String toDate 			= "";
	/**
	 * The other string fields start empty, but viewBy, fromPage and defaultConfigRUL start with
	 * fixed values, so a new instance reports these until a setter replaces them.
	 */
	private String viewBy  			= "DATE";
        private String fromPage 		= "UsgStat";
	private String applicationId 		= "";
	private String responseId 		= "";
	private String langId 			= "";
	private String sessionid 		="";
    	private String applicationName 		= "";
	private String responseName 		= "";
	private String userName 		= "";
    	private String pagename 		= "";
	private String previousAccessedPageURL 	= "";
	private String sessValue 		= "";
	private String currentPage  		= "";
	private String previousPage 		= "";
	private String defaultConfigRUL 	= "OA.jsp?OAFunc=OAM_LM_OVERVIEW";
 	private String previousAccessedPageFullURL 	= "";
 	/**
 	 * Starts false in the constructor, and only setCancelStatus changes it.
 	 */
 	private boolean cancelStatus;
 	
 	public PatInfo()
 	{
 		cancelStatus = false;
 	}

    	public String getApplicationId()
   	{
	return applicationId;
    	}

    	public void setApplicationId(String applicationId)
   	{
        this.applicationId = applicationId;
   	}

    	public String getResponseId()
    	{
	return responseId;
    	}

    	public void setResponseId(String responseId)
    	{
	this.responseId = responseId;
    	}

    	public String getLangId()
   	{
	return langId;
    	}

    	public void setLangId(String langId)
   	{
        this.langId = langId;
   	}

    	public String getFromDate()
   	{
	return fromDate;
    	}

    	public void setFromDate(String fromDate)
   	{
        this.fromDate = fromDate;
   	}


    	public String getToDate()
   	{
	return toDate;
    	}

    	public void setToDate(String toDate)
   	{
        this.toDate = toDate;
   	}

   	public String getViewBy()
   	{
	return viewBy;
    	}

   	public void setViewBy(String viewBy)
   	{
	this.viewBy = viewBy;
   	}

   	public String getFromPage()
   	{
	return fromPage;
    	}

   	public void setFromPage(String fromPage)
   	{
	this.fromPage = fromPage;

    	}

   	public String getPreviousAccessedPageURL()
   	{
	return previousAccessedPageURL;
    	}

   	public void setPreviousAccessedPageURL(String previousAccessedPageURL)
   	{
	this.previousAccessedPageURL = previousAccessedPageURL;
    	}

    	public String getPreviousAccessedPageFullURL()
   	{
	return previousAccessedPageFullURL;
    	}

   	public void setPreviousAccessedPageFullURL(String previousAccessedPageFullURL)
   	{
      	this.previousAccessedPageFullURL =previousAccessedPageFullURL ;
    	}

	/**
	 * Derives both previous-page fields from one URL: the fragment starts five characters after
	 * the first "page" and runs to the next "&" or to the end. For "OA.jsp?page=/a/b&x=1", "page"
	 * is at index 7, so start is 12; the "&" is at 16, so the fragment is "/a/b". A null url
	 * throws NullPointerException before any field changes.
	 */
	public void setURL(String url)
	{
		// When "page" is absent, indexOf returns -1 and start becomes 4, so the fragment is taken
		// from index 4 of the URL instead of failing.
		int start = url.indexOf("page")+5;
		// The search for "&" begins at start, so an "&" earlier in the URL does not end the
		// fragment.
		int end = url.indexOf("&", start);
		if(end==-1)
			end=url.length();
		// If substring throws, for example when the url ends before start, neither field is changed,
		// because the exception comes before the first assignment.
		previousAccessedPageURL = url.substring(start,end);
		previousAccessedPageFullURL=url;
        }

	public String getApplicationName()
	{
	return applicationName;
    	}

	public void setApplicationName(String applicationName)
	{
	this.applicationName = applicationName;
    	}
    	public String getResponseName()
    	{
 	return responseName;
    	}

    	public void setResponseName(String responseName)
    	{
 	this.responseName = responseName;
    	}
   	public String getUserName()
    	{
	return userName;
    	}

    	public void setUserName(String userName)
    	{
	this.userName = userName;
    	}
 	public String getSessionid()
	{
        return sessionid;
	}

    	public void setSessionid(String sessionid)
    	{
        this.sessionid = sessionid;

   	}
   	public String getPagename()
	{
        return pagename;
	}

    	public void setPagename(String pagename)
    	{
   	this.pagename = pagename;
   	}

         public String getSessValue()
    	{
   	return sessValue;
    	}

	public void setSessValue(String sessValue)
    	{
        this.sessValue = sessValue;
    	}

    	public String getDefaultConfigRUL()
    	{
	return defaultConfigRUL;
    	}
	public void setDefaultConfigRUL(String defaultConfigRUL)
	{
        this.defaultConfigRUL = defaultConfigRUL;
    	}

	public String getCurrentPage()
    	{
    	return currentPage;
    	}
	public void setCurrentPage(String currentPage)
	{
    	this.currentPage = currentPage;
    	}

	public String getPreviousPage()
	{
    	return previousPage;
    	}

	public void setPreviousPage(String previousPage)
	{
    	this.previousPage = previousPage;
    	}
    	
    	public boolean getCancelStatus()
	{
    		return cancelStatus;
    	}

	public void setCancelStatus(boolean cancelStatus)
	{
    		this.cancelStatus = cancelStatus;
    	}

}
