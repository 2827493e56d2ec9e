/*
 * Reads primary key definitions and their columns from an XML metadata element and uploads them
 * through PL/SQL calls in Fnd_XdfDictionary_Pkg. getAppsPKDataFromXml walks the key items and
 * copies each one's fields into instance fields. It then calls UploadPrimaryKey with stage BEGIN,
 * getAppsPKColDataFromXml to upload that key's columns, and UploadPrimaryKey with stage END, and
 * commits. All of these methods read and overwrite the same instance fields, so they must run in
 * that order for one key at a time. In the two NZDT patching modes, the key name carries a
 * "#"-separated version, and mPKIndexMap keeps the highest version seen per logical column name so
 * that older versions are skipped.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.util.HashMap;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * Holds the state for one table's primary keys; the per-key fields are overwritten for each XML
 * item processed, so an instance is not tied to a single key.
 */
public class FndPrimaryKeyData
{

  private static final String appsMetaDataTag = "APPS_AOL_METADATA";

  private static final String appsFndPrimaryTag = "APPS_FND_PRIMARY_KEYS";

  private static final String appsFndPKItemTag = "APPS_FND_PRIMARY_KEY_ITEMS";

  private static final String appsPKNameTag = "APPS_PRIMARY_KEY_NAME";

  private static final String appsPKTypeTag = "APPS_PRIMARY_KEY_TYPE";

  private static final String appsAuditKeyTag = "APPS_AUDIT_KEY_FLAG";

  private static final String appsDescriptionTag = "APPS_DESCRIPTION";

  private static final String appsOwnerTag = "APPS_OWNER";

  private static final String appsLUDateTag = "APPS_LAST_UPDATE_DATE";

  private static final String appsFndPKColTag = "APPS_FND_PK_COLUMNS";

  private static final String appsFndPKColItemTag = "APPS_FND_PK_COLUMN_ITEMS";

  private static final String appsFndPKColNameTag = "APPS_PK_COLUMN_NAME";

  private static final String appsFndPKColSeqTag = "APPS_PK_COLUMN_SEQUENCE";

  public static final String RCS_ID =
    "$Header: FndPrimaryKeyData.java 120.7.12020000.2 2014/04/11 10:35:13 devuser ship $";

  private String mPKName;
  private String mPKType;
  private String mAuditType;
  private String mAppsMDataOwner;
  /**
   * Holds the text of APPS_LAST_UPDATE_DATE, bound as the last-update argument of both upload
   * calls.
   */
  private String mLastUpdateBy;
  private String mTableName;
  private String mAppShortName;
  private String mDescription;
  private String mPKColName;
  private String mPKColSeq;
  /**
   * Defaults to "N" and is bound as argument 12 of UploadPrimaryKey for every key in the document.
   */
  private String mOverwritePK = "N";
  /**
   * Maps a logical column name to the version string last accepted for it; it lives as long as
   * this object, so versions seen for earlier keys affect later ones.
   */
  private java.util.HashMap<String, String> mPKIndexMap = new java.util.HashMap<String, String>();

  private static final String appsOverwritePKTag = "APPS_OVERWRITE_PK";

  public FndPrimaryKeyData(String TableName, String AppShortName)
  {
    mTableName = TableName;
    mAppShortName = AppShortName;
  }

