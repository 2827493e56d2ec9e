/*
 * Holds one table constraint's definition. getConstraintsFromXML fills it from an exported XML
 * element and getConsFromDb fills it from the data dictionary. compareObj then compares the two,
 * with the XML-built instance as receiver and the database-built one as argument.
 * createConstraints turns the stored fields into an ALTER TABLE ... ADD statement, handing column
 * lists, flag keywords and delete rules to doConstraintColList, doFlags and doRefact. getDDLSt is
 * a separate path that runs the XML element through two XSL stylesheets with owner and tablespace
 * remapping. Both database paths bind mConName and mTableName, so the setters must be called
 * first.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.NodeList;

public class FndConsInfo extends FndObjectInfo {

    public static final String RCS_ID = "$Header: FndConsInfo.java 120.3.12020000.5 2020/11/18 04:58:11 devuser ship $";

    private String mConName;
    /**
     * Internal type code, not the dictionary letter. getConsFromDb maps C with a search condition
     * to 1, C without one to 7, P to 2, U to 3 and R to 4. The XML path copies CONTYPE text as is,
     * so both sides must use the same codes for compareObj to match.
     */
    private String mConType;
    private String mTableName;
    private String mSearchCondition;
    private String mRConName;
    /**
     * Delete action as words (CASCADE, SET NULL or NO ACTION); doRefact emits a clause only for
     * the first two.
     */
    private String mDeleteRule;
    private String mStatus;
    private String mDeferrable;
    private String mGenerated;
    /**
     * Flag bits as a decimal string, read through getMod by createConstraints and doFlags; within
     * this class only setFlags assigns it.
     */
    private String mFlags;
    private String mRTableName;
    /**
     * Owner of the referenced table for foreign keys. It is bound as the owner in the
     * target-column query and prefixed to the REFERENCES table name when non-empty.
     */
    private String mRowner;

    /**
     * Each element is an FndConsColInfo carrying a column name and a 1-based position string;
     * mRConsColumns holds the referenced key's columns for foreign keys.
     */
    private Vector mConsColumns = new Vector();
    private Vector mRConsColumns = new Vector();

    // XML tags
    private static final String conTypeTag = "CONTYPE";
    /**
     * Element names looked up in the exported XML; every lookup below uses only the first matching
     * element.
     */
    private static final String colListTag = "COL_LIST";
    private static final String colListItemTag = "COL_LIST_ITEM";
    private static final String colTag = "COL";
    private static final String colPosTag = "POS_NUM";
    private static final String nameTag = "NAME";
    private static final String conditionTag = "CONDITION";
    private static final String flagsTag = "FLAGS";
    private static final String srcColListTag = "SRC_COL_LIST";
    private static final String srcColListItemTag = "SRC_COL_LIST_ITEM";
    private static final String tgtColListTag = "TGT_COL_LIST";
    private static final String tgtColListItemTag = "TGT_COL_LIST_ITEM";
    private static final String schemaTag = "SCHEMA_OBJ";
    private static final String refactTag = "REFACT";

    /***********************************************************
    * constructors
    ***********************************************************/

    public FndConsInfo() {
    }

    /***********************************************************
    * access methods
    ***********************************************************/

    public String getConName() {
        return mConName;
    }

    public String getConType() {
        return mConType;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getSearchCondition() {
        return mSearchCondition;
    }

    public String getRConName() {
        return mRConName;
    }

    public String getDeleteRule() {
        return mDeleteRule;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getDeferrable() {
        return mDeferrable;
    }

    public String getGenerated() {
        return mGenerated;
    }

    public String getFlags()
    {
        return mFlags;
    }

    public String getRTableName() {
        return mRTableName;
    }

    /**
     * Returns the live vector rather than a copy, so compareObj reads the other instance's list
     * directly.
     */
    public Vector getConsColumns() {
        return mConsColumns;
    }

    public Vector getRConsColumns()
    {
        return mRConsColumns;
    }

    public void setConName(String con) {
        mConName = con;
    }

    public void setConType(String con) {
        mConType = con;
    }

    public void setTableName(String con) {
        mTableName = con;
    }

    public void setSearchCondition(String con) {
        mSearchCondition = con;
    }

    public void setRConName(String con) {
        mRConName = con;
    }

    public void setDeleteRule(String con) {
        mDeleteRule = con;
    }

    public void setStatus(String con) {
        mStatus = con;
    }

    public void setDeferrable(String con) {
        mDeferrable = con;
    }

    public void setGenerated(String con) {
        mGenerated = con;
    }

    public void setFlags(String con) {
        mFlags = con;
    }

    public void setRTableName(String con) {
        mRTableName = con;
    }

    /***********************************************************
    * Make string methods
    ***********************************************************/

    public String getDDLSt(FndParameters parameters, XMLElement xmlele) throws Exception {

        // The constraint sheet is parsed and its document captured before the same parser is
        // reused for the table sheet.
        try {

          FndXmlUtil xmlutil = new FndXmlUtil();
          DOMParser parser = xmlutil.getDOMParser();
          URL url = xmlutil.createURL(parameters.getXslDir() +
                  File.separator + "kualtercon.xsl");
          parser.parse(url);
          XSLStylesheet cons_sheet = getXslStylesheet(parser.getDocument(), url);

          // Check if the owner is different and if so get the values from the XML file and set the parameter.
          String custCodeO1 = getTagNameValue(xmlele, parameters, "OWNER_NAME");
          // The owner is wrapped in quotes because XSL parameter values are read as expressions,
          // so a bare name would not be a string literal.
          String custCodeN1 = "'" + parameters.getSchemaUserName() + "'";
          url = xmlutil.createURL(parameters.getXslDir() +
                  File.separator + "kumodtab.xsl");
          parser.parse(url);
          XSLStylesheet tab_sheet = getXslStylesheet(parser.getDocument(), url);

          // Owner remap parameters are set only when the XML carries OWNER_NAME; otherwise they
          // are left unset.
          if (custCodeO1 != null) {
            tab_sheet.setParam("REMAP_SCHEMAO1", "'" + custCodeO1 + "'");
            tab_sheet.setParam("REMAP_SCHEMAN1", custCodeN1);
          }

          // Tablespace remap
          String tablespaceO1 = getTagNameValue(xmlele, parameters, "TS_NAME");
          FndDataCollect fdc = new FndDataCollect();
          // The element's NAME value is passed as the object name, with type TABLE, to look up the
          // target tablespace for the current application.
          String conName = getTagNameValue(xmlele, parameters, "NAME");
          String tablespaceN1 = fdc.getTableSpace(parameters,
                  parameters.getAppShortName(),
                  conName, "TABLE", "N");

          // The tablespace remap needs both names. When the database lookup fails, a warning is
          // logged and the XML's tablespace is kept. When the XML has no tablespace but a target
          // was found, nothing is remapped and nothing is logged.
          if (tablespaceO1 != null && tablespaceN1 != null) {
            tab_sheet.setParam("REMAP_TABLESPACEO1", "'" + tablespaceO1 + "'");
            tab_sheet.setParam("REMAP_TABLESPACEN1", "'" + tablespaceN1 + "'");
          } else {
            if (tablespaceN1 == null) {
                parameters.addLogMessages("Could not retrieve tablespace information for object " + conName);
                parameters.addLogMessages("Continuing with the information retrieved from xml file");
            }
          }


          // Order matters: the table sheet rewrites owner and tablespace first, then the
          // constraint sheet works on that output, so the remaps carry into the final text.
          XMLDocumentFragment tabFrag =
            (XMLDocumentFragment) xmlele.transformNode(tab_sheet);
          XMLDocumentFragment consFrag =
            (XMLDocumentFragment) tabFrag.transformNode(cons_sheet);

          return consFrag.getText();

        } catch (Exception e) {
            // Any failure in loading, parsing or transforming is logged at Error level, sets exit
            // code 1 and returns null instead of throwing, so callers must check for null.
            parameters.addLogMessages("Unable to apply " +

                                      "XSLT transformation on the xml file\n",

                                      "Error");

            parameters.addLogMessages("Exception occured : " +
                                      e.getMessage(), "Error");

            parameters.addLogMessages(e.toString(),

                                      "Error");

            parameters.setExitCode(1);

            return null;
        }
    }

    /**
     * Ignores both arguments and always returns true.
     */
    public boolean dropConIfExist(String con, FndParameters parameters)
    {
        // no conditions so far
        return true;
    }

    /** Get constraints from xml file and store them in an internal structure
    */
    public boolean getConstraintsFromXML(XMLElement xmlele, FndParameters parameters)
    {
        //set constraint type
        mConType = ((xmlele.getElementsByTagName(conTypeTag)).item(0).getFirstChild()).getNodeValue();

        //get search condition
        NodeList nodelist = xmlele.getElementsByTagName(conditionTag);
        // The CONTYPE lookup just above requires that element and its text, since item(0) or
        // getFirstChild fails otherwise. CONDITION is optional and is stored trimmed, or null when
        // absent.
        if (nodelist.getLength() == 0 )
            mSearchCondition = null;
        else {
            mSearchCondition = nodelist.item(0).getFirstChild().getNodeValue();
            mSearchCondition = mSearchCondition.trim();
        }

        //get delete rule
        nodelist = xmlele.getElementsByTagName(refactTag);
        // REFACT codes map 1 to CASCADE, 2 to SET NULL and any other value to NO ACTION. Without a
        // REFACT element the rule stays null, except for type 4, which then defaults to NO ACTION.
        if (nodelist.getLength() == 0 )
            mDeleteRule = null;
        else
        {
            String refact = nodelist.item(0).getFirstChild().getNodeValue();
            if( refact.equals("1") )
                mDeleteRule = "CASCADE";
            else if( refact.equals("2") )
                mDeleteRule = "SET NULL";
            else
                mDeleteRule = "NO ACTION";
        }

        //if foreign key and deletion rule is null - set it to default (no action)
        if( mConType.equals("4") && mDeleteRule == null )
            mDeleteRule = "NO ACTION";

        //if not check constraint or not null - all columns must be specified
        if( !mConType.equals("1") )
        {
            //Get columns for this constraint
            nodelist = xmlele.getElementsByTagName(colListTag);
            // Type 1 skips all column parsing. Every other type, including 7, reads COL_LIST,
            // SCHEMA_OBJ, SRC_COL_LIST and TGT_COL_LIST in that order, each only when present.
            int i;
            if (nodelist.getLength() == 0) {
            } else {
                NodeList colitemlist = ((XMLElement)nodelist.item(0)).getElementsByTagName(colListItemTag);
                if(colitemlist.getLength() > 0 )
                {
                    // The vector is replaced, not appended to, whenever the list has items, so
                    // columns from earlier loads are dropped.
                    mConsColumns = new Vector(colitemlist.getLength());
                }
                for (i = 0; i < colitemlist.getLength(); i++) {
                    FndConsColInfo colcons = new FndConsColInfo();
                    XMLElement colitem = ((XMLElement)colitemlist.item(i));
                    NodeList positionNodes = colitem.getElementsByTagName(colPosTag);
                    if (positionNodes.getLength() == 0 )
                        ;
                    else
                        colcons.setPosition(positionNodes.item(0).getFirstChild().getNodeValue());
                    NodeList nameNodes = colitem.getElementsByTagName(nameTag);
                    if (nameNodes.getLength() == 0 )
                        ;
                    else
                        colcons.setColumnName(nameNodes.item(0).getFirstChild().getNodeValue());

                    // Inserting at position minus one puts each column in its slot only while
                    // items arrive in ascending order with no gaps; positions 1, 2, 3 fill indexes
                    // 0, 1, 2. Positions arriving as 2 then 1 throw on the first insert, because
                    // the vector is still empty. A non-numeric position makes parseInt throw.
                    mConsColumns.insertElementAt(colcons,Integer.parseInt(colcons.getPosition())-1);
                }
            }

            // if referential constraint need source table, source columns and target columns
            // first get source table name
            nodelist = xmlele.getElementsByTagName(schemaTag);
            if (nodelist.getLength() == 0) {
            } else {
                // Only the first SCHEMA_OBJ is used, and its NAME gives the referenced table.
                XMLElement schemaRef = ((XMLElement)nodelist.item(0));
                nodelist = schemaRef.getElementsByTagName(nameTag);
                if (nodelist.getLength() == 0)
                    ;
                else
                    mRTableName = nodelist.item(0).getFirstChild().getNodeValue();

                //get owner
                nodelist = schemaRef.getElementsByTagName("OWNER_NAME");
                // Skips an OWNER_NAME element with no text node, which would otherwise fail on
                // getNodeValue.
                if ((nodelist.getLength() == 0) || nodelist.item(0) == null || nodelist.item(0).getFirstChild() == null ) {
                } else {
                    mRowner = nodelist.item(0).getFirstChild().getNodeValue();

                    // a non-empty referenced owner is remapped to the current schema
                    if (mRowner != null && !mRowner.equalsIgnoreCase(""))
                    {
                        // A non-empty exported owner is replaced by the current schema user, so
                        // the REFERENCES clause built later names the installing schema.
                        mRowner = parameters.getSchemaUserName();
                    }
                }
            }

            //get source constraint columns
            nodelist = xmlele.getElementsByTagName(srcColListTag);
            if (nodelist.getLength() == 0) {
            } else {
                NodeList colitemlist = ((XMLElement)nodelist.item(0)).getElementsByTagName(srcColListItemTag);
                if(colitemlist.getLength() > 0 )
                {
                    // SRC_COL_LIST replaces whatever COL_LIST produced, so when both exist the
                    // source list is what remains.
                    mConsColumns = new Vector(colitemlist.getLength());
                }
                for (i = 0; i < colitemlist.getLength(); i++) {
                    FndConsColInfo colcons = new FndConsColInfo();
                    XMLElement colitem = ((XMLElement)colitemlist.item(i));
                    NodeList positionNodes = colitem.getElementsByTagName(colPosTag);
                    if (positionNodes.getLength() == 0 )
                        ;
                    else
                        colcons.setPosition(positionNodes.item(0).getFirstChild().getNodeValue());
                    NodeList nameNodes = colitem.getElementsByTagName(nameTag);
                    if (nameNodes.getLength() == 0 )
                        ;
                    else
                        colcons.setColumnName(nameNodes.item(0).getFirstChild().getNodeValue());

                    mConsColumns.insertElementAt(colcons,Integer.parseInt(colcons.getPosition())-1);
                }
            }

            //get target columns
            nodelist = xmlele.getElementsByTagName(tgtColListTag);
            if (nodelist.getLength() == 0) {
            } else {
                NodeList colitemlist = ((XMLElement)nodelist.item(0)).getElementsByTagName(tgtColListItemTag);
                if(colitemlist.getLength() > 0 )
                {
                    // Target columns go to mRConsColumns, which createConstraints and compareObj
                    // use only for type 4.
                    mRConsColumns = new Vector(colitemlist.getLength());
                }
                for (i = 0; i < colitemlist.getLength(); i++) {
                    FndConsColInfo colcons = new FndConsColInfo();
                    XMLElement colitem = ((XMLElement)colitemlist.item(i));
                    NodeList positionNodes = colitem.getElementsByTagName(colPosTag);
                    if (positionNodes.getLength() == 0 )
                        ;
                    else
                        colcons.setPosition(positionNodes.item(0).getFirstChild().getNodeValue());
                    NodeList nameNodes = colitem.getElementsByTagName(nameTag);
                    if (nameNodes.getLength() == 0 )
                        ;
                    else
                        colcons.setColumnName(nameNodes.item(0).getFirstChild().getNodeValue());

                    mRConsColumns.insertElementAt(colcons,Integer.parseInt(colcons.getPosition())-1);
                }
            }
        }

        // Returns true on every path that does not throw.
        return true;
    }

    /** Get information about the constraint from database
    */
    public boolean getConsFromDb(FndParameters parameters) throws Exception
    {
        // The column order in this select matches the rs.getString indexes 1 to 8 read below.
        String selectStr =  "SELECT " +
                            "CONSTRAINT_TYPE ,  " +     // 1
                            "SEARCH_CONDITION, " +      // 2
                            "R_CONSTRAINT_NAME, " +     // 3
                            "DELETE_RULE, DEFERRABLE, " + // 4, 5
                            "DEFERRED, " + // 6
                            "GENERATED, R_OWNER  " +  // 7, 8
                            "FROM   DBA_CONSTRAINTS  ";
        // Standalone mode reads the ALL_ views, otherwise the DBA_ views; the same choice is made
        // for both column queries.
        if( parameters.getStandalone() )
            selectStr =  "SELECT " +
                            "CONSTRAINT_TYPE ,  " +     // 1
                            "SEARCH_CONDITION, " +      // 2
                            "R_CONSTRAINT_NAME, " +     // 3
                            "DELETE_RULE, DEFERRABLE, " + // 4, 5
                            "DEFERRED, " + // 6
                            "GENERATED, R_OWNER  " +  // 7, 8
                            "FROM   ALL_CONSTRAINTS  ";

        // Positional binds: 1 is the constraint name, 2 is the schema user and 3 is the table
        // name.
        selectStr = selectStr  + "WHERE  CONSTRAINT_NAME=:1 ";
        selectStr = selectStr  + " AND OWNER = :2 AND TABLE_NAME= :3";

        String selectConsCols = " SELECT COLUMN_NAME,POSITION ";
                if (parameters.getStandalone())
                    selectConsCols += " FROM ALL_CONS_COLUMNS  ";
                else
                    selectConsCols += " FROM DBA_CONS_COLUMNS  ";
        selectConsCols += " WHERE CONSTRAINT_NAME = :1 " +
                        " AND OWNER = :2 " +
                        " AND TABLE_NAME = :3 " +
                        " ORDER BY POSITION ";

        String selectRConsCols = " SELECT COLUMN_NAME,POSITION ";
                if (parameters.getStandalone())
                    selectRConsCols += " FROM ALL_CONS_COLUMNS  ";
                else
                    selectRConsCols += " FROM DBA_CONS_COLUMNS  ";
        // The referenced-key column query has no table filter; it is keyed only by the referenced
        // constraint name and owner taken from the first query.
        selectRConsCols += " WHERE CONSTRAINT_NAME = :1 " +
                        " AND OWNER = :2 " +
                        " ORDER BY POSITION ";


        Connection conn = parameters.getAppsConnection();
        PreparedStatement pstmt = conn.prepareStatement(selectStr);
        pstmt.setString(1, mConName);
        pstmt.setString(2, parameters.getSchemaUserName());
        pstmt.setString(3, mTableName);
        ResultSet rs = pstmt.executeQuery();
        // When no row matches, the fields keep their prior values and mConType may stay null. That
        // skips the target-column lookup, but the source-column query still runs.
        if( rs.next() )
        {
            String typeTmp = rs.getString(1);
            mSearchCondition = rs.getString(2);
            if( mSearchCondition != null )
                mSearchCondition = mSearchCondition.trim();
            mRConName = rs.getString(3);
            mDeleteRule = rs.getString(4);
            mDeferrable = rs.getString(5);
            // The DEFERRED column is stored in mStatus.
            mStatus = rs.getString(6);
            mGenerated = rs.getString(7);
            mRowner = rs.getString(8);

            // A type letter other than C, P, U or R leaves mConType as it was before this call.
            if( typeTmp != null )
            {
                if( typeTmp.equals("C") && mSearchCondition != null )
                    mConType = "1";
                else if( typeTmp.equals("C") && mSearchCondition == null )
                    mConType = "7";
                else if( typeTmp.equals("P") )
                    mConType = "2";
                else if( typeTmp.equals("U") )
                    mConType = "3";
                else if( typeTmp.equals("R") )
                    mConType = "4";
            }
        }
        rs.close();
        pstmt.close();
        //Find source columns
        PreparedStatement colStmt = conn.prepareStatement(selectConsCols);
        colStmt.setString(1,mConName);
        colStmt.setString(2,parameters.getSchemaUserName());
        colStmt.setString(3,mTableName);
        ResultSet colRs = colStmt.executeQuery();
        // Rows come back in POSITION order and are added to whatever the vector already holds, so
        // on a fresh instance index k holds position k+1.
        while( colRs.next() )
        {
            String tmpName = colRs.getString(1);
            String tmpPos = colRs.getString(2);
            FndConsColInfo tmpCol = new FndConsColInfo(tmpName,tmpPos);
            mConsColumns.addElement(tmpCol);
        }
        colRs.close();
        colStmt.close();

        if( mConType != null )
        {
            //Find target columns
            if( mConType.equals("4"))
            {
                PreparedStatement colRStmt = conn.prepareStatement(selectRConsCols);
                colRStmt.setString(1,mRConName);
                // The owner bind is R_OWNER from the first query, with R_CONSTRAINT_NAME as the
                // constraint name.
                colRStmt.setString(2,mRowner);
                ResultSet colRRs = colRStmt.executeQuery();
                while( colRRs.next() )
                {
                    String tmpName = colRRs.getString(1);
                    String tmpPos = colRRs.getString(2);
                    FndConsColInfo tmpCol = new FndConsColInfo(tmpName,tmpPos);
                    mRConsColumns.addElement(tmpCol);
                }
                colRRs.close();
                colRStmt.close();
            }
        }

        return true;
    }


    /** Compare the internal constraint information from the xml file with the database
    */
    public int compareObj(FndConsInfo dbCons, FndParameters parameters)
    throws Exception
    {
        // Returns 1 at the first difference found and 0 when every checked part matches. A null
        // type on the database side throws here.
        if( !dbCons.getConType().equals(mConType) )
            return 1;

        // Search conditions are compared ignoring case, and only when both are non-null, so a
        // condition on one side only is not counted as a difference.
        if( dbCons.getSearchCondition() != null && mSearchCondition != null &&
            !mSearchCondition.equalsIgnoreCase(dbCons.getSearchCondition()) )
            return 1;

        // Delete rules must be both null or equal ignoring case; for example, CASCADE against
        // cascade counts as a match.
        if( dbCons.getDeleteRule() != null && mDeleteRule == null )
            return 1;
        if( dbCons.getDeleteRule() == null && mDeleteRule != null )
            return 1;
        if( dbCons.getDeleteRule() != null && mDeleteRule != null && !mDeleteRule.equalsIgnoreCase(dbCons.getDeleteRule()) ) {
            return 1;
        }

        //Compare constraint columns
        if( !mConType.equals("1") ) {
            // Every type except 1 compares columns pairwise by index using FndConsColInfo.equals,
            // so order matters; lists (A,B) and (B,A) return 1.
            if( dbCons.getConsColumns().size() != mConsColumns.size() )
            {
                return 1;
            }
            else {
                int x = 0;
                for(;x < dbCons.getConsColumns().size(); x++ )
                {
                    if( !((FndConsColInfo)mConsColumns.elementAt(x)).equals(
                        (FndConsColInfo)dbCons.getConsColumns().elementAt(x) ) )
                        return 1;
                }
            }

            //Compare constraint columns if needed
            if( mConType.equals("4")) {
                // Referenced columns are compared the same way, for foreign keys only.
                if( dbCons.getRConsColumns().size() != mRConsColumns.size() )
                {
                    return 1;
                }
                else {
                    int y=0;
                    for(;y < dbCons.getRConsColumns().size(); y++ )
                    {
                        if( !((FndConsColInfo)mRConsColumns.elementAt(y)).equals(
                            (FndConsColInfo)dbCons.getRConsColumns().elementAt(y) ) )
                        {
                            return 1;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns 0 when a matching constraint row exists and 1 when none does. A query failure also
     * returns 1, after logging and setting exit code 1.
     */
    public int getObjectExist(FndParameters parameters) throws Exception
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int exist = 0;
        Connection conn = parameters.getAppsConnection();
        try {
            StringBuffer selectStmt = new StringBuffer(" select 1 from ");
            if( parameters.getStandalone() )
            {
                selectStmt.append("  all_constraints ");
            }
            else
            {
                selectStmt.append("  dba_constraints ");
            }

            selectStmt.append("  where table_name = :1 and constraint_name = :2 and owner = :3 ");
            pstmt = conn.prepareStatement(selectStmt.toString());
            pstmt.setString(1, mTableName);
            pstmt.setString(2, mConName);
            pstmt.setString(3, parameters.getSchemaUserName());

            rs = pstmt.executeQuery();
            if( rs.next() )
            {
                exist = 0;
            }
            else
            {
                exist = 1;
            }

        } catch (Exception e) {
            parameters.addLogMessages("Exception occured :" + e.getMessage(), "Exception");
            parameters.addLogMessages(e.toString(), "Exception");
            parameters.setExitCode(1);
            return 1;
        } finally {
            // Closing in finally covers both normal and exception paths; a failure while closing
            // propagates, since the method declares Exception.
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close(); 
        }
        return exist;
    }


    /** make the constraint create string */
    public String createConstraints(FndParameters parameters)
    throws Exception
    {
        // For type 1 with condition X > 0, table T, name C1 and no flags, this builds: ALTER TABLE
        // schema.T ADD CONSTRAINT "C1" CHECK (X > 0 ).
        StringBuffer sb = new StringBuffer("ALTER TABLE ");
        sb.append(parameters.getSchemaUserName()).append(".");
        sb.append(mTableName);
        sb.append(" ADD ");
        boolean hold = false;
        if( mFlags != null ) {
            // When getMod(mFlags, "16") is 8 or more, the CONSTRAINT name clause is left out and
            // the database assigns the name.
            if( getMod(mFlags,"16").compareTo(new BigInteger("8")) >= 0 ) {
                hold = true;
            }
        }
        if(!hold){
            sb.append("CONSTRAINT \"");
            sb.append(mConName).append("\"");
        }

        // Only codes 1 to 4 add a body. Any other code, such as 7, returns just the prefix ending
        // after ADD or the quoted name.
        if( mConType.equals("1") ) {
            sb.append(" CHECK ");
            sb.append("(");
            sb.append(mSearchCondition);
            sb.append(" )");
            String tmp = doFlags();
            sb.append(tmp);
        }
        else if( mConType.equals("2") ) {
            sb.append(" PRIMARY KEY ");
            String tmp = doPrimaryUnique(parameters);
            sb.append(tmp);
        }
        else if( mConType.equals("3") ) {
            sb.append(" UNIQUE ");
            String tmp = doPrimaryUnique(parameters);
            sb.append(tmp);
        }
        else if( mConType.equals("4") ) {
            sb.append(" FOREIGN KEY ");
            sb.append("(");
            String tmp = doConstraintColList(mConsColumns);
            sb.append(tmp);
            sb.append(" )");
            sb.append(" REFERENCES ");
            // The owner prefix is added only for a non-empty mRowner; a null or empty owner leaves
            // the referenced table unqualified.
            if (mRowner != null && !mRowner.equalsIgnoreCase(""))
                sb.append(mRowner).append(".");
            sb.append(mRTableName);
            sb.append(" (");
            // Both lists go through doConstraintColList, so the k-th source column lines up with
            // the k-th referenced column by position.
            tmp = doConstraintColList(mRConsColumns);
            sb.append(tmp);
            sb.append(" )");
            tmp = doRefact();
            sb.append(tmp);
            tmp = doFlags();
            sb.append(tmp);
        }

        return sb.toString();
    }

    /**
     * Each keyword has its own getMod test. A result of 1 by 2 adds DEFERRABLE, 2 or more by 4
     * adds INITIALLY DEFERRED, and 32 or more by 64 adds RELY. Null flags give an empty string.
     */
    public String doFlags()
    {
        String ret = "";
        if( mFlags != null )
        {
            // Assigns instead of appending because DEFERRABLE is the first keyword that can be
            // added.
            if( getMod(mFlags,"2").compareTo(new BigInteger("1")) == 0 )
                ret = " DEFERRABLE ";

            if( getMod(mFlags,"4").compareTo(new BigInteger("2")) >= 0 )
                ret = ret + " INITIALLY DEFERRED ";
        
            if( getMod(mFlags,"64").compareTo(new BigInteger("32")) >= 0 )
                ret = ret + " RELY ";
        }
        return ret;
    }
    /** create a pk or uq constraint */
    public String doPrimaryUnique(FndParameters parameters) throws Exception
    {
        StringBuffer sb = new StringBuffer(" ( ");
        // In the two NZDT modes, the edition column is put ahead of the listed columns for seed
        // tables when not already present. Columns A, B with edition column E give ( E, A , B ).
        String mode_ = parameters.getPatchingMode();
        /* In NZDT patching modes, a seed table's constraint also gets the
           edition column, unless the constraint already contains it */
        if (("NZDT_UPTIME_PATCHING".equalsIgnoreCase(mode_) ||
            "NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(mode_))) {

            FndInitTable init_tableO = new FndInitTable();
            boolean is_seed_table_   = init_tableO.isSeedTable(parameters.getSchemaUserName(), mTableName, parameters);

            if (is_seed_table_)
            {
                 // Each call makes a database round trip to AD_ZD_SEED.eds_column for the column
                 // name.
                 String edition_column_name = getEditionCol(parameters);
                 boolean status = getEditionColStatus(mConsColumns, edition_column_name);
                 if (!status)
                 {
                     sb.append(edition_column_name + ", ");
                 }
           }
        }
        String tmp = doConstraintColList(mConsColumns);
        sb.append(tmp);
        sb.append(" ) ");
        tmp = doFlags();
        sb.append(tmp);
        return sb.toString();
    }

        private boolean getEditionColStatus (Vector vec, String ephemeral_col_name)
        {
                int ii = 0;
                FndConsColInfo tmp = null;
                FndConsColInfo tmp_in = new FndConsColInfo();

                // Matching is exact and case-sensitive; a column with a null name throws here.
                for(;ii<vec.size();ii++){
                        tmp = (FndConsColInfo) vec.elementAt(ii);
                        if ((tmp.getColumnName()).equals(ephemeral_col_name)) {
                                        return true;
                        }
                }
                return false;
    }

    private String getEditionCol (FndParameters params) throws Exception {
        OracleCallableStatement callstmt = null;
		Connection con = params.getAppsConnection();
                String edition_col_name ="";

        try {
		String sqlStatement = "begin " +
				":1 := AD_ZD_SEED.eds_column(); " +
				"end;";

                // The PL/SQL block returns the function result through out parameter 1 as VARCHAR.
                // Errors are logged and rethrown, and the statement is closed in finally either
                // way.
                callstmt = (OracleCallableStatement)con.prepareCall(sqlStatement);
                callstmt.registerOutParameter(1, Types.VARCHAR);
                callstmt.execute();
                edition_col_name = callstmt.getString(1);
                return edition_col_name;
        } catch (Exception e) {
            params.addLogMessages("Exception occured while getting edition column", "Exception");
            params.addLogMessages(e.getMessage(), "Exception");
            throw e;
        } finally  {
                if (callstmt!= null )
                        callstmt.close();
        }
    }

    /** make the column names string, ordered by position */
    public String doConstraintColList(Vector cons)
    {
        FndConsColInfo info = new FndConsColInfo();
        FndConsColInfo tmp = new FndConsColInfo();
        StringBuffer sb = new StringBuffer();
        // For slot k, the column with position k+1 is chosen. The element at index k is used when
        // its position already matches; otherwise the list is scanned for that position, and if
        // none has it, index k is used as is. Positions [2,1] for B, A give A , B.
        for(int k = 0;k<cons.size();k++)
        {
            info = (FndConsColInfo)cons.elementAt(k);
            if( !info.getPosition().equals(String.valueOf(k+1)))
            {
                for(int j =0;j<cons.size();j++)
                {
                    tmp = (FndConsColInfo)cons.elementAt(j);
                    if(tmp.getPosition().equals(String.valueOf(k+1)))
                    {
                        info = tmp;
                        break;
                    }
                }
            }
            sb.append(info.getColumnName());
            // The " , " separator goes only between names, not after the last; an empty vector
            // yields an empty string.
            if( k+1 != cons.size() )
                sb.append(" , ");
        }
        return sb.toString();
    }

    /** make the delete rule string */
    public String doRefact()
    {
        // NO ACTION and null both produce no clause, leaving the database's default delete
        // behaviour.
        if( mDeleteRule != null )
        {
            if( mDeleteRule.equals("CASCADE") )
                return " ON DELETE CASCADE ";
            else if( mDeleteRule.equals("SET NULL") )
                return " ON DELETE SET NULL ";
        }
        return "";//no action default
    }

}
