package oracle.apps.fnd.oam.bobj.dscram;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/** 
 * 
 * Data-scramble privacy attribute. Uses the fnd_oam_dscram PL/SQL api
 * to create/update/delete attributes and their columns.
 * A list of columns is maintained, with each column being an instance
 * of AttributeColumn.
 *
 */
public class Attribute
{
    public static final String RCS_ID =
        "$Header: Attribute.java 120.8 2008/01/10 16:03:26 jdoe ship $";

    String mCode;
    String mName;
    String mDesc;
    int mAlgoID;
    String mAlgoName;
    /**
     * Holds AttributeColumn objects in a raw list, so callers cast on read. It is filled by
     * addColumnToList and retrieveColumns. retrieveColumns appends to it and does not replace it.
     */
    ArrayList mColumnList;

    /**
     * Starts true. Nothing in this class reads it except getIsNew.
     */
    boolean isNew = true;

    /**
     * Sort column indices used by setSort and AttributeComparator. Both check bounds against
     * COL_ATTRIB_NAME..COL_U_DATE (0..5), so a new index must stay inside that range or both
     * checks must change.
     */
    public final static int COL_ATTRIB_NAME = 0;
    public final static int COL_ATTRIB_DESC = 1;
    public final static int COL_C_BY = 2;
    public final static int COL_C_DATE = 3;
    public final static int COL_U_BY = 4;
    public final static int COL_U_DATE = 5;

    /**
     * Strings start as "" rather than null, so the comparator and the PL/SQL calls get a string.
     * mAlgoID starts at -1, the same value static getAlgoID returns when no algorithm matches.
     */
    public Attribute()
    {
        mColumnList = new ArrayList();

        mCode = "";
        mName = "";
        mDesc = "";
        mAlgoName = "";
        mAlgoID = -1;
    }
    /**
     * These audit fields stay null until populateAllData fills them. Sorting on them with
     * AttributeComparator needs them non-null.
     */
    String mCreated_by;
    Timestamp mCreation_date;
    String mLast_updated_by;
    Timestamp mLast_update_date;

    public String getCreated_by()
    {
        return mCreated_by;
    }

    public void setCreated_by(String newVal)
    {
        mCreated_by = newVal;
    }

    public boolean getIsNew()
    {
        return isNew;
    }

    public void setIsNew(boolean newVal)
    {
        isNew = newVal;
    }

    public String getLast_updated_by()
    {
        return mLast_updated_by;
    }

    public void setLast_updated_by(String newVal)
    {
        mLast_updated_by = newVal;
    }

    public Timestamp getCreation_date()
    {
        return mCreation_date;
    }

    public void setCreation_date(Timestamp newVal)
    {
        mCreation_date = newVal;
    }

    public Timestamp getLast_update_date()
    {
        return mLast_update_date;
    }

    public void setLast_update_date(Timestamp newVal)
    {
        mLast_update_date = newVal;
    }

    /**
     * Method getCode()
     * @return  Code of this attribute
     */

    public String getCode()
    {
        return mCode;
    }

    /**
     * Method setCode()
     * @param newVal  code of attribute
     */

    public void setCode(String newVal)
    {
        mCode = newVal;
    }

    /**
     * Method getName()
     * @return  name of attribute
     */

    public String getName()
    {
        return mName;
    }

    /**
     * Method setName()
     * @param newVal  name of attribute
     */

    public void setName(String newVal)
    {
        mName = newVal;
    }

    /**
     * Method getDesc()
     * @return  description for attribute
     */

    public String getDesc()
    {
        return mDesc;
    }

    /**
     * Method setDesc()
     * @param newVal  description for attribute
     */

    public void setDesc(String newVal)
    {
        if(newVal == null) newVal = "";
        mDesc = newVal;
    }

    /**
     * Method getAlgoID()
     * @return  id for associated algorithm
     */

    public int getAlgoID()
    {
        return mAlgoID;
    }

    /**
     * Method setAlgoID()
     * @param newVal  ID for associated algorithm
     */

    public void setAlgoID(int newVal)
    {
        mAlgoID = newVal;
    }

