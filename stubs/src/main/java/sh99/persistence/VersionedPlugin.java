// Stand-in for the maker's persistence library (VersionedPlugin), written from the plug-in's calls: a
// plug-in with a part that runs on any server version and a part for the versions it supports.
package sh99.persistence;

public interface VersionedPlugin {

	void versionDeclarations();

	void onUnversionedEnable();

	void onVersionedEnable();
}
