/*
 * Reads and maintains media action rows and their lookups through two data paths: QueryObject and
 * ObjectFactory for the IEU_UWQ_MEDIA_ACTIONS business object, and plain JDBC on TransactionScope
 * connections for lookups, paging, sequences and a stored procedure call. Create, update and
 * delete each begin a TransactionScope bound to this instance and end it in finally, marking it
 * rollback-only when the framework fails. createMediaAction takes new ids from getSeq and uses
 * setAttributes to copy a parameter table onto the object before save. Filter arguments are flat
 * vectors of alternating column names and values. main starts a session with init before calling a
 * data method.
 */
package oracle.apps.ieu.admin.mediaActions;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.query.QueryObject;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.coreservices.objfactory.ObjectFactory;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

/**
* This class is used to retrieve,insert,delete and update media action data
*
*/
//------------------------------------------------------------------------------
public class IEUMediaActionDetails
//------------------------------------------------------------------------------
{
  // ----------------------------------------------------------------------------
  public static final String RCS_ID =
    "$Header: IEUMediaActionDetails.java 120.5 2008/01/24 09:17:02 devuser2 ship $";


  /**
   * Calling recordClassVersion in a static initializer registers RCS_ID with VersionInfo once,
   * when the class is loaded; the flag itself is not read in this class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.
    recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediaActions");

  public IEUMediaActionDetails()
  {
  }

  /**
   * Selectors for getLookupList; any other value leaves the SQL unset, so that method returns an
   * empty vector without touching the database.
   */
  public static final int  MEDIA_TYPES_LOOKUP = 0;
  public static final int  ACTIONS_LOOKUP     = 1;

  // ----------------------------------------------------------------------------
  public Vector getLookupList(int lookup, String language)
                              throws Exception
  // ----------------------------------------------------------------------------
  // A common lookup function to get names and id
   // MEDIA_TYPES_LOOKUP is to get the media type names and corresponding ids
   // ACTIONS_LOOKUP is to get the generic actions and corresponding ids

  {

    // Result shape: element 0 is a vector of Integer ids and element 1 a vector of String names at
    // matching positions, in name order; for an unknown lookup it stays empty.
    Vector vtTypes = new Vector(2);    // used to hold the types names and ids

    Vector vtIds = new Vector();  // names
    Vector vtNames = new Vector(); // ids


    OracleConnection conn  = null;
    ResultSet         rs         = null;
    String            SQLStmt    = null;
    PreparedStatement PrepStmt   = null;
    Integer           id;
    String StgName = new String("");
    switch(lookup)
    {

      case MEDIA_TYPES_LOOKUP:
        SQLStmt = "select MEDIA_TYPE_ID, MEDIA_TYPE_NAME "+
                  "from IEU_UWQ_MEDIA_TYPES_TL where LANGUAGE = :1 "+
                  "order by MEDIA_TYPE_NAME";
        break;

      case ACTIONS_LOOKUP:
        // Actions join the base and translated tables and keep only definitions whose type flag is
        // null or 'M', labelled in the requested language.
        SQLStmt = "select TL.MACTION_DEF_ID, ACTION_USER_LABEL "+
                  "from IEU_UWQ_MACTION_DEFS_TL TL, IEU_UWQ_MACTION_DEFS_B B "+
                  "where B.MACTION_DEF_ID = TL.MACTION_DEF_ID and LANGUAGE = :1 "+
                  "and (MACTION_DEF_TYPE_FLAG is null or MACTION_DEF_TYPE_FLAG = 'M') "+
                  "order by ACTION_USER_LABEL";
        break;

    }
    if(SQLStmt != null)     // Better Something is selected
    {
      // Getting the names and id's of types

      try
      {
        // Each lookup takes a fresh connection and hands it back through releaseConnection in
        // finally; close and release errors are suppressed so they do not replace the query result
        // or its exception.
        conn = (OracleConnection)TransactionScope.getNewConnection();
        PrepStmt = conn.prepareStatement(SQLStmt);
        PrepStmt.setString(1, language);
        rs= null;
        rs = PrepStmt.executeQuery();

        while (rs.next())
         {
           // getInt returns 0 for a NULL id, so such rows appear with id 0.
           id = new Integer(rs.getInt(1));
           StgName  = rs.getString(2);

           vtNames.addElement(id);
           vtIds.addElement(StgName);
         }
      }
      finally
      {
          try
          {
            if ( rs != null )
            rs.close();
            if ( PrepStmt != null) PrepStmt.close();
            if ( conn != null )
              TransactionScope.releaseConnection(conn);
          }
          catch (Exception e)
          {
              // Suppress the error.
          }

      }

      vtTypes.addElement(vtNames);
      vtTypes.addElement(vtIds);
    }
    return vtTypes;
  }
  // ----------------------------------------------------------------------------
  public IEU_UWQ_MEDIA_ACTIONS[] getMediaActions( Vector columnNamesValues,
                                                  String orderByColumn,
                                                  boolean isAcendingOrder,
                                                  int startIndex,
                                                  int limit )
                                 throws Exception
  // ----------------------------------------------------------------------------
  {
     // A zero-length array is returned when no row matches, so a normal return is never null.
     IEU_UWQ_MEDIA_ACTIONS medact[]  = new IEU_UWQ_MEDIA_ACTIONS[0];
     QueryObject query               = null;
     Vector queryResult              = null;

    try
    {

      query = new QueryObject(IEU_UWQ_MEDIA_ACTIONS.class);

      if( columnNamesValues != null )
      {
         if( columnNamesValues.size() != 0)
         {
           // Vector Elements are expected in the following format
           // ColumnName, value, ColumnName, value ...
           // for every column name specified
           for( int i=0; i< columnNamesValues.size(); i=i+2 )
           {
             // Pairs are read two at a time, so an odd-length vector throws on elementAt(i+1) for
             // the last name; a null value is passed on as a null filter rather than the text
             // null.
             Object value = columnNamesValues.elementAt(i+1);
             if(value != null)
             {
               query.setFilterCondition(columnNamesValues.elementAt(i).toString(),
                                   columnNamesValues.elementAt(i+1).toString() );
             }
             else
             {
               query.setFilterCondition(columnNamesValues.elementAt(i).toString(),
                                         null );
             }
           }

         }
      }

      // The limit is set only when startIndex is zero or more; a negative startIndex also skips
      // the skip loop below.
      if( startIndex >= 0 ) query.setQueryLimit(limit);   // set user limit

      if( orderByColumn != null ) query.setOrderBy(orderByColumn,isAcendingOrder);  // set sorting order ORDER BY CAUSE

      queryResult = query.execute();

      // Skipping to the specified offset
      for(int i=0; i< (startIndex); i++)
      {
        // Each next() call replaces the held result, so only the last one is returned: with
        // startIndex 2 the method keeps the result of the second next() after execute; a null
        // there yields the empty array.
        queryResult = query.next();
      }

      if( queryResult != null && queryResult.size() != 0)
      {
        medact = new IEU_UWQ_MEDIA_ACTIONS[queryResult.size()];
        for(int i=0; i<queryResult.size(); i++)
        {
          medact[i]= (IEU_UWQ_MEDIA_ACTIONS)queryResult.elementAt(i);
        }

      }
          return medact;

    } catch ( FrameworkException fe)
      {
        fe.printStackTrace();
        // Only FrameworkException is caught and wrapped here, with its text appended; any other
        // exception leaves the method as thrown.
        throw new Exception("Exception: Media Actions cannot be loaded ! " + fe);
      }

  }//End of the function

  // ----------------------------------------------------------------------------
  public IEU_UWQ_MEDIA_ACTIONS[] getSortedMediaActions(String orderByColumn,
                                           int startIndex,
                                           int limit,String language)
                                 throws Exception
  // ----------------------------------------------------------------------------
  {
    IEU_UWQ_MEDIA_ACTIONS medact[]  = new IEU_UWQ_MEDIA_ACTIONS[0];
    // Paging is by page number, not row offset: startIndex 2 with limit 10 gives stIndex 20 and
    // endIndex 30, rows 20 to 29 of the full sorted list.
    int stIndex = startIndex*limit;
    int endIndex = (startIndex+1)*limit;
    OracleConnection conn  = null;
    PreparedStatement prepStmt = null;
    ResultSet rs = null;
    StringBuffer sqlStmt;
    String matchStr = null;
    try
    {

      // Takes the connection through getConnection, unlike the other readers here, and still
      // releases it in finally.
      conn  = (OracleConnection)TransactionScope.getConnection();

      sqlStmt = new StringBuffer();
      sqlStmt.append( "SELECT a.MEDIA_ACTION_ID , a.CREATED_BY, a.CREATION_DATE, a.LAST_UPDATED_BY, ");
      sqlStmt.append(" a.LAST_UPDATE_DATE, a.LAST_UPDATE_LOGIN, a.MEDIA_TYPE_ID, a.MACTION_DEF_ID, ");
      sqlStmt.append(" a.APPLICATION_ID, a.CLASSIFICATION, a.OTHER_PARAMS, b.media_type_name, a.RESP_ID ");
      sqlStmt.append("FROM ieu_uwq_media_actions a, ieu_uwq_media_types_tl b");
      // The outer join keeps media actions whose type has no name in the requested language; that
      // name is null, and Oracle sorts nulls last in an ascending ORDER BY.
      sqlStmt.append(" WHERE  a.media_type_id = b.media_type_id(+) ");
      sqlStmt.append(" AND b.LANGUAGE(+) = :1 ");
      sqlStmt.append( " ORDER BY upper(b.MEDIA_TYPE_NAME), upper(a.CLASSIFICATION) ");
      matchStr= orderByColumn;
      // The caller's text is appended verbatim after the two fixed sort keys, so it extends the
      // ORDER BY; an empty string keeps the fixed order.
      sqlStmt.append(matchStr);

      prepStmt = conn.prepareStatement(sqlStmt.toString());
      prepStmt.setString(1, language);
      rs = prepStmt.executeQuery();

      IEU_UWQ_MEDIA_ACTIONS med_action;
       Vector compList = new Vector();
       // Every matching row is loaded into memory before paging, so the cost of one page grows
       // with the table, not with the page size.
       while( (rs.next() != false))
       {
         med_action = new IEU_UWQ_MEDIA_ACTIONS();
         // getInt maps NULL numeric columns to 0, so missing ids and who columns arrive as 0
         // rather than null.
         med_action.setMEDIA_ACTION_ID(new Integer(rs.getInt(1)));
         med_action.setCREATED_BY(new Integer(rs.getInt(2)));
         med_action.setCREATION_DATE(rs.getDate(3));
         med_action.setLAST_UPDATED_BY(new Integer(rs.getInt(4)));
         med_action.setLAST_UPDATE_DATE(rs.getDate(5));
         med_action.setLAST_UPDATE_LOGIN(new Integer(rs.getInt(6)));
         med_action.setMEDIA_TYPE_ID(new Integer(rs.getInt(7)));
         med_action.setMACTION_DEF_ID(new Integer(rs.getInt(8)));
         med_action.setAPPLICATION_ID(new Integer(rs.getInt(9)));
         med_action.setCLASSIFICATION(rs.getString(10));
         med_action.setOTHER_PARAMS(rs.getString(11));
         // RESP_ID is read as text so that NULL, an empty string or the word null all map to -1;
         // any other value must parse as an integer, else NumberFormatException reaches the
         // generic catch below.
         String resp  = rs.getString(13);
         if ((resp == null) || (resp.equals("")) || (resp.equals("null") ))
           med_action.setRESP_ID(new Integer("-1"));
         else
           med_action.setRESP_ID(new  Integer(resp));

         compList.add(med_action);

       }

       // Return only the requested page of the result
       if(compList.size() < endIndex)
       {
       	// Trims the last page: with 25 rows, startIndex 2 and limit 10, endIndex drops from 30 to
       	// 25 and five rows come back; with 15 rows, max keeps endIndex at 20, equal to stIndex, so
       	// an empty array is returned.
       	endIndex = Math.max(compList.size(), stIndex);
       }
       medact = new IEU_UWQ_MEDIA_ACTIONS[endIndex - stIndex];
       int j = 0;
       for(int i=stIndex; i<endIndex; i++)
       {
       	medact[j] = (IEU_UWQ_MEDIA_ACTIONS)compList.elementAt(i);
       	j++;
       }
       return medact;

    }catch (SQLException sqlE)
    {
      sqlE.printStackTrace();
      // Both catches print and rethrow a plain Exception carrying only the original toString, so
      // callers lose the original type and stack.
      throw new Exception(sqlE.toString());
    }
    catch ( Exception ee)
    {
      ee.printStackTrace();
      throw new Exception(ee.toString());
    }
    finally
    {
       try{
          if (rs != null)  {
            rs.close();
            }
           if (prepStmt != null)  {
             prepStmt.close();
           }
            if (conn != null)  {
              TransactionScope.releaseConnection(conn);
            }
         }
         catch (Exception ee)
         {
             // Suppress the error.
         }
    }
  }

  // ----------------------------------------------------------------------------
  public boolean createMediaAction(boolean createFlag, //if true just create object
                                   Vector columnNamesValues,
                                   Hashtable MAParameters)
                                   throws Exception
  // ----------------------------------------------------------------------------
  // Save the media type action parameters

  {

    boolean  saved       = false;
    QueryObject query     = null;
    Vector queryResult    = null;
    IEU_UWQ_MEDIA_ACTIONS medact = null;
    try
    {
      // The scope is begun with this instance and ended with the same instance in finally, on
      // every path.
      TransactionScope.begin(this);

      if(createFlag)
      {

         query = new QueryObject(IEU_UWQ_MEDIA_ACTIONS.class);
         // With createFlag true the vector must hold at least three pairs: media type column with
         // an Integer value, classification column with a String or null, and a third column and
         // value; only the classification may be null, since the others are turned into strings,
         // and elements past index 5 are ignored.
         Object value =columnNamesValues.elementAt(3);

           query.setFilterCondition(columnNamesValues.elementAt(0).toString(),
                                    columnNamesValues.elementAt(1).toString() );

           if(value != null)
           {
             query.setFilterCondition(columnNamesValues.elementAt(2).toString(),
                                       columnNamesValues.elementAt(3).toString() );
           }
           else
           {
             query.setFilterCondition(columnNamesValues.elementAt(2).toString(),
                                      null );
           }
            query.setFilterCondition(columnNamesValues.elementAt(4).toString(),
                                    columnNamesValues.elementAt(5).toString() );

           queryResult = query.execute();

           // A row matching all three filter values counts as a duplicate: nothing is created and
           // false is returned.
           if ( ( queryResult != null ) && ( queryResult.size() > 0 ) )
           {
             saved = false;
           }
           else
           {

                medact = (IEU_UWQ_MEDIA_ACTIONS)ObjectFactory.create(IEU_UWQ_MEDIA_ACTIONS.class);
                // Get the object Id from the sequence and put the Id in med_action object
                int seq = getSeq("MEDIA_ACTION");
                medact.setMEDIA_ACTION_ID(new Integer(seq));
                // setAttributes then replaces MEDIA_TYPE_ID with the table's value, or -1 when
                // that key is absent, so the table decides the stored media type; the
                // classification set here survives only when the table has no CLASSIFICATION key.
                medact.setMEDIA_TYPE_ID((Integer)columnNamesValues.elementAt(1));
                medact.setCLASSIFICATION((String)columnNamesValues.elementAt(3));
                medact = this.setAttributes( medact, MAParameters );
                medact.save();
                saved = true;

           }

      }
      else
      {
        // Update path: every pair becomes a filter and each matching row is overwritten through
        // setAttributes and saved; a null value throws on toString, and saved becomes true only
        // when at least one row matched.
        query = new QueryObject(IEU_UWQ_MEDIA_ACTIONS.class);
        for( int i=0; i< columnNamesValues.size(); i+=2 )
        {
          query.setFilterCondition(columnNamesValues.elementAt(i).toString(),
                                   columnNamesValues.elementAt(i+1).toString() );
        }

        queryResult = query.execute();
        if( queryResult != null && queryResult.size() != 0)
        {
          for(int i=0; i<queryResult.size(); i++)
          {
            medact= (IEU_UWQ_MEDIA_ACTIONS)queryResult.elementAt(i);
            medact = this.setAttributes( medact, MAParameters );
            medact.save();
          }
        saved = true;
        }
      }


    }catch ( FrameworkException e)
    {
      // Only a FrameworkException marks the scope rollback-only; other exceptions, such as a
      // SQLException from getSeq, pass through the finally end call without that mark.
      TransactionScope.setRollbackOnly();
      e.printStackTrace();
      throw new Exception("\n FrameworkException: Server cannot be created/updated !"+ e);
    }
    finally
    {
      TransactionScope.end(this);
    }
    return saved;
  }


  // ----------------------------------------------------------------------------
  public boolean deleteMediaActions( Vector columnNamesValues  )
                                     throws Exception
  // ----------------------------------------------------------------------------
  {

    QueryObject query = null;
    Vector queryResult = null;
    IEU_UWQ_MEDIA_ACTIONS medact = null;

    try
    {

      TransactionScope.begin(this);

      // A null or empty vector adds no filter before execute.
      query = new QueryObject(IEU_UWQ_MEDIA_ACTIONS.class);

      if( columnNamesValues != null )
      {
         if( columnNamesValues.size() != 0)
         {
           for( int i=0; i< columnNamesValues.size(); i=i+2 )
           {
             query.setFilterCondition(columnNamesValues.elementAt(i).toString(),
                                      columnNamesValues.elementAt(i+1).toString() );
           }

         }
      }

      queryResult = query.execute();

      // Returns false when nothing matches, and finally still ends the scope; otherwise every
      // match is deleted in the same scope, so a framework failure on one delete marks the whole
      // scope for rollback.
      if( queryResult.size() == 0) return false;
      if( queryResult != null && queryResult.size() != 0)
      {
          for(int i=0; i<queryResult.size(); i++)
          {
            medact = (IEU_UWQ_MEDIA_ACTIONS)queryResult.elementAt(i);
            medact.delete();
          }
      }


    }catch ( FrameworkException fe)
       {
        TransactionScope.setRollbackOnly();
        fe.printStackTrace();
        throw new Exception("\n ***Exception: Media Action cannot be deleted ! "+ fe + " ***");
       }
    finally
    {
      TransactionScope.end(this);
    }

    return true;
  }


  // ----------------------------------------------------------------------------
  private IEU_UWQ_MEDIA_ACTIONS setAttributes( IEU_UWQ_MEDIA_ACTIONS med,
                                             Hashtable MAParameters )
  // ----------------------------------------------------------------------------
  // This method takes hashtable of parameters and assigns them to the media action
  // parameters
  {
    // Absent keys fall back to fixed values: MEDIA_TYPE_ID, MACTION_DEF_ID and RESP_ID to -1 and
    // APPLICATION_ID to 696; present values are cast, so a wrong type throws ClassCastException,
    // and Hashtable holds no null values, so a present key always yields an object.
    if( MAParameters.containsKey("MEDIA_TYPE_ID") )
      med.setMEDIA_TYPE_ID((Integer)MAParameters.get("MEDIA_TYPE_ID"));
    else
      med.setMEDIA_TYPE_ID(new Integer("-1"));

    if( MAParameters.containsKey("MACTION_DEF_ID") )
      med.setMACTION_DEF_ID((Integer)MAParameters.get("MACTION_DEF_ID"));
    else
      med.setMACTION_DEF_ID(new Integer("-1"));

    // CLASSIFICATION and OTHER_PARAMS are optional: an empty string clears the column to null, any
    // other value is stored through toString, and an absent key keeps the current value, which
    // matters on the update path.
    if( MAParameters.containsKey("CLASSIFICATION") )
    {
      if ( MAParameters.get("CLASSIFICATION").
                                  toString().equals("") )
      med.setCLASSIFICATION(null);
      else
      med.setCLASSIFICATION(MAParameters.get("CLASSIFICATION")
                                  .toString());
    }

    if( MAParameters.containsKey("APPLICATION_ID") )
      med.setAPPLICATION_ID((Integer)MAParameters.get("APPLICATION_ID"));
    else
      med.setAPPLICATION_ID(new Integer(696));


    if( MAParameters.containsKey("OTHER_PARAMS") )
    {
      if ( MAParameters.get("OTHER_PARAMS").
                                  toString().equals("") )
      med.setOTHER_PARAMS(null);
      else
        med.setOTHER_PARAMS(MAParameters.get("OTHER_PARAMS")
                                  .toString());
    }

    if( MAParameters.containsKey("RESP_ID") )
      med.setRESP_ID((Integer)MAParameters.get("RESP_ID"));
    else
      med.setRESP_ID(new Integer("-1"));

      // Who columns are copied only when supplied, so on update an absent key keeps the stored
      // value and on create it stays as ObjectFactory left it.
      if( MAParameters.containsKey("CREATED_BY") )
      med.setCREATED_BY((Integer)MAParameters.get("CREATED_BY"));

      if( MAParameters.containsKey("CREATION_DATE") )
      med.setCREATION_DATE((Date)MAParameters.get("CREATION_DATE"));

      if( MAParameters.containsKey("LAST_UPDATED_BY") )
      med.setLAST_UPDATED_BY((Integer)MAParameters.get("LAST_UPDATED_BY"));

      if( MAParameters.containsKey("LAST_UPDATE_DATE") )
      med.setLAST_UPDATE_DATE((Date)MAParameters.get("LAST_UPDATE_DATE"));

      if( MAParameters.containsKey("LAST_UPDATE_LOGIN") )
      med.setLAST_UPDATE_LOGIN((Integer)MAParameters.get("LAST_UPDATE_LOGIN"));

    return med;

   }


  // ----------------------------------------------------------------------------
  private int getSeq (String seqName)
                      throws SQLException
  // ----------------------------------------------------------------------------
  {
    int num=0;
    try
    {
      // Registers an OracleDriver with DriverManager on every call, though the query itself runs
      // on a fresh connection from TransactionScope.
      OracleDriver ora = new OracleDriver();
      DriverManager.registerDriver(ora);
      OracleConnection conn = null;
      ResultSet rs = null;
      Statement stmt = null;
      try
      {
         conn = (OracleConnection)TransactionScope.getNewConnection();
         stmt = conn.createStatement();
         rs = stmt.executeQuery("select IEU_UWQ_MEDIA_ACTIONS_S1.NEXTVAL from dual");
         // NEXTVAL from dual yields one row; with no row num would stay 0.
         while (rs.next() )
         {
           num=rs.getInt(1);
         }
      }finally{
         try{
           if (rs != null) rs.close();
           if (stmt != null) stmt.close();
            if (conn != null)  {
              TransactionScope.releaseConnection(conn);
            }
           }catch (Exception e)
           {
              // Ignore the exception
           }
      }
      return num;
    }catch (SQLException ee)
     {
       // A failed fetch is thrown, so no row is saved without an id
       throw ee;
     }
     catch ( Exception ee)
    {
      // Non-SQL failures are wrapped as SQLException so callers see a single checked type.
      throw new SQLException(ee.toString());
    }

  }

// ---------------------------------------------------------------------
// Gets the classification query result for a media type
// ---------------------------------------------------------------------
public Vector getMediaClaafnValues (int MediaTypeId,
                                              String Language)
      throws Exception
 {
  // The returned vector starts with a status code: "0" followed by alternating first and second
  // attributes of each returned struct, "-1" with a message when the procedure returned no
  // entries, "-2" when the media type has no procedure, and "-3" with a message key after a
  // SQLException. Example: two structs give five elements, "0", a1, b1, a2, b2.
  String METHOD_NAME = "getMediaClaafnValues ():";
  OracleConnection conn  = null;
  OracleCallableStatement Call_stmtNew   = null;
  PreparedStatement  PrepStmt   = null;
  String SPName = new String();
  Vector Claa_fnVector  = new Vector();
  Object[] tempClaaStrArr = null;
  String Claasfn = new String("");
  String ClaasfnInter  = new String("");

  String CallSPName = "";
  String SPCmd                   = "";
  ResultSet rs = null;

   try
   {
     // A null or empty language falls back to the framework default language before any query
     // runs.
     if(Language== null || (Language != null && Language.length() == 0))
     {
      Language = GeneralPreference.getDefaultLanguage();
     }

    conn = (OracleConnection)TransactionScope.getNewConnection();

    StringBuffer Status = new StringBuffer();

    Status.append("select classification_query_proc from ");
    Status.append(" ieu_uwq_media_types_b where media_type_id = :1 ");
    PrepStmt = conn.prepareStatement(Status.toString());
    PrepStmt.setInt(1, MediaTypeId);
    rs = PrepStmt.executeQuery();
    if(rs != null){
      // If several rows come back the last procedure name wins; if none, SPName stays empty and
      // the -2 branch is taken.
      while (rs.next()) {
         SPName =rs.getString(1);

      }
      // rs is closed and cleared here so the finally block does not close it a second time.
      rs.close();
    }
    rs = null;

   // The literal text null is treated the same as a missing procedure name.
   if((SPName == null) || (SPName.equals("")) || (SPName.equals("null") ))
    {
             Claa_fnVector.addElement("-2");
             Claa_fnVector.addElement("NO PROC for Media type");
    }
    else
    {
      CallSPName = SPName;

      // The procedure name read from the table is placed directly into the call text, with media
      // type id and language as inputs and a nested table of type SYSTEM.IEU_CLASS_NST as the
      // third, output, parameter.
      SPCmd    = "{call "+CallSPName+"(" +
                  ":1, :2, :3" + ") }";

      Call_stmtNew = (OracleCallableStatement) conn.prepareCall(SPCmd);
      Call_stmtNew.setInt(1, MediaTypeId);
      Call_stmtNew.setString(2, Language);
      Call_stmtNew.registerOutParameter(3, OracleTypes.ARRAY, "SYSTEM.IEU_CLASS_NST");

    Call_stmtNew.execute();
    ARRAY oraTxt = Call_stmtNew.getARRAY(3);
    // Each array element is a STRUCT whose attributes 0 and 1 are cast to String; a null OUT array
    // makes getArray throw, and that reaches the generic catch and is rethrown rather than coded.
    Object oraArray = oraTxt.getArray();
    tempClaaStrArr = (Object[])oraArray;
    if((tempClaaStrArr != null) && (tempClaaStrArr.length > 0))
    {
      Claa_fnVector.addElement("0");
      for(int lpCnt = 0; lpCnt <tempClaaStrArr.length ; lpCnt++)
      {
        STRUCT st = (STRUCT)tempClaaStrArr[lpCnt];
        Object[] tempStrArr = st.getAttributes();
          Claasfn = (String)tempStrArr[0];
          Claa_fnVector.addElement(Claasfn);
          ClaasfnInter = (String)tempStrArr[1];
          Claa_fnVector.addElement(ClaasfnInter);
      }

    }
    else
    {
             Claa_fnVector.addElement("-1");
             Claa_fnVector.addElement("ERROR IN PROCEDURE");
    }
   }
   }
   catch (SQLException e)
    {
             // SQL errors are reported in the vector instead of thrown, so callers must check
             // element 0; the code is appended, so anything added before the failure stays in
             // front of it.
             Claa_fnVector.addElement("-3");
             Claa_fnVector.addElement("IEU_UWQ_MEDIA_ACTION_ERRPROC");
      e.printStackTrace();

    } catch ( Exception e1)
    {
      e1.printStackTrace();
      throw new Exception(e1.toString());
    }
  finally
  {
      try{
          if (rs != null)  {
            rs.close();
            }
           if (PrepStmt != null)  {
             PrepStmt.close();
           }
           if (Call_stmtNew != null) {
             Call_stmtNew.close();
            }
            if (conn != null)  {
              TransactionScope.releaseConnection(conn);
            }
         }
         catch (Exception ee)
         {
             // Suppress the error.
         }
  }


    return Claa_fnVector;
 }


// ---------------------------------------------------------------------
  /* This API gets called immediately to create a session and the
   * security context for it.
   * @param  szApplication Name of our application calling,
   * in our case it is IEU.
   * @exception FrameworkException If there is problem in creation the
   * context.
   */
  // ---------------------------------------------------------------------
  private void init(String szApplication) throws FrameworkException
  {
    // Initialize the Session.
    FWSession session = SessionService.startSession(szApplication, true);
    // Initialize the Context
    // The password is hard-coded. On making any change to the
    // password make sure that the code is changed here.

    Password psw = new Password("<guest-password>");
    // An authentication failure is printed and swallowed, so the session started above remains
    // open without an apps context set.
    try
    {
      session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate( "guest", psw,
                                "Authenticator.//System"));
    }
    catch( Exception e ) { e.printStackTrace(); }
  }
  /**
     * This API must be called at the end of the session usage (of the middle
     * tier component) to terminate the use of Jtf APIs and more importantly to
     * release the connection etc.
     *
     * @exception FrameworkException If there is problem in ending the
     * session.
     */
  private void done() throws FrameworkException
  {
    SessionService.endSession(0);
  }

  /**
   * Finds a responsibility id by its translated name in the given language, compared
   * case-insensitively, joining base and translation rows on both id and application id; the first
   * row is used and 0 is returned when none match.
   */
  public int getRespId(String respName, String language)
                      throws Exception
  // ----------------------------------------------------------------------------
  {
    OracleConnection conn    = null;
    PreparedStatement prepStmt = null;
    ResultSet rs = null;
    String select = null;


    int respId = 0;
    String METHOD_NAME = "getRespId()";

    select =  "select B.responsibility_ID " +
         " from FND_responsibility_TL T, FND_responsibility B "+
         "where B.responsibility_ID = T.responsibility_ID and B.application_id = T.application_id "+
         "and T.LANGUAGE = :1 "+
         " and lower(T.responsibility_NAME) = lower( :2 )";
    try
    {
          conn = (OracleConnection)TransactionScope.getNewConnection();
          prepStmt = conn.prepareStatement(select);
          prepStmt.setString(1, language);
          prepStmt.setString(2, respName);
          rs = prepStmt.executeQuery();
          if (rs.next())
          {
             respId = rs.getInt(1);
          }
       }catch (SQLException sqlE)
       {
         sqlE.printStackTrace();
         throw new Exception(sqlE.toString());
       }
       catch ( Exception ee)
       {
          ee.printStackTrace();
          throw new Exception(ee.toString());
       }
       finally
       {
          try{
          if (rs != null)  {
            rs.close();
          }
          if (prepStmt != null)  {
             prepStmt.close();
           }
          if (conn != null)  {
              TransactionScope.releaseConnection(conn);
            }
         }
         catch (Exception ee2)
         {
             // Ignore the error.
         }
        }
    return respId;
 }

 public static void main(String args[])
 {

  	try
  	{
  		IEUMediaActionDetails details = new IEUMediaActionDetails();
  		// init runs first so that a framework session and its security context exist before the
  		// data call.
  		details.init("IEU");
  		Vector inp = new Vector();

  		inp = details.getMediaClaafnValues(10004,"US");
  	}
  	catch (FrameworkException fex)
  	{
  		fex.printStackTrace();
  	}
  	catch (Exception ex)
  	{
    	ex.printStackTrace();
  	}
}//end-main

}//end of the class
