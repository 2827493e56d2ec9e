package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Wrapper class for the Object[] type, with a hashCode/equals implementation
 * based on the elements of the array.
 *
 */ 
public class Array
{
  public static final String RCS_ID="$Header: Array.java 120.0 2005/05/07 08:13:33 user05 noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  // 定义了一个数组成员变量
  private Object[] m_elements;

  /**
   * Creates a new instance
   * @param	elements The elements that this instance contains
   */
  public Array(Object[] elements)
  {
    // Keeps the given array itself rather than a copy, so later changes to that array change
    // hashCode and equals.
    m_elements=elements;
  }

  /**
   * Gets the elements of the array
   * @return the elements of the array
   */
  // 返回数组的内容
  public Object[] elements()
  {
    return m_elements;
  }

  /**
   * Returns the sum of the component elements' hashcodes
   */
  // 计算组件元素散列码的总和
  public int hashCode()
  {
    // The hash is the sum of element hash codes with nulls skipped, so order does not matter: {1,
    // 2} and {2, 1} both hash to 3 but are not equal. A null array hashes to 0.
    int i;
    int hash;
    if(m_elements==null) return 0;
    hash=0;
    for(i=0;i<m_elements.length;i++) if(m_elements[i]!=null) hash+=m_elements[i].hashCode();
    return hash;
  }

  /**
   * Performs a comparison of the elements of the input (which must be an Array)
   * with the contained elements of this class.
   */
  public boolean equals(Object obj)
  {
    Array x;
    Object[] inElem;
    if(obj==null) return false;
    try
    {
      // Anything that is not an Array fails the cast and yields false.
      x=(Array)obj;
    }
    catch(Exception ignored)
    {
      return false;
    }
    inElem=x.elements();

    if(inElem==m_elements) return true;

    if((inElem==null) || (m_elements==null)) return false;

    if(inElem.length!=m_elements.length) return false;

    for(int i=0;i<inElem.length;i++)
    {
      Object o1;
      Object o2;
      o1=inElem[i];
      o2=m_elements[i];
      // Two null elements at the same position count as equal.
      if(o1!=o2) if((o1==null) || (o2==null) || (!o1.equals(o2))) return false;
    }
    return true;
  }

}
