/*
 * Reads and maintains work-list column configuration in the IEU_UWQ_MYWORK_* tables. It covers the
 * per-node column maps, which tie a SEL_ENUM_ID to a MYWORK_COLUMN_ID with a column-spec type,
 * and, for each map, a value row in the storage table that matches that type. Readers such as
 * getMwColumns, getMwColMaps and getMwCsVals each borrow a new connection from TransactionScope
 * and return Vectors or Hashtables of the inner value classes. Writers use
 * TransactionScope.getConnection: createMwColMaps, updateAll and deleteMwData begin their own
 * transaction, while updateMwColMaps and the set*Vals methods run inside whatever transaction is
 * current. The set*Vec setters stage data in instance fields, updateAll writes it all in one
 * transaction, and failed checks leave a message code for getError.
 */
package oracle.apps.ieu.admin.providers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.jdbc.OracleConnection;

/**
 * Instances keep mutable staged vectors and the last error code without synchronization, so each
 * caller sequence needs its own instance. Rows whose SEL_ENUM_ID is 0 serve as the default column
 * types that other nodes refer to.
 */
public class IEUProvMwDetails {

    /**
     * Runs during class initialisation, so the header string is registered with VersionInfo as
     * soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
        "$Header: IEUProvMwDetails.java 120.3 2007/12/07 06:35:07 builder ship $"
        , "oracle.apps.ieu.admin.providers");

    public static final String RCS_ID = "$Header: IEUProvMwDetails.java 120.3 2007/12/07 06:35:07 builder ship $";

    /**
     * Keys read from the params Hashtables passed to most methods; NODE_ID must map to an Integer
     * SEL_ENUM_ID and CS_TYPE to one of the type codes below.
     */
    public static final String NODE_ID      = "NodeId";
    public static final String CS_TYPE      = "CsType";
    public static final String LANGUAGE     = "Language";

    /**
     * Audit keys for write calls: checkCreateParams demands APP_ID, CREATED_BY, CREATION_DATE,
     * UPDATED_BY and UPDATE_DATE, while checkUpdateParams demands only UPDATED_BY and APP_ID.
     */
    public static final String APP_ID          = "AppId";
    public static final String CREATED_BY      = "CreatedBy";
    public static final String CREATION_DATE   = "CreateDate";
    public static final String UPDATED_BY      = "UpdatedBy";
    public static final String UPDATE_DATE     = "UpdateDate";
    public static final String UPDATE_LOGIN    = "UpdateLogin";

    /**
     * Type codes compared with COLSPEC_TYPE_CODE: V rows live in the base view table, L in the
     * lookup table and S in the static table, as the readers below bind them. D marks a map that
     * takes its type from the node 0 map of the same column and is stored with NOT_VALID_FLAG 'Y'.
     */
    public static String BV_TYPE = "V";
    public static String LU_TYPE = "L";
    public static String ST_TYPE = "S";
    public static String DF_TYPE = "D";  // default rule.

    /**
     * Language queried by getMwColumns and getMwColTypes when the caller passes null or an empty
     * string.
     */
    private static String DFLT_LANGUAGE = "US";
    /**
     * The only sequence name getSeq accepts; any other name yields -1.
     */
    private static String COL_MAP = "ColMap";
    private static String WC_TYPE = "*";

    /**
     * Message code from the most recent failed check; successful calls leave it unchanged, so read
     * it only right after a false or null result.
     */
    private String error = null;

    /**
     * One column definition joined with its translated name and description; its constructors are
     * private, so only the enclosing class builds it, in getMwColumns.
     */
    public class mwColumn{
        public int id;
        public String name;
        public String descpn;
        public String actualColName;
        public String dataType;
        /**
         * True when a node 0 map exists for this column, as set by the second query in
         * getMwColumns.
         */
        public boolean bHasDflt;

        /**
         * Starts every field at a sentinel (-1, null, false) so a partly filled object is
         * recognisable.
         */
        private mwColumn(){
            this.id = -1;
            this.name = null;
            this.descpn = null;
            this.actualColName = null;
            this.dataType = null;
            this.bHasDflt = false;
        }

        /**
         * Chains to the no-argument form first so bHasDflt starts false until getMwColumns decides
         * it.
         */
        private mwColumn(int id_, String name_, String descpn_, String actualColName_, String dataType_){
            this();
            this.id = id_;
            this.name = name_;
            this.descpn = descpn_;
            this.actualColName = actualColName_;
            this.dataType = dataType_;
        }

    }

    /**
     * A column-spec type code with its translated name and description, as listed by
     * getMwColTypes.
     */
    public class mwColType{
        public String typeCode;
        public String name;
        public String descpn;

        private mwColType(){
            this.name = null;
            this.descpn = null;
            this.typeCode = null;
        }

        private mwColType(String typeCode_, String name_, String descpn_){
            this.typeCode = typeCode_;
            this.name = name_;
            this.descpn = descpn_;
        }
    }

    /**
     * One row of IEU_UWQ_MYWORK_COLUMN_MAPS: id is MYWORK_COLUMN_MAP_ID, where zero or less means
     * not stored yet; nodeId is SEL_ENUM_ID and colId is MYWORK_COLUMN_ID. Being an inner class,
     * it needs an enclosing instance to create, as in details.new mwColMap(...).
     */
    public class mwColMap{

        public int id;
        public int nodeId;
        public int colId;
        public String colType;
        /**
         * True for a default-typed map; it is written as NOT_VALID_FLAG 'Y' and lets
         * checkUpdateParams accept an empty colType.
         */
        public boolean usesDfltType;
        /**
         * Set by getDfltColTypes once the node 0 lookup has run for this map, so later create or
         * update calls do not query it again.
         */
        protected boolean dfltCheckDone;

        /**
         * Defaults: id and nodeId -1 (not stored, no node), colType null and no default handling.
         */
        public mwColMap(){
            this.id = -1;
            this.nodeId = -1;
            this.colId = -1;
            this.usesDfltType = false;
            this.dfltCheckDone = false;
            this.colType = null;
        }

        /**
         * Unlike the three- and four-argument forms, this one leaves usesDfltType false even when
         * colType_ is DF_TYPE; it suits new maps whose node comes from params.
         */
        public mwColMap(int colId_, String colType_){
            this();
            this.colId = colId_;
            this.colType = colType_;
        }

        /**
         * Detects the default type by comparing colType_ with DF_TYPE ignoring case; a null
         * colType_ throws NullPointerException here.
         */
        public mwColMap(int id_, int colId_, String colType_){
            this();
            this.id = id_;
            this.colId = colId_;
            this.colType = colType_;
            if(this.colType.equalsIgnoreCase(IEUProvMwDetails.DF_TYPE)){
                this.usesDfltType = true;
            }
        }

        /**
         * Same default detection as above, but carries its own nodeId, which the checks and
         * writers use when params has no NODE_ID.
         */
        public mwColMap(int id_, int nodeId_, int colId_, String colType_){
            this();
            this.id = id_;
            this.nodeId = nodeId_;
            this.colId = colId_;
            this.colType = colType_;
            if(this.colType.equalsIgnoreCase(IEUProvMwDetails.DF_TYPE)){
                this.usesDfltType = true;
            }
        }
    }

    /**
     * Value row for an S-type map: id is the MYWORK_COLUMN_MAP_ID it belongs to, and rawFlag is
     * stored as RAW_FLAG 'Y' or null.
     */
    public class mwStaticVal{
        public int id;
        public String data;
        public String dataType;
        public boolean rawFlag;
        public mwStaticVal(){
            this.id = -1;
            this.data = null;
            this.dataType = null;
            this.rawFlag = false;
        }

        public mwStaticVal(int id_, String data_, String dataType_, boolean rawFlag_){
            this.id = id_;
            this.data = data_;
            this.dataType = dataType_;
            this.rawFlag = rawFlag_;
        }
    }


    /**
     * Value row for an L-type map, keyed by map id, holding a lookup type and code;
     * checkMwCsParams requires both to be non-empty.
     */
    public class mwLookupVal{
        public int id;
        public String lookupType;
        public String lookupCode;
        public mwLookupVal(){
            this.id = -1;
            this.lookupType = null;
            this.lookupCode = null;
        }

        public mwLookupVal(int id_, String lookupType_, String lookupCode_){
            this.id = id_;
            this.lookupType = lookupType_;
            this.lookupCode = lookupCode_;
        }
    }

