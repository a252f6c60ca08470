/*
 * Keeps one shared JSONObject in a lazily created singleton; getJson returns the same reference
 * setJson stored, or null before any set.
 */
package face.net;

import org.json.JSONObject;

public class ConfigStore {

    private static ConfigStore instance;

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }


    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
