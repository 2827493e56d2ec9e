/*
 * Moves one table's dictionary metadata from an XML definition into the database.
 * getAppsMetaDataFromXml must run first: it reads type, description, owner and last-update text
 * from the APPS_FND_TABLES element and queues a table comment. uploadTable then binds those
 * fields, plus the storage parameters from mtableInfo, to Fnd_XdfDictionary_Pkg.UploadTable.
 * mtableInfo also supplies the table name used in both steps.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class FndTableData
{
  public static final String RCS_ID = "$Header: FndTableData.java 120.4.12020000.2 2014/04/11 10:37:55 jdoe ship $";

  private FndGTableInfo mtableInfo;

  /**
   * mLastUpdateBy holds the APPS_LAST_UPDATE_DATE text, which uploadTable binds as the last update
   * date.
   */
  private String mTableType, mDescription, mAppsMDataOwner, mLastUpdateBy;
  private boolean mDoModData, mDoCheckComment;

  public FndTableData (FndGTableInfo tb)
  {
    // Comment queuing starts on and mDoModData starts off.
    mDoModData = false;
    mDoCheckComment = true;
    mtableInfo = tb;
  }
  public void setFndGTableInfo(FndGTableInfo tb)
  {
    mtableInfo = tb;
  }

  public void setDoModData(boolean b)
  {
    mDoModData = b;
  }

  public void setDoCheckComment(boolean b)
  {
    mDoCheckComment = b;
  }

  private static final String appsMetaDataTag = "APPS_AOL_METADATA";

  private static final String appsFndTableTag = "APPS_FND_TABLES";
  private static final String appsTableTypeTag = "APPS_TABLE_TYPE";
  private static final String appsDescriptionTag = "APPS_DESCRIPTION";
  private static final String appsOwnerTag = "APPS_OWNER";
  private static final String appsLUDateTag = "APPS_LAST_UPDATE_DATE";

  public boolean getAppsMetaDataFromXml(XMLElement xml, FndParameters params)
  {
    // Returns false when owner, last update date or table type is missing; otherwise true. A null
    // xml also gives true and leaves earlier field values in place. Only the first APPS_FND_TABLES
    // element and the first match of each tag are read.
    if(xml != null)
      {
        XMLElement fndTableData = (XMLElement) xml.getElementsByTagName
          (appsFndTableTag).item(0);

        NodeList tmpLst = fndTableData.getElementsByTagName(appsTableTypeTag);
        if(tmpLst.getLength()==0)
          mTableType= null;
        else
          mTableType= tmpLst.item(0).getFirstChild().getNodeValue();

        tmpLst = fndTableData.getElementsByTagName(appsDescriptionTag);
        if(tmpLst.getLength()==0 )
          mDescription = null;
        else
          if( (tmpLst.item(0)!=null) && (tmpLst.item(0).getFirstChild()!=null))
            {
              mDescription= tmpLst.item(0).getFirstChild().getNodeValue();
              // The queued comment names the table as schema user, a dot, then the mtableInfo
              // table name.
              if(mDoCheckComment && (mDescription != null))
                params.addToCommentBuffer(FndMetaData.formComment("TABLE",
                                                                  params.getSchemaUserName()+"."+mtableInfo.getTableName(), mDescription, params));
            }

        tmpLst = fndTableData.getElementsByTagName(appsOwnerTag);
        if(tmpLst.getLength()==0)
          mAppsMDataOwner = null;
        else
          mAppsMDataOwner = tmpLst.item(0).getFirstChild().getNodeValue();

        tmpLst = fndTableData.getElementsByTagName(appsLUDateTag);
        if(tmpLst.getLength()==0)
          mLastUpdateBy = null;
        else
          mLastUpdateBy = tmpLst.item(0).getFirstChild().getNodeValue();

        // Description is optional; the other three values are required.
        if (( mAppsMDataOwner == null) || ( mLastUpdateBy == null))
          return false;
        if ( mTableType == null)
          return false;
      }
    return true;
  }

