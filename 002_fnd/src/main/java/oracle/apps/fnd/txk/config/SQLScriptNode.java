/*
 * Builds script text from a node's children: each matching child property's value is prefixed with
 * "@" and the results are joined with newlines.
 */
package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

public class SQLScriptNode extends TXKNode
{
  public static final String RCS_ID = "$Header: SQLScriptNode.java 120.1 2006/01/06 12:41:16 devuser noship $";

  public String getScripts()
  {
    ArrayList scripts_list = getTopology().getChildListByType(this, 
                                        new int[]{4});

    StringBuffer script_buf = new StringBuffer(128);
  
    for(int idx=0; idx < scripts_list.size(); idx++)
    {
      if(idx > 0)
        script_buf.append("\n");
        
      PropertyNode propNode = (PropertyNode)scripts_list.get(idx);
      script_buf.append("@" + propNode.getValue());
    }
    
    return script_buf.toString();
  }
}
