/*
 * Declares the spear family to the content pipeline: five features, four of which require the base
 * spear feature, plus their gate contracts, nine sound events, one item per SpearContent.ITEMS
 * entry with its creative tab slot, and the generated data. That data covers ported models,
 * recipes and advancements, tags, translations, one built advancement and two chest loot
 * injections. The registrar id and the base feature id share the value "spears", which also
 * selects the port bundle loaded for data. Item properties come from each entry's tier and attack
 * duration, and several data steps pick items by their position in SpearContent.ITEMS.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import java.util.List;

import net.minecraft.class_161;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1887;
import net.minecraft.class_189;
import net.minecraft.class_1935;
import net.minecraft.class_2062;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_77;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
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
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/** Registers the playable spear-melee family and its associated runtime mechanics. */
public final class SpearRegistrar implements ContentRegistrar {
  /**
   * Holds the same string as SPEARS, so the registrar id and the base feature id are
   * interchangeable wherever they are looked up.
   */
  public static final String REGISTRAR = "spears";
  public static final String SPEARS = "spears";
  public static final String LUNGE = "lunge_enchantment";
  public static final String MOB_SPEARS = "mob_spears";
  public static final String DEATH_MESSAGES = "spear_death_messages";
  public static final String MOB_KABOB = "mob_kabob_advancement";

  /**
   * These three item tags use the mod namespace through Constants.id, and each spear is added to
   * all three in declareData.
   */
  public static final class_6862<class_1792> SPEAR_TAG =
      class_6862.method_40092(class_7924.field_41197, Constants.id("spears"));
  public static final class_6862<class_1792> LUNGE_ENCHANTABLE =
      class_6862.method_40092(class_7924.field_41197, Constants.id("enchantable/lunge"));
  public static final class_6862<class_1792> MELEE_ENCHANTABLE =
      class_6862.method_40092(class_7924.field_41197, Constants.id("enchantable/melee_weapon"));
  public static final class_5321<class_1887> LUNGE_KEY =
      class_5321.method_29179(class_7924.field_41265, Constants.id("lunge"));
  public static final class_5321<class_8110> SPEAR_DAMAGE =
      class_5321.method_29179(class_7924.field_42534, Constants.id("spear"));
  /**
   * Unlike the tags above, these two are built with class_2960.method_60656 instead of
   * Constants.id, and only the Lunge enchantment key is added to them.
   */
  public static final class_6862<class_1887> NON_TREASURE =
      class_6862.method_40092(class_7924.field_41265, class_2960.method_60656("non_treasure"));
  public static final class_6862<class_1887> TOOLTIP_ORDER =
      class_6862.method_40092(class_7924.field_41265, class_2960.method_60656("tooltip_order"));

  @Override
  public String registrarId() {
    // This id is also passed to PortBundle.load in declareData, so changing it changes which port
    // bundle is read.
    return REGISTRAR;
  }

  @Override
  public List<BackportFeature> features() {
    // Only the first entry has no requires clause, so the other four features can only be used
    // together with the base spear feature.
    return List.of(
        feature(SPEARS, FeatureCategory.ITEMS, "Adds seven spear tiers and charged kinetic attacks."),
        BackportFeature.builder(LUNGE, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MECHANICS)
            .requires(SPEARS)
            .description("Adds the three-level Lunge enchantment.")
            .build(),
        BackportFeature.builder(MOB_SPEARS, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MOBS)
            .requires(SPEARS)
            .description("Adds hostile-mob spear loadouts and AI.")
            .build(),
        BackportFeature.builder(DEATH_MESSAGES, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MECHANICS)
            .requires(SPEARS)
            .description("Adds spear-specific death messages.")
            .build(),
        BackportFeature.builder(MOB_KABOB, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MECHANICS)
            .requires(SPEARS)
            .description("Adds the Mob Kabob advancement.")
            .build());
  }

  /**
   * Builds a feature with no dependencies, which is why it is used only for the root SPEARS
   * feature.
   */
  private static BackportFeature feature(String id, FeatureCategory category, String description) {
    return BackportFeature.builder(id, GameDrop.MOUNTS_OF_MAYHEM, category)
        .description(description)
        .build();
  }

