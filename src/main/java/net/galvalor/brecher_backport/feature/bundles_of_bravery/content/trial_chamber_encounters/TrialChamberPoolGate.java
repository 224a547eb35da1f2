/*
 * Maps each of the 14 Trial Chamber pool paths from its vanilla key to the mod-namespaced key with
 * the same path, building the map once when the class loads. The public wrap reads the feature
 * state once, at the moment it is called, and returns the original lookup unchanged when the
 * feature is disabled. A wrapper made while the feature is enabled keeps routing for as long as it
 * is used, whatever the state later becomes. The game tests use routes() as the expected set of
 * corrected pools.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.trial_chamber_encounters;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_3785;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8891;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;

/**
 * Wraps the jigsaw pool alias lookup so that, while this feature is enabled, each vanilla Trial
 * Chamber pool key is routed to the corrected pool of the same path owned by this mod.
 */
public final class TrialChamberPoolGate {
  /**
   * Paths under trial_chambers/ that are routed; the test's expected weight table is keyed by
   * exactly these strings.
   */
  private static final List<String> POOL_PATHS = List.of(
      "hallway",
      "corridor",
      "chamber/eruption",
      "chamber/assembly",
      "chamber/pedestal",
      "chamber/addon",
      "chamber/end",
      "chamber/slanted",
      "corridors/addon/middle_upper",
      "corridor/slices",
      "chambers/end",
      "chamber/entrance_cap",
      "decor/bed",
      "decor/disposal");
  /**
   * Declared after POOL_PATHS so that list is already set when static initialization builds the
   * map.
   */
  private static final Map<class_5321<class_3785>, class_5321<class_3785>> ROUTES = routes(POOL_PATHS);

  private TrialChamberPoolGate() {
  }

  public static class_8891 wrap(class_8891 original) {
    return wrap(original, CommonInit.features().isEnabled(TrialChamberEncountersRegistrar.FEATURE));
  }

  static class_8891 wrap(class_8891 original, boolean enabled) {
    // The null check comes before the enabled check, so a null lookup is rejected in both states.
    Objects.requireNonNull(original, "original");
    if (!enabled) {
      return original;
    }
    // The original lookup runs first and its result is routed afterwards, so an alias that
    // resolves to a vanilla Trial Chamber key is redirected too. For example,
    // minecraft:trial_chambers/chamber/end becomes the mod key with the same path, and any key not
    // in the map passes through unchanged.
    return key -> {
      final class_5321<class_3785> resolved = original.lookup(key);
      return ROUTES.getOrDefault(resolved, resolved);
    };
  }

  static List<String> poolPaths() {
    return POOL_PATHS;
  }

  static Map<class_5321<class_3785>, class_5321<class_3785>> routes() {
    return ROUTES;
  }

  /**
   * Each path gives one pair, so "decor/bed" maps minecraft:trial_chambers/decor/bed to
   * Constants.id("trial_chambers/decor/bed"). A duplicate path would overwrite its own entry and
   * shrink the count checked by the game test.
   */
  private static Map<class_5321<class_3785>, class_5321<class_3785>> routes(List<String> paths) {
    final Map<class_5321<class_3785>, class_5321<class_3785>> routes = new LinkedHashMap<>();
    for (final String path : paths) {
      final class_5321<class_3785> vanilla = class_5321.method_29179(
          class_7924.field_41249,
          class_2960.method_60656("trial_chambers/" + path));
      final class_5321<class_3785> backport = class_5321.method_29179(
          class_7924.field_41249,
          Constants.id("trial_chambers/" + path));
      routes.put(vanilla, backport);
    }
    // LinkedHashMap keeps POOL_PATHS order for iteration, and the wrapper stops callers from
    // changing the routes after initialization.
    return Collections.unmodifiableMap(routes);
  }
}
