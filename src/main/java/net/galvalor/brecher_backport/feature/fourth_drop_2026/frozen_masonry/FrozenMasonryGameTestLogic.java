/*
 * Runs three game tests that check the frozen masonry blocks against their feature gates: harvest
 * places and breaks every spec's block, memberships checks tags and archetype resolution, and
 * discovery checks creative tabs, registries, recipes, advancements and the ancient-city loot
 * injection. descriptors() binds each test body to a feature id and a gate policy. Expectations
 * come from each FrozenMasonryContent.Spec's owner string and from
 * CommonInit.features().isEnabled. A test therefore passes with a feature on or off, as long as
 * the gated surfaces follow the switch. Each test method calls method_36036 on the context only
 * after all of its checks.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2498;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_39;
import net.minecraft.class_4516;
import net.minecraft.class_52;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeArchetypes;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.snow_masonry.SnowMasonryRegistrar;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class FrozenMasonryGameTestLogic {
    private FrozenMasonryGameTestLogic() {
    }

    /**
     * Returns the three tests in a fixed list; each first string equals one of the feature id
     * constants in FrozenMasonryRegistrar, and the method reference is the test body.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("packed_ice_bricks",
                        "frozen_masonry_harvest_and_persistence", GatePolicy.NEW_ACQUISITION, 60, true, true,
                        FrozenMasonryGameTestLogic::harvest),
                new GameTestDescriptor("calcite_building_blocks",
                        "frozen_masonry_static_memberships", GatePolicy.NEW_ACQUISITION, 40, true, true,
                        FrozenMasonryGameTestLogic::memberships),
                new GameTestDescriptor("chiseled_soulshale",
                        "frozen_masonry_discovery_and_ancient_city", GatePolicy.DISCOVERY, 60, true, true,
                        FrozenMasonryGameTestLogic::discovery));
    }

    /**
     * For every spec, checks the sound type, the tool requirement, the value the failure message
     * calls slipperiness, the strength values and block-state round trips. It then breaks the
     * block at (1,2,1) once with each of three held stacks and counts the matching item drops.
     */
    private static void harvest(class_4516 context) {
        class_3222 player = context.method_51891();
        class_2338 pos = new class_2338(1, 2, 1);
        // The box is the absolute block position grown by 0.9 on each side; the same box is used
        // both to clear old drops and to count new ones.
        class_238 dropBox = new class_238(context.method_36052(pos)).method_1014(0.9D);
        // The finally block clears drops and releases the player even when a check throws partway
        // through.
        try {
            player.field_13974.method_30118(class_1934.field_9215);
            for (FrozenMasonryContent.Spec spec : FrozenMasonryContent.ALL) {
                class_2248 block = spec.block().get();
                class_2680 state = block.method_9564();
                // Expected sound type by family: packed ice uses FrozenMasonrySounds.PACKED_ICE,
                // calcite uses vanilla class_2498.field_27203, and any other owner falls through
                // to the soulshale type.
                class_2498 sound = spec.owner().equals(FrozenMasonryRegistrar.PACKED_ICE)
                        ? FrozenMasonrySounds.PACKED_ICE
                        : spec.owner().equals(FrozenMasonryRegistrar.CALCITE)
                        ? class_2498.field_27203
                        : FrozenMasonrySounds.CHISELED_SOULSHALE;
                context.method_46226(state.method_26231() == sound, "Sound type differs: " + spec.path());
                // Only soulshale is expected to break without a tool requirement, matching the
                // soulshale branch of FrozenMasonryRegistrar.block, which does not call
                // method_29292.
                boolean needsTool = !spec.owner().equals(FrozenMasonryRegistrar.SOULSHALE);
                context.method_46226(state.method_29291() == needsTool && block.method_9499() == 0.6F,
                        "Harvest/slipperiness properties differ: " + spec.path());
                // Worked case: packed ice expects hardness 0.5, and because it needs a tool,
                // method_9520 must also be 0.5. Soulshale expects 2.0 and 6.0, the two values the
                // registrar passes to method_9629. Calcite expects 0.75 for both.
                float hardness = spec.owner().equals(FrozenMasonryRegistrar.PACKED_ICE) ? 0.5F
                        : spec.owner().equals(FrozenMasonryRegistrar.CALCITE) ? 0.75F : 2.0F;
                context.method_46226(state.method_26214(context.method_35943(), context.method_36052(pos)) == hardness
                        && block.method_9520() == (needsTool ? hardness : 6.0F),
                        "Strength differs: " + spec.path());
                // Every state the block can take, not just the default, is written with
                // class_2512.method_10686 and read back against the block registry; equality fails
                // if any property is lost on the way.
                for (class_2680 saved : block.method_9595().method_11662()) {
                    context.method_46226(class_2512.method_10681(class_7923.field_41175.method_46771(),
                            class_2512.method_10686(saved)).equals(saved), "State round-trip failed: " + saved);
                }

                // Three held stacks are tried: field_8037, field_8250 and field_8377; only the
                // last counts as the right tool below.
                for (class_1799 tool : List.of(class_1799.field_8037, new class_1799(class_1802.field_8250),
                        new class_1799(class_1802.field_8377))) {
                    // Clearing first keeps items from the previous tool or spec out of this count.
                    context.method_35943().method_18467(class_1542.class, dropBox).forEach(class_1297::method_31472);
                    context.method_35986(pos, state);
                    // A copy is held so the stacks in the list above are not changed by breaking.
                    player.method_6122(class_1268.field_5808, tool.method_7972());
                    // Example: packed ice with the field_8250 stack gives false, so zero drops are
                    // expected; soulshale gives true for all three stacks.
                    boolean expectedMining = !needsTool || tool.method_31574(class_1802.field_8377);
                    context.method_46226(player.method_7305(state) == expectedMining,
                            "Tool correctness differs: " + spec.path());
                    // The break must report success for every tool, including those expected to
                    // yield nothing.
                    context.method_46226(player.field_13974.method_14266(context.method_36052(pos)),
                            "Survival break failed");
                    // Sums stack sizes rather than counting entities, so a single stack of two
                    // would also fail the expected count of one.
                    int count = context.method_35943().method_18467(class_1542.class, dropBox).stream()
                            .filter(entity -> entity.method_6983().method_31574(spec.item().get()))
                            .mapToInt(entity -> entity.method_6983().method_7947()).sum();
                    // A drop is expected only when mining is expected and the owning feature is
                    // enabled; with the feature off, the block must still break but drop nothing.
                    boolean expectedDrop = expectedMining && CommonInit.features().isEnabled(spec.owner());
                    context.method_46226(count == (expectedDrop ? 1 : 0),
                            "Harvest gate differs: " + spec.path() + " drops=" + count);
                }
            }
            // Confirms the two vanilla blocks still report 0.98 and 0.989 alongside the mod's
            // blocks, which are checked above at 0.6.
            context.method_46226(class_2246.field_10225.method_9499() == 0.98F
                    && class_2246.field_10384.method_9499() == 0.989F,
                    "Existing ice friction changed");
            // Each sound event must be the very instance found in the sound registry under its mod
            // id and in its holder, whether or not its feature is enabled.
            for (FrozenMasonrySounds.Event event : FrozenMasonrySounds.EVENTS) {
                context.method_46226(class_7923.field_41172.method_10223(Constants.id(event.path()))
                        == event.sound() && event.holder().get() == event.sound(),
                        "Sound registry identity lost while disabled: " + event.path());
            }
        } finally {
            context.method_35943().method_18467(class_1542.class, dropBox).forEach(class_1297::method_31472);
            context.method_35943().method_8503().method_3760().method_14611(player);
        }
        context.method_36036();
    }

    /**
     * Checks tag memberships whose expectations never consult feature enablement. Every spec must
     * be in field_33715, only full packed-ice blocks in field_15467, and only full blocks in
     * blocks_motion_no_leaves. Full blocks must carry FAST_SLIDING for packed ice or SLOW_BOUNCY
     * for the other families.
     */
    private static void memberships(class_4516 context) {
        for (FrozenMasonryContent.Spec spec : FrozenMasonryContent.ALL) {
            class_2680 state = spec.block().get().method_9564();
            class_1799 stack = new class_1799(spec.item().get());
            boolean packed = spec.owner().equals(FrozenMasonryRegistrar.PACKED_ICE);
            context.method_46226(state.method_26164(class_3481.field_33715), "Missing pickaxe tag: " + spec.path());
            context.method_46226(state.method_26164(class_3481.field_15467) == (packed && spec.fullBlock()),
                    "Ice membership differs: " + spec.path());
            context.method_46226(state.method_26164(SnowMasonryRegistrar.BLOCKS_MOTION_NO_LEAVES) == spec.fullBlock(),
                    "blocks_motion_no_leaves membership differs: " + spec.path());
            context.method_46226(stack.method_31573(FrozenMasonryRegistrar.FAST_SLIDING) == (packed && spec.fullBlock())
                    && stack.method_31573(FrozenMasonryRegistrar.SLOW_BOUNCY) == (!packed && spec.fullBlock()),
                    "Archetype membership differs: " + spec.path());
            // For full blocks, the sulfur cube resolver must return the same result as for vanilla
            // field_8081 (packed ice) or field_20407 (other families).
            if (spec.fullBlock()) {
                SulfurCubeArchetypes.Effective expected = SulfurCubeArchetypes.resolve(new class_1799(
                        packed ? class_1802.field_8081 : class_1802.field_20407));
                context.method_46226(SulfurCubeArchetypes.resolve(stack).equals(expected),
                        "Resolver differs: " + spec.path());
            }
        }
        context.method_36036();
    }

    /**
     * Rebuilds the creative tab contents, then checks every gated surface against
     * CommonInit.features(): creative presence, block registry identity, crafting and stonecutting
     * recipes, advancements and the ancient-city loot entry.
     */
    private static void discovery(class_4516 context) {
        MinecraftServer server = context.method_35943().method_8503();
        // Tab contents are rebuilt here, before the stream below reads them.
        class_7706.method_47330(context.method_35943().method_45162(), false, server.method_30611());
        for (FrozenMasonryContent.Spec spec : FrozenMasonryContent.ALL) {
            boolean inCreative = class_7706.method_47341().stream()
                    .flatMap(tab -> tab.method_47313().stream())
                    .anyMatch(stack -> stack.method_31574(spec.item().get()));
            // Soulshale must never appear in a tab; every other spec must appear exactly when its
            // feature is enabled.
            context.method_46226(inCreative == (!spec.owner().equals(FrozenMasonryRegistrar.SOULSHALE)
                    && CommonInit.features().isEnabled(spec.owner())), "Creative gate differs: " + spec.path());
            // The block must stay registered under its id even when its feature is off.
            context.method_46226(class_7923.field_41175.method_10223(Constants.id(spec.path()))
                    == spec.block().get(), "Registry identity lost while disabled: " + spec.path());
        }
        PortBundle bundle = PortBundle.load("frozen_masonry", "brecher_backport");
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            // Each bundle recipe must be found through method_3772().method_8130 exactly when its
            // owner is enabled; the stonecutting formulas below follow the same rule.
            context.method_46226(server.method_3772().method_8130(entry.targetId()).isPresent()
                    == CommonInit.features().isEnabled(entry.owner()),
                    "Crafting gate differs: " + entry.targetId());
        }
        for (FrozenMasonryStonecutting.Formula formula : FrozenMasonryStonecutting.ALL) {
            context.method_46226(server.method_3772().method_8130(Constants.id(formula.path())).isPresent()
                    == CommonInit.features().isEnabled(formula.owner()),
                    "Stonecutter gate differs: " + formula.path());
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            // Advancements follow the same rule, judged by whether the lookup returns null.
            context.method_46226(server.method_3851().method_12896(entry.targetId()) != null
                    == CommonInit.features().isEnabled(entry.owner()),
                    "Unlock gate differs: " + entry.targetId());
        }
        // Encode the ancient-city chest table to JSON and count the injected soulshale entries.
        class_52 table = server.method_58576().method_58295(class_39.field_38438);
        JsonObject json = class_52.field_50021.encodeStart(server.method_30611()
                .method_57093(JsonOps.INSTANCE), table).getOrThrow().getAsJsonObject();
        int injections = 0;
        JsonArray pools = json.getAsJsonArray("pools");
        // The pool index is tracked because the registrar injects into pool 0 with weight 3, and
        // any other pool or weight fails here.
        for (int poolIndex = 0; poolIndex < pools.size(); poolIndex++) {
            for (JsonElement element : pools.get(poolIndex).getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = element.getAsJsonObject();
                // Entries lacking a name are skipped before the string comparison.
                if (entry.has("name") && entry.get("name").getAsString().equals(
                        Constants.id(FrozenMasonryRegistrar.SOULSHALE).toString())) {
                    injections++;
                    context.method_46226(poolIndex == 0 && entry.get("weight").getAsInt() == 3,
                            "Soulshale must compete in ancient-city pool 0 at weight 3");
                }
            }
        }
        // Expects exactly one injected entry when soulshale is enabled and none when it is
        // disabled; a duplicate injection would count 2 and fail.
        context.method_46226(injections == (CommonInit.features().isEnabled(FrozenMasonryRegistrar.SOULSHALE)
                ? 1 : 0), "Ancient-city soulshale injection gate differs");
        // Besides the tab check, the catalog itself must hold no creative declaration for
        // soulshale, matching declareContent skipping it.
        context.method_46226(ContentBootstrap.catalog().creativeEntries().stream()
                .noneMatch(entry -> entry.owningFeatureId().equals(FrozenMasonryRegistrar.SOULSHALE)),
                "Soulshale has a creative declaration");
        context.method_36036();
    }
}
