package app.mapedit;

/**
 * Told after every change of the edited route's points.
 */
public interface DataChangeListener {
    void updateDistance();
}
