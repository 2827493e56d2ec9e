/*
 * Models one materialized view, either as described by an XML definition or as found in the Oracle
 * data dictionary, and turns the two descriptions into DDL. getObjInfoFromXml fills the fields
 * from the XML tags and decodes the numeric FLAG and FLAG2 values into build, refresh, update and
 * index settings. getObjectFromDb fills the same fields from the ALL_ or DBA_ views, choosing
 * between them by the standalone flag, which is also what selects the views in the other methods.
 * compareObj is called on the database-side instance with the XML-side instance and returns a
 * two-element Vector of messages and DDL statements, which execMessages logs and executes.
 * getDDLSt builds the create DDL by chaining two XSLT stylesheets and then rewriting
 * schema-qualified table names in the query through modMviewQuery; FndParameters carries the
 * connection, log and exit code that every method shares.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Instances hold state across calls: the view name must be set through setMViewName before
 * getObjectExist(FndParameters) or getObjectFromDb, because both bind mMViewName, and compareObj
 * reads fields that an earlier getObjectFromDb must have filled on this object and
 * getObjInfoFromXml on the argument.
 */
public class FndMViewInfo extends FndObjectInfo
{
    // standard header attributes
    public static final String RCS_ID = "$Header: FndMViewInfo.java 120.5.12020000.5 2015/01/21 06:45:31 devuser ship $";

    /* Constant Information */

    /* Materialized view tags */
    private static String mViewInfoTag = "M_VIEW_T";
    /**
     * Child of M_VIEW_T whose text getObjectName returns as the view name.
     */
    private static String objectNameTag = "VNAME";
    private static String sOwnerTag = "SOWNER";
    /**
     * Element inside M_VIEW_T that holds the query text and the FLAG, FLAG2 and AUTO_* values read
     * by getObjInfoFromXml.
     */
    private static String mViewInnerTag = "MVIEW";

    /* additional v8 mview query information */
    private static String autoFastTag = "AUTO_FAST";

    /* additional v8 mview refresh information */
    private static String autoDateTag = "AUTO_DATE";
    /**
     * AUTO_DATE text becomes mStartWith and AUTO_FUN text becomes mNext, both copied verbatim and
     * later compared as strings by refreshDiff.
     */
    private static String autoFunTag = "AUTO_FUN";
    /**
     * FLAG carries a number whose individual bits getObjInfoFromXml tests to derive prebuilt,
     * build mode, refresh mode, refresh type, updatability and rewrite settings; FLAG2 supplies
     * the use-no-index bit.
     */
    private static String flagTag = "FLAG";
    private static String flag2Tag = "FLAG2";

    /* specific v8 mview query tags*/
    private static String queryTxtLen = "QUERY_LEN";
    /**
     * QUERY_TXT is read only when the definition has no QUERY_VCNT_ITEM pieces.
     */
    private static String queryTxt = "QUERY_TXT";

    /* additional v9 mview query information */

    private static String queryVcnt = "QUERY_VCNT";
    /**
     * When QUERY_VCNT_ITEM elements exist, their text values are concatenated in document order to
     * rebuild the query, which lets a long query be split over several elements.
     */
    private static String queryVcntItem = "QUERY_VCNT_ITEM";

    /* mapping table information */
    private static String mViewTabTag = "MVIEW_TAB";
    /**
     * MVIEW_TAB holds the column list and table storage settings; only the first
     * MVIEW_IDX_LIST_ITEM is used for index storage settings and index tablespace.
     */
    private static String mViewIndTag = "MVIEW_IDX_LIST_ITEM";

    /* storage parameter tags */
    private static String storageTag = "STORAGE";
    /**
     * Storage tags read from the STORAGE element of MVIEW_TAB or of the index item; EXTSIZE is the
     * one value scaled by BLOCKSIZE before it is stored.
     */
    private static String initialExtentTag = "INIEXTS";
    private static String minExtentTag = "MINEXTS";
    private static String maxExtentTag = "MAXEXTS";
    private static String nextExtentTag = "EXTSIZE";
    private static String pctIncreaseTag = "EXTPCT";
    private static String freeListTag = "LISTS";
    private static String freeListGroupTag = "GROUPS";
    private static String pctFreeTag = "PCT_FREE";
    private static String pctUsedTag = "PCT_USED";
    private static String iniTransTag = "INITRANS";
    private static String maxTransTag = "MAXTRANS";
    /**
     * When no BLOCKSIZE element exists mBlocksize stays 1, so EXTSIZE is stored unscaled.
     */
    private static String blocksizeTag = "BLOCKSIZE";
    /**
     * Only the presence of a PART_OBJ element matters: it makes the table storage partitioned flag
     * "YES", otherwise "NO".
     */
    private static String partitionTag = "PART_OBJ";

    /* Materialized view query Apps Btag object information */
    private static String appsBtag = "APPS_MVIEW_BTAG";
    /**
     * Tags of the items that modMviewQuery uses to replace owner-qualified table references in the
     * query with the schema resolved for the current installation.
     */
    private static String appsBtagItem = "APPS_MVIEW_BTAG_ITEM";
    private static String appsCaseNo = "APPS_MVIEW_CASENO";
    private static String appsTOwner = "APPS_MVIEW_TOWNER";
    private static String appsTName =  "APPS_MVIEW_TNAME";

    /* column list tags */
    private final static   String   colMainListTag              =   "COL_LIST";
    /**
     * Tags read per COL_LIST_ITEM into an FndColumnInfo; COL_NUM, NAME, TYPE_NUM and LENGTH are
     * required, the others fall back to null or, for CONTYPE, to nullable.
     */
    private final static   String   colListTag                  =   "COL_LIST_ITEM";
    private final static   String   colNumTag                   =   "COL_NUM";
    private final static   String   colNameTag                  =   "NAME";
    private final static   String   colDataNumTag               =   "TYPE_NUM";
    private final static   String   colDataLengthTag            =   "LENGTH";
    private final static   String   colNullFlagTag              =   "CONTYPE";
    private final static   String   colPrecisionTag             =   "PRECISION_NUM";
    private final static   String   colScaleTag                 =   "SCALE";
    private final static   String   colCharSetFormTag           =   "CHARSETFORM";
    private final static   String   colPropertyTag              =   "PROPERTY";
    private final static   String   colSpare3Tag                =   "SPARE3";

    // Tag corresponding to the datatype in column list

    private static   String   typemdTag                   =   "TYPEMD";

    /* XML parser elements */
    private String mMViewName;
    private String mOwner;
    private String mContainerName;
    private String mViewQryLen;
    private String mQueryTxt;
    /**
     * "Y" or "N"; from the XML the value comes from a FLAG bit, from the database from the
     * UPDATABLE column.
     */
    private String mUpdateable;
    private String mUpdateLog;
    private String mRewiteCapability;
    private String mMasterRollbackSeg;
    private String mMasterLink;
    private String mRewriteEnabled;
    private String mRefreshMode;
    private String mRefreshMethod;
    /**
     * From the XML this is "PRIMARY KEY" or "ROWID" from a FLAG bit; from the database it is the
     * registered snapshot REFRESH_METHOD column.
     */
    private String mRefreshType;
    private String mBuildMode;
    /**
     * getObjInfoFromXml sets this to "NO" whenever it does not reject the view, so preBuiltDiff
     * only fires when the database side reports "YES".
     */
    private String mPrebuilt;
    /**
     * "Y" means no index is wanted or present; from the XML it comes from a FLAG2 bit, from the
     * database it is "Y" when no I_SNAP$_ index for the view is found.
     */
    private String mUseNoIndex;
    private String mFastRefreshable;
    private String mStartWith;
    private String mNext;
    private FndStorageParameters mTabStorageParam;
    private FndStorageParameters mIndStorageParam;
    /**
     * Filled by getObjectFromDb from DBA_TABLES or ALL_TABLES, and by getDDLSt from the tablespace
     * lookup; compareObj uses it to classify the tablespace before indexDiff.
     */
    private String mTabTableSpace;
    private String mIndTableSpace;
    private String mPartitioned;
    /**
     * Multiplier for EXTSIZE; default 1 keeps the XML value unchanged when BLOCKSIZE is absent.
     */
    private int mBlocksize = 1;
    /**
     * Set true by getObjInfoFromXml once an index item is found while index storage is being read.
     */
    private boolean indexParamExist = false;

    /**
     * Filled by getObjInfoFromXml, which appends one FndColumnInfo per COL_LIST_ITEM without
     * clearing the Vector first; getColumnList returns this same Vector.
     */
    private Vector mColumnList  =   new Vector();

    /**
     * Set the attributes of the materialized view.
     */
    public void setMViewName(String pMViewName)
    {
        // This value is the bind variable of the existence and dictionary queries, so it must
        // match the dictionary name exactly, including case.
        mMViewName = pMViewName;
    }

    public void setOwner(String pOwner)
    {
        mOwner = pOwner;
    }

    /**
     * Get the attributes of the materialized view.
     */
    public String getQueryTxt()
    {
        return mQueryTxt;
    }

    public String getUpdateable()
    {
        return mUpdateable;
    }

    public String getRewiteCapability()
    {
        return mRewiteCapability;
    }

    public String getMasterRollbackSeg()
    {
        return mMasterRollbackSeg;
    }

    public String getMasterLink()
    {
        return mMasterLink;
    }

    public String getRewriteEnabled()
    {
        return mRewriteEnabled;
    }

    public String getRefreshMode()
    {
        return mRefreshMode;
    }

    public String getRefreshMethod()
    {
        return mRefreshMethod;
    }

    public String getRefreshType()
    {
        return mRefreshType;
    }

    public String getBuildMode()
    {
        return mBuildMode;
    }

    public String getPrebuilt()
    {
        return mPrebuilt;
    }

    public String getUseNoIndex()
    {
        return mUseNoIndex;
    }

    public String getFastRefreshable()
    {
        return mFastRefreshable;
    }

    public String getStartWith()
    {
        return mStartWith;
    }

    public String getNext()
    {
        return mNext;
    }

    public FndStorageParameters getTabStorageParam()
    {
        return mTabStorageParam;
    }

    public FndStorageParameters getIndStorageParam()
    {
        return mIndStorageParam;
    }

    /**
     * Tests whether materialized view exists
     */
    public boolean getObjectExist(FndParameters parameters, String object,
                                  String owner)
            throws Exception
    {
        // Returns true as soon as any row matches the object name and owner; on any exception it
        // logs, sets exit code 1 and returns false, so callers cannot tell a failure from absence
        // except through the exit code.
        PreparedStatement getViewSt = null;
        ResultSet result = null;

        try
        {
            // get application connection
            Connection conApps = parameters.getAppsConnection();

            // In standalone mode all_objects limits the search to objects the connected user can
            // see; otherwise dba_objects covers the whole database.
            StringBuffer sb = new StringBuffer("select owner from ");
            if(parameters.getStandalone())
            {
                sb.append("all_objects");
            }
            else
            {
                sb.append("dba_objects");
            }
            sb.append(" where object_name = :1 and");
            // When the requested owner is the configured schema user, objects owned by PUBLIC with
            // that name (such as public synonyms) also count as existing; for any other owner only
            // that owner matches.
            if(parameters.getSchemaUserName().compareTo(owner)==0)
            {
                sb.append(" owner IN ( :2, 'PUBLIC') ");
            }
            else
            {
                sb.append(" owner = :2 ");
            }

            getViewSt = conApps.prepareStatement( sb.toString());
            getViewSt.setString(1, object);

            // Both branches use the :2 placeholder, so the owner is bound the same way in either
            // query form.
            getViewSt.setString(2, owner);
            result =  getViewSt.executeQuery();
            if(result.next())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            parameters.addLogMessages("Exception occured :"+e.getMessage(),
                                      "Exception");
            parameters.addLogMessages(e.toString(),
                                      "Exception");
            parameters.setExitCode(1);
            return false;
        }
        finally
        {
            // The result set and statement are closed on every path, including the early returns
            // inside the try block.
            if(result != null)
            {
                result.close();
            }

            if(getViewSt != null)
            {
                getViewSt.close();
            }
        }
    }

