/*
 * Loads foreign-key definitions from an XML metadata element into the database through
 * Fnd_XdfDictionary_Pkg. getAppsFKDataFromXml walks each APPS_FND_FOREIGN_KEY_ITEMS entry and
 * copies its tag values into the instance fields. For an entry with both an owner and a
 * last-update date, it calls UploadForeignKey with phase BEGIN, then getAppsFKColDataFromXml to
 * upload the column entries whose FK name matches, then UploadForeignKey with phase END, and then
 * commits. The instance fields are the shared state between these calls: each item overwrites them
 * and the upload methods bind whatever they hold, so parsing must come before any upload. In the
 * NZDT patching modes the key name is first mapped through AD_ZD_TABLE.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.util.HashMap;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FndFKData class stores this is a holder for the Foreign Key data and
 * Column information of the table and its function.
 * various variable defined here in hold the table Name, Primary Key and App Short names.
 * The basic functionality is to get the XML data and upload it to the Seeded Table
 */

public class FndFKData {

	public static final String RCS_ID =
			"$Header: FndFKData.java 120.6.12020000.2 2014/04/11 10:18:43 devuser2 ship $";

	private static final String appsMetaDataTag = "APPS_AOL_METADATA";
	private static final String appsFndFKTag = "APPS_FND_FOREIGN_KEYS";
	private static final String appsFndFKItemTag = "APPS_FND_FOREIGN_KEY_ITEMS";
	private static final String appsFKNameTag = "APPS_FOREIGN_KEY_NAME";

	private static final String appsPKAppNameTag = "APPS_PK_APP_SHORT_NAME";
	private static final String appsPKTabNameTag = "APPS_PK_TABLE_NAME";
	private static final String appsPKNameTag = "APPS_PK_NAME";
	private static final String appsCascadeBTag = "APPS_CASCADE_BEHAVIOR";
	private static final String appsConditionTag = "APPS_CONDITION";
	private static final String appsFKRelationTag = "APPS_FK_RELATION";
	private static final String appsOwnerTag = "APPS_OWNER";
	private static final String appsLUDateTag = "APPS_LAST_UPDATE_DATE";


  // Foreign key column tags
   private static final String appsFndFKColTag = "APPS_FND_FK_COLUMNS";
   private static final String appsFndFKColItemTag = "APPS_FND_FK_COLUMN_ITEMS";
   private static final String appsFndFKNameinColTag = "APPS_FK_NAME";
   private static final String appsDescriptionTag = "APPS_DESCRIPTION";
   
   private static final String appsFndFKColNameTag = "APPS_PK_COLUMN_NAME";
   private static final String appsFndFKColSeqTag = "APPS_FK_SEQUENCE";

	/**
	 * Values of the foreign-key item currently being processed. Each item overwrites them, and the
	 * upload calls read them directly instead of taking them as arguments.
	 */
	private String mFKName;
	private String mPKAppName;
	private String mPKTableName;
	private String mPKName;
	private String mDescription;
	private String mCondition;
	private String mCascadeBehavior;
	private String mFKRelation;
	private String mAppsMDataOwner;
	/**
	 * Holds the text of the APPS_LAST_UPDATE_DATE tag, which is bound as the last-update value in
	 * both upload calls.
	 */
	private String mLastUpdateBy;
	/**
	 * Set once by the constructor and bound as the child table name in every foreign-key and
	 * column upload.
	 */
	private String mTableName;
	private String mAppShortName;
	
	// Foreign key column fields
	
	private String mFKColName;
	/**
	 * Name and sequence of the column item being uploaded, set by getAppsFKColDataFromXml just
	 * before it calls UploadForeignKeyColumn.
	 */
	private String mFKColSeq;

	// One needs to give the table for which one wants to get the data.

	public FndFKData(String Tablename) {

		mTableName = Tablename;
	}

	// To get the information from a table using the XML files.