    /**
     * Value row for a V-type map, keyed by map id, naming one base view column.
     */
    public class mwBaseViewVal{
        public int id;
        public String columnName;
        public mwBaseViewVal(){
            this.id = -1;
            this.columnName = null;
        }

        public mwBaseViewVal(int id_, String columnName_){
            this.id = id_;
            this.columnName = columnName_;
        }
    }


    /**
     * Staged map changes and their params for updateAll; they are replaced only when
     * checkUpdateParams accepts the new vector.
     */
    private Vector colMapVec;
    private Hashtable commonParams1;

    /**
     * On a failed check nothing is stored, so any earlier staged vector stays in place and
     * getError gives the reason.
     */
    public boolean setColMapVec(Vector colMapVec, Hashtable commonParams){
        // validating..
        if(this.checkUpdateParams(colMapVec, commonParams) == false)
            return false;
        this.colMapVec = colMapVec;
        this.commonParams1 = commonParams;
        return true;
    }

    public Vector getColMapVec(){
        return this.colMapVec;
    }


    private Vector baseViewVec;
    private Hashtable commonParams2;

    /**
     * Stores without any check, so checkMwCsParams is not applied to data that updateAll later
     * writes through setBaseViewVals.
     */
    public void setBaseViewVec(Vector baseViewVec, Hashtable commonParams){
        this.baseViewVec = baseViewVec;
        this.commonParams2 = commonParams;
    }

    private Vector lookupVec;
    private Hashtable commonParams3;

    /**
     * Stores without any check; updateAll passes these straight to setLookupVals.
     */
    public void setLookupVec(Vector lookupVec, Hashtable commonParams){
        this.lookupVec = lookupVec;
        this.commonParams3 = commonParams;
    }


    private Vector staticVec;
    private Hashtable commonParams4;

    /**
     * Stores without any check; updateAll passes these straight to setStaticVals.
     */
    public void setStaticVec(Vector staticVec, Hashtable commonParams){
        this.staticVec = staticVec;
        this.commonParams4 = commonParams;
    }

     private String test = "test";
    public void setTest(String test){
        this.test = test;
    }

    public String getTest(){
        return this.test;
    }


    /**
     * Indexes getMwColumns by Integer column id. A later row with the same id replaces an earlier
     * one, and the POS_IN_VIEW order of the Vector is lost.
     */
    public Hashtable getMwColumnsHt(String lang) throws Exception{
        Vector v = new Vector();
        Hashtable ht = new Hashtable();
        v = getMwColumns(lang);
        for(int i=0; i<v.size(); i++){
            mwColumn mc = (mwColumn)v.elementAt(i);
            ht.put(new Integer(mc.id),mc);
        }
        return ht;
    }

    /**
     * Makes two queries on one borrowed connection. The first reads the translated column
     * definitions in view order, and the second reads the column ids that have a node 0 map, which
     * decide bHasDflt.
     */
    public Vector getMwColumns(String lang) throws Exception{
        Vector v = new Vector();
        String l = lang;
        // For example, getMwColumns("") and getMwColumns(null) both query LANGUAGE = 'US'.
        if(l == null || l.length() <= 0)
            l = DFLT_LANGUAGE;

        // The two fixed binds restrict rows to one INTERNAL_CODE and COLUMN_TYPE_CODE; the TL join
        // drops columns with no translation in language l.
        String sql = "select b.MYWORK_COLUMN_ID, t.NAME, t.DESCRIPTION, " +
            "b.ACTUAL_COLUMN_NAME, b.COLUMN_DATATYPE " +
            " from IEU_UWQ_MYWORK_COLUMNS_B b, IEU_UWQ_MYWORK_COLUMNS_TL t " +
            "where b.MYWORK_COLUMN_ID = t.MYWORK_COLUMN_ID " +
            "and " +
            "b.INTERNAL_CODE = :1 and b.COLUMN_TYPE_CODE = :2 and t.LANGUAGE = :3 " +
            "order by b.POS_IN_VIEW";

       OracleConnection conn = null;
       PreparedStatement ps = null;
       ResultSet rs = null;

       try{
          // Taken from getNewConnection rather than the transaction's connection, and released in
          // finally even when a query throws.
          conn = (OracleConnection)TransactionScope.getNewConnection();
          ps = conn.prepareStatement(sql);
          ps.setString(1, "P");
          ps.setString(2, "W");
          ps.setString(3, l);

          rs = ps.executeQuery();
          while(rs.next()){
              v.addElement(new mwColumn(rs.getInt(1), rs.getString(2), rs.getString(3),
                    rs.getString(4), rs.getString(5)));
          }
          // Closed here so that ps and rs can be reused for the second query; closing them again
          // in finally is a no-op under JDBC.
          rs.close();
          ps.close();

          // make diff query to get cols with defaults set...
          sql = "select  MYWORK_COLUMN_ID from IEU_UWQ_MYWORK_COLUMN_MAPS " +
            " where SEL_ENUM_ID=0";
          ps = conn.prepareStatement(sql);
          rs = ps.executeQuery();
          // Ids are boxed so that Vector.contains compares by value. For example, if this returns
          // 10006 and 10010, only those two columns get bHasDflt true; the lookup is a linear scan
          // per column.
          Vector vDefaults = new Vector();
          while(rs.next())
              vDefaults.addElement(new Integer(rs.getInt(1)));

          // set the bHasDefaults on each column....
          mwColumn tc = null;
          for(int i=0; i<v.size(); i++){
              tc = (mwColumn)v.elementAt(i);
              if(vDefaults.contains(new Integer(tc.id)))
                  tc.bHasDflt = true;
              else
                  tc.bHasDflt = false;
          }
      }finally{
          try{
              if(rs!=null) rs.close();
              if(ps!=null) ps.close();
              if(conn!=null) TransactionScope.releaseConnection(conn);
          }catch(Exception e1){}
      }

      return v;
    }

    /**
     * Lists every type code with its name in the requested language, ordered by name; a type
     * without a translation row in that language is dropped by the join.
     */
    public Vector getMwColTypes(String lang) throws Exception{
        Vector v = new Vector();
        String l = lang;
        if(l == null || l.length() <= 0)
            l = DFLT_LANGUAGE;

        String sql = "select b.COLSPEC_TYPE_CODE, t.TYPE_NAME, t.TYPE_DESCRIPTION " +
            " from IEU_UWQ_MW_COLSPEC_TYPES_B b, " +
            "IEU_UWQ_MW_COLSPEC_TYPES_TL t " +
            "where b.COLSPEC_TYPE_CODE = t.COLSPEC_TYPE_CODE " +
            "and t.LANGUAGE = :1 " +
            "order by t.TYPE_NAME";

       OracleConnection conn = null;
       PreparedStatement ps = null;
       ResultSet rs = null;

       try{
          conn = (OracleConnection)TransactionScope.getNewConnection();
          ps = conn.prepareStatement(sql);
          ps.setString(1, l);

          rs = ps.executeQuery();
          while(rs.next()){
              v.addElement(new mwColType(rs.getString(1), rs.getString(2), rs.getString(3)));
          }
      }finally{
          try{
              if(rs!=null) rs.close();
              if(ps!=null) ps.close();
              if(conn!=null) TransactionScope.releaseConnection(conn);
          }catch(Exception e1){}
      }

      return v;
    }


