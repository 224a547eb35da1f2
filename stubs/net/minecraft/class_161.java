// Stand-in for Minecraft 1.21.1's Advancement (net.minecraft.advancement.Advancement, intermediary class_161).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Unlike Minecraft's Advancement record, this one has no optional name component, so neither the
 * codec nor the builder can carry a name.
 */
public record class_161(Optional<class_2960> comp_1913, Optional<class_185> comp_1914, class_170 comp_1918, Map<String, class_175<?>> comp_1915,
        class_8782 comp_1916, boolean comp_1917) {  // parent, display, rewards, criteria, requirements, sendsTelemetryEvent
    /** Parent, display, rewards, criteria, requirements (all criteria when left out) and telemetry flag. */
    public static final Codec<class_161> field_47179 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_2960.field_25139.optionalFieldOf("parent").forGetter(class_161::comp_1913),
            class_185.field_47185.optionalFieldOf("display").forGetter(class_161::comp_1914),
            class_170.field_47181.optionalFieldOf("rewards", class_170.field_1167).forGetter(class_161::comp_1918),
            Codec.unboundedMap(Codec.STRING, class_175.field_47315).fieldOf("criteria").forGetter(class_161::comp_1915),
            class_8782.field_46052.optionalFieldOf("requirements").forGetter(advancement -> Optional.of(advancement.comp_1916())),
            Codec.BOOL.optionalFieldOf("sends_telemetry_event", false).forGetter(class_161::comp_1917)
    ).apply(instance, (parent, display, rewards, criteria, requirements, telemetry) -> new class_161(parent, display, rewards,
            criteria, requirements.orElseGet(() -> class_8782.method_53883(criteria.keySet())), telemetry)));

    /** Builder. */
    public static class class_162 {
        private Optional<class_2960> parent = Optional.empty();
        private class_185 display;
        private class_170 rewards = class_170.field_1167;
        private final Map<String, class_175<?>> criteria = new LinkedHashMap<>();
        private class_8782 requirements;
        private final boolean sendsTelemetryEvent;

        private class_162(boolean sendsTelemetryEvent) {
            this.sendsTelemetryEvent = sendsTelemetryEvent;
        }

        public static class_161.class_162 method_707() { return new class_162(true); }  // create
        public static class_161.class_162 method_51698() { return new class_162(false); }  // createUntelemetered

        public class_161.class_162 method_708(class_2960 parentId) {  // parent
            this.parent = Optional.of(parentId);
            return this;
        }

        public class_161.class_162 method_697(class_1935 icon, class_2561 title, class_2561 description, class_2960 background, class_189 frame,
                boolean showToast, boolean announceToChat, boolean hidden) {  // display
            this.display = new class_185(new class_1799(icon), title, description, Optional.ofNullable(background), frame, showToast, announceToChat, hidden);
            return this;
        }

        public class_161.class_162 method_705(String name, class_175<?> criterion) {  // criterion
            if (criteria.putIfAbsent(name, criterion) != null) throw new IllegalArgumentException("Duplicate criterion " + name);
            return this;
        }

        public class_161.class_162 method_703(class_8782 requirements) {  // requirements
            this.requirements = requirements;
            return this;
        }

        public class_8779 method_695(class_2960 id) {  // build
            if (criteria.isEmpty()) throw new IllegalStateException("Advancement " + id + " has no criteria");
            class_8782 req = requirements != null ? requirements : class_8782.method_53883(criteria.keySet());
            return new class_8779(id, new class_161(parent, Optional.ofNullable(display), rewards, Map.copyOf(criteria), req, sendsTelemetryEvent));
        }
    }
}