  @Override
  public List<GateContract> gateContracts() {
    // SPEARS is the only contract with all three policies and its own mirrored tags, while
    // MOB_KABOB gets discovery only and no behavior test.
    return List.of(
        GateContract.builder(SPEARS)
            .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
            .vanillaMirroredTag(SPEAR_TAG, LUNGE_ENCHANTABLE, MELEE_ENCHANTABLE)
            .behaviorTest("spear_contract")
            .build(),
        active(LUNGE, "spear_lunge_contract"),
        active(MOB_SPEARS, "mob_spear_contract"),
        active(DEATH_MESSAGES, "spear_death_message_contract"),
        GateContract.builder(MOB_KABOB).policy(GatePolicy.DISCOVERY).build());
  }

  /**
   * Gives a feature only the active-mechanics policy plus a behavior test; LUNGE additionally
   * mirrors the two enchantment tags that declareData fills with its key.
   */
  private static GateContract active(String feature, String behaviorTest) {
    GateContract.Builder builder = GateContract.builder(feature)
        .policy(GatePolicy.ACTIVE_MECHANICS)
        .behaviorTest(behaviorTest);
    if (feature.equals(LUNGE)) builder.vanillaMirroredTag(NON_TREASURE, TOOLTIP_ORDER);
    return builder.build();
  }

  @Override
  public void declareContent(ContentSink sink) {
    sound(sink, "item.spear.attack", SpearContent.ATTACK);
    sound(sink, "item.spear.hit", SpearContent.HIT);
    sound(sink, "item.spear.lunge_1", SpearContent.LUNGE_1);
    sound(sink, "item.spear.lunge_2", SpearContent.LUNGE_2);
    sound(sink, "item.spear.lunge_3", SpearContent.LUNGE_3);
    sound(sink, "item.spear.use", SpearContent.USE);
    sound(sink, "item.spear_wood.attack", SpearContent.WOOD_ATTACK);
    sound(sink, "item.spear_wood.hit", SpearContent.WOOD_HIT);
    sound(sink, "item.spear_wood.use", SpearContent.WOOD_USE);
    // Counts up from 0 so creative tab positions follow the order of SpearContent.ITEMS, with the
    // first entry at slot 0, the second at 1, and so on.
    int order = 0;
    for (SpearContent.Entry entry : SpearContent.ITEMS) {
      // Each item is tied to the SPEARS feature and given a migration target formed as
      // "minecraft:" plus the same path, so the local and target paths must match.
      sink.item(entry.path(), SPEARS, () -> new SpearItem(entry, properties(entry)), entry.holder(),
          MigrationTarget.toVanilla("minecraft:" + entry.path(), "1.21.11"));
      sink.creativeTabEntry(GameDrop.MOUNTS_OF_MAYHEM, SPEARS, Constants.id(entry.path()), order++);
    }
  }

  private static void sound(ContentSink sink, String path, ModContent.Holder<class_3414> holder) {
    // The same path serves as the registry entry name and as the sound id passed to
    // class_3414.method_47908, both resolved under the mod namespace.
    sink.add(class_7924.field_41225, path, SPEARS, () -> class_3414.method_47908(Constants.id(path)), holder);
  }

  private static class_1792.class_1793 properties(SpearContent.Entry entry) {
    // Attack speed modifier is derived from the attack duration, offset by the base speed of 4.
    class_1792.class_1793 result = new class_1792.class_1793()
        .method_7895(entry.tier().method_8025())
        .method_57348(class_1829.method_57394(entry.tier(), 0, 1.0F / entry.attackDuration() - 4.0F));
    // Only the entry whose path is exactly "netherite_spear" gets the extra method_24359 setting;
    // every other tier keeps the shared properties.
    return entry.path().equals("netherite_spear") ? result.method_24359() : result;
  }

