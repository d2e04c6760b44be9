/*
 * Holds a step's text fields, two Boolean flags and two string lists, all mapped by Gson to JSON
 * keys of the same names. The lists are stored as given, with no copy. getPrivacyItems and
 * getCheckBoxes hand out cached read-only views, while the getters ending in Modifiable return the
 * stored list itself. equals and hashCode cover all eleven data fields but none of the transient
 * cache fields. The nested Modifiable subclass copies another Step into its own lists, makes the
 * plain list getters return the mutable lists, and narrows fluent return types so chains stay
 * typed as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Step implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("step")
    private String step = null;

    /**
     * Boxed Boolean, so the flag has three states: true, false, and null when it was never set or
     * was absent from the JSON.
     */
    @SerializedName("quantity")
    private Boolean quantity = null;

    @SerializedName("duration")
    private Boolean duration = null;

    @SerializedName("provider")
    private String provider = null;

    @SerializedName("headline")
    private String headline = null;

    @SerializedName("text")
    private String text = null;

    @SerializedName("quantityText")
    private String quantityText = null;

    @SerializedName("durationText")
    private String durationText = null;

    @SerializedName("privacyPrefix")
    private String privacyPrefix = null;

    /**
     * Declared as ArrayList rather than List, so setters and fluent methods require that concrete
     * type.
     */
    @SerializedName("privacyItems")
    private ArrayList<String> privacyItems = null;

    @SerializedName("checkBoxes")
    private ArrayList<String> checkBoxes = null;

    // Cached read-only views, rebuilt when the backing list instance changes
    private transient List<String> privacyItemsUnmodifiable = null;
    /**
     * Holds the list instance the current view was built from. getPrivacyItems compares by
     * reference, so only replacing the list, not changing its contents, triggers a rebuild.
     * Because they are transient, these four fields are skipped by Java serialization and, by
     * default, by Gson.
     */
    private transient ArrayList<String> privacyItemsReferencedByUnmodifiable = null;
    private transient List<String> checkBoxesUnmodifiable = null;
    private transient ArrayList<String> checkBoxesReferencedByUnmodifiable = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list on first use, so adding to a Step whose checkBoxes is null starts a new
     * one-element list rather than throwing. The new list differs from the cached reference, so
     * the next getCheckBoxes call builds a fresh view.
     */
    public Step addCheckBoxesItem(String checkBoxesItem) {
        if (this.checkBoxes == null) {
            this.checkBoxes = new ArrayList<String>();
        }
        this.checkBoxes.add(checkBoxesItem);
        return this;
    }

    public Step addPrivacyItemsItem(String privacyItemsItem) {
        if (this.privacyItems == null) {
            this.privacyItems = new ArrayList<String>();
        }
        this.privacyItems.add(privacyItemsItem);
        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up in this
     * Step, in equals and in the views.
     */
    public Step checkBoxes(ArrayList<String> checkBoxes) {
        this.checkBoxes = checkBoxes;
        return this;
    }

    public Step duration(Boolean duration) {
        this.duration = duration;
        return this;
    }

    public Step durationText(String durationText) {
        this.durationText = durationText;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Accepts any Step or subclass instance, so a Step and a Step.Modifiable with the same
        // values equal each other both ways; lists compare element by element in order.
        if ((o instanceof Step) == false) {
            return false;
        }
        Step step = (Step) o;
        return Objects.equals(this.step, step.step)
               && Objects.equals(quantity, step.quantity)
               && Objects.equals(duration, step.duration)
               && Objects.equals(provider, step.provider)
               && Objects.equals(headline, step.headline)
               && Objects.equals(text, step.text)
               && Objects.equals(quantityText, step.quantityText)
               && Objects.equals(durationText, step.durationText)
               && Objects.equals(privacyPrefix, step.privacyPrefix)
               && Objects.equals(privacyItems, step.privacyItems)
               && Objects.equals(checkBoxes, step.checkBoxes);
    }

    public List<String> getCheckBoxes() {
        // Example: after setCheckBoxes(a), the first call finds that a differs from the cached
        // reference null, wraps a and remembers it. Later calls return the same wrapper until
        // another list is set. A null list yields null. Because the view wraps a rather than
        // copying it, items added to a later still appear through it.
        if (this.checkBoxes != this.checkBoxesReferencedByUnmodifiable) {
            this.checkBoxesUnmodifiable = this.checkBoxes == null ? null : Collections.unmodifiableList(this.checkBoxes);
            this.checkBoxesReferencedByUnmodifiable = this.checkBoxes;
        }
        return this.checkBoxesUnmodifiable;
    }

    /**
     * Returns the stored list with no wrapper, so callers can change it in place; returns null if
     * no list was ever set.
     */
    public ArrayList<String> getCheckBoxesModifiable() {
        return this.checkBoxes;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Uses the same caching as getCheckBoxes, applied to privacyItems and its own pair of cache
     * fields.
     */
    public List<String> getPrivacyItems() {
        if (this.privacyItems != this.privacyItemsReferencedByUnmodifiable) {
            this.privacyItemsUnmodifiable = this.privacyItems == null ? null : Collections.unmodifiableList(this.privacyItems);
            this.privacyItemsReferencedByUnmodifiable = this.privacyItems;
        }
        return this.privacyItemsUnmodifiable;
    }

    public ArrayList<String> getPrivacyItemsModifiable() {
        return this.privacyItems;
    }

    public String getPrivacyPrefix() {
        return privacyPrefix;
    }

    public String getProvider() {
        return provider;
    }

    public String getQuantityText() {
        return quantityText;
    }

    public String getStep() {
        return step;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // Lists hash by their elements in order, so two steps with equal list contents hash alike
        // even when the lists are different instances.
        return Objects.hash(step, quantity, duration, provider, headline, text, quantityText, durationText, privacyPrefix, privacyItems, checkBoxes);
    }

    public Step headline(String headline) {
        this.headline = headline;
        return this;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it into a boolean would then throw
     * NullPointerException.
     */
    public Boolean isDuration() {
        return duration;
    }

    public Boolean isQuantity() {
        return quantity;
    }

    /**
     * Replaces the list reference without copying; the cached view is rebuilt lazily at the next
     * getPrivacyItems call.
     */
    public Step privacyItems(ArrayList<String> privacyItems) {
        this.privacyItems = privacyItems;
        return this;
    }

    public Step privacyPrefix(String privacyPrefix) {
        this.privacyPrefix = privacyPrefix;
        return this;
    }

    public Step provider(String provider) {
        this.provider = provider;
        return this;
    }

    public Step quantity(Boolean quantity) {
        this.quantity = quantity;
        return this;
    }

    public Step quantityText(String quantityText) {
        this.quantityText = quantityText;
        return this;
    }

    public void setCheckBoxes(ArrayList<String> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public void setDuration(Boolean duration) {
        this.duration = duration;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setPrivacyItems(ArrayList<String> privacyItems) {
        this.privacyItems = privacyItems;
    }

    public void setPrivacyPrefix(String privacyPrefix) {
        this.privacyPrefix = privacyPrefix;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setQuantity(Boolean quantity) {
        this.quantity = quantity;
    }

    public void setQuantityText(String quantityText) {
        this.quantityText = quantityText;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Step step(String step) {
        this.step = step;
        return this;
    }

    public Step text(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, which for ArrayList is a bracketed,
        // comma-separated form such as [a, b].
        return "class Step {\n"
               + "    step: " + toIndentedString(step) + "\n"
               + "    quantity: " + toIndentedString(quantity) + "\n"
               + "    duration: " + toIndentedString(duration) + "\n"
               + "    provider: " + toIndentedString(provider) + "\n"
               + "    headline: " + toIndentedString(headline) + "\n"
               + "    text: " + toIndentedString(text) + "\n"
               + "    quantityText: " + toIndentedString(quantityText) + "\n"
               + "    durationText: " + toIndentedString(durationText) + "\n"
               + "    privacyPrefix: " + toIndentedString(privacyPrefix) + "\n"
               + "    privacyItems: " + toIndentedString(privacyItems) + "\n"
               + "    checkBoxes: " + toIndentedString(checkBoxes) + "\n"
               + "}";
    }

    /**
     * Adds no state of its own. Apart from the copy constructor and the two list getters, its
     * overrides only delegate to Step and narrow return types.
     */
    public static class Modifiable extends Step {

        public Modifiable() {
        }

        /**
         * Copies every field from the given Step. Strings and Booleans are shared, but each
         * non-null list is copied into a new ArrayList, so later changes on either side do not
         * affect the other. A null list stays null, and a null argument leaves all fields unset.
         */
        public Modifiable(Step bean) {
            if (bean == null) {
                return;
            }
            this.setStep(bean.getStep());
            this.setQuantity(bean.isQuantity());
            this.setDuration(bean.isDuration());
            this.setProvider(bean.getProvider());
            this.setHeadline(bean.getHeadline());
            this.setText(bean.getText());
            this.setQuantityText(bean.getQuantityText());
            this.setDurationText(bean.getDurationText());
            this.setPrivacyPrefix(bean.getPrivacyPrefix());
            if (bean.getPrivacyItems() != null) {
                // getPrivacyItems may return a read-only view or, on a Modifiable source, the raw
                // list; either way the ArrayList constructor copies its elements.
                this.setPrivacyItems(new ArrayList<String>(bean.getPrivacyItems()));
            }
            if (bean.getCheckBoxes() != null) {
                this.setCheckBoxes(new ArrayList<String>(bean.getCheckBoxes()));
            }
        }

        @Override
        public Step.Modifiable addCheckBoxesItem(String item) {
            // The cast is sound because the superclass method returns this, which is a Modifiable.
            return (Step.Modifiable) super.addCheckBoxesItem(item);
        }

        @Override
        public Step.Modifiable addPrivacyItemsItem(String item) {
            return (Step.Modifiable) super.addPrivacyItemsItem(item);
        }

        @Override
        public Step.Modifiable checkBoxes(ArrayList<String> checkBoxes) {
            return (Step.Modifiable) super.checkBoxes(checkBoxes);
        }

        @Override
        public Step.Modifiable duration(Boolean duration) {
            return (Step.Modifiable) super.duration(duration);
        }

        @Override
        public Step.Modifiable durationText(String durationText) {
            return (Step.Modifiable) super.durationText(durationText);
        }

        /**
         * Narrows the return type to ArrayList and skips the read-only view, so on a Modifiable
         * the caller gets the live list and can edit it directly.
         */
        @Override
        public ArrayList<String> getCheckBoxes() {
            return getCheckBoxesModifiable();
        }

        @Override
        public ArrayList<String> getPrivacyItems() {
            return getPrivacyItemsModifiable();
        }

        @Override
        public Step.Modifiable headline(String headline) {
            return (Step.Modifiable) super.headline(headline);
        }

        @Override
        public Step.Modifiable privacyItems(ArrayList<String> privacyItems) {
            return (Step.Modifiable) super.privacyItems(privacyItems);
        }

        @Override
        public Step.Modifiable privacyPrefix(String privacyPrefix) {
            return (Step.Modifiable) super.privacyPrefix(privacyPrefix);
        }

        @Override
        public Step.Modifiable provider(String provider) {
            return (Step.Modifiable) super.provider(provider);
        }

        @Override
        public Step.Modifiable quantity(Boolean quantity) {
            return (Step.Modifiable) super.quantity(quantity);
        }

        @Override
        public Step.Modifiable quantityText(String quantityText) {
            return (Step.Modifiable) super.quantityText(quantityText);
        }

        @Override
        public void setCheckBoxes(ArrayList<String> checkBoxes) {
            super.setCheckBoxes(checkBoxes);
        }

        @Override
        public void setDuration(Boolean duration) {
            super.setDuration(duration);
        }

        @Override
        public void setDurationText(String durationText) {
            super.setDurationText(durationText);
        }

        @Override
        public void setHeadline(String headline) {
            super.setHeadline(headline);
        }

        @Override
        public void setPrivacyItems(ArrayList<String> privacyItems) {
            // Only delegates, so the given list is stored by reference, as in Step.
            super.setPrivacyItems(privacyItems);
        }

        @Override
        public void setPrivacyPrefix(String privacyPrefix) {
            super.setPrivacyPrefix(privacyPrefix);
        }

        @Override
        public void setProvider(String provider) {
            super.setProvider(provider);
        }

        @Override
        public void setQuantity(Boolean quantity) {
            super.setQuantity(quantity);
        }

        @Override
        public void setQuantityText(String quantityText) {
            super.setQuantityText(quantityText);
        }

        @Override
        public void setStep(String step) {
            super.setStep(step);
        }

        @Override
        public void setText(String text) {
            super.setText(text);
        }

        @Override
        public Step.Modifiable step(String step) {
            return (Step.Modifiable) super.step(step);
        }

        @Override
        public Step.Modifiable text(String text) {
            // Like every fluent override here, returns this same instance, so all chained calls
            // modify one Step.
            return (Step.Modifiable) super.text(text);
        }

    }

}
