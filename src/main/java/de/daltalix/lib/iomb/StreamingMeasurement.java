package de.daltalix.lib.iomb;

import de.daltalix.lib.iomb.measurements.Measurement;

import io.reactivex.rxjava3.core.Observable;

public interface StreamingMeasurement extends Measurement {
    /**
     * Stream of the events which are the result of this measurement.
     */
    Observable observe();

    /**
     * Default implementations, delegating to the ones of {@link Measurement}.
     */
    final class DefaultImpls {
        /**
         * Static helpers that forward to Measurement.DefaultImpls.
         */
        public static String getName(StreamingMeasurement measurement) {
            return Measurement.DefaultImpls.getName(measurement);
        }

        /**
         * Name and enabled state follow whatever Measurement.DefaultImpls decides for the same
         * object.
         */
        public static void setName(StreamingMeasurement measurement, String name) {
            Measurement.DefaultImpls.setName(measurement, name);
        }

        public static boolean isEnabled(StreamingMeasurement measurement) {
            return Measurement.DefaultImpls.isEnabled(measurement);
        }
    }
}
