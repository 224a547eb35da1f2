// Stand-in for Minecraft 1.21.1's NbtOps (net.minecraft.nbt.NbtOps, intermediary class_2509).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Dynamic ops over NBT: numbers keep their NBT type, lists and compounds map to NBT lists and compounds. */
public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();  // INSTANCE

    protected class_2509() {
    }

    @Override
    public class_2520 empty() { return class_2491.field_21033; }

    @Override
    public class_2520 createNumeric(Number value) { return class_2489.method_23241(value.doubleValue()); }

    @Override
    public class_2520 createByte(byte value) { return class_2481.method_23233(value); }

    @Override
    public class_2520 createShort(short value) { return class_2516.method_23254(value); }

    @Override
    public class_2520 createInt(int value) { return class_2497.method_23247(value); }

    @Override
    public class_2520 createLong(long value) { return class_2503.method_23251(value); }

    @Override
    public class_2520 createFloat(float value) { return class_2494.method_23244(value); }

    @Override
    public class_2520 createDouble(double value) { return class_2489.method_23241(value); }

    @Override
    public class_2520 createBoolean(boolean value) { return class_2481.method_23234(value); }

    @Override
    public class_2520 createString(String value) { return class_2519.method_23256(value); }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10698() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public class_2520 createList(Stream<class_2520> values) {
        List<class_2520> list = values.toList();
        if (list.isEmpty()) return new class_2499();
        byte type = list.get(0).method_10711();
        boolean same = list.stream().allMatch(e -> e.method_10711() == type);
        class_2499 out = new class_2499();
        for (class_2520 e : list) {
            if (same) {
                out.add(e);
            } else {
                class_2487 wrapper = new class_2487();
                wrapper.method_10566("", e);
                // Mixed lists wrap each non-compound element in a compound under the key ""; the
                // game also wraps a compound whose only key is "", which this stub passes through
                // as it is.
                out.add(e instanceof class_2487 c ? c : wrapper);
            }
        }
        return out;
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        // Gives the stored elements unchanged; the game also unwraps those single-key ""
        // compounds, which this stub does not.
        if (input instanceof class_2483<?> list) {
            List<class_2520> out = new ArrayList<>(list);
            return DataResult.success(out.stream());
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    /** The elements of a list (named as the game names its own list accessor). */
    public DataResult<Stream<class_2520>> method_10664(class_2520 input) { return getStream(input); }

    @Override
    public class_2520 createMap(Stream<Pair<class_2520, class_2520>> entries) {
        class_2487 out = new class_2487();
        // Any key is read through method_10714, so a non-string key is stored under its SNBT text;
        // the game throws UnsupportedOperationException instead.
        entries.forEach(p -> out.method_10566(p.getFirst().method_10714(), p.getSecond()));
        return out;
    }

    @Override
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        if (input instanceof class_2487 c) {
            List<Pair<class_2520, class_2520>> out = new ArrayList<>();
            for (String key : c.method_10541()) out.add(Pair.of(createString(key), c.method_10580(key)));
            return DataResult.success(out.stream());
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public DataResult<class_2520> mergeToMap(class_2520 map, class_2520 key, class_2520 value) {
        if (!(map instanceof class_2487) && map != empty()) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        if (!(key instanceof class_2519)) return DataResult.error(() -> "key is not a string: " + key);
        class_2487 out = map instanceof class_2487 c ? c.method_10553() : new class_2487();
        out.method_10566(key.method_10714(), value);
        return DataResult.success(out);
    }

    @Override
    public DataResult<class_2520> mergeToList(class_2520 list, class_2520 value) {
        if (!(list instanceof class_2499) && list != empty()) return DataResult.error(() -> "mergeToList called with not a list: " + list);
        class_2499 out = list instanceof class_2499 l ? l.method_10612() : new class_2499();
        out.add(value);
        return DataResult.success(out);
    }

    public <U> U method_29146(DynamicOps<U> outOps, class_2520 input) { return convertTo(outOps, input); }  // convertTo

    @Override
    public String toString() { return "NBT"; }
}
