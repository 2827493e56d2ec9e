package oracle.apps.ieu.server;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.runnable.CommandPrompt;

/**
 *<B>Usage:</B>
 * <UL>
 * <LI>Start the command prompt.
 * </UL>
 */
public class UWQCommandPrompt extends CommandPrompt
{

  // RCS Version support. DO NOT MODIFY.
  public static final String RCS_ID =
  "$Header: UWQCommandPrompt.java 120.0 2005/06/02 16:03:01 appldev noship $";
  /**
   * Evaluated when the class is initialized, so loading the class registers its version header
   * with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");

  /**
   * <B>Usage:</B>
   * <UL>
   * <LI>Create a new command prompt object.
   * </UL>
   *
   * @param writer Stream to output to.
   * @param cmdTbl The commands to expect.
  */
  private UWQCommandPrompt( PrintStream writer, Hashtable cmdTbl )
  {
    // Private, so instances are created only by startCommandPrompt.
    super( writer, cmdTbl );
  }

  /**
   * <B>Usage:</B>
   * <UL>
   * <LI>Start the UWQCommandPrompt server thread.
   * </UL>
   *
  */
  static void startCommandPrompt( )
  {
    Hashtable cmdTbl = new Hashtable( );
    // This is the only command registered. Its key and value match the name of the public
    // shutdown() method below.
    cmdTbl.put( "shutdown", "shutdown" );
  
    // Writes to the process's standard output descriptor directly, so output still reaches the
    // console if System.out is later reassigned.
    PrintStream writer = new PrintStream( new FileOutputStream( FileDescriptor.out ) );
  
    // Create the command prompt thread.
    Thread cmdCenter = new Thread( new UWQCommandPrompt( writer, cmdTbl ) );
  
    // Start the command center.
    cmdCenter.start( );
  }

  /**
   * <B>Option:</B> "shutdown"
   * <UL>
   * <LI>This method will shut down the UWQ Server.
   * </UL>
   *
  */
  public void shutdown( )
  {
    UWQServerLauncher.shutdown( );
  }

}
