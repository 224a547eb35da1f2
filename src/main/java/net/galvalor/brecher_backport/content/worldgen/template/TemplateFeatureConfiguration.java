/*
 * Configuration for a template-placing feature: a weighted pool of template entries plus an
 * optional processor list. Each entry holds a template id and its allowed rotations. The codec
 * reads "templates" and an optional "processors" field, and each entry reads "id" and "rotations".
 * When "rotations" is omitted, every rotation value is allowed.
 */
package net.galvalor.brecher_backport.content.worldgen.template;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2470;
import net.minecraft.class_2960;
import net.minecraft.class_3037;
import net.minecraft.class_3828;
import net.minecraft.class_5497;
import net.minecraft.class_6005;
import net.minecraft.class_6880;

public record TemplateFeatureConfiguration(class_6005<TemplateFeatureConfiguration.TemplateEntry> templates, Optional<class_6880<class_5497>> processors) implements class_3037 {
   public static final Codec<TemplateFeatureConfiguration> CODEC = RecordCodecBuilder.create((instance) -> {
      return instance.group(class_6005.method_39521(TemplateFeatureConfiguration.TemplateEntry.CODEC).fieldOf("templates").forGetter(TemplateFeatureConfiguration::templates), class_3828.field_25877.optionalFieldOf("processors").forGetter(TemplateFeatureConfiguration::processors)).apply(instance, TemplateFeatureConfiguration::new);
   });

   /**
    * Convenience constructor for configurations without processors.
    */
   public TemplateFeatureConfiguration(class_6005<TemplateEntry> templates) {
      this(templates, Optional.empty());
   }

   public record TemplateEntry(class_2960 template, List<class_2470> rotations) {
      public static final Codec<TemplateEntry> CODEC = RecordCodecBuilder.create((instance) -> {
         return instance.group(class_2960.field_25139.fieldOf("id").forGetter(TemplateEntry::template), class_2470.field_39313.listOf().optionalFieldOf("rotations", List.of(class_2470.values())).forGetter(TemplateEntry::rotations)).apply(instance, TemplateEntry::new);
      });

      /**
       * List.copyOf makes an unmodifiable copy, so later changes to the caller's list cannot alter
       * the entry. A null list or null element throws here.
       */
      public TemplateEntry {
         rotations = List.copyOf(rotations);
      }
   }
}
