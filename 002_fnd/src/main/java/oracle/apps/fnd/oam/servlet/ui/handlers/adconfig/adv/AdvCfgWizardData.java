/*
 * Holds the state of a multi-step wizard that applies one advanced configuration option to a set
 * of application nodes. initNodes builds the node list by matching context-file records against
 * FND_NODES rows and the database instance host, then keeps only nodes whose tier fits the current
 * option, so setAdvCfgOption must be called first. Later steps run initParamsForAllNodes,
 * initValidation, canProceed and save over the selected nodes. The get*ArrayMap methods turn the
 * nodes into tree-shaped data sets for each page and leave out patch-edition files. Parameter
 * edits arrive as composite keys, which updateParams splits back into node name, type, path and
 * parameter name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.adconfig.AdConfigDependencyModel;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtFilesHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMTreeData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jdbc.OracleCallableStatement;

/**
 *  This object represents the data of the Autoconfig Advanced Configuration Wizard.
 *  basically it is a set of nodes and each node has a similar beans.
 *
 */

public class AdvCfgWizardData 
{

   public static final String RCS_ID="$Header: AdvCfgWizardData.java 120.5.12020000.4 2013/12/19 19:20:35 devuser ship $";


   /**
    * The option being configured. includeNode, save and initParamsForAllNodes dereference it
    * without a null check, so it must be set before nodes are built, initialised or saved.
    */
   private AdvCfgOption op = null;   
   //list of nodes
   private Vector    _nodes        = null;
   private String    returnURL     = null;
   /**
    * One-based index of the current wizard page. getTip passes it to the current action to pick
    * that page's tip.
    */
   private int       step          = 1;
   /**
    * Set through showValidationInCompleted and read back by getValidationInCompleted; nothing else
    * in this class uses it.
    */
   private boolean   show_incompleted = false;
   
   public AdvCfgWizardData()
   {
   }
   
   public 
   String 
   getReturnURL()
   {
      return returnURL;
   }
   
   public 
   void
   setReturnURL(String returnURL)
   {
      this.returnURL = returnURL;
   }
  
   public
   int
   getStepIndex()
   {
      return step;
   }
   
   
   
   public
   String
   getStep()
   {                      
      // Gives the step as text, for example "3" when step is 3, so page data can bind to it as a
      // string.
      return String.valueOf(step);
   }      
   
   public
   void
   setStep(   int step)
   {      
      this.step = step;                 
   }
   
   public
   String
   getNextStep()
   {
      // Calling this getter moves the wizard forward: the counter is incremented before it is
      // returned, so two calls from 1 give "2" and then "3". There is no upper bound.
      step++;      
      return String.valueOf(step);
   }
     
   public
   String
   getBackStep()
   {
      // Mirrors getNextStep by decrementing first, so a call at step 1 returns "0". No lower bound
      // is enforced.
      step--;   
      return String.valueOf(step);
   }   
   
   public
   void
   showValidationInCompleted(boolean show_incompleted)
   {
      this.show_incompleted = show_incompleted;

   }
   
   public
   boolean
   getValidationInCompleted()
   {
      return show_incompleted;
   }
   
   public
   void
   setAdvCfgOption(
      AdvCfgOption op)
   {
      this.op = op;
   }   
   
   public
   AdvCfgOption
   getAdvCfgOption()
   {
      return op;
   }
   
   public
   boolean
   hasParameters()
   {
      // True only when an option is set and its parameter set holds at least one entry. A null
      // option or an empty set both give false.
      boolean result = false;
      AdvInputParameters advCfgInputParameters = 
         getAdvCfgInputParameters();
      if (advCfgInputParameters != null
         && advCfgInputParameters.getNumOfParamters() > 0)
         result = true;      
      return result;
   }

   
   public
   AdvInputParameters
   getAdvCfgInputParameters()
   {
      // Delegates to the option, so the answer reflects whichever option was set most recently.
      if (op != null)
        return op.getParameters();
      return null;
   }
   
   public
   void
   debug_nodes()
   {
  
      if (_nodes != null)
      {
         AdvCfgNode node;
         // Each node writes its own debug output, and an empty list writes nothing.
         for (int  i = 0; i  < _nodes.size(); i++)
         {
            node = (AdvCfgNode)_nodes.elementAt(i);
            node.debug();
         }
      }

      
   }
   public
   Vector
   getNodes()
   {
      return _nodes;
   }

   
   public
   void
   unselectAllNodes()
   {
      // Clears the selection flag on every node so a fresh selection can be applied through
      // selectNode.
      if (_nodes != null)
      {
         for (int i = 0; i < _nodes.size(); i++)
         {
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            node.setSelected(false);
         }
      }
   }
   
