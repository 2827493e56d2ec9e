package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Represents a context template file.
 * (Typically, a partial xml specifying some parts of a context file).
 * 
 * A context template file, for example might start
 * from <oa_context_doc> and end with </oa_context_doc> or it might just be a context fragment
 * consisting of some <n> nodes -like <n id="s_ui">UI</n> without any header or footer.
 * 
 * Another example of a template : <n type="input" oa_var="s_xml_defaults" id="xml_defaults"
 * oa_type="input" base="true" difftop="s_istestapps" diffbot="s_productiondb">Y</n>
 * 
 * All n-node elements in a template can (and should) have oa_var attributes.
 * CtxtFileTmpl maintains a map from oa_var values to the n-nodes carrying them.
 * 
 * Object Type: Container.
 */

public class CtxtFileTmpl extends CtxtFileBase
{
  public static final String RCS_ID =
    "$Header: CtxtFileTmpl.java 120.0 2005/05/07 10:35:57 devuser noship $";

  /** Constructor. */  
  public CtxtFileTmpl()
  {
    super();
  }

  /*
   * Constructor with args.
   */
  public CtxtFileTmpl(String a_name, String a_path, Date a_loadTime,
                      String a_loadUser, String a_saveComment,
                      int a_formatVer, String a_devReleaseInfo, Date a_saveTime,
                      int a_saveVer, Date a_parseTime,
                      int a_varCount, int a_nodeCount, 
                      StringBuffer a_text)
  {
    super(a_name, a_path, a_loadTime, a_loadUser, a_saveComment,
        a_formatVer, a_devReleaseInfo, a_saveTime,
        a_saveVer, a_parseTime,
        a_varCount, a_nodeCount,
        a_text);
  }

  /**
   * Register an n-node for the given oa_var. Several nodes may be
   * registered for the same oa_var; they are kept in order of arrival.
   */
  @Override
  public void setCtxtNodeForOaVar(String oa_var, CtxtNode a_ctxtnode)
  {
    // A null oa_var or node is ignored silently. The parser registers nodes in document order,
    // parent before children, so each list keeps that order.
    if ((oa_var != null) && (a_ctxtnode != null))
    {
      debug("setCtxtNodeForOaVar: " + oa_var);

      CtxtNodeList nodesForOaVar = (CtxtNodeList) mOaVarNodes.get(oa_var);

      if (nodesForOaVar == null)
      {
        // The list for an oa_var is created on its first registration.
        nodesForOaVar = new CtxtNodeList();
        mOaVarNodes.put(oa_var, nodesForOaVar);
      }  

      nodesForOaVar.addToList(a_ctxtnode);
    }
  }


  /**
   * Get template n-node for given oa_var. For oa_vars with multiple nodes,
   * return the first node encountered.
   * See also getCtxtNodeForOaVar(String oa_var, String os).
   *
   * @return the corresponding n-node. null if no such oa_var exists 
   */
  @Override
  public CtxtNode getCtxtNodeForOaVar(String oa_var)
  {
    CtxtNode ctxtNode = null;

    if (oa_var != null)
    {
      CtxtNodeList nodesForOaVar = (CtxtNodeList) mOaVarNodes.get(oa_var);
      if ((nodesForOaVar != null) && !nodesForOaVar.isEmpty() && (nodesForOaVar.size() > 0))
      {
        // The first registered node, which is the earliest in document order when the parser
        // filled the list.
        ctxtNode = nodesForOaVar.get(0);
      }  
    }

    return ctxtNode;
  }

  /**
   * Get template n-node for given oa_var. Return the node that has an osd
   * attribute matching the given OS. If no such node exists and there is
   * exactly one node, return it when it has no osd attribute.
   * If the given os is null, the behavior is identical to getCtxtNodeForOaVar(oavar).
   *
   * @return the corresponding n-node. null if no such oa_var exists 
   */
  public CtxtNode getCtxtNodeForOaVar(String oa_var, String os)
  {
    if (os == null)
    {
      // If target OS is not given ...
      return getCtxtNodeForOaVar(oa_var);
    }

    CtxtNode ctxtNode = null;

    if (oa_var != null)
    {
      CtxtNodeList ctxtNodes = getCtxtNodesForOaVar(oa_var);
      if (ctxtNodes != null)
      {
        boolean found = false;

        // IF there are matching oa_var's, loop over them for target OS node
        for (int i = 0 ; i < ctxtNodes.size() ; i++)
        {
          CtxtNode candidate = ctxtNodes.get(i);
          String attrOsTarget = candidate.getAttributeVal("osd");

          // An empty os, or a node without osd, never matches here. The match is trimmed and
          // case-insensitive, so osd " Unix " matches os "unix".
          if ((!JavaUtil.isNullOrEmpty(attrOsTarget)) && (!JavaUtil.isNullOrEmpty(os)))
          {
            if (attrOsTarget.trim().equalsIgnoreCase(os.trim()))
            {
              ctxtNode = candidate;
              found = true;
              break;
            }
          }  
        } 

        //IF only one oa_var matching found within the ctxt template 
        //and it has no attrOs associated with it, return that node.
        if (!found)
        {
          // The fallback takes a lone node only if it has no osd at all. With two or more nodes
          // and no osd match, the result is null.
          if (ctxtNodes.size() == 1)
          {
            ctxtNode = ctxtNodes.get(0);
            if (ctxtNode.checkExists("osd")) 
            {
              ctxtNode = null;
            }  
          }  
        }  

      }  
    }

    return ctxtNode;
  }  

