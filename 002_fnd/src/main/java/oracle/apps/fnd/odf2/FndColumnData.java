/*
 * Keeps the columns of one table, keyed by upper-case name, merges the column metadata items of an
 * xdf file's AOL section into them, and uploads them one call at a time through
 * Fnd_XdfDictionary_Pkg.UploadColumn. The column map is filled lazily from the FndGTableInfo given
 * at construction. getAppsMetaDataFromXml updates those column objects in place and records the
 * names it described, and UploadColumn then sends either those or every column. checkColData
 * compares the registered FND_COLUMNS names with the table's. In the two NZDT patching modes names
 * are mapped to logical names and only the highest version of each is sent.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/*
 * The column metadata of a table (FND_COLUMNS): read from the file's AOL
 * metadata and uploaded through Fnd_XdfDictionary_Pkg.UploadColumn, like
 * FndMViewColumnData does for materialized views. By default only the
 * columns that carry metadata in the file are uploaded; with "all upload"
 * every column of the table is. With comment checking on, each column
 * description read is also queued as a column comment.
 */
public class FndColumnData
{
   public static final String RCS_ID = "$Header: FndColumnData.java noship $";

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
    * The column objects it supplies are the ones updated by getAppsMetaDataFromXml and later read
    * by UploadColumn.
    */
   private final FndGTableInfo mTableInfo;
   private boolean mDoAllUpload = false;
   /**
    * On by default, so each description read also becomes a queued comment unless the caller turns
    * this off.
    */
   private boolean mDoCheckComment = true;
   /** The table's columns by upper-case name. */
   private final Hashtable mColHashList = new Hashtable();
   /** The names of the columns that carry metadata in the file. */
   private final Set mColsInXml = new HashSet();

   public FndColumnData()
   {
     this(new FndGTableInfo());
   }

   public FndColumnData(FndGTableInfo tableInfo)
   {
     mTableInfo = tableInfo;
   }

   /** Whether every column of the table is uploaded, not only those described in the file. */
   public void setDoAllUpload(boolean b)
   {
     mDoAllUpload = b;
   }

   /** Whether column descriptions are also queued as column comments. */
   public void setDoCheckComment(boolean b)
   {
     mDoCheckComment = b;
   }

   /**
    * Fills mColHashList once from the table info, and the size check makes later calls no-ops. A
    * table with no usable columns is re-read on each call. Null entries and columns without a name
    * are skipped, and of two names differing only in case the later one is kept.
    */
   private void fillColumns()
   {
     if (mColHashList.size() != 0)
       return;
     Vector cols = mTableInfo.getColumnList();
     for (int i = 0; cols != null && i < cols.size(); i++)
     {
       FndColumnInfo c = (FndColumnInfo) cols.elementAt(i);
       if (c != null && c.getColumnName() != null)
         mColHashList.put(c.getColumnName().toUpperCase(), c);
     }
   }

   /**
    * Whether the columns registered for the table in FND_COLUMNS are out of
    * step with the table's columns (one registered that the table lacks, or
    * one of the table's not registered); then every column must be uploaded,
    * not only those described in the file. Errors are logged and answer
    * true, the safe choice.
    */
   public boolean checkColData(FndParameters mparam)
   {
     // The map must be filled before its key set is compared at the end.
     fillColumns();
     Connection conn = mparam.getAppsConnection();
     PreparedStatement ps = null;
     ResultSet rs = null;
     Set registered = new HashSet();
     try
     {
       // The two binds are set by position, and the names read are upper-cased so they match the
       // map's keys.
       ps = conn.prepareStatement(
         "select c.column_name from fnd_columns c, fnd_tables t, fnd_application a"
         + " where a.application_short_name = :1 and t.application_id = a.application_id"
         + " and t.table_name = :2 and c.application_id = t.application_id"
         + " and c.table_id = t.table_id");
       ps.setString(1, mparam.getAppShortName().toUpperCase());
       ps.setString(2, mTableInfo.getTableName());
       rs = ps.executeQuery();
       while (rs.next())
       {
         String n = rs.getString(1);
         if (n != null)
           registered.add(n.toUpperCase());
       }
     }
     catch (Exception e)
     {
       mparam.addLogMessages("Unable to read the registered columns of " + mTableInfo.getTableName(), "Error");
       mparam.addLogMessages(String.valueOf(e.getMessage()), "Error");
       // Any failure, including a null connection, logs two messages and answers true, meaning a
       // full upload.
       return true;
     }
     finally
     {
       // Close failures are ignored so they cannot replace the answer being returned.
       try { if (rs != null) rs.close(); } catch (Exception e) { /* nothing to release */ }
       try { if (ps != null) ps.close(); } catch (Exception e) { /* nothing to release */ }
     }
     // Set equality needs the same names on both sides. Registered {A,B} against table {A,B,C}
     // gives true, while an exact match gives false, including both sets empty.
     return !registered.equals(mColHashList.keySet());
   }

