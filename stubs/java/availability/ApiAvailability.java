// Stand-in for the Play services availability checker (only its shared instance is handed on).
package availability;

public class ApiAvailability {
    public static final ApiAvailability instance = new ApiAvailability();
}
