/*
 * Mutable pair returned from a plugin call: a status code and a component record.
 */
package unnamed;

public class PluginCallResult
{
   public int code;
   public ComponentRecord result;
}
