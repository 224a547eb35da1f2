/*
 * Lets parrots imitate the creaking while the "creaking" feature is on. It widens the nearby-mob
 * predicate to accept creakings, supplies the creaking imitation sound, and appends the creaking
 * type to the ambient type list. Each public entry point reads the feature state once, then hands
 * plain flags to small package-private helpers that hold the boolean logic.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking.parrot;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;

public final class CreakingParrotImitation {
  static final String SOUND_PATH = "entity.parrot.imitate.creaking";

  private CreakingParrotImitation() {}

  public static Predicate<class_1308> nearbyPredicate(Predicate<class_1308> vanillaPredicate) {
    // When the feature is off, the vanilla predicate object itself comes back. When it is on, the
    // flag and the creaking type are read here and stay fixed for the life of the returned
    // predicate.
    if (!featureEnabled()) {
      return vanillaPredicate;
    }
    var creakingType = CreakingContent.ENTITY_TYPE.get();
    return mob -> acceptsNearby(vanillaPredicate.test(mob), true, mob != null && mob.method_5864() == creakingType);
  }

  public static Optional<class_3414> imitationSound(class_1299<?> type) {
    var enabled = featureEnabled();
    if (enabled && suppliesImitationSound(enabled, type == CreakingContent.ENTITY_TYPE.get())) {
      // ENTITY_SOUND_PATHS and ENTITY_SOUNDS must stay index-aligned, because the path's position
      // selects the sound holder. A missing path throws instead of returning empty.
      var soundIndex = CreakingContent.ENTITY_SOUND_PATHS.indexOf(SOUND_PATH);
      if (soundIndex < 0) {
        throw new IllegalStateException("Creaking parrot imitation sound was not declared");
      }
      return Optional.of(CreakingContent.ENTITY_SOUNDS.get(soundIndex).get());
    }
    return Optional.empty();
  }

  public static ArrayList<class_1299<?>> ambientTypes(Iterable<? extends class_1299<?>> vanillaTypes) {
    var enabled = featureEnabled();
    return ambientTypes(vanillaTypes, enabled, enabled ? CreakingContent.ENTITY_TYPE.get() : null);
  }

  static boolean acceptsNearby(boolean vanillaAccepted, boolean enabled, boolean isCreaking) {
    return vanillaAccepted || (enabled && isCreaking);
  }

  static boolean suppliesImitationSound(boolean enabled, boolean isCreaking) {
    return enabled && isCreaking;
  }

  static ArrayList<class_1299<?>> ambientTypes(Iterable<? extends class_1299<?>> vanillaTypes,
                                               boolean enabled,
                                               class_1299<?> creakingType) {
    var result = new ArrayList<class_1299<?>>();
    // The result is a fresh list, so vanillaTypes is left untouched. The creaking type is appended
    // even if the input already holds it, which would give two entries.
    vanillaTypes.forEach(result::add);
    if (enabled) {
      result.add(creakingType);
    }
    return result;
  }

  private static boolean featureEnabled() {
    return FeatureStateAccess.effective().isEnabled("creaking");
  }
}