   public
   void
   selectNode(String node_name_attr)
   {
      Logger.println("selectNode:" + node_name_attr, 0);      
      // Matches by the node's combined key, ignoring case. An unknown key leaves every selection
      // unchanged and only the first log line is written.
      AdvCfgNode node = this.findNode(node_name_attr);
      if (node != null)
      {
         node.setSelected(true);
         Logger.println("selectNode:" + node.getName(), 0);      
         Logger.println("selectNodeName:" + node.getHost(), 0);      
      }
   }


   
   public String
   pullNodeNameFromKey(
      String attr)
   {
      String result;
      // The key has the form name_NODE_NAME_KEY_type_NODE_TYPE_KEY_path_NODE_PATH_KEY_param. For
      // "h1_NODE_NAME_KEY_A_NODE_TYPE_KEY_ctx.xml_NODE_PATH_KEY_port" this returns "h1". A key
      // without the name marker makes substring throw.
      result = attr.substring(0,attr.indexOf("_NODE_NAME_KEY_"));
      return result;
   }
   
   public String
   pullNodeTypeFromKey(      
      String attr)
   {
      // Takes the text between the name marker and the type marker. For the example key
      // "h1_NODE_NAME_KEY_A_NODE_TYPE_KEY_ctx.xml_NODE_PATH_KEY_port" the result is "A".
      String result = attr.substring(  
         attr.indexOf("_NODE_NAME_KEY_") + "_NODE_NAME_KEY_".length(),
         attr.indexOf("_NODE_TYPE_KEY_"));
      return result;
   }
 
   public String
   pullNodePathFromKey(      
      String attr)
   {   
      // Takes the text between the type marker and the path marker, which gives "ctx.xml" for the
      // example key above.
      String result = 
         attr.substring(
            attr.indexOf("_NODE_TYPE_KEY_") + "_NODE_TYPE_KEY_".length(), 
            attr.indexOf("_NODE_PATH_KEY_"));   
      return result;
   }
   
   public String
   pullParamNameFromKey(      
      String attr)
   {
      // Takes everything after the path marker, which gives "port" for the example key. A
      // parameter name may therefore contain underscores.
      String result = 
         attr.substring(
            attr.indexOf("_NODE_PATH_KEY_") + "_NODE_PATH_KEY_".length());   
      return result;
   }
   
   
   void
   initParamsForAllNodes(
      Connection connection,
      File      root, 
      AdvInputParameters params)
      throws Exception
   {      
      // Only selected nodes are prepared. Each one gets its own clone of the option's parameters,
      // so a value edited on one node does not show up on another.
      if (_nodes != null)
      {         
         AdvCfgNode node;
         for (int i = 0; i < _nodes.size(); i++)
         {            
            node = (AdvCfgNode)_nodes.elementAt(i);            
            if (node != null && node.getSelected())
            {
               if (params != null)
               {
                  node.setParameters((AdvInputParameters)params.clone());
               }
               // Output variables have to be attached before initDefaultValueForNode runs, because
               // that method reads them back from the node to fill in their current values.
               node.setOutputOAVARs(op.getOutputOAVAR());
               initDefaultValueForNode(connection, root, node);
               // Results from any earlier run are cleared last, so the node starts the next step
               // with fresh defaults and no stale outcome.
               node.clearAllResult();
            }
         }
      }
   }

