// Stand-in for Fabric Loader's ModMetadata: the id, name and version read from fabric.mod.json.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

/** What a mod's fabric.mod.json says about it. */
public interface ModMetadata {
    String getId();

    Version getVersion();

    String getName();
}
