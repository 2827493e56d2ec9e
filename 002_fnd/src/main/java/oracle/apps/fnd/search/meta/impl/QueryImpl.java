package oracle.apps.fnd.search.meta.impl;

import java.util.Hashtable;

import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityRelDef;
import oracle.apps.fnd.search.meta.Query;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This class implements the Query interface.
 * Using the metadata present in the SearchableBusinessObject,
 * it can make the driving query for the specified business object
 * and query level.
 *
 * @see SearchableBusinessObject
 * @see Query
 */
public class QueryImpl implements Query
{

    public static final String RCS_ID = "$Header: QueryImpl.java 120.9 2011/03/02 06:12:20 vsoolapa ship $";

    /**
     * Creates the driving query for the specified searchable business object.
     * The driving query is the detailed query built for level 0.
     * It returns the query as a String.
     *
     * @param sbo SearchableBusinessObject
     * @return Driving query as a String
     */
    public String makeDrivingQuery(SearchableBusinessObject sbo)
    {
        String qry = null;

        // Only relational objects can be turned into SQL; any other kind of object gets null back
        // rather than a query.
        if(sbo instanceof RelationalSearchableObject)
        {
            qry = makeDetailedQuery((RelationalSearchableObject)sbo, 0);
        }
        return qry;
    }

    /**
     * Creates the driving query for the specified searchable business
     * object.  This function produces the query using just the primary
     * storage table. It returns the query as a String.
     *
     * @param obj RelationalSearchableObject
     * @return Driving query as a String
     */
    private String makeDrivingQuery(RelationalSearchableObject obj)
    {

        // Builds a single-table query over the entity named by search property 203. When entities,
        // that entity or its attributes are missing, it falls back to "select null from dual where
        // 1 = 1". That fallback still ends in a where clause, so callers can append "and ..."
        // predicates to it.
        StringBuffer qry = new StringBuffer();
        EntityDef ent = null;
        boolean first = true;
        EntityDef [] entities =  obj.getEntities(0);
        String pkName;
	    if ((entities.length == 0))
            return "select null from dual where 1 = 1 ";

        pkName = obj.getSearchProperties().getSpecific(203);
        if(pkName != null && !pkName.equals(""))
        {
            ent = obj.getEntity(0, pkName);
	        if(ent == null)
	        {
	            return "select null from dual where 1 = 1 ";
	        }
	        qry.append("select ");
	        if(obj.getQueryHint(0) != null &&
	            obj.getQueryHint(0) != "" )
	        {
	            qry.append(" ").append(obj.getQueryHint(0)).append(" ");
	        }

	        EntityAttrDef [] attrs = obj.getEntityAttrs(0, ent);
	        if(attrs == null)
	        {
	            return "select null from dual where 1 = 1 ";
	        }
	        for(int i = 0; i < attrs.length; i++)
	        {
	            // Only stored, searchable or primary key attributes become columns; all others are
	            // left out of the select list.
	            if(attrs[i].isStored() ||
	                attrs[i].isSearchable()||
	                attrs[i].isPrimaryKey())
	            {
	                if(first)
	                {
	                    qry.append(attrs[i].getAttrName());
	                    obj.getAttrAlias(0,
	                    		ent.getEntityAlias(),
	                    		attrs[i].getAttrName());
	                    first = false;
	                }
	                else
	                {
	                    qry.append(", ").append(attrs[i].getAttrName());
	                    obj.getAttrAlias(0,
	                    		ent.getEntityAlias(),attrs[i].getAttrName());
	                }
	            }
	        }
	        qry.append("\n from ").append(ent.getEntityName()).append(
	            "\n where 1 = 1 ");
	        // The level 0 additional predicate is appended only when the level has exactly one
	        // entity. It follows "where 1 = 1" directly, so it must carry its own leading "and".
	        if(entities.length == 1)
	        {
	            if((obj.getAddnPredicate(0) == null) ||
	                (obj.getAddnPredicate(0) == ""))
	            {
	            }
	            else
	            {
	                qry.append(obj.getAddnPredicate(0));
	            }
	        }
        }
        else
	        qry.append("select null from dual where 1 = 1 ");

        return qry.toString();
    }

    /**
     * Creates the query using the tables and the attributes specified
     * in the metadata in the object. This is done for the specified level.
     * The function returns the query as a String.
     *
     * @param sbo SearchableBusinessObject
     * @param level int
     * @return Query as a String
     */
    public String makeDetailedQuery(SearchableBusinessObject sbo,int level)
    {
        String qry = null;

        if(sbo instanceof RelationalSearchableObject)
        {
            qry = makeDetailedQuery((RelationalSearchableObject)sbo,level);
        }
        return qry;
    }


