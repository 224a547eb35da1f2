/*
 * Connects the climate insertion catalog to Lithostitched without a compile-time dependency:
 * install registers a reflective proxy listener on its biome-injector event, and when that event
 * fires addInjector compiles a plan and hands over point additions, partial surface replacements
 * and, if rewriting is possible, a proxy injector carrying the process ClimateRewriteContext.
 * Later rewriteFinalPoints receives the final point list and its source, finds that proxy in the
 * source's injectorsByType map and lets the context rewrite the points. Availability is resolved
 * and cached through the context and HookStatus, and reflective failures are caught and turned
 * into an unavailable report or an unchanged list.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.config.BiomeAbundance;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.platform.Services;

/**
 * Second pass for Lithostitched final biome-point lists, active only when Lithostitched is loaded.
 */
public final class LithostitchedClimateCompatibility {
    /**
     * Resolved by name at runtime, so this class loads even when Lithostitched is absent.
     */
    private static final String EVENT_CLASS =
            "dev.worldgen.lithostitched.api.event.AddBiomeInjectorsEvent";
    private static final String INJECTOR_CLASS =
            "dev.worldgen.lithostitched.api.worldgen.biomeinjector.BiomeInjector";

    /**
     * Set only after the listener is registered; while false, prepare's lookup throws, which
     * HookStatus reports as unavailable.
     */
    private static boolean installed;

    /** Marker for the private Lithostitched final-list hook. */
    public interface FinalListHook {}

    private LithostitchedClimateCompatibility() {}

    /** Resolves whether the final-list rewrite hook is available for a declared rewrite. */
    static void prepare(ClimateRewriteContext context, boolean declared) {
        // The boolean result is discarded: the call resolves and caches availability in the
        // context, with its one-time warning, before plan reuses that cached answer.
        context.canRewrite(declared, () -> {
            if (!installed) throw new ClassNotFoundException("Lithostitched climate listener unavailable");
            return Class.forName("dev.worldgen.lithostitched.impl.worldgen.biomeinjector.internal.InjectorBiomeSource");
        }, LithostitchedClimateCompatibility::version);
    }

    /**
     * Registers the Lithostitched biome-injector listener once when Lithostitched is loaded.
     */
    public static synchronized void install() {
        // Returns early once registered or when Lithostitched is not loaded; synchronized so
        // concurrent calls cannot register twice.
        if (installed || !Services.platform().isModLoaded("lithostitched")) return;
        try {
            ClassLoader loader = LithostitchedClimateCompatibility.class.getClassLoader();
            Class<?> eventType = Class.forName(EVENT_CLASS, true, loader);
            Object event = eventType.getField("EVENT").get(null);
            // Proxy requires the event type to be an interface; callbacks on the proxy land in
            // invokeListener.
            Object listener = Proxy.newProxyInstance(loader, new Class<?>[]{eventType},
                    LithostitchedClimateCompatibility::invokeListener);
            event.getClass().getMethod("register", Object.class).invoke(event, listener);
            // Set only after register succeeds, so a failed attempt leaves a later install free to
            // try again.
            installed = true;
        } catch (ReflectiveOperationException | LinkageError failure) {
            // The event could not be reached; report the hook as unavailable if rewrites are declared.
            warnIfRewritesDeclared();
        }
    }

    /**
     * Dispatches by method name: addInjectors receives the registry access and the id-to-injector
     * sink; toString, hashCode and equals use identity so the proxy behaves consistently if stored
     * in sets or maps; any other method throws.
     */
    private static Object invokeListener(Object proxy, Method method, Object[] arguments) {
        return switch (method.getName()) {
            case "addInjectors" -> {
                addInjector((class_5455) arguments[0],
                        castConsumer(arguments[1]));
                yield null;
            }
            case "toString" -> "BrecherBackportLithostitchedClimateListener";
            case "hashCode" -> System.identityHashCode(proxy);
            case "equals" -> proxy == arguments[0];
            default -> throw new UnsupportedOperationException(
                    "Unexpected Lithostitched event method: " + method);
        };
    }