  /**
   * Get template n-nodes for given oa_var. There could be more than
   * one matching nodes. The order in which nodes are returned
   * corresponds to the order in which they were registered.
   *
   * @return CtxtNodeList
   */
  public CtxtNodeList getCtxtNodesForOaVar(String oa_var)
  {
    CtxtNodeList ctxtNodes = null;

    if (oa_var != null)
    {
      // Returns the stored list itself, not a copy. Changes to it alter what later lookups see.
      ctxtNodes = (CtxtNodeList) mOaVarNodes.get(oa_var);
    }

    return ctxtNodes;
  } 
 
  // Code to resolve all oa_var expressions in the attribute value
  protected String resolveAttrVal(String attrName, String attrVal, String attrOsTarget, 
    Hashtable oa_vars)
  {
    // Expands each %name% token by taking the same attribute from the node registered for that
    // name and resolving that value in turn. oa_vars must be non-null once a % pair is present.
    if (JavaUtil.isNullOrEmpty(attrVal)) 
    {
      return attrVal;
    }
    else if (attrVal.indexOf("%") < 0)
    {
      return attrVal;
    }  

    String retval = attrVal;
    int i = 0;
    while ((i >= 0) && (i < retval.length()))
    {
      int start = retval.indexOf("%", i);
      int end = retval.indexOf("%", start + 1);

      if (end >= 0) 
      {
        int oldLength = retval.length();
        String token = retval.substring(start, end + 1);
        int count = (oldLength - retval.replace(token, "").length()) / token.length();
        retval = resolveAttrVal(attrName, retval, attrOsTarget, oa_vars, i);
        // Continues the scan after the text that replaced the pair just handled. Every copy of
        // the pair is replaced at once, so the change in length is shared among the copies.
        i = end + 1 + (retval.length() - oldLength) / count;
      }
      else
      {
        i = -1;
      }  
    }  

    return retval;
  } 

  private String resolveAttrVal(String attrName, String attrVal, String attrOsTarget,
    Hashtable oa_vars, int fromIndex)
  {
    if (JavaUtil.isNullOrEmpty(attrVal)) 
    {
      return attrVal;
    }
    else if (attrVal.indexOf("%") < 0)
    {
      return attrVal;
    }  

    String retval = attrVal;

    int start = attrVal.indexOf("%", fromIndex);
    int end = attrVal.indexOf("%", start + 1);

    if (end >= 0) 
    {
      // The name between the pair. In "x%a%y", start is 1, end is 3 and oa_var is "a".
      String oa_var = attrVal.substring(start + 1, end);

      // oa_vars holds the names on the current resolution path, so a chain such as a -> %b% -> %a%
      // throws here.
      if (oa_vars.get(oa_var) != null)
      {
        // Loop detected
        throw new RuntimeException("Found Loop while resolving attribute: " + attrName
          + " for oa_var: " + oa_var);  
      }  

      oa_vars.put(oa_var, oa_var);

      CtxtNode ctxtNode = getCtxtNodeForOaVar(oa_var, attrOsTarget);
      if (ctxtNode != null) 
      {
        // If no node or no such attribute exists for oa_var, the token is left in place.
        if (ctxtNode.checkExists(attrName)) 
        {
          String attr = ctxtNode.getAttributeVal(attrName);

          String resolved_attr = resolveAttrVal(attrName, attr, attrOsTarget, oa_vars);
          retval = JavaUtil.replace(attrVal, "%" + oa_var + "%", resolved_attr);
        }  
      }
      // Removed after use so the same name may recur outside this path, as in "%a%-%a%", without
      // counting as a loop.
      oa_vars.remove(oa_var);
    }  

    return retval;
  } 

  /**
   * Parse content in mText into DOM and extract interesting data from the tree
   * by doing inorder traversal.
   *
   * @exception CtxtFileParseException - parse errors
   */
  @Override
  public void parse() throws CtxtFileParseException
  {
    CtxtFileXmlParser p = new CtxtFileXmlParser();

    // The null arguments skip the metadata copy and the template update, so only node registration
    // happens.
    p.parse(this, null, null);
  }
}
