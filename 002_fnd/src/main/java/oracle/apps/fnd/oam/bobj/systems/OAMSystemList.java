package oracle.apps.fnd.oam.bobj.systems;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.util.Bridge;

/**
 * List of OAMSystem entries, sorted by default on database status in ascending order.
 */
public class OAMSystemList 
{
  public final static String RCS_ID = "$Header: OAMSystemList.java 120.2 2008/01/10 15:47:44 userd ship $";
  private ArrayList m_list;
  private int m_sortAttrib = OAMSystem.DB_STATUS_CODE;
  private boolean m_sortOrder = true;
  public final String FAILED_GET_APPLICATION_SYSTEMS_FROM_OEM = "Failed to get System names from Enterprise Manager";
/**
 * Constructor *
*/
public OAMSystemList()
{
      m_list = new ArrayList();

}
/**
 * Gets the element at the given position
 */

public  OAMSystem get (int pos)
{
  return (OAMSystem) m_list.get (pos);
}

/**
 * Fetch the complete list in its current order
 * @return ArrayList with the contents in its natural order
 */

public ArrayList getList ()
{
  return m_list;
}

/**
 * Returns the list size.
 * @return List size.
 */

public int size ()
{
  return m_list.size ();
}


/**
 * Tells whether the list is empty or not..
 * @return true, if the list is empty.
 */

public boolean isEmpty ()
{
  return m_list.isEmpty ();
}

/**
 * Prints the contents of the list in a
 * formatted fashion in the log file.
 */
public void debugPrint ()
{
  if (isEmpty ())
	{
	  Logger.println ("Empty List.",0);
	}
      else
	{
	  int      size = m_list.size();

	  for (int  i = 0; i < size; i++)
	    {
	      ((OAMSystem)m_list.get(i)).debugPrint ();
	    }
	}
}

public void retrieveList(Bridge bridge, int sortAttrib, boolean sortOrder) throws OAMSystemException
{ 
      // The sort settings are set first, so the freshly retrieved list is sorted with them.
      setSort(sortAttrib, sortOrder); 
      retrieveList(bridge);
}

public void retrieveList(String appsVersion, Bridge bridge, int sortAttrib, boolean sortOrder) throws OAMSystemException
{
      setSort(sortAttrib,sortOrder); 
      retrieveList(appsVersion, bridge);
}


public void retrieveList(String appsVersion, Bridge bridge) throws OAMSystemException
{

 // This is a character-by-character string comparison, not a numeric one. "11.5.10" counts as not
 // older than "11.5.0", and so does "9.0", because '9' sorts after '1'. Older versions get an
 // empty list.
 if(appsVersion.compareTo("11.5.0") < 0 )
      {
        Logger.println("Apps Version is : "+appsVersion,0);
        m_list = new ArrayList();
      }
else
    retrieveList (bridge);
  
 
}

/**
 * Retrieves the application systems with their database and ICM states
 */
  public void retrieveList (Bridge bridge) throws OAMSystemException 
    {

      // The list is reset first, so if retrieval fails it is left empty and unsorted.
      m_list = new ArrayList ();
	String []appsSystems=null;
      try
	{
	  String msg = FAILED_GET_APPLICATION_SYSTEMS_FROM_OEM;
	  appsSystems = bridge.getApplicationSystems();
  	 if (appsSystems == null)
	    {
	      throw new OAMSystemException (msg);
	    }

	  else
	    {
		 int dbstatus=0;
		 int cpstatus=0;
	      int len = appsSystems.length;
	      bridge.getTargetStateTable();
		  for (int i=0; i < len; i++)
		    {
			 dbstatus=bridge.getAppsDatabaseState(appsSystems[i]);
			  cpstatus=bridge.getICMState(appsSystems[i]);
		       OAMSystem sys = new OAMSystem(appsSystems[i],  dbstatus, cpstatus);
		      m_list.add(sys);
			  String msg1="Apps: "+appsSystems[i];
			  String msg2=msg1+" DBStatus: "+dbstatus;
			  Logger.println("OAM",msg2+ " CPStatus: "+cpstatus,0);
		    }
       }
	}
      catch(Exception e)
	{
	  // Every failure, including a null system array, is rewrapped with only its message. The
	  // original exception is not kept.
	  throw new OAMSystemException (e.getMessage ());
	}


      // The list is sorted with the current settings only after a successful retrieval.
      sortList();
}


/**
 * Method to set the sorting order and sortAttrib.
 * @param sortAttrib The type of sorting.
 * @param sortOrder If true will be in ascending order. Else will be in
 * descending order.
 */
 
public void setSort (int sortAttrib, boolean sortOrder)
  {
    // The attribute must be in NAME..CP_STATUS_CODE (0 to 2). Otherwise both the attribute and the
    // order keep their previous values.
    if ((sortAttrib < OAMSystem.NAME) ||
             (sortAttrib > OAMSystem.CP_STATUS_CODE))
	{
	  //Do nothing, retain the same values - a common occurancr
	  // say you are operating on a set of values and you want to fetch
	  // a particular range. Do not want to be explicit every time.
	}
      else
	{
	  m_sortAttrib = sortAttrib;
	  m_sortOrder = sortOrder;
	}
  }

