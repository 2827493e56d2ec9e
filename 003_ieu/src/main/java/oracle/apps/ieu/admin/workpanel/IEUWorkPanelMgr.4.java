package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleConnection;

public class IEUWorkPanelMgr {

    private static String DFLT_LANGUAGE = "US";

    /**
     * Trace text is appended here by getDataTypes_UIComp. The shown code never clears it, so it
     * grows with each call on the same instance.
     */
    public String printOut="";

    //UI Components
    public class LookupCodeValue {
        public String code;
        public String value;

        public LookupCodeValue() {

        }

        public LookupCodeValue(String code, String value) {
           this.code = code;
           this.value = value;
        }
    }// class for holding lookup _codes and values

    /**
     * Returns the yes/no lookup pairs in the given language, sorted by meaning. A null or empty
     * language falls back to DFLT_LANGUAGE.
     */
    public Vector getYesNo(String language) throws Exception {

    String TRACE_LABEL="getDataTypes ():";
    String strLanguage = language;
    StringBuffer sqlStmt = new StringBuffer();
    PreparedStatement ps = null;
    ResultSet rSet = null;
    LookupCodeValue codeobj = null;
    Vector codes  = null;


    try {
        if (strLanguage == null || strLanguage.length() == 0) {
            strLanguage = DFLT_LANGUAGE;
        }

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        sqlStmt.append("SELECT LOOKUP_CODE, MEANING ");
        sqlStmt.append("FROM FND_LOOKUP_VALUES ");
        sqlStmt.append("WHERE LOOKUP_TYPE = :1 ");
        sqlStmt.append("AND LANGUAGE = :2 and view_application_id = 696 ");
        sqlStmt.append("ORDER BY MEANING");
        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, "IEU_WP_PARAM_YESNO");
        ps.setString(2, strLanguage);

        rSet = ps.executeQuery();
        // The Vector is created only when a ResultSet comes back, so with no matching lookups the
        // caller gets an empty Vector rather than null.
        if (rSet != null) {
            codes = new Vector();
            while (rSet.next()) {
              codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
              codes.addElement(codeobj);
            }
            rSet.close();
            rSet = null;
        }

        ps.close();
        TransactionScope.releaseConnection(conn);
        return codes;
    }   
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    } 

    }



    /**
     * Returns the LOV type lookup pairs, sorted by meaning. No language is passed in, so the
     * lookup always uses the default language from GeneralPreference.
     */
    public Vector getLOVTypes() throws Exception {

    String TRACE_LABEL="getLOVTypes ():";
    String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();
    PreparedStatement ps = null;
    ResultSet rSet = null;
    LookupCodeValue codeobj = null;
    Vector codes  = null;


    try {
        if (strLanguage == null || strLanguage.length() == 0) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        sqlStmt.append("SELECT LOOKUP_CODE, MEANING ");
        sqlStmt.append("FROM FND_LOOKUP_VALUES ");
        sqlStmt.append("WHERE LOOKUP_TYPE = :1 ");
        sqlStmt.append("AND LANGUAGE = :2 and view_application_id =696 ");
        sqlStmt.append("ORDER BY MEANING");
        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, "IEU_WP_PARAM_LOVTYPE");
        ps.setString(2, strLanguage);

        rSet = ps.executeQuery();
        if (rSet != null) {
            codes = new Vector();
            while (rSet.next()) {
              codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
              codes.addElement(codeobj);
            }
            rSet.close();
            rSet = null;
        }

        ps.close();
        TransactionScope.releaseConnection(conn);
        return codes;
    }   
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    } 

    }// getLOVTypes



    /**
     * Returns true only while the component's FORM_COMP_AVAIL_NO is greater than the count of uses
     * found for this parameter set. For example, 2 available and 2 used gives 0, which is false.
     * If the component has no row, the available number stays 0 and the answer is false.
     */
    public boolean useComponent(int param_id, String ui_comp_id) throws Exception {
    String TRACE_LABEL="useComponent ():";
    String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();
    int LOG_LEVEL = 1;
    boolean avail=false;
    int used_no=0, form_comp_avail_no=0;
    PreparedStatement ps = null;
    ResultSet rSet = null;



    // strLanguage is always null at this point, so the default language from GeneralPreference is
    // always used.
    try {
        if (strLanguage == null ||
            (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }

        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

    /* get the used_no
    */
    sqlStmt.append("select count(property_value) from ieu_wp_param_props_b where ");
    sqlStmt.append(" property_id = 10002 and ACTION_PARAM_SET_ID = :1 ");
    sqlStmt.append(" and property_value = :2 ");
    sqlStmt.append(" and PARAM_ID not in (select PARAM_ID from ieu_wp_param_props_b where ");
    sqlStmt.append(" property_id = 10006 and ACTION_PARAM_SET_ID = :2 ");
    sqlStmt.append(" and property_value = :3 ) ");

    ps = conn.prepareStatement(sqlStmt.toString());
        ps.setInt(1, param_id);
        ps.setString(2, ui_comp_id);
        ps.setInt(3, param_id);
        ps.setString(4, "PROPERTY_FALSE");

        rSet = ps.executeQuery();
    // count() returns a single row, so the loop reads it once.
    if (rSet != null) {
            while (rSet.next()) {
                used_no=rSet.getInt(1);
            }
            rSet.close();
            rSet = null;
        }

    ps.close();

    sqlStmt = new StringBuffer();
    sqlStmt.append("select FORM_COMP_AVAIL_NO from IEU_WP_UI_COMPONENTS_B where UI_COMP_ID = :1 ");

    ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, ui_comp_id);


        rSet = ps.executeQuery();
    if (rSet != null) {
            // If several rows match, the last one read wins.
            while (rSet.next()) {
        form_comp_avail_no=rSet.getInt(1);
            }
            rSet.close();
            rSet = null;
        }

    ps.close();


    int result = form_comp_avail_no - used_no;

        avail = (result > 0) ? true : false;
        TransactionScope.releaseConnection(conn);
        return avail;
    }   
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    } 

}



    /**
     * Builds a Vector of Vectors, one per data type lookup, each holding the lookup code, its
     * meaning, and a Vector that alternates component id and label. Each label ends with the
     * remaining count in brackets: 3 available and 1 used gives "Label (2)". A failure in the
     * first stage is rethrown. A failure in the second stage is only printed, so the caller gets
     * the groups built up to that point.
     */
    public Vector getDataTypes_UIComp(int param_id) throws Exception {

        String TRACE_LABEL="getDataTypes_UIComp ():";
        String strLanguage = null;
        StringBuffer sqlStmt = new StringBuffer();
        PreparedStatement ps = null, psCompo = null;
        ResultSet rSet = null, rsCompo = null;
        LookupCodeValue codeobj = null, compoObject = null;
        Vector dataTypeVec  = null, tempVec = null, result = null;
        int used_no=0, form_comp_avail_no=0;
        OracleConnection conn = null;


        try {
            if (strLanguage == null ||
               (strLanguage != null && strLanguage.length() == 0)) {
                strLanguage = GeneralPreference.getDefaultLanguage();
            }

            // getConnection is used here, while the other methods use getNewConnection.
            conn = (OracleConnection)TransactionScope.getConnection();
            sqlStmt.append("SELECT LOOKUP_CODE, MEANING ");
            sqlStmt.append("FROM FND_LOOKUP_VALUES ");
            sqlStmt.append("WHERE LOOKUP_TYPE = :1 ");
            sqlStmt.append("AND LANGUAGE = :2 ");
            sqlStmt.append("AND view_application_id =696 ");
            sqlStmt.append("ORDER BY MEANING");
 
            ps = conn.prepareStatement(sqlStmt.toString());
            ps.setString(1, "IEU_WP_PARAM_DATATYPE");
            ps.setString(2, strLanguage);

            rSet = ps.executeQuery();
        if (rSet != null) {
                dataTypeVec = new Vector();
                while (rSet.next()) {
                    dataTypeVec.addElement(rSet.getString(1));
                    dataTypeVec.addElement(rSet.getString(2));
                }
                rSet.close();
                rSet = null;
            }//dataTypeVec
            // printOut records the SQL and result sizes for tracing. It is appended to after the
            // ResultSet loop, so a null dataTypeVec fails here and the failure is rethrown as a
            // plain Exception.
            printOut+="sqlStmt is "+sqlStmt.toString();
        printOut+="dataTypeVec size is "+dataTypeVec.size();

            ps.close();
            TransactionScope.releaseConnection(conn);
        }   
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            throw new Exception(sqlEx.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } 
//get data types end




//get components by data types start
        StringBuffer sqlStmt2 = new StringBuffer(512);
        sqlStmt2.append("SELECT b.UI_COMP_ID, tl.UI_COMP_LABEL ");
        sqlStmt2.append(" FROM IEU_WP_UI_COMPONENTS_TL tl, IEU_WP_UI_COMPONENTS_b b, ");
        sqlStmt2.append(" IEU_WP_UI_COMP_DATATYPES d ");
        sqlStmt2.append(" WHERE b.UI_COMP_ID = tl.UI_COMP_ID and tl.language = :1 ");
        sqlStmt2.append(" and b.UI_COMP_ID = d.UI_COMP_ID ");
        sqlStmt2.append(" and d.DATA_TYPE = :2");
        sqlStmt2.append(" ORDER BY tl.UI_COMP_LABEL");


        ps = null; rSet = null;
    printOut+="sqlStmt2 is "+sqlStmt2.toString();
        // The result is created before the second try block, so it is never null when returned,
        // even if the first component query fails.
        result = new Vector();
    try {
            conn = (OracleConnection)TransactionScope.getConnection();
        // dataTypeVec alternates code and meaning, so the loop steps by 2, and i+1 is the meaning
        // of the pair that starts at i.
        for (int i = 0; i < dataTypeVec.size(); i+=2) {
            Vector comps = new Vector();
            Vector tempcompos = new Vector();
            ps = conn.prepareStatement(sqlStmt2.toString());
            ps.setString(1, strLanguage);
            ps.setString(2, (String)dataTypeVec.elementAt(i+1));
            rSet = ps.executeQuery();


            while (rSet.next()){
                        // The id is read as a number and turned into text, because the follow-up
                        // queries bind it as a string.
                        String code = new Integer(rSet.getInt(1)).toString();
                        String value = rSet.getString(2);
            printOut+="code is "+code +", value is "+ value;
            sqlStmt = new StringBuffer();
                        sqlStmt.append("select FORM_COMP_AVAIL_NO from IEU_WP_UI_COMPONENTS_B where UI_COMP_ID = :1 ");

                        PreparedStatement ps2 = conn.prepareStatement(sqlStmt.toString());
            printOut+="sqlStmt3 is "+sqlStmt.toString();
                        ps2.setString(1, code);


                ResultSet rSet2 = ps2.executeQuery();
                        if (rSet2 != null) {
                            while (rSet2.next()) {
                                form_comp_avail_no=rSet2.getInt(1);
                            }
                            rSet2.close();
                            rSet2 = null;
                        }
             ps2.close();


                    /* get the used_no
                    */
                    sqlStmt = new StringBuffer();
                    sqlStmt.append("select count(property_value) from ieu_wp_param_props_b where ");
                    sqlStmt.append(" property_id = 10002 and ACTION_PARAM_SET_ID = :1 ");
                    sqlStmt.append(" and property_value = :2 ");
                    sqlStmt.append(" and PARAM_ID not in (select PARAM_ID from ieu_wp_param_props_b where ");
                    sqlStmt.append(" property_id = 10006 and ACTION_PARAM_SET_ID = :3 ");
                    sqlStmt.append(" and property_value = :4 ) ");

                    ps2 = conn.prepareStatement(sqlStmt.toString());
            printOut+="sqlStmt4 is "+sqlStmt.toString();
                        ps2.setInt(1, param_id);
                        ps2.setString(2, code);
                        ps2.setInt(3, param_id);
                        ps2.setString(4, "PROPERTY_FALSE");


                rSet2 = ps2.executeQuery();
            int usedCount=0;
                        if (rSet2 != null) {
                            while (rSet2.next()) {
                                used_no=rSet2.getInt(1);
                printOut+="used_no is "+used_no;
                            }
                            rSet2.close();
                            rSet2 = null;
                        }

            ps2.close();

            // The bracketed count is the same difference that useComponent tests. Here it is only
            // shown, so a zero or negative value still appears in the list.
            String vl= String.valueOf(form_comp_avail_no-used_no);
            value = value.concat(" ").concat("(").concat(vl).concat(")");
          tempcompos.addElement(code);
          tempcompos.addElement(value);
                    }


        comps.addElement(dataTypeVec.elementAt(i));
            comps.addElement(dataTypeVec.elementAt(i+1));
        comps.addElement(tempcompos);
        result.addElement(comps);
        // A new statement is prepared on every pass, so the previous one is closed before the next
        // data type is handled.
        if(ps != null) ps.close();

        if(rSet != null) rSet.close();



                } //for i and i+1



        }
        catch (Exception ex1) {
    try{
    if(ps != null) ps.close();

    if(rSet != null) rSet.close();}catch(Exception ex){}
        ex1.printStackTrace();
        }
    finally{
            // Released in finally because the catch above does not rethrow. Without it, a failed
            // pass would keep the connection.
            if (conn != null)
                TransactionScope.releaseConnection(conn);
          }




//end get components by data types




        return result;

    }//end getDataTypes_UIComp


    /**
     * The result alternates two objects per component row: first id with label, then id with
     * category code. Readers must step through it in pairs. The param_Id argument does not affect
     * the query.
     */
    public Vector getComponents(String data_type, int param_Id) throws Exception {

        String TRACE_LABEL="getComponents ():";
        String strLanguage = null;
        StringBuffer sqlStmt = new StringBuffer();

        PreparedStatement ps = null;
        ResultSet rSet = null;
        LookupCodeValue codeobj = null, catgobj = null;
        Vector compoVec  = null;



        try {
            if (strLanguage == null ||
               (strLanguage != null && strLanguage.length() == 0)) {
                strLanguage = GeneralPreference.getDefaultLanguage();
            }

            OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
            sqlStmt.append("SELECT b.UI_COMP_ID, tl.UI_COMP_LABEL, b.UI_COMP_CATG_CODE ");
            sqlStmt.append(" FROM IEU_WP_UI_COMPONENTS_TL tl, IEU_WP_UI_COMPONENTS_b b, ");
            sqlStmt.append(" IEU_WP_UI_COMP_DATATYPES d ");
            sqlStmt.append(" WHERE b.UI_COMP_ID = tl.UI_COMP_ID and tl.language = :1 ");
            sqlStmt.append(" and b.UI_COMP_ID = d.UI_COMP_ID ");
            sqlStmt.append(" and d.DATA_TYPE = :2 ");
            sqlStmt.append(" ORDER BY tl.UI_COMP_LABEL");

            ps = conn.prepareStatement(sqlStmt.toString());
            ps.setString(1, strLanguage);
            ps.setString(2, data_type);
            rSet = ps.executeQuery();

            if (rSet != null) {
                compoVec = new Vector();
                while (rSet.next()) {
                  codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
                  catgobj = new LookupCodeValue(rSet.getString(1), rSet.getString(3));
                  compoVec.addElement(codeobj);
                  compoVec.addElement(catgobj);
                }
                rSet.close();
                rSet = null;
            }
            ps.close();
            TransactionScope.releaseConnection(conn);
        }   
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            throw new Exception(sqlEx.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } 
        return compoVec;
    }


    /**
     * Returns the same pair layout as getComponents: id with label, then id with category code.
     */
    public Vector getComponentIds(String data_type) throws Exception {

        String TRACE_LABEL="getComponentIds ():";
        String strLanguage = null;
        StringBuffer sqlStmt = new StringBuffer();

        PreparedStatement ps = null;
        ResultSet rSet = null;
        LookupCodeValue codeobj = null, catgobj = null;
        Vector compoVec  = null;



        try {
            if (strLanguage == null ||
               (strLanguage != null && strLanguage.length() == 0)) {
                strLanguage = GeneralPreference.getDefaultLanguage();
            }

            OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
            sqlStmt.append("SELECT b.UI_COMP_ID, tl.UI_COMP_LABEL, b.UI_COMP_CATG_CODE ");
            sqlStmt.append(" FROM IEU_WP_UI_COMPONENTS_TL tl, IEU_WP_UI_COMPONENTS_b b, ");
            sqlStmt.append(" IEU_WP_UI_COMP_DATATYPES d ");
            sqlStmt.append(" WHERE b.UI_COMP_ID = tl.UI_COMP_ID and tl.language = :1 ");
            sqlStmt.append(" and b.UI_COMP_ID = d.UI_COMP_ID ");
            sqlStmt.append(" and d.DATA_TYPE = :2 ");
            sqlStmt.append(" ORDER BY tl.UI_COMP_LABEL");

            ps = conn.prepareStatement(sqlStmt.toString());
            ps.setString(1, strLanguage);
            ps.setString(2, data_type);
            rSet = ps.executeQuery();

            if (rSet != null) {
                compoVec = new Vector();
                while (rSet.next()) {
                  codeobj = new LookupCodeValue(rSet.getString(1), rSet.getString(2));
                  catgobj = new LookupCodeValue(rSet.getString(1), rSet.getString(3));
                  compoVec.addElement(codeobj);
                  compoVec.addElement(catgobj);
                }
                rSet.close();
                rSet = null;
            }
            ps.close();
            TransactionScope.releaseConnection(conn);
        }   
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            throw new Exception(sqlEx.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } 

        return compoVec;
    }//getComponentIds

