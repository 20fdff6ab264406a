// Stand-in for the Bukkit API's ConfigurationSection: values under dotted paths, nested sections for
// the parts of a path.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/** Sets the value under the path; a map becomes a section, null removes the value. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			Object child = values.get(path.substring(0, dot));
			if (!(child instanceof ConfigurationSection)) {
				child = new ConfigurationSection();
				values.put(path.substring(0, dot), child);
			}
			((ConfigurationSection) child).set(path.substring(dot + 1), value);
		} else if (value instanceof Map) {
			ConfigurationSection child = new ConfigurationSection();
			((Map<?, ?>) value).forEach((key, childValue) -> child.set(String.valueOf(key), childValue));
			values.put(path, child);
		} else if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	/** The value under the path, this section itself for the empty path, or null. */
	public Object get(String path) {
		if (path.isEmpty()) {
			return this;
		}
		int dot = path.indexOf('.');
		Object value = values.get(dot < 0 ? path : path.substring(0, dot));
		if (dot < 0) {
			return value;
		}
		return value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(path.substring(dot + 1)) : null;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** The keys of this section; deep keys are not listed by this stand-in. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	/** The values as nested maps, for writing. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
		return map;
	}
}
