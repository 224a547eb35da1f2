// Stand-in for Minecraft 1.21.1's Vec3ArgumentType (net.minecraft.command.argument.Vec3ArgumentType, intermediary class_2277).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2277 implements ArgumentType<class_2267> {
    public static final SimpleCommandExceptionType field_10737 = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos3d.incomplete"));  // INCOMPLETE_EXCEPTION
    static final SimpleCommandExceptionType MIXED = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos.mixed"));
    private final boolean centerIntegers;

    public class_2277(boolean centerIntegers) {
        this.centerIntegers = centerIntegers;
    }

    public static class_2277 method_9737() { return new class_2277(true); }  // vec3
    public static class_2277 method_35918(boolean centerIntegers) { return new class_2277(centerIntegers); }  // vec3

    public static class_243 method_9736(CommandContext<class_2168> context, String name) {  // getVec3
        return context.getArgument(name, class_2267.class).method_9708(context.getSource());
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return parseCoordinates(reader, 3, centerIntegers, false);
    }

    /** One coordinate: absolute, {@code ~} relative or {@code ^} local. */
    record Coordinate(boolean relative, double value) {
        double toAbsolute(double base) { return relative ? base + value : value; }
    }

    /** Reads {@code count} coordinates (3 for a position, 2 for a column or a rotation). */
    static class_2267 parseCoordinates(StringReader reader, int count, boolean centerIntegers, boolean integersOnly) throws CommandSyntaxException {
        int start = reader.getCursor();
        boolean local = reader.canRead() && reader.peek() == '^';
        Coordinate[] c = new Coordinate[count];
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw field_10737.createWithContext(reader);
                }
                reader.skip();
            }
            boolean isLocal = reader.canRead() && reader.peek() == '^';
            if (isLocal != local) {
                reader.setCursor(start);
                throw MIXED.createWithContext(reader);
            }
            boolean relative = reader.canRead() && (reader.peek() == '~' || reader.peek() == '^');
            if (relative) reader.skip();
            double v = 0.0;
            // An empty coordinate, as after a trailing space, reads as absolute 0 here; Minecraft
            // throws its missing-coordinate error instead.
            if (reader.canRead() && reader.peek() != ' ') {
                int numStart = reader.getCursor();
                v = integersOnly && !relative ? reader.readInt() : reader.readDouble();
                String raw = reader.getString().substring(numStart, reader.getCursor());
                if (!relative && centerIntegers && i != 1 && !raw.contains(".")) v += 0.5;
            }
            c[i] = new Coordinate(relative, v);
        }
        return new Parsed(c, local);
    }

    /** A parsed position, turned absolute against a command source. */
    record Parsed(Coordinate[] coordinates, boolean local) implements class_2267 {
        @Override
        public class_243 method_9708(class_2168 source) {
            // Local positions start from the source position here; Minecraft starts from the
            // source's entity anchor, such as the eyes.
            class_243 pos = source.method_9222();
            if (local) {
                class_241 rot = source.method_9210();
                float f = class_3532.method_15362((rot.field_1342 + 90.0F) * 0.017453292F);
                float g = class_3532.method_15374((rot.field_1342 + 90.0F) * 0.017453292F);
                float h = class_3532.method_15362(-rot.field_1343 * 0.017453292F);
                float k = class_3532.method_15374(-rot.field_1343 * 0.017453292F);
                float l = class_3532.method_15362((-rot.field_1343 + 90.0F) * 0.017453292F);
                float m = class_3532.method_15374((-rot.field_1343 + 90.0F) * 0.017453292F);
                class_243 forward = new class_243(f * h, k, g * h);
                class_243 up = new class_243(f * l, m, g * l);
                class_243 left = forward.method_1036(up).method_1021(-1.0);
                double x = forward.field_1352 * coordinates[2].value() + up.field_1352 * coordinates[1].value() + left.field_1352 * coordinates[0].value();
                double y = forward.field_1351 * coordinates[2].value() + up.field_1351 * coordinates[1].value() + left.field_1351 * coordinates[0].value();
                double z = forward.field_1350 * coordinates[2].value() + up.field_1350 * coordinates[1].value() + left.field_1350 * coordinates[0].value();
                return new class_243(pos.field_1352 + x, pos.field_1351 + y, pos.field_1350 + z);
            }
            if (coordinates.length == 2) {
                return new class_243(coordinates[0].toAbsolute(pos.field_1352), pos.field_1351, coordinates[1].toAbsolute(pos.field_1350));
            }
            return new class_243(coordinates[0].toAbsolute(pos.field_1352), coordinates[1].toAbsolute(pos.field_1351), coordinates[2].toAbsolute(pos.field_1350));
        }

        @Override
        public class_241 method_9709(class_2168 source) {
            // A ^ argument gives a zero rotation in Minecraft, while this stub turns its values
            // against the source rotation.
            class_241 rot = source.method_9210();
            return new class_241((float) coordinates[Math.min(1, coordinates.length - 1)].toAbsolute(rot.field_1343), (float) coordinates[0].toAbsolute(rot.field_1342));
        }

        @Override
        public boolean method_9705() { return coordinates[0].relative(); }

        @Override
        public boolean method_9706() { return coordinates.length > 1 && coordinates[1].relative(); }

        @Override
        public boolean method_9707() { return coordinates.length > 2 && coordinates[2].relative(); }
    }
}
