/*
 * Checked exception that can carry two texts: the message, which is also returned by getMsg, and a
 * separate error text returned by getErrMsg.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

public class ReqHoldException extends java.lang.Exception
{
    public static final String RCS_ID = "$Header: ReqHoldException.java 120.0 2005/05/07 10:21:43 builder noship $";
    private String mErrMsg;
    private String mMsg;

    public ReqHoldException ()
    {
    }

    public ReqHoldException (String msg, String errMsg)
    {
        super(msg);
	mErrMsg = errMsg;
	mMsg = msg;
    }


    /**
     * With this constructor, getMsg and getErrMsg both return null.
     */
    public ReqHoldException(String message)
    {
        super(message);
    }


    public String getMsg ()
    {
        return mMsg;
    }

    public String getErrMsg ()
    {
        return mErrMsg;
    }



}
