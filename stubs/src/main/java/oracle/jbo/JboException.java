// Stand-in for the outside class oracle.jbo.JboException: only the members this project uses.
package oracle.jbo;

import java.util.ArrayList;
import java.util.Locale;

public class JboException extends RuntimeException {
    public static final int TYP_ENTITY_OBJECT = 1;

    private static final String[] TYPE_NAMES = {"Any", "Entity Object", "View Object", "Attribute", "Application Module"};

    public boolean mHasPeerException;

    private String mErrorCode;
    private String mProductCode;
    private Object[] mErrorParameters;
    private Throwable[] mExceptions;
    private final ArrayList mDetails = new ArrayList();
    private boolean mNeedsEntityToVOMapping;

    public JboException() {
    }

    public JboException(String message) {
        super(message);
    }

    public JboException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        if (cause != null) {
            mDetails.add(cause);
        }
    }

    public JboException(String message, String errorCode, Object[] params) {
        super(message);
        mErrorCode = errorCode;
        mErrorParameters = params;
    }

    /**
     * The bundle argument is dropped in this stub, so no message text is ever looked up; the
     * library class fetches the error code's text from that bundle and formats the parameters into
     * it.
     */
    public JboException(Class resourceBundle, String errorCode, Object[] params) {
        this((String) null, errorCode, params);
    }

    public JboException(Class resourceBundle, String errorCode, Object[] params, Exception[] details) {
        this((String) null, errorCode, params);
        for (int i = 0; details != null && i < details.length; i++) {
            mDetails.add(details[i]);
        }
    }

    public void addToDetails(Object detail) {
        mDetails.add(detail);
    }

    public void addToExceptions(Throwable ex) {
        int n = mExceptions == null ? 0 : mExceptions.length;
        Throwable[] all = new Throwable[n + 1];
        if (n > 0) {
            System.arraycopy(mExceptions, 0, all, 0, n);
        }
        all[n] = ex;
        setExceptions(all);
    }

    /**
     * This stub ignores both arguments and only clears the flag, unlike the library class, which
     * rewrites entity details in terms of the given view objects.
     */
    public void doEntityToVOMapping(ApplicationModule am, ViewObject[] voPath) {
        mNeedsEntityToVOMapping = false;
    }

    public String getBaseMessage() {
        return super.getMessage();
    }

    public String getDetailMessage() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mDetails.size(); i++) {
            Object d = mDetails.get(i);
            String m = d instanceof Throwable ? ((Throwable) d).getMessage() : String.valueOf(d);
            if (m != null) {
                sb.append(sb.length() > 0 ? "\n" : "").append(m);
            }
        }
        return sb.toString();
    }

    public Object[] getDetails() {
        return mDetails.toArray();
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public Object[] getErrorParameters() {
        return mErrorParameters;
    }

    public void setErrorParameters(Object[] params) {
        mErrorParameters = params;
    }

    public Throwable[] getExceptions() {
        return mExceptions;
    }

    public void setExceptions(Throwable[] exceptions) {
        mExceptions = exceptions;
        mHasPeerException = exceptions != null && exceptions.length > 0;
    }

    public String getMessage() {
        String m = getBaseMessage();
        if (m == null && mErrorCode != null) {
            m = (mProductCode == null ? "" : mProductCode + "-") + mErrorCode;
        }
        return m;
    }

    /**
     * The locale is ignored in this stub; the library class gives the message in that locale.
     */
    public String getLocalizedMessage(Locale locale) {
        return getMessage();
    }

    public String getProductCode() {
        return mProductCode;
    }

    public String getTypeNameFromId(int typeId) {
        return typeId >= 0 && typeId < TYPE_NAMES.length ? TYPE_NAMES[typeId] : String.valueOf(typeId);
    }

    public boolean hasPeerExceptions() {
        return mHasPeerException;
    }

    public boolean needsEntityToVOMapping() {
        return mNeedsEntityToVOMapping;
    }

    public void setNeedsEntityToVOMapping(boolean needsEntityToVOMapping) {
        mNeedsEntityToVOMapping = needsEntityToVOMapping;
    }
}
