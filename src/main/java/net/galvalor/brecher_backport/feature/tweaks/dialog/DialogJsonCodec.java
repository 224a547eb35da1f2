/*
 * Turns one dialog JSON tree into DialogDefinition records. decode reads the shared fields through
 * common, then switches on the path of the minecraft-namespaced "type" and builds buttons, bodies,
 * inputs and actions through recursive helpers that report bad input with
 * IllegalArgumentException. Every text field passes through component, which first rewrites nested
 * "click_event" objects into "clickEvent" objects and then parses with the registries held since
 * construction. The "dialogs" field of a dialog_list goes to the caller's resolver as raw JSON, so
 * the codec never looks up other dialogs itself.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7225;

/** Decodes dialog definitions from JSON. */
public final class DialogJsonCodec {
    /**
     * Set once in the constructor; item uses it to build registry-aware JSON ops, and component
     * passes it to the text parser.
     */
    private final class_7225.class_7874 registries;

    public DialogJsonCodec(class_7225.class_7874 registries) {
        this.registries = registries;
    }

    /**
     * Parses common before the type, so a missing title is reported before an unknown type. A
     * notice without "action" gets defaultNoticeButton, columns default to 2 and must be positive,
     * and button_width defaults to 150. The resolver's list is copied with List.copyOf, so a null
     * element in it fails and is reported like any other decode error.
     */
    public DialogDefinition decode(class_2960 id, JsonElement source, Function<JsonElement, List<class_2960>> dialogListResolver) {
        try {
            JsonObject root = requireObject(source, "dialog " + id);
            DialogDefinition.Common common = common(root);
            return switch (type(root, "dialog")) {
                case "notice" -> new DialogDefinition.Notice(common, root.has("action") ? button(root.get("action")) : defaultNoticeButton());
                case "confirmation" -> new DialogDefinition.Confirmation(common, button(required(root, "yes")), button(required(root, "no")));
                case "multi_action" -> new DialogDefinition.MultiAction(common, buttons(requiredArray(root, "actions")),
                        optional(root, "exit_action").map(this::button), positiveInt(root, "columns", 2));
                case "dialog_list" -> new DialogDefinition.DialogList(common, List.copyOf(dialogListResolver.apply(required(root, "dialogs"))),
                        optional(root, "exit_action").map(this::button), positiveInt(root, "columns", 2), integer(root, "button_width", 150));
                case "server_links" -> new DialogDefinition.ServerLinks(common, optional(root, "exit_action").map(this::button),
                        positiveInt(root, "columns", 2), integer(root, "button_width", 150));
                default -> throw new IllegalArgumentException("Unknown dialog type in " + id);
            };
        } catch (RuntimeException exception) {
            // Every RuntimeException, helper errors included, is rewrapped so the message names
            // the dialog, e.g. a notice without title becomes "Failed to decode dialog <id>:
            // Missing required field 'title'".
            throw new IllegalArgumentException("Failed to decode dialog " + id + ": " + exception.getMessage(), exception);
        }
    }

    /**
     * can_close_with_escape and pause default to true, after_action defaults to the string "close"
     * before AfterAction.parse reads it, and inputs keep their array order.
     */
    private DialogDefinition.Common common(JsonObject root) {
        List<DialogDefinition.Input> inputs = new ArrayList<>();
        // optionalArray treats only an absent key as empty; "inputs": null or any non-array value
        // fails.
        optionalArray(root, "inputs").forEach(element -> inputs.add(input(element)));
        return new DialogDefinition.Common(component(required(root, "title")),
                optional(root, "external_title").map(this::component),
                bool(root, "can_close_with_escape", true),
                bool(root, "pause", true),
                DialogDefinition.AfterAction.parse(string(root, "after_action", "close")),
                bodies(root.get("body")),
                inputs);
    }

    /**
     * Accepts one body or an array of bodies; an absent field yields an empty list and a single
     * element becomes a one-item list.
     */
    private List<DialogDefinition.Body> bodies(JsonElement source) {
        if (source == null) return List.of();
        List<DialogDefinition.Body> bodies = new ArrayList<>();
        if (source.isJsonArray()) source.getAsJsonArray().forEach(element -> bodies.add(body(element)));
        else bodies.add(body(source));
        return List.copyOf(bodies);
    }

