/*
 * Declares the Mounts of Mayhem nautilus content: four features, their gate contracts, registry
 * entries, data fragments, a spawn placement, game tests and a client class name. BREATH has no
 * prerequisite, NAUTILUS requires BREATH, and NAUTILUS_ARMOR and ZOMBIE_NAUTILUS each require
 * NAUTILUS. Nearly every sound, entity, item, tag and creative-tab declaration carries the id of
 * the feature that owns it; lang lines and some ported files take no owner. The static tag keys
 * are shared by two methods: gateContracts lists them as mirrored tags, and declareData fills them
 * under the same owners.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3483;
import net.minecraft.class_3489;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7701;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class NautilusRegistrar implements ContentRegistrar {
    /**
     * REGISTRAR and NAUTILUS hold the same string "nautilus". registrarId returns REGISTRAR and
     * PortBundle.load receives it, while NAUTILUS serves as a feature and owner id.
     */
    public static final String REGISTRAR = "nautilus";
    public static final String BREATH = "breath_of_the_nautilus";
    public static final String NAUTILUS = "nautilus";
    public static final String NAUTILUS_ARMOR = "nautilus_armor";
    public static final String ZOMBIE_NAUTILUS = "zombie_nautilus";

    /**
     * These item tag keys are built with class_2960.method_60656, the same call declareData uses
     * for ids such as "pufferfish". They are not built with Constants.id, which names this mod's
     * own items.
     */
    public static final class_6862<class_1792> FOOD = itemTag("nautilus_food");
    public static final class_6862<class_1792> BUCKET_FOOD = itemTag("nautilus_bucket_food");
    public static final class_6862<class_1792> TAMING_ITEMS = itemTag("nautilus_taming_items");
    public static final class_6862<class_1792> ARMOR = itemTag("nautilus_armor");
    /**
     * Built inline with the same registry and id call that entityTag uses, so these two keys are
     * equivalent to entityTag results.
     */
    public static final class_6862<class_1299<?>> CAN_WEAR_ARMOR = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("can_wear_nautilus_armor"));
    public static final class_6862<class_1299<?>> HOSTILES = class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("nautilus_hostiles"));
    public static final class_6862<class_1299<?>> CAN_EQUIP_SADDLE = entityTag("can_equip_saddle");
    public static final class_6862<class_1299<?>> CANNOT_BE_PUSHED_ONTO_BOATS = entityTag("cannot_be_pushed_onto_boats");
    public static final class_6862<class_1299<?>> BURN_IN_DAYLIGHT = entityTag("burn_in_daylight");
    /**
     * A biome tag rather than an item or entity tag. declareData fills it with "warm_ocean" alone,
     * under the ZOMBIE_NAUTILUS owner.
     */
    public static final class_6862<class_1959> CORAL_VARIANT_BIOMES = class_6862.method_40092(class_7924.field_41236, class_2960.method_60656("spawns_coral_variant_zombie_nautilus"));

    @Override
    public String registrarId() {
        return REGISTRAR;
    }

    @Override
    public List<BackportFeature> features() {
        // Each requires call names a feature in this same list, so the chain BREATH to NAUTILUS to
        // the armor and zombie features resolves within this registrar.
        return List.of(
                feature(BREATH, FeatureCategory.MECHANICS, "Adds the rider oxygen-preserving Breath effect."),
                BackportFeature.builder(NAUTILUS, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MOBS)
                        .requires(BREATH).description("Adds the tameable aquatic Nautilus mount.").build(),
                BackportFeature.builder(NAUTILUS_ARMOR, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.ITEMS)
                        .requires(NAUTILUS).description("Adds five Nautilus BODY armor tiers.").build(),
                BackportFeature.builder(ZOMBIE_NAUTILUS, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MOBS)
                        .requires(NAUTILUS).description("Adds the undead Drowned Nautilus mount.").build());
    }

    /**
     * Shortcut for a feature with no prerequisite; only BREATH uses it.
     */
    private static BackportFeature feature(String id, FeatureCategory category, String description) {
        return BackportFeature.builder(id, GameDrop.MOUNTS_OF_MAYHEM, category).description(description).build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // For each owner, the vanillaMirroredTag list here holds the same tags that declareData
        // writes under that owner, so adding a tag in one place calls for the same change in the
        // other. BREATH only names ACTIVE_MECHANICS, and NAUTILUS_ARMOR leaves out GENERATION.
        return List.of(
                GateContract.builder(BREATH).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("breath_of_the_nautilus_active", "breath_of_the_nautilus_inert").build(),
                GateContract.builder(NAUTILUS)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(FOOD, BUCKET_FOOD, TAMING_ITEMS, HOSTILES, class_3483.field_48288, CAN_EQUIP_SADDLE, CANNOT_BE_PUSHED_ONTO_BOATS,
                                class_3483.field_48283, class_3483.field_46233)
                        .behaviorTest("nautilus_active", "nautilus_inert", "nautilus_persistence").build(),
                GateContract.builder(NAUTILUS_ARMOR)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(ARMOR, CAN_WEAR_ARMOR).behaviorTest("nautilus_armor_active", "nautilus_armor_inert").build(),
                GateContract.builder(ZOMBIE_NAUTILUS)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(CORAL_VARIANT_BIOMES, class_3483.field_46232, class_3483.field_46231,
                                class_3483.field_48288, CAN_EQUIP_SADDLE, CANNOT_BE_PUSHED_ONTO_BOATS,
                                class_3483.field_48283, BURN_IN_DAYLIGHT)
                        .behaviorTest("zombie_nautilus_active", "zombie_nautilus_inert", "zombie_nautilus_persistence")
                        .justify(GatePolicy.GENERATION, "A gated Drowned finalization mixin creates jockey mounts; it does not declare a catalog spawn or worldgen surface.")
                        .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // SOUND_PATHS and SOUNDS are read at the same index, so both lists must keep the same
        // length and order. Any path containing "zombie" is owned by ZOMBIE_NAUTILUS, and every
        // other path by NAUTILUS.
        for (int index = 0; index < NautilusContent.SOUND_PATHS.size(); index++) {
            String path = NautilusContent.SOUND_PATHS.get(index);
            String owner = path.contains("zombie") ? ZOMBIE_NAUTILUS : NAUTILUS;
            ModContent.Holder<class_3414> holder = NautilusContent.SOUNDS.get(index);
            // path is a fresh local on each pass, so each supplier builds the id of its own sound,
            // not the last one.
            sink.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(Constants.id(path)), holder);
        }
        sink.add(class_7924.field_41208, BREATH, BREATH, BreathOfTheNautilusEffect::new, NautilusContent.BREATH_OF_THE_NAUTILUS);
        sink.add(class_7924.field_41207, "nautilus_inventory", NAUTILUS,
                () -> new class_3917(NautilusInventoryMenu::new, class_7701.field_40182), NautilusContent.NAUTILUS_INVENTORY);
        sink.particle(NAUTILUS, NAUTILUS, ParticleRenderKind.NAUTILUS,
                () -> new BackportParticleType(false), NautilusContent.NAUTILUS_BUBBLE);
        // The stat entry's value is only its identifier, created when the supplier runs.
        sink.add(class_7924.field_41263, "nautilus_one_cm", NAUTILUS,
                () -> Constants.id("nautilus_one_cm"), NautilusContent.NAUTILUS_ONE_CM);

        // Both entity types use the same builder chain and numbers. They differ only in factory,
        // class_1311 category and string id, and each maps to the vanilla id of the same name for
        // migration.
        sink.entityType(NAUTILUS, NAUTILUS, () -> class_1299.class_1300.method_5903(Nautilus::new, class_1311.field_6300)
                .method_17687(0.875F, 0.95F).method_55689(new float[]{1.1375F}).method_55687(0.2751F).method_27299(10).method_5905("nautilus"),
                NautilusContent.NAUTILUS, MigrationTarget.toVanilla("minecraft:nautilus", "1.21.11"));
        // The plain nautilus takes its attributes from AbstractNautilus, while the zombie nautilus
        // uses its own createAttributes.
        sink.entityAttributes(NAUTILUS, NAUTILUS, NautilusContent.NAUTILUS, AbstractNautilus::createAttributes);
        sink.entityType(ZOMBIE_NAUTILUS, ZOMBIE_NAUTILUS, () -> class_1299.class_1300.method_5903(ZombieNautilus::new, class_1311.field_6302)
                .method_17687(0.875F, 0.95F).method_55689(new float[]{1.1375F}).method_55687(0.2751F).method_27299(10).method_5905("zombie_nautilus"),
                NautilusContent.ZOMBIE_NAUTILUS, MigrationTarget.toVanilla("minecraft:zombie_nautilus", "1.21.11"));
        sink.entityAttributes(ZOMBIE_NAUTILUS, ZOMBIE_NAUTILUS, NautilusContent.ZOMBIE_NAUTILUS, ZombieNautilus::createAttributes);

        // The entity type is read through NautilusContent.nautilusType() inside the supplier, so
        // it is looked up only when the item is built, not when this line runs.
        sink.item("nautilus_spawn_egg", NAUTILUS,
                () -> new GatedNautilusSpawnEggItem(NautilusContent.nautilusType(), 0x73544A, 0xD7C8A3,
                        NAUTILUS, new class_1792.class_1793()),
                NautilusContent.NAUTILUS_SPAWN_EGG, MigrationTarget.toVanilla("minecraft:nautilus_spawn_egg", "1.21.11"));
        sink.item("zombie_nautilus_spawn_egg", ZOMBIE_NAUTILUS,
                () -> new GatedNautilusSpawnEggItem(NautilusContent.zombieNautilusType(), 0x466E65, 0x81553B,
                        ZOMBIE_NAUTILUS, new class_1792.class_1793()),
                NautilusContent.ZOMBIE_NAUTILUS_SPAWN_EGG, MigrationTarget.toVanilla("minecraft:zombie_nautilus_spawn_egg", "1.21.11"));
        // Creative-tab slots run in sequence: armor entries take 0 to n-1 in ARMOR list order,
        // then the nautilus egg takes n and the zombie egg n+1. With five armor entries, for
        // example, the eggs land at 5 and 6.
        int order = 0;
        for (NautilusContent.ArmorEntry entry : NautilusContent.ARMOR) {
            // entry is captured per pass, so each NautilusArmorItem gets its own entry.
            sink.item(entry.path(), NAUTILUS_ARMOR, () -> new NautilusArmorItem(entry), entry.item(),
                    MigrationTarget.toVanilla("minecraft:" + entry.path(), "1.21.11"));
            sink.creativeTabEntry(GameDrop.MOUNTS_OF_MAYHEM, NAUTILUS_ARMOR, Constants.id(entry.path()), order++);
        }
        sink.creativeTabEntry(GameDrop.MOUNTS_OF_MAYHEM, NAUTILUS, Constants.id("nautilus_spawn_egg"), order++);
        // No post-increment here, because nothing is placed after the zombie egg.
        sink.creativeTabEntry(GameDrop.MOUNTS_OF_MAYHEM, ZOMBIE_NAUTILUS, Constants.id("zombie_nautilus_spawn_egg"), order);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each ported family is pushed through a supplier, so bundle.payload is read only when the
        // sink calls it. Item models and particle definitions are passed without an owner;
        // recipes, advancements and loot tables use entry.owner().
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // The loot table target id is wrapped as a class_5321 key in the field_50079 registry
            // before it is handed to the sink.
            sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) {
            sink.portedParticle(entry.targetId(), () -> bundle.payload(entry));
        }

        // FOOD holds the vanilla class_3489.field_15527 tag and the whole BUCKET_FOOD tag by
        // reference. The four buckets added below therefore count as food too.
        sink.tagReference(NAUTILUS, FOOD, class_3489.field_15527);
        sink.tagReference(NAUTILUS, FOOD, BUCKET_FOOD);
        for (String id : List.of("cod_bucket", "salmon_bucket", "tropical_fish_bucket", "pufferfish_bucket")) {
            sink.tag(NAUTILUS, BUCKET_FOOD, class_2960.method_60656(id));
        }
        // "pufferfish" appears twice with different meanings: an item id in TAMING_ITEMS, and an
        // entity type id in the HOSTILES entity tag.
        sink.tag(NAUTILUS, TAMING_ITEMS, class_2960.method_60656("pufferfish"));
        sink.tag(NAUTILUS, TAMING_ITEMS, class_2960.method_60656("pufferfish_bucket"));
        sink.tag(NAUTILUS, HOSTILES, class_2960.method_60656("pufferfish"));
        // Each armor entry gets one ARMOR tag entry and one English name made from its path. For
        // example, a path such as "iron_nautilus_armor" would read "Iron Nautilus Armor".
        for (NautilusContent.ArmorEntry entry : NautilusContent.ARMOR) {
            sink.tag(NAUTILUS_ARMOR, ARMOR, Constants.id(entry.path()));
            sink.lang("item.brecher_backport." + entry.path(), title(entry.path()));
        }
        // Both mob types can wear armor, but these entries belong to NAUTILUS_ARMOR, not to either
        // mob's feature.
        sink.tag(NAUTILUS_ARMOR, CAN_WEAR_ARMOR, Constants.id(NAUTILUS));
        sink.tag(NAUTILUS_ARMOR, CAN_WEAR_ARMOR, Constants.id(ZOMBIE_NAUTILUS));

        // Four entity tags shared by both mobs. Each mob's entry is written under its own owner so
        // the features stay separate.
        for (class_6862<class_1299<?>> tag : List.of(class_3483.field_48288, CAN_EQUIP_SADDLE,
                CANNOT_BE_PUSHED_ONTO_BOATS, class_3483.field_48283)) {
            sink.tag(NAUTILUS, tag, Constants.id(NAUTILUS));
            sink.tag(ZOMBIE_NAUTILUS, tag, Constants.id(ZOMBIE_NAUTILUS));
        }
        sink.tag(NAUTILUS, class_3483.field_46233, Constants.id(NAUTILUS));
        sink.tag(ZOMBIE_NAUTILUS, class_3483.field_46232, Constants.id(ZOMBIE_NAUTILUS));
        sink.tag(ZOMBIE_NAUTILUS, class_3483.field_46231, Constants.id(ZOMBIE_NAUTILUS));
        sink.tag(ZOMBIE_NAUTILUS, BURN_IN_DAYLIGHT, Constants.id(ZOMBIE_NAUTILUS));
        sink.tag(ZOMBIE_NAUTILUS, CORAL_VARIANT_BIOMES, class_2960.method_60656("warm_ocean"));
        declareNaturalSpawns(sink);
        sink.lang("entity.brecher_backport.nautilus", "Nautilus");
        sink.lang("entity.brecher_backport.zombie_nautilus", "Zombie Nautilus");
        sink.lang("item.brecher_backport.nautilus_spawn_egg", "Nautilus Spawn Egg");
        sink.lang("item.brecher_backport.zombie_nautilus_spawn_egg", "Zombie Nautilus Spawn Egg");
        sink.lang("effect.brecher_backport.breath_of_the_nautilus", "Breath of the Nautilus");
        // Unlike the other keys, this one has no brecher_backport segment.
        sink.lang("container.nautilus", "Nautilus");
        sink.lang("stat.brecher_backport.nautilus_one_cm", "Distance by Nautilus");
        declareSoundSubtitles(sink);
    }

    /**
     * Subtitle keys follow the vanilla key layout and carry no owner, because sink.lang takes only
     * a key and text.
     */
    private static void declareSoundSubtitles(DataFragmentSink sink) {
        sink.lang("subtitles.entity.baby_nautilus.ambient", "Baby Nautilus chitters");
        sink.lang("subtitles.entity.baby_nautilus.ambient_land", "Baby Nautilus chitters");
        sink.lang("subtitles.entity.baby_nautilus.death", "Baby Nautilus dies");
        sink.lang("subtitles.entity.baby_nautilus.death_land", "Baby Nautilus dies");
        sink.lang("subtitles.entity.baby_nautilus.eat", "Baby Nautilus eats");
        sink.lang("subtitles.entity.baby_nautilus.hurt", "Baby Nautilus hurts");
        sink.lang("subtitles.entity.baby_nautilus.hurt_land", "Baby Nautilus hurts");
        sink.lang("subtitles.entity.baby_nautilus.swim", "Baby Nautilus swims");
        sink.lang("subtitles.entity.nautilus.ambient", "Nautilus clacks");
        sink.lang("subtitles.entity.nautilus.ambient_land", "Nautilus clacks");
        sink.lang("subtitles.entity.nautilus.dash", "Nautilus jets");
        sink.lang("subtitles.entity.nautilus.dash_land", "Nautilus jets");
        sink.lang("subtitles.entity.nautilus.dash_ready", "Nautilus recovers");
        sink.lang("subtitles.entity.nautilus.dash_ready_land", "Nautilus recovers");
        sink.lang("subtitles.entity.nautilus.death", "Nautilus dies");
        sink.lang("subtitles.entity.nautilus.death_land", "Nautilus dies");
        sink.lang("subtitles.entity.nautilus.eat", "Nautilus eats");
        sink.lang("subtitles.entity.nautilus.hurt", "Nautilus hurts");
        sink.lang("subtitles.entity.nautilus.hurt_land", "Nautilus hurts");
        sink.lang("subtitles.entity.nautilus.riding", "Nautilus bubbles");
        sink.lang("subtitles.entity.nautilus.swim", "Nautilus swims");
        sink.lang("subtitles.entity.parrot.imitate.zombie_nautilus", "Parrot gargles");
        sink.lang("subtitles.entity.zombie_nautilus.ambient", "Zombie Nautilus burbles");
        sink.lang("subtitles.entity.zombie_nautilus.ambient_land", "Zombie Nautilus burbles");
        sink.lang("subtitles.entity.zombie_nautilus.dash", "Zombie Nautilus jets");
        sink.lang("subtitles.entity.zombie_nautilus.dash_land", "Zombie Nautilus jets");
        sink.lang("subtitles.entity.zombie_nautilus.dash_ready", "Zombie Nautilus recovers");
        sink.lang("subtitles.entity.zombie_nautilus.dash_ready_land", "Zombie Nautilus recovers");
        sink.lang("subtitles.entity.zombie_nautilus.death", "Zombie Nautilus dies");
        sink.lang("subtitles.entity.zombie_nautilus.death_land", "Zombie Nautilus dies");
        sink.lang("subtitles.entity.zombie_nautilus.eat", "Zombie Nautilus eats");
        sink.lang("subtitles.entity.zombie_nautilus.hurt", "Zombie Nautilus hurts");
        sink.lang("subtitles.entity.zombie_nautilus.hurt_land", "Zombie Nautilus hurts");
        sink.lang("subtitles.entity.zombie_nautilus.swim", "Zombie Nautilus swims");
        sink.lang("subtitles.item.armor.equip_nautilus", "Nautilus Armor equips");
        sink.lang("subtitles.item.armor.unequip_nautilus", "Nautilus Armor unequips");
        sink.lang("subtitles.item.nautilus_saddle_equip", "Saddle equips");
        sink.lang("subtitles.item.nautilus_saddle_underwater_equip", "Saddle equips");
    }

    /**
     * Both declarations spawn only the nautilus. They differ in id, biome list (four cold biome
     * keys versus five temperate ones) and the first number, 2 versus 5, and share the trailing 1,
     * 1. The zombie nautilus gets no entry, as its GENERATION justification states.
     */
    private static void declareNaturalSpawns(DataFragmentSink sink) {
        List<class_5321<class_1959>> cold = List.of(class_1972.field_9435, class_1972.field_9418,
                class_1972.field_9467, class_1972.field_9470);
        List<class_5321<class_1959>> temperate = List.of(class_1972.field_9423, class_1972.field_9446,
                class_1972.field_9441, class_1972.field_9439, class_1972.field_9408);
        sink.biomeSpawn(new BiomeSpawnDeclaration(NAUTILUS, Constants.id("nautilus_cold_ocean_spawn"), cold,
                class_1311.field_6300, Constants.id(NAUTILUS), 2, 1, 1));
        sink.biomeSpawn(new BiomeSpawnDeclaration(NAUTILUS, Constants.id("nautilus_ocean_spawn"), temperate,
                class_1311.field_6300, Constants.id(NAUTILUS), 5, 1, 1));
    }

    @Override
    public List<SpawnPlacementDeclaration> spawnPlacements() {
        // The placement check goes to NautilusSpawnRules.natural for the nautilus entity id.
        return List.of(new SpawnPlacementDeclaration(NAUTILUS, Constants.id("nautilus_spawn_placement"),
                Constants.id(NAUTILUS), class_9169.field_48743, class_2902.class_2903.field_13203,
                NautilusSpawnRules::natural));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return NautilusGameTestLogic.descriptors();
    }

    @Override
    public List<String> clientContentClasses() {
        // The client class is named as a string rather than referenced, so this class has no
        // compile-time link to client code.
        return List.of("net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus.NautilusClientContent");
    }

    private static class_6862<class_1792> itemTag(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
    }

    private static class_6862<class_1299<?>> entityTag(String path) {
        return class_6862.method_40092(class_7924.field_41266, class_2960.method_60656(path));
    }

    // Turns a snake_case path into a space-separated, capitalized display name.
    private static String title(String path) {
        // Each segment from the split must be non-empty, because charAt(0) throws on an empty word
        // such as one produced by "a__b".
        StringBuilder value = new StringBuilder();
        for (String word : path.split("_")) {
            // A space goes before every word except the first, so the result has no leading or
            // trailing space.
            if (!value.isEmpty()) {
                value.append(' ');
            }
            value.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return value.toString();
    }
}
