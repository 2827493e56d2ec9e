/*
 * Checked exception that carries an ErrorStack of flex messages rather than plain text, and builds
 * its toString text from that stack.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

public class FlexException extends Exception
{
    public static final String RCS_ID=
        "$Header: FlexException.java 120.0.12020000.2 2015/03/02 11:11:18 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


    public FlexException(ErrorStack errorStack)
    {
        this.errorStack = errorStack;
    }


    public ErrorStack getErrorStack()
    {
        return errorStack;
    }


    @Override
    public String toString()
    {
        // Takes the message objects and pushes them back in reverse order. It then reads the
        // combined text and pushes them back in reverse order once more before returning that
        // text.
        Message ami[] = errorStack.getAllMessageObjects();
        for (int i = ami.length - 1; i >= 0; --i)
            errorStack.addMessage(ami[i]);
        String s = errorStack.getAllMessages();
        for (int i = ami.length - 1; i >= 0; --i)
            errorStack.addMessage(ami[i]);
        return s;
    }


    private ErrorStack errorStack;
}
