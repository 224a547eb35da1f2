package net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes;

import net.minecraft.class_1703;
import net.minecraft.class_1735;

import org.jetbrains.annotations.Nullable;

/**
 * View into the container screen state required for container cursor hit testing.
 */
public interface AllowCursorChangesContainerAccess {
	int brecherBackport$leftPos();
	int brecherBackport$topPos();
	int brecherBackport$imageHeight();
	class_1703 brecherBackport$menu();
	/**
	 * Nullable, so callers must handle frames with no hovered slot.
	 */
	@Nullable class_1735 brecherBackport$cursorHoveredSlot();
}
