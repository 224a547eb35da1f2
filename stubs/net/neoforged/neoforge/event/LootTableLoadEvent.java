// Stand-in for NeoForge's LootTableLoadEvent: posted as each loot table loads, so mods can change it.
package net.neoforged.neoforge.event;

import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on the game bus for each loot table loaded from data; cancelling drops the table. */
public class LootTableLoadEvent extends Event implements ICancellableEvent {
    private final class_7225.class_7874 registries;
    private final class_5321<class_52> key;
    private class_52 table;

    /** {@code key} is null for a table with no data pack location. */
    public LootTableLoadEvent(class_7225.class_7874 registries, class_5321<class_52> key, class_52 table) {
        this.registries = registries;
        this.key = key;
        this.table = table;
    }

    public class_7225.class_7874 getRegistries() {
        return registries;
    }

    /** The table's id, or null. */
    public class_2960 getName() {
        return key == null ? null : key.method_29177();
    }

    /** The table's key, or null. */
    public class_5321<class_52> getKey() {
        return key;
    }

    public class_52 getTable() {
        return table;
    }
}
