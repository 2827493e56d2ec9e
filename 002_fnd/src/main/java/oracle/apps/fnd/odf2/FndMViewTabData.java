/*
 * Reads the single table-level entry under APPS_FND_TABLES and registers the materialized view as
 * a table through Fnd_XdfDictionary_Pkg.UploadTable. uploadAppsMetaDataFromXml fills the type,
 * description, owner and date fields. uploadTable binds those fields together with the view name
 * and the storage settings from FndMViewInfo, using fixed defaults for missing storage values.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/* This class stores table data and performs uploading into Apps meta data tables.*/

public class FndMViewTabData
{
  public static final String RCS_ID = "$Header: FndMViewTabData.java 120.4 2011/10/20 08:53:11 devuser2 ship $";
  private FndMViewInfo   mMViewInfo;
  private String       mTableType;
  private String       mDescription;
  private String       mAppsMDataOwner;
  private String       mLastUpdateDate;
  private static final String appsMetaDataTag  = "APPS_AOL_METADATA";
  private static final String appsFndTableTag = "APPS_FND_TABLES";
  private static final String appsTableTypeTag  = "APPS_TABLE_TYPE";
  private static final String appsDescriptionTag = "APPS_DESCRIPTION";
  private static final String appsOwnerTag = "APPS_OWNER";
  private static final String appsLUDateTag = "APPS_LAST_UPDATE_DATE";

  /* Constuctor */ 
  public FndMViewTabData(FndMViewInfo MViewInfo)
  {
    this.mMViewInfo = MViewInfo;
  }

  /**
   * A null element or a missing APPS_FND_TABLES element returns true with no upload. A missing
   * type, owner or date returns false. An upload failure still returns true, with a log entry and
   * exit code 1.
   */
  public boolean uploadAppsMetaDataFromXml(XMLElement XmlElement, FndParameters parameter) throws Exception
  {
    XMLElement AppsFndTab;
    NodeList temNodeList = null;

    if (XmlElement != null)
    {
      // NodeList.item returns null when the index is out of range, so this covers an absent tag.
      AppsFndTab = (XMLElement) XmlElement.getElementsByTagName(appsFndTableTag).item(0);     
      if (AppsFndTab == null)
        return true;
     
  	temNodeList = AppsFndTab.getElementsByTagName(appsTableTypeTag);
      if (temNodeList.getLength() == 0)
        mTableType = null; 
      else
        mTableType = temNodeList.item(0).getFirstChild().getNodeValue();


      // If the description element exists but is empty, mDescription is not reset and keeps any
      // value from an earlier call.
      temNodeList = AppsFndTab.getElementsByTagName(appsDescriptionTag);
      if (temNodeList.getLength() == 0)
        mDescription = null;
      else if(temNodeList.item(0)!= null && temNodeList.item(0).getFirstChild() != null)
        mDescription = temNodeList.item(0).getFirstChild().getNodeValue();

      temNodeList = AppsFndTab.getElementsByTagName(appsOwnerTag);  
      if (temNodeList.getLength() == 0)
        mAppsMDataOwner = null;
      else
        mAppsMDataOwner = temNodeList.item(0).getFirstChild().getNodeValue();

      temNodeList = AppsFndTab.getElementsByTagName(appsLUDateTag);
      if (temNodeList.getLength() == 0)
        mLastUpdateDate = null;
      else
        mLastUpdateDate = temNodeList.item(0).getFirstChild().getNodeValue();

      if(mAppsMDataOwner == null || mLastUpdateDate == null || mTableType == null)
        return false;

      if (uploadTable(parameter) == false)
      {
       parameter.addLogMessages("Unable to load fnd table data");
       parameter.setExitCode(1);
      }

    }// outer if

    return true;
  }

