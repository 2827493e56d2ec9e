/*
 * Reads rows of ad_trackable_entities into a list of maps and runs caller-supplied updates of
 * their used flag. getList builds one SELECT, narrowed by at most one Criteria condition whose
 * value is bound as the only parameter. It turns each row into an ArrayMap keyed by the lowercase
 * column constants, with the used flag converted to a Boolean. updateUsedFlag runs any given
 * statement with string parameters bound in list order. Both methods use a connection owned by the
 * caller and close only the statements they prepare.
 */
package oracle.apps.fnd.oam.bobj.codelevel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.bali.share.collection.ArrayMap;

public class TrackableEntitiesList extends OAMHandler
{
  public static final String RCS_ID = "$Header: TrackableEntitiesList.java 120.3 2007/12/04 14:45:26 vgajendi ship $";

  private static final String clNm = "TrackableEntitiesList";
  private static final String NAME           = "name";
  private static final String SHORT_NAME     = "short_name";
  private static final String TYPE           = "type";
  private static final String CODE_LEVEL     = "code_level";
  private static final String BASE_LINE      = "base_line";
  private static final String USED_FLAG      = "used_flag";
  private static final String USED_FLAG1     = "USED_FLAG";

  /**
     Get a list of Trackable Entity objects

     @param connection Connection : database connection
     @param searchCriteria Criteria : optional filter, all entities when null
   */
  public static ArrayList getList(Connection connection, Criteria searchCriteria)
  {
    PreparedStatement stmt = null;
    ResultSet rset         = null;
    ArrayMap arrayMap      = null;
    ArrayList list         = new ArrayList();
    String name            = null;
    String sname           = null;
    String type            = null;
    String codelevel       = null;
    String baseline        = null;
    String used_flag       = null;
    String bindValue       = null;
    
    String mySql           = "SELECT "+
                             "name AS NAME, "+
                             "abbreviation AS SHORT_NAME,"+
                             "type AS TYPE ,  "+
                             "baseline AS BASE_LINE,"+
                             "codelevel AS CODE_LEVEL, "+
			     "used_flag AS USED_FLAG " +
                             "FROM ad_trackable_entities " +
                             " order by SHORT_NAME asc";

    // With criteria, the WHERE clause is built as the criteria name, its operator and a bind
    // marker, so a name of upper(name) with operator LIKE gives upper(name) LIKE ?.
    if (searchCriteria != null)
    {
      String colName = searchCriteria.getName();
      // The value is cast to String and passed through String.valueOf, so a null value becomes the
      // text "null" and a parameter is always bound once criteria are given.
      String temp = (String) searchCriteria.getValue();
      // the user value is bound as a parameter instead of being quoted into the SQL
      bindValue = String.valueOf(temp);
      String usrValue = "?";
      // An underscore in the value adds ESCAPE '*', letting the caller write *_ to match a literal
      // underscore instead of any single character.
      if (bindValue.indexOf("_") >= 0)
      {
        usrValue = usrValue + " escape \'*\' ";
      }
      String operator = searchCriteria.getOperator();
      String qry = colName + " "+ operator + " " +  usrValue;
      // For upper(used_flag) and a value containing Y, rows with a null flag match too, in line
      // with the null-to-true mapping below; operator = gives upper(used_flag) is null or
      // upper(used_flag) = ?.
      if ( (colName.equalsIgnoreCase("upper(used_flag)")) && bindValue.indexOf("Y") >= 0)
      {
        qry = colName + " is null or " + colName + " "+ operator + " " + usrValue ;
      }
       mySql     = "SELECT "+
                             "name AS NAME, "+
                             "abbreviation AS SHORT_NAME,"+
                             "type AS TYPE ,  "+
                             "baseline AS BASE_LINE,"+
                             "codelevel AS CODE_LEVEL, "+
			     "used_flag AS USED_FLAG " +
                             "FROM ad_trackable_entities " +
                             "where " + qry +
                             " order by SHORT_NAME asc";

    }      

    try
    {
      stmt = connection.prepareStatement(mySql);
      if (bindValue != null)
      {
        stmt.setString(1, bindValue);
      }
      rset = stmt.executeQuery();

      while(rset.next())
      {
        name       = rset.getString(NAME);
        sname      = rset.getString(SHORT_NAME);
        type       = rset.getString(TYPE);
        codelevel  = rset.getString(CODE_LEVEL);
        baseline   = rset.getString(BASE_LINE);
        used_flag  = rset.getString(USED_FLAG);

        arrayMap   = new ArrayMap(5);
        arrayMap.put(NAME, name);
        arrayMap.put(SHORT_NAME,sname);
        arrayMap.put(TYPE, type);
        arrayMap.put(CODE_LEVEL, codelevel);
        arrayMap.put(BASE_LINE, baseline);
	// A null flag or Y in any case maps to Boolean true; any other text, such as N, maps to false.
	if((used_flag!=null) && (!used_flag.equalsIgnoreCase("Y")))
	{
		arrayMap.put(USED_FLAG,  new Boolean(false));
	}
	else
	{
		arrayMap.put(USED_FLAG,  new Boolean(true));
	}
        list.add(arrayMap);
      }
    }
    catch (Exception e)
    {
   // errors are ignored; the rows read so far are returned
    }
    finally
    {
      try
      {
        if (stmt != null)  stmt.close();
      }
      catch (Exception e) { }
    }
    return list;
  }


/**
  * This method updates used_flag in the ad_trackable_entities.
  */

public static void updateUsedFlag(Connection connection, String mysql, List params)
{
	PreparedStatement stmt = null;

	try
	{
		stmt = connection.prepareStatement(mysql);

		if(params!= null && !(params.isEmpty()))
		{
			int pSize = params.size();
			// Elements are bound as strings in list order, element 0 to marker 1; a non-String
			// element fails the cast and surfaces as a RuntimeException, and a null or empty list
			// binds nothing.
			for(int rv = 1; rv <= pSize ; rv++)
			{
				stmt.setString(rv,(String)params.get(rv-1));
			}
		}

		stmt.executeUpdate();
	}
	catch (Exception e)
	{
		// Unlike getList, failures are not swallowed: the exception is wrapped unchecked and
		// rethrown once the finally block has closed the statement, and no commit is issued here.
		throw new RuntimeException(e);
	}
	finally
	{
		try
		{
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e)
		{
		}
	}
}
}
