package oracle.apps.fnd.oam.bobj.adconfig;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.ad.context.DependencyModeller;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo;

public class AdConfigDependencyModel
{
  public static final String RCS_ID=
    "$Header: AdConfigDependencyModel.java 120.1 2005/06/08 01:45:19 devuser1 noship $";

  /**
   * A new DependencyModeller is built from the file on every call, so nothing is kept between
   * calls.
   */
  public static String[][] getNewInstantiatedValues(String pFileName, String pBasePath, String[][] pNameValuePairs)
    throws Exception
  {
    DependencyModeller lModeller=new DependencyModeller(pFileName, pBasePath, false);
    return lModeller.getNewInstantiatedValues(pNameValuePairs);
  }

  /**
   * Deletion is refused as soon as any other variable's default value contains "%pVarName%". An
   * empty variable table allows the delete.
   */
  public static boolean allowDelete(AppsCustomVariables lAppsCustomVariables, String pVarName)
  throws Exception
  {
    Logger.println("in allowDelete", 0);
    boolean lRet=true;

    Hashtable lList=lAppsCustomVariables.getAllVariables();
    for (Enumeration keys=lList.keys(); keys!=null && keys.hasMoreElements();)
    {
      String varKey=(String)keys.nextElement();
      AppsCustomVariable lAppsCustomVariable=(AppsCustomVariable)lList.get(varKey);
      if (dependentOn(lAppsCustomVariable, pVarName))
      {
        lRet=false; break;
      }
    }
    Logger.println("allowDelete="+lRet, 0);
    return lRet;
  }

  /**
   * A variable never counts as dependent on itself. The match is a case-sensitive substring test
   * on "%name%", and a null default value has no dependencies.
   */
  private static boolean dependentOn(AppsCustomVariable pAppsCustomVariable, String pVarName)
  {
    boolean lRet=false;

    if (!pAppsCustomVariable.getOA_VAR().equals(pVarName))
    {
      String lDefaultValue=pAppsCustomVariable.getDefaultValue();
      if (lDefaultValue!=null && lDefaultValue.indexOf("%"+pVarName+"%")>=0)
      {
        lRet=true;
      }
    }
    return lRet;
  }

  /*
   * This method returns oracle.apps stype instantiated value for pValue passed in
  */
  public static String getInstantiatedValue(AppsCtxtNodesInfo pAppsCtxtNodesInfo, String pValue)
  throws Exception
  {
    // If any node lookup throws, the exception is only logged, and the text substituted up to that
    // point is returned instead of failing the call.
    String ret=pValue;
    Logger.println("getInstantiatedValue", 0);
    try
    {
      Vector v=getContextVariables(pValue);
      if (v!=null)
      {
        for (int i=0; i<v.size(); i++)
        {
          String lTempStr=(String)v.elementAt(i);
          String lTempStrVal=pAppsCtxtNodesInfo.getRootNode().retrieveNode(lTempStr).getValue();
          ret=replace(ret,"%"+lTempStr+"%",lTempStrVal);
        }
        ret=replace(ret,"%/%",pAppsCtxtNodesInfo.getRootNode().retrieveNode("/").getValue());
      }
    }
    catch(Exception pEx)
    {
      Logger.println(pEx, 0);
    }
    return ret;
  }

  //validate to make sure the variables associated with s_, c_ are defined in the
  //context file; returns the first undefined variable, or null
  public static String validateDefaultValue(AppsCtxtNodesInfo pAppsCtxtNodesInfo, String pValue)
  {
    String ret=null;
    Logger.println("I am here in validateDefaultValue:"+pValue, 0);

    // The names come back in Hashtable order, not text order, so with several undefined names the
    // one returned is not necessarily the first in pValue.
    Vector v1=getContextVariables(pValue);
    if (v1!=null)
    {
      Logger.println("variables!=null", 0);
      for (int i=0; i<v1.size(); i++)
      {
        String lTempStr=(String)v1.elementAt(i);
        if (pAppsCtxtNodesInfo.getRootNode().retrieveNode(lTempStr)==null)
        {
          ret=lTempStr;
          break;
        }
      }
    }
    Logger.println("I am here in validateDefaultValue:ret="+ret, 0);
    return ret;
  }

  //get all s_/c_ variable names, with duplication taken out.
  //the order of the returned names is not guaranteed.
  private static Vector getContextVariables(String pValue)
  {
    //returned when there are no variables
    Vector lCtxtVars=null;
    //find quick exit, if not containing %s_/c_% pattern, then no variables at all
    if (pValue==null||(pValue.indexOf("%s_")==-1&&
                      pValue.indexOf("%/%")==-1&&
                      pValue.indexOf("%c_")==-1))
    {
      return lCtxtVars;
    }
    //vector to store the s_/c_ context variables
    Vector v=new Vector();
    //turn it into char array
    char[] carray=pValue.toCharArray();
    //store the context variable name temporarily
    StringBuffer lFind=new StringBuffer("");
    //default is to find next context variable, begin scan outside of context variable
    boolean lInsideVariable=false;
    // Each '%' toggles between outside and inside, so pairing depends on every '%' before it. For
    // "a%b%s_c%", the pair "%b%" is rejected, "s_c" falls outside any pair, and the last '%' opens
    // a name that is never closed. An unclosed name is dropped.
    for (int i=0; i<carray.length; i++)
    {
      if (carray[i]=='%'&&lInsideVariable==false)
      {
        lFind.setLength(0);
        lInsideVariable=true;
      }
      else if (carray[i]=='%'&&lInsideVariable==true)
      {
        // Names are tested after trim but stored untrimmed, so "% s_x%" yields " s_x".
        if (lFind.toString().trim().indexOf("s_")==0||
            lFind.toString().trim().indexOf("c_")==0||
            lFind.toString().trim().equals("/")
            )
        {
          v.addElement(lFind.toString());
        }
        lInsideVariable=false;
      }
      else if (lInsideVariable==true)
        lFind.append(carray[i]);
    }
    return getDistinct(v);
  }

  //remove duplicates and return vector with distinct values
  private static Vector getDistinct(Vector v)
  {
    // The argument vector is emptied and refilled in place, and its original order is lost.
    Hashtable ht=new Hashtable();
    for (int i=0; i<v.size(); i++)
    {
          ht.put(v.elementAt(i), "");
    }
    Enumeration keys=ht.keys();
    v.removeAllElements();
    while (keys.hasMoreElements())
    {
      v.addElement(keys.nextElement());
    }
    return v;
  }


  /*
    Utility method to replace all occurences of a substring with a another string in
    a given string.
  */
  private static String replace(String pString, String pSearch, String pReplace)
  {
    String lResultString=pString;
    String head, tail;
    int loc=0;

    while ((loc=lResultString.indexOf(pSearch, loc))!=-1)
    {
      head=lResultString.substring(0, loc);
      tail=lResultString.substring(loc+pSearch.length());
      lResultString=head+pReplace+tail;
      // Scanning resumes after the inserted text, so a replacement that itself contains pSearch is
      // not replaced again.
      loc+=pReplace.length();
    }

    return lResultString;
  }

}
