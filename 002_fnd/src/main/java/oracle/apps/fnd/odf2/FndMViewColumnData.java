/*
 * Reads per-column metadata from an XML element onto the FndColumnInfo objects of a materialized
 * view, then sends each column to the database through the Fnd_XdfDictionary_Pkg.UploadColumn
 * PL/SQL procedure. uploadAppsMetaDataFromXml builds a name-keyed hash of the view's columns on
 * first use and copies description, translate flag, flexfield, owner and date values from each
 * matching APPS_FND_COLUMN_ITEM onto its entry. It then calls UploadColumn, which does nothing
 * unless FndDataExecute.isADBaslineC returns true. In the two NZDT patching modes it swaps each
 * physical name for its logical name and skips a column whose version is not above the last one
 * uploaded for that logical name. The column hash is instance state shared by both methods.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.Types;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/* This class stores column data and performs uploading into Apps meta data tables .*/

public class FndMViewColumnData
{
   public static final String RCS_ID = "$Header: FndMViewColumnData.java 120.6.12020000.2 2014/04/11 10:28:29 devuser1 ship $";
   private FndMViewInfo       mMViewInfo;
   private String             mColumnName;
   private String             mAppsMDataOwner;
   private String             mLastUpdateBy;
   private String             mDescription;
   private static final String appsMetaDataTag  = "APPS_AOL_METADATA";
   private static final String appsFndColumnTag = "APPS_FND_COLUMNS";
   private static final String appsFndColItemTag = "APPS_FND_COLUMN_ITEM";
   private static final String appsColNameTag = "APPS_COLUMN_NAME";
   private static final String appsDescriptionTag = "APPS_DESCRIPTION";
   private static final String appsTranFlagTag = "APPS_TRANSLATE_FLAG";
   private static final String appsFlexFieldTag = "APPS_FLEXFIELD_USAGE_CODE";
   private static final String appsFlexFieldNameTag = "APPS_FLEXFIELD_NAME";
   private static final String appsFlexFieldIdTag = "APPS_FLEXFIELD_APP_ID";
   private static final String appsOwnerTag = "APPS_OWNER";
   private static final String appsLUDateTag = "APPS_LAST_UPDATE_DATE";
   /**
    * Keyed by the name from getColumnName. Lookups use the upper-cased XML name, so a column
    * stored with lower-case letters is never matched.
    */
   private Hashtable mColHashList = new Hashtable();

   /* constructor */
   public FndMViewColumnData(FndMViewInfo MViewInfo)
   {
     this.mMViewInfo = MViewInfo;
   }

