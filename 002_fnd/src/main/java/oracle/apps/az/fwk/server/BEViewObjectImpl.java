/*
 * A view object for business entities loaded from outside data. getUpdateRow finds the row a
 * record updates by its key. getSqlForLov wraps the view's own query to list an attribute's
 * distinct values. applyCriteria combines criteria elements into a positional where clause and
 * runs the query; subclasses change one element's condition by overriding
 * getCriteriaElementWhereClause.
 */
package oracle.apps.az.fwk.server;

import java.util.Hashtable;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * View object of a business entity that is loaded from outside data: it finds the row a
 * record updates, offers lists of values of its attributes, and filters by criteria.
 */
public class BEViewObjectImpl extends OAViewObjectImpl {

    public BEViewObjectImpl() {
    }

    /**
     * The row of rs with the key that the record attrs updates, null when there is none.
     */
    public Row getUpdateRow(RowSet rs, Hashtable attrs, Key key) {
        // The lookup asks for at most one row; no match gives null.
        Row[] rows = rs.findByKey(key, 1);
        return (rows == null || rows.length == 0) ? null : rows[0];
    }

    /**
     * The query listing the values of the attribute: its distinct values in this view.
     */
    public String getSqlForLov(String attribute) {
        // The view's query becomes an inline view, so for STATUS this is "SELECT DISTINCT STATUS
        // FROM (query)", and only values the view can return are listed.
        return "SELECT DISTINCT " + attribute + " FROM (" + getQuery() + ")";
    }

    /**
     * The condition of one criteria element; views translate parameters that name other
     * tables' values.
     */
    protected String getCriteriaElementWhereClause(BEVOCriteriaElement criteriaElement) {
        return criteriaElement.getWhereClause();
    }

    /**
     * Restricts the view to the rows meeting all the criteria (values bound in order) and
     * runs the query.
     */
    public void applyCriteria(BEVOCriteriaElement[] criteria) {
        StringBuffer where = new StringBuffer();
        Object[] values = new Object[criteria == null ? 0 : criteria.length];
        for (int i = 0; i < values.length; i++) {
            // The index is set before the hook builds the condition, so an override that calls
            // getWhereClause gets the right placeholder.
            criteria[i].setBindIndex(i + 1);
            if (i > 0)
                where.append(" AND ");
            where.append('(').append(getCriteriaElementWhereClause(criteria[i])).append(')');
            // Each value goes into the slot matching its placeholder: two elements give "(A = :1)
            // AND (B = :2)" with values {v1, v2}.
            values[i] = criteria[i].getValue();
        }
        // A null or empty array clears any earlier where clause and its parameters, so the query
        // returns every row.
        setWhereClause(values.length == 0 ? null : where.toString());
        setWhereClauseParams(values);
        executeQuery();
    }
}
