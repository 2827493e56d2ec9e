/*
 * Builds a read-only page that lists other rule entries which conflict with a notification rule,
 * one table per mapped column. When the request parameter FromSimulatePG is "Y", it requeries
 * NtfRuleVO by the RuleName parameter and shows a single table for one column taken from request
 * parameters. Otherwise it walks NtfRuleMapVO and runs a conflict query per row. Both paths read
 * the current row of NtfRuleVO, so that row must exist before the customization level is read.
 * Each table is a fresh copy of the page's TableHeaderRN region, bound to its own view object,
 * while the template itself is hidden.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.domain.Number;

public class NtfRuleConflictsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfRuleConflictsCO.java 120.0 2005/05/07 11:57:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // Where clauses
  public static final String ruleNameWhereStmt =
    "NtfRuleEO.RULE_NAME = :1";

  /**
   * Oracle-style positional binding is one-based, so :7 is filled by where-clause parameter index
   * 6, after the six fixed bindings in executeConflictVO.
   */
  public static final String msgTypeWhereStmt =
    "MESSAGE_TYPE = :7";


  public NtfRuleConflictsCO()
  {
  }

  /**
   * Sets the breadcrumb and return link to the simulate or map page, shows the rule's
   * customization level, then adds the conflict tables and a return link at the end.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String fromSimulate = pageContext.getParameter("FromSimulatePG");
    String url=null;
    String bctext=null;
    String retlink=null;
    OALinkBean returnLink=null;
    OAMessageStyledTextBean custLevel=null;
    OAViewObject rulevo = (OAViewObject)pageContext.getRootApplicationModule()
      .findViewObject("NtfRuleVO");

    if ("Y".equalsIgnoreCase(fromSimulate))
    {
      url = "OA.jsp?OAFunc=WF_NTFRULE_SIMULATE&retainAM=Y";
      bctext = pageContext.getMessage("FND", "WF_NTFRULE_SIMULATE_BREADCRUMB", null);
      retlink = pageContext.getMessage("FND", "WF_NTFRULE_SIMULATE_RETURNLINK", null);

      String rulename = pageContext.getParameter("RuleName");
      // Clearing the clause and parameters first keeps bindings from any earlier query of this
      // shared view object out of the rule-name lookup.
      rulevo.setWhereClause(null);
      rulevo.setWhereClauseParams(null);
      rulevo.setWhereClause(ruleNameWhereStmt);
      rulevo.setWhereClauseParam(0, rulename);
      rulevo.executeQuery();
      // Moves to the first matching row so the getCurrentRow call further down has a row to read.
      rulevo.first();
    }
    else
    {
      // In this mode NtfRuleVO is not requeried; its current row must already be set in the
      // retained application module.
      url = "OA.jsp?OAFunc=WF_NTFRULE_MAP&retainAM=Y";
      bctext = pageContext.getMessage("FND", "WF_NTFRULE_MAP_BREADCRUMB", null);
      retlink = pageContext.getMessage("FND", "WF_NTFRULE_MAP_RETURNLINK", null);
    }

    // Change breadcrumb link text and url
    OABreadCrumbsBean bc = (OABreadCrumbsBean)pageContext.getPageLayoutBean().getBreadCrumbsLocator();
    // First bc link
    bc.replaceLink(pageContext, 0, bctext, url);
    // Adds a second crumb only when the trail has fewer than two links, so a repeat visit does not
    // keep growing the trail.
    if (bc.getLinkCount() < 2)
       bc.addLink(pageContext, bctext+1, url);

    // Show the customization level as text
    custLevel = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive(
      "CustLevel");
    String custCode = (String) rulevo.getCurrentRow().getAttribute(
      "CustomizationLevel");
    // Codes L, C and U map to fixed labels; any other value, including null, leaves the text as
    // defined on the page.
    if("L".equals(custCode))
    {
      custLevel.setText("Limit");
    }
    else if("C".equals(custCode))
    {
      custLevel.setText("Core");
    }
    else if("U".equals(custCode))
    {
      custLevel.setText("User");
    }

    // Hide table header
    OAHeaderBean header = (OAHeaderBean)webBean.findIndexedChildRecursive("TableHeaderRN");
    // TableHeaderRN serves only as the template that createConflictTable copies, so the original
    // is hidden and only the copies show.
    header.setRendered(false);

    // Perform query and add conflict tables
    if ("Y".equalsIgnoreCase(fromSimulate))
    {
       addSingleConflictTable(pageContext, webBean);
    }
    else
    {
       addConflictTables(pageContext, webBean);
    }


    // Add return link
    returnLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, null);
    returnLink.setText(retlink);
    returnLink.setDestination(url);
    // Turning off the warning lets the user leave this read-only page without a prompt about
    // unsaved changes.
    returnLink.setWarnAboutChanges(false);
    webBean.addIndexedChild(returnLink);
  }

  /**
   * No form events are handled here beyond the framework default.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  // Single conflict table added
  private void addSingleConflictTable(OAPageContext pageContext,
                                      OAWebBean webBean)
  {
    OAViewObject conflictvo=null;
    String conflictVONameStmt = "NtfRuleConflictVO";
    OAWebBean table=null;

    String rulename = pageContext.getParameter("RuleName");
    String messagetype = pageContext.getParameter("MessageType");
    String columnname = pageContext.getParameter("ColumnName");
    String attrname = pageContext.getParameter("AttributeName");
    String phase = pageContext.getParameter("Phase");

    conflictvo = (OAViewObject)pageContext.getRootApplicationModule()
      .findViewObject(conflictVONameStmt);
    // Passes no criteria view object, so the message-type filter comes only from the MessageType
    // parameter; if that is null, only the six fixed bindings apply.
    executeConflictVO(conflictvo, null, rulename, phase, attrname, columnname,
      messagetype);

    // Add conflict table
    table = createConflictTable(pageContext, webBean, conflictVONameStmt,
      columnname, attrname);
    // The header text uses the attribute's internal name, because this path has no display name
    // from NtfRuleMapVO.
    webBean.addIndexedChild(table);
  }

  // Perform query on NtfRuleConflictVO with bind variables
  private void executeConflictVO(OAViewObject conflictvo, OAViewObject rcvo,
                                 String rulename, String phase, String attrname,
                                 String columnname, String messagetype)
  {
    // The same derived type is bound twice, at indexes 3 and 5, so the query can compare it in two
    // places.
    String attrtype = decodeAttributeType(columnname);
    // Reset where clause
    conflictvo.setWhereClause(null);
    conflictvo.setWhereClauseParams(null);
    conflictvo.setWhereClauseParam(0, phase);
    conflictvo.setWhereClauseParam(1, columnname);
    conflictvo.setWhereClauseParam(2, rulename);
    conflictvo.setWhereClauseParam(3, attrtype);
    conflictvo.setWhereClauseParam(4, attrname);
    conflictvo.setWhereClauseParam(5, attrtype);

    // A single message type takes precedence over the criteria rows; the criteria view object is
    // used only when no message type is given.
    if (messagetype != null)
    {
      conflictvo.setWhereClause(msgTypeWhereStmt);
      conflictvo.setWhereClauseParam(6, messagetype);
    }
    else if (rcvo != null)
    {
      StringBuffer sb = new StringBuffer();
      // The six fixed bindings take indexes 0 to 5; 7 is passed to the shared helper together with
      // the buffer that receives the generated clause.
      NtfRuleUtil.addMessageTypeInClause(rcvo, conflictvo, sb, 7);
      conflictvo.setWhereClause(sb.toString());
    }
    // Runs on every call even when no clause was added, so results left from an earlier query are
    // replaced.
    conflictvo.executeQuery();
  }

  // Decode Attribute Type
  private String decodeAttributeType(String columnname)
  {
    // The column name must not be null. The first matching keyword wins, in the order TEXT,
    // NUMBER, DATE, FORM, URL; for example "TEXT_VALUE3" gives "VARCHAR2". A name with none of
    // these keywords returns null.
    String attrtype = null;
    if (columnname.indexOf("TEXT") != -1)
      attrtype = "VARCHAR2";
    else if (columnname.indexOf("NUMBER") != -1)
      attrtype = "NUMBER";
    else if (columnname.indexOf("DATE") != -1)
      attrtype = "DATE";
    else if (columnname.indexOf("FORM") != -1)
      attrtype = "FORM";
    else if (columnname.indexOf("URL") != -1)
      attrtype = "URL";

    return attrtype;
  }

  // Add conflict tables for each assigned column
  private void addConflictTables(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    // Needs NtfRuleMapVO, NtfRuleVO and NtfRuleCriteriaVO already queried in the root application
    // module; the map rows decide which columns get a table.
    OAViewObject conflictvo=null, rcvo=null, rulevo=null,
                  mapvo=(OAViewObject)pageContext.getRootApplicationModule()
                        .findViewObject("NtfRuleMapVO");
    String conflictVONameStmt=null;
    String columnname=null, attrname=null, phase=null, rulename=null;
    String attrdispname=null;
    OAWebBean table=null;

    rulevo = (OAViewObject)pageContext.getRootApplicationModule()
      .findViewObject("NtfRuleVO");
    rcvo = (OAViewObject)pageContext.getRootApplicationModule()
      .findViewObject("NtfRuleCriteriaVO");

    // Track whether any ViewObject had results
    boolean anyResult = false;

    // Loop each row in NtfRuleMapVO
    mapvo.reset();
    // With no map rows the loop never runs and conflictvo stays null, so no table at all is added.
    while (mapvo.hasNext())
    {
      mapvo.next();

      // get attr name, column name and display name
      columnname = (String)mapvo.getCurrentRow().getAttribute("ColumnName");
      attrname = (String)mapvo.getCurrentRow().getAttribute("AttributeName");
      attrdispname = (String)mapvo.getCurrentRow().getAttribute("DisplayName");

      // get rule name and rule phase
      rulename = (String)pageContext.getTransactionValue("RuleName");
      // The phase is stored as a Number and bound as its string form.
      phase = ((Number)rulevo.getCurrentRow().getAttribute(
                           "Phase")).stringValue();

      // one ViewObject per assigned column
      conflictVONameStmt = "ConflictVO"+mapvo.getCurrentRowIndex();
      // The name comes from the map row index, so row 0 uses ConflictVO0 and row 2 uses
      // ConflictVO2. An instance made on an earlier request is found and reused instead of being
      // created again.
      conflictvo = (OAViewObject)pageContext.getRootApplicationModule()
        .findViewObject(conflictVONameStmt);

      // Create VO if not found
      if (conflictvo == null)
      {
        conflictvo = (OAViewObject)pageContext.getRootApplicationModule()
          .createViewObject(conflictVONameStmt,
                            "oracle.apps.fnd.wf.worklist.server.NtfRuleConflictVO");
      }

      // Always execute vo even when table not added
      executeConflictVO(conflictvo, rcvo, rulename, phase, attrname, columnname,
        null);

      // Add conflict table if retrieved some rows for this vo
      if (conflictvo.getRowCount() > 0)
      {
        // Each table shows its column and display name in its header and reads only its own view
        // object.
        table = createConflictTable(pageContext, webBean, 
          conflictVONameStmt, columnname, attrdispname);
        webBean.addIndexedChild(table);
        anyResult = true;
      }
    }

    // There were no results so only add one conflict table
    if ((conflictvo != null) && (!anyResult))
    {
      // With no conflicts for any column, one untitled table bound to the last, empty view object
      // shows the no-conflicts text instead.
      table = createConflictTable(pageContext, webBean,
        conflictVONameStmt, null, null);
      webBean.addIndexedChild(table);
    }
  }

  // Create conflict table
  private OAWebBean createConflictTable(OAPageContext pageContext,
                                        OAWebBean fullTable,
                                        String conflictVONameStmt,
                                        String columnname,
                                        String attrdispname)
  {
    OATableBean table;
    OAHeaderBean header=null;

    // Builds a new header region from the TableHeaderRN definition and returns the header rather
    // than the inner table, so the caller adds the whole titled region.
    header = (OAHeaderBean)createWebBean(pageContext, 
      fullTable, "TableHeaderRN");

    // Get conflict table
    table = (OATableBean)header.findIndexedChildRecursive("NtfRuleConflictTable");

    // Set viewusage to conflict vo
    setConflictTableParams(table, conflictVONameStmt);

    // Format column width
    formatColumnWidth(pageContext, table);

    // Add table header
    if (columnname != null && attrdispname != null)
    {
      header.setText(columnname+" : "+attrdispname);
      table.setShortDesc(columnname+" : "+attrdispname);
    }

    // Add alternate text
    table.setAlternateText(
      pageContext.getMessage("FND", "WF_NTFRULE_NO_CONFLICTS", null));

    // Callers add the returned header to the page themselves.
    return header;
  }

  // Format column width
  private void formatColumnWidth(OAPageContext pageContext,
                                 OATableBean table)
  {
    // findChildIndex maps each column item to its slot in the table's column formats, so the
    // widths follow the item ids and not a fixed order.
    DataObjectList columns = table.getColumnFormats();
    DictionaryData col;

    col = (DictionaryData)columns.getItem(
      pageContext.findChildIndex(table, "MessageType"));
    col.put("width", "15%");

    col = (DictionaryData)columns.getItem(
      pageContext.findChildIndex(table, "ColumnName"));
    col.put("width", "17%");

    col = (DictionaryData)columns.getItem(
      pageContext.findChildIndex(table, "AttributeDisplayName"));
    col.put("width", "17%");

    col = (DictionaryData)columns.getItem(
      pageContext.findChildIndex(table, "RuleName"));
    col.put("width", "30%");

    col = (DictionaryData)columns.getItem(
      pageContext.findChildIndex(table, "RulePhase"));
    col.put("width", "5%");

    col = (DictionaryData)columns.getItem(
      pageContext.findChildIndex(table, "CustomizationLevel"));
    col.put("width", "10%");

    col = (DictionaryData)columns.getItem(
      pageContext.findChildIndex(table, "Conflict"));
    // The seven widths 15, 17, 17, 30, 5, 10 and 6 add up to 100 percent.
    col.put("width", "6%");
  }

  /**
   * Points every column item at the named view object. Without this, each copy of the table would
   * still read the usage set in the region definition.
   */
  void setConflictTableParams(OATableBean table, String conflictVONameStmt)
  {
    OAMessageStyledTextBean row;

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("MessageType");
    row.setViewUsageName(conflictVONameStmt);

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("ColumnName");
    row.setViewUsageName(conflictVONameStmt);

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("AttributeName");
    row.setViewUsageName(conflictVONameStmt);

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("AttributeDisplayName");
    row.setViewUsageName(conflictVONameStmt);

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("RuleName");
    row.setViewUsageName(conflictVONameStmt);

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("RulePhase");
    row.setViewUsageName(conflictVONameStmt);

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("CustomizationLevel");
    row.setViewUsageName(conflictVONameStmt);

    row = (OAMessageStyledTextBean)table
      .findIndexedChildRecursive("Conflict");
    row.setViewUsageName(conflictVONameStmt);
  }
}
