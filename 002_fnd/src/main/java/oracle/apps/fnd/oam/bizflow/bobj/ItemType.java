/*
 * Models a workflow item type as a leaf child of a Bflow. It holds a name taken from XML or the
 * constructor, a display name, and errored/active item counts that read -1 until set. For a given
 * parent flow it writes itself as an ITEM_TYPE XML element. Through loadAssoc and deleteAssoc it
 * creates or removes the parent/item-type association row with PL/SQL calls, using the
 * customization package when the mode is "CUSTOM_MODE". Before writing, loadAssoc confirms the
 * name exists in wf_item_types, caching confirmed names in a caller-supplied Hashtable under
 * "ITEM_TYPE:"+name so later checks against the same table skip the query.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/*
** This class represents the Bizflow-Item Type association. Extends BflowNode
*/

public class ItemType extends BflowNode
{

  // static attribs
  public static final String RCS_ID =
    "$Header: ItemType.java 120.3 2008/01/10 16:47:44 devuser ship $";

  // attribs populated from xml
  private String mItemTypeName;

  // attribs from DB
  private String mItemTypeDisplayName;
  // -1 until a count has been set
  private int mCountErroredItems = -1;
  private int mCountActiveItems = -1;

  /**
   * The call binds parameters by position: 1 parent flow key, 2 item type name, 3 monitored flag
   * Y/N, 4 display order, 5 owner, 6 custom mode, 7 last update date. loadAssoc binds them in
   * exactly this order, so both strings must change together.
   */
  private static final String PLSQL_LOAD_BF_WIT_ASSOC = 
                                               "begin "+
						"fnd_oam_bf_wit_pkg.load_row ( "+ 
						" x_biz_flow_key => :1, "+
						" x_item_type => :2, "+ 
						" x_monitored_flag => :3, "+
						" x_display_order => :4, "+
						" x_owner => :5, "+         
						" x_custom_mode => :6, "+  
						" x_last_update_date => :7); "+
						"end;";

  /**
   * Takes the same seven parameters in the same order as the statement above, but calls the
   * customization package; loadAssoc picks it only when the mode equals "CUSTOM_MODE".
   */
  private static final String PLSQL_LOAD_BF_WIT_ASSOC_CUST = "begin "+
						"fnd_oam_bf_wit_cust_pkg.load_row ( " +
						" x_biz_flow_key => :1, "+
						" x_item_type => :2, "+
						" x_monitored_flag => :3, "+
						" x_display_order => :4, "+
						" x_owner => :5, "+
						" x_custom_mode => :6, "+
						" x_last_update_date => :7); "+
						"end;";

  /**
   * The delete is keyed only on the parent flow key and the item type name, with no mode or owner
   * check.
   */
  private static final String PLSQL_DELETE_BF_WIT_ASSOC = "begin "+
						"fnd_oam_bf_wit_pkg.delete_row ( "+
					        " X_BIZ_FLOW_KEY => :1, "+
					        " X_ITEM_TYPE => :2); "+
					        "end; ";

  private static final String PLSQL_DELETE_BF_WIT_ASSOC_CUST = "begin "+
						"fnd_oam_bf_wit_cust_pkg.delete_row ( "+
						" X_BIZ_FLOW_KEY => :1, "+
						" X_ITEM_TYPE => :2); "+
						"end; ";

  //################ Constructors ##############################

  public ItemType()
  {
    // Both constructors set node type 3, so the node is tagged the same whichever one is used.
    mNodeType = 3;
  }

  /**
   * With only a name given, the display name stays null and both counts stay -1.
   */
  public ItemType(String iTypeName)
  {
    this.mItemTypeName = iTypeName;
    mNodeType = 3;
  }

  //################ get methods ##############################

  public String getItemTypeName()
  {
    return mItemTypeName;
  }

  public String getItemTypeDisplayName()
  {
    return mItemTypeDisplayName;
  }

  // if cnt is -1, that means its not available in the object

  public int getCountErroredItems()
  {
    return mCountErroredItems;
  }

  public int getCountActiveItems()
  {
    return mCountActiveItems;
  }

  @Override
  public boolean isMonitored(Bflow iParent)
  {
    // Monitoring is judged per parent: true only when a non-null parent is in the active-parent
    // list, and a null parent gives false without reading the list.
    boolean resultVal = false;
    if (iParent != null)
    {
      resultVal = getActiveParentFlows().exists(iParent);
    }
    return resultVal;
  }

  //################ set methods ##############################

  public void setItemTypeName(String iItemTypeName)
  {
    this.mItemTypeName = iItemTypeName;
  }

  public void setItemTypeDisplayName(String iDispName)
  {
    this.mItemTypeDisplayName = iDispName;
  }

