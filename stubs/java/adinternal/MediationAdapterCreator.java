// Stand-in for the mobile ads mediation adapter creator (no mediation network is ever asked).
package adinternal;

public final class MediationAdapterCreator {
    public MediationAdapterCreator() {
    }
}
