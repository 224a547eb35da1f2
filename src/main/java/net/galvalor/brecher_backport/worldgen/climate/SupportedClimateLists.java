/*
 * Supplies fixed climate point lists that compatibility checks compare against: the caller's stock
 * list and a Terralith 2.6.2 list read from a bundled text resource. The resource is parsed once,
 * by the Frozen holder's class initializer, on the first call that touches it. load rejects any
 * row without exactly 14 fields and any file that does not yield exactly 1713 rows.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_7924;

/** Frozen climate inputs used by compatibility checks. */
final class SupportedClimateLists {
    private SupportedClimateLists() {
    }

    record Source(String plan, List<Pair<class_6544.class_4762, class_5321<class_1959>>> rows) {
    }

    static List<Source> compatibility(List<Pair<class_6544.class_4762, class_5321<class_1959>>> vanilla) {
        return List.of(new Source("Lithostitched / vanilla", vanilla),
                new Source("Terralith 2.6.2 / Lithostitched or direct list", Frozen.TERRALITH));
    }

    static List<Pair<class_6544.class_4762, class_5321<class_1959>>> terralith262() {
        return Frozen.TERRALITH;
    }

    /**
     * Holding the list in a nested class delays reading the resource until compatibility or
     * terralith262 first runs; if load throws, that first call gets an
     * ExceptionInInitializerError.
     */
    private static final class Frozen {
        static final List<Pair<class_6544.class_4762, class_5321<class_1959>>> TERRALITH = SupportedClimateLists.load();
    }

    private static List<Pair<class_6544.class_4762, class_5321<class_1959>>> load() {
        // A missing resource fails here with a NullPointerException rather than later in the
        // reader.
        try (InputStream input = Objects.requireNonNull(SupportedClimateLists.class.getResourceAsStream(
                "/data/brecher_backport/climate_validation/terralith-2.6.2.txt"));
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            List<Pair<class_6544.class_4762, class_5321<class_1959>>> rows = reader.lines()
                    .filter(line -> !line.startsWith("#") && !line.isBlank()).map(line -> {
                        // Field 0 is the biome id, fields 1 to 12 are six min/max pairs, and field
                        // 13 is the final long; e.g. fields 1 and 2 form axis 0, and fields 11 and
                        // 12 form axis 5.
                        String[] fields = line.split(" ");
                        if (fields.length != 14) throw new IllegalStateException("Malformed frozen climate row: " + line);
                        class_6544.class_6546[] axes = new class_6544.class_6546[6];
                        for (int i = 0; i < axes.length; i++) {
                            axes[i] = new class_6544.class_6546(Long.parseLong(fields[1 + i * 2]),
                                    Long.parseLong(fields[2 + i * 2]));
                        }
                        return Pair.of(new class_6544.class_4762(axes[0], axes[1], axes[2], axes[3], axes[4],
                                axes[5], Long.parseLong(fields[13])),
                                class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(fields[0])));
                    }).toList();
            if (rows.size() != 1713) throw new IllegalStateException("Incomplete frozen Terralith 2.6.2 climate index");
            return rows;
        } catch (IOException failure) {
            throw new IllegalStateException("Cannot read supported climate collision index", failure);
        }
    }
}
