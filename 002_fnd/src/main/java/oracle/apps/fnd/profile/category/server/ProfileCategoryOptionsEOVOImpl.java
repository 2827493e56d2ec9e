package oracle.apps.fnd.profile.category.server;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Entity based VO .
 */
public class ProfileCategoryOptionsEOVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: ProfileCategoryOptionsEOVOImpl.java 120.1 2005/08/16 07:09:49 stadepal noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
   * This is the default constructor (do not remove).
   */
  public ProfileCategoryOptionsEOVOImpl()
  {
  }

	/**
	 * initalize the VO query 
	 */
	public void initQuery(String whereClause,String orderByClause)
	{
		// Clears any bind values left from an earlier call before positions 0 and 1 are bound
		// again.
		setWhereClauseParams(null);
		// Both arguments are bound as values for bind positions 0 and 1 of the view query. They
		// are not appended to the SQL as text.
		setWhereClauseParam(0,whereClause);
		setWhereClauseParam(1,orderByClause);
		executeQuery();	
	
	}

	/**
	* Reorders the rows in this VO to follow the order of the given
	* profile option ids, setting each row's display sequence and,
	* when given, its category name.
	* @param profileOptionIdList
        * @param CategoryName
	*/
	public void reorderRows(ArrayList profileOptionIdList, String CategoryName)
	{
	    int rangeStart = this.getRangeStart();
	    int rangeSize = this.getRangeSize();
	
	    this.setRangeStart(0);
	    // A range size of -1 widens the range to every fetched row. That way getAllRowsInRange
	    // returns all rows and not just one page.
	    this.setRangeSize(-1);
	    
	    Row[] rows = this.getAllRowsInRange();
	    Row[] newList = new Row[rows.length];
		
	    ArrayList s = new ArrayList(rows.length+1);
   
	    int profileOptionIdListLength = profileOptionIdList.size();
	    
	    /* 
	     *  Find index of rows to be reordered and store it 
	     *  in newList
	     */
	
	    for(int i = 0; i < rows.length; i++)
	    {
	       ProfileCategoryOptionsEOVORowImpl row  = 
                       (ProfileCategoryOptionsEOVORowImpl)rows[i];
	       Number pOptId= (Number)row.getProfileOptionId();
	       for( int j = 0; j < profileOptionIdListLength; j ++)
	       { 
	          Object profOptIdFrmList = profileOptionIdList.get(j);
	          if( pOptId.equals( profOptIdFrmList))
	          {
	               // The row's position in the id list becomes both its display sequence and its
	               // new index. For example, an id at list position 2 gets sequence 2 and is
	               // placed at index 2.
	               row.setDisplaySequence(new Number(j));
	               if ( CategoryName != null )
	               {
                 	row.setCategoryName(CategoryName);
	               }
	               newList[j]=row;
	               // If an id appears more than once in the list, only its first position is used.
	               break;
		  }
	          
	      }
	   }


	    /* Delete the rows from the VO */
	
	    this.setRangeStart(0);
	    
	    for(int i = 0; i < rows.length; i++)
	    {
	        // Removes the row from the row set but keeps it, so the same row object can be
	        // inserted again below.
	        rows[i].removeAndRetain();
	    }
	    
	    /* Insert the rows in newList in row order */
	    
	    for(int i = 0; i < rows.length; i++)
	    {
	        // Rows are inserted in ascending index, so each lands after the ones already placed.
	        this.insertRowAtRangeIndex(i,newList[i]);
	    }

	    this.setRangeSize(rangeSize);
	    this.setRangeStart(rangeStart);
 	}


}
