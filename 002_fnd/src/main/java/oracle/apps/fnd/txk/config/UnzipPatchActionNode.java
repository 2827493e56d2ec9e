package oracle.apps.fnd.txk.config;

import java.io.File;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKProcess;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

// ---------------------------------------------------------------------------------------------------
/** Configuration tree document model for a default unzip action node 
 *  */
public class UnzipPatchActionNode extends PatchActionNode
{
   public static final String RCS_ID = "$Header: UnzipPatchActionNode.java 120.0 2005/12/01 13:15:58 jdoe noship $";

   // -------------------------------------------------------------------------------------------------
   /* private local minor vars */

   private boolean overwrite = false;
   private boolean raiseOverwriteError = true;

   private String unzipOptions = null;

   // -------------------------------------------------------------------------------------------------
   // -------------------------------------------------------------------------------------------------
   /** handle overwrite property - if target directory exists
    *  - if true, will allow when target directory already exists  
    * @return overwrite Boolean
    */
   public boolean isOverwrite()  
   {
      return overwrite;
   }
   // -------------------------------------------------------------------------------------------------
   private void setOverwrite(boolean overwrite)
   {
      this.overwrite = overwrite;
   }

   // -------------------------------------------------------------------------------------------------
   /** handle raiseOverwriteError property, only if overwrite is false and target directory exists.
    *  - if true and overwrite is false an exception will be raised when the target_dir or target_top already exist.   
    *    If the value is false the and overwrite is false, then the install will continue but the unzip action
    *    will be skipped.
    *    The default value is true.
    * @return raiseOverwriteError Boolean
    */
   public boolean isRaiseOverwriteError()  
   {
      return raiseOverwriteError;
   }
 
   private void setRaiseOverwriteError(boolean raiseOverwriteError)
   {
      this.raiseOverwriteError = raiseOverwriteError;
   }
   // -------------------------------------------------------------------------------------------------
   /** the options string for the unzip command
    * @return String options
    */
   public String getUnzipOptions() 
   {
      return unzipOptions;
   }

   // -------------------------------------------------------------------------------------------------
   private void setUnzipOptions(String unzipOptions)
   {
      this.unzipOptions = unzipOptions;
   }

   // -------------------------------------------------------------------------------------------------
   // -------------------------------------------------------------------------------------------------
   /** Overridden to manage process state */
   protected void processState (TXKNode node) throws ProcessStateException, DocumentException, ProcessException
   {
      // -----------------------------------
      // MANAGE START OF STATE
      // -----------------------------------
      processStateBegin();

      // Once the state is complete a rerun returns here, with no property checks and no unzip.
      if ( isStateComplete() ) return;

      TXKTopology model = getTopology();

      // -----------------------------------
      // RUN THE TOPLOGY SPECIFIC STATE CHECKS
      // -----------------------------------

      PropertyNode zipfileParam = (PropertyNode)model.getChildByName(this, 4, "zipfile");

      PropertyNode targetdirParam = (PropertyNode)model.getChildByName(this, 4, "target");

      PropertyNode targettopParam = (PropertyNode)model.getChildByName(this, 4, "target_top");

      // A missing zipfile property and one with an empty value are both rejected before any file
      // system access.
      if ((zipfileParam == null) ||((zipfileParam != null)&&(zipfileParam.getValue().equals(""))))
         throw new ProcessStateException("Unzip patch action must have a zipfile property", this);

      if ((targetdirParam == null) ||((targetdirParam != null)&&(targetdirParam.getValue().equals(""))))
         throw new ProcessStateException("Unzip patch action must have a target directory", this);

      // target_top may be left out, but if it is given its value must not be empty.
      if ((targettopParam != null)&&(targettopParam.getValue().equals("")))
         throw new ProcessStateException("Unzip patch has defined target_top property but value is empty", this);

     
      // --------------------------------------------------------------------------------------------------------------
      String unzipTarget = ((targettopParam != null)?(targettopParam.getValue()):(targetdirParam.getValue()));


      File nVerifyTestFileObj = new File(unzipTarget);

      // True means run the checks and the unzip. It is set to false only when the target exists,
      // overwrite is off and no error is wanted, so both are skipped.
      boolean nVerifyAndSkip = true;
      // With overwrite on, an existing target is accepted and the unzip runs over it.
      if ((nVerifyTestFileObj.exists())&&(!isOverwrite()))
      {
         // OVERWRITE NOT ENABLED AND TARGET EXISTS
         if (isRaiseOverwriteError())
         {
            // raiseOverwriteError decides between failing here and a silent skip that still
            // completes the state.
            throw new ProcessStateException(
               "Unzip patch target exists - cannot overwrite " + nVerifyTestFileObj, 
               this);
         } else
         {
            // SKIP VALIDATION OF TARGET EXISTS, THIS WILL RUN THROUGH SUCCESSFULLY, 
            // HOWEVER THE UNZIP WILL BE SKIPPED AS OVERWRITE ISNT ALLOWED.
            nVerifyAndSkip = false;
         }
      }

      // ARE WE RUNNING THE CHECK ? 
      if (nVerifyAndSkip)
      {
         // ---------------------------------------------------------------------------------------------------
         File unzipDirFile = new File(targetdirParam.getValue());
         // These checks run only when the unzip will actually run, so a skipped action never needs
         // a readable zipfile.
         File zipfileFile  = new File(zipfileParam.getValue());

         // CHECK VALUE AND TEST PERMISSIONS AND EXISTS - ON THE UNZIP DIRECTORY TARGET
         // --------------------------------------------------------------------------------------------------------------
         if ((!unzipDirFile.exists())||(!unzipDirFile.isDirectory())||(!unzipDirFile.canWrite()))
         {
             throw new ProcessStateException(
                 "Unzip patch target does not have write access " + unzipDirFile,
                 this);
         }

         // CHECK VALUES AND TEST PERMISSIONS AND EXISTS - ON THE ZIPFILE
         // --------------------------------------------------------------------------------------------------------------
         if ((!zipfileFile.exists())||(!zipfileFile.isFile())||(!zipfileFile.canRead()))
         {
            throw new ProcessStateException(
               "Unzip patch zipfile not readable " + zipfileFile,
               this);
         }

         // LOCK DOWN THE COMMAND TO USE
         // --------------------------------------------------------------------------------------------------------------
         String unzipCommand = getConfigValue("s_unzip_command");
         // A missing or empty s_unzip_command falls back to plain "unzip", which is looked up on
         // the path below.
         if ((unzipCommand == null)||((unzipCommand != null)&&(unzipCommand.equals("")))) unzipCommand = "unzip";

         // CHECK THE COMMAND EXISTS
         // --------------------------------------------------------------------------------------------------------------
         File unzipCommandCheck = TXKEnv.getThreadEnv().which(unzipCommand);

         // A null result means the command was not found on the path, so this fails before any
         // process is started.
         if (unzipCommandCheck == null)
         {
             throw new ProcessStateException(
                 "Unzip command " + unzipCommand + " not found in path ",
                 this);
         }

         // DEFAULT THE UNZIP OPTIONS WHEN NONE ARE GIVEN
         // --------------------------------------------------------------------------------------------------------------
         String optionSwitch = getUnzipOptions();

         // An absent or empty options string becomes -o, which makes unzip overwrite existing
         // files without prompting, so the run does not stall waiting for an answer.
         if ( (optionSwitch == null) || 
             ((optionSwitch != null)&&(optionSwitch.equals(""))) )  optionSwitch = "-o";

         //
         // --------------------------------------------------------------------------------------------------------------
         // run the unzip command
         // --------------------------------------------------------------------------------------------------------------
         TXKProcess ptch = new TXKProcess(
            unzipCommand + " " + optionSwitch + " " + zipfileFile.getPath() + " -d "+unzipDirFile.getPath());
     
         // The environment map comes from the node passed in, not from this one, and is applied
         // only when it is set.
         if (((PatchActionNode)node).getPatchActionEnvMap() != null) 
            ptch.setEnvMap(((PatchActionNode)node).getPatchActionEnvMap());

         // The returned value is handled as the process exit code: 0 is success and anything else
         // fails the state.
         int pid = ptch.run(this);
     
         //
         // --------------------------------------------------------------------------------------------------------------
         // CHECK EXIT CODE FOR SUCCESS FROM PROCESS - if it was successful we're done
         // --------------------------------------------------------------------------------------------------------------
         if (pid != 0)
         {
             throw new ProcessStateException("unzip process failed : " + "Exit=" + pid 
                 + " See log for details." + " CMD=" + ptch.getExecCommand());
         }
      }

      // -----------------------------------
      // COMPLETED STATE - MANAGE END OF STATE
      // -----------------------------------

      setStateChange(0);

   }
 
