/*
 * An exception carrying a message that can also hold the email being parsed, returned by its
 * getter exactly as set.
 */
package oracle.apps.fnd.wf.mailer;

import javax.mail.Message;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.ProcessorException;

public class EmailParserException extends ProcessorException
{
   public final static String RCS_ID =
      "$Header: EmailParserException.java 120.0 2005/05/07 12:00:37 appldev noship $";

   public final static boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");



   /**
    * Null until setEmailMessage is called.
    */
   private Message mEmailMessage;


   public EmailParserException(String messg)
   {
      super(messg);
   }


   public Message getEmailMessage()
   {
      return mEmailMessage;
   }


   public void setEmailMessage(Message email)
   {
      mEmailMessage = email;
   }
}
