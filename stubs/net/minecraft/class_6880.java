// Stand-in for Minecraft 1.21.1's RegistryEntry (net.minecraft.registry.entry.RegistryEntry, intermediary class_6880).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_6880<T> {
    T comp_349();  // value

    boolean method_40227();  // hasKeyAndValue

    boolean method_40226(class_2960 id);  // matchesId

    boolean method_40225(class_5321<T> key);  // matchesKey

    boolean method_40224(Predicate<class_5321<T>> predicate);  // matches

    boolean method_40220(class_6862<T> tag);  // isIn

    @Deprecated
    boolean method_55838(class_6880<T> entry);  // matches

    Stream<class_6862<T>> method_40228();  // streamTags

    Either<class_5321<T>, T> method_40229();  // getKeyOrValue

    Optional<class_5321<T>> method_40230();  // getKey

    class_6880.class_6882 method_40231();  // getType

    boolean method_46745(class_7876<T> owner);  // ownerEquals

    default String method_55840() {  // getIdAsString
        return method_40230().map(key -> key.method_29177().toString()).orElse("[unregistered]");
    }

    static <T> class_6880<T> method_40223(T value) {  // of
        return new class_6881<>(value);
    }

    /** Direct: an entry that only holds a value. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override
        public boolean method_40227() { return true; }

        @Override
        public boolean method_40226(class_2960 id) { return false; }

        @Override
        public boolean method_40225(class_5321<T> key) { return false; }

        @Override
        public boolean method_40224(Predicate<class_5321<T>> predicate) { return false; }

        @Override
        public boolean method_40220(class_6862<T> tag) { return false; }

        @Override
        public boolean method_55838(class_6880<T> entry) { return Objects.equals(comp_349, entry.comp_349()); }

        @Override
        public Stream<class_6862<T>> method_40228() { return Stream.of(); }

        @Override
        public Either<class_5321<T>, T> method_40229() { return Either.right(comp_349); }

        @Override
        public Optional<class_5321<T>> method_40230() { return Optional.empty(); }

        @Override
        public class_6880.class_6882 method_40231() { return class_6882.field_36447; }

        @Override
        public boolean method_46745(class_7876<T> owner) { return true; }

        @Override
        public String toString() { return "Direct{" + comp_349 + "}"; }
    }

    /** Type. */
    enum class_6882 {
        field_36446,  // REFERENCE
        field_36447  // DIRECT
    }

    /** Reference: an entry that a registry owns, with its key, value and tags. */
    class class_6883<T> implements class_6880<T> {
        private final class_7876<T> owner;
        private Set<class_6862<T>> tags = Set.of();
        private final class_6880.class_6883.class_6884 referenceType;
        private class_5321<T> registryKey;
        private T value;

        public class_6883(class_6880.class_6883.class_6884 referenceType, class_7876<T> owner, class_5321<T> registryKey, T value) {
            this.owner = owner;
            this.referenceType = referenceType;
            this.registryKey = registryKey;
            this.value = value;
        }

        public static <T> class_6883<T> method_40234(class_7876<T> owner, class_5321<T> registryKey) {  // standAlone
            return new class_6883<>(class_6884.field_36453, owner, registryKey, null);
        }

        public static <T> class_6883<T> method_40235(class_7876<T> owner, T value) {  // intrusive
            return new class_6883<>(class_6884.field_36454, owner, null, value);
        }

        public class_5321<T> method_40237() {  // registryKey
            if (registryKey == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + owner);
            return registryKey;
        }

        @Override
        public T comp_349() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + registryKey + "' from registry " + owner);
            return value;
        }

        @Override
        public boolean method_40226(class_2960 id) { return method_40237().method_29177().equals(id); }

        /**
         * Also accepts a key that is equal to this entry's key without being the same object,
         * while the game's reference matches a key only by identity.
         */
        @Override
        public boolean method_40225(class_5321<T> key) { return method_40237() == key || method_40237().equals(key); }

        @Override
        public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }

        @Override
        public boolean method_55838(class_6880<T> entry) { return entry.method_40225(method_40237()); }

        @Override
        public boolean method_40224(Predicate<class_5321<T>> predicate) { return predicate.test(method_40237()); }

        @Override
        public boolean method_46745(class_7876<T> other) { return owner.method_46745(other); }

        @Override
        public Either<class_5321<T>, T> method_40229() { return Either.left(method_40237()); }

        @Override
        public Optional<class_5321<T>> method_40230() { return Optional.of(method_40237()); }

        @Override
        public class_6880.class_6882 method_40231() { return class_6882.field_36446; }

        @Override
        public boolean method_40227() { return registryKey != null && value != null; }

        public void method_45917(class_5321<T> key) {  // setRegistryKey
            if (registryKey != null && key != registryKey) throw new IllegalStateException("Can't change holder key: existing=" + registryKey + ", new=" + key);
            this.registryKey = key;
        }

        public void method_45918(T value) {  // setValue
            if (referenceType == class_6884.field_36454 && this.value != value) throw new IllegalStateException("Can't change holder " + registryKey + " value: existing=" + this.value + ", new=" + value);
            this.value = value;
        }

        public void method_40233(Collection<class_6862<T>> tags) {  // setTags
            this.tags = Set.copyOf(tags);
        }

        @Override
        public Stream<class_6862<T>> method_40228() { return tags.stream(); }

        @Override
        public String toString() { return "Reference{" + registryKey + "=" + value + "}"; }

        /** Type of reference. */
        public enum class_6884 {
            field_36453,  // STAND_ALONE
            field_36454  // INTRUSIVE
        }
    }
}