   /**
    * Returns true on every path that does not throw, including when the upload fails, which shows
    * only in the log and exit code 1. With no APPS_FND_COLUMNS element nothing is parsed or
    * uploaded.
    */
   public boolean uploadAppsMetaDataFromXml(XMLElement XmlElement, FndParameters parameter) throws Exception
   {
     XMLElement AllColElmtOracle;
     XMLElement SingleColElmtOracle; 

     NodeList AllColElmtOracleNodeList = XmlElement.getElementsByTagName(appsFndColumnTag);

     if (AllColElmtOracleNodeList.getLength() == 0)
       return true;  

     // Only the first APPS_FND_COLUMNS element is read, and getElementsByTagName searches all
     // descendants, not just direct children.
     AllColElmtOracle = (XMLElement) AllColElmtOracleNodeList.item(0);

     NodeList SingleColElmtOracleNodeList =  AllColElmtOracle.getElementsByTagName(appsFndColItemTag);

     // The hash is filled only while empty, so later calls reuse the first column list. A
     // duplicate name keeps the later entry, and Hashtable.put rejects a null name with
     // NullPointerException.
     if (mColHashList.size() == 0)
     { 
       Vector col_vec = mMViewInfo.getColumnList();
       for (int i = 0; i < col_vec.size(); i++)
       {
         mColHashList.put((((FndColumnInfo)col_vec.elementAt(i)).getColumnName()),(FndColumnInfo)col_vec.elementAt(i));
       }
     }

     NodeList tempNodeList = null;
     FndColumnInfo fnd_col_info = null;

     /* Parsing the Apps MetaData */
     for (int i = 0; i < SingleColElmtOracleNodeList.getLength(); i++)
     {
       SingleColElmtOracle = (XMLElement) SingleColElmtOracleNodeList.item(i);

       tempNodeList = SingleColElmtOracle.getElementsByTagName(appsColNameTag); 
       if (tempNodeList.getLength() == 0)
         mColumnName = null;
       else
         mColumnName =
           (tempNodeList.item(0).getFirstChild().getNodeValue()).toUpperCase();

       if (mColumnName != null)
       {
         // Only columns present in the column hash are updated.
         fnd_col_info = (FndColumnInfo)mColHashList.get(mColumnName);
         // Items that name a column the view does not have are ignored.
         if (fnd_col_info != null)
         {
           tempNodeList = SingleColElmtOracle.getElementsByTagName(appsDescriptionTag);
           // A missing or empty description leaves whatever description the FndColumnInfo already
           // holds.
           if (tempNodeList.getLength() == 0 || tempNodeList.item(0)==null || tempNodeList.item(0).getFirstChild() == null)
             ;
           else
           {
              mDescription = tempNodeList.item(0).getFirstChild().getNodeValue();
              fnd_col_info.setDescription(mDescription);
           }
      
           tempNodeList = SingleColElmtOracle.getElementsByTagName(appsTranFlagTag);
           if (tempNodeList.getLength() != 0)
           {
             fnd_col_info.setTranslateFlag(tempNodeList.item(0).getFirstChild().getNodeValue());
           }
      
           tempNodeList = SingleColElmtOracle.getElementsByTagName(appsFlexFieldTag);
           if (tempNodeList.getLength() != 0)
           {
             fnd_col_info.setFlexFieldUCode(tempNodeList.item(0).getFirstChild().getNodeValue());
           }
      
           // Flexfield name and application id are set only when their element has text. Otherwise
           // the existing values stay.
           tempNodeList = SingleColElmtOracle.getElementsByTagName(appsFlexFieldNameTag);
           if (tempNodeList.getLength() != 0 && tempNodeList.item(0)!= null && tempNodeList.item(0).getFirstChild() != null)
           {
             fnd_col_info.setFlexName(tempNodeList.item(0).getFirstChild().getNodeValue());
           }
      
           tempNodeList = SingleColElmtOracle.getElementsByTagName(appsFlexFieldIdTag);
           if (tempNodeList.getLength() != 0 && tempNodeList.item(0)!= null && tempNodeList.item(0).getFirstChild() != null)
           {
             fnd_col_info.setFlexAppId(tempNodeList.item(0).getFirstChild().getNodeValue());
           }
      
           tempNodeList = SingleColElmtOracle.getElementsByTagName(appsOwnerTag);
           if (tempNodeList.getLength() != 0)
           {
             fnd_col_info.setOwnerId(tempNodeList.item(0).getFirstChild().getNodeValue());
           }
      
           tempNodeList = SingleColElmtOracle.getElementsByTagName(appsLUDateTag);
           if (tempNodeList.getLength() != 0)
           {
             fnd_col_info.setLastUpdateDate(tempNodeList.item(0).getFirstChild().getNodeValue());
           }
         }
       }
     }

     // Runs once after all items are parsed and uploads every column in the hash, including
     // columns that had no XML item.
     if (UploadColumn(parameter) == false)
     {
      parameter.addLogMessages("Unable to load fnd columns data", "Error" );
      parameter.setExitCode(1);
     }
     return true;
   }

