/*
 * Entity for one HOME_SECTION row, with its mapping to and from CatalogEntry. fromCatalogEntry
 * copies the identifying fields: catalog id, URL and creation time. updateFromCatalogEntry then
 * fills in the display fields: category name, title and order. toCatalogEntry builds an entry back
 * from a stored row. HomeSectionDao reads and writes the row through the eight-argument
 * constructor, the getters and the setters.
 */
package allaRa.android.core.repositories.model;

import java.util.Objects;

import org.joda.time.DateTime;

import app.core.catalog.CatalogEntry;

public class HomeSection {

    private String categoryName;

    private String catalogId;

    /**
     * Creation time in epoch milliseconds, taken from CatalogEntry's DateTime with getMillis and
     * turned back into a DateTime in toCatalogEntry.
     */
    private Long createdOn;

    private String title;

    private String url;

    /**
     * Null until the row is inserted, after which HomeSectionDao sets it from the SQLite row id.
     */
    private Long _id;

    private Long _userId;

    private Double order;

    public HomeSection() {

    }

    public HomeSection(Long id, Long userId, String categoryName, String catalogId, String url, String title, Long createdOn, Double order) {

        _id = id;
        _userId = userId;
        this.categoryName = categoryName;
        this.catalogId = catalogId;
        this.url = url;
        this.title = title;
        this.createdOn = createdOn;
        this.order = order;

    }

    /**
     * Throws NullPointerException when category name, title or order is missing. For example, a
     * section made by fromCatalogEntry whose display fields were never filled in fails here.
     */
    public static CatalogEntry toCatalogEntry(HomeSection paramHomeSection) {

        CatalogEntry catalogEntry = new CatalogEntry(paramHomeSection.catalogId, paramHomeSection.url);
        catalogEntry.categoryName = paramHomeSection.categoryName;
        catalogEntry.title = paramHomeSection.title;
        catalogEntry.createdOn = new DateTime(paramHomeSection.createdOn);
        catalogEntry.order = paramHomeSection.order;

        Objects.requireNonNull(catalogEntry.categoryName);
        Objects.requireNonNull(catalogEntry.title);
        Objects.requireNonNull(catalogEntry.createdOn);
        Objects.requireNonNull(catalogEntry.order);

        return catalogEntry;

    }

    /**
     * Leaves id, user id, category name, title and order null. Callers must set user id and the
     * display fields before an insert, because HomeSectionDao binds them without null checks.
     * Throws if the entry's createdOn is null.
     */
    public static HomeSection fromCatalogEntry(CatalogEntry paramCatalogEntry) {

        HomeSection homeSection = new HomeSection();
        homeSection.catalogId = paramCatalogEntry.catalogId;
        homeSection.url = paramCatalogEntry.url;
        homeSection.createdOn = paramCatalogEntry.createdOn.getMillis();

        return homeSection;

    }

    /**
     * Changes the passed section in place and returns that same object. The id, user id, catalog
     * id, URL and creation time are left as they were.
     */
    public static HomeSection updateFromCatalogEntry(HomeSection paramHomeSection, CatalogEntry paramCatalogEntry) {

        paramHomeSection.categoryName = paramCatalogEntry.categoryName;
        paramHomeSection.title = paramCatalogEntry.title;
        paramHomeSection.order = paramCatalogEntry.order;

        return paramHomeSection;

    }

    public String getCatalogId() {
        return this.catalogId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public Long getCreatedOn() {
        return this.createdOn;
    }

    public Double getOrder() {
        return this.order;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public Long getId() {
        return this._id;
    }

    public Long getUserId() {
        return this._userId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public void setOrder(Double order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(Long id) {
        this._id = id;
    }

    public void setUserId(Long userId) {
        this._userId = userId;
    }

}