    /**
     * Requires NODE_ID. Without it the method returns an empty Vector and sets
     * IEU_PROV_INSUFF_PARAMS, so an empty result alone does not distinguish missing params from a
     * node with no maps.
     */
    public Vector getMwColMaps(Hashtable params) throws Exception{
        Vector v = new Vector();
        if(params.containsKey(this.NODE_ID) == false){
            this.error = "IEU_PROV_INSUFF_PARAMS";
            return v;
        }

        // look for cs type
        Integer nodeId = (Integer)params.get(this.NODE_ID);
        // CS_TYPE is optional. With it, only maps of that type whose NOT_VALID_FLAG is not Y come
        // back; without it, every map of the node is returned, flagged ones included.
        String csType = (String)params.get(this.CS_TYPE);

        String sql = "select MYWORK_COLUMN_MAP_ID, SEL_ENUM_ID, MYWORK_COLUMN_ID, " +
            "COLSPEC_TYPE_CODE, upper(NOT_VALID_FLAG) from IEU_UWQ_MYWORK_COLUMN_MAPS " +
            "where SEL_ENUM_ID = :1 ";
        // The extra binds :2 and :3 exist only in this case, which is why the same condition
        // guards their setString calls below.
        if(csType != null && csType.length() > 0)
            sql += " and COLSPEC_TYPE_CODE = :2 " +
                " and (NOT_VALID_FLAG is null or upper(NOT_VALID_FLAG) <> :3) ";
        sql += " order by SEL_ENUM_ID, COLSPEC_TYPE_CODE";

       OracleConnection conn = null;
       PreparedStatement ps = null;
       ResultSet rs = null;

       try{
          conn = (OracleConnection)TransactionScope.getNewConnection();

          ps = conn.prepareStatement(sql);
          // NODE_ID must hold an Integer; any other class throws ClassCastException at the cast
          // above.
          ps.setInt(1, nodeId.intValue());
          if(csType != null && csType.length() > 0){
              ps.setString(2, csType);
              ps.setString(3, "Y");    // skip maps flagged with "Y".
          }

          rs = ps.executeQuery();
          String defaultFlag;
          boolean bDefault;
          while(rs.next()){
              // get the diff. cols
              defaultFlag = rs.getString(5);
              // A flagged row is reported as DF_TYPE instead of its stored type, and the
              // four-argument constructor then sets usesDfltType. For example, the row (501,
              // 10040, 10006, 'S', 'Y') becomes map 501 of node 10040 with type D.
              if(defaultFlag != null && defaultFlag.equalsIgnoreCase("Y"))
                  bDefault = true;
              else
                  bDefault = false;

              String colType;
              if(bDefault)
                  colType = this.DF_TYPE;
              else
                  colType = rs.getString(4);
              v.addElement(new mwColMap(rs.getInt(1), rs.getInt(2), rs.getInt(3),
                    colType));
          }
      }finally{
          try{
              if(rs!=null) rs.close();
              if(ps!=null) ps.close();
              if(conn!=null) TransactionScope.releaseConnection(conn);
          }catch(Exception e1){}
      }

      return v;
    }


    /**
     * Maps each column id to the type code of its node 0 map. Hashtable rejects null values, so a
     * node 0 row with a null COLSPEC_TYPE_CODE makes put throw NullPointerException.
     */
    public Hashtable getMwDefCols() throws Exception{
        Hashtable ht =  new Hashtable();
        OracleConnection conn = null;
       Statement st = null;
       ResultSet rs = null;

       String sql = "select MYWORK_COLUMN_ID, COLSPEC_TYPE_CODE from " +
            "IEU_UWQ_MYWORK_COLUMN_MAPS where SEL_ENUM_ID = 0";
       try{
          conn = (OracleConnection)TransactionScope.getNewConnection();
          st = conn.createStatement();
          rs = st.executeQuery(sql);
          while(rs.next())
              ht.put(new Integer(rs.getInt(1)), rs.getString(2));

      }finally{
          try{
              if(rs!=null) rs.close();
              if(st!=null) st.close();
              if(conn!=null) TransactionScope.releaseConnection(conn);
          }catch(Exception e1){}
      }

      return ht;
    }

    /**
     * Requires non-empty params and colMaps and all five audit keys. A present NODE_ID must be
     * positive; if it is absent, each map must carry a positive nodeId. Each map also needs a
     * positive colId and a non-empty colType, and a default-typed map passes because it still
     * holds D at this point.
     */
    private boolean checkCreateParams(Vector colMaps, Hashtable params){
        Integer nodeId = (Integer)params.get(this.NODE_ID);
        if(params != null && params.size() > 0 &&
          colMaps != null && colMaps.size() > 0 &&
          params.containsKey(this.CREATED_BY) &&
          params.containsKey(this.CREATION_DATE) &&
          params.containsKey(this.UPDATED_BY) &&
          params.containsKey(this.UPDATE_DATE) &&
          params.containsKey(this.APP_ID)){
            // check common params...
            if(nodeId != null && nodeId.intValue()<=0){
                this.error = "IEU_PROV_INVALID_PARAMS";
                return false;
            }
            // should match the query...
            mwColMap tt = null;
            for(int ii=0; ii<colMaps.size(); ii++){
                tt = (mwColMap)colMaps.elementAt(ii);
                // Checks stop at the first bad map, so the error says nothing about which element
                // failed.
                if(tt.colId <=0 || (nodeId == null && tt.nodeId <= 0)
                    || tt.colType == null || tt.colType.length() <= 0){
                    this.error = "IEU_PROV_INVALID_PARAMS";
                    return false;
                }
            }
        }else{
          this.error = "IEU_PROV_INSUFF_PARAMS";
          return false;
        }
        return true;
    }

    /**
     * Looser than the create check: only UPDATED_BY and APP_ID are required, and maps with ids of
     * zero or less are accepted here because updateMwColMaps routes them to createMwColMaps.
     */
    private boolean checkUpdateParams(Vector colMaps, Hashtable params){
        Integer nodeId = (Integer)params.get(this.NODE_ID);
        if(params != null && params.size() > 0 &&
          colMaps != null && colMaps.size() > 0 &&
          params.containsKey(this.UPDATED_BY) &&
          params.containsKey(this.APP_ID)){
            // check common params...
            if(nodeId != null && nodeId.intValue()<=0){
                this.error = "IEU_PROV_INVALID_PARAMS";
                return false;
            }
            // should match the query...
            mwColMap tt = null;
            for(int ii=0; ii<colMaps.size(); ii++){
                tt = (mwColMap)colMaps.elementAt(ii);
                if(tt.colId <=0 || (nodeId == null && tt.nodeId <= 0)){
                    this.error = "IEU_PROV_INVALID_PARAMS";
                    return false;
                }
                // A default-typed map may arrive with an empty colType, since getDfltColTypes
                // fills it in before anything is written.
                if(!tt.usesDfltType){
                    if(tt.colType == null || tt.colType.length() <= 0){
                        this.error = "IEU_PROV_INVALID_PARAMS";
                        return false;
                    }
                }
            }// end for().
        }else{
          this.error = "IEU_PROV_INSUFF_PARAMS";
          return false;
        }
        return true;
    }

    /**
     * Fills colType for maps flagged usesDfltType with the COLSPEC_TYPE_CODE of the SEL_ENUM_ID =
     * 0 map for the same column. The lookup goes through the map's column id, so maps not yet
     * stored are resolved too. If no node-0 row exists, colType stays as it was. dfltCheckDone
     * keeps a map from being queried twice across create and update calls.
     */
    private void getDfltColTypes(Vector colMaps) throws Exception{
        String msg = "getDfltColTypes(): ";
        // get the no. of columns that have to query...
        int dftTypeCount = 0;
        for(int i=0; i<colMaps.size(); i++){
            mwColMap tt = (mwColMap)colMaps.elementAt(i);
            if(tt.usesDfltType && !tt.dfltCheckDone){
                dftTypeCount++;
            }
        }
        if(dftTypeCount <=0)
            return;

        OracleConnection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql = "select a.COLSPEC_TYPE_CODE from " +
            "IEU_UWQ_MYWORK_COLUMN_MAPS a " +
            "where a.MYWORK_COLUMN_ID = :1 " +
            "and a.SEL_ENUM_ID = 0";
       try{
          // Uses TransactionScope.getConnection, like the writers that call this method, rather
          // than getNewConnection as the readers do.
          conn = (OracleConnection)TransactionScope.getConnection();
          ps = conn.prepareStatement(sql);

          // assign the default type to the MAP objects...
          for(int i=0; i<colMaps.size(); i++){
                mwColMap tt = (mwColMap)colMaps.elementAt(i);
                if(tt.usesDfltType && !tt.dfltCheckDone){
                        // The single prepared statement is re-executed for each pending map, and
                        // each ResultSet is closed before the next execute.
                        ps.setInt(1, tt.colId);
                        rs = ps.executeQuery();
                        if(rs.next())
                            tt.colType = rs.getString(1);
                        rs.close();
                        tt.dfltCheckDone = true;
                }
          }
      }finally{
          try{
              if(rs!=null) rs.close();
              if(ps!=null) ps.close();
              if(conn!=null) TransactionScope.releaseConnection(conn);
          }catch(Exception e1){}
      }

    }


