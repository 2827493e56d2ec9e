/*
 * Fills an in-memory view object with the result of a notification rule simulation run in the
 * database. initQuery clears the view object, normalizes the phase and customization level
 * filters, and calls simulateRules. simulateRules runs a PL/SQL block with three string inputs and
 * seven parallel collection outputs, then unpacks them into CustomColRec records in slot 0 of a
 * caller-supplied array. initQuery then inserts one row per record, using setCurrIndexForInsert to
 * position each insert by ColumnName, and turns the customization level code into a readable
 * label.
 */
package oracle.apps.fnd.wf.worklist.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.NUMBER;

/**
 * View object implementation for NtfRuleSimulationVO
 */
public class NtfRuleSimulationVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: NtfRuleSimulationVOImpl.java 120.1 2007/12/17 06:58:59 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is the default constructor (do not remove)
   */
  public NtfRuleSimulationVOImpl()
  {
  }

  /**
   * One row of simulation output. simulateRules assigns the fields directly, and initQuery reads
   * them back through the getters; phase may be null.
   */
  public static class CustomColRec
  {

    public String rule_name;
    public String column_name;
    public String attribute_name;
    public String display_name;
    public String customization_level;
    public oracle.jbo.domain.Number phase;
    public String override;


    public String getRuleName()
    {
      return rule_name;
    }

    public void setRuleName(String rule_name)
    {
      this.rule_name = rule_name;
    }

    public String getColumnName()
    {
      return column_name;
    }

    public void setColumnName(String column_name)
    {
      this.column_name = column_name;
    }

    public String getAttributeName()
    {
      return attribute_name;
    }

    public void setAttributeName(String attribute_name)
    {
      this.attribute_name = attribute_name;
    }

    public String getDisplayName()
    {
      return display_name;
    }

    public void setDisplayName(String display_name)
    {
      this.display_name = display_name;
    }

    public String getCustomizationLevel()
    {
      return customization_level;
    }

    public void setCustomizationLevel(String customization_level)
    {
      this.customization_level = customization_level;
    }

    public oracle.jbo.domain.Number getPhase()
    {
      return phase;
    }

    public void setPhase(oracle.jbo.domain.Number phase)
    {
      this.phase = phase;
    }

    public String getOverride()
    {
      return override;
    }

    public void setOverride(String override)
    {
      this.override = override;
    }
  }


  /**
   * Lightwieght simulation.
   *
   */
  public static void simulateRules(DBTransaction transaction,
                                   String rule_name,
                                   String phase,
                                   String customization_level,
                                   CustomColRec[][] res) throws java.sql.SQLException
  {
    // Filled from out binds 4 to 10 inside the try, and unpacked only after the finally block has
    // closed the statement.
    oracle.sql.ARRAY          rule_name_arr        = null;
    oracle.sql.ARRAY          column_name_arr      = null;
    oracle.sql.ARRAY          attribute_name_arr   = null;
    oracle.sql.ARRAY          display_name_arr     = null;
    oracle.sql.ARRAY          customization_level_arr= null;
    oracle.sql.ARRAY          phase_arr            = null;
    oracle.sql.ARRAY          override_arr         = null;
    // Java copies of those collections, with one element per result row; all of them are indexed
    // in step with rule_name_tab.
    String[]                  rule_name_tab        = null;
    String[]                  column_name_tab      = null;
    String[]                  attribute_name_tab   = null;
    String[]                  display_name_tab     = null;
    String[]                  customization_level_tab = null;
    Datum[]                   phase_tab            = null;
    String[]                  override_tab         = null;

    // Binds 1 to 3 carry rule name, phase and customization level in; binds 4 to 10 bring back one
    // collection per CustomColRec field.
    final String stmt = "begin WF_NTFRULE_UTIL.simulate_rules(:1, :2, :3, :4, :5, :6, :7, :8, :9, :10); end;";

    OracleCallableStatement cstmt=null;

    try
    {

      // The statement comes from the view object's transaction, so the block runs on that
      // transaction's connection.
      cstmt = (OracleCallableStatement)
        transaction.createCallableStatement(stmt, 1);


      // Each out bind is registered with its SQL collection type name so getARRAY can return it;
      // bind 7 uses the wider varchar table and bind 9 the number table.
      cstmt.registerOutParameter(4, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      cstmt.registerOutParameter(5, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      cstmt.registerOutParameter(6, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      cstmt.registerOutParameter(7, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_32767");
      cstmt.registerOutParameter(8, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");
      cstmt.registerOutParameter(9, OracleTypes.ARRAY, "JTF_NUMBER_TABLE");
      cstmt.registerOutParameter(10, OracleTypes.ARRAY, "JTF_VARCHAR2_TABLE_100");

      cstmt.setString(1, rule_name);
      cstmt.setString(2, phase);
      cstmt.setString(3, customization_level);

      cstmt.execute();

      rule_name_arr = cstmt.getARRAY(4);
      column_name_arr = cstmt.getARRAY(5);
      attribute_name_arr = cstmt.getARRAY(6);
      display_name_arr = cstmt.getARRAY(7);
      customization_level_arr = cstmt.getARRAY(8);
      phase_arr = cstmt.getARRAY(9);
      override_arr = cstmt.getARRAY(10);


    }
    catch(java.sql.SQLException e)
    {
      // Rethrown unchanged; the finally block still closes the statement first.
      throw e;
    }
    finally
    {
      if (cstmt !=null)
        cstmt.close();
    }

    // unpack
    if (res != null)
    {
      // A null rule name collection leaves res[0] null, which initQuery treats as no rows; an
      // empty one gives a zero-length array. Only this collection's length is checked, so the
      // other six must have at least as many elements.
      if (null == rule_name_arr)
      {
        res[0] = null;
      } else if (rule_name_arr.length() == 0)
      {
        res[0] = new CustomColRec[0];
      } else
      {
        rule_name_tab = (String[])rule_name_arr.getArray();
        column_name_tab = (String[])column_name_arr.getArray();
        attribute_name_tab = (String[])attribute_name_arr.getArray();
        display_name_tab = (String[])display_name_arr.getArray();
        customization_level_tab = (String[])customization_level_arr.getArray();
        // getOracleArray keeps each phase element as a Datum, which is null where the database
        // value is null, so the loop below can map it to a null phase.
        phase_tab = phase_arr.getOracleArray();
        override_tab = (String[])override_arr.getArray();


        // Example: three returned rule names give res[0] three records, and record 2 takes element
        // 2 of every table.
        res[0] = new CustomColRec[rule_name_tab.length];
        for(int i=0; i<rule_name_tab.length; ++i)
        {
          res[0][i] = new CustomColRec();
          res[0][i].rule_name = rule_name_tab[i] ;
          res[0][i].column_name = column_name_tab[i];
          res[0][i].attribute_name = attribute_name_tab[i];
          res[0][i].display_name = display_name_tab[i];
          res[0][i].customization_level = customization_level_tab[i];
          res[0][i].phase = (null == phase_tab[i] ? null : new oracle.jbo.domain.Number((NUMBER)phase_tab[i]));
          res[0][i].override = override_tab[i];

        }
      }
    }
  }

  /**
   * customizationLevel must be non-null, because equals is called on it. Only "C" is passed on;
   * any other value, for example "L", becomes null before the call.
   */
  public void initQuery(String ruleName, String phase, String customizationLevel)
  {
    // A one-slot holder whose slot 0 simulateRules replaces with the result array.
    final CustomColRec[][] cc = new CustomColRec[][] { { new CustomColRec() } };

    // Runs the query with no fetch limit, then reset moves back before the first row before the
    // simulated rows are inserted.
    this.setMaxFetchSize(-1);
    this.executeQuery();
    this.reset();

    // Convert customizationLevel values to something that the Util
    // will use.
    if (!customizationLevel.equals("C"))
      customizationLevel = null;

    // Since the error page does not return a formrefreshevent,
    // the phase token ends up getting set to ""
    // instead of null (the default).  Convert "" back to null.
    if (phase != null && phase.equals(""))
      phase = null;

    try
    {
      simulateRules(getDBTransaction(), ruleName, phase, customizationLevel, cc);
    }
    catch (java.sql.SQLException e)
    {
      // The checked SQLException is wrapped in an OAException so it can leave this method, which
      // declares no exceptions.
      throw OAException.wrapperException(e);
    }

    // cc[0] is tested in the loop condition, so a null result inserts nothing.
    for (int i = 0; cc[0] != null && i < cc[0].length; i++)
    {
      final CustomColRec rec = cc[0][i];
      // Moves the iterator to the insert position for this record's ColumnName before createRow
      // and insertRow.
      this.setCurrIndexForInsert("ColumnName", rec.getColumnName());

      final NtfRuleSimulationVORowImpl row = (NtfRuleSimulationVORowImpl)this.createRow();
      this.insertRow(row);
      row.setNewRowState(Row.STATUS_INITIALIZED);

      row.setOverrides(rec.getOverride());
      row.setColumnName(rec.getColumnName());
      row.setAttributeName(rec.getAttributeName());
      row.setRuleName(rec.getRuleName());
      row.setAttributeDisplayName(rec.getDisplayName());
      row.setPhase(rec.getPhase());

      // The record's customization level code must be non-null here, because getUserCustomLevel
      // calls equals on it.
      row.setCustomLevel(getUserCustomLevel(rec.getCustomizationLevel()));
    }

    // Leaves the iterator before the first row once all records are inserted.
    this.reset();
  }

  /** Given a customzation level character, return the user readable form.
   */
  private String getUserCustomLevel(String addCustLevel)
  {
    // "C" maps to "Core", "L" maps to "Limit", and any other code maps to "User".
    if (addCustLevel.equals("C"))
      return "Core";
    else if (addCustLevel.equals("L"))
      return "Limit";
    else
      return "User";
  }

  /**
   * Move the index in the VO past the row where we want to insert.
   * @param attrName
   */
  private void setCurrIndexForInsert(String attrName, String elementToInsert)
  {
    // Example: with ColumnName rows A and C and new element B, next reaches A (B sorts after),
    // then C (B sorts before), so previous goes back to A and the loop stops. The final next then
    // lands on C. If no row sorts after the element, the loop ends on the last row and the final
    // next moves past it.
    this.reset();
    while (this.hasNext())
    {
      this.next();
      final String str = (String)this.getCurrentRow().getAttribute(attrName);
      int compStr = elementToInsert.compareTo(str);
      if (compStr < 0)
      {
        this.previous();
        break;
      }
    }
    this.next();
  }



}
