// Stand-in for the maker's persistence library (YmlResource), written from the plug-in's calls: values
// kept in a YML file of the plug-in's data folder.
package sh99.persistence.storage.resource;

public interface YmlResource {

	/** The file's path under the plug-in's data folder, starting with "/". */
	String path();
}
