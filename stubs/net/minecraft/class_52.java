// Stand-in for Minecraft 1.21.1's LootTable (net.minecraft.loot.LootTable, intermediary class_52).
package net.minecraft;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.loot.v3.FabricLootTableBuilder;

/** A loot table: its context type, pools and functions. */
public class class_52 {
    public static final class_52 field_948 = new class_52(class_173.field_1175, Optional.empty(), List.of(), List.of());  // EMPTY
    private final class_176 field_942;  // type
    private final Optional<class_2960> field_44882;  // randomSequenceId
    private final List<class_55> field_943;  // pools
    private final List<class_117> field_944;  // functions
    /** Its context type (left out when generic), random sequence, pools and functions. */
    public static final com.mojang.serialization.Codec<class_52> field_50021 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_173.CODEC.optionalFieldOf("type", class_173.field_1177).forGetter(table -> table.field_942),
            class_2960.field_25139.optionalFieldOf("random_sequence").forGetter(table -> table.field_44882),
            class_55.field_45795.listOf().optionalFieldOf("pools", List.of()).forGetter(table -> table.field_943),
            class_131.field_50023.listOf().optionalFieldOf("functions", List.of()).forGetter(table -> table.field_944)
    ).apply(instance, class_52::new));

    public class_52(class_176 type, Optional<class_2960> randomSequenceId, List<class_55> pools, List<class_117> functions) {
        this.field_942 = type;
        this.field_44882 = randomSequenceId;
        this.field_943 = new ArrayList<>(pools);
        this.field_944 = List.copyOf(functions);
    }

    public static class_52.class_53 method_324() { return new class_53(); }  // builder

    /** Rolling pools needs loot evaluation, which the stand-in does not do: the list is empty. */
    public it.unimi.dsi.fastutil.objects.ObjectArrayList<class_1799> method_51878(class_8567 parameters) { return new it.unimi.dsi.fastutil.objects.ObjectArrayList<>(); }  // generateLoot
    public it.unimi.dsi.fastutil.objects.ObjectArrayList<class_1799> method_51879(class_8567 parameters, long seed) { return new it.unimi.dsi.fastutil.objects.ObjectArrayList<>(); }  // generateLoot

    /** Adds a pool to the table (NeoForge). */
    public void addPool(class_55 pool) { field_943.add(pool); }

    /** Builds a table; Fabric adds whole pools and per-pool changes. */
    public static class class_53 implements FabricLootTableBuilder {
        private ImmutableList.Builder<class_55> pools = ImmutableList.builder();
        private final ImmutableList.Builder<class_117> functions = ImmutableList.builder();
        private class_176 type = class_173.field_1177;
        private Optional<class_2960> randomSequenceId = Optional.empty();

        public class_52.class_53 method_334(class_176 type) { this.type = type; return this; }  // type
        public class_52.class_53 method_336(class_55.class_56 pool) { pools.add(pool.method_355()); return this; }  // pool
        public class_52.class_53 method_51883(class_2960 id) { this.randomSequenceId = Optional.of(id); return this; }  // randomSequenceId
        public class_52 method_338() { return new class_52(type, randomSequenceId, pools.build(), functions.build()); }  // build

        @Override
        public class_52.class_53 pool(class_55 pool) { pools.add(pool); return this; }

        @Override
        public class_52.class_53 modifyPools(Consumer<? super class_55.class_56> modifier) {
            ImmutableList.Builder<class_55> modified = ImmutableList.builder();
            for (class_55 pool : pools.build()) {
                class_55.class_56 builder = class_55.class_56.copyOf(pool);
                modifier.accept(builder);
                modified.add(builder.method_355());
            }
            this.pools = modified;
            return this;
        }
    }
}
