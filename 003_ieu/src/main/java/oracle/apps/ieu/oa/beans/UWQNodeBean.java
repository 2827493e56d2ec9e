/*
 * Describes one node of a tree: numeric id, parent id, depth and enum id as
 * oracle.jbo.domain.Number, plus label, view name, where clause and data source as strings. The
 * implicit no-argument constructor leaves every field null, and each setter stores the reference
 * it is given without checking it. Nothing here checks that NodePid names another node's NodeId or
 * that NodeDepth fits the parent chain, so callers that build a tree must keep those consistent.
 */
package oracle.apps.ieu.oa.beans;

import oracle.apps.fnd.common.VersionInfo;

public class UWQNodeBean
{
  public static final String RCS_ID=
    "$Header: UWQNodeBean.java 120.0.12020000.2 2013/10/03 05:05:08 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private oracle.jbo.domain.Number NodeId;
  private oracle.jbo.domain.Number NodePid;
  private oracle.jbo.domain.Number NodeDepth;
  private String                   NodeLabel;
  private String                   NodeViewName;
  private String                   NodeWhereClause;
  private String                   NodeDataSource;
/**
 * Declared apart from the other numeric fields but handled the same way: it stays null until
 * setNodeEnumId is called.
 */
private oracle.jbo.domain.Number NodeEnumId;

  public void setNodeId(oracle.jbo.domain.Number NodeId)
  {
    this.NodeId = NodeId;
  }

  public oracle.jbo.domain.Number getNodeId()
  {
    return NodeId;
  }

  public void setNodePid(oracle.jbo.domain.Number NodePid)
  {
    this.NodePid = NodePid;
  }

  public oracle.jbo.domain.Number getNodePid()
  {
    return NodePid;
  }

  public void setNodeDepth(oracle.jbo.domain.Number NodeDepth)
  {
    this.NodeDepth = NodeDepth;
  }

  public oracle.jbo.domain.Number getNodeDepth()
  {
    return NodeDepth;
  }

  public void setNodeLabel(String NodeLabel)
  {
    this.NodeLabel = NodeLabel;
  }

  public String getNodeLabel()
  {
    return NodeLabel;
  }

  public void setNodeViewName(String NodeViewName)
  {
    this.NodeViewName = NodeViewName;
  }

  public String getNodeViewName()
  {
    return NodeViewName;
  }

  /**
   * The where-clause text is stored verbatim, and any quoting or binding is left to the code that
   * uses it.
   */
  public void setNodeWhereClause(String NodeWhereClause)
  {
    this.NodeWhereClause = NodeWhereClause;
  }

  public String getNodeWhereClause()
  {
    return NodeWhereClause;
  }

  public void setNodeDataSource(String NodeDataSource)
  {
    this.NodeDataSource = NodeDataSource;
  }

  public String getNodeDataSource()
  {
    return NodeDataSource;
  }

    public void setNodeEnumId(oracle.jbo.domain.Number NodeEnumId) {
        this.NodeEnumId = NodeEnumId;
    }

    public oracle.jbo.domain.Number getNodeEnumId() {
        return NodeEnumId;
    }
}