    @SuppressWarnings("unchecked")
    private static BiConsumer<class_2960, Object> castConsumer(Object value) {
        return (BiConsumer<class_2960, Object>) value;
    }

    /**
     * Builds injectors for the catalog's enabled insertions and passes each to the sink under an
     * id from Constants.id.
     */
    private static void addInjector(class_5455 registries,
                                    BiConsumer<class_2960, Object> sink) {
        List<ClimateInsertion> insertions = ContentBootstrap.catalog().climateInsertions();
        ClimateRewriteContext context = ClimateRewriteContext.process();
        prepare(context, insertions.stream()
                .anyMatch(insertion -> !insertion.pointRewrites().isEmpty()
                        && CommonInit.features().isEnabled(insertion.owningFeatureId())));
        LithostitchedClimatePlan plan = context.plan(
                insertions, CommonInit.features()::isEnabled,
                CommonInit.biomeAbundance()::forInsertion,
                () -> Class.forName("dev.worldgen.lithostitched.impl.worldgen.biomeinjector.internal.InjectorBiomeSource"),
                LithostitchedClimateCompatibility::version);
        // Non-empty only when the hook check passed and an enabled insertion declares a rewrite,
        // because planForHook leaves pointRewrites empty otherwise.
        boolean canRewrite = !plan.pointRewrites().isEmpty();
        // With nothing to inject, no registry lookup or reflection happens.
        if (plan.additions().isEmpty()
                && plan.surfaceReplacements().isEmpty() && plan.pointRewrites().isEmpty()) return;
        class_2378<class_1959> biomes = registries.method_30530(class_7924.field_41236);
        // Plan additions carry keys; each is resolved to a holder in the registry obtained from
        // the event's registry access before reaching addPoints.
        List<Pair<class_6544.class_4762, class_6880<class_1959>>> points = plan.additions().stream()
                .<Pair<class_6544.class_4762, class_6880<class_1959>>>map(pair -> Pair.of(pair.getFirst(), biomes.method_40290(pair.getSecond())))
                .toList();
        try {
            Class<?> injectorType = Class.forName(INJECTOR_CLASS, true,
                    LithostitchedClimateCompatibility.class.getClassLoader());
            // The same builder object is passed to addPoints and to every replacePartially call
            // below.
            Object builder = injectorType.getMethod("builder", class_5321.class)
                    .invoke(null, class_1937.field_25179);
            if (canRewrite) {
                // The signal proxy carries this context so rewriteFinalPoints can later find it
                // among the source's injectors.
                sink.accept(Constants.id("catalog_climate_rewrite"),
                        rewriteTrigger(injectorType, context));
            }
            if (!points.isEmpty()) {
                Object injector = builder.getClass().getMethod("addPoints", class_6544.class_6547.class)
                        .invoke(builder, new class_6544.class_6547<>(points));
                sink.accept(Constants.id("catalog_climate_points"), injector);
            }
            if (!plan.surfaceReplacements().isEmpty()) {
                ClassLoader loader = LithostitchedClimateCompatibility.class.getClassLoader();
                Class<?> parameterBuilder = Class.forName(
                        "dev.worldgen.lithostitched.api.worldgen.biomeinjector.ParameterBuilder", true, loader);
                Class<?> parameter = Class.forName(
                        "dev.worldgen.lithostitched.api.worldgen.biomeinjector.BiomeInjector$ClimateParameter",
                        true, loader);
                Method range = parameterBuilder.getMethod(
                        "climateRange", parameter, double.class, double.class);
                Method replace = builder.getClass().getMethod("replacePartially",
                        class_6880.class, class_6880.class, parameterBuilder);
                int index = 0;
                for (ClimateReplacement replacement : plan.surfaceReplacements()) {
                    Object conditions = parameterBuilder.getMethod("create").invoke(null);
                    class_6544.class_4762 parameters = replacement.parameters();
                    // names and ranges are paired by index; reordering one without the other would
                    // send a range under the wrong parameter name.
                    String[] names = {"TEMPERATURE", "HUMIDITY", "CONTINENTALNESS", "EROSION", "WEIRDNESS"};
                    class_6544.class_6546[] ranges = {parameters.comp_105(), parameters.comp_106(),
                            parameters.comp_107(), parameters.comp_108(), parameters.comp_110()};
                    for (int i = 0; i < names.length; i++) {
                        // Integer bounds are divided by 10000, so a range of -4500 to 3000 is
                        // passed as -0.45 to 0.3.
                        range.invoke(conditions, parameter.getField(names[i]).get(null),
                                ranges[i].comp_103() / 10000.0D, ranges[i].comp_104() / 10000.0D);
                    }
                    Object injector = replace.invoke(builder, biomes.method_40290(replacement.sourceBiome()),
                            biomes.method_40290(replacement.targetBiome()), conditions);
                    // The running index gives each replacement its own id:
                    // catalog_surface_replacement/0, then /1, and so on.
                    sink.accept(Constants.id("catalog_surface_replacement/" + index++), injector);
                }
            }
        } catch (ReflectiveOperationException | LinkageError failure) {
            // The sink has already received any injector accepted before the failure; only rewrite
            // availability is reported here.
            warnIfRewritesDeclared(context);
        }
    }

