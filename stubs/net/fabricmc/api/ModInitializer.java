// Stand-in for Fabric Loader's ModInitializer: the main entrypoint a host calls first.
package net.fabricmc.api;

/** A mod's main ("main" in fabric.mod.json) entrypoint. */
@FunctionalInterface
public interface ModInitializer {
    /** Runs once, as soon as the loader has set up the game. */
    void onInitialize();
}
