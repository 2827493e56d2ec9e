package oracle.apps.fnd.oam.sdk.srvc.nav;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.RBProperty;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;

/**
 * This class represents an OAM Page.
 * It has information about a page, its title, the component, its parents, if any etc.
 */
public class OAMPage
{
  public static final String RCS_ID =
    "$Header: OAMPage.java 120.1 2005/12/27 14:27:51 asmith noship $";
  //Key is the page
  private RBProperty m_name;

  private String m_fileName;
  private String m_compName;
  private String m_IHelpClassName;
  /**
   * Pages are secure unless set otherwise, and count as root until a parent is added.
   */
  boolean m_isSecure = true;
  boolean m_isRoot = true;
  private Hashtable m_pageObjects; 
  private ArrayList m_parents = new ArrayList();
  
 
  /**
   * Placeholder for a page known only as a child: no file name and no bundle.
   */
  public OAMPage(String i_compName, String i_key)
  {
    m_compName = i_compName;
    m_name = new RBProperty(i_key, (String) null);
  }
  /**
    * @param i_compName- Component Name.
    * @param i_fileName- The amx/xml file name where this page is defined.
    * @param i_key- Page Key.
    * @param i_bundleName- Res Bundle alias this page will use for title etc.
    */

  public OAMPage(
    String i_compName,
    String i_fileName,
    String i_key,
    String i_bundleName)
  {
    m_compName = i_compName;
    m_name = new RBProperty(i_key, i_bundleName);
    m_fileName = i_fileName;
  }

  /**
    * @param i_compName- Component Name.
    * @param i_fileName- The amx/xml file name where this page is defined.
    * @param i_key- Page Key.
    * @param i_bundleName- Res Bundle alias this page will use for title etc.
    * @param i_parents- ArrayList of the parents.
    */

  public OAMPage(
    String i_compName,
    String i_fileName,
    String i_key,
    String i_bundleName,
    ArrayList i_parents)
  {
    this(i_compName, i_fileName, i_key, i_bundleName);
    // The given list is kept by reference, so later changes by the caller show here. It may be
    // null.
    m_parents = i_parents;
    if ((i_parents != null) && (i_parents.size() > 0))
      m_isRoot = false;
  }

  public String getComponent()
  {
    return m_compName;
  }

  public String getKey()
  {
    return m_name.getName();
  }

  public String getName(BajaContext i_context)
  {
    return m_name.getValue(i_context);
  }

  public String getFileName()
  {
    return m_fileName;
  }

  public ArrayList getParents()
  {
    return m_parents;
  }
 
  /**
   * No duplicate check here, unlike addParents.
   */
  public void addParent(String i_key)
  {
    if (m_parents == null)
      m_parents = new ArrayList();
    m_parents.add(i_key);
    m_isRoot = false;
  }

  /**
   * If this page has no parents yet, it takes the passed list object itself. Otherwise only
   * non-empty keys not already present are appended. An empty or null argument leaves the root
   * flag unchanged.
   */
  public void addParents(ArrayList i_parents)
  {
    if (!JavaUtil.isNullOrEmpty(i_parents))
    {
      if (JavaUtil.isNullOrEmpty(m_parents))
        m_parents = i_parents;
      else
      {
        int cnt = i_parents.size();
        String key = null;
        for (int i = 0; i < cnt; i++)
        {
          key = (String) i_parents.get(i);
          if (
            (!JavaUtil.isNullOrEmpty(key)) && 
             (!m_parents.contains(key))
          )
            m_parents.add(key);
        }
      }
      m_isRoot = false;
    }
  }

  public boolean isChildOf(String i_key)
  {
    return (m_parents != null) && m_parents.contains(i_key);
  }

  public boolean isRoot()
  {
    return m_isRoot;
  }

  void print()
  {
    _Log("**********In:OAMPage.print()", 0);
    _Log("Key: " + getKey(), 0);
    
    _Log("Res Bundle: " + m_name.getResourceBundle(), 0);

    _Log("FileName: " + m_fileName, 0);

    // m_parents is null only when the five-argument constructor was given null.
    if (m_parents != null)
    {
      int cnt = m_parents.size();
      String val = "";
      for (int i = 0; i < cnt; i++)
      {
        val = val + " " + (String) m_parents.get(i);
      }
      _Log("Parents: " + val, 0);
    }
   
    _Log("Out:OAMPage.print()", 0);
  }

  void _Log(String msg, int lvl)
  {
    Logger.println(msg, lvl);
  }

  /**
   * Every entry is preceded by ",  ", so parents a and b give ",  a,  b". No parents give "".
   */
  public String getParentsAsString()
  {
    String parents = "";
    int cnt = 0;
    if (m_parents != null)
    {
      cnt = m_parents.size();
      for (int i = 0; i < cnt; i++)
      {
        parents = parents + ",  " + (String) m_parents.get(i);
      }
    }
    return parents;
  }
   
  public boolean isSecure()
  {
    return m_isSecure;
  }

  public void setIsSecure(boolean i_val)
  {
    m_isSecure = i_val;
  }

  public void setIHelpClassName(String i_val)
  {
    m_IHelpClassName = i_val;
  }

  public String getIHelpClassName()
  {
    return m_IHelpClassName;
  }

}
