package oracle.apps.fnd.oam.bobj.systems;

import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds name/value pairs parsed from the source string. By default the list sorts on attribute 0
 * (name), in ascending order.
 */
public class NameValueList
{
  public final static String RCS_ID = "$Header: NameValueList.java 120.0 2005/05/07 10:22:37 buildacct noship $";
  private ArrayList mList;
  private String mAppsName;
  private int mSortAttrib = 0;
  private boolean mSortOrder = true;
  private String mSource = null;
  private static final boolean DEBUG = false;

  /**
   * Intialize a name value list.
   * @param source Source string to be parsed.
   */

  public NameValueList (String source)
    {
      mSource = source;
      mList = new ArrayList ();
    }

  /**
   * Intialize a name value list.
   * @param appsName Name of the Apps system.
   * @param source Source string to be parsed.
   */

  public NameValueList (String appsName, String source)
    {
      mAppsName = appsName;
      mSource = source;
      mList = new ArrayList ();
    }

  /**
   * Fetch the NameValue from the given position.
   * @return NameValue from the given position
   */

  public  NameValue get (int pos)
    {
      return (NameValue) mList.get (pos);
    }

  /**
   * Fetch the complete list in its sorted order
   * @return ArrayList with the contents sorted by the current sort settings
   */

  public ArrayList getList ()
    {
      // Sorting replaces mList with a new ArrayList, so a list returned by an earlier call no
      // longer tracks this object's contents.
      sortList ();
      return mList;
    }

  /**
   * Fetch the source of the list.
   * @return source of the list.
   */

  public String getSourceString ()
    {
      return mSource;
    }

  /**
   * Fetch the apps name.
   * @return apps name of the list.
   */

  public String getAppsName ()
    {
      return mAppsName;
    }

  /**
   * Add an NameValue to the list.
   */

  public void addToList(NameValue nv)
    {
      mList.add (nv);
    }

  /**
   * Removes NameValue from the list.
   * This will have no impact if the nameValue does not exist in the list.
   * @param nv NameValue to be removed.
   */

  public void removeFromList(NameValue nv)
    {
      mList.remove (nv);
    }

  /**
   * Returns the list size.
   * @return List size.
   */

  public int size ()
    {
      return mList.size ();
    }


  /**
   * Tells whether the list is empty or not..
   * @return true, if the list is empty.
   */

  public boolean isEmpty ()
    {
      return mList.isEmpty ();
    }

  /**
   * Prints the contents of the list in a
   * formatted fashion in the log file.
   */
  public void debugPrint ()
    {
      if (isEmpty ())
	{
	  Logger.systemOutPrintln ("Empty List.");
	}
      else
	{

	  for (int  i = 0; i < size (); i++)
	    {
	      get (i).debugPrint ();
	    }
	}
    }



  /**
   * Parses through the source and and stores in a arraylist Name/Value pairs.
   * The values are according to the filter criteria.
   *
   * @param recordDelimiter - Delimiter of two successive records
   * @param subRecordDelimiter - Delimiter of two successive subrecords
   *                             of name/value.
   * @param filterType - Filter Criteria type. Allows to selectively remove elements
   *                from the list based on a particular criteria.
   *                0 filters on the name, 1 filters on the value; any other
   *                value means no filtering.
   * @param filterValue - Value of the Comparison value . If the comparison values do not
   *                match, that particular name/value pair will be removed from the
   *                list. If null or empty string, then value is assumed to be -
   *                nothing is to be removed.
   * @exception NameValueException On Error.
   */

