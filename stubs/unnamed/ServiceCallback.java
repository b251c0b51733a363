// Stand-in for the QDAS statistics SDK's service callback type.
package unnamed;

public interface ServiceCallback {
}
