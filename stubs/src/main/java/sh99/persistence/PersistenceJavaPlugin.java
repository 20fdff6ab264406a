// Stand-in for the maker's persistence library (PersistenceJavaPlugin), written from the plug-in's calls:
// enables the plug-in through its declarations and keeps its configurations by class.
package sh99.persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import sh99.persistence.configuration.Configuration;

public abstract class PersistenceJavaPlugin extends JavaPlugin implements PersistencePlugin, VersionedPlugin {

	private final Map<Class<?>, Configuration> configs = new HashMap<>();
	private final List<String> supportedVersions = new ArrayList<>();

	/** Declares configurations and versions, runs the unversioned part, then the versioned part where the server's version is supported. */
	@Override
	public void onEnable() {
		configDeclarations();
		versionDeclarations();
		onUnversionedEnable();
		for (String version : supportedVersions) {
			if (getServer().getBukkitVersion().startsWith(version)) {
				onVersionedEnable();
				return;
			}
		}
	}

	public void addSupportedVersion(String version) {
		supportedVersions.add(version);
	}

	public void addConfig(Configuration config) {
		configs.put(config.getClass(), config);
	}

	public Configuration getConfig(Class<?> type) {
		return configs.get(type);
	}
}
