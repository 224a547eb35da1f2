/*
 * Runs two game tests for the Freezing potions, and each check compares its outcome with whether
 * the relevant feature is switched on in CommonInit.features(), so the same test passes in both
 * configurations. matrix reads the "freezing_potions" state once, then walks brewing, special
 * arrow crafting, creative and search listings, fletcher offers and random-potion loot. It
 * finishes with dependencyAndPersistence, which resolves feature states locally and checks encoded
 * stacks and offers. advancements does the same for the patched effect criteria under
 * "freezing_effect_advancements". The brew and has helpers hold the shared checking logic, and
 * each test calls method_36036 only after its last check.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_1293;
import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.minecraft.class_1876;
import net.minecraft.class_1914;
import net.minecraft.class_2027;
import net.minecraft.class_2509;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_47;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6903;
import net.minecraft.class_7706;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import net.minecraft.class_9306;
import net.minecraft.class_9334;
import net.minecraft.class_9694;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.loot.SetRandomPotionFunction;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Game tests for Freezing potion acquisition gates, persistence and the advancement patch. */
public final class FreezingPotionsGameTestLogic {
    /**
     * FreezingPotionsRegistrar names these two strings as behavior tests in its gate contracts,
     * and the descriptors below use them as the test names, so the two must stay equal.
     */
    public static final String MATRIX =
        "freezing_potions_acquisition_and_native_persistence";
    public static final String ADVANCEMENTS =
        "freezing_effect_advancement_patch";

    private FreezingPotionsGameTestLogic() {
    }

