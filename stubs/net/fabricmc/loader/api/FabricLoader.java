// Stand-in for Fabric Loader's FabricLoader: the loader's view of the game directory, side and loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

/** What the loader knows about this game instance. The host fills it in through {@link FabricLoaderImpl}. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    boolean isModLoaded(String id);

    Optional<ModContainer> getModContainer(String id);

    Collection<ModContainer> getAllMods();

    EnvType getEnvironmentType();

    boolean isDevelopmentEnvironment();

    Path getGameDir();

    Path getConfigDir();
}
