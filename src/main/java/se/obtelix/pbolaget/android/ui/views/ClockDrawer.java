package se.obtelix.pbolaget.android.ui.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Stack;

/**
 * Class to help with clock-specific logic as well as a vessel for pre-allocated paths.
 */
public abstract class ClockDrawer {

	/**
	 * These static buffers are reused by every call and every clock, so each draw overwrites them.
	 * Calls must not overlap.
	 */
	private static abstract class MinuteHandBuffers {
		private static final Paint paint = new Paint();
		private static final RectF viewBox = new RectF(0, 0, 42.0f, 42.0f);
		private static final RectF scaledBounds = new RectF();
		private static final RectF handRect = new RectF();
		private static final Path handPath = new Path();

		/**
		 * Pre-allocated path used for the hand (no calculations)
		 */
		static Path handPath() {
			return handPath;
		}

		/**
		 * Pre-allocated rect that is added to {@link #handPath}
		 */
		static RectF handRect() {
			return handRect;
		}

		/**
		 * Pre-allocated rect <code>(0, 0, 42, 42)</code>
		 */
		static RectF viewBox() {
			return viewBox;
		}

		/**
		 * Pre-allocated paint
		 */
		static Paint paint() {
			return paint;
		}

		/**
		 * Pre-allocated buffer to set bounds in.
		 */
		static RectF scaledBounds() {
			return scaledBounds;
		}
	}

	/**
	 * Draws in a 42 x 42 box scaled onto bounds. The canvas is saved twice and restored twice, so
	 * its state is unchanged afterwards.
	 */
	public static void drawMinuteHand(Canvas canvas, RectF bounds, ScaleMode scaleMode, float minuteOfHour) {
		Stack<Matrix> matrixStack = new Stack<>();
		matrixStack.push(new Matrix());

		final Paint paint = MinuteHandBuffers.paint();

		final int handColour = Color.argb(255, 255, 255, 255);

		canvas.save();

		// Adjust the size of the view.
		final RectF adjusted = MinuteHandBuffers.scaledBounds();
		computeScaledRect(scaleMode, MinuteHandBuffers.viewBox(), bounds, adjusted);
		canvas.translate(adjusted.left, adjusted.top);
		canvas.scale(adjusted.width() / 42.0f, adjusted.height() / 42.0f);

		// Save the translated transform so we've got a coordinate system that's
		// attached to the bezel instead of the view.
		canvas.save();
		// Moves the origin to the face centre (21, 21) so the rotation turns the hand about it.
		canvas.translate(21, 21);
		matrixStack.peek().postTranslate(21, 21);

        // Rotate the canvas based on the minute.
        float minutes = -(minuteOfHour * -6);
        // This equals minuteOfHour * 6 degrees clockwise: 15 gives 90, pointing at three o'clock.
        canvas.rotate(minutes);
        matrixStack.peek().postRotate(minutes);

		RectF handRect = MinuteHandBuffers.handRect();
		// Before rotation the hand points up from just off centre: 2 wide and 16 long.
		handRect.set(-1, -17, 1, -1);
		Path handPath = MinuteHandBuffers.handPath();
		handPath.reset();
		handPath.addRect(handRect, Path.Direction.CW);

		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(handColour);

		canvas.drawPath(handPath, paint);

		canvas.restore();
		canvas.restore();

	}

	private static abstract class FaceBuffers {
		private static final Paint paint = new Paint();
		private static final RectF viewBox = new RectF(0, 0, 42.0f, 42.0f);
		private static final RectF faceBounds = new RectF();
		private static final RectF outerBounds = new RectF();
		private static final Path outerPath = new Path();
		private static final RectF innerBounds = new RectF();
		private static final Path innerPath = new Path();
		private static final RectF centerBounds = new RectF();
		private static final Path centerPath = new Path();

		static Path centerPath() {
			return centerPath;
		}

		static RectF centerBounds() {
			return centerBounds;
		}

		static Path innerPath() {
			return innerPath;
		}

		static RectF innerBounds() {
			return innerBounds;
		}

		static RectF viewBox() {
			return viewBox;
		}

		static Path outerPath() {
			return outerPath;
		}

		static RectF outerBounds() {
			return outerBounds;
		}

		static Paint paint() {
			return paint;
		}

		static RectF faceBounds() {
			return faceBounds;
		}
	}

