// Stand-in for Fabric Loader's ClientModInitializer: the client entrypoint a host calls after the main ones.
package net.fabricmc.api;

/** A mod's client ("client" in fabric.mod.json) entrypoint. */
@FunctionalInterface
public interface ClientModInitializer {
    /** Runs once on a client, after every main entrypoint. */
    void onInitializeClient();
}
