package oracle.apps.fnd.umx.util;

import com.sun.java.util.collections.HashMap;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.DelimitedStringOutput;

/**
 * This is a utility class that helps us 
 * <UL>
 * <LI> Save the message information into a image parameter
 * <LI> Show that message from the image parameter
 * </UL>
 * 
 * This class helps us to display message which we get from lower 
 * navigation level to upper navigation level (One happens to forward ,
 * another one is in backward navigation).
 * 
 * And it is realized by storing the message into a image parameter and 
 * push that parameter into the stack.
 * 
 * This class is NOT an OA framework component , and it supports
 * <LI> Serialization to parameters
 * <LI> Deserialization from parameters(There are only one parameter)
 * <LI>RCS_ID static variable
 */
public class MessageUtil
{
   public static final  String RCS_ID =
   "$Header: MessageUtil.java 120.2 2008/10/24 10:01:12 devuser3 ship $";

   public static final  boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
    * Constructor private
    */
   private MessageUtil() 
   {
   }
   
   /**
    * MESSAGE_PUSHED is the parameter carrying the serialized message. MESSAGE_ALREADY_DISPLAYED is
    * a session flag set to "Y" once that message has been shown, so a later request carrying the
    * same parameter does not show it again.
    */
   private static final String MESSAGE_PUSHED = "_umxPushedMessage";
   private static final String MESSAGE_ALREADY_DISPLAYED = "_umxMessageDisplayed";
   
   /** 
    * Called by lower level navigation page, attach the message and push it
    * into parameter stack
    * @param pageContext Page Context
    * @param forwardParams parameters the serialized message is added to
    * @param mesg message to push
    */
   public static void pushMessage(OAPageContext pageContext,HashMap forwardParams,OAException mesg)
   {
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
       pageContext.writeDiagnostics("fnd.umx.util.MessageUtil.pushMessage.begin", "Entering Method pushMessage of MessageUtil", 
                         OAFwkConstants.PROCEDURE);
     }
     //Validate Parameters
     if(forwardParams == null)
      {
        MessageToken[] errTokens = {
          new MessageToken("PARAM", "forwardParams")};
        // Both arguments are checked before anything is written, so forwardParams is left
        // unchanged when either one is missing.
        throw new OAException("FND", 
                             "UMX_COMMON_MISS_PARAM_MSG", 
                              errTokens);
      }

      if(mesg == null)
      {
        MessageToken[] errTokens = {
          new MessageToken("PARAM", "mesg")};
        throw new OAException("FND", 
                              "UMX_COMMON_MISS_PARAM_MSG", 
                              errTokens);        
      }
      
      //Save the message information into the local variables
      String messageName = mesg.getMessageName();
      // The tokens are collected first because the image stores the token count ahead of the
      // tokens themselves.
      Enumeration e = mesg.getMessageTokens();
      byte messageType = mesg.getMessageType();
     
      // Save the message as image parameter into forwardParams object
      
      // Get the token information from the Enumeration
      int tokenNumber = 0;
      Vector mesgTokens = new Vector();
      
