package oracle.apps.fnd.oam.sdk.jmx;

import oracle.apps.fnd.security.Vault;

/*
       stores and gets the password in the Vault using key secrete name, format
       host_oc4jInstance, cut to 30 characters
       host is the short host name, oc4jInstance is middle-tier
       applications instance
*/

public class JMXUserPwdManager
{
    public static final String RCS_ID = "$Header: JMXUserPwdManager.java 120.3 2006/09/14 19:20:38 devtwo noship $";
    public static final String JMX_MODULE_NAME = "oracle.apps.fnd.oam";
    public static final String JMX_USER_NAME   = "jmxuser";
    /**
     * Not final. A reassignment changes the instance name used by later constructors.
     */
    public static String OACORE_INSTANCE_NAME  = "oacore";
    
    /*secret key name */
    private String mScreteName;
    private String mPwd;
    private String mHost;
    private String mOC4jInstanceName;
    private String mModuleName = JMX_MODULE_NAME;
    
    public JMXUserPwdManager()
    {
        // Uses the literal "host" and the jmxuser_host key form, unlike the other constructors,
        // and is not cut to 30 characters.
        mHost = "host";
        mOC4jInstanceName = OACORE_INSTANCE_NAME;
        mScreteName = JMX_USER_NAME + "_" + mHost;
    }
    
    public JMXUserPwdManager(String host)
    {
        mHost = removeDomain(host);

        mOC4jInstanceName = OACORE_INSTANCE_NAME;
       
        
        mScreteName = mHost + "_" + mOC4jInstanceName; 
        
        // Vault key limit. A 26-character host plus "_oacore" is 33 characters, cut to 30, ending
        // "_oac". Names that differ only after 30 characters share one vault entry.
        if ( mScreteName.length() > 30)
          mScreteName = mScreteName.substring(0, 30);
            
    }
    
    public JMXUserPwdManager(String host, String oc4jInstanceName)
    {
        mHost = removeDomain(host);

        // A null instance name yields a key ending "_null".
        mOC4jInstanceName = oc4jInstanceName;

        
        mScreteName = mHost + "_" + mOC4jInstanceName; 
        
        if ( mScreteName.length() > 30)
            mScreteName = mScreteName.substring(0, 30);
    }
    
    public void setPwdToVault()
    {
        // Does nothing while no password has been set.
        if ( mPwd != null)
          Vault.put(mModuleName, mScreteName, mPwd);
    }
    
    public String getPwdFromVault()
    {
       String result = "";
       
       // The default "" is returned only when the secret name was set to null.
       if ( mScreteName != null)
           result = Vault.get(mModuleName, mScreteName);
         
       return result;
    }
    
    /*always using the short version host name -- without 
      domain name -- as part of the secret key name
      
      @parameter String host -- it can be short version host name,
                 which has no domain, also it can be fully
                 qualifed host name
      @return    only short version host name without domain
    */
                                          
    public static String removeDomain(String host)
    {
        String result = host;
        //if host contains domain, remove it
        if ( host.indexOf(".") > 1)
          result = host.substring(0, host.indexOf("."));
            
      return result;
    }

    public void setScreteName(String secName)
    {
        mScreteName = secName;
    }

    public String getScreteName()
    {
        return mScreteName;
    }

    public void setPwd(String pwd)
    {
        mPwd = pwd;
    }

    public String getPwd()
    {
        return mPwd;
    }



    /**
     * Does not recompute the secret name, so the vault key still uses the old instance.
     */
    public void setOC4jInstanceName(String oc4jInstanceName)
    {
        mOC4jInstanceName = oc4jInstanceName;
    }

    public String getOC4jInstanceName()
    {
        return mOC4jInstanceName;
    }

    public void setModuleName(String moduleName)
    {
        mModuleName = moduleName;
    }

    public String getModuleName()
    {
        return mModuleName;
    }

    /**
     * Neither strips the domain nor updates the secret name.
     */
    public void setMHost(String host)
    {
        mHost = host;
    }

    public String getMHost()
    {
        return mHost;
    }

}
