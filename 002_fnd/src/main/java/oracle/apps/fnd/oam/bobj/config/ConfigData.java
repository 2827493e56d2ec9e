package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/*
 ** Class that contains data for the apps server information Config page.  This
 ** class queries and retrieves apps related info from the database and stores them
 ** in this class, from where it can be read through the get methods.
 **
 */

public class ConfigData
{

  static final public String RCS_ID = "$Header: ConfigData.java 120.1 2005/10/10 10:38:58 dev01 noship $";
  private static boolean DEBUG = true;

  private String mUpdateTime;
  
  // variables to store apps related data
  private String appsName = null;
  private String appsVersion  = null;
  private String multi_org_flag;
  private String multi_currency_flag;
  private String prod_group_type = null;
  private String prodInstalled = null;

  // variables to store database related data
  private String DBHostName = null;
  private String DBVersion = null;
  private String NLSSettings = null;
  private String NLS_language = null;
  private String NLS_territory = null;
  private String NLS_characterset = null;
  private String invObj = null; // Invalid Objects

  // Concurrent Processing related data
  private String CPHostName = null;
  private String ICMParams = null;
  private String ICM_sleep = null;
  private String ICM_pmon = null;
  private String ICM_qsize = null;

  // Profile Options names and setting values
  private String GSM_enabled_name;
  private String GSM_enabled = null;
  private String attach_url_name;
  private String attach_url = null;
  private String single_thread_name;
  private String single_thread = null;
  private String forms_launcher_name;
  private String forms_launcher = null;
  private String web_agent_name;
  private String web_agent = null;
  private String servlet_agent_name;
  private String servlet_agent = null;
  private String framework_agent_name;
  private String framework_agent = null;
  private String portal_name;
  private String portal = null;
  private String TCFHost = null;
  private String TCFPort = null;
  private String report_launcher = null;
  private String report_server = null;
  private String report_link = null;
  private String TCFHost_name;
  private String TCFPort_name;
  private String report_launcher_name;
  private String report_server_name;
  private String report_link_name;
  

/**
 * This method should be used to set the last updated date/time of the
 * object's properties.
 * @param mUpdateTime the date/time value
 */
public void setUpdateTime(String mUpdateTime){
    this.mUpdateTime = mUpdateTime;
}

/**
 * This method returns the last updated date/time of the object's properties.
 * @return the object's date property
 */
public String getUpdateTime(){
    return mUpdateTime;
}



  /**
   * This method retrieves a result set of the product information that is being used and stores
   * the various individual values returned to their corresponding constants.  Thus, once this method
   * call completes, Apps related class constants are updated with information which can be retrieved
   * through get methods at a later time when required for display at the configuration page.
   *
   * @param ConfigInfoconn Connection
   */
  public void setAppsVersion(Connection ConfigInfoconn)throws SQLException
  {
    // Any failure, such as a bad connection or a missing table, is logged and not rethrown. The
    // caller gets no exception, and appsVersion keeps its prior value, which is null on a fresh
    // object.
    ResultSet rs = null;
    PreparedStatement ps = null;

    try
    {
      // Select required apps data from the database
      ps = ConfigInfoconn.prepareStatement("select RELEASE_NAME from fnd_product_groups");

      rs = ps.executeQuery();

      // retrieve result set and store individual results into various Apps related constants
      while(rs!=null && rs.next())
      {
        // If fnd_product_groups has several rows, the last row read wins. If it has none, the
        // field is left untouched.
        appsVersion= rs.getString(1);

      }
    }
    catch (Exception f)
    {
      Logger.println(f,1);
    }
    finally
    {
      try
      {
        if(rs != null)
          rs.close();
        if(ps != null)
          ps.close();
      }
      catch(SQLException x)
      {}
    }
  }
  
  /**
   * This method retrieves a result set of the product information that is being used and stores
   * the various individual values returned to their corresponding constants.  Thus, once this method
   * call completes, Apps related class constants are updated with information which can be retrieved
   * through get methods at a later time when required for display at the configuration page.
   *
   * @param ConfigInfoconn Connection
   */
   
