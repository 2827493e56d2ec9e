/*
 * Builds and runs a filtered grant query in which each non-blank search argument appends one
 * case-insensitive condition with a numbered bind placeholder. The conditions are joined by AND,
 * and the bind values are collected in the same order as the placeholders. Organization is matched
 * by id when one is supplied and looked up by name otherwise.
 */
package oracle.apps.fnd.security.grants.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:  GrantsSummaryEOVOImpl
// ---    Desc:  GrantsSummaryEOVO main ViewObject implementation
// ---------------------------------------------------------------------
public class GrantsSummaryEOVOImpl extends OAViewObjectImpl
{

    /**
     * This is the default constructor (do not remove)
     */
    public GrantsSummaryEOVOImpl()
    {
    }

    public void initQuery(String objName, String granteeKey,
         String menuName, String instanceType, String orgName, String orgId, String respName)
    {
        StringBuffer sb = new StringBuffer(100);
        Vector vectorValues = new Vector(5);
        int numVals = 0;
        // numParams numbers the placeholders (:1, :2, ...) and numVals counts added conditions to
        // decide when AND is needed; each branch raises both by one, so they stay equal.
        int numParams = 0;

        // Clearing the previous binds and clause first keeps values from an earlier search out of
        // this one.
        setWhereClauseParams(null);
        setWhereClause(null);

        // A null or whitespace-only argument adds no condition.
        if ((objName != null) && !("".equals(objName.trim())))
        {
           sb.append(" object_id = (select object_id from fnd_objects " +
                  "where upper (obj_name) = upper (:");
           numParams += 1;
           sb.append(numParams);
           sb.append(")) ");
           vectorValues.addElement(objName);
           numVals++;
        }
        if ((granteeKey != null) && !("".equals(granteeKey.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           sb.append(" upper (GRANTEE_KEY) = upper (:");
           numParams += 1;
           sb.append(numParams);
           sb.append(") ");
           vectorValues.addElement(granteeKey);
           numVals++;
        }
        if ((menuName != null) && !("".equals(menuName.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           sb.append(" upper (menu_name) = upper (:");
           numParams +=1;
           sb.append(numParams);
           sb.append(") ");
           vectorValues.addElement(menuName);
           numVals++;
        }
        if ((instanceType != null) && !("".equals(instanceType.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           sb.append(" upper (INSTANCE_TYPE) = upper (:");
           numParams += 1;
           sb.append(numParams);
           sb.append(") ");
           vectorValues.addElement(instanceType);
           numVals++;
        }
        if ((orgName != null) && !("".equals(orgName.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

            // A non-blank orgId takes precedence: it is bound straight to ctx_org_id and orgName
            // is not bound, so the operating unit is found by name only when no id is given.
            // Example: orgName "A" with orgId "204" adds " ctx_org_id = :n" bound to "204".
            if ((orgId == null) || "".equals(orgId.trim()))
            {
               sb.append(" ctx_org_id = (select organization_id from HR_OPERATING_UNITS " +
                  "where upper (name) = upper (:");
               numParams += 1;
               sb.append(numParams);
               sb.append(")) ");
               vectorValues.addElement(orgName);
            }
            else
            {
               sb.append(" ctx_org_id = :");
                numParams += 1;
                sb.append(numParams);
                vectorValues.addElement(orgId);
            }

            numVals++;
        }
        if ((respName != null) && !("".equals(respName.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           sb.append(" CTX_RESP_ID = (select responsibility_id from fnd_responsibility_vl " +
                  "where upper (responsibility_name) = upper (:");
           numParams += 1;
           sb.append(numParams);
           sb.append(")) ");
           vectorValues.addElement(respName);
           numVals++;
        }

        // With no filters the buffer is empty and no bind values are set below.
        setWhereClause(sb.toString());

        if (numParams > 0)
        {
           Object [] paramsVector = new Object [numParams];
           // Vector order equals placeholder order. Example: only objName "OBJ" and respName "R"
           // give " object_id = (... upper (:1))  AND  CTX_RESP_ID = (... upper (:2)) " bound to
           // {"OBJ", "R"}.
           vectorValues.copyInto(paramsVector);
           setWhereClauseParams(paramsVector);
        }

        executeQuery();
    }


   public static final String RCS_ID = "$Header: GrantsSummaryEOVOImpl.java 120.0 2005/05/07 11:01:56 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");





}
