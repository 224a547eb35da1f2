// Stand-in for NeoForge's Dist: the physical side the game runs on.
package net.neoforged.api.distmarker;

/** The physical side: a client (which may host an integrated server) or a dedicated server. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
