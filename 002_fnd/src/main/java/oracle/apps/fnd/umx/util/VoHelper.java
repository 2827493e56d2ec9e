/*
 * Static helpers over OA view objects that copy out rows, find a row whose attribute matches a
 * string, delete every row, clone a row into another view object, and write diagnostics through a
 * row's owning view object. Each method that walks rows opens its own named row-set iterator and
 * closes it when done, instead of stepping the view object itself. The value lookups
 * getValueOfParameter and keyExists both rest on getKeyRow, and the public row-copy methods all
 * rest on the private list builder. Most methods write procedure-level begin and end entries
 * through GeneralUtil when that level is enabled.
 */
package oracle.apps.fnd.umx.util;

import com.sun.java.util.collections.ArrayList;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class VoHelper
{

  static public final String RCS_ID="$Header: VoHelper.java 120.6 2006/09/08 23:27:37 dev2 noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%" );


/**
 * Steps a fresh iterator from its first row until next() returns null, so the list holds every row
 * in iterator order; a view object with no rows gives an empty list, and a null view object throws
 * NullPointerException.
 */
private static ArrayList getAllRowsFromVOAsArrayList(OAViewObject vo)
{
	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
 	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getRowsFromVOAsArrayList.begin","",AppsLog.PROCEDURE);
 	    	
  	ArrayList v = new ArrayList();
	Row r;
  	RowSetIterator rsi = vo.createRowSetIterator("rowIter");
  	r = rsi.next();
  	int count = 0;
  	while(r != null)
  	{
 	    count++;
		v.add(r);
		r = rsi.next();

	}
	// The iterator is closed only after the loop has finished, so every row is collected before
	// the close.
	rsi.closeRowSetIterator();
	// Shrinks the list's capacity to its size; the contents do not change.
	v.trimToSize();

	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
 	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getRowsFromVOAsArrayList.end","",AppsLog.PROCEDURE);
	
	return v;
}

  /**
   * Copies the helper's list into an array of exactly the row count, in the same order: three rows
   * give an array of length 3, and no rows give an empty array rather than null.
   */
  public static Row[] getAllRowsFromVO(OAViewObject vo)
	{
		Row[] rows = null;
		if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
		    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getAllRowsFromVO.begin","",AppsLog.PROCEDURE);
		ArrayList rowArray = getAllRowsFromVOAsArrayList(vo);
		int nRows = rowArray.size();
		
		if (GeneralUtil.isLoggingEnabled(AppsLog.STATEMENT))
		    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper","num of rows: "+nRows,AppsLog.STATEMENT);
		
		rows = new Row[nRows] ;
		for(int j=0; j< nRows ; j++)
		{
		    rows[j] = (Row)rowArray.get(j);
		}
		if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	  	    
	  	    GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getAllRowsFromVO.end","",AppsLog.PROCEDURE);
		    
		return rows;
	}

/**
 * Returns the helper's list as it stands, so its elements are Row objects.
 */
public static ArrayList getAllRowArraysFromVO(OAViewObject vo)
{
    return getAllRowsFromVOAsArrayList(vo);
}
/**
 * Builds one entry per row, in row order, holding the raw attribute value with nulls kept: rows
 * whose values are 10, null and 12 give [10, null, 12].
 */
public static ArrayList getAllRowAttrArraysFromVO(OAViewObject vo, String attrName)
{
    ArrayList rowArray = new ArrayList();

    Row[] rows = getAllRowsFromVO(vo);
    for(int j=0; j< rows.length ; j++)
    {
	rowArray.add( rows[j].getAttribute(attrName) );
    }
    return rowArray;
}

/**
 * Returns null when no row matches, "" when the matching row's return attribute is null, and
 * otherwise that value's toString(); for a row with CODE "A" and NAME "Admin", asking for NAME
 * where CODE is "A" gives "Admin".
 */
public static String getValueOfParameter(OAViewObject vo, String attrName, String attrValue, String returnAttrName)
  {

	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	     	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getValueOfParameter.begin","",AppsLog.PROCEDURE);

	String toReturn = null;
	Row keyRow = getKeyRow(vo, attrName, attrValue);
	if(keyRow != null)
  	{
		if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	  	
	  	    GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getValueOfParameter.end","returns:" + keyRow.getAttribute(returnAttrName),AppsLog.PROCEDURE);
  	    
  	    	toReturn = keyRow.getAttribute(returnAttrName) == null ? "" : (keyRow.getAttribute(returnAttrName)).toString();
	}

	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getValueOfParameter.end","returns:" + toReturn,AppsLog.PROCEDURE);
	return toReturn;
  }

/**
 * True exactly when getKeyRow finds a row, which includes a row whose attribute is null when
 * attrValue is null.
 */
public static boolean keyExists(OAViewObject vo, String attrName, String attrValue)
  {

 	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.keyExists.begin","",AppsLog.PROCEDURE);
	Row keyRow = getKeyRow(vo, attrName, attrValue);
 	if(keyRow != null)
  	{
 	    	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	    	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.keyExists.end","returns: true",AppsLog.PROCEDURE);
  	    	return true;
  	}
  	else
  	{

  	    	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	    	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.keyExists.end","returns: false",AppsLog.PROCEDURE);
  	    	return false;
  	 }
 }

/**
 * Scans linearly and returns the first matching row, so later duplicates are never seen; it
 * returns null when nothing matches or the iterator is null.
 */
