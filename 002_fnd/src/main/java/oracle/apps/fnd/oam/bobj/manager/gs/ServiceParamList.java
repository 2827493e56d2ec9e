/*
 * Builds a list of host, port and log file entries for every manager instance of a service named
 * by its handle. retrieveList resolves the handle to a service ID, loads that service's managers
 * through ManagerList, splits each manager's short name into host and port, and adds one
 * ServiceParams entry for each of that manager's workshift associations, taking the log file from
 * the LOG= part of the association's parameters. mList is owned by this object and cleared at the
 * start of each retrieveList call. Lookup failures are wrapped in ServiceParamException.
 */
package oracle.apps.fnd.oam.bobj.manager.gs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.manager.views.ManagerList;
import oracle.apps.fnd.oam.bobj.manager.views.ManagerListDataException;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;

/**
 * class to get instances information.
 */
public class ServiceParamList
{
  /**
   * Raw list of ServiceParams entries produced by retrieveList.
   */
  private ArrayList mList;
  private int mSrvID;
  private String mSrvHandle;
  private String mAppsName;
  
  
    public final static String RCS_ID = "$Header: ServiceParamList.java 120.1 2005/08/16 18:16:59 devuser2 noship $";

  public ServiceParamList()
   {
       mList=new ArrayList();

   }
  public ServiceParamList(String appsName,String srvHandle)
  {
    mList = new ArrayList();
    mAppsName = appsName;
    setSrvHandle(srvHandle);

  }
 /**
   * Constructor with service id.
   */
  public ServiceParamList(int srvId)
  {
    mList = new ArrayList();

    mSrvID = srvId;

 }
  /**
   * Constructor with apps name, service id and service handle.
   */
  public ServiceParamList(String appsName, int srvId, String srvHandle)
  {
    mList = new ArrayList();

    mAppsName = appsName;
    mSrvID = srvId;
    mSrvHandle = srvHandle;
  }


  public ArrayList getList()
  {
    return mList;
  }
    
   public void setSrvHandle(String srvHandle)
  {
     mSrvHandle=srvHandle;
  }
  
   public String getAppsName()
  {
    return mAppsName;
  }   
   public String getSrvHandle()
  {
    return mSrvHandle;
  }

  public int size()
  {
    return mList.size();
  }

  public boolean isEmpty()
  {
    return mList.isEmpty();
  }

  /**
   * Despite its name, this takes a service handle and stores the matching service_id. With several
   * matching rows the last one read wins, and with none mSrvID is left unchanged.
   */
  public void setSrvID(String connServiceName,Connection conn)throws ServiceParamException
  {
      String SQLQuery = "SELECT service_id from fnd_cp_services_vl " +
                         "where "+
                         "service_handle= :1";
      
      PreparedStatement ps;
      ResultSet rs;
      try
      {
          ps=conn.prepareStatement(SQLQuery);
          ps.setString(1,connServiceName);
      rs = ps.executeQuery();
      while(rs.next())
      {
          mSrvID = rs.getInt(1);
      }

      rs.close();
      ps.close();

    }
    catch (java.sql.SQLException sqlExcep)
    {
      String errMsg = SQLExceptionFormat.formatMessage(sqlExcep);
      throw new ServiceParamException(errMsg);

    }
   }
  public int getSrvID()
  {
      return mSrvID;
      
  }

