/*
 * Holds the XML text of one knowledge-based tree, identified by an integer id, together with an
 * optional name. Build it with an id, because the no-argument constructor leaves the id at -1.
 * Then call retrieveXMLTree, which runs the PL/SQL procedure fnd_oam_kbf.get_kbftree and copies
 * the CLOB it returns into the object. After that, getXML or debugPrint read the XML. main shows
 * this sequence end to end.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.kbf;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 *   BflowTree is a wrapper class that manages the xml representation of the
 *   the knowledge based tree a user is navigating through. It contains the
 *   methods to set the xml data and to retrieve it from the database.
 */

public class BflowTree {

  public static final String RCS_ID = "$Header: BflowTree.java 120.4 2008/01/10 14:42:01 devuser ship $";

  /**
   * Whole CLOB content as a Java String; null until setXmlTree or retrieveXMLTree fills it.
   */
  private String mXmlClob;
  private String mName;
  /**
   * Sent as the input bind of get_kbftree; -1 when built with the no-argument constructor.
   */
  private int mID;

  public BflowTree() {
    mID = -1;
    mXmlClob = null;
    mName = null;
  }

  public BflowTree(int id) {
    mID = id;
    mXmlClob = null;
    mName = null;
  }

  public int getID() {
    return mID;
  }

  public String getName() {
    return mName;
  }

  public String getXML() {
    return mXmlClob;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setXmlTree(String xml) {
    mXmlClob = xml;
  }

  /**
   * Binds mID to :1 and registers :2 as a CLOB out parameter, then replaces the held XML with the
   * returned text; an SQLException is logged and rethrown as BflowTreeException carrying only its
   * message.
   */
  public void retrieveXMLTree(Connection conn)
                throws BflowTreeException {
    try {
      String cmd = "begin fnd_oam_kbf.get_kbftree(:1, :2); end;";
      CallableStatement stmt = conn.prepareCall(cmd);
      stmt.setInt(1, mID);
      stmt.registerOutParameter(2, Types.CLOB);
      stmt.execute();

      Clob clob = stmt.getClob(2);
      // Clob positions are 1-based, so getSubString(1, length) copies the text from its first
      // character to its last.
      setXmlTree(clob.getSubString(1, (int)clob.length()));
      stmt.close();
    }
    catch (SQLException e) {
      Logger.println(e, 1);
      throw new BflowTreeException(e.getMessage());
    }
  }

  /**
   * Writes the XML between star lines twice, to standard output and to the logger at level 1.
   */
  public void debugPrint() {
    Logger.systemOutPrintln("**************");
    Logger.systemOutPrintln(mXmlClob);
    Logger.systemOutPrintln("**************");

    Logger.println("**************", 1);
    Logger.println(mXmlClob, 1);
    Logger.println("**************", 1);
  }

  public static void main(String [] args) {
    String connString = "jdbc:oracle:thin:@dbhost.example:" +
                        "1531:oamv1153";

    try {
        Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException className) {
    }

    try {
      DriverManager.registerDriver(new OracleDriver());
      Connection conn = DriverManager.getConnection(connString,
                                                         "apps", "<password>");

      BflowTree bt = new BflowTree(1);
      bt.retrieveXMLTree(conn);
      bt.debugPrint();
      conn.close();
    }
    catch(Exception e) {
    }
  }
}
