/*
 * Runs the sulfur speleothem cluster feature once in a small in-memory world and pins its output
 * to stored constants. placementFixture backs a proxy world with a HashMap of writes laid over
 * synthetic stone and air terrain. It places from a seeded random, sorts and renames the written
 * states, and hashes them. descriptor wraps this in a game test. The test checks that placement
 * succeeded, that the hash equals SHIPPED_STATES, and that the random's next long equals
 * SHIPPED_RNG, so both the blocks written and the number of random draws are fixed.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_5862;
import net.minecraft.class_5866;
import net.minecraft.class_6019;
import net.minecraft.class_6885;
import net.galvalor.brecher_backport.content.worldgen.sulfur.SpeleothemClusterConfiguration;
import net.galvalor.brecher_backport.content.worldgen.sulfur.SpeleothemClusterFeature;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SulfurClusterEquivalenceGameTestLogic {
    /**
     * Expected SHA-256 hex of the normalized write list; any change in written positions or
     * renamed states changes it.
     */
    public static final String SHIPPED_STATES =
            "80ca4bf3673d8daaf4c4ebe649453ccfdd867daf779c23ab2441d6f118b80464";
    /**
     * The next long drawn after placement. It catches extra or missing random draws even when the
     * written blocks still match.
     */
    public static final long SHIPPED_RNG = -5291822080047532336L;

    private SulfurClusterEquivalenceGameTestLogic() {
    }

    /**
     * Only the two block states come from the caller; every range and number is fixed, and the
     * expected digest depends on all of them.
     */
    public static SpeleothemClusterConfiguration shippedConfiguration(class_2248 base, class_2248 spike) {
        return new SpeleothemClusterConfiguration(base.method_9564(), spike.method_9564(),
                class_6885.method_40246(class_2246.field_10340.method_40142()), 12, class_6019.method_35017(1, 4),
                class_6019.method_35017(2, 8), 1, 3, class_6019.method_35017(2, 4), class_5866.method_33934(0.3f, 0.7f),
                class_5862.method_33908(0.0f), 0.1f, 3, 8);
    }

    public static GameTestDescriptor descriptor() {
        // Each check passes a condition together with its failure message; the final helper call
        // follows the three checks.
        return new GameTestDescriptor("sulfur_caves_biome", "sulfur_cluster_placement_equivalence", GatePolicy.GENERATION, 40, true, true, helper -> {
            var result = placementFixture(ModContent.SULFUR.get(), ModContent.SULFUR_SPIKE.get());
            helper.method_46226(result.placed(), "Sulfur cluster should place independently of feature gates on the codec");
            helper.method_46226(result.states().equals(SHIPPED_STATES), "Sulfur default placement differs from frozen pre-slice output");
            helper.method_46226(result.rng() == SHIPPED_RNG, "Sulfur cluster RNG continuation changed");
            helper.method_36036();
        });
    }

    public record PlacementResult(boolean placed, String states, long rng) {
    }

    public static PlacementResult placementFixture(class_2248 base, class_2248 spike) {
        // Holds only the feature's writes; reads of any other position fall back to the terrain
        // below.
        var blocks = new HashMap<class_2338, class_2680>();
        // In-memory terrain: stone where |y| >= 8, air elsewhere, overlaid with written blocks.
        Function<class_2338, class_2680> reader = pos -> blocks.getOrDefault(pos,
                Math.abs(pos.method_10264()) >= 8 ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564());
        // Each operation is matched under two or three method names so either naming resolves. Any
        // other call throws UnsupportedOperationException, which makes the feature fail loudly if
        // it touches unmodelled world behaviour.
        class_5281 level = (class_5281) Proxy.newProxyInstance(SulfurClusterEquivalenceGameTestLogic.class.getClassLoader(), new Class<?>[] {class_5281.class}, (proxy, method, args) -> switch (method.getName()) {
            case "getBlockState", "method_8320" -> reader.apply((class_2338) args[0]);
            case "getFluidState", "method_8316" -> reader.apply((class_2338) args[0]).method_26227();
            case "isStateAtPosition", "method_16358" -> ((Predicate<class_2680>) args[1]).test(reader.apply((class_2338) args[0]));
            case "isWaterAt", "method_22351" -> reader.apply((class_2338) args[0]).method_27852(class_2246.field_10382);
            case "setBlock", "method_8652", "method_30092" -> {
                var writePos = ((class_2338) args[0]).method_10062();
                // Writes must stay within |x| ≤ 8, |z| ≤ 8, |y| ≤ 12 and use flag 2; a write at
                // (9, 0, 0) fails the test.
                if (Math.abs(writePos.method_10263()) > 8 || Math.abs(writePos.method_10260()) > 8 || Math.abs(writePos.method_10264()) > 12 || ((Integer) args[2]) != 2) throw new AssertionError("Unexpected sulfur fixture write: " + writePos);
                blocks.put(writePos, (class_2680) args[1]);
                yield true;
            }
            case "toString" -> "SulfurClusterEquivalenceTerrain";
            default -> throw new UnsupportedOperationException(method.toString());
        });
        // Fixed seed keeps runs reproducible; this same object is read again for the RNG check.
        var random = class_5819.method_43049(8128L);
        var placed = new SpeleothemClusterFeature(SpeleothemClusterConfiguration.CODEC).method_13151(new class_5821<>(Optional.empty(), level, null, random, class_2338.field_10980, shippedConfiguration(base, spike)));
        // Sorting by x, then z, then y removes HashMap ordering. The spike id is replaced first
        // because the base id is its prefix; in the reverse order the spike would become
        // "minecraft:stone_spike".
        var normalized = blocks.entrySet().stream().sorted(Comparator.<Map.Entry<class_2338, class_2680>>comparingInt(e -> e.getKey().method_10263()).thenComparingInt(e -> e.getKey().method_10260()).thenComparingInt(e -> e.getKey().method_10264()))
                .map(e -> e.getKey().method_23854() + "=" + e.getValue().toString()
                        .replace("brecher_backport:sulfur_spike", "minecraft:pointed_dripstone")
                        .replace("brecher_backport:sulfur", "minecraft:stone")).toList();
        return new PlacementResult(placed, digest(normalized), random.method_43055());
    }

    /**
     * Joins with newlines, encodes UTF-8, and returns lowercase hex; checked failures become
     * AssertionError so they surface as test failures.
     */
    public static String digest(List<String> states) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(String.join("\n", states).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception exception) {
            throw new AssertionError(exception);
        }
    }
}
