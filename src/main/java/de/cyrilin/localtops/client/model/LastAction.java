package de.cyrilin.localtops.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Model for JSON handled by Gson. Each field is read and written under the name in its
 * SerializedName annotation, and every property starts out null. Only the six data fields are
 * compared, hashed and printed; the two transient cache fields take no part.
 */
public class LastAction implements java .io.Serializable {
    /**
     * This serialization version is fixed. Changing it makes instances that were serialized
     * earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    @com.google.gson.annotations.SerializedName("id")
    private Integer id = null;

    @com.google.gson.annotations.SerializedName("created")
    private String created = null;

    @com.google.gson.annotations.SerializedName("subscriber")
    private Subscriber subscriber = null;

    @com.google.gson.annotations.SerializedName("display")
    private String display = null;

    @com.google.gson.annotations.SerializedName("action")
    private Action action = null;

    /**
     * Held as a concrete ArrayList so that getButtonsModifiable and the Modifiable variant can
     * hand out the live list itself.
     */
    @com.google.gson.annotations.SerializedName("buttons")
    private ArrayList<Action> buttons = null;

    /** Cache data for property buttons. */
    private transient java .util.List<Action> buttonsUnmodifiable = null;
    /** Buttons list the cached unmodifiable view was built from. */
    private transient java .util.ArrayList<Action> buttonsReferencedByUnmodifiable = null;
    
    /**
     * Indents every line after the first of a nested object's text by four spaces so it sits under
     * its label. Null prints as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
          return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /** Method to configure property action. */
    public LastAction action(Action action) {
        this.action = action;
        return this;
    }

    /**
     * Creates the list on first use. When buttons() or setButtons supplied a list, the item goes
     * into that caller's list, and views already returned by getButtons show it too.
     */
    public LastAction addButtonsItem(Action button) {
        if (this.buttons == null) {
            this.buttons = new ArrayList<>();
        }
        this.buttons.add(button);
        return this;
    }

    /** Method to configure property buttons. */
    public LastAction buttons(ArrayList<Action> buttons) {
        // Keeps the caller's list reference without copying. The next getButtons call sees a
        // different reference and rebuilds its view.
        this.buttons = buttons;
        return this;
    }

    /** Method to configure property created. */
    public LastAction created(String created) {
        this.created = created;
        return this;
    }

    /** Method to configure property display. */
    public LastAction display(String display) {
        this.display = display;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any LastAction, including a Modifiable, so a plain LastAction and a Modifiable
        // with the same fields are equal in both directions.
        if (!(o instanceof LastAction)) {
            return false;
        }
        LastAction lastAction = (LastAction) o;

        boolean result = true;

        // Buttons are compared as lists, so element order and count matter, and two null lists
        // count as equal.
        if (!(Objects.equals(this.id, lastAction.id) &&
            Objects.equals(this.created, lastAction.created) &&
            Objects.equals(this.subscriber, lastAction.subscriber) &&
            Objects.equals(this.display, lastAction.display) &&
            Objects.equals(this.action, lastAction.action) &&
            Objects.equals(this.buttons, lastAction.buttons)
        )) {
            result = false;
        }

        return result;
    }

    /**
    * Get action
    * @return action
    */
    public Action getAction() {
        return this.action;
    }

    /**
    * Get buttons
    * returns an unmodifiable collection.
    * @return buttons
    */
    public java .util.List<Action> getButtons() {
        // Rebuilds the view only when the field points at a different list object than last time.
        // The view wraps the live list, so adding items without replacing the list needs no
        // rebuild. The cache fields are transient and come back null after deserialization, so the
        // first call with a non-null list rebuilds.
        if (this.buttons != this.buttonsReferencedByUnmodifiable) {
            this.buttonsReferencedByUnmodifiable = this.buttons;
            this.buttonsUnmodifiable = this.buttons == null ? null : Collections.unmodifiableList(this.buttons);
        }
        // Null when buttons is null, not an empty list.
        return this.buttonsUnmodifiable;
    }

    /**
    * Get list of buttons.
    * Modifications on returned list are reflected in instance.
    * @return buttons
    */
    public ArrayList<Action> getButtonsModifiable() {
        // Returns the field itself, which stays null until a list is set or an item is added.
        return this.buttons;
    }

