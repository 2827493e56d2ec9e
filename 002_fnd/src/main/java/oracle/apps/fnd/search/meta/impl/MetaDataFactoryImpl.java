/*
 * Builds entity metadata for a table or a view from the fnd_tables, fnd_columns, fnd_views and
 * fnd_primary_keys dictionary tables. makeEntity decides the path from the name array. A view has
 * its stored SQL text parsed into select and FROM lists, each base table is found in fnd_tables,
 * and only the selected columns are fetched through the four-argument makeEntityAttr. A table has
 * all of its columns fetched through the three-argument makeEntityAttr. Both builders call keyType
 * once per column to set the key flags. makeEntity takes the connection from the SearchContext and
 * releases it in its finally block, and the helpers use it without releasing it.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OraclePreparedStatement;

public class MetaDataFactoryImpl
{
    public static final String RCS_ID =
            "$Header: MetaDataFactoryImpl.java 120.10 2011/03/02 06:18:12 builduser ship $";

    
    /**
     * Returns description, table_id and application_id for one table name, read back as
     * getString(1), getInt(2) and getInt(3) in that column order.
     */
    private static String stmtFT = "select description, table_id, application_id from fnd_tables where table_name = :table_name";
    /**
     * decode turns the single-letter column_type codes into type names, passes unknown codes
     * through unchanged, and maps null_allowed_flag to YES or NO. The four-argument makeEntityAttr
     * appends an IN clause to this text, so it must end inside its WHERE clause.
     */
    private static String stmtFC =
        "select column_name, column_id, description, decode(column_type, 'V', 'VARCHAR2', 'D', 'DATE', 'N', 'NUMBER', 'B', 'BLOB', 'E', 'CLOB', column_type), width, decode(null_allowed_flag, 'Y', 'YES', 'N', 'NO') from fnd_columns where application_id = :application_id and table_id = :table_id";
    /**
     * Returns the stored view text, its description and its application id for one view name.
     */
    private static String stmtVQ = "select text, description, application_id from fnd_views where view_name = :view_name";

	/**
	 * tname[0] is the entity name, and the view path runs only when a third element exists and
	 * equals "view" in any case (tname[1] is not read). Returns null when no dictionary row
	 * matches; if several rows match, the last one read is returned. A SQLException is logged and
	 * rethrown as a RuntimeException that carries only its message.
	 */
	public EntityDef makeEntity( SearchContext p_context, String tname[] )
	{
        Log log = p_context.getLogger();

        EntityDefImpl entDef = null;
        ArrayList attrDefs = new ArrayList();

        Connection conn = null;
        OraclePreparedStatement opstmtT = null;
        OraclePreparedStatement opstmtV = null;
        ResultSet rsT = null;
        ResultSet rsV = null;

        ArrayList colAttrNames = new ArrayList();
        int idxCols = 0;


		try
		{
			conn = p_context.getConnection();
            if(tname.length > 2 && tname[2].equalsIgnoreCase("view")) {
                opstmtV = (OraclePreparedStatement)conn.prepareStatement(stmtVQ);
                // defineColumnType tells the driver the fetch type and maximum size ahead of
                // execution, here up to 25000 characters of view text.
                opstmtV.defineColumnType(1, Types.LONGVARCHAR, 25000);
                opstmtV.defineColumnType(2, Types.VARCHAR, 240);
                opstmtV.defineColumnType(3, Types.INTEGER);
                opstmtV.setString(1, tname[0]);

                rsV = opstmtV.executeQuery();
                while (rsV.next()) {
                    entDef = new EntityDefImpl();
                    // Uppercasing and turning tabs and newlines into spaces makes the " FROM " and
                    // "WHERE" searches below match regardless of how the view text was formatted.
                    String viewQuery = rsV.getString(1).trim().toUpperCase().replace('\t', ' ').replace('\n', ' ');
                    // Index 7 skips "SELECT " (six letters and a space), so the text must start
                    // with SELECT and contain " FROM ". For example, "SELECT FU.USER_NAME,
                    // DESCRIPTION FROM FND_USER FU, X Y WHERE ..." gives the select list
                    // "FU.USER_NAME, DESCRIPTION".
                    String selList = viewQuery.substring(7, viewQuery.indexOf(" FROM ")).trim();
                    String fromList = null;
                    if(viewQuery.indexOf("WHERE") != -1) {
                        // indexOf(" FROM ") points at the leading space, so adding 5 lands on the
                        // space after FROM, and trim removes it. The list stops at the first
                        // WHERE, which in the example gives "FND_USER FU, X Y".
                        fromList = viewQuery.substring(viewQuery.indexOf(" FROM ") + 5, viewQuery.indexOf("WHERE")).trim();
                    } else {
                        fromList = viewQuery.substring(viewQuery.indexOf(" FROM ") + 5).trim();
                    }
                    
                    String[] selCols = SearchUtil.split(selList, ",");
                    String[] tables = SearchUtil.split(fromList, ",");

                    // The view is exposed under its own name as both name and alias, with a fixed
                    // APPS schema and type VIEW.
                    entDef.setEntityName(tname[0]);
                    entDef.setEntityAlias(tname[0]);
                    entDef.setEntityDesc(rsV.getString(2));
                    entDef.setEntityModule(EbsCommonUtil.getAppShortName(p_context, rsV.getInt(3)));
                    entDef.setEntitySchema("APPS");
                    entDef.setEntityType("VIEW");

                    for(int tabIdx = 0; tabIdx < tables.length; tabIdx++) {
                        tables[tabIdx] = tables[tabIdx].trim();
                        // Each FROM entry is expected to be "TABLE ALIAS". The text before the
                        // first space is the table and the rest is the alias.
                        // An entry without an alias serves as its own alias.
                        String tableName = tables[tabIdx].indexOf(" ") == -1 ? tables[tabIdx] : tables[tabIdx].substring(0, tables[tabIdx].indexOf(" ")).trim();
                        // For "FND_USER FU" this yields alias FU, and the table name from the line
                        // above is FND_USER.
                        String tableRef = tables[tabIdx].indexOf(" ") == -1 ? tables[tabIdx] : tables[tabIdx].substring(tables[tabIdx].indexOf(" ")).trim();

                        // The name list is rebuilt for each FROM entry so that each table's lookup
                        // receives only its own columns.
                        colAttrNames.clear();
                        idxCols = 0;

                        // Any statement left from the previous FROM entry is closed before its
                        // variables are reused.
                        if(rsT!=null){try{rsT.close();rsT=null;}catch(Exception e){} }
                        if(opstmtT!=null){try{opstmtT.close();opstmtT=null;}catch(Exception e){} }
                        opstmtT = (OraclePreparedStatement)conn.prepareStatement(stmtFT);
                        opstmtT.defineColumnType(1, Types.VARCHAR, 240);
                        opstmtT.defineColumnType(2, Types.INTEGER);
                        opstmtT.defineColumnType(3, Types.INTEGER);
                        opstmtT.setString(1, tableName);
                        rsT = opstmtT.executeQuery();
                        // Each fnd_tables row with this name supplies the application id and table
                        // id that scope the column lookup.
                        while(rsT.next()) {
                            int vAppId = rsT.getInt(3);
                            for(int idx = 0; idx < selCols.length; idx++) {
                                selCols[idx] = selCols[idx].trim();
                                // Drops a column alias, so "FU.USER_NAME UNAME" becomes
                                // "FU.USER_NAME".
                                if(selCols[idx].indexOf(" ") != -1) {
                                    selCols[idx] = selCols[idx].substring(0, selCols[idx].indexOf(" "));
                                }
                                // Unqualified columns are offered to every base table, and
                                // qualified ones only to the table whose alias matches. In the
                                // example, FND_USER receives USER_NAME and DESCRIPTION, while X
                                // receives only DESCRIPTION.
                                if(selCols[idx].indexOf(".") == -1) {
                                    colAttrNames.add(selCols[idx]);
                                    idxCols++;
                                } else if(selCols[idx].substring(0, selCols[idx].indexOf(".")).equalsIgnoreCase(tableRef)) {
                                    colAttrNames.add(selCols[idx].substring(selCols[idx].indexOf(".") + 1));
                                    idxCols++;
                                }
                            }

                            // Only names that exist in fnd_columns for this application and table
                            // come back, so names offered to the wrong table drop out here.
                            attrDefs.addAll(makeEntityAttr(conn, vAppId, rsT.getInt(2), colAttrNames));
                        }
                    }

                    // Attributes from all base tables accumulate in attrDefs and are set on the
                    // view entity as one array.
                    entDef.setAttributes((EntityAttrDefImpl[])attrDefs.toArray(new EntityAttrDefImpl[attrDefs.size()]));
                }//while ends
                // The table statement is closed early because the return below leaves the view
                // path. The finally block still runs afterwards and closes the view result set and
                // statement and releases the connection.
                if(rsT!=null){try{rsT.close();rsT=null;}catch(Exception e){} }
                if(opstmtT!=null){try{opstmtT.close();opstmtT=null;}catch(Exception e){} }
                return entDef;

            }

            // Table path: the name is looked up directly in fnd_tables.
            opstmtT = (OraclePreparedStatement)conn.prepareStatement(stmtFT);
            opstmtT.defineColumnType(1, Types.VARCHAR, 240);
            opstmtT.defineColumnType(2, Types.INTEGER);
            opstmtT.defineColumnType(3, Types.INTEGER);
            opstmtT.setString(1, tname[0]);

			rsT = opstmtT.executeQuery();
			while (rsT.next())
			{
                entDef = new EntityDefImpl();
                entDef.setEntityName(tname[0]);
                entDef.setEntityAlias(tname[0]);
                entDef.setEntityDesc(rsT.getString(1));
                int tAppId = rsT.getInt(3);
                entDef.setEntityModule(EbsCommonUtil.getAppShortName(p_context, tAppId));
                entDef.setEntitySchema("APPS");
                entDef.setEntityType("TABLE");

                // A table entity gets every column that fnd_columns lists for its application id
                // and table id.
                entDef.setAttributes(makeEntityAttr(conn, tAppId, rsT.getInt(2)));
            }
		}
		catch (SQLException sqle)
		{
            log.write(this, "Problem in makeEntity. Error is: " + sqle.getMessage(), Log.EXCEPTION);

			throw new RuntimeException(sqle.getMessage());
		}
		finally
		{
            if(rsT!=null){try{rsT.close();rsT=null;}catch(Exception e){} }
            if(rsV!=null){try{rsV.close();rsV=null;}catch(Exception e){} }
            if(opstmtT!=null){try{opstmtT.close();opstmtT=null;}catch(Exception e){} }
            if(opstmtV!=null){try{opstmtV.close();opstmtV=null;}catch(Exception e){} }
            p_context.releaseConnection(conn);
		}

		// Reached only on the table path, and null when fnd_tables has no row for the name.
		return entDef;

	}


    /**
     * Returns one attribute for every fnd_columns row of the table, in query order, and an empty
     * array when there are none. Each column costs one extra keyType query on the same connection.
     */
    private EntityAttrDefImpl[] makeEntityAttr(Connection pConn, int pAppId, int pTId)
    {
        ResultSet rsFC = null;
        ArrayList attrs = new ArrayList();
        OraclePreparedStatement opstmtFC = null;
        try {
            opstmtFC = (OraclePreparedStatement)pConn.prepareStatement(stmtFC);
            opstmtFC.defineColumnType(1, Types.VARCHAR, 30);
            opstmtFC.defineColumnType(2, Types.INTEGER);
            opstmtFC.defineColumnType(3, Types.VARCHAR, 240);
            opstmtFC.defineColumnType(4, Types.VARCHAR, 10);
            opstmtFC.defineColumnType(5, Types.INTEGER);
            opstmtFC.defineColumnType(6, Types.VARCHAR, 5);
            opstmtFC.setInt(1, pAppId);
            opstmtFC.setInt(2, pTId);
            rsFC = opstmtFC.executeQuery();
            while (rsFC.next()) {
                EntityAttrDefImpl entAttr = new EntityAttrDefImpl();
                char ckeyType = keyType(pConn, pAppId, pTId, rsFC.getInt(2));
                // 'S' marks a primary-key column and 'D' a unique-key column. For any other code,
                // such as the blank returned for columns outside any key, both flags keep their
                // defaults.
                if(ckeyType == 'S') {
                    entAttr.setPrimaryKey(true);
                    entAttr.setUniqueKey(false);
                } else if(ckeyType == 'D') {
                    entAttr.setUniqueKey(true);
                    entAttr.setPrimaryKey(false);
                }
                entAttr.setAttrName(rsFC.getString(1));
                entAttr.setAttrDesc(rsFC.getString(3));
                entAttr.setDataType(rsFC.getString(4));
                entAttr.setPrecision(rsFC.getInt(5));
                // Nullable is true only when the decoded flag is YES.
                entAttr.setNullable(rsFC.getString(6).equalsIgnoreCase("yes"));

                if((rsFC.getString(4).equals("VARCHAR2") && rsFC.getInt(5) > 30) || rsFC.getString(6).equalsIgnoreCase("no")) {
                    // return values are not used
                    entAttr.isSearchable();
                    entAttr.isStored();
                    entAttr.isDisplayed();
                }
                attrs.add(entAttr);
            }
        } catch(SQLException sqle) {
            throw new RuntimeException(sqle.getMessage());
        } finally {
            if(rsFC!=null){try{rsFC.close();rsFC=null;}catch(Exception e){} }
            if(opstmtFC!=null){try{opstmtFC.close();opstmtFC=null;}catch(Exception e){} }
        }

        return (EntityAttrDefImpl[]) attrs.toArray(new EntityAttrDefImpl[attrs.size()]);
    }

    /**
     * Same mapping as the three-argument version, limited to the named columns, and it also
     * derives a display name. An empty list returns an empty result without querying. Returns an
     * ArrayList so the view path can addAll across tables.
     */
    private ArrayList makeEntityAttr(Connection pConn, int pAppId, int pTId, ArrayList pCols)
    {
        ResultSet rsFC = null;
        ArrayList attrs = new ArrayList();
        int idx = 1;
        boolean first = true;
        StringBuffer colList = new StringBuffer(stmtFC);
        OraclePreparedStatement opstmtFC = null;
        try {
            if(pCols.size() == 0) {
                return attrs;
            }
            // One placeholder per name is appended, so for two names the text ends "and
            // column_name in (:col0, :col1)".
            colList.append(" and column_name in (");
            for(idx=0; idx<pCols.size(); idx++) {
                if(first){
                    colList.append(":col").append(idx);
                    first = false;
                } else {
                    colList.append(", :col").append(idx);
                }
            }
            colList.append(")");
            opstmtFC = (OraclePreparedStatement)pConn.prepareStatement(colList.toString());
            opstmtFC.defineColumnType(1, Types.VARCHAR, 30);
            opstmtFC.defineColumnType(2, Types.INTEGER);
            opstmtFC.defineColumnType(3, Types.VARCHAR, 240);
            opstmtFC.defineColumnType(4, Types.VARCHAR, 10);
            opstmtFC.defineColumnType(5, Types.INTEGER);
            opstmtFC.defineColumnType(6, Types.VARCHAR, 5);
            opstmtFC.setInt(1, pAppId);
            opstmtFC.setInt(2, pTId);
            // column names follow the two id binds
            for(idx=0; idx<pCols.size(); idx++) {
                // With two names, the ids take positions 1 and 2 and the names take 3 and 4. Names
                // come from uppercased view text, which matches the uppercase column names this
                // assumes fnd_columns holds.
                opstmtFC.setString(idx + 3, String.valueOf(pCols.get(idx)));
            }
            rsFC = opstmtFC.executeQuery();
            while (rsFC.next()) {
                EntityAttrDefImpl entAttr = new EntityAttrDefImpl();
                char ckeyType = keyType(pConn, pAppId, pTId, rsFC.getInt(2));
                if(ckeyType == 'S') {
                    entAttr.setPrimaryKey(true);
                    entAttr.setUniqueKey(false);
                } else if(ckeyType == 'D') {
                    entAttr.setUniqueKey(true);
                    entAttr.setPrimaryKey(false);
                }
                entAttr.setAttrName(rsFC.getString(1));
                StringBuffer displayName = new StringBuffer();
                // The display name is the column name with its underscore-separated parts
                // capitalized and joined, so "USER_NAME" becomes "UserName".
                String[] temp = SearchUtil.split(rsFC.getString(1).toLowerCase(), "_");
                for(idx=0; idx<temp.length; idx++) {
                    displayName.append(initCaps(temp[idx]));
                }
                entAttr.setAttrDisplayName(displayName.toString());
                entAttr.setAttrDesc(rsFC.getString(3));
                entAttr.setDataType(rsFC.getString(4));
                entAttr.setPrecision(rsFC.getInt(5));
                entAttr.setNullable(rsFC.getString(6).equalsIgnoreCase("yes"));

                if((rsFC.getString(4).equals("VARCHAR2") && rsFC.getInt(5) > 30) || rsFC.getString(6).equalsIgnoreCase("no")) {
                    // return values are not used
                    entAttr.isSearchable();
                    entAttr.isStored();
                    entAttr.isDisplayed();
                }
                attrs.add(entAttr);
            }
        } catch(SQLException sqle) {
            throw new RuntimeException(sqle.getMessage());
        }

            if(rsFC!=null){try{rsFC.close();rsFC=null;}catch(Exception e){} }
            if(opstmtFC!=null){try{opstmtFC.close();opstmtFC=null;}catch(Exception e){} }
        return attrs;
    }

    /**
     * Returns the first character of primary_key_type from the first key that contains this
     * column, or a blank when the column belongs to no key. The join ties each key column to its
     * key header through application id, table id and key id. If a column appears in several keys,
     * the row read first decides.
     */
    char keyType(Connection pConn, int pAppId, int pTId, int pColId) {
        String stmt = "select fpk.primary_key_type from fnd_primary_keys fpk, fnd_primary_key_columns fpkc where fpk.application_id = :appId and fpk.table_id = :tableId and fpkc.column_id = :columnId and fpk.application_id = fpkc.application_id and fpk.table_id = fpkc.table_id and fpk.primary_key_id = fpkc.primary_key_id";
        OraclePreparedStatement opstmt = null;
        ResultSet rs = null;
        try {
            opstmt = (OraclePreparedStatement)pConn.prepareStatement(stmt);
            opstmt.defineColumnType(1, Types.VARCHAR, 1);
            opstmt.setInt(1, pAppId);
            opstmt.setInt(2, pTId);
            opstmt.setInt(3, pColId);
            rs = opstmt.executeQuery();
            if(!rs.next()) {
                return ' ';
            }

            char ckeyType = rs.getString(1).charAt(0);
            opstmt.close();
            return ckeyType;
        } catch(SQLException sqle) {
            throw new RuntimeException(sqle.getMessage());
        } finally {
            if(rs!=null){try{rs.close();rs=null;}catch(Exception e){} }
            if(opstmt!=null){try{opstmt.close();opstmt=null;}catch(Exception e){} }
        }
    }

	/**
	 * Builds an attribute without touching the database. attr must hold at least a name at index 0
	 * and a description at index 1.
	 */
	public EntityAttrDef makeEntityAttr( String attr[] )
	{
		EntityAttrDefImpl attrDef = new EntityAttrDefImpl();
        attrDef.setAttrName(attr[0]);
        attrDef.setAttrDesc(attr[1]);

		return attrDef;
	}

    /**
     * Uppercases only the first character, so "name" becomes "Name". The input must be non-empty,
     * because substring(0,1) fails on an empty string.
     */
    private static final String initCaps(String input) {
        String retrun = null;
        retrun = input.substring(0,1).toUpperCase() + input.substring(1);
        return retrun;
    }
}
