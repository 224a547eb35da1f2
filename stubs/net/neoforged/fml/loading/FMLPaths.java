// Stand-in for FML's FMLPaths: the game, mods and config folders.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** Folders of the game, resolved against the game directory. */
public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config"),
    FMLCONFIG("config/fml.toml");

    private final String relative;
    private Path absolutePath;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** Resolves every path against {@code rootPath}; called by the host at start. */
    public static void loadAbsolutePaths(Path rootPath) {
        for (FMLPaths path : values()) {
            path.absolutePath = path.relative.isEmpty()
                    ? rootPath.toAbsolutePath().normalize()
                    : rootPath.resolve(path.relative).toAbsolutePath().normalize();
        }
    }

    /** The absolute path; before the host sets a root, resolved against the working directory. */
    public Path get() {
        if (absolutePath == null) {
            loadAbsolutePaths(Path.of(""));
        }
        return absolutePath;
    }
}