    /**
     * Both descriptors use GatePolicy.ACTIVE_MECHANICS and point at the private runner methods
     * below. The registrar returns this list unchanged from gameTests.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                "freezing_potions", MATRIX, GatePolicy.ACTIVE_MECHANICS, 80,
                true, true, FreezingPotionsGameTestLogic::matrix),
            new GameTestDescriptor(
                "freezing_effect_advancements", ADVANCEMENTS,
                GatePolicy.ACTIVE_MECHANICS, 40, true, true,
                FreezingPotionsGameTestLogic::advancements));
    }

    private static void matrix(class_4516 helper) {
        // Every later expectation is written as "== enabled" or as a choice on enabled, so one
        // flag decides which outcome is correct.
        boolean enabled = CommonInit.features().isEnabled("freezing_potions");
        class_6880<class_1842> freezing = FreezingPotions.freezing();
        class_6880<class_1842> longFreezing = FreezingPotions.longFreezing();
        // The tag check is not tied to enabled, because tag membership comes from declared data
        // and must hold even when the feature is off.
        for (class_6880<class_1842> potion : List.of(freezing, longFreezing)) {
            helper.method_46226(
                potion.method_40220(FreezingPotions.TRADEABLE),
                "Static tradeable membership survives disablement");
            // Only the first effect is read, since the registrar builds each potion from a single
            // effect. Expected values are amplifier 0 and 900 or 1800, matching the durations
            // given in declareContent.
            class_1293 effect = potion.comp_349().method_8049().getFirst();
            helper.method_46226(
                effect.method_5579().method_55838(
                    FreezingContent.effect())
                    && effect.method_5578() == 0
                    && effect.method_5584() == (potion == freezing
                    ? 900 : 1800),
                "S7 potion duration/effect");
        }

        // brewing is the live server table. A second table is then built from the same flag set
        // plus the defaults, and one extra mix is added by hand that outputs Freezing. This shows
        // the output gate also applies to a recipe this mod never declared.
        class_1845 brewing = helper.method_35943().method_59547();
        class_1845.class_9665 brewingBuilder =
            new class_1845.class_9665(
                helper.method_35943().method_45162());
        class_1845.method_59699(brewingBuilder);
        brewingBuilder.method_59705(class_1847.field_8999,
            class_1802.field_8543, freezing);
        class_1845 foreignBrewing = brewingBuilder.method_59701();
        class_1799 foreignInput = class_1844
            .method_57400(class_1802.field_8574,
                class_1847.field_8999);
        class_1799 foreignReagent =
            new class_1799(class_1802.field_8543);
        // When disabled, even the hand-added mix must not match, because its output is a Freezing
        // potion.
        helper.method_46226(
            foreignBrewing.method_8072(foreignInput,
                foreignReagent) == enabled,
            "Ordinary input/reagent cannot start a brew with a "
                + "rejected Freezing output");
        // method_8075 is expected to stay true in both states, so only the full match and the mix
        // are gated and not this lower-level check.
        helper.method_46226(
            foreignBrewing.method_8075(foreignInput,
                foreignReagent),
            "Lower-level potion matching keeps its native answer");
        // Note the argument order: reagent first, then input. When disabled, the test expects the
        // very same input instance back (reference ==), not a copy.
        class_1799 foreignOutcome = foreignBrewing.method_8078(
            foreignReagent, foreignInput);
        helper.method_46226(
            enabled ? has(foreignOutcome, freezing)
                : foreignOutcome == foreignInput,
            "Foreign native mix uses the same result gate as matching");

        class_1799 ice = new class_1799(IceBallContent.ITEM.get());
        // For each of the three containers, it checks the ice-ball brew into Freezing, a second
        // ice-ball brew with a different base, and Freezing plus field_8725 into Long Freezing.
        // All three follow enabled.
        for (class_1792 container : List.of(class_1802.field_8574,
                class_1802.field_8436, class_1802.field_8150)) {
            brew(helper, class_1844.method_57400(container,
                class_1847.field_8999), ice, container, freezing, enabled);
            brew(helper, class_1844.method_57400(container,
                class_1847.field_8991), ice, container,
                class_1847.field_8967, enabled);
            brew(helper, class_1844.method_57400(container, freezing),
                new class_1799(class_1802.field_8725), container,
                longFreezing, enabled);
            for (class_6880<class_1842> potion : List.of(freezing,
                    longFreezing)) {
                // These two reagent checks are negated with no dependence on enabled. No further
                // brew from either Freezing potion may exist in any state.
                helper.method_46226(
                    !brewing.method_8072(class_1844.method_57400(
                        container, potion), new class_1799(
                        class_1802.field_8711)),
                    "No S7 corruption recipe");
                helper.method_46226(
                    !brewing.method_8072(class_1844.method_57400(
                        container, potion), new class_1799(
                        class_1802.field_8601)),
                    "No strong Freezing");
            }
        }
        // Container conversions must keep the potion: field_8574 to field_8436 with field_8054,
        // then field_8436 to field_8150 with field_8613.
        for (class_6880<class_1842> potion : List.of(freezing, longFreezing)) {
            brew(helper, class_1844.method_57400(class_1802.field_8574,
                potion), new class_1799(class_1802.field_8054),
                class_1802.field_8436, potion, enabled);
            brew(helper, class_1844.method_57400(class_1802.field_8436,
                potion), new class_1799(class_1802.field_8613),
                class_1802.field_8150, potion, enabled);
        }
        // This control mix passes true instead of enabled, so it must work in both states. It
        // shows the gate does not leak onto an unrelated recipe.
        brew(helper, class_1844.method_57400(class_1802.field_8574,
            class_1847.field_8999),
            new class_1799(class_1802.field_8479),
            class_1802.field_8574,
            class_1847.field_9005, true);
        // The ice ball must count as an ingredient for both method_8077 and method_8069 only while
        // enabled.
        helper.method_46226(
            brewing.method_8077(ice) == enabled
                && brewing.method_8069(ice) == enabled,
            "Ice-ball ingredient gate");

        for (class_6880<class_1842> potion : List.of(freezing,
                longFreezing)) {
            List<class_1799> items = new ArrayList<>();
            // The grid is a row-major 3x3: eight field_8107 stacks, with the potion stack placed
            // at index 4, the centre cell.
            for (int i = 0; i < 9; i++) {
                items.add(new class_1799(class_1802.field_8107));
            }
            items.set(4, class_1844.method_57400(
                class_1802.field_8150, potion));
            class_9694 input =
                class_9694.method_59986(3, 3, items);
            class_1876 arrow = new class_1876(
                class_7710.field_40251);
            helper.method_46226(
                arrow.method_17741(input,
                    helper.method_35943()) == enabled,
                "Arrow match gate");
            class_1799 output = arrow.method_17740(input,
                helper.method_35943().method_30349());
            // When enabled, the result is 8 items carrying the same potion as the centre stack.
            // When disabled, the output must be empty rather than a plain stack.
            helper.method_46226(
                enabled ? output.method_7947() == 8
                    && output.method_57824(
                    class_9334.field_49651).comp_2378().orElseThrow()
                    .method_55838(potion) : output.method_7960(),
                "Arrow result gate");
        }

        // This call runs before the scans so that the tab lists are built from this server's
        // registries and flags.
        class_7706.method_47330(
            helper.method_35943().method_45162(), true,
            helper.method_35943().method_30349());
        for (class_1792 item : List.of(class_1802.field_8574,
                class_1802.field_8436, class_1802.field_8150,
                class_1802.field_8087)) {
            for (class_6880<class_1842> potion : List.of(freezing,
                    longFreezing)) {
                // The tab lists (method_47313) and the search lists (method_45414) are checked
                // separately. Both must show each of the four items with each potion exactly when
                // enabled.
                boolean tab = class_7706.method_47341().stream()
                    .flatMap(tabEntry ->
                        tabEntry.method_47313().stream())
                    .anyMatch(stack -> stack.method_31574(item)
                        && has(stack, potion));
                boolean search = class_7706.method_47341().stream()
                    .flatMap(tabEntry ->
                        tabEntry.method_45414().stream())
                    .anyMatch(stack -> stack.method_31574(item)
                        && has(stack, potion));
                helper.method_46226(
                    tab == enabled && search == enabled,
                    "Creative and search potion variants");
            }
        }

        // The spawned entity is removed in the finally block, so a failed check does not leave it
        // in the test structure.
        net.minecraft.class_1646 trader =
                helper.method_35962(
                    net.minecraft.class_1299.field_6077, 3, 2, 3);
        try {
            // The factory is found by its simple class name among entry 5 of the trade table for
            // field_17058. If no entry has that name, orElseThrow fails the test.
            net.minecraft.class_3853.class_1652 arrowFactory =
                Arrays.stream(net.minecraft.class_3853.field_17067
                    .get(net.minecraft.class_3852.field_17058).get(5))
                    .filter(factory -> factory.getClass()
                        .getSimpleName().equals(
                            "TippedArrowForItemsAndEmeralds"))
                    .findFirst().orElseThrow();
            // Only registry potions with at least one effect that the live table accepts through
            // method_20361 are counted. That count sets how many rolls are made.
            int eligiblePotions = (int) class_7923.field_41179
                .method_40270().filter(holder ->
                    !holder.comp_349().method_8049().isEmpty()
                        && brewing.method_20361(holder)).count();
            int freezingOffers = 0;
            // Each roll uses a random source whose method_43048 returns roll % bound, so roll i
            // picks index i whenever i is below the candidate count. For example, with 30
            // candidates roll 7 picks index 7. Walking every index should then hit each Freezing
            // potion once when enabled, for 2 in total, and none when disabled.
            for (int i = 0; i < eligiblePotions; i++) {
                final int roll = i;
                net.minecraft.class_1914 offer =
                    arrowFactory.method_7246(trader,
                        new net.minecraft.class_5820(1L) {
                            @Override
                            public int method_43048(int bound) {
                                return roll % bound;
                            }
                        });
                if (has(offer.method_8250(), freezing)
                    || has(offer.method_8250(), longFreezing)) {
                    freezingOffers++;
                }
            }
            helper.method_46226(
                freezingOffers == (enabled ? 2 : 0),
                "New fletcher offers filtered without dropping "
                    + "vanilla choices");
        } finally {
            trader.method_31472();
        }

        // A plain context of type field_1175, reused for both explicit-option calls below.
        class_47 lootContext = new class_47.class_48(
            new class_8567.class_8568(helper.method_35943())
                .method_51875(class_173.field_1175))
            .method_309(java.util.Optional.empty());
        for (class_6880<class_1842> potion : List.of(freezing,
                longFreezing)) {
            // The option set holds only this potion, so a stack carrying it shows the explicit
            // choice was allowed. Expected only when enabled.
            SetRandomPotionFunction explicit =
                new SetRandomPotionFunction(List.of(),
                    java.util.Optional.of(
                        class_6885.method_40246(potion)));
            class_1799 looted = explicit.method_521(
                new class_1799(class_1802.field_8574), lootContext);
            helper.method_46226(
                has(looted, potion) == enabled,
                "Explicit random-potion loot option gate");
        }
        // The candidate list comes from the mod's own filter over the live registry and features.
        // The implicit function must draw from that same list in the same order.
        List<class_6880<class_1842>> eligible =
            SetRandomPotionFunction.eligiblePotions(
                class_7923.field_41179.method_40270(),
                CommonInit.features());
        SetRandomPotionFunction implicit =
            new SetRandomPotionFunction(List.of(),
                java.util.Optional.empty());
        int implicitFreezing = 0;
        // Each roll builds a fresh context whose random source returns roll % bound. Roll i must
        // then yield eligible.get(i), which ties the function's choice to the filtered order. The
        // Freezing hits are counted and must be 2 when enabled and 0 otherwise.
        for (int i = 0; i < eligible.size(); i++) {
            final int roll = i;
            net.minecraft.class_47 indexed =
                new class_47.class_48(
                    new class_8567.class_8568(
                        helper.method_35943())
                        .method_51875(class_173.field_1175))
                    .method_60568(new net.minecraft.class_5820(1L) {
                        @Override
                        public int method_43048(int bound) {
                            return roll % bound;
                        }
                    }).method_309(java.util.Optional.empty());
            class_1799 looted = implicit.method_521(
                new class_1799(class_1802.field_8574), indexed);
            helper.method_46226(
                has(looted, eligible.get(i)),
                "Registry-wide loot selects from filtered candidates");
            if (has(looted, freezing) || has(looted, longFreezing)) {
                implicitFreezing++;
            }
        }
        helper.method_46226(implicitFreezing == (enabled ? 2 : 0),
            "Default random-potion loot gate");
        dependencyAndPersistence(helper);
        helper.method_36036();
    }

    /**
     * Runs one mix against the live brewing table. The match must equal enabled. When enabled, the
     * result must be expectedItem carrying expectedPotion; when disabled, it must equal the
     * untouched input.
     */
    private static void brew(class_4516 helper, class_1799 input,
                             class_1799 reagent,
                             class_1792 expectedItem,
                             class_6880<class_1842> expectedPotion,
                             boolean enabled) {
        class_1845 brewing =
            helper.method_35943().method_59547();
        helper.method_46226(
            brewing.method_8072(input, reagent) == enabled,
            "Brewing match: " + input + " + " + reagent);
        // The copy is taken before method_8078 runs. Both the disabled-result comparison and the
        // final no-mutation check compare against this snapshot.
        class_1799 originalInput = input.method_7972();
        class_1799 result = brewing.method_8078(reagent, input);
        helper.method_46226(
            enabled ? result.method_31574(expectedItem)
                && has(result, expectedPotion)
                : class_1799.method_7973(result, originalInput),
            "Brewing result gate");
        helper.method_46226(class_1799.method_7973(originalInput, input),
            "Brewing never mutates input");
    }

