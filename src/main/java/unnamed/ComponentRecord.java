package unnamed;

/**
 * A plugin component's record as PluginHostBase.handleRecords and releaseRecords take it; the
 * base class keeps no records, so it carries nothing yet.
 */
public class ComponentRecord {
}