   private
   void
   initDefaultValueForNode(
      Connection        connection,
      File              root,
      AdvCfgNode        node)
      throws Exception
   {
      // Builds a resolver for this node's own context file. Every value below is looked up against
      // that one file.
      AppsCtxtNodesInfo  ctxt_info = 
         OAMTreeData.createTreeData(
            null, 
            connection,
            root,
            node.getFileInfo());
      
      //fetch current value
      AdvInputParameters params = node.getParameters();            
                       
      // A null parameter set skips this loop, but the output-variable pass below still runs.
      for(int j=0;params!=null && j<params.getNumOfParamters();j++)
      {
         AdvInputParameter param = params.getParameters(j);
         
         //check if param is a textbox
         if (param.isTextBox())
         {
            param.getVariableName();
            // A text-box parameter's default may contain context variables. It is instantiated
            // against this node's file, so each node shows its own resolved default.
            param.setValue(
              AdConfigDependencyModel.getInstantiatedValue(
                 ctxt_info, 
                 param.getDefaultValue()));
         }
         else if (param.isListOfValues())
         {
            
           Logger.println(
             "begin initDefaultValueForNode=", 
             0);                       
           // List-of-values parameters are not given a default here; instead their argument list
           // is parsed into choices.
           param.parseArgs();   
           Logger.println(
             "end initDefaultValueForNode=", 
             0);
                       
            
         }
         
         // Parameters that map to a context variable get their current value as the old value. The
         // variable name is wrapped as %NAME% for lookup, and when the lookup returns the same
         // %NAME% text the variable is taken as unresolved and no old value is set.
         if (!param.isNonAC())
         {
            String unparsedValue = "%" + param.getVariableName() + "%";            
            String value = 
               AdConfigDependencyModel.getInstantiatedValue(
                  ctxt_info, 
                  unparsedValue);
            
            if (value != null)
            {
               if (!value.equals(unparsedValue))            
                  param.setOldValue(value);   
            
            }            
         }
         
       
      }


      //now check if we need to fetch the value of output oavar
      //fetch current value
      Vector oavars = node.getOutputOAVARs();
      for (int j = 0; oavars != null && j < oavars.size(); j++)
      {
         AdvCfgOutputVAR  oavar = 
            (AdvCfgOutputVAR)oavars.elementAt(j);
         
         if (oavar != null)
         {            
            // Output variables are resolved the same way, but the result is stored
            // unconditionally, so an unresolved lookup stores the raw %NAME% text or null.
            String unparsedValue = "%" + oavar.getOAVAR() + "%";            
            String value = 
               AdConfigDependencyModel.getInstantiatedValue(
                  ctxt_info, 
                  unparsedValue);
            
            oavar.setOAVAROldValue(value);         
         }
      }      
   }
   
  

   ArrayMap
   getNodesArrayMap(
      BajaContext context,
      Page page)
      throws Exception
   {
      // The returned map is the root of the node tree, with the child data set under "nodes" plus
      // a label and an expanded state.
      ArrayMap nodes_map = new ArrayMap();
      DataObject[] nodes_array = null;
      if (_nodes != null)
      {
         // The work array is sized for all nodes, and nodes_size counts down as patch-edition
         // entries are skipped. With 5 nodes of which 2 are patch edition, slots 0 to 2 are filled
         // and a 3-element array is copied out.
         nodes_array = new DataObject[_nodes.size()];
         int node_index = 0;
         AdvCfgNode node;
         int nodes_size = _nodes.size();
         for (int i = 0; i < _nodes.size(); i++)
         {            
            node = (AdvCfgNode)_nodes.elementAt(i);            
            ArrayMap node_array_map = 
               node.getNodeArrayMap(context, page);
            
            // This requires every node map to carry a non-null "file_edition" value; a null value
            // would throw here.
            if (((String)node_array_map.get("file_edition")).
                equalsIgnoreCase("Patch"))
            {
               //patch edition files are left out
               nodes_size--;            
            }
            else 
            {
               nodes_array[node_index] = new DictionaryData(node_array_map);
               node_index++;
            }            
            
         }
         
         // Copies only the filled prefix, so the data set holds no null trailing slots.
         DataObject[] results_nodes_array = new DataObject[nodes_size];
         
         for (int i = 0; i < nodes_size; i++)
            results_nodes_array[i] = nodes_array[i];
            
         ArrayDataSet nodes_ads = new ArrayDataSet(results_nodes_array);          
         nodes_map.put("nodes",nodes_ads);
         
      }
      nodes_map.put("text", "Nodes");
      nodes_map.put("expandable", 
         "expanded");                              
      return nodes_map;
   }
   
   ArrayMap
   getInputArrayMap(
      BajaContext context,
      Page page)
      throws Exception
   {
      Logger.println("getInputArrayMapgetInputArrayMapgetInputArrayMap", 0);      
      ArrayMap nodes_map = new ArrayMap();
      DataObject[] nodes_array = null;
      if (_nodes != null)
      {
         Logger.println("getSelectedNodesSize=" + this.getSelectedNodesSize(), 
            0);         
         Logger.println("_nodes.size = " + _nodes.size(), 
            0);
         
         // Unlike getNodesArrayMap this counts down for unselected nodes as well. For 5 nodes with
         // 2 unselected and 1 patch-edition file among the selected ones, 2 entries remain.
         nodes_array = new DataObject[_nodes.size()];
         int node_index = 0;
         AdvCfgNode node;
         int nodes_size = _nodes.size();
         for (int i = 0; i < _nodes.size(); i++)
         {
            node = (AdvCfgNode)_nodes.elementAt(i);
            // Unselected nodes are skipped before their input map is built, so no page data is
            // produced for them.
            if (!node.getSelected())
            {
               nodes_size--;  
               continue;
            }            
            ArrayMap node_array_map = node.getInputArrayMap(context, page);
            String edition = ((String)node_array_map.get("file_edition"));
            Logger.println("file_edition = " + edition, 0);            
            if (edition.equalsIgnoreCase("Patch"))
            {
               //patch edition files are left out
               nodes_size--;            
            }
            else 
            {
               nodes_array[node_index] = new DictionaryData(node_array_map);
               node_index++;
            }   
         }
         
         DataObject[] results_nodes_array = new DataObject[nodes_size];

         for (int i = 0; i < nodes_size; i++)
            results_nodes_array[i] = nodes_array[i];            

         ArrayDataSet nodes_ads = new ArrayDataSet(results_nodes_array);          
         nodes_map.put("nodes",nodes_ads);
         
      }
      nodes_map.put("text", "Nodes");
      nodes_map.put("expandable", 
         "expanded");                              
         Logger.println("out  getInputArrayMapgetInputArrayMapgetInputArrayMap", 0);      
      return nodes_map;

   }