  /**
   * Inserts one map row per element with a fresh sequence id, OBJECT_VERSION_NUMBER 0 and sysdate
   * stamps. It begins a transaction only when none is active and ends only one it began, so calls
   * from updateMwColMaps inside updateAll join that transaction. It returns false only when
   * validation fails; database errors mark the transaction rollback-only and are rethrown.
   */
  public boolean createMwColMaps(Vector colMaps, Hashtable params) throws Exception{
      String msg = "createMwColMaps(): ";
      boolean bTransactionStarted = false;
      boolean bInnerTransaction = false;

      if(this.checkCreateParams(colMaps, params) == false)
          return false;
      OracleConnection conn = null;
      PreparedStatement ps = null;
      try{
        // first resolve the column types of the DEFAULT type col maps
        this.getDfltColTypes(colMaps);

        if(!TransactionScope.isTransactionActive()){
            TransactionScope.begin(this);
            bTransactionStarted = true;
        }

        conn = (OracleConnection)TransactionScope.getConnection();

        String sql = "insert into IEU_UWQ_MYWORK_COLUMN_MAPS " +
            "(MYWORK_COLUMN_MAP_ID, SEL_ENUM_ID, MYWORK_COLUMN_ID, " +
            "COLSPEC_TYPE_CODE, NOT_VALID_FLAG, OBJECT_VERSION_NUMBER, " +
            "APPLICATION_ID, CREATED_BY, CREATION_DATE, " +
            "LAST_UPDATED_BY, LAST_UPDATE_DATE)" +
            "values (:1, :2, :3, :4, :5, 0, :6, :7, sysdate, :8, sysdate)";
        ps = conn.prepareStatement(sql);
        // A NODE_ID in params overrides every map's own nodeId. For example, NODE_ID 99999 stores
        // all three maps under node 99999.
        Integer nodeId = (Integer)params.get(this.NODE_ID);

        mwColMap cMap = null;

        for(int i=0; i<colMaps.size(); i++){
            cMap = (mwColMap)colMaps.elementAt(i);
            // getSeq runs on its own connection and throws when the sequence fetch fails, so
            // no insert is made without a map id.
            ps.setInt(1, this.getSeq(this.COL_MAP));
            if(nodeId == null)
                ps.setInt(2, cMap.nodeId);
            else
                ps.setInt(2, nodeId.intValue());
            ps.setInt(3, cMap.colId);
            ps.setString(4, cMap.colType);
            // This Y flag is what getMwColMaps later reads back as DF_TYPE.
            if(cMap.usesDfltType) ps.setString(5, "Y");
            else ps.setString(5, null);
            // APP_ID is cast to String, so an Integer value throws ClassCastException, while
            // CREATED_BY and UPDATED_BY go through setObject and accept any bindable type.
            ps.setString(6, (String)params.get(this.APP_ID));
            ps.setObject(7, params.get(this.CREATED_BY));
            ps.setObject(8, params.get(this.UPDATED_BY));
            ps.executeUpdate();
        }
      }catch(FrameworkException fe){
          TransactionScope.setRollbackOnly();
          fe.printStackTrace();
          throw fe;
      }
      catch(Exception e){
          TransactionScope.setRollbackOnly();
          e.printStackTrace();
          throw e ;
      }
      finally{
          try{
                // end runs only for a transaction begun here, and before the statement and
                // connection are released.
                if(bTransactionStarted)
                    TransactionScope.end(this);
                if(ps!=null) ps.close();
                if(conn!=null) TransactionScope.releaseConnection(conn);
          }catch(Exception e1){}
      }
      return true;
  }

  /**
   * Lets a caller open a transaction around several calls to updateMwColMaps or the set*Vals
   * methods, none of which begin one themselves; it must be paired with endSession.
   */
  public void startSession() throws Exception{
      TransactionScope.begin(this);
  }

  public void endSession() throws Exception{
      TransactionScope.end(this);
  }

  public boolean isActive(){
      return TransactionScope.isTransactionActive();
  }

  /**
   * Updates stored maps in place, passes maps without an id to createMwColMaps, then deletes value
   * rows of maps whose type changed. The existing maps are read before any update, so the deletion
   * step compares against the types as they were.
   */
  public boolean updateMwColMaps(Vector colMaps, Hashtable params) throws Exception{
      String msg = "updateMwColMaps(): ";
      int transactionStarted = 0;

      OracleConnection conn = null;
      PreparedStatement ps = null;
      PreparedStatement psDel = null;
      Vector newCreReq = new Vector();

      // if node id is not specified pick from the first maps.
      Hashtable mapParams = new Hashtable();
      // Without NODE_ID, the first map's nodeId stands for all of them, so colMaps must be
      // non-empty or elementAt(0) throws ArrayIndexOutOfBoundsException.
      if(!params.containsKey(this.NODE_ID)){
          mwColMap aMap = (mwColMap)colMaps.elementAt(0);
          mapParams.put(this.NODE_ID, new Integer(aMap.nodeId));
      }else
          mapParams.put(this.NODE_ID, params.get(this.NODE_ID));
      // Read without CS_TYPE, so flagged maps are included and come back typed D.
      Vector vMaps = this.getMwColMaps(mapParams);

      try{


        // Resolves default-typed maps before their colType is written by the update below.
        this.getDfltColTypes(colMaps);

        conn = (OracleConnection)TransactionScope.getConnection();

        String sql = "update IEU_UWQ_MYWORK_COLUMN_MAPS " +
            "set COLSPEC_TYPE_CODE = :1, " +
            "NOT_VALID_FLAG = :2, " +
            "LAST_UPDATED_BY =  :3 ," +
            "LAST_UPDATE_DATE = sysdate  " +
            "where MYWORK_COLUMN_MAP_ID = :4 ";
        ps = conn.prepareStatement(sql);

        Integer nodeId = (Integer)params.get(this.NODE_ID);

        mwColMap cMap = null;

        for(int i=0; i<colMaps.size(); i++){
            cMap = (mwColMap)colMaps.elementAt(i);
            // check if not valid id, if so skipt and mark for CREATION...
            if(cMap.id <=0){
                newCreReq.addElement(cMap);
                continue;
            }
            ps.setString(1, cMap.colType);
            if(cMap.usesDfltType) ps.setString(2, "Y");
            else ps.setString(2, null);
            ps.setObject(3, params.get(this.UPDATED_BY));
            ps.setInt(4, cMap.id);
            ps.executeUpdate();
        }

        // now pass in the rest as a call to "createMwColMaps();
        if(newCreReq.size() > 0){
            // Copies the update stamps into the creation keys that createMwColMaps requires. This
            // modifies the caller's Hashtable, and Hashtable.put throws NullPointerException when
            // UPDATE_DATE or UPDATED_BY is missing.
            params.put(this.CREATION_DATE, params.get(this.UPDATE_DATE));
            params.put(this.CREATED_BY, params.get(this.UPDATED_BY));
            // A false result here leaves those maps uninserted, with the code available through
            // getError.
            this.createMwColMaps(newCreReq, params);
        }

        // index the existing column maps by id...
        Hashtable popHt = new Hashtable();

        // Keys the previously stored maps by id so each incoming map can find its old type.
        for(int i=0; i<vMaps.size(); i++){
            mwColMap tt = (mwColMap)vMaps.elementAt(i);
            popHt.put(new Integer(tt.id), tt);
        }

        // now look thru the new vector, find diff. cols...
        Vector sVec = new Vector();
        Vector lVec = new Vector();
        Vector vVec = new Vector();
        mwColMap temp = null;

        for(int i=0; i<colMaps.size(); i++){
            temp = (mwColMap)colMaps.elementAt(i);
            Integer tId = new Integer(temp.id);
            // check if there is a colType change only then try to
            // delete the rows in table.
            if(popHt.containsKey(tId)){
                mwColMap rrTmp = (mwColMap)popHt.get(tId);
                // check if type is "Default" , if so continue
                if(temp.colType.equalsIgnoreCase(this.DF_TYPE)){
                    continue;
                }
                // On a type change, the old type decides which id list receives the map id. For
                // example, stored map 10075 of type S sent now as L adds 10075 to sVec, and its
                // static value row is deleted below. An old type of D matches none of the three,
                // so nothing is deleted for it.
                if(!rrTmp.colType.equals(temp.colType)){
                    if(rrTmp.colType.equalsIgnoreCase(this.ST_TYPE))
                        sVec.addElement(new Integer(rrTmp.id));
                    else if(rrTmp.colType.equalsIgnoreCase(this.LU_TYPE))
                        lVec.addElement(new Integer(rrTmp.id));
                    else if(rrTmp.colType.equalsIgnoreCase(this.BV_TYPE))
                        vVec.addElement(new Integer(rrTmp.id));
                }
            }
        }
        // now delete the rows from the diff. tables ...
        String bvTab = "IEU_UWQ_MW_CS_STATIC_VALS";
        String stTab = "IEU_UWQ_MW_CS_LOOKUP_VALS";
        String luTab = "IEU_UWQ_MW_CS_BASEVIEW_VALS";
        Hashtable htTab = new Hashtable(3);
        htTab.put(bvTab, sVec);
        htTab.put(stTab, lVec);
        htTab.put(luTab, vVec);

        // Hashtable enumeration order is unspecified, which does not matter because each table's
        // deletes are independent.
        Enumeration enumkey = htTab.keys();
        while(enumkey.hasMoreElements()){
            String tabNam = (String)enumkey.nextElement();
            Vector ttVec = (Vector)htTab.get(tabNam);
            if(ttVec.size() > 0){
                // table names cannot be bound, so each table gets its own statement
                if(psDel!=null) psDel.close();
                sql = "delete from  " + tabNam + "  where MYWORK_COLUMN_MAP_ID = :1";
                psDel = conn.prepareStatement(sql);
                for(int b=0; b<ttVec.size(); b++){
                    Integer iDel = (Integer)ttVec.elementAt(b);
                    psDel.setObject(1, iDel);
                    psDel.executeUpdate();
                }
            }
        }      // end while
      }catch(FrameworkException fe){
          TransactionScope.setRollbackOnly();
          fe.printStackTrace();
          throw fe;
      }catch(Exception e){
          TransactionScope.setRollbackOnly();
          e.printStackTrace();
          throw e;
      }finally	{
          try{
          if(ps!=null) ps.close();
          if(psDel!=null) psDel.close();
          if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e){}
      }
      return true;
  }


