package oracle.apps.fnd.oam.bobj.config;

/**
 * BILanguage
 * 
 * Encapsulating class for passing all Language information around Business Intelligence objects
 */
public class BILanguage {

	public static final String RCS_ID="$Header: BILanguage.java 120.0 2005/05/07 10:16:12 appldev noship $";
	/**
	 * Fields start empty rather than null. Setters store whatever they are given, null included.
	 */
	private String mFlag="";  //Flag
	private String mCode="";	//Code
	private String mLanguage="";	//Language
	
/*-------------------------------------------------------------------------------------------------*/	

	/**
	 * Set the language flag
	 * 
	 * @param BILanguage flag String
	 * @return No return value
	 */
	public void setFlag(String flag) {
		// BILanguageList.retrieveList passes 'Installed' or 'Base' here, decoded from
		// installed_flag in fnd_languages.
		this.mFlag = flag;
	}
	
/*-------------------------------------------------------------------------------------------------*/	
	
	/**
	 * Set the language code
	 * 
	 * @param Language code String
	 * @return No return value
	 */
	public void setCode(String code) {
		// Filled from fnd_languages.language_code by BILanguageList.retrieveList.
		this.mCode = code;		
	}

/*-------------------------------------------------------------------------------------------------*/	
	
	/**
	 * Set the language description
	 * 
	 * @param Language description String
	 * @return No return value
	 */
	public void setLanguage(String lang) {
		// Filled from fnd_languages.nls_language by BILanguageList.retrieveList.
		this.mLanguage = lang;
	}

/*-------------------------------------------------------------------------------------------------*/	

	/**
	 * Get the language flag
	 * 
	 * @param No parameters
	 * @return Language flag String
	 */
	public String getFlag() {
		return mFlag;
	}
	
/*-------------------------------------------------------------------------------------------------*/	

	/**
	 * Get the language code
	 * 
	 * @param No parameters
	 * @return Language code String
	 */
	public String getCode() {
		return mCode;
	}

/*-------------------------------------------------------------------------------------------------*/	

	/**
	 * Get the language description
	 * 
	 * @param No parameters
	 * @return Language description String
	 */
	public String getLanguage() {
		return mLanguage;
	}
	
}
