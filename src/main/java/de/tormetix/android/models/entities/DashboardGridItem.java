/*
 * Plain entity for a dashboard grid tile, holding an id, a title, an image resource name and a
 * sort position; DashboardGridItemDao reads and writes it.
 */
package de.tormetix.android.models.entities;

/**
 * Entity mapped to table "DASHBOARD_GRID_ITEM". A tile of the old dashboard grid.
 */
public class DashboardGridItem {

    /**
     * Null until inserted; DashboardGridItemDao writes the generated row id back after the insert.
     */
    private Long id;
    private String title;
    private String imageResource;
    /**
     * Integer rather than int, so a NULL SORTING column reads back as null instead of 0.
     */
    private Integer sorting;

    public DashboardGridItem() {
    }

    public DashboardGridItem(Long id, String title, String imageResource, Integer sorting) {
        this.id = id;
        this.title = title;
        this.imageResource = imageResource;
        this.sorting = sorting;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageResource() {
        return imageResource;
    }

    public void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    public Integer getSorting() {
        return sorting;
    }

    public void setSorting(Integer sorting) {
        this.sorting = sorting;
    }

}