   ArrayMap
   getStateArrayMap()   
   {
      ArrayMap nodes_map = new ArrayMap();
      DataObject[] nodes_array = null;
      if (_nodes != null)
      {
         nodes_array = new DataObject[_nodes.size()];
         int node_index = 0;
         AdvCfgNode node;
         int nodes_size = _nodes.size();
         for (int i = 0; i < _nodes.size(); i++)
         {            
            node = (AdvCfgNode)_nodes.elementAt(i);            
            ArrayMap node_array_map = node.getStateArrayMap();
            
            if (((String)node_array_map.get("file_edition")).
                equalsIgnoreCase("Patch"))
            {
               //patch edition files are left out
               nodes_size--;            
            }
            else 
            {
               nodes_array[node_index] = new DictionaryData(node_array_map);
               node_index++;
            }
            
         }
         
         DataObject[] results_nodes_array = new DataObject[nodes_size];
         
         for (int i = 0; i < nodes_size; i++)
            results_nodes_array[i] = nodes_array[i];            

         ArrayDataSet nodes_ads = new ArrayDataSet(results_nodes_array);          
         nodes_map.put("nodes",nodes_ads);
         
      }
      nodes_map.put("text", "Nodes");
      nodes_map.put("expandable", 
         "expanded");                              
      return nodes_map;
   }
   
   boolean
   anyNodesGCSActivated()
   {
      boolean result = false;
      for (int i=0;_nodes != null && i < _nodes.size(); i++)
      {
         if (((AdvCfgNode)_nodes.elementAt(i)).getGCSActivated())
         {
            result = true;
            break;            
         }
      }      
      return result;
   }
   
   int
   getSelectedNodesSize()
   {
      int result = 0;
      for (int i=0;_nodes != null && i < _nodes.size(); i++)
      {
         if (((AdvCfgNode)_nodes.elementAt(i)).getSelected())
         {
            result++;            
         }
      }            
      return result;      
   }
   
   ArrayMap
   getValidateArrayMap(
      BajaContext context,
      Page page)
      throws Exception
   {
      ArrayMap nodes_map = new ArrayMap();
      DataObject[] nodes_array = null;
      if (_nodes != null)
      {
         // This array is sized by the selected count rather than by all nodes, which is enough
         // because unselected nodes are skipped before anything is stored.
         nodes_array = new DataObject[this.getSelectedNodesSize()];       
         int nodes_size = this.getSelectedNodesSize();
         int node_index = 0;            
         for (int i = 0; i < _nodes.size(); i++)
         {
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            if (!node.getSelected())
               continue;

            ArrayMap node_array_map = node.getValidateArrayMap(context, page);               
            
            if (((String)node_array_map.get("file_edition")).
                equalsIgnoreCase("Patch"))
            {
               //patch edition files are left out
               nodes_size--;            
            }
            else 
            {
               nodes_array[node_index] = new DictionaryData(node_array_map);
               node_index++;
            }   
            
         }
         
         DataObject[] results_nodes_array = new DataObject[nodes_size];

         for (int i = 0; i < nodes_size; i++)
            results_nodes_array[i] = nodes_array[i];            

         ArrayDataSet nodes_ads = new ArrayDataSet(results_nodes_array);          
         nodes_map.put("nodes",nodes_ads);
         
      }
      nodes_map.put("text", "Nodes");
      nodes_map.put("expandable", 
         "expanded");                                       
      // Only the validation tree sets "show_link", and it sets it to "no".
      nodes_map.put("show_link", "no");
      return nodes_map;
   }

