/*
 * Declares the copper golem's three brain memory types under the single capability
 * copper_golem_brain, adding no features or gate contracts. Each type goes to the ContentSink with
 * a factory and the CopperGolemBrainContent holder it fills. The two position-set memories get a
 * saving codec and are also marked as persisted by the entity brain NBT with a migration to
 * matching vanilla ids. The cooldown memory has no codec and no proxy.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_4140;
import net.minecraft.class_4208;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.PersistedByProxy;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;

/** Declares the copper golem's brain memory types. */
public final class CopperGolemBrainRegistrar implements ContentRegistrar {
    public static final String CAPABILITY_ID = "copper_golem_brain";
    public static final String VISITED_BLOCK_POSITIONS = "visited_block_positions";
    public static final String UNREACHABLE_TRANSPORT_BLOCK_POSITIONS = "unreachable_transport_block_positions";
    public static final String TRANSPORT_ITEMS_COOLDOWN_TICKS = "transport_items_cooldown_ticks";

    /**
     * Saves a set as a list and loads it into a new HashSet, so duplicate entries in a saved list
     * collapse and order is not kept.
     */
    public static final Codec<Set<class_4208>> GLOBAL_POS_SET_CODEC = class_4208.field_25066.listOf()
            .xmap(Sets::newHashSet, Lists::newArrayList);

    @Override
    public String registrarId() {
        return CAPABILITY_ID;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return List.of(CAPABILITY_ID);
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Both position memories share one factory, which builds a fresh instance with the set
        // codec on each call.
        sink.addCapability(class_7924.field_41206, VISITED_BLOCK_POSITIONS, CAPABILITY_ID,
                CopperGolemBrainRegistrar::persistentPositions,
                CopperGolemBrainContent.VISITED_BLOCK_POSITIONS);
        sink.addCapability(class_7924.field_41206, UNREACHABLE_TRANSPORT_BLOCK_POSITIONS,
                CAPABILITY_ID, CopperGolemBrainRegistrar::persistentPositions,
                CopperGolemBrainContent.UNREACHABLE_TRANSPORT_BLOCK_POSITIONS);
        // Optional.empty means no codec, so this cooldown is not saved with the brain.
        sink.addCapability(class_7924.field_41206, TRANSPORT_ITEMS_COOLDOWN_TICKS, CAPABILITY_ID,
                () -> new class_4140<>(Optional.empty()),
                CopperGolemBrainContent.TRANSPORT_ITEMS_COOLDOWN_TICKS);
        // Only the two codec-backed memories are routed through the brain NBT proxy.
        persistedByBrain(sink, VISITED_BLOCK_POSITIONS);
        persistedByBrain(sink, UNREACHABLE_TRANSPORT_BLOCK_POSITIONS);
    }

    @SuppressWarnings("unchecked")
    private static class_4140<?> persistentPositions() {
        return new class_4140<>(Optional.of(GLOBAL_POS_SET_CODEC));
    }

    /**
     * The entry id is Constants.id(path) under field_41206, and the migration target prefixes the
     * same path, e.g. "minecraft:visited_block_positions".
     */
    private static void persistedByBrain(ContentSink sink, String path) {
        sink.persistedByProxy(new PersistedByProxy(
                new RegistryEntryId(class_7924.field_41206, Constants.id(path)),
                "entity_brain_nbt", MigrationTarget.toVanilla("minecraft:" + path, "1.21.9")));
    }
}