  // -1 means its not available in the object

  public void setCountErroredItems(int iCount)
  {
    this.mCountErroredItems = iCount;
  }

  public void setCountActiveItems(int iCount)
  {
    this.mCountActiveItems = iCount;
  }

  //################ other api's ##############################

  @Override
  public String toString()
  {
    // The result appears in log and exception messages from loadAssoc and deleteAssoc; unset
    // fields print as null and -1.
    StringBuffer resultStr = new StringBuffer();

    resultStr.append(" Item Type: ").append(getItemTypeName());

    resultStr.append(" Item Type Display Name: ").
                               append(getItemTypeDisplayName());

    resultStr.append(" Count Errored Items: ").
                               append(getCountErroredItems());

    resultStr.append(" Count Active Items: ").
                               append(getCountActiveItems());

    return resultStr.toString();
  }

  // For export to flow xml.

  @Override
  protected void toXML(StringBuffer sb, Bflow parentFlow)
  {

    // A null buffer means nothing is written. The active flag is "Y" only when the given parent is
    // among the active parents of this node.
    if (sb != null)
    {
      sb.append("<ITEM_TYPE>");

      sb.append("<ITEM_TYPE_NAME>").
                      append(this.getItemTypeName()).
                      append("</ITEM_TYPE_NAME>");

      String itemTypeActiveFlag = "N";

      if (mActiveParentFlows.exists(parentFlow))
      {
        itemTypeActiveFlag = "Y";
      }

      sb.append("<ITEM_TYPE_ACTIVE>").
               append(itemTypeActiveFlag).
               append("</ITEM_TYPE_ACTIVE>");

      // The display order element comes after ITEM_TYPE_ACTIVE and inside ITEM_TYPE, because it is
      // appended before the closing tag.
      this.toXML_DisplayOrder(sb, parentFlow);

      sb.append("</ITEM_TYPE>");
    }

  } // toXML

  /**
   * This overload seeds a fresh table with this node under its own key. As a result, checkExist
   * finds it there and returns true without querying wf_item_types, so the association is written
   * whatever the database holds.
   */
  public void loadAssoc(Connection con, Bflow parent, String updateMode)
               throws BflowLoadException
  {
    String keyInHashtable = "ITEM_TYPE:"+this.getItemTypeName();
    Hashtable htb = new Hashtable();
    htb.put(keyInHashtable, this);
    loadAssoc(con, parent, updateMode, htb);
  }

  /* This method associates this leaf item 
     to a parent bizflow in the database.
   */

  public void loadAssoc(Connection con, Bflow parent,
                       String updateMode, Hashtable htb)
               throws BflowLoadException
  {
    try
    {
      // A null parent fails before any database work; the SQLException handler below can therefore
      // always read the parent's key.
      if (parent == null)
      {
        throw new BflowLoadException(
          "Encountered Null Parent for: " +this.toString());
      }

      // When the item type is unknown, no row is written and the method returns normally after a
      // log line, so callers iterating a list go on to the next item.
      if (this.checkExist(con,htb))
      {
        String activeFlag = "N";

        // if the parent holds this association
        // as an active one, the flag should be Y

        if (mActiveParentFlows.exists(parent))
        {
          activeFlag = "Y";
        }

        // the display order is set at the
	// time of loadAssoc

        CallableStatement s = null;

        // Any other mode, including "" or null, uses the standard package; the same mode string is
        // also passed to the procedure as parameter 6.
        if (JavaUtil.areEqual("CUSTOM_MODE", updateMode))
        {
          s = con.prepareCall(PLSQL_LOAD_BF_WIT_ASSOC_CUST);
        }
        else
        {
          s = con.prepareCall(PLSQL_LOAD_BF_WIT_ASSOC);
        }

        s.setString(1, parent.getBizFlowKey());
        s.setString(2, this.getItemTypeName());
        s.setString(3, activeFlag);
        // The display order is this node's position in the parent's ordered child list at the
        // moment of loading, so reordering children before this call changes what is stored.
        s.setInt(4, parent.getIndexInOrderedList(this));
        s.setString(5, parent.getOwner() );
        s.setString(6, updateMode );
        s.setString(7, parent.getLastUpdateDate());

        s.execute();
        s.close();

      } // end : if this.checkExist(con,htb)
      else
      {
        Logger.systemOutPrintln(
          "Found item type that does not exist in the system: " +
          this.toString());
      }

    } // end : 1st try
    catch (SQLException se)
    {
      Logger.print_stack_trace(se);
      // The SQLException is wrapped with this item and the parent key so that callers deal only
      // with BflowLoadException.
      throw new BflowLoadException(
        "SQLException while loading association " +
        "for " + this.toString() + " and Parent flow "+
                  parent.getBizFlowKey() + ":" + se.getMessage());
    }

  } /* method loadAssoc */