  public void setProdGroupValue(Connection ConfigInfoconn)throws SQLException
   {
     ResultSet rs = null;
     PreparedStatement ps = null;
     try
       {
         // Each decode maps 'N' to No, 'Y' to Yes, and any other value, null included, to No. So
         // both flags are always Yes or No once a row is read.
         ps=ConfigInfoconn.prepareStatement("select decode(multi_org_flag, 'N','No','Y','Yes','No'), decode(multi_currency_flag,'N', 'No','Y','Yes','No'), product_group_type from fnd_product_groups");
         
         rs = ps.executeQuery();

         // As above, only the last row's values survive.
         while(rs!=null && rs.next())
         {
           multi_org_flag= rs.getString(1);
           multi_currency_flag= rs.getString(2);
           prod_group_type = rs.getString(3);
         }
       }
       catch (Exception f)
       {
         Logger.println(f,1);
       }
       finally
       {
         try
         {
           if(rs != null)
             rs.close();
           if(ps != null)
             ps.close();
         }
         catch(SQLException x)
         {}
       }
   }

  public void setProdInstalled(Connection ConfigInfoconn) throws SQLException
  {
    // Fills prodInstalled with a row count as text, such as "12". Errors are logged, not thrown.
    ResultSet rs = null;
    PreparedStatement ps = null;

    try
    {
      // Select required apps data from the database
      ps = ConfigInfoconn.prepareStatement(getSystemSql());

      rs = ps.executeQuery();

      // Retrieve the numer of installed products and store in applicable constant
      while(rs!=null && rs.next())
      {
 		prodInstalled= rs.getString(1);

      }
    }
    catch (Exception f)
    {
      Logger.println(f,1);
    }
    finally
    {
      try
      {
        if(rs != null)
          rs.close();
        if(ps != null)
          ps.close();
      }
      catch(SQLException x)
      {}
    }
  }

  /**
   * This method retrieves a result set of the database information that is being used and stores
   * the various individual values returned to their corresponding constants.
   * @param ConfigInfoconn Connection
   */
  public void setDBHostVersion(Connection ConfigInfoconn)throws SQLException
  {
    ResultSet rs = null;
    PreparedStatement ps = null;
    // If the view returns more than one row, only the last host name and version are kept.
    try
    {
      ps = ConfigInfoconn.prepareStatement(getDatabaseSql());

      rs = ps.executeQuery();

      while(rs!=null && rs.next())
      {
        DBHostName=rs.getString(1);
        DBVersion=rs.getString(2);
      }
    }
    catch (Exception f)
    {
      Logger.println(f,1);
    }
    finally
    {
      try
      {
        if(rs != null)
          rs.close();
        if(ps != null)
          ps.close();
      }
      catch(SQLException x)
      {}
    }
  }

 /**
  * This method retrieves the value of sleep, pmon and q based on the query and calculates the
  * ICM_sleep, ICM_pmon and ICM_qsize.
  */
 public void setICMParams(Connection ConfigInfoconn) throws SQLException
    {
      // Reads the parameters of the queue with id 1 and application id 0, then derives ICM_pmon
      // and ICM_qsize from them. A failure is logged and can leave the fields partly set.
      ResultSet rs = null;
      PreparedStatement ps = null;
      try
      {
        ps = ConfigInfoconn.prepareStatement(getCpIcmSql());
        ps.setInt(1,(int)1);
        ps.setInt(2,(int)0);

        rs = ps.executeQuery();
        // Reset to empty on every call; nothing below fills it in.
        ICMParams = "";

        Hashtable mParamsHash = new Hashtable();
        while(rs!=null && rs.next())
        {
          int columns = 1;
          // Java evaluates arguments left to right, so column 1 is the key and column 2 the value.
          // A null in either makes trim throw, which abandons the whole method. A repeated name
          // keeps its last value.
          mParamsHash.put(rs.getString(columns++).trim(), rs.getString(columns++).trim());
        }

        // calculate the values of pmon, sleep and q
        ICM_sleep = (String)mParamsHash.get("SLEEP");
        int q_msecs = Integer.parseInt(ICM_sleep);  // interval bw polling

        // ICM_pmon briefly holds the raw PMON text, so a parse failure on the next line leaves it
        // unscaled.
        ICM_pmon = (String)mParamsHash.get("PMON");
        int pmon = Integer.parseInt(ICM_pmon);
        // For example, SLEEP 30 and PMON 4 give 120. Large inputs can overflow int and wrap
        // without error.
        ICM_pmon = String.valueOf(pmon * q_msecs);  // number of times the manager will sleep when there are no pending requests to run

        ICM_qsize = (String)mParamsHash.get("QSIZ");
        // For example, SLEEP 30, PMON 4 and QSIZ 1 give 120. A parse failure leaves the raw QSIZ
        // text in place.
        ICM_qsize = String.valueOf(Integer.parseInt(ICM_qsize) * pmon * q_msecs);  //maximum number of pending requests in the queue before the manager suspends itself.
      }
      catch (Exception f)
      {
        Logger.println(f,1);
      }
      finally
      {
        try
        {
          if(rs != null)
            rs.close();
          if(ps != null)
            ps.close();
        }
        catch(SQLException x)
        {}
      }
    }

