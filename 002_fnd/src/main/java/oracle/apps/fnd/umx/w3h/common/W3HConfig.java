/*
 * Holds three fixed lookup tables that give each report key its page parameter settings, its
 * offline report settings and its report header message. They are filled once when the class
 * initializes and only read afterwards. The static block builds a fresh bean for each entry and
 * stores it under its key. The three static getters return the stored bean itself, so a caller
 * that changes a returned bean changes it for every later caller. All three maps share the same
 * nine report keys, and the offline map also has an entry under the empty key.
 */
package oracle.apps.fnd.umx.w3h.common;

import java.io.Serializable;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;

public class W3HConfig implements Serializable
{
  // To register the $header $ in setup tables
  public static final String RCS_ID = 
      "$Header: W3HConfig.java 120.4 2008/04/03 15:24:47 aexample noship $";
    /**
     * Evaluated during class initialization, so the version string is recorded with VersionInfo as
     * soon as the class is first used.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.common");

/**
 * Maps a report key to its filter and LOV numbers; the numbers are kept as strings exactly as set
 * below and are never parsed here.
 */
private static HashMap<String, W3HPageParamBean> pageParamMap = 
    new HashMap<String, W3HPageParamBean>();
/**
 * Maps a report key to its offline settings: the data template name and the first web parameter;
 * the other nine web parameters stay null for every entry.
 */
private static HashMap<String, W3HOfflineRptCfgBean> offlineConfigMap = 
    new HashMap<String, W3HOfflineRptCfgBean>();
/**
 * Maps a report key to its header settings: the message name, which equals the key in each entry,
 * and the token name.
 */
private static HashMap<String, W3HReportHeaderBean> rptBeanMap = 
    new HashMap<String, W3HReportHeaderBean>();
  /**
   * Runs once per class load; each entry gets a new bean, so no two keys share an instance.
   */
  static
  {
    // Initialize a static hash map for page parameter attributes
    W3HPageParamBean pageParam=null;
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("8");
    pageParam.setLovNumber("3");
    pageParamMap.put("W3H_FUNCTION_USERS",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("6");
    pageParam.setLovNumber("4");
    pageParamMap.put("W3H_OBJECT_ROLESRESP",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("5");
    pageParam.setLovNumber("4");
    pageParamMap.put("W3H_OBJECT_USERS",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("7");
    pageParam.setLovNumber("2");
    pageParamMap.put("W3H_ROLE_FUNCTIONS",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("0");
    pageParam.setLovNumber("2");
    pageParamMap.put("W3H_ROLE_OBJECTS",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("1");
    pageParam.setLovNumber("2");
    pageParamMap.put("W3H_ROLE_USERS",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("2");
    pageParam.setLovNumber("1");
    pageParamMap.put("W3H_USER_FUNCTIONS",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("4");
    pageParam.setLovNumber("1");
    pageParamMap.put("W3H_USER_OBJECTS",pageParam);
    
    pageParam =  new W3HPageParamBean();
    pageParam.setFilterNumber("3");
    pageParam.setLovNumber("1");
    pageParamMap.put("W3H_USER_RESPONSIBILITIES",pageParam);
      
    // Every offline entry sets its first web parameter to the same value, MainLovFormValue, and
    // only the data template differs; for example, W3H_USER_RESPONSIBILITIES uses the
    // W3H_User_Roles template.
    W3HOfflineRptCfgBean offlineCfgBean=null;
    
    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_User_Functions");
    String webParameter="MainLovFormValue";          
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_USER_FUNCTIONS",offlineCfgBean);

    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_User_Roles");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_USER_RESPONSIBILITIES",offlineCfgBean);

    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_User_Objects");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_USER_OBJECTS",offlineCfgBean);

    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_Role_Users");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_ROLE_USERS",offlineCfgBean);

    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_Role_Functions");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_ROLE_FUNCTIONS",offlineCfgBean);    
    
    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_Role_Objects");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_ROLE_OBJECTS",offlineCfgBean);
    
    // This entry is stored under the empty key with an empty data template, so getRptCfgBean("")
    // returns a bean instead of null; neither of the other maps has this key.
    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("",offlineCfgBean);
    
    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_Function_Users");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_FUNCTION_USERS",offlineCfgBean);
    
    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_Object_RolesResp");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_OBJECT_ROLESRESP",offlineCfgBean);
    
    offlineCfgBean = new W3HOfflineRptCfgBean();
    offlineCfgBean.setDataTemplate("W3H_Object_Users");
    webParameter="MainLovFormValue";
    offlineCfgBean.setWebParameter1(webParameter);
    offlineConfigMap.put("W3H_OBJECT_USERS",offlineCfgBean);
  
    // The token name follows the first part of the key: FUNCTION_NAME for the function report,
    // OBJECT_NAME for both object reports, ROLE_NAME for the three role reports and USER_NAME for
    // the three user reports.
    W3HReportHeaderBean rptHeaderBean=null;
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_FUNCTION_USERS");
    rptHeaderBean.setTokenName("FUNCTION_NAME");
    rptBeanMap.put("W3H_FUNCTION_USERS",rptHeaderBean);  
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_OBJECT_ROLESRESP");
    rptHeaderBean.setTokenName("OBJECT_NAME");
    rptBeanMap.put("W3H_OBJECT_ROLESRESP",rptHeaderBean);      
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_OBJECT_USERS");
    rptHeaderBean.setTokenName("OBJECT_NAME");
    rptBeanMap.put("W3H_OBJECT_USERS",rptHeaderBean);  
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_ROLE_FUNCTIONS");
    rptHeaderBean.setTokenName("ROLE_NAME");
    rptBeanMap.put("W3H_ROLE_FUNCTIONS",rptHeaderBean);  
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_ROLE_OBJECTS");
    rptHeaderBean.setTokenName("ROLE_NAME");
    rptBeanMap.put("W3H_ROLE_OBJECTS",rptHeaderBean);  
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_ROLE_USERS");
    rptHeaderBean.setTokenName("ROLE_NAME");
    rptBeanMap.put("W3H_ROLE_USERS",rptHeaderBean);  
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_USER_FUNCTIONS");
    rptHeaderBean.setTokenName("USER_NAME");
    rptBeanMap.put("W3H_USER_FUNCTIONS",rptHeaderBean);  
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_USER_OBJECTS");
    rptHeaderBean.setTokenName("USER_NAME");
    rptBeanMap.put("W3H_USER_OBJECTS",rptHeaderBean);  
    
    rptHeaderBean = new W3HReportHeaderBean();
    rptHeaderBean.setMessageName("W3H_USER_RESPONSIBILITIES");
    rptHeaderBean.setTokenName("USER_NAME");
    rptBeanMap.put("W3H_USER_RESPONSIBILITIES",rptHeaderBean);  
  }
  
  /* This method retrieves an instance of W3HPageParamBean for a given 
   * configuration key.
   * @param key String
   * @return W3HPageParamBean
   */
  public static W3HPageParamBean getPageParamBean(String key)
  {
    // Returns null for any key not among the nine above, including null and the empty key; the
    // bean returned is the shared one, not a copy.
    return pageParamMap.get(key);
  }
  
  /* This method retrieves an instance of W3HOfflineRptCfgBean  for a given 
   * configuration key.
   * @param key String
   * @return W3HOfflineRptCfgBean 
   */  
  public static W3HOfflineRptCfgBean  getRptCfgBean(String key)
  {
    // Returns null for unknown keys; unlike the other two lookups, the empty key finds an entry
    // here.
    return offlineConfigMap.get(key);
  }
  
  /* This method retrieves an instance of W3HReportHeaderBean for a given 
   * configuration key.
   * @param key String
   * @return W3HReportHeaderBean
   */
  public static W3HReportHeaderBean getRptHeaderBean(String key)
  {
    // Returns null for unknown keys; each known key returns a bean whose message name equals that
    // key.
    return rptBeanMap.get(key);
  }

}
