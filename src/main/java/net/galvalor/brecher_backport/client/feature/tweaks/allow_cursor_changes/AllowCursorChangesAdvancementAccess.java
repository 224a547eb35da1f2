package net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes;

/**
 * Exposes along which axes an advancement tab can be scrolled.
 */
public interface AllowCursorChangesAdvancementAccess {
	/**
	 * Queried separately for each axis of the tab.
	 */
	boolean brecherBackport$canScrollHorizontally();
	boolean brecherBackport$canScrollVertically();
}