    private static boolean has(class_1799 stack,
                               class_6880<class_1842> potion) {
        // The default value passed with the component lets a stack without it yield an empty
        // potion and so return false, instead of failing.
        return stack.method_57825(
                class_9334.field_49651, class_1844.field_49274)
            .comp_2378().map(value ->
                value.method_55838(potion)).orElse(false);
    }

    /**
     * Builds a local feature map instead of using the server's, so each dependency can be forced
     * off in turn without touching live state. freezing_effect and ice_ball are added as bare
     * features with no requirements, then the registrar's real features are added with their
     * requires lists.
     */
    private static void dependencyAndPersistence(class_4516 helper) {
        Map<String, BackportFeature> features = new LinkedHashMap<>();
        for (String id : List.of("freezing_effect", "ice_ball")) {
            features.put(id, BackportFeature.builder(id,
                    GameDrop.FOURTH_DROP_2026,
                    FeatureCategory.MECHANICS).build());
        }
        new FreezingPotionsRegistrar().features().forEach(feature ->
            features.put(feature.id(), feature));
        class_6903<net.minecraft.class_2520> nbt =
            class_6903.method_46632(class_2509.field_11560,
                helper.method_35943().method_30349());
        for (class_6880<class_1842> potion : List.of(
                FreezingPotions.freezing(),
                FreezingPotions.longFreezing())) {
            for (class_1792 container : List.of(
                    class_1802.field_8574, class_1802.field_8436,
                    class_1802.field_8150, class_1802.field_8087)) {
                class_1799 retained =
                    class_1844.method_57400(container, potion);
                // An extra text component is attached so the round trips also show that components
                // unrelated to potions survive.
                retained.method_57379(
                    class_9334.field_49631,
                    class_2561.method_43470("retained"));
                // The stack is encoded once before the loop. Every iteration parses from this same
                // tag, so no state carries over between resolved states.
                net.minecraft.class_2520 encoded =
                    class_1799.field_24671
                        .encodeStart(nbt, retained).getOrThrow();
                // "none" is not a feature id, so forcing it off disables nothing. Putting it first
                // and last makes the sequence enabled, then three disabled states, then enabled
                // again, which the round-trip message below refers to.
                for (String dependency : List.of("none",
                        "freezing_potions", "freezing_effect",
                        "ice_ball", "none")) {
                    net.galvalor.brecher_backport.feature
                        .FeatureState state =
                        net.galvalor.brecher_backport.feature
                            .FeatureResolver.resolve(
                            features,
                            java.util.Map.of(dependency, false),
                            java.util.Map.of());
                    // Only "none" leaves freezing_potions on. The other three ids switch it off,
                    // either directly or through its requires list.
                    boolean enabled =
                        dependency.equals("none");
                    class_1799 parsed =
                        class_1799.field_24671
                            .parse(nbt, encoded).getOrThrow();
                    helper.method_46226(
                        FreezingPotions.hides(parsed, state)
                            == !enabled,
                        "Resolved dependency stack gate: "
                            + dependency);
                    helper.method_46226(
                        FreezingPotions.allowsTrade(
                            potion, state) == enabled,
                        "Fletcher dependency gate");
                    helper.method_46226(
                        SetRandomPotionFunction
                            .eligiblePotions(Stream.of(potion),
                                state).isEmpty()
                            == !enabled,
                        "Loot dependency gate");
                    java.util.Set<class_2960> hidden =
                        net.galvalor.brecher_backport.content
                            .potion.PotionDiscovery.hiddenIds(
                            net.galvalor.brecher_backport.content
                                .ContentBootstrap.catalog(), state);
                    helper.method_46226(
                        net.galvalor.brecher_backport.content
                            .potion.PotionDiscovery.hides(
                            parsed, hidden) == !enabled,
                        "Creative/search dependency gate");
                    helper.method_46226(
                        net.galvalor.brecher_backport.compat
                            .RecipeViewerVisibility.hides(
                            parsed, java.util.Set.of(), hidden)
                            == !enabled,
                        "Viewer dependency gate");
                    helper.method_46226(
                        FreezingPotions.blocksBrewing(parsed,
                            new class_1799(
                                class_1802.field_8725),
                            state) == !enabled,
                        "Brewing dependency gate");
                    helper.method_46226(
                        FreezingPotions.blocksIngredient(
                            new class_1799(
                                net.galvalor.brecher_backport
                                    .feature.fourth_drop_2026
                                    .ice_ball.IceBallContent
                                    .ITEM.get()),
                            state) == !enabled,
                        "Reagent dependency gate");
                    // The advancement feature requires only freezing_effect, so it must stay on
                    // when freezing_potions or ice_ball is forced off.
                    helper.method_46226(
                        state.isEnabled(
                            "freezing_effect_advancements")
                            == !dependency.equals(
                            "freezing_effect"),
                        "Advancement dependency independence");
                    // Re-encoding the parsed stack must give back the original tag. This shows
                    // that reading it under a disabled state neither strips nor changes its
                    // components.
                    net.minecraft.class_2520 reencoded =
                        class_1799.field_24671
                            .encodeStart(nbt, parsed).getOrThrow();
                    helper.method_46226(
                        encoded.equals(reencoded),
                        "Enabled-disabled-enabled component round trip");
                }
                // An offer built around a copy of the stack is encoded and decoded once per stack
                // and container, after the state loop, and its result must equal the stack.
                class_1914 offer = new class_1914(
                    new class_9306(class_1802.field_8687, 2),
                    retained.method_7972(), 12, 30, 0.05f);
                net.minecraft.class_2520 offerTag =
                    net.minecraft.class_1914.field_48849
                        .encodeStart(nbt, offer).getOrThrow();
                class_1914 decodedOffer =
                    net.minecraft.class_1914
                        .field_48849.parse(nbt, offerTag).getOrThrow();
                helper.method_46226(
                    class_1799.method_7973(retained,
                        decodedOffer.method_8250()),
                    "Existing offer remains intact in both forced states");
            }
        }
    }