 /**
  * This method retrieves the value associated with the string from the profile options table and stores it
  * in a hashtable based on the query.
  */
 public void setRestData(Connection ConfigInfoconn) throws SQLException
   {
     ResultSet rs = null;
     PreparedStatement ps = null;
     try
     {
       ps = ConfigInfoconn.prepareStatement(getProfileSql());
       // using the following values for the bind variables
       ps.setInt(1,(int)10001);
       ps.setInt(2,(int)0);
       ps.setInt(3,(int)178);
       ps.setString(4,"APPS_WEB_AGENT");
       ps.setString(5,"APPS_SERVLET_AGENT");
       ps.setString(6,"APPS_FRAMEWORK_AGENT");
       ps.setString(7,"APPS_PORTAL");
       ps.setString(8,"TCF:HOST");
       ps.setString(9,"TCF:PORT");
       ps.setString(10,"ICX_REPORT_LAUNCHER");
       ps.setString(11,"ICX_REPORT_SERVER");
       ps.setString(12,"ICX_REPORT_LINK");
       ps.setString(13,"ICX_FORMS_LAUNCHER");
       ps.setString(14,"CONC_GSM_ENABLED");
       ps.setString(15,"CONC_ATTACH_URL");
       ps.setString(16,"CONC_SINGLE_THREAD");

       rs = ps.executeQuery();

       // Column 2 is the user-visible option name and column 3 the value. So mParamsHash maps each
       // option to its display name and mParamsHash1 maps it to its value. The *_name fields take
       // the former, the rest the latter.
       Hashtable mParamsHash = new Hashtable();
       Hashtable mParamsHash1 = new Hashtable();
       String mParamName = "";
       String mParamValue = "";
       String mParamFlag = "";
       while(rs!=null && rs.next())
       {
         int columns = 1;
         // Keys are the stored names, trimmed, while the lookups below use the uppercase spellings
         // bound above. A null name makes trim throw and abandons the method. A repeated name
         // keeps its last row.
         mParamName = rs.getString(columns++).trim();
         mParamValue = rs.getString(columns++);
         // Hashtable rejects null values, so a missing display name or value is stored as an empty
         // string. The outer join returns such rows for options that have no value at level 10001.
         if(mParamValue == null)
         mParamValue = "";
         mParamFlag = rs.getString(columns++);
         if(mParamFlag == null)
           mParamFlag = "";
          mParamsHash.put(mParamName,mParamValue);
          mParamsHash1.put(mParamName,mParamFlag);
        }

       // Y or N, in any case, becomes Yes or No. Any other value, the empty string included, is
       // kept as read. An option absent from the results gives null.
       GSM_enabled = (String)mParamsHash1.get("CONC_GSM_ENABLED");
 	  if(GSM_enabled != null && GSM_enabled.equalsIgnoreCase("Y"))
        GSM_enabled = "Yes";
       else if (GSM_enabled != null && GSM_enabled.equalsIgnoreCase("N"))
        GSM_enabled = "No";

       attach_url = (String)mParamsHash1.get("CONC_ATTACH_URL");
       if(attach_url!=null && attach_url.equalsIgnoreCase("Y"))
         attach_url = "Yes";
       else if(attach_url!=null && attach_url.equalsIgnoreCase("N"))
         attach_url = "No";

       single_thread = (String)mParamsHash1.get("CONC_SINGLE_THREAD");
       if(single_thread!=null && single_thread.equalsIgnoreCase("Y"))
         single_thread = "Yes";
       else if(single_thread!=null && single_thread.equalsIgnoreCase("N"))
         single_thread = "No";

       // These keep the raw value: an empty string if the option has no value, or null if the
       // option was not returned at all.
       forms_launcher = (String)mParamsHash1.get("ICX_FORMS_LAUNCHER");
       web_agent = (String)mParamsHash1.get("APPS_WEB_AGENT");
       servlet_agent = (String)mParamsHash1.get("APPS_SERVLET_AGENT");
       framework_agent = (String)mParamsHash1.get("APPS_FRAMEWORK_AGENT");
       portal = (String)mParamsHash1.get("APPS_PORTAL");
       TCFHost = (String)mParamsHash1.get("TCF:HOST");
       TCFPort = (String)mParamsHash1.get("TCF:PORT");
       report_launcher = (String)mParamsHash1.get("ICX_REPORT_LAUNCHER");
       report_server = (String)mParamsHash1.get("ICX_REPORT_SERVER");
       report_link = (String)mParamsHash1.get("ICX_REPORT_LINK");

       GSM_enabled_name = (String)mParamsHash.get("CONC_GSM_ENABLED");
       attach_url_name = (String)mParamsHash.get("CONC_ATTACH_URL");
       single_thread_name = (String)mParamsHash.get("CONC_SINGLE_THREAD");
       forms_launcher_name = (String)mParamsHash.get("ICX_FORMS_LAUNCHER");
       web_agent_name = (String)mParamsHash.get("APPS_WEB_AGENT");
       servlet_agent_name = (String)mParamsHash.get("APPS_SERVLET_AGENT");
       framework_agent_name = (String)mParamsHash.get("APPS_FRAMEWORK_AGENT");
       portal_name = (String)mParamsHash.get("APPS_PORTAL");
       TCFHost_name = (String)mParamsHash.get("TCF:HOST");
       TCFPort_name = (String)mParamsHash.get("TCF:PORT");
       report_launcher_name = (String)mParamsHash.get("ICX_REPORT_LAUNCHER");
       report_server_name = (String)mParamsHash.get("ICX_REPORT_SERVER");
       report_link_name = (String)mParamsHash.get("ICX_REPORT_LINK");

     }
     catch (Exception f)
     {
       Logger.println(f,1);
     }
     finally
     {
       try
       {
         if(rs != null)
           rs.close();
         if(ps != null)
           ps.close();
       }
       catch(SQLException x)
       {}
     }
   }

