package route;

/**
 * One point of an edited route. The coordinates change in place when the point is dragged.
 */
public class RoutePoint {
    public double latitude;
    public double longitude;
    public String name;

    public RoutePoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