  public boolean uploadTable(FndParameters parameter) throws Exception
  {
    OracleCallableStatement stmt = null;
    Connection viewbldConn = parameter.getAppsConnection();
    String play = "";

    if(FndDataExecute.isADBaslineC(parameter) == false) 
      return true;

    String patchingMode = parameter.getPatchingMode();
    String str = null;
		if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
	  {
		  str = "begin Fnd_XdfDictionary_Pkg.UploadTable(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20); end;";
	  }
	  else
	  {
		  str = "begin Fnd_XdfDictionary_Pkg.UploadTable(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19); end;";
	  }

    try
    {
      stmt = (OracleCallableStatement)viewbldConn.prepareCall(str);


      stmt.setString(1,parameter.getAppShortName().toUpperCase());
      stmt.setString(2,mMViewInfo.getMViewName());
      // The view name is passed both as parameter 2 and as parameter 3.
      stmt.setString(3,mMViewInfo.getMViewName());
      stmt.setString(4,mTableType);
      if(mDescription == null) 
        stmt.setNull(5,Types.VARCHAR);
      else
        stmt.setString(5,mDescription);
      // Parameter 6 is always "Y".
      stmt.setString(6,"Y");
      

      // Storage values are passed as strings. A missing initial extent defaults to "4" and a
      // missing INITRANS to "10". Next extent, min and max extents, MAXTRANS, PCTFREE, PCTINCREASE
      // and PCTUSED default to "0".
      FndStorageParameters Tab_Storage_Parameters = mMViewInfo.getTabStorageParam();
      String i_ext_size = Tab_Storage_Parameters.getInitialExtent();
      if(i_ext_size == null)
        i_ext_size = "4";
      stmt.setString(7,i_ext_size);

      String n_ext_size = Tab_Storage_Parameters.getNextExtent();
      if(n_ext_size == null)
        n_ext_size  = "0";
      stmt.setString(8,n_ext_size);

      String min_ext = Tab_Storage_Parameters.getMinExtents();
      if(min_ext == null)
         min_ext = "0";
      stmt.setString(9,min_ext);

      String max_ext = Tab_Storage_Parameters.getMaxExtents();
      if(max_ext == null)
        max_ext = "0";
      stmt.setString(10,max_ext);

      String initrans = Tab_Storage_Parameters.getIniTrans();
      if(initrans == null)
        initrans = "10";
      stmt.setString(11,initrans);

      String maxtrans = Tab_Storage_Parameters.getMaxTrans();
      if(maxtrans == null)
        maxtrans = "0";
      stmt.setString(12,maxtrans);

      String pctfree = Tab_Storage_Parameters.getPctFree();
      if(pctfree == null)
        pctfree = "0";
      stmt.setString(13,pctfree);

      String pct_inc = Tab_Storage_Parameters.getPctIncrease(); 
      if(pct_inc == null)
        pct_inc = "0";
      stmt.setString(14,pct_inc);

      String pct_used  = Tab_Storage_Parameters.getPctUsed();
      if(pct_used == null)
        pct_used = "0";
      stmt.setString(15,pct_used);

      // Parameter 16 is always "LOCAL", and parameter 18 below is always null.
      stmt.setString(16,"LOCAL");

      stmt.setString(17,mAppsMDataOwner);

      stmt.setNull(18,Types.VARCHAR);

      stmt.setString(19,mLastUpdateDate);

      // Uptime patching takes an extra 'Y' argument
      if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
      {
    	  stmt.setString(20,"Y"); 
      }

      stmt.execute();
    }
    catch(Exception e)
      {
          // Logs the message, the exception text and its toString, then sets exit code 1.
          play  = "Error during upload of Fnd_Tables ";
          parameter.addLogMessages(play);
          play = "Exception occured  " + e.getMessage();
          parameter.addLogMessages(play);
          parameter.addLogMessages(e.toString());

          parameter.setExitCode(1);
          return false;
      }
     finally
     {
       if (stmt != null)
         stmt.close();

      // Commits whether or not the call succeeded.
      viewbldConn.commit();
     }
     return true;

   }

}