  public boolean getAppsPKDataFromXml(XMLElement XMLProcess,
                                      FndParameters Params) throws Exception
    {

      // The overwrite flag is read once for the whole document; a tag that is present but empty
      // leaves the current value unchanged.
      NodeList OverwriteList =
        XMLProcess.getElementsByTagName(appsOverwritePKTag);

      if (OverwriteList.getLength() == 0)
        mOverwritePK = "N";
      else if  ((OverwriteList.item(0) != null) &&
                (OverwriteList.item(0).getFirstChild() != null))
        mOverwritePK = OverwriteList.item(0).getFirstChild().getNodeValue();
        
      NodeList PrimaryKeyList = XMLProcess.getElementsByTagName(appsFndPrimaryTag);

      // Without an APPS_FND_PRIMARY_KEYS element nothing is uploaded and the caller gets false.
      if (PrimaryKeyList.getLength() == 0) {
        return false;
      }


      // Only the first APPS_FND_PRIMARY_KEYS element is used; getElementsByTagName matches
      // descendants at any depth below it.
      XMLElement ApplPriKey = (XMLElement)PrimaryKeyList.item(0);
      NodeList ApplPrimaryKeyItems = ApplPriKey.getElementsByTagName(appsFndPKItemTag);

      for (int count = 0; count < ApplPrimaryKeyItems.getLength(); count ++) {

        XMLElement PriKey = (XMLElement)ApplPrimaryKeyItems.item(count);

         NodeList PriKeys = PriKey.getElementsByTagName(appsPKNameTag);

        // Name, type and audit flag are required; an item missing any of them or holding an empty
        // value is skipped, though fields already read from it stay set.
        if ((PriKeys.getLength() == 0))
          continue;

         if  (PriKeys.item(0).getFirstChild() != null)
            mPKName = PriKeys.item(0).getFirstChild().getNodeValue();
         else
          continue;

        PriKeys = PriKey.getElementsByTagName(appsPKTypeTag);
        if ((PriKeys.getLength() == 0))
          continue;

        if  (PriKeys.item(0).getFirstChild() != null)
            mPKType   = PriKeys.item(0).getFirstChild().getNodeValue();
        else
          continue;

        PriKeys = PriKey.getElementsByTagName(appsAuditKeyTag);
        if ( (PriKeys.getLength() == 0) )
          continue;

        if  (PriKeys.item(0).getFirstChild() != null)
            mAuditType= PriKeys.item(0).getFirstChild().getNodeValue();
        else
          continue;

        // The description is optional: a missing tag binds SQL NULL, while a present but empty tag
        // keeps the previous item's description.
        PriKeys = PriKey.getElementsByTagName(appsDescriptionTag);
        if ((PriKeys.getLength() == 0)) 
          mDescription = null;
        else
          if  ( (PriKeys.item(0) != null) && 
          (PriKeys.item(0)).getFirstChild() != null)
            mDescription= PriKeys.item(0).getFirstChild().getNodeValue();

        PriKeys = PriKey.getElementsByTagName(appsOwnerTag);
        if ((PriKeys.getLength() == 0)) 
          mAppsMDataOwner = null;
        else
          mAppsMDataOwner = PriKeys.item(0).getFirstChild().getNodeValue();

        PriKeys = PriKey.getElementsByTagName(appsLUDateTag);
        if ( (PriKeys.getLength() == 0) )
          mLastUpdateBy = null;
        else
          mLastUpdateBy = PriKeys.item(0).getFirstChild().getNodeValue();

        // Owner and last-update date are required as well; without both the item is skipped before
        // anything is uploaded.
        if  (mLastUpdateBy == null ||
             mAppsMDataOwner== null )
          continue;

        //Step 1 -  Upload primary Key Information
        if (UploadPrimaryKey(Params, "BEGIN")) {
        
          //Step 2 - Loop to add Primary Key Columns information

          //Get APPS_PK_COLUMN_ITEMS
          getAppsPKColDataFromXml(XMLProcess, Params);

          //Step 3 - Final Upload into FND_Primary_Keys
          UploadPrimaryKey(Params, "END");
          // Reached whenever BEGIN returns true, which includes the NZDT and baseline cases where
          // UploadPrimaryKey skips its call, so the columns and END are still attempted then.
          Params.getAppsConnection().commit();
        }
      }
      return true;
  }

  // get Primary Key Column Data From XML
  public boolean getAppsPKColDataFromXml(XMLElement XMLProcess,
                                         FndParameters Params) throws Exception
  {
      // Column items are looked up in the whole document rather than inside the current key item,
      // so every column item is scanned once per key and filtered by name.
      NodeList PriKeyColsList = XMLProcess.getElementsByTagName(appsFndPKColTag);

      if (PriKeyColsList.getLength() == 0) {
        return false;
      }

      XMLElement ApplPriKeyCols = (XMLElement)PriKeyColsList.item(0);
      NodeList ApplPrimaryKeyCItems = ApplPriKeyCols.getElementsByTagName(appsFndPKColItemTag);

      for (int ncount = 0; ncount < ApplPrimaryKeyCItems.getLength(); ncount ++) {

        XMLElement PriKeyCol = (XMLElement)ApplPrimaryKeyCItems.item(ncount);
        NodeList  PriKeyColumns = PriKeyCol.getElementsByTagName(appsPKNameTag);

        // A column belongs to the current key only when its APPS_PRIMARY_KEY_NAME equals mPKName,
        // ignoring case.
        if ((PriKeyColumns.getLength() == 0))
          continue;

        // only columns belonging to the current primary key
        if  ((PriKeyColumns.item(0).getFirstChild() == null) ||
             !PriKeyColumns.item(0).getFirstChild().getNodeValue().equalsIgnoreCase(mPKName))
          continue;

        PriKeyColumns  = PriKeyCol.getElementsByTagName(appsFndPKColNameTag);

        if ((PriKeyColumns.getLength() == 0))
          continue;

        if  (PriKeyColumns.item(0).getFirstChild() != null)
          mPKColName  = PriKeyColumns.item(0).getFirstChild().getNodeValue();
        else
          continue;

        PriKeyColumns  = PriKeyCol.getElementsByTagName(appsFndPKColSeqTag);
        if (PriKeyColumns.getLength() == 0)
          continue;

        if  (PriKeyColumns.item(0).getFirstChild() != null)
          mPKColSeq   = PriKeyColumns.item(0).getFirstChild().getNodeValue();
        else
          continue;

        // These writes go to the same owner and date fields that the later END call binds, so END
        // uses the values left by the last column item scanned.
        PriKeyColumns  = PriKeyCol.getElementsByTagName(appsOwnerTag);
        if ((PriKeyColumns.getLength() == 0)) 
          mAppsMDataOwner = null;
        else
          mAppsMDataOwner = PriKeyColumns.item(0).getFirstChild().getNodeValue();

        PriKeyColumns  = PriKeyCol.getElementsByTagName(appsLUDateTag);
        if ((PriKeyColumns.getLength() == 0))
          mLastUpdateBy = null;
        else
          mLastUpdateBy = PriKeyColumns.item(0).getFirstChild().getNodeValue();

        // Columns without owner or date are skipped without an upload.
        if  (mLastUpdateBy == null || mAppsMDataOwner == null )
          continue;

        // Step2 - Upload Primary Key Columns
        UploadPrimaryKeyColumn(Params);
      }
    // Returns true whether or not any column was found or uploaded; upload failures show only
    // through the log and exit code.
    return true;
  }

