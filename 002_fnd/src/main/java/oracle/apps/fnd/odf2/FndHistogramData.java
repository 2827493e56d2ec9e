/*
 * Loads histogram column settings from an XDF metadata tree into the database through the
 * Fnd_XdfDictionary_Pkg.UploadHistColumn procedure. uploadAppsHDataFromXml walks the item elements
 * under the first histogram element and copies each item's values into the instance fields. It
 * then calls UploadHistColumn, which reads those same fields, so they must be filled before that
 * call. Under the two NZDT patching modes the column name is mapped to its logical name through
 * AD_ZD_TABLE.EV_VIEW_COLUMN. shouldUpload keeps, per partition, the highest '#' version already
 * sent, so lower or equal versions are skipped for as long as this object lives.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.Types;
import java.util.HashMap;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class FndHistogramData {   


  public static final String RCS_ID="$Header: FndHistogramData.java 120.5.12020000.2 2014/04/11 10:20:19 xdfdev1 ship $";  
                                                     

  private static final String appsMetaDataTag="APPS_AOL_METADATA";
  private static final String appsFndHGTag="APPS_FND_HISTOGRAM";
  private static final String appsFndHGItemTag="APPS_FND_HISTOGRAM_ITEMS";
  /**
   * Child tags read from each histogram item; only the column name is required, partition and size
   * have defaults, and owner and last update date must both be present.
   */
  private static final String appsColNameTag="APPS_COLUMN_NAME";
  private static final String appsPartitionTag="APPS_PARTITION";
  private static final String appsHsizeTag="APPS_HSIZE";
  private static final String appsOwnerTag="APPS_OWNER";
  private static final String appsLUDateTag="APPS_LAST_UPDATE_DATE";

  private String mColName;
  private String mPartition;
  private String mHSize;
  private String mTableName;
  private String mAppsMDataOwner;
  /**
   * Holds the text of the last update date tag, which is bound as the eighth argument.
   */
  private String mLastUpdateBy;
  /**
   * Maps a partition name, which may be null, to a map from logical column name to the highest
   * version string uploaded for it.
   */
  private HashMap mColumnVersionMap = new HashMap();

  public FndHistogramData(String tableName)
  {
    mTableName=tableName;
  }
  
  public boolean uploadAppsHDataFromXml(XMLElement appsMetadataXml,
                                        FndParameters parameter) 
                                        throws Exception
  {
    NodeList  appFndHGList;
    NodeList  appFndHGItemList;
    NodeList  appFndHInfoList;
    XMLElement appFndHGElement;
    XMLElement appFndHGItemElement;

    appFndHGList=appsMetadataXml.getElementsByTagName(appsFndHGTag);
    
    // With no histogram element the method returns false; otherwise it returns true whatever each
    // item's upload returns.
    if (appFndHGList.getLength()==0)
      return false;

    // Only the first histogram element is read.
    appFndHGElement=(XMLElement)appFndHGList.item(0);

    appFndHGItemList=appFndHGElement.getElementsByTagName(appsFndHGItemTag);

    for(int i=0;i<appFndHGItemList.getLength(); i++)
    {
      appFndHGItemElement=(XMLElement)appFndHGItemList.item(i);

      appFndHInfoList = appFndHGItemElement.getElementsByTagName(appsColNameTag);
      // An item with a missing or empty column name is skipped before any other field is read.
      if (appFndHInfoList.getLength()==0)
        continue;
      if (appFndHInfoList.item(0).getFirstChild()==null)
        continue;
      mColName=appFndHInfoList.item(0).getFirstChild().getNodeValue();
      
      appFndHInfoList = appFndHGItemElement.getElementsByTagName(appsPartitionTag);
      if (appFndHInfoList.getLength()==0)mPartition=null;
      else
       if (appFndHInfoList.item(0).getFirstChild()==null)mPartition=null;
        else
        {
          mPartition=appFndHInfoList.item(0).getFirstChild().getNodeValue();
        }
      appFndHInfoList = appFndHGItemElement.getElementsByTagName(appsHsizeTag);
      // A missing or empty size falls back to the string 254.
      if (appFndHInfoList.getLength()==0)mHSize="254";
      else
        if (appFndHInfoList.item(0).getFirstChild()==null)mHSize="254";
        else
          mHSize=appFndHInfoList.item(0).getFirstChild().getNodeValue();

      appFndHInfoList = appFndHGItemElement.getElementsByTagName(appsOwnerTag);
      // Owner and last update date become null when their tag is absent or empty.
      if (appFndHInfoList.getLength()==0 || appFndHInfoList.item(0).getFirstChild()==null)mAppsMDataOwner=null;
      else
        mAppsMDataOwner=appFndHInfoList.item(0).getFirstChild().getNodeValue();

      appFndHInfoList = appFndHGItemElement.getElementsByTagName(appsLUDateTag);
      if (appFndHInfoList.getLength()==0 || appFndHInfoList.item(0).getFirstChild()==null)mLastUpdateBy=null;
      else
        mLastUpdateBy=appFndHInfoList.item(0).getFirstChild().getNodeValue();

      // An item lacking owner or last update date is skipped without a log message.
      if (mLastUpdateBy==null || mAppsMDataOwner==null) continue;
      // The return value is not checked, so a failed item does not stop the loop; failures show
      // only through the log and the exit code.
      UploadHistColumn(parameter);
    }
      return true;
  }

  public boolean UploadHistColumn(FndParameters parameter)
                                throws Exception
  {
    OracleCallableStatement fndHisStatement=null;
    Connection con= parameter.getAppsConnection();
    String execStr="";
    // One version map per partition, so the items of other partitions of a column still load.
    HashMap  columnVersionMap = (HashMap)mColumnVersionMap.get(mPartition);
    if (columnVersionMap == null)
      mColumnVersionMap.put(mPartition, columnVersionMap = new HashMap());
    // When isADBaslineC is false the method returns true without calling the database.
    if (!FndDataExecute.isADBaslineC(parameter))
    {
        return true;
    }

    String baseExecStr="begin "+
    "Fnd_XdfDictionary_Pkg.UploadHistColumn(:1,:2,:3,:4,:5,:6,:7,:8" +
    "); end;" ;

    // The uptime variant adds a ninth bind by rewriting the closing text, so ':8); end;' becomes
    // ':8,:9); end;'.
    String uptimeExecStr=baseExecStr.replace("8);","8,:9);");


    String patchingMode = parameter.getPatchingMode();
    execStr=(("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))?uptimeExecStr:baseExecStr);

    // The version check runs outside the try block, so an exception from getLogicalColName, or
    // from parsing a non-numeric version, leaves this method instead of being logged as an upload
    // error.
    if (("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) || 
       "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) &&  
       !shouldUpload(parameter, columnVersionMap, mColName))
      return true;

    try {
      fndHisStatement = (OracleCallableStatement) con.prepareCall(execStr);

      fndHisStatement.setString(1, parameter.getAppShortName().toUpperCase());
      fndHisStatement.setString(2, mTableName);

      //for online patching get the logical colName
      if ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) || 
          "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
        fndHisStatement.setString(3,getLogicalColName(parameter, mColName));
      else
        fndHisStatement.setString(3,mColName);

      if (mPartition!=null)fndHisStatement.setString(4,mPartition);
      else
        fndHisStatement.setNull(4,Types.VARCHAR);

      fndHisStatement.setString(5,mHSize);
      fndHisStatement.setString(6,mAppsMDataOwner);
      // Argument 7 is bound as NULL in every mode.
      fndHisStatement.setNull(7,Types.VARCHAR);
      fndHisStatement.setString(8,mLastUpdateBy);

      if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
        fndHisStatement.setString(9, "Y");

      fndHisStatement.execute();

      fndHisStatement.close();
    }
    catch(Exception e)
    {
      // Any failure sets exit code 1 and returns false; the finally block still closes the
      // statement and commits.
      parameter.addLogMessages("Error during upload of Fnd_Histograms ", 
                               "Error");
      parameter.addLogMessages(e.getMessage(), "Error");
      parameter.setExitCode(1);
      return false;
    }
    finally
    {
      if (fndHisStatement!=null)fndHisStatement.close();
      con.commit();
    }
      return true;
  }
  
  /**
   * Returns the version following '#' in the column name, or "-1" if there is none
   */
  private String getVersion(String colName){
    // For 'SAL#3' the split gives ['SAL','3'] and the result is '3'; any text after a second '#'
    // is dropped.
    if (colName.indexOf("#") != -1) {
      String temp = colName.split("#")[1];
      return temp;
    }
    return "-1";
  }

  /**
   * Returns the logical column name of the given column
   */
  private String getLogicalColName(FndParameters parameter,
                                   String columnName) throws Exception
  {
    OracleCallableStatement OCS=null;
    Connection con=parameter.getAppsConnection();
      try {
        // The function's VARCHAR result is bound to :1 and the given column name to :2.
        OCS=(OracleCallableStatement)con.prepareCall("begin :1 := AD_ZD_TABLE.EV_VIEW_COLUMN(:2); end;");
        OCS.setString(2,columnName);
        OCS.registerOutParameter(1,Types.VARCHAR);
        OCS.execute();
        return OCS.getString(1);
      }
      catch (Exception e)
      {
        parameter.addLogMessages("Exception occured while getting logical column name",
                                 "Exception" );
        parameter.addLogMessages(e.getMessage(), "Exception");
        // The error is logged here and then rethrown to the caller.
        throw e;
      }
      finally {
        if(OCS!=null)OCS.close();
      }
    
  }

  /**
   * Did we already upload a column with the same or a higher version?
   */
  private boolean shouldUpload(FndParameters parameter, HashMap columnMap, 
                               String colName) throws Exception { 
    // Example with an empty map: 'SAL#1' stores 1 and returns true; 'SAL#3' then stores 3 and
    // returns true; a plain 'SAL' gives -1 and returns false. The logical name is looked up here
    // and again when the column is bound.
    String v = getVersion(colName);
    String lc = getLogicalColName(parameter, colName);
    // got the logical colName
    // look through columnMap to see if we uploaded something already
    // if we did check to proper version
    if (columnMap.containsKey(lc)) {
      String dv = (String)columnMap.get(lc);
      int v_int = Integer.parseInt(v);
      int dv_int = Integer.parseInt(dv);
      // Only a strictly greater version is uploaded, so an equal version is skipped.
      if (v_int > dv_int) {
        columnMap.put(lc, v);
        return true;
      } else {
        return false;
      }
    } else {
      columnMap.put(lc, v);
      return true;
    }
  }


}
