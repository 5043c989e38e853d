/*
 * Contract to register for config, read values and receive key-update callbacks.
 */
package unnamed;

public interface ConfigClient {

     void register();

     void unRegister();

     String getConfig(String... configApn);

     void onConfigUpdate(String key);
}
