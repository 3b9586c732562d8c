package app.util;

import java.util.Locale;

/**
 * Writes a coordinate as degrees, minutes and seconds without its sign (the caller adds N/S or
 * E/W). For example, -33.9 gives 33°54'0.0".
 */
public final class CoordinateFormatter {
    public static String formatCoordinate(double value) {
        // Tenths of an arc second, rounded once so 59.95" carries into the next minute.
        long tenths = Math.round(Math.abs(value) * 36000);
        return String.format(Locale.US, "%d°%d'%.1f\"", tenths / 36000, (tenths % 36000) / 600, (tenths % 600) / 10.0);
    }
}