  /**
   * Requires a non-empty vector and all five audit keys, then scans the elements and stops at the
   * first bad one. Each element needs a positive id and non-empty strings for its class, and any
   * other class fails. Elements of different value classes still pass together.
   */
  private boolean checkMwCsParams(Vector vals, Hashtable params){
      if(vals == null || vals.size() <= 0 || params == null
        || params.size() <= 0 || !params.containsKey(this.CREATED_BY)
        || !params.containsKey(this.CREATION_DATE)
        || !params.containsKey(this.UPDATED_BY)
        || !params.containsKey(this.UPDATE_DATE)
        || !params.containsKey(this.APP_ID)){
            this.error = "IEU_PROV_INSUFF_PARAMS";
            return false;
      }

      int i = 0;
      for(i=0; i<vals.size(); i++){
          Object val = vals.elementAt(i);
          if(val instanceof mwStaticVal){
              mwStaticVal vv = (mwStaticVal)val;
              if(vv.id <= 0 || vv.data == null || vv.data.length()<=0
                || vv.dataType == null || vv.dataType.length() <= 0)
                  break;
          }else if(val instanceof mwLookupVal){
              mwLookupVal ll = (mwLookupVal)val;
              if(ll.id <= 0 || ll.lookupType == null || ll.lookupType.length() <=0
                || ll.lookupCode == null || ll.lookupCode.length() <= 0)
                  break;
          }else if(val instanceof mwBaseViewVal){
              mwBaseViewVal bb = (mwBaseViewVal)val;
              if(bb.id <=0 || bb.columnName == null || bb.columnName.length() <=0)
                  break;
          }else{
              break;
          }
      }
      // Finishing the loop leaves i equal to the size; a break leaves i smaller, which yields
      // IEU_PROV_INVALID_PARAMS.
      if(i>=vals.size()){
          return true;
      }
      this.error = "IEU_PROV_INVALID_PARAMS";
      return false;
  }


  /**
   * Dispatches on the class of the first element only. Each setter casts every element to that
   * class, so a vector mixing classes passes validation and then throws ClassCastException in the
   * setter.
   */
  public boolean setMwCsVals(Vector vals, Hashtable params) throws Exception{
      String msg = "setMwCsVals(): ";
      boolean bRet = false;
      if(this.checkMwCsParams(vals, params) == false)
          return false;

      // look for the first object to check the type.
      Object first = vals.elementAt(0);
      if(first instanceof mwStaticVal)
          bRet = this.setStaticVals(vals, params);
      else if(first instanceof mwLookupVal)
          bRet = this.setLookupVals(vals, params);
      else if(first instanceof mwBaseViewVal)
          bRet = this.setBaseViewVals(vals, params);
      else
          this.error = "IEU_PROV_INVALID_PARAMS";

      return bRet;
  }

  /**
   * Upserts one static value row per element: it updates by map id and inserts when the update
   * touched no row. It uses the current transaction's connection and begins none, and on error it
   * marks the transaction rollback-only and rethrows.
   */
  public  boolean setStaticVals(Vector vals, Hashtable params) throws Exception{
      String msg = "setStaticVals(): ";
      boolean bTransactionStarted = false;
      OracleConnection conn = null;
      PreparedStatement ps = null;
      PreparedStatement psIns = null;
      try{

          conn = (OracleConnection)TransactionScope.getConnection();

          String sql = "update IEU_UWQ_MW_CS_STATIC_VALS set " +
            "STATIC_DATA = :1, STATIC_DATATYPE = :2, " +
            "RAW_FLAG = :3, " +
            "LAST_UPDATED_BY =  :4,  " +
            "LAST_UPDATE_DATE = sysdate where MYWORK_COLUMN_MAP_ID = :5";
         ps = conn.prepareStatement(sql);

          sql = "insert into IEU_UWQ_MW_CS_STATIC_VALS " +
            "(MYWORK_COLUMN_MAP_ID, STATIC_DATA, STATIC_DATATYPE, " +
            "RAW_FLAG, APPLICATION_ID, CREATED_BY, CREATION_DATE, " +
            "LAST_UPDATED_BY, LAST_UPDATE_DATE, OBJECT_VERSION_NUMBER ) " +
            "values ( :1, :2, :3, :4, :5, :6, sysdate, :7, sysdate, 0 )";
          psIns = conn.prepareStatement(sql);

          // start updating all rows of data....
          mwStaticVal mc = null;
          // RAW_FLAG is written as Y when rawFlag is set and as null otherwise, matching how
          // getStaticVals reads it back.
          String flag = "Y";
          for(int i=0; i<vals.size(); i++){
              mc = (mwStaticVal)vals.elementAt(i);
              ps.setString(1, mc.data);
              ps.setString(2, mc.dataType);
              if(mc.rawFlag)
                  ps.setString(3, flag);
              else
                  ps.setString(3, null);
              // UPDATED_BY, APP_ID and CREATED_BY are cast to String in this method, so Integer
              // values in params throw ClassCastException.
              ps.setString(4, (String)params.get(this.UPDATED_BY));
              ps.setInt(5, mc.id);
              ps.executeUpdate();

              // try to insert if update count is less than 1.
              if(ps.getUpdateCount()<1){
                    psIns.setInt(1, mc.id);
                    psIns.setString(2, mc.data);
                    psIns.setString(3, mc.dataType);
                    if(mc.rawFlag)
                        psIns.setString(4, flag);
                    else
                        psIns.setString(4, null);
                    psIns.setString(5, (String)params.get(this.APP_ID));
                    psIns.setString(6, (String)params.get(this.CREATED_BY));
                    psIns.setString(7, (String)params.get(this.UPDATED_BY));
                    psIns.executeUpdate();
                    psIns.getUpdateCount();
              }
          } // go to the next val...
      }catch(Exception e){
          TransactionScope.setRollbackOnly();
            e.printStackTrace();
          throw e;
      }finally{
          try{
            if(ps!=null) ps.close();
            if(psIns!=null) psIns.close();
            if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e1){}
      }
      return true;
  }

