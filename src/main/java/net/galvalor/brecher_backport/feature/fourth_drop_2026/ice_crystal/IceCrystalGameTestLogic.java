/*
 * Builds and runs the two game tests for the ice crystal feature. Both bodies check each behaviour
 * against enabled(), so the same assertions pass with the feature switched on (the mechanic must
 * act) or off (the mechanic must stay inert). structure drives placement, support, water handling,
 * ambient chance and light through positions inside the test structure, and resets those positions
 * after each case so the next one starts clean. data checks tags, tool speed, the state palette
 * and its transforms, self drops, and both trade paths, including a codec round trip of used
 * offers.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1914;
import net.minecraft.class_1934;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3902;
import net.minecraft.class_3965;
import net.minecraft.class_3989;
import net.minecraft.class_4516;
import net.minecraft.class_47;
import net.minecraft.class_5820;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.trade.WanderingTradePlan;
import net.galvalor.brecher_backport.content.trade.data_driven.BackportVillagerTrade;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;
import net.galvalor.brecher_backport.content.trade.data_driven.TradeLootContext;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class IceCrystalGameTestLogic {
    /**
     * These two names are both the test method names registered in descriptors and the
     * behaviour-test ids listed in IceCrystalRegistrar's gate contract, so renaming one side
     * breaks the link.
     */
    public static final String STRUCTURE = "ice_crystal_attachment_water_light_and_ambient";
    public static final String DATA = "ice_crystal_loot_trades_tags_and_persistence";

    private IceCrystalGameTestLogic() {
    }

    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                test(STRUCTURE, IceCrystalGameTestLogic::structure),
                test(DATA, IceCrystalGameTestLogic::data));
    }

    /**
     * Every test shares the feature id, the ACTIVE_MECHANICS policy and the same fixed trailing
     * arguments; only the name and body differ.
     */
    private static GameTestDescriptor test(final String method, final Consumer<class_4516> body) {
        return new GameTestDescriptor(IceCrystalRegistrar.FEATURE, method, GatePolicy.ACTIVE_MECHANICS, 100, true, true, body);
    }

    /**
     * The cast holds because IceCrystalRegistrar registers this holder with a supplier of new
     * IceCrystalBlock.
     */
    private static IceCrystalBlock block() {
        return (IceCrystalBlock) IceCrystalContent.BLOCK.get();
    }

    /**
     * Read on every call rather than cached, so each assertion compares against the feature state
     * current at that moment.
     */
    private static boolean enabled() {
        return CommonInit.features().isEnabled(IceCrystalRegistrar.FEATURE);
    }

    /**
     * Starts from the block's default state and overrides only FACING and WATERLOGGED, the two
     * properties the tests vary.
     */
    private static class_2680 state(final class_2350 facing, final boolean waterlogged) {
        return block().method_9564()
                .method_11657(IceCrystalBlock.FACING, facing)
                .method_11657(IceCrystalBlock.WATERLOGGED, waterlogged);
    }

    public static void structure(final class_4516 helper) {
        class_3218 level = helper.method_35943();
        IceCrystalBlock crystal = block();
        class_2338 origin = new class_2338(5, 5, 5);
        class_2338 absolute = helper.method_36052(origin);
        class_1657 player = helper.method_36021(class_1934.field_9220);

        for (class_2350 facing : class_2350.values()) {
            // Gives each facing its own cell, two blocks apart, for ordinals 0 to 5; for example
            // ordinal 4 gives x = 1 + 1*2 = 3 and z = 1 + 1*2 = 3.
            class_2338 rel = new class_2338(1 + facing.ordinal() % 3 * 2, 2, 1 + facing.ordinal() / 3 * 2);
            class_2338 relative = helper.method_36052(rel);
            // The attached face is on the side opposite the facing, so the backing block goes one
            // step behind the crystal.
            helper.method_35984(rel.method_10093(facing.method_10153()), class_2246.field_10340);
            class_2680 wetProbe = state(facing, true);
            helper.method_35986(rel, wetProbe);
            // A neighbour update on a waterlogged crystal must schedule a water tick at that
            // position exactly when the feature is enabled.
            crystal.method_9559(wetProbe, facing, class_2246.field_10124.method_9564(), level, relative, relative.method_10093(facing));
            helper.method_46226(level.method_14179().method_8674(relative, class_3612.field_15910)
                    == enabled(), "Fluid scheduling gate changed");
            // Both the probe and its backing block are cleared so this cell does not affect later
            // cases.
            helper.method_35984(rel, class_2246.field_10124);
            helper.method_35984(rel.method_10093(facing.method_10153()), class_2246.field_10124);

            // Support sits behind origin, opposite the current facing, and is reused for the rest
            // of this facing's cases.
            class_2338 support = origin.method_10093(facing.method_10153());
            // With this support block the survival check must fail when enabled; when disabled it
            // must pass. The same inversion appears for missing support further down.
            helper.method_35984(support, class_2246.field_10285);
            helper.method_46226(state(facing, false).method_26184(level, absolute) == !enabled(),
                    "Partial support face accepted: " + facing);

            helper.method_35984(support, class_2246.field_10340);
            // Each facing runs once dry and once waterlogged; both passes reuse the same support
            // and origin.
            for (boolean expectedWater : List.of(false, true)) {
                for (class_3610 fluid : List.of(
                        class_3612.field_15906.method_15785(),
                        class_3612.field_15910.method_15729(false),
                        class_3612.field_15909.method_15728(4, false))) {
                    // The fluid's own block state is put at origin first, so placement sees that
                    // fluid at the target.
                    helper.method_35986(origin, fluid.method_15759());
                    // The hit is centred on the origin block with the clicked side equal to the
                    // facing under test, which the placed FACING must then copy.
                    class_1750 context = new class_1750(player, class_1268.field_5808,
                            new class_1799(IceCrystalContent.ITEM.get()),
                            new class_3965(class_243.method_24953(absolute), facing, absolute, false));
                    // A null result is expected exactly when the feature is disabled.
                    class_2680 placed = crystal.method_9605(context);
                    helper.method_46226((placed != null) == enabled(),
                            "Placement gate changed");
                    if (placed != null) {
                        // Waterlogged must be true only when the fluid passes the source check and
                        // is the water type, so a non-water fluid or the empty fluid gives a dry
                        // crystal.
                        helper.method_46226(placed.method_11654(IceCrystalBlock.FACING) == facing
                                        && placed.method_11654(IceCrystalBlock.WATERLOGGED)
                                        == (fluid.method_15771()
                                        && fluid.method_15772() == class_3612.field_15910),
                                "Placement face/source-water rule changed: " + facing + " / " + fluid);
                    }
                }

                // This is the state every check below uses; it is put back at origin after each
                // step that may change it.
                class_2680 stateUnderTest = state(facing, expectedWater);
                helper.method_35986(origin, stateUnderTest);
                helper.method_46226(stateUnderTest.method_26184(level, absolute), "Full-face support rejected: " + facing);
                helper.method_46226(stateUnderTest.method_26227().method_15771() == expectedWater,
                        "Stored water changed");

                // In the wet branch the bucket pickup must return the expected item and drain the
                // stored water when enabled; when disabled both stay unchanged. Origin is restored
                // afterwards.
                if (expectedWater) {
                    crystal.method_9559(stateUnderTest, facing, class_2246.field_10124.method_9564(), level,
                            absolute, absolute.method_10093(facing));
                    class_1799 bucket = crystal.method_9700(player, level, absolute, stateUnderTest);
                    helper.method_46226(bucket.method_31574(class_1802.field_8705) == enabled(),
                            "Bucket pickup gate changed");
                    helper.method_46226(level.method_8320(absolute).method_11654(IceCrystalBlock.WATERLOGGED) == !enabled(),
                            "Bucket changed stored water incorrectly");
                    helper.method_35986(origin, stateUnderTest);
                } else {
                    // In the dry branch water must be accepted only when enabled and lava never.
                    // Inserting water must report success and set WATERLOGGED in the world exactly
                    // when enabled.
                    helper.method_46226(crystal.method_10310(player, level, absolute, stateUnderTest,
                            class_3612.field_15910) == enabled(), "Water bucket gate changed");
                    helper.method_46226(!crystal.method_10310(player, level, absolute, stateUnderTest,
                            class_3612.field_15908), "Cluster accepted lava");
                    helper.method_46226(crystal.method_10311(level, absolute, stateUnderTest,
                            class_3612.field_15910.method_15729(false)) == enabled(),
                            "Water insertion gate changed");
                    helper.method_46226(level.method_8320(absolute).method_11654(IceCrystalBlock.WATERLOGGED)
                            == enabled(), "Water insertion state changed");
                    // Insertion may have made the block waterlogged, so the dry state is written
                    // back before the support test.
                    helper.method_35986(origin, stateUnderTest);
                }

                // Removing support must make the crystal vanish from origin when enabled and leave
                // it in place when disabled.
                helper.method_35984(support, class_2246.field_10124);
                helper.method_46226(helper.method_35980(origin).method_27852(crystal) != enabled(),
                        "Support loss gate changed: " + facing);
                helper.method_46226(stateUnderTest.method_26184(level, absolute) == !enabled(),
                        "Missing support gate changed");
                // Support and crystal are restored because the water pass for the next boolean
                // expects them.
                helper.method_35984(support, class_2246.field_10340);
                helper.method_35986(origin, stateUnderTest);
            }
            // Origin and support are cleared before the next facing, whose support lies on a
            // different side.
            helper.method_35984(origin, class_2246.field_10124);
            helper.method_35984(support, class_2246.field_10124);
        }

        helper.method_46226(class_2246.field_10225.method_9564().method_26164(IceCrystalRegistrar.AMBIENT_ICE_CRYSTAL),
                "S8 ambient crystal tag failed to resolve");
        // Five substrates are tried; only the block checked against the ambient tag just above may
        // ever trigger the sound.
        for (class_2248 substrate : List.of(
                class_2246.field_10225,
                class_2246.field_10295,
                class_2246.field_10384,
                class_2246.field_10340,
                class_2246.field_10124)) {
            helper.method_35984(origin.method_10074(), substrate);
            // The tagged block is also placed two below, so a pass proves that only the block
            // directly underneath counts.
            helper.method_35984(origin.method_10087(2), class_2246.field_10225);
            // The bound is fixed at 250 by RollRandom, so only roll 0 may chime; 1 and 249 test
            // the values next to zero and the top of the range.
            for (int roll : List.of(0, 1, 249)) {
                // A fixed-roll random makes the ambient predicate deterministic.
                helper.method_46226(IceCrystalBlock.shouldPlayAmbient(enabled(),
                        level.method_8320(absolute.method_10074()), new RollRandom(roll))
                        == (enabled() && roll == 0 && substrate == class_2246.field_10225),
                        "Ambient substrate/chance/gate changed");
            }
        }
        // The substrate is reset to a plain support block and an up-facing dry crystal is placed
        // for the light checks.
        helper.method_35984(origin.method_10074(), class_2246.field_10340);
        helper.method_35986(origin, state(class_2350.field_11036, false));
        // The expected 4 matches the constant light lambda in IceCrystalRegistrar.blockProperties.
        helper.method_46226(helper.method_35980(origin).method_26213() == 4, "Static light property changed");
        // The level's light value may not be updated in the same tick, so this check is run
        // through the helper's sequence, which waits until the value reads 4.
        helper.method_36041().method_36079(() -> helper.method_46226(
                level.method_8314(class_1944.field_9282, absolute) == 4,
                "Waiting for crystal block light 4")).method_36075();
    }

    public static void data(final class_4516 helper) {
        IceCrystalBlock crystal = block();
        class_3218 level = helper.method_35943();
        // The tag, the mining speed of the chosen tool above 1.0 and the absence of a tool
        // requirement are checked without the feature gate, since they are static block data.
        helper.method_46226(crystal.method_9564().method_26164(class_3481.field_33715),
                "Pickaxe tag unresolved");
        helper.method_46226(new class_1799(class_1802.field_8377).method_7924(crystal.method_9564()) > 1.0F,
                "Pickaxe not effective");
        helper.method_46226(!crystal.method_9564().method_29291(), "Crystal unexpectedly requires a tool");
        // The expected 12 is the number of FACING and WATERLOGGED combinations, so adding any
        // property to the block fails here.
        helper.method_46226(crystal.method_9595().method_11662().size() == 12, "Palette schema changed");
        for (class_2680 state : crystal.method_9595().method_11662()) {
            // Each state is encoded and decoded again with the block registry lookup, and the
            // result must equal the original.
            helper.method_46226(class_2512.method_10681(class_7923.field_41175.method_46771(), class_2512.method_10686(state))
                    .equals(state), "Palette failed to round-trip: " + state);
            for (class_2470 rotation : class_2470.values()) {
                class_2680 rotated = state.method_26186(rotation);
                // A rotation must turn FACING exactly as it turns the bare direction and must
                // never touch WATERLOGGED.
                helper.method_46226(rotated.method_11654(IceCrystalBlock.FACING)
                                == rotation.method_10503(state.method_11654(IceCrystalBlock.FACING))
                                && rotated.method_11654(IceCrystalBlock.WATERLOGGED).equals(
                                state.method_11654(IceCrystalBlock.WATERLOGGED)),
                        "Rotation changed facing or water");
            }
            for (class_2415 mirror : class_2415.values()) {
                // A mirror must map FACING like the bare direction, and applying the same mirror
                // twice must give back the starting state.
                helper.method_46226(state.method_26185(mirror).method_11654(IceCrystalBlock.FACING)
                                == mirror.method_10343(state.method_11654(IceCrystalBlock.FACING))
                                && state.method_26185(mirror).method_26185(mirror).equals(state),
                        "Mirror changed palette");
            }
        }

        class_2338 origin = new class_2338(3, 4, 3);
        class_2338 absolute = helper.method_36052(origin);
        helper.method_35984(origin.method_10074(), class_2246.field_10340);
        helper.method_35986(origin, state(class_2350.field_11036, false));
        // The drops are the same with no tool and with the tool: every stack must be the crystal
        // item, totalling 1 when enabled and 0 when disabled.
        for (class_1799 tool : List.of(class_1799.field_8037, new class_1799(class_1802.field_8377))) {
            List<class_1799> drops = class_2248.method_9609(helper.method_35980(origin), level,
                    absolute, null, null, tool);
            helper.method_46226(drops.stream().allMatch(drop -> drop.method_31574(IceCrystalContent.ITEM.get()))
                            && drops.stream().mapToInt(class_1799::method_7947).sum() == (enabled() ? 1 : 0),
                    "Self loot/tool gate changed");
        }

        // These ops carry the level's registry access; the offer codec round trip below needs
        // them.
        class_6903<JsonElement> ops = level.method_30349().method_57093(JsonOps.INSTANCE);
        DataDrivenTradeManager.Snapshot loaded = DataDrivenTradeManager.current();
        BackportVillagerTrade document = loaded.trades().get(IceCrystalRegistrar.TRADE_ID);
        // The loaded document and its listing in the common-trades tag are required whether or not
        // the feature is on; only the offer it yields is gated.
        helper.method_46226(document != null && loaded.tags().getOrDefault(
                IceCrystalRegistrar.COMMON_TRADES, List.of()).contains(IceCrystalRegistrar.TRADE_ID),
                "Loaded Trade Core document/tag missing");
        // A trader entity is created only to fill the loot context and the legacy offer call; it
        // is discarded at the end of the test.
        class_3989 trader = class_1299.field_17713.method_5883(level);
        // The context carries the trader's position, the trader itself, the additional-cost flag
        // and the villager-trade context type that the data-driven trade reads.
        class_8567 tradeContext = new class_8567.class_8568(level)
                .method_51874(class_181.field_24424, trader.method_19538())
                .method_51874(class_181.field_1226, trader)
                .method_51874(TradeLootContext.ADDITIONAL_COST_COMPONENT_ALLOWED, class_3902.field_17274)
                .method_51875(TradeLootContext.VILLAGER_TRADE);
        class_47 params = new class_47.class_48(tradeContext).method_309(Optional.empty());
        class_1914 json = document.getOffer(params);
        class_1914 direct = IceCrystalRegistrar.TRADE.method_7246(trader, level.field_9229);
        // The legacy declaration must show up among the applicable trades for its pool exactly
        // when enabled.
        helper.method_46226(WanderingTradePlan.applicable(ContentBootstrap.catalog(),
                        CommonInit.features(), IceCrystalRegistrar.TRADE.pool())
                        .contains(IceCrystalRegistrar.TRADE) == enabled(),
                "Legacy acquisition gate changed");
        helper.method_46226((json != null) == enabled(), "Trade Core gate changed");
        // The legacy offer is always checked, so an offer that already exists keeps its terms even
        // with the feature off; the JSON offer is added only when it was produced.
        for (class_1914 offer : json == null ? List.of(direct) : List.of(direct, json)) {
            // Cost count 2, result count 1 and max uses 5 match both the Declaration arguments and
            // tradeDocument's count and max_uses.
            helper.method_46226(offer.method_8246().method_31574(class_1802.field_8687)
                            && offer.method_8246().method_7947() == 2
                            && offer.method_8250().method_31574(IceCrystalContent.ITEM.get())
                            && offer.method_8250().method_7947() == 1
                            && offer.method_8248() == 5,
                    "Trade economics changed");
            // Three uses and the value -1 set below give the round trip non-default values to
            // preserve; restored must report 3 and -1.
            for (int i = 0; i < 3; i++) {
                offer.method_8244();
            }
            offer.method_19273(-1);
            var offerCodec = class_1914.field_48849;
            // getOrThrow turns any encode or decode error into an exception, which fails the test.
            class_1914 restored = offerCodec.parse(ops, offerCodec.encodeStart(ops, offer)
                    .getOrThrow()).getOrThrow();
            helper.method_46226(restored.method_8250().method_31574(IceCrystalContent.ITEM.get())
                            && restored.method_8248() == 5
                            && restored.method_8246().method_7947() == 2
                            && restored.method_8249() == 3
                            && restored.method_19277() == -1,
                    "Existing offer did not survive feature state");
        }
        trader.method_31472();
        helper.method_36036();
    }

    /**
     * This random returns a fixed roll so the ambient check gives the same answer every time; the
     * seed passed to super is not used by the overridden method.
     */
    private static final class RollRandom extends class_5820 {
        private final int roll;

        RollRandom(final int roll) {
            super(0);
            this.roll = roll;
        }

        @Override
        public int method_43048(final int bound) {
            // Any bound other than 250 throws, so a change to the ambient chance fails loudly
            // instead of passing by luck.
            if (bound != 250) {
                throw new AssertionError("Ambient bound changed: " + bound);
            }
            return this.roll;
        }
    }
}
