/*
 * Event handle built from a chainable Builder holding an id and an event type; build copies both
 * values into final fields, which the accessors return.
 */
package de.melrorex.tracking.mobile.android;

public final class DefaultEventHandle implements EventHandle {
    public static class Builder {
        public Long id;
        public TrackableEvent.Type type;

        public static Long getId(Builder builder) {
            return builder.id;
        }

        public Builder setType(TrackableEvent.Type type) {
            this.type = type;
            return this;
        }

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public DefaultEventHandle build() {
            return new DefaultEventHandle(this);
        }
    }

    /**
     * Built from an empty Builder, so id() and type() of this shared instance both return null.
     */
    public static final DefaultEventHandle defaultHandle = (new Builder()).build();

    public final Long handleId;
    public final TrackableEvent.Type type;

    private DefaultEventHandle(Builder builder) {
        handleId = Builder.getId(builder);
        type = builder.type;
    }

    public static DefaultEventHandle getDefault() {
        return defaultHandle;
    }

    public Long id() {
        return handleId;
    }

    public TrackableEvent.Type type() {
        return type;
    }
}
