// Stand-in for Minecraft 1.21.1's TextCodecs (net.minecraft.text.TextCodecs, intermediary class_8824).
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Text codecs. Text is written in Minecraft's JSON text form (a string, or an object with "text"
 * or "translate"/"with", style keys and "extra") and converted to any other format through
 * {@link JsonOps}.
 */
public class class_8824 {
    public static final Codec<class_2561> field_46597 = jsonCodec(class_8824::toJson, class_8824::fromJson);  // CODEC

    private class_8824() {
    }

    public static <T, E extends class_3542> MapCodec<T> method_54174(E[] types, Function<E, MapCodec<? extends T>> typeToCodec,
            Function<T, E> valueToType, String dispatchingKey) {  // dispatchingCodec
        Codec<E> typeCodec = Codec.STRING.comapFlatMap(name -> {
            for (E e : types) {
                if (e.method_15434().equals(name)) return DataResult.success(e);
            }
            return DataResult.error(() -> "Unknown " + dispatchingKey + " type: " + name);
        }, class_3542::method_15434);
        MapCodec<T> dispatched = typeCodec.dispatchMap(dispatchingKey, valueToType, typeToCodec);
        return new MapCodec<>() {
            @Override
            public <O> Stream<O> keys(DynamicOps<O> ops) { return dispatched.keys(ops); }

            @Override
            @SuppressWarnings("unchecked")
            public <O> DataResult<T> decode(DynamicOps<O> ops, MapLike<O> input) {
                if (input.get(dispatchingKey) != null) return dispatched.decode(ops, input);
                for (E type : types) {
                    DataResult<? extends T> r = typeToCodec.apply(type).decode(ops, input);
                    if (r.isSuccess()) return (DataResult<T>) r;
                }
                return DataResult.error(() -> "No matching " + dispatchingKey + " type");
            }

            // Writes the dispatching key with every value, unlike the game, which encodes without
            // the key and finds the type on reading by trying each codec in turn.
            @Override
            public <O> RecordBuilder<O> encode(T value, DynamicOps<O> ops, RecordBuilder<O> prefix) { return dispatched.encode(value, ops, prefix); }
        };
    }

    static Codec<class_2583> styleCodec() {
        return jsonCodec(style -> {
            JsonObject o = new JsonObject();
            writeStyle(style, o);
            return o;
        }, json -> json.isJsonObject() ? readStyle(json.getAsJsonObject()) : class_2583.field_24360);
    }