/**
  *** Uploads the table metadata through Fnd_XdfDictionary_Pkg.UploadTable
  *** and commits the connection.
  ***/
  public boolean uploadTable(FndParameters params) throws Exception
  {
    OracleCallableStatement cs = null;
    Connection dbCon = params.getAppsConnection();

    String patchingMode="";
    boolean status = true;
    // When FndDataExecute.isADBaslineC(params) is false, nothing is uploaded and true is returned.
    if( ! FndDataExecute.isADBaslineC(params) )
       return status;

    patchingMode = params.getPatchingMode();
    String stmt;
    // Uptime patching adds a twentieth bind, set to Y below; other modes use the nineteen-argument
    // call, so both branches must change together.
    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
      stmt = "begin Fnd_XdfDictionary_Pkg.UploadTable(:1,:2,:3,:4,:5,"
        + ":6,:7,:8,:9,:10,"
        + ":11,:12,:13,:14,:15,"
        + ":16,:17,:18,:19,:20); end;";
    else
      stmt = "begin Fnd_XdfDictionary_Pkg.UploadTable(:1,:2,:3,:4,:5,"
        + ":6,:7,:8,:9,:10,"
        + ":11,:12,:13,:14,:15,"
        + ":16,:17,:18,:19); end;";
    try
      {
        cs=(OracleCallableStatement)dbCon.prepareCall(stmt);
        cs.setString(1,params.getAppShortName().toUpperCase());    //Appl Shrt Name
        cs.setString(2,mtableInfo.getTableName());    //Table Name
        // The table name is also passed as the description argument; the XML description goes in
        // the comment slot.
        cs.setString(3,mtableInfo.getTableName());     //Tab_Desc
        cs.setString(4,mTableType);     //Tab_Type
        if(mDescription== null)
          cs.setNull(5,Types.VARCHAR);
        else
          cs.setString(5,mDescription); //Comment
        cs.setString(6,"Y"); //Template_flag
        FndStorageParameters sp = mtableInfo.getTabStorageParam();   //Storage Parameters
        String attrib = sp.getInitialExtent();
        // Missing storage values fall back to fixed strings: 4 for initial extent, 10 for
        // INITRANS, 0 for the others.
        if ( attrib == null) attrib = "4";
        cs.setString(7,attrib); //Initial_Extent
        attrib = sp.getNextExtent();
        if ( attrib == null) attrib = "0";
        cs.setString(8,attrib); //Next_Extent
        attrib = sp.getMinExtents();
        if ( attrib == null) attrib = "0";
        cs.setString(9,attrib); //Min_Extents
        attrib = sp.getMaxExtents();
        if ( attrib == null) attrib = "0";
        cs.setString(10, attrib); //Max_Extents
        attrib = sp.getIniTrans();
        if ( attrib == null) attrib = "10";
        cs.setString(11, attrib);
        attrib = sp.getMaxTrans();
        if ( attrib == null) attrib = "0";
        cs.setString(12, attrib);
        attrib = sp.getPctFree();
        if ( attrib == null) attrib = "0";
        cs.setString(13, attrib); //Pct_Free
        attrib = sp.getPctIncrease();
        if ( attrib == null) attrib = "0";
        cs.setString(14, attrib);
        attrib = sp.getPctUsed();
        if ( attrib == null) attrib = "0";
        cs.setString(15, attrib);
        cs.setString(16,"LOCAL"); //Secondary_Extent_Type
        cs.setString(17,mAppsMDataOwner);    //Owner
        cs.setNull(18,Types.VARCHAR);     //Custom_Mode
        cs.setString(19,mLastUpdateBy);    //Last_Update_Date
        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
          cs.setString(20, "Y");
        cs.execute();
      }
    catch(Exception e)
      {
        params.addLogMessages("Error during upload of Fnd_Tables ","Error");
	params.addLogMessages("Exception occured  "+e.getMessage(),"Exception");
        params.addLogMessages(e.toString(),"Exception");
        status = false;
        params.setExitCode(1);
      }
    finally
      {
        if (cs != null)
          cs.close();
        // The commit runs whether or not the call failed, after the statement is closed.
        dbCon.commit();
      }
    // false means the call failed and exit code 1 was set; both success and a skipped upload
    // return true.
    return status;
  }

} // end of class
