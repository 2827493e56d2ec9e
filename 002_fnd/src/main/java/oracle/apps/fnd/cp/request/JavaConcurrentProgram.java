/*
 * Defines the single entry point a concurrent program implements to run one request.
 */
package oracle.apps.fnd.cp.request;

/**
 * A concurrent program written in Java. The concurrent manager calls
 * runProgram with the context of the request; the program reports its
 * outcome through the context's ReqCompletion.
 */
public interface JavaConcurrentProgram
{
    void runProgram(CpContext ctx);
}
