/*
 * Supplies the shared fallback for the fixture proxies: it answers registry access and identity
 * methods itself, forwards a fixed set of level metadata calls to a backing level when one was
 * given, runs interface default methods, and refuses everything else.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.class_5281;
import net.minecraft.class_5455;

final class IceCavesPlacementWorld {
    private IceCavesPlacementWorld() {}

    static Object fallback(Object proxy, Method method, Object[] args, class_5281 metadata,
            class_5455 registries) throws Throwable {
        return switch (method.getName()) {
            case "registryAccess", "method_30349" -> registries;
            case "equals" -> proxy == args[0];
            case "hashCode" -> System.identityHashCode(proxy);
            case "enabledFeatures", "dimensionType", "getSeed", "getSeaLevel", "isClientSide",
                    "method_45162", "method_8597", "method_8412", "method_8615", "method_8608" -> {
                // Metadata calls need a backing level; without one they fail, and an exception
                // thrown inside the real call is rethrown unwrapped.
                if (metadata == null) throw new UnsupportedOperationException(method.toString());
                try {
                    yield method.invoke(metadata, args);
                } catch (InvocationTargetException error) {
                    throw error.getCause();
                }
            }
            default -> {
                // Default interface methods run on the proxy itself, so the methods they call come
                // back through the handler.
                if (method.isDefault()) yield InvocationHandler.invokeDefault(proxy, method, args);
                throw new UnsupportedOperationException("Private placement fixture: " + method);
            }
        };
    }
}