  private String getSystemSql()
  {
    // count(*) always returns exactly one row. The status != 'N' test also drops rows whose status
    // is null, because a comparison with null is never true in SQL.
    return "select count(*) from fnd_oracle_userid o, fnd_application a, "+
           "fnd_product_installations fpi where fpi.application_id = a.application_id "+
           "and fpi.oracle_id = o.oracle_id and status !='N'";
  }

  private String getProfileSql()
  {
    // Options of either bound application id qualify. The (+) outer joins keep an option even when
    // it has no value row at the bound level.
    return "SELECT ovl.profile_option_name po_name, ovl.user_profile_option_name upo_name, "+
           "profile_option_value po_value from fnd_profile_options_vl ovl, fnd_profile_option_values v "+
           "where  (v.level_id(+) = :1) and (ovl.application_id = :2 or ovl.application_id = :3 ) and "+
           "(upper(ovl.profile_option_name) = :4 or upper(ovl.profile_option_name)= :5 or "+
           "upper(ovl.profile_option_name)= :6 or upper(ovl.profile_option_name)= :7 or "+
           "upper(ovl.profile_option_name)= :8 or upper(ovl.profile_option_name)= :9 or "+
           "upper(ovl.profile_option_name)= :10 or upper(ovl.profile_option_name)= :11 or "+
           "upper(ovl.profile_option_name)= :12 or upper(ovl.profile_option_name)= :13 or "+
           "upper(ovl.profile_option_name)= :14 or upper(ovl.profile_option_name)= :15 or "+
           "upper(ovl.profile_option_name)= :16 ) and "+
           "ovl.application_id = v.application_id(+) and ovl.profile_option_id=v.profile_option_id(+)";
  }

