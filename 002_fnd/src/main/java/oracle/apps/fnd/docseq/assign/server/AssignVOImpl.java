/*
 * View object for document sequence assignments, which finds existing rows from names given by the
 * caller. getUpdateRow looks up each name (application short name, document sequence name, set of
 * books name) in its own lookup view object of the application module. It writes the resulting ids
 * into attrs, then builds the row key from attrs, so the lookups must run first. getSqlForLov and
 * getCriteriaElementWhereClause let users pick and filter by those names, while the stored columns
 * hold ids.
 */
package oracle.apps.fnd.docseq.assign.server;

import java.util.Hashtable;

import oracle.apps.az.fwk.BEUtil;
import oracle.apps.az.fwk.server.BEVOCriteriaElement;
import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARowValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.ComponentObject;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.NullValue;
import oracle.jbo.server.ViewObjectImpl;

/*
** This uses the OA Extensions base class .
** Make multi-table VO classes can extend directly from OA class (no auto-generate)
*/
public class AssignVOImpl extends BEViewObjectImpl {

    public final static String RCS_ID = "$Header: AssignVOImpl.java 120.1 2012/04/19 14:36:47 devuser2 ship $";

    /**
     * Initialising this static field records the revision string with VersionInfo when the class
     * loads.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");


    /************************************************************************************************
     ** Resolves the ids for the given names and finds the row matching the key built from attrs.
     ** @param rs
     ** @param attrs
     ** @param key
     ** @return the matching row, or null if none
     */

    public Row getUpdateRow(RowSet rs, Hashtable attrs, Key key) {

        ViewObject vo = null;
        // Each one-element array holds the single where-clause bind value for one lookup view
        // object.
        Object[] paramsAppId = new Object[1];
        Object[] paramsDocSeqId = new Object[1];
        Object[] paramsSobId = new Object[1];

        Object[] AttriValue = new Object[7];

        // A name missing from attrs leaves null as the bind value.
        paramsAppId[0] = attrs.get("AppShortName");
        paramsDocSeqId[0] = attrs.get("DocSeqName");
        paramsSobId[0] = attrs.get("SobName");

        // Define Validate VO.
        vo = getApplicationModule().findViewObject("ValidateAppIdVO");
        // The same lookup instance is rebound and queried again on every call, so earlier results
        // are replaced.
        vo.setWhereClauseParams(paramsAppId);
        vo.executeQuery();

        // Set the Application ID.
        if (vo.hasNext()) {

                // Only attribute 0 of the first returned row is used; with no match, attrs keeps
                // whatever ApplicationId it already held.
                attrs.put("ApplicationId", vo.next().getAttribute(0));

        }


        // Define Validate VO.
        vo = getApplicationModule().findViewObject("ValidateDocSeqIdVO");
        vo.setWhereClauseParams(paramsDocSeqId);
        vo.executeQuery();

        // Set Doc Sequence ID.
        if (vo.hasNext()) {

                attrs.put("DocSequenceId", vo.next().getAttribute(0));

        }


        // Define Validate VO.
        vo = getApplicationModule().findViewObject("ValidateSOBIdVO");
        vo.setWhereClauseParams(paramsSobId);
        vo.executeQuery();

        // Set the Set of Books ID.
        if (vo.hasNext()) {

                attrs.put("SetOfBooksId", vo.next().getAttribute(0));

        }

    // This is the standard starting logic

        Key validatedKey = getAttsRowKey(attrs, rs);

        // Replace empty key values with typed nulls
        AttriValue = validatedKey.getAttributeValues();

         // Key positions 4, 5 and 6 are replaced by a NullValue of type DATE, NUMERIC and CHAR
         // when null or empty, so the key must have at least seven attributes.
         if (AttriValue[4] == null || "".equals(AttriValue[4]))
             AttriValue[4] = new NullValue("DATE");
         if (AttriValue[5] == null || "".equals(AttriValue[5]))
             AttriValue[5] = new NullValue("NUMERIC");
         if (AttriValue[6] == null || "".equals(AttriValue[6]))
             AttriValue[6] = new NullValue("CHAR");

         // The key is rebuilt from the edited array before the search.
         validatedKey = new Key(AttriValue);

        // Asks the row set for at most one row with this key.
        Row[] rows = rs.findByKey(validatedKey, 1);

         // No match returns null rather than raising an error.
         if(rows == null || rows.length == 0)
            return null;
        if(rows.length != 1)
        {
            ViewObject voi = rs.getViewObject();
            // Several matches raise AZW_FWK_TOO_MANY_ROWS, with the view object name and a key
            // string built from attrs as message tokens.
            throw new OARowValException(((ComponentObject)voi).getName(), validatedKey, "AZ", "AZW_FWK_TOO_MANY_ROWS", new MessageToken[] {
                new MessageToken("VONAME", BEUtil.getVOName(voi)), new MessageToken("KEY", BEUtil.getAttsRowKeyStringForExceptions(voi, attrs))
            });
        } else
        {
            return rows[0];
        }

    }

