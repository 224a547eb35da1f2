// Stand-in for NeoForge's GameTestHooks: registers the test functions of the @GameTestHolder classes the annotation scan found.
package net.neoforged.neoforge.gametest;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_4529;
import net.minecraft.class_6303;

/**
 * NeoForge hands the game-test registry every class its annotation scan found carrying
 * {@link GameTestHolder}; this stand-in takes the scanned classes and calls each of their
 * generator ({@link class_6303}) methods, collecting the test functions they return.
 */
public final class GameTestHooks {
    private GameTestHooks() {}

    /** The test functions of the holders among {@code scannedClasses}, in class and method order. */
    public static List<class_4529> collectTestFunctions(Collection<Class<?>> scannedClasses) {
        List<class_4529> functions = new ArrayList<>();
        for (Class<?> type : scannedClasses) {
            if (!type.isAnnotationPresent(GameTestHolder.class)) {
                continue;
            }
            try {
                Object instance = null;
                for (Method method : type.getDeclaredMethods()) {
                    if (!method.isAnnotationPresent(class_6303.class)) {
                        continue;
                    }
                    if (!Modifier.isStatic(method.getModifiers()) && instance == null) {
                        instance = type.getDeclaredConstructor().newInstance();
                    }
                    Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : instance);
                    if (!(result instanceof Collection<?> collection)) {
                        throw new IllegalStateException("Generator " + type.getName() + "." + method.getName()
                                + " did not return a collection of test functions");
                    }
                    for (Object function : collection) {
                        functions.add((class_4529) function);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not collect the game tests of " + type.getName(), e);
            }
        }
        return List.copyOf(functions);
    }
}
