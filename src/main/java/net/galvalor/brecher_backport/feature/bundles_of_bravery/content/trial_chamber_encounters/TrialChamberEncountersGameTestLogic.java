/*
 * Builds two game tests, one with the feature forced on and one with it forced off, and both run
 * verifyGraph to check the Trial Chamber pool route from end to end. verifyGraph first confirms
 * the forced state. It then runs a real jigsaw placement from a vanilla pool to see which
 * namespace the start template comes from, and checks the corrected pool registry against
 * TrialChamberPoolGate.routes() for count, total weight and fallback. Next it checks that every
 * structure template in the port bundle loads, that representative templates place in the test
 * level, and that a saved pool piece reloads unchanged. The test is marked passed only after every
 * check has run.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.trial_chamber_encounters;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3778;
import net.minecraft.class_3784;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_5468;
import net.minecraft.class_6625;
import net.minecraft.class_7924;
import net.minecraft.class_8891;
import net.minecraft.class_9778;
import net.minecraft.class_9822;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class TrialChamberEncountersGameTestLogic {
  /**
   * Test names are built from the feature id, so the active test is named
   * "trial_chamber_encounters_generation_active".
   */
  static final String ACTIVE_TEST = TrialChamberEncountersRegistrar.FEATURE + "_generation_active";
  static final String INERT_TEST = TrialChamberEncountersRegistrar.FEATURE + "_generation_inert";
  /**
   * Expected total weight of each corrected pool, keyed by the path after "trial_chambers/". The
   * key set has to cover every path in TrialChamberPoolGate, because verifyGraph unboxes the
   * looked-up value in an int comparison.
   */
  private static final Map<String, Integer> EXPECTED_POOL_SIZES = Map.ofEntries(
      Map.entry("hallway", 1231),
      Map.entry("corridor", 9),
      Map.entry("chamber/eruption", 10),
      Map.entry("chamber/assembly", 39),
      Map.entry("chamber/pedestal", 22),
      Map.entry("chamber/addon", 10),
      Map.entry("chamber/end", 2),
      Map.entry("chamber/slanted", 13),
      Map.entry("corridors/addon/middle_upper", 12),
      Map.entry("corridor/slices", 14),
      Map.entry("chambers/end", 4),
      Map.entry("chamber/entrance_cap", 1),
      Map.entry("decor/bed", 46),
      Map.entry("decor/disposal", 1));
  /**
   * Fallback expected only for the hallway and chambers/end pools; every other corrected pool must
   * fall back to class_5468.field_26254.
   */
  private static final class_5321<class_3785> HALLWAY_FALLBACK = class_5321.method_29179(class_7924.field_41249, class_2960.method_60656("trial_chambers/hallway/fallback"));
  // Vanilla pool used as the jigsaw start when checking which namespace the route resolves to.
  private static final class_5321<class_3785> ROUTING_PROBE_POOL = class_5321.method_29179(class_7924.field_41249, class_2960.method_60656("trial_chambers/chambers/end"));
  // Template paths the probe pool may select as its starting piece.
  private static final List<String> ROUTING_PROBE_TEMPLATE_PATHS = List.of(
      "trial_chambers/chamber/chamber_1",
      "trial_chambers/chamber/assembly",
      "trial_chambers/chamber/eruption",
      "trial_chambers/chamber/slanted");
  /**
   * Mod-namespaced encounter template that serves as the dimension check, the first placement
   * representative and the piece saved in verifyPiecePersistence.
   */
  private static final String REPRESENTATIVE_TEMPLATE_PATH = "trial_chambers/hallway/encounter_1";
  private static final class_2960 REPRESENTATIVE_TEMPLATE = Constants.id(REPRESENTATIVE_TEMPLATE_PATH);
  /**
   * Placed one after another at the same origin in the test level; only each placement's success
   * result is checked, not the blocks it leaves.
   */
  private static final List<String> PLACEMENT_REPRESENTATIVES = List.of(
      REPRESENTATIVE_TEMPLATE_PATH,
      "trial_chambers/intersection/intersection_1",
      "trial_chambers/hallway/trapped_staircase",
      "trial_chambers/corridor/entrance_1",
      "trial_chambers/decor/disposal");

  private TrialChamberEncountersGameTestLogic() {
  }

  static List<GameTestDescriptor> descriptors() {
    return List.of(
        descriptor(ACTIVE_TEST, true),
        descriptor(INERT_TEST, false));
  }

  /**
   * The two descriptors differ only in the two opposite state flags and in the expected state
   * passed through to verifyGraph.
   */
  private static GameTestDescriptor descriptor(String name, boolean enabled) {
    return new GameTestDescriptor(
        TrialChamberEncountersRegistrar.FEATURE,
        name,
        GatePolicy.GENERATION,
        200,
        enabled,
        !enabled,
        helper -> verifyGraph(helper, enabled));
  }

  @SuppressWarnings("deprecation")
  private static void verifyGraph(class_4516 helper, boolean expectedEnabled) {
    // Stops a run where forcing the state did not take effect, since every route check below is
    // read against expectedEnabled.
    final var enabled = CommonInit.features().isEnabled(TrialChamberEncountersRegistrar.FEATURE);
    helper.method_46226(enabled == expectedEnabled,
        "forced " + TrialChamberEncountersRegistrar.FEATURE + " state did not match descriptor");

    final class_2378<class_3785> pools = helper.method_35943().method_30349().method_30530(class_7924.field_41249);
    verifyJigsawPlacementRoute(helper, pools, expectedEnabled);
    // Counts mod pools under trial_chambers/ and requires exactly the route count, which is 14, so
    // there are none extra and none missing. This runs in both forced states, so the corrected
    // pools must be registered even while the feature is disabled.
    final long ownedPools = pools.method_10235().stream()
        .filter(id -> id.method_12836().equals("brecher_backport") && id.method_12832().startsWith("trial_chambers/"))
        .count();
    helper.method_46226(ownedPools == TrialChamberPoolGate.routes().size(),
        "corrected Trial Chamber pool registry differs from the exact 14-key closure: " + ownedPools);
    for (final var route : TrialChamberPoolGate.routes().entrySet()) {
      final class_3785 pool = pools.method_10223(route.getValue().method_29177());
      // The path comes from the vanilla key, so minecraft:trial_chambers/chamber/end gives
      // "chamber/end" and an expected weight of 2, while the pool itself is read from the mod key.
      final String path = route.getKey().method_29177().method_12832().substring("trial_chambers/".length());
      helper.method_46226(pool != null, "corrected Trial Chamber pool is absent: " + route.getValue().method_29177());
      helper.method_46226(pool.method_16632() == EXPECTED_POOL_SIZES.get(path),
          "corrected Trial Chamber pool has the wrong total weight: " + route.getValue().method_29177());
      final class_5321<class_3785> fallback = path.equals("hallway") || path.equals("chambers/end")
          ? HALLWAY_FALLBACK
          : class_5468.field_26254;
      helper.method_46226(pool.method_46736().method_40225(fallback),
          "corrected Trial Chamber pool has the wrong fallback: " + route.getValue().method_29177());
    }

    final PortBundle bundle = PortBundle.load(TrialChamberEncountersRegistrar.FEATURE, "brecher_backport");
    final var templates = bundle.entriesFor(PortBundle.Family.STRUCTURE_TEMPLATE);
    // The template closure size is fixed at 60 entries, so adding or removing a template in the
    // bundle means updating this number.
    helper.method_46226(templates.size() == 60, "corrected Trial Chamber template closure is not exactly 60 entries");
    for (final PortBundle.Entry entry : templates) {
      // templateId throws rather than asserting when a bundle path is malformed, so such an entry
      // ends the test at this point.
      final var id = templateId(entry.targetPath());
      helper.method_46226(helper.method_35943().method_14183().method_15094(id).isPresent(),
          "corrected Trial Chamber template is not loadable: " + id);
    }

    final class_3499 encounter = helper.method_35943().method_14183().method_15094(REPRESENTATIVE_TEMPLATE).orElseThrow();
    // Guards against a wrong or stale encounter template being loaded under the representative id,
    // by requiring a 12 by 11 by 17 size.
    helper.method_46226(encounter.method_15160().equals(new class_2382(12, 11, 17)),
        "representative encounter template has the wrong dimensions");
    // Placement starts at a position in the test area that the probe piece at (24, 3, 24) and the
    // saved piece at (24, 3, 2) do not use.
    final var origin = helper.method_36052(new class_2338(2, 3, 2));
    final var placement = new class_3492()
        .method_15125(class_2415.field_11302)
        .method_15123(class_2470.field_11467)
        .method_15133(false);
    for (final String path : PLACEMENT_REPRESENTATIVES) {
      final class_3499 representative = helper.method_35943().method_14183()
          .method_15094(Constants.id(path))
          .orElseThrow();
      helper.method_46226(representative.method_15172(
              helper.method_35943(),
              origin,
              origin,
              placement,
              helper.method_35943().method_8409(),
              2),
          "representative corrected Trial Chamber template did not place: " + path);
    }

    // Persistence is checked in both states because a saved piece must keep its mod template
    // location whether or not routing is active.
    verifyPiecePersistence(helper, expectedEnabled);
    helper.method_36036();
  }

  // Runs the production JigsawPlacement entry point on the registered probe pool and checks that the
  // starting piece's template comes from the namespace the forced feature state should route to.
  private static void verifyJigsawPlacementRoute(class_4516 helper,
      class_2378<class_3785> vanillaPools,
      boolean expectedEnabled) {
    // The generation context uses the test level's own registries, generator, structure templates
    // and this chunk, so the placement sees the same pools the world uses.
    final class_3218 level = helper.method_35943();
    final var generator = level.method_14178().method_12129();
    final var origin = helper.method_36052(new class_2338(24, 3, 24));
    // The biome predicate accepts every biome so the probe is not refused by a biome check, and
    // the seed is a fixed literal so each run uses the same input.
    final var context = new class_3195.class_7149(
        level.method_30349(),
        generator,
        generator.method_12098(),
        level.method_14178().method_41248(),
        level.method_14183(),
        362157785420L,
        new class_1923(origin),
        level,
        biome -> true);
    final var generated = class_3778.method_30419(
        context,
        vanillaPools.method_40290(ROUTING_PROBE_POOL),
        Optional.empty(),
        1,
        origin,
        false,
        Optional.empty(),
        0,
        class_8891.field_46826,
        class_9778.field_51953,
        class_9822.field_52237);
    helper.method_46226(generated.isPresent(), "JigsawPlacement rejected the registered Trial Chamber probe pool");
    // Only the first piece is inspected: it is the starting piece selected from the probe pool,
    // and its template carries the namespace chosen by routing.
    final var pieces = generated.orElseThrow().method_44019().method_38714().comp_132();
    helper.method_46226(!pieces.isEmpty(), "JigsawPlacement did not return its Trial Chamber starting piece");
    helper.method_46226(pieces.getFirst() instanceof class_3790, "JigsawPlacement returned a non-pool starting piece");
    final var start = (class_3790) pieces.getFirst();
    final var saved = start.method_14946(class_6625.method_38713(level));
    // The template location is read back from the piece's saved tag under pool_element and
    // location, the same fields verifyPiecePersistence compares.
    final class_2960 selected = class_2960.method_12829(saved.method_10562("pool_element").method_10558("location"));
    helper.method_46226(selected != null, "JigsawPlacement starting piece did not encode a template location");
    // Membership is checked on the path alone, so any of the four paths passes here and only the
    // namespace decides the route result.
    helper.method_46226(ROUTING_PROBE_TEMPLATE_PATHS.contains(selected.method_12832()),
        "JigsawPlacement selected a template outside the routing probe pool: " + selected);
    // For example, with the feature on, a start of
    // brecher_backport:trial_chambers/chamber/assembly passes, and
    // minecraft:trial_chambers/chamber/assembly fails.
    final String expectedNamespace = expectedEnabled ? "brecher_backport" : "minecraft";
    helper.method_46226(expectedNamespace.equals(selected.method_12836()),
        "JigsawPlacement did not follow the forced Trial Chamber route: " + selected);
  }

  private static void verifyPiecePersistence(class_4516 helper, boolean expectedEnabled) {
    // Builds a pool element straight from the mod template id string, without going through any
    // pool, so the saved location must be exactly that id.
    final var element = (class_3784) class_3784.method_30434(REPRESENTATIVE_TEMPLATE.toString())
        .apply(class_3785.class_3786.field_16687);
    final var position = helper.method_36052(new class_2338(24, 3, 2));
    // The bounding box is taken from the element at the chosen position and rotation, so the
    // constructed piece matches what the element would report.
    final var box = element.method_16628(helper.method_35943().method_14183(), position, class_2470.field_11467);
    final var original = new class_3790(
        helper.method_35943().method_14183(),
        element,
        position,
        0,
        class_2470.field_11467,
        box,
        class_9822.field_52238);
    // The same context serves the save, the load and the re-save, so any difference between the
    // tags comes from the piece and not from the context.
    final var context = class_6625.method_38713(helper.method_35943());
    final class_2487 saved = original.method_14946(context);
    final class_2487 savedElement = saved.method_10562("pool_element");
    helper.method_46226(REPRESENTATIVE_TEMPLATE.toString().equals(savedElement.method_10558("location")),
        "saved Trial Chamber piece lost its mod-owned template location");
    // Reloads through the tag constructor, then saves again and compares against the first save,
    // so any field that changes during the round trip fails the check.
    final var loaded = new class_3790(context, saved);
    final class_2487 roundTripped = loaded.method_14946(context);
    helper.method_46226(savedElement.equals(roundTripped.method_10562("pool_element")),
        "Trial Chamber piece did not preserve its pool element across reload in forced "
            + (expectedEnabled ? "enabled" : "disabled") + " state");
    helper.method_46226(loaded.method_16648().equals(position), "Trial Chamber piece did not preserve its position across reload");
  }

  /**
   * For example, "data/brecher_backport/structure/trial_chambers/hallway/encounter_1.nbt" loses
   * the prefix and the four-character ".nbt" and becomes
   * Constants.id("trial_chambers/hallway/encounter_1"). A null path, or one with another prefix or
   * suffix, throws IllegalStateException.
   */
  private static class_2960 templateId(String targetPath) {
    final String prefix = "data/brecher_backport/structure/";
    if (targetPath == null || !targetPath.startsWith(prefix) || !targetPath.endsWith(".nbt")) {
      throw new IllegalStateException("Invalid Trial Chamber template target path: " + targetPath);
    }
    return Constants.id(targetPath.substring(prefix.length(), targetPath.length() - 4));
  }

}
