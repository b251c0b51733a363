package unnamed;

public class StubKey {
  String processName;

  /**
   * Keys are equal when their processName hash codes match, so processName must be set before use.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof StubKey && ((StubKey) o).hashCode() == this.hashCode();
  }

  @Override
  public int hashCode() {
    return processName.hashCode();
  }
}
