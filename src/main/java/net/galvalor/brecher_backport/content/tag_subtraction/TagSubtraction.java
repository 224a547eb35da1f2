/*
 * Holds one tag key and one element identifier, rejecting null for either when built; entryId
 * pairs the element with the tag's comp_326 value rather than with the tag itself.
 */
package net.galvalor.brecher_backport.content.tag_subtraction;

import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.content.RegistryEntryId;

/** One resolved tag-subtraction declaration. */
public record TagSubtraction(class_6862<?> tag, class_2960 element) {
	/** Creates a validated declaration. */
	public TagSubtraction {
		Objects.requireNonNull(tag, "tag");
		Objects.requireNonNull(element, "element");
	}

	public RegistryEntryId entryId() {
		return new RegistryEntryId(tag.comp_326(), element);
	}
}
