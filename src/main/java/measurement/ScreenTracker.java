package measurement;

/**
 * Gives the activity and screen tasks the host whose service they call.
 */
public final class ScreenTracker {
  public final ServiceHost host;

  public ScreenTracker(ServiceHost host) {
    this.host = host;
  }
}