  private String getDatabaseSql()
  {
    return "select host_name, version from v$instance";
  }

  private String getCpIcmSql()
  {
    return "select name, value from fnd_concurrent_queue_params where concurrent_queue_ID=:1 and queue_application_ID=:2 ";
  }

  public String getAppsVersion()
  {
    return appsVersion;
  }

  public String getProd_group_type()
  {
	  return prod_group_type;
  }
  
  public String getProdInstalled()
  {
    return prodInstalled;
  }

  public String getMulti_org_flag()
  {
	return multi_org_flag;
  }
  
  public String getMulti_currency_flag()
  {
	return multi_currency_flag;
  }
  
  public String getDBHostName()
  {
    return DBHostName;
  }

  public String getDBVersion()
  {
    return DBVersion;
  }

  public String getNLSSettings()
  {
    return NLSSettings;
  }

  public String getNLS_language()
  {
    return NLS_language;
  }

  public String getNLS_territory()
  {
    return NLS_territory;
  }

  public String getNLS_characterset()
  {
    return NLS_characterset;
  }

  public String getInvObj()
  {
    return invObj;
  }

   public String getCPHostName()
 {
  return CPHostName;
 }

   public String getICMParams()
 {
  return ICMParams;
 }

   public String getICM_sleep()
 {
  return ICM_sleep;
 }

   public String getICM_pmon()
 {
  return ICM_pmon;
 }

   public String getICM_qsize()
 {
  return ICM_qsize;
 }

 public String getGSM_enabled()
 {
  return GSM_enabled;
 }

 public String getAttach_url()
 {
  return attach_url;
 }

 public String getSingle_thread()
 {
  return single_thread;
 }

 public String getForms_launcher()
 {
  return forms_launcher;
 }
  
 public String getWeb_agent()
 {
	return web_agent;
 }
  
 public String getServlet_agent()
 {
	return servlet_agent;
 }
  
 public String getFramework_agent()
 {
	return framework_agent;
 }
  
 public String getPortal()
 {
	return portal;
 }
  
 public String getTCFHost()
 {
	return TCFHost;
 }
  
 public String getTCFPort()
 {
	return TCFPort;
 }
  
 public String getReport_launcher()
 {
	return report_launcher;
 }
  
 public String getReport_server()
 {
	return report_server;
 }
  
 public String getReport_link()
 {
	return report_link;
 }
  
 public String getGSM_enabled_name()
 {
	return GSM_enabled_name;
 }
  
 public String getAttach_url_name()
 {
 	return attach_url_name;
 }
  
 public String getSingle_thread_name()
 {
 	return single_thread_name;
 }
  
 public String getForms_launcher_name()
 {
 	return forms_launcher_name;
 }
  
 public String getWeb_agent_name()
 {
 	return web_agent_name;
 }
  
 public String getServlet_agent_name()
 {
 	return servlet_agent_name;
 }
  
 public String getFramework_agent_name()
 {
 	return framework_agent_name;
 }
  
 public String getPortal_name()
 {
 	return portal_name;
 }
  
 public String getTCFHost_name()
 {
 	return TCFHost_name;
 }
  
 public String getTCFPort_name()
 {
 	return TCFPort_name;
 }
  
 public String getReport_launcher_name()
 {
 	return report_launcher_name;
 }
  
 public String getReport_server_name()
 {
 	return report_server_name;
 }
  
 public String getReport_link_name()
 {
 	return report_link_name;
 }
	
}
