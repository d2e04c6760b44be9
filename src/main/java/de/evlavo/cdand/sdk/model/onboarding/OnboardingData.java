/*
 * Mutable record of onboarding notification state: a Frequency, the last delivery time, a postpone
 * time and a postpone count. Times are plain longs with no unit enforced here. The counter has no
 * setter: it only grows by one or resets to zero. The frequency stays null until set.
 */
package de.evlavo.cdand.sdk.model.onboarding;

public class OnboardingData {


    private Frequency frequency;
    private long lastNotificationDeliveryDate;
    private int postponeCounter;
    private long postponedOn;

    public Frequency getFrequency() {
        return frequency;
    }

    public long getLastNotificationDeliveryDate() {
        return lastNotificationDeliveryDate;
    }

    public int getPostponeCounter() {
        return postponeCounter;
    }

    public long getPostponedOn() {
        return postponedOn;
    }

    public void increasePostponeCounter() {
        postponeCounter++;
    }

    public void resetPostponeCounter() {
        postponeCounter = 0;
    }

    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    public void setLastNotificationDeliveryDate(long lastNotificationDeliveryDate) {
        this.lastNotificationDeliveryDate = lastNotificationDeliveryDate;
    }

    public void setPostponedOn(long postponedOn) {
        this.postponedOn = postponedOn;
    }
}
