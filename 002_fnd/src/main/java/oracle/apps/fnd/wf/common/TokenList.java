package oracle.apps.fnd.wf.common;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * TokenList is a FIFO ArrayList for storing a set of text tokens and their
 * associated hit counts.
 */
public class TokenList {
    //
    // Member Variables
    //
    public static final String RCS_ID="$Header: TokenList.java 120.1.12020000.2 2012/12/05 04:42:51 devuser ship $";

    public static final boolean RCS_ID_RECORD = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

    private static final String CLASS_PREFIX = TokenList.class.getName() + ".";
    private static final int DEFAULT_EVENT_THRESHOLD = 2;
    private static final int DEFAULT_MAX_SIZE = 1000;

    // TokenList Element
    private class TokenListElement {
        public final String RCS_ID="$Header: TokenList.java 120.1.12020000.2 2012/12/05 04:42:51 devuser ship $";
        public final boolean RCS_ID_RECORD = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

        private final String CLASS_PREFIX = TokenListElement.class.getName() + ".";

        private String mToken;
        private int mHitCount;

        // Constructor
        TokenListElement(final String token) {
            // Tokens are lowercased, so matching ignores case. A null token throws
            // NullPointerException.
            mToken = token.toLowerCase();
            mHitCount = 1;
        }

        // Acessors
        String getToken() {
            return mToken;
        }

        int getHitCount() {
            return mHitCount;
        }

        int incrementHitCount() {
            return ++mHitCount;
        }

        // Necessary overrides
        public boolean equals(final Object obj) {
            TokenListElement objToken = null;

            // Both another element and a raw String compare equal by the lowercased token.
            if ((obj == null) || ((obj.getClass() != this.getClass()) && (obj.getClass() != String.class))) {
                return false;
            }

            // Convert to a token if we get a string in
            if (obj instanceof String) {
                objToken = new TokenListElement((String)obj);
            } else {
                objToken = (TokenListElement)obj;
            }

            return mToken.equals(objToken.getToken());
        }

        /**
         * Hashing on the lowercased token matches equals.
         */
        public int hashCode() {
            return mToken.hashCode();
        }

        public String toString() {
            return "{" + mToken + ", " + mHitCount + "}";
        }
    }

    //
    // Instance members
    //
    private ArrayList mTokenList;
    private int mMaxSize;
    private int mEventThreshold;

    /**
     * Construct a new TokenList with the specified size of FIFO list.
     *
     * @param maxSize The maximum size of the token list
     * @param eventThreshold The event threshold
     * @exec
     */
    protected TokenList(final int maxSize, final int eventThreshold) {

        // The size is set before the list is allocated, because the initial capacity is taken from
        // it. A negative size makes the ArrayList constructor throw.
        setMaxSize(maxSize);

        setEventThreshold(eventThreshold);

        mTokenList = new ArrayList(getMaxSize());
    }

    /**
     * Add a token to the tocken list.
     *
     * @param token The token to add
     * @return the hit count of the token
     * @exec
     */
    protected int add(final String token) {
        final TokenListElement tlElement = new TokenListElement(token);
        int tokenIndex = 0;
        int hitCount = 0;

        // add the token and init the hit count to 1
        tokenIndex = mTokenList.indexOf(tlElement);

        // If the token is not already in the list,
        // then add it, and if necessary, remove the first element.
        if (tokenIndex == -1) {

            // A new token starts with a hit count of 1.
            hitCount = tlElement.getHitCount();

            mTokenList.add(tlElement);

            // Ensure we don't exceed our list size
            if (mTokenList.size() > mMaxSize) {
                mTokenList.remove(0);
            }

        }
        else {

            hitCount = ((TokenListElement)mTokenList.get(tokenIndex)).incrementHitCount();

        }

        return hitCount;
    }

    /**
     *  Returns the number of occurrences of a token in the list
     */
    protected int getHitCount(final String token) {

        final TokenListElement tlElement = new TokenListElement(token);
        // The lookup is a linear scan, up to the maximum size of 1000 by default.
        final int tokenIndex = mTokenList.indexOf(tlElement);

        if (tokenIndex > -1) {
            return ((TokenList.TokenListElement)mTokenList.get(tokenIndex)).getHitCount();
        }

        return 0;

    }

    /**
     * Clears the token list
     */
    protected void clear() {
        mTokenList.clear();
    }

    /**
     * Returns true if the token is already in the list.
     *
     * @param token The token to check
     * @exec
     */
    protected boolean inList(final String token) {
        final TokenListElement tlElement = new TokenListElement(token);

        return (mTokenList.contains(tlElement));
    }

    /**
     * Setters / Getters
     */
    private void setMaxSize(final int maxSize) {

        // Takes effect only while the field is still 0, so it sets the size once; 0 selects the
        // default of 1000.
        if (mMaxSize == 0) {
            if (maxSize == 0) {
                mMaxSize = DEFAULT_MAX_SIZE;
            } else {
                mMaxSize = maxSize;
            }
        }
    }

    private int getMaxSize() {
        return mMaxSize;
    }

    /*
     * setEventThreshold -- sets the event threshold once; zero selects
     * the default.
     */
    private void setEventThreshold(final int eventThreshold) {

        if (mEventThreshold == 0) {
            if (eventThreshold == 0) {
                mEventThreshold = DEFAULT_EVENT_THRESHOLD;
            } else {
                mEventThreshold = eventThreshold;
            }
        }
    }

    protected int getEventThreshold() {
        return mEventThreshold;
    }

    public String toString() {
        return mTokenList.toString();
    }

    public boolean remove(final String token) {

        final TokenListElement tle = new TokenListElement(token);

        // Removes the token regardless of case and returns whether it was present.
        return (mTokenList.remove(tle));
    }

}
