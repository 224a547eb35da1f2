/*
 * Declares the Cushion and Straw Bed as two separately gated features and feeds their registry
 * content and generated data to the sinks passed in. declareContent pushes sounds first, then the
 * straw bed block and item, one item per cushion colour, the cushion entity type, the sleep
 * statistic and creative tab entries. Each registration pairs a lazy supplier with a ModContent
 * holder and a vanilla migration target. declareData forwards ported resources from a PortBundle
 * family by family, then writes tags and English names. Both methods walk CushionContent.COLORS,
 * so its entries decide item ids, tag members, names and tab order.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedBlock;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/** Registers Cushion and Straw Bed as separate feature units. */
public final class CushionBedRegistrar implements ContentRegistrar {
  /**
   * The registrar id is also passed with namespace() to PortBundle.load to find the ported
   * resources. CUSHION and STRAW_BED are the feature ids that own each registration, tag and tab
   * entry.
   */
  public static final String REGISTRAR = "cushion_bed";
  public static final String CUSHION = "cushion";
  public static final String STRAW_BED = "straw_bed";
  /**
   * These tags are built with method_60656, as are the hopper and composter ids in declareData,
   * and the gate contract lists them as vanilla-mirrored. CUSHIONS is an item tag; the other three
   * are block tags.
   */
  public static final class_6862<class_1792> CUSHIONS = class_6862.method_40092(class_7924.field_41197,
      class_2960.method_60656("cushions"));
  /**
   * Blocks in this tag make CushionItem re-aim the click onto their collision shape. declareData
   * fills it with a referenced vanilla tag plus hopper and composter.
   */
  public static final class_6862<class_2248> CUSHION_USES_COLLISION_SHAPE = class_6862.method_40092(
      class_7924.field_41254, class_2960.method_60656("cushion_uses_collision_shape"));
  public static final class_6862<class_2248> BLOCKS_MOTION_NO_LEAVES = class_6862.method_40092(
      class_7924.field_41254, class_2960.method_60656("blocks_motion_no_leaves"));
  public static final class_6862<class_2248> WASHED_AWAY_BY_FLUIDS = class_6862.method_40092(
      class_7924.field_41254, class_2960.method_60656("washed_away_by_fluids"));

