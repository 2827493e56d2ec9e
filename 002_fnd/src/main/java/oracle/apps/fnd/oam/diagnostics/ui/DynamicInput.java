/*
 * Looks up one named input of a test and records whether it is confidential and whether its value
 * is a list-of-values object, keeping that object's class name. All the work happens once in the
 * constructor: it loads the test, scans the test's inputs and copies the results into fields that
 * the getters read later.
 */
package oracle.apps.fnd.oam.diagnostics.ui;

import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.QATestInput;

/**
 * Wrapper for QATestInput so that we don't have to worry about loading the
 * correct class. All this class is doing is finding out whether the named
 * input of the test has a lov and if so, recording the class name of that lov.
 */
public class DynamicInput
{
    public static final String RCS_ID = "$Header: DynamicInput.java 120.3 2007/07/14 15:15:53 mlee ship $";

    private boolean hasLov = false;

    private boolean isConfidential = false;

    private String lovClassName = null;

    private String name;

    /**
     * @param which name of the input to look up
     * @throws Exception
     */
    public DynamicInput(String fileName, String dirName,
                        String testName, String which) throws Exception
    {
        name = which;
        // Set hasLov, isConfidential and lovClassName
        Test t = new Test(fileName, dirName, testName, true);
        QATestInput in = null;
        ArrayList inputs = t.getInputs();
        // Loop through the inputs until you find the one we need.
        for (int i = 0; i < inputs.size(); i++)
        {
            in = (QATestInput)inputs.get(i);
            // Check if we have found the one we want.
            if (name.equalsIgnoreCase(in.getName()))
                break;
        }

        isConfidential = in.isConfidential();
        Object o = in.getValue();
        if (o instanceof QALovInterface)
        {
            hasLov = true;
            // Only the runtime class name is kept, not the lov object itself.
            lovClassName = o.getClass().getName();
        }
    }

    /**
     * Getter for the hasLov
     */
    public boolean hasLov()
    {
        return hasLov;
    }

    /**
     * convenience method
     */
    public boolean isConfidential()
    {
        return isConfidential;
    }

    public String getLovClassName()
    {
        return lovClassName;
    }

    public String getName()
    {
        return name;
    }

}
