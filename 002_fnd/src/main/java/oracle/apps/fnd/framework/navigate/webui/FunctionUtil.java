package oracle.apps.fnd.framework.navigate.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;

/**
 * Function Util class
 */
class FunctionUtil
{

  /**
   * Finds the single executable function below a node. _funcCount is shared by every recursive
   * call and is reset only in the constructor, so one instance serves one search.
   */
  public static final String RCS_ID =
    "$Header: FunctionUtil.java 120.3 2010/06/18 11:48:16 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.navigate.webui");

  private int _funcCount = 0;
  private FunctionSecurity _fs ;

  /**
   * Function Util constructor
   */
  FunctionUtil( FunctionSecurity functionSecurity )
  {
    _funcCount = 0;
    _fs = functionSecurity;
  }

  /**
   * Returns the only executable function node in the tree below the
   * given node, or null if there is none or more than one.
   */
  Node getSingleExecFuncNode( Node node, boolean skip)
  {
    Node singleFuncNode = null;
    // Once more than one function has been counted, every further call returns null at once.
    if (node == null || _funcCount > 1)
    {
      return null;
    }
    // hide the function which have null/empty
    // prompts
    if( skip == false )
    {
      // A node with an empty prompt returns null without searching its children, so its whole
      // subtree is ignored.
      if ( isEmpty( node.getPrompt() ))
      {
        return null;
      }
      else if ( isExecFunc( node ) )
      {
        singleFuncNode = node;
        _funcCount++;
        if( _funcCount > 1)
        {
          return null;
        }
      }
    }

    // check children for exec functions
    Node child = null;
    int numKids = node.getChildCount();
    boolean skipChildFuncNode = false;
    for (int i = 0; i < numKids; i++)
    {
      skipChildFuncNode = false;
      child = (Node)node.getChildAt(i);
      // hide the function which have null/empty
      // prompts
      if (isEmpty( child.getPrompt()))
      {
        // It skips the null or empty prompt from increamenting count
        continue;
      }
      // An executable child is counted directly; its own children are not searched.
      if (isExecFunc( child ))
      {
        skipChildFuncNode = true;
        singleFuncNode = child;
        _funcCount++;
      }
      else
      {
        // The recursive call has already counted the function it returns.
        Node grandChild =
          getSingleExecFuncNode ( child, skipChildFuncNode );
        if ( grandChild != null )
        {
          singleFuncNode = grandChild;
        }
        else
        {
          continue;
        }
      }
      // A second count makes the whole search return null.
      if(_funcCount > 1)
      {
        // Already one exec function found. Return.
        return null;
      }
    }
    // return function node if one exec function found in the tree.
    if (_funcCount > 1)
    {
      return null;
    }
    return singleFuncNode;
  }

  private boolean isEmpty (Object text)
  {
    if (text == null || "".equals(text))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Only these function types count as executable. Any other type, or a node that is not a
   * function, does not.
   */
  private boolean isExecFunc(Node node)
  {
    boolean isExecFunc = false;
    if (node.isFunction())
    {
      String funcType = _fs.getFunction(node.getFunctionID()).getType();

      if ("WWW".equals(funcType) || "WWK".equals(funcType) ||
          "JSP".equals(funcType) ||
          "SERVLET".equals(funcType) ||
          "FORM".equals(funcType) ||
          "INTEROPJSP".equals(funcType) ||
          "ADFX".equals(funcType)
        )
      {
        isExecFunc = true;
      }
    }

    return isExecFunc;
  }  
}
