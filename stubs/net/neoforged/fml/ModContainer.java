// Stand-in for FML's ModContainer: one loaded mod, its metadata and its mod event bus.
package net.neoforged.fml;

import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforgespi.language.IModInfo;

/** One loaded mod. The host makes one per mod it reads from neoforge.mods.toml. */
public class ModContainer {
    private final IModInfo modInfo;
    private final IEventBus eventBus;

    public ModContainer(IModInfo modInfo, IEventBus eventBus) {
        this.modInfo = modInfo;
        this.eventBus = eventBus;
    }

    /** A container for a mod with the given id, name and version. */
    public static ModContainer of(String modId, String displayName, String version, IEventBus eventBus) {
        IModInfo info = new IModInfo() {
            @Override
            public String getModId() {
                return modId;
            }

            @Override
            public String getDisplayName() {
                return displayName;
            }

            @Override
            public Object getVersion() {
                return new Object() {
                    @Override
                    public String toString() {
                        return version;
                    }
                };
            }
        };
        return new ModContainer(info, eventBus);
    }

    public final String getModId() {
        return modInfo.getModId();
    }

    public IModInfo getModInfo() {
        return modInfo;
    }

    /** The mod's own event bus, or null for a mod without one. */
    public IEventBus getEventBus() {
        return eventBus;
    }

    /** The mod's event bus, if it has one. */
    public Optional<IEventBus> eventBus() {
        return Optional.ofNullable(eventBus);
    }
}
