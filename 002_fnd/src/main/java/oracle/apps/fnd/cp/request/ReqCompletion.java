/*
 * Holds the outcome a concurrent program reports, starting as NORMAL with no message until the
 * program sets it.
 */
package oracle.apps.fnd.cp.request;

/**
 * The completion status and message a concurrent program reports for its
 * request.
 */
public class ReqCompletion
{
    public static final int NORMAL = 0;
    public static final int WARNING = 1;
    public static final int ERROR = 2;

    private int mStatus = NORMAL;
    private String mMessage;

    public ReqCompletion()
    {
    }

    /**
     * @param completionCode NORMAL, WARNING or ERROR
     * @param completionMessage text shown with the request
     */
    public void setCompletion(int completionCode, String completionMessage)
    {
        // Out-of-range codes such as 3 or -1 are refused and leave the earlier status and message
        // unchanged; a valid call replaces both.
        if (completionCode < NORMAL || completionCode > ERROR)
            throw new IllegalArgumentException("Invalid completion status " + completionCode);
        mStatus = completionCode;
        mMessage = completionMessage;
    }

    public int getCompletionStatus()
    {
        return mStatus;
    }

    public String getCompletionText()
    {
        return mMessage;
    }
}
