// Stand-in for Minecraft 1.21.1's Direction (net.minecraft.util.math.Direction, intermediary class_2350).
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;

public enum class_2350 implements class_3542 {
    field_11033(0, 1, -1, "down", class_2352.field_11060, class_2351.field_11052, new class_2382(0, -1, 0)),  // DOWN
    field_11036(1, 0, -1, "up", class_2352.field_11056, class_2351.field_11052, new class_2382(0, 1, 0)),  // UP
    field_11043(2, 3, 2, "north", class_2352.field_11060, class_2351.field_11051, new class_2382(0, 0, -1)),  // NORTH
    field_11035(3, 2, 0, "south", class_2352.field_11056, class_2351.field_11051, new class_2382(0, 0, 1)),  // SOUTH
    field_11039(4, 5, 1, "west", class_2352.field_11060, class_2351.field_11048, new class_2382(-1, 0, 0)),  // WEST
    field_11034(5, 4, 3, "east", class_2352.field_11056, class_2351.field_11048, new class_2382(1, 0, 0));  // EAST

    private final int id;
    private final int idOpposite;
    private final int idHorizontal;
    private final String name;
    private final class_2352 direction;
    private final class_2351 axis;
    private final class_2382 vector;

    class_2350(int id, int idOpposite, int idHorizontal, String name, class_2352 direction, class_2351 axis, class_2382 vector) {
        this.id = id;
        this.idOpposite = idOpposite;
        this.idHorizontal = idHorizontal;
        this.name = name;
        this.direction = direction;
        this.axis = axis;
        this.vector = vector;
    }

    public int method_10146() { return id; }  // getId
    public int method_10161() { return idHorizontal; }  // getHorizontal
    public class_2350 method_10153() { return values()[idOpposite]; }  // getOpposite
    public class_2350.class_2352 method_10171() { return direction; }  // getDirection
    public class_2350.class_2351 method_10166() { return axis; }  // getAxis
    public class_2382 method_10163() { return vector; }  // getVector
    public int method_10148() { return vector.method_10263(); }  // getOffsetX
    public int method_10164() { return vector.method_10264(); }  // getOffsetY
    public int method_10165() { return vector.method_10260(); }  // getOffsetZ
    public String method_10151() { return name; }  // getName
    public float method_10144() { return (float) ((idHorizontal & 3) * 90); }  // asRotation

    public class_2350 method_10170() {  // rotateYClockwise
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {  // rotateYCounterclockwise
        return method_10170().method_10153();
    }

    @Override
    public String method_15434() { return name; }  // asString

    @Override
    public String toString() { return name; }

    /**
     * Negative ids wrap with floorMod here, so -1 gives east (id 5); Minecraft takes the absolute
     * remainder, so -1 gives up (id 1).
     */
    public static class_2350 method_10143(int id) { return values()[Math.floorMod(id, 6)]; }  // byId

    /**
     * Negative values wrap with floorMod here, so -1 gives east (horizontal id 3); Minecraft takes
     * the absolute remainder, so -1 gives west (horizontal id 1).
     */
    public static class_2350 method_10139(int horizontal) {  // fromHorizontal
        for (class_2350 d : values()) {
            if (d.idHorizontal == Math.floorMod(horizontal, 4)) return d;
        }
        return field_11043;
    }

    public static class_2350 method_10150(double rotation) {  // fromRotation
        return method_10139(class_3532.method_15357(rotation / 90.0 + 0.5) & 3);
    }

    public static class_2350 method_10156(class_2350.class_2352 dir, class_2350.class_2351 axis) {  // get
        for (class_2350 d : values()) {
            if (d.direction == dir && d.axis == axis) return d;
        }
        throw new IllegalArgumentException("No such direction: " + dir + " " + axis);
    }

    /**
     * Starting from negative infinity, a zero vector gives down, the first constant with dot 0;
     * Minecraft starts from the smallest positive float, so a zero vector leaves north.
     */
    public static class_2350 method_10142(double x, double y, double z) {  // getFacing
        class_2350 best = field_11043;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = x * d.method_10148() + y * d.method_10164() + z * d.method_10165();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public static class_2350 method_10162(class_5819 random) { return values()[random.method_43048(6)]; }  // random

    public static class_2350 method_10168(String name) {  // byName
        for (class_2350 d : values()) {
            if (d.name.equals(name)) return d;
        }
        return null;
    }

    /** Axis. */
    public enum class_2351 implements class_3542, Predicate<class_2350> {
        field_11048("x"),  // X
        field_11052("y"),  // Y
        field_11051("z");  // Z

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        public boolean method_10179() { return this != field_11052; }  // isHorizontal
        public boolean method_10178() { return this == field_11052; }  // isVertical
        public String method_10174() { return name; }  // getName

        public int method_10173(int x, int y, int z) {  // choose
            return switch (this) {
                case field_11048 -> x;
                case field_11052 -> y;
                case field_11051 -> z;
            };
        }

        public double method_10172(double x, double y, double z) {  // choose
            return switch (this) {
                case field_11048 -> x;
                case field_11052 -> y;
                case field_11051 -> z;
            };
        }

        @Override
        public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }

        @Override
        public String method_15434() { return name; }

        @Override
        public String toString() { return name; }
    }

    /** AxisDirection. */
    public enum class_2352 {
        field_11056(1, "Towards positive"),  // POSITIVE
        field_11060(-1, "Towards negative");  // NEGATIVE

        private final int offset;
        private final String description;

        class_2352(int offset, String description) {
            this.offset = offset;
            this.description = description;
        }

        public int method_10181() { return offset; }  // offset

        public class_2352 method_26424() { return this == field_11056 ? field_11060 : field_11056; }  // getOpposite

        @Override
        public String toString() { return description; }
    }

    /** Type: horizontal or vertical directions. */
    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        field_11062(new class_2350[] {field_11043, field_11034, field_11035, field_11039}),  // HORIZONTAL
        field_11064(new class_2350[] {field_11036, field_11033});  // VERTICAL

        private final class_2350[] facings;

        class_2353(class_2350[] facings) {
            this.facings = facings;
        }

        public class_2350 method_10183(class_5819 random) { return facings[random.method_43048(facings.length)]; }  // random

        public java.util.stream.Stream<class_2350> method_29716() { return Arrays.stream(facings); }  // stream

        @Override
        public boolean test(class_2350 d) { return d != null && Arrays.asList(facings).contains(d); }

        @Override
        public Iterator<class_2350> iterator() { return Arrays.asList(facings).iterator(); }
    }
}
