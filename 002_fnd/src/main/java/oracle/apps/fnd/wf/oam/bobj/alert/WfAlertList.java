package oracle.apps.fnd.wf.oam.bobj.alert;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Contains a ArrayList of the Alert objects found in the XML file.
 * Contains methods sort that list.
 */
public class WfAlertList {
  public static final String RCS_ID= "$Header: WfAlertList.java 120.1 2005/10/23 21:49:57 bdev noship $";

  
//////////////////////////////////////////////////////////////////////////
//
// member variables
//
////////////////////////////////////////////////////////////////////////// 
    
  ArrayList m_list;          // this is where the alert objects are stored
  private String m_appsName;          // Apps name for identification
  /**
   * Until setSort accepts a value, lists sort on update date with the order flag false.
   */
  private int m_sortAttrib = WfAlert.D_UPDATE_DATE; // chosen alert attribute to sort on
  private boolean m_sortOrder = false; // sort order flag

//////////////////////////////////////////////////////////////////////////
//
// Constructors
//
////////////////////////////////////////////////////////////////////////// 

  /**
   * Basic Constructor
   **/
  public WfAlertList() {
    m_list = new ArrayList();
  }

  /**
   * Constructor for Apps name.
   *
   * @param anm name of the apps server
   **/
  public WfAlertList(String anm) {
    m_appsName = anm;
    m_list = new ArrayList();
  }

//////////////////////////////////////////////////////////////////////////
//
// set sort method
//
////////////////////////////////////////////////////////////////////////// 

  /**
   * Sets the sort attribute and the sort order of the alerts
   *
   * @param attrib the attribute for sorting
   * @param order the order of sorting
   **/
  public void setSort(int attrib, boolean order) {
    // An out-of-range attribute is ignored, and so is the order passed with it; both settings stay
    // unchanged.
    if( (attrib < WfAlert.D_MIN) ||
	(attrib > WfAlert.D_MAX)) {
      return;
    }
    m_sortAttrib = attrib;
    m_sortOrder = order;
  }


//////////////////////////////////////////////////////////////////////////
//
// get method
//
////////////////////////////////////////////////////////////////////////// 

  public String getAppsName() {
    return m_appsName;
  }

  /**
   * Returns the current sort attribute
   *
   * @return the current attribute to sort
   **/
  public int getSortAttrib() {
    return m_sortAttrib;
  }

  /**
   * Returns the current sort order
   *
   * @return the current sort order
   **/
  public boolean getSortOrder() {
    return m_sortOrder;
  }


//////////////////////////////////////////////////////////////////////////
//
// sort and get list method
//
////////////////////////////////////////////////////////////////////////// 

  /**
   * First sets the sort attribute and order and then sorts the alert
   * list.
   *
   * @param attrib the attribute to sort on
   * @param order the order of sorting
   **/
  public void sortList(int attrib, boolean order) {
    setSort(attrib, order);
    sortList();
  }

  /**
   * Returns the alert list
   *
   * @return the sorted ArrayList of objects
   **/
  public ArrayList getList() {
    	// Each call re-sorts and replaces m_list with a new ArrayList. The list returned here is
    	// the live one only until the next sort; after that it no longer sees adds or removes.
    	sortList();
    	return m_list;
  }

  /**
   * Return the object at the index.
   *
   * @param index the index of the object in the list
   *
   * @return the Object requested
   **/
  public WfAlert get(int index) {
    // Does not sort, so the index follows the last sort, or insertion order if there was none.
    return (WfAlert)m_list.get(index);
  }


  /**
   * Returns up to count alerts of the list, starting at index start.
   *
   * @param start the first index
   * @param count the number of objects to return
   *
   * @return the sorted arraylist of the requested objects
   **/
  public ArrayList getList(int start, int count) {
    ArrayList returnList = new ArrayList();
    int listSize = m_list.size();

    sortList();

    // basic checking
    if( (start < 0) ||
        (start >= listSize) ) {
      return returnList;
    } // end if

    // With size 5, start 3 and count 10, elements 3 and 4 are returned. Setting i past count ends
    // the loop at the first index beyond the list. A count of zero or less returns an empty list.
    for(int i = 0; i < count; i++) {
      if( (i + start) < listSize) {
        returnList.add(m_list.get(i + start));
      }
      else {
        i = count + 1;
      } // end else
    } // end for (int i = 0 ...) // )

    return returnList;
  } // end getList(int, int)

//////////////////////////////////////////////////////////////////////////
//
// add to and remove from list method
//
////////////////////////////////////////////////////////////////////////// 

