/*
 * Lists only nodes whose five support flags (CP, admin, web, forms, DB) are all 'N' or null, by
 * overriding createSQL alone; selection, filtering, sorting and row mapping come from NodeListGen.
 */
package oracle.apps.fnd.oam.bobj.node;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class NodeNonAppsList extends NodeListGen
{

    public NodeNonAppsList(String name)
    {
        super(name);
    }

    protected String createSQL()
    {
        String sortOrderClause = JavaUtil.sortOrderForSQL(getSortOrder());
        String filterClause = getFilterCondition();
        String whereClause = null;
        if(!JavaUtil.isNullOrEmpty(filterClause))
            whereClause = " AND " + filterClause;
        else
            whereClause = " ";
        // nvl makes a null flag count as 'N', so a node with no flags recorded is included. The
        // user's criteria follow with AND before the ORDER BY.
        String sqlToRetrieve = getSQLSelectQuery() + " WHERE fl.lookup_code = fn.platform_code " + " AND fl.lookup_type ='PLATFORM'" + "  AND fl1.lookup_code = fn.node_mode " + " AND fl1.lookup_type ='CP_NODE_MODE'" + " AND nvl(fn.SUPPORT_CP,'N')='N'" + " AND nvl(fn.SUPPORT_ADMIN,'N')='N'" + " AND nvl(fn.SUPPORT_WEB,'N')='N'" + " AND nvl(fn.SUPPORT_FORMS,'N')='N'" + " AND nvl(fn.SUPPORT_DB,'N')='N'" + whereClause + " order by " + getSortColumnForSQL() + " " + sortOrderClause;
        return sqlToRetrieve;
    }

    public static final String RCS_ID = "$Header: NodeNonAppsList.java 120.0 2005/05/07 10:24:29 builder noship $";
}
