/*
 * Loads locator styles from JSON during a resource reload and serves them by id. The reload hooks
 * pass the parent's prepared JSON map to apply. apply parses each entry with LocatorStyle.CODEC
 * and publishes the result as one immutable map in a single write. Readers therefore see either
 * the old set or the new set, never a half-built one. Any id not in the map resolves to a fallback
 * style.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4309;
import net.galvalor.brecher_backport.Constants;

public final class LocatorStyleManager extends class_4309 {
  private static final Gson GSON = new GsonBuilder().create();
  public static final LocatorStyleManager INSTANCE = new LocatorStyleManager();
  private static final class_2960 MISSING_SPRITE =
      class_2960.method_60656("missingno");
  /**
   * get returns this fallback for any id missing from the current map, including an id whose JSON
   * failed to parse.
   */
  private static final LocatorStyle MISSING =
      new LocatorStyle(1, 2, List.of(MISSING_SPRITE));

  /**
   * Each reload replaces the whole map and never mutates it; volatile makes the new reference
   * visible to threads calling get or snapshot.
   */
  private volatile Map<class_2960, LocatorStyle> styles = Map.of();

  public LocatorStyleManager() {
    super(GSON, "waypoint_style");
  }

  public LocatorStyle get(final class_2960 id) {
    return styles.getOrDefault(id, MISSING);
  }

  public Map<class_2960, LocatorStyle> snapshot() {
    return styles;
  }

  protected void apply(
      final Map<class_2960, JsonElement> preparations,
      final class_3300 manager,
      final class_3695 profiler) {
    final Map<class_2960, LocatorStyle> next = new LinkedHashMap<>();
    // Entries are visited in key order, so error log lines come out sorted. An entry that fails is
    // logged and skipped, while a partial result from resultOrPartial is still stored.
    preparations.entrySet().stream()
        .sorted(Map.Entry.comparingByKey())
        .forEach(
            entry ->
                LocatorStyle.CODEC
                    .parse(JsonOps.INSTANCE, entry.getValue())
                    .resultOrPartial(
                        message ->
                            Constants.LOG.error(
                                "Invalid locator style {}: {}",
                                entry.getKey(),
                                message))
                    .ifPresent(style -> next.put(entry.getKey(), style)));
    // Map.copyOf yields an immutable map without a guaranteed iteration order, so the sorted
    // insertion order is not kept.
    styles = Map.copyOf(next);
  }

  /**
   * Package-private hook that swaps the map directly and skips codec parsing.
   */
  void replaceForTests(final Map<class_2960, LocatorStyle> next) {
    styles = Map.copyOf(next);
  }

  // Reload hooks forward to the typed apply and to the parent's JSON preparation.
  @Override
  protected void method_18788(
      final Map<class_2960, JsonElement> preparations,
      final class_3300 manager,
      final class_3695 profiler) {
    apply(preparations, manager, profiler);
  }

  @Override
  protected Map<class_2960, JsonElement> method_18789(
      final class_3300 manager, final class_3695 profiler) {
    return super.method_20731(manager, profiler);
  }
}