/**
 * Counts the objects of one application that have both SELECT_ID and SELECT_NAME set and are not
 * end-dated. Objects with no end date, or with one after the current time, are counted. The ORDER
 * BY has no effect on a single count row.
 */
public int getElementsInListCount(int key) throws Exception{ // key is the application id

    String TRACE_LABEL="getElementsInListCount():";
    String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();
    PreparedStatement ps = null;
    ResultSet rSet = null;
    int count=0;

    try {
        if (strLanguage == null ||
           (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }
        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        sqlStmt.append("select  count(b.OBJECT_CODE) ");
        sqlStmt.append(" from JTF_OBJECTS_B b, JTF_OBJECTS_TL tl ");
        sqlStmt.append(" where b.OBJECT_CODE = tl.OBJECT_CODE ");
        sqlStmt.append(" and tl.language = :1 ");
        sqlStmt.append(" and b.APPLICATION_ID = :2 ");
        sqlStmt.append(" and b.SELECT_ID is not null and  b.SELECT_NAME is not null ");
        sqlStmt.append(" and (b.end_date_active is null or  b.end_date_active > sysdate) ");
        sqlStmt.append(" ORDER BY tl.name");

        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, strLanguage);
        ps.setInt(2,key);
        rSet = ps.executeQuery();

        if (rSet != null) {
            while (rSet.next()){
                count=rSet.getInt(1);
            }

            rSet.close();
            rSet = null;
        }
        ps.close();
        TransactionScope.releaseConnection(conn);
    }
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    }

    return count;

    } // getElementsInListCount(int key)



    // AppNames
    public Vector getAppNames() throws Exception {
    String TRACE_LABEL="getAppNames():";
    Vector apps = new Vector(2);
    PreparedStatement ps = null;
    ResultSet rs = null;
    StringBuffer sqlStmt=null;

    ResultSet rSet = null;
    String strLanguage=null;

    try {
        if (strLanguage == null ||
           (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }



        // The counting query runs through a second manager, so the printOut text of this instance
        // is not touched.
        IEUWorkPanelMgr mgr = new IEUWorkPanelMgr();
        sqlStmt = new StringBuffer();
        sqlStmt.append("select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME from FND_APPLICATION_TL T, FND_APPLICATION B where B.APPLICATION_ID = T.APPLICATION_ID and T.LANGUAGE = :1 order by T.APPLICATION_NAME");
        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1, strLanguage);
        rs = ps.executeQuery();
        Integer key;
        String value1;
        String value2;
        int count;

        while(rs.next()){
                key = new Integer(rs.getInt(1));
          value1 = rs.getString(2);
          value2 = rs.getString(3);
                count=mgr.getElementsInListCount(rs.getInt(1));
                if(count>0){
                    apps.addElement(key);
                    apps.addElement(value1);
                    apps.addElement(value2);
                }

            }
        rs.close();
        ps.close();
            TransactionScope.releaseConnection(conn);
        }
    catch(SQLException sqlEx) {
        sqlEx.printStackTrace();
                    throw new Exception(sqlEx.toString());
    }//catch
    catch(Exception ex) {
                    ex.printStackTrace();
                    throw new Exception(ex.toString());
    }//catch
    return apps;
     }  // getAppNames()


   /**
    * Looks up the application id that owns the given object code. Returns 0 when no row matches.
    * If several rows match, the last one read wins.
    */
   public int getAppid(String appShort) throws Exception { //appshort=objectCode

     String TRACE_LABEL="getAppid():";
      String strLanguage = null;
    StringBuffer sqlStmt = new StringBuffer();

    PreparedStatement ps = null;
    ResultSet rSet = null;
    int appId=0;

    try {
        if (strLanguage == null ||
           (strLanguage != null && strLanguage.length() == 0)) {
            strLanguage = GeneralPreference.getDefaultLanguage();
        }
        OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
        // The language resolved above plays no part in this query.
        sqlStmt.append("select  b.application_id");
        sqlStmt.append(" from JTF_OBJECTS_B b");
        sqlStmt.append(" where b.OBJECT_CODE = :1 ");

        ps = conn.prepareStatement(sqlStmt.toString());
        ps.setString(1,appShort);
        rSet = ps.executeQuery();

        if (rSet != null) {
            while (rSet.next()){
                appId=rSet.getInt(1);
            }

            rSet.close();
            rSet = null;
        }
        ps.close();
        TransactionScope.releaseConnection(conn);
    }
    catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        throw new Exception(sqlEx.toString());
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new Exception(ex.toString());
    }



     return appId;

   }//getAppId


}// class end
