/*
 * A HashSet filled in its constructor with nine event names, which AnalyticsEvents.logEventReport
 * checks to decide whether an event also goes to Kochava.
 */
package unnamed;

import java.util.HashSet;

/**
 * Events that are also sent to Kochava.
 */
final class EventWhitelist extends HashSet<String> {

    /**
     * Adding a name here is enough to forward it to Kochava. Names left out are still reported
     * through EventReporter.
     */
    EventWhitelist() {
        add(AnalyticsEvents.EVENT_ENTERY_MAIN);
        add(AnalyticsEvents.EVENT_CLICK_OPEN_APP);
        add(AnalyticsEvents.EVENT_CLICK_MAIN_ADD);
        add(AnalyticsEvents.EVENT_CLICK_CREATE_APP_SHORTCUT);
        add(AnalyticsEvents.EVENT_DURATION_COLD_LAUNCH);
        add(AnalyticsEvents.EVENT_CLICK_ADD_APP);
        add(AnalyticsEvents.EVENT_CLICK_BOOST_SHORTCUT);
        add(AnalyticsEvents.EVENT_CLICK_BOOST);
        add(AnalyticsEvents.LOCKER_PAGE_SHOW);
    }
}