    /**
     * A non-object is read as text; an object without "type" is a plain message if it has
     * "contents", otherwise the object itself is text, so {"text":"Hi"} becomes a 200-wide plain
     * message. Typed bodies are plain_message or item, whose size defaults to 16 by 16 with
     * decorations and tooltip shown.
     */
    private DialogDefinition.Body body(JsonElement source) {
        if (!source.isJsonObject()) return plainMessage(source);
        JsonObject object = source.getAsJsonObject();
        if (!object.has("type")) {
            return object.has("contents") ? plainMessage(source) : plainMessage(component(source));
        }
        return switch (type(object, "dialog body")) {
            case "plain_message" -> plainMessage(source);
            case "item" -> new DialogDefinition.ItemBody(item(required(object, "item")),
                    optional(object, "description").map(this::plainMessage),
                    bool(object, "show_decorations", true),
                    bool(object, "show_tooltip", true),
                    integer(object, "width", 16), integer(object, "height", 16));
            default -> throw new IllegalArgumentException("Unknown dialog body type");
        };
    }

    /**
     * With a "contents" field the width comes from "width" (default 200); anything else is parsed
     * whole as the text.
     */
    private DialogDefinition.PlainMessage plainMessage(JsonElement source) {
        if (source instanceof JsonObject object && object.has("contents"))
            return new DialogDefinition.PlainMessage(component(required(object, "contents")), integer(object, "width", 200));
        return plainMessage(component(source));
    }

    /**
     * Uses the same 200 width as the default of the JSON form.
     */
    private DialogDefinition.PlainMessage plainMessage(class_2561 component) {
        return new DialogDefinition.PlainMessage(component, 200);
    }

    /**
     * The required string "key" is read before the type, so a missing key is reported first.
     * Defaults: width 200, label_visible true; number_range needs float start and end with
     * optional initial and step, and text takes a positive max_length defaulting to 32 and an
     * empty initial string.
     */
    private DialogDefinition.Input input(JsonElement source) {
        JsonObject object = requireObject(source, "dialog input");
        String key = requiredString(object, "key");
        DialogDefinition.InputControl control = switch (type(object, "dialog input")) {
            case "boolean" -> new DialogDefinition.BooleanInput(component(required(object, "label")),
                    bool(object, "initial", false), string(object, "on_true", "true"), string(object, "on_false", "false"));
            case "number_range" -> new DialogDefinition.NumberRangeInput(integer(object, "width", 200),
                    component(required(object, "label")), string(object, "label_format", "options.generic_value"),
                    requiredFloat(object, "start"), requiredFloat(object, "end"), optionalFloat(object, "initial"), optionalFloat(object, "step"));
            case "single_option" -> new DialogDefinition.SingleOptionInput(integer(object, "width", 200),
                    options(requiredArray(object, "options")), component(required(object, "label")), bool(object, "label_visible", true));
            case "text" -> new DialogDefinition.TextInput(integer(object, "width", 200), component(required(object, "label")),
                    bool(object, "label_visible", true), string(object, "initial", ""), positiveInt(object, "max_length", 32),
                    optional(object, "multiline").map(this::multiline));
            default -> throw new IllegalArgumentException("Unknown dialog input type");
        };
        return new DialogDefinition.Input(key, control);
    }

    /**
     * max_lines and height are each optional integers; no range is checked here.
     */
    private DialogDefinition.MultilineOptions multiline(JsonElement source) {
        JsonObject object = requireObject(source, "multiline options");
        return new DialogDefinition.MultilineOptions(optionalInteger(object, "max_lines"), optionalInteger(object, "height"));
    }

