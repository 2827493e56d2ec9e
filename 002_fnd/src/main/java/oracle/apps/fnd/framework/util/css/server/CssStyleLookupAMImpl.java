package oracle.apps.fnd.framework.util.css.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class CssStyleLookupAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: CssStyleLookupAMImpl.java 120.2 2005/06/07 14:09:02 releaser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.css.server");

  public OAViewObjectImpl getCssStylesVO1()
  {
    return (OAViewObjectImpl)findViewObject("CssStylesVO1");
  }

  public OAViewObjectImpl getAllItemStylesVO1()
  {
    return (OAViewObjectImpl)findViewObject("AllItemStylesVO1");
  }

  
  /**
   * This is the default constructor (do not remove)
   */
  public CssStyleLookupAMImpl()
  {
  }

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.util.css.server", "CssStyleLookupAMLocal");
  }

  public void initAllItemStylesVO(String names, String values)
   {
     OAViewObjectImpl itemStylesVO = getAllItemStylesVO1();
     // Rows are built only on the first call; later calls with other names are ignored while rows
     // remain.
     if (!itemStylesVO.hasNext()) // Execute only if no rows
     {
       // Create all the spaces required based on the tokens seprated by comma delimiter
       String allItems[] = getStrArrFromCommaSep(names);
       // Values pair with names by position, so values needs at least as many tokens as names, or
       // line 111 throws.
       String allItemValues[] = getStrArrFromCommaSep(values);
       // A max fetch size of zero keeps the view object from fetching database rows, so it holds
       // only the rows made here.
       itemStylesVO.setMaxFetchSize(0);
       itemStylesVO.reset();
       for (int i=0; i<allItems.length; i++)
       {
         if (allItems[i] != null)
         {
           Row charStyles = itemStylesVO.createRow();
           charStyles.setAttribute("ItemName", allItems[i]);
           charStyles.setAttribute("ItemValue",allItemValues[i]);
           itemStylesVO.getDefaultRowSet().insertRowAt(i, charStyles);  
         }
       }
       // Marking the view object as executed keeps a later execute from re-querying and dropping
       // these rows.
       itemStylesVO.setPreparedForExecution(true);
     }
   } 

  public void initCssStylesVO(String names, String defName)
  {
    OAViewObjectImpl cssStylesVO = getCssStylesVO1();
    if (!cssStylesVO.hasNext()) // Execute only if no rows
    {
      // Create all the spaces required based on the tokens seprated by comma delimiter
      String allStyles[] = getStrArrFromCommaSep( names);
      cssStylesVO.setMaxFetchSize(0);
      cssStylesVO.reset();
      
      for (int i=0; i<allStyles.length; i++)
      {
        if (allStyles[i] != null)
         {
          Row charStyles = cssStylesVO.createRow();
          charStyles.setAttribute("StyleDisplay", allStyles[i]);
          charStyles.setAttribute("StyleValue",allStyles[i]);
          cssStylesVO.getDefaultRowSet().insertRowAt(i, charStyles);  
         }
      }
      // Default entry goes first
      {
      Row charStyles = cssStylesVO.createRow();
      charStyles.setAttribute("StyleDisplay", defName);
      charStyles.setAttribute("StyleValue",defName);
      // Inserting at index 0 shifts the other rows down; names "a,b" and default "x" give x, a, b.
      cssStylesVO.getDefaultRowSet().insertRowAt(0, charStyles);  

      }
      cssStylesVO.setPreparedForExecution(true);
    }
  }

  /**
   * Takes comma seperated string and returns array containing the tokens
   *
   */

  private String[] getStrArrFromCommaSep(String names)
  {
    // Empty tokens are skipped and spaces are kept, so "a,,b" gives 2 tokens and " b" keeps its
    // space. An empty string gives an empty array.
    StringTokenizer st = new StringTokenizer(names, ",");
    String allItems[] = new String[st.countTokens()];
    int i = 0;
    while( st.hasMoreElements())
    {
      allItems[i++] = (String)st.nextElement();
    }
    return allItems;
  }
  /**
   * Container's getter for PoplistVO1
   */
  public OAViewObjectImpl getPoplistVO1()
  {
    return (OAViewObjectImpl)findViewObject("PoplistVO1");
  }
}
