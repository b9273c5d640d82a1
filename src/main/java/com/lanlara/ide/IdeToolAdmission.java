/*
 * Holds one static method returning a constant JSON admission environment: enforcement is on and
 * every global check passes, but two tools are marked policy-disallowed.
 */
package com.lanlara.ide;

/** Exact IDE admission environment for bridge tools with fail-closed statuses. */
public final class IdeToolAdmission {
    private IdeToolAdmission() {}

    public static String environmentJson() {
        // The string is rebuilt on each call, with no input and the same text every time.
        return "{\"enforce\":true,\"source\":\"jetbrains-plugin\",\"capabilityGranted\":true,"
            + "\"policyAllowed\":true,\"permissionGranted\":true,\"budgetOk\":true,"
            + "\"uiSupported\":true,\"tools\":{\"publish_artifact\":{\"policyAllowed\":false},"
            + "\"notify\":{\"policyAllowed\":false}}}";
    }
}
