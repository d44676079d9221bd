// Stands in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Object yaml) {

    public int getInt(String path, int def) {
        return get(path, def).intValue();
    }

    public double getDouble(String path, double def) {
        return get(path, def).doubleValue();
    }

    private Number get(String path, Number def) {
        Object value = yaml;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value instanceof Number number ? number : def;
    }
}