   ArrayMap
   getConfirmationArrayMap(
      BajaContext context,
      Page page)
      throws Exception
   {
      ArrayMap nodes_map = new ArrayMap();
      DataObject[] nodes_array = null;
      if (_nodes != null)
      {
         // Sized and counted the same way as the validation tree: selected nodes only, minus any
         // patch-edition files.
         nodes_array = new DataObject[this.getSelectedNodesSize()];                     
         int node_index = 0;
         int nodes_size = this.getSelectedNodesSize();
                  
         for (int i = 0; i < _nodes.size(); i++)
         {
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            if (!node.getSelected())
               continue;


               ArrayMap node_array_map
                  = node.getConfirmationArrayMap(context, page);
            
            if (((String)node_array_map.get("file_edition")).
                equalsIgnoreCase("Patch"))
            {
               //patch edition files are left out
               nodes_size--;                           
            }
            else 
            {
               
            
               nodes_array[node_index] = 
                  new DictionaryData(node_array_map);
               
                  node_index++;   
                  
               
               
            }   
            
            
         }

         DataObject[] results_nodes_array = new DataObject[nodes_size];

         for (int i = 0; i < nodes_size; i++)
            results_nodes_array[i] = nodes_array[i];            
         
         ArrayDataSet nodes_ads = new ArrayDataSet(results_nodes_array);          
         nodes_map.put("nodes",nodes_ads);
         
      }
      nodes_map.put("text", "Nodes");
      nodes_map.put("expandable", 
         "expanded");                              
      return nodes_map;
   }

   ArrayMap
   getExecutionArrayMap(
      BajaContext context,
      Page page)
      throws Exception
   {
      ArrayMap nodes_map = new ArrayMap();
      DataObject[] nodes_array = null;
      if (_nodes != null)
      {
         nodes_array = new DataObject[this.getSelectedNodesSize()];
                           
         int node_index = 0;                  
         int nodes_size = this.getSelectedNodesSize();         

         for (int i = 0; i < _nodes.size(); i++)
         {            
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            if (!node.getSelected())
               continue;

            ArrayMap node_array_map = 
               node.getExecutionArrayMap(context, page);
            
            // Each execution entry gets a "viewURL" link to its context file. The link is added
            // before the patch-edition check, so it is built for skipped nodes as well.
            String viewFileLink =     
               AppsCtxtFilesHandler.getViewFileLink(
                  context, 
                  page,                           
                  node.getFileInfo());                  
            
            node_array_map.put("viewURL",viewFileLink);
                        
            if (((String)node_array_map.get("file_edition")).
                equalsIgnoreCase("Patch"))
            {
               //patch edition files are left out
               nodes_size--;                           
            }
            else 
            {
               nodes_array[node_index] = 
               new DictionaryData(node_array_map);


               node_index++;
            }
            
         }
         
         DataObject[] results_nodes_array = new DataObject[nodes_size];

         for (int i = 0; i < nodes_size; i++)
            results_nodes_array[i] = nodes_array[i];            
         
         ArrayDataSet nodes_ads = new ArrayDataSet(results_nodes_array);          
         nodes_map.put("nodes",nodes_ads);
         
      }
      nodes_map.put("text", "Nodes");
      nodes_map.put("expandable", 
         "expanded");                              
      return nodes_map;
   }

   private
   AdvCfgNode
   findNode(   
      String _name,
      String _type,
      String _path)
   {
      // Combines the three parts into the same key format that AdvCfgNode uses, then searches for
      // it by key.
      return findNode(
         AdvCfgNode.getNodeKey(
            _name, _type, _path));
   }

   public
   AdvCfgNode
   findNode(
      String _key)
   {
      if (_nodes != null)
      {
         int i;
         // Returns the first node whose key matches, ignoring case. Null entries are skipped, and
         // null is returned when no node matches or the list has not been built.
         for (i = 0; i < _nodes.size(); i++)
         {
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            if (node != null)
            {
               if (_key.equalsIgnoreCase(node.getNodeKey()))
                  return node;
            }
         }
      }
      return null;
   }



   private static long 
   getNextRequestId(
      Connection c)
      throws Exception
   {   
      // Gets a new validation identifier from the database.
      return oracle.apps.fnd.oam.bobj.adconfig.adv.AdvCfgValidationStatus.getNextValidationId(c); 
   }


   public
   void
   initValidation(
      Connection c)
      throws Exception
   {
      // One identifier is fetched per pass and shared by every selected node, so all results from
      // this run can be grouped under it.
      long validation_id = getNextRequestId(c);
      
      if (_nodes != null)
      { 
         for (int i = 0; i < _nodes.size(); i++)
         {
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            if (node != null && node.getSelected())
            {
               // Old results are cleared before the new identifier is set, and then the node
               // starts its own validation under the current option.
               node.clearAllResult();                              
               node.setValidationId(validation_id);    
               node.initValidation(c,op);      
            }
         }
      }

   }

