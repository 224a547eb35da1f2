/*
 * Adds the frostbite entity type to the mob filter, sound lookup and type list used for parrot
 * imitation, reading the feature flag at each call. With the flag off, the filter is returned as
 * given, the sound is empty, and the list is copied without the type.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_3414;

public final class FrostbiteParrotImitation {
    private FrostbiteParrotImitation() {
    }

    /**
     * The flag is read when the predicate is built, not when it is tested, so a predicate built
     * while the flag is on keeps matching frostbites after it turns off.
     */
    public static Predicate<class_1308> nearbyPredicate(final Predicate<class_1308> prior) {
        return !Frostbite.enabled() ? prior
                : mob -> prior.test(mob) || mob != null && mob.method_5864() == FrostbiteContent.ENTITY.get();
    }

    public static Optional<class_3414> imitationSound(final class_1299<?> type) {
        return Frostbite.enabled() && type == FrostbiteContent.ENTITY.get()
                ? Optional.of(FrostbiteContent.sound("entity.parrot.imitate.frostbite"))
                : Optional.empty();
    }

    public static ArrayList<class_1299<?>> ambientTypes(final Iterable<? extends class_1299<?>> prior) {
        ArrayList<class_1299<?>> result = new ArrayList<>();
        prior.forEach(result::add);
        if (Frostbite.enabled()) {
            result.add(FrostbiteContent.ENTITY.get());
        }
        return result;
    }
}