  @Override
  public void declareData(DataFragmentSink sink) {
    // Each payload is read inside a supplier, so the bundle content is only produced when the sink
    // asks for it.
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
    for (SpearContent.Entry entry : SpearContent.ITEMS) {
      class_2960 id = Constants.id(entry.path());
      // Every spear joins the spear family and both enchanting tags.
      sink.tag(SPEARS, SPEAR_TAG, id);
      sink.tag(SPEARS, LUNGE_ENCHANTABLE, id);
      sink.tag(SPEARS, MELEE_ENCHANTABLE, id);
      // The display name is derived from the path by title, so no per-item translation text is
      // stored here.
      sink.lang("item.brecher_backport." + entry.path(), title(entry.path()));
    }
    // The enchantment key's id is added as a tag value under the LUNGE feature, matching the tags
    // that active() mirrors for LUNGE.
    sink.tag(LUNGE, NON_TREASURE, LUNGE_KEY.method_29177());
    sink.tag(LUNGE, TOOLTIP_ORDER, LUNGE_KEY.method_29177());
    sink.lang("enchantment.brecher_backport.lunge", "Lunge");

    // Builds the advancement lazily, with adventure/kill_a_mob as parent, the item at index 3 of
    // SpearContent.ITEMS as icon, and a single criterion named mob_kabob.
    sink.advancement(MOB_KABOB, Constants.id("adventure/spear_many_mobs"), () ->
        class_161.class_162.method_707().method_708(class_2960.method_60656("adventure/kill_a_mob"))
            .method_697((class_1935) SpearContent.ITEMS.get(3).holder().get(),
                class_2561.method_43471("advancements.adventure.spear_many_mobs.title"),
                class_2561.method_43471("advancements.adventure.spear_many_mobs.description"),
                null, class_189.field_1249, true, true, false)
            .method_705("mob_kabob", class_174.field_1184.method_53699(new class_2062.class_2063()))
            .method_695(Constants.id("adventure/spear_many_mobs")));

    // The injected entry is the item at index 2 of SpearContent.ITEMS, and the secret chest below
    // uses index 3, so reordering that list changes both the loot and the advancement icon.
    sink.lootInjection(SPEARS, List.of("abandoned_camp"),
        class_5321.method_29179(class_7924.field_50079,
            Constants.id("chests/abandoned_camp_common_chest")),
        1, Constants.id("copper_sword"), Constants.id("copper_spear_in_camp_common"),
        () -> class_77.method_411((class_1935) SpearContent.ITEMS.get(2).holder().get()).method_419());
    sink.lootInjection(SPEARS, List.of("abandoned_camp"),
        class_5321.method_29179(class_7924.field_50079,
            Constants.id("chests/abandoned_camp_secret_chest")),
        2, class_2960.method_60656("iron_leggings"),
        Constants.id("iron_spear_in_camp_secret"),
        () -> class_77.method_411((class_1935) SpearContent.ITEMS.get(3).holder().get()).method_419());

    // The first key takes two arguments and the item variant a third, filled through positional
    // %1$s, %2$s and %3$s.
    sink.lang("death.attack.spear", "%1$s was speared by %2$s");
    sink.lang("death.attack.spear.item", "%1$s was speared by %2$s using %3$s");
    sink.lang("advancements.adventure.spear_many_mobs.title", "Mob Kabob");
    sink.lang("advancements.adventure.spear_many_mobs.description",
        "Hit five mobs with a single spear charge");
    sink.lang("subtitles.item.spear.attack", "Spear stabs");
    sink.lang("subtitles.item.spear.hit", "Spear hits");
    sink.lang("subtitles.item.spear.lunge", "Spear lunges");
    sink.lang("subtitles.item.spear.use", "Spear charges");
    sink.lang("subtitles.item.spear_wood.attack", "Wooden Spear stabs");
    sink.lang("subtitles.item.spear_wood.hit", "Wooden Spear hits");
    sink.lang("subtitles.item.spear_wood.use", "Wooden Spear charges");
  }

  /**
   * Turns an underscore path into title case, for example "netherite_spear" becomes "Netherite
   * Spear". Paths are expected to have no empty segments, because charAt(0) on an empty part
   * throws.
   */
  private static String title(String path) {
    StringBuilder result = new StringBuilder();
    for (String part : path.split("_")) {
      if (!result.isEmpty()) result.append(' ');
      result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return result.toString();
  }

  @Override
  public List<GameTestDescriptor> gameTests() {
    // Returns the descriptors from SpearGameTestLogic directly, so the behavior tests named in
    // gateContracts are defined there.
    return SpearGameTestLogic.descriptors();
  }
}