   // ---------------------------------------------------------------------------------------------------
   /** String representation  for debug and logging
    * @return String the string representation of the node and all of its children
    */
   public String toString()
   {
     return super.toString() + " Overwrite=" + isOverwrite() + " RaiseOverwriteError="+isRaiseOverwriteError() + " UnzipOptions=" + getUnzipOptions();
   }

   // ---------------------------------------------------------------------------------------------------
   // ---------------------------------------------------------------------------------------------------
   /** Transform the instance to its corresponding XML DOM descriptor */
   protected Element transformToXML(XMLDocument doc, Element parentEl)
   {
      Element retValue = super.transformToXML(doc, parentEl);

      // Booleans are written as "true" or "false", the form transformToTXK reads back.
      retValue.setAttribute("overwrite", isOverwrite() + "");
      retValue.setAttribute("raise_overwrite_error", isRaiseOverwriteError() + "");
      retValue.setAttribute("options", getUnzipOptions());

      return retValue;
   }

   // ---------------------------------------------------------------------------------------------------
   /** Transform the instance information stored in the XML DOM descriptor to local instance data required to
    *  manage node in the topology
    */
   protected void transformToTXK(Node xmlNode, TXKTopologyParserCtx ctx) throws InvalidTXKNode
   {
      super.transformToTXK(xmlNode, ctx);

      //
      NamedNodeMap attributes = xmlNode.getAttributes();

      // Attributes that are absent keep the defaults: overwrite false, raise_overwrite_error true
      // and no options.
      if (attributes != null)
      {
         Node nodeTmp = null;

         // GET THE OVERWRITE INFORMATION
         nodeTmp  = attributes.getNamedItem("overwrite");

         if (nodeTmp != null)
         {
            // new Boolean(String) gives true only for "true" in any letter case. Any other text,
            // such as "yes", gives false.
            setOverwrite((new Boolean(nodeTmp.getNodeValue())).booleanValue());
         }
         
         // GET THE OVERWRITE RAISE ERROR INFORMATION
         nodeTmp  = attributes.getNamedItem("raise_overwrite_error");

         if (nodeTmp != null)
         {
            // A misspelled value here turns into false, so an existing target is then skipped
            // instead of raising an error.
            setRaiseOverwriteError((new Boolean(nodeTmp.getNodeValue())).booleanValue());
         }

         // GET THE UNZIP OPTIONS STRING INFORMATION
         nodeTmp  = attributes.getNamedItem("options");

         if (nodeTmp != null)
         {
            // The value is stored as given. An empty string is later treated like a missing one
            // and replaced by -o.
            setUnzipOptions(nodeTmp.getNodeValue());
         }


      }
   }

}
