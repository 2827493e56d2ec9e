/*
 * Parses histogram items from an XML element and uploads each one through
 * Fnd_XdfDictionary_Pkg.UploadHistColumn_MV for the materialized view named at construction.
 * uploadAppsHDataFromXml writes each item's column, partition, size, owner and date into instance
 * fields, and UploadHistColumn_MV binds those same fields, so the fields must be set just before
 * each call. Items lacking a column name, owner or date are skipped, and each uploaded item gets
 * its own call and commit.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/* This class stores metadata and performs uploading into Apps meta data tables .*/

public class FndMViewData
{
  public static final String RCS_ID = "$Header: FndMViewData.java 120.4.12020000.2 2014/04/11 10:29:09 devuser1 ship $";
  private String mColName;
  private String mPartition;
  private String mHSize;
  private String mMViewName;
  private String mAppsMDataOwner;
  private String mLastUpdateBy;
  private static final String appsMetaDataTag = "APPS_AOL_METADATA";
  private static final String appsFndHGTag = "APPS_FND_HISTOGRAM";
  private static final String appsFndHGItemTag = "APPS_FND_HISTOGRAM_ITEMS";
  private static final String appsColNameTag = "APPS_COLUMN_NAME";
  private static final String appsPartitionTag = "APPS_PARTITION";
  private static final String appsHsizeTag = "APPS_HSIZE";
  private static final String appsOwnerTag = "APPS_OWNER";
  private static final String appsLUDateTag = "APPS_LAST_UPDATE_DATE"; 

  /* constructor */
  public FndMViewData(String mMViewName)
  {
    this.mMViewName = mMViewName;
  }

  /**
   * Returns false only when there is no APPS_FND_HISTOGRAM element. Otherwise it returns true even
   * if uploads fail, because the result of UploadHistColumn_MV is ignored and failures show only
   * through the log and exit code.
   */
  public boolean uploadAppsHDataFromXml(XMLElement XmlElement, FndParameters parameter) throws Exception
  {
    XMLElement AllHGElmtOracle;
    XMLElement SingleHGElmtOracle; 

    NodeList AllHGElmtOracleNodeList = XmlElement.getElementsByTagName(appsFndHGTag);
    if (AllHGElmtOracleNodeList.getLength() == 0)
      return false;  

    AllHGElmtOracle = (XMLElement) AllHGElmtOracleNodeList.item(0);

    NodeList SingleHGElmtOracleNodeList =  AllHGElmtOracle.getElementsByTagName(appsFndHGItemTag);

    NodeList tempNodeList = null;

    /* Parsing the Apps MetaData */
    for (int i = 0; i < SingleHGElmtOracleNodeList.getLength(); i++)
    {
      SingleHGElmtOracle = (XMLElement) SingleHGElmtOracleNodeList.item(i);

      tempNodeList = SingleHGElmtOracle.getElementsByTagName(appsColNameTag);
      // A missing or empty column name skips the item before any other field is read.
      if (tempNodeList.getLength() == 0 || tempNodeList.item(0).getFirstChild() == null)
        continue;
      else
        mColName = tempNodeList.item(0).getFirstChild().getNodeValue();

      // Partition is optional and is sent as SQL null when absent or empty.
      tempNodeList = SingleHGElmtOracle.getElementsByTagName(appsPartitionTag);
      if (tempNodeList.getLength() == 0)  
        mPartition = null;
      else if(tempNodeList.item(0).getFirstChild() != null)
        mPartition = tempNodeList.item(0).getFirstChild().getNodeValue();
      else
        mPartition = null;

      // A missing or empty histogram size defaults to 254 buckets
      tempNodeList = SingleHGElmtOracle.getElementsByTagName(appsHsizeTag);
      if (tempNodeList.getLength() == 0)
       mHSize = "254";
      else if(tempNodeList.item(0).getFirstChild() != null)
       mHSize = tempNodeList.item(0).getFirstChild().getNodeValue();
      else
       mHSize = "254";

      tempNodeList = SingleHGElmtOracle.getElementsByTagName(appsOwnerTag);
      if (tempNodeList.getLength() == 0)
        mAppsMDataOwner = null;
      else if(tempNodeList.item(0).getFirstChild() != null)
        mAppsMDataOwner = tempNodeList.item(0).getFirstChild().getNodeValue();
      else
        mAppsMDataOwner = null;

      // mLastUpdateBy holds the APPS_LAST_UPDATE_DATE text and is bound as parameter 8.
      tempNodeList = SingleHGElmtOracle.getElementsByTagName(appsLUDateTag);
      if (tempNodeList.getLength() == 0)
        mLastUpdateBy = null;
      else if(tempNodeList.item(0).getFirstChild() != null)
        mLastUpdateBy = tempNodeList.item(0).getFirstChild().getNodeValue();
      else
        mLastUpdateBy = null;
       
      // Owner and date are both required. Parameters 6 and 8 are bound with setString and have no
      // null fallback.
      if(mLastUpdateBy == null || mAppsMDataOwner == null)
        continue;

      UploadHistColumn_MV(parameter);

    } //for loop

    return true;
  }
  
  // Uploads the histogram metadata through Fnd_XdfDictionary_Pkg.UploadHistColumn_MV
  public boolean UploadHistColumn_MV(FndParameters parameter) throws Exception
  {
    OracleCallableStatement stmt = null;
    Connection viewbldConn = parameter.getAppsConnection();
    String play = "";

    // When the baseline check fails, the item counts as uploaded without any database call.
    if(FndDataExecute.isADBaslineC(parameter) == false) 
      return true;

    String patchingMode = parameter.getPatchingMode();
    String str = null;
		// Uptime mode adds a tenth placeholder, which is bound to "Y" below.
		if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
	  {
		  str = "begin Fnd_XdfDictionary_Pkg.UploadHistColumn_MV(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10); end;";
	  }
	  else
	  {
		  str = "begin Fnd_XdfDictionary_Pkg.UploadHistColumn_MV(:1,:2,:3,:4,:5,:6,:7,:8,:9); end;";
	  }


    try
    {
      stmt = (OracleCallableStatement)viewbldConn.prepareCall(str);

      stmt.setString(1,parameter.getAppShortName().toUpperCase());
      stmt.setString(2,mMViewName);
      stmt.setString(3,mColName);
      if(mPartition != null) 
	 stmt.setString(4,mPartition);
      else
	 stmt.setNull(4,Types.VARCHAR);
      stmt.setString(5,mHSize);
      stmt.setString(6,mAppsMDataOwner);
      // Parameter 7 is always null.
      stmt.setNull(7,Types.VARCHAR);
      stmt.setString(8,mLastUpdateBy);
      // The schema user name is upper-cased like the application short name in parameter 1.
      stmt.setString(9,parameter.getSchemaUserName().toUpperCase());
       
      // Uptime patching takes an extra 'Y' argument
      if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
	     {
	    	    stmt.setString(10,"Y");
	     }

      stmt.execute();
      // Closed here and again in finally if still set.
      stmt.close();
    }
    catch(Exception e)
    {
      // A failure is logged with the exception message and sets exit code 1. Only this item is
      // lost, because the caller moves on to the next one.
      play  = "Error during upload of Fnd_Histograms";
      parameter.addLogMessages(play, "Error");
      parameter.addLogMessages(e.getMessage(), "Error" );
      parameter.setExitCode(1);
      return false;
     }
     finally
     {
       if(stmt != null)
         stmt.close();

       // Commits after each item on both success and failure.
       viewbldConn.commit();
     }
     return true;
   }

}
