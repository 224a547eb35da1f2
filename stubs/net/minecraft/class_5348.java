// Stand-in for Minecraft 1.21.1's StringVisitable (net.minecraft.text.StringVisitable, intermediary class_5348).
package net.minecraft;

import java.util.List;
import java.util.Optional;

public interface class_5348 {
    /**
     * Holds Boolean.TRUE, whereas the game's constant wraps Unit.INSTANCE, so only its being
     * present matches.
     */
    Optional<Object> field_25309 = Optional.of(Boolean.TRUE);  // TERMINATE_VISIT

    <T> Optional<T> method_27657(class_5348.class_5245<T> visitor);  // visit

    <T> Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 style);  // visit

    default String getString() {
        StringBuilder sb = new StringBuilder();
        method_27657(s -> {
            sb.append(s);
            return Optional.empty();
        });
        return sb.toString();
    }

    static class_5348 method_29430(String string) {  // plain
        return new class_5348() {
            @Override
            public <T> Optional<T> method_27657(class_5245<T> visitor) { return visitor.accept(string); }

            @Override
            public <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 style) { return visitor.accept(style, string); }
        };
    }

    static class_5348 method_29433(class_5348... parts) {  // concat
        List<class_5348> list = List.of(parts);
        return new class_5348() {
            @Override
            public <T> Optional<T> method_27657(class_5245<T> visitor) {
                for (class_5348 p : list) {
                    Optional<T> r = p.method_27657(visitor);
                    if (r.isPresent()) return r;
                }
                return Optional.empty();
            }

            @Override
            public <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 style) {
                for (class_5348 p : list) {
                    Optional<T> r = p.method_27658(visitor, style);
                    if (r.isPresent()) return r;
                }
                return Optional.empty();
            }
        };
    }

    /** Visitor. */
    @FunctionalInterface
    interface class_5245<T> {
        Optional<T> accept(String asString);
    }

    /** StyledVisitor. */
    @FunctionalInterface
    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String asString);
    }
}
