/*
 * Holds one row of the SUB_CATEGORY table: display text, an icon and image reference, a sort rank,
 * two flags and the owning category's id. SubCategoryDao reads and writes these fields in the
 * order of the constructor parameters, with the id in fifth place. This order matches the table's
 * column order.
 */
package de.tormetix.android.models.entities;

/**
 * Entity mapped to table "SUB_CATEGORY". A rubric of a theme (Category); ids come from rubrics.xml.
 */
public class SubCategory {

    private String title;
    private String icon;
    private String imagePath;
    /**
     * A nullable sort value, stored as an INTEGER column.
     */
    private Long rank;
    private Long id;
    /**
     * Stored as INTEGER 1 or 0; null stays NULL, so each flag has three states.
     */
    private Boolean highlighted;
    private Boolean favorite;
    /**
     * Ties the row to its category; SubCategoryDao's relation query selects rows whose value
     * equals a given category id.
     */
    private Long categoryId;

    public SubCategory() {
    }

    public SubCategory(String title, String icon, String imagePath, Long rank, Long id, Boolean highlighted, Boolean favorite, Long categoryId) {
        this.title = title;
        this.icon = icon;
        this.imagePath = imagePath;
        this.rank = rank;
        this.id = id;
        this.highlighted = highlighted;
        this.favorite = favorite;
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

}
