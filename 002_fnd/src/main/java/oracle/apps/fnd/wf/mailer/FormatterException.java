package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A special exception type to indicate that an exception in the Formatter
 * class and its extensions has occured.
 */
public class FormatterException extends Exception
{
   public final static String RCS_ID =
      "$Header: FormatterException.java 120.0 2005/05/07 12:00:38 appldev ship $";

   public final static boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");


   /**
    * When this flag is set to true, it indicates that the original use case for
    * this exception type is being violated. It means that this exception
    * occurred for some serious reason and might need to be handled
    * accordingly.
    */
   private boolean mFatal;


   /**
    * Construct an exception with a message.
    */
   public FormatterException(String messg)
   {
      super(messg);
      mFatal = false;
   }


   /**
    * Construct an exception whose message combines the given message with
    * the description of an existing exception.
    */
   public FormatterException(String messg, Throwable exc)
   {
      // The cause appears only in the message text and is not passed to super, so getCause()
      // returns null. A null exc throws NullPointerException here.
      super(messg + " Caused by: " + exc.toString());
      mFatal = false;
   }


   /**
    * This is a special case constructor that allows the user of this
    * exception class to indicate a fatal exception occurrence. That is a
    * serious exception on which action should be taken because the original
    * use case for this exception type is being violated.  
    */
   public FormatterException(String messg, Throwable exc, boolean fatal)
   {
      super(messg + " Caused by: " + exc.toString());
      // This is the only constructor that can set the fatal flag; every other one leaves it false.
      mFatal = fatal;
   }


   /**
     * Construct an exception whose message is the description of an existing
     * exception.
     */
    public FormatterException(Throwable exc)
    {
       // The resulting message starts with a space followed by "Caused by:".
       super(" Caused by: " + exc.toString());
       mFatal = false;
    }


   /**
    * True only when the three-argument constructor was given true.
    */
   public boolean isFatal()
   {
      return mFatal;
   }
}