   /**
    * Returns the value of the first child node of the first descendant with the tag, searching the
    * whole subtree. It returns null when there is no such element or the element is empty, so an
    * empty element reads like a missing one.
    */
   private static String text(XMLElement parent, String tag)
   {
     NodeList l = parent.getElementsByTagName(tag);
     if (l.getLength() == 0 || l.item(0) == null || l.item(0).getFirstChild() == null)
       return null;
     return l.item(0).getFirstChild().getNodeValue();
   }

   /**
    * Reads the column items of the file's AOL metadata into the table's
    * columns. A file without column metadata is accepted (nothing is then
    * described). Returns false when an item lacks a mandatory value: its
    * column name, owner or last update date.
    */
   public boolean getAppsMetaDataFromXml(XMLElement mdoc, FndParameters mparam)
   {
     // Filled first so that items can be matched to the table's columns.
     fillColumns();
     if (mdoc == null)
       return true;
     NodeList all = mdoc.getElementsByTagName(appsFndColumnTag);
     if (all.getLength() == 0)
       return true;
     // Only the first APPS_FND_COLUMNS element is read, and getElementsByTagName also finds items
     // nested deeper inside it.
     NodeList items = ((XMLElement) all.item(0)).getElementsByTagName(appsFndColItemTag);
     // A bad item makes the result false but the loop goes on, so every problem is logged in one
     // pass.
     boolean ok = true;
     for (int i = 0; i < items.getLength(); i++)
     {
       XMLElement item = (XMLElement) items.item(i);
       String name = text(item, appsColNameTag);
       if (name == null)
       {
         mparam.addLogMessages("Column metadata item " + (i + 1) + " has no column name", "Error");
         ok = false;
         continue;
       }
       // Upper-cased to match the map keys, so an item named emp_id finds column EMP_ID.
       name = name.toUpperCase();
       FndColumnInfo col = (FndColumnInfo) mColHashList.get(name);
       if (col == null)
         continue; // metadata for a column the table does not have
       String owner = text(item, appsOwnerTag);
       String luDate = text(item, appsLUDateTag);
       // Checked before any setter runs, so an item missing either value leaves its column
       // unchanged and out of mColsInXml.
       if (owner == null || luDate == null)
       {
         mparam.addLogMessages("Column " + name + " lacks its owner or last update date", "Error");
         ok = false;
         continue;
       }
       String desc = text(item, appsDescriptionTag);
       if (desc != null)
       {
         col.setDescription(desc);
         // The comment target is schema.table.column with the upper-cased column name. It is only
         // queued in the parameters, not run here.
         if (mDoCheckComment)
           mparam.addToCommentBuffer(FndMetaData.formComment("COLUMN",
             mparam.getSchemaUserName() + "." + mTableInfo.getTableName() + "." + name, desc, mparam));
       }
       // Optional values: an absent tag keeps whatever the column already held from the table
       // info.
       String v = text(item, appsTranFlagTag);
       if (v != null)
         col.setTranslateFlag(v);
       v = text(item, appsFlexFieldTag);
       if (v != null)
         col.setFlexFieldUCode(v);
       v = text(item, appsFlexFieldNameTag);
       if (v != null)
         col.setFlexName(v);
       v = text(item, appsFlexFieldIdTag);
       if (v != null)
         col.setFlexAppId(v);
       col.setOwnerId(owner);
       col.setLastUpdateDate(luDate);
       // Recorded only after the mandatory values are set, so columnsToUpload never picks a column
       // whose item failed the checks.
       mColsInXml.add(name);
     }
     return ok;
   }

   /** The columns to upload: all of them, or those described in the file. */
   private Hashtable columnsToUpload()
   {
     // Without all upload the result depends on getAppsMetaDataFromXml having run first; before
     // that mColsInXml is empty and nothing is uploaded.
     fillColumns();
     // The map itself is returned rather than a filtered copy.
     if (mDoAllUpload)
       return mColHashList;
     Hashtable h = new Hashtable();
     for (java.util.Iterator it = mColsInXml.iterator(); it.hasNext(); )
     {
       Object k = it.next();
       Object c = mColHashList.get(k);
       if (c != null)
         h.put(k, c);
     }
     return h;
   }