  /* This method deletes the association of the leaf item with
     the parent
   */
  public void deleteAssoc(Connection con, Bflow parent, String customFlag)
               throws BflowLoadException
  {

    try
    {
      if (parent == null)
      {
        // Unlike loadAssoc, a null parent here is silently ignored rather than raising an error.
        return;
      }

      CallableStatement s = null;

      if (JavaUtil.areEqual("CUSTOM_MODE", customFlag))
      {
        s = con.prepareCall(PLSQL_DELETE_BF_WIT_ASSOC_CUST);
      }
      else
      {
        s = con.prepareCall(PLSQL_DELETE_BF_WIT_ASSOC);
      }

      s.setString(1, parent.getBizFlowKey());
      s.setString(2, this.getItemTypeName());
      s.execute();
      s.close();

      // fix the display order numbers
      int oldDispOrder = parent.getIndexInOrderedList(this);
      // The position was read on the line above before removeChild, because after removal this
      // node has no place in the parent's list. resetDisplayOrderInDb receives that old position
      // together with the same custom flag.
      parent.removeChild(this);
      parent.resetDisplayOrderInDb(con, oldDispOrder, customFlag);

    } // end try
    catch (SQLException se)
    {
      Logger.print_stack_trace(se);
      throw new BflowLoadException(
        "SQLException while deleting " +
          "association for " + this.toString() + " and Parent flow "+
            parent.getBizFlowKey() + ":" + se.getMessage());
    }

  } /* method deleteAssoc */

  // this method takes the advantage of Hashtable if present

  protected boolean checkExist(Connection con,Hashtable htb)
            throws SQLException
  {
      // A hit in the table counts as existing with no query. On a miss the database decides, and
      // only names that were found get added to the table, so an unknown name is queried again on
      // every call. A null table always goes to the database.
      String keyInHashtable = "ITEM_TYPE:"+this.getItemTypeName();
      boolean resultVal = true;

      if (   (htb != null)
          && (htb.get(keyInHashtable) != null))
      {

        // found in hashtable
        // no need to put it again

      }
      else
      {
        // was not found in hashtable go to database
        resultVal = this.checkExist(con);

        if ( (resultVal) && (htb != null) )
        {
          // insert this node into hashtable
          htb.put(  keyInHashtable, this );
        }
      } // else

      return resultVal;
  }


  /**
   * Existence means at least one wf_item_types row whose name exactly equals this node's name.
   */
  protected boolean checkExist(Connection con)
            throws SQLException
  {
    boolean resultVal = false;
    PreparedStatement s = null;
    ResultSet rs = null;


       String sql=
          " select name "+
          " from wf_item_types " +
          " where name = :1 ";

    try
    {
      s = con.prepareStatement(sql);
      s.setString(1,this.getItemTypeName());
      rs = s.executeQuery();

      if (rs.next())
      {
        resultVal = true;
      }

    } // end try
    finally
    {
      // Close failures are swallowed so they neither replace the query result nor mask an
      // exception thrown by the query itself.
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception e)
      {
      }

      try
      {
        if (s!=null)
        {
          s.close();
        }
      }
      catch (Exception e)
      {
      }
    } // finally block

    return resultVal;
  }

  /**
   * Manual test: it connects over thin JDBC, builds a test flow with an owner and last update
   * date, adds item type WFSTD as a disabled child, and loads the association.
   */
  public static void main(String args[])
  {
    Connection con = null;
    String url = "jdbc:oracle:thin:@dbhost.example:1551:oam1159";

    try
    {
      // A missing driver class is only logged; registerDriver below registers the driver again
      // either way.
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException e)
    {
      Logger.print_stack_trace(e);
    }

    try
    {
      DriverManager.registerDriver(new oracle.jdbc.OracleDriver());

      con  = DriverManager.getConnection(
                         url, "apps", "<password>");

      Bflow p = new Bflow("OAMTST1234", "test", "test", "Y", false);
      p.setOwner("ORACLE");
      p.setLastUpdateDate("2003/10/26");

      ItemType custom = new ItemType("WFSTD");

      p.addDisabledChild(custom);

      // The empty mode selects the standard package, and the empty table makes checkExist query
      // wf_item_types for WFSTD.
      custom.loadAssoc(con,p,"", new Hashtable());

      Logger.systemOutPrintln("Loaded ... ");
      con.close();
    }
    catch ( Exception e)
    {
      Logger.print_stack_trace(e);
    }

  } /* main */

} /* class : ItemType */
