package net.galvalor.brecher_backport.client;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * One built-in item renderer a content feature contributes: the render body
 * paired with its declared item entry (the entry contributed the item; the
 * renderer must match the same instance).
 *
 * <p>The renderer supplier is always memoized, so it resolves at most once.
 */
public record BuiltInItemRendererDeclaration(
        class_2960 itemId,
        ModContent.Holder<class_1792> item,
        Supplier<BuiltInItemRendererDeclaration.BuiltInItemRenderer> renderer) {

    public BuiltInItemRendererDeclaration {
        Objects.requireNonNull(itemId, "itemId");
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(renderer, "renderer");
        // Suppliers that are already memoized are kept as they are, so wrappers never nest however
        // often a declaration is rebuilt.
        renderer = renderer instanceof MemoizingSupplier<BuiltInItemRenderer>
                ? renderer
                : memoize(renderer);
    }

    /** Wraps a renderer capability supplier with thread-safe one-shot resolution. */
    public static Supplier<BuiltInItemRenderer> memoize(Supplier<BuiltInItemRenderer> delegate) {
        Objects.requireNonNull(delegate, "delegate");
        // Idempotent: memoizing the result of memoize returns that same object.
        return delegate instanceof MemoizingSupplier<BuiltInItemRenderer>
                ? delegate
                : new MemoizingSupplier<>(delegate);
    }

    /**
     * Double-checked locking. The volatile field publishes the fully built renderer to other
     * threads without locking once it is set.
     */
    private static final class MemoizingSupplier<T> implements Supplier<T> {
        private final Supplier<T> delegate;
        private volatile T value;

        private MemoizingSupplier(Supplier<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T get() {
            // The volatile field is read once into a local, so the fast path costs only one
            // volatile read.
            T local = value;
            if (local == null) {
                synchronized (this) {
                    local = value;
                    if (local == null) {
                        // A null from the delegate throws and is not cached, so the next get()
                        // calls the delegate again.
                        local = Objects.requireNonNull(
                                delegate.get(),
                                "BuiltInItemRenderer supplier returned null");
                        value = local;
                    }
                }
            }
            return local;
        }
    }

    /** The built-in item render body. */
    @FunctionalInterface
    public interface BuiltInItemRenderer {
        void render(class_1799 itemStack, class_811 context, class_4587 poseStack,
                class_4597 bufferSource, int packedLight, int packedOverlay);
    }
}