    private static <A> Codec<A> jsonCodec(Function<A, JsonElement> write, Function<JsonElement, A> read) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                try {
                    return DataResult.success(JsonOps.INSTANCE.convertTo(ops, write.apply(input)));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Failed to write: " + e.getMessage());
                }
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                try {
                    return DataResult.success(Pair.of(read.apply(ops.convertTo(JsonOps.INSTANCE, input)), ops.empty()));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Failed to read: " + e.getMessage());
                }
            }
        };
    }

    static JsonElement toJson(class_2561 text) {
        JsonObject o = new JsonObject();
        class_7417 content = text.method_10851();
        if (content instanceof class_8828 plain) {
            o.addProperty("text", plain.comp_737());
        } else if (content instanceof class_2588 tr) {
            o.addProperty("translate", tr.method_11022());
            if (tr.method_48323() != null) o.addProperty("fallback", tr.method_48323());
            if (tr.method_11023().length > 0) {
                JsonArray with = new JsonArray();
                for (Object a : tr.method_11023()) {
                    if (a instanceof class_2561 t) with.add(toJson(t));
                    else if (a instanceof Number n) with.add(n);
                    else if (a instanceof Boolean b) with.add(b);
                    else with.add(String.valueOf(a));
                }
                o.add("with", with);
            }
        } else {
            // Score, selector, keybind and NBT contents are written here as their current plain
            // string, so they come back as plain text, unlike the game, which keeps each in its
            // own JSON form.
            o.addProperty("text", text.getString());
        }
        writeStyle(text.method_10866(), o);
        if (!text.method_10855().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (class_2561 s : text.method_10855()) extra.add(toJson(s));
            o.add("extra", extra);
        }
        if (o.size() == 1 && o.has("text")) return o.get("text");
        return o;
    }

    static class_2561 fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) return class_2561.method_43470(json.getAsString());
        if (json.isJsonArray()) {
            class_5250 out = null;
            for (JsonElement e : json.getAsJsonArray()) {
                class_2561 t = fromJson(e);
                if (out == null) out = t.method_27661();
                else out.method_10852(t);
            }
            if (out == null) throw new JsonParseException("Empty text array");
            return out;
        }
        if (!json.isJsonObject()) throw new JsonParseException("Not a text component: " + json);
        JsonObject o = json.getAsJsonObject();
        class_5250 out;
        if (o.has("text")) {
            out = class_2561.method_43470(o.get("text").getAsString());
        } else if (o.has("translate")) {
            Object[] args = new Object[0];
            if (o.has("with")) {
                JsonArray with = o.getAsJsonArray("with");
                args = new Object[with.size()];
                for (int i = 0; i < with.size(); i++) {
                    JsonElement a = with.get(i);
                    if (a.isJsonPrimitive() && ((JsonPrimitive) a).isNumber()) args[i] = a.getAsNumber();
                    else if (a.isJsonPrimitive() && ((JsonPrimitive) a).isBoolean()) args[i] = a.getAsBoolean();
                    else args[i] = fromJson(a);
                }
            }
            String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
            out = class_5250.method_43477(new class_2588(o.get("translate").getAsString(), fallback, args));
        } else {
            // Objects holding "score", "selector", "keybind" or "nbt" fail here, unlike the game,
            // which reads each of these contents.
            throw new JsonParseException("Don't know how to turn " + json + " into a Component");
        }
        out.method_10862(readStyle(o));
        if (o.has("extra")) {
            for (JsonElement e : o.getAsJsonArray("extra")) out.method_10852(fromJson(e));
        }
        return out;
    }

    private static void writeStyle(class_2583 s, JsonObject o) {
        if (s.method_10973() != null) o.addProperty("color", s.method_10973().method_27723());
        if (s.boldRaw() != null) o.addProperty("bold", s.boldRaw());
        if (s.italicRaw() != null) o.addProperty("italic", s.italicRaw());
        if (s.underlinedRaw() != null) o.addProperty("underlined", s.underlinedRaw());
        if (s.strikethroughRaw() != null) o.addProperty("strikethrough", s.strikethroughRaw());
        if (s.obfuscatedRaw() != null) o.addProperty("obfuscated", s.obfuscatedRaw());
        if (s.method_10955() != null) o.addProperty("insertion", s.method_10955());
        if (s.method_27708() != null) o.addProperty("font", s.method_27708().toString());
        // No "hoverEvent" is written, and readStyle reads none, unlike the game's style codec,
        // which keeps hover events.
        if (s.method_10970() != null) {
            JsonObject click = new JsonObject();
            click.addProperty("action", s.method_10970().method_10845().method_15434());
            click.addProperty("value", s.method_10970().method_10844());
            o.add("clickEvent", click);
        }
    }

    private static class_2583 readStyle(JsonObject o) {
        class_2583 s = class_2583.field_24360;
        if (o.has("color")) {
            class_5251 c = class_5251.method_27719(o.get("color").getAsString());
            if (c == null) throw new JsonParseException("Invalid color " + o.get("color"));
            s = s.method_27703(c);
        }
        if (o.has("bold")) s = s.method_10982(bool(o.get("bold")));
        if (o.has("italic")) s = s.method_10978(bool(o.get("italic")));
        if (o.has("underlined")) s = s.method_30938(bool(o.get("underlined")));
        if (o.has("strikethrough")) s = s.method_36140(bool(o.get("strikethrough")));
        if (o.has("obfuscated")) s = s.method_36141(bool(o.get("obfuscated")));
        if (o.has("insertion")) s = s.method_10975(o.get("insertion").getAsString());
        if (o.has("font")) s = s.method_27704(class_2960.method_60654(o.get("font").getAsString()));
        if (o.has("clickEvent")) {
            JsonObject click = o.getAsJsonObject("clickEvent");
            String action = click.get("action").getAsString();
            for (class_2558.class_2559 a : class_2558.class_2559.values()) {
                if (a.method_15434().equals(action)) s = s.method_10958(new class_2558(a, click.get("value").getAsString()));
            }
        }
        return s;
    }

    // As Codec.BOOL reads them: a number (the NBT byte of 1b or bool(1)) is true when non-zero.
    private static boolean bool(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsNumber().byteValue() != 0 : e.getAsBoolean();
    }
}
