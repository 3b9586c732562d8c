// Stand-in for the Play services client supervisor: the one shared instance and the lock it is made under.
package client;

public abstract class ClientSupervisor {
    public static final Object lock = new Object();
    public static ClientSupervisorImpl instance;
}
