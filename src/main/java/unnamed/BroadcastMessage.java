/*
 * Pairs one dynamic receiver with one broadcast item for BroadcastCenter.handleDispatch.
 */
package unnamed;

class BroadcastMessage {
    BroadcastItem broadcastItem;
    ReceiverInfo receiver;

    private BroadcastMessage() {
    }
}