  public void parseNameValues (String recordDelimiter,
			       String subRecordDelimiter,
			       int filterType,
			       String filterValue)
    throws NameValueException
    {
      String sourceString = getSourceString ();
      if (JavaUtil.isNullOrEmpty (sourceString) || JavaUtil.isNullOrEmpty (recordDelimiter) || JavaUtil.isNullOrEmpty (subRecordDelimiter))
	{
	  throw new NameValueException ("Unable to parse source string");
	}
      // Reparsing drops earlier contents, so calling this again does not add to the old pairs.
      if (!isEmpty ())
	{
	  mList.clear ();
	}

      boolean filter_it = true;
      // Filtering applies only for type 0 or 1 with a non-empty filter value. Any other
      // combination keeps every parsed pair.
      if ((filterType < 0) || (filterType > 1) || JavaUtil.isNullOrEmpty (filterValue))
	{
	  filter_it = false;
	}

      // Each character of recordDelimiter separates records, and empty records between adjacent
      // delimiters are skipped. Example: "a=1;;b=2" split on ";" and "=" gives the two pairs (a,1)
      // and (b,2).
      StringTokenizer st = new StringTokenizer (sourceString, recordDelimiter);
      while (st.hasMoreTokens ())
	{
	  String nextToken = st.nextToken ();
	  StringTokenizer subst = new StringTokenizer (nextToken, subRecordDelimiter);
	  // A record needs at least two sub-tokens. With fewer, nextToken throws
	  // NoSuchElementException rather than NameValueException. Sub-tokens after the second are
	  // ignored.
	  String name = subst.nextToken ();
	  String value = subst.nextToken ();
	  boolean add_it = true;
	 if (filter_it)
	   {
	     String nameValue = null;
	     switch (filterType)
	       {
	       case 0:
		 nameValue = name;
		 break;
	       case 1:
		 nameValue = value;
		 break;
	       }
	     if (JavaUtil.isNullOrEmpty (nameValue))
	       {
		 add_it = false;
	       }
	     else
	       {

		 // The match is a case-insensitive substring test. Example: filter "db" keeps the name
		 // "APPS_DB_1" and drops "APPS_CM".
		 if (nameValue.toUpperCase ().indexOf (filterValue.toUpperCase ()) < 0)
		   {
		     add_it = false;
		   }
	       }
	   }
	  if (add_it)
	    {
	      this.addToList (new NameValue (name, value));
	    }

	}
    }


   /**
    * Method to set the sorting order and sortAttrib.
    * @param sortAttrib The type of sorting.
    * Note: Its values can be 0 (name) or 1 (value).
    * @param sortOrder If true will be in ascending order. Else will be in
    * descending order.
    */

  public void setSort (int sortAttrib, boolean sortOrder)
  {
    // An out-of-range attribute leaves both the attribute and the order unchanged, even though a
    // new order was passed.
    if ((sortAttrib < 0) || (sortAttrib > 1))
      {
	//Do nothing, retain the same values - a common occurancr
	// say you are operating on a set of values and you want to fetch
	// a particular range. Do not want to be explicit every time.
      }
    else
      {
	mSortAttrib = sortAttrib;
	mSortOrder = sortOrder;
      }
  }

  /**
   * Fetch method for sorting attribute.
   * @see setSort(int,boolean).
   */

  public int getSortAttrib ()
    {
      return mSortAttrib;
    }

  /**
   * Fetch method for sorting order.
   * @see setSort(int,boolean).
   */

  public boolean getSortOrder ()
    {
      return mSortOrder;
    }

  /**
   * Sorts the complete list using the sort attribute and the order.
   * @param sortAttrib - Attribute on which the sort is to be done.
   * @param sortOrder -  if true means in ascending order else descending.
   *
   * <br><b>Note: </b> If a wrong value is passed for sorting attribute,
   * the values will be retained. ie. the old values for the attribute
   * and order will be taken.
   */
  public void sortList (int sortAttrib, boolean sortOrder)
    {
      setSort (sortAttrib, sortOrder);
      sortList ();
    }

  /**
   * Sorts the complete list according to the attributes.
   */

  public void sortList ()
    {
      NameValueComparator comp = new NameValueComparator (mSortAttrib);
     mList = new ArrayList (JavaUtil.sortList (mList,
						comp,
						mSortOrder));
    }

  /**
   * Fetch a range of values of NameValue.
   * @return List of size "count" from position start assuming
   * the list in its sorted order.
   */

  public ArrayList getList (int start, int count)
    {
      ArrayList al = new ArrayList ();
      int listSize = size ();

      // The slice is taken from the sorted list. The sort does not change the size, so listSize
      // stays valid.
      sortList();
      // A negative or too-large start, or a count of 0 or less, gives an empty list. Example: with
      // 5 elements, start 3 and count 4 return elements 3 and 4.
      if ((start >= 0) && (start < listSize))
	{
	  int i = 0;
	  for (i = 0; i < count; i++)
	    {
	      if ( (i+start) < listSize)
		{
		  al.add (get(i+start));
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


}