    /**
     * Rewrites the final Lithostitched point list when the source is the final-list hook and
     * carries a rewrite signal for the overworld; otherwise the points are returned unchanged.
     */
    public static List<Pair<class_6544.class_4762, class_6880<class_1959>>> rewriteFinalPoints(
            List<Pair<class_6544.class_4762, class_6880<class_1959>>> points, Object source) {
        List<ClimateInsertion> insertions = ContentBootstrap.catalog().climateInsertions();
        // Without an enabled rewrite there is nothing to do, and no unavailable warning is raised.
        if (insertions.stream().noneMatch(insertion -> !insertion.pointRewrites().isEmpty()
                && CommonInit.features().isEnabled(insertion.owningFeatureId()))) {
            return points;
        }
        // A source lacking the marker means the hook did not reach this list; the process context
        // is marked unavailable so deferred rewrites stay off.
        if (!(source instanceof FinalListHook)) {
            ClimateRewriteContext.process().unavailable(version());
            return points;
        }
        ClimateRewriteContext context = null;
        // Any reflective or runtime failure below is reported on the signal's context if one was
        // already found, otherwise on the process context, and the list is returned unchanged.
        try {
            Field field = source.getClass().getDeclaredField("injectorsByType");
            field.setAccessible(true);
            Map<?,?> groups = (Map<?,?>) field.get(source);
            // Each value of injectorsByType is treated as a collection and flattened into one list
            // of injectors.
            List<?> injectors = groups.values().stream()
                    .flatMap(value -> ((Collection<?>) value).stream()).toList();
            for (Object injector : injectors) {
                // Only a proxy whose handler is a RewriteSignal counts; if several are present,
                // the last one's context is used.
                if (Proxy.isProxyClass(injector.getClass())
                        && Proxy.getInvocationHandler(injector) instanceof RewriteSignal signal) {
                    context = signal.context;
                }
            }
            // Also returns unchanged when the only signal came from the one-argument
            // rewriteTrigger, whose context is null.
            if (context == null) return points;
            Method dimension = Class.forName(INJECTOR_CLASS).getMethod("dimension");
            // The dimension lambda wraps reflective failures in IllegalStateException, which the
            // RuntimeException catch turns into an unavailable report.
            if (!targetsOverworld(injectors, injector -> {
                try {
                    return dimension.invoke(injector);
                } catch (ReflectiveOperationException failure) {
                    throw new IllegalStateException("Cannot read injector dimension", failure);
                }
            })) {
                return points;
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError failure) {
            (context == null ? ClimateRewriteContext.process() : context).unavailable(version());
            return points;
        }
        // The key function yields null when method_40230 gives an empty Optional; the plan label
        // used in diagnostics depends on which mods are loaded.
        return context.rewriteFinalPoints(points, holder -> holder.method_40230().orElse(null),
                insertions, CommonInit.features()::isEnabled,
                Services.platform().isModLoaded("terralith") ? "Terralith / Lithostitched" : "Lithostitched");
    }

    /**
     * Taking the dimension reader as a function keeps this check free of reflection; an empty
     * collection gives false.
     */
    static boolean targetsOverworld(Collection<?> injectors, Function<Object, Object> dimension) {
        return injectors.stream().anyMatch(injector ->
                class_5363.field_25412.equals(dimension.apply(injector)));
    }

    /**
     * Rewrites directly through ClimateInsertionEngine, with no hook check, deferral or
     * diagnostics.
     */
    static List<Pair<class_6544.class_4762, class_6880<class_1959>>> rewriteFinalPoints(
            List<Pair<class_6544.class_4762, class_6880<class_1959>>> points,
            List<ClimateInsertion> insertions,
            Predicate<String> enabled) {
        return ClimateInsertionEngine.rewriter(insertions, enabled).rewrite(
                points, holder -> holder.method_40230().orElse(null));
    }

    /**
     * Null, blank or failing lookups all become Unknown, so warnings get a non-blank version.
     */
    private static String version() {
        try {
            String version = Services.platform().getModVersion("lithostitched");
            return version == null || version.isBlank() ? "Unknown" : version;
        } catch (RuntimeException | LinkageError unavailable) {
            return "Unknown";
        }
    }

    private static void warnIfRewritesDeclared() {
        warnIfRewritesDeclared(ClimateRewriteContext.process());
    }

    /**
     * Warns only when an enabled insertion declares a rewrite, so packs without rewrites stay
     * silent when the hook is missing.
     */
    private static void warnIfRewritesDeclared(ClimateRewriteContext context) {
        if (ContentBootstrap.catalog().climateInsertions().stream()
                .anyMatch(insertion -> !insertion.pointRewrites().isEmpty()
                        && CommonInit.features().isEnabled(insertion.owningFeatureId()))) {
            context.unavailable(version());
        }
    }

    /**
     * Lets a lookup throw checked reflective exceptions, which HookStatus.available catches.
     */
    @FunctionalInterface
    interface TargetLookup { Class<?> get() throws ReflectiveOperationException; }

    /** Warn-once availability state for the final-list rewrite hook. */
    static final class HookStatus {
        /**
         * Guarded by the synchronized unavailable; once set, later reports are dropped.
         */
        private boolean warned;

        boolean available(boolean declared,
                          TargetLookup lookup,
                          Supplier<String> version,
                          Consumer<String> warning) {
            if (!declared) return false;
            try {
                Class<?> target = lookup.get();
                // Both conditions mirror what rewriteFinalPoints relies on: the marker interface
                // and a Map-typed injectorsByType field.
                if (FinalListHook.class.isAssignableFrom(target)
                        && Map.class.isAssignableFrom(target.getDeclaredField("injectorsByType").getType())) {
                    return true;
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                // Any lookup failure is reported as unavailable below.
            }
            // The version supplier may itself fail; that, null and blank all fall back to Unknown.
            String detected;
            try {
                detected = version.get();
            } catch (RuntimeException | LinkageError unavailable) {
                detected = "Unknown";
            }
            unavailable(detected == null || detected.isBlank() ? "Unknown" : detected, warning);
            return false;
        }

        synchronized void unavailable(String version, Consumer<String> warning) {
            // Failed lookups and explicit unavailable calls share this flag, so each HookStatus
            // warns at most once.
            if (warned) return;
            warned = true;
            warning.accept("Lithostitched " + version
                    + " climate rewrite hook is unavailable; the cave-biome borders keep their "
                    + "un-rewritten spans under this pack. World loading continues.");
        }
    }

    /**
     * Creates a proxy injector that only signals the final-list rewrite.
     */
    static Object rewriteTrigger(Class<?> injectorType) { return rewriteTrigger(injectorType, null); }

    /**
     * Only the handler is inspected by rewriteFinalPoints; the proxy is defined in the injector
     * type's class loader.
     */
    private static Object rewriteTrigger(Class<?> injectorType, ClimateRewriteContext context) {
        return Proxy.newProxyInstance(injectorType.getClassLoader(), new Class<?>[]{injectorType}, new RewriteSignal(context));
    }

    /**
     * Found by handler type rather than by the injector interface, which lets rewriteFinalPoints
     * tell it apart from real injectors.
     */
    private static final class RewriteSignal implements InvocationHandler {
        /**
         * A unit codec over a fresh object, so each signal instance has its own codec value.
         */
        private final MapCodec<Object> identity = MapCodec.unit(new Object());
        private final ClimateRewriteContext context;
        private RewriteSignal(ClimateRewriteContext context) {
            this.context = context;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Injector methods get fixed answers: a dimension key built from field_25179's
            // location, no predicate, priority 1000, no possible biomes and null from mapAll;
            // Object methods use identity; anything else throws.
            return switch (method.getName()) {
                case "dimension" -> class_5321.method_29179(class_7924.field_41224,
                        class_1937.field_25179.method_29177());
                case "predicate" -> Optional.empty();
                case "priority" -> 1000;
                case "possibleBiomes" -> List.of();
                case "mapAll" -> null;
                case "codec" -> identity;
                case "toString" -> "BrecherBackportClimateRewriteSignal";
                case "hashCode" -> System.identityHashCode(proxy);
                case "equals" -> proxy == args[0];
                default -> throw new UnsupportedOperationException(
                        "Unexpected injector method: " + method);
            };
        }
    }

    /**
     * Only insertions with a non-empty replacement preset or any addition are compiled; an
     * insertion with neither adds nothing to additions or surface replacements here.
     */
    static LithostitchedClimatePlan planForHook(List<ClimateInsertion> insertions,
                                                Predicate<String> enabled,
                                                Function<class_2960, BiomeAbundance> biomeAbundance,
                                                boolean canRewrite) {
        // Compile additions and surface replacements from copies without rewrite declarations,
        // then add the enabled point rewrites back only when the hook can rewrite.
        List<ClimateInsertion> contributions = insertions.stream()
                .filter(insertion -> insertion.replacementPresets().values().stream().anyMatch(rows -> !rows.isEmpty())
                || !insertion.additions().isEmpty())
                .map(insertion -> new ClimateInsertion(insertion.insertionId(),
                        insertion.owningFeatureId(), insertion.replacements(),
                        insertion.additions(), insertion.replacementPresets()))
                .toList();
        LithostitchedClimatePlan plan = LithostitchedClimatePlan.compile(contributions, enabled, biomeAbundance);
        // With canRewrite false both rewrite lists are empty, which addInjector reads as the cue
        // to skip the rewrite trigger; otherwise rewrites come from enabled insertions only, with
        // duplicates removed.
        return new LithostitchedClimatePlan(plan.additions(), plan.surfaceReplacements(),
                canRewrite
                ? insertions.stream()
                        .filter(insertion -> enabled.test(insertion.owningFeatureId()))
                        .flatMap(insertion -> insertion.pointRewrites().stream())
                        .distinct().toList()
                : List.of(),
                canRewrite ? ClimateInsertionEngine.uniqueRewriteAdditions(insertions, enabled) : List.of());
    }
}