	public static void drawFace(Canvas canvas, RectF bounds, ScaleMode scaleMode) {

		// We need 42 x 42 viewport for calculations to work.
		final Paint paint = FaceBuffers.paint();

		final int outerBezel = Color.rgb(0, 118, 188);
		final int innerBezel = Color.rgb(0, 118, 188);

		canvas.save();

		// Adjust the size of the view.
		final RectF adjusted = FaceBuffers.faceBounds();
		computeScaledRect(scaleMode, FaceBuffers.viewBox(), bounds, adjusted);
		canvas.translate(adjusted.left, adjusted.top);
		// The integer 42 still divides as float, since width() is a float.
		canvas.scale(adjusted.width() / 42, adjusted.height() / 42);

		// Draw the outer bezel.
		RectF outerRect = FaceBuffers.outerBounds();
		outerRect.set(0, 0, 42, 42);
		Path outerPath = FaceBuffers.outerPath();
		outerPath.reset();
		outerPath.addOval(outerRect, Path.Direction.CW);

		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(outerBezel);

		canvas.drawPath(outerPath, paint);

		// Draw the inner bezel.
		RectF innerRect = FaceBuffers.innerBounds();
		// Inset by 2 on each side of the 42 box, so a 2-unit ring of the outer oval shows around
		// it.
		innerRect.set(2, 2, 40, 40);
		Path innerPath = FaceBuffers.innerPath();
		innerPath.reset();
		innerPath.addOval(innerRect, Path.Direction.CW);

		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(innerBezel);
		canvas.drawPath(innerPath, paint);
		// Draw the center pip.

		RectF centerRect = FaceBuffers.centerBounds();
		// A 4-unit circle centred on (21, 21), covering the point where the hands meet.
		centerRect.set(19, 19, 23, 23);

		Path centerPath = FaceBuffers.centerPath();
		centerPath.reset();
		centerPath.addOval(centerRect, Path.Direction.CW);

		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawPath(centerPath, paint);

		// Restore the canvas' original orientation.
		canvas.restore();
	}


	private static abstract class HourHandBuffers {
		private static final Paint paint = new Paint();
		private static final RectF viewBox = new RectF(0, 0, 42.0f, 42.0f);
		private static final RectF scaledBounds = new RectF();
		private static final RectF handRect = new RectF();
		private static final Path handPath = new Path();

		static RectF viewBox() {
			return viewBox;
		}

		static Paint paint() {
			return paint;
		}

		static RectF scaledBounds() {
			return scaledBounds;
		}

		static Path handPath() {
			return handPath;
		}

		static RectF handRect() {
			return handRect;
		}
	}


	public static void drawHourHand(Canvas canvas, RectF bounds, ScaleMode scaleMode, float hourOfDay) {

		Stack<Matrix> matrixStack = new Stack<>();
		matrixStack.push(new Matrix());

		// We need 42 x 42 viewport for calculations to work.
		final Paint paint = HourHandBuffers.paint();

		canvas.save();

		// Adjust the size of the view.
		final RectF adjusted = HourHandBuffers.scaledBounds();
		computeScaledRect(scaleMode, HourHandBuffers.viewBox(), bounds, adjusted);
		canvas.translate(adjusted.left, adjusted.top);
		canvas.scale(adjusted.width() / 42, adjusted.height() / 42);

		// 255 * 0.7 = 178.5, truncated to 178. The whole hand layer is composited at that alpha.
		final int alpha = (int) (255 * .7f);
		// This is the second save; the two restores at the end pop this layer and then the first
		// save.
		canvas.saveLayerAlpha(null, alpha, Canvas.ALL_SAVE_FLAG);

        // Save the translated transform so we've got a coordinate system that's
		// attached to the bezel instead of the view.
		canvas.translate(21, 21);
		matrixStack.peek().postTranslate(21, 21);

		// Rotate the canvas based on the hour.
		float hours = -(hourOfDay * -30);
		// This equals hourOfDay * 30 degrees clockwise: 3 gives 90, and 15 gives 450, which draws
		// the same as 3.
		canvas.rotate(hours);
		matrixStack.peek().postRotate(hours);
		RectF handRect = HourHandBuffers.handRect();
		// Shorter than the minute hand: 13 long against 16.
		handRect.set(-1, -14, 1, -1);
		Path handPath = HourHandBuffers.handPath();
		handPath.reset();
		handPath.addRect(handRect, Path.Direction.CW);

		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);

		canvas.drawPath(handPath, paint);

		// Restore the canvas.
		canvas.restore();
		canvas.restore();
	}

	public enum ScaleMode {
		AspectFit,
		AspectFill,
		Stretch,
		Center
	}

    /**
     * Compute a rect with the proportions of {@param src}, scaled using
     * {@param mode} to fit inside (or around, etc) {@param dst} and centered on it.
     *
     * @param mode The {@link ScaleMode} to use.
     * @param src  The source {@link RectF} whose proportions are kept.
     * @param dst  The destination {@link RectF} to fit into.
     * @param out  Place the output in here (setBounds).
     */
    static public void computeScaledRect(ScaleMode mode, RectF src, RectF dst, RectF out) {
        // An equal or null dst returns src unchanged.
        if (src.equals(dst) || dst == null) {
            out.set(src);
            return;
        }

        // Stretch ignores proportions and fills dst exactly.
        if (mode == ScaleMode.Stretch) {
            out.set(dst);
            return;
        }

        // Example: AspectFit of the 42 box into 100 x 60 gives sx ≈ 2.38, sy ≈ 1.43 and s ≈ 1.43,
        // so out is (20, 0, 80, 60). abs keeps the scale positive for inverted rects.
        final float sx = Math.abs(dst.width() / src.width());
        final float sy = Math.abs(dst.height() / src.height());
        float s = 0.0f;
        switch (mode) {
            case AspectFit:
                s = Math.min(sx, sy);
                break;
            case AspectFill:
                s = Math.max(sx, sy);
                break;
            case Center:
                // Center keeps the source's own size, only centred on dst.
                s = 1.0f;
                break;
        }
        float w = Math.abs(src.width() * s);
        float h = Math.abs(src.height() * s);

        out.set(dst.centerX() - w / 2, dst.centerY() - h / 2,
                dst.centerX() + w / 2, dst.centerY() + h / 2);
    }

}
