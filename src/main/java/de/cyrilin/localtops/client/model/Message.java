/*
 * Holds one message record (id, acknowledged flag, creation time, headline, text, event,
 * subscriber and action) that Gson maps to and from JSON by the keys named in the SerializedName
 * annotations. Values are set either through void setters or through fluent configure methods that
 * return the instance so calls can be chained. Equality, hashing and the text form all cover the
 * same eight fields. The nested Modifiable subclass keeps that state but narrows the fluent return
 * types to itself and adds a copy constructor, so a plain Message can be turned into an editable
 * copy and further built up in one chain.
 */
package de.cyrilin.localtops.client.model;

import java.util.Objects;

public class Message implements java .io.Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The annotation value, not the Java field name, is the JSON key, so renaming a field keeps
     * the wire format unless the annotation is changed too; every field starts as null, meaning
     * absent.
     */
    @com.google.gson.annotations.SerializedName("id")
    private Integer id = null;

    /**
     * Boxed Boolean keeps three states: true, false and null when the key was missing, which a
     * primitive could not tell apart from false.
     */
    @com.google.gson.annotations.SerializedName("acknowledged")
    private Boolean acknowledged = null;

    @com.google.gson.annotations.SerializedName("created")
    private String created = null;

    @com.google.gson.annotations.SerializedName("headline")
    private String headline = null;

    @com.google.gson.annotations.SerializedName("text")
    private String text = null;

    @com.google.gson.annotations.SerializedName("event")
    private String event = null;

    @com.google.gson.annotations.SerializedName("subscriber")
    private Subscriber subscriber = null;

    @com.google.gson.annotations.SerializedName("action")
    private Action action = null;

    /**
     * Null yields the literal text "null"; otherwise every newline gets four spaces after it so a
     * nested multi-line toString lines up under its field, e.g. "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
          return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /** Method to configure property acknowledged. */
    public Message acknowledged(Boolean acknowledged) {
        // Returning this lets calls chain, e.g. new
        // Message().id(7).headline("Hi").acknowledged(false) sets three fields in one expression.
        this.acknowledged = acknowledged;
        return this;
    }

    /** Method to configure property action. */
    public Message action(Action action) {
        this.action = action;
        return this;
    }

    /** Method to configure property created. */
    public Message created(String created) {
        this.created = created;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any Message, including a Modifiable, so a plain Message and a Modifiable with
        // the same fields are equal in both directions.
        if (!(o instanceof Message)) {
            return false;
        }
        Message message = (Message) o;

        // Starts true and is flipped only when some field pair differs; Objects.equals treats two
        // nulls as equal, so two fresh instances compare equal.
        boolean result = true;

        // The && chain stops at the first mismatching field; subscriber and action are compared
        // through their own equals methods.
        if (!(Objects.equals(this.id, message.id) &&
            Objects.equals(this.acknowledged, message.acknowledged) &&
            Objects.equals(this.created, message.created) &&
            Objects.equals(this.headline, message.headline) &&
            Objects.equals(this.text, message.text) &&
            Objects.equals(this.event, message.event) &&
            Objects.equals(this.subscriber, message.subscriber) &&
            Objects.equals(this.action, message.action)
        )) {
            result = false;
        }

        return result;
    }

    /** Method to configure property event. */
    public Message event(String event) {
        this.event = event;
        return this;
    }

    /**
    * Get action
    * @return action
    */
    public Action getAction() {
        return this.action;
    }

    /**
    * Get created
    * @return created
    */
    public String getCreated() {
        return this.created;
    }

    /**
    * Get event
    * @return event
    */
    public String getEvent() {
        return this.event;
    }

    /**
    * Get headline
    * @return headline
    */
    public String getHeadline() {
        return this.headline;
    }

    /**
    * Get id
    * @return id
    */
    public Integer getId() {
        return this.id;
    }

    /**
    * Get subscriber
    * @return subscriber
    */
    public Subscriber getSubscriber() {
        return this.subscriber;
    }

    /**
    * Get text
    * @return text
    */
    public String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal messages give equal hashes; a field
        // added to one method must be added to the other. Objects.hash accepts null values.
        return Objects.hash(this.id, this.acknowledged, this.created, this.headline, this.text, this.event, this.subscriber, this.action);
    }

    /** Method to configure property headline. */
    public Message headline(String headline) {
        this.headline = headline;
        return this;
    }

    /** Method to configure property id. */
    public Message id(Integer id) {
        this.id = id;
        return this;
    }

    /**
    * Get acknowledged
    * @return acknowledged
    */
    public Boolean isAcknowledged() {
        // Can return null when the flag was never set; unboxing the result into a primitive
        // boolean would then throw NullPointerException.
        return this.acknowledged;
    }

    /**
    * Set acknowledged
    * @param acknowledged 
    */
    public void setAcknowledged(Boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    /**
    * Set action
    * @param action 
    */
    public void setAction(Action action) {
        this.action = action;
    }

    /**
    * Set created
    * @param created 
    */
    public void setCreated(String created) {
        this.created = created;
    }

    /**
    * Set event
    * @param event 
    */
    public void setEvent(String event) {
        this.event = event;
    }

    /**
    * Set headline
    * @param headline 
    */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
    * Set id
    * @param id 
    */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
    * Set subscriber
    * @param subscriber 
    */
    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
    * Set text
    * @param text 
    */
    public void setText(String text) {
        this.text = text;
    }

    /** Method to configure property subscriber. */
    public Message subscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /** Method to configure property text. */
    public Message text(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString()  {
      // Prints every field, each on its own indented line, between "class Message {" and "}", with
      // nested values passed through toIndentedString.
      return "class Message {\n"
           + "    id: " + toIndentedString(this.id) + "\n"
           + "    acknowledged: " + toIndentedString(this.acknowledged) + "\n"
           + "    created: " + toIndentedString(this.created) + "\n"
           + "    headline: " + toIndentedString(this.headline) + "\n"
           + "    text: " + toIndentedString(this.text) + "\n"
           + "    event: " + toIndentedString(this.event) + "\n"
           + "    subscriber: " + toIndentedString(this.subscriber) + "\n"
           + "    action: " + toIndentedString(this.action) + "\n"
           + "}";
    }

    /***** Modifiable variant of Message. */
    public static class Modifiable extends Message {
        /***** Constructors of Modifiable */
        /** Default constructor. */
        public Modifiable() {
        }

        /**
         * Message.Modifiable.Modifiable(Message clonedInstance) constructor.
         * Copies all properties of given instance; referenced objects are shared.
         */
        public Modifiable(Message clonedInstance) {
            // A null source leaves every field null, giving the same state as the default
            // constructor.
            if (clonedInstance == null) {
                return;
            }

            // Copies each of the eight fields through the source's getters and this object's
            // setters, so any Message subtype can be the source.
            this.setId(clonedInstance.getId());
            this.setAcknowledged(clonedInstance.isAcknowledged());
            this.setCreated(clonedInstance.getCreated());
            this.setHeadline(clonedInstance.getHeadline());
            this.setText(clonedInstance.getText());
            this.setEvent(clonedInstance.getEvent());
            this.setSubscriber(clonedInstance.getSubscriber());
            this.setAction(clonedInstance.getAction());
        }

        /**
         * Overriding with the narrower return type keeps a chain typed as Modifiable, e.g. new
         * Message.Modifiable().acknowledged(true).text("t") is still a Message.Modifiable after
         * both calls.
         */
        @Override
        public Message.Modifiable acknowledged(Boolean acknowledged) {
            super.acknowledged(acknowledged);
            return this;
        }

        @Override
        public Message.Modifiable action(Action action) {
            super.action(action);
            return this;
        }

        @Override
        public Message.Modifiable created(String created) {
            super.created(created);
            return this;
        }

        @Override
        public Message.Modifiable event(String event) {
            super.event(event);
            return this;
        }

        @Override
        public Message.Modifiable headline(String headline) {
            super.headline(headline);
            return this;
        }

        @Override
        public Message.Modifiable id(Integer id) {
            super.id(id);
            return this;
        }

        /**
         * Setter overrides only delegate to the base class and change no behaviour.
         */
        @Override
        public void setAcknowledged(Boolean acknowledged) {
            super.setAcknowledged(acknowledged);
        }

        @Override
        public void setAction(Action action) {
            super.setAction(action);
        }

        @Override
        public void setCreated(String created) {
            super.setCreated(created);
        }

        @Override
        public void setEvent(String event) {
            super.setEvent(event);
        }

        @Override
        public void setHeadline(String headline) {
            super.setHeadline(headline);
        }

        @Override
        public void setId(Integer id) {
            super.setId(id);
        }

        @Override
        public void setSubscriber(Subscriber subscriber) {
            super.setSubscriber(subscriber);
        }

        @Override
        public void setText(String text) {
            super.setText(text);
        }

        @Override
        public Message.Modifiable subscriber(Subscriber subscriber) {
            super.subscriber(subscriber);
            return this;
        }

        @Override
        public Message.Modifiable text(String text) {
            super.text(text);
            return this;
        }

    }

}
