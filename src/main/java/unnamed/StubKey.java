package unnamed;

public class StubKey {
  String processName;

  /**
   * Keys are equal when their processName values match, so processName must be set before use.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof StubKey && processName.equals(((StubKey) o).processName);
  }

  @Override
  public int hashCode() {
    return processName.hashCode();
  }
}