  public boolean UploadPrimaryKey(FndParameters Params, String Stage )
    throws Exception
  {
    OracleCallableStatement CStmt = null;
    Connection AppsConnection = Params.getAppsConnection();
    String SqlStatement = "";
    
    // When the baseline check fails no call is made, and true lets the caller continue to the
    // columns and END.
    if (!FndDataExecute.isADBaslineC(Params))
      return true;

    java.util.HashMap<String, String> indexMap = mPKIndexMap;


   String patchingMode = Params.getPatchingMode();

    // Uptime patching calls a thirteen-argument form whose extra argument is set to "Y" further
    // down.
    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
        SqlStatement = "begin Fnd_XdfDictionary_Pkg.UploadPrimaryKey(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13); end;";
    else
        SqlStatement = "begin Fnd_XdfDictionary_Pkg.UploadPrimaryKey(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12); end;"; 

   /* In NZDT patching modes the primary key is uploaded only when it passes
      the version check on its logical column name. */
    if ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) ||
        "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
    {
            // The map is kept on this object, so the version check compares entries added by
            // earlier keys. END goes ahead only for the version recorded at BEGIN.
            if ("END".equalsIgnoreCase(Stage) ?
                !getVersion(this.mPKName).equals(indexMap.get(getLogicalColName(Params, this.mPKName))) :
                !shouldUpload(Params, indexMap, this.mPKName)){
                // Returning true here skips only this call. Example: key "PK#3" at BEGIN with an
                // empty map stores logical name to "3" and uploads, and END then matches "3". A
                // later "PK#2" with the same logical name fails 2 > 3 at BEGIN, and at END "2"
                // differs from the stored "3", so both stages are skipped.
                return true;
            }
    }

    try 
    {
        
      CStmt = (OracleCallableStatement)AppsConnection.prepareCall(SqlStatement);
      CStmt.setString(1, Params.getAppShortName().toUpperCase());
      CStmt.setString(2, this.mTableName);


      // The NZDT modes bind the logical column name returned by AD_ZD_TABLE, the other modes bind
      // the name from the XML; the column upload always binds the XML name.
      if ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) ||
          "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
          CStmt.setString(3, getLogicalColName(Params, this.mPKName));
      else
        CStmt.setString(3, this.mPKName);
        
      CStmt.setString(4, this.mPKType);
      CStmt.setString(5, this.mAuditType);

      if (this.mDescription == null) 
          CStmt.setNull(6,java.sql.Types.VARCHAR);
      else
          CStmt.setString(6, this.mDescription);
      // The enabled flag is always sent as "N".
      CStmt.setString(7, "N"); //Enabled
      CStmt.setString(8, this.mAppsMDataOwner);
      CStmt.setNull(9,java.sql.Types.VARCHAR);
      CStmt.setString(10, this.mLastUpdateBy);
      CStmt.setString(11, Stage);
      CStmt.setString(12, mOverwritePK);
      if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
        CStmt.setString(13, "Y");

