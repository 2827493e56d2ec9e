package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.Connection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/*
    This class holds just 2 basic, inter-related addressing schemes
    The hash-table is used for get/updates by request ID
    The order is used when the order-of-arrival needs to be maintained
    To add /remove elements, always use the methods until further generalized.
*/


 /**
  *  The Collection Type for loading all request classes
  *  In addtion, a Vector exists to point to the same. This is to ensure order
  *  regardless of what Operations we might do so - thus allowing coexistence of
  *  a Hashtable-Speed and Vector-Ordering into the object
  * @see oracle.apps.fnd.oam.bobj.requests.views.RequestView
  */
 public class RequestList
  {
    public static final String RCS_ID="$Header: RequestList.java 120.0 2005/05/07 10:21:52 builduser noship $";

    /**
     * The basic data structures which point to the view-objects stored.
     * Access these only thru functions.
     */
    private Hashtable mList;
    /**
     * Invariant: mList (keyed by request id) and mOrderedList hold the same views. Only addToList
     * and removeFromList keep them in step, and the getters return the live structures.
     */
    private Vector mOrderedList;
    /**
     * Reassigned on every call and carries nothing between calls.
     */
    private Integer mKey;

    /**
     * The Constructor
     */
    public RequestList()
    {
        mList = new Hashtable();
        mOrderedList = new Vector();
    }

    /**
     * The Getter method for the vector
     * For ordered access
     * @return Vector : orderList
     */
    public Vector getList()
    {
        return mOrderedList;
    }

    /**
     * The Getter method for the Hashtable
     * @return Hashtable : unorder list itself
     */
    public Hashtable getUnorderedList()
    {
        return mList;
    }

    /**
     * Addes a RequestView to internal lists, indexed by unique KEY
     * @param ReqView : The view Object to be added
     * @see oracle.apps.fnd.oam.bobj.requests.views.RequestView
     * @see oracle.apps.fnd.oam.bobj.requests.views.RequestView#getRequestID
     */

    public void addToList(RequestView ReqView)
    {
        // A second view with the same id replaces the first in the table but is appended to the
        // vector, so the vector then holds both.
        mKey = new Integer(ReqView.getRequestID());
        mList.put(mKey,ReqView);
        mOrderedList.addElement(ReqView);
    }

    /**
     * Removes a RequestView from internal  lists, indexed by unique KEY
     * @param ReqView : The view Object to be removed
     * @see oracle.apps.fnd.oam.bobj.requests.views.RequestView
     * @see oracle.apps.fnd.oam.bobj.requests.views.RequestView#getRequestID
     */

    public void removeFromList(RequestView ReqView)
    {
        mKey = new Integer(ReqView.getRequestID());
        // The table drops whatever view has this id, while the vector drops only an element equal
        // to the argument.
        mList.remove(mKey);
        mOrderedList.removeElement(ReqView);
    }

    /**
     * Extracts one RequestView  from internal lists, indexed by unique KEY
     * @param requestID : THe #ID by which the view is to be obtained
     * @returns ReqView : The requestView object for the relevant #ID
     * @see oracle.apps.fnd.oam.bobj.requests.views.RequestView
     */
    public RequestView getFromList(int requestID)
    {
        mKey = new Integer(requestID);
        // Returns null when the id is not in the list.
        return (RequestView) mList.get(mKey);
    }

    /**
     * Cancels the request with the passed #ID
     * @param requestID The #ID of the request the be operated upon
     * @param conn : The database connection to be used for the execution
     * @returns returnValue : The integer denoting the meaningful return values
     */
    public int cancelRequest(int requestID, Connection conn, Locale pLocale) throws ReqOpnException
    {

        int returnValue=-1;
        mKey=new Integer(requestID);
        // Precondition: the id must already be in the list, because a null view fails at the call
        // below before any ReqOpnException can be thrown.
        RequestView ReqView = (RequestView)mList.get(mKey);
        try
        {
          returnValue = ReqView.cancel(conn, pLocale);
        }
        catch(ReqCancelException e)
        {
           String exceptionStr = e.getMessage();
           // Only the message survives, and the original exception and its stack are dropped.
           throw new ReqOpnException(exceptionStr);
        }
        return returnValue;
    }

    /**
     * Toggles the hold flag for the request with the passed #ID from Y => N, vice-versa
     * @param requestID The #ID of the request the be operated upon
     * @param conn : The database connection to be used for the execution
     * @returns returnValue : The integer denoting the meaningful return values
     */
    public int toggleHoldRequest(int requestID, Connection conn, Locale pLocale) throws ReqOpnException
    {
       int returnValue=-1;
       mKey=new Integer(requestID);
       RequestView ReqView = (RequestView)mList.get(mKey);
       try
       {
         returnValue = ReqView.toggleHold(conn, pLocale);
       }
       catch(ReqHoldException e)
       {
         String exceptionStr = e.getMessage();
         throw new ReqOpnException(exceptionStr);
       }

       return returnValue;
    }

    /**
     * Sets a priority to the given request through RequestView.setPriority
     * @param requestID The #ID for the request to be changed
     * @param newPriority The value to which the request is to be changed
     * @param conn The datase connection used to run the statements
     */
    public void setPriorityRequest(int requestID, int newPriority, Connection conn) throws ReqOpnException
    {
       mKey=new Integer(requestID);
       RequestView ReqView = (RequestView)mList.get(mKey);
       try
       {
         ReqView.setPriority(newPriority, conn);
       }
       catch(ReqPriorityException e)
       {
         String exceptionStr = e.getMessage();
         throw new ReqOpnException(exceptionStr);
       }
    }

    /**
     * Gets the start date of the request
     * @param requestID The key to be used to search for the request
     * @returns start_date the object mapped to the request
     * See RequestView.getStartDate and RequestView.java
     */
    public Date getStartDate(int requestID)
    {
       Date retval;
       mKey = new Integer(requestID);
       // Same precondition as cancelRequest: an unknown id gives null before getStartDate is
       // reached.
       retval = ((RequestView)mList.get(mKey)).getStartDate();
       return retval;
    }

    /**
     * Gets the requested start date of the request
     * @param requestID The key to be used to search for the request
     * @returns start_date the object mapped to the request
     * See RequestView.getRequestedStartDate and RequestView.java
     */
    public java.sql.Date getRequestedStartDate(int requestID)
    {
       java.sql.Date retval;
       mKey = new Integer(requestID);
       retval = ((RequestView)mList.get(mKey)).getRequestedStartDate();
       return retval;
    }


    /**
     * Gets the request name of the request
     * @param requestID The key to be used to search for the request
     * @returns request name of the object mapped to the request
     * See RequestView.getRequestName and RequestView.java
     */
    public String getRequestName(int requestID)
    {
       String retval;
       mKey = new Integer(requestID);
       retval = ((RequestView)mList.get(mKey)).getRequestName();
       return retval;
    }

    /**
     * Gets the priority of the request
     * @param requestID The key to be used to search for the request
     * @returns priority of the object mapped to the request
     * See RequestView.getPriority and RequestView.java
     */
    public int getPriority(int requestID)
    {
       int retval;
       mKey = new Integer(requestID);
       retval =  ((RequestView)mList.get(mKey)).getPriority();
       return retval;
    }

    /**
     * Debug Functions
     */
        public void printList()
        {
                // To Be Implemented
        }



  }
