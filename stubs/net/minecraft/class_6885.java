// Stand-in for Minecraft 1.21.1's RegistryEntryList (net.minecraft.registry.entry.RegistryEntryList, intermediary class_6885).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    Stream<class_6880<T>> method_40239();  // stream

    int method_40247();  // size

    class_6880<T> method_40240(int index);  // get

    boolean method_40241(class_6880<T> entry);  // contains

    Optional<class_6880<T>> method_40243(class_5819 random);  // getRandom

    Either<class_6862<T>, List<class_6880<T>>> method_40248();  // getStorage

    Optional<class_6862<T>> method_45925();  // getTagKey

    boolean method_46766(class_7876<T> owner);  // ownerEquals

    @SafeVarargs
    static <T> class_6885.class_6886<T> method_40246(class_6880<T>... entries) {  // of
        return new class_6886<>(List.of(entries));
    }

    static <T> class_6885.class_6886<T> method_40242(List<? extends class_6880<T>> entries) {  // of
        return new class_6886<>(List.copyOf(entries));
    }

    static <T> class_6885.class_6888<T> method_45924(class_7876<T> owner, class_6862<T> tagKey) {  // of
        return new class_6888<>(owner, tagKey);
    }

    /** ListBacked: an entry list over a plain list. */
    abstract class class_6887<T> implements class_6885<T> {
        protected abstract List<class_6880<T>> method_40249();  // getEntries

        @Override
        public int method_40247() { return method_40249().size(); }

        @Override
        public Iterator<class_6880<T>> iterator() { return method_40249().iterator(); }

        @Override
        public Stream<class_6880<T>> method_40239() { return method_40249().stream(); }

        @Override
        public Optional<class_6880<T>> method_40243(class_5819 random) {
            List<class_6880<T>> list = method_40249();
            return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.method_43048(list.size())));
        }

        @Override
        public class_6880<T> method_40240(int index) { return method_40249().get(index); }

        @Override
        public boolean method_46766(class_7876<T> owner) { return true; }
    }

    /** Direct: a fixed list of entries. */
    final class class_6886<T> extends class_6887<T> {
        /**
         * Equality and hashing here stay those of Object, while the game's direct set compares and
         * hashes by this list of entries, so two direct sets with the same entries are not equal
         * in this stub.
         */
        private final List<class_6880<T>> entries;
        private Set<class_6880<T>> entrySet;

        class_6886(List<class_6880<T>> entries) {
            this.entries = entries;
        }

        @Override
        protected List<class_6880<T>> method_40249() { return entries; }

        @Override
        public Either<class_6862<T>, List<class_6880<T>>> method_40248() { return Either.right(entries); }

        @Override
        public Optional<class_6862<T>> method_45925() { return Optional.empty(); }

        @Override
        public boolean method_40241(class_6880<T> entry) {
            if (entrySet == null) entrySet = new HashSet<>(entries);
            return entrySet.contains(entry);
        }

        @Override
        public String toString() { return "DirectSet[" + entries + "]"; }
    }

    /** Named: the entries of a tag, filled in when tags are bound. */
    class class_6888<T> extends class_6887<T> {
        private final class_7876<T> owner;
        private final class_6862<T> tag;
        private List<class_6880<T>> entries = new ArrayList<>();

        public class_6888(class_7876<T> owner, class_6862<T> tag) {
            this.owner = owner;
            this.tag = tag;
        }

        void method_40250(List<class_6880<T>> entries) {  // setEntries
            this.entries = List.copyOf(entries);
        }

        public class_6862<T> method_40251() { return tag; }  // getTag

        @Override
        protected List<class_6880<T>> method_40249() { return entries; }

        @Override
        public Either<class_6862<T>, List<class_6880<T>>> method_40248() { return Either.left(tag); }

        @Override
        public Optional<class_6862<T>> method_45925() { return Optional.of(tag); }

        @Override
        public boolean method_40241(class_6880<T> entry) { return entry.method_40220(tag); }

        @Override
        public boolean method_46766(class_7876<T> other) { return owner.method_46745(other); }

        @Override
        public String toString() { return "NamedSet(" + tag + ")[" + entries + "]"; }
    }
}