    /**
     * Matches the attribute name ignoring case and returns a SELECT for its list of values;
     * unknown names go to the superclass, and a null name throws NullPointerException.
     */
    public String getSqlForLov(String attribute)
    {
         if(attribute.equalsIgnoreCase("AppShortName"))
         {
             StringBuffer sql = new StringBuffer();
             sql.append("SELECT distinct application_short_name FROM fnd_application ");
             return sql.toString();
         }
         if(attribute.equalsIgnoreCase("DocSeqName"))
         {
             StringBuffer sql = new StringBuffer();
             sql.append("SELECT distinct name FROM fnd_document_sequences ");
             return sql.toString();
         }
         if(attribute.equalsIgnoreCase("SobName"))
         {
             StringBuffer sql = new StringBuffer();
             sql.append("SELECT distinct name FROM gl_sets_of_books ");
             return sql.toString();
         }
         if(attribute.equalsIgnoreCase("StartDate"))
         {
             StringBuffer sql = new StringBuffer();
             sql.append("SELECT DISTINCT");
             // Dates are turned into 'yyyy-mm-dd' text under the column alias StartDate, so list
             // values compare as strings.
             sql.append(" to_char(START_DATE, 'yyyy-mm-dd') StartDate ");
             sql.append("FROM FND_DOC_SEQUENCE_ASSIGNMENTS");
             return sql.toString();
         }
         if(attribute.equalsIgnoreCase("EndDate"))
         {
             StringBuffer sql = new StringBuffer();
             sql.append("SELECT DISTINCT");
             sql.append(" to_char(END_DATE, 'yyyy-mm-dd') EndDate ");
             sql.append("FROM FND_DOC_SEQUENCE_ASSIGNMENTS");
             return sql.toString();
         }
         else
             return super.getSqlForLov(attribute);
     }


    /**
     * Rewrites a name criterion into an id subquery: for APPSHORTNAME the element's attribute
     * becomes APPLICATION_SHORT_NAME and the result reads "application_id IN (SELECT
     * application_id FROM fnd_application WHERE <element clause> )".
     */
    protected String getCriteriaElementWhereClause(BEVOCriteriaElement bevocriteriaelement)
    {

        if("APPSHORTNAME".equalsIgnoreCase(bevocriteriaelement.getParameterName()))
        {
            StringBuffer sqlIn = new StringBuffer();
            bevocriteriaelement.setAttributeName("APPLICATION_SHORT_NAME");
            sqlIn.append("application_id IN (SELECT application_id FROM fnd_application WHERE ");
            sqlIn.append(bevocriteriaelement.getWhereClause());
            sqlIn.append(" ) ");
            return sqlIn.toString();
        }
                                                                        // Same rewrite for document sequence names, matching
                                                                        // on NAME in fnd_document_sequences.
                                                                        if("DOCSEQNAME".equalsIgnoreCase(bevocriteriaelement.getParameterName()))
        {
            StringBuffer sqlIn = new StringBuffer();
            bevocriteriaelement.setAttributeName("NAME");
            sqlIn.append("doc_sequence_id IN (SELECT doc_sequence_id FROM fnd_document_sequences WHERE ");
            sqlIn.append(bevocriteriaelement.getWhereClause());
            sqlIn.append(" ) ");
            return sqlIn.toString();
        }        if("SOBNAME".equalsIgnoreCase(bevocriteriaelement.getParameterName()))
        {
            StringBuffer sqlIn = new StringBuffer();
            bevocriteriaelement.setAttributeName("NAME");
            sqlIn.append("set_of_books_id IN (SELECT set_of_books_id FROM gl_sets_of_books WHERE ");
            sqlIn.append(bevocriteriaelement.getWhereClause());
            sqlIn.append(" ) ");
            return sqlIn.toString();
        }
        else
        {
            // Any other parameter keeps its own where clause unchanged.
            return bevocriteriaelement.getWhereClause();
        }

    }

    /**
     * Builds a key in the order of the view object's key attributes, converting each attrs value
     * to that attribute's type and writing the converted value back into attrs. A null result
     * leaves its key slot null and attrs unchanged, and conversion errors are rethrown by BEUtil
     * with the view object, attribute and attrs.
     */
    public static Key getAttsRowKey(Hashtable attrs, RowSet rs)
    {
        ViewObjectImpl voi = (ViewObjectImpl)rs.getViewObject();
        AttributeDef attrDefs[] = voi.getKeyAttributeDefs();
        Object attrVals[] = new Object[attrDefs.length];
        for(int i = 0; i < attrDefs.length; i++)
        {
            try
            {
                String attrName = attrDefs[i].getName();
                Object attrVal = BEUtil.convertDataType(attrs.get(attrName), attrDefs[i]);
                if(attrVal != null)
                {
                    attrVals[i] = attrVal;
                    attrs.put(attrName, attrVal);
                }
            }
            catch(Exception e)
            {
                throw BEUtil.wrapperAttrException(e, voi, attrDefs[i], attrs);
            }
        }

        return new Key(attrVals);
    }



      /**
       * Picks key attributes 2, 3, 4 and 6 in that order, leaving out 0, 1 and 5; it needs at
       * least seven key attributes.
       */
      public AttributeDef[] getUniqueKeyAttrs()
     {

         AttributeDef[] attrDef = getKeyAttributeDefs();
         AttributeDef[] uniqueAttrDef = new AttributeDef[4];
         uniqueAttrDef[0] = attrDef[2];
         uniqueAttrDef[1] = attrDef[3];
         uniqueAttrDef[2] = attrDef[4];
         uniqueAttrDef[3] = attrDef[6];
         return uniqueAttrDef;
     }


}
