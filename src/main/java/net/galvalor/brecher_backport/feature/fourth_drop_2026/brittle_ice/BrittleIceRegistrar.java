/*
 * Declares what the brittle ice feature contributes through the ContentRegistrar contract: two
 * feature records, their gate contracts, the block, item and sound registrations, and the lang,
 * tag and ported data fragments. FEATURE is used as the registrar id, as a feature id, and as the
 * owner key on every block, item, sound and tag entry, so all of that content is grouped under one
 * feature. FREEZING appears only in the feature and gate lists. The four tag keys that
 * gateContracts lists as mirrored are the same four that declareData fills. Content is passed to
 * the sink as suppliers, and the item supplier reads the block holder.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Fourth-drop brittle-ice registrations, resources, tags, and gate contracts. */
public final class BrittleIceRegistrar implements ContentRegistrar {

    /**
     * Feature id, registrar id and owner key for every content and data entry declared below.
     */
    public static final String FEATURE = "brittle_ice";
    /**
     * Second feature id; it is not used as the owner of any content or data entry here.
     */
    public static final String FREEZING = "blue_ice_water_freezing";

    /**
     * Built with the same class_2960.method_60656 factory as the "ice" and "frosted_ice" members
     * below, not with Constants.id.
     */
    public static final class_6862<class_2248> SUPPORTS_LILY_PAD = class_6862.method_40092(class_7924.field_41254,
            class_2960.method_60656("supports_lily_pad"));

    /**
     * Keyed on a different registry (field_41266) than SUPPORTS_LILY_PAD, so its members are ids
     * from that registry, such as "stray" below.
     */
    public static final class_6862<class_1299<?>> DOES_NOT_BREAK = class_6862.method_40092(class_7924.field_41266,
            class_2960.method_60656("does_not_break_brittle_ice"));

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        // FREEZING declares requires(FEATURE), which makes the freezing mechanic depend on the
        // brittle ice feature.
        return List.of(
                BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.BLOCKS)
                        .description("Brittle ice cracks under players and mobs without melting.")
                        .build(),
                BackportFeature.builder(FREEZING, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                        .description("Water beside blue ice freezes into brittle ice.")
                        .requires(FEATURE)
                        .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The brittle ice contract has three policies and three behavior tests; the freezing
        // contract has only ACTIVE_MECHANICS and one test.
        return List.of(
                GateContract.builder(FEATURE)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(class_3481.field_15467,
                                class_3481.field_33715,
                                SUPPORTS_LILY_PAD,
                                DOES_NOT_BREAK)
                        .behaviorTest("brittle_ice_stages_throttle_and_propagation",
                                "brittle_ice_entities_protection_and_golem",
                                "brittle_ice_drops_tags_heat_and_palette")
                        .build(),
                GateContract.builder(FREEZING)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("blue_ice_water_freezing_matrix")
                        .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // One migration target is shared by the block and the item, so both point at the same
        // vanilla id.
        MigrationTarget migration = MigrationTarget.toVanilla("minecraft:brittle_ice", "26.4");
        // Of the two predicates, the first accepts only the entity type field_6042, and the second
        // returns false for every position.
        sink.block(FEATURE, "brittle_ice", () -> new BrittleIceBlock(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16016)
                .method_9628(0.98F)
                .method_9632(0.5F)
                .method_9626(BrittleIceContent.SOUND_TYPE)
                .method_22488()
                .method_51368(class_2766.field_12647)
                .method_26235((state, level, pos, type) -> type == class_1299.field_6042)
                .method_26236((state, level, pos) -> false)
                .method_50012(class_3619.field_15971)), BrittleIceContent.BLOCK, migration);
        // The supplier calls BrittleIceContent.BLOCK.get(), so it only works once the block
        // declared above has been registered into that holder.
        sink.item(FEATURE, "brittle_ice",
                () -> new class_1747(BrittleIceContent.BLOCK.get(), new class_1792.class_1793()),
                BrittleIceContent.ITEM,
                migration);
        // SOUNDS, SOUND_NAMES and SOUND_HOLDERS are parallel lists read at the same index. A
        // shorter SOUND_NAMES or SOUND_HOLDERS throws IndexOutOfBoundsException here.
        for (int i = 0; i < BrittleIceContent.SOUNDS.size(); i++) {
            // Copies the loop counter into an effectively final variable so the lambda can capture
            // it; the lambda reads SOUNDS later, when the sink calls it.
            int index = i;
            sink.add(class_7924.field_41225,
                    "block.brittle_ice." + BrittleIceContent.SOUND_NAMES.get(i),
                    FEATURE,
                    () -> BrittleIceContent.SOUNDS.get(index),
                    BrittleIceContent.SOUND_HOLDERS.get(i));
        }
        sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026,
                "brittle_ice",
                Constants.id("brittle_ice"),
                0);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("block.brecher_backport.brittle_ice", "Brittle Ice");
        sink.lang("subtitles.block.brittle_ice.crack", "Brittle Ice cracks");
        // Adds the block to both tags that gateContracts declares as mirrored.
        sink.tag(FEATURE, class_3481.field_15467, Constants.id("brittle_ice"));
        sink.tag(FEATURE, class_3481.field_33715, Constants.id("brittle_ice"));
        // SUPPORTS_LILY_PAD gets three members: this mod's brittle ice plus "ice" and
        // "frosted_ice" built with method_60656.
        for (class_2960 member : List.of(
                Constants.id("brittle_ice"),
                class_2960.method_60656("ice"),
                class_2960.method_60656("frosted_ice"))) {
            sink.tag(FEATURE, SUPPORTS_LILY_PAD, member);
        }
        sink.tag(FEATURE, DOES_NOT_BREAK, class_2960.method_60656("stray"));

        // Loads the port bundle keyed by this registrar's id. Each payload is read through a
        // supplier, so bundle.payload runs only when the sink calls it.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entries()) {
            switch (entry.family()) {
                // Loot table entries keep the entry's own owner and wrap the target id in a key
                // for registry field_50079. The other ported families are keyed by target id
                // alone.
                case LOOT_TABLE -> sink.portedLootTable(entry.owner(),
                        class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                        () -> bundle.payload(entry));
                case BLOCKSTATE -> sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
                case BLOCK_MODEL -> sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
                case ITEM_MODEL -> sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
                case TEXTURE, SOUND -> {
                    // Textures and sounds are not emitted as data fragments.
                }
                // Any family not listed above stops data declaration with an exception rather than
                // being silently dropped.
                default -> throw new IllegalStateException("Unexpected brittle ice bundle family " + entry.family());
            }
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return BrittleIceGameTestLogic.descriptors();
    }
}
