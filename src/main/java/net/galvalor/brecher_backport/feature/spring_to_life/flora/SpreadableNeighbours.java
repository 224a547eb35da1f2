package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;

/**
 * Bonemeal spreading of plants that copy themselves sideways: a neighbour qualifies when it is
 * air and the plant could stand there.
 */
public final class SpreadableNeighbours {
    private SpreadableNeighbours() {
    }

    /** Checks the four horizontal neighbours in their fixed order. */
    public static boolean hasSpreadableNeighbourPos(class_4538 level, class_2338 pos, class_2680 state) {
        return spreadableNeighbourPos(horizontal(), level, pos, state).isPresent();
    }

    /** Tries the four horizontal neighbours in a random order and returns the first that fits. */
    public static Optional<class_2338> findSpreadableNeighbourPos(class_3218 level, class_2338 pos, class_2680 state) {
        List<class_2350> directions = horizontal();
        class_156.method_43028(directions, level.method_8409());
        return spreadableNeighbourPos(directions, level, pos, state);
    }

    private static List<class_2350> horizontal() {
        List<class_2350> directions = new ArrayList<>(4);
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            directions.add(direction);
        }
        return directions;
    }

    private static Optional<class_2338> spreadableNeighbourPos(List<class_2350> directions, class_4538 level,
            class_2338 pos, class_2680 state) {
        for (class_2350 direction : directions) {
            class_2338 neighbour = pos.method_10093(direction);
            if (level.method_22347(neighbour) && state.method_26184(level, neighbour)) {
                return Optional.of(neighbour);
            }
        }
        return Optional.empty();
    }
}
