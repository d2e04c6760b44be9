/*
 * A named filter option with an active flag and optional rubric and meta-theme ids. compareTo
 * orders chips for display.
 */
package de.tormetix.android.search.filter;

import androidx.annotation.NonNull;

public class FilterChip implements Comparable<FilterChip> {

    private String name;
    private boolean active;
    private String rubricId;
    private String metaThemeIds;

    public FilterChip(String name, boolean active) {
        this.name = name;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getRubricId() {
        return rubricId;
    }

    public void setRubricId(String rubricId) {
        this.rubricId = rubricId;
    }

    public String getMetaThemeIds() {
        return metaThemeIds;
    }

    public void setMetaThemeIds(String metaThemeIds) {
        this.metaThemeIds = metaThemeIds;
    }

    /**
     * Order: the chip named "Geöffnet" first, then active chips, then inactive ones, each group
     * sorted by String.compareTo on the name, which is case-sensitive. For example, Geöffnet
     * (inactive), A (inactive), B (active) and C (active) sort as Geöffnet, B, C, A.
     */
    @Override
    public int compareTo(@NonNull FilterChip otherChip) {
        if (otherChip.getName().equals("Geöffnet")) return 1;
        else if (this.getName().equals("Geöffnet")) return -1;
        else if (this.isActive() && otherChip.isActive()) return this.getName().compareTo(otherChip.getName());
        else if (otherChip.isActive()) return 1;
        else if (this.isActive()) return -1;
        else return this.getName().compareTo(otherChip.getName());
    }
}
