/*
 * Holds an untyped map of extras, which starts out null.
 */
package unnamed;

import java.util.Map;

class PluginExtras
{
   Map extras = null;
}
