package de.tormetix.android.models.entities;

/**
 * Entity mapped to table "CATEGORY". A theme with its rubrics (SubCategory); ids come from themes.xml.
 */
public class Category {

    private String title;
    private String icon;
    private Long rank;
    private Long id;

    public Category() {
    }

    public Category(String title, String icon, Long rank, Long id) {
        this.title = title;
        this.icon = icon;
        this.rank = rank;
        this.id = id;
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

    private java.util.List<SubCategory> subCategoryList;
    private transient DaoSession daoSession;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public java.util.List<SubCategory> getSubCategoryList() {
        if (subCategoryList == null) {
            if (daoSession == null) {
                throw new de.greenrobot.dao.DaoException("Entity is detached from DAO context");
            }
            java.util.List<SubCategory> subCategoryListNew = daoSession.getSubCategoryDao()._queryCategory_SubCategoryList(id);
            synchronized (this) {
                if (subCategoryList == null) {
                    // a list of its own: greenDAO 2.1 answers no rows with the shared empty list, and the parser adds to it
                    subCategoryList = new java.util.ArrayList<>(subCategoryListNew);
                }
            }
        }
        return subCategoryList;
    }

}