	public boolean getAppsFKDataFromXml(XMLElement p_domElement, FndParameters p_parameters)  throws Exception {

		Node l_node;
		XMLElement l_element;

		// Only the first APPS_FND_FOREIGN_KEYS element is used, so items under any later one are
		// ignored.
		NodeList l_nl = p_domElement.getElementsByTagName(appsFndFKTag);
		if (l_nl.getLength() == 0) {        // return false flag only when the node <APPS_FND_FOREIGN_KEYS> is not found
			return false;
		}

		l_element = (XMLElement) l_nl.item(0);
		l_nl = l_element.getElementsByTagName(appsFndFKItemTag);

		for (int j = 0; j < l_nl.getLength(); j++) {

		    l_element = (XMLElement) l_nl.item(j);
			NodeList l_patchLevelNodes = null;
			l_patchLevelNodes = l_element.getElementsByTagName(appsFKNameTag);
			// An item that lacks a non-empty FK name, PK app name, PK table, PK name, cascade
			// behavior or relation is skipped by continue, and nothing is uploaded for it.
			if (l_patchLevelNodes.getLength() == 0) {
				continue;
			}
			
			l_node = l_patchLevelNodes.item(0);
			if (l_node.getFirstChild() != null) {
				mFKName = l_node.getFirstChild().getNodeValue();
			} else {
				continue;
			}
			
			// PK App Short Name
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsPKAppNameTag);
	
			if ((l_patchLevelNodes.getLength() == 0) ||
			    (l_patchLevelNodes.item(0).getFirstChild() == null)) {
				continue;
			}
			mPKAppName = l_patchLevelNodes.item(0).getFirstChild().getNodeValue();

			// PK Table name 
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsPKTabNameTag);
			if ((l_patchLevelNodes.getLength() == 0) || (l_patchLevelNodes.item(0).getFirstChild() == null)) {
				continue;
			}
			mPKTableName = l_patchLevelNodes.item(0).getFirstChild().getNodeValue();
			