    /**
     * Creates the query using the tables and the attributes specified
     * in the metadata in the object. This is done for the specified level.
     * The function returns the query as a String.
     *
     * @param obj RelationalSearchableObject
     * @param level int
     * @return Detailed query as a String
     */
    private String makeDetailedQuery(RelationalSearchableObject obj,
                                     int level)
    {
        // Every column alias is wrapped in double quotes, so SQL treats it as a quoted identifier
        // and keeps its case and spelling.
        final String Q_IDENT = "\"";

        StringBuffer qry = new StringBuffer();
        StringBuffer frmStr = new StringBuffer();
        StringBuffer where = new StringBuffer();
        boolean first = true;
        boolean firstFrm = true;

        // Keyed by entity alias. Only the presence of a key matters, because every value put here
        // is true.
        Hashtable usedTables = new Hashtable();
        Boolean curBool = new Boolean(false);
        EntityDef [] entities =  obj.getEntities(level);

        // A null entity array is rejected here. An empty array still gives a query, with an empty
        // from list.
        SearchUtil.assertNotNull(this, entities,
            "QueryImpl makeDetailedQuery()");

        EntityRelDef [] ents = obj.getEntityRelations(level);

        where.append("\n where 1 = 1");
        int tabCnt = 0;
        int tabIx = 0;

        //Find out if there is only one non-custom table
        for(int i = 0; i < entities.length; i++)
        {
            if(!entities[i].getEntityType().equalsIgnoreCase
                ("CUSTOM"))
            {
                tabCnt++;
                tabIx = i;
            }
        }
        if(tabCnt == 1)
        {
            usedTables.put(entities[tabIx].getEntityAlias(), new Boolean(true));
        }
        else if(ents != null)
        {
            for(int i = 0; i < ents.length; i++)
            {
                 //Add both entities of the relation to the used tables
                 //and add their join condition.
                 String refEntity = ents[i].getReferencingEntity().
                     getEntityAlias();
                 curBool = new Boolean(true);
                 usedTables.put(refEntity, curBool );

                 String refedEntity = ents[i].getReferencedEntity().
                     getEntityAlias();
                 curBool = new Boolean(true);
                 usedTables.put(refedEntity, curBool );

                 //Construct join condition
                 String refingAttr = ents[i].
                     getReferencingEntityAttr().
                     getAttrName();
                 String refedAttr = ents[i].
                     getReferencedEntityAttr().
                     getAttrName();

                 where.append("\n and ").append(refEntity).append(".");
                 where.append(refingAttr);
                 where.append(" = ").append(refedEntity).append(".").
                     append(refedAttr);
             }
        }

        qry.append("select \n");
        if(obj.getQueryHint(level) != null &&
                    obj.getQueryHint(level) != "" )
        {
              qry.append(" ").append(obj.getQueryHint(level)).append(" ");
        }
        for(int i = 0; i < entities.length; i++)
        {
            boolean customObjFlg =
                entities[i].getEntityType().equalsIgnoreCase(
                "CUSTOM");

            // Custom entities are always included, but only for their columns. They never get a
            // from entry, and their attributes are written unqualified.
            if( usedTables.containsKey(entities[i].getEntityAlias()) ||
                customObjFlg )
            {
                // Fetched only for entities that are used or custom; other entities add neither
                // columns nor a from entry.
                EntityAttrDef [] attrs = obj.getEntityAttrs(level, entities[i]);

                if(!customObjFlg)
                {
                    if(firstFrm)
                    {
                        frmStr.append(entities[i].getEntityName());
                        frmStr.append(" " + entities[i].
                            getEntityAlias());
                        firstFrm = false;
                    }
                    else
                    {
                        frmStr.append(", ").append(
                            entities[i].getEntityName());
                        frmStr.append(" " + entities[i].
                            getEntityAlias());
                    }
                }
                for(int j = 0; j < attrs.length; j++)
                {
                    if(attrs[j].isStored() || attrs[j].isSearchable() ||
                        attrs[j].isPrimaryKey())
                    {
                        String seg = null;
                        boolean isQuery = false;
                        // A transform type of "Query" (any case) marks the attribute name as an
                        // expression. It is written as is, and its alias comes from the attribute
                        // itself rather than the object.
                        if(attrs[j].getTransformType() != null &&
                            attrs[j].getTransformType().
                                equalsIgnoreCase("Query"))
                        {
                            isQuery = true;
                        }

                        // For an ordinary stored attribute the column is qualified by the entity
                        // alias. For example, alias O and attribute NAME give "O.NAME", followed
                        // by the quoted alias.
                        if(!isQuery && !customObjFlg)
                            seg = entities[i].getEntityAlias() + "." +
                              attrs[j].getAttrName();
                        else
                            seg = attrs[j].getAttrName();
                        String aliasSeg = null;

                        if(first)
                        {
                            qry.append(seg);
                            if(!isQuery && !customObjFlg)
	                            aliasSeg = obj.getAttrAlias(level,
	                                entities[i].getEntityAlias(),
	                                        attrs[j].getAttrName());

	                        else
	                            aliasSeg = attrs[j].getAttrAlias();

                            aliasSeg = Q_IDENT + aliasSeg + Q_IDENT;
                            qry.append(" " + aliasSeg);

                            first = false;

                        }
                        else
                        {
                            // Every column after the first is preceded by a comma and a newline,
                            // so the select list never starts or ends with a comma.
                            seg = ", \n" + seg;
                            qry.append(seg);
                       	    if(!isQuery && !customObjFlg)
	                            aliasSeg = obj.getAttrAlias(level,
	                                entities[i].getEntityAlias(),
	                                attrs[j].getAttrName());

	                        else
	                            aliasSeg = attrs[j].getAttrAlias();

                            aliasSeg = Q_IDENT + aliasSeg + Q_IDENT;
                            qry.append(" " + aliasSeg);
                        }
                    }
                }
            }
        }
        // The from list holds only the non-custom entities that are in use, in the order of the
        // entity array.
        qry.append("\n from ").append(frmStr.toString()).
            append(where.toString());
        // The level's additional predicate is appended as is after the joins, so it must start
        // with its own "and".
        if(obj.getAddnPredicate(level) == null ||
           obj.getAddnPredicate(level) == "")
        {
        }
        else
            qry.append(obj.getAddnPredicate(level));

        return qry.toString();
    }
}
