/*
 * Declares a mob feature and two features that depend on it (AROUND, HUNT), giving the framework
 * its feature metadata, gate contracts, registry content, spawn rules, data fragments, game tests
 * and client class name. The ids FEATURE, AROUND and HUNT key every feature, gate contract and
 * declaration, so each piece below is attached to one of these three. ENTITY_TAGS is shared state:
 * gateContracts mirrors each tag, and declareData adds the frostbite entry to each. surfaceSpawns
 * is static and is consumed by declareData. declareData also loads a PortBundle and routes its
 * entries by family.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1972;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3483;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.entity.cold_variant_spawn.ColdVariantSpawnRule;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesSpawns;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class FrostbiteRegistrar implements ContentRegistrar {
    /**
     * Id of the mob feature; AROUND and HUNT list it in their requires, and content and data below
     * are declared under it.
     */
    public static final String FEATURE = "frostbite";
    public static final String AROUND = "advancement_what_goes_around";
    public static final String HUNT = "monster_hunter_frostbite";
    /**
     * Item tag that declareData fills with the ice_ball id and that the mob gate contract mirrors.
     */
    public static final class_6862<class_1792> PREFERRED_WEAPONS = class_6862.method_40092(
        class_7924.field_41197,
        class_2960.method_60656("frostbite_preferred_weapons")
    );
    /**
     * Kept as its own constant while still listed in ENTITY_TAGS, so it can be referenced by name.
     */
    public static final class_6862<class_1299<?>> BURN_IN_DAYLIGHT = entityTag("burn_in_daylight");
    /**
     * Adding a tag here both mirrors it in the mob gate contract and adds the frostbite entry to
     * it in declareData; List.of yields an immutable list and rejects null elements.
     */
    public static final List<class_6862<class_1299<?>>> ENTITY_TAGS = List.of(
        entityTag("does_not_break_brittle_ice"),
        BURN_IN_DAYLIGHT,
        class_3483.field_46231,
        class_3483.field_27855,
        class_3483.field_48713,
        class_3483.field_29825
    );

    @Override public String registrarId() { return FEATURE; }
    @Override public List<String> capabilities() { return List.of("ranged_zombie", "cold_variant_spawn_rule"); }
    @Override
    public List<BackportFeature> features() {
        // Both AROUND and HUNT require FEATURE, so the mob is the root of this dependency chain.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MOBS)
                .requires("freezing_effect", "ice_ball")
                .description("Frostbites throw ice balls and freeze melee targets.").build(),
            BackportFeature.builder(AROUND, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .requires(FEATURE, "ice_ball")
                .description("Kill a Frostbite with an ice ball.").build(),
            BackportFeature.builder(HUNT, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .requires(FEATURE)
                .description("Include Frostbites in Monster Hunter and Monsters Hunted.").build());
    }
    @Override
    public List<GateContract> gateContracts() {
        // The builder stays unbuilt in a variable because the ENTITY_TAGS loop below must add its
        // mirrored tags before build() is called.
        var mob = GateContract.builder(FEATURE)
            .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
            .vanillaMirroredTag(PREFERRED_WEAPONS)
            .behaviorTest("frostbite_combat_spawn_and_persistence");
        ENTITY_TAGS.forEach(mob::vanillaMirroredTag);
        // The three contracts carry different policy sets: the mob has four, AROUND two, and HUNT
        // only ACTIVE_MECHANICS.
        return List.of(mob.build(),
            GateContract.builder(AROUND)
                .policy(GatePolicy.DISCOVERY, GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("frostbite_what_goes_around").build(),
            GateContract.builder(HUNT).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("frostbite_monster_hunting").build());
    }

    @Override public void declareContent(ContentSink sink) {
        // The entity type is built inside a supplier, so nothing is constructed until the sink
        // calls it; its id string comes from Constants.id("frostbite").
        sink.entityType(FEATURE, "frostbite", () -> class_1299.class_1300
            .method_5903(Frostbite::new, class_1311.field_6302)
            .method_17687(0.6F, 1.95F).method_55687(1.74F)
            .method_55689(2.0125F).method_55691(-0.7F)
            .method_27299(8)
            .method_5905(Constants.id("frostbite").toString()), FrostbiteContent.ENTITY,
            MigrationTarget.toVanilla("minecraft:frostbite", "26.4"));
        // Attributes are bound to the same FrostbiteContent.ENTITY holder as the type declared
        // above.
        sink.entityAttributes(FEATURE, "frostbite", FrostbiteContent.ENTITY, Frostbite::createAttributes);
        sink.item("frostbite_spawn_egg", FEATURE,
            () -> new FrostbiteSpawnEggItem(FrostbiteContent.entityType(), new class_1792.class_1793()),
            FrostbiteContent.EGG,
            MigrationTarget.toVanilla("minecraft:frostbite_spawn_egg", "26.4"));
        // SOUND_PATHS and SOUNDS are walked as parallel lists: the path at index i is registered
        // into holder SOUNDS.get(i), and SOUNDS.get throws IndexOutOfBoundsException if it holds
        // fewer entries.
        for (int index = 0; index < FrostbiteContent.SOUND_PATHS.size(); index++) {
            // A fresh local per iteration gives the supplier below its own captured path.
            String path = FrostbiteContent.SOUND_PATHS.get(index);
            sink.add(class_7924.field_41225, path, FEATURE,
                () -> class_3414.method_47908(Constants.id(path)),
                FrostbiteContent.SOUNDS.get(index));
        }
        // Uses the same id as the spawn egg item declared above.
        sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026, FEATURE,
            Constants.id("frostbite_spawn_egg"), 0);
    }

    /**
     * Two declarations: five biomes get 25 and three get 10, matching the weight suffix in each
     * declaration id; both share the other arguments.
     */
    public static List<BiomeSpawnDeclaration> surfaceSpawns() {
        return List.of(
            new BiomeSpawnDeclaration(FEATURE, Constants.id("frostbite_surface_weight_25"), List.of(
                class_1972.field_35115, class_1972.field_9453, class_1972.field_9463,
                class_1972.field_9435, class_1972.field_9418), class_1311.field_6302,
                Constants.id(FEATURE), 25, 4, 4),
            new BiomeSpawnDeclaration(FEATURE, Constants.id("frostbite_surface_weight_10"), List.of(
                class_1972.field_34472, class_1972.field_34474, class_1972.field_35117),
                class_1311.field_6302, Constants.id(FEATURE), 10, 4, 4));
    }

    /**
     * The placement predicate resolves the entity type only when it runs and hands the whole check
     * to ColdVariantSpawnRule.test.
     */
    @Override public List<SpawnPlacementDeclaration> spawnPlacements() {
        return List.of(new SpawnPlacementDeclaration(FEATURE,
            Constants.id("frostbite_spawn_placement"), Constants.id(FEATURE),
            class_9169.field_48745, class_2902.class_2903.field_13203,
            (level, reason, pos, random) -> ColdVariantSpawnRule.test(
                FrostbiteContent.entityType(), level, reason, pos, random)));
    }

    @Override public void declareData(DataFragmentSink sink) {
        sink.lang("entity.brecher_backport.frostbite", "Frostbite");
        sink.lang("item.brecher_backport.frostbite_spawn_egg", "Frostbite Spawn Egg");
        sink.lang("advancements.adventure.what_goes_around_comes_around.title",
            "What Goes Around Comes Around");
        sink.lang("advancements.adventure.what_goes_around_comes_around.description",
            "Kill a Frostbite using an Ice Ball");
        sink.lang("subtitles.entity.frostbite.ambient", "Frostbite groans");
        sink.lang("subtitles.entity.frostbite.throw", "Frostbite throws");
        sink.lang("subtitles.entity.frostbite.hurt", "Frostbite is hurt");
        sink.lang("subtitles.entity.frostbite.death", "Frostbite dies");
        sink.lang("subtitles.entity.frostbite.converted_to_zombie", "Frostbite converts to Zombie");
        sink.lang("subtitles.entity.parrot.imitate.frostbite", "Parrot groans");
        // Each tag in ENTITY_TAGS gets the single entry Constants.id(FEATURE).
        ENTITY_TAGS.forEach(tag -> sink.tag(FEATURE, tag, Constants.id(FEATURE)));
        sink.tag(FEATURE, PREFERRED_WEAPONS, Constants.id("ice_ball"));
        surfaceSpawns().forEach(sink::biomeSpawn);
        // The ice caves frostbite spawn additionally requires the ice_caves_biome feature.
        sink.biomeSpawn(IceCavesSpawns.frostbite().requiring("ice_caves_biome"));

        // The bundle is looked up by this registrar's id and namespace; each payload is read only
        // when a sink supplier is invoked.
        var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entries()) {
            switch (entry.family()) {
                case ITEM_MODEL -> sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
                // The loot table key is built from the entry's target id in the
                // class_7924.field_50079 registry.
                case LOOT_TABLE -> sink.portedLootTable(FEATURE,
                    class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                    () -> bundle.payload(entry));
                // Declared under AROUND rather than FEATURE, so the advancement follows that
                // feature's gating.
                case ADVANCEMENT -> sink.portedAdvancement(AROUND, entry.targetId(),
                    () -> bundle.payload(entry));
                case TEXTURE, SOUND -> {
                    // Not declared as data here.
                }
                // Any family not handled above stops data declaration with an exception instead of
                // being dropped silently.
                default -> throw new IllegalStateException("Unexpected Frostbite bundle family "
                    + entry.family());
            }
        }
    }

    @Override public List<GameTestDescriptor> gameTests() {
        return FrostbiteGameTestLogic.descriptors();
    }

    @Override public List<String> clientContentClasses() {
        // Given as a fully qualified name string; no class reference is made here.
        return List.of("net.galvalor.brecher_backport.client.feature.fourth_drop_2026."
            + "frostbite.FrostbiteClientContent");
    }

    /**
     * Builds an entity tag key in the class_7924.field_41266 registry from the path.
     */
    private static class_6862<class_1299<?>> entityTag(String path) {
        return class_6862.method_40092(class_7924.field_41266, class_2960.method_60656(path));
    }
}
