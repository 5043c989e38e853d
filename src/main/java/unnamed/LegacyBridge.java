/*
 * Combines LegacyComponentRegistrar and Listener into one deprecated type without adding members.
 */
package unnamed;

@Deprecated
public interface LegacyBridge extends LegacyComponentRegistrar, Listener {
}
