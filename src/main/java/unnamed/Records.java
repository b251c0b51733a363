/*
 * Holds the three record lists built by RecordParser; they start empty, and RecordParser may
 * replace them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Records {
    public List<CountRecord> countRecords = new ArrayList();
    public List<StatusItem> statusRecords = new ArrayList();
    public List<StructRecord> structRecords = new ArrayList();
}