    /**
     * Tests whether materialized view exists
     */
    public int getObjectExist(FndParameters parameters)
            throws Exception
    {
        // Returns 1 when the view exists, -1 when it does not and 2 when the lookup failed; the
        // failure case also logs the exception and sets exit code 1.
        PreparedStatement getViewSt = null;
        ResultSet result = null;

        try
        {
            // get application connection
            Connection conApps = parameters.getAppsConnection();

            StringBuffer sb = new StringBuffer("select owner from ");
            if(parameters.getStandalone())
            {
                sb.append(" all_mviews ");
            }
            else
            {
                sb.append(" dba_mviews ") ;
            }
            // The owner bound here is the configured schema user name, not mOwner, so the check
            // looks for the view in the schema the tool installs into.
            sb.append("where mview_name = :1 and owner= :2 ");

            getViewSt = conApps.prepareStatement( sb.toString());
            getViewSt.setString(1, mMViewName);

            getViewSt.setString(2, parameters.getSchemaUserName());
            result =  getViewSt.executeQuery();
            if(result.next())
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
        catch (Exception e)
        {
            parameters.addLogMessages("Exception occured :"+e.getMessage(),
                                      "Exception");
            parameters.addLogMessages(e.toString(),
                                      "Exception");
            parameters.setExitCode(1);
            return 2;
        }
        finally
        {
            if(result != null)
            {
                result.close();
            }

            if(getViewSt != null)
            {
                getViewSt.close();
            }
        }
    }

    /**
       Obtain the table owner name from the short name
    **/

    public String getTableOwner(FndParameters params,String shortName)
            throws Exception
    {
        // Resolves an application short name to its Oracle schema by joining fnd_application to
        // fnd_product_installations and fnd_oracle_userid; returns the first row found, or null
        // when no row matches or when the query fails, the latter also setting exit code 1.
        ResultSet rs                              =    null;
        PreparedStatement getOwner                =    null;

        try
        {
            // get application connection
            Connection conApps = params.getAppsConnection();

            StringBuffer sb = new StringBuffer("select oracle_username ");
            sb.append("from fnd_oracle_userid a, ");
            sb.append("fnd_product_installations b, fnd_application c ");
            sb.append("where a.ORACLE_ID = b.ORACLE_ID and ");
            sb.append("b.APPLICATION_ID = c.APPLICATION_ID and ");
            sb.append("c.APPLICATION_SHORT_NAME = :1 ");

            getOwner = conApps.prepareStatement(sb.toString());
            getOwner.setString(1, shortName);

            rs = getOwner.executeQuery();

            if(rs.next())
            {
                return rs.getString(1);
            }
            else
            {
                return null;
            }

        }
        catch (Exception e)
        {
            params.addLogMessages("Exception occured :"+e.getMessage(),"Exception");
            params.addLogMessages(e.toString(),"Exception");
            params.setExitCode(1);
            return null;
        }
        finally
        {
            if(rs!= null)
            {
                rs.close();

            }
            if(getOwner != null)
            {
                getOwner.close();

            }

        }
    }

    /**
     * Get objectName from XML file.
     *
     * @param     element     XMLElement.     The XML element
     * @return                String          The object name.
     */
    @Override
    public String getObjectName(XMLElement element, FndParameters parameters)
    {
        // Takes the first M_VIEW_T element and returns the text of its first VNAME child; there
        // are no null checks, so a definition without these elements raises a NullPointerException
        // to the caller.
        return ((Element)element.getElementsByTagName(mViewInfoTag).item(0))
               .getElementsByTagName(objectNameTag).item(0).getFirstChild()
               .getNodeValue();
    }

    /**
     * Retrieve materialized tablespace names using the ad plsql API.
     *
     */

    private void getTableSpace(FndParameters params)
            throws Exception
    {
        // Calls the ad_tablespace_utils PL/SQL API with two OUT VARCHAR parameters, the first
        // stored as the table tablespace and the second as the index tablespace.
        OracleCallableStatement tableSpaceDetails;
        tableSpaceDetails   =   (OracleCallableStatement)params.getAppsConnection()
                                .prepareCall("begin ad_tablespace_utils.get_mview_tablespaces(:1,:2); end;");
        tableSpaceDetails.registerOutParameter(1,Types.VARCHAR,0,50);
        tableSpaceDetails.registerOutParameter(2,Types.VARCHAR,0,50);
        tableSpaceDetails.execute();
        mTabTableSpace = tableSpaceDetails.getString(1);
        mIndTableSpace = tableSpaceDetails.getString(2);
        tableSpaceDetails.close();
    }

   /**
     * Replace character with "&apos
     * @param     String string to be converted.
     * @return    String converted string.
     */
    private String getEncodeString(String testString)
    {
        // Splits on double quotes and rejoins the pieces with " &apos;" between them; for example
        // a"b"c gives the tokens a, b and c and returns "a &apos;b &apos;c". StringTokenizer drops
        // empty tokens, so a leading or trailing quote adds no separator.
        StringTokenizer testToken   =   new StringTokenizer(testString,"\"");
        String newString            =   "";
        int i=0;
        while( testToken.hasMoreTokens() )
        {
            if(i!=0)
            {
                newString       =   newString + " &apos;" + testToken.nextToken();
            }
            else
            {
                newString       =   newString + testToken.nextToken();
            }
            i++;
        }
        return  newString;
    }

    /**
     * Modify the materialized view query tag to represent the local database
     * objects for Apps Btag tables.
     *
     * @param     String string to be converted.
     * @return    String converted string.
     */
    private String modMviewQuery(String viewQuery,
                                 FndParameters parameters,
                                 XMLElement element)
        throws Exception
    {

    // Rewrites owner-qualified table names in the query: for each APPS_MVIEW_BTAG_ITEM the owner
    // recorded in the XML is replaced by the schema resolved at install time, in each quoting
    // style listed for that item. On any validation failure it sets exit code 1 and returns the
    // query unchanged.
    String retString        =    viewQuery;
    Vector appsOwnerNamesFromDb    =    new Vector();
    int maxval              =    0;

    NodeList btagItems = element.getElementsByTagName(this.appsBtagItem);

    // With no btag items the query needs no rewriting and is returned as given.
    if(btagItems.getLength() <= 0)
    {
       return retString;
    }

    // Get the value of the shortname and the value of the position and shortname and store it
    // as element of array and error out if the BTag number is greater than size of array.

    String alias[]          =    null;
    XMLElement mItem        =    null;
    String sName            =    null;
    int  tToken             =    -1;
    // alias holds one application short name per parameter position, indexed by APPS_MVIEW_PPOS
    // minus one; a PPOS below 1 or above the item count falls outside the array.
    alias                   =    new String[btagItems.getLength()];

    for( int i=0 ; i < btagItems.getLength(); i++)
    {
        mItem               =   (XMLElement)(btagItems.item(i));

        // Every item must carry APPS_MVIEW_ASHORTNAME and APPS_MVIEW_PPOS; an item without either
        // aborts the rewrite with exit code 1.
        if(mItem.getElementsByTagName("APPS_MVIEW_ASHORTNAME").getLength() ==0)
        {
            parameters.setExitCode(1);
            parameters.addLogMessages("Incorrect number of parameters.",
                                      "Error");
            parameters.addLogMessages("Please regenerate the XDF files",
                                      "Error");
            return viewQuery;
        }

        sName =   mItem.getElementsByTagName("APPS_MVIEW_ASHORTNAME").item(0).getFirstChild().getNodeValue();

        if(mItem.getElementsByTagName("APPS_MVIEW_PPOS").getLength() ==0)
        {
            parameters.setExitCode(1);
            parameters.addLogMessages("Incorrect number of parameters.",
                                      "Error");
            parameters.addLogMessages("Please regenerate the XDF files",
                                      "Error");
            return viewQuery;
        }

        tToken  =   Integer.parseInt(mItem.getElementsByTagName("APPS_MVIEW_PPOS").item(0).
                                          getFirstChild().getNodeValue().trim());

        // maxval tracks the highest zero-based position seen, so the slots above it can be filled
        // with defaults afterwards.
        if(tToken-1 > maxval)
        {
            maxval  =   tToken -1;
        }

        alias[tToken-1] =   sName;
    }


    // Positions above the highest one used default to "APPS". For example three items with PPOS 1,
    // 1 and 2 fill alias[0] and alias[1], maxval becomes 1 and alias[2] becomes "APPS"; a slot
    // below maxval that no item names stays null.
    if(maxval < btagItems.getLength())
    {
        for(int i=maxval +1; i < btagItems.getLength(); i++)
        {
            alias[i] =  "APPS";
        }
    }

    // Get schema names based on the shortnames retrieved above.

    getSchemaNameFromDB(alias,parameters);

    // After getSchemaNameFromDB the parameters' app owner Vector holds one schema per alias entry
    // in the same order, so position pos maps to element pos - 1.
    for(int i=0; i<btagItems.getLength(); i++)
    {

        // get the appsbtagitemlevel

        mItem               =   (XMLElement)btagItems.item(i);

        String temp         =   mItem.getElementsByTagName(appsCaseNo).item(0).getFirstChild().
                                      getNodeValue();
        String tOwner       =   mItem.getElementsByTagName(appsTOwner).item(0).getFirstChild().
                                      getNodeValue();
        String tName        =   mItem.getElementsByTagName(appsTName).item(0).getFirstChild().
                                      getNodeValue();
        int pos             =   Integer.parseInt(mItem.getElementsByTagName("APPS_MVIEW_PPOS").item(0).
                                      getFirstChild().getNodeValue().trim());

        // The resolved schema list must have at least pos entries, otherwise the XML and the
        // resolved schemas disagree and the rewrite stops.
        if(parameters.getAppOwnerNameVec().size() < pos )
        {
            parameters.setExitCode(1);
            parameters.addLogMessages("Incorrect number of parameters specified","Error");
            return viewQuery;
        }

        StringBuffer sourceBuff     =   new StringBuffer();
        StringBuffer replaceBuff    =   new StringBuffer();


        // The referenced table must exist in the resolved schema before its name is substituted
        // into the query.
        if(!getObjectExist(parameters, tName,
                            parameters.getAppOwnerNameVec().elementAt(pos - 1).toString()))
        {
            parameters.setExitCode(1);
            parameters.addLogMessages("Table specified in the query does not exist",
                                       "Error");
            parameters.addLogMessages("Check the parameters passed","Error");
            return viewQuery;
        }

        // APPS_MVIEW_CASENO is a comma-separated list of quoting styles; each code rewrites one
        // spelling of the reference. With owner XX, table T and resolved schema S: 1 turns XX.T
        // into S.T, 2 turns "XX"."T" into "S"."T", 3 turns "XX".T into "S".T and 4 turns XX."T"
        // into S."T".
        StringTokenizer tokens          =   new StringTokenizer(temp,",");

        while(tokens.hasMoreTokens())
        {
            String y                    =   tokens.nextElement().toString();

            if(y.equals("1"))
            {
                replaceBuff     =   new StringBuffer(parameters.getAppOwnerNameVec().elementAt(pos - 1).toString()); //case 1
                replaceBuff.append(".");
                replaceBuff.append(tName);

                sourceBuff      =   new StringBuffer(tOwner);
                sourceBuff.append(".");
                sourceBuff.append(tName);
            }
            else if(y.equals("2"))
            {
                replaceBuff     =   new StringBuffer("\"");
                replaceBuff.append(parameters.getAppOwnerNameVec().elementAt(pos - 1).toString()); //case 2
                replaceBuff.append("\".\"");
                replaceBuff.append(tName);
                replaceBuff.append("\"");

                sourceBuff      =   new StringBuffer("\"");
                sourceBuff.append(tOwner);
                sourceBuff.append("\".\"");
                sourceBuff.append(tName);
                sourceBuff.append("\"");
            }
            else if(y.equals("3")) /** case 3 */
            {
                replaceBuff     =   new StringBuffer("\"");
                replaceBuff.append(parameters.getAppOwnerNameVec().elementAt(pos - 1).toString());
                replaceBuff.append("\".");
                replaceBuff.append(tName);


                sourceBuff      =   new StringBuffer("\"");
                sourceBuff.append(tOwner);
                sourceBuff.append("\".");
                sourceBuff.append(tName);
            }

            else if(y.equals("4"))
            {
                replaceBuff     =   new StringBuffer(parameters.getAppOwnerNameVec().elementAt(pos - 1).toString());
                replaceBuff.append("."); // case 4
                replaceBuff.append("\"");
                replaceBuff.append(tName);
                replaceBuff.append("\"");

                sourceBuff      =   new StringBuffer(tOwner);
                sourceBuff.append(".");
                sourceBuff.append("\"");
                sourceBuff.append(tName);
                sourceBuff.append("\"");
            }
            // replace matches case-insensitively and substitutes every occurrence, so one code
            // rewrites all uses of that spelling in the query.
            retString   =  replace(retString, sourceBuff.toString(), replaceBuff.toString());
        }
    }

    return retString;
    }

  /**
    Retrieve the schemaname using the shortname of the application and the util apis.
  **/

    public void getSchemaNameFromDB(String[] aliases,
                                    FndParameters parameters)
        throws Exception
    {
        // Type Name should not be null. Pass this types in the statement

        OracleCallableStatement getSchemaStat     =    null;
        // Name of the SQL collection type used both to build the input array of short names and to
        // register the returned array.
        String arGetSchemas                 =    "FND_XDF_TABLE_OF_VARCHAR2_30";
        ResultSet rs                        =    null;
        Vector appsOwnerNameVec             =    new Vector();


        OracleConnection connection         =    (oracle.jdbc.OracleConnection)parameters.getAppsConnection();

        // The PL/SQL function receives the array of application short names and returns an array
        // of Oracle user names in the same order.
        String query =  "Begin :1 := fnd_xdf_app_util.get_oracle_usernames(:2); end;";

        try
        {


            ArrayDescriptor irSchemas;
            ARRAY arSchemas;
            irSchemas       =   ArrayDescriptor.createDescriptor(arGetSchemas,connection);
            // The ARRAY is built from the aliases array as given, so its element order fixes the
            // order of the returned schemas.
            arSchemas       =   new ARRAY(irSchemas,connection,aliases);

            getSchemaStat   =   (OracleCallableStatement)connection.prepareCall(query);

            getSchemaStat.setARRAY(2,arSchemas);
            getSchemaStat.registerOutParameter(1,java.sql.Types.ARRAY, arGetSchemas);
            getSchemaStat.execute();
            // The result set of an oracle.sql.ARRAY has one row per element with the index in
            // column 1 and the value in column 2, which is why column 2 is read below.
            rs              =   getSchemaStat.getARRAY(1).getResultSet();
            // The shared Vector is emptied just before filling, so it holds only the schemas for
            // this call, aligned with the aliases array.
            parameters.getAppOwnerNameVec().removeAllElements();

            while(rs.next())
            {
                String t = rs.getString(2);

                // A returned "APPS" is replaced by the configured apps user name so the query
                // refers to the schema actually in use; other names are kept as returned.
                if(t.equalsIgnoreCase("APPS"))
                {
                    parameters.getAppOwnerNameVec().addElement(parameters.getAppsUserName());
                }
                else
                {
                    parameters.getAppOwnerNameVec().addElement(t);
                }
            }
        }

        catch(Exception ex)
        {
            // Unlike the other lookups here, the exception is logged and rethrown, so it reaches
            // the caller of modMviewQuery.
            parameters.addLogMessages("Exception while generating schema names."+ex.getMessage(),
                                          "Exception");
            throw ex;
        }

        finally
        {
            if(rs != null)
            {
            rs.close();
            }
            if(getSchemaStat != null)
            {
            getSchemaStat.close();
            }
        }
    }

    /**
     * Replace string with a new string
     * @param     String string to be converted.
     * @return    String converted string.
     */
    private String replace(String srcString, String findString, String replaceString)
    {
        // Searches uppercased copies but copies text from the original string, so only the matched
        // span changes case. For example replace("from xx.t", "XX.T", "S.T") gives "from S.T".
        // start moves past each match, so replacement text is never searched again.
        int start               =   0;
        int next                =   0;
        StringBuffer result     =   new StringBuffer();

        String srcUpper         =   srcString.toUpperCase();
        String findUpper        =   findString.toUpperCase();
        while ((next = srcUpper.indexOf(findUpper, start)) >= 0)
        {
            result.append(srcString.substring(start, next));
            result.append(replaceString);
            start = next + findString.length();
        }
        result.append(srcString.substring(start));
        return result.toString();
    }


    /**
     * Replace character with "&apos
     * @param     String string to be converted.
     * @return    String converted string.
     */
    private String getDecodeString(String testString)
    {
        // Delegates to replace, so "&apos" is matched case-insensitively and without a trailing
        // semicolon.
        String newString     =  replace(testString,"&apos","\"");
        return  newString;
    }

    /**
     * Generate string of DDL that gets materialized view ddl.
     * @return    String DDL string.
     */
    public String getDDLSt(FndParameters parameters, XMLElement element)
            throws Exception
    {
        // Produces the create DDL: the element is first transformed by kumodtab.xsl, which remaps
        // schema and tablespace names through parameters, then by the main stylesheet, and the
        // resulting text goes through modMviewQuery. Any exception or OutOfMemoryError is logged,
        // sets exit code 1 and yields null.
        try
        {
            FndXmlUtil                  util    =   new FndXmlUtil();
            FndDataCollect              dc      =   new FndDataCollect();
            DOMParser parser            =   util.getDOMParser();

            URL xslURL = util.createURL(parameters.getXslFile());
            parser.parse(xslURL);
            XSLStylesheet xsl = getXslStylesheet(parser.getDocument(), xslURL);

            // SOWNER in the XML names the schema the definition was extracted from, which is
            // remapped to the configured schema user.
            String xmlSchema = getTagNameValue(element,parameters,"SOWNER");

            // Stylesheet parameters are evaluated as XPath expressions, so values are wrapped in
            // single quotes to pass them as string literals.
            String schemaName = "\'"+parameters.getSchemaUserName()+"\'";
            URL schemaXslURL = util.createURL(parameters.getXslDir() + File.separator + "kumodtab.xsl");
            parser.parse(schemaXslURL);

            XSLStylesheet schemaXsl = getXslStylesheet(parser.getDocument(), schemaXslURL);

            // Without SOWNER no schema remap is set and the schema stays as written in the XML.
            if(xmlSchema != null)
            {
                schemaXsl.setParam("REMAP_SCHEMAO1", "\'"+xmlSchema+"\'");
                schemaXsl.setParam("REMAP_SCHEMAN1", schemaName);
            }

            // Tablespace remapping applies only when not standalone; in standalone mode the main
            // stylesheet instead gets SEGMENT_ATTRIBUTES '0'.
            if(!parameters.getStandalone())
            {
                String objectName = getTagNameValue(element,parameters,"VNAME");

                // The tablespace lookup with "N" is stored as the table tablespace; the later call
                // with "Y" is stored as the index tablespace.
                mTabTableSpace = dc.getTableSpace(parameters,
                                                  parameters.getAppShortName(),
                                                  objectName,
                                                  "MVIEW",
                                                  "N");

                String xmlTablespace = getTagNameValue(element,parameters, "TS_NAME");
                String tablespaceName  = "\'"+mTabTableSpace+"\'";
                // When the XML names a tablespace and the lookup found one, the XML name is
                // remapped to it; when the XML names one but the lookup returned null, generation
                // stops with exit code 1 and null; with no TS_NAME in the XML nothing is remapped.
                if( xmlTablespace!= null && mTabTableSpace != null)
                {
                    schemaXsl.setParam("REMAP_TABLESPACEO1", "\'"+xmlTablespace+"\'");
                    schemaXsl.setParam("REMAP_TABLESPACEN1", tablespaceName);
                }
                else if( xmlTablespace!= null && mTabTableSpace == null)
                {
                     parameters.addLogMessages("Could not retrieve tablespace information for object " + objectName,"Error");
                     parameters.setExitCode(1);
                     return null;
                }

                // The default tablespace from DEFTS_NAME is remapped to the same target as the
                // main tablespace, using remap slot 2.
                String xmlDefTablespace  = getTagNameValue(element,parameters,"DEFTS_NAME");
                if(xmlDefTablespace != null && mTabTableSpace != null)
                {
                    schemaXsl.setParam("REMAP_TABLESPACEO2", "\'"+xmlDefTablespace+"\'");
                    schemaXsl.setParam("REMAP_TABLESPACEN2", tablespaceName);
                }


                // Every other TS_NAME under the element that differs from the main one gets its
                // own remap slot, starting at 3 and pointing at the same target tablespace.
                NodeList columnList         =   element.getElementsByTagName("TS_NAME");
                int paramNumber             =    3;

                for(int loopCounter=0; loopCounter < columnList.getLength(); loopCounter ++)
                {
                   String tsName =   columnList.item(loopCounter).getFirstChild().getNodeValue();

                   if((tsName != null )  &&  (mTabTableSpace != null) && !tsName.equalsIgnoreCase(xmlTablespace))
                   {
                       schemaXsl.setParam("REMAP_TABLESPACEO" + paramNumber, "\'"+tsName+"\'");
                       schemaXsl.setParam("REMAP_TABLESPACEN" + paramNumber, tablespaceName);
                       paramNumber++;
                   }
                   // Slots stop at 9: once slot 9 is assigned paramNumber becomes 10 and the loop
                   // ends, so at most seven extra tablespaces are remapped.
                   if(paramNumber == 10)
                   {
                       break;
                   }
               }

                // The index tablespace comes from the TS_NAME of the first index item only;
                // xmlTablespace is reset so a view without index items skips the index remap.
                NodeList indexList  =   element.getElementsByTagName("MVIEW_IDX_LIST_ITEM");
                xmlTablespace       =   null;
                if( indexList.getLength() >   0)
                {
                   XMLElement iItem =   (XMLElement)indexList.item(0);
                   xmlTablespace    =   iItem.getElementsByTagName("TS_NAME").item(0).getFirstChild().getNodeValue();
                }

                mIndTableSpace  =   dc.getTableSpace(parameters, parameters.getAppShortName(),
                                    objectName, "MVIEW", "Y");

                tablespaceName  = "\'"+mIndTableSpace+"\'";
                // Same rule as for the table: remap when both names are known, fail with exit code
                // 1 and null when the XML names a tablespace but the lookup returned none.
                if(xmlTablespace!= null && mIndTableSpace != null)
                {
                    schemaXsl.setParam("REMAP_INDTABLESPACEO1", "\'"+xmlTablespace+"\'");
                    schemaXsl.setParam("REMAP_INDTABLESPACEN1", tablespaceName);
                }
                else if( xmlTablespace!= null && mIndTableSpace == null)
                {
                    parameters.addLogMessages("Could not retrieve index tablespace information for object " + objectName,"Error");
                    parameters.setExitCode(1);
                    return null;
                }
            }
            else
            {
                xsl.setParam("SEGMENT_ATTRIBUTES","\'0\'");
            }

            // Order matters: names must be remapped by kumodtab.xsl before the main stylesheet
            // turns the XML into DDL text.
            XMLDocumentFragment output  =  (XMLDocumentFragment)element.transformNode(schemaXsl);
            output = (XMLDocumentFragment) output.transformNode(xsl);

            // The DDL text goes through the same table-name rewriting that queryDiff applies, so
            // created and compared queries use the same schemas.
            return modMviewQuery(output.getText(), parameters, element);
        }
        catch (Exception e)
        {
            parameters.addLogMessages("Unable to apply XSLT transformation on the xml file\n",
                                      "Error");
            parameters.addLogMessages("Exception occured : "+e.getMessage(),
                                      "Exception");
            parameters.addLogMessages(e.toString(),
                                      "Exception");
            parameters.setExitCode(1);
        }
        catch(OutOfMemoryError oome)
        {
            parameters.addLogMessages("Exception occured : "+oome.getMessage(),
                            "Exception");
            parameters.addLogMessages("Out of Memory Exception ","Error");
            parameters.setExitCode(1);
        }
        // Reached only after one of the catch blocks; a null return means generation failed and
        // the exit code is 1.
        return null;
    }

    /**
     * Get the attributes of the materialized view from the database.
     */
    public boolean getObjectFromDb(FndParameters parameters)
            throws Exception
    {

        // Joins the materialized view, registered snapshot and snapshot views on name and owner;
        // column 16 is the registered snapshot REFRESH_METHOD and is stored as the refresh type.
        StringBuffer sb = new StringBuffer(" SELECT ");
        sb.append(" X.OWNER, X.MVIEW_NAME, X.CONTAINER_NAME, ");
        sb.append(" X.QUERY, X.UPDATABLE, X.UPDATE_LOG, ");
        sb.append(" X.MASTER_ROLLBACK_SEG, X.MASTER_LINK, ");
        sb.append(" X.REWRITE_ENABLED, X.REWRITE_CAPABILITY, ");
        sb.append(" X.REFRESH_MODE, X.REFRESH_METHOD, ");
        sb.append(" X.BUILD_MODE, X.FAST_REFRESHABLE, ");
        sb.append(" Z.PREBUILT,  ");
        sb.append(" Y.REFRESH_METHOD, Z.START_WITH, ");
        sb.append(" Z.NEXT FROM ");
        if(parameters.getStandalone())
        {
            sb.append(" ALL_MVIEWS  X, ALL_REGISTERED_SNAPSHOTS Y, ALL_SNAPSHOTS Z ");
        }
        else
        {
            sb.append(" DBA_MVIEWS  X, DBA_REGISTERED_SNAPSHOTS Y, DBA_SNAPSHOTS Z ");
        }

        sb.append(" WHERE  X.MVIEW_NAME= Y.NAME  AND Y.NAME = Z.NAME AND ");
        sb.append(" X.OWNER = Y.OWNER  AND Y.OWNER = Z.OWNER AND X.MVIEW_NAME=:1 AND X.OWNER= :2 ");

        Connection conApps = parameters.getAppsConnection();

        // Binds mMViewName and the configured schema user, not mOwner, so setMViewName must have
        // been called first.
        PreparedStatement stSelect = conApps.prepareStatement(sb.toString());
        stSelect.setString(1, mMViewName);
        stSelect.setString(2, parameters.getSchemaUserName());

        ResultSet rsl = stSelect.executeQuery();
        // When no row matches, the view attributes keep their previous values; the method still
        // returns true.
        if (rsl.next() == true)
        {
            mOwner                      =   rsl.getString(1);
            mMViewName                  =   rsl.getString(2);
            mContainerName              =   rsl.getString(3);
            mQueryTxt                   =   rsl.getString(4);
            mUpdateable                 =   rsl.getString(5);
            mUpdateLog                  =   rsl.getString(6);
            mMasterRollbackSeg          =   rsl.getString(7);
            mMasterLink                 =   rsl.getString(8);
            mRewriteEnabled             =   rsl.getString(9);
            mRewiteCapability           =   rsl.getString(10);
            mRefreshMode                =   rsl.getString(11);
            mRefreshMethod              =   rsl.getString(12);
            mBuildMode                  =   rsl.getString(13);
            mFastRefreshable            =   rsl.getString(14);
            mPrebuilt                   =   rsl.getString(15);
            mRefreshType                =   rsl.getString(16);
            mStartWith                  =   rsl.getString(17);
            mNext                       =   rsl.getString(18);
            rsl.close();
            stSelect.close();
        }

        rsl.close();
        stSelect.close();

        mTabStorageParam            =   new FndStorageParameters();

        // NVL turns missing numbers into 0 and a missing PARTITIONED into 'NO'; a DEGREE of
        // 'DEFAULT' is reported as 65536 so the value is always numeric text.
        sb  =   new StringBuffer(" SELECT NVL(PCT_FREE, 0), NVL(PCT_USED, 0), "
                + " NVL(INI_TRANS, 0), NVL(MAX_TRANS, 0), "
                + "NVL(INITIAL_EXTENT, 0), NVL(NEXT_EXTENT, 0), "
                + "NVL(MIN_EXTENTS, 0), NVL(MAX_EXTENTS, 0), "
                + "NVL(PCT_INCREASE, 0), NVL(PARTITIONED, 'NO'), "
                + "NVL(FREELISTS, 0), NVL(FREELIST_GROUPS, 0), NVL(DECODE(LTRIM(DEGREE), 'DEFAULT', 65536, DEGREE), 0) , TABLESPACE_NAME "
                + "FROM ");

        if(parameters.getStandalone())
        {
            sb.append(" ALL_TABLES ");
        }
        else
        {
            sb.append(" DBA_TABLES ");
        }

        sb.append(" WHERE TABLE_NAME = :1 and OWNER = :2 ");

        stSelect = conApps.prepareStatement(sb.toString());
        stSelect.setString(1, mMViewName);
        stSelect.setString(2, parameters.getSchemaUserName());

        rsl = stSelect.executeQuery();
        if (rsl.next() == true)
        {
            mTabStorageParam.setPctFree(rsl.getString(1));
            mTabStorageParam.setPctUsed(rsl.getString(2));
            mTabStorageParam.setIniTrans(rsl.getString(3));
            mTabStorageParam.setMaxTrans(rsl.getString(4));
            mTabStorageParam.setInitialExtent(rsl.getString(5));
            mTabStorageParam.setNextExtent(rsl.getString(6));
            mTabStorageParam.setMinExtents(rsl.getString(7));
            mTabStorageParam.setMaxExtents(rsl.getString(8));
            mTabStorageParam.setPctIncrease(rsl.getString(9));
            // The "YES"/"NO" value stored here is what compareObj compares with the XML side,
            // which also sets "YES" or "NO".
            mTabStorageParam.setPartitioned(rsl.getString(10));
            mTabStorageParam.setFreeLists(rsl.getString(11));
            mTabStorageParam.setFreeListGroups(rsl.getString(12));
            mTabStorageParam.setDegree(rsl.getString(13));
            mTabTableSpace = rsl.getString(14);
        }

        rsl.close();
        stSelect.close();

        mIndStorageParam            =   new FndStorageParameters();

        sb  =   new StringBuffer("SELECT NVL(PCT_FREE, 0), NVL(INI_TRANS, 0), "
                + "NVL(MAX_TRANS, 0), NVL(INITIAL_EXTENT, 0), "
                + "NVL(NEXT_EXTENT, 0), NVL(MIN_EXTENTS, 0), "
                + "NVL(MAX_EXTENTS, 0), NVL(PCT_INCREASE, 0), "
                + "NVL(PARTITIONED, 'NO'), NVL(FREELISTS, 0), "
                + "NVL(FREELIST_GROUPS, 0), NVL(DECODE(LTRIM(DEGREE), 'DEFAULT', 65536, DEGREE), 0) , TABLESPACE_NAME "
                + " FROM ");

        if(parameters.getStandalone())
        {
            sb.append(" ALL_INDEXES ");
        }
        else
        {
            sb.append(" DBA_INDEXES ");
        }

        sb.append("  WHERE INDEX_NAME = :1 and OWNER = :2 ");

        stSelect = conApps.prepareStatement(sb.toString());
        // The index checked is I_SNAP$_ followed by the view name; for a view named MV the query
        // looks for I_SNAP$_MV.
        stSelect.setString(1, "I_SNAP$_"+ mMViewName);
        stSelect.setString(2, parameters.getSchemaUserName());

        rsl = stSelect.executeQuery();
        if (rsl.next() == true)
        {
            mIndStorageParam.setPctFree(rsl.getString(1));
            mIndStorageParam.setIniTrans(rsl.getString(2));
            mIndStorageParam.setMaxTrans(rsl.getString(3));
            mIndStorageParam.setInitialExtent(rsl.getString(4));
            mIndStorageParam.setNextExtent(rsl.getString(5));
            mIndStorageParam.setMinExtents(rsl.getString(6));
            mIndStorageParam.setMaxExtents(rsl.getString(7));
            mIndStorageParam.setPctIncrease(rsl.getString(8));
            mIndStorageParam.setPartitioned(rsl.getString(9));
            mIndStorageParam.setFreeLists(rsl.getString(10));
            mIndStorageParam.setFreeListGroups(rsl.getString(11));
            mIndStorageParam.setDegree(rsl.getString(12));
            // An existing index means the view uses an index, so use-no-index is "N"; with no
            // index found it becomes "Y" and the index storage stays empty.
            mUseNoIndex = "N";

        }
        else
        {
            mUseNoIndex = "Y";
        }
        rsl.close();
        stSelect.close();

        return true;
    }

    /**
     * Extract object information from XML file.
     *
     * @param     element     XMLElement.     The XML element
     * @param     parameters  FndParameters.  The local parameter object.
     * @return                boolean         Operation status.
     */
    public boolean getObjInfoFromXml(XMLElement element, FndParameters parameters)
    {
        // Reads every M_VIEW_T element, overwriting the fields each time, then the column list,
        // table storage and, when an index is used, index storage. A missing query sets exit code
        // 1 and returns false; a rejected prebuilt view returns false without setting the exit
        // code.
        int i=0,j=0;


        XMLElement item;
        NodeList list = null;

        list = element.getElementsByTagName(mViewInfoTag);

        String patchingMode =   parameters.getPatchingMode();

        for ( i = 0; i < list.getLength(); i++)
        {
           item = (XMLElement)list.item( i );
           XMLElement mqItem          =   (XMLElement)item.getElementsByTagName(mViewInnerTag).item(0);

           // Query pieces are searched from the whole element, not only from the MVIEW child;
           // pieces with null text are skipped.
           NodeList mqvlist            =   element.getElementsByTagName(queryVcntItem);

           if(mqvlist.getLength() == 0)
           {
              NodeList qryTxtVlist     =   mqItem.getElementsByTagName(queryTxt);
              if(qryTxtVlist.getLength() == 0)
              {
                 mQueryTxt             =   null;
              }
              else
              {
                 mQueryTxt             =   qryTxtVlist.item(0).getFirstChild().getNodeValue();
              }
           }
           else
           {
              StringBuffer sBuffer    =   new StringBuffer();
              for(j=0;j<mqvlist.getLength();j++)
              {
                  String temp         =   mqvlist.item(j).getFirstChild().getNodeValue();

                  if(temp!=null)
                  {
                      sBuffer.append(temp);
                  }
              }
              mQueryTxt               =   sBuffer.toString();
           }

           // An empty or absent query is fatal: there is nothing to create or compare.
           if(mQueryTxt == null || mQueryTxt.length() <= 0)
           {
             parameters.addLogMessages("Unable to retrieve the materialized view query from XDF file",
                      "error");
             parameters.setExitCode(1);
             return false;
           }

           NodeList flagVlist       =   mqItem.getElementsByTagName(flagTag);

           String flagValue         =   null;

           if(flagVlist.getLength() == 0)
           {
               flagValue            =   null;
           }
           else
           {
               flagValue            =   flagVlist.item(0).getFirstChild().getNodeValue().toString();
           }

           // FLAG must be present: with no FLAG element flagValue stays null and the BigInteger
           // constructor throws.
           BigInteger bFlag         =   new BigInteger(flagValue);

  // prebuilt materialized views are rejected in CLASSIC_DOWNTIME_PATCHING mode

           BigInteger bflags        =   null;
           // Each test below uses flag mod 2^(k+1) >= 2^k, which is true exactly when bit k (value
           // 2^k) is set. Here 262144 = 2^18 and 131072 = 2^17. For FLAG 655424 (524288 + 131072 +
           // 64) the remainder is 131136, which is at least 131072, so the bit is set.
           BigInteger bFlagBit      =   new BigInteger("131072");

           bflags                   =    bFlag.mod(new BigInteger("262144"));

           // The bit with value 131072 rejects the view only in CLASSIC_DOWNTIME_PATCHING mode; in
           // any other mode mPrebuilt becomes "NO" even when the bit is set.
           if("CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)
                && bflags.compareTo(bFlagBit) >= 0)
           {
               parameters.addLogMessages("The materialized view contains prebuilt clause");
               parameters.addLogMessages("Cannot create materialized view ");
               parameters.addLogMessages("Prebuilt tables in materialized view not supported");
               return false;
           }
           else
           {
               mPrebuilt  =   "NO";
           }

           // Bit value 524288 selects DEFERRED build; for FLAG 655424 the remainder mod 1048576 is
           // 655424, at least 524288, so the build mode is DEFERRED.
           if(bFlag.mod(new BigInteger("1048576")).
              compareTo(new BigInteger("524288")) >= 0)
           {
               mBuildMode = "DEFERRED";
           }
           else
           {
               mBuildMode = "IMMEDIATE";
           }

           // Bit value 64 selects ON DEMAND refresh, otherwise ON COMMIT; 655424 mod 128 is 64, so
           // that example gives DEMAND.
           if(bFlag.mod(new BigInteger("128")).
              compareTo(new BigInteger("64")) >= 0)
           {
               mRefreshMode = "DEMAND";
           }
           else
           {
               mRefreshMode = "COMMIT";
           }

           // Bit value 32 selects PRIMARY KEY refresh, otherwise ROWID; 655424 mod 64 is 0, so
           // that example gives ROWID.
           if(bFlag.mod(new BigInteger("64")).
              compareTo(new BigInteger("32")) >= 0)
           {
               mRefreshType = "PRIMARY KEY";
           }
           else
           {
               mRefreshType = "ROWID";
           }

           // Bit value 2 marks the view updatable.
           if(bFlag.mod(new BigInteger("4")).
              compareTo(new BigInteger("2")) >= 0)
           {
               mUpdateable = "Y";
           }
           else
           {
               mUpdateable = "N";
           }
           // The bit with value 2097152 is inverted: when set, query rewrite is disabled ("N"),
           // when clear it is enabled ("Y"), so mRewriteEnabled is always "Y" or "N" from this
           // path.
           if(bFlag.mod(new BigInteger("4194304")).
              compareTo(new BigInteger("2097152")) >= 0)
           {
               mRewriteEnabled = "N";
           }
           else
           {
               mRewriteEnabled = "Y";
           }

           // The AUTO_FAST text is used verbatim as the refresh method, e.g. FAST or NEVER, which
           // refreshDiff compares with the dictionary REFRESH_METHOD.
           NodeList mrMethodVlist   =   (mqItem.getElementsByTagName(autoFastTag));

           if(mrMethodVlist.getLength() == 0)
           {
               mRefreshMethod       =   null;
           }
           else
           {
               String temp          =   (mqItem.getElementsByTagName(autoFastTag)).item(0).getFirstChild().getNodeValue();
               mRefreshMethod       =   temp;
           }

           NodeList flag2Vlist       =   mqItem.getElementsByTagName(flag2Tag);
           String flag2Value        =   null;

           // Without FLAG2 use-no-index defaults to "N", so index storage is read later.
           if(flag2Vlist.getLength() == 0)
           {
               mUseNoIndex          =   "N";
           }
           else
           {
               flag2Value           =   (mqItem.getElementsByTagName(flag2Tag)).item(0).getFirstChild().getNodeValue();
           }

           if( flag2Value != null)
           {
               BigInteger bFlag2   =    new BigInteger(flag2Value);
               // Bit value 1024 of FLAG2 requests no index: for FLAG2 3072 the remainder mod 2048
               // is 1024, giving "Y".
               BigInteger useNoIndex   =    bFlag2.mod(new BigInteger("2048"));
               if(useNoIndex.compareTo(new BigInteger("1024")) >= 0)
               {
                 mUseNoIndex = "Y";
               }
               else
               {
                 mUseNoIndex = "N";
               }
           }

           NodeList mrStartVlist    =   (mqItem.getElementsByTagName(autoDateTag));

           if(mrStartVlist.getLength() == 0)
           {
               mStartWith           =   null;
           }
           else
           {
               String temp          =   (mqItem.getElementsByTagName(autoDateTag)).item(0).getFirstChild().getNodeValue();
               mStartWith           =   temp;
           }

           NodeList mrNextVlist     =   (mqItem.getElementsByTagName(autoFunTag));

           if(mrNextVlist.getLength() == 0)
           {
               mNext                =   null;
           }
           else
           {
               String temp          =   (mqItem.getElementsByTagName(autoFunTag)).item(0).getFirstChild().getNodeValue();
               mNext                =   temp;
           }

           // MVIEW_TAB and its COL_LIST are required; their absence raises a NullPointerException
           // from this method.
           XMLElement mvTab         =   (XMLElement)item.getElementsByTagName(mViewTabTag).item(0);
           XMLElement clist         =   (XMLElement)mvTab.getElementsByTagName("COL_LIST").item(0);
           NodeList colList         =   clist.getElementsByTagName("COL_LIST_ITEM");

           for(i=0; i<colList.getLength(); i++)
           {
               FndColumnInfo colInfo            = new FndColumnInfo();
               XMLElement colItem               = (XMLElement)colList.item(i);
               String colNum                    = colItem.getElementsByTagName(
                                                    colNumTag).item(0).getFirstChild().
                                                    getNodeValue();
               colInfo.setColumnId(colNum);
               String columnName                = colItem.getElementsByTagName(
                                                    colNameTag).item(0).getFirstChild().getNodeValue();
               colInfo.setColumnName(columnName);
               String typeNum                   = colItem.getElementsByTagName(
                                                    colDataNumTag).item(0).
                                                    getFirstChild().getNodeValue();
               colInfo.setTypeNum(typeNum);
               colInfo.setDataLength(colItem.getElementsByTagName(colDataLengthTag).item(0).getFirstChild().getNodeValue());

               NodeList contypeNodes = colItem.getElementsByTagName(colNullFlagTag);

               // A column without CONTYPE is treated as nullable.
               if(contypeNodes.getLength()==0)
                   colInfo.setNullFlag( "Y");
               else
               {
                  String contype  = contypeNodes.item(0).getFirstChild().getNodeValue();

                  // constraint types 11 and 7 mark a NOT NULL column
                  if(contype.equals("11") || contype.equals("7"))
                           colInfo.setNullFlag( "N");
                  else
                           colInfo.setNullFlag( "Y");
               }

               NodeList precisionNodes = colItem.getElementsByTagName(colPrecisionTag);

               if(precisionNodes.getLength()==0)
                   colInfo.setDataPrecision( null);
               else
               {
                   String dataPrecision= precisionNodes.item(0).getFirstChild().getNodeValue();
                   colInfo.setDataPrecision( dataPrecision);
               }

               NodeList scaleNodes = colItem.getElementsByTagName(colScaleTag);

               if(scaleNodes.getLength() == 0 )
               {
                   colInfo.setDataScale( null);
               }
               else
               {
                   String dataScale    = scaleNodes.item(0).getFirstChild().getNodeValue();
                   colInfo.setDataScale( dataScale);
               }

               NodeList charSetNodes = colItem.getElementsByTagName(colCharSetFormTag);

               if(charSetNodes.getLength()==0)
               {
                   colInfo.setCharSetForm( null);
               }
               else
               {
                   String spare3  = charSetNodes.item(0).getFirstChild().getNodeValue();
                   colInfo.setCharSetForm( spare3);
               }

               NodeList spareValueNodes = colItem.getElementsByTagName(colSpare3Tag);

               if(spareValueNodes.getLength()==0)
               {
                   colInfo.setSpare3( null);
               }
               else
               {
                   String userdata  = spareValueNodes.item(0).getFirstChild().getNodeValue();
                   colInfo.setSpare3( userdata);
               }

               NodeList propertyNodes = colItem.getElementsByTagName(colPropertyTag);

               if(propertyNodes.getLength()==0)
               {
                   colInfo.setProperty( null);
               }
               else
               {
                   String userdata  = propertyNodes.item(0).getFirstChild().getNodeValue();
                   colInfo.setProperty( userdata);
               }

               colInfo.setTypemdNode(colItem.getElementsByTagName(typemdTag));
  // get the datatype from Xml file
  /*
  * dataLength is also part of XML element, so the datalength has to be set into
  * colInfo before the datalength is used for getting column datatype.
  * So pls move any method invocation related to column datatype to the end of for loop
  */
                String dataType              = colInfo.getDataTypeFromTNum(parameters);
               // An unknown type number is logged with the column details but does not set the
               // exit code, and the column is still added to the list without a data type.
               if(dataType != null)
               {
                   colInfo.setDataType(dataType);
               }
               else
               {
                   parameters.addLogMessages("Unknown datatype , "+
                                          "TypeNum is "+typeNum);
                   parameters.addLogMessages("Column Name is "+ columnName);
                   parameters.addLogMessages( "Column Num is "+ colNum);
               }
               mColumnList.addElement( colInfo);
            }

           NodeList blockSize       =   (mvTab.getElementsByTagName(blocksizeTag));

           if(blockSize.getLength() == 0)
           {
               mBlocksize           =   1;
           }
           else
           {
               // BLOCKSIZE is parsed as an int; non-numeric text throws NumberFormatException from
               // this method.
               mBlocksize           =   Integer.parseInt(blockSize.item(0).
                                                       getFirstChild().getNodeValue());
           }

           // Table storage starts from a fresh object each time, so settings missing from the XML
           // stay null rather than keeping earlier values.
           mTabStorageParam                =   new FndStorageParameters();

           NodeList partitionList          =    (mvTab.getElementsByTagName(partitionTag));

           if( partitionList.getLength()   ==   0)
           {
             mTabStorageParam.setPartitioned("NO");
           }
           else
           {
             mTabStorageParam.setPartitioned("YES");
           }

           NodeList pctFreeList    =   (mvTab.getElementsByTagName(pctFreeTag));

           if(pctFreeList.getLength() == 0)
           {
               mTabStorageParam.setPctFree(null);
           }
           else
           {
               mTabStorageParam.setPctFree(pctFreeList.item(0).
                                           getFirstChild().getNodeValue());
           }

           NodeList pctUsedList    =   (mvTab.getElementsByTagName(pctUsedTag));

           if(pctUsedList.getLength() == 0)
           {
               mTabStorageParam.setPctUsed(null);
           }
           else
           {
               mTabStorageParam.setPctUsed(pctUsedList.item(0).
                                           getFirstChild().getNodeValue());
           }

           NodeList iniTransList   =   (mvTab.getElementsByTagName(iniTransTag));

           if(iniTransList.getLength() == 0)
           {
               mTabStorageParam.setIniTrans(null);
           }
           else
           {
               mTabStorageParam.setIniTrans(iniTransList.item(0).
                                            getFirstChild().getNodeValue());
           }

           NodeList maxTransList   =   (mvTab.getElementsByTagName(maxTransTag));

           if(maxTransList.getLength() == 0)
           {
               mTabStorageParam.setMaxTrans(null);
           }
           else
           {
               mTabStorageParam.setMaxTrans(maxTransList.item(0).
                                            getFirstChild().getNodeValue());
           }

           // Extent and free list settings come from the STORAGE child of MVIEW_TAB; without it
           // they are all set to "0".
           XMLElement storageList  =   (XMLElement)(mvTab.getElementsByTagName(storageTag).item(0));

           if(storageList !=  null)
           {

             NodeList iniExtList   =   (storageList.getElementsByTagName(initialExtentTag));

             if(iniExtList.getLength() == 0)
             {
                 mTabStorageParam.setInitialExtent(null);
             }
             else
             {
                 mTabStorageParam.setInitialExtent(iniExtList.item(0).
                                                   getFirstChild().getNodeValue());
             }

             NodeList nextExtentList =   (storageList.getElementsByTagName(nextExtentTag));

             if(nextExtentList.getLength() == 0)
             {
                 mTabStorageParam.setNextExtent(null);
             }
             else
             {
                 int tempVal            =   Integer.parseInt(nextExtentList.item(0).
                                                             getFirstChild().getNodeValue());

                 // EXTSIZE is scaled by the block size, e.g. EXTSIZE 16 with BLOCKSIZE 8192 gives
                 // a next extent of 131072; the product is an int, so values beyond 2147483647
                 // wrap.
                 int nextExt            =   tempVal * mBlocksize;
                 mTabStorageParam.setNextExtent("" + nextExt);
             }

             NodeList minExtList     =   (storageList.getElementsByTagName(minExtentTag));
             if(minExtList.getLength() == 0)
             {
                 mTabStorageParam.setMinExtents(null);
             }
             else
             {
                 mTabStorageParam.setMinExtents(minExtList.item(0).
                                                getFirstChild().getNodeValue());
             }

             NodeList maxExtList     =   (storageList.getElementsByTagName(maxExtentTag));

             if(maxExtList.getLength() == 0)
             {
                 mTabStorageParam.setMaxExtents(null);
             }
             else
             {
                 mTabStorageParam.setMaxExtents(maxExtList.item(0).
                                                getFirstChild().getNodeValue());
             }

             NodeList pctIncList     =   (storageList.getElementsByTagName(pctIncreaseTag));

             if(pctIncList.getLength() == 0)
             {
                 mTabStorageParam.setPctIncrease(null);
             }
             else
             {
                 mTabStorageParam.setPctIncrease(pctIncList.item(0).
                                                 getFirstChild().getNodeValue());
             }

             NodeList freeListList   =   (storageList.getElementsByTagName(freeListTag));

             if(freeListList.getLength() == 0)
             {
                 mTabStorageParam.setFreeLists(null);
             }
             else
             {
                 mTabStorageParam.setFreeLists(freeListList.item(0).
                                               getFirstChild().getNodeValue());
             }

             NodeList freeListGroupList =   (storageList.getElementsByTagName(freeListGroupTag));

             if(freeListGroupList.getLength() == 0)
             {
                 mTabStorageParam.setFreeListGroups(null);
             }
             else
             {
                 mTabStorageParam.setFreeListGroups(freeListGroupList.item(0).
                                                    getFirstChild().getNodeValue());
             }

             freeListGroupList =   (storageList.getElementsByTagName(freeListGroupTag));

             if(freeListGroupList.getLength() == 0)
             {
                 mTabStorageParam.setFreeListGroups(null);
             }
             else
             {
                 mTabStorageParam.setFreeListGroups(freeListGroupList.item(0).
                                                    getFirstChild().getNodeValue());
             }
           }
           else
           {
             // Degree is set only in this branch; when a STORAGE element exists the degree stays
             // unset.
             mTabStorageParam.setInitialExtent("0");
             mTabStorageParam.setNextExtent("0");
             mTabStorageParam.setMinExtents("0");
             mTabStorageParam.setMaxExtents("0");
             mTabStorageParam.setPctIncrease("0");
             mTabStorageParam.setFreeLists("0");
             mTabStorageParam.setFreeListGroups("0");
             mTabStorageParam.setDegree("0");
           }

           // Index storage is filled only when use-no-index is not "Y" and at least one
           // MVIEW_IDX_LIST_ITEM exists; only the first item is read.
           mIndStorageParam                =   new FndStorageParameters();

           if(mUseNoIndex != null && !mUseNoIndex.equals("Y"))
           {
               list                    =   null;
               list                    =   item.getElementsByTagName(mViewIndTag);


               if(list.getLength() > 0)
               {
                   indexParamExist     =   true;
                   XMLElement indItem  =    (XMLElement)list.item(0);

                   NodeList indPctFreeList =   (indItem.getElementsByTagName(pctFreeTag));

                   if(indPctFreeList.getLength() == 0)
                   {
                      mIndStorageParam.setPctFree(null);
                   }
                   else
                   {
                       mIndStorageParam.setPctFree(indPctFreeList.item(0).
                                                   getFirstChild().getNodeValue());
                   }

                   NodeList indPctUsedList =   (indItem.getElementsByTagName(pctUsedTag));

                   if(indPctUsedList.getLength() == 0)
                   {
                       mIndStorageParam.setPctUsed(null);
                   }
                   else
                   {
                       mIndStorageParam.setPctUsed(indPctUsedList.item(0).
                                                   getFirstChild().getNodeValue());
                   }

                   NodeList indIniTransList =   (indItem.getElementsByTagName(iniTransTag));

                   if(indIniTransList.getLength() == 0)
                   {
                       mIndStorageParam.setIniTrans(null);
                   }
                   else
                   {
                      mIndStorageParam.setIniTrans(indIniTransList.item(0).
                                                   getFirstChild().getNodeValue());
                   }

                   NodeList indMaxTransList =   (indItem.getElementsByTagName(maxTransTag));

                   if(indMaxTransList.getLength() == 0)
                   {
                      mIndStorageParam.setMaxTrans(null);
                   }
                   else
                   {
                      mIndStorageParam.setMaxTrans(indMaxTransList.item(0).
                                                   getFirstChild().getNodeValue());
                   }

                   XMLElement indstorageList =   (XMLElement)(indItem.getElementsByTagName(storageTag).item(0));

                   // Without an index STORAGE element the extent values are looked up in the
                   // index item itself, which normally leaves them null.
                   if(indstorageList == null)
                   {
                       indstorageList = indItem;
                   }

                   NodeList indIniExtList =   (indstorageList.getElementsByTagName(initialExtentTag));

                   if(indIniExtList.getLength() == 0)
                   {
                       mIndStorageParam.setInitialExtent(null);
                   }
                   else
                   {
                       mIndStorageParam.setInitialExtent(indIniExtList.item(0).
                                                         getFirstChild().getNodeValue());
                   }

                   NodeList indNextExtList =   (indstorageList.getElementsByTagName(initialExtentTag));

                   if(indNextExtList.getLength() == 0)
                   {
                       mIndStorageParam.setNextExtent(null);
                   }
                   else
                   {
                       mIndStorageParam.setNextExtent(indNextExtList.item(0).
                                                      getFirstChild().getNodeValue());
                   }

                   NodeList indMinExtList   =   (indstorageList.getElementsByTagName(minExtentTag));

                   if(indMinExtList.getLength() == 0)
                   {
                       mIndStorageParam.setMinExtents(null);
                   }
                   else
                   {
                       mIndStorageParam.setMinExtents(indMinExtList.item(0).
                                                      getFirstChild().getNodeValue());
                   }

                   NodeList indMaxExtList   =   (indstorageList.getElementsByTagName(maxExtentTag));

                   if(indMaxExtList.getLength() == 0)
                   {
                       mIndStorageParam.setMaxExtents(null);
                   }

                   else
                   {
                       mIndStorageParam.setMaxExtents(indMaxExtList.item(0).
                                                      getFirstChild().getNodeValue());
                   }

                   NodeList indPctIncList   =   (indstorageList.getElementsByTagName(pctIncreaseTag));
                   if(indPctIncList.getLength() == 0)
                   {
                       mIndStorageParam.setPctIncrease(null);
                   }
                   else
                   {
                       mIndStorageParam.setPctIncrease(indPctIncList.item(0).
                                                       getFirstChild().getNodeValue());
                   }

                   NodeList indFreeListList =   (indstorageList.getElementsByTagName(freeListTag));

                   if(indFreeListList.getLength() == 0)
                   {
                       mIndStorageParam.setFreeLists(null);
                   }
                   else
                   {
                       mIndStorageParam.setFreeLists(indFreeListList.item(0).
                                                     getFirstChild().getNodeValue());
                   }

                   NodeList indFreeListGroupList =   (indstorageList.getElementsByTagName(freeListGroupTag));
                   if(indFreeListGroupList.getLength() == 0)
                   {
                       mIndStorageParam.setFreeListGroups(null);
                   }
                   else
                   {
                       mIndStorageParam.setFreeListGroups(indFreeListGroupList.item(0).
                                                          getFirstChild().getNodeValue());
                   }
                }
            }
        }

        return true;

    }

    /**
     * Modify those attributes that could be changed using
     * ALTER MATERIALIZED VIEW.
     * @param     String            rewrite flag
     * @return                      Alter Rewrite String.
     */
    private String getAlterRewrite(String rewriteFlag)
    {
        // Builds the ALTER for the owner-qualified name: "Y" enables query rewrite and any other
        // value disables it.
        String returnString;
        if(rewriteFlag.equals("Y") )
        {
            returnString = "ALTER MATERIALIZED VIEW "+ mOwner + "." + mMViewName +
                            " ENABLE QUERY REWRITE ";
        }
        else
        {
            returnString = "ALTER MATERIALIZED VIEW "+ mOwner + "." + mMViewName +
                            " DISABLE QUERY REWRITE ";
        }

        return returnString;
    }

    /**
     * Compare the query rewrite flags and return the difference string.
     * @param     String            rewrite flag of xml file
     * @return                      Alter Rewrite String.
     */
    private String rewriteDiff(String rewriteFlag)
    {
        // Returns null only when both flags are known and equal; otherwise it returns the ALTER
        // that brings the database to the XML flag, e.g. database "Y" and XML "N" gives DISABLE
        // QUERY REWRITE.
        if(mRewriteEnabled != null && rewriteFlag != null)
        {
            if(mRewriteEnabled.compareTo(rewriteFlag) == 0)
            {
                // no changes in rewrite flag needed.
                return null;
            }
        }
        else
        {
            return getAlterRewrite(rewriteFlag);
        }

        return getAlterRewrite(rewriteFlag);
    }

    /**
     * Compare two REFRESH methods and return the difference string.
     * @param     FndMViewInfo      view info from xml file
     * @return                      Alter Refresh method string.
     */
    private String refreshDiff(FndMViewInfo newViewInfo)
    {
        // Builds one ALTER ... REFRESH statement by appending a method, then ON mode, NEXT and
        // WITH type clauses for each setting that differs or is newly set in the XML. It returns a
        // DROP instead when the XML method is NEVER or when the database has a NEXT clause and the
        // XML has none; the result starts with a space when it is an ALTER.
        String returnString         =   null;
        String newRefreshMode       =   newViewInfo.getRefreshMode();
        String newRefreshMethod     =   newViewInfo.getRefreshMethod();
        String newRefreshType       =   newViewInfo.getRefreshType();
        String newStartWith         =   newViewInfo.getStartWith();
        String newNext              =   newViewInfo.getNext();

        // check if the refresh methods collide
        if(newRefreshMethod != null && mRefreshMethod != null)
        {
            // A differing method, or a method present only in the XML, starts the statement; for
            // example database FORCE and XML FAST gives " ALTER MATERIALIZED VIEW O.N REFRESH
            // FAST".
            if(!mRefreshMethod.equals(newRefreshMethod))
            {
                if(newRefreshMethod.equals("NEVER") )
                {
                    // Drop the materialized view
                    return "DROP MATERIALIZED VIEW "
                           + mOwner + "." + mMViewName;
                }
                else
                {
                    // Alter the REFRESH Method
                    returnString =
                            " ALTER MATERIALIZED VIEW "
                            + mOwner + "." + mMViewName
                            + " REFRESH "  + newRefreshMethod;
                }
            }
        }
        else if(newRefreshMethod != null)
        {
            if(newRefreshMethod.equals("NEVER") )
            {
                // Drop the materialized view
                return "DROP MATERIALIZED VIEW "
                       + mOwner + "." + mMViewName;
            }
            else
            {
                // Alter the REFRESH Method
                returnString =
                        " ALTER MATERIALIZED VIEW "
                        + mOwner + "." + mMViewName
                        + " REFRESH " + newRefreshMethod;
            }
        }

        // check if the refresh modes collide
        if(newRefreshMode != null && mRefreshMode != null)
        {
            // A differing mode is appended to the method clause when one exists, e.g. " ...
            // REFRESH FAST ON COMMIT", otherwise it starts its own REFRESH ON statement.
            if(!mRefreshMode.equals(newRefreshMode))
            {
                if(returnString != null)
                {
                    returnString = returnString + " ON " + newRefreshMode;
                }
                else
                {
                    // Alter the REFRESH mode
                    returnString =
                            " ALTER MATERIALIZED VIEW "
                            + mOwner + "." + mMViewName
                            + " REFRESH  ON "
                            + newRefreshMode;
                }
            }
        }
        else if(newRefreshMode != null)
        {
            if(returnString != null)
            {
                returnString = returnString + " ON " + newRefreshMode;
            }
            else
            {
                // Alter the REFRESH mode
                returnString =
                        " ALTER MATERIALIZED VIEW "
                        + mOwner + "." + mMViewName
                        + " REFRESH  ON "
                        + newRefreshMode;
            }
        }


        // check if the refresh next clauses collide
        if(mNext != null && newNext != null)
        {
            if(!mNext.equals(newNext))
            {
                if(returnString != null)
                {
                    returnString = returnString + " NEXT " + newNext;
                }
                else
                {
                    // Alter the REFRESH NEXT
                    returnString =
                            " ALTER MATERIALIZED VIEW "
                            + mOwner + "." + mMViewName
                            + " REFRESH NEXT "
                            + newNext;
                }
            }
        }
        else if(mNext != null)
        {
            // The DROP replaces any ALTER text built so far, because the view will be recreated
            // anyway.
            returnString = "DROP MATERIALIZED VIEW "
                           + mOwner + "." + mMViewName;
            // should return because a drop statement is included.
            return returnString;
        }
        else if(newNext != null)
        {
            if(returnString != null)
            {
                returnString = returnString + " NEXT " + newNext;
            }
            else
            {
                // Alter the REFRESH NEXT
                returnString =
                        " ALTER MATERIALIZED VIEW "
                        + mOwner + "." + mMViewName
                        + " REFRESH NEXT "
                        + newNext;
            }
        }

        // check if the refresh types collide
        if(newRefreshType != null && mRefreshType != null)
        {
            // The refresh type is appended last as a WITH clause, e.g. " ... REFRESH FAST ON
            // COMMIT WITH PRIMARY KEY".
            if(!mRefreshType.equals(newRefreshType))
            {
                if(returnString != null)
                {
                    returnString = returnString + " WITH " + newRefreshType;
                }
                else
                {
                    // Alter the REFRESH type
                    returnString =
                            " ALTER MATERIALIZED VIEW "
                            + mOwner + "." + mMViewName
                            + " REFRESH  WITH "
                            + newRefreshType;
                }
            }
        }
        else if(newRefreshType != null)
        {
            if(returnString != null)
            {
                returnString = returnString + " WITH " + newRefreshType;
            }
            else
            {
                // Alter the REFRESH type
                returnString =
                        " ALTER MATERIALIZED VIEW "
                        + mOwner + "." + mMViewName
                        + " REFRESH  WITH "
                        + newRefreshType;
            }
        }

        return returnString;
    }


    /**
     * Compare two materialized view query strings and return result.
     * @param     FndMViewInfo      view info from xml file
     * @param     FndParameters     parameter object
     * @param     XMLElement        XML element
     * @return                      query diff string.
     */
    private String queryDiff(FndMViewInfo newViewInfo, FndParameters parameters,
                             XMLElement element)
            throws Exception
    {
        // The XML query goes through modMviewQuery, as in getDDLSt, so its schema names match the
        // text the database stored for the view.
        String query = newViewInfo.getQueryTxt();
        String modifiedQuery = modMviewQuery(query, parameters , element);

        // Any nonzero exit code, including one set before this call, ends the comparison with no
        // statement.
        if(parameters.getExitCode()!=0)
        {
            return null;
        }
        // Both queries are compared case-insensitively after whitespace removal, so layout
        // differences alone do not force a change; any other difference yields a DROP, since a
        // query cannot be altered in place.
        String queryNoWhiteSpaces = FndParseMViewQuery.removeWhiteSpaces(modifiedQuery,parameters);
        if( FndParseMViewQuery.removeWhiteSpaces(mQueryTxt.trim(),parameters).trim().equalsIgnoreCase(queryNoWhiteSpaces.trim()))
        {
            // no changes in query.
            return null;
        }
        else
        {
            // Drop the view.
            return ("DROP MATERIALIZED VIEW "+ mOwner + "."  +mMViewName);
        }
    }

    /**
     * Compare index flags for the materialized view query strings
     * and return result.
     * @param     FndMViewInfo      view info from xml file
     * @return                      drop statement, or null if no change.
     */
    private String indexDiff(FndMViewInfo newViewInfo, int tabSpaceType)
    {
        // Only a change to no index forces a drop; moving from no index to an index, or unknown
        // values on either side, returns null.
        String useNoIndex = newViewInfo.getUseNoIndex();
        if( (mUseNoIndex != null) && (useNoIndex !=null) )
        {
            if( !((mUseNoIndex).equals(useNoIndex))
                && useNoIndex.equals("Y") )
            {
                // Drop the view.
                return ("DROP MATERIALIZED VIEW "+ mOwner + "." + mMViewName);
            }
        }

        return null;
    }

  //OTHER TABLE INFO ISSUES WHICH REQUIRE DROP/RECREATION OF OBJECT
    private Vector preBuiltDiff(FndMViewInfo newViewInfo,
                                FndParameters parameters)
            throws Exception
    {
        // When the database view is built on a prebuilt table and the XML view is not, both the
        // view and its table are dropped, in that order, so the view is recreated with its own
        // container.
        Vector v2                   =   new Vector();
        String newPrebuilt          =   newViewInfo.getPrebuilt();

        if(mPrebuilt != null && mPrebuilt.equals("YES") &&
                newPrebuilt !=null && newPrebuilt.equals("NO"))
        {
            // Drop the materialized view
            v2.addElement(getDropSt());

            // Drop the table itself....

            StringBuffer sBuffer        =   new StringBuffer("DROP TABLE ");
            sBuffer.append(mOwner);
            sBuffer.append(".").append(mMViewName);
            v2.addElement(sBuffer.toString());
        }
        return v2;
    }

  /**
     * Compare this materialized view information with those in the
     * XML object information and return difference in a vector.
     * @param     FndMViewInfo        View info from xml file.
     * @param     FndParameters       Local parameters object.
     * @param     XMLElement          XML element
     * @return    Vector              VectorV[0] = list messages; VectorV[1] =list of
     *                                statements.
    */

    public Vector compareObj(FndMViewInfo newViewInfo,
                             FndParameters parameters,
                             XMLElement element)
            throws Exception
    {
        // Runs the checks in a fixed order: prebuilt, rewrite, refresh, partitioning, query and,
        // when not standalone, index. The first check that yields a DROP discards the ALTER
        // statements gathered so far and returns at once, so a drop is the only statement (two for
        // the prebuilt case); otherwise all ALTER statements are returned together.
        Vector retVector                =   new Vector();
        Vector messages                 =   new Vector();
        Vector tempVector               =   new Vector();
        FndDataCollect                  objDiff  =   new FndDataCollect();
        boolean drop                    =   false;

  //Checking if prebuilt table needs to be dropped
        tempVector = preBuiltDiff(newViewInfo, parameters);
        // A non-empty prebuilt result already drops the view and its table, so no other comparison
        // is needed.
        if(tempVector.size() != 0)
        {
            retVector.addElement(messages);
            retVector.addElement(tempVector);
            return retVector;
        }

  // check query rewrite flag
        String diff = rewriteDiff(newViewInfo.getRewriteEnabled());
        if(diff != null)
        {
            tempVector.addElement(diff);
        }

        diff = refreshDiff(newViewInfo);
        if(diff != null)
        {
            /*
             * If diff starts with "DROP", then the view needs to be dropped.
             * And if it starts with any other string, then the MV needs
             * to be altered to get modified.
             */
            if (diff.startsWith("DROP"))
            {
                tempVector.removeAllElements();
                drop = true;
            }
            tempVector.addElement(diff);
        }

        if (drop == true)
        {
            retVector.addElement(messages);
            retVector.addElement(tempVector);
            return retVector;
        }

        // A partitioning change cannot be altered in place, so the view is dropped; both sides
        // always carry "YES" or "NO" after their loading methods run.
        if( !(mTabStorageParam.getPartitioned()).equals
                ((newViewInfo.getTabStorageParam()).getPartitioned()))
        {
            tempVector.removeAllElements();
            drop = true;
            tempVector.addElement(getDropSt());
        }

        if (drop == true)
        {
            retVector.addElement(messages);
            retVector.addElement(tempVector);
            return retVector;
        }

        // Check view query only if other look the same
        diff = queryDiff(newViewInfo , parameters , element);
        // When the query rewrite failed the Vector is still empty, which execMessages treats as
        // nothing to do, leaving only the exit code to report the failure.
        if(parameters.getExitCode()!=0)
        {
            return retVector;
        }
        if(diff != null)
        {
            /*
             * If diff starts with "DROP", then the view needs to be dropped.
             * And if it starts with any other string, then the MV needs
             * to be altered to get modified.
             */
            if (diff.startsWith("DROP"))
            {
                tempVector.removeAllElements();
                drop = true;
            }
            tempVector.addElement(diff);
        }

        if (drop == true)
        {
            retVector.addElement(messages);
            retVector.addElement(tempVector);
            return retVector;
        }

        if( !parameters.getStandalone())
        {
            // check tablespace only for patch view
            int tableSpaceType  =   0;
            // The tablespace type is derived with the 9i helper for database version 9 and above
            // and the 8i helper otherwise; it stays 0 when the tablespace is unknown.
            if( mTabTableSpace !=  null)
            {
                if(parameters.getDbVersion() >= 9)
                {
                    tableSpaceType = objDiff.getTableSpace9iTypeDetails(mTabTableSpace,parameters);
                }
                else
                {
                    tableSpaceType = objDiff.getTableSpace8iTypeDetails(mTabTableSpace,parameters);
                }
            }
            diff = indexDiff(newViewInfo, tableSpaceType);
            if(diff != null)
            {
                /*
                * If diff starts with "DROP", then the view needs to be dropped.
                * And if it starts with any other string, then the MV needs
                * to be altered to get modified.
                */
                if (diff.startsWith("DROP"))
                {
                    tempVector.removeAllElements();
                    drop = true;
                }
                tempVector.addElement(diff);
            }
        }

        if (drop == true)
        {
            retVector.addElement(messages);
            retVector.addElement(tempVector);
            return retVector;
        }

        // No path in compareObj adds to the messages Vector, so element 0 is always empty and
        // element 1 holds the statements.
        retVector.addElement(messages);
        retVector.addElement(tempVector);
        return retVector;
    }

    /**
     * Generate materialized view drop statement.
     * @param     none.
     * @return    String            Dropped materialized view string.
     */
    public String getDropSt()
    {
        // Qualifies the name with mOwner, which getObjectFromDb sets from the dictionary OWNER
        // column.
        return "DROP MATERIALIZED VIEW "+ mOwner + "." + mMViewName;
    }

    /**
     * Log messages and execute DDL statements for this view
     * return value indicates whether a drop statement was
     * encountered or not
     *
     * @param   Vector             Contains messages and statements.
     * @param   FndParameters      Local parameter object.
     * @return  boolean            True if a drop statement was found, false otherwise.
     */
    @Override
    public boolean execMessages(Vector v2, FndParameters parameters)
    {
        // Returns true when the statement list contains a DROP, so the caller knows the view must
        // be recreated. When changeDb is off the statements are only listed; otherwise each is
        // executed through FndDataExecute and a failure sets exit code 1.
        String patchingMode =   parameters.getPatchingMode();
        FndDataExecute execST = new FndDataExecute();

        // An empty outer Vector, as returned by compareObj after a failed query rewrite, means
        // nothing to report.
        if (v2.size() == 0)
        {
            return false;
        }

        Vector messages = (Vector) v2.elementAt(0);
        Vector statements = (Vector) v2.elementAt(1);

        if (messages.size() == 0 && statements.size() == 0)
        {
            if (!parameters.getChangeDb())
            {
                parameters.addLogMessages("Program Execution in debug Mode. ");
                parameters.addLogMessages("Program will not Alter/Change the State of the object");
            }
            parameters.addLogMessages("The Objects in the Xml file and the object in the target database match");
            return false;
        }

        int messageCount = 0;
        int severity;
        boolean drop = false;

        if (statements.size() > 0)
        {
                if (!parameters.getChangeDb())
                {
                    parameters.addLogMessages("Program Execution in debug Mode. ");
                    parameters.addLogMessages("Program will not Alter/Change the State of the object");
                    parameters.addLogMessages("DDL statements are :");
                }
                String DDL = null;
                try
                {
                    // Severity 3 is passed for DROP statements and 2 for the others, telling
                    // executeMVDDLSt how seriously to log a failure.
                    severity = 2; /* Log errors at this severity (or above). */
                    for ( int i = 0; i < statements.size(); i++ )
                    {
                        DDL = (String)statements.elementAt(i);
                        if (DDL.startsWith("DROP"))
                        {
                            // drop is set before the NZDT_UPTIME_PATCHING check, so in that mode a
                            // drop is neither executed nor listed but the method still returns
                            // true.
                            drop = true;
                            /* Drop statements are skipped in NZDT uptime patching */
                            if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
                                continue;
                            else
                                severity = 3;
                        }
                        else
                        {
                            severity = 2;
                        }
                        if (!parameters.getChangeDb())
                        {
                            parameters.addLogMessages("     " + DDL);
                        }
                        else
                        {
                            parameters.addLogMessages("Executing statement  \n\n  " + DDL + "\n");
                            // A false return from executeMVDDLSt sets exit code 1 but the loop
                            // goes on with the next statement; an exception instead stops the
                            // loop, leaving later statements unexecuted.
                            if (!execST.executeMVDDLSt(parameters, mMViewName , DDL, severity))
                            {
                                parameters.setExitCode(1);
                            }
                        }
                    }
                }
                catch( SQLException e )
                {
                    parameters.addLogMessages("Error in executing statement "+DDL,"Error");
                    parameters.addLogMessages("Error message is "+e.getMessage(),"Error");
                    parameters.addLogMessages("Error code is    "+e.getErrorCode(),"Error");
                    parameters.addLogMessages("Error state is   "+e.getSQLState(),"Error");
                    messageCount++;
                    parameters.setExitCode(1);
                }
                catch( Exception e )
                {
                    parameters.addLogMessages("Error in executing statement "+DDL,"Error");
                    parameters.addLogMessages("Error message is "+e.getMessage(),"Error");
                    parameters.setExitCode(1);
                }
        }

        if (messages.size() > 0)
        {
            for ( int i = 0; i < messages.size(); i++ )
            {
                // Messages are logged after all statements have been listed or executed.
                parameters.addLogMessages( "  "+(String)messages.elementAt(i).toString() );
            }
        }

        return drop;
    }

    /*
     * This method is used by the FndController Class to get the name of the
     * materialized view derived from XML file.
     */

    public String getMViewName()
    {
        return mMViewName;
    }

  // methods to get the column list and to generate delete statements to purge metadata.
    public Vector getColumnList()
    {
        // Returns the internal Vector itself, so changes made by the caller affect this object.
        return mColumnList;
    }

    public String getMetadataDeleteSt()
    {
       // Builds a PL/SQL block of three EXECUTE IMMEDIATE deletes that remove the view's rows from
       // FND_COLUMNS, FND_TABLES and FND_HISTOGRAM_COLS, using mOwner as the application short
       // name and as the histogram owner. Values sit inside single-quoted literals, so their
       // quotes are doubled; for owner XX and view MV the first delete contains
       // APPLICATION_SHORT_NAME =''XX'' AND FT.TABLE_NAME = ''MV''.
       StringBuffer mfstring    =   new StringBuffer("BEGIN \nEXECUTE IMMEDIATE 'DELETE FROM FND_COLUMNS WHERE (TABLE_ID , APPLICATION_ID) = "
                                    + "( SELECT FT.TABLE_ID,FT.APPLICATION_ID FROM  FND_APPLICATION FA, FND_TABLES FT "
                                    + "WHERE FA.APPLICATION_ID= FT.APPLICATION_ID AND FA.APPLICATION_SHORT_NAME =''");
       mfstring.append(mOwner+"\'\' AND FT.TABLE_NAME = \'\'"
                        + mMViewName + "\'\')'; \n");
       mfstring.append("EXECUTE IMMEDIATE \'DELETE FROM FND_TABLES  WHERE TABLE_NAME = ''" +
                        mMViewName +
                        "'' AND APPLICATION_ID = (SELECT FA.APPLICATION_ID FROM " +
                        " FND_APPLICATION FA WHERE FA.APPLICATION_SHORT_NAME =''" +
                        mOwner + "'')';  \n");
       // The FND_COLUMNS delete must run before the FND_TABLES delete, because it finds the table
       // id through FND_TABLES.
       mfstring.append("EXECUTE IMMEDIATE 'DELETE FROM FND_HISTOGRAM_COLS WHERE TABLE_NAME = ''" + mMViewName +
                        "''" +" AND  OWNER = ''"+ mOwner +
                        "''';" +"\nEND;");

       return mfstring.toString();

    }

 }//class ends