      CStmt.execute();
      CStmt.close();
    }
    catch (Exception e) {

      // On failure the error is logged and the exit code set to 1, and false stops the caller from
      // uploading columns, the END stage and the commit for this key.
      Params.addLogMessages("Error during upload of Fnd_Primary_Keys ","Error");
      Params.addLogMessages(e.getMessage(),"Error");
      Params.setExitCode(1);
      return false;
    }
    finally 
    {
       if (CStmt != null)
          CStmt.close();
        // The commit in finally runs on success and on failure alike, so each BEGIN or END call is
        // committed on its own.
        AppsConnection.commit();
            
    }
    return true;
  }

  // Uploading the Primary Keys Columns in Fnd_Primary_keys_columns
  public boolean UploadPrimaryKeyColumn(FndParameters Params)
    throws Exception
  {
    OracleCallableStatement CStmt = null;
    Connection AppsConnection = Params.getAppsConnection();
    String SqlStatement = "";


    // Same baseline gate as the key upload: skipped calls still report true.
    if (!FndDataExecute.isADBaslineC(Params))
      return true;

   String patchingMode = Params.getPatchingMode();

    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))    
        SqlStatement = "begin Fnd_XdfDictionary_Pkg.UploadPrimaryKeyColumn(:1,:2,:3,:4,:5,:6,:7,:8,:9); end;";      
    else    
        SqlStatement = "begin Fnd_XdfDictionary_Pkg.UploadPrimaryKeyColumn(:1,:2,:3,:4,:5,:6,:7,:8); end;";

    try 
    {
      CStmt = (OracleCallableStatement)AppsConnection.prepareCall(SqlStatement);
      CStmt.setString(1, Params.getAppShortName().toUpperCase());
      CStmt.setString(2, this.mTableName);
      CStmt.setString(3, this.mPKName);
      CStmt.setString(4, this.mPKColName);
      CStmt.setString(5, this.mPKColSeq);
      CStmt.setString(6, this.mAppsMDataOwner);
      CStmt.setNull(7,java.sql.Types.VARCHAR);
      CStmt.setString(8, this.mLastUpdateBy);

      if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))    
        CStmt.setString(9,"Y");      
     
      CStmt.execute();
      CStmt.close();
      
    }
    catch (Exception e) {

      // Column failures are logged and set exit code 1, but the caller ignores the returned false
      // and goes on with the next column.
      Params.addLogMessages("Error during upload of Fnd_Primary_Keys_columns ","Error");
      Params.addLogMessages(e.getMessage(),"Error");
      Params.setExitCode(1);
      return false;
    }
    finally 
    {
        if (CStmt != null)
          CStmt.close();

    }
    return true;
  }
   
  /**
   * Returns the text after the first "#", for example "PK_A#5#7" gives "5", and "-1" when the key
   * has no "#".
   */
  private String getVersion(String key)
  {
     if (key.indexOf("#") != -1)
      return key.split("#")[1];
      
     return "-1";
  }
  
  /**
   * Asks AD_ZD_TABLE.EV_VIEW_COLUMN for the name that corresponds to colName; unlike the upload
   * methods it rethrows after logging, so a failure here ends the whole load.
   */
  private String getLogicalColName(FndParameters Params, String colName) throws Exception
  {
    OracleCallableStatement CStmt = null;
     Connection AppsConnection = Params.getAppsConnection();
     String SqlStatement = "";  

    try {
     SqlStatement = "begin :1 := AD_ZD_TABLE.EV_VIEW_COLUMN(:2); end;";               
     CStmt = (OracleCallableStatement)AppsConnection.prepareCall(SqlStatement);

	   CStmt.setString(2, colName);
     CStmt.registerOutParameter(1, java.sql.Types.VARCHAR);
     CStmt.execute();
     return CStmt.getString(1);
    }
    catch ( Exception e)  {

	  Params.addLogMessages("Exception occured while getting logical column name","Exception");
      Params.addLogMessages(e.getMessage(),"Exception");
      throw e;
    }
    finally 
    {
        if (CStmt != null)
          CStmt.close();
    }
  }
    
    /**
     * Accepts an item when its logical name is new or its version is strictly higher than the one
     * stored, and records the accepted version; an equal version is rejected.
     */
    private boolean shouldUpload(FndParameters Params, java.util.HashMap<String, String> indexMap, String item) throws Exception
    {
        String version = getVersion(item);
        
        String phyColumn = getLogicalColName(Params, item);
        if (indexMap.containsKey(phyColumn))
        {
            String previousVer = indexMap.get(phyColumn);
            
            // Versions are compared as integers, so "10" beats "9"; a non-numeric version throws
            // NumberFormatException, which escapes UploadPrimaryKey because this check runs
            // outside its try block.
            if (Integer.parseInt(version) > Integer.parseInt(previousVer))
            {
                indexMap.put(phyColumn, version);
                return true;
            }
            
            return false;
        }
        
        indexMap.put(phyColumn, version);
        return true;
    }  

}
