/*
 * Lists four theme groups, each with a number and a German display name that the constructor picks
 * by that number.
 */
package de.tormetix.android.discover.SponsoredThemeGroups;

public enum ThemeGroup {
    FOOD_DRINKS (0),
    SHOPPING (1),
    LEISURE_TIME (2),
    HEALTH_WELLNESS (3);

    private final int value;
    private String name = "";

    ThemeGroup(int val) {
        this.value = val;

        switch (this.value) {
            case 0: this.name = "Essen und Trinken"; break;
            case 1: this.name = "Einkaufen"; break;
            case 2: this.name = "Freizeit"; break;
            case 3: this.name = "Gesundheit & Wellness"; break;
        }
    }

        /**
         * Overrides Enum's toString, so turning a constant into a string gives its display name,
         * such as "Einkaufen", not SHOPPING.
         */
        public String toString() {
            return name;
        }

        public int getValue() {
            return value;
        }
}
