/*
 * Declares no members of its own, so it behaves exactly like PluginBase.
 */
package unnamed;

public class PluginBaseActivity extends PluginBase{
}
