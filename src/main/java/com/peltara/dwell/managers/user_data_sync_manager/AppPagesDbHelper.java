package com.peltara.dwell.managers.user_data_sync_manager;

import com.peltara.dwell.data.databases.DwellDataBase;
import com.peltara.dwell.data.databases.models.v3.AppPageEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.utils.LogHelperKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class AppPagesDbHelper {

    private final DwellDataBase db;

    /** Last fallback item id handed out in this process, shared by every save. */
    private static final AtomicLong lastGeneratedItemId = new AtomicLong();

    public AppPagesDbHelper(DwellDataBase db) {
        this.db = db;
    }

    public final DwellDataBase getDb() {
        return db;
    }

    /** Remove old AppPage from the db */
    private void cleanOldAppPage(List<AppPageEntity> pages) {
        // Ids come from the incoming pages, so only pages being replaced are cleared; stored pages
        // absent from this list are kept.
        ArrayList<Long> cleanIds = new ArrayList<>();

        // collect page ids
        for (AppPageEntity appPage : pages) {
            cleanIds.add(appPage.getPageId());
        }

        // delete sections
        List<Long> sectionsIds = db.appPageSectionsDao().sectionIdsForPageIds(cleanIds);
        // Section ids must be read before the sections are deleted, since afterwards the lookup by
        // page id finds nothing and the items of those sections would stay behind.
        db.appPageSectionsDao().deleteByPageIds(cleanIds);

        // delete items
        db.appPageSectionItemsDao().deleteBySectionIds(sectionsIds);
        // delete pages
        db.appPagesDao().deleteByIds(cleanIds);
    }

    /** Save pages to db with their sections and items */
    public void saveAppPagesToDb(List<AppPageEntity> pages) {
        // clean
        cleanOldAppPage(pages);

        // save new pages
        db.appPagesDao().insert(pages);

        // Counts are used only for the log lines after the loop; null section or item lists add
        // nothing.
        int sectionsCounter = 0;
        int sectionItemsCounter = 0;
        // save pages
        for (AppPageEntity appPage : pages) {
            LogHelperKt.log(this, "SyncDown:AppPage name: " + appPage.getTitle() + " ");
            List<AppPageSectionEntity> sections = appPage.getSections();
            if (sections != null) {
                sectionsCounter += sections.size();
                for (AppPageSectionEntity section : sections) {
                    // Links each section to its parent page before it is inserted.
                    section.setAppPageId(appPage.getPageId());
                    db.appPageSectionsDao().insert(section);
                    // Fallback item ids start at the current time in milliseconds and rise by one
                    // per item of this section, e.g. 1700000000000, 1700000000001. A later section
                    // seeds again from the clock, but never hands out an id at or below the last one
                    // generated, so sections saved in the same milliseconds get ids of their own.
                    long sectionItemIdsCounter = System.currentTimeMillis();
                    // save section items
                    List<AppPageSectionItemEntity> items = section.getItems();
                    if (items != null) {
                        sectionItemsCounter += items.size();
                        for (AppPageSectionItemEntity item : items) {
                            // generate item id
                            if (item.hasNotValidId()) {
                                item.setItemId(lastGeneratedItemId.accumulateAndGet(sectionItemIdsCounter, (last, next) -> Math.max(last + 1, next)));
                            }
                            // Depends on the section id being set by the time insert returns,
                            // since the value is read right after inserting the section.
                            item.setAppPageSectionId(section.getSectionId());

                            db.appPageSectionItemsDao().insert(item);

                            // Incremented for every item, even those that kept their own id, so
                            // generated ids skip the positions of valid ones.
                            sectionItemIdsCounter++;
                        }
                    }
                }
            }
        }
        LogHelperKt.log(this, "SyncDown: AppPageSections count: " + sectionsCounter + " ");
        LogHelperKt.log(this, "SyncDown: AppPageSectionItems count: " + sectionItemsCounter + " ");
    }
}
