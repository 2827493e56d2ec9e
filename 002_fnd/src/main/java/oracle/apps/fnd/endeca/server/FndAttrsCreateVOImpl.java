/*
 * Filters and runs this view object's query by an instance id and an attribute name: getAttrInfo
 * adds one condition with a numbered bind (:1, :2) for each non-empty argument, keeps the values
 * in matching order, then binds them and executes.
 */
package oracle.apps.fnd.endeca.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* $Header: FndAttrsCreateVOImpl.java 120.0.12020000.1 2013/07/17 11:11:48 noship $ */

public class FndAttrsCreateVOImpl extends OAViewObjectImpl 
{


  public static final String RCS_ID = 
"$Header: FndAttrsCreateVOImpl.java 120.0.12020000.1 2013/07/17 11:11:48 devtwo noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor.
   */
  public FndAttrsCreateVOImpl()
  {
  }
  
  /**
   * Null or empty arguments add no condition; with both empty the clause is set to an empty string
   * and no binds are set.
   */
  public void getAttrInfo(String pEidInstanceId,
                                    String pEidInstanceAttribute){
        
                 StringBuffer whereClause = new StringBuffer(100);
                 Vector v = new Vector(3);
                 int i=0;
                 int j=0;     
       
             //Set Where Clause parameters
              setWhereClauseParams(null);
              if (pEidInstanceId != null && !"".equals(pEidInstanceId)) {
                  oracle.jbo.domain.Number bnd=null;
                  try {
                      bnd=new oracle.jbo.domain.Number(pEidInstanceId);
                  } catch (Exception e) {
                      // the bind could not be converted
                  }
                  whereClause.append(" EID_INSTANCE_ID = :");
                  // j numbers placeholders; with both arguments given the clause reads "
                  // EID_INSTANCE_ID = :1 AND  EID_INSTANCE_ATTRIBUTE =:2" and v holds the id
                  // string, then the attribute.
                  whereClause.append(++j);
                  v.addElement(pEidInstanceId);
                  i++;
              }
              if (pEidInstanceAttribute != null && !"".equals(pEidInstanceAttribute)) {
                  // i counts conditions already added, so AND appears only after the id condition.
                  if (i > 0)

                   whereClause.append(" AND ");

                      
                   whereClause.append(" EID_INSTANCE_ATTRIBUTE =:");
                    whereClause.append(++j);
                    v.addElement(pEidInstanceAttribute);
                    i++;
                
              }
           
            setWhereClause(whereClause.toString());
            // Binds are set only when placeholders exist, so the bind count always equals the
            // placeholder count.
            if (j > 0) {
                      Object[] whereParams = new Object[j];
                      v.copyInto(whereParams);
                      setWhereClauseParams(whereParams);
            }
               executeQuery();
          
        } 


}
