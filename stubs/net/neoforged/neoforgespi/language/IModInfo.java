// Stand-in for NeoForge SPI's IModInfo: what a mod's neoforge.mods.toml says about it.
package net.neoforged.neoforgespi.language;

/** A mod's id, display name and version from its metadata. */
public interface IModInfo {
    String getModId();

    String getDisplayName();

    /** The version; its {@code toString()} is the version as written in the metadata. */
    Object getVersion();
}
