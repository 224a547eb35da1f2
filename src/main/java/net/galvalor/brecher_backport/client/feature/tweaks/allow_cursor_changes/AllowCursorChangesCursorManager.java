package net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Shared frame-time GLFW cursor handle manager.
 *
 * <p>Each requestor may only <em>record</em> a frame-local request. The cursor is applied once per
 * frame, and falls back to the default cursor unless the feature, the option and an open screen
 * all allow the requested shape.
 */
public final class AllowCursorChangesCursorManager {

	/** Cursor shapes with their GLFW standard cursor ids; the default cursor uses no handle. */
	public enum Shape {
		/**
		 * This 0 is never passed to GLFW; handle() returns the null handle 0 for DEFAULT.
		 */
		DEFAULT(0),
		POINTING_HAND(GLFW.GLFW_POINTING_HAND_CURSOR),
		IBEAM(GLFW.GLFW_IBEAM_CURSOR),
		RESIZE_EW(GLFW.GLFW_RESIZE_EW_CURSOR),
		RESIZE_NS(GLFW.GLFW_RESIZE_NS_CURSOR),
		RESIZE_ALL(GLFW.GLFW_RESIZE_ALL_CURSOR),
		NOT_ALLOWED(GLFW.GLFW_NOT_ALLOWED_CURSOR);

		private final int glfwShape;

		Shape(int glfwShape) { this.glfwShape = glfwShape; }
	}

	interface Backend {
		boolean isOnRenderThread();
		long createStandardCursor(int shape);
		void selectCursor(long window, long cursor);
		void destroyCursor(long cursor);
	}

	private static final Backend GLFW_BACKEND = new Backend() {
		@Override
		public boolean isOnRenderThread() {
			return RenderSystem.isOnRenderThread();
		}

		@Override
		public long createStandardCursor(int shape) {
			return GLFW.glfwCreateStandardCursor(shape);
		}

		@Override
		public void selectCursor(long window, long cursor) {
			GLFW.glfwSetCursor(window, cursor);
		}

		@Override
		public void destroyCursor(long cursor) {
			GLFW.glfwDestroyCursor(cursor);
		}
	};
	private static final AllowCursorChangesCursorManager INSTANCE =
			new AllowCursorChangesCursorManager(GLFW_BACKEND);

	private final Backend backend;
	/**
	 * attempted also records failed creations, so each shape is tried at most once and a failure
	 * then maps to 0 for good.
	 */
	private final Map<Shape, Long> handles = new EnumMap<>(Shape.class);
	private final EnumSet<Shape> attempted = EnumSet.noneOf(Shape.class);
	private Shape pending = Shape.DEFAULT;
	private boolean applied;
	private long selectedWindow;
	/**
	 * Long.MIN_VALUE means nothing selected yet, so the first apply always calls selectCursor,
	 * even for the default handle 0.
	 */
	private long selectedHandle = Long.MIN_VALUE;

	AllowCursorChangesCursorManager(final Backend backend) {
		this.backend = backend;
	}

	/** Resets the request at the start of a frame. */
	public static void beginFrame() {
		INSTANCE.begin();
	}

	/** Records the policy-selected shape for the current frame. */
	public static void request(final Shape shape) {
		INSTANCE.record(shape);
	}

	/** Masks or restores the cursor once for the frame. */
	public static void apply(final class_310 minecraft) {
		final boolean selected = ((AllowCursorChangesOptions) minecraft.field_1690)
				.brecherBackport$allowCursorChanges()
				.method_41753();
		INSTANCE.apply(
				minecraft.method_22683().method_4490(),
				AllowCursorChanges.isEnabled(),
				selected,
				minecraft.field_1755 != null
		);
	}

	/** Restores the default cursor and releases the cached handles. */
	public static void shutdown(final class_310 minecraft) {
		final long window = minecraft.method_22683() == null
				? 0L : minecraft.method_22683().method_4490();
		INSTANCE.close(window);
	}

	void begin() {
		this.pending = Shape.DEFAULT;
		this.applied = false;
	}

	/**
	 * The last request recorded in a frame wins.
	 */
	void record(final Shape shape) {
		this.pending = shape;
	}

	void apply(
			final long window,
			final boolean featureEnabled,
			final boolean optionSelected,
			final boolean screenOpen
	) {
		// Only the first apply after begin takes effect; later calls in the same frame are
		// ignored.
		if (this.applied) return;
		this.applied = true;
		// applied is set before this check, so a call off the render thread or without a window
		// still uses up the frame.
		if (!this.backend.isOnRenderThread() || window == 0L) return;

		// If the feature, option or open screen is missing, the default cursor is used whatever
		// was requested.
		final var wanted = featureEnabled && optionSelected && screenOpen
				? this.pending
				: Shape.DEFAULT;
		final var handle = this.handle(wanted);
		this.select(window, handle);
	}

	private long handle(final Shape shape) {
		if (shape == Shape.DEFAULT) return 0L;
		if (this.attempted.contains(shape)) {
			return this.handles.getOrDefault(shape, 0L);
		}

		// Marked before creating, so a throwing shape is not retried every frame.
		this.attempted.add(shape);
		var handle = 0L;
		try {
			handle = this.backend.createStandardCursor(shape.glfwShape);
		} catch (final RuntimeException | LinkageError ignored) {
			// Shape not available; fall back to the default cursor.
		}
		this.handles.put(shape, handle);
		return handle;
	}

	private void select(final long window, final long handle) {
		// Skips the GLFW call when neither window nor handle changed.
		if (this.selectedWindow == window && this.selectedHandle == handle) return;
		this.backend.selectCursor(window, handle);
		this.selectedWindow = window;
		this.selectedHandle = handle;
	}

	/** Selects the default cursor, destroys all cached handles, and resets the state. */
	void close(final long window) {
		// Off the render thread nothing is released and all state is kept.
		if (!this.backend.isOnRenderThread()) return;
		// Restores the default only if a non-default cursor was actually selected.
		if (window != 0L && this.selectedHandle != 0L && this.selectedHandle != Long.MIN_VALUE) {
			this.select(window, 0L);
		}
		for (final long handle : this.handles.values()) {
			if (handle != 0L) this.backend.destroyCursor(handle);
		}
		this.handles.clear();
		this.attempted.clear();
		this.pending = Shape.DEFAULT;
		this.applied = false;
		this.selectedWindow = 0L;
		this.selectedHandle = Long.MIN_VALUE;
	}

	Shape pendingForTest() {
		return this.pending;
	}
}