public static Row getKeyRow(OAViewObject vo, String attrName, String attrValue)
  {
  	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getKeyRow.begin","",AppsLog.PROCEDURE);

	Row r=null;
	RowSetIterator rsi = vo.createRowSetIterator("rowIter");
	Row keyRow = null;
  	if(rsi != null)
	{
  		r = rsi.next();
  		int count = 0;

		while(r != null)
  		{
    			count++;
    			Object oKey = r.getAttribute(attrName);
    			// Values are compared as strings, so a numeric attribute 5 matches "5"; a null
    			// attrValue matches only a null attribute, and a non-null attrValue never matches
    			// a null one.
    			if(((oKey == null) && (attrValue == null)) ||
       				(attrValue != null && oKey != null && attrValue.equals(oKey.toString())) )
    			{
    	    			keyRow = r;
      	    			break;
    			}
   	    		r = rsi.next();
		}
		// Reached after a break as well as at the end of the rows, so the iterator is closed on a
		// match too.
		rsi.closeRowSetIterator();
	}

	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
 	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.getKeyRow.end","",AppsLog.PROCEDURE);
	return keyRow ;
  }

 /**
  * Removes every row the new iterator visits, starting from first().
  */
 public static void deleteAllRows(OAViewObject vo)
  {

  	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.deleteAllRows.begin","",AppsLog.PROCEDURE);

  	RowSetIterator rsi = vo.createRowSetIterator("rowIter");
	for (Row row=rsi.first(); row != null; row=rsi.next())
	{
	    // Fetches the row at the position the current row holds in the iterator's range, and
	    // removes that row.
	    Row delRow = rsi.getRowAtRangeIndex(rsi.getRangeIndexOf(row));
	    delRow.remove();
	}

	rsi.closeRowSetIterator();

	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
		GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.deleteAllrows.end","",AppsLog.PROCEDURE);

  }

public static String getWfRoleName(String userID, Connection conn)
{
     return "";
}
/**
	Copies the attributes of sourceRow into a new row created in targetVo,
	skipping the target's key attributes and the columns in colsToExclude.
*/

public static OAViewRowImpl cloneRow(OAViewObjectImpl targetVo,OAViewRowImpl sourceRow,String[] colsToExclude)
  {
 	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.cloneRow.begin","",AppsLog.PROCEDURE);
  	// A row is created only when targetVo is not null; with a null target the result is null, and
  	// with a null source the new row is returned with no attributes copied.
  	OAViewRowImpl tRow = (targetVo!=null)?(OAViewRowImpl)targetVo.createRow():null;
  	if(sourceRow != null && tRow != null)
  	{
    		int attrCount = sourceRow.getAttributeCount();
    		String[] attrNames = sourceRow.getAttributeNames();
    		int keyAttrLength = 0;
		AttributeDef [] keyAttrDefs = targetVo.getKeyAttributeDefs();
    		if(keyAttrDefs != null)
      	    		keyAttrLength = keyAttrDefs.length;
      		if(colsToExclude != null)
       			keyAttrLength += colsToExclude.length;
    		// Names in this table are skipped during the copy; the "" values only mark membership,
    		// and a null entry in colsToExclude throws NullPointerException on put.
    		Hashtable attrmap = new Hashtable(keyAttrLength);
    		if(keyAttrDefs != null && keyAttrDefs.length > 0)
    		{
      	    		for(int y=0;y<keyAttrDefs.length;y++)
        	    		attrmap.put(keyAttrDefs[y].getName(),"");
    		}
    		if(colsToExclude != null)
    		{
      	    		for(int y=0;y<colsToExclude.length;y++)
        	    		attrmap.put(colsToExclude[y],"");
    		}

    		// Attributes are copied by the source's names: with target key EMP_ID, colsToExclude
    		// {"NAME"} and source attributes EMP_ID, NAME and EMAIL, only EMAIL is set on the new
    		// row.
    		for(int i=0;i<attrCount;i++)
		{
            		if (GeneralUtil.isLoggingEnabled(AppsLog.STATEMENT))
		  	  
		  	      GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.cloneRow","name: "+attrNames[i]+" value: "+sourceRow.getAttribute(attrNames[i]),AppsLog.STATEMENT);
		  	
      	    		if(!attrmap.containsKey(attrNames[i]))
                	tRow.setAttribute(attrNames[i],sourceRow.getAttribute(attrNames[i]));
    		}
  	}

	if (GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
  	    
	    	GeneralUtil.writeDiagnostics("fnd.umx.util.VoHelper.cloneRow.end","",AppsLog.PROCEDURE);
	    	
  	return tRow;
  }

  /**
    Convenience method to determine if logging is enabled using the owning ViewObject
    of the given ViewRowImpl instance.

    @param currVoRow OAViewRowImpl instance that will decide through its ViewObject.

    @return true if logging enabled. false if not.
    */
    public static boolean isUMXLoggingEnabled(OAViewRowImpl currVoRow, int level)
    {

        // The row's view object must be an OAViewObjectImpl, or this cast throws
        // ClassCastException.
        OAViewObjectImpl currVO = (OAViewObjectImpl) currVoRow.getViewObject();

        return currVO.isLoggingEnabled(level);
    }

    /**
    Convenience method to log ViewObject diagnostics using the owning ViewObject
    of the given ViewRowImpl instance.

    @param currVoRow OAViewRowImpl instance that will decide through its ViewObject.
    @param moduleName String containing the module name of the caller.
    @param timing_text String containing the message to log.
    @param level Level of the logging event.
    */
    public static void writeUMXDiagnostics (OAViewRowImpl currVORow, String moduleName, String timing_text, int level)
    {
        // Same cast rule as isUMXLoggingEnabled; the message is written through the row's own view
        // object.
        OAViewObjectImpl  currVo = (OAViewObjectImpl) currVORow.getViewObject();
        // isLoggingEnabled always allows logging here
        if (isLoggingEnabled(level))
        currVo.writeDiagnostics(moduleName, timing_text, level);
    }


    private static boolean isLoggingEnabled(int level)
    {


        return true;
    }

}
