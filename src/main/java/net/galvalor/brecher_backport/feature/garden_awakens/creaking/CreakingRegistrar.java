/*
 * Declares the Creaking Heart block feature and the Creaking mob feature, their gate contracts and
 * game tests, and registers their content and data. declareContent passes lazy suppliers to a
 * ContentSink, ordered so that each supplier's inputs are declared before it: sounds before the
 * heart block, the heart block before its item and block entity type, and the entity type before
 * its attributes and spawn egg. declareData loads this registrar's PortBundle and forwards each
 * ported entry. It also fills the tags that the gate contracts mirror and adds the English
 * strings.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.particle.BackportBlockParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity.Creaking;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CreakingRegistrar implements ContentRegistrar {
    /**
     * This id is also the key that declareData passes to PortBundle.load, so renaming it changes
     * which ported data is found.
     */
    @Override public String registrarId() { return "creaking"; }

    @Override
    public List<BackportFeature> features() {
        // The dependencies form a chain: the creaking needs creaking_heart, which in turn needs
        // pale_oak_wood_set and resin_family.
        return List.of(
            BackportFeature.builder("creaking_heart", GameDrop.GARDEN_AWAKENS, FeatureCategory.BLOCKS)
                .requires("pale_oak_wood_set", "resin_family")
                .description("Backports the Creaking Heart and protector linkage.")
                .build(),
            BackportFeature.builder("creaking", GameDrop.GARDEN_AWAKENS, FeatureCategory.MOBS)
                .requires("creaking_heart")
                .description("Backports the Creaking, gaze-freeze behavior and Brain AI.")
                .build()
        );
    }

    @Override
    public List<GateContract> gateContracts() {
        // Each contract id matches a feature id above. Both contracts carry the same three
        // policies. Each mirrored tag is the one that declareData fills for that owner.
        return List.of(
            GateContract.builder("creaking_heart")
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(class_3481.field_33713)
                .behaviorTest("creaking_heart_state_active", "creaking_heart_state_inert",
                    "creaking_heart_spawn_active", "creaking_heart_spawn_inert",
                    "creaking_heart_damage_active", "creaking_heart_damage_inert",
                    "creaking_heart_persistence", "creaking_vanilla_migration")
                .build(),
            GateContract.builder("creaking")
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(Creaking.GAZE_DISGUISE_EQUIPMENT)
                .behaviorTest("creaking_gaze_active", "creaking_gaze_inert",
                    "creaking_entity_persistence", "creaking_advancement_patch")
                .build()
        );
    }

    /**
     * The descriptor list comes wholly from CreakingGameTestLogic.
     */
    @Override public List<GameTestDescriptor> gameTests() { return CreakingGameTestLogic.descriptors(); }
    /**
     * The client class is named by a string rather than a class literal, so this class holds no
     * direct reference to it.
     */
    @Override public List<String> clientContentClasses() { return List.of("net.galvalor.brecher_backport.client.garden_awakens.creaking.CreakingClientContent"); }

    @Override
    public void declareContent(ContentSink sink) {
        // Sounds come first because heartProperties, run inside the heart block supplier, calls
        // get() on HEART_SOUNDS holders.
        declareSounds(sink);
        sink.particle("block_crumble", "creaking", ParticleRenderKind.BLOCK_CRUMBLE,
            () -> new BackportBlockParticleType(false), CreakingContent.BLOCK_CRUMBLE);
        sink.block("creaking_heart", "creaking_heart", () -> new CreakingHeartBlock(heartProperties()),
            CreakingContent.HEART_BLOCK, migration("creaking_heart"));
        // The item supplier reads HEART_BLOCK.get(), so it depends on the block declared just
        // above. The block, the item and the block entity type share the minecraft:creaking_heart
        // migration target.
        sink.item("creaking_heart", "creaking_heart", () -> new class_1747(CreakingContent.HEART_BLOCK.get(), new class_1792.class_1793()),
            CreakingContent.HEART_ITEM, migration("creaking_heart"));
        sink.blockEntityType("creaking_heart", "creaking_heart",
            () -> class_2591.class_2592.method_20528(CreakingHeartBlockEntity::new, new class_2248[]{CreakingContent.HEART_BLOCK.get()}).method_11034(null),
            CreakingContent.HEART_BLOCK_ENTITY, migration("creaking_heart"));
        // The entity type and the attribute call below share the ENTITY_TYPE holder, so
        // createAttributes is bound to the type this builder produces.
        sink.entityType("creaking", "creaking",
            () -> class_1299.class_1300.method_5903(Creaking::new, class_1311.field_6302)
                .method_17687(0.9F, 2.7F).method_55687(2.3F).method_27299(8).method_5905("warden"),
            CreakingContent.ENTITY_TYPE, migration("creaking"));
        sink.entityAttributes("creaking", "creaking", CreakingContent.ENTITY_TYPE, Creaking::createAttributes);
        sink.item("creaking_spawn_egg", "creaking",
            () -> new CreakingSpawnEggItem(entityType(), new class_1792.class_1793()),
            CreakingContent.SPAWN_EGG, migration("creaking_spawn_egg"));
        // Both tab entries go under GARDEN_AWAKENS, and each is owned by the feature id of the
        // same name.
        sink.creativeTabEntry(GameDrop.GARDEN_AWAKENS, "creaking_heart", Constants.id("creaking_heart"), 32);
        sink.creativeTabEntry(GameDrop.GARDEN_AWAKENS, "creaking", Constants.id("creaking_spawn_egg"), 33);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Every family loop registers a supplier, so each payload is read only when the sink asks
        // for it. Recipes, loot tables and advancements also pass the entry owner.
        var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        for (var entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        for (var entry : bundle.entriesFor(PortBundle.Family.RECIPE)) sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        // Loot table ids are wrapped as registry keys of field_50079 rather than passed as plain
        // ids.
        for (var entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()), () -> bundle.payload(entry));
        for (var entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        // These two tags back the mirrored tags in gateContracts: the heart block id is added
        // under field_33713, and vanilla carved_pumpkin is added under GAZE_DISGUISE_EQUIPMENT.
        sink.tag("creaking_heart", class_3481.field_33713, Constants.id("creaking_heart"));
        sink.tag("creaking", Creaking.GAZE_DISGUISE_EQUIPMENT, class_2960.method_60656("carved_pumpkin"));
        // Mod objects use brecher_backport keys, while the advancement and subtitle keys reuse
        // vanilla key paths.
        sink.lang("block.brecher_backport.creaking_heart", "Creaking Heart");
        sink.lang("entity.brecher_backport.creaking", "Creaking");
        sink.lang("item.brecher_backport.creaking_spawn_egg", "Creaking Spawn Egg");
        sink.lang("advancements.adventure.heart_transplanter.title", "Heart Transplanter");
        sink.lang("advancements.adventure.heart_transplanter.description", "Place a Creaking Heart with the correct alignment between two Pale Oak Log blocks");
        sink.lang("subtitles.block.creaking_heart.hurt", "Creaking Heart grumbles");
        sink.lang("subtitles.block.creaking_heart.idle", "Eerie noise");
        sink.lang("subtitles.block.creaking_heart.spawn", "Creaking Heart awakens");
        sink.lang("subtitles.entity.creaking.activate", "Creaking watches");
        sink.lang("subtitles.entity.creaking.ambient", "Creaking creaks");
        sink.lang("subtitles.entity.creaking.attack", "Creaking attacks");
        sink.lang("subtitles.entity.creaking.deactivate", "Creaking calms");
        sink.lang("subtitles.entity.creaking.death", "Creaking crumbles");
        sink.lang("subtitles.entity.creaking.freeze", "Creaking stops");
        sink.lang("subtitles.entity.creaking.spawn", "Creaking manifests");
        sink.lang("subtitles.entity.creaking.sway", "Creaking is hit");
        sink.lang("subtitles.entity.creaking.twitch", "Creaking twitches");
        sink.lang("subtitles.entity.creaking.unfreeze", "Creaking moves");
        sink.lang("subtitles.entity.parrot.imitate.creaking", "Parrot creaks");
    }

    private static void declareSounds(ContentSink sink) {
        // Path lists and holder lists are walked by a shared index. HEART_SOUND_PATHS must line up
        // with HEART_SOUNDS, and ENTITY_SOUND_PATHS with ENTITY_SOUNDS, in order. A path list
        // longer than its holder list makes get(i) throw.
        for (int i = 0; i < CreakingContent.HEART_SOUND_PATHS.size(); i++) {
            sound(sink, CreakingContent.HEART_SOUND_PATHS.get(i), "creaking_heart", CreakingContent.HEART_SOUNDS.get(i));
        }
        for (int i = 0; i < CreakingContent.ENTITY_SOUND_PATHS.size(); i++) {
            sound(sink, CreakingContent.ENTITY_SOUND_PATHS.get(i), "creaking", CreakingContent.ENTITY_SOUNDS.get(i));
        }
    }

    private static void sound(ContentSink sink, String path, String owner, ModContent.Holder<class_3414> holder) {
        // The sound event id is Constants.id(path), the same path used as the registration name,
        // so each event and its entry share one id.
        sink.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(Constants.id(path)), holder);
    }

    private static class_4970.class_2251 heartProperties() {
        // Holders are picked by fixed index (0, 7, 5, 2, 1), so HEART_SOUNDS needs at least eight
        // entries. Reordering that list changes which sound fills each slot of the group.
        class_2498 heartSounds = new class_2498(
            1.0F, 1.0F, CreakingContent.HEART_SOUNDS.get(0).get(), CreakingContent.HEART_SOUNDS.get(7).get(),
            CreakingContent.HEART_SOUNDS.get(5).get(), CreakingContent.HEART_SOUNDS.get(2).get(), CreakingContent.HEART_SOUNDS.get(1).get());
        // These properties use map colour field_15987, instrument field_12653 and the value 10.0F,
        // with the sound group above.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15987)
            .method_51368(class_2766.field_12653).method_9632(10.0F).method_9626(heartSounds);
    }

    private static MigrationTarget migration(String path) {
        // The vanilla id is built as "minecraft:" plus the path, for example
        // migration("creaking_spawn_egg") targets minecraft:creaking_spawn_egg, always with
        // version 1.21.4.
        return MigrationTarget.toVanilla("minecraft:" + path, "1.21.4");
    }

    @SuppressWarnings("unchecked")
    private static class_1299<? extends class_1308> entityType() {
        // The unchecked cast narrows the holder's value to the class_1308-bounded type that the
        // spawn egg constructor takes.
        return (class_1299<? extends class_1308>) CreakingContent.ENTITY_TYPE.get();
    }
}
