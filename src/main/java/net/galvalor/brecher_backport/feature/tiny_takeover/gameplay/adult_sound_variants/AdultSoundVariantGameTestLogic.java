/*
 * Builds one game test per adult sound species and checks the whole adult sound variant contract
 * on real entities. verify drives each test. It creates a recording subclass of the species'
 * entity that keeps the last sound it plays, walks every variant in adult and baby state, and
 * compares hook results, reflectively invoked sound methods and recorded sounds against the
 * reference table in expected. It then checks spawn-time selection by replaying RNG draws,
 * spawn-item components and custom data, and save/load migration. The enabled flags are read once
 * per test and reused as the expected gates, and all checks mutate the same recording entity in a
 * fixed order.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1391;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1451;
import net.minecraft.class_1452;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1924;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7369;
import net.minecraft.class_7375;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantHooks;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantSelector;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

import org.jetbrains.annotations.Nullable;

final class AdultSoundVariantGameTestLogic {
    private AdultSoundVariantGameTestLogic() {
    }

    /**
     * The test name is the species' feature string followed by "_contract", giving one name per
     * feature.
     */
    static String name(AdultSoundSpecies species) { return species.feature() + "_contract"; }

    /**
     * Emits one descriptor per species constant, in enum order; each shares the ACTIVE_MECHANICS
     * gate and the same fixed numeric and boolean settings, and routes to verify with that species
     * bound.
     */
    static List<GameTestDescriptor> descriptors() {
        return Arrays.stream(AdultSoundSpecies.values())
                .map(species -> new GameTestDescriptor(
                        species.feature(), name(species), GatePolicy.ACTIVE_MECHANICS,
                        80, true, true, helper -> verify(helper, species)))
                .toList();
    }

    /**
     * Runs every check for one species; the checks below read state left by earlier ones, such as
     * the baby flag, tame state and current variant, so their order matters.
     */
    private static void verify(class_4516 helper, AdultSoundSpecies species) {
        class_1429 animal = recording(helper, species);
        // Places the recording entity at the test-relative point (1, 2, 1), the same spot that
        // create uses for every other entity.
        animal.method_29495(helper.method_35978(new class_243(1.0D, 2.0D, 1.0D)));
        // Both gates are sampled once here and passed to expected as the live configuration for
        // every comparison below.
        boolean variants = AdultSoundVariantHooks.enabled(animal, species);
        boolean babies = BabyMobSoundsHooks.enabled(animal);
        AdultSoundVariantCarrier carrier = (AdultSoundVariantCarrier) animal;
        for (AdultSoundVariant variant : species.variants()) {
            carrier.brecherBackport$setAdultSoundVariant(variant);
            // A fresh receiver gets only the recording entity's synchronized data, so the check
            // proves the variant travels through that data and not through a shared object; the
            // copy step is skipped when the tracker returns null.
            class_1429 receiver = create(helper, species);
            List<class_2945.class_7834<?>> data = animal.method_5841().method_46357();
            if (data != null) receiver.method_5841().method_12779(data);
            helper.method_46226(((AdultSoundVariantCarrier) receiver).brecherBackport$getAdultSoundVariant() == variant,
                    "sound identity failed synchronized-data transfer: " + variant);
            // Each variant is checked as adult first, then as baby; the last pass leaves the
            // entity in the baby state for the later spawn and breeding checks.
            for (boolean baby : new boolean[]{false, true}) {
                animal.method_7217(baby);
                for (AdultSoundVariantSounds.Kind kind : AdultSoundVariantSounds.kinds(species)) {
                    class_3414 expected = expected(species, variant, kind, baby, babies, variants);
                    // Pig EAT is read through the baby-sounds hook instead of replace; expected
                    // returns null for pig EAT when variants are off, so the identity comparison
                    // then requires this hook to return null too.
                    class_3414 actual = kind == AdultSoundVariantSounds.Kind.EAT && species == AdultSoundSpecies.PIG
                            ? BabyMobSoundsHooks.pigEatingSound(animal) : AdultSoundVariantHooks.replace(animal, AdultSoundVariantSounds.target(species, kind));
                    helper.method_46226(actual == expected, species + "/" + variant + "/" + kind + "/baby=" + baby);
                    // Beyond the live gates, all four on/off combinations of the baby and variant
                    // switches go through select, so each gate is checked with the other held in
                    // both positions.
                    for (boolean babyOn : new boolean[]{false, true}) {
                        for (boolean variantOn : new boolean[]{false, true}) {
                            helper.method_46226(AdultSoundVariantHooks.select(
                                            species, variant, kind, baby, babyOn, variantOn)
                                            == expected(species, variant, kind, baby, babyOn, variantOn),
                                    "independent baby/variant composition failed");
                        }
                    }
                }
                // The cat is made untamed first so its ambient method takes the stray branch,
                // which is why the ambient kind for cats is STRAY_AMBIENT.
                if (animal instanceof class_1451 cat) cat.method_6173(false, false);
                AdultSoundVariantSounds.Kind ambientKind = species == AdultSoundSpecies.CAT
                        ? AdultSoundVariantSounds.Kind.STRAY_AMBIENT : AdultSoundVariantSounds.Kind.AMBIENT;
                helper.method_46226(invoke(animal, "getAmbientSound") == expected(species, variant, ambientKind, baby, babies, variants),
                        "transformed ambient method selected the wrong event");
                // Any level damage source is enough here, since only the selected event is
                // compared, not the damage.
                helper.method_46226(invoke(animal, "getHurtSound", class_1282.class, helper.method_35943().method_48963().method_48830())
                        == expected(species, variant, AdultSoundVariantSounds.Kind.HURT, baby, babies, variants),
                        "transformed hurt method selected the wrong event");
                helper.method_46226(invoke(animal, "getDeathSound") == expected(species, variant, AdultSoundVariantSounds.Kind.DEATH, baby, babies, variants),
                        "transformed death method selected the wrong event");
                // The cast holds because recording built this entity from one of the Recording
                // subclasses.
                Recording recording = (Recording) animal;
                recording.clear();
                // Non-cats are checked on their step method with a stone-like block state; cats
                // are checked on hiss instead, and only through the recorded sound.
                if (species != AdultSoundSpecies.CAT) {
                    recording.step(animal.method_24515(), class_2246.field_10340.method_9564());
                    helper.method_46226(recording.last() == expected(species, variant, AdultSoundVariantSounds.Kind.STEP, baby, babies, variants),
                            "transformed step method emitted the wrong event");
                } else {
                    ((class_1451) animal).method_16089();
                    helper.method_46226(recording.last() == expected(species, variant, AdultSoundVariantSounds.Kind.HISS, baby, babies, variants),
                            "transformed hiss method emitted the wrong event");
                    class_1451 cat = (class_1451) animal;
                    // Tamed, then put in love with no player, which makes the ambient method
                    // return the variant purr.
                    cat.method_6173(true, false);
                    cat.method_6480(null);
                    helper.method_46226(invoke(cat, "getAmbientSound") == expected(species, variant, AdultSoundVariantSounds.Kind.PURR, baby, babies, variants),
                            "tame in-love Cat did not select variant purr");
                    // The love state is cleared here because the loop below expects only PURREOW
                    // or AMBIENT from the tame branch.
                    cat.method_6477();
                    // The tame ambient branch must pick purreow on a 1-in-4 draw and consume exactly that draw.
                    for (long seed = 0; seed < 8; seed++) {
                        // A twin generator with the same seed predicts the branch: nextInt(4) == 0
                        // means PURREOW. After the real call, equal nextLong values on both
                        // generators prove the cat consumed exactly one draw. Seeds 0 to 7 give
                        // eight such cases.
                        class_5819 random = class_5819.method_43049(seed);
                        AdultSoundVariantSounds.Kind kind = random.method_43048(4) == 0
                                ? AdultSoundVariantSounds.Kind.PURREOW : AdultSoundVariantSounds.Kind.AMBIENT;
                        cat.method_59922().method_43052(seed);
                        helper.method_46226(invoke(cat, "getAmbientSound") == expected(species, variant, kind, baby, babies, variants)
                                        && cat.method_59922().method_43055() == random.method_43055(),
                                "Cat tame ambient branch changed its sound or random sequence");
                    }
                    // The cat is untamed again so the periodic checks start from the stray state.
                    cat.method_6173(false, false);
                    catPeriodicSounds(helper, cat, variant, baby, babies, variants);
                }
                // Only cat and pig are fed, because only their recording subclasses override feed;
                // for the others the default would throw UnsupportedOperationException.
                if (species == AdultSoundSpecies.CAT || species == AdultSoundSpecies.PIG) {
                    recording.clear();
                    recording.feed(helper.method_36021(class_1934.field_9215));
                    helper.method_46226(recording.last() == expected(species, variant, AdultSoundVariantSounds.Kind.EAT, baby, babies, variants),
                            "transformed feeding method emitted the wrong event");
                }
            }
        }
        // Run once after the variant loops; spawn uses the current recording entity as a breeding
        // parent, so it comes after the per-variant checks.
        spawn(helper, species, animal, variants);
        components(helper, species, animal);
        persistence(helper, species);
        if (species == AdultSoundSpecies.COW) {
            // A mooshroom has no species identity, so invoke falls back to the cow class. The
            // check proves that the inherited ambient method still returns the unmodified event
            // for it.
            class_1429 mooshroom = (class_1429) class_1299.field_6143.method_5883(helper.method_35943());
            helper.method_46226(mooshroom != null && AdultSoundSpecies.of(mooshroom) == null,
                    "mooshroom incorrectly acquired Cow's identity");
            helper.method_46226(invoke(mooshroom, "getAmbientSound") == class_3417.field_14780, "mooshroom sound changed");
        }
        helper.method_36036();
    }

    /**
     * Drives the cat's periodic begging and purring code paths through the real tick and lie-down
     * methods. The flags it toggles are restored before it returns.
     */
    private static void catPeriodicSounds(class_4516 helper, class_1451 cat, AdultSoundVariant variant,
                                          boolean baby, boolean babies, boolean variants) {
        Recording recording = (Recording) cat;
        // This flag is switched on only for the forced tick and is always switched back in the
        // finally block, even when reflection fails.
        cat.method_5977(true);
        cat.method_16088(false);
        invoke(cat, "setRelaxStateOne", boolean.class, false);
        try {
            // The real tempt goal is reached by reflection and forced to report running, so the
            // tick takes the begging path; it is reset right after the check so later code sees an
            // idle goal.
            Field goalField = class_1451.class.getDeclaredField("temptGoal");
            goalField.setAccessible(true);
            class_1391 goal = (class_1391) goalField.get(cat);
            Field runningField = class_1391.class.getDeclaredField("isRunning");
            runningField.setAccessible(true);
            runningField.setBoolean(goal, true);
            cat.field_6012 = 100;
            recording.clear();
            cat.method_5773();
            helper.method_46226(recording.last() == expected(AdultSoundSpecies.CAT, variant,
                            AdultSoundVariantSounds.Kind.BEG_FOR_FOOD, baby, babies, variants),
                    "Cat.tick begging emitted the wrong event");
            runningField.setBoolean(goal, false);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Cannot prepare Cat's real temptation goal", error);
        } finally {
            cat.method_5977(false);
        }

        // Lying and the first relax state are set to opposite values in each pass, so both
        // combinations reach handleLieDown.
        for (boolean lying : new boolean[]{false, true}) {
            cat.method_16088(lying);
            invoke(cat, "setRelaxStateOne", boolean.class, !lying);
            // The counter is 4 on the first call and 5 on the second: the first call must record
            // nothing and the second must record PURR, which pins the five-tick interval.
            cat.field_6012 = 4;
            recording.clear();
            invoke(cat, "handleLieDown");
            helper.method_46226(recording.last() == null, "Cat purred outside the five-tick interval");
            cat.field_6012 = 5;
            invoke(cat, "handleLieDown");
            helper.method_46226(recording.last() == expected(AdultSoundSpecies.CAT, variant,
                            AdultSoundVariantSounds.Kind.PURR, baby, babies, variants),
                    "Cat.handleLieDown periodic purring emitted the wrong event");
        }
        // Both lying and the relax state are reset so the entity leaves this method as it entered.
        cat.method_16088(false);
        invoke(cat, "setRelaxStateOne", boolean.class, false);
    }

    /**
     * Checks spawn-time variant selection against replayed RNG draws, then checks that bred
     * offspring stay Classic.
     */
    private static void spawn(class_4516 helper, AdultSoundSpecies species, class_1429 animal, boolean enabled) {
        AdultSoundVariantCarrier carrier = (AdultSoundVariantCarrier) animal;
        // Two generators start from the same fixed seed. selectOnSpawn draws from one, and the
        // other makes one nextInt(size) draw only when on is true. Equal nextLong afterwards shows
        // that exactly one draw happened when enabled and none when disabled. For example, when on
        // is false the variant must remain CLASSIC and both sequences stay untouched.
        for (boolean on : new boolean[]{false, true}) {
            long seed = 578_132L;
            class_5819 actual = class_5819.method_43049(seed);
            class_5819 expected = class_5819.method_43049(seed);
            carrier.brecherBackport$setAdultSoundVariant(AdultSoundVariant.CLASSIC);
            AdultSoundVariantHooks.selectOnSpawn(species, carrier, actual, on);
            AdultSoundVariant selected = on ? species.bySyncId(expected.method_43048(species.variants().size())) : AdultSoundVariant.CLASSIC;
            helper.method_46226(carrier.brecherBackport$getAdultSoundVariant() == selected
                    && actual.method_43055() == expected.method_43055(), "uniform selection or disabled RNG changed");
        }
        if (species != AdultSoundSpecies.CAT) {
            // Three fixed seeds; for each one the level RNG is reseeded and the real spawn
            // finalization runs, so the sound draw must be the first draw after the appearance
            // selection.
            for (long seed : new long[]{578_132L, 825_412L, 917_631L}) {
                class_1429 spawned = create(helper, species);
                class_5819 expected = class_5819.method_43049(seed);
                // Replay the appearance draw that precedes the sound draw.
                if (FarmAnimalVariantHooks.enabled()) FarmAnimalVariantSelector.select(
                        helper.method_35943().method_23753(spawned.method_24515()), expected);
                AdultSoundVariant selected = enabled ? species.bySyncId(expected.method_43048(species.variants().size()))
                        : AdultSoundVariant.CLASSIC;
                helper.method_35943().method_8409().method_43052(seed);
                spawned.method_5943(helper.method_35943(), helper.method_35943().method_8404(spawned.method_24515()),
                        class_3730.field_16465, null);
                helper.method_46226(((AdultSoundVariantCarrier) spawned).brecherBackport$getAdultSoundVariant() == selected,
                        "real finalizeSpawn did not use the independent post-appearance level RNG draw");
            }
        } else {
            class_1429 spawned = create(helper, species);
            long seed = 578_132L;
            class_5819 expected = class_5819.method_43049(seed);
            // Replay the superclass and cat appearance draws that precede the sound draw.
            expected.method_43385(0.0D, 0.11485000000000001D);
            expected.method_43057();
            // The tag chosen, and therefore the size of the bounded draw, depends on the level
            // value compared with 0.9; when the registry has no such tag, no draw is replayed.
            class_6862<class_7375> tag = helper.method_35943().method_30272() > 0.9F
                    ? class_7369.field_38696 : class_7369.field_38695;
            class_7923.field_41163.method_40266(tag).ifPresent(values -> expected.method_43048(values.method_40247()));
            AdultSoundVariant selected = enabled ? species.bySyncId(expected.method_43048(species.variants().size()))
                    : AdultSoundVariant.CLASSIC;
            helper.method_35943().method_8409().method_43052(seed);
            spawned.method_5943(helper.method_35943(), helper.method_35943().method_8404(spawned.method_24515()),
                    class_3730.field_16465, null);
            helper.method_46226(((AdultSoundVariantCarrier) spawned).brecherBackport$getAdultSoundVariant() == selected,
                    "Cat sound selection did not follow its superclass and appearance draws");
        }
        // Breeding goes through each recording subclass's method_5613 override; whatever the
        // parents carry, the child must start as CLASSIC.
        class_1429 partner = create(helper, species);
        class_1429 child = (class_1429) animal.method_5613(helper.method_35943(), partner);
        helper.method_46226(child != null && ((AdultSoundVariantCarrier) child).brecherBackport$getAdultSoundVariant()
                == AdultSoundVariant.CLASSIC, "terminal breeding must retain the default Classic identity");
    }

    /**
     * Checks that species components on spawn items set the variant, that root custom entity data
     * overrides them, and how those overrides survive save/load.
     */
    private static void components(class_4516 helper, AdultSoundSpecies species, class_1429 parent) {
        class_1657 actor = helper.method_36021(class_1934.field_9215);
        class_1799 egg = switch (species) {
            case CAT -> new class_1799(class_1802.field_16314);
            case COW -> new class_1799(class_1802.field_8433);
            case PIG -> new class_1799(class_1802.field_8493);
            case CHICKEN -> new class_1799(class_1802.field_8835);
        };
        // The stack carries a variant for its own species and a last-list variant for every other
        // species, so a child that picked up a foreign component would show the wrong value.
        AdultSoundVariant selected = species == AdultSoundSpecies.PIG
                ? AdultSoundVariant.BIG : species.variants().getLast();
        egg.method_7939(3);
        egg.method_57379(AdultSoundVariantComponents.type(species), selected);
        for (AdultSoundSpecies other : AdultSoundSpecies.values()) {
            if (other != species) egg.method_57379(AdultSoundVariantComponents.type(other), other.variants().getLast());
        }
        // First path: the spawn egg's offspring method with the parent; orElseThrow fails the test
        // if no child comes back.
        class_1308 child = ((class_1826) egg.method_7909()).method_24793(actor, parent, type(species),
                helper.method_35943(), parent.method_19538(), egg).orElseThrow();
        helper.method_46226(((AdultSoundVariantCarrier) child).brecherBackport$getAdultSoundVariant() == selected,
                "spawn-egg offspring component did not override Classic");
        // Each spawned entity is removed before the next spawn so later checks only see their own
        // entity.
        child.method_31472();

        class_1429 direct = (class_1429) type(species).method_5894(helper.method_35943(), egg, actor,
                helper.method_36052(new class_2338(1, 2, 1)), class_3730.field_16465, false, false);
        helper.method_46226(direct != null && ((AdultSoundVariantCarrier) direct).brecherBackport$getAdultSoundVariant()
                == selected, "direct spawn-item component failed");
        direct.method_31472();

        class_2487 custom = new class_2487();
        // Pig uses MINI so the root override differs from the BIG component; the string is built
        // as "minecraft:" plus the variant's name.
        AdultSoundVariant override = species == AdultSoundSpecies.PIG ? AdultSoundVariant.MINI : AdultSoundVariant.CLASSIC;
        custom.method_10582("sound_variant", "minecraft:" + override.method_15434());
        egg.method_57379(class_9334.field_49609, class_9279.method_57456(custom));
        class_1429 precedence = (class_1429) type(species).method_5894(helper.method_35943(), egg, actor,
                helper.method_36052(new class_2338(2, 2, 1)), class_3730.field_16465, false, false);
        helper.method_46226(precedence != null && ((AdultSoundVariantCarrier) precedence).brecherBackport$getAdultSoundVariant()
                == override, "root-only custom entity NBT must override the earlier item component");
        // After save the root override key must be gone, but a reloaded entity must still report
        // the override, so the identity lives somewhere other than the root key.
        class_2487 saved = precedence.method_5647(new class_2487());
        helper.method_46226(!saved.method_10545("sound_variant"), "save exported an explicit root override");
        class_1429 reloaded = create(helper, species);
        reloaded.method_5651(saved);
        helper.method_46226(((AdultSoundVariantCarrier) reloaded).brecherBackport$getAdultSoundVariant() == override,
                "root override was not retained on ordinary entity save/load");
        // Applying custom data that only sets NoAI must leave the stored identity unchanged.
        class_2487 unrelated = new class_2487();
        unrelated.method_10556("NoAI", true);
        class_9279.method_57456(unrelated).method_57445(reloaded);
        helper.method_46226(((AdultSoundVariantCarrier) reloaded).brecherBackport$getAdultSoundVariant() == override,
                "custom data without an identity changed the stored identity");
        precedence.method_31472();
    }

    /**
     * Checks migration from a legacy fixture and repeated save/load of the versioned identity.
     */
    private static void persistence(class_4516 helper, AdultSoundSpecies species) {
        class_1429 loaded = create(helper, species);
        // The fixture is expected to yield the species' last variant after migration.
        loaded.method_5651(fixture(species));
        AdultSoundVariantCarrier carrier = (AdultSoundVariantCarrier) loaded;
        AdultSoundVariant selected = species.variants().getLast();
        helper.method_46226(carrier.brecherBackport$getAdultSoundVariant() == selected,
                "schema-zero/root alias fixture failed entity migration");
        // The appearance is changed to WARM after loading so the rounds below can prove that sound
        // persistence does not overwrite it.
        if (species != AdultSoundSpecies.CAT) ((FarmAnimalVariantCarrier) loaded)
                .brecherBackport$setFarmAnimalVariant(FarmAnimalVariant.WARM);
        // Two rounds ensure that data saved from an already reloaded entity is still in the
        // versioned form: no root key, the variant name under the species' component path, schema
        // 1, and the future_sentinel field kept from the fixture.
        for (int round = 0; round < 2; round++) {
            class_2487 saved = loaded.method_5647(new class_2487());
            helper.method_46226(!saved.method_10545("sound_variant")
                    && species.byName(saved.method_10562("brecher_backport").method_10558(species.componentPath())) == selected
                    && VersionedTag.schemaOf(saved, "brecher_backport") == 1, "versioned terminal identity did not survive save");
            helper.method_46226(saved.method_10562("brecher_backport").method_10558("future_sentinel").equals("retain"),
                    "unknown sibling field was lost");
            loaded = create(helper, species);
            loaded.method_5651(saved);
            helper.method_46226(((AdultSoundVariantCarrier) loaded).brecherBackport$getAdultSoundVariant() == selected,
                    "entity save/load dropped sound state");
            if (species != AdultSoundSpecies.CAT) helper.method_46226(((FarmAnimalVariantCarrier) loaded)
                    .brecherBackport$getFarmAnimalVariant() == FarmAnimalVariant.WARM,
                    "sound persistence overwrote changed appearance state");
        }
        // Both the mod compound and the root key are removed, and the data is loaded into the
        // entity that already holds a non-Classic variant, so loading must actively reset it to
        // CLASSIC.
        class_2487 vanilla = loaded.method_5647(new class_2487());
        vanilla.method_10551("brecher_backport");
        vanilla.method_10551("sound_variant");
        loaded.method_5651(vanilla);
        helper.method_46226(((AdultSoundVariantCarrier) loaded).brecherBackport$getAdultSoundVariant() == AdultSoundVariant.CLASSIC,
                "vanilla entity without data must load Classic");
    }

    /**
     * Reads a per-species SNBT resource and parses it; a missing resource, an I/O error and a
     * syntax error each become IllegalStateException naming the path.
     */
    private static class_2487 fixture(AdultSoundSpecies species) {
        String path = "/data/brecher_backport/adult_sound_variants/legacy_" + species.path() + ".snbt";
        try (InputStream input = AdultSoundVariantGameTestLogic.class.getResourceAsStream(path)) {
            if (input == null) throw new IllegalStateException("Missing migration fixture " + path);
            return class_2522.method_10718(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | CommandSyntaxException error) {
            throw new IllegalStateException("Invalid migration fixture " + path, error);
        }
    }

    /**
     * Reference table for the expected sound event. Baby sounds win when the entity is a baby,
     * baby sounds are on and the species is not cow. Next, a non-Classic variant with variants on
     * uses the mod-namespace event, except for pig STEP. Pig EAT is null when variants are off and
     * otherwise uses the mod's plain pig event. Everything else uses the vanilla event. For
     * example, a baby non-cow with both gates on resolves to the baby event, not the variant one.
     */
    private static class_3414 expected(AdultSoundSpecies species, AdultSoundVariant variant,
                                       AdultSoundVariantSounds.Kind kind, boolean baby,
                                       boolean babies, boolean variants) {
        class_2960 id;
        if (baby && babies && species != AdultSoundSpecies.COW) {
            id = class_2960.method_60656("entity.baby_" + species.path() + "." + kind.path());
        } else if (variants && variant != AdultSoundVariant.CLASSIC
                && (species != AdultSoundSpecies.PIG || kind != AdultSoundVariantSounds.Kind.STEP)) {
            id = Constants.id("entity." + species.path() + "_" + variant.method_15434() + "." + kind.path());
        } else if (species == AdultSoundSpecies.PIG && kind == AdultSoundVariantSounds.Kind.EAT) {
            if (!variants) return null;
            id = Constants.id("entity.pig.eat");
        } else {
            id = class_2960.method_60656("entity." + species.path() + "." + kind.path());
        }
        // An id missing from the sound registry fails loudly instead of returning null.
        return class_7923.field_41172.method_17966(id).orElseThrow(() -> new IllegalStateException("Missing " + id));
    }

    private static class_1429 create(class_4516 helper, AdultSoundSpecies species) {
        // Entity creation must succeed; requireNonNull turns a null result into an immediate
        // failure.
        class_1429 animal = Objects.requireNonNull((class_1429) type(species).method_5883(helper.method_35943()));
        animal.method_29495(helper.method_35978(new class_243(1.0D, 2.0D, 1.0D)));
        return animal;
    }

    private static class_1299<? extends class_1429> type(AdultSoundSpecies species) {
        return switch (species) {
            case CAT -> class_1299.field_16281;
            case COW -> class_1299.field_6085;
            case PIG -> class_1299.field_6093;
            case CHICKEN -> class_1299.field_6132;
        };
    }

    /**
     * Invokes a sound method reflectively by name. arguments is either empty or exactly a
     * parameter type followed by its value. The lookup uses a fixed declaring class because
     * getDeclaredMethod does not search superclasses; a null species maps to the cow class.
     */
    private static class_3414 invoke(class_1429 animal, String name, Object... arguments) {
        Class<?> declaring = switch (AdultSoundSpecies.of(animal)) {
            case null -> class_1430.class;
            case CAT -> class_1451.class;
            case PIG -> class_1452.class;
            case CHICKEN -> class_1428.class;
            case COW -> class_1430.class;
        };
        try {
            Method method = arguments.length == 0 ? declaring.getDeclaredMethod(name)
                    : declaring.getDeclaredMethod(name, (Class<?>) arguments[0]);
            method.setAccessible(true);
            return (class_3414) method.invoke(animal, arguments.length == 0 ? new Object[0] : new Object[]{arguments[1]});
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Cannot invoke transformed " + declaring.getSimpleName() + "." + name, error);
        }
    }

    /**
     * The test's view of a recording entity: last holds the most recent captured sound, clear
     * resets it to null, step exposes the step-sound method, and feed is supported only where a
     * subclass overrides it.
     */
    private interface Recording {
        class_3414 last();
        void clear();
        void step(class_2338 pos, class_2680 state);
        default void feed(class_1657 player) { throw new UnsupportedOperationException(); }
    }

    private static class_1429 recording(class_4516 helper, AdultSoundSpecies species) {
        return switch (species) {
            case CAT -> new RecordingCat(helper.method_35943());
            case COW -> new RecordingCow(helper.method_35943());
            case PIG -> new RecordingPig(helper.method_35943());
            case CHICKEN -> new RecordingChicken(helper.method_35943());
        };
    }

    /**
     * Every subclass overrides method_5783 to store the sound instead of emitting it, keeping only
     * the latest one and dropping volume and pitch.
     */
    private static final class RecordingCat extends class_1451 implements Recording {
        private class_3414 last;

        RecordingCat(class_1937 level) { super(class_1299.field_16281, level); }
        @Override public void method_5783(class_3414 sound, float volume, float pitch) { last = sound; }
        @Override public class_3414 last() { return last; }
        @Override public void clear() { last = null; }
        @Override public void step(class_2338 pos, class_2680 state) { super.method_5712(pos, state); }
        /**
         * Feeding goes through the inherited method with a fresh stack, so the real feeding code
         * chooses the sound.
         */
        @Override public void feed(class_1657 player) { super.method_6475(player, class_1268.field_5808, new class_1799(class_1802.field_8429)); }
        public Object method_47827() { return super.method_47843(); }
        public void method_47826(Object value) { super.method_47842((class_6880) value); }
        public class_1924 method_48926() { return super.method_37908(); }
        /**
         * Breeding delegates to the inherited method_6573, so the child comes from the species'
         * own offspring code.
         */
        @Nullable @Override public class_1296 method_5613(class_3218 level, class_1296 mate) { return super.method_6573(level, mate); }
    }
    private static final class RecordingCow extends class_1430 implements Recording {
        private class_3414 last;
        RecordingCow(class_1937 level) { super(class_1299.field_6085, level); }
        @Override public void method_5783(class_3414 sound, float volume, float pitch) { last = sound; }
        @Override public class_3414 last() { return last; }
        @Override public void clear() { last = null; }
        @Override public void step(class_2338 pos, class_2680 state) { super.method_5712(pos, state); }
        @Nullable @Override public class_1296 method_5613(class_3218 level, class_1296 mate) { return super.method_6483(level, mate); }
    }
    private static final class RecordingPig extends class_1452 implements Recording {
        private class_3414 last;
        RecordingPig(class_1937 level) { super(class_1299.field_6093, level); }
        @Override public void method_5783(class_3414 sound, float volume, float pitch) { last = sound; }
        @Override public class_3414 last() { return last; }
        @Override public void clear() { last = null; }
        @Override public void step(class_2338 pos, class_2680 state) { super.method_5712(pos, state); }
        /**
         * Feeding uses the inherited method with a new stack of the pig's own item, so the real
         * pig feeding path picks the eat sound.
         */
        @Override public void feed(class_1657 player) { super.method_6475(player, class_1268.field_5808, new class_1799(class_1802.field_8179)); }
        @Nullable @Override public class_1296 method_5613(class_3218 level, class_1296 mate) { return super.method_6574(level, mate); }
    }
    private static final class RecordingChicken extends class_1428 implements Recording {
        private class_3414 last;
        RecordingChicken(class_1937 level) { super(class_1299.field_6132, level); }
        @Override public void method_5783(class_3414 sound, float volume, float pitch) { last = sound; }
        @Override public class_3414 last() { return last; }
        @Override public void clear() { last = null; }
        @Override public void step(class_2338 pos, class_2680 state) { super.method_5712(pos, state); }
        @Nullable @Override public class_1296 method_5613(class_3218 level, class_1296 mate) { return super.method_6471(level, mate); }
    }
}
