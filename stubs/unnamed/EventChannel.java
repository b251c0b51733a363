// Stand-in for the QDAS statistics SDK's event channels.
package unnamed;

public enum EventChannel {
    L5
}