  @Override public String registrarId() { return REGISTRAR; }
  @Override public List<BackportFeature> features() {
    // Cushion lists wool_stairs_slabs as a requirement; Straw Bed declares none.
    return List.of(
        BackportFeature.builder(CUSHION, GameDrop.WILDERNESS_BOUND, FeatureCategory.ITEMS)
            .requires("wool_stairs_slabs")
            .description("Adds all sixteen placeable and sittable Cushions.").build(),
        BackportFeature.builder(STRAW_BED, GameDrop.WILDERNESS_BOUND, FeatureCategory.BLOCKS)
            .description("Adds the non-respawn-setting Straw Bed.").build());
  }
  @Override public List<GateContract> gateContracts() {
    // Both contracts apply the same three policies. Each names the tags it mirrors and its
    // behaviour test names; the straw bed mirrors one vanilla block tag plus its own two.
    return List.of(
        GateContract.builder(CUSHION).policy(GatePolicy.DISCOVERY,
                GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
            .vanillaMirroredTag(CUSHIONS, CUSHION_USES_COLLISION_SHAPE)
            .behaviorTest("cushion_mechanics_active", "cushion_mechanics_inert", "cushion_persists").build(),
        GateContract.builder(STRAW_BED).policy(GatePolicy.DISCOVERY,
                GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
            .vanillaMirroredTag(class_3481.field_33714, BLOCKS_MOTION_NO_LEAVES, WASHED_AWAY_BY_FLUIDS)
            .behaviorTest("straw_bed_mechanics_active", "straw_bed_mechanics_inert",
                "straw_bed_persists", "straw_bed_fluid_break").build());
  }

  @Override public void declareContent(ContentSink sink) {
    // Sounds are declared first because the straw bed block's supplier builds its sound group by
    // calling get() on the straw bed sound holders.
    declareSounds(sink);
    // The block is declared before the item because the item supplier reads
    // StrawBedContent.BLOCK.get(). Both the bed item and the cushion items cap their stacks at 16.
    sink.block(STRAW_BED, "straw_bed", () -> new StrawBedBlock(strawBedProperties()),
        StrawBedContent.BLOCK, migration("straw_bed"));
    sink.item(STRAW_BED, "straw_bed", () -> new class_1747(StrawBedContent.BLOCK.get(),
        new class_1792.class_1793().method_7889(16)), StrawBedContent.ITEM, migration("straw_bed"));
    // Each colour gets its own item, registered under the colour's path such as white_cushion. All
    // sixteen are owned by the single cushion feature, so one gate turns them all on or off.
    for (CushionContent.ColorEntry entry : CushionContent.COLORS) {
      sink.item(entry.path(), CUSHION, () -> new CushionItem(entry.color(),
          new class_1792.class_1793().method_7889(16)), entry.item(), migration(entry.path()));
    }
    // A single entity type serves every colour; the colour is set on each spawned Cushion. The
    // type is 1.0 wide by 0.25 high, and its id string comes from Constants.id("cushion").
    sink.entityType(CUSHION, "cushion", () -> class_1299.class_1300.method_5903(Cushion::new,
            class_1311.field_17715).method_17687(1.0F, 0.25F).method_27299(10).method_27300(Integer.MAX_VALUE)
            .method_5905(Constants.id(CUSHION).toString()), CushionContent.ENTITY_TYPE, migration(CUSHION));
    // Registers the custom statistic id. CushionBedRuntimeParity.initializeCustomStat later reads
    // this holder with get().
    sink.add(class_7924.field_41263, "sleep_in_straw_bed", STRAW_BED,
        () -> Constants.id("sleep_in_straw_bed"), StrawBedContent.SLEEP_STAT);
    // Tab order counts up through the cushions, 0 to 15 in COLORS order, and the straw bed takes
    // the next value, 16.
    int order = 0;
    for (CushionContent.ColorEntry entry : CushionContent.COLORS) {
      sink.creativeTabEntry(GameDrop.WILDERNESS_BOUND, CUSHION, Constants.id(entry.path()), order++);
    }
    sink.creativeTabEntry(GameDrop.WILDERNESS_BOUND, STRAW_BED, Constants.id(STRAW_BED), order);
  }

  private static void declareSounds(ContentSink sink) {
    sound(sink, "entity.cushion.break", CUSHION, ModContent.CUSHION_BREAK_SOUND);
    sound(sink, "entity.cushion.get_up", CUSHION, ModContent.CUSHION_GET_UP_SOUND);
    sound(sink, "entity.cushion.place", CUSHION, ModContent.CUSHION_PLACE_SOUND);
    sound(sink, "entity.cushion.sit", CUSHION, ModContent.CUSHION_SIT_SOUND);
    sound(sink, "block.straw_bed.break", STRAW_BED, ModContent.STRAW_BED_BREAK_SOUND);
    sound(sink, "block.straw_bed.break_leave", STRAW_BED, ModContent.STRAW_BED_BREAK_LEAVE_SOUND);
    sound(sink, "block.straw_bed.fall", STRAW_BED, ModContent.STRAW_BED_FALL_SOUND);
    sound(sink, "block.straw_bed.hit", STRAW_BED, ModContent.STRAW_BED_HIT_SOUND);
    sound(sink, "block.straw_bed.place", STRAW_BED, ModContent.STRAW_BED_PLACE_SOUND);
    sound(sink, "block.straw_bed.step", STRAW_BED, ModContent.STRAW_BED_STEP_SOUND);
  }

  /**
   * Registers a sound event whose id is the path under Constants.id. The owner decides which
   * feature gate covers the sound.
   */
  private static void sound(ContentSink sink, String path, String owner,
      ModContent.Holder<class_3414> holder) {
    sink.add(class_7924.field_41225, path, owner,
        () -> class_3414.method_47908(Constants.id(path)), holder);
  }

  /**
   * Runs only when the block supplier is invoked, so the sound holders must already hold values.
   * Volume and pitch are 1.0, and strength is 0.2.
   */
  private static class_4970.class_2251 strawBedProperties() {
    class_2498 sounds = new class_2498(1.0F, 1.0F, ModContent.STRAW_BED_BREAK_SOUND.get(),
        ModContent.STRAW_BED_STEP_SOUND.get(), ModContent.STRAW_BED_PLACE_SOUND.get(),
        ModContent.STRAW_BED_HIT_SOUND.get(), ModContent.STRAW_BED_FALL_SOUND.get());
    return class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9626(sounds)
        .method_9632(0.2F).method_22488().method_50013().method_50012(class_3619.field_15971);
  }

  /**
   * Each PortBundle family goes to its matching sink method with a supplier, so a payload is read
   * only when the sink asks for it. Recipes, loot tables and advancements also carry the entry's
   * owner feature.
   */
  @Override public void declareData(DataFragmentSink sink) {
    PortBundle bundle = PortBundle.load(registrarId(), namespace());
    for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
      sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
    }
    for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
      sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
    }
    for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
      sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
    }
    for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
      sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
    }
    for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
      // Loot tables are keyed by a registry key built from the target id, not by the bare id.
      sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()),
          () -> bundle.payload(entry));
    }
    for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
      sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
    }
    // Every colour joins the CUSHIONS tag and gets an English name from title; for example,
    // light_blue_cushion becomes Light Blue Cushion.
    for (CushionContent.ColorEntry entry : CushionContent.COLORS) {
      sink.tag(CUSHION, CUSHIONS, Constants.id(entry.path()));
      sink.lang("item.brecher_backport." + entry.path(), title(entry.path()));
    }
    // The collision-shape tag takes in a whole referenced vanilla tag as well as the hopper and
    // composter ids.
    sink.tagReference(CUSHION, CUSHION_USES_COLLISION_SHAPE, class_3481.field_26985);
    sink.tag(CUSHION, CUSHION_USES_COLLISION_SHAPE, class_2960.method_60656("hopper"));
    sink.tag(CUSHION, CUSHION_USES_COLLISION_SHAPE, class_2960.method_60656("composter"));
    // The straw bed joins one vanilla block tag and both custom block tags, which are the same
    // tags its gate contract mirrors.
    sink.tag(STRAW_BED, class_3481.field_33714, Constants.id(STRAW_BED));
    sink.tag(STRAW_BED, BLOCKS_MOTION_NO_LEAVES, Constants.id(STRAW_BED));
    sink.tag(STRAW_BED, WASHED_AWAY_BY_FLUIDS, Constants.id(STRAW_BED));
    sink.lang("block.brecher_backport.straw_bed", "Straw Bed");
    sink.lang("item.brecher_backport.straw_bed", "Straw Bed");
    sink.lang("entity.brecher_backport.cushion", "Cushion");
    sink.lang("stat.brecher_backport.sleep_in_straw_bed", "Times Slept in a Straw Bed");
    // The %1$s placeholder is filled by whatever formats this key with the get-up key.
    sink.lang("mount.sit", "Press %1$s to get up");
    sink.lang("subtitles.block.straw_bed.break_leave", "Straw Bed breaks");
    sink.lang("subtitles.entity.cushion.break", "Cushion breaks");
    sink.lang("subtitles.entity.cushion.get_up", "Gets up from Cushion");
    sink.lang("subtitles.entity.cushion.place", "Cushion placed");
    sink.lang("subtitles.entity.cushion.sit", "Sits on Cushion");
  }

  @Override public List<GameTestDescriptor> gameTests() { return CushionBedGameTestLogic.descriptors(); }
  @Override public List<String> clientContentClasses() {
    return List.of("net.galvalor.brecher_backport.client.feature.wilderness_bound.cushion.CushionBedClientContent");
  }

  /**
   * Every registration points to the same path under the minecraft namespace, so each entry maps
   * to a vanilla id of the same name.
   */
  private static MigrationTarget migration(String path) {
    return MigrationTarget.toVanilla("minecraft:" + path, "26.3");
  }

  /**
   * Splits the path on underscores, upper-cases the first letter of each part and joins the parts
   * with single spaces. For red_cushion, the parts red and cushion give Red Cushion.
   */
  private static String title(String path) {
    StringBuilder result = new StringBuilder();
    for (String part : path.split("_")) {
      if (!result.isEmpty()) result.append(' ');
      result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return result.toString();
  }
}