   // Uploads the column metadata through Fnd_XdfDictionary_Pkg.UploadColumn
   public boolean UploadColumn(FndParameters parameter) throws Exception
   {
	   OracleCallableStatement stmt = null;
	   Connection viewbldConn = parameter.getAppsConnection();

	   // Maps logical column name to the version string last accepted. It is created fresh on each
	   // call, so version filtering applies within one call only.
	   HashMap hm = new HashMap();
   
	   // When the baseline check fails the method reports success without touching the database.
	   if(FndDataExecute.isADBaslineC(parameter) == false) 
		   return true;
      
	   Enumeration envar = mColHashList.elements();
	   FndColumnInfo fnd_col_info;
      
	   String patchingMode = parameter.getPatchingMode();
    String str = null;
		// Uptime mode binds 22 placeholders and other modes 21. The 22nd is set to "Y" near the
		// end of the loop.
		if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
	  {
		  str = "begin Fnd_XdfDictionary_Pkg.UploadColumn(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20,:21,:22); end;";
	  }
	  else
	  {
		  str = "begin Fnd_XdfDictionary_Pkg.UploadColumn(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20,:21); end;";
	  }
      
	   try
	   {
		   // Hashtable enumeration order is unspecified, so the order in which column versions are
		   // compared and uploaded does not follow the view's column order.
		   while(envar.hasMoreElements() == true)
		   {
			   fnd_col_info = (FndColumnInfo)envar.nextElement();
			   
			   if(fnd_col_info == null)
				   continue;
				   
			   // Only the two NZDT modes filter by version. Every other mode uploads every column.
			   if(("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) || ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)))
			   {
				   if(shouldUpload(parameter, hm, fnd_col_info.getColumnName()) == false)
					   continue;
			   }
         
			   // A new statement is prepared per column and closed after it runs. The finally
			   // block closes the last one again.
			   stmt = (OracleCallableStatement)viewbldConn.prepareCall(str);
			   stmt.setString(1,parameter.getAppShortName().toUpperCase());
			   stmt.setString(2,mMViewInfo.getMViewName());
			   
			   if(("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) || ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)))
			   {
				   // The logical name goes into both parameters 3 and 4. That costs two
				   // EV_VIEW_COLUMN round trips per column, on top of the one made in
				   // shouldUpload.
				   stmt.setString(3,getLogicalColName(parameter,fnd_col_info.getColumnName()));
				   stmt.setString(4,getLogicalColName(parameter,fnd_col_info.getColumnName()));
			   }
			   else
			   {
				   stmt.setString(3,fnd_col_info.getColumnName());
				   stmt.setString(4,fnd_col_info.getColumnName());
			   }
				   
			   stmt.setString(5,fnd_col_info.getColumnId());
			   stmt.setString(6,fnd_col_info.getColumnType());
			   stmt.setString(7,fnd_col_info.getDataLength());
			   stmt.setString(8,fnd_col_info.getNullFlag());
         
			   String wdsc = fnd_col_info.getDescription();
			   if(wdsc == null) 
				   stmt.setNull(9,Types.VARCHAR);
			   else
				   stmt.setString(9,wdsc);
				   
			   // Parameters 10, 17, 18 and 20 are always bound as null.
			   stmt.setNull(10,Types.VARCHAR);
         
			   String temp = fnd_col_info.getTranslateFlag();
			   if(temp == null)
				   stmt.setNull(11,Types.VARCHAR); 
			   else
				   stmt.setString(11,temp);
            
			   temp = fnd_col_info.getDataPrecision();
			   if(temp == null) 
				   stmt.setNull(12,Types.VARCHAR);
			   else 
				   stmt.setString(12,temp);
            
			   temp = fnd_col_info.getDataScale();
			   if(temp == null) 
				   stmt.setNull(13,Types.VARCHAR); 
			   else 
				   stmt.setString(13,temp);
            
			   temp = fnd_col_info.getFlexFieldUCode();
			   // An absent flexfield usage code is sent as "N", not null.
			   if(temp == null)
			   {
				   stmt.setString(14,"N");
			   }   
			   else 
			   {
				   stmt.setString(14,temp);
			   }
            
			   temp = fnd_col_info.getFlexAppId();
			   if (temp == null) 
				   stmt.setNull(15,Types.VARCHAR);                          
			   else             
				   stmt.setString(15,temp);
            
			   temp = fnd_col_info.getFlexName();
			   if(temp == null) 
				   stmt.setNull(16,Types.VARCHAR);
			   else 
				   stmt.setString(16,temp);
            
			   stmt.setNull(17,Types.VARCHAR);
			   stmt.setNull(18,Types.VARCHAR);
            
			   wdsc = fnd_col_info.getOwnerId();
			   if(wdsc == null) 
				   stmt.setNull(19,Types.VARCHAR);
			   else 
				   stmt.setString(19,wdsc);
            
			   stmt.setNull(20,Types.VARCHAR);
            
			   temp = fnd_col_info.getLastUpdateDate();
			   if(temp == null) 
				   stmt.setNull(21,Types.VARCHAR); 
			   else 
				   stmt.setString(21,temp);
			   
			   // Uptime patching takes an extra 'Y' argument
			   if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
			   {
				   stmt.setString(22,"Y");
			   }
				   
			   stmt.execute();
			   stmt.close();
		   }
	   }
	   catch(Exception e)
	   {
		   parameter.addLogMessages("Error during upload of Fnd_Columns ", "Error");
		   parameter.addLogMessages(e.getMessage(), "Error" );
		   parameter.setExitCode(1);
		   return false;
	   }
	   finally
	   {
		   if(stmt != null)
			   stmt.close();
	      
		   // Commits on both success and failure, so columns executed before an error stay in the
		   // database.
		   viewbldConn.commit();
	   }
	   return true;
   }
   
   /**
    * Takes the text after the first '#': "AMOUNT#3" gives "3", "A#2#5" gives "2", and "AMOUNT"
    * gives "-1".
    */
   private String getVersion(String columnName)
   {
	   if(columnName.indexOf("#") != -1)
		   return (columnName.split("#"))[1];
	   else
		   return "-1";
   }
   
   /**
    * Calls the AD_ZD_TABLE.EV_VIEW_COLUMN function, whose result comes back in :1. Errors are
    * logged and rethrown, so UploadColumn's catch aborts the whole upload.
    */
   private String getLogicalColName(FndParameters parameter, String columnName) throws Exception
   {
	   OracleCallableStatement stmt = null;
	   Connection viewbldConn = parameter.getAppsConnection();

	   try
	   {
		   stmt = (OracleCallableStatement) viewbldConn.prepareCall("begin :1 := AD_ZD_TABLE.EV_VIEW_COLUMN(:2); end;");
		   stmt.setString(2, columnName);
		   stmt.registerOutParameter(1, Types.VARCHAR);
		   stmt.execute();

		   return (stmt.getString(1));
	   }
	   catch(Exception e)
	   {
		   parameter.addLogMessages("Exception occured while getting logical column name", "Exception");
		   parameter.addLogMessages(e.getMessage(), "Exception" );
		   throw e;
	   }
	   finally
	   {
		   if(stmt != null)
			   stmt.close();
	   }
   }
   
   /**
    * Example for one logical name L: "AMT#2" is seen first, stores "2" and returns true; then
    * "AMT#1" returns false because 1 > 2 fails; then "AMT#3" returns true and stores "3". A
    * non-numeric version makes Integer.parseInt throw NumberFormatException to the caller.
    */
   private boolean shouldUpload(FndParameters parameter, HashMap hm, String columnName) throws Exception
   {
	   String colversion = getVersion(columnName);
        
	   String logcolname = getLogicalColName(parameter, columnName);
        
	   if(hm.containsKey(logcolname) == true)
	   {
		   String lastversion = (String)hm.get(logcolname);
		   if(Integer.parseInt(colversion) > Integer.parseInt(lastversion))
		   {
			   hm.put(logcolname, colversion);
			   return true;
		   }
		   else
			   return false;
	   }
	   else
	   {
		   hm.put(logcolname, colversion);
		   return true;
	   }
   }
}
