/*
 * Checks that the three mixin config resources and the compiled mixin classes agree, and checks
 * ClimateRewriteMixinPlugin's target-shape rule. The first test reads each config, loads every
 * listed class with ASM and requires a @Mixin annotation whose targets exist, unless the class is
 * @Pseudo. It then matches the listed names against AppliedMixinMarkers' nested types and against
 * every @Mixin class under the build's mixin package. The second test builds ClassNodes in memory,
 * so the plugin's rule is checked without the injector class on the classpath. The read and node
 * helpers assert that a resource is present, so a missing file fails as an assertion rather than
 * as a null dereference.
 */
package net.galvalor.brecher_backport.mixinaudit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/** The mixin configs join every mixin class to the host, and the config plugin's shape rule. */
class MixinConfigsTest {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    /**
     * An internal name ending in '$', so only types nested in AppliedMixinMarkers match the
     * prefix.
     */
    private static final String MARKERS = "net/galvalor/brecher_backport/mixinaudit/AppliedMixinMarkers$";
    private static final List<String> CONFIGS = List.of("brecher_backport.mixins.json",
            "brecher_backport.fabric.mixins.json", "brecher_backport.neoforge.mixins.json");

    @Test
    void everyListedClassIsAMixinOfExistingTargetsAndEveryMixinIsListedOnce() throws Exception {
        List<String> listed = new ArrayList<>();
        for (String name : CONFIGS) {
            JsonObject config = read(name);
            assertEquals("JAVA_21", config.get("compatibilityLevel").getAsString(), name);
            String pkg = config.get("package").getAsString();
            // A side array the config lacks is skipped.
            for (String side : List.of("mixins", "client", "server")) {
                if (!config.has(side)) continue;
                for (JsonElement entry : config.getAsJsonArray(side)) {
                    String mixin = pkg + "." + entry.getAsString();
                    listed.add(mixin);
                    AnnotationNode annotation = mixinAnnotation(node(mixin));
                    assertNotNull(annotation, mixin + " is not annotated @Mixin");
                    // Pseudo targets may be absent when the test runs, so their existence is not
                    // checked.
                    boolean pseudo = node(mixin).invisibleAnnotations.stream()
                            .anyMatch(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/Pseudo;"));
                    for (String target : targets(annotation)) {
                        assertTrue(pseudo || exists(target), mixin + " targets missing " + target);
                    }
                }
            }
        }
        // This catches duplicates across configs and sides too: one name listed under both
        // "mixins" and "client" gives two entries but one distinct name.
        assertEquals(listed.size(), new HashSet<>(listed).size(), "a mixin is listed twice");
        // Each marker of AppliedMixinMarkers is added to its target by exactly one listed mixin.
        List<String> implemented = new ArrayList<>();
        for (String mixin : listed) {
            // Interface names are internal names with slashes, so the expected marker names below
            // use the same form.
            node(mixin).interfaces.stream().filter(name -> name.startsWith(MARKERS)).forEach(implemented::add);
        }
        // Both lists are sorted and compared as lists, so a marker implemented by two mixins
        // appears twice and fails the comparison.
        implemented.sort(null);
        assertEquals(Stream.of(AppliedMixinMarkers.class.getDeclaredClasses())
                .map(marker -> marker.getName().replace('.', '/')).sorted().toList(), implemented);
        // Both sides are compared as sets, since duplicates were already rejected above.
        assertEquals(Set.copyOf(mixinClassesInTheBuild()), Set.copyOf(listed));
        // Only the first config, the common one, is expected to name the plugin.
        assertEquals("net.galvalor.brecher_backport.mixinaudit.ClimateRewriteMixinPlugin",
                read(CONFIGS.getFirst()).get("plugin").getAsString());
    }

    @Test
    void climateRewriteAppliesOnlyToTheExpectedTargetShape() {
        ClimateRewriteMixinPlugin plugin = new ClimateRewriteMixinPlugin();
        // A mixin other than the climate rewrite applies to any target.
        assertTrue(plugin.shouldApplyMixin("any.Target", "net.galvalor.brecher_backport.mixin.impl.SomeOtherMixin"));

        ClassNode expected = injectorSource(true);
        assertTrue(ClimateRewriteMixinPlugin.hasSupportedTarget(expected));
        assertFalse(ClimateRewriteMixinPlugin.hasSupportedTarget(injectorSource(false)));
        // Clearing the fields of the otherwise valid node isolates the injectorsByType
        // requirement.
        expected.fields.clear();
        assertFalse(ClimateRewriteMixinPlugin.hasSupportedTarget(expected), "no injectorsByType field");
        assertFalse(ClimateRewriteMixinPlugin.hasSupportedTarget(null));
    }

    /** Lithostitched's injector biome source, with two parameter rebuilds after AddPoints.apply, or one. */
    private static ClassNode injectorSource(boolean twoRebuilds) {
        ClassNode node = new ClassNode();
        node.name = "dev/worldgen/lithostitched/impl/worldgen/biomeinjector/internal/InjectorBiomeSource";
        node.fields.add(new FieldNode(Opcodes.ACC_PRIVATE, "injectorsByType", "Ljava/util/Map;", null, null));
        MethodNode apply = new MethodNode(Opcodes.ACC_PUBLIC, "applyInjectors", "(Ljava/util/Map;Ljava/util/Optional;"
                + "Ljava/util/Map;Ldev/worldgen/lithostitched/api/worldgen/util/DensityFunctionWrapper;)V", null, null);
        apply.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                "dev/worldgen/lithostitched/impl/worldgen/biomeinjector/AddPoints", "apply",
                "(Ljava/util/ArrayList;Ljava/util/List;)V", false));
        // The rebuild count is what separates the supported shape (two calls) from the rejected
        // one (one call).
        for (int i = 0; i < (twoRebuilds ? 2 : 1); i++) {
            apply.instructions.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, node.name, "updateParameters", "()V", false));
        }
        apply.instructions.add(new InsnNode(Opcodes.RETURN));
        node.methods.add(apply);
        return node;
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStream in = MixinConfigsTest.class.getClassLoader().getResourceAsStream(resource)) {
            assertNotNull(in, resource + " is not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static ClassNode node(String className) throws IOException {
        try (InputStream in = MixinConfigsTest.class.getClassLoader()
                .getResourceAsStream(className.replace('.', '/') + ".class")) {
            assertNotNull(in, className + " is not in the build");
            ClassNode node = new ClassNode();
            // SKIP_CODE is enough, since only annotations, interfaces and fields are read.
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            // ASM leaves this null when a class has no invisible annotations; an empty list lets
            // callers stream it without a null check.
            if (node.invisibleAnnotations == null) node.invisibleAnnotations = new ArrayList<>();
            return node;
        }
    }

    private static AnnotationNode mixinAnnotation(ClassNode node) {
        return node.invisibleAnnotations.stream().filter(a -> a.desc.equals(MIXIN)).findFirst().orElse(null);
    }

    /** The classes a @Mixin names: its value (class literals) and its targets (strings). */
    private static List<String> targets(AnnotationNode annotation) {
        List<String> targets = new ArrayList<>();
        // AnnotationNode.values alternates name and value, and it is null when the annotation sets
        // no values.
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            String key = (String) annotation.values.get(i);
            if (!key.equals("value") && !key.equals("targets")) continue;
            for (Object value : (List<?>) annotation.values.get(i + 1)) {
                // value holds class literals as ASM Types, while targets holds strings; for
                // example, a Type for net/minecraft/class_1937 becomes "net.minecraft.class_1937".
                targets.add(value instanceof Type type ? type.getClassName() : (String) value);
            }
        }
        assertFalse(targets.isEmpty(), "a @Mixin with no target");
        return targets;
    }

    /**
     * && binds before ||, so only the mod's own names and names of the net.minecraft.class_N form
     * are looked up on the classpath. "net.minecraft.world.level.Level" counts as existing without
     * a lookup, while "net.minecraft.class_1937" must resolve.
     */
    private static boolean exists(String className) {
        // String targets name the game's classes in Mojang's names; they resolve through the
        // loaders' mappings, not here.
        return !className.startsWith("net.galvalor.") && !className.matches("net\\.minecraft\\.class_\\d+.*")
                || MixinConfigsTest.class.getClassLoader().getResource(className.replace('.', '/') + ".class") != null;
    }

    private static List<String> mixinClassesInTheBuild() throws IOException, URISyntaxException {
        // The code source of the plugin class is the class output root, and Files.walk below needs
        // it to be a directory.
        Path root = Path.of(ClimateRewriteMixinPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path mixins = root.resolve("net/galvalor/brecher_backport/mixin");
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(mixins)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // Turns the relative path into a binary name:
                // net/galvalor/brecher_backport/mixin/Foo.class becomes
                // net.galvalor.brecher_backport.mixin.Foo.
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                // Only classes carrying @Mixin count, so other classes under the package are not
                // expected in any config.
                if (mixinAnnotation(node(name)) != null) found.add(name);
            }
        }
        return found;
    }
}
