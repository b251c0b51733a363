// Stand-in for the keep-alive daemon SDK's service helper; the app only passes it on.
package unnamed;

public class ServiceHelper2 {
}
