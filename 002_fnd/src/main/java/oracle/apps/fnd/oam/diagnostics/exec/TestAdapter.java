package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;

/**
 *  Interface which each implementation of QAHarness type
 *  Test should implement.
 *
 */
public interface TestAdapter
{
  /**
   * Interface fields are implicitly public static final, so every implementing class inherits this
   * constant unless it declares its own.
   */
  public static final String RCS_ID="$Header: TestAdapter.java 120.0 2009/05/18 10:33:17 asmith noship $";

  /**
   *  Initialize the Test Adapter with the information about test
   */
  public void initialize( TestInfo testInfo ) throws DiagnosticsException;

  /**
   *  Returns name of the test in QAHarness
   */
  public String   getName();

  /**
   *  Returns description of the test in QAHarness
   */
  public String   getDescription();

  /**
   *  Returns an arraylist containing QAHarness inputs
   *  (instances of QATestInput) needed by the test
   */
  public ArrayList getInputs();

  /**
   *  Returns the QAHarness input that matches the name passed
   */
  public QATestInput getInput(String inputName);


  /**
   *  Returns an array of test names that this test depends on
   */
  public String[] getDependencies();

  /**
   *  Returns a boolean denoting whether the test has dependencies on
   *  any other tests.
   */
  public boolean hasDependencies();
  
  
  /**
   *  Returns the version number of the test
   */
  public Version  getVersion();
  
  
  /**
   * Returns a boolean value indicating 
   * whether the test is single threaded. 
   */
  public boolean isSingleThreaded();

  
  /**
   * Returns the responsibility valiation mode
   */
  public int getRespValidationMode();
}
