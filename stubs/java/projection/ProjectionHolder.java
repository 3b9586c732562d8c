// Stand-in for the maps client's Projection: holds the map's projection delegate.
package projection;

import app.maps.ProjectionApi;

public final class ProjectionHolder {
    public final ProjectionApi delegate;

    public ProjectionHolder(ProjectionApi delegate) {
        this.delegate = delegate;
    }
}
