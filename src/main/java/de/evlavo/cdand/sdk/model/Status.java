/*
 * Holds a snapshot of SDK state: onboarding, usage acceptance, granted permissions and a set of
 * core feature states, each pairing a label with an active flag.
 */
package de.evlavo.cdand.sdk.model;

import de.evlavo.cdand.sdk.model.event.Label;

import java.util.Set;

public class Status {

    /**
     * The fields are package-private, so classes in this package can change them after
     * construction even though the public API has only getters.
     */
    boolean arePermissionsGranted;
    /**
     * The set is stored as given, not copied. CoreFeatureState defines no equals or hashCode, so
     * two entries with the same label stay as separate elements.
     */
    Set<CoreFeatureState> coreFeatureStates;
    boolean isCdSdkUsageAccepted;
    boolean isOnboarding;

    public Status(boolean isOnboarding,
                  boolean isCdSdkUsageAccepted,
                  boolean arePermissionsGranted,
                  Set<CoreFeatureState> coreFeatureStates) {
        this.isOnboarding = isOnboarding;
        this.isCdSdkUsageAccepted = isCdSdkUsageAccepted;
        this.arePermissionsGranted = arePermissionsGranted;
        this.coreFeatureStates = coreFeatureStates;
    }

    public boolean arePermissionsGranted() {
        return arePermissionsGranted;
    }

    public Set<CoreFeatureState> getCoreFeatureStates() {
        return coreFeatureStates;
    }

    public boolean isCdSdkUsageAccepted() {
        return isCdSdkUsageAccepted;
    }

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public static class CoreFeatureState {

        private Label name;
        private boolean isActive;

        public CoreFeatureState(Label name, boolean isActive) {
            this.name = name;
            this.isActive = isActive;
        }

        public Label getName() {
            return name;
        }

        public boolean isActive() {
            return isActive;
        }
    }
}
