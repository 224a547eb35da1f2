/*
 * Fourth-drop content and rules, checked against a started Fabric server. onTheStart runs its
 * sub-checks in a fixed order on one server with every feature on. withFeaturesOff reruns
 * immunity, freezing and villager type with several features turned off, and each shared sub-check
 * takes a boolean that flips what it expects. freezingRules and the advancement patch test call
 * pure code with no server. After the class, removeConfig clears the config that withConfig wrote.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import com.mojang.authlib.GameProfile;

import host.fabric.FabricServerHost;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1540;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3483;
import net.minecraft.class_3854;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5691;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8791;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.content.loot.SetRandomPotionFunction;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingImmunity;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingMobEffect;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingRules;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotions;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotionsAdvancementPatch;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotionsBrewing;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteSpawnEggItem;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBall;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallItem;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesRegistrar;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksSounds;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleBlock;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleRegistrar;
import net.galvalor.brecher_backport.mixin.accessor.ProjectileHitInvoker;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * The fourth drop on the Fabric start: its registrars' content under brecher_backport: ids, the
 * Freezing mixes through the Fabric brewing adapter, icicles, the ice ball, the Ice Caves villager type, and the pure rules of
 * freezing and of the advancement patch.
 */
class FourthDropTest {
    /**
     * Every server start in this class reads resources from this path.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void startRegistersTheDropsContentAndItsBlocksItemsAndBrewingWork() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, FourthDropTest.class, "onTheStart", new Class<?>[0]);
    }

    /**
     * The order matters: immunity binds the freeze-immunity tags that freezing then reads through
     * canFreeze.
     */
    static void onTheStart() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        registration();
        brewing();
        icicle(server, world);
        iceBall(server, world);
        immunity(true);
        freezing(world, true);
        iceCavesVillagerType(server, true);
    }

    /** Every entry the drop's registrars declare is in its registry under its brecher_backport: id. */
    private static void registration() {
        ContentCatalog catalog = ContentBootstrap.catalog();
        // Registrars belong to the drop by package, and the ice-cave worldgen one is added by its
        // simple name. The ids go into a set, so a duplicate id counts once.
        Set<String> registrars = catalog.registrars().stream()
                .filter(registrar -> registrar.getClass().getPackageName().contains(".fourth_drop_2026.")
                        || registrar.getClass().getSimpleName().equals("IceCavesWorldgenRegistrar"))
                .map(registrar -> registrar.registrarId()).collect(Collectors.toSet());
        assertEquals(27, registrars.size(), "the drop's registrars (the ice-cave worldgen one included) in the production roster");
        // Only catalog entries owned by one of those registrar ids are checked.
        List<ContentEntry<?>> entries = catalog.entries().stream()
                .filter(entry -> registrars.contains(entry.owningRegistrarId())).toList();
        for (ContentEntry<?> entry : entries) {
            // The registry is found by its key's location in field_41167. It is null if no such
            // registry exists, and the assertion then fails.
            class_2378<?> registry = class_7923.field_41167.method_10223(entry.registry().method_29177());
            assertTrue(entry.id().method_12836().equals("brecher_backport") && registry != null
                    && registry.method_10250(entry.id()), "registered: " + entry.registry().method_29177() + " " + entry.id());
        }
        Set<class_2960> registries = entries.stream().map(entry -> entry.registry().method_29177()).collect(Collectors.toSet());
        // The drop must register into each of these four registries at least once.
        for (var key : List.of(class_7924.field_41197, class_7924.field_41254, class_7924.field_41215, class_7924.field_41208)) {
            assertTrue(registries.contains(key.method_29177()), "the drop registers into " + key.method_29177());
        }
        // The classes written for the drop are what the registrars put there.
        assertInstanceOf(IcicleBlock.class, class_7923.field_41175.method_10223(id("icicle")));
        assertInstanceOf(IceBallItem.class, class_7923.field_41178.method_10223(id("ice_ball")));
        assertInstanceOf(FrostbiteSpawnEggItem.class, class_7923.field_41178.method_10223(id("frostbite_spawn_egg")));
        assertInstanceOf(FreezingMobEffect.class, class_7923.field_41174.method_10223(id("freezing")));
        // The first effect instance's method_5584 is 900 for the base potion and 1800, twice that,
        // for the long one.
        assertEquals(900, class_7923.field_41179.method_10223(id("freezing")).method_8049().getFirst().method_5584());
        assertEquals(1800, class_7923.field_41179.method_10223(id("long_freezing")).method_8049().getFirst().method_5584());
    }

    /** The adapter adds the Freezing mixes to the registry the game builds; the gate hides Freezing results while the feature is off. */
    @SuppressWarnings("unchecked")
    private static void brewing() {
        // The builder runs method_59699 first, then the Fabric BUILD event, where the adapter adds
        // its mixes, then method_59701 builds the final registry.
        class_1845.class_9665 builder = new class_1845.class_9665(null);
        class_1845.method_59699(builder);
        FabricBrewingRecipeRegistryBuilder.BUILD.invoker().build(builder);
        class_1845 brewing = builder.method_59701();
        class_1799 ice = new class_1799(IceBallContent.ITEM.get());
        class_1799 awkward = class_1844.method_57400(class_1802.field_8574, class_1847.field_8999);
        // method_8078 takes the ingredient first and the potion second, while method_8072 checks
        // the reverse pair for a mix.
        class_1799 freezing = brewing.method_8078(ice, awkward);
        assertTrue(brewing.method_8072(awkward, ice) && holds(freezing, FreezingPotions.freezing()), "ice ball on awkward");
        assertTrue(holds(brewing.method_8078(ice, class_1844.method_57400(class_1802.field_8574, class_1847.field_8991)),
                class_1847.field_8967), "ice ball on water gives mundane");
        assertTrue(holds(brewing.method_8078(new class_1799(class_1802.field_8725), freezing), FreezingPotions.longFreezing()),
                "redstone extends Freezing");
        // No strong Freezing; and a splash Freezing comes from the vanilla container conversion.
        assertFalse(brewing.method_8072(freezing, new class_1799(class_1802.field_8601)), "no strong Freezing");
        // holds looks only at the potion contents, so this shows field_8054 keeps Freezing in
        // whatever container comes out.
        assertTrue(holds(brewing.method_8078(new class_1799(class_1802.field_8054), freezing), FreezingPotions.freezing()));

        // The two states differ only by freezing_potions, so each gate check below depends on that
        // one flag.
        FeatureState off = FeatureState.of(Set.of("freezing_effect", "ice_ball"));
        FeatureState on = FeatureState.of(Set.of("freezing_effect", "ice_ball", "freezing_potions"));
        // The hidden result hands back the same input stack object, not a copy.
        assertSame(awkward, FreezingPotionsBrewing.gateResult(awkward, freezing, off), "a hidden result leaves the bottle");
        assertSame(freezing, FreezingPotionsBrewing.gateResult(awkward, freezing, on));
        class_1799 mundane = class_1844.method_57400(class_1802.field_8574, class_1847.field_8967);
        assertSame(mundane, FreezingPotionsBrewing.gateResult(awkward, mundane, off), "other results pass");
        assertFalse(FreezingPotionsBrewing.allowsMix(true, () -> freezing, off));
        assertTrue(FreezingPotionsBrewing.allowsMix(true, () -> freezing, on) && FreezingPotionsBrewing.allowsMix(true, () -> mundane, off));
        // With no mix found (false), allowsMix says no even when the feature is on.
        assertFalse(FreezingPotionsBrewing.allowsMix(false, () -> mundane, on), "no mix is never made one");
        assertTrue(FreezingPotions.blocksBrewing(awkward, ice, off) && FreezingPotions.blocksBrewing(freezing, new class_1799(class_1802.field_8725), off)
                && !FreezingPotions.blocksBrewing(awkward, ice, on), "ice ball reagent and Freezing input blocked while off");
        // Random-potion loot draws no Freezing potion while its feature is off; other potions stay.
        List<class_6880<class_1842>> candidates = List.of(class_1847.field_8991, FreezingPotions.freezing(), FreezingPotions.longFreezing());
        // With the feature off, only the non-Freezing candidate stays, and its position in the
        // list is kept.
        assertEquals(List.of(class_1847.field_8991), SetRandomPotionFunction.eligiblePotions(candidates.stream(), off));
        assertEquals(candidates, SetRandomPotionFunction.eligiblePotions(candidates.stream(), on));
    }

    private static boolean holds(class_1799 stack, class_6880<?> potion) {
        // A stack without potion contents gets field_49274 as the default, and an empty Optional
        // there makes holds return false.
        return stack.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378()
                .map(held -> held.method_55838((class_6880<class_1842>) potion)).orElse(false);
    }

    /** Icicles grow down from packed ice to five pieces, know their root, and a hanging piece over heat falls. */
    private static void icicle(MinecraftServer server, class_3218 world) {
        IcicleBlock icicle = (IcicleBlock) IcicleContent.BLOCK.get();
        class_2338 ice = new class_2338(0, 100, 0);
        class_2338 root = ice.method_10074();
        world.method_8501(ice, class_2246.field_10225.method_9564());
        // The root sits right under packed ice, pointing down with thickness field_28065.
        world.method_8501(root, icicle.method_9564().method_11657(IcicleBlock.TIP_DIRECTION, class_2350.field_11033)
                .method_11657(IcicleBlock.THICKNESS, class_5691.field_28065));
        assertTrue(icicle.canGrow(world, root), "hangs from packed ice");
        assertFalse(icicle.canGrow(world, root.method_10074()), "a lower piece is fed by no ice");
        class_5819 random = class_5819.method_43049(1L);
        // Eight growth attempts with seed 1. The column still ends at five pieces, so growth stops
        // at five whatever the number of tries.
        for (int i = 0; i < 8; i++) {
            icicle.growStalactiteOrStalagmiteIfPossible(world.method_8320(root), world, root, random);
        }
        for (int below = 1; below <= 5; below++) {
            assertTrue(world.method_8320(ice.method_10087(below)).method_27852(icicle), "piece " + below);
        }
        assertTrue(world.method_8320(ice.method_10087(6)).method_26215(), "a column stops at five pieces");

        class_2680 rootState = world.method_8320(root);
        class_2680 second = world.method_8320(root.method_10074());
        // An update from above with the ice there marks the root ATTACHED; the piece under it,
        // updated from the root, is not.
        assertTrue(rootState.method_26191(class_2350.field_11036, world.method_8320(ice), world, root, ice).method_11654(IcicleBlock.ATTACHED),
                "the piece held by the ice is the root");
        assertFalse(second.method_26191(class_2350.field_11036, rootState, world, root.method_10074(), root).method_11654(IcicleBlock.ATTACHED));

        // Magma melts icicles up to two blocks below them (the tag as a data pack fills it).
        class_7923.field_41175.method_40257(Map.of(IcicleRegistrar.MELTS_ICICLE_ABOVE,
                List.of(class_7923.field_41175.method_47983(class_2246.field_10092))));
        class_2338 tip = ice.method_10087(5);
        assertFalse(icicle.wouldMelt(world, tip), "no heat");
        // Magma three below the tip is out of reach; the one placed two below is in reach.
        world.method_8501(tip.method_10087(3), class_2246.field_10092.method_9564());
        assertFalse(icicle.wouldMelt(world, tip), "three blocks is out of reach");
        world.method_8501(tip.method_10087(2), class_2246.field_10092.method_9564());
        assertTrue(icicle.wouldMelt(world, tip));
        // A hanging piece that would melt falls on its random tick.
        world.method_8320(tip).method_26199(world, tip, random);
        assertTrue(world.method_8320(tip).method_26215(), "the melting tip left its place");
        assertTrue(java.util.stream.StreamSupport.stream(world.method_27909().spliterator(), false)
                .anyMatch(entity -> entity instanceof class_1540), "as a falling block");
        // The root never melts, even right over magma.
        class_2338 otherIce = new class_2338(10, 100, 10);
        class_2338 otherRoot = otherIce.method_10074();
        world.method_8501(otherIce, class_2246.field_10225.method_9564());
        // The root's state is copied under fresh packed ice with magma directly below it, so
        // wouldMelt is true but the tick keeps it.
        world.method_8501(otherRoot, world.method_8320(root));
        world.method_8501(otherRoot.method_10074(), class_2246.field_10092.method_9564());
        assertTrue(icicle.wouldMelt(world, otherRoot));
        world.method_8320(otherRoot).method_26199(world, otherRoot, random);
        assertTrue(world.method_8320(otherRoot).method_27852(icicle), "the root stays");

        // Placed by a player looking up under ice it hangs, held as a root; with nothing to hold it, it is not placed.
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "placer"), class_8791.method_53821());
        // A pitch of -90 makes the player look up, which leads the placement to hang the icicle
        // from the ice above.
        player.method_36457(-90.0F);
        class_2338 spot = new class_2338(20, 100, 20);
        world.method_8501(spot.method_10084(), class_2246.field_10225.method_9564());
        // method_9605 gives the placement state, or null when nothing can hold the icicle.
        class_2680 placed = icicle.method_9605(placing(player, spot));
        assertTrue(placed != null && placed.method_11654(IcicleBlock.TIP_DIRECTION) == class_2350.field_11033
                && placed.method_11654(IcicleBlock.ATTACHED), "hanging root: " + placed);
        assertEquals(null, icicle.method_9605(placing(player, new class_2338(30, 100, 30))), "no support");
    }

    /** A biome's villager type (VillagerType.byBiome): snow in Ice Caves while ice_caves_biome is on; vanilla's elsewhere. */
    private static void iceCavesVillagerType(MinecraftServer server, boolean on) {
        var biomes = server.method_30611().method_30530(class_7924.field_41236);
        // With ice_caves_biome on, the Ice Caves biome gives field_17075; with it off, it gives
        // field_17073.
        assertSame(on ? class_3854.field_17075 : class_3854.field_17073, class_3854.method_16930(biomes.method_40290(IceCavesRegistrar.ICE_CAVES)));
        assertSame(class_3854.field_17071, class_3854.method_16930(biomes.method_40290(class_1972.field_9424)), "desert stays desert");
    }

    private static class_1750 placing(class_3222 player, class_2338 pos) {
        return new class_1750(player, class_1268.field_5808, new class_1799(IcicleContent.ITEM.get()),
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    /** A throw spawns a ball and uses one; a ball hitting a mob hurts it by its speed. */
    private static void iceBall(MinecraftServer server, class_3218 world) {
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "thrower"), class_8791.method_53821());
        player.method_6122(class_1268.field_5808, new class_1799(IceBallContent.ITEM.get(), 3));
        var use = IceBallContent.ITEM.get().method_7836(world, player, class_1268.field_5808);
        assertNotSame(class_1269.field_5811, use.method_5467(), "the throw happens");
        // Throwing uses one of the three held, which leaves 2.
        assertEquals(2, player.method_5998(class_1268.field_5808).method_7947());
        assertTrue(java.util.stream.StreamSupport.stream(world.method_27909().spliterator(), false)
                .anyMatch(entity -> entity instanceof IceBall ball && ball.method_24921() == player), "the ball flies, owned by the thrower");

        class_1308 target = (class_1308) class_1299.field_6051.method_5883(world);
        world.method_8649(target);
        IceBall ball = new IceBall(world, 0, 70, 0, new class_1799(IceBallContent.ITEM.get()));
        // A speed of 1.5 along x is what damageForSpeed(1.5) = 2 is read from.
        ball.method_18800(1.5, 0, 0);
        float before = target.method_6032();
        ((ProjectileHitInvoker) ball).brecherBackport$invokeOnHit(new class_3966(target));
        // The health lost must equal damageForSpeed(1.5) within 1.0E-4.
        assertEquals(IceBall.damageForSpeed(1.5), before - target.method_6032(), 1.0E-4F, "speed 1.5 hurts for 2");
        assertEquals(2, IceBall.damageForSpeed(1.5));
        // A negative speed gives no damage.
        assertEquals(0, IceBall.damageForSpeed(-1.0));
    }

    /** The type tags decide immunity: the vanilla one always, the drop's own only while undead_freeze_immunity is on. */
    private static void immunity(boolean undeadImmunity) {
        var types = class_7923.field_41177;
        // Each tag is bound to one type: the drop's tag to field_6051 and the tag
        // class_3483.field_29825 to field_6098.
        types.method_40257(Map.of(FreezingImmunity.IMMUNE_TO_FREEZING, List.of(types.method_47983(class_1299.field_6051)),
                class_3483.field_29825, List.of(types.method_47983(class_1299.field_6098))));
        // Entities are built with a null world, so this check does not need a world.
        assertEquals(undeadImmunity, FreezingImmunity.isTypeImmune(class_1299.field_6051.method_5883(null)), "zombie, by the drop's tag");
        assertTrue(FreezingImmunity.isTypeImmune(class_1299.field_6098.method_5883(null)), "stray, by the vanilla tag");
        assertFalse(FreezingImmunity.isTypeImmune(class_1299.field_6085.method_5883(null)), "cow");
    }

    /**
     * Who freezes (the Entity.canFreeze mixin on the rules), and the Freezing effect's tick: one
     * frozen tick whatever the amplifier, capped, none while the entity may not freeze.
     */
    private static void freezing(class_3218 world, boolean on) {
        class_1308 cow = (class_1308) class_1299.field_6085.method_5883(world);
        assertTrue(cow.method_32316(), "a cow freezes");
        assertEquals(!on, class_1299.field_6051.method_5883(world).method_32316(), "a zombie, only without undead immunity");
        assertFalse(class_1299.field_6098.method_5883(world).method_32316(), "a stray never");
        FreezingMobEffect effect = (FreezingMobEffect) FreezingContent.EFFECT.get();
        cow.method_32317(10);
        // Amplifier 2 still adds only one frozen tick: 10 becomes 11.
        effect.method_5572(cow, 2);
        assertEquals(11, cow.method_32312());
        cow.method_32317(140);
        effect.method_5572(cow, 0);
        // Starting at 140, the effect adds nothing, because 140 is the cap.
        assertEquals(140, cow.method_32312(), "capped at the damage threshold");
        cow.method_20803(100);
        cow.method_32317(10);
        effect.method_5572(cow, 0);
        // With the entity set on fire for 100, the effect adds no tick while the feature is on (10
        // stays 10) and adds one while it is off (11).
        assertEquals(on ? 10 : 11, cow.method_32312(), "burning counters freezing only while fire_counters_freezing is on");
    }

    @Test
    void featuresTurnedOffStopTheirJobs() throws Exception {
        // The five features named here are off only while callInside runs withFeaturesOff.
        HostTestSupport.withConfig("{\"features\": {\"undead_freeze_immunity\": false, \"fire_counters_freezing\": false, \"ice_ball\": false, \"icicle\": false, \"ice_caves_biome\": false}}",
                () -> FabricServerHost.callInside(RESOURCES, false, FourthDropTest.class, "withFeaturesOff", new Class<?>[0]));
    }

    static void withFeaturesOff() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        immunity(false);
        freezing(world, false);
        iceCavesVillagerType(server, false);
        // A dormant ice ball is not thrown; a dormant icicle neither grows nor melts.
        class_3222 player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "thrower"), class_8791.method_53821());
        player.method_6122(class_1268.field_5808, new class_1799(IceBallContent.ITEM.get(), 3));
        // A dormant ice ball returns field_5811, keeps all 3 and spawns no ball.
        assertSame(class_1269.field_5811, IceBallContent.ITEM.get().method_7836(world, player, class_1268.field_5808).method_5467());
        assertEquals(3, player.method_5998(class_1268.field_5808).method_7947());
        assertFalse(java.util.stream.StreamSupport.stream(world.method_27909().spliterator(), false).anyMatch(IceBall.class::isInstance));
        IcicleBlock icicle = (IcicleBlock) IcicleContent.BLOCK.get();
        class_2338 root = new class_2338(0, 99, 0);
        world.method_8501(root.method_10084(), class_2246.field_10225.method_9564());
        world.method_8501(root, icicle.method_9564().method_11657(IcicleBlock.TIP_DIRECTION, class_2350.field_11033)
                .method_11657(IcicleBlock.THICKNESS, class_5691.field_28065));
        world.method_8501(root.method_10074(), icicle.method_9564().method_11657(IcicleBlock.TIP_DIRECTION, class_2350.field_11033)
                .method_11657(IcicleBlock.THICKNESS, class_5691.field_28065));
        // A two-piece column is given one growth attempt with seed 1, and the position two below
        // the root stays empty.
        icicle.growStalactiteOrStalagmiteIfPossible(world.method_8320(root), world, root, class_5819.method_43049(1L));
        assertTrue(world.method_8320(root.method_10087(2)).method_26215(), "no growth");
        class_7923.field_41175.method_40257(Map.of(IcicleRegistrar.MELTS_ICICLE_ABOVE,
                List.of(class_7923.field_41175.method_47983(class_2246.field_10092))));
        world.method_8501(root.method_10087(2), class_2246.field_10092.method_9564());
        // With magma two below the second piece and the melt tag bound, its random tick still
        // leaves it in place.
        world.method_8320(root.method_10074()).method_26199(world, root.method_10074(), class_5819.method_43049(1L));
        assertTrue(world.method_8320(root.method_10074()).method_27852(icicle), "no melting");
    }

    @AfterAll
    static void removeConfig() throws Exception {
        // The config is cleared once, after every test in the class has run.
        HostTestSupport.removeConfig();
    }

    @Test
    void freezingRules() {
        // Only takes freezing away: vanilla's no stands for a type no tag makes immune (the rest
        // of the rule runs through the Entity.canFreeze mixin in freezing()).
        assertFalse(FreezingRules.canFreeze(false, false, false, false), "vanilla's no stands");
    }

    @Test
    void advancementPatchAddsFreezingOnceAndRefusesOtherShapes() {
        // Both target documents use one all_effects criterion with an effects_changed trigger that
        // already lists minecraft:speed.
        String document = "{\"criteria\":{\"all_effects\":{\"trigger\":\"minecraft:effects_changed\","
                + "\"conditions\":{\"effects\":{\"minecraft:speed\":{}}}}}}";
        Map<class_2960, JsonElement> documents = Map.of(
                class_2960.method_60656("nether/all_potions"), JsonParser.parseString(document),
                class_2960.method_60656("nether/all_effects"), JsonParser.parseString(document));
        var patched = FreezingPotionsAdvancementPatch.patch(documents, true);
        assertTrue(patched.structurallyValid());
        for (class_2960 target : FreezingPotionsAdvancementPatch.TARGETS) {
            var effects = patched.documents().get(target).getAsJsonObject().getAsJsonObject("criteria")
                    .getAsJsonObject("all_effects").getAsJsonObject("conditions").getAsJsonObject("effects");
            // Freezing is added next to the existing speed entry, not in place of it.
            assertTrue(effects.has("brecher_backport:freezing") && effects.has("minecraft:speed"), target.toString());
        }
        // The input documents are left as they were; the patch works on its own copies.
        assertFalse(documents.get(class_2960.method_60656("nether/all_effects")).toString().contains("freezing"), "input untouched");
        // Patching an already patched map returns that same map instance.
        assertSame(patched.documents(), FreezingPotionsAdvancementPatch.patch(patched.documents(), true).documents(), "twice is a no-op");
        // When disabled, the patch returns the caller's map itself.
        assertSame(documents, FreezingPotionsAdvancementPatch.patch(documents, false).documents(), "disabled");

        var wrongTrigger = FreezingPotionsAdvancementPatch.patch(Map.of(
                class_2960.method_60656("nether/all_potions"), JsonParser.parseString(document.replace("effects_changed", "tick")),
                class_2960.method_60656("nether/all_effects"), JsonParser.parseString(document)), true);
        // One target with the wrong trigger makes the whole patch invalid.
        assertFalse(wrongTrigger.structurallyValid());
        var missing = FreezingPotionsAdvancementPatch.patch(Map.of(class_2960.method_60656("nether/all_potions"), JsonParser.parseString(document)), true);
        assertFalse(missing.structurallyValid());
        // With one target missing, the result is invalid and is the caller's one-entry map.
        assertEquals(1, missing.documents().size(), "all or nothing: the caller's map comes back");
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("brecher_backport", path);
    }

    @Test
    void localCoordinatePairsTurnByYawAlone() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, FourthDropTest.class, "localCoordinates", new Class<?>[0]);
    }

    /** Both two-dimensional position arguments read {@code ^2 ^3} by the source's yaw alone (LocalVec2Mixin, LocalColumnMixin). */
    static void localCoordinates() throws Exception {
        // The spec runs on the overworld, with 0 as the last argument.
        HostTestSupport.runSpec(FabricServerHost.startServer(RESOURCES, false).method_30002(), "local_xz_coordinates_contract", 0);
    }

    @Test
    void iceSoundsAsTheDropsIce() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, FourthDropTest.class, "iceSounds", new Class<?>[0]);
    }

    /** A block state's sound type comes from the block sound mixin, which asks the ice sounds too. */
    static void iceSounds() throws Exception {
        FabricServerHost.startServer(RESOURCES, false);
        // The sound types must be the very instances IceTweaksSounds holds.
        assertSame(IceTweaksSounds.ICE, class_2246.field_10295.method_9564().method_26231());
        assertSame(IceTweaksSounds.BLUE_ICE, class_2246.field_10384.method_9564().method_26231());
    }
}
