// Stand-in for the QDAS statistics SDK's event priorities.
package unnamed;

public enum EventPriority {
    B
}