  /**
   * Uses the srvHandle argument rather than the mSrvHandle field, and does not update that field.
   */
  public void retrieveList(String srvHandle, Connection vdbcon) throws ServiceParamException,
        ManagerListDataException
  {
      if(!mList.isEmpty())
            mList.clear();
      
      ManagerList mgrList;

      mgrList = new ManagerList();

      try
      {
          setSrvID(srvHandle,vdbcon);
          mgrList.populateAllListForService(vdbcon,getSrvID());
      }
      catch (Exception e)
      {
          // Catches every exception from the ID lookup and manager load, including a
          // ServiceParamException from setSrvID, and rethrows it with this suffix added to the
          // message.
          String errMsg = e.getMessage() +
                          " : mInstanceList.populateEnabledListForService";
          throw new ServiceParamException(errMsg);
      }
   
      
  
    // The number of entries added per manager equals its workshift association count, so a manager
    // with no associations adds none; a null short name leaves host and port as "".
    for(int i=0; i<mgrList.size(); i++)
   {
       
        ConcManagerBase mgrBase = (ConcManagerBase)mgrList.get(i);

    int manApplID = mgrBase.getApplicationID();
    int manID = mgrBase.getManagerID();
    String mgrName = mgrBase.getName();
    // the short name carries host and port as <prefix>_<host>_<port>
    String mgrMachine = mgrBase.getManagerShortName();
    String hostName="";
    String port="";
    if(mgrMachine!=null)
    {
         hostName = parseGetHostName(mgrMachine.trim());
         port = parseGetPort(mgrMachine.trim());
         }
    WorkshiftAssocList workshiftAssoc = null;
    workshiftAssoc = new WorkshiftAssocList();
    workshiftAssoc.setMgrAppID(manID, manApplID);

    try
    {
      workshiftAssoc.initializeForService(manID, manApplID, vdbcon);

    }
    catch (Exception wse)
    {
      String errMsg = wse.getMessage();
      // A failure for one manager stops the loop, and entries already added for earlier managers
      // stay in mList.
      throw new ServiceParamException(errMsg);
    }
    
    
    for(int j=0; j<workshiftAssoc.size(); j++)
    {
         String serviceParams = workshiftAssoc.get(j).getParameters();
         String logFile="";
         // Null or empty parameters give an empty log file name.
         if(serviceParams!=null && !serviceParams.equals(""))
         {
             logFile = parseParamsGetLog(serviceParams);
            }
  
            ServiceParams sp = new ServiceParams();
            sp.setLogFile(logFile);
            sp.setHostName(hostName);
            sp.setPort(port);
            mList.add(sp);
        
        
        
     }
  }

  }
  
  
   
  /**
   * Finds "LOG=" regardless of case but cuts the value from the original string, so the value
   * keeps its case. Example: "LOG=/tmp/a.log;X=1" gives LOGindex 0 and SCindex 14, which returns
   * substring(4,14), "/tmp/a.log". With no ";" after it, the value runs to the end of the string.
   */
  private String parseParamsGetLog(String serviceParams)
  {
      String logFile="";
      String serviceParamsUpper = serviceParams.toUpperCase();
      int LOGindex = serviceParamsUpper.indexOf("LOG=");
      if(LOGindex < 0)
          return logFile;
      int SCindex = serviceParamsUpper.indexOf(";", LOGindex);
      if(SCindex < 0)
          SCindex = serviceParams.length();
        
        logFile= serviceParams.substring(LOGindex+4,SCindex);

      return logFile;
  }

   
   /**
    * Returns the text between the first and last underscore. For "FNDSM_host1_1521", first is 6
    * and last is 11, giving "host1". With fewer than two underscores, first exceeds last, so the
    * result is "".
    */
   private String parseGetHostName(String mgrMachine)
  {
      int first = mgrMachine.indexOf("_")+1;
      int last = mgrMachine.lastIndexOf("_");
      return first <= last ? mgrMachine.substring(first,last) : "";
    }
  /**
   * Returns everything after the last underscore, giving "1521" for "FNDSM_host1_1521". With no
   * underscore, lastIndexOf returns -1 and the whole string comes back.
   */
  private String parseGetPort(String mgrMachine)
  {
      return mgrMachine.substring(mgrMachine.lastIndexOf("_")+1);
      
        
    }


  /**
   * Only constructs an empty list; it runs no lookups.
   */
  public static void main(String args[])
  {
    ServiceParamList spList=new ServiceParamList();
    
  }
}
