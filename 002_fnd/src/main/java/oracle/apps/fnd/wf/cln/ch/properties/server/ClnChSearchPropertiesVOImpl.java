package oracle.apps.fnd.wf.cln.ch.properties.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.SequenceImpl;

public class ClnChSearchPropertiesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ClnChSearchPropertiesVOImpl.java 120.0 2005/10/06 19:57:50 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.properties.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ClnChSearchPropertiesVOImpl()
  {

  }


 /**
  * Same filter building as the edit view object: non-blank arguments add predicates, and every
  * argument must be non-null.
  */
 public void query(String strAppId, String strCollType, String strMsgType)
 {
        String strQuery = "";

	this.setWhereClauseParams(null);// Always clean the bind variables first
	this.setWhereClause(null);


	int nBindParamIndex = -1;

	// stitch incoming application id with the query string
	// if appId is not empty
	if(strAppId.trim().length() != 0)
	{
		strQuery += " APPLICATION_ID = :1";

		++ nBindParamIndex;

		this.setWhereClauseParam(nBindParamIndex, strAppId);
	}

	//append collaboration Type if neccssary
	if(strCollType.trim().length() != 0)
	{
		// stitch the next predicate in based on previous seleection
		if(strQuery.trim().length() != 0)
			strQuery += " and ";
	

		strQuery += " COLLABORATION_TYPE = :2";

		++nBindParamIndex;

		this.setWhereClauseParam(nBindParamIndex, strCollType);
	}

	//append message Type if neccssary
	if(strMsgType.trim().length() != 0)
	{
		// stitch the next predicate in based on previous seleection
		if(strQuery.trim().length() != 0)
			strQuery += " and ";

		strQuery += " MESSAGE_TYPE = :3";

		++ nBindParamIndex;

		this.setWhereClauseParam(nBindParamIndex, strMsgType);
	}
	// clean the current query string, and set it to null
	this.setWhereClause(null);
	this.setWhereClause(strQuery);

	this.executeQuery();
  }
  
  /**
   * Removes at most one row, the first in the current range whose PropertyId matches. Returns
   * false when none matches.
   */
  public boolean deleteRow(String strPropertyId)
  { 
        Row[] Rows = this.getAllRowsInRange();
	int nLng   = Rows.length;
	boolean bDeleted = false;
	for(int i = 0; i < nLng; ++i)
	{
	     String strName = ((oracle.jbo.domain.Number)Rows[i].getAttribute("PropertyId")).stringValue();      

     	    if(strName.equals(strPropertyId))
	    {
	  	Rows[i].remove();
		bDeleted = true;
		break;
	     }
        }

	return bDeleted;
  }

  /**
   * Overloads the framework's setCurrentRow(Row), which is called below. It walks forward from the
   * first row and stops at the first PropertyId match.
   */
  public void setCurrentRow(String strPropertyId)
  {
         if (this.first() == null)
           return;
	 do
	 {
	    Row   curRow  = getCurrentRow();
	    String strId  = ((oracle.jbo.domain.Number)curRow.getAttribute("PropertyId")).stringValue();

	    if(strId.equals(strPropertyId))
	    {
	   	this.setCurrentRow(curRow);
		break;
	    } 
	    this.next();
	  } while(this.hasNext());
  }

  /**
   * The sequence value is offset by 10000. For example, 25 from CLN_CH_COLL_PROPERTIES_S is
   * returned as 10025.
   */
  public oracle.jbo.domain.Number getNextID()
  {
	 SequenceImpl sequence   = new SequenceImpl("CLN_CH_COLL_PROPERTIES_S", this.getDBTransaction());
	 oracle.jbo.domain.Number v = sequence.getSequenceNumber();
      return v.add(10000);
   }

   public void insertRow(String strPropertyId)
   {
            oracle.jbo.domain.Number jpCollTypeId = null;
	try
	{ 
	    jpCollTypeId = new oracle.jbo.domain.Number(strPropertyId);
	}
	catch (SQLException ex)
	{
	}      
      	// The new row is inserted and made current before PropertyId is set.
      	Row newRow = this.createRow();

	this.insertRow(newRow);

	this.setCurrentRow(newRow);

	newRow.setAttribute("PropertyId", jpCollTypeId);  


	// An initialized row is not posted on commit unless another attribute is changed later.
	newRow.setNewRowState(Row.STATUS_INITIALIZED);

  }
}
