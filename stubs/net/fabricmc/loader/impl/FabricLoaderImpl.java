// Stand-in for Fabric Loader's FabricLoaderImpl: the state behind FabricLoader that a host sets up.
package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

/** The loader state. A host sets the side, the game directory and the mods it has read. */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    /**
     * Server by default; the real loader detects the side.
     */
    private EnvType environmentType = EnvType.SERVER;
    private boolean developmentEnvironment;
    private Path gameDir = Path.of("").toAbsolutePath();

    private FabricLoaderImpl() {}

    /** Records a mod read from its fabric.mod.json. */
    public synchronized ModContainer addMod(String id, String name, String version) {
        // Versions compare as plain strings here, so "1.10" sorts before "1.9", unlike the
        // loader's semantic versions.
        Version parsed = Version.parse(version);
        ModMetadata metadata = new ModMetadata() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public Version getVersion() {
                return parsed;
            }

            @Override
            public String getName() {
                return name;
            }
        };
        ModContainer container = () -> metadata;
        mods.put(id, container);
        return container;
    }

    public synchronized void setEnvironmentType(EnvType environmentType) {
        this.environmentType = environmentType;
    }

    public synchronized void setDevelopmentEnvironment(boolean developmentEnvironment) {
        this.developmentEnvironment = developmentEnvironment;
    }

    public synchronized void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    @Override
    public synchronized boolean isModLoaded(String id) {
        // Only mods passed to addMod count, while the real loader also lists built-in ones like
        // minecraft.
        return mods.containsKey(id);
    }

    @Override
    public synchronized Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public synchronized Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    @Override
    public synchronized EnvType getEnvironmentType() {
        return environmentType;
    }

    @Override
    public synchronized boolean isDevelopmentEnvironment() {
        return developmentEnvironment;
    }

    @Override
    public synchronized Path getGameDir() {
        return gameDir;
    }

    @Override
    public synchronized Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
