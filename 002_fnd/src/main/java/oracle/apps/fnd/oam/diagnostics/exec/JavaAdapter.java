/*
 * Wraps a test class that is loaded by name. initialize reflectively creates the QATestInterface
 * instance named by the TestInfo's executable name and keeps the TestInfo. Every other method
 * delegates straight to that instance, so initialize must succeed before any getter is called, or
 * the getters fail on a null test.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.Version;

/**
 * This class is the adapter for the new Java Tests.
 *
 */
public class JavaAdapter extends AbstractTestAdapter
{
  /**
   * Set only by initialize and read by every delegating method.
   */
  private QATestInterface test;
  public static final String RCS_ID="$Header: JavaAdapter.java 120.0.12020000.2 2013/05/08 20:55:01 mbrown ship $";

  /**
   * Turns each loading failure into a DiagnosticsException with its own key: missing class, wrong
   * type, non-instantiable class or any other failure.
   */
  public void initialize(TestInfo ti)
                         throws  DiagnosticsException
  {
    this.testInfo = ti;

    try
    {
      Class testClass = Class.forName(ti.getExecutableName());
      // newInstance needs an accessible no-argument constructor. A class that does not implement
      // QATestInterface fails the cast and is reported as INVALID_TEST_TYPE.
      test = (QATestInterface)testClass.newInstance();
    }
    catch(ClassNotFoundException cnfe)
    {
      throw new DiagnosticsException("CANT_LOAD_CLASS", "The executable for the test is not available");
    }
    catch(ClassCastException cce)
    {
      throw new DiagnosticsException("INVALID_TEST_TYPE", "The test is not a valid Diagnostics test");
    }
    catch (InstantiationException ie)
    {
      throw new DiagnosticsException("INVALID_TEST_TYPE", "The test is not a valid Diagnostics test");
    }
    catch (Throwable th)
    {
      // A failure whose message names this renderer class is reported as unusable from a
      // concurrent program. Every other failure is logged and treated as a corrupted test.
      if (th.getMessage() != null && th.getMessage().contains ("oracle/portal/provider/v2/render/http/ResourceRenderer") )
      {
        throw new DiagnosticsException("CANT_INSTANTIATE_IN_CP",
                 "This test can't be instantiated through a concurrent program");
      }

      Logger.print_stack_trace (th);
      throw new DiagnosticsException("CORRUPTED_TEST", "The executable for the test is corrupted");
    }
 }

  public String   getName()
  {
    return test.getTestName();
  }

  public String getDescription()
  {
    return test.getTestDesc();
  }

  /**
   * Returns one entry per declared input name, in array order. A null name array gives an empty
   * list rather than null.
   */
  public ArrayList getInputs()
  {
    ArrayList inputs = null;
    inputs = new ArrayList();

    String[] inputNames = test.getInputNames();
    if (inputNames != null)
    {
      for (int i = 0; i < inputNames.length; i++)
      {
        inputs.add(test.getInput(inputNames[i]));
      }
    }

    return inputs;
  }

  public QATestInput getInput(String input)
  {
    return test.getInput(input);
  }


  public String[] getDependencies()
  {
    return test.getDependencies();
  }

  public boolean hasDependencies()
  {
    return test.hasDependencies();
  }

  public Version getVersion()
  {
    return test.getVersion();
  }

  public boolean isSingleThreaded()
  {
    return test.isSingleThreaded();
  }


  public int getRespValidationMode()
  {
    return test.getRespValidationMode();
  }


}
