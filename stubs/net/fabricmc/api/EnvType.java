// Stand-in for Fabric Loader's EnvType: which side the game runs as.
package net.fabricmc.api;

/** The side a game instance runs as. */
public enum EnvType {
    CLIENT,
    SERVER
}