    private static void advancements(class_4516 helper) {
        boolean enabled = CommonInit.features()
            .isEnabled("freezing_effect_advancements");
        // Each target advancement must exist. Its "all_effects" criterion conditions are read so
        // that the real reloaded data, and not a rebuilt copy, is what gets checked.
        for (class_2960 id : FreezingPotionsAdvancementPatch.TARGETS) {
            net.minecraft.class_8779 advancement =
                helper.method_35943()
                    .method_8503()
                    .method_3851().method_12896(id);
            helper.method_46226(advancement != null,
                "Native effect advancement retained");
            class_2027.class_2029 trigger =
                (class_2027.class_2029)
                    advancement.comp_1920()
                        .comp_1915().get("all_effects")
                        .comp_1924();
            // The conditions are encoded to JSON, and the freezing id appears under "effects" only
            // when the advancement feature is enabled.
            com.google.gson.JsonObject serialized =
                class_2027.class_2029.field_47240
                    .encodeStart(class_6903.method_46632(
                        com.mojang.serialization.JsonOps.INSTANCE,
                        helper.method_35943().method_30349()),
                        trigger)
                    .getOrThrow().getAsJsonObject();
            helper.method_46226(
                serialized.getAsJsonObject("effects")
                    .has("brecher_backport:freezing") == enabled,
                "Actual advancement reload chain gate");
            net.minecraft.class_2102 predicate =
                trigger.comp_2046().orElseThrow();
            Map<class_6880<net.minecraft.class_1291>,
                net.minecraft.class_1293> required =
                new LinkedHashMap<>();
            // Builds a map of every required effect except Freezing, each at duration 200. It
            // satisfies the criterion only when Freezing is not required, which means when the
            // feature is disabled.
            for (class_6880<net.minecraft.class_1291> effect :
                    predicate.comp_1811().keySet()) {
                if (!effect.method_40226(
                        FreezingPotions.FREEZING_ID)) {
                    required.put(effect, new net.minecraft
                        .class_1293(effect, 200));
                }
            }
            helper.method_46226(
                predicate.method_9063(required) == !enabled,
                "Actual criterion requires Freezing only while enabled");
            // Once Freezing is added, the full set must satisfy the criterion in both states.
            required.put(FreezingContent.effect(),
                new net.minecraft.class_1293(
                    FreezingContent.effect(), 200));
            helper.method_46226(
                predicate.method_9063(required),
                "All required effects satisfy the patched criterion");
        }
        helper.method_36036();
    }
}
