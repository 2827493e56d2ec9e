/*
 * Describes Oracle Applications tables and views as search entities by querying the
 * data-dictionary tables (fnd_tables, fnd_views, fnd_foreign_keys and their column and key
 * tables). It also lists entities that match name, application and description filters, finds
 * foreign-key neighbours of one table, and builds column-level relations among a set of entities.
 * Each query method borrows a connection from the SearchContext, closes its statement and result
 * set, and returns the connection in a finally block. SQLExceptions are rethrown as
 * RuntimeExceptions. makeEntity first checks a static cache keyed by target namespace and entity
 * name, and guarded by a per-namespace lock that getSyncRef creates lazily; it fills the cache
 * after building a table or view entity.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityMetaData;
import oracle.apps.fnd.search.meta.EntityRelDef;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.jdbc.OraclePreparedStatement;

public class EntityMetaDataImpl implements EntityMetaData
{
  public static final String RCS_ID="$Header: EntityMetaDataImpl.java 120.11 2011/04/08 09:16:34 jdoe ship $";

  /**
   * Returns a view's stored query text, its description and the owning application id; the view
   * branch of makeEntity turns the text into attributes.
   */
  private static String stmtVQ = "select text, description, application_id from fnd_views where view_name = :view_name";

  /**
   * The table id and application id returned here are passed to makeEntityAttr to load the table's
   * columns.
   */
  private static String stmtFT = "select description, table_id, application_id " +
                                             "from fnd_tables where table_name = :table_name";

  /**
   * Each filter wraps its bind in nvl(...,'%') and appends '%', so a null bind matches everything
   * and a value is a case-insensitive prefix; for example "fnd_us" matches FND_USER. Every named
   * bind appears once in each half of the UNION, and getEntities binds all six positions. UNION
   * also drops duplicate rows.
   */
  private static String stmtEntities = 
    "select t.table_name ENTITY,'TABLE' ENTITY_TYPE,t.description DESCRIPTION,a.application_short_name,a.application_name\n"+
    "from fnd_tables t,fnd_application_vl a\n"+
    "where t.application_id = a.application_id\n"+
    "and Upper(t.table_name) like Upper(nvl(:EntityName,'%')) ||'%'\n"+
    "and Upper(a.application_name) like Upper(nvl(:ApplName,'%')) ||'%'\n"+
    "and Upper(t.description) like Upper(nvl(:Descr,'%')) ||'%'\n"+
    "UNION\n"+
    "select v.view_name ENTITY,'VIEW' ENTITY_TYPE,v.description DESCRIPTION,a.application_short_name,a.application_name\n"+
    "from fnd_views v,fnd_application_vl a\n"+
    "where v.application_id = a.application_id\n"+
    "and Upper(v.view_name) like Upper(nvl(:EntityName,'%')) ||'%'\n"+
    "and Upper(a.application_name) like Upper(nvl(:ApplName,'%')) ||'%'\n"+
    "and Upper(v.description) like Upper(nvl(:Descr,'%')) ||'%'\n";

  /**
   * Static and shared by all instances; created in getSyncRef as a synchronized map. The key is
   * namespace + "-" + entity name, for example "NS-FND_USER".
   */
  private static Map cachedEntity; //key is namespace-entity name, value is EntityDef
  /**
   * Holds one lock object per target namespace, created on first use by getSyncRef.
   */
  private static Map syncObj;      //key is namespace, value is string object
  /**
   * Monitor that guards the lazy creation of both maps and of each namespace's lock.
   */
  private static String syncOnThis = "";

  /**
   * Returns tables that hold a foreign key to the given table: the given name binds to t2, the
   * primary-key side, and t1, the foreign-key side, is returned. Each element is
   * "TABLE#APP_SHORT_NAME#DESCRIPTION".
   */
  public String[] getReferredEntities (SearchContext searchContext, 
                                              String entityName, Object[] params)
  {
    Connection pcn = null;
    // Foreign-key columns are paired with primary-key columns by matching sequence numbers, which
    // gives one row per column pair. DISTINCT reduces that to one row per table, and table_id <>
    // primary_key_table_id leaves out self-references.
    String stmt = 
        "select distinct t1.table_name, fa1.application_short_name, t1.description "+
        "from fnd_foreign_keys a, fnd_foreign_key_columns b, fnd_columns c,"+
        "fnd_tables t1, fnd_primary_keys d, fnd_primary_key_columns e, fnd_columns f, "+
        "fnd_tables t2, fnd_application fa1, fnd_application fa2 "+
        "where t1.application_id = fa1.application_id and   "+
        "t2.application_id = fa2.application_id and   "+
        "a.application_id = b.application_id and   "+
        "a.foreign_key_id = b.foreign_key_id and   "+
        "a.table_id <> a.primary_key_table_id and   "+
        "c.application_id = b.application_id and   "+
        "c.column_id = b.column_id and   "+
        "d.application_id = a.primary_key_application_id and   "+
        "d.primary_key_id = a.primary_key_id and   "+
        "e.application_id = d.application_Id and   "+
        "e.primary_key_id = d.primary_key_id and   "+
        "e.primary_key_sequence = b.foreign_key_sequence and   "+
        "f.application_id = e.application_id and   "+
        "f.column_id = e.column_id and   "+
        "t1.table_id = a.table_id and   "+
        "t1.application_id = a.application_id and   "+
        "t2.table_name = :table_name and   "+
        "t2.table_id = a.primary_key_table_id and   "+
        "t2.application_id = a.primary_key_application_id ";

    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;
    String refEntities [] = null;
    ArrayList refEntityList = new ArrayList();
    Log log = null;


    try
    {
      pcn = searchContext.getConnection();

      // The cast needs an Oracle JDBC connection; defineColumnType then declares the fetched
      // column types and maximum sizes to the driver before execution.
      pstmt = (OraclePreparedStatement)pcn.prepareStatement(stmt);

      pstmt.defineColumnType(1, java.sql.Types.VARCHAR, 30);
      pstmt.defineColumnType(2, java.sql.Types.VARCHAR, 50);
      pstmt.defineColumnType(3, java.sql.Types.VARCHAR, 30);

      // The table name is compared with '=', with no case folding, so it must match the case
      // stored in fnd_tables.
      pstmt.setString (1, entityName);
   
      rs = pstmt.executeQuery();
      
      String tblname = null;
      String appname = null;
      String tbldesc = null;

      while (rs.next())
      {
        tblname = rs.getString(1);
        appname = rs.getString(2);
        tbldesc = rs.getString(3);

        // String concatenation turns a null description into the text "null", for example
        // "FND_USER#FND#null".
        refEntityList.add(tblname + "#" + appname + "#" + tbldesc);
      }                
    }
    catch(SQLException sql)
    {
      // Only the message is carried into the RuntimeException, not the SQLException itself.
      throw (new RuntimeException(sql.getMessage()));
    }
    finally
    {
      // Close failures are swallowed so that the connection release below still runs.
      try
      {
        if (pstmt != null)
        {
          pstmt.close();  pstmt = null;
        }  
        if (rs != null)
        {
          rs.close();  rs = null;
        }  
      }
      catch(Exception e)
      {
        // do nothing
      }
      // Runs whether the query succeeded or threw, so the borrowed connection is always handed
      // back.
      searchContext.releaseConnection(pcn);
      pcn = null;      
    }
     
    // No matching rows gives a zero-length array, not null.
    refEntities = (String[])refEntityList.toArray(new String[refEntityList.size()]);

    return refEntities;
  }

  /**
   * Mirror of getReferredEntities: the given name binds to t1, the foreign-key side, and the
   * tables it points to (t2, the primary-key side) are returned in the same
   * "TABLE#APP#DESCRIPTION" form.
   */
  public String[] getReferringEntities (SearchContext searchContext, 
                                               String entityName, Object[] params)
  {

    Connection pcn = null;
    
    String stmt = 
        "select distinct t2.table_name, fa2.application_short_name, t2.description "+
        "from fnd_foreign_keys a, fnd_foreign_key_columns b, fnd_columns c,"+
        "fnd_tables t1, fnd_primary_keys d, fnd_primary_key_columns e, fnd_columns f, "+
        "fnd_tables t2, fnd_application fa1, fnd_application fa2 "+
        "where t1.application_id = fa1.application_id and   "+
        "t2.application_id = fa2.application_id and   "+
        "a.application_id = b.application_id and   "+
        "a.foreign_key_id = b.foreign_key_id and   "+
        "a.table_id <> a.primary_key_table_id and   "+
        "c.application_id = b.application_id and   "+
        "c.column_id = b.column_id and   "+
        "d.application_id = a.primary_key_application_id and   "+
        "d.primary_key_id = a.primary_key_id and   "+
        "e.application_id = d.application_Id and   "+
        "e.primary_key_id = d.primary_key_id and   "+
        "e.primary_key_sequence = b.foreign_key_sequence and   "+
        "f.application_id = e.application_id and   "+
        "f.column_id = e.column_id and   "+
        "t1.table_id = a.table_id and   "+
        "t1.application_id = a.application_id and   "+
        "t1.table_name = :table_name and   "+
        "t2.table_id = a.primary_key_table_id and   "+
        "t2.application_id = a.primary_key_application_id ";


    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;
    String refringEntities [] = null;
    ArrayList refringEntityList = new ArrayList();
    Log log = null;


    try
    {
      pcn = searchContext.getConnection();

      pstmt = (OraclePreparedStatement)pcn.prepareStatement(stmt);

      pstmt.defineColumnType(1, java.sql.Types.VARCHAR, 30);
      pstmt.defineColumnType(2, java.sql.Types.VARCHAR, 50);
      pstmt.defineColumnType(3, java.sql.Types.VARCHAR, 30);

      // Single positional bind for :table_name, matched exactly as stored.
      pstmt.setString (1, entityName);
      
      rs = pstmt.executeQuery();
      
      String tblname = null;
      String appname = null;
      String tbldesc = null;
      
      while (rs.next())
      {
        tblname = rs.getString(1);
        appname = rs.getString(2);
        tbldesc = rs.getString(3);

        refringEntityList.add(tblname + "#" + appname + "#" + tbldesc);    
      }    
     }
     catch(SQLException sql)
     {
       throw (new RuntimeException(sql.getMessage()));
     }
     finally
     {
       try
       {
         if (pstmt != null)
         {
           pstmt.close();  pstmt = null;
         }  
         if (rs != null)
         {
           rs.close();  rs = null;
         }  
       }
       catch(Exception e)
       {
         // do nothing
       }
       searchContext.releaseConnection(pcn);
       pcn = null;      
     }
     
     refringEntities = (String[])refringEntityList.toArray(new String[refringEntityList.size()]);

      return refringEntities;
  }
  
    /**
     * Builds one relation per foreign-key column pair when both the referencing and the referenced
     * table are in the entity array. Each relation points to the caller's own EntityDef and
     * attribute objects. The array needs at least one element, because the IN-list parentheses are
     * written only inside the loops.
     */
    public EntityRelDef[] getEntityRelations(SearchContext searchContext, 
                                             EntityDef[] entity, Object[] params)
    {
    
       EntityRelDef [] allCompleteRefs = null;
       ArrayList refArray = new ArrayList();
       
       // Left open after "in" so the loops can append the first IN list.
       String stmtAsBase = 
        "select t1.table_name, fa1.application_short_name, c.column_name, "+
        "t2.table_name, fa2.application_short_name, f.column_name "+
        "from fnd_foreign_keys a, fnd_foreign_key_columns b, fnd_columns c,"+
        "fnd_tables t1, fnd_primary_keys d, fnd_primary_key_columns e, fnd_columns f, "+
        "fnd_tables t2, fnd_application fa1, fnd_application fa2 "+
        "where t1.application_id = fa1.application_id and   "+
        "t2.application_id = fa2.application_id and   "+
        "a.application_id = b.application_id and   "+
        "a.foreign_key_id = b.foreign_key_id and   "+
        "a.table_id <> a.primary_key_table_id and   "+
        "c.application_id = b.application_id and   "+
        "c.column_id = b.column_id and   "+
        "d.application_id = a.primary_key_application_id and   "+
        "d.primary_key_id = a.primary_key_id and   "+
        "e.application_id = d.application_Id and   "+
        "e.primary_key_id = d.primary_key_id and   "+
        "e.primary_key_sequence = b.foreign_key_sequence and   "+
        "f.application_id = e.application_id and   "+
        "f.column_id = e.column_id and   "+
        "t1.table_id = a.table_id and   "+
        "t1.application_id = a.application_id and   "+
        "t1.table_name in ";

      OraclePreparedStatement pstmt = null;
      ResultSet rs = null;

      Connection pcn = null;

      Log log = searchContext.getLogger();
      Hashtable virtRefsHash = new Hashtable();

    /* query the database references between the given entities */


     StringBuffer sbuf = new StringBuffer();
     sbuf.append(stmtAsBase);

     int cntr = entity.length;

     // Writes "(:table1, :table2) " for two entities: the first pass opens the parenthesis, a
     // comma follows every element except the last, and the last closes it.
     for(int i=0;i<cntr;i++)
     {
      if(i==0)
         sbuf.append("(");
      sbuf.append(":table" + (i+1));
      if(i<(cntr-1))
      sbuf.append(", ");
      if(i==(cntr-1))
      sbuf.append(") ");
     }

     sbuf.append("and   t2.table_id = a.primary_key_table_id ");
     sbuf.append("and   t2.application_id = a.primary_key_application_id ");
     sbuf.append("and   t2.table_name in ");

     // The second list continues the numbering (:table3, :table4 for two entities), so its
     // placeholders follow the first list's positions.
     for(int i=0;i<cntr;i++)
     {
        if(i==0)
          sbuf.append("(");
        sbuf.append(":table" + (i+1+cntr));
        if(i<(cntr-1))
          sbuf.append(", ");
        if(i==(cntr-1))
          sbuf.append(") ");
     }

     try
     {
       pcn = searchContext.getConnection();

       pstmt = (OraclePreparedStatement)pcn.prepareStatement(sbuf.toString());

       pstmt.defineColumnType(1, java.sql.Types.VARCHAR, 30);
       pstmt.defineColumnType(2, java.sql.Types.VARCHAR, 50);
       pstmt.defineColumnType(3, java.sql.Types.VARCHAR, 30);
       pstmt.defineColumnType(4, java.sql.Types.VARCHAR, 30);
       pstmt.defineColumnType(5, java.sql.Types.VARCHAR, 50);
       pstmt.defineColumnType(6, java.sql.Types.VARCHAR, 30);

       // Binds are positional: element i goes to position i+1 in the first list and i+1+n in the
       // second, so both IN lists hold the same names in the same order.
       for(int i=0; i < cntr; i++)
       {
        pstmt.setString((i+1), entity[i].getEntityName());
        pstmt.setString
           ((i+1+cntr), entity[i].getEntityName());
       }

       rs = pstmt.executeQuery();

       // A multi-column foreign key returns one row per column, so it yields several relations.
       while (rs.next())
       {
        EntityRelDefImpl rltn = new EntityRelDefImpl();

        String tbl1 =  rs.getString(1);
        String col1 =  rs.getString(3);
        String tbl2 =  rs.getString(4);
        String col2 =  rs.getString(6);

        // Lookups ignore case. The casts need the caller's entities and attributes to be
        // EntityDefImpl and EntityAttrDefImpl instances.
        rltn.setReferencingEntity((EntityDefImpl)getEntity(entity, tbl1));
        rltn.setReferencingEntityAttr((EntityAttrDefImpl)getEntityAttr(entity, tbl1, col1));
        rltn.setReferencedEntity((EntityDefImpl) getEntity(entity, tbl2));
        rltn.setReferencedEntityAttr((EntityAttrDefImpl)getEntityAttr(entity, tbl2, col2));
        // Marks the relation as coming from the dictionary's foreign-key metadata.
        rltn.setRelDerived(true);
        refArray.add(rltn);
       }
      }
      catch (SQLException e)
      {
        throw (new RuntimeException(e.getMessage()));

      }
      finally
      {
        try
        {
         if (pstmt != null)
         {
            pstmt.close();
            pstmt = null;
         }  

         if (rs != null)
         {
            rs.close();
            rs = null;
         }  
        }
        catch(Exception e)
        {
          // do nothing
        }
        searchContext.releaseConnection(pcn);
        pcn = null;
      }

     allCompleteRefs = (EntityRelDef[])refArray.toArray(new EntityRelDef[refArray.size()]);

     return allCompleteRefs;
   }


  /**
   * Linear scan that returns the first entity whose name equals ename ignoring case, or null when
   * there is none. Every entity must have a non-null name.
   */
  private EntityDef getEntity(EntityDef[] entities, String ename)
  {
    EntityDef targetEntity = null;

    for (int i=0; i<entities.length; i++)
    {
      if (entities[i].getEntityName().equalsIgnoreCase(ename))
      {
        targetEntity = entities[i];
        break;
      }
    }

    return targetEntity;
  }

  /**
   * Looks up the entity first, then returns the first attribute whose name equals attrname
   * ignoring case, or null when none matches.
   */
  private EntityAttrDef getEntityAttr(EntityDef[] entities, String ename, String attrname)
  {

    EntityAttrDef attrs[] = getEntity(entities, ename).getAttributes();
    EntityAttrDef target = null;

    for (int i=0; i<attrs.length; i++)
    {
      if (attrs[i].getAttrName().equalsIgnoreCase(attrname))
      {
        target = attrs[i];
        break;
      }
    }
    return target;
  }

    /**
     * params[0], params[1] and params[2] are the entity-name, application-name and description
     * prefixes; null means no filter. Each result is
     * "ENTITY#TABLE|VIEW#DESCRIPTION#APP_SHORT_NAME#APP_NAME".
     */
    public String[] getEntities(
        SearchContext searchContext,
        Object params[]
        )
    {
        Log logger = searchContext.getLogger();

        String returnedValue[] = null;
        Connection cnc = null;
        OraclePreparedStatement pstmt = null;
        ResultSet rs = null;

        try
        {
            cnc = searchContext.getConnection();
            pstmt = (OraclePreparedStatement)cnc.prepareStatement(stmtEntities);
            pstmt.defineColumnType(1, java.sql.Types.VARCHAR, 240);
            pstmt.defineColumnType(2, java.sql.Types.VARCHAR, 240);
            // The description is fetched as LONGVARCHAR with room for up to 2000 characters.
            pstmt.defineColumnType(3, java.sql.Types.LONGVARCHAR, 2000);
            pstmt.defineColumnType(4, java.sql.Types.VARCHAR, 240);
            pstmt.defineColumnType(5, java.sql.Types.VARCHAR, 240);
            // Positions 1 to 3 fill the table half of the UNION and positions 4 to 6 repeat the
            // same values for the view half.
            pstmt.setString(1, (String)params[0]);
            pstmt.setString(2, (String)params[1]);
            pstmt.setString(3, (String)params[2]);
            pstmt.setString(4, (String)params[0]);            
            pstmt.setString(5, (String)params[1]);
            pstmt.setString(6, (String)params[2]);
            rs = pstmt.executeQuery();
            ArrayList entitiesList = new ArrayList();         
            
          while (rs.next())
          {
              entitiesList.add(rs.getString(1)+"#"+rs.getString(2) +"#"+rs.getString(3)+"#"+rs.getString(4)+"#"+rs.getString(5));
          }
          returnedValue = new String[entitiesList.size()];
          entitiesList.toArray(returnedValue);
          
       // close resultset and statement
      try
      {
        // Closing here and setting the references to null turns the same closes in finally into
        // no-ops on the success path.
        if( rs != null)
        {
          rs.close();
          rs = null;
        }
      }catch(Exception e) { }
      
      try
      {
        if( pstmt != null)
        {
          pstmt.close();
          pstmt = null;
        }
      }catch(Exception e) { }
       
           return returnedValue;                
        } catch (SQLException e) {
            throw new RuntimeException("Exception: " + e);
        }
        catch(Exception e)
        {
            // Any other failure, for example a ClassCastException from a non-String entry in
            // params, is also wrapped.
            throw new RuntimeException("Exception: " + e);
        }
        finally
        {
        // close resultset and statement
          try
          {
            if( rs != null)
            {
              rs.close();
              rs = null;
            }
          }catch(Exception e) { }
          
          try
          {
            if( pstmt != null)
            {
              pstmt.close();
              pstmt = null;
            }
          }catch(Exception e) { }
          
          // release the connection
          searchContext.releaseConnection(cnc);
          cnc = null;
        }
  }



    /**
     * params[0] is the entity name, and params[2] chooses the view path when it equals "view"
     * ignoring case; any other value takes the table path. A cache hit returns at once without
     * touching the database.
     */
    public EntityDef makeEntity(SearchContext searchContext, Object[] params)
    {
        Log logger = searchContext.getLogger();
        EntityDefImpl returnedValue = null;
        EntityAttrMetaDataImpl entityAttrMetaData  = new EntityAttrMetaDataImpl();

        // See if entity is already cached
        returnedValue = (EntityDefImpl)getCachedEntity(searchContext, (String)params[0]);
        if(returnedValue != null)
        {
          return(returnedValue); // we have found the entity from the cache
        }

        Connection cnc = null;
        OraclePreparedStatement pstmt = null;
        OraclePreparedStatement pstmt1 = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        ArrayList entityList = new ArrayList();
        String entityName = null;
        String entityDesc = null;

        try
        {
          cnc = searchContext.getConnection();
          {
            String textStr = null;
              
            // Views get their attributes from their stored query text; tables get them from the
            // column dictionary.
            if(params.length > 1 && ((String)params[2]).equalsIgnoreCase("view")) // this is a view
            {                                                
              // prepare the statement
              pstmt1 = (OraclePreparedStatement)cnc.prepareStatement(stmtVQ);
              pstmt1.defineColumnType(1, java.sql.Types.LONGVARCHAR, 25000);
              pstmt1.defineColumnType(2, java.sql.Types.VARCHAR, 240);
              pstmt1.defineColumnType(3, java.sql.Types.INTEGER);
              pstmt1.setString(1, (String)params[0]);
              rs1 = pstmt1.executeQuery();
              String params1[] = new String[3];

              params1[0] = (String)params[0]; //view name
              
              while (rs1.next())
              {
                // The stored text is trimmed, uppercased, and has tabs and line breaks turned into
                // spaces; for example "select a\n from t" becomes "SELECT A  FROM T".
                textStr = rs1.getString(1).trim().toUpperCase().replace('\t',' ').replace('\n', ' ');  
                params1[1] = rs1.getString(2); //description
                // Turns the numeric application id into the application short name, which becomes
                // the entity module.
                params1[2] = 
                  EbsCommonUtil.getAppShortName(cnc, rs1.getInt(3));
                  
                // Each row replaces returnedValue, so the last row's entity is kept. When no row
                // matches, the method returns null and caches nothing.
                returnedValue = (EntityDefImpl)makeEntity(searchContext, textStr, params1);
              } 

              // done, close resultset and statement
              try
              {
                if( rs1 != null)
                {
                  rs1.close();
                  rs1 = null;
                }
              }catch(Exception e) { }
              
              try
              {
                if( pstmt1 != null)
                {
                  pstmt1.close();
                  pstmt1 = null;
                }
              }catch(Exception e) { }
            }
            else // must be a regular table, or synonym
            {
              // prepare the statement
              pstmt = (OraclePreparedStatement)cnc.prepareStatement(stmtFT);
              pstmt.defineColumnType(1, java.sql.Types.VARCHAR, 240);
              pstmt.defineColumnType(2, java.sql.Types.INTEGER);
              pstmt.defineColumnType(3, java.sql.Types.INTEGER);
              pstmt.setString(1, (String)params[0]);
              rs = pstmt.executeQuery();

              // As in the view branch, the last row wins, and no row leaves returnedValue null.
              while (rs.next())
              {
                returnedValue = new EntityDefImpl();
                returnedValue.setEntityName((String)params[0]);
                // The alias starts out equal to the entity name.
                returnedValue.setEntityAlias((String)params[0]); // for now
                entityDesc = rs.getString(1);
                returnedValue.setEntityDesc(entityDesc);
                int appID = rs.getInt(3);
                entityName = EbsCommonUtil.getAppShortName(cnc, appID);
                returnedValue.setEntityModule(entityName);
                // The schema is always set to "APPS" for tables, and the type to "TABLE".
                returnedValue.setEntitySchema("APPS");
              
                returnedValue.setEntityType("TABLE");

                // The columns are looked up by application id (column 3) and table id (column 2).
                returnedValue.setAttributes(
                  entityAttrMetaData.makeEntityAttr(cnc, appID, rs.getInt(2)));
              }                
            }
          }    
        }  
        catch(SQLException sql)
        {
          // SQL failures are logged as exceptions before being rethrown; other failures are
          // rethrown without logging.
          logger.write(this, "Problem in makeEntity. Error is: " + sql.getMessage(), Log.EXCEPTION);
          throw (new RuntimeException(sql.getMessage()));
        }
        catch(Exception e1)
        {
          throw (new RuntimeException("Exception: " + e1.getMessage()));
        }   
        finally
        {
          // close resultset and statement
          try
          {
            if( rs != null)
            {
              rs.close();
              rs = null;
            }
          }catch(Exception e) { }
          
          try
          {
            if( rs1 != null)
            {
              rs1.close();
              rs1 = null;
            }
          }catch(Exception e) { }
          
          try
          {
            if( pstmt != null)
            {
              pstmt.close();
              pstmt = null;
            }
          }catch(Exception e) { }
          
          try
          {
            if( pstmt1 != null)
            {
              pstmt1.close();
              pstmt1 = null;
            }
          }catch(Exception e) { }

          // release the connection
          searchContext.releaseConnection(cnc);
          cnc = null;
        }
      // return result
      if(returnedValue != null)
      {
          // The newly built object is what goes into the cache; the caller gets its clone(), just
          // as on a cache hit.
          cacheEntity(searchContext, returnedValue);
      }
      if(returnedValue != null)
      {
            return (EntityDef)returnedValue.clone();
      }
      // Reached only when no dictionary row was found, so the result is null.
      return returnedValue;
    }

   /**
    * Builds an entity for free-form SQL with the fixed name "SQLTable", module "FND" and type
    * "SQL", and takes its attributes from makeEntityAttr on the statement. The result is never
    * cached.
    */
   public EntityDef makeEntity(SearchContext aSearchContext, String pSqlStmt)
     {
       EntityDef entityDef = new EntityDefImpl();
       ArrayList attrList = new ArrayList();
       EntityAttrMetaDataImpl entityAttrMetaData  =  new EntityAttrMetaDataImpl();
       Connection cnc = null;

       // The connection is taken and handed back at once; a failure to get one stops the method
       // with a RuntimeException before any attributes are built.
       try {
           cnc = aSearchContext.getConnection();
       } catch (SQLException sql) {
           throw (new RuntimeException(sql.getMessage()));
       }
       aSearchContext.releaseConnection(cnc);
       cnc = null;

         entityDef.setEntityName("SQLTable");
         entityDef.setEntityAlias("SQLTable"); // for now
     
         entityDef.setEntityDesc("Entity representing expert mode SQL");
         entityDef.setEntityModule("FND");
         entityDef.setEntitySchema("APPS");
         
         entityDef.setEntityType("SQL");
     
         attrList = entityAttrMetaData.makeEntityAttr(aSearchContext, pSqlStmt);
         entityDef.setAttributes((EntityAttrDef [])attrList.toArray(new EntityAttrDef[attrList.size()]));
     
      return entityDef;
     }
     
     /**
      * Called only from the view branch of makeEntity, with params holding the view name,
      * description and application short name, and with the normalized view text as pSqlStmt.
      */
     private EntityDef makeEntity(SearchContext aSearchContext, String pSqlStmt, String [] params)
     {
       EntityDef entityDef = new EntityDefImpl();
       ArrayList attrList = new ArrayList();
       EntityAttrMetaDataImpl entityAttrMetaData  =  new EntityAttrMetaDataImpl();
       Connection cnc = null;

       try {
           cnc = aSearchContext.getConnection();
       } catch (SQLException sql) {
           throw (new RuntimeException(sql.getMessage()));
       }
       aSearchContext.releaseConnection(cnc);
       cnc = null;

       entityDef.setEntityName(params[0]);
       entityDef.setEntityAlias(params[0]); // for now
       entityDef.setEntityDesc(params[1]);

       entityDef.setEntityModule(params[2]);
       entityDef.setEntitySchema("APPS");
         
       // Unlike the public overload, the name, description and module come from params, and the
       // type is "VIEW".
       entityDef.setEntityType("VIEW");
     
       attrList = entityAttrMetaData.makeEntityAttr(aSearchContext, pSqlStmt);
       entityDef.setAttributes((EntityAttrDef [])attrList.toArray(new EntityAttrDef[attrList.size()]));
     
      return entityDef;
     }
     
    /**
     * Holds the namespace lock while writing, and overwrites any entry already stored under the
     * same key.
     */
    private void cacheEntity(SearchContext sctx, EntityDef enty)
    {
      // The cache is guarded by a lock object shared per target namespace.
      synchronized(getSyncRef(sctx))
      {
        // For example, namespace "NS" and entity "FND_USER" give the key "NS-FND_USER".
        String key = sctx.getTargetNameSpace() + "-" + enty.getEntityName();
        cachedEntity.put(key, enty);            
      }      
    }              

    // returns CLONE of Cached Entity
    private EntityDef getCachedEntity(SearchContext sctx, String entyName)
    {
      EntityDefImpl enty = null;

      synchronized (getSyncRef(sctx))
      {
        // The key is built the same way as in cacheEntity; the name part is case-sensitive, so
        // "fnd_user" and "FND_USER" are separate entries.
        String key = sctx.getTargetNameSpace() + "-" + entyName;
        enty = (EntityDefImpl)cachedEntity.get(key);
      }
      
      // A miss returns null, which tells makeEntity to query the database.
      if(enty != null)
      {
        return ((EntityDefImpl)enty.clone());        
      }
      else
      {
        return (enty);
      }      
    }          

    /**
     * Every cache access calls this first, so both maps exist before they are used. It returns the
     * lock object for the context's target namespace and creates it on first request.
     */
    private Object getSyncRef (SearchContext sctx)
    {
      Object syncRef=null;
      synchronized (syncOnThis)
      {
        if (cachedEntity == null)
          cachedEntity = Collections.synchronizedMap(new HashMap());
        if (syncObj == null)
          syncObj = new HashMap();
          
        syncRef = syncObj.get(sctx.getTargetNameSpace());
        if (syncRef == null)
        {
          // new String always makes a distinct object, so each namespace gets its own lock and
          // lookups in different namespaces do not wait on each other.
          syncRef = new String("");
          syncObj.put(sctx.getTargetNameSpace(), syncRef);
        }
      }
      return syncRef;  
    }
}
