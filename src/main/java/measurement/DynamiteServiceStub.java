/*
 * Abstract binder stub implementing the service interface, leaving the service methods to
 * subclasses.
 */
package measurement;

import binder.BinderStubBase;

public abstract class DynamiteServiceStub extends BinderStubBase implements DynamiteService {
  public static final int MARKER;

  static {
    MARKER = 0;
  }

  protected DynamiteServiceStub() {
    super(null, 0);
  }
}
