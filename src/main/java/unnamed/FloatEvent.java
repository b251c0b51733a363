/*
 * Events that StatusDispatcher turns into a launcher status.
 */
package unnamed;

public enum FloatEvent {

    EVENT_INIT,
    EVENT_SCREEN_ON,
    EVENT_SCREEN_OFF,
    EVENT_TOP_ACTIVITY_CHANGE,
    EVENT_BINDER_DEATH;
}