   public 
   boolean
   canProceed()
      throws Exception
   {
      // Starts as true, so with no nodes or no selected nodes the wizard may proceed. Otherwise
      // the first selected node that refuses stops the scan and gives false.
      boolean rvalue = true;
      if (_nodes != null)
      { 
         int i;         
         for (i = 0; i < _nodes.size(); i++)
         {
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            if (node != null && node.getSelected())
            {                              
                  rvalue = node.canProceed();                 
                  if (!rvalue)
                     break;
            }
            
            
         }
      }

      return rvalue;   
   }
   public
   void
   refresh(
      String   node_name_attr,
      Connection   connection,
      BajaContext  context,
      Page page,
      File         root
      )
      throws Exception
   {
      // Only the node with the matching key is refreshed; an unknown key does nothing beyond the
      // log line.
      AdvCfgNode node = this.findNode(node_name_attr);
      Logger.println("refresh node=" + node, 0);            
      if (node != null)
      {
         Logger.println("refresh node=" + node.getName(), 0);                                 
         node.refresh(connection, context, page, root);
      }
   }

   public
   void
   save(
      BajaContext  context,
      Page page,
      String action,
      Connection connection,
      File root,
      String nodeName)
      throws Exception
   {  
      // Saves a single node, identified by its key, under the current option's name. An unknown
      // key saves nothing.
      AdvCfgNode node = this.findNode(nodeName);
      if (node != null)   
      {   
         node.save(context, page, action, connection, root, op.getName());
      }

   }
   
   public
   String
   getTip()
   {
      String result = null;
      if (op != null)
      {
         // The tip comes from the option's current action for the current step. If no option is
         // set the result is null, which makes displayTip false.
         AdvCfgAction action = op.getCurrentAdvCfgAction();            
         result = action.getTip(getStepIndex());
      }
      return result;
   }
   
   
   public
   String
   getHeaderNameForAction()
   {
      String result = null;
      try
      {      
         if (op != null)
         {
            String action_name = null;
            String master_name = op.getName();
            // Builds "Option:Action:". For example, an option named DB with action Tune gives
            // "DB:Tune:". The action name is only read when the option name is non-empty, so an
            // empty option name gives null.
            if (master_name != null && master_name.length() > 0)
               result = master_name + ":";
            if (result != null)
               action_name = op.getCurrentAdvCfgAction().getName();
            if (action_name != null && action_name.length() > 0)
               result += action_name + ":";      
         }
      }
      catch(Exception e)
      {}
      // Any exception while reading the names is swallowed, and whatever had been built so far is
      // returned.
      return result;
   }
   
   public
   boolean
   displayTip()
   {
      boolean result = false;
      if (getTip() != null)
         result = true;
      return result;
   }
   
   
   
   

   public
   void
   save(
      BajaContext  context,
      Page page,
      String action,
      Connection connection,
      File root)
      throws Exception
   {
      
      // Saves every selected node under the current option's name, in list order.
      if (_nodes != null)
      { 
         int i;
         for (i = 0; i < _nodes.size(); i++)
         {
            AdvCfgNode node = (AdvCfgNode)_nodes.elementAt(i);
            if (node != null && node.getSelected())
            {
               node.save(context, page, action, connection, root, op.getName());
            }
         }
      }
   }

   public
   boolean
   readyToSave()
   {
      return true;
   }

   public
   void
   updateParams(
      String   key,   
      String   value)
   {
      // The node part of the key is split into three pieces so that findNode can rebuild the same
      // combined node key; the rest names the parameter to update.
      String node_name = pullNodeNameFromKey(key);      
      String param_name = pullParamNameFromKey(key);
      String node_path = pullNodePathFromKey(key);
      String node_type = pullNodeTypeFromKey(key);
      Logger.println("node_name=" + node_name, 0);      
      Logger.println("param_name=" + param_name, 0);      
      Logger.println("node_path=" + node_path, 0);      
      Logger.println("node_type=" + node_type, 0);                  
      AdvCfgNode        node        = 
         findNode(node_name, node_type, node_path);
      // A key that matches no node is ignored after its parts have been logged.
      if (node != null)
         node.updateParameter(param_name, value);
   }

   private
   void
   setNodeActivateStatus(
      Connection connection,
      AdvCfgNode node)
      throws Exception
   {
      // Asks the node to load its activation status over the given connection;
      // anyNodesGCSActivated later reads this flag.
      node.setGCSActivated(connection);
   }