    /**
     * Method getAlgoName()
     * @return  Name of associated algorithm
     */

    public String getAlgoName()
    {
        return mAlgoName;
    }

    /**
     * Method setAlgoName()
     * @param newVal  Name of algorithm
     */

    public void setAlgoName(String newVal)
    {
        if(newVal == null) newVal = "";
        mAlgoName = newVal;
    }

    /**
     * Method getColumnList()
     * @return  List of columns for this attribute
     */

    public ArrayList getColumnList()
    {
        return mColumnList;
    }

    /**
     * Method addColumnToList()
     * @param column  column to add to column list
     */

    public void addColumnToList(AttributeColumn column)
    {
        mColumnList.add(column);
    }

    /**
     * Method columnExist()
     * @param tbl Table name
     * @param col Column name
     * @return  true if the column list has a column with this table and column
     */

    public boolean columnExist(String tbl, String col)
    {
        // The match ignores case and the scan continues after the first hit. Every listed column
        // must have a non-null table name and column name.
        boolean exist = false;

        for(int i=0; i<mColumnList.size(); i++)
        {
            AttributeColumn column = (AttributeColumn)mColumnList.get(i);
            if(column.getTableName().equalsIgnoreCase(tbl)
                && column.getColumnName().equalsIgnoreCase(col))
                exist = true;
        }
        return exist;
    }

    /**
     * Method entryExist()
     * @param tbl Table name
     * @param col Column name
     * @param wc Where clause
     * @return  true if the column list has a column with this table, column and wc
     */

    public boolean entryExist(String tbl, String col, String wc)
    {
        // Same as columnExist, but the where clause must also match (ignoring case). Each listed
        // column's where clause must be non-null, which setWhere_clause guarantees once it has
        // been called.
        boolean exist = false;

        for(int i=0; i<mColumnList.size(); i++)
        {
            AttributeColumn column = (AttributeColumn) mColumnList.get(i);
            if(column.getTableName().equalsIgnoreCase(tbl)
                && column.getColumnName().equalsIgnoreCase(col)
                && column.getWhere_clause().equalsIgnoreCase(wc))
                exist = true;
        }
        return exist;
    }

    /**
     * Method isColumnListEmpty()
     * @return  true/false if columns list is empty
     */

    public boolean isColumnListEmpty()
    {
        return mColumnList.isEmpty();
    }

    /**
     * Method attributeNameExist()
     * @param conn database connection
     * @param name attribute name
     * @return  true/false attribute with given name exist
     */

