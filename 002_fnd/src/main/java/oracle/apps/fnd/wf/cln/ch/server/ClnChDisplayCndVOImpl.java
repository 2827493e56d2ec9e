package oracle.apps.fnd.wf.cln.ch.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Desciption: View Object around The Query Display Set-up<br>
 **/

// ---------------------------------------------------------------------
// ---------Track Version Statement-------------------------------------
// ---------------------------------------------------------------------
public class ClnChDisplayCndVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID=
  "$Header: ClnChDisplayCndVOImpl.java 120.0 2005/10/06 04:43:46 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.server");


/**This method is used to query the Display Setup*/
public void queryDisplaySetUp(String Application, String Subtype , String Type ){

 
StringBuffer sbWhere_Base = new StringBuffer(200);
Vector vParams = new Vector(3);
int iColCnt = 0;

    // --------------- CONDITIONS    --------------//
    // Condition 1: Application ID   ,    Condition 2: Collaboration Type    //
    // Condition 3: Collaboration Standard                                   //
    // -------------------------------------------//

   	String sWhere1 = " nvl(APPLICATION_ID, 99) = nvl(:1,99) ";
    // With nvl on both sides, a null argument matches rows whose column is null, and also rows
    // holding 99 or 'xyz'.
    String sWhere2 = " and nvl(COLLABORATION_TYPE, 'xyz') = nvl(:2,'xyz') ";
	String sWhere3 = " and nvl(COLLABORATION_STANDARD, 'xyz') = nvl(:3,'xyz') ";

	//Clear the previous WHERE and Parameters
    setWhereClause(null);
    // Clearing both first keeps earlier clauses or binds from leaking into this query.
    setWhereClauseParams(null);

	sbWhere_Base.append(sWhere1);
    vParams.addElement(Application);
    iColCnt++;
	
	sbWhere_Base.append(sWhere2);
    // Binds are positional: Type fills :2 and Subtype fills :3, the reverse of the argument order.
    vParams.addElement(Type);
    iColCnt++;
	
	sbWhere_Base.append(sWhere3);
    vParams.addElement(Subtype);
    iColCnt++;

    //set where clause
    setWhereClause(sbWhere_Base.toString());

	// Three conditions are always appended, so the count here is always 3.
	if (iColCnt > 0)
  	{
    	Object [] paramsArr = new Object[iColCnt];
    	vParams.copyInto(paramsArr);
    	setWhereClauseParams(paramsArr);
  	}
   executeQuery();
}


}
