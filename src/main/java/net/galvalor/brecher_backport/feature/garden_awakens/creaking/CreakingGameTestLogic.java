/*
 * Defines GameTest cases checking that the Creaking and Creaking Heart follow whichever feature
 * state is live when they run. It also covers persistence round trips, import of upstream tags and
 * the advancement patch. descriptors() registers most gated bodies twice, as an active and an
 * inert entry. The bodies read the live state through enabled() instead of the descriptor flags,
 * so one body serves both entries. Each body makes its assertions with method_46226 and then calls
 * method_36036.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import static net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent.CREAKING;
import static net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent.CREAKING_HEART;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity.Creaking;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/** GameTest gates for the Creaking and the Creaking Heart. */
public final class CreakingGameTestLogic {
    /**
     * Heart position for heartState, entityPersistence and vanillaMigration. Outside log placement
     * it is passed through helper.method_36052 before use.
     */
    private static final class_2338 HEART_POS = new class_2338(2, 2, 2);

    private CreakingGameTestLogic() {}

    /**
     * Active entries pass enabled true and disabled false, and inert entries pass the reverse. The
     * persistence, migration and advancement entries pass both true. The feature key labelling an
     * entry can differ from the one its body reads: heartSpawn is filed under CREAKING_HEART but
     * reads CREAKING.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor(CREAKING_HEART, "creaking_heart_state_active", true, false, CreakingGameTestLogic::heartState),
            descriptor(CREAKING_HEART, "creaking_heart_state_inert", false, true, CreakingGameTestLogic::heartState),
            descriptor(CREAKING_HEART, "creaking_heart_spawn_active", true, false, CreakingGameTestLogic::heartSpawn),
            descriptor(CREAKING_HEART, "creaking_heart_spawn_inert", false, true, CreakingGameTestLogic::heartSpawn),
            descriptor(CREAKING_HEART, "creaking_heart_damage_active", true, false, CreakingGameTestLogic::heartDamage),
            descriptor(CREAKING_HEART, "creaking_heart_damage_inert", false, true, CreakingGameTestLogic::heartDamage),
            descriptor(CREAKING, "creaking_gaze_active", true, false, CreakingGameTestLogic::gazeGate),
            descriptor(CREAKING, "creaking_gaze_inert", false, true, CreakingGameTestLogic::gazeGate),
            descriptor(CREAKING_HEART, "creaking_heart_persistence", true, true, CreakingGameTestLogic::heartPersistence),
            descriptor(CREAKING, "creaking_entity_persistence", true, true, CreakingGameTestLogic::entityPersistence),
            descriptor(CREAKING_HEART, "creaking_vanilla_migration", true, true, CreakingGameTestLogic::vanillaMigration),
            descriptor(CREAKING, "creaking_advancement_patch", true, true, CreakingGameTestLogic::advancementPatch));
    }

    /**
     * Every entry shares GatePolicy.ACTIVE_MECHANICS and the argument 60. Only the key, name,
     * flags and body vary.
     */
    private static GameTestDescriptor descriptor(String feature, String name, boolean enabled,
                                                 boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS,
            60, enabled, disabled, body);
    }

    /**
     * Places the pale oak log state, with AXIS set to field_11052, at two positions derived from
     * HEART_POS. When the feature is on, updateState computes the heart's STATE, which must be
     * AWAKE. When it is off, no update runs, so the block's default state must already be
     * UPROOTED.
     */
    private static void heartState(class_4516 helper) {
        boolean enabled = enabled(CREAKING_HEART);
        helper.method_35943().method_29199(13_000L);
        class_2680 log = ModContent.PALE_OAK_LOG.get().method_9564()
            .method_11657(CreakingHeartBlock.AXIS, class_2350.class_2351.field_11052);
        helper.method_35986(HEART_POS.method_10084(), log);
        helper.method_35986(HEART_POS.method_10074(), log);
        class_2680 initial = CreakingContent.HEART_BLOCK.get().method_9564();
        class_2680 resulting = enabled
            ? CreakingHeartBlock.updateState(initial, helper.method_35943(), helper.method_36052(HEART_POS), false)
            : initial;
        helper.method_46226(resulting.method_11654(CreakingHeartBlock.STATE)
            == (enabled ? CreakingHeartState.AWAKE : CreakingHeartState.UPROOTED),
            "heart state transition disagreed with the forced feature state");
        helper.method_36036();
    }

    /**
     * Both the spawn egg gate and method_5810() on a freshly created Creaking must track the live
     * CREAKING state.
     */
    private static void heartSpawn(class_4516 helper) {
        boolean enabled = enabled(CREAKING);
        helper.method_46226(CreakingSpawnEggItem.enabled() == enabled,
            "Creaking acquisition gate disagreed with the forced feature state");
        Creaking creaking = newCreaking(helper);
        helper.method_46226(creaking.method_5810() == enabled,
            "registered Creaking did not switch between active and inert mechanics");
        helper.method_36036();
    }

    /**
     * With a player as the indirect source, a field_18687 explosion awards heart experience
     * exactly when the feature is on. field_40878 must never award, because
     * explosionAffectsBlocklikeEntities accepts only field_18687 and field_40879.
     */
    private static void heartDamage(class_4516 helper) {
        boolean enabled = enabled(CREAKING_HEART);
        helper.method_46226(CreakingHeartBehavior.shouldAwardExplosionExperience(
            enabled, class_1927.class_4179.field_18687, true) == enabled,
            "player-caused heart explosion experience disagreed with the forced state");
        helper.method_46226(!CreakingHeartBehavior.shouldAwardExplosionExperience(
            enabled, class_1927.class_4179.field_40878, true),
            "non-destructive explosion unexpectedly awarded heart experience");
        helper.method_36036();
    }

    /**
     * checkCanMove() on a newly created Creaking must equal the live feature state.
     */
    private static void gazeGate(class_4516 helper) {
        boolean enabled = enabled(CREAKING);
        Creaking creaking = newCreaking(helper);
        helper.method_46226(creaking.checkCanMove() == enabled,
            "unobserved Creaking movement gate disagreed with the forced state");
        helper.method_36036();
    }

    /**
     * Writes a fixed protector UUID under a version-1 VersionedTag and reads it back. Nothing here
     * reads the feature state.
     */
    private static void heartPersistence(class_4516 helper) {
        UUID protector = UUID.fromString("6185c4b1-8365-4c01-8ad7-4df5603f1779");
        class_2487 root = new class_2487();
        CreakingHeartPersistence.write(root, VersionedTag.fresh(1), Optional.of(protector));
        CreakingHeartPersistence.Loaded loaded = CreakingHeartPersistence.read(root);
        helper.method_46226(loaded.protector().equals(Optional.of(protector)),
            "heart protector UUID did not survive the versioned round trip");
        helper.method_36036();
    }

    /**
     * Runs the same round trip for the Creaking's home, taken from HEART_POS via method_36052.
     */
    private static void entityPersistence(class_4516 helper) {
        class_2338 home = helper.method_36052(HEART_POS);
        class_2487 root = new class_2487();
        CreakingPersistence.write(root, VersionedTag.fresh(1), Optional.of(home));
        helper.method_46226(CreakingPersistence.read(root).home().equals(Optional.of(home)),
            "Creaking home did not survive the versioned round trip");
        helper.method_36036();
    }

    /**
     * Builds tags only in the upstream layout: a UUID under creaking on the heart and a home_pos
     * entry on the entity. readForLoad and readVanillaImport must bring both values in.
     */
    private static void vanillaMigration(class_4516 helper) {
        UUID protector = UUID.fromString("c0250a5d-b4f5-4391-9b7b-e4eec67d00bb");
        class_2338 home = helper.method_36052(HEART_POS);
        class_2487 heart = new class_2487();
        heart.method_25927("creaking", protector);
        class_2487 entity = new class_2487();
        entity.method_10566("home_pos", class_2512.method_10692(home));
        helper.method_46226(CreakingHeartPersistence.readForLoad(heart).protector().equals(Optional.of(protector)),
            "upstream heart UUID was not imported");
        helper.method_46226(CreakingPersistence.readVanillaImport(entity).equals(Optional.of(home)),
            "upstream Creaking home was not imported");
        helper.method_36036();
    }

    /**
     * When enabled, the patch must succeed, add the criterion to kill_a_mob and return a new map.
     * When disabled, structurallyValid is false, the criterion is absent and the same map object
     * comes back, which the identity comparison with source checks.
     */
    private static void advancementPatch(class_4516 helper) {
        boolean enabled = enabled(CREAKING);
        Map<class_2960, JsonElement> source = advancementDocuments();
        CreakingAdvancementPatch.Result result = CreakingAdvancementPatch.patch(source, enabled);
        helper.method_46226(result.structurallyValid() == enabled,
            "advancement patch validity disagreed with the forced state: " + result.reason());
        JsonObject hunt = result.documents().get(CreakingAdvancementPatch.KILL_A_MOB).getAsJsonObject();
        helper.method_46226(hunt.getAsJsonObject("criteria").has(CreakingAdvancementPatch.CRITERION) == enabled,
            "monster-hunting criterion disagreed with the forced feature state");
        helper.method_46226((result.documents() == source) != enabled,
            "advancement patch did not preserve/replace map identity as specified");
        helper.method_36036();
    }

    /**
     * Creates a Creaking through the registered entity type. The cast comes after the instanceof
     * assertion.
     */
    private static Creaking newCreaking(class_4516 helper) {
        Object created = CreakingContent.ENTITY_TYPE.get().method_5883(helper.method_35943());
        helper.method_46226(created instanceof Creaking,
            "register-always Creaking entity type could not create its entity");
        return (Creaking) created;
    }

    /**
     * Holds both targets and one unrelated entry under Constants.id("preserved"). A successful
     * patch copies that entry into its new map.
     */
    private static Map<class_2960, JsonElement> advancementDocuments() {
        Map<class_2960, JsonElement> documents = new LinkedHashMap<>();
        documents.put(CreakingAdvancementPatch.KILL_A_MOB, advancement(false));
        documents.put(CreakingAdvancementPatch.KILL_ALL_MOBS, advancement(true));
        documents.put(Constants.id("preserved"), new JsonObject());
        return documents;
    }

    /**
     * Builds a minimal document with cave_spider and creeper criteria that hold only a trigger.
     * With requireAll, requirements are [[cave_spider],[creeper]], otherwise one OR group
     * [[cave_spider, creeper]], matching the two shapes CreakingAdvancementPatch accepts. creeper
     * comes last, so the patch inserts between the two.
     */
    private static JsonObject advancement(boolean requireAll) {
        List<String> names = List.of("minecraft:cave_spider", "minecraft:creeper");
        JsonObject criteria = new JsonObject();
        JsonArray requirements = new JsonArray();
        JsonArray alternatives = new JsonArray();
        for (String name : names) {
            JsonObject criterion = new JsonObject();
            criterion.addProperty("trigger", "minecraft:player_killed_entity");
            criteria.add(name, criterion);
            if (requireAll) {
                JsonArray singleton = new JsonArray();
                singleton.add(name);
                requirements.add(singleton);
            } else {
                alternatives.add(name);
            }
        }
        if (!requireAll) requirements.add(alternatives);
        JsonObject document = new JsonObject();
        document.add("criteria", criteria);
        document.add("requirements", requirements);
        return document;
    }

    /**
     * Every gated body derives its expectation from this live lookup.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