   // Uploads the column metadata through Fnd_XdfDictionary_Pkg.UploadColumn
   public boolean UploadColumn(FndParameters parameter) throws Exception
   {
	   OracleCallableStatement stmt = null;
	   Connection dbConn = parameter.getAppsConnection();

	   // Holds the highest version seen so far for each logical column name, for this call only.
	   // It is used only in the two NZDT modes.
	   HashMap hm = new HashMap();
   
	   // When FndDataExecute.isADBaslineC reports false, nothing is uploaded and true is returned
	   // before any statement is prepared.
	   if(FndDataExecute.isADBaslineC(parameter) == false) 
		   return true;
      
	   // Hashtable enumeration order is unspecified, so columns are uploaded in no defined order.
	   // In the NZDT modes, A#1 seen before A#2 uploads both, and A#2 is uploaded last. A#2 seen
	   // before A#1 uploads only A#2.
	   Enumeration envar = columnsToUpload().elements();
	   FndColumnInfo fnd_col_info;
      
	   // The mode is compared ignoring case. Any other value, null included, sends the physical
	   // column names with 21 arguments.
	   String patchingMode = parameter.getPatchingMode();
    String str = null;
		// Uptime mode calls the 22-argument form of UploadColumn, and every other mode calls the
		// 21-argument form.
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
		   while(envar.hasMoreElements() == true)
		   {
			   fnd_col_info = (FndColumnInfo)envar.nextElement();
			   
			   if(fnd_col_info == null)
				   continue;
				   
			   if(("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) || ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)))
			   {
				   // shouldUpload also records the version in hm, so its answer depends on the
				   // columns already seen in this loop.
				   if(shouldUpload(parameter, hm, fnd_col_info.getColumnName()) == false)
					   continue;
			   }
         
			   // A fresh statement is prepared for each column and closed after it runs.
			   stmt = (OracleCallableStatement)dbConn.prepareCall(str);
			   // The application short name is sent upper-cased, and the table name is sent as
			   // held.
			   stmt.setString(1,parameter.getAppShortName().toUpperCase());
			   stmt.setString(2,mTableInfo.getTableName());
			   
			   if(("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) || ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)))
			   {
				   // Both name arguments get the logical name from AD_ZD_TABLE.EV_VIEW_COLUMN.
				   // Each lookup is a separate database call.
				   stmt.setString(3,getLogicalColName(parameter,fnd_col_info.getColumnName()));
				   stmt.setString(4,getLogicalColName(parameter,fnd_col_info.getColumnName()));
			   }
			   else
			   {
				   stmt.setString(3,fnd_col_info.getColumnName());
				   stmt.setString(4,fnd_col_info.getColumnName());
			   }
				   
			   // Id, type, length and null flag go through setString as held, without the null
			   // checks the later arguments get.
			   stmt.setString(5,fnd_col_info.getColumnId());
			   stmt.setString(6,fnd_col_info.getColumnType());
			   stmt.setString(7,fnd_col_info.getDataLength());
			   stmt.setString(8,fnd_col_info.getNullFlag());
         
			   String wdsc = fnd_col_info.getDescription();
			   if(wdsc == null) 
				   stmt.setNull(9,Types.VARCHAR);
			   else
				   stmt.setString(9,wdsc);
				   
			   // Arguments 10, 17, 18 and 20 are always sent as null.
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
			   if(temp == null)
			   {
				   // A missing flexfield usage code is sent as "N".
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
				   
			   // Each column's call runs and its statement is closed before the next one is
			   // prepared. An exception stops the loop, so the remaining columns are not sent.
			   stmt.execute();
			   stmt.close();
		   }
	   }
	   catch(Exception e)
	   {
		   // Any failure, from a name lookup or an upload call, logs two messages, sets exit code
		   // 1 and returns false.
		   parameter.addLogMessages("Error during upload of Fnd_Columns ", "Error");
		   parameter.addLogMessages(e.getMessage(), "Error" );
		   parameter.setExitCode(1);
		   return false;
	   }
	   finally
	   {
		   if(stmt != null)
			   stmt.close();
	      
		   // The commit also runs after a failure, so columns uploaded before it stay committed.
		   dbConn.commit();
	   }
	   return true;
   }
   
   /**
    * Returns the text after the first '#': "COL#3" gives "3". A name without '#' gives "-1".
    */
   private String getVersion(String columnName)
   {
	   // split keeps only the part up to a second '#', so "COL#2#5" gives "2".
	   if(columnName.indexOf("#") != -1)
		   return (columnName.split("#"))[1];
	   else
		   return "-1";
   }
   
   /**
    * Returns the logical name given by AD_ZD_TABLE.EV_VIEW_COLUMN (the column name without its
    * edition suffix). A failure is logged and
    * rethrown, and the statement is closed in every case.
    */
   public String getLogicalColName(FndParameters parameter, String columnName) throws Exception
   {
	   OracleCallableStatement stmt = null;
	   Connection dbConn = parameter.getAppsConnection();

	   try
	   {
		   // A function call: :1 receives the returned VARCHAR and :2 carries the name, and the
		   // out parameter is registered before execute.
		   stmt = (OracleCallableStatement) dbConn.prepareCall("begin :1 := AD_ZD_TABLE.EV_VIEW_COLUMN(:2); end;");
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
    * Upload a column only if its version is higher than any version already accepted for the same
    * logical name. With hm holding X=2, X#2 returns false, while X#3 returns true and stores 3.
    * Unversioned names count as -1. Both versions must parse as int, or NumberFormatException
    * propagates.
    */
   private boolean shouldUpload(FndParameters parameter, HashMap hm, String columnName) throws Exception
   {
	   String colversion = getVersion(columnName);
        
	   // The map key is the logical name, so COL#1 and COL#2 compete only when the database maps
	   // both to the same name.
	   String logcolname = getLogicalColName(parameter, columnName);
        
	   if(hm.containsKey(logcolname) == true)
	   {
		   String lastversion = (String)hm.get(logcolname);
		   // An equal version returns false, so a second column with the same logical name and
		   // version is skipped.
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
