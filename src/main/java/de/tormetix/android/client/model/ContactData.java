package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the JSON has the telefon key or an add or set call fills it; an absent key gives
     * null, not an empty list.
     */
    @SerializedName("telefon")
    private ArrayList<Telefone> telefon = null;

    @SerializedName("email")
    private ArrayList<Mail> email = null;

    @SerializedName("www")
    private ArrayList<WebAddress> www = null;

    /**
     * Creates the email list on first use and appends the item as given, null included. Once the
     * list exists, a view already returned by getEmail shows the new item.
     */
    public ContactData addEmailItem(Mail emailItem) {
        if (this.email == null) {
            this.email = new ArrayList<>();
        }
        this.email.add(emailItem);
        return this;
    }

    public ContactData addTelefonItem(Telefone telefonItem) {
        if (this.telefon == null) {
            this.telefon = new ArrayList<>();
        }
        this.telefon.add(telefonItem);
        return this;
    }

    public ContactData addWwwItem(WebAddress wwwItem) {
        if (this.www == null) {
            this.www = new ArrayList<>();
        }
        this.www.add(wwwItem);
        return this;
    }

    /**
     * Stores the caller's list by reference, so the next getEmail call sees a different reference
     * and wraps it in a new view.
     */
    public ContactData email(ArrayList<Mail> email) {
        this.email = email;
        return this;
    }

    public ContactData telefon(ArrayList<Telefone> telefon) {
        this.telefon = telefon;
        return this;
    }

    public ContactData www(ArrayList<WebAddress> www) {
        this.www = www;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so null input returns false; a Modifiable passes and is
        // compared by its lists.
        if (!(o instanceof ContactData)) {
            return false;
        }
        ContactData contactData = (ContactData) o;
        // ArrayList.equals compares size, order and each element's equals, so the same entries in
        // another order make the objects unequal.
        return (Objects.equals(this.telefon, contactData.telefon)) && (Objects
            .equals(this.email, contactData.email)) && (Objects.equals(this.www, contactData.www));
    }

    // Rebuilds the read-only view only when the backing list has been replaced
    public List<Mail> getEmail() {
        // Example: after setEmail(A), the first call wraps A and records it, and later calls
        // return that same view. After setEmail(null), the check fails once more and both cache
        // fields become null.
        if (email != emailReferencedByUnmodifiable) {
            emailUnmodifiable = email == null ? null
                : Collections.unmodifiableList(email);
            emailReferencedByUnmodifiable = email;
        }
        return emailUnmodifiable;
    }

    /**
     * Hands out the backing list itself, so changes through it alter equals, hashCode and
     * toString.
     */
    public ArrayList<Mail> getEmailModifiable() {
        return email;
    }

    public List<Telefone> getTelefon() {
        if (telefon != telefonReferencedByUnmodifiable) {
            telefonUnmodifiable = telefon == null ? null
                : Collections.unmodifiableList(telefon);
            telefonReferencedByUnmodifiable = telefon;
        }
        return telefonUnmodifiable;
    }

    public ArrayList<Telefone> getTelefonModifiable() {
        return telefon;
    }

    public List<WebAddress> getWww() {
        if (www != wwwReferencedByUnmodifiable) {
            wwwUnmodifiable = www == null ? null : Collections.unmodifiableList(www);
            wwwReferencedByUnmodifiable = www;
        }
        return wwwUnmodifiable;
    }

    public ArrayList<WebAddress> getWwwModifiable() {
        return www;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so objects that compare equal also hash alike.
        return Objects.hash(telefon, email, www);
    }

    public void setEmail(ArrayList<Mail> email) {
        this.email = email;
    }

    public void setTelefon(ArrayList<Telefone> telefon) {
        this.telefon = telefon;
    }

    public void setWww(ArrayList<WebAddress> www) {
        this.www = www;
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Example: a value printing "a\nb" is written as "a\n    b" so its lines sit under the
        // field label.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class ContactData {\n");

        sb.append("    telefon: ").append(toIndentedString(telefon)).append("\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        sb.append("    www: ").append(toIndentedString(www)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Transient, so Java serialization skips the view and Gson ignores it by default. After
     * deserialization it is null, and the first getter call rebuilds it.
     */
    private transient List<Telefone> telefonUnmodifiable = null;

    private transient ArrayList<Telefone> telefonReferencedByUnmodifiable = null;

    private transient List<Mail> emailUnmodifiable = null;

    private transient ArrayList<Mail> emailReferencedByUnmodifiable = null;

    private transient List<WebAddress> wwwUnmodifiable = null;

    private transient ArrayList<WebAddress> wwwReferencedByUnmodifiable = null;

    public static class Modifiable extends ContactData {

        public Modifiable(ContactData bean) {
            if (bean == null) {
                return;
            }

            // Each non-null list becomes a new ArrayList holding the same elements, so structural
            // changes to the copy leave the source untouched. A null list stays null.
            if (bean.getTelefon() != null) {
                setTelefon(new ArrayList<>(bean.getTelefon()));
            }
            if (bean.getEmail() != null) {
                setEmail(new ArrayList<>(bean.getEmail()));
            }
            if (bean.getWww() != null) {
                setWww(new ArrayList<>(bean.getWww()));
            }
        }

        public Modifiable() {
        }

        /**
         * Returns the backing list, bypassing the read-only view and its cache.
         */
        @Override
        public ArrayList<Telefone> getTelefon() {
            return getTelefonModifiable();
        }

        @Override
        public ArrayList<Mail> getEmail() {
            return getEmailModifiable();
        }

        @Override
        public ArrayList<WebAddress> getWww() {
            return getWwwModifiable();
        }

        @Override
        public void setTelefon(ArrayList<Telefone> telefon) {
            super.setTelefon(telefon);
        }

        @Override
        public void setEmail(ArrayList<Mail> email) {
            super.setEmail(email);
        }

        @Override
        public void setWww(ArrayList<WebAddress> www) {
            super.setWww(www);
        }

        @Override
        public Modifiable telefon(ArrayList<Telefone> telefon) {
            super.telefon(telefon);
            return this;
        }

        @Override
        public Modifiable email(ArrayList<Mail> email) {
            super.email(email);
            return this;
        }

        @Override
        public Modifiable www(ArrayList<WebAddress> www) {
            super.www(www);
            return this;
        }

        /**
         * Delegates the lazy creation and add, then returns this typed as Modifiable for chaining.
         */
        @Override
        public Modifiable addTelefonItem(Telefone telefonItem) {
            super.addTelefonItem(telefonItem);
            return this;
        }

        @Override
        public Modifiable addEmailItem(Mail emailItem) {
            super.addEmailItem(emailItem);
            return this;
        }

        @Override
        public Modifiable addWwwItem(WebAddress wwwItem) {
            super.addWwwItem(wwwItem);
            return this;
        }
    }
}
