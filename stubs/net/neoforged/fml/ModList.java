// Stand-in for FML's ModList: the mods that are loaded.
package net.neoforged.fml;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** The loaded mods by id. The host sets the list up with {@link #of}. */
public final class ModList {
    private static volatile ModList instance = new ModList(List.of());

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList(Collection<ModContainer> containers) {
        for (ModContainer container : containers) {
            mods.put(container.getModId(), container);
        }
    }

    /** Makes the current list from the host's containers. */
    public static ModList of(Collection<ModContainer> containers) {
        instance = new ModList(containers);
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public int size() {
        return mods.size();
    }

    public Collection<ModContainer> getSortedMods() {
        return Collections.unmodifiableCollection(mods.values());
    }
}
