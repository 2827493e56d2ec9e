/*
 * Holds an ordered list of ItemType nodes in a com.sun collections ArrayList, with lookup by index
 * or name and paging by start and range. It also batches XML export and association loading by
 * forwarding to each element in list order for one parent flow. Duplicates are allowed, and exists
 * and remove rely on element equality via indexOf and remove. getList() hands back the live
 * backing list, so a caller's changes alter this object.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import com.sun.java.util.collections.ArrayList;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/*
** This class represents a list of item types.
** Merely wraps an ArrayList.
*/

public class ItemTypeList
{
  // static attribs
  public static final String RCS_ID =
    "$Header: ItemTypeList.java 120.2 2008/01/10 16:48:16 devuser ship $";
  private ArrayList mList = null;
  private static boolean DEBUG = true;

  public ItemTypeList()
  {
    mList = new ArrayList();
  }

  public void clear()
  {
    if (!mList.isEmpty()) { mList.clear(); }
  }

  public ArrayList getList()
  {
    return mList;
  }

  public ItemType get(int iIndex)
  {
    return  (ItemType)mList.get(iIndex);
  }

  // based on Name...

  public ItemType get(String itemTypeName)
  {
    // Returns the first exact, case-sensitive name match. A null or empty name on either side
    // never matches, so get("") returns null even if an element has an empty name.
    ItemType resultVal = null;

    for (int i=0;i< this.size();i++)
    {
      ItemType temp = this.get(i);
      String tempName = temp.getItemTypeName();

      if (   (!JavaUtil.isNullOrEmpty(tempName))
          && (!JavaUtil.isNullOrEmpty(itemTypeName))
          && (tempName.equals(itemTypeName)) )
      {
        resultVal = temp;
        break;
      }

    } // end for

    return resultVal;
  }

  // returns list based on given range

  public ArrayList getList( int iStart, int iRange )
  {
    // Example: with 5 items, start 3 and range 4 gives indices 3 and 4; at i=2 the index passes
    // the end, and setting i past iRange ends the loop. A negative or too-large start, or a range
    // of 0 or less, gives an empty list. The new list holds the same ItemType objects, not copies.
    ArrayList resultVal = new ArrayList();
    int totalItems = mList.size();

    // range has to be in limits
    if ( (iStart >= 0) && (iStart < totalItems) )
    {
      // do this for the whole range
      for ( int i = 0; i < iRange; i++ )
      {
        if ( (i+iStart) < totalItems )
        {
          resultVal.add( mList.get(i+iStart) );
        }
        else
        {
          // past the end of the list, stop
          i = iRange+1;
        }
      } // end for
    }
    return resultVal;
  } /* getList */

  public void addToList(ItemType iObj)
  {
    mList.add(iObj);
  }

  public void addToList(ItemTypeList in)
  {
    // A null list adds nothing; elements keep their order and are appended after the existing
    // ones.
    if (in != null)
    {
      for (int i=0;i<in.size();i++)
      {
        this.addToList(in.get(i));
      }
    }
  } /* addToList */

  public void removeFromList(ItemType iObj)
  {
    // Only the first equal element is removed; duplicates stay.
    mList.remove(iObj);
  }

  public boolean exists(ItemType iObj)
  {
    boolean resultVal = false;
    // Null is never reported as present, even if a null element was added.
    if (  (iObj != null)
          && (mList.indexOf(iObj) >= 0) )
    {
      resultVal = true;
    }
    return resultVal;
  }

  public int size()
  {
    return mList.size();
  }

  public boolean isEmpty()
  {
    return mList.isEmpty();
  }

  protected void toXML(StringBuffer sb, Bflow parentBflow)
  {
    for (int i=0;i<this.size();i++)
    {
      get(i).toXML(sb, parentBflow);
    }
  }

  protected void loadAssoc(Connection con, Bflow parent,
                                String customFlag, Hashtable htb)
                  throws BflowLoadException
  {
    // Elements are loaded in list order and share one Hashtable, so a name already confirmed is
    // not queried again. The first BflowLoadException stops the loop, leaving earlier rows written
    // and later ones untried.
    for (int i=0;i<this.size();i++)
    {
      get(i).loadAssoc(con, parent, customFlag, htb);
    }
  }

  public void debugPrint()
  {
    for (int i=0;i<this.size();i++)
    {
      Logger.systemOutPrintln(get(i).toString());
    }
  }

  /**
   * Only opens and closes a connection; no list operation is run.
   */
  public static void main(String args[])
  {
    Connection con = null;
    String url = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException e)
    {
      Logger.print_stack_trace(e);
    }

    try
    {
      DriverManager.registerDriver(new oracle.jdbc.OracleDriver());
      con = DriverManager.getConnection(url, "apps", "<password>");

      con.close();
    }
    catch ( Exception e)
    {
      Logger.print_stack_trace(e);
    }

  } /* main */

} /* class ItemTypeList */
