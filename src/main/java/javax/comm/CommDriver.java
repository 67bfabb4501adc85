/*
 * Contract a port driver fulfils to list, open and report failures on ports.
 */
package javax.comm;

public interface CommDriver {
    public void initialize();
    public CommPort getCommPort(String name, int type);
    public String getLastErrMsg();
}
