// Stand-in for Fabric API's FabricGameTestHelper: collects the test functions of every "fabric-gametest" entrypoint.
package net.fabricmc.fabric.impl.gametest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import net.fabricmc.fabric.api.gametest.v1.FabricGameTest;
import net.minecraft.class_4529;
import net.minecraft.class_6303;

/**
 * Reads every {@code fabric.mod.json} the class loader sees, creates the classes listed under the
 * {@code fabric-gametest} entrypoint (each must implement {@link FabricGameTest}) and calls each of
 * their {@link class_6303}-annotated methods, collecting the test functions they return.
 */
public final class FabricGameTestHelper {
    /** The entrypoint key of game-test classes. */
    public static final String ENTRYPOINT = "fabric-gametest";

    private FabricGameTestHelper() {}

    /** Every test function the mods' game-test entrypoints provide, in file, entrypoint and method order. */
    public static List<class_4529> collectTestFunctions(ClassLoader loader) {
        List<class_4529> functions = new ArrayList<>();
        try {
            Enumeration<URL> files = loader.getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                URL file = files.nextElement();
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject metadata = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!(metadata.get("entrypoints") instanceof JsonObject entrypoints) || !entrypoints.has(ENTRYPOINT)) {
                        continue;
                    }
                    for (JsonElement entry : entrypoints.getAsJsonArray(ENTRYPOINT)) {
                        String className = entry.isJsonObject()
                                ? entry.getAsJsonObject().get("value").getAsString()
                                : entry.getAsString();
                        functions.addAll(fromClass(loader, className));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods' fabric.mod.json files", e);
        }
        return List.copyOf(functions);
    }

    private static List<class_4529> fromClass(ClassLoader loader, String className) {
        List<class_4529> functions = new ArrayList<>();
        try {
            Class<?> type = Class.forName(className, true, loader);
            if (!FabricGameTest.class.isAssignableFrom(type)) {
                throw new IllegalStateException(ENTRYPOINT + " entrypoint " + className + " does not implement FabricGameTest");
            }
            Object instance = type.getDeclaredConstructor().newInstance();
            for (Method method : type.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(class_6303.class)) {
                    continue;
                }
                Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : instance);
                if (!(result instanceof Collection<?> collection)) {
                    throw new IllegalStateException("Test provider " + className + "." + method.getName()
                            + " did not return a collection of test functions");
                }
                for (Object function : collection) {
                    functions.add((class_4529) function);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not collect the game tests of " + className, e);
        }
        return functions;
    }
}
