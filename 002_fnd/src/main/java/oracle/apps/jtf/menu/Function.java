/*
 * Immutable value describing a callable function: numeric id, name, type and HTML call text, set
 * only through the constructor. The no-argument form leaves the id 0 and all texts null.
 */
package oracle.apps.jtf.menu;

/**
 * A function a menu entry calls.
 */
public class Function {

    private int mFunctionID;
    private String mFunctionName;
    private String mHtmlCall;
    private String mType;

    public Function() {
    }

    public Function(int functionID, String functionName, String type, String htmlCall) {
        mFunctionID = functionID;
        mFunctionName = functionName;
        mType = type;
        mHtmlCall = htmlCall;
    }

    public int getFunctionID() {
        return mFunctionID;
    }

    public String getFunctionName() {
        return mFunctionName;
    }

    public String getHtmlCall() {
        return mHtmlCall;
    }

    public String getType() {
        return mType;
    }
}