    /**
    * Get created
    * @return created
    */
    public String getCreated() {
        return this.created;
    }

    /**
    * Get display
    * @return display
    */
    public String getDisplay() {
        return this.display;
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

    @Override
    public int hashCode() {
        // Uses the same six fields as equals so that equal instances get equal hashes.
        return Objects.hash(this.id, this.created, this.subscriber, this.display, this.action, this.buttons);
    }

    /** Method to configure property id. */
    public LastAction id(Integer id) {
        this.id = id;
        return this;
    }

    /**
    * Set action
    * @param action 
    */
    public void setAction(Action action) {
        this.action = action;
    }

    /**
    * Set buttons
    * @param buttons 
    */
    public void setButtons(ArrayList<Action> buttons) {
        this.buttons = buttons;
    }

    /**
    * Set created
    * @param created 
    */
    public void setCreated(String created) {
        this.created = created;
    }

    /**
    * Set display
    * @param display 
    */
    public void setDisplay(String display) {
        this.display = display;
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

    /** Method to configure property subscriber. */
    public LastAction subscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    @Override
    public String toString()  {
      return "class LastAction {\n"
           + "    id: " + toIndentedString(this.id) + "\n"
           + "    created: " + toIndentedString(this.created) + "\n"
           + "    subscriber: " + toIndentedString(this.subscriber) + "\n"
           + "    display: " + toIndentedString(this.display) + "\n"
           + "    action: " + toIndentedString(this.action) + "\n"
           + "    buttons: " + toIndentedString(this.buttons) + "\n"
           + "}";
    }

    /***** Modifiable variant of LastAction. */
    public static class Modifiable extends LastAction {
        /***** Constructors of Modifiable */
        /** Default constructor. */
        public Modifiable() {
        }

        /**
         * LastAction.Modifiable.Modifiable(LastAction clonedInstance) constructor.
         * Copies all properties of given instance; the buttons list is copied, its elements are shared.
         */
        public Modifiable(LastAction clonedInstance) {
            // A null source leaves every property null.
            if (clonedInstance == null) {
                return;
            }

            this.setId(clonedInstance.getId());
            this.setCreated(clonedInstance.getCreated());
            this.setSubscriber(clonedInstance.getSubscriber());
            this.setDisplay(clonedInstance.getDisplay());
            this.setAction(clonedInstance.getAction());
                // Reads through getButtons, which on a plain LastAction also fills that instance's
                // cached view. The copy is a new ArrayList, so adding or removing items here
                // leaves the source list alone, but the Action elements are shared. A null list
                // stays null.
                if (clonedInstance.getButtons() != null) {
                    this.setButtons(new ArrayList<>(clonedInstance.getButtons()));
                }
        }

        /**
         * These overrides narrow the return type so chained calls keep the Modifiable type.
         */
        @Override
        public LastAction.Modifiable action(Action action) {
            super.action(action);
            return this;
        }

        @Override
        public LastAction.Modifiable addButtonsItem(Action button) {
            super.addButtonsItem(button);
            return this;
        }

        @Override
        public LastAction.Modifiable buttons(ArrayList<Action> buttons) {
            super.buttons(buttons);
            return this;
        }

        @Override
        public LastAction.Modifiable created(String created) {
            super.created(created);
            return this;
        }

        @Override
        public LastAction.Modifiable display(String display) {
            super.display(display);
            return this;
        }

        /**
        * {@inheritDoc}
        *
        * Returned collection is a modifiable list.
        */
        @Override
        public ArrayList<Action> getButtons() {
            // In base class this method corresponds to getButtonsModifiable()
            return super.getButtonsModifiable();
        }

        @Override
        public LastAction.Modifiable id(Integer id) {
            super.id(id);
            return this;
        }

        /**
         * The setter overrides only delegate, so they behave exactly like the base class setters.
         */
        @Override
        public void setAction(Action action) {
            super.setAction(action);
        }

        @Override
        public void setButtons(ArrayList<Action> buttons) {
            super.setButtons(buttons);
        }

        @Override
        public void setCreated(String created) {
            super.setCreated(created);
        }

        @Override
        public void setDisplay(String display) {
            super.setDisplay(display);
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
        public LastAction.Modifiable subscriber(Subscriber subscriber) {
            super.subscriber(subscriber);
            return this;
        }

    }

}
