/*
 * Holds one table row: a name, a translated name and up to two counts. Its COL_ constants name the
 * sortable columns used by MgrReqUtil.setSort and ReqCountsComparator.
 */
package oracle.apps.fnd.oam.bobj.cp;

public class ReqCounts
{
  
  public static final String RCS_ID="$Header: ReqCounts.java 120.0 2005/05/07 10:23:56 appldev noship $";
  private String name;
  private String transName;
  private int count;
  private int count2;
  
  /**
   * The three values form the range 0 to 2 that setSort and the comparator check against.
   */
  public static final int COL_NAME     = 0;
  public static final int COL_COUNT    = 1;
  public static final int COL_COUNT2   = 2;

  public ReqCounts()
  {
    name = "";
    transName = "";
    count = 0;
    count2 = 0;
  }

  /**
   * transName stays null here, unlike in the no-argument constructor, which sets both names;
   * count2 starts at 0.
   */
  public ReqCounts(String pName, int pCount)
  {
    this.name = pName;
    this.count = pCount;
  }
  
  public ReqCounts(String pName, int pCount, int pCount2)
  {
    this.name = pName;
    this.count = pCount;
    this.count2 = pCount2;
  }

  public void setName(String pName)
  {
    this.name = pName;    
  }

  public void setTransName(String pTransName)
  {
    this.transName = pTransName;    
  }

  public void setCount(int pCount)
  {
    this.count = pCount;    
  } 

  public void setCount2(int pCount2)
  {
    this.count2 = pCount2;    
  }
  
  public String getName()
  {
    return this.name;    
  }
  
  public String getTransName()
  {
    return this.transName;    
  }
  
  public int getCount()
  {
    return this.count;    
  }
  
  public int getCount2()
  {
    return this.count2;    
  }
}
