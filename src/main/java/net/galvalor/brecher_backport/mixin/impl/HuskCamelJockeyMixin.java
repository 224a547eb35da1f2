/*
 * After this mob's finalizeSpawn returns, it may build a mount around it. A camel husk is placed
 * at the mob's position and the mob rides it, then a parched is spawned onto the same camel. An
 * attempt happens only when the mob is also a class_1576, the spawn type is
 * class_3730.field_16459, the returned group is non-null and camel_husk is enabled. Each group
 * object is tried at most once, tracked in a shared static set. Free space for the camel and a
 * random roll below 0.1 then gate the build.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1266;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1576;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.CamelHusk;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.Parched;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsContent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Occasionally turns a naturally spawned husk into a camel husk jockey with a parched passenger;
 * each spawn group is tried only once.
 */
@Mixin(class_1642.class)
@SuppressWarnings("JavadocMethod")
abstract class HuskCamelJockeyMixin {

  /**
   * Weak keys let a group be collected once nothing else references it, and the synchronized
   * wrapper lets concurrent spawn calls share the set. add returns false for a group already
   * present, which ends the attempt.
   */
  @Unique
  private static final Set<class_1315> brecherBackport$camelAttemptedGroups =
      Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

  @Inject(method = "finalizeSpawn", at = @At("RETURN"), require = 1)
  private void brecherBackport$spawnCamelHusk(class_5425 level, class_1266 difficulty,
      class_3730 spawnType, class_1315 incoming, CallbackInfoReturnable<class_1315> callback) {
    class_1642 self = (class_1642) (Object) this;
    class_1315 group = callback.getReturnValue();
    // add is the last condition, so a group is recorded only after every other check passed. Once
    // recorded, a group counts as tried even when the space check or random roll below fails.
    if (!((Object) self instanceof class_1576)
        || spawnType != class_3730.field_16459
        || group == null
        || !FeatureStateAccess.effective().isEnabled("camel_husk")
        || !brecherBackport$camelAttemptedGroups.add(group)) return;

    class_2338 spawnPos = self.method_24515();
    // The space check uses the camel's box centred on the block, at x + 0.5 and z + 0.5. If it
    // fails, or the random value from method_43057 is 0.1 or above, the method returns with
    // nothing changed.
    if (!level.method_18026(UndeadMountsContent.camelHuskType().method_58629(
        spawnPos.method_10263() + 0.5D, spawnPos.method_10264(), spawnPos.method_10260() + 0.5D))
        || level.method_8409().method_43057() >= 0.1F) return;

    // The item at index 3 of SpearContent.ITEMS goes into slot field_6173 before the camel is
    // created. The mob keeps it even if the build stops at the null check below.
    self.method_5673(class_1304.field_6173,
        new class_1799((class_1935) SpearContent.ITEMS.get(3).holder().get()));
    CamelHusk camelHusk = UndeadMountsContent.camelHuskType().method_5883(self.method_37908());
    // A null entity ends the build, leaving the mob equipped but unmounted.
    if (camelHusk == null) return;
    camelHusk.method_5808(
        self.method_23317(),
        self.method_23318(),
        self.method_23321(),
        self.method_36454(),
        0.0F);
    camelHusk.method_5943(level, difficulty, class_3730.field_16459, null);
    // The link to the camel is made before the camel is added to the level. The parched is later
    // linked to the same camel through the same call with false instead of true.
    self.method_5873(camelHusk, true);
    level.method_8649(camelHusk);

    Parched parched = UndeadMountsContent.parchedType().method_5883(self.method_37908());
    // The camel is already in the level here, so a null parched leaves a camel carrying only the
    // original mob.
    if (parched == null) return;
    parched.method_5808(
        self.method_23317(),
        self.method_23318(),
        self.method_23321(),
        self.method_36454(),
        0.0F);
    parched.method_5943(level, difficulty, class_3730.field_16459, null);
    parched.method_5873(camelHusk, false);
    level.method_8649(parched);
  }
}
