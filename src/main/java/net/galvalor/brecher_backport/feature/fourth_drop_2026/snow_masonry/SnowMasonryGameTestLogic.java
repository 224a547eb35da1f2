/*
 * Provides three game tests for the snow bricks, all under the snow_bricks feature with
 * NEW_ACQUISITION. harvest checks creative-tab order, block properties, tag membership, tool rules
 * and survival drops, and its expected results depend on the feature flag. tags passes a
 * hand-built tag map through the tag loader and checks that pickaxe-derived block tags lose the
 * snow ids while walls and item tags keep them. sync encodes the block registry's tag payload,
 * decodes it into a freshly built registry, and checks the same tag pair that harvest checks.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.snow_masonry;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3497;
import net.minecraft.class_3503;
import net.minecraft.class_4516;
import net.minecraft.class_6864;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7922;
import net.minecraft.class_9248;
import net.minecraft.class_9424;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.creative.BackportCreativeTabs;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SnowMasonryGameTestLogic {
    private SnowMasonryGameTestLogic() {
    }

    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("snow_masonry_harvest_and_persistence",
                        SnowMasonryGameTestLogic::harvest),
                descriptor("snow_masonry_tag_resolution", SnowMasonryGameTestLogic::tags),
                descriptor("snow_masonry_tag_sync", SnowMasonryGameTestLogic::sync));
    }

    /**
     * Every test uses the snow_bricks id, so one flag controls all three.
     */
    private static GameTestDescriptor descriptor(String name, Consumer<class_4516> body) {
        return new GameTestDescriptor("snow_bricks", name,
                GatePolicy.NEW_ACQUISITION, 40, true, true, body);
    }

    public static void harvest(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("snow_bricks");
        // Reads the creative-tab contents for the fourth drop in tab order and keeps only vanilla
        // snow, snow_block and the four snow-brick ids.
        List<String> entries = BackportCreativeTabs.contents(ContentBootstrap.catalog(),
                        CommonInit.features(), GameDrop.FOURTH_DROP_2026)
                .stream().map(stack -> net.minecraft.class_7923.field_41178
                        .method_10221(stack.method_7909()).toString())
                .filter(id -> id.equals("minecraft:snow") || id.equals("minecraft:snow_block")
                        || SnowMasonryContent.PATHS.stream().anyMatch(path -> id.equals(
                                net.galvalor.brecher_backport.Constants.id(path).toString())))
                .toList();
        // Enabled: exactly these six ids in this order. Disabled: the filtered list must be empty,
        // including the two vanilla entries.
        helper.method_46226(entries.equals(enabled ? List.of("minecraft:snow",
                "minecraft:snow_block", "brecher_backport:snow_bricks",
                "brecher_backport:snow_brick_stairs", "brecher_backport:snow_brick_slab",
                "brecher_backport:snow_brick_wall") : List.of()),
                "S8 snow discovery order/gate changed");

        // The finally block clears dropped items and passes the player to method_14611, running
        // even when a check throws.
        class_3222 player = helper.method_51891();
        class_2338 pos = new class_2338(1, 2, 1);
        class_238 area = new class_238(helper.method_36052(pos)).method_1014(0.9D);
        try {
            player.field_13974.method_30118(net.minecraft.class_1934.field_9215);
            // Three component rule sets are built. One matches only field_33716 at speed 9, one
            // matches only field_33715 at speed 9, and the paxel lists field_33715 at 9 followed
            // by field_33716 at 7. Each falls back to speed 1.
            class_9424 componentShovel = new class_9424(List.of(
                    class_9424.class_9425.method_58428(class_3481.field_33716, 9.0F)), 1.0F, 1);
            class_9424 componentPick = new class_9424(List.of(
                    class_9424.class_9425.method_58428(class_3481.field_33715, 9.0F)), 1.0F, 1);
            class_9424 paxel = new class_9424(List.of(
                    class_9424.class_9425.method_58428(class_3481.field_33715, 9.0F),
                    class_9424.class_9425.method_58428(class_3481.field_33716, 7.0F)), 1.0F, 1);
            for (ModContent.Holder<class_2248> holder : SnowMasonryContent.BLOCKS) {
                class_2248 block = holder.get();
                class_2680 state = block.method_9564();
                // Each block must report method_29291 as true, and method_9499, the positioned
                // method_26214 and method_9520 must all equal 0.6.
                helper.method_46226(state.method_29291()
                                && block.method_9499() == 0.6F
                                && state.method_26214(helper.method_35943(),
                                helper.method_36052(pos)) == 0.6F
                                && block.method_9520() == 0.6F,
                        "Snow properties drifted: " + block);
                // Snow blocks must belong to field_33716 and not to field_33715; the component
                // checks below depend on this.
                helper.method_46226(state.method_26164(class_3481.field_33716)
                                && !state.method_26164(class_3481.field_33715),
                        "Snow harvest tags drifted: " + block);

                class_1799 shovel = new class_1799(net.minecraft.class_1802.field_8250);
                class_1799 pick = new class_1799(net.minecraft.class_1802.field_8377);
                // The shovel stack must be correct for the state and faster than 1. The pick stack
                // must be neither, staying at exactly 1.
                helper.method_46226(shovel.method_7951(state) && shovel.method_7924(state) > 1.0F
                                && !pick.method_7951(state) && pick.method_7924(state) == 1.0F,
                        "Vanilla tool behavior drifted: " + block);
                // The paxel's first rule misses because the state is not in field_33715, so its
                // second rule gives 7. componentPick matches nothing and returns the default 1.
                helper.method_46226(componentShovel.method_58426(state)
                                && componentShovel.method_58425(state) == 9.0F
                                && !componentPick.method_58426(state)
                                && componentPick.method_58425(state) == 1.0F
                                && paxel.method_58426(state)
                                && paxel.method_58425(state) == 7.0F,
                        "Component/paxel rule ordering drifted: " + block);
                // Every state in the block's state definition is written with method_10686, read
                // back against the block registry with method_10681, and must compare equal.
                for (class_2680 saved : block.method_9595().method_11662()) {
                    helper.method_46226(net.minecraft.class_2512.method_10681(
                            net.minecraft.class_7923.field_41175.method_46771(),
                            net.minecraft.class_2512.method_10686(saved)).equals(saved),
                            "Blockstate did not round-trip: " + saved);
                }

                // Each round places a fresh block and breaks it with an empty hand, then the pick,
                // then the shovel. Items are cleared first so the count covers only this break.
                // Only the shovel counts as correct, so a drop of 1 is expected only for the
                // shovel with the feature on, and 0 in every other case.
                for (class_1799 tool : List.of(class_1799.field_8037, pick, shovel)) {
                    helper.method_35943().method_18467(class_1542.class, area)
                            .forEach(class_1297::method_31472);
                    helper.method_35986(pos, state);
                    player.method_6122(net.minecraft.class_1268.field_5808, tool.method_7972());
                    boolean correct = player.method_7305(state);
                    helper.method_46226(correct == tool.method_31574(
                            net.minecraft.class_1802.field_8250), "Player tool correctness drifted");
                    helper.method_46226(player.field_13974.method_14266(helper.method_36052(pos)),
                            "Survival break failed");
                    // Counts only entities holding this block's item and sums their stack sizes.
                    int drops = helper.method_35943().method_18467(class_1542.class, area).stream()
                            .filter(entity -> entity.method_6983().method_31574(block.method_8389()))
                            .mapToInt(entity -> entity.method_6983().method_7947()).sum();
                    helper.method_46226(drops == (enabled && correct ? 1 : 0),
                            "Unexpected snow drops: " + block + ": " + drops);
                }
            }
        } finally {
            helper.method_35943().method_18467(class_1542.class, area)
                    .forEach(class_1297::method_31472);
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
        helper.method_36036();
    }

    /**
     * Builds the tag map: walls holds cobblestone_wall plus the four snow ids. pickaxe references
     * walls and also lists snow_bricks directly. nested references pickaxe plus a method_43947
     * entry for an absent id. deep references nested.
     */
    public static void tags(class_4516 helper) {
        class_2960 walls = net.minecraft.class_3481.field_15504.comp_327();
        class_2960 pickaxe = net.minecraft.class_3481.field_33715.comp_327();
        class_2960 nested = net.galvalor.brecher_backport.Constants.id("snow_masonry_nested");
        class_2960 deep = net.galvalor.brecher_backport.Constants.id("snow_masonry_deep");
        class_2960 stone = class_2960.method_60656("cobblestone_wall");
        List<class_2960> snow = SnowMasonryContent.PATHS.stream()
                .map(net.galvalor.brecher_backport.Constants::id).toList();
        java.util.Map<class_2960, List<class_3503.class_5145>> input = new java.util.LinkedHashMap<>();
        // The walls list is mutable because the snow ids are appended after it is put in the map.
        input.put(walls, new java.util.ArrayList<>(List.of(
                entry(class_3497.method_43937(stone)))));
        snow.forEach(id -> input.get(walls).add(entry(class_3497.method_43937(id))));
        input.put(pickaxe, List.of(entry(class_3497.method_43945(walls)),
                entry(class_3497.method_43937(snow.getFirst()))));
        input.put(nested, List.of(entry(class_3497.method_43945(pickaxe)),
                entry(class_3497.method_43947(net.galvalor.brecher_backport.Constants
                        .id("absent")))));
        input.put(deep, List.of(entry(class_3497.method_43945(nested))));

        class_3503<class_2960> loader =
                new class_3503<>(java.util.Optional::of, "tags/block");
        java.util.Map<class_2960, java.util.Collection<class_2960>> result =
                loader.method_18242(input);
        // Each pickaxe-derived block tag must resolve to exactly [cobblestone_wall]. The snow ids
        // must be gone whether reached directly, through walls, or through one or two levels of
        // nesting. The absent entry must not stop resolution.
        for (class_2960 tag : List.of(pickaxe, nested, deep)) {
            helper.method_46226(List.copyOf(result.get(tag)).equals(List.of(stone)),
                    "Unfiltered nested tag: " + tag);
        }
        // walls itself must still contain every snow id.
        helper.method_46226(result.get(walls).containsAll(snow), "Walls connectivity was removed");
        // Resolving the same input again must give an equal map, so the removal must not depend on
        // earlier calls.
        helper.method_46226(loader.method_18242(input).equals(result),
                "Reload changed subtraction");

        // The same input under tags/item must keep the snow ids in deep, so the removal applies
        // only to the block tag directory.
        java.util.Map<class_2960, java.util.Collection<class_2960>> items =
                new class_3503<class_2960>(java.util.Optional::of, "tags/item").method_18242(input);
        helper.method_46226(items.get(deep).containsAll(snow), "Another registry was changed");

        // The resolved deep ids become registry holders, and orElseThrow fails on any missing id.
        // They are used as a component rule at speed 9, which the snow wall must not match, so it
        // falls back to 1.
        class_6885<class_2248> blocks = class_6885.method_40242(result.get(deep).stream()
                .map(id -> (class_6880<class_2248>) net.minecraft.class_7923.field_41175
                        .method_55841(id).orElseThrow())
                .toList());
        class_9424 nestedPick = new class_9424(List.of(new class_9424.class_9425(blocks,
                java.util.Optional.of(9.0F), java.util.Optional.of(true))), 1.0F, 1);
        helper.method_46226(!nestedPick.method_58426(SnowMasonryContent.WALL.get().method_9564())
                        && nestedPick.method_58425(SnowMasonryContent.WALL.get().method_9564())
                        == 1.0F,
                "Nested component tool inherited the snow wall");
        helper.method_36036();
    }

    /**
     * Each entry is wrapped with the same fixed source string.
     */
    private static class_3503.class_5145 entry(class_3497 value) {
        return new class_3503.class_5145(value, "snow_masonry_descriptor");
    }

    public static void sync(class_4516 helper) {
        try {
            // The method is looked up by its (class_2378) to class_5748 signature, since its name
            // differs between runtimes. A reflection failure is rethrown as IllegalStateException
            // so the test fails with the cause attached.
            var method = java.util.Arrays.stream(class_6864.class.getDeclaredMethods())
                    .filter(m -> java.util.Arrays.equals(m.getParameterTypes(),
                                    new Class<?>[] {class_2378.class})
                            && m.getReturnType() == class_6864.class_5748.class)
                    .findFirst().orElseThrow(NoSuchMethodException::new);
            // getDeclaredMethods can return non-public methods, so access is opened before
            // invoking.
            method.setAccessible(true);
            class_7922<class_2248> source = net.minecraft.class_7923.field_41175;
            // The static method is invoked with the live block registry to build the payload.
            class_6864.class_5748 payload =
                    (class_6864.class_5748) method.invoke(null, source);
            // The inner finally releases the buffer whether decoding passes or throws.
            class_2540 buffer = new class_2540(Unpooled.buffer());
            try {
                payload.method_33159(buffer);
                class_6864.class_5748 received =
                        class_6864.class_5748.method_33160(buffer);
                // A new registry is filled with every block under the same key as in the block
                // registry, and it serves as the receiving side.
                class_2370<class_2248> client = new class_2370<>(net.minecraft.class_7924.field_41254,
                        com.mojang.serialization.Lifecycle.stable());
                for (class_2248 block : source) {
                    client.method_10272(net.minecraft.class_5321.method_29179(
                                    net.minecraft.class_7924.field_41254, source.method_10221(block)),
                            block, class_9248.field_49136);
                }
                // method_40276 runs after every block is registered and before method_56532
                // applies the decoded tags to the registry.
                client.method_40276();
                received.method_56532(client);
                // Each snow path must be present in the receiving registry and carry field_33716
                // but not field_33715, matching the server-side harvest check.
                for (String path : SnowMasonryContent.PATHS) {
                    class_6880.class_6883<class_2248> holder = client.method_55841(
                            net.galvalor.brecher_backport.Constants.id(path)).orElseThrow();
                    helper.method_46226(holder.method_40220(class_3481.field_33716)
                                    && !holder.method_40220(class_3481.field_33715),
                            "Client tag packet drifted: " + path);
                }
            } finally {
                buffer.release();
            }
            helper.method_36036();
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot inspect target tag packet codec", exception);
        }
    }
}