  /**
   * Same update-then-insert pattern as setStaticVals, applied to lookup type and code; it also
   * requires String audit values and runs in the caller's transaction.
   */
  public boolean setLookupVals(Vector vals, Hashtable params) throws Exception{
      String msg = "setLookupVals(): ";
      boolean bTransactionStarted = false;
      OracleConnection conn = null;
      PreparedStatement ps = null;
      PreparedStatement psIns = null;
      try{
          conn = (OracleConnection)TransactionScope.getConnection();

          String sql = "update IEU_UWQ_MW_CS_LOOKUP_VALS set " +
            "LOOKUP_TYPE = :1, LOOKUP_CODE = :2, " +
            "LAST_UPDATED_BY = :3 ," +
            "LAST_UPDATE_DATE = sysdate where MYWORK_COLUMN_MAP_ID = :4";
          ps = conn.prepareStatement(sql);

          sql = "insert into IEU_UWQ_MW_CS_LOOKUP_VALS " +
            "(MYWORK_COLUMN_MAP_ID, LOOKUP_TYPE, LOOKUP_CODE, " +
            "APPLICATION_ID, CREATED_BY, CREATION_DATE, " +
            "LAST_UPDATED_BY, LAST_UPDATE_DATE, OBJECT_VERSION_NUMBER ) " +
            "values ( :1, :2, :3, :4, :5, sysdate, :6, sysdate, 0 )";
          psIns = conn.prepareStatement(sql);

          // start updating all rows of data....
          mwLookupVal mc = null;
          for(int i=0; i<vals.size(); i++){
              mc = (mwLookupVal)vals.elementAt(i);
              ps.setString(1, mc.lookupType);
              ps.setString(2, mc.lookupCode);
              ps.setString(3, (String)params.get(this.UPDATED_BY));
              ps.setInt(4, mc.id);
              ps.executeUpdate();

              // try to insert if update count is less than 1.
              if(ps.getUpdateCount()<1){
                    psIns.setInt(1, mc.id);
                    psIns.setString(2, mc.lookupType);
                    psIns.setString(3, mc.lookupCode);
                    psIns.setString(4, (String)params.get(this.APP_ID));
                    psIns.setString(5, (String)params.get(this.CREATED_BY));
                    psIns.setString(6, (String)params.get(this.UPDATED_BY));
                    psIns.executeUpdate();
                    psIns.getUpdateCount();
              }
          } // go to the next val...
      }catch(Exception e){
            TransactionScope.setRollbackOnly();
            e.printStackTrace();
          throw e;
      }finally{
          try{
            if(ps!=null) ps.close();
            if(psIns!=null) psIns.close();
            if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e1){}
      }
      return true;
  }

  /**
   * Same update-then-insert pattern for the base view column, with String audit values and no
   * transaction of its own.
   */
  public boolean setBaseViewVals(Vector vals, Hashtable params) throws Exception{
      String msg = "setBaseViewVals(): ";
      boolean bTransactionStarted = false;
      OracleConnection conn = null;
      PreparedStatement ps = null;
      PreparedStatement psIns = null;
      try{
          conn = (OracleConnection)TransactionScope.getConnection();

          String sql = "update IEU_UWQ_MW_CS_BASEVIEW_VALS " +
            "set BASE_VIEW_COLUMN = :1, " +
            "LAST_UPDATED_BY = :2, " +
            "LAST_UPDATE_DATE = sysdate " +
            "where MYWORK_COLUMN_MAP_ID = :3";
          ps = conn.prepareStatement(sql);

          sql = "insert into IEU_UWQ_MW_CS_BASEVIEW_VALS " +
            "(MYWORK_COLUMN_MAP_ID, BASE_VIEW_COLUMN, " +
            "APPLICATION_ID, CREATED_BY, CREATION_DATE, " +
            "LAST_UPDATED_BY, LAST_UPDATE_DATE, OBJECT_VERSION_NUMBER ) " +
            "values ( :1, :2, :3, :4, sysdate, :5, sysdate, 0 )";

          psIns = conn.prepareStatement(sql);

          // start updating all rows of data....
          mwBaseViewVal mc = null;
          for(int i=0; i<vals.size(); i++){
              mc = (mwBaseViewVal)vals.elementAt(i);
              ps.setString(1, mc.columnName);
              ps.setString(2, (String)params.get(this.UPDATED_BY));
              ps.setInt(3, mc.id);
              ps.executeUpdate();

              // try to insert if update count is less than 1.
              if(ps.getUpdateCount()<1){
                    psIns.setInt(1, mc.id);
                    psIns.setString(2, mc.columnName);
                    psIns.setString(3, (String)params.get(this.APP_ID));
                    psIns.setString(4, (String)params.get(this.CREATED_BY));
                    psIns.setString(5, (String)params.get(this.UPDATED_BY));
                    psIns.executeUpdate();
                    psIns.getUpdateCount();
              }
          } // go to the next val...
      }catch(Exception e){
            TransactionScope.setRollbackOnly();
            e.printStackTrace();
          throw e;
      }finally{
          try{
            if(ps!=null) ps.close();
            if(psIns!=null) psIns.close();
            if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e1){}
      }
      return true;
  }


  /**
   * Writes all four staged sets in one transaction begun here. Maps go first, so value rows of
   * maps whose type changed are deleted before the new values are upserted. Every set*Vec setter
   * must have stored its data first; a null vector or params table throws NullPointerException,
   * which marks the transaction rollback-only.
   */
  public void updateAll() throws Exception{
      try{

          TransactionScope.begin(this);
          // createMwColMaps, reached through this call for new maps, finds the transaction active
          // and joins it rather than beginning its own.
          this.updateMwColMaps(this.colMapVec, this.commonParams1);
          this.setBaseViewVals(this.baseViewVec, this.commonParams2);
          this.setLookupVals(this.lookupVec, this.commonParams3);
          this.setStaticVals(this.staticVec, this.commonParams4);
      }catch (Exception e){
            TransactionScope.setRollbackOnly();
            e.printStackTrace();
          throw e;
      }finally{
          // end runs whether or not a step failed; after a failure the transaction has already
          // been marked rollback-only.
          TransactionScope.end(this);
      }
  }


  /**
   * Needs NODE_ID and CS_TYPE, and returns null with an error code when either is missing. A
   * CS_TYPE other than V, L or S also returns null but leaves the error unchanged.
   */
  public Hashtable getMwCsVals(Hashtable params) throws Exception{
      String msg = "getMwCsVals(): ";
      Hashtable rHt = null;

      Integer nodeId = (Integer)params.get(this.NODE_ID);
      String csType = (String)params.get(this.CS_TYPE);

      if(nodeId == null || csType == null){
          this.error = "IEO_PROV_INSUFF_PARAMS";
          return null;
      }

      // check type and act...

      if(csType.equalsIgnoreCase(BV_TYPE))
          rHt = this.getBaseViewVals(nodeId.intValue());
      else if(csType.equalsIgnoreCase(LU_TYPE))
          rHt = this.getLookupVals(nodeId.intValue());
      else if(csType.equalsIgnoreCase(ST_TYPE))
          rHt = this.getStaticVals(nodeId.intValue());

      return rHt;
  }

  /**
   * Returns the values of the node's V-typed maps that are not flagged Y, keyed by map id. Errors
   * are printed and swallowed, so a failed query yields an empty or partial table instead of an
   * exception.
   */
  public Hashtable getBaseViewVals(int selEnumId) throws Exception{
      String msg = "getBaseViewVals(): ";
      Hashtable rHt = new Hashtable();

      OracleConnection conn = null;
      PreparedStatement ps = null;
      ResultSet rs = null;

      try{
          conn = (OracleConnection)TransactionScope.getNewConnection();
          String sql = "select v.MYWORK_COLUMN_MAP_ID, v.BASE_VIEW_COLUMN " +
            "from IEU_UWQ_MW_CS_BASEVIEW_VALS v, " +
            "IEU_UWQ_MYWORK_COLUMN_MAPS m " +
            "where v.MYWORK_COLUMN_MAP_ID = m.MYWORK_COLUMN_MAP_ID " +
            "and m.SEL_ENUM_ID = :1 " +
            "and m.COLSPEC_TYPE_CODE = :2 " +
            "and (m.NOT_VALID_FLAG is null or upper(m.NOT_VALID_FLAG) <> :3)";

        ps = conn.prepareStatement(sql);
        ps.setInt(1, selEnumId);
        ps.setString(2, "V");
        ps.setString(3, "Y");
        rs = ps.executeQuery();
        mwBaseViewVal mb = null;
        while(rs.next()){
            int id = rs.getInt(1);
            String colName = rs.getString(2);
            mb = new mwBaseViewVal(id, colName);
            rHt.put(new Integer(id), mb);
        }
      }catch(Exception e){
          e.printStackTrace();
      }finally{
          try{
          if(rs!=null) rs.close();
          if(ps!=null) ps.close();
          if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e1){}
      }
      return rHt;
  }

