/*
 * One struct record from RecordParser: its key name, its id and its typed ParamValue entries.
 */
package unnamed;

import blocksdk.ParamValue;

import java.util.ArrayList;
import java.util.List;

public class StructRecord {
    public String name = "";
    public int id = -1;
    public List<ParamValue> entries = new ArrayList();
}
