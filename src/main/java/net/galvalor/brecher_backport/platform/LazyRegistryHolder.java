package net.galvalor.brecher_backport.platform;

import com.mojang.datafixers.util.Either;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7876;
import net.minecraft.class_7923;

/**
 * A holder for {@code registry/id} that looks the entry up on first use instead of at construction, so it
 * can be built before the entry is registered. Once found, the registry's reference is cached.
 *
 * <p>Reads that need the entry throw, naming the holder and the registry, while the entry is missing;
 * only {@link #method_40227()} reports it as unbound instead.
 */
public final class LazyRegistryHolder<T> implements class_6880<T> {

    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;
    /**
     * Volatile so a reference found on one thread is seen by others; null means the entry has not
     * been found yet.
     */
    private volatile class_6880.class_6883<T> resolved;

    private LazyRegistryHolder(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    public static <T> class_6880<T> of(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        Objects.requireNonNull(registry, "registry");
        Objects.requireNonNull(id, "id");
        return new LazyRegistryHolder<>(registry, id);
    }

    /** The live registry this holder names, looked up in the root registry. */
    private class_2378<T> registry() {
        // Looks the registry up by its location on every call until the entry is found, because
        // the registry may not exist yet when the holder is built.
        class_2378<?> found = class_7923.field_41167.method_10223(registry.method_29177());
        if (found == null) {
            throw new IllegalStateException(
                    "Cannot resolve a holder for '" + id + "': registry '" + registry.method_29177()
                            + "' is not present in BuiltInRegistries.REGISTRY. A registry this mod declares entries in must appear in "
                            + "ContentCatalog.REGISTRY_ORDER, ahead of every registry whose entries reference it.");
        }
        // Unchecked: relies on the key's type matching whatever registry sits under that location.
        return (class_2378<T>) found;
    }

    /** The held reference, once the entry exists; looked up again on every call until then. */
    private class_6880.class_6883<T> resolveOrNull() {
        class_6880.class_6883<T> current = resolved;
        if (current != null) {
            return current;
        }
        // A miss stores null again, so every later call retries the lookup. Once found, the
        // reference is kept and never looked up again.
        class_6880.class_6883<T> found = registry().method_40264(class_5321.method_29179(registry, id)).orElse(null);
        resolved = found;
        return found;
    }

    private class_6880.class_6883<T> require() {
        class_6880.class_6883<T> found = resolveOrNull();
        // Null here means the registry exists but this id has not been registered in it yet.
        if (found == null) {
            throw new IllegalStateException(
                    "Holder for '" + id + "' in registry '" + registry.method_29177()
                            + "' was dereferenced before that entry was registered. A registryHolder is LAZY: it may be constructed early, but it may not be read until "
                            + "registration has run. Check that ContentCatalog.REGISTRY_ORDER puts '" + registry.method_29177()
                            + "' ahead of the registry whose entry reads it.");
        }
        return found;
    }

    /* ---- Key and id checks answer from the holder's own key; everything else goes through require(),
       except method_40227, which reports a missing entry as unbound. ---- */

    @Override
    public T comp_349() {
        return require().comp_349();
    }

    @Override
    public boolean method_40227() {
        // A missing entry gives false instead of throwing, but a registry absent from the root
        // registry still throws from registry().
        class_6880.class_6883<T> found = resolveOrNull();
        return found != null && found.method_40227();
    }

    @Override
    public boolean method_40226(class_2960 other) {
        // Compares the id only, ignoring which registry this holder names.
        return id.equals(other);
    }

    @Override
    public boolean method_40225(class_5321<T> other) {
        // Matches only when both the registry and the id agree.
        return other.method_31163(registry) && other.method_29177().equals(id);
    }

    @Override
    public boolean method_40224(Predicate<class_5321<T>> predicate) {
        // Builds the key from the fields, so it works before registration.
        return predicate.test(class_5321.method_29179(registry, id));
    }

    @Override
    public boolean method_40220(class_6862<T> tag) {
        return require().method_40220(tag);
    }

    @Override
    public boolean method_55838(class_6880<T> other) {
        return require().method_55838(other);
    }

    @Override
    public Stream<class_6862<T>> method_40228() {
        return require().method_40228();
    }

    @Override
    public Either<class_5321<T>, T> method_40229() {
        return require().method_40229();
    }

    @Override
    public Optional<class_5321<T>> method_40230() {
        // Always present, even before the entry is registered.
        return Optional.of(class_5321.method_29179(registry, id));
    }

    @Override
    public class_6880.class_6882 method_40231() {
        // Fixed answer, whether or not the entry has been registered.
        return class_6880.class_6882.field_36446;
    }

    @Override
    public boolean method_46745(class_7876<T> owner) {
        return require().method_46745(owner);
    }

    @Override
    public String toString() {
        // Does not resolve the entry, so a holder can be printed before registration without
        // throwing.
        return "LazyRegistryHolder[" + registry.method_29177() + "/" + id + "]";
    }
}