      try
      {
         // Loop to get the message tokens from Enumeration and create image parameter 
         // which holds the token information
         while(e.hasMoreElements())
         {
            mesgTokens.addElement((MessageToken)e.nextElement());
            tokenNumber++;
         }
         // Zip up all tokens and descriptive elements, and save into local
         // stringWriter
         StringWriter localWriter = new StringWriter(); 
         DelimitedStringOutput localOutput = new DelimitedStringOutput(localWriter); 
         // The field order is name, type, token count, then a name and value for each token.
         // showMessage reads the fields back in exactly this order, so the two methods must change
         // together. A message with two tokens gives name, type, 2 and then four strings.
         localOutput.writeString(messageName);
         // The byte message type is widened to int here; showMessage narrows it back with a cast.
         localOutput.writeInt(messageType);
         localOutput.writeInt(tokenNumber);
         for (int i=0; i< tokenNumber; i++)
         { 
           // Serialization of messageToken
           MessageToken mToken = (MessageToken) mesgTokens.elementAt(i);
           localOutput.writeString(mToken.getTokenName());
           localOutput.writeString(mToken.getTokenValue());
         }
    
        
         // save the message as image parameter into forwardParams HashMap
         forwardParams.put(MESSAGE_PUSHED,localWriter.toString());
         
         // Clear the displayed flag so the pushed message gets shown
         pageContext.removeSessionValue(MESSAGE_ALREADY_DISPLAYED);
        }
        catch(Exception err)
        {
           // Any failure, including a ClassCastException from an element that is not a
           // MessageToken, reaches the caller as an OAException.
           throw OAException.wrapperException(err);
        }
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          pageContext.writeDiagnostics("fnd.umx.util.MessageUtil.pushMessage.end", "Exiting Method pushMessage of MessageUtil", 
                             OAFwkConstants.PROCEDURE);
        }
    }// end method pushMessage 
    
    
    /** 
    * Called by the upper level navigation page, reads the pushed message
    * from the image parameter and shows it once as a dialog message
    * @param pageContext Page Context
    */
    public static void showMessage(OAPageContext pageContext)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics("fnd.umx.util.MessageUtil.showMessage.begin", "Entering Method showMessage of MessageUtil", 
                           OAFwkConstants.PROCEDURE);
      }
       
      OAException mesg = null;
      String pushedMessage = pageContext.getParameter(MESSAGE_PUSHED);
      // popNow is true when this session has already displayed the pushed message.
      Boolean popNow = false;
      if ("Y".equals(pageContext.getSessionValue(MESSAGE_ALREADY_DISPLAYED)))
      	popNow = true;
      // The message is shown only when the parameter is non-empty and has not yet been displayed
      // in this session.
      if(pushedMessage != null && !pushedMessage.equals("") && !popNow)
      { 
        try
        {
           int tokenNumber;
           // Use DelimitedStringInput to recover the image parameter 
           DelimitedStringInput messageTokensInput =
            new DelimitedStringInput( new StringReader(pushedMessage));
           // The application is not part of the image, so the message is always rebuilt under FND
           // whatever application it was created with.
           String messageName = messageTokensInput.readString();
           // Get the message type
           byte messageType = 0;
           // Read as an int and narrowed, mirroring writeInt in pushMessage.
           int tmp = messageTokensInput.readInt();
           messageType = (byte) tmp;
           
           // get message token number
           tokenNumber = messageTokensInput.readInt();
           
           // Every token occupies characters of the image parameter, so the
           // count can never exceed its length
           if (tokenNumber < 0 || tokenNumber > pushedMessage.length())
           {
             // This exception, like any read failure below, is wrapped into an OAException by the
             // catch block.
             throw new IllegalArgumentException(MESSAGE_PUSHED);
           }
           
           // The array is allocated only after the bound check, so a negative or oversized count
           // taken from the request cannot size it.
           MessageToken[] poppedTokens = new MessageToken[tokenNumber];
           
           for (int i=0; i< tokenNumber; i++)
           {
              // Use DelimitedStringInput to get the message tokens
              poppedTokens[i] = new MessageToken( messageTokensInput.readString(),
                                                  messageTokensInput.readString());
           }
           
           // Create a new message based on the retrieved messageName and messageToken
           mesg = new OAException("FND", messageName, poppedTokens,messageType,null);
           
           // The flag is set before the message is queued so that later requests carrying the same
           // parameter skip it.
           pageContext.putSessionValue(MESSAGE_ALREADY_DISPLAYED, "Y");
           pageContext.putDialogMessage(mesg);
        }
        catch(Exception err)
        {
          throw OAException.wrapperException(err);
        }
     }
     // Once the parameter is no longer in the request, the flag is cleared so that the next pushed
     // message can be displayed.
     if ((pushedMessage == null || pushedMessage.equals("")) && popNow)
     	pageContext.removeSessionValue(MESSAGE_ALREADY_DISPLAYED);
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
       pageContext.writeDiagnostics("fnd.umx.util.MessageUtil.showMessage.end", "Exiting Method showMessage of MessageUtil", 
                          OAFwkConstants.PROCEDURE);
     }
    }// end method showMessage
    
}// end class MessageUtil
