/*
 * Builds and runs a filtered grant query the same way as GrantsSummaryEOVOImpl, with one numbered
 * bind per non-blank argument joined by AND. Every comparison here is an exact equality with no
 * upper() applied. Organization is always matched by operating unit name, and responsibility by
 * its key in fnd_responsibility.
 */
package oracle.apps.fnd.security.grants.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:  GrantsSummaryVOImpl
// ---    Desc:  GrantsSummaryVO main ViewObject implementation
// ---------------------------------------------------------------------
public class GrantsSummaryVOImpl extends OAViewObjectImpl
{

    /**
     * This is the default constructor (do not remove)
     */
    public GrantsSummaryVOImpl()
    {
    }

    public void initQuery(String objName, String granteeKey,
                String menuName, String instanceType, String orgName, String respKey)
    {
        StringBuffer sb = new StringBuffer(100);
        Vector vectorValues = new Vector(5);
        int numVals = 0;
        // numParams numbers the :n placeholders and numVals decides when to prepend AND; each
        // non-blank argument raises both by one.
        int numParams = 0;

        // Previous binds and clause are cleared so an earlier search does not carry into this one.
        setWhereClauseParams(null);
        setWhereClause(null);

        if ((objName != null) && !("".equals(objName.trim())))
        {
           sb.append(" object_id = (select object_id from fnd_objects " +
                  "where obj_name = :");
           numParams += 1;
           sb.append(numParams);
           sb.append(") ");
           vectorValues.addElement(objName);
           numVals++;
        }
        if ((granteeKey != null) && !("".equals(granteeKey.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           // Values are compared as given, with no upper(), so "abc" does not match a stored
           // "ABC".
           sb.append(" GRANTEE_KEY = :");
           numParams += 1;
           sb.append(numParams);
           vectorValues.addElement(granteeKey);
           numVals++;
        }
        if ((menuName != null) && !("".equals(menuName.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           sb.append(" menu_name = :");
           numParams +=1;
           sb.append(numParams);
           vectorValues.addElement(menuName);
           numVals++;
        }
        if ((instanceType != null) && !("".equals(instanceType.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           sb.append(" INSTANCE_TYPE = :");
           numParams += 1;
           sb.append(numParams);
           vectorValues.addElement(instanceType);
           numVals++;
        }
        if ((orgName != null) && !("".equals(orgName.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           // Unlike GrantsSummaryEOVOImpl, there is no id argument; the organization is always
           // resolved by its exact name.
           sb.append(" ctx_org_id = (select organization_id from HR_OPERATING_UNITS " +
                  "where name = :");
           numParams += 1;
           sb.append(numParams);
           sb.append(")");
           vectorValues.addElement(orgName);
           numVals++;
        }
        if ((respKey != null) && !("".equals(respKey.trim())))
        {
            if (numVals > 0)
              sb.append(" AND ");

           // The responsibility is matched by responsibility_key, not by its name.
           sb.append(" CTX_RESP_ID = (select responsibility_id from fnd_responsibility " +
                  "where responsibility_key = :");
           numParams += 1;
           sb.append(numParams);
           sb.append(") ");
           vectorValues.addElement(respKey);
           numVals++;
        }

        setWhereClause(sb.toString());

        if (numParams > 0)
        {
          Object [] paramsVector = new Object [numParams];
          // Values are copied in the order the placeholders were numbered. Example: only
          // granteeKey "K" and instanceType "T" give " GRANTEE_KEY = :1 AND  INSTANCE_TYPE = :2"
          // bound to {"K", "T"}.
          vectorValues.copyInto (paramsVector);
          setWhereClauseParams(paramsVector);
        }

        executeQuery();
    }


public static final String RCS_ID = "$Header: GrantsSummaryVOImpl.java 120.0 2005/05/07 11:02:01 appldev noship $";
public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");


}
