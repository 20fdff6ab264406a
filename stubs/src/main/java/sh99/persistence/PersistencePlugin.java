// Stand-in for the maker's persistence library (PersistencePlugin), written from the plug-in's calls: a
// plug-in that declares its configurations.
package sh99.persistence;

import org.bukkit.plugin.java.JavaPlugin;

public interface PersistencePlugin {

	/** Whether the plug-in needs an SQL store; the stand-in offers none. */
	boolean needSql();

	void configDeclarations();

	JavaPlugin definePlugin();
}
