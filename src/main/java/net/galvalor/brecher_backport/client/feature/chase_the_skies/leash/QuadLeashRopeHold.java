/*
 * Lends a leash endpoint to code that runs inside a supplied call, with the scope held per thread.
 * resolve installs a scope for one holder and runs ropeHoldCall. It keeps that call's result only
 * if lentEndpoint handed out the endpoint during the call; otherwise it returns the endpoint it
 * was given.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.leash;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

public final class QuadLeashRopeHold {
    private static final ThreadLocal<QuadLeashRopeHold> ACTIVE = new ThreadLocal<>();

    private final class_1297 holder;
    private final class_243 endpoint;
    private boolean consumed;

    private QuadLeashRopeHold(class_1297 holder, class_243 endpoint) {
        this.holder = holder;
        this.endpoint = endpoint;
    }

    public static class_243 resolve(class_1297 holder, class_243 endpoint, Supplier<class_243> ropeHoldCall) {
        QuadLeashRopeHold previous = ACTIVE.get();
        QuadLeashRopeHold scope = new QuadLeashRopeHold(holder, endpoint);
        ACTIVE.set(scope);
        try {
            class_243 result = ropeHoldCall.get();
            // If nothing claimed the endpoint, the call's own result is discarded and the given
            // endpoint is returned instead.
            return scope.consumed ? result : endpoint;
        } finally {
            // Restoring the outer scope lets resolve calls nest, so the innermost scope applies
            // until it returns, even when ropeHoldCall throws.
            if (previous == null) {
                ACTIVE.remove();
            } else {
                ACTIVE.set(previous);
            }
        }
    }

    @Nullable
    public static class_243 lentEndpoint(class_1297 entity) {
        QuadLeashRopeHold scope = ACTIVE.get();
        // This is an identity check: only the exact holder instance of the active scope receives
        // the endpoint. Any other entity, or a call with no active scope, gets null and leaves
        // consumed unchanged.
        if (scope == null || scope.holder != entity) {
            return null;
        }
        scope.consumed = true;
        return scope.endpoint;
    }
}
