/*
 * Declares ten toggleable copper features, their gate contracts, and the content registered for
 * them: 33 blocks, 32 block items, eleven other items, a sound, a particle, an armor material and
 * a recipe serializer. It also declares the generated data: ported bundle payloads, loot tables,
 * lang entries, tags and chest loot injections. declareContent and declareData are separate passes
 * over a ContentSink and a DataFragmentSink. Both passes are driven by three index-aligned static
 * lists (paths, block holders, item holders). Every loop that walks them relies on that shared
 * order, so adding or moving an entry means changing all three lists together.
 */
package net.galvalor.brecher_backport.feature.copper_age;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1743;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1827;
import net.minecraft.class_1829;
import net.minecraft.class_201;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2400;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3749;
import net.minecraft.class_4059;
import net.minecraft.class_44;
import net.minecraft.class_4970;
import net.minecraft.class_5172;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5554;
import net.minecraft.class_5955;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_77;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapedRecipeSerializer;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.copper_age.block.CopperBarsBlock;
import net.galvalor.brecher_backport.feature.copper_age.block.CopperTorchBlock;
import net.galvalor.brecher_backport.feature.copper_age.block.CopperWallTorchBlock;
import net.galvalor.brecher_backport.feature.copper_age.block.WeatheringCopperBarsBlock;
import net.galvalor.brecher_backport.feature.copper_age.block.WeatheringCopperChainBlock;
import net.galvalor.brecher_backport.feature.copper_age.block.WeatheringLanternBlock;
import net.galvalor.brecher_backport.feature.copper_age.block.WeatheringLightningRodBlock;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.CopperAgeGameTestLogic;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CopperAgeRegistrar implements ContentRegistrar {
    /**
     * Feature ids. The same strings are the owner passed with every sink declaration, and
     * COPPER_HORSE_ARMOR and COPPER_NUGGET also serve directly as item paths.
     */
    public static final String COPPER_BARS = "copper_bars";
    public static final String COPPER_CHAIN = "copper_chain";
    public static final String COPPER_LANTERN = "copper_lantern";
    public static final String COPPER_TORCH = "copper_torch";
    public static final String LIGHTNING_ROD_OXIDATION = "lightning_rod_oxidation";
    public static final String COPPER_TOOLS = "copper_tools";
    public static final String COPPER_ARMOR = "copper_armor";
    public static final String COPPER_HORSE_ARMOR = "copper_horse_armor";
    public static final String COPPER_NUGGET = "copper_nugget";
    public static final String COPPER_TRAPDOOR_RECIPE = "copper_trapdoor_recipe";

    /**
     * The lightning rod tag exists in both the block and item registries, so it needs two
     * constants built from the same namespaced string.
     */
    private static final class_6862<class_2248> BARS = blockTag("minecraft:bars");
    private static final class_6862<class_2248> CHAINS = blockTag("minecraft:chains");
    private static final class_6862<class_2248> LANTERNS = blockTag("minecraft:lanterns");
    private static final class_6862<class_2248> LIGHTNING_RODS_BLOCK = blockTag("minecraft:lightning_rods");
    private static final class_6862<class_1792> LIGHTNING_RODS_ITEM = itemTag("minecraft:lightning_rods");
    /**
     * Index 0 is empty so the unwaxed head path is the bare noun; for example STAGES[1] +
     * "copper_chain" gives "exposed_copper_chain".
     */
    private static final String[] STAGES = {"", "exposed_", "weathered_", "oxidized_"};
    private static final String[] WAXED_STAGES = {"waxed_", "waxed_exposed_", "waxed_weathered_", "waxed_oxidized_"};
    /**
     * Holds 33 entries in a fixed order: eight each for bars, chain and lantern (four stages, then
     * four waxed), seven rods, the torch and the wall torch. Entry i here must name the same block
     * as BLOCK_HOLDERS[i] and BLOCK_ITEM_HOLDERS[i], because declareBlocks consumes indices in
     * exactly this sequence.
     */
    private static final List<String> BLOCK_PATHS = List.of("copper_bars", "exposed_copper_bars",
            "weathered_copper_bars", "oxidized_copper_bars", "waxed_copper_bars", "waxed_exposed_copper_bars",
            "waxed_weathered_copper_bars", "waxed_oxidized_copper_bars", "copper_chain", "exposed_copper_chain",
            "weathered_copper_chain", "oxidized_copper_chain", "waxed_copper_chain", "waxed_exposed_copper_chain",
            "waxed_weathered_copper_chain", "waxed_oxidized_copper_chain", "copper_lantern", "exposed_copper_lantern",
            "weathered_copper_lantern", "oxidized_copper_lantern", "waxed_copper_lantern",
            "waxed_exposed_copper_lantern", "waxed_weathered_copper_lantern", "waxed_oxidized_copper_lantern",
            "exposed_lightning_rod", "weathered_lightning_rod", "oxidized_lightning_rod", "waxed_lightning_rod",
            "waxed_exposed_lightning_rod", "waxed_weathered_lightning_rod", "waxed_oxidized_lightning_rod",
            "copper_torch", "copper_wall_torch");
    private static final List<ModContent.Holder<class_2248>> BLOCK_HOLDERS = List.of(ModContent.COPPER_BARS,
            ModContent.EXPOSED_COPPER_BARS, ModContent.WEATHERED_COPPER_BARS, ModContent.OXIDIZED_COPPER_BARS,
            ModContent.WAXED_COPPER_BARS, ModContent.WAXED_EXPOSED_COPPER_BARS, ModContent.WAXED_WEATHERED_COPPER_BARS,
            ModContent.WAXED_OXIDIZED_COPPER_BARS, ModContent.COPPER_CHAIN, ModContent.EXPOSED_COPPER_CHAIN,
            ModContent.WEATHERED_COPPER_CHAIN, ModContent.OXIDIZED_COPPER_CHAIN, ModContent.WAXED_COPPER_CHAIN,
            ModContent.WAXED_EXPOSED_COPPER_CHAIN, ModContent.WAXED_WEATHERED_COPPER_CHAIN,
            ModContent.WAXED_OXIDIZED_COPPER_CHAIN, ModContent.COPPER_LANTERN, ModContent.EXPOSED_COPPER_LANTERN,
            ModContent.WEATHERED_COPPER_LANTERN, ModContent.OXIDIZED_COPPER_LANTERN, ModContent.WAXED_COPPER_LANTERN,
            ModContent.WAXED_EXPOSED_COPPER_LANTERN, ModContent.WAXED_WEATHERED_COPPER_LANTERN,
            ModContent.WAXED_OXIDIZED_COPPER_LANTERN, ModContent.EXPOSED_LIGHTNING_ROD,
            ModContent.WEATHERED_LIGHTNING_ROD, ModContent.OXIDIZED_LIGHTNING_ROD, ModContent.WAXED_LIGHTNING_ROD,
            ModContent.WAXED_EXPOSED_LIGHTNING_ROD, ModContent.WAXED_WEATHERED_LIGHTNING_ROD,
            ModContent.WAXED_OXIDIZED_LIGHTNING_ROD, ModContent.COPPER_TORCH, ModContent.COPPER_WALL_TORCH);
    /**
     * Holds only 32 entries because the wall torch has no item of its own. Loops bounded by this
     * list's size therefore stop before index 32, which is the wall torch.
     */
    private static final List<ModContent.Holder<class_1792>> BLOCK_ITEM_HOLDERS = List.of(ModContent.COPPER_BARS_ITEM,
            ModContent.EXPOSED_COPPER_BARS_ITEM, ModContent.WEATHERED_COPPER_BARS_ITEM,
            ModContent.OXIDIZED_COPPER_BARS_ITEM, ModContent.WAXED_COPPER_BARS_ITEM,
            ModContent.WAXED_EXPOSED_COPPER_BARS_ITEM, ModContent.WAXED_WEATHERED_COPPER_BARS_ITEM,
            ModContent.WAXED_OXIDIZED_COPPER_BARS_ITEM, ModContent.COPPER_CHAIN_ITEM,
            ModContent.EXPOSED_COPPER_CHAIN_ITEM, ModContent.WEATHERED_COPPER_CHAIN_ITEM,
            ModContent.OXIDIZED_COPPER_CHAIN_ITEM, ModContent.WAXED_COPPER_CHAIN_ITEM,
            ModContent.WAXED_EXPOSED_COPPER_CHAIN_ITEM, ModContent.WAXED_WEATHERED_COPPER_CHAIN_ITEM,
            ModContent.WAXED_OXIDIZED_COPPER_CHAIN_ITEM, ModContent.COPPER_LANTERN_ITEM,
            ModContent.EXPOSED_COPPER_LANTERN_ITEM, ModContent.WEATHERED_COPPER_LANTERN_ITEM,
            ModContent.OXIDIZED_COPPER_LANTERN_ITEM, ModContent.WAXED_COPPER_LANTERN_ITEM,
            ModContent.WAXED_EXPOSED_COPPER_LANTERN_ITEM, ModContent.WAXED_WEATHERED_COPPER_LANTERN_ITEM,
            ModContent.WAXED_OXIDIZED_COPPER_LANTERN_ITEM, ModContent.EXPOSED_LIGHTNING_ROD_ITEM,
            ModContent.WEATHERED_LIGHTNING_ROD_ITEM, ModContent.OXIDIZED_LIGHTNING_ROD_ITEM,
            ModContent.WAXED_LIGHTNING_ROD_ITEM, ModContent.WAXED_EXPOSED_LIGHTNING_ROD_ITEM,
            ModContent.WAXED_WEATHERED_LIGHTNING_ROD_ITEM, ModContent.WAXED_OXIDIZED_LIGHTNING_ROD_ITEM,
            ModContent.COPPER_TORCH_ITEM);

    @Override
    public String registrarId() {
        return "copper_age";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(feature(COPPER_BARS, FeatureCategory.BLOCKS),
                feature(COPPER_CHAIN, FeatureCategory.BLOCKS, COPPER_NUGGET),
                feature(COPPER_LANTERN, FeatureCategory.BLOCKS, COPPER_TORCH, COPPER_NUGGET),
                feature(COPPER_TORCH, FeatureCategory.BLOCKS, COPPER_NUGGET),
                feature(LIGHTNING_ROD_OXIDATION, FeatureCategory.MECHANICS), feature(COPPER_TOOLS,
                FeatureCategory.ITEMS), feature(COPPER_ARMOR, FeatureCategory.ITEMS), feature(COPPER_HORSE_ARMOR,
                FeatureCategory.ITEMS), feature(COPPER_NUGGET, FeatureCategory.ITEMS), feature(COPPER_TRAPDOOR_RECIPE,
                FeatureCategory.MECHANICS));
    }

    /**
     * For example, id "copper_horse_armor" yields the description "Backports Minecraft 1.21.9's
     * copper horse armor.".
     */
    private static BackportFeature feature(String id, FeatureCategory category, String... requires) {
        return BackportFeature.builder(id, GameDrop.COPPER_AGE, category).requires(requires)
                .description("Backports Minecraft 1.21.9's " + id.replace('_', ' ') + ".").build();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(activeContract(COPPER_BARS, List.of("copper_bars_oxidize", "copper_bars_inert",
                "oxidation_scan_participates", "oxidation_scan_inert"), BARS, class_3481.field_33715),
                activeContract(COPPER_CHAIN, List.of("copper_chain_oxidize", "copper_chain_inert"), CHAINS,
                        class_3481.field_33715),
                activeContract(COPPER_LANTERN, List.of("copper_lantern_oxidize", "copper_lantern_inert"), LANTERNS,
                        class_3481.field_33715), acquisitionContract(COPPER_TORCH),
                activeContract(LIGHTNING_ROD_OXIDATION, List.of("lightning_rod_oxidize", "lightning_rod_inert",
                        "lightning_cleaning_gated", "lightning_strikes_rod_itself", "lightning_strikes_rod_vanilla"),
                        LIGHTNING_RODS_BLOCK, LIGHTNING_RODS_ITEM, class_3481.field_33715,
                        class_3481.field_33719), acquisitionContract(COPPER_TOOLS,
                CopperTier.INCORRECT_FOR_COPPER_TOOL, CopperTier.COPPER_TOOL_MATERIALS, class_3489.field_42611, class_3489.field_42612,
                class_3489.field_42614, class_3489.field_42615, class_3489.field_42613),
                acquisitionContract(COPPER_ARMOR, CopperArmorMaterial.REPAIRS_COPPER_ARMOR, class_3489.field_48297,
                        class_3489.field_48296, class_3489.field_48295, class_3489.field_48294),
                acquisitionContract(COPPER_HORSE_ARMOR), acquisitionContract(COPPER_NUGGET),
                GateContract.builder(COPPER_TRAPDOOR_RECIPE).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("copper_trapdoor_recipe_active", "copper_trapdoor_recipe_vanilla")
                        .justify(GatePolicy.ACTIVE_MECHANICS, "The vanilla recipe id remains occupied in both states; "
                                + "its registered switching serializer selects the gated formula at match time.")
                        .build());
    }

    /**
     * Every tag passed here is registered as vanilla-mirrored. The test names are copied into an
     * array for the varargs builder call.
     */
    private static GateContract activeContract(String id, List<String> tests, class_6862<?>... tags) {
        return GateContract.builder(id)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(tags).behaviorTest(tests.toArray(String[]::new)).build();
    }

    /**
     * The tags array may be empty, as it is for the torch, horse armor and nugget. Only
     * COPPER_ARMOR gets a NEW_ACQUISITION justification.
     */
    private static GateContract acquisitionContract(String id, class_6862<?>... tags) {
        GateContract.Builder builder = GateContract.builder(id).policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                .vanillaMirroredTag(tags);
        if (id.equals(COPPER_ARMOR)) {
            builder.justify(GatePolicy.NEW_ACQUISITION, "Copper horse armor consumes the register-always copper "
                    + "armor material and equip sound without depending on the copper_armor toggle.");
        }
        return builder.build();
    }

    @Override
    public void declareContent(ContentSink sink) {
        sink.add(class_7924.field_41225, "item.armor.equip_copper", COPPER_ARMOR, () -> class_3414.method_47908(
                CopperArmorMaterial.EQUIP_COPPER_ID), ModContent.EQUIP_COPPER_SOUND);
        sink.particle("copper_fire_flame", COPPER_TORCH, ParticleRenderKind.FLAME, () -> new BackportParticleType(
                false), ModContent.COPPER_FIRE_FLAME);
        sink.add(class_7924.field_48977, "copper", COPPER_ARMOR, CopperArmorMaterial::create, ModContent
                .COPPER_ARMOR_MATERIAL);
        declareBlocks(sink);
        declareItems(sink);
        sink.add(class_7924.field_41216, "switching_shaped", COPPER_TRAPDOOR_RECIPE, () -> SwitchingShapedRecipeSerializer.INSTANCE, ModContent.SWITCHING_SHAPED_SERIALIZER);
        // Only the lightning rod family passes true, because its unwaxed head is the vanilla block
        // and not one declared here.
        sink.oxidationFamily(family(COPPER_BARS, "copper_bars", false));
        sink.oxidationFamily(family(COPPER_CHAIN, "copper_chain", false));
        sink.oxidationFamily(family(COPPER_LANTERN, "copper_lantern", false));
        sink.oxidationFamily(family(LIGHTNING_ROD_OXIDATION, "lightning_rod", true));
        // Tab order runs as follows: block items take 0 to 31, tools 32 to 36, armor 37 to 40,
        // horse armor 41 and the nugget 42.
        int order = 0;
        // The loop is bounded by the 32 item holders, so the wall torch gets no tab entry. Each
        // entry's owner comes from ownerFor on the path.
        for (int i = 0; i < BLOCK_ITEM_HOLDERS.size(); i++) {
            sink.creativeTabEntry(GameDrop.COPPER_AGE, ownerFor(BLOCK_PATHS.get(i)), id(BLOCK_PATHS.get(i)), order++);
        }
        for (String path : List.of("copper_sword", "copper_shovel", "copper_pickaxe", "copper_axe", "copper_hoe")) {
            sink.creativeTabEntry(GameDrop.COPPER_AGE, COPPER_TOOLS, id(path), order++);
        }
        for (String path : List.of("copper_helmet", "copper_chestplate", "copper_leggings", "copper_boots")) {
            sink.creativeTabEntry(GameDrop.COPPER_AGE, COPPER_ARMOR, id(path), order++);
        }
        sink.creativeTabEntry(GameDrop.COPPER_AGE, COPPER_HORSE_ARMOR, id(COPPER_HORSE_ARMOR), order++);
        // As the last entry, the nugget uses order without incrementing it.
        sink.creativeTabEntry(GameDrop.COPPER_AGE, COPPER_NUGGET, id(COPPER_NUGGET), order);
    }

    /**
     * A single index is threaded through every step, so each block picks up its matching path and
     * holder. After the three declareEight calls the index is 24, the rods take 24 to 30, and the
     * two torches are added by name instead.
     */
    private static void declareBlocks(ContentSink sink) {
        int index = 0;
        index = declareEight(sink, index, "copper_bars", COPPER_BARS,
                state -> new WeatheringCopperBarsBlock(state, barsProperties()),
                () -> new CopperBarsBlock(barsProperties()));
        index = declareEight(sink, index, "copper_chain", COPPER_CHAIN,
                state -> new WeatheringCopperChainBlock(state, chainProperties()),
                () -> new class_5172(chainProperties()));
        index = declareEight(sink, index, "copper_lantern", COPPER_LANTERN,
                state -> new WeatheringLanternBlock(state, lanternProperties()),
                () -> new class_3749(lanternProperties()));
        // The unwaxed lightning rod itself is vanilla, so only the three later stages are registered here
        class_5955.class_5811[] weather = {class_5955.class_5811.field_28705,
                class_5955.class_5811.field_28706, class_5955.class_5811.field_28707};
        // The colour is offset by one so the exposed rod gets rodColor(1), the same colour the
        // waxed loop gives the waxed exposed rod at waxedStep 1.
        for (int rodStage = 0; rodStage < 3; rodStage++) {
            // Copying the stage and colour into per-iteration locals gives each deferred factory
            // lambda its own effectively final value.
            class_5955.class_5811 state = weather[rodStage];
            class_3620 color = rodColor(rodStage + 1);
            addBlock(sink, BLOCK_PATHS.get(index), LIGHTNING_ROD_OXIDATION,
                    () -> new WeatheringLightningRodBlock(state, rodProperties(color)), BLOCK_HOLDERS.get(index));
            index++;
        }
        // The waxed rods take indices 27 to 30 and use a non-weathering block class, with colours
        // 0 to 3.
        for (int waxedStep = 0; waxedStep < 4; waxedStep++) {
            class_3620 color = rodColor(waxedStep);
            addBlock(sink, BLOCK_PATHS.get(index), LIGHTNING_ROD_OXIDATION,
                    () -> new class_5554(rodProperties(color)), BLOCK_HOLDERS.get(index));
            index++;
        }
        // Both torch factories read holders when they are invoked, not when they are declared. The
        // wall torch additionally takes a value from the COPPER_TORCH holder, so that holder has
        // to be filled before its factory runs.
        addBlock(sink, COPPER_TORCH, COPPER_TORCH, () -> new CopperTorchBlock((class_2400) ModContent.COPPER_FIRE_FLAME.get(), torchProperties()), ModContent.COPPER_TORCH);
        addBlock(sink, "copper_wall_torch", COPPER_TORCH, () -> new CopperWallTorchBlock((class_2400) ModContent.COPPER_FIRE_FLAME.get(), torchProperties().method_16228(ModContent.COPPER_TORCH.get())), ModContent.COPPER_WALL_TORCH);
    }

    /**
     * Assumes the first four constants of the weathering enum are the four stages in order. It
     * returns start + 8, for example 0 to 8 for bars.
     */
    private static int declareEight(ContentSink sink, int start, String noun, String owner,
            WeatheringFactory weathering, Supplier<class_2248> waxed) {
        class_5955.class_5811[] weather = class_5955.class_5811.values();
        int index = start;
        for (int i = 0; i < 4; i++) {
            class_5955.class_5811 state = weather[i];
            addBlock(sink, BLOCK_PATHS.get(index), owner, () -> weathering.create(state), BLOCK_HOLDERS.get(index));
            index++;
        }
        // All four waxed entries receive the same supplier object. Only the path and holder differ
        // between them.
        for (int waxedStep = 0; waxedStep < 4; waxedStep++) {
            addBlock(sink, BLOCK_PATHS.get(index), owner, waxed, BLOCK_HOLDERS.get(index));
            index++;
        }
        return index;
    }

    /**
     * Every block is declared with a migration target of the same path in the minecraft namespace.
     */
    private static void addBlock(ContentSink sink, String path, String owner, Supplier<class_2248> factory,
            ModContent.Holder<class_2248> holder) {
        sink.block(path, owner, factory, holder, migration(path));
    }

    /**
     * Walks indices 0 to 31 of the aligned lists. The torch needs a two-block item (standing plus
     * wall) with a direction constant, while every other entry gets a plain block item over its
     * own holder. block.get() runs inside the supplier, so blocks must already be registered when
     * items are built.
     */
    private static void declareItems(ContentSink sink) {
        for (int i = 0; i < BLOCK_ITEM_HOLDERS.size(); i++) {
            String path = BLOCK_PATHS.get(i);
            ModContent.Holder<class_2248> block = BLOCK_HOLDERS.get(i);
            ModContent.Holder<class_1792> item = BLOCK_ITEM_HOLDERS.get(i);
            if (path.equals("copper_torch")) {
                sink.item(path, COPPER_TORCH, () -> new class_1827(ModContent.COPPER_TORCH.get(),
                        ModContent.COPPER_WALL_TORCH.get(), new class_1792.class_1793(), class_2350.field_11033), item, migration(path));
            } else {
                sink.item(path, ownerFor(path), () -> new class_1747(block.get(), new class_1792.class_1793()), item, migration(path));
            }
        }
        // All five tools share one tier instance. Each passes its own pair of numbers to its item
        // class's attribute helper, for example 3 and -2.4F for the sword.
        CopperTier tier = CopperTier.INSTANCE;
        addItem(sink, "copper_sword", COPPER_TOOLS, () -> new class_1829(tier, new class_1792.class_1793().method_57348(class_1829.method_57394(tier, 3, -2.4F))), ModContent.COPPER_SWORD);
        addItem(sink, "copper_shovel", COPPER_TOOLS, () -> new class_1821(tier, new class_1792.class_1793().method_57348(class_1821.method_57346(tier, 1.5F, -3.0F))), ModContent.COPPER_SHOVEL);
        addItem(sink, "copper_pickaxe", COPPER_TOOLS, () -> new class_1810(tier, new class_1792.class_1793().method_57348(class_1810.method_57346(tier, 1.0F, -2.8F))), ModContent.COPPER_PICKAXE);
        addItem(sink, "copper_axe", COPPER_TOOLS, () -> new class_1743(tier, new class_1792.class_1793().method_57348(class_1743.method_57346(tier, 7.0F, -3.2F))), ModContent.COPPER_AXE);
        addItem(sink, "copper_hoe", COPPER_TOOLS, () -> new class_1794(tier, new class_1792.class_1793().method_57348(class_1794.method_57346(tier, -1.0F, -2.0F))), ModContent.COPPER_HOE);
        addArmor(sink, "copper_helmet", class_1738.class_8051.field_41934, ModContent.COPPER_HELMET);
        addArmor(sink, "copper_chestplate", class_1738.class_8051.field_41935, ModContent.COPPER_CHESTPLATE);
        addArmor(sink, "copper_leggings", class_1738.class_8051.field_41936, ModContent.COPPER_LEGGINGS);
        addArmor(sink, "copper_boots", class_1738.class_8051.field_41937, ModContent.COPPER_BOOTS);
        // The material is resolved through the registry holder lookup, not through ModContent, and
        // the properties are built with method_7889(1).
        addItem(sink, COPPER_HORSE_ARMOR, COPPER_HORSE_ARMOR, () -> new class_4059(copperArmorMaterial(), class_4059.class_9076.field_47825, false, new class_1792.class_1793().method_7889(1)), ModContent.COPPER_HORSE_ARMOR);
        addItem(sink, COPPER_NUGGET, COPPER_NUGGET, () -> new class_1792(new class_1792.class_1793()), ModContent.COPPER_NUGGET);
    }

    /**
     * All four armor pieces belong to COPPER_ARMOR and take their per-slot properties from
     * CopperArmorMaterial.pieceProperties.
     */
    private static void addArmor(ContentSink sink, String path, class_1738.class_8051 type, ModContent.Holder<class_1792> holder) {
        addItem(sink, path, COPPER_ARMOR, () -> new class_1738(copperArmorMaterial(), type, CopperArmorMaterial.pieceProperties(type)), holder);
    }

    /**
     * Looks up the same "copper" id under which declareContent registers
     * CopperArmorMaterial::create. Changing one of them without the other breaks the lookup.
     */
    private static class_6880<class_1741> copperArmorMaterial() {
        return Services.platform().registryHolder(class_7924.field_48977, id("copper"));
    }

    private static void addItem(ContentSink sink, String path, String owner, Supplier<class_1792> factory,
            ModContent.Holder<class_1792> holder) {
        sink.item(path, owner, factory, holder, migration(path));
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry e : bundle.entriesFor(PortBundle.Family.RECIPE)) sink.portedRecipe(e.owner(), e.targetId(), () -> bundle.payload(e));
        for (PortBundle.Entry e : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) sink.portedAdvancement(e.owner(), e.targetId(), () -> bundle.payload(e));
        for (PortBundle.Entry e : bundle.entriesFor(PortBundle.Family.SWITCHING_RECIPE)) sink.portedSwitchingRecipe(e.targetId(), e.featureId(), () -> bundle.payload(e));
        for (PortBundle.Entry e : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) sink.portedBlockstate(e.targetId(), () -> bundle.payload(e));
        for (PortBundle.Entry e : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) sink.portedBlockModel(e.targetId(), () -> bundle.payload(e));
        for (PortBundle.Entry e : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) sink.portedItemModel(e.targetId(), () -> bundle.payload(e));
        for (PortBundle.Entry e : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) sink.portedParticle(e.targetId(), () -> bundle.payload(e));
        // The wall torch, last in the list, gets no loot table or item of its own
        for (int i = 0; i < 32; i++) {
            // The table key is id("blocks/" + path), and selfDrop stamps the same id into the
            // built table.
            String path = BLOCK_PATHS.get(i);
            ModContent.Holder<class_2248> block = BLOCK_HOLDERS.get(i);
            class_5321<class_52> table = class_5321.method_29179(class_7924.field_50079, id("blocks/" + path));
            sink.lootTable(ownerFor(path), table, () -> selfDrop(path, block));
        }
        // All 33 block paths, including the wall torch, get a block lang key; for example
        // "waxed_exposed_copper_bars" becomes "Waxed Exposed Copper Bars".
        for (String path : BLOCK_PATHS) sink.lang("block.brecher_backport." + path, english(path));
        // The item lang list is the 32 block items plus 11 standalone items, giving 43 entries.
        List<String> itemPaths = new ArrayList<>(BLOCK_PATHS.subList(0, 32));
        itemPaths.addAll(List.of("copper_sword", "copper_shovel", "copper_pickaxe", "copper_axe", "copper_hoe",
                "copper_helmet", "copper_chestplate", "copper_leggings", "copper_boots", COPPER_HORSE_ARMOR, COPPER_NUGGET));
        for (String path : itemPaths) sink.lang("item.brecher_backport." + path, english(path));
        sink.lang("subtitles.item.armor.equip_copper", "Copper armor clinks");
        declareTags(sink);
        declareLootInjections(sink);
    }

    /**
     * Builds one pool with a constant single roll, the condition from class_201.method_871, and a
     * single entry for the block itself.
     */
    private static class_52.class_53 selfDrop(String path, ModContent.Holder<class_2248> block) {
        return class_52.method_324().method_51883(id("blocks/" + path))
                .method_336(class_55.method_347().method_352(class_44.method_32448(1.0F)).method_356(class_201.method_871()).method_351(class_77.method_411(block.get())));
    }

    private static void declareTags(DataFragmentSink sink) {
        // Each mirrored tag holds the vanilla counterparts (iron bars, chain, both lanterns, the
        // vanilla rod) plus this registrar's family paths.
        sink.tag(COPPER_BARS, BARS, class_2960.method_60656("iron_bars"));
        for (String path : familyPaths("copper_bars", false)) sink.tag(COPPER_BARS, BARS, id(path));
        sink.tag(COPPER_CHAIN, CHAINS, class_2960.method_60656("chain"));
        for (String path : familyPaths("copper_chain", false)) sink.tag(COPPER_CHAIN, CHAINS, id(path));
        sink.tag(COPPER_LANTERN, LANTERNS, class_2960.method_60656("lantern"));
        sink.tag(COPPER_LANTERN, LANTERNS, class_2960.method_60656("soul_lantern"));
        for (String path : familyPaths("copper_lantern", false)) sink.tag(COPPER_LANTERN, LANTERNS, id(path));
        sink.tag(LIGHTNING_ROD_OXIDATION, LIGHTNING_RODS_BLOCK, class_2960.method_60656("lightning_rod"));
        sink.tag(LIGHTNING_ROD_OXIDATION, LIGHTNING_RODS_ITEM, class_2960.method_60656("lightning_rod"));
        for (String path : familyPaths("lightning_rod", true)) {
            sink.tag(LIGHTNING_ROD_OXIDATION, LIGHTNING_RODS_BLOCK, id(path)); sink.tag(LIGHTNING_ROD_OXIDATION, LIGHTNING_RODS_ITEM, id(path));
        }
        // The incorrect-for-copper tag is built by nesting two existing block tags, not by listing
        // blocks.
        sink.tagReference(COPPER_TOOLS, CopperTier.INCORRECT_FOR_COPPER_TOOL, class_3481.field_33717);
        sink.tagReference(COPPER_TOOLS, CopperTier.INCORRECT_FOR_COPPER_TOOL, class_3481.field_33718);
        sink.tag(COPPER_TOOLS, CopperTier.COPPER_TOOL_MATERIALS, class_2960.method_60656("copper_ingot"));
        sink.tag(COPPER_ARMOR, CopperArmorMaterial.REPAIRS_COPPER_ARMOR, class_2960.method_60656("copper_ingot"));
        // These nest the mirrored tags into the same vanilla tags that gateContracts lists for
        // each feature.
        sink.tagReference(COPPER_BARS, class_3481.field_33715, BARS);
        sink.tagReference(COPPER_CHAIN, class_3481.field_33715, CHAINS);
        sink.tagReference(COPPER_LANTERN, class_3481.field_33715, LANTERNS);
        sink.tagReference(LIGHTNING_ROD_OXIDATION, class_3481.field_33715, LIGHTNING_RODS_BLOCK);
        sink.tagReference(LIGHTNING_ROD_OXIDATION, class_3481.field_33719, LIGHTNING_RODS_BLOCK);
        sink.tag(COPPER_TOOLS, class_3489.field_42611, id("copper_sword"));
        sink.tag(COPPER_TOOLS, class_3489.field_42615, id("copper_shovel"));
        sink.tag(COPPER_TOOLS, class_3489.field_42614, id("copper_pickaxe"));
        sink.tag(COPPER_TOOLS, class_3489.field_42612, id("copper_axe"));
        sink.tag(COPPER_TOOLS, class_3489.field_42613, id("copper_hoe"));
        sink.tag(COPPER_ARMOR, class_3489.field_48297, id("copper_helmet"));
        sink.tag(COPPER_ARMOR, class_3489.field_48296, id("copper_chestplate"));
        sink.tag(COPPER_ARMOR, class_3489.field_48295, id("copper_leggings"));
        sink.tag(COPPER_ARMOR, class_3489.field_48294, id("copper_boots"));
    }

    /**
     * The weights range from 15 for dungeon and desert pyramid chests, through 5 for the nether
     * bridge, down to 1 for the rest.
     */
    private static void declareLootInjections(DataFragmentSink sink) {
        loot(sink, "simple_dungeon", 15); loot(sink, "desert_pyramid", 15); loot(sink, "nether_bridge", 5);
        loot(sink, "jungle_temple", 1); loot(sink, "stronghold_corridor", 1); loot(sink, "end_city_treasure", 1);
        loot(sink, "village/village_weaponsmith", 1);
    }

    /**
     * The slash in a chest path is flattened, so "village/village_weaponsmith" gives the entry id
     * "copper_horse_armor_in_village_village_weaponsmith". The supplier defers reading the horse
     * armor holder until the entry is built.
     */
    private static void loot(DataFragmentSink sink, String path, int weight) {
        sink.lootInjection(COPPER_HORSE_ARMOR, class_5321.method_29179(class_7924.field_50079, class_2960.method_60656("chests/" + path)), 0,
                class_2960.method_60656("iron_horse_armor"), id("copper_horse_armor_in_" + path.replace('/', '_')),
                () -> class_77.method_411(ModContent.COPPER_HORSE_ARMOR.get()).method_437(weight).method_419());
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return CopperAgeGameTestLogic.descriptors();
    }

    /**
     * Both branches yield a head and seven further ids. For "lightning_rod" (true), the head is
     * minecraft:lightning_rod and paths[0] to [6] follow. For "copper_bars" (false), the head is
     * paths[0] and paths[1] to [7] follow.
     */
    private static OxidationFamily family(String owner, String noun, boolean vanillaHead) {
        List<String> paths = familyPaths(noun, vanillaHead);
        class_2960 head = vanillaHead ? class_2960.method_60656(noun) : id(paths.get(0));
        int shift = vanillaHead ? 0 : 1;
        return new OxidationFamily(owner, head, id(paths.get(shift)), id(paths.get(shift + 1)), id(paths.get(
                shift + 2)), id(paths.get(shift + 3)), id(paths.get(shift + 4)), id(paths.get(shift + 5)),
                id(paths.get(shift + 6)));
    }

    /**
     * With omitHead set this returns seven paths, starting at "exposed_"; otherwise it returns
     * eight. The result is an unmodifiable copy.
     */
    private static List<String> familyPaths(String noun, boolean omitHead) {
        List<String> paths = new ArrayList<>();
        for (int i = omitHead ? 1 : 0; i < 4; i++) {
            paths.add(STAGES[i] + noun);
        }
        for (String prefix : WAXED_STAGES) {
            paths.add(prefix + noun);
        }
        return List.copyOf(paths);
    }

    /**
     * Owners are matched by substring in a fixed order. Any path matching none of them, such as
     * "copper_wall_torch", falls through to COPPER_TORCH.
     */
    private static String ownerFor(String path) {
        if (path.contains("bars")) return COPPER_BARS;
        if (path.contains("chain")) return COPPER_CHAIN;
        if (path.contains("lantern")) return COPPER_LANTERN;
        if (path.contains("lightning_rod")) return LIGHTNING_ROD_OXIDATION;
        return COPPER_TORCH;
    }

    /**
     * Each call builds a new properties object, so a caller that appends a setting, as the wall
     * torch does, changes only its own copy.
     */
    private static class_4970.class_2251 barsProperties() {
        return class_4970.class_2251.method_9637().method_29292().method_9629(5.0F, 6.0F)
                .method_9626(class_2498.field_27204).method_22488();
    }

    private static class_4970.class_2251 chainProperties() {
        return class_4970.class_2251.method_9637().method_51369().method_29292().method_9629(5.0F, 6.0F)
                .method_9626(class_2498.field_24119).method_22488();
    }

    /**
     * The light function returns 15 for every state; torchProperties returns 14.
     */
    private static class_4970.class_2251 lanternProperties() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_51369().method_29292()
                .method_9632(3.5F).method_9626(class_2498.field_17734).method_9631(state -> 15)
                .method_22488().method_50012(class_3619.field_15971);
    }

    private static class_4970.class_2251 torchProperties() {
        return class_4970.class_2251.method_9637().method_9634().method_9618().method_9631(state -> 14)
                .method_9626(class_2498.field_11547).method_50012(class_3619.field_15971);
    }

    private static class_4970.class_2251 rodProperties(class_3620 color) {
        return class_4970.class_2251.method_9637().method_31710(color).method_51369().method_29292()
                .method_9629(3.0F, 6.0F).method_9626(class_2498.field_27204).method_22488();
    }

    /**
     * Stages 0 to 2 each map to their own colour, and 3 or any larger value takes the default.
     */
    private static class_3620 rodColor(int stage) {
        return switch (stage) {
            case 0 -> class_3620.field_15987;
            case 1 -> class_3620.field_15988;
            case 2 -> class_3620.field_25706;
            default -> class_3620.field_25705;
        };
    }

    /**
     * Maps a path to the same path in the minecraft namespace, for example "copper_chain" to
     * "minecraft:copper_chain".
     */
    private static MigrationTarget migration(String path) {
        return MigrationTarget.toVanilla("minecraft:" + path, "1.21.9");
    }

    private static class_2960 id(String path) {
        return Constants.id(path);
    }

    /**
     * The argument must be a full namespaced string such as "minecraft:bars".
     */
    private static class_6862<class_2248> blockTag(String id) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60654(id));
    }

    private static class_6862<class_1792> itemTag(String id) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(id));
    }

    /**
     * Capitalises the first letter of each underscore-separated word, so "copper_nugget" becomes
     * "Copper Nugget". A leading or doubled underscore yields an empty word, and substring(0, 1)
     * then throws.
     */
    private static String english(String path) {
        StringBuilder result = new StringBuilder();
        for (String word : path.split("_")) {
            if (!result.isEmpty()) result.append(' ');
            result.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return result.toString();
    }

    @FunctionalInterface
    private interface WeatheringFactory {
        class_2248 create(class_5955.class_5811 state);
    }
}