   public
   void
   initNodes(
     Connection c)
     throws SQLException, Exception
   {
      
      // Reuses the existing Vector when there is one, so references that callers hold from
      // getNodes see the rebuilt list.
      if (_nodes != null)
         _nodes.clear();
      else
         _nodes = new Vector();
      Vector n1;
      // Candidates come from registered context files, one node per enabled non-database-tier
      // file.
      n1 = getNodesFromFND_CONTEXT_FILES(c);
      getNodesFromFND_NODES(c);
      int i;
      for (i = 0; i < n1.size(); i++)
      {
         AdvCfgNode node = (AdvCfgNode)n1.elementAt(i);
         
         // Each candidate is looked up by its upper-cased node name in a map built from FND_NODES
         // and the instance host. Candidates with no matching row are dropped.
         AdvCfgNode iNode = (AdvCfgNode)getNodesFromFND_NODES(c).get(node.getC_NodeName().toUpperCase());
         if (iNode != null)
         {
            // The FND_NODES entry supplies the tier flags, and the candidate contributes only its
            // context file, which later steps resolve values against.
            iNode.setFileInfo(node.getFileInfo());
            iNode.debug();
            // The tier filter depends on the current option, and only nodes that pass it get their
            // activation status loaded and are kept.
            if (includeNode(iNode))
            {
               setNodeActivateStatus(c, iNode);
               _nodes.addElement(iNode);
            }
         }
      }
   }


