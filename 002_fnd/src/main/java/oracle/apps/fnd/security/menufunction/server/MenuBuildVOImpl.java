/*
 * Loads the entries of one menu and lets their displayed content be shuffled into a new order.
 * initQuery binds the menu id as the query's only parameter and runs it; reorderRows then works on
 * the rows that query fetched.
 */
package oracle.apps.fnd.security.menufunction.server;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * View object for the entries of a menu.
 */
public class MenuBuildVOImpl extends OAViewObjectImpl 
{


  public MenuBuildVOImpl() {
  }

  public void initQuery(String menuId)
  {
    // A null or blank id skips the query, leaving any previously fetched rows in place.
    if (menuId != null && !("".equals(menuId.trim()))) {
      setWhereClauseParams(null);
      setWhereClauseParam(0, menuId);
      executeQuery();
    }
  }

  /** 
  * Reassigns the contents of the Menu Entry rows so that they follow the given order.
  * @param sequenceList array of entry sequences as defined by new/current presentation order.
  */
  public void reorderRows(String[] sequenceList)
  {
      // The current range is saved here and restored at the end; start 0 with size -1 makes
      // getAllRowsInRange return every fetched row.
      int rangeStart = this.getRangeStart();
      int rangeSize = this.getRangeSize();
      this.setRangeStart(0);
      this.setRangeSize(-1);
      Row rows[] = this.getAllRowsInRange();
      // The list length sets how many rows are touched, so at least that many rows must be
      // fetched; rows past it are left alone.
      int numRows = sequenceList.length;
      HashMap[] map = new HashMap[numRows];
     
      // All rows are copied before any is overwritten, since reading a row after an earlier row
      // took its content would copy the wrong values.
      for (int i=0; i < numRows; i++)
      {
          MenuBuildVORowImpl row = (MenuBuildVORowImpl)rows[i];
          HashMap tempMap = new HashMap();
          tempMap.put("entrySequence",row.getEntrySequence().toString());
          tempMap.put("prompt",row.getPrompt());
          tempMap.put("description",row.getDescription());
          tempMap.put("subMenuId",row.getSubMenuId());
          tempMap.put("subMenuCode",row.getSubMenuCode());
          tempMap.put("functionId",row.getFunctionId());
          tempMap.put("functionCode",row.getFunctionCode());
          map[i] = tempMap;
      }
      // Each row keeps its own entry sequence and takes the content of the row whose sequence
      // matches its slot: with sequences 10, 20, 30 and list {"30","10","20"}, row 0 gets the
      // content from 30, row 1 from 10, row 2 from 20.
      for (int i=0; i < numRows; i++)
      {
          MenuBuildVORowImpl row = (MenuBuildVORowImpl)rows[i];
          String newSequence = sequenceList[i];
          for (int k=0; k < numRows; k++)
          {

              HashMap tempMap = map[k];
              String oldSequence = (String)tempMap.get("entrySequence");

              // Matching compares strings, so list values must equal the Number's toString text
              // exactly; a row with no match keeps its old content.
              if (oldSequence.equals(newSequence)) 
              {
                  row.setPrompt((String)tempMap.get("prompt"));
                  row.setDescription((String)tempMap.get("description"));
                  row.setSubMenuId((Number)tempMap.get("subMenuId"));
                  row.setSubMenuCode((String)tempMap.get("subMenuCode"));
                  row.setFunctionId((Number)tempMap.get("functionId"));
                  row.setFunctionCode((String)tempMap.get("functionCode"));
                  
                  break;
              }
          }
      }
      this.setRangeStart(rangeStart);
      this.setRangeSize(rangeSize);
  }


  public static final String RCS_ID="$Header: MenuBuildVOImpl.java 120.0 2005/05/07 10:57:10 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID,
                                                       "oracle.apps.fnd.security.menufunction.server" );
 
  
}
