/*
 * Node of a menu graph keyed by menu id, submenu id, level and entry sequence, with a prompt only
 * from the five-argument constructor. Parents and children are separate lists, so linking two
 * nodes needs both setParent and setChild; path and leaf menu id are stored for callers to fill
 * in.
 */
package oracle.apps.fnd.patch.impact;

import java.util.Vector;

/**
 * This class represents a menu data structure.
 */
class MenuObject
{
  public static final String RCS_ID=
    "$Header: MenuObject.java 120.0 2005/05/07 12:02:55 appldev noship $";

  private int    m_level;
  private long   m_menuId;
  private long   m_subMenuId;
  private int    m_entrySequence;
  private String m_prompt;
  /**
   * A node may have several parents; both lists keep insertion order and duplicates.
   */
  private Vector m_children = new Vector();
  private Vector m_parents = new Vector();
  private MenuObject m_lastChild = null;
  private String m_path = null;
  private long   m_leafMenuId;

  public MenuObject(int level, long menuId, long subMenuId, int entrySeq)
  {

    super();

    m_level = level;
    m_menuId = menuId;
    m_subMenuId = subMenuId;
    m_entrySequence = entrySeq;

  }

  public MenuObject(int level, long menuId, long subMenuId, int entrySeq, String prompt)
  {

    super();

    m_level = level;
    m_menuId = menuId;
    m_subMenuId = subMenuId;
    m_entrySequence = entrySeq;
    m_prompt = prompt;

  }

  int getLevel(){
    return(m_level);
  }

  long getMenuId(){
    return(m_menuId);
  }

  long getSubMenuId(){
    return(m_subMenuId);
  }

  int getEntrySequence(){
    return(m_entrySequence);
  }

  String getPrompt(){
    return(m_prompt);
  }

  void setParent(MenuObject p){
    this.m_parents.addElement(p);
  }

  /**
   * Also tracks the most recently added child, returned by getLastChild.
   */
  void setChild(MenuObject c){
    this.m_children.addElement(c);
    m_lastChild = c;
  }

  Vector getParents(){
    return(m_parents);
  }

  Vector getChildren(){
    return(m_children);
  }

  MenuObject getLastChild(){
    return(m_lastChild);
  }

  void setPath(String path){
    this.m_path = path;
  }

  String getPath(){
    return(m_path);
  }

  /**
   * The leaf menu id stays 0 and the path null until set.
   */
  void setLeafMenuId(long lm){
    this.m_leafMenuId = lm;
  }

  long getLeafMenuId(){
    return(m_leafMenuId);
  }

}