  /**
   * Fetch method for sorting attribute.
   * @see setSort(int,boolean).
   */

public int getSortAttrib ()
  {
    return m_sortAttrib;
    }

/**
* Fetch method for sorting order.
* @see setSort(int,boolean).
*/

public boolean getSortOrder ()
  {
     return m_sortOrder;
    }
/**
* Sorts the complete list using the given sort attribute and order.
*/
public void sortList (int sortAttrib, boolean sortOrder)
{
      setSort (sortAttrib, sortOrder);
      sortList ();
    }

/**
* Sorts the complete list according to the attributes.
*/
private void sortList ()
  {
    OAMSystemComparator comp = new OAMSystemComparator (m_sortAttrib);
      m_list = new ArrayList(JavaUtil.sortList (m_list,comp,m_sortOrder));
   }


  /**
   * Unlike NameValueList, this does not sort first; it slices the current order. Example: with 3
   * entries, start 1 and count 5 return entries 1 and 2.
   */
  public ArrayList getList(int start, int count)
  {
    ArrayList al = new ArrayList();
    int listSize = m_list.size();

    if ((start >= 0) && (start < listSize))
    {
      int i = 0;
      for (i = 0; i < count; i++)
      {
	if ( (i+start) < listSize)
	{
	  al.add (m_list.get(i+start));
	}
	else
	{
	  // Abort from loop, there are no
	  // more elements.
	  i = count+1;
	}
      }
    }
    return al;
  }



    public static void main (String[] args)
    {
    }

  /**
   *Create a dummy System List for test/debug purposes
   *only
   */
  public void createDummyList()
  {
      m_list = new ArrayList();
      String systems[] = {"1~A`A!A@A#A$%A",
				"2A^A&A*A(A)A",
				"3A_A-A+A=A{A}",
				"4A[A]A|A''A:A;A",
	                    "5A'A\"6A,A<A>",
				"7A.A?A/A,A<A>",
				"8A*A",
				"OAMSys08",
				"OAMSys09",
				"OAMSys12",
				"OAMSys10",
				"OAMSys11",
				"OAMSys13",
				"OAMSys15",
				"OAMSys14",
				"OAMSys16",
				"atg115", 
				"omv1153",
				"patchDb"};
      int max=2;
      String temp="''";
    
      int i;
      for (i=0; i< max; i++)
	{
	  int dbstatus;
	  int cpstatus;
	  if(i<4)
	    {
	      dbstatus=303;
	      cpstatus=20;
	    }
	  else if(i<8)
	    {
	      dbstatus=20;
	      cpstatus=303;
	    }
	  else if (i<12)
	    {
	      dbstatus=15;
	      cpstatus=0;
	    }
	  else
	    {
	      dbstatus=0;
	      cpstatus=15;
	    }
	  OAMSystem cp = new OAMSystem(temp+i+"", dbstatus, cpstatus);
	  m_list.add (cp);
	}
      
      // 10 is outside the accepted range, so the current sort settings are used.
      sortList (10, true);
 
     
    }
}
