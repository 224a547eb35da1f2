// Stand-in for Fabric Loader's ModContainer: one loaded mod and its metadata.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** One mod the loader has loaded. */
public interface ModContainer {
    ModMetadata getMetadata();
}
