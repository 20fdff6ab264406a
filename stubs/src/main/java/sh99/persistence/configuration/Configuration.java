// Stand-in for the maker's persistence library (Configuration), written from the plug-in's calls: a
// configuration that a plug-in keeps by its class.
package sh99.persistence.configuration;

public interface Configuration {
}