   private
   String
   getErrorMsg(
      Connection c)
      throws Exception
   {
      Logger.println("getErrorMsg.", 1);
      OracleCallableStatement stmt = null;
      String result = null;
      try
      {
         // Fetches the current text from FND_MESSAGE. The out parameter is registered as VARCHAR
         // with room for up to 32000 characters.
         stmt = (OracleCallableStatement)c.prepareCall("begin :1 := FND_MESSAGE.get; end;");
         stmt.registerOutParameter(1, Types.VARCHAR, 0, 32000);
         stmt.execute();
         result = stmt.getString(1);
         if (result != null)
            Logger.println("Error Message: " + result, 1);
      }
      catch (Exception ex)
      {
         throw ex;
      }
      finally
      {
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex)
         {}
      }
      return result;
   }


   void
   getLock(
      Connection c)
      throws SQLException      
   {
      CallableStatement stmt = null;
      try
      {
         // Requests the database resource lock named ADV_CONFIG, with 10 as the second argument.
         // The returned status is logged but not checked, and releaseLock frees the same named
         // lock.
         stmt = 
            c.prepareCall(
               "begin :1 := FND_CONCURRENT.get_resource_lock(:2,:3); end;");
         stmt.registerOutParameter(1, Types.INTEGER);
         stmt.setString(2, "ADV_CONFIG");
         stmt.setInt(3, 10);            
         stmt.execute();
         int status = stmt.getInt(1);     
         Logger.println("getLock result=" + status, 0);
         
      }
      catch (SQLException ex)
      {
         throw ex;
      }
      finally
      {
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex)
         {}
      }
      
   }
   
   void
   releaseLock(
      Connection c)
      throws SQLException      
   {
      CallableStatement stmt = null;
      try
      {
         // Releases the ADV_CONFIG resource lock taken by getLock. As with getLock, the status is
         // only logged.
         stmt = 
            c.prepareCall(
               "begin :1 := FND_CONCURRENT.release_resource_lock(:2); end;");
         stmt.registerOutParameter(1, Types.INTEGER);
         stmt.setString(2, "ADV_CONFIG");         
         stmt.execute();
         int status = stmt.getInt(1);     
         Logger.println("releaseLock result=" + status, 0);
         
      }
      catch (SQLException ex)
      {
         throw ex;
      }
      finally
      {
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex)
         {}
      }
      
   }
   
   
   private
   boolean
   includeNode(
      AdvCfgNode   v)
   {
      boolean rvalue = false;
      // A database option keeps nodes of type "D". A web or forms option keeps nodes that support
      // the matching service. Any other option keeps nodes of type "A".
      if (op.isDB())
      {
         if (v.getC_Type().equalsIgnoreCase("D"))
            rvalue = true;
      } 
      else if (op.isWeb() || op.isForm())
      {
         // When the option is both web and forms, a node that supports either one is kept.
         if ((op.isWeb() && v.isWEB()) ||
             (op.isForm() && v.isFORM()))
         {
            rvalue = true;
         }
      }
      else
      {
         //is middle tier ?
         if (v.getC_Type().equalsIgnoreCase("A"))
            rvalue = true;
      }
      
      
      return rvalue;
   }
   
   
   private
   Hashtable   
   getNodesFromFND_NODES(   
      Connection c)
      throws SQLException
   {
      Hashtable rvalue = new Hashtable();
      Statement stmt = null;
      ResultSet rset = null;
      String sql = null;
      AdvCfgNode v = null;
      try
      {
         // Reads the instance host names first. After the loop, v holds only the last row
         // returned, and that row is treated as the database host.
         sql = 
         "select " + 
         " HOST_NAME " + 
         " from " +
         " GV$INSTANCE"; 
   
         stmt = c.createStatement();
         rset = stmt.executeQuery(sql);
         while (rset != null && (rset.next())) 
         {            
            
            v  = new AdvCfgNode();
            v.setName(rset.getString(1));
            v.setDB("Y");            
         }
         
      }
      catch (SQLException ex)
      {
         throw ex;
      }
      finally
      {
         try
         {
            if (rset != null)
               rset.close();            
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex)
         {}
      }
         
   
      stmt = null;
      rset = null;
      sql = null;

      
      try
      {         
         int db_node_inserted = 0;
         // The WEBHOST column is selected, but only columns 1, 2, 3, 5, 6, 7 and 8 are read below.
         sql = 
         "select " + 
         "        NODE_NAME, " +
         "         HOST, " +
         "         DOMAIN, " +
         "         WEBHOST, " +
         "         SUPPORT_CP, " +
         "         SUPPORT_FORMS, " +
         "         SUPPORT_WEB, " +
         "         SUPPORT_ADMIN " + 
         "   from " + 
         " FND_NODES"; 
         
         stmt = c.createStatement();
         rset = stmt.executeQuery(sql);
         
         AdvCfgNode n;
         
         while (rset != null && (rset.next())) 
         {            
            n = new AdvCfgNode();
            n.setName(rset.getString(1));
            n.setHost(rset.getString(2));
            n.setDomain(rset.getString(3));
            n.setCP(rset.getString(5));
            n.setFORM(rset.getString(6));
            n.setWEB(rset.getString(7));
            n.setADMIN(rset.getString(8));

            // A row whose node name equals the database host, ignoring case, is flagged as a
            // database node, so the separate host entry is not added.
            if (n.getName().equalsIgnoreCase(v.getName()))
            {
               n.setDB("Y");
               db_node_inserted = 1;
            }            
            
            // Keys are upper-cased so that initNodes can match context-file node names regardless
            // of case. A duplicate name replaces the earlier entry.
            rvalue.put(n.getName().toUpperCase(), n);            
            n.debug();
         }
         // the database host is not in FND_NODES, so add it on its own
         if (db_node_inserted == 0)
         {
            rvalue.put(v.getName().toUpperCase(), v);
         }
              
      }
      catch (SQLException ex)
      {
         throw ex;
      }
      finally
      {
         try
         {
            if (rset != null)
               rset.close();
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex)
         {}
      }
      return rvalue;
   }

   
   
   private
   Vector   
   getNodesFromFND_CONTEXT_FILES(   
      Connection connection)
      throws Exception
   {
      Vector rvalue = new Vector();
      AppsCtxtFiles ctxtFiles = new AppsCtxtFiles();
      // Passing null for both filters retrieves the full list of registered context files.
      ctxtFiles.retrieveList(connection, null, null);
      ArrayList list = (ArrayList)ctxtFiles.getList();      
      int i;
      for (i = 0; list != null && i < list.size(); i++)
      {
         AppsCtxtFileInfo file_info = (AppsCtxtFileInfo)list.get(i);
         // Database-tier files and files whose state code is disabled are skipped, so only enabled
         // application-tier files become candidates.
         if (file_info.isDBTier() || file_info.isStateCodeDisabled())
            continue;
         AdvCfgNode node = new AdvCfgNode();
         // The node name doubles as host. All capability flags are set to "Y" here, but initNodes
         // keeps only this node's file info and takes the tier flags from FND_NODES.
         node.setHost(file_info.getNodeName());
         node.setName(file_info.getNodeName());         
         node.setFORM("Y");
         node.setADMIN("Y");
         node.setDB("Y");
         node.setWEB("Y");
         node.setCP("Y");                  
         node.setFileInfo(file_info);
         rvalue.addElement(node);
      }                
      return rvalue;
   }


   public
   void
   debug()
   {
      Logger.println("___BEGIN wizard Data Debug_____", 0);   
      // Logs the nodes first and then the option's parameters, between begin and end markers.
      this.debug_nodes();
      this.debug_parameters();      
      Logger.println("___END wizard Data Debug_____", 0);
   }
   
   public
   void
   debug_parameters()
   {
      AdvInputParameters params = this.getAdvCfgInputParameters();
      AdvInputParameter param;
      // A null parameter set logs nothing between the markers.
      for (int i=0; params != null && i < params.getNumOfParamters(); i++)
      {         
         param = params.getParameters(i);
         param.debug();
      }      
   }
   
}
