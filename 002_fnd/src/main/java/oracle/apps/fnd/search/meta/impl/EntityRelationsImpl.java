/*
 * Derives relationships among search entities from the foreign-key and primary-key definitions
 * held in the FND data dictionary tables. getRelations builds one query in which both the
 * referencing and the referenced tables are limited to the given entities. It turns each returned
 * column pairing into a relation object by looking the table and column names back up in that same
 * list through getEntity and getEntityAttr. getReferredEntities and getReferingEntities run the
 * same join for one table name, one in each direction, and return '#'-joined strings. Every query
 * method takes its connection from the SearchContext and hands it back through releaseConnection
 * in its finally block.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityRelations;
import oracle.jdbc.OraclePreparedStatement;

public class EntityRelationsImpl implements EntityRelations
{
    public static final String RCS_ID="$Header: EntityRelationsImpl.java 120.8 2011/03/02 06:16:49 builder ship $";

    /**
     * Returns one relation per foreign-key column that matches a primary-key column, so a
     * two-column foreign key yields two relations between the same pair of entities. The returned
     * list is never null. ClassCastException from the casts below is not caught and propagates.
     */
    public ArrayList getRelations( SearchContext context, ArrayList entities )
    {
        ArrayList relations = new ArrayList();

        // The join pairs each foreign-key column (b, c) with the primary-key column (e, f) that
        // has the same sequence number; t1 is the referencing table and t2 the referenced one. The
        // condition a.table_id <> a.primary_key_table_id leaves out self-referencing keys. The
        // text ends with "in " so that the placeholder list can follow it.
        String querySql = 
            "select " +
                "t1.table_name, fa1.application_short_name, c.column_name, " +
                "t2.table_name, fa2.application_short_name, f.column_name " +
            "from " +
                "fnd_foreign_keys a, fnd_foreign_key_columns b, " +
                "fnd_columns c,fnd_tables t1, " +
                "fnd_primary_keys d, fnd_primary_key_columns e, " +
                "fnd_columns f, fnd_tables t2, " +
                "fnd_application fa1, fnd_application fa2 " +
            "where " +
                "t1.application_id = fa1.application_id and   " +
                "t2.application_id = fa2.application_id and   " +

                "a.application_id = b.application_id and   " +
                "a.foreign_key_id = b.foreign_key_id and   " +
                "a.table_id <> a.primary_key_table_id and   " +

                "c.application_id = b.application_id and   " +
                "c.column_id = b.column_id and   " +
                "d.application_id = a.primary_key_application_id and   " +
                "d.primary_key_id = a.primary_key_id and   " +

                "e.application_id = d.application_Id and   " +
                "e.primary_key_id = d.primary_key_id and   " +
                "e.primary_key_sequence = b.foreign_key_sequence and   " +
                "f.application_id = e.application_id and   " +
                "f.column_id = e.column_id and   " +
                "t1.table_id = a.table_id and   " +
                "t1.application_id = a.application_id and   " +
                "t1.table_name in ";
        context.getLogger();

        Hashtable dictionaryHashtable = new Hashtable();

        StringBuffer buf = new StringBuffer();
        buf.append( querySql );

        // The same count drives both placeholder lists and the bind loop, which keeps the
        // placeholders and the bound values aligned.
        int entityCount = entities.size();

        // Placeholders :table1..:tableN for the referencing tables
        for ( int i = 0; i < entityCount; i++ )
        {
            // The opening parenthesis is written only before the first placeholder, a comma
            // between placeholders, and the closing parenthesis after the last. For two entities
            // this gives "(:table1, :table2) ".
            if ( i == 0 )
            {
                buf.append( "(" );
            }
            buf.append( ":table" + ( i + 1 ) );
            if ( i < ( entityCount - 1 ) )
            {
                buf.append( ", " );
            }
            if ( i == ( entityCount - 1 ) )
            {
                buf.append( ") " );
            }
        }
        // These conditions tie t2 to the table that owns the referenced primary key, before the
        // second list restricts its name.
        buf.append( "and   t2.table_id = a.primary_key_table_id " );
        buf.append( "and   t2.application_id = a.primary_key_application_id " );
        buf.append( "and   t2.table_name in " );
        // Placeholders :tableN+1..:table2N for the referenced tables
        for ( int i = 0; i < entityCount; i++ )
        {
            if ( i == 0 )
            {
                buf.append( "(" );
            }
            // Numbering continues after N so that every placeholder name is unique. With entities
            // A and B the text contains "(:table1, :table2)" here and "(:table3, :table4)" in the
            // second list.
            buf.append( ":table" + ( i + 1 + entityCount ) );
            if ( i < ( entityCount - 1 ) )
            {
                buf.append( ", " );
            }
            if ( i == ( entityCount - 1 ) )
            {
                buf.append( ") " );
            }
        }

        Connection connection = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            connection = context.getConnection();

            // The cast to OraclePreparedStatement is needed for defineColumnType, so the
            // connection must come from the Oracle JDBC driver.
            stmt = (OraclePreparedStatement)connection.
                prepareStatement( buf.toString() );

            // Declares the type and maximum length of each of the six selected columns before the
            // query runs, using the Oracle driver's column-definition extension.
            stmt.defineColumnType( 1, Types.VARCHAR, 30 );
            stmt.defineColumnType( 2, Types.VARCHAR, 50 );
            stmt.defineColumnType( 3, Types.VARCHAR, 30 );
            stmt.defineColumnType( 4, Types.VARCHAR, 30 );
            stmt.defineColumnType( 5, Types.VARCHAR, 50 );
            stmt.defineColumnType( 6, Types.VARCHAR, 30 );

            // Binds are positional: entity i fills slot i+1 in the first list and slot i+1+N in
            // the second. For A and B the bound values are A, B, A, B, so only keys that run
            // between two of the given entities come back.
            for ( int i = 0; i < entityCount; i++ )
            {
                stmt.setString(
                    i + 1, 
                    ( ( EntityDef )( entities.get( i ) ) ).getEntityName() );
                stmt.setString(
                    i + 1 + entityCount,
                    ( ( EntityDef )( entities.get( i ) ) ).getEntityName() );
            }

            rs = stmt.executeQuery();

            while ( rs.next() )
            {
                EntityRelDefImpl relation = new EntityRelDefImpl();

                // Columns 2 and 5, the application short names, are not read; a relation is
                // identified by table and column names alone.
                String refingTable = rs.getString( 1 );
                String refingColumn = rs.getString( 3 );
                String refedTable = rs.getString( 4 );
                String refedColumn = rs.getString( 6 );

                // Names are matched case-insensitively against the entity list. The casts to the
                // Impl classes require the list to hold EntityDefImpl objects whose attributes are
                // EntityAttrDefImpl.
                relation.setReferencingEntity(
                    ( EntityDefImpl )getEntity( entities, refingTable ) );
                relation.setReferencingEntityAttr(
                    ( EntityAttrDefImpl )getEntityAttr(
                        entities, refingTable, refingColumn ) );
                relation.setReferencedEntity(
                    ( EntityDefImpl )getEntity( entities, refedTable ) );
                relation.setReferencedEntityAttr(
                    ( EntityAttrDefImpl )getEntityAttr(
                        entities, refedTable, refedColumn ) );
                // Every relation built from the dictionary query is flagged as derived.
                relation.setRelDerived( true );

                relations.add( relation );
            }
        }
        catch ( SQLException e )
        {
            // Returns the relations built before the failure. The finally block still runs,
            // closing the statement and releasing the connection.
            return relations;
        }
        finally
        {
            // Failures while closing are swallowed so that the connection release after this block
            // is always reached.
            try
            {
                if ( stmt != null )
                {
                    stmt.close();
                    stmt = null;
                }

                if ( rs != null )
                {
                    rs.close();
                    rs = null;
                }
            }
            catch ( Exception e )
            {
            }
            context.releaseConnection( connection );
        }
        return relations;
    }

    /**
     * The first entity in the list is the driving one, and the context is not consulted. An empty
     * list makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public EntityDef getDrivingEntity( SearchContext context, 
        ArrayList entities )
    {
        return ( EntityDef )( entities.get( 0 ) );
    }

    /**
     * Scans the list linearly and compares names case-insensitively. The first match wins, and
     * null is returned when no entity matches.
     */
    private EntityDef getEntity( ArrayList entities, String entityName )
    {
        for ( int i = 0; i < entities.size(); i++ )
        {
            if ( ( ( EntityDef )entities.get( i ) ).getEntityName().
                equalsIgnoreCase( entityName ) )
            {
                return ( EntityDef )entities.get( i );
            }
        }
        return null;
    }

    /**
     * Resolves the entity through getEntity, then scans its attributes case-insensitively. Returns
     * null when no attribute name matches.
     */
    private EntityAttrDef getEntityAttr( ArrayList entities, String entityName, 
        String attrName )
    {
        EntityAttrDef eads[] = getEntity( 
            entities, entityName ).getAttributes();
        for ( int i = 0; i < eads.length; i++ )
        {
            if ( eads[i].getAttrName().equalsIgnoreCase( attrName ) )
            {
                return eads[i];
            }
        }
        return null;
    }

    /**
     * Gets the tables whose foreign keys reference the given table. Each
     * entry is of format {table name, application short name, description}
     * separated with a '#'
     */
    public String[] getReferredEntities( SearchContext context, 
        String tabName )
    {
        // Fixes t2, the primary-key side, to the given table and returns t1. Distinct collapses
        // the repeated rows that a multi-column key or several keys from the same table would
        // otherwise produce.
        String refingSql = "select distinct t1.table_name, "
                           + "fa1.application_short_name, t1.description "
                           + "from fnd_foreign_keys a, "
                           + "fnd_foreign_key_columns b, fnd_columns "
                           + "c,fnd_tables t1, fnd_primary_keys d, "
                           + "fnd_primary_key_columns e, "
                           + "fnd_columns f, fnd_tables t2, fnd_application "
                           + "fa1, fnd_application fa2 "
                           + "where t1.application_id = fa1.application_id "
                           + "and   t2.application_id = fa2.application_id "
                           + "and   a.application_id = b.application_id and   "
                           + "a.foreign_key_id = b.foreign_key_id and   "
                           + "a.table_id <> a.primary_key_table_id "
                           + "and   c.application_id = b.application_id "
                           + "and   c.column_id = b.column_id and   "
                           + "d.application_id = a.primary_key_application_id "
                           + "and   d.primary_key_id = a.primary_key_id and   "
                           + "e.application_id = d.application_Id "
                           + "and   e.primary_key_id = "
                           + "d.primary_key_id and   "
                           + "e.primary_key_sequence = b.foreign_key_sequence "
                           + "and   f.application_id = e.application_id and   "
                           + "f.column_id = e.column_id and   "
                           + "t1.table_id = a.table_id and   "
                           + "t1.application_id = a.application_id "
                           + "and   t2.table_name = :table_name "
                           + "and   t2.table_id = a.primary_key_table_id "
                           + "and   t2.application_id = "
                           + "a.primary_key_application_id ";
        Connection connection = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;

        ArrayList referredEntities = new ArrayList();

        try
        {
            connection = context.getConnection();
            stmt = 
                (OraclePreparedStatement)connection.prepareStatement( refingSql );

            stmt.defineColumnType( 1, Types.VARCHAR, 30 );
            stmt.defineColumnType( 2, Types.VARCHAR, 50 );
            stmt.defineColumnType( 3, Types.VARCHAR, 30 );

            // The single named placeholder :table_name is filled by position 1.
            stmt.setString( 1, tabName );

            rs = stmt.executeQuery();

            while ( rs.next() )
            {
                String tableName = rs.getString( 1 );
                String appShortName = rs.getString( 2 );
                String desc = rs.getString( 3 );

                // A row with table A, application S and description D becomes "A#S#D". A null
                // column is concatenated as the text "null".
                referredEntities.add( tableName + "#" + appShortName + "#" + 
                                      desc );
            }
        }
        catch ( SQLException e )
        {
        }
        finally
        {
            try
            {
                if ( stmt != null )
                {
                    stmt.close();
                    stmt = null;
                }
                if ( rs != null )
                {
                    rs.close();
                    rs = null;
                }
            }
            catch ( Exception e )
            {
            }
            context.releaseConnection( connection );
        }
        // A SQLException is ignored, so the array holds the rows read before it; the array may be
        // empty but is never null.
        return ( String[] )( referredEntities.toArray( 
                new String[referredEntities.size()] ) );
    }

    /**
     * Gets the tables referenced by the foreign keys of the given table. Each
     * entry is of format {table name, application short name, description}
     * separated with a '#'
     */
    public String[] getReferingEntities( SearchContext context, 
        String tabName )
    {
        // The same join as in getReferredEntities, but with t1, the referencing side, fixed to the
        // given table and the distinct referenced tables t2 returned.
        String refedSql = "select distinct t2.table_name, fa2.application_short_name, t2.description from fnd_foreign_keys a, fnd_foreign_key_columns b, fnd_columns c,fnd_tables t1, fnd_primary_keys d, fnd_primary_key_columns e, fnd_columns f, fnd_tables t2, fnd_application fa1, fnd_application fa2 where t1.application_id = fa1.application_id and   t2.application_id = fa2.application_id and   a.application_id = b.application_id and   a.foreign_key_id = b.foreign_key_id and   a.table_id <> a.primary_key_table_id and   c.application_id = b.application_id and   c.column_id = b.column_id and   d.application_id = a.primary_key_application_id and   d.primary_key_id = a.primary_key_id and   e.application_id = d.application_Id and   e.primary_key_id = d.primary_key_id and   e.primary_key_sequence = b.foreign_key_sequence and   f.application_id = e.application_id and   f.column_id = e.column_id and   t1.table_id = a.table_id and   t1.application_id = a.application_id and   t1.table_name = :table_name and   t2.table_id = a.primary_key_table_id and   t2.application_id = a.primary_key_application_id ";
        
        Connection connection = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;

        ArrayList referringEntities = new ArrayList();

        try
        {
            connection = context.getConnection();
            stmt = 
                (OraclePreparedStatement)connection.prepareStatement( refedSql 
                  );

            stmt.defineColumnType( 1, Types.VARCHAR, 30 );
            stmt.defineColumnType( 2, Types.VARCHAR, 50 );
            stmt.defineColumnType( 3, Types.VARCHAR, 30 );

            stmt.setString( 1, tabName );

            rs = stmt.executeQuery();

            while ( rs.next() )
            {
                String tableName = rs.getString( 1 );
                String appShortName = rs.getString( 2 );
                String desc = rs.getString( 3 );

                referringEntities.add( tableName + "#" + appShortName + "#" + 
                                       desc );
            }
        }
        catch ( SQLException e )
        {
        }
        finally
        {
            try
            {
                if ( stmt != null )
                {
                    stmt.close();
                    stmt = null;
                }
                if ( rs != null )
                {
                    rs.close();
                    rs = null;
                }
            }
            catch ( Exception e )
            {
            }
            context.releaseConnection( connection );
        }
        // As in getReferredEntities, a SQLException leaves only the rows read before it, and the
        // array is never null.
        return ( String[] )( referringEntities.toArray( 
                new String[referringEntities.size()] ) );
    }

}
