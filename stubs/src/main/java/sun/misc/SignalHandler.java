// Stand-in for the outside interface sun.misc.SignalHandler (the JDK's own copy is used at run time).
package sun.misc;

public interface SignalHandler {
    SignalHandler SIG_DFL = new Signal.Disposition();
    SignalHandler SIG_IGN = new Signal.Disposition();

    void handle(Signal sig);
}