			// PK Name 
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsPKNameTag);
			if ((l_patchLevelNodes.getLength() == 0) || (l_patchLevelNodes.item(0).getFirstChild() == null)) {
				continue;
			}
			
			mPKName = l_patchLevelNodes.item(0).getFirstChild().getNodeValue();

			// Cascade Behavior
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsCascadeBTag);
			if ((l_patchLevelNodes.getLength() == 0) || (l_patchLevelNodes.item(0).getFirstChild() == null) ) {
				continue;
			}
			mCascadeBehavior = l_patchLevelNodes.item(0).getFirstChild().getNodeValue();		

			// Description 
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsDescriptionTag);
			// Description and condition are optional. A missing tag or an empty element stores
			// null, which UploadForeignKey binds as SQL NULL.
			if (l_patchLevelNodes.getLength() == 0) { 
				mDescription = null;
			} else {
			     if (l_patchLevelNodes.item(0).getFirstChild() != null) { 
				  if(( l_patchLevelNodes.item(0) != null) && 
			          ( l_patchLevelNodes.item(0).getFirstChild() != null))
			         mDescription = l_patchLevelNodes.item(0)
					                               .getFirstChild()
					         			       .getNodeValue();
			     }
			     else
			      mDescription = null;
			}
			// Condition
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsConditionTag);
			if (l_patchLevelNodes.getLength() == 0) { 
				mCondition = null;
			} else {
			     if (l_patchLevelNodes.item(0).getFirstChild() != null) { 
				  if(( l_patchLevelNodes.item(0) != null) && 
			          ( l_patchLevelNodes.item(0).getFirstChild() != null))
			         mCondition = l_patchLevelNodes.item(0)
					                               .getFirstChild()
					         			       .getNodeValue();
			     }
			     else
			      mCondition = null;
			}
			
			// Relation
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsFKRelationTag);
			if (l_patchLevelNodes.getLength() == 0) {
		 	    continue;
			}
			l_node = l_patchLevelNodes.item(0);
			if (l_node.getFirstChild() != null) {
				mFKRelation = l_node.getFirstChild().getNodeValue();
			} else {
				continue;
			}

			// Owner and last-update date may be absent. If either is null, the upload of this item
			// is suppressed below.
			l_patchLevelNodes = l_element.getElementsByTagName(appsOwnerTag);
			if (l_patchLevelNodes.getLength() == 0) {
			    mAppsMDataOwner = null;
			}else {
			    mAppsMDataOwner =l_patchLevelNodes.item(0)
			                                      .getFirstChild()
								.getNodeValue();
			}

			l_patchLevelNodes = l_element.getElementsByTagName(appsLUDateTag);
			if (l_patchLevelNodes.getLength() == 0) { 
			    mLastUpdateBy  = null;
                        }else {
			    mLastUpdateBy = l_patchLevelNodes.item(0)
			                                      .getFirstChild()
							      .getNodeValue();
			}

			// If the BEGIN call fails, it returns false, and the column pass and the END call are
			// skipped. After a successful BEGIN the commit runs whatever the END call returns.
			if ((mLastUpdateBy != null) && (mAppsMDataOwner != null)) {

				if(UploadForeignKey(p_parameters,"BEGIN") ) {
				  // Receives the whole document element rather than this item, so columns are
				  // matched only by FK name. The column pass also overwrites mAppsMDataOwner and
				  // mLastUpdateBy, so the END call binds the values from the last matching column
				  // item that had a name and a sequence.
				  getAppsFKColDataFromXml(p_domElement,p_parameters);
				  UploadForeignKey(p_parameters,"END") ;
				  p_parameters.getAppsConnection().commit();
				}

			}
		}
		
		// True means the foreign-key container was found, not that any item was uploaded.
		return true;
	}
	
	/**
	 * Must run after mFKName is set for the current key. It returns false only when no
	 * APPS_FND_FK_COLUMNS element exists.
	 */
	public boolean getAppsFKColDataFromXml(XMLElement p_domElement, FndParameters p_parameters)  throws Exception {

		XMLElement l_element;

		NodeList l_nl = p_domElement.getElementsByTagName(appsFndFKColTag);
		if (l_nl.getLength() == 0) {        // return false flag only when the node <APPS_FND_FK_COLUMNS> is not found
			return false;
		}

		l_element = (XMLElement) l_nl.item(0);
		l_nl = l_element.getElementsByTagName(appsFndFKColItemTag);

		for (int j = 0; j < l_nl.getLength(); j++) {

		    l_element = (XMLElement) l_nl.item(j);
			NodeList l_patchLevelNodes = null;
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsFndFKNameinColTag);
			if ((l_patchLevelNodes.getLength() == 0) || (l_patchLevelNodes.item(0).getFirstChild() == null)) {
				continue;
			}
			String lcolFKName =l_patchLevelNodes.item(0).getFirstChild().getNodeValue();
			// Case-insensitive match against the key currently being uploaded, so column items
			// that belong to other keys are skipped.
			if ( !lcolFKName.equalsIgnoreCase(mFKName)) continue;
			
			l_patchLevelNodes = l_element.getElementsByTagName(appsFndFKColNameTag);
			if ((l_patchLevelNodes.getLength() == 0) || (l_patchLevelNodes.item(0).getFirstChild() == null)) {
				continue;
			}
			mFKColName  = l_patchLevelNodes.item(0).getFirstChild().getNodeValue();
            
            l_patchLevelNodes = l_element.getElementsByTagName(appsFndFKColSeqTag);
            if ((l_patchLevelNodes.getLength() == 0) || (l_patchLevelNodes.item(0).getFirstChild() == null)) {
                    continue;
            }
            // The sequence is kept as text and bound as a string.
            mFKColSeq =l_patchLevelNodes.item(0).getFirstChild().getNodeValue();
                                    
			l_patchLevelNodes = l_element.getElementsByTagName(appsOwnerTag);
			if (l_patchLevelNodes.getLength() == 0) {
			    mAppsMDataOwner = null;
			}else {
			    mAppsMDataOwner =l_patchLevelNodes.item(0)
			                                      .getFirstChild()
								.getNodeValue();
			}

			l_patchLevelNodes = l_element.getElementsByTagName(appsLUDateTag);
			if (l_patchLevelNodes.getLength() == 0) { 
			    mLastUpdateBy  = null;
                        }else {
			    mLastUpdateBy = l_patchLevelNodes.item(0)
			                                      .getFirstChild()
							      .getNodeValue();
			}

			// Each matching column item with both an owner and a date is uploaded on its own. A
			// failed upload is logged inside UploadForeignKeyColumn and does not stop the loop.
			if ((mLastUpdateBy != null) && (mAppsMDataOwner != null)) {
				UploadForeignKeyColumn(p_parameters);
			}
		}
		return true;	
   }

	/**
	 * This signature is used to upload data into the FND_FOREIGN_KEYS seeded table
	 * from the loader, this needs the data to be already loaded into
	 * all the corresponding variables.
	 *
	 * @param p_parameters - Contains the AppShortName corresponding to the  table name
	 * @param phase        - the upload phase passed to the package
	 *
	 * @return             -  returns false if the upload fails, e.g. when the App name is null.
	 */
	public boolean UploadForeignKey(FndParameters p_parameters,String phase) throws Exception {

		OracleCallableStatement l_state = null;
		Connection l_connection = p_parameters.getAppsConnection();

    	// When FndDataExecute.isADBaslineC returns false, nothing is uploaded and true is
    	// returned, so the caller goes on with the column pass and the commit.
    	if( !FndDataExecute.isADBaslineC(p_parameters))
    	  return true;
    	  
		String l_logicalColName = "";
	      
        HashMap<String, String> map = new HashMap<String, String>();
        String patchingMode = p_parameters.getPatchingMode();
        StringBuffer sBuff = new StringBuffer();

        // Uptime patching adds a sixteenth bind, set to Y further down. Every other mode uses
        // fifteen binds.
        if ( "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
          sBuff.append("begin Fnd_XdfDictionary_Pkg.UploadForeignKey(:1,:2,:3,:4,:5,:6,:7");
          sBuff.append(",:8,:9,:10,:11,:12,:13,:14,:15,:16); end;");
        } else {
          sBuff.append("begin Fnd_XdfDictionary_Pkg.UploadForeignKey(:1,:2,:3,:4,:5,:6,:7");
          sBuff.append(",:8,:9,:10,:11,:12,:13,:14,:15); end;");
        }
        
        String pkg = sBuff.toString();
    	
    	// In either NZDT mode, shouldUpload can veto the upload. A veto is returned as true, so
    	// the caller still runs the column pass.
    	if (("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) || "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) && !shouldUpload(p_parameters, map, mFKName)) {
          return true;
        }
		try{
        
			l_state = (OracleCallableStatement ) l_connection.prepareCall(pkg);
			// A null short name would throw inside this try and be reported as an upload failure.
			l_state.setString(1, p_parameters.getAppShortName().toUpperCase());
			l_state.setString(2, mTableName);
			// NZDT modes bind the name returned by AD_ZD_TABLE.EV_VIEW_COLUMN instead of the raw
			// key name. A lookup failure is rethrown, caught below, logged, and turned into false.
			if ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) || "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
              l_logicalColName = getLogicalColName(p_parameters,mFKName);
              l_state.setString(3, l_logicalColName);
            } else {
              l_state.setString(3, mFKName);
            }
            l_state.setString(4,mPKAppName);
			l_state.setString(5,mPKTableName);
			l_state.setString(6,mPKName);
			if ( mDescription == null) 
		   	     l_state.setNull(7,OracleTypes.VARCHAR);
			else
                 l_state.setString(7, mDescription);
			l_state.setString(8,mCascadeBehavior);
			l_state.setString(9,mFKRelation);
			if ( mCondition == null)
		   		l_state.setNull(10,OracleTypes.VARCHAR);
			else
			    l_state.setString(10,mCondition);
			// Bind 11 is always N and bind 13 is always NULL in this call.
			l_state.setString(11,"N");
			l_state.setString(12, mAppsMDataOwner);
			l_state.setNull(13,OracleTypes.VARCHAR);
			l_state.setString(14, mLastUpdateBy);
			l_state.setString(15, phase);
            if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
              l_state.setString(16, "Y");
            }
			l_state.execute();
			l_state.close();
		} catch(Exception e) {

			// Any failure is logged, sets exit code 1 for the whole run, and returns false. With
			// phase BEGIN, that stops the caller from uploading columns.
			p_parameters.addLogMessages("Error during upload of Fnd_Foreign_Keys ","Error");
			p_parameters.addLogMessages(e.getMessage(),"Error");
			p_parameters.setExitCode(1);
		    return false;

		} finally {

			if( l_state != null) {
			     l_state.close();
			 }
		  }	
		return true;
	}
	
	/*
	 * Upload the foreign keys columns into fnd_foreign_keys_columns table. 
	 * @param p_parameters 
	 * @return boolean
	 */
	public boolean UploadForeignKeyColumn(FndParameters p_parameters) throws Exception {

		OracleCallableStatement l_state = null;
		Connection l_connection = p_parameters.getAppsConnection();
        String patchingMode = p_parameters.getPatchingMode();
		if(!FndDataExecute.isADBaslineC(p_parameters))
		 return true;
		 
        StringBuffer sBuff = new StringBuffer();

        // Follows the same rule for the number of binds as UploadForeignKey: ten with a trailing Y
        // in uptime mode, nine otherwise. Unlike UploadForeignKey, it binds the raw mFKName in
        // every mode.
        if ( "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
          sBuff.append("begin Fnd_XdfDictionary_Pkg.UploadForeignKeyColumn(:1,:2,:3,:4,:5");
          sBuff.append(",:6,:7,:8,:9,:10); end;");
        } else {
          sBuff.append("begin Fnd_XdfDictionary_Pkg.UploadForeignKeyColumn(:1,:2,:3,:4,:5");
          sBuff.append(",:6,:7,:8,:9); end;");
        }
    	
        String pkg = sBuff.toString();

		try{
			l_state = (OracleCallableStatement ) l_connection.prepareCall(pkg);
			l_state.setString(1, p_parameters.getAppShortName().toUpperCase());
			l_state.setString(2, mTableName);
			l_state.setString(3,mFKName);
			l_state.setString(4,mFKColName);
			l_state.setString(5,mFKColSeq);
		   	// Binds 6 and 8 are always NULL.
		   	l_state.setNull(6,OracleTypes.VARCHAR);
			l_state.setString(7, mAppsMDataOwner);
			l_state.setNull(8,OracleTypes.VARCHAR);
			l_state.setString(9, mLastUpdateBy);
            if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
              l_state.setString(10, "Y");
            }
			l_state.execute();
			l_state.close();
		} catch(Exception e) {

			// Handles failure the same way as UploadForeignKey: log, exit code 1, return false.
			// The caller ignores the result and moves on to the next column item.
			p_parameters.addLogMessages("Error during upload of Fnd_Foreign_Keys_columns ","Error");
			p_parameters.addLogMessages(e.getMessage(),"Error");
			p_parameters.setExitCode(1);
		    return false;

		} finally {

			if( l_state != null) {
			     l_state.close();
			 }
		  }	
		return true;
	}
	
    // to return the foreignkey name version
    private String getVersion(String p_foreignKeyName) {
      // The version is the text after the first #. For example, FK_A#3 gives 3, A#2#9 gives 2, and
      // a name without # gives -1. A name that ends in # throws ArrayIndexOutOfBoundsException,
      // because split drops trailing empty strings.
      if (p_foreignKeyName.indexOf("#") != -1) {
        String[] r_strArr = p_foreignKeyName.split("#");
        return r_strArr[1];
      }
      return "-1";
    }
    
    // to return logical column name
    // calling to EV_VIEW_COLUMN function in ad_zd_table package    
    private String getLogicalColName(FndParameters p_parameters,String logicalName) throws Exception {
      OracleCallableStatement l_state = null;
      Connection l_connection = p_parameters.getAppsConnection();
      String l_logicalColName = "";
      try{
      // Returns the VARCHAR result of AD_ZD_TABLE.EV_VIEW_COLUMN for the given name. Errors are
      // logged and then rethrown, so callers see the original exception.
      l_state = (OracleCallableStatement ) l_connection.prepareCall("begin :1 := AD_ZD_TABLE.EV_VIEW_COLUMN(:2); end;");
      l_state.setString(2, logicalName);
      l_state.registerOutParameter(1,OracleTypes.VARCHAR);
      l_state.execute();
      l_logicalColName = l_state.getString(1);
      } catch(Exception e) {
        p_parameters.addLogMessages("Exception occured while getting logical column name","Exception");
        p_parameters.addLogMessages(e.getMessage(),"Exception");
        throw e;
      } finally {
        if(l_state != null) {
          l_state.close();
        }
      }
      return l_logicalColName;
    }
    
    // Its compares the versions of the foreignkey Column name and returns boolean value
    // based on that it tells whether upload the records or not.
    private boolean shouldUpload(FndParameters p_parameters, HashMap p_hashMap, String fkColumnName) throws Exception {
      // Keyed by the name from getLogicalColName. The first time a name is seen, its version is
      // recorded and the upload is allowed. A later sighting is allowed only if its version is
      // numerically higher: stored 2 then 3 uploads and replaces the entry, while 3 then 2 is
      // refused. Both versions go through Integer.parseInt, so a non-numeric suffix throws
      // NumberFormatException to the caller.
      String version = getVersion(fkColumnName);      
      String logicalColName = getLogicalColName(p_parameters,fkColumnName);
      if(p_hashMap.containsKey(logicalColName)) {
        String oldVersion = (String)p_hashMap.get(logicalColName);
        if(Integer.parseInt(version) > Integer.parseInt(oldVersion)) {
          p_hashMap.put(logicalColName,version);
          return true;
        }else {
          return false;
        }
      }else {
        p_hashMap.put(logicalColName,version);
        return true;
      }
    }
}