    public static boolean attributeNameExist(Connection conn, String name)
            throws Exception
    {
        boolean exist = false;
        String query = "";
        // A null or empty name returns false without running the query.
        if(name == null || name.equals("")) return exist;

        // This is an exact, case-sensitive match on the name column.
        query = "select PRIVACY_ATTRIBUTE_NAME from fnd_privacy_attributes_vl "
                + "where PRIVACY_ATTRIBUTE_NAME = :1 ";

        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            pstmt = conn.prepareStatement(query);

            pstmt.setString(1, name);

            rset = pstmt.executeQuery();
            while (rset.next())
            {
                exist = true;
                Logger.println("Attribute name exist!" + name, 3);
            }

            // The explicit closes are followed by closes in finally. Closing an already closed
            // JDBC statement or result set has no effect.
            rset.close();
            pstmt.close();
            
        }catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch(Exception e) {}
        }
        return exist;
    }

    /**
     * Method attributeNameExist()
     * @param conn database connection
     * @param name attribute name
     * @param code attibute id code
     * @return  true/false attribute name exist in another attribute
     */

    public static boolean attributeNameExist(Connection conn, String name, String code)
            throws Exception
    {
        boolean exist = false;
        String query = "";
        if(name == null || name.equals("")) return exist;

        // Rows with the given code are excluded, so an attribute keeping its own name does not
        // count as a clash. Only other attributes with that name return true.
        query = "select PRIVACY_ATTRIBUTE_NAME from fnd_privacy_attributes_vl "
                + "where PRIVACY_ATTRIBUTE_NAME = :1 "
                + "  and PRIVACY_ATTRIBUTE_CODE != :2 ";

        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            pstmt = conn.prepareStatement(query);

            pstmt.setString(1, name);
            pstmt.setString(2, code);

            rset = pstmt.executeQuery();
            while (rset.next())
            {
                exist = true;
                Logger.println("Attribute name exist!" + name, 3);
            }

            rset.close();
            pstmt.close();
            
        }catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch(Exception e) {}
        }

        return exist;
    }

    /**
     * Method retrieveColumns()
     * @param conn database connection
     */

    public void retrieveColumns(Connection conn)
        throws SQLException
    {
        // The (+) outer joins keep columns that have no where-clause extension or no algorithm.
        // The joins to application, table and column are inner joins, so those rows must exist.
        String sql = "select fa.application_name, t.table_name, c.column_name, "
                + "pe.where_clause,  pb.dscram_algo_id,a.display_name "
                + " from fnd_col_priv_attributes_b pb, fnd_application_vl fa, "
                + " fnd_tables t, fnd_columns c, fnd_oam_ds_pii_extensions pe , "
                + "fnd_oam_ds_algos_vl a "
                + "where pb.privacy_attribute_code = :1 "
                + " and pb.application_id = fa.application_id  " 
                + " and pb.application_id = t.application_id "
                + " and pb.table_id = t.table_id "
                + "and pb.table_id = c.table_id "
                + " and pb.column_id = c.column_id " 
                + " and pe.privacy_attribute_code(+) = pb.privacy_attribute_code "
                + " and pe.application_id(+) = pb.application_id "
                + " and pe.table_id(+) = pb.table_id "
                + " and pe.column_id(+) = pb.column_id"
                + " and a.algo_id(+)=pb.dscram_algo_id ";

        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            pstmt = conn.prepareStatement(sql);
            // Binds mCode, so the code must be set before calling. populateAllData sets it first.
            pstmt.setString(1, mCode);

            rset = pstmt.executeQuery();

            AttributeColumn column = null;
            // Each row is appended to mColumnList without clearing it first.
            while (rset.next())
            {
                column = new AttributeColumn();

                column.setApplicationName(rset.getString(1));
                column.setTableName(rset.getString(2));
                column.setColumnName(rset.getString(3));

                // A NULL where clause from the outer join becomes "" through the setter.
                column.setWhere_clause(rset.getString(4));
                // getInt returns 0 for a SQL NULL algorithm id.
                column.setAlgoID(rset.getInt(5));
                column.setAlgoName(rset.getString(6));
                mColumnList.add(column);
            }

            rset.close();
            pstmt.close();
        }catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch(Exception e) {}
        }
    }

    /**
     * Method retrievePolicies()
     * Retrieve policies using the given attribute.
     * @param conn database connection
     * @param code Privacy attribute code
     * @return List of policy names
     */
    public ArrayList retrievePolicies(Connection conn, String code)
        throws SQLException
    {
        // distinct returns each policy once, even when several of its elements use the attribute.
        // The code comes from the parameter, not from mCode.
        String sql = "select distinct(policy_name) from " +
                "FND_OAM_DS_POLICY_ELMNTS PE,FND_OAM_DS_POLICIES_TL P \n" +
                "where PE.policy_id= P.policy_id and " +
                "privacy_attribute_code =:1";

        ArrayList policyNames = new ArrayList();

        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, code);

            rset = pstmt.executeQuery();

            while (rset.next())
            {
                String policyName = rset.getString(1);
                policyNames.add(policyName);
            }

            rset.close();
            pstmt.close();
        }catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch(Exception e) {}
        }

        return policyNames;
    }
    
    /**
     * Method getPopulateAttributeSQL()
     * @return  SQL for retrieving the data of one attribute
     */

    public static String getPopulateAttributeSQL()
    {
        // Returns one row per code in the session language. The inner joins to fnd_user mean the
        // creator and last updater must exist, or no row is returned. The algorithm is
        // outer-joined, so its display name may be NULL.
        String sql =
            "select pb.privacy_attribute_code, pt.privacy_attribute_name,\n"+
            "  pt.description, a.display_name ,\n" +
            "  u1.user_name,pb.creation_date,\n" +
            "  u2.user_name, pb.last_update_date \n" +
            "  from  fnd_privacy_attributes_b pb, \n" +
            "  fnd_privacy_attributes_tl pt, fnd_oam_ds_algos_vl a ,\n" +
            "  fnd_user u1,fnd_user u2\n" +
            "  where  \n" +
            "  pb.privacy_attribute_code = pt.privacy_attribute_code \n" +
            "  and pt.language = userenv('LANG') \n" +
            "  and pb.dscram_algo_id = a.algo_id(+)\n" +
            "  and pb.created_by = u1.user_id \n" +
            "  and pb.last_updated_by = u2.user_id\n" +
            " and pb.privacy_attribute_code =:1    "+
            "order by pt.privacy_attribute_name";

        return sql;
    }

    /**
     * Method populateAllData()
     * @param  conn Database connection
     * @param  code Attribute code
     */

    public void populateAllData(Connection conn, String code)
        throws SQLException
    {
        OraclePreparedStatement pstmt = null;
        OracleResultSet rset = null;

        String sql = getPopulateAttributeSQL();
        try
        {
            // Oracle statement and result set types are needed for getDATE below.
            pstmt = (OraclePreparedStatement)conn.prepareStatement(sql);
            pstmt.setString(1, code);
            rset = (OracleResultSet) pstmt.executeQuery();

            // If no row matches, the object is left unchanged and no error is raised. Only the
            // first row is used.
            if(rset.next())
            {
                setCode(rset.getString(1));
                setName(rset.getString(2));
                setDesc(rset.getString(3));
                setAlgoName(rset.getString(4));
                setCreated_by(rset.getString(5));
                // Both audit dates are expected to be present. timestampValue converts the Oracle
                // DATE to a java.sql.Timestamp.
                setCreation_date(rset.getDATE(6).timestampValue());
                setLast_updated_by(rset.getString(7));
                setLast_update_date(rset.getDATE(8).timestampValue());
                // This must come after setCode at the top of this block, because retrieveColumns
                // binds mCode.
                retrieveColumns(conn);

                rset.close();
                pstmt.close();
            }
        }
        catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch(Exception e) {}
        }
    }

    /**
     * Method deleteAttribute()
     * @param conn Database connection
     * @param attribCode Attribute code
     */

    public static void deleteAttribute(Connection conn, String attribCode)
        throws SQLException
    {
        // A null or empty code returns silently without calling the database.
        if(attribCode == null || attribCode.equals("")) return;

        OracleCallableStatement cstmt = null;

        try
        {
            // No commit is issued here. Whether the delete persists depends on the connection's
            // commit mode.
            cstmt = (OracleCallableStatement)conn
                		.prepareCall("{call fnd_oam_dscram.delete_pii_attribute(:1)}");

            cstmt.setString(1, attribCode);

            cstmt.execute();
            cstmt.close();
            // Setting the reference to null stops finally from closing it a second time.
            cstmt = null;
        }
        catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (cstmt != null) cstmt.close();
            } catch(Exception e) {}
        }
    }

    /**
     * Method insertAttribute()
     * @param conn Database connection
     * @param userID User id
     */

    public void insertAttribute(Connection conn, int userID)
        throws SQLException
    {
        // A null or empty name returns without inserting anything and without error.
        if(mName == null || mName.equals("")) return;

        OracleCallableStatement cstmt = null;

        try
        {
            cstmt = (OracleCallableStatement)conn
    			.prepareCall("{call fnd_oam_dscram.insert_pii_attribute"
                     + "(:1,:2,:3,:4,:5,:6, :7)}");

            // Parameter 1 is OUT and returns the generated attribute code, as VARCHAR up to 31999
            // characters.
            cstmt.registerOutParameter(1, Types.VARCHAR, 0, 31999);

            cstmt.setString(2, mName); // attribute name

            cstmt.setString(3, mAlgoName); // algo name

            cstmt.setString(4, mDesc); // description

            // The same userID is bound to all three user parameters.
            cstmt.setInt(5, userID); // user id
            cstmt.setInt(6, userID); // user id
            cstmt.setInt(7, userID); // user id

            cstmt.execute();
            // mCode is replaced by the generated code. The column inserts below bind this value,
            // so they must run after it.
            mCode = cstmt.getString(1); // newly created attribute code
            cstmt.close();
            cstmt = null;
        }
        catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (cstmt != null) cstmt.close();
            } catch(Exception e) {}
        }

        // now on to inserting columns
        for (int i = 0; i < mColumnList.size(); i++)
        {
            // Each column gets its own call. A failure throws out of the loop, and no rollback is
            // issued here.
            CallableStatement cstmt2 = null;
                   
            try
            {
                // Columns are passed by table and column name and the algorithm by name, not by
                // id.
                cstmt2 = conn.prepareCall
                    ("{call fnd_oam_dscram.add_attribute_col"
                                + "(:1, :2, :3, :4, :5, :6, :7, :8)}");
                cstmt2.setString(1, mCode);
                cstmt2.setString(2, ((AttributeColumn)mColumnList.get(i)).getTableName());
                cstmt2.setString(3, ((AttributeColumn)mColumnList.get(i)).getColumnName());
    
                cstmt2.setString(4, ((AttributeColumn)mColumnList.get(i)).getWhere_clause());
                cstmt2.setString(5, ((AttributeColumn)mColumnList.get(i)).getAlgoName());
                cstmt2.setInt(6, userID); // user id
                cstmt2.setInt(7, userID); // user id
                cstmt2.setInt(8, userID); // user id
    
                cstmt2.execute();
                cstmt2.close();
                cstmt2 = null;
            }catch(SQLException sqlE) {
                throw sqlE;            
            } finally {
                try {
                    if (cstmt2 != null) cstmt2.close();
                } catch(Exception e) {}
            }            
        }
    }

    /**
     * Method updateAttribute()
     * @param conn database connection
     * @param userID User ID
     */

    public void updateAttribute(Connection conn, int userID)
        throws SQLException
    {
        // Same guard as insertAttribute: a null or empty name does nothing.
        if(mName == null || mName.equals("")) return;
        OracleCallableStatement cstmt = null;

        try
        {
            // Called first, with only the code, before the base record is updated and before the
            // columns are added.
            cstmt = (OracleCallableStatement)conn.prepareCall("{call "
                               +"fnd_oam_dscram.pre_update_pii_attribute(:1)"
                               + "}");

            cstmt.setString(1, mCode);

            cstmt.execute();
            cstmt.close();
            cstmt = null;
        }
        catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (cstmt != null) cstmt.close();
            } catch(Exception e) {}
        }

        // now update attribute base record
        try
        {
            cstmt = (OracleCallableStatement)conn
    			.prepareCall("{call fnd_oam_dscram.update_pii_attribute"
                     + "(:1,:2,:3,:4,:5,:6, :7)}");

            // mCode must already hold an existing code, either from populateAllData or
            // insertAttribute.
            cstmt.setString(1, mCode);
            cstmt.setString(2, mName); // attribute name

            cstmt.setString(3, mAlgoName); // algo name

            cstmt.setString(4, mDesc); // description

            cstmt.setInt(5, userID); // user id
            cstmt.setInt(6, userID); // user id
            cstmt.setInt(7, userID); // user id

            cstmt.execute();
            cstmt.close();
            cstmt = null;
        }
        catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (cstmt != null) cstmt.close();
            } catch(Exception e) {}
        }

        // now on to inserting new columns
        for (int i = 0; i < mColumnList.size(); i++)
        {
            // Every column in mColumnList is passed to add_attribute_col, not just ones added
            // since loading.
            CallableStatement cstmt2 = null;
                   
            try
            {
                cstmt2 = conn.prepareCall
                    ("{call fnd_oam_dscram.add_attribute_col"
                                + "(:1, :2, :3, :4, :5, :6, :7, :8)}");
                cstmt2.setString(1, mCode);
                cstmt2.setString(2, ((AttributeColumn)mColumnList.get(i)).getTableName());
                cstmt2.setString(3, ((AttributeColumn)mColumnList.get(i)).getColumnName());
    
                cstmt2.setString(4, ((AttributeColumn)mColumnList.get(i)).getWhere_clause());
                cstmt2.setString(5, ((AttributeColumn)mColumnList.get(i)).getAlgoName());
                cstmt2.setInt(6, userID); // user id
                cstmt2.setInt(7, userID); // user id
                cstmt2.setInt(8, userID); // user id
    
                cstmt2.execute();
                cstmt2.close();
            }catch(SQLException sqlE) {
                throw sqlE;            
            } finally {
                try {
                    if (cstmt2 != null) cstmt2.close();
                } catch(Exception e) {}
            }            
        }
    }
    
    /* validateTableColumnName() - Check if the table exists in FND_TABLES
     * and if the column belongs to the table (names compared in upper case).
     * Parameters: The connection to the database (fndnam),
     *  table name (String - input), 
     * column name (String - input)
     * Returns: false - if either the table name is not there, or
     * if the column name doesn't exist there.
     */   

    public static boolean validateTableColumnName(Connection conn,
               String tblName, String colName) 
        throws SQLException
    {
        // Compares for equality after uppercasing the inputs. For example, "my_tab" is sent as
        // "MY_TAB", so the stored names must be upper case to match.
        String qry = "select T.table_id, C.column_id from FND_TABLES T, FND_COLUMNS C " + 
                 " where T.TABLE_NAME = :1 and T.TABLE_ID = C.TABLE_ID " + 
                 "AND C.COLUMN_NAME =:2"; 

        PreparedStatement pstmt = null;
        ResultSet rset = null;
        boolean isTableColValidated = false;

        try
        {
            pstmt = conn.prepareStatement(qry);
            // tblName and colName must be non-null.
            pstmt.setString(1,tblName.toUpperCase());
            pstmt.setString(2,colName.toUpperCase());
    
            rset = pstmt.executeQuery();
            while (rset.next()) {
                isTableColValidated = true; 
            } 
            rset.close();
            pstmt.close();
        }catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch(Exception e) {}
        }
        return isTableColValidated;
    }

    /**
     * Method getAlgoID()
     * @param conn database connection for fndnam
     * @param algoName Data-scramble algorithm name
     * @return  id for algorithm or -1
     */

    public static int getAlgoID(Connection conn, String algoName)
        throws SQLException
    {
        // Matches display_name ignoring case. Returns -1 if none match. If several match, the last
        // row read wins.
        String qry = "select algo_id from fnd_oam_ds_algos_vl "+
            "where upper(display_name) = :1";
        int algoID = -1;

        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            pstmt = conn.prepareStatement(qry);
            // algoName must be non-null.
            pstmt.setString(1, algoName.toUpperCase());

            rset = pstmt.executeQuery();
            while (rset.next()){
                algoID = rset.getInt(1);
            }
            rset.close();
            pstmt.close();
        }catch(SQLException sqlE) {
            throw sqlE;            
        } finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch(Exception e) {}
        }

        return algoID;
    }

    /**
     * Method setSort()
     * Sets sort column and order; out-of-range columns are ignored.
     */

    public void setSort(int attrib, boolean order)
    {
        // An out-of-range index is ignored and the previous sort settings are kept.
        if(attrib < COL_ATTRIB_NAME || attrib > COL_U_DATE)
            return;

        m_sortAttrib = attrib;
        m_sortOrder = order;

    }

    /**
     * Method getSortAttrib()
     * @return sort attribute
     */

    public int getSortAttrib()
    {
        return m_sortAttrib;
    }
    /**
     * Method getSortOrder()
     * @return sort order
     */

    public boolean getSortOrder()
    {
        return m_sortOrder;
    }
    
    /**
     * The default sort is by attribute name, with order false.
     */
    private int m_sortAttrib = COL_ATTRIB_NAME;
    private boolean m_sortOrder = false;
}
