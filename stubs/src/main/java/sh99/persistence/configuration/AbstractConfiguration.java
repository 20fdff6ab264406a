// Stand-in for the maker's persistence library (AbstractConfiguration), written from the plug-in's calls:
// binds a YML resource to its file in the plug-in's data folder.
package sh99.persistence.configuration;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.YmlResource;

public abstract class AbstractConfiguration implements Configuration {

	/** Writes the resource's fields to plugins/NAME + path() when the file is missing, else reads its values back into them. */
	public AbstractConfiguration(YmlResource resource, Plugin plugin) {
		File file = new File(plugin.getDataFolder(), resource.path());
		boolean exists = file.isFile();
		FileConfiguration yml = FileConfiguration.loadConfiguration(file);
		try {
			for (Field field : resource.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				if (!exists) {
					yml.set(field.getName(), field.get(resource));
				} else if (yml.contains(field.getName())) {
					field.set(resource, yml.get(field.getName()));
				}
			}
			if (!exists) {
				yml.save(file);
			}
		} catch (IllegalAccessException | IOException e) {
			throw new IllegalStateException("Cannot bind " + file, e);
		}
	}
}