  /**
   * Lookup counterpart of getBaseViewVals, limited to L-typed, non-flagged maps and likewise
   * swallowing errors.
   */
  public Hashtable getLookupVals(int selEnumId) throws Exception{
      String msg = "getLookupVals(): ";
      Hashtable rHt = new Hashtable();

      OracleConnection conn = null;
      PreparedStatement ps = null;
      ResultSet rs = null;

      try{
          conn = (OracleConnection)TransactionScope.getNewConnection();
          String sql = "select v.MYWORK_COLUMN_MAP_ID, v.LOOKUP_TYPE, v.LOOKUP_CODE " +
            "from IEU_UWQ_MW_CS_LOOKUP_VALS v, " +
            "IEU_UWQ_MYWORK_COLUMN_MAPS m " +
            "where v.MYWORK_COLUMN_MAP_ID = m.MYWORK_COLUMN_MAP_ID " +
            "and m.SEL_ENUM_ID = :1 " +
            "and m.COLSPEC_TYPE_CODE = :2 " +
            "and (m.NOT_VALID_FLAG is null or upper(m.NOT_VALID_FLAG) <> :3 )";
        ps = conn.prepareStatement(sql);
        ps.setInt(1, selEnumId);
        ps.setString(2, "L");
        ps.setString(3, "Y");
        rs = ps.executeQuery();
        mwLookupVal mb = null;
        while(rs.next()){
            int id = rs.getInt(1);
            String lType = rs.getString(2);
            String lCode = rs.getString(3);
            mb = new mwLookupVal(id, lType, lCode);
            rHt.put(new Integer(id), mb);
        }
      }catch(Exception e){
          e.printStackTrace();
      }finally{
          try{
          if(rs!=null) rs.close();
          if(ps!=null) ps.close();
          if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e1){}
      }
      return rHt;
  }

  /**
   * Static counterpart, limited to S-typed, non-flagged maps; errors are printed and an empty or
   * partial table is returned.
   */
  public Hashtable getStaticVals(int selEnumId) throws Exception{
      String msg = "getStaticVals(): ";
      Hashtable rHt = new Hashtable();

      OracleConnection conn = null;
      PreparedStatement ps = null;
      ResultSet rs = null;

      try{
          conn = (OracleConnection)TransactionScope.getNewConnection();
          String sql = "select v.MYWORK_COLUMN_MAP_ID, v.STATIC_DATA, " +
            "v.STATIC_DATATYPE, v.RAW_FLAG " +
            "from IEU_UWQ_MW_CS_STATIC_VALS v, " +
            "IEU_UWQ_MYWORK_COLUMN_MAPS m " +
            "where v.MYWORK_COLUMN_MAP_ID = m.MYWORK_COLUMN_MAP_ID " +
            "and m.SEL_ENUM_ID = :1 " +
            "and m.COLSPEC_TYPE_CODE = :2 " +
            "and (m.NOT_VALID_FLAG is null or upper(m.NOT_VALID_FLAG) <> :3)";
        ps = conn.prepareStatement(sql);
        ps.setInt(1, selEnumId);
        ps.setString(2, "S");
        ps.setString(3, "Y");
        rs = ps.executeQuery();
        mwStaticVal mb = null;
        while(rs.next()){
            int id = rs.getInt(1);
            String data = rs.getString(2);
            String dType = rs.getString(3);
            String rFlag = rs.getString(4);
            boolean rawFlag = false;
            // Only RAW_FLAG Y in any case counts as true; null and any other value read as false.
            if(rFlag != null && rFlag.equalsIgnoreCase("Y"))
                rawFlag = true;
            else
                rawFlag = false;
            mb = new mwStaticVal(id, data, dType, rawFlag);
            rHt.put(new Integer(id), mb);
        }
      }catch(Exception e){
          e.printStackTrace();
      }finally{
          try{
          if(rs!=null) rs.close();
          if(ps!=null) ps.close();
          if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e1){}
      }
      return rHt;

  }


  /**
   * Removes a node's maps and their value rows in a transaction begun here. Value rows go first,
   * because the delete subquery finds them through the maps that are still present, and the maps
   * are deleted last. Any failure marks the transaction rollback-only and is rethrown; otherwise
   * the method returns true unless the transaction was already rollback-only.
   */
  public boolean deleteMwData(int selEnumId) throws Exception{
      String msg = "deleteMwData(): ";
      boolean rBool = false;

      Vector colTypeCodes = new Vector();
      Vector storageTabs = new Vector();

      OracleConnection conn = null;
      PreparedStatement ps = null;
      PreparedStatement delPs = null;

      try{
          TransactionScope.begin(this);
          String sql = "";
          conn = (OracleConnection)TransactionScope.getConnection();

          // first get supported col_type codes and storage table info from..
          sql = "select STORAGE_TABLE, COLSPEC_TYPE_CODE from " +
            "IEU_UWQ_MW_COLSPEC_TYPES_B";

          Statement st = conn.createStatement();
          ResultSet rs = st.executeQuery(sql);
          while(rs.next()){
              String sTab = rs.getString(1);
              String typeCode = rs.getString(2);

              storageTabs.addElement(sTab);
              colTypeCodes.addElement(typeCode);
          }
          rs.close();
          st.close();

          // now using these find and delete the rows related to
          // SelEventId specified ...
          // table names cannot be bound, so each storage table gets its own statement
          for(int i=0; i<colTypeCodes.size(); i++){
              // For example, a type row pairing L with the lookup table and a selEnumId of 10040
              // deletes the lookup rows of node 10040's L maps.
              sql = "delete from " + (String)storageTabs.elementAt(i) +
                " where MYWORK_COLUMN_MAP_ID in " +
                "(select MYWORK_COLUMN_MAP_ID from IEU_UWQ_MYWORK_COLUMN_MAPS " +
                "where COLSPEC_TYPE_CODE = :1 and SEL_ENUM_ID = :2  )";
              if(delPs!=null) delPs.close();
              delPs = conn.prepareStatement(sql);
              delPs.setString(1, (String)colTypeCodes.elementAt(i));
              delPs.setInt(2, selEnumId);
              delPs.executeUpdate();
          }

          // finally remove the column maps themselves...
          sql = "delete from IEU_UWQ_MYWORK_COLUMN_MAPS where SEL_ENUM_ID = :1 ";
          ps = conn.prepareStatement(sql);
          ps.setInt(1, selEnumId);
          ps.executeUpdate();

      }catch(Exception e){
          TransactionScope.setRollbackOnly();
            e.printStackTrace();
          throw e;
      }finally{
          try{
            // Checked before end so that the result reflects this transaction's state.
            if(!TransactionScope.isRollbackOnly())
                rBool = true;
            TransactionScope.end(this);
          if(delPs!=null) delPs.close();
          if(ps!=null) ps.close();
          if(conn!=null) TransactionScope.releaseConnection(conn);
            }catch(Exception e1){}
      }

      return rBool;
  }

 /**
  * Only COL_MAP is recognised. Any other name returns -1, and an error while fetching is thrown. The
  * NEXTVAL is taken on a new connection, so a consumed value is not returned on rollback.
  */
 private int getSeq(String seqName) throws SQLException{
     int id = -1;
     OracleConnection conn = null;
     ResultSet rs = null;
     PreparedStatement ps = null;

     // Any name other than COL_MAP, compared ignoring case, skips the query and returns -1.
     if(seqName.equalsIgnoreCase(this.COL_MAP)){
         String sql = "select IEU_UWQ_MYWORK_COLUMN_MAPS_S1.NEXTVAL from dual";
         try{
          conn = (OracleConnection)TransactionScope.getNewConnection();

             ps = conn.prepareStatement(sql);
             rs = ps.executeQuery();
             // A query on dual returns one row, and id stays -1 if none comes back.
             while(rs.next())
                id =  rs.getInt(1);
         }catch(SQLException sqlException){
             throw sqlException;
         }catch(Exception e){
             // Non-SQL failures, such as a connection error from TransactionScope, are wrapped so
             // callers only handle SQLException.
             throw new SQLException(e.toString());
         }finally{
            try{
                if(rs!=null) rs.close();
                if(ps!=null) ps.close();
                if(conn!=null)TransactionScope.releaseConnection(conn);
                }catch(Exception e1){
             }

         }
     }
     return id;
 }
    /**
     * Stores the code's string form; a null code throws NullPointerException.
     */
    private void setError(Object errCode_)
    {
        this.error = errCode_.toString();
    }

