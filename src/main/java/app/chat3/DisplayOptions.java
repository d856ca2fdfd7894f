/*
 * Display settings for a picture (fade-in, circular shape, placeholder and error drawables), set
 * through a Builder whose setters chain; build() copies the Builder's values into a new
 * DisplayOptions.
 */
package app.chat3;

import android.graphics.drawable.Drawable;

/**
 * Contains a set of options affecting the display of pictures
 *
 */
public class DisplayOptions {

	public boolean fadeIn;
	public boolean circular;
	public Drawable placeholder;
	public Drawable errorDrawable;

	/**
	 * Values are copied once, so later Builder changes do not affect options already built.
	 */
	public DisplayOptions(Builder builder) {
		fadeIn = Builder.isFadeIn(builder);
		circular = Builder.isCircular(builder);
		placeholder = Builder.getPlaceholder(builder);
		errorDrawable = Builder.getErrorDrawable(builder);
	}

	public static final class Builder {

		public Drawable placeholder;
		public Drawable errorDrawable;
		/**
		 * Both flags default to false and both drawables to null unless a setter is called.
		 */
		public boolean circular = false;
		public boolean fadeIn = false;

		/**
		 * Static readers that the DisplayOptions constructor uses to pull the Builder's fields.
		 */
		public static boolean isCircular(Builder builder) {
			return builder.circular;
		}

		public static boolean isFadeIn(Builder builder) {
			return builder.fadeIn;
		}

		public static Drawable getPlaceholder(Builder builder) {
			return builder.placeholder;
		}

		public static Drawable getErrorDrawable(Builder builder) {
			return builder.errorDrawable;
		}

		public DisplayOptions build() {
			return new DisplayOptions(this);
		}

		public Builder setPlaceholder(Drawable placeholder) {
			this.placeholder = placeholder;
			return this;
		}

		public Builder setErrorDrawable(Drawable errorDrawable) {
			this.errorDrawable = errorDrawable;
			return this;
		}

		public Builder setCircular(boolean circular) {
			this.circular = circular;
			return this;
		}

		public Builder setFadeIn(boolean fadeIn) {
			this.fadeIn = fadeIn;
			return this;
		}

	}

	/**
	 * Set fade in for set drawable
	 *
	 * @param fadeIn
	 *            Whether the drawable fades in
	 */
	public void setFadeIn(boolean fadeIn) {
		// Unlike the other fields, fadeIn also has a setter on the built options.
		this.fadeIn = fadeIn;
	}

}
