package oracle.apps.fnd.endeca.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class FNDAttrSearchVOImpl extends OAViewObjectImpl
{

  /**This is the default constructor (do not remove)
   */
  public FNDAttrSearchVOImpl()
  {
  }


    /**
     * Builds an AND-joined where clause from whichever of the three inputs are non-null and
     * non-empty. It binds those inputs in the same order and then runs the query.
     */
    public void initAttrSearchQuery (String eidInstanceId, String eidInstanceGroup,  String eidInstanceAttribute)
    {
        //This method is used to adjust the search criteria and query the VO.

        //Perform the query

        StringBuffer buff = new StringBuffer(100);

        // Counter used to hold the WHERE criteria's
        int counter = 0;
        int paramCtr=0;

        // Use this to hold the values for assignment to bind variables.
        Vector values = new Vector(3);
        // Clears the clause and parameters from any earlier call so old criteria do not combine
        // with new ones.
        setWhereClause (null);
        setWhereClauseParams (null);
        if (eidInstanceId != null && !"".equals (eidInstanceId))
        {
            Number num = null;
            try
              {
                num = new Number(eidInstanceId);
              } catch(Exception ex) {/*Do nothing*/}
            // There is eidInstanceId data given by the user.
            buff.append(" EID_INSTANCE_ID = :");
            // Bind numbers follow the order of appending. For example, giving only the group and
            // the attribute yields ":1" and ":2", which match values at index 0 and 1.
            paramCtr++;
            buff.append(paramCtr);
            values.addElement(eidInstanceId);
            counter++;
        }
        if (eidInstanceGroup != null && !"".equals (eidInstanceGroup))
        {
            // There is an eidInstance group assigned by the user.
            if (counter > 0)
            {
                buff.append(" AND ");
            }
            buff.append(" EID_INSTANCE_GROUP =:");
            paramCtr++;
            buff.append(paramCtr);
            values.addElement(eidInstanceGroup);
            counter++;

        }

        if (eidInstanceAttribute != null && !"".equals (eidInstanceAttribute))
        {
            // There is an Instance Attribute assigned by the user.
            if (counter > 0)
            {
                buff.append(" AND ");
            }
            buff.append(" EID_INSTANCE_ATTRIBUTE =:");
            paramCtr++;
            buff.append(paramCtr);
            values.addElement(eidInstanceAttribute);
            counter++;

        }

        // Assign the where clause and the parameters.
        setWhereClause (buff.toString());

        // paramCtr always equals the number of entries in values. With no inputs, nothing is bound
        // after the reset above.
        Object[] params = new Object[paramCtr];

        if (paramCtr> 0)
        {
          values.copyInto(params);
          setWhereClauseParams(params);
        }

        executeQuery();

    }
  public static final String RCS_ID =
    "$Header: FNDAttrSearchVOImpl.java 120.0.12020000.1 2013/07/17 11:12:49 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