    /**
     * Each entry is either a bare string, taken as the id with no display text and not initial, or
     * an object with a required id, optional display text and initial defaulting to false; order
     * is kept and the result is immutable.
     */
    private List<DialogDefinition.OptionEntry> options(JsonArray source) {
        List<DialogDefinition.OptionEntry> entries = new ArrayList<>();
        for (JsonElement element : source) {
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                entries.add(new DialogDefinition.OptionEntry(element.getAsString(), Optional.empty(), false));
            } else {
                JsonObject object = requireObject(element, "single-option entry");
                entries.add(new DialogDefinition.OptionEntry(requiredString(object, "id"),
                        optional(object, "display").map(this::component), bool(object, "initial", false)));
            }
        }
        return List.copyOf(entries);
    }

    private List<DialogDefinition.Button> buttons(JsonArray source) {
        List<DialogDefinition.Button> buttons = new ArrayList<>();
        source.forEach(element -> buttons.add(button(element)));
        return List.copyOf(buttons);
    }

    /**
     * label is required; tooltip and action are optional, and width defaults to 150, the value
     * defaultNoticeButton also uses.
     */
    private DialogDefinition.Button button(JsonElement source) {
        JsonObject object = requireObject(source, "dialog button");
        return new DialogDefinition.Button(component(required(object, "label")), optional(object, "tooltip").map(this::component),
                integer(object, "width", 150), optional(object, "action").map(this::action));
    }

    private DialogDefinition.Button defaultNoticeButton() {
        return new DialogDefinition.Button(class_2561.method_43471("gui.ok"), Optional.empty(), 150, Optional.empty());
    }

    /**
     * Static kinds carry one string; change_page uses fallback -1, which positiveInt rejects, so a
     * missing page fails as "must be positive" while page 3 is stored as "3". custom keeps its id
     * unparsed plus an optional NBT payload, whereas dynamic/custom requires the id to parse as an
     * identifier and its additions to be an object.
     */
    private DialogActionSpec action(JsonElement source) {
        JsonObject object = requireObject(source, "dialog action");
        return switch (type(object, "dialog action")) {
            case "open_url" -> staticAction(DialogActionSpec.StaticKind.OPEN_URL, requiredString(object, "url"));
            case "run_command" -> staticAction(DialogActionSpec.StaticKind.RUN_COMMAND, requiredString(object, "command"));
            case "suggest_command" -> staticAction(DialogActionSpec.StaticKind.SUGGEST_COMMAND, requiredString(object, "command"));
            case "show_dialog" -> staticAction(DialogActionSpec.StaticKind.SHOW_DIALOG, requiredString(object, "dialog"));
            case "change_page" -> staticAction(DialogActionSpec.StaticKind.CHANGE_PAGE, Integer.toString(positiveInt(object, "page", -1)));
            case "copy_to_clipboard" -> staticAction(DialogActionSpec.StaticKind.COPY_TO_CLIPBOARD, requiredString(object, "value"));
            case "custom" -> new DialogActionSpec.Static(DialogActionSpec.StaticKind.CUSTOM,
                    requiredString(object, "id"), optional(object, "payload").map(this::nbt));
            case "dynamic/run_command" -> new DialogActionSpec.Command(DialogTemplate.parse(requiredString(object, "template")));
            case "dynamic/custom" -> new DialogActionSpec.Custom(id(requiredString(object, "id"), "custom action"),
                    optional(object, "additions").map(this::compound));
            default -> throw new IllegalArgumentException("Unknown or unsafe dialog action type");
        };
    }

    private DialogActionSpec.Static staticAction(DialogActionSpec.StaticKind kind, String value) {
        return new DialogActionSpec.Static(kind, value, Optional.empty());
    }

    /**
     * A bare string is wrapped as {"id": string}, so "x" and {"id":"x"} decode the same; codec
     * errors surface as IllegalArgumentException carrying the codec's message.
     */
    private class_1799 item(JsonElement source) {
        JsonElement value = source;
        if (source.isJsonPrimitive() && source.getAsJsonPrimitive().isString()) {
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("id", source.getAsString());
            value = wrapped;
        }
        return class_1799.field_24671.parse(registries.method_57093(JsonOps.INSTANCE), value).getOrThrow(message ->
                new IllegalArgumentException("Invalid item template: " + message));
    }

    /**
     * Click events are rewritten before parsing, and a null parser result becomes an error, so
     * callers never receive null.
     */
    private class_2561 component(JsonElement source) {
        class_2561 component = class_2561.class_2562.method_10872(adaptTerminalClickEvents(source), registries);
        if (component == null) throw new IllegalArgumentException("Null dialog component");
        return component;
    }

    /**
     * Builds a new tree instead of editing the input: arrays and objects are rebuilt recursively
     * and other values deep-copied. Children are adapted before the object's own keys are checked,
     * so click events in nested parts are converted too.
     */
    private JsonElement adaptTerminalClickEvents(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray result = new JsonArray();
            element.getAsJsonArray().forEach(child -> result.add(adaptTerminalClickEvents(child)));
            return result;
        }
        if (!element.isJsonObject()) return element.deepCopy();
        JsonObject result = new JsonObject();
        element.getAsJsonObject().entrySet().forEach(entry -> result.add(entry.getKey(), adaptTerminalClickEvents(entry.getValue())));
        // Replaces click_event with a clickEvent of action and value, e.g.
        // {"action":"run_command","command":"/help"} becomes
        // {"action":"run_command","value":"/help"}; having both keys is rejected because the added
        // clickEvent would overwrite the existing one.
        if (result.has("click_event")) {
            if (result.has("clickEvent")) throw new IllegalArgumentException("Component cannot contain both click_event and clickEvent");
            DialogActionSpec.Static value = componentClickAction(result.remove("click_event"));
            JsonObject legacy = new JsonObject();
            // Dialog and custom actions have no legacy click event, so they travel encoded in a change_page value.
            if (value.kind() == DialogActionSpec.StaticKind.SHOW_DIALOG || value.kind() == DialogActionSpec.StaticKind.CUSTOM) {
                legacy.addProperty("action", "change_page");
                legacy.addProperty("value", DialogStyleActionCodec.encode(value));
            } else {
                // The lowercased enum name becomes the action string, e.g. OPEN_URL gives
                // "open_url", and CHANGE_PAGE keeps its page number as a string value.
                legacy.addProperty("action", value.kind().name().toLowerCase(Locale.ROOT));
                legacy.addProperty("value", value.value());
            }
            result.add("clickEvent", legacy);
        }
        return result;
    }

    /**
     * Accepts the same static kinds as action, but reads "action" as an identifier that must be in
     * the minecraft namespace; dynamic kinds are rejected, so the result always has the single
     * kind and value adaptTerminalClickEvents reads.
     */
    private DialogActionSpec.Static componentClickAction(JsonElement source) {
        JsonObject object = requireObject(source, "component click event");
        class_2960 id = id(requiredString(object, "action"), "component click action");
        if (!id.method_12836().equals("minecraft"))
            throw new IllegalArgumentException("Unknown component click action " + id);
        return switch (id.method_12832()) {
            case "open_url" -> staticAction(DialogActionSpec.StaticKind.OPEN_URL, requiredString(object, "url"));
            case "run_command" -> staticAction(DialogActionSpec.StaticKind.RUN_COMMAND, requiredString(object, "command"));
            case "suggest_command" -> staticAction(DialogActionSpec.StaticKind.SUGGEST_COMMAND, requiredString(object, "command"));
            case "show_dialog" -> staticAction(DialogActionSpec.StaticKind.SHOW_DIALOG, requiredString(object, "dialog"));
            case "change_page" -> staticAction(DialogActionSpec.StaticKind.CHANGE_PAGE, Integer.toString(positiveInt(object, "page", -1)));
            case "copy_to_clipboard" -> staticAction(DialogActionSpec.StaticKind.COPY_TO_CLIPBOARD, requiredString(object, "value"));
            case "custom" -> new DialogActionSpec.Static(DialogActionSpec.StaticKind.CUSTOM,
                    requiredString(object, "id"), optional(object, "payload").map(this::nbt));
            default -> throw new IllegalArgumentException("Unknown or unsafe component click action " + id);
        };
    }

    /**
     * Converts the JSON tree with JsonOps.convertTo into the ops held by class_2509.field_11560;
     * custom payloads and dynamic additions both pass through here.
     */
    private class_2520 nbt(JsonElement source) {
        return JsonOps.INSTANCE.convertTo(class_2509.field_11560, source);
    }

    /**
     * Only a converted value of type class_2487 is accepted, so an array or number given as
     * additions fails.
     */
    private class_2487 compound(JsonElement source) {
        class_2520 value = nbt(source);
        if (value instanceof class_2487 compound) return compound;
        throw new IllegalArgumentException("Dynamic custom additions must be an object");
    }

    /**
     * Reads "type" as an identifier, requires namespace minecraft and returns the path, so
     * "minecraft:item" gives "item" while any other namespace fails whatever its path.
     */
    private static String type(JsonObject object, String what) {
        class_2960 id = id(requiredString(object, "type"), what + " type");
        if (!id.method_12836().equals("minecraft"))
            throw new IllegalArgumentException("Unknown " + what + " type " + id);
        return id.method_12832();
    }

    /**
     * method_12829 returning null marks an unparseable string; the error quotes the raw value.
     */
    private static class_2960 id(String value, String what) {
        class_2960 id = class_2960.method_12829(value);
        if (id == null) throw new IllegalArgumentException("Invalid " + what + " id '" + value + "'");
        return id;
    }

    private static JsonObject requireObject(JsonElement element, String what) {
        if (element != null && element.isJsonObject()) return element.getAsJsonObject();
        throw new IllegalArgumentException(what + " must be an object");
    }

    /**
     * An absent key and an explicit JSON null both count as missing.
     */
    private static JsonElement required(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) throw new IllegalArgumentException("Missing required field '" + key + "'");
        return value;
    }

    private static JsonArray requiredArray(JsonObject object, String key) {
        JsonElement value = required(object, key);
        if (!value.isJsonArray()) throw new IllegalArgumentException("Field '" + key + "' must be an array");
        return value.getAsJsonArray();
    }

    /**
     * Only an absent key yields an empty list; elements are copied into an immutable list in
     * order.
     */
    private static List<JsonElement> optionalArray(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null) return List.of();
        if (!value.isJsonArray()) throw new IllegalArgumentException("Field '" + key + "' must be an array");
        List<JsonElement> elements = new ArrayList<>();
        value.getAsJsonArray().forEach(elements::add);
        return List.copyOf(elements);
    }

    /**
     * Unlike bool and integer, this treats a JSON null the same as an absent key.
     */
    private static Optional<JsonElement> optional(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? Optional.empty() : Optional.of(value);
    }

    private static String requiredString(JsonObject object, String key) {
        JsonElement value = required(object, key);
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString())
            throw new IllegalArgumentException("Field '" + key + "' must be a string");
        return value.getAsString();
    }

    /**
     * has() is true for a JSON null too, so "key": null fails as missing instead of taking the
     * fallback.
     */
    private static String string(JsonObject object, String key, String fallback) {
        return object.has(key) ? requiredString(object, key) : fallback;
    }

    /**
     * Only real JSON booleans pass; the string "true" or a null value fails, while an absent key
     * gives the fallback.
     */
    private static boolean bool(JsonObject object, String key, boolean fallback) {
        JsonElement value = object.get(key);
        if (value == null) return fallback;
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean())
            throw new IllegalArgumentException("Field '" + key + "' must be a boolean");
        return value.getAsBoolean();
    }

    /**
     * Gson's getAsInt accepts numbers and numeric strings and truncates fractions, so 2.7 gives 2
     * and "3" gives 3; any other value's RuntimeException is rewrapped with the field name.
     */
    private static int integer(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        if (value == null) return fallback;
        try {
            return value.getAsInt();
        } catch (RuntimeException exception) {
            throw new IllegalArgumentException("Field '" + key + "' must be an integer", exception);
        }
    }

    /**
     * The fallback is checked too, so a fallback of -1 makes the field effectively required; zero
     * and negatives always fail.
     */
    private static int positiveInt(JsonObject object, String key, int fallback) {
        int value = integer(object, key, fallback);
        if (value <= 0) throw new IllegalArgumentException("Field '" + key + "' must be positive");
        return value;
    }

    private static Optional<Integer> optionalInteger(JsonObject object, String key) {
        return object.has(key) ? Optional.of(integer(object, key, 0)) : Optional.empty();
    }

    /**
     * Uses Gson's conversion like integer, so numeric strings pass; an absent or null value fails
     * as missing.
     */
    private static float requiredFloat(JsonObject object, String key) {
        JsonElement value = required(object, key);
        try {
            return value.getAsFloat();
        } catch (RuntimeException exception) {
            throw new IllegalArgumentException("Field '" + key + "' must be a number", exception);
        }
    }

    /**
     * A present JSON null counts as present and then fails as missing.
     */
    private static Optional<Float> optionalFloat(JsonObject object, String key) {
        return object.has(key) ? Optional.of(requiredFloat(object, key)) : Optional.empty();
    }
}
