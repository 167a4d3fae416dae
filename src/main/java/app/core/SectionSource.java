/*
 * Stores home sections as HomeSectionDao rows and fills in their catalog details through
 * CatalogClient. All reads go through rows(), which fetches the rows of whichever user the
 * supplier gives at that moment and sorts them. add, update and reorder write order, category and
 * catalog id onto both the row and the passed section, so callers see the stored values without
 * reloading.
 */
package app.core;

import org.joda.time.DateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.HomeSectionDao;
import app.core.catalog.CatalogEntry;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.models.HomeSection;

/**
 * The current user's home sections (HOME_SECTION rows, in their stored order) and the titles of
 * each, from the catalog. Calls block: run them off the main thread.
 */
public class SectionSource {
    /**
     * Public so the loaders can fetch the catalog's lists directly.
     */
    public final CatalogClient catalog;
    private final HomeSectionDao dao;
    /**
     * Read on every call, so a change of current user applies to the next call without a new
     * instance.
     */
    private final Supplier<Long> userId;

    public SectionSource(DaoSession database, Supplier<Long> userId, CatalogClient catalog) {
        this.dao = database.getHomeSectionDao();
        this.userId = userId;
        this.catalog = catalog;
    }

    public List<HomeSection> getSections() {
        List<HomeSection> sections = new ArrayList<>();
        for (allaRa.android.core.repositories.model.HomeSection row : rows()) {
            CatalogEntry entry = allaRa.android.core.repositories.model.HomeSection.toCatalogEntry(row);
            HomeSection section = new HomeSection(entry.title, entry.url);
            section.id = row.getId();
            section.catalogId = entry.catalogId;
            section.categoryName = entry.categoryName;
            section.createdOn = entry.createdOn;
            section.order = entry.order;
            sections.add(section);
        }
        return sections;
    }

    /** Saves a new section after the user's others; its category is that of its catalog list. */
    public HomeSection add(HomeSection section) throws IOException {
        List<allaRa.android.core.repositories.model.HomeSection> rows = rows();
        section.catalogId = catalog.getCatalog().id;
        section.url = section.source;
        section.title = section.name;
        section.createdOn = DateTime.now();
        // One past the last stored order: with orders 0, 1 and 4 the new section gets 5, and with
        // no rows it gets 0.
        section.order = rows.isEmpty() ? 0 : rows.get(rows.size() - 1).getOrder() + 1;
        // Goes to the catalog, as getCatalog above does, so a failed lookup throws IOException
        // before anything is inserted.
        section.categoryName = categoryOf(section.source);
        allaRa.android.core.repositories.model.HomeSection row =
                allaRa.android.core.repositories.model.HomeSection.updateFromCatalogEntry(
                        allaRa.android.core.repositories.model.HomeSection.fromCatalogEntry(section), section);
        row.setUserId(userId.get());
        section.id = dao.insert(row);
        return section;
    }

    /** Saves a changed name or source. */
    public void update(HomeSection section) throws IOException {
        allaRa.android.core.repositories.model.HomeSection row = dao.load(section.id);
        section.title = section.name;
        section.url = section.source;
        // Only a changed source needs a catalog lookup; a rename alone stays local.
        if (!section.source.equals(row.getUrl())) {
            section.categoryName = categoryOf(section.source);
            row.setUrl(section.source);
        }
        // Copies the section's fields onto the loaded row before it is written.
        allaRa.android.core.repositories.model.HomeSection.updateFromCatalogEntry(row, section);
        dao.update(row);
    }

    public void remove(HomeSection section) {
        dao.deleteByKey(section.id);
    }

    /** Stores the sections' order as given. */
    public void reorder(List<HomeSection> sections) {
        // Each row is loaded and written on its own: a list [C, A, B] stores C at 0, A at 1 and B
        // at 2, and the passed sections get the same values.
        for (int i = 0; i < sections.size(); i++) {
            allaRa.android.core.repositories.model.HomeSection row = dao.load(sections.get(i).id);
            row.setOrder((double) i);
            sections.get(i).order = (double) i;
            dao.update(row);
        }
    }

    /** Page {@code page} (from 1) of the section's titles. */
    public CatalogClient.Page getItems(HomeSection section, int page) throws IOException {
        return catalog.getList(section.source, page);
    }

    private List<allaRa.android.core.repositories.model.HomeSection> rows() {
        // Copied so sorting leaves the DAO's list alone; List.sort is stable, so equal orders keep
        // query order.
        List<allaRa.android.core.repositories.model.HomeSection> rows = new ArrayList<>(dao.queryByUserId(userId.get()));
        rows.sort(Comparator.comparing(allaRa.android.core.repositories.model.HomeSection::getOrder));
        return rows;
    }

    private String categoryOf(String source) throws IOException {
        // The first list whose url matches wins; with no match the catalog's own name is the
        // category.
        for (CatalogClient.CatalogList list : catalog.getLists()) {
            if (list.url.equals(source)) {
                return list.category;
            }
        }
        return catalog.getCatalog().name;
    }
}
