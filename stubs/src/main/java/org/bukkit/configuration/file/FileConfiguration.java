// Stand-in for the Bukkit API's FileConfiguration: a configuration read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	/** Reads the file; a missing or empty file gives an empty configuration. */
	public static FileConfiguration loadConfiguration(File file) {
		FileConfiguration config = new FileConfiguration();
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Map<?, ?> values = new Yaml().load(reader);
				if (values != null) {
					values.forEach((key, value) -> config.set(String.valueOf(key), value));
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + file, e);
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), writer);
		}
	}
}
