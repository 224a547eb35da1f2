// Stand-in for NeoForge's MobSpawnSettingsBuilder: the editable mob spawns of a biome being modified.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1311;
import net.minecraft.class_5483;

/**
 * The spawn entries of a biome, per spawn group. It stands for the game's spawn settings builder
 * (class_5483's Builder), which the Minecraft stand-in does not have.
 */
public class MobSpawnSettingsBuilder {
    private final Map<class_1311, List<class_5483.class_1964>> spawners = new LinkedHashMap<>();

    /** Adds a spawn entry to a spawn group (the game builder's spawn, method_31011). */
    public MobSpawnSettingsBuilder method_31011(class_1311 category, class_5483.class_1964 spawner) {
        spawners.computeIfAbsent(category, key -> new ArrayList<>()).add(spawner);
        return this;
    }

    /** The entries of a spawn group, in order. */
    public List<class_5483.class_1964> getSpawner(class_1311 category) {
        return Collections.unmodifiableList(spawners.getOrDefault(category, List.of()));
    }

    /** The spawn groups that have entries. */
    public Set<class_1311> getSpawnerTypes() {
        return Collections.unmodifiableSet(spawners.keySet());
    }
}