  /**
   * Add a Alert object to the list.
   *
   * @param qd Alert to add to list
   **/
  public void addToList(WfAlert qd) {
    // Duplicates and nulls are accepted; the list stays unsorted until the next sort.
    m_list.add(qd);
  }

  /**
   * Remove a Alert object from the list.
   *
   * @param q Alert to remove from list
   **/
  public void removeFromList(WfAlert q) {
    // Removes only the first equal element. WfAlert does not override equals, so matching is by
    // identity.
    m_list.remove(q);
  }


//////////////////////////////////////////////////////////////////////////
//
// util methods
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Returns the size of the list
   *
   * @return the number of alert objects in the list
   **/
  public int size() {
    return m_list.size();
  }

  /**
   * Returns true if the list is empty, false otherwise.
   *
   * @return true for an empty list and false otherwise
   **/
  public boolean isEmpty() {
    return m_list.isEmpty();
  }

  // sorts m_list on m_sortAttrib according to m_sortOrder
  private void sortList() {
    // A new comparator is built on every sort from the current attribute.
    WfAlertComparator comp = new WfAlertComparator(m_sortAttrib);
  
    // get collections Util to do sort
    m_list = new ArrayList(JavaUtil.sortList(m_list, 
                                             comp, m_sortOrder));
  }


//////////////////////////////////////////////////////////////////////////
//
// parse methods
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Retrieves the named file by name from the default directory
   * that contains XML formated file of alerts.
   *
   * @param fileName full path to respective XML file
   *
   * @throws WfAlertParseException failed to retrieve or
   *                                parse the alert list
   **/
  public void retrieveAlertList(String fileName) 
      throws WfAlertParseException {

    // The parser keeps the file name in a static field, so setting it and parsing must stay
    // paired. Calls from other lists share that field.
    WfAlertParser.setFileName(fileName);
    // Replaces the whole list, dropping any alerts added earlier. Sort settings are kept, but the
    // new list is in file order until the next sort.
    m_list = WfAlertParser.parseAlerts();

  }

  /**
   * Retrieves the named file by name from the default directory
   * that contains XML formated file of alerts.
   *
   * @param filePath full path to respective XML file
   *
   * @throws WfAlertParseException failed to retrieve or
   *                                parse the alert list
   **/
  public void retrieveAlertList(String[] filePath) 
      throws WfAlertParseException {

    // Parts are joined with the platform separator. For example, "d:" and "alerts.xml" give
    // d:\alerts.xml where the separator is a backslash.
    WfAlertParser.setFileName(filePath);
    m_list = WfAlertParser.parseAlerts();

  }

//////////////////////////////////////////////////////////////////////////
//
// debug method
//
//////////////////////////////////////////////////////////////////////////


  /**
   * Debug method that prints out all of the alert objects in the list.
   **/
  public void debugPrint(){
    if(isEmpty()) {
      Logger.println("Empty List.", 0);
      return;
    }
    // Goes through get, so alerts print in the stored order without a re-sort.
    for(int i = 0; i < size(); i++) {
      get(i).debugPrint();
    }
  } // end debugPrint


//////////////////////////////////////////////////////////////////////////
//
// main method -- for testing
//
//////////////////////////////////////////////////////////////////////////

  /**
   * This main method is being used for testing purposes.
   **/
  public static void main(String args[]) {

    try {
      String filePath[] = new String[2];
      filePath[0] = new String("d:");
      filePath[1] = "alerts.xml";
      WfAlertList aL = new WfAlertList("apps");
      aL.retrieveAlertList(filePath);
      aL.debugPrint();
    }
    catch(Exception e) {
      Logger.println(e, 1);
    }
  } // end main
} // end class WfAlertList
