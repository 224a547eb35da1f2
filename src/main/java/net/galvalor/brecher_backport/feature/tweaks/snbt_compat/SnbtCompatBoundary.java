/*
 * Chooses between SnbtCompatParser and the stock class_2522 parser for command input, with
 * enabled() reading the snbt_1_21_5 flag from CommonInit. Compound parsing and the command parser
 * factory switch on that flag. The component and style helpers always parse with SnbtCompatParser
 * and then decode the tag with a codec over registry-aware ops. The try variants wrap those
 * helpers and put the reader cursor back on any failure, so a caller can try one form and fall
 * back to another from the same position.
 */
package net.galvalor.brecher_backport.feature.tweaks.snbt_compat;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.class_2178;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_7225;
import net.minecraft.class_8824;
import net.minecraft.class_9019;
import net.galvalor.brecher_backport.CommonInit;

import org.jetbrains.annotations.Nullable;

/**
 * Routes SNBT parsing at command boundaries through the 1.21.5-compatible
 * parser when the feature is enabled.
 */
public final class SnbtCompatBoundary {
    private SnbtCompatBoundary() {
    }

    /**
     * The flag is passed in rather than read here, so the caller picks the path; when it is false,
     * the stock parser's method_10727 reads the compound.
     */
    public static class_2487 parseCompound(
        StringReader reader,
        boolean enabled
    ) throws CommandSyntaxException {
        return enabled
            ? SnbtCompatParser.parseCompound(reader)
            : new class_2522(
                reader
            ).method_10727();
    }

    /**
     * Reads the live feature flag on each call; the package-private overload lets the flag be
     * supplied directly.
     */
    public static class_2522 commandParser(StringReader reader) {
        return commandParser(reader, enabled());
    }

    static class_2522 commandParser(
        StringReader reader,
        boolean enabled
    ) {
        return enabled
            ? new ForwardCompatibleTagParser(reader)
            : new class_2522(reader);
    }

    public static class_2561 parseComponent(
        StringReader reader,
        class_7225.class_7874 registries
    ) throws CommandSyntaxException {
        // Remembered so that a decode error reports its context at the start of the value, not
        // after the tag that was already consumed.
        int start = reader.getCursor();
        class_2520 tag = SnbtCompatParser
            .parseValue(reader);
        DataResult<class_2561> decoded =
            class_8824.field_46597.parse(
                registries.method_57093(
                    (DynamicOps) class_2509.field_11560
                ),
                tag
            );
        // A syntax error from SnbtCompatParser propagates unchanged; only a codec failure becomes
        // a CommandSyntaxException from class_2178.field_9842, after the reader is rewound to
        // start.
        return decoded.getOrThrow(message -> {
            reader.setCursor(start);
            return class_2178
                .field_9842
                .createWithContext(
                    reader,
                    message
                );
        });
    }

    @Nullable
    public static class_2561
    tryParseComponent(
        StringReader reader,
        class_7225.class_7874 registries
    ) {
        // Catches every Exception, including runtime ones from the codec, and rewinds the reader
        // so a failed attempt consumes nothing; null means the input did not parse as a component.
        int start = reader.getCursor();
        try {
            return parseComponent(
                reader,
                registries
            );
        } catch (Exception ignored) {
            reader.setCursor(start);
            return null;
        }
    }

    public static class_2583 parseStyle(
        StringReader reader,
        class_7225.class_7874 registries
    ) throws CommandSyntaxException {
        int start = reader.getCursor();
        class_2520 tag = SnbtCompatParser
            .parseValue(reader);
        DataResult<class_2583> decoded =
            class_2583.class_2584
                .field_46613.parse(
                    registries.method_57093(
                        (DynamicOps) class_2509.field_11560
                    ),
                    tag
                );
        // Same rewind-then-wrap pattern as parseComponent, but the error is built from
        // class_9019.field_47553.
        return decoded.getOrThrow(message -> {
            reader.setCursor(start);
            return class_9019
                .field_47553
                .createWithContext(
                    reader,
                    message
                );
        });
    }

    @Nullable
    public static class_2583 tryParseStyle(
        StringReader reader,
        class_7225.class_7874 registries
    ) {
        int start = reader.getCursor();
        try {
            return parseStyle(
                reader,
                registries
            );
        } catch (Exception ignored) {
            reader.setCursor(start);
            return null;
        }
    }

    /**
     * Evaluated on every call, so a flag change affects the next parse, while a parser already
     * returned by commandParser keeps the path chosen when it was created.
     */
    public static boolean enabled() {
        return CommonInit.features()
            .isEnabled(
                SnbtCompatRegistrar
                    .FEATURE
            );
    }

    /**
     * Stock parser subclass whose entry points hand off to SnbtCompatParser; it keeps its own
     * reference to the reader so both methods can pass it on.
     */
    private static final class
    ForwardCompatibleTagParser
        extends class_2522 {
        private final StringReader reader;

        private ForwardCompatibleTagParser(
            final StringReader reader
        ) {
            super(reader);
            this.reader = reader;
        }

        /**
         * Value parsing reads from the same reader that the stock parser was constructed with, so
         * the cursor advances for both.
         */
        public class_2520
        method_10723()
            throws CommandSyntaxException {
            return SnbtCompatParser
                .parseValue(reader);
        }

        @Override
        public class_2487
        method_10727()
            throws CommandSyntaxException {
            return SnbtCompatParser
                .parseCompound(reader);
        }
    }
}
