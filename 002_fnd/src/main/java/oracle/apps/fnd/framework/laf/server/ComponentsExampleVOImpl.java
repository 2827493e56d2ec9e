/*
 * Fills the example view object in memory with four fixed parent rows, each given one detail row
 * through its ComponentsDetailVO accessor, instead of querying the database.
 * ComponentsAMImpl.initComponentsExampleVO calls initQuery, which does nothing once rows are
 * present, so repeated calls add no duplicates. For each parent the steps are the same: create it,
 * set Name and Designation, insert it, then empty its detail row set and insert one detail row
 * with the same Name.
 */
package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSet;

// ---------------------------------------------------------------------
// ---    File: ComponentsExampleVOImpl
// ---------------------------------------------------------------------
public class ComponentsExampleVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = 
    "$Header: ComponentsExampleVOImpl.java 120.5 2006/08/01 19:20:13 builder noship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.laf.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ComponentsExampleVOImpl()
  {
  }

  /**
   *
   * init query of example VO
   */
  public void initQuery()
  {
    
    // Zero only before any rows exist: a first call adds four parents, and a later call finds four
    // rows and skips this block.
    if (getFetchedRowCount() == 0)
    {
      // A maximum fetch size of zero stops the view object from fetching query rows, so the rows
      // inserted below are the only ones it holds.
      setMaxFetchSize(0);
      
      //Creating one row for example
      ComponentsExampleVORowImpl row1 =
        (ComponentsExampleVORowImpl)createRow();
      row1.setName("John");
      row1.setDesignation("Sales Manager");
      insertRow(row1);

       //---------------------------------------------------------------
      //---Adding nested rows for first example row
      //---------------------------------------------------------------
      RowSet rowSet1 = (RowSet)row1.getComponentsDetailVO();
      // Reset puts the iterator before the first row so the loop reaches every existing detail
      // row, and the loop removes each one, leaving the parent with only the row added next.
      rowSet1.reset();
      while (rowSet1.hasNext())
      {
        rowSet1.next().remove();
      }
      //Adding nested rows
      ComponentsDetailVORowImpl drow1 =
        (ComponentsDetailVORowImpl)rowSet1.createRow();
      drow1.setName("John");
      drow1.setAddress("53/A, Park Street, CA");
      // Inserted through the accessor's row set rather than the detail view object, so it is tied
      // to John's parent row.
      rowSet1.insertRow(drow1);
      //---------------------------------------------------------------

      //Creating second row for VO
      ComponentsExampleVORowImpl row2 =
        (ComponentsExampleVORowImpl)createRow();
      row2.setName("David");
      row2.setDesignation("Sales Executive");
      insertRow(row2);


      //---------------------------------------------------------------
      //---Adding nested rows for second example row
      //---------------------------------------------------------------
      rowSet1 = (RowSet)row2.getComponentsDetailVO();
      // Same clearing step as for the first parent; rowSet1 and drow1 are reassigned for each
      // parent rather than declared again.
      rowSet1.reset();
      while (rowSet1.hasNext())
      {
        rowSet1.next().remove();
      }
      //Adding nested rows
      drow1 = (ComponentsDetailVORowImpl)rowSet1.createRow();
      drow1.setName("David");
      drow1.setAddress("5-89, SP Road, HYD");
      rowSet1.insertRow(drow1);
      //---------------------------------------------------------------

      //Creating third row for VO
      row2 =
        (ComponentsExampleVORowImpl)createRow();
      // row2 is reused here, but createRow gives a new row, so David's already inserted row is
      // unchanged.
      row2.setName("Smith");
      row2.setDesignation("Sales Executive");
      insertRow(row2);


      //---------------------------------------------------------------
      //---Adding nested rows for third example row
      //---------------------------------------------------------------
      rowSet1 = (RowSet)row2.getComponentsDetailVO();
      rowSet1.reset();
      while (rowSet1.hasNext())
      {
        rowSet1.next().remove();
      }
      //Adding nested rows
      drow1 = (ComponentsDetailVORowImpl)rowSet1.createRow();
      drow1.setName("Smith");
      drow1.setAddress("MG Road, Bangalore");
      rowSet1.insertRow(drow1);
      //---------------------------------------------------------------

      //Creating fourth row for VO
      row2 =
        (ComponentsExampleVORowImpl)createRow();
      row2.setName("James");
      row2.setDesignation("Sales Executive");
      insertRow(row2);


      //---------------------------------------------------------------
      //---Adding nested rows for fourth example row
      //---------------------------------------------------------------
      rowSet1 = (RowSet)row2.getComponentsDetailVO();
      rowSet1.reset();
      while (rowSet1.hasNext())
      {
        rowSet1.next().remove();
      }
      //Adding nested rows
      drow1 = (ComponentsDetailVORowImpl)rowSet1.createRow();
      drow1.setName("James");
      drow1.setAddress("Park Street, Kolkata");
      // After this insert the view object holds four parent rows, each with one detail row.
      rowSet1.insertRow(drow1);
      //---------------------------------------------------------------

    }  
  } 
}
