// Stand-in for the Play services client's precondition checks (the same checks as common.IntentUtils).
package client;

import common.IntentUtils;

public final class Checks extends IntentUtils {
    private Checks() {
    }
}
