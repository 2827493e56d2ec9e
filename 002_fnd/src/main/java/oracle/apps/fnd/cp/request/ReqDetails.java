/*
 * Holds the fixed identity of a running request: its id and the submitting user, whose id and name
 * are wrapped in a UserInfo built by the constructor.
 */
package oracle.apps.fnd.cp.request;

/**
 * Details of the running request: its id and the user who submitted it.
 */
public class ReqDetails
{
    private final int mRequestId;
    private final UserInfo mUserInfo;

    public ReqDetails(int requestId, int userId, String userName)
    {
        mRequestId = requestId;
        // UserInfo is created once here, so every getUserInfo call returns the same object.
        mUserInfo = new UserInfo(userId, userName);
    }

    public int getRequestId()
    {
        return mRequestId;
    }

    public UserInfo getUserInfo()
    {
        return mUserInfo;
    }

    /** The submitting user. */
    public static class UserInfo
    {
        private final int mUserId;
        private final String mUserName;

        public UserInfo(int userId, String userName)
        {
            mUserId = userId;
            mUserName = userName;
        }

        public int getUserId()
        {
            return mUserId;
        }

        public String getUserName()
        {
            return mUserName;
        }
    }
}