    private void clearError()
    {
        this.error = null;
    }

    /**
     * Null until some check fails; afterwards it holds the latest code.
     */
    public String getError()
    {
        return this.error;
    }


/**
 * Ignores deviceId and returns a new, empty Vector on every call.
 */
public Vector getTypeLov(String deviceId ) throws Exception{

       Vector retVec;

       retVec = new Vector();

       return retVec;

    }

    /**
     * Starts a framework session for the given application code and attaches an authenticated apps
     * context. An authentication failure is printed, and the session continues without that
     * context.
     */
    private void init(String app  ) throws oracle.apps.jtf.base.resources.FrameworkException {

        FWSession session = SessionService.startSession(app, true);
        Password pwd = new Password("<password>");
        try {
            session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("demo_user", pwd, "Authenticator.System"));


        } catch (Exception e ) {
                e.printStackTrace();
        }

    }



    /**
     * Manual driver that creates an instance, starts a session and runs blocks guarded by constant
     * conditions. As written, only the getTypeLov block runs, and its loop body never executes
     * because the Vector is empty.
     */
    public static void main(String args[]){

        try {
            IEUProvMwDetails details = new IEUProvMwDetails();

            details.init("IEU");
            Hashtable hSel = null;
            // Each if(false) block is compiled but never run; switching one to true runs it
            // against the database, and the create, update and set blocks write rows.
            if(false){
                int testNodeId = 10040;
                hSel = new Hashtable(1);
                hSel.put(NODE_ID, new Integer(testNodeId));
                Vector vSel = details.getMwColMaps(hSel);
                for(int i=0; i<vSel.size(); i++){
                    mwColMap aMap = (mwColMap)vSel.elementAt(i);
                }
            }
            if(false){
                Vector v = details.getMwColumns("US");
                for(int i=0; i<v.size(); i++){
                    mwColumn aCol = (mwColumn)v.elementAt(i);
                }
                Vector t = details.getMwColTypes("US");
                for(int i=0; i<t.size(); i++){
                    mwColType aType = (mwColType)t.elementAt(i);
                }
                // now test the get col map..
                int testNodeId = 10040;
                hSel = new Hashtable(1);
                hSel.put(NODE_ID, new Integer(testNodeId));
                Vector vSel = details.getMwColMaps(hSel);
                for(int i=0; i<vSel.size(); i++){
                    mwColMap aMap = (mwColMap)vSel.elementAt(i);
                }

                hSel.put(details.CS_TYPE, details.BV_TYPE);
                vSel = details.getMwColMaps(hSel);
                for(int i=0; i<vSel.size(); i++){
                    mwColMap aMap = (mwColMap)vSel.elementAt(i);
                }

                hSel.put(details.CS_TYPE, details.LU_TYPE);
                vSel = details.getMwColMaps(hSel);
                for(int i=0; i<vSel.size(); i++){
                    mwColMap aMap = (mwColMap)vSel.elementAt(i);
                }

                hSel.put(details.CS_TYPE, details.ST_TYPE);
                vSel = details.getMwColMaps(hSel);
                for(int i=0; i<vSel.size(); i++){
                    mwColMap aMap = (mwColMap)vSel.elementAt(i);
                }
            }
            // Supplies all five audit keys that createMwColMaps checks; the NODE_ID entry places
            // all three new maps under that node.
            if(false){
                Date d = new Date();
                Integer zeroInt = new Integer(0);
                Hashtable commonHt = new Hashtable();
                commonHt.put(details.CREATED_BY, zeroInt);
                commonHt.put(details.CREATION_DATE, d);
                commonHt.put(details.UPDATE_DATE, d);
                commonHt.put(details.UPDATED_BY, zeroInt);
                commonHt.put(details.APP_ID, new Integer(696));
                commonHt.put(details.NODE_ID, new Integer(99999));

                Vector vImpDat = new Vector();
                vImpDat.addElement(details.new mwColMap(10000,details.ST_TYPE));
                vImpDat.addElement(details.new mwColMap(10001,details.BV_TYPE));
                vImpDat.addElement(details.new mwColMap(10002,details.LU_TYPE));
                details.createMwColMaps(vImpDat, commonHt);

            }
            // Supplies only update keys. The D-typed map exercises getDfltColTypes, and the L map
            // may trigger a type-change deletion when its stored type differs.
            if(false){
                Date d = new Date();
                Integer zeroInt = new Integer(0);
                Hashtable commonHt = new Hashtable();
                commonHt.put(details.UPDATE_DATE, d);
                commonHt.put(details.UPDATED_BY, zeroInt);
                commonHt.put(details.APP_ID, new Integer(696));
                commonHt.put(details.NODE_ID, new Integer(99999));

                Vector vImpDat = new Vector();
                // test the updating...
                String ttType = details.DF_TYPE;
                vImpDat.addElement(details.new mwColMap(10080,10006,ttType));
                ttType = details.LU_TYPE;
                vImpDat.addElement(details.new mwColMap(10075,10001,ttType));
                details.setColMapVec(vImpDat, commonHt);
                details.updateMwColMaps(vImpDat, commonHt);
            }

            // Sends one-element vectors so each setMwCsVals call dispatches to a single storage
            // table.
            if(false){
                Date d = new Date();
                Integer zeroInt = new Integer(0);
                Hashtable commonHt = new Hashtable();
                commonHt.put(details.CREATED_BY, zeroInt);
                commonHt.put(details.CREATION_DATE, d);
                commonHt.put(details.UPDATE_DATE, d);
                commonHt.put(details.UPDATED_BY, zeroInt);
                commonHt.put(details.APP_ID, new Integer(696));
                commonHt.put(details.NODE_ID, new Integer(99999));

                Vector vDec = new Vector();
                mwBaseViewVal mb = details.new mwBaseViewVal(10075, "IEU_OBJECT_FUNCTION");
                vDec.addElement(mb);
                details.setMwCsVals(vDec, commonHt);

                mwLookupVal ml = details.new mwLookupVal(10076, "IEO_LOG_SEVERITY_LEVEL", "1");
                vDec.removeAllElements();
                vDec.addElement(ml);
                details.setMwCsVals(vDec, commonHt);

                mwStaticVal ms = details.new mwStaticVal(10074, "DUMMY_STATIC", "VARCHAR2", true);
                vDec.removeAllElements();
                vDec.addElement(ms);
                details.setMwCsVals(vDec, commonHt);
            }
            if(true){
                Vector tttt = details.getTypeLov("US");
                for(int i=0; i<tttt.size();i++){

                }
            }
            if(false){
                Enumeration en = details.getMwDefCols().keys();
                int t = 0;
                while(en.hasMoreElements()){
                    en.nextElement();
                    t++;
                }
            }
            // Fetches the node's values for each type in turn; each result table holds only the
            // value class matching CS_TYPE.
            if(false){
                Hashtable hh = new Hashtable(1);
                hh.put(CS_TYPE, ST_TYPE);
                hh.put(NODE_ID, new Integer(10280));
                Hashtable h = details.getMwCsVals(hh);
                Enumeration enu = h.keys();
                while(enu.hasMoreElements()){
                    mwStaticVal aVal = (mwStaticVal)h.get(enu.nextElement());
                }

                hh.put(CS_TYPE, LU_TYPE);
                h = details.getMwCsVals(hh);
                enu = h.keys();
                while(enu.hasMoreElements()){
                    mwLookupVal aVal = (mwLookupVal)h.get(enu.nextElement());
                }

                hh.put(CS_TYPE, BV_TYPE);
                h = details.getMwCsVals(hh);
                enu = h.keys();
                while(enu.hasMoreElements()){
                    mwBaseViewVal aVal = (mwBaseViewVal)h.get(enu.nextElement());
                }

            }
        }catch (FrameworkException fe){
            fe.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
