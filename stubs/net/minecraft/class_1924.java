// Stand-in for Minecraft 1.21.1's EntityView (net.minecraft.world.EntityView, intermediary class_1924).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);  // getOtherEntities

    <T extends class_1297> List<T> method_18023(class_5575 filter, class_238 box, Predicate<? super T> predicate);  // getEntitiesByType

    List<? extends class_1657> method_18456();  // getPlayers

    default List<class_1297> method_8335(class_1297 except, class_238 box) {  // getOtherEntities
        return method_8333(except, box, entity -> !entity.method_7325());
    }

    default <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {  // getEntitiesByClass
        List<T> result = new ArrayList<>();
        for (class_1297 entity : method_8333(null, box, entityClass::isInstance)) {
            T cast = entityClass.cast(entity);
            if (predicate.test(cast)) {
                result.add(cast);
            }
        }
        return result;
    }

    default <T extends class_1297> List<T> method_18467(Class<T> entityClass, class_238 box) {  // getNonSpectatingEntities
        return method_8390(entityClass, box, entity -> !entity.method_7325());
    }

    default boolean method_18458(double x, double y, double z, double range) {  // isPlayerInRange
        for (class_1657 player : method_18456()) {
            // This stub skips only spectators, while Minecraft also requires the player to be
            // alive, so a dead non-spectator here still counts as in range.
            if (!player.method_7325() && (range < 0 || squaredDistance(player, x, y, z) < range * range)) {
                return true;
            }
        }
        return false;
    }

    default class_1657 method_18462(class_4051 targetPredicate, class_1309 entity) {  // getClosestPlayer
        return method_18468(method_18456(), targetPredicate, entity, entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    default <T extends class_1309> T method_18468(List<? extends T> entities, class_4051 targetPredicate, class_1309 entity, double x, double y, double z) {  // getClosestEntity
        double best = -1;
        T closest = null;
        for (T candidate : entities) {
            if (targetPredicate.method_18419(entity, candidate)) {
                double distance = squaredDistance(candidate, x, y, z);
                if (best == -1 || distance < best) {
                    best = distance;
                    closest = candidate;
                }
            }
        }
        return closest;
    }

    private static double squaredDistance(class_1297 entity, double x, double y, double z) {
        double dx = entity.method_23317() - x, dy = entity.method_23318() - y, dz = entity.method_23321() - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
