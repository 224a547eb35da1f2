/*
 * Describes the action a dialog button carries and turns it into a concrete action once the
 * dialog's input values are known. Static holds a fixed action checked per kind at construction.
 * Command fills a DialogTemplate with the values and yields a RUN_COMMAND. Custom merges the
 * values into an optional NBT compound. resolve is the single step from spec to Resolved, and
 * initialValues supplies the starting value map from a definition's inputs.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3544;

/**
 * Data-side action description. Command templates are instantiated with the input values on resolve.
 */
public sealed interface DialogActionSpec
        permits DialogActionSpec.Static,
                DialogActionSpec.Command,
                DialogActionSpec.Custom {

    enum StaticKind {
        OPEN_URL,
        RUN_COMMAND,
        SUGGEST_COMMAND,
        SHOW_DIALOG,
        CHANGE_PAGE,
        COPY_TO_CLIPBOARD,
        CUSTOM
    }

    /**
     * Each kind puts its own rule on value, checked in the constructor below; only CUSTOM may
     * carry a payload. The payload goes through method_10707 both on the way in and in the
     * accessor.
     */
    record Static(StaticKind kind, String value, Optional<class_2520> payload)
            implements DialogActionSpec {
        public Static {
            kind = Objects.requireNonNull(kind, "kind");
            value = Objects.requireNonNull(value, "value");
            payload = Objects.requireNonNull(payload, "payload").map(class_2520::method_10707);
            if (kind == StaticKind.OPEN_URL) {
                requireUntrustedUri(value);
            }
            // Every character of a command must pass class_3544.method_57175; a single failing
            // character rejects the whole value.
            if ((kind == StaticKind.RUN_COMMAND || kind == StaticKind.SUGGEST_COMMAND)
                    && value.chars().anyMatch(c -> !class_3544.method_57175((char) c))) {
                throw new IllegalArgumentException("Command contains a disallowed chat character");
            }
            // value must parse as a class_2960 for these kinds; the parsed id is discarded, since
            // only the check matters.
            if (kind == StaticKind.SHOW_DIALOG || kind == StaticKind.CUSTOM) {
                requireId(value, kind.name().toLowerCase());
            }
            // value must be a positive decimal integer: "3" passes, "0" and "-2" fail the sign
            // check, and "two" or "3.0" fail parsing with the NumberFormatException kept as the
            // cause.
            if (kind == StaticKind.CHANGE_PAGE) {
                int page;
                try {
                    page = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Invalid change_page value '" + value + "'", e);
                }
                if (page <= 0) {
                    throw new IllegalArgumentException("change_page must be positive");
                }
            }
            if (kind != StaticKind.CUSTOM && payload.isPresent()) {
                throw new IllegalArgumentException("Only a custom static action may carry a payload");
            }
            // A CUSTOM payload, when present, must also pass DialogPayloadBounds.validateNbt.
            if (kind == StaticKind.CUSTOM) {
                payload.ifPresent(DialogPayloadBounds::validateNbt);
            }
        }

        @Override
        public Optional<class_2520> payload() {
            return payload.map(class_2520::method_10707);
        }

        /**
         * Static actions ignore the input values entirely and resolve to the same kind, value and
         * payload.
         */
        @Override
        public Resolved resolve(Map<String, DialogValue> values) {
            return new Resolved.Static(kind, value, payload);
        }
    }

    record Command(DialogTemplate template) implements DialogActionSpec {
        public Command {
            Objects.requireNonNull(template, "template");
        }

        @Override
        public Resolved resolve(Map<String, DialogValue> values) {
            // Fills the template from the values and always yields RUN_COMMAND with no payload.
            return new Resolved.Static(StaticKind.RUN_COMMAND, template.instantiate(values), Optional.empty());
        }
    }

    record Custom(class_2960 id, Optional<class_2487> additions) implements DialogActionSpec {
        public Custom {
            Objects.requireNonNull(id, "id");
            // additions are bounded at construction too, so an oversized base is rejected before
            // any values are merged in.
            additions = Objects.requireNonNull(additions, "additions").map(class_2487::method_10553);
            additions.ifPresent(DialogPayloadBounds::validateNbt);
        }

        @Override
        public Optional<class_2487> additions() {
            return additions.map(class_2487::method_10553);
        }

        @Override
        public Resolved resolve(Map<String, DialogValue> values) {
            // Starts from a method_10553 result of additions, or from an empty compound, then
            // writes each value under its key, so a value replaces an addition of the same name.
            // For example, additions {mode:1} with values {mode:"hard", count:3} give
            // {mode:"hard", count:3}. Bounds are checked again because the merged values add
            // content the constructor's check never saw.
            class_2487 merged = additions.map(class_2487::method_10553).orElseGet(class_2487::new);
            values.forEach((key, typed) -> merged.method_10566(key, typed.asTag()));
            DialogPayloadBounds.validateNbt(merged);
            return new Resolved.Custom(id, merged);
        }
    }

    /**
     * The result of resolve: either a ready static action or a custom id with its final compound.
     */
    sealed interface Resolved permits Resolved.Static, Resolved.Custom {
        record Static(StaticKind kind, String value, Optional<class_2520> payload) implements Resolved {
            public Static {
                payload = payload.map(class_2520::method_10707);
            }

            public Optional<class_2520> payload() {
                return payload.map(class_2520::method_10707);
            }
        }

        record Custom(class_2960 id, class_2487 payload) implements Resolved {
            public Custom {
                payload = payload.method_10553();
            }

            public class_2487 payload() {
                return payload.method_10553();
            }
        }
    }

    /**
     * values maps input keys to their current values; initialValues builds the starting map.
     */
    Resolved resolve(Map<String, DialogValue> values);

    /**
     * Walks the definition's inputs in order and maps each key to its control's initial value, so
     * a repeated key keeps the later value. Map.copyOf returns an unmodifiable map, drops the
     * insertion order, and throws if any initial value is null.
     */
    static Map<String, DialogValue> initialValues(DialogDefinition definition) {
        Map<String, DialogValue> result = new LinkedHashMap<>();
        definition.common().inputs().forEach(input ->
                result.put(input.key(), input.control().initialValue()));
        return Map.copyOf(result);
    }

    /**
     * A null from method_12829 marks an unparsable id; field only labels the error, giving
     * messages such as "Invalid show_dialog id '...'".
     */
    private static class_2960 requireId(String value, String field) {
        class_2960 id = class_2960.method_12829(value);
        if (id == null) {
            throw new IllegalArgumentException("Invalid " + field + " id '" + value + "'");
        }
        return id;
    }

    private static URI requireUntrustedUri(String value) {
        URI uri;
        try {
            uri = URI.create(value);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid URL '" + value + "'", e);
        }
        String scheme = uri.getScheme();
        if (scheme == null || (!scheme.toLowerCase(Locale.ROOT).equals("http")
                && !scheme.toLowerCase(Locale.ROOT).equals("https"))) {
            throw new IllegalArgumentException("URL must use http or https: '" + value + "'");
        }
        return uri;
    }
}
