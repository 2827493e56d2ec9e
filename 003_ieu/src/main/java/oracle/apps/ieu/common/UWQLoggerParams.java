package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>Title: UWQLoggerParams.java</p>
 * <p>Description: Class that contains Logger Parameter Tokens to used by other UWQ classes for logging</p>
 */

public interface UWQLoggerParams {
	/**
	 * These values are the parameter token names used in logged messages. They have to match the
	 * tokens the message text expects, so renaming a value breaks substitution even when the
	 * constant name stays the same.
	 */
	public static final String RCS_ID = "$Header: UWQLoggerParams.java 120.0 2005/06/02 15:43:36 appldev noship $";
	/**
	 * This is not a compile-time constant, so the version is recorded only when the interface is
	 * initialised, not when one of the String tokens is used.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                 "oracle.apps.ieu.common");
	
    /** 
     * Logger parameter - Resource id.
     */
    public static final String RESOURCE_ID_LOGGER_PRM = "IEU_RESOURCE_ID";
    /** 
     * Logger parameter - Server id.
     */
	public static final String SERVER_ID_LOGGER_PRM = "IEU_SERVER_ID";
    /** 
     * Logger parameter - Server uuid.
     */
	public static final String SERVER_UUID_LOGGER_PRM = "IEU_SERVER_UUID";
    /** 
     * Logger parameter - Server name.
     */
	public static final String SERVER_NAME_LOGGER_PRM = "IEU_SERVER_NAME";
    /** 
     * Logger parameter - Media uuid.
     */
	public static final String MEDIA_UUID_LOGGER_PRM = "IEU_MEDIA_UUID";
    /** 
     * Logger parameter - Media item id.
     */
	public static final String MEDIA_ITEM_ID_LOGGER_PRM = "IEU_MEDIA_ITEM_ID";
    /** 
     * Logger parameter - Media type uuid.
     */
	public static final String MEDIA_TYPE_LOGGER_PRM = "IEU_MEDIA_TYPE";
    /** 
     * Logger parameter - Work item id.
     */
	public static final String WORK_ITEM_ID_LOGGER_PRM = "IEU_WORK_ITEM_ID";
	/** 
	 * Logger parameter - Server port.
	 */
	public static final String SERVER_PORT_LOGGER_PRM = "IEU_SERVER_PORT";
    /** 
     * Logger parameter - Component Definition Name.
     */
    public static final String COMPONENT_DEF_NAME_LOGGER_PRM = "IEU_COMP_DEF_NAME";
    /** 
     * Logger parameter - Component Name.
     */
    public static final String COMPONENT_NAME_LOGGER_PRM = "IEU_COMPONENT_NAME";
    /** 
     * Logger parameter - Server Address.
     */
    public static final String SERVER_ADDRESS_LOGGER_PRM = "IEU_SERVER_ADDRESS";



}
