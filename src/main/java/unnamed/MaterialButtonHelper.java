/*
 * Builds and updates the background of a MaterialButton. loadFromAttributes reads insets, corner
 * radius, stroke, tints and ripple color. It then either applies the support background tint, when
 * android:background is given, or installs the layered drawable from createBackgroundDrawable. On
 * API 21 and up, layerDrawable holds a RippleDrawable whose layer 0 is an InsetDrawable around a
 * two-layer LayerDrawable and whose layer 1 is the mask; below 21 it holds a three-layer
 * LayerDrawable that is then inset. The getters find the inner, outer and mask shapes by these
 * indexes, so setters only store values until that background exists.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {
	/**
	 * Fixed once per process. It decides both how the background is built and how the getters
	 * index into it.
	 */
	private static final boolean RIPPLE_SUPPORTED = Build.VERSION.SDK_INT >= 21;
	private final MaterialButton button;
	@NonNull
	private       ShapeAppearanceModel shapeAppearanceModel;
	private       int                  insetLeft;
	private       int                  insetRight;
	private       int                  insetTop;
	private       int                  insetBottom;
	private       int                  cornerRadius;
	private       int                  strokeWidth;
	@Nullable
	private       PorterDuff.Mode      backgroundTintMode;
	@Nullable
	private       ColorStateList       backgroundTintList;
	@Nullable
	private       ColorStateList       strokeColor;
	@Nullable
	private       ColorStateList       rippleColor;
	@Nullable
	private       Drawable             rippleMask;
	/**
	 * Declared as LayerDrawable so one field can hold either structure. On API 21 and up it holds
	 * the RippleDrawable itself.
	 */
	private       LayerDrawable        layerDrawable;
	private       boolean              checkable;
	private       boolean              useSurfaceColor        = false;
	private       boolean              backgroundTinted       = false;
	/**
	 * Tells an explicitly set radius apart from the default 0, so the first setCornerRadius call
	 * is applied even when the value is 0.
	 */
	private       boolean              cornerRadiusSet        = false;
	
	public
	MaterialButtonHelper(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
		this.button             = button;
		this.shapeAppearanceModel = shapeAppearanceModel;
	}
	
	/**
	 * Gives the same model to each of the three drawables that exist. Each one is null-checked
	 * separately, because none of them exist when a custom background was supplied.
	 */
	private
	void updateShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
		if (getMaterialDrawable() != null) {
			getMaterialDrawable().setShapeAppearanceModel(shapeAppearanceModel);
		}
		
		if (getInnerShapeDrawable() != null) {
			getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
		}
		
		if (getMaskDrawable() != null) {
			getMaskDrawable().setShapeAppearanceModel(shapeAppearanceModel);
		}
	}
	
	/**
	 * The inner drawable is only updated when the outer one exists. Its color is the theme's
	 * colorSurface when useSurfaceColor is on, and transparent otherwise.
	 */
	private
	void updateTintLayers() {
		MaterialShapeDrawable materialDrawable      = getMaterialDrawable();
		MaterialShapeDrawable innerMaterialDrawable = getInnerShapeDrawable();
		if (materialDrawable != null) {
			materialDrawable.D0(strokeWidth, strokeColor);
			if (innerMaterialDrawable != null) {
				innerMaterialDrawable.C0(
						strokeWidth, useSurfaceColor ? MaterialColors.d(button, R.attr.colorSurface) : Color.TRANSPARENT);
			}
		}
	}
	
	@NonNull
	private
	InsetDrawable insetDrawable(Drawable drawable) {
		return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
	}
	
	private
	Drawable createBackgroundDrawable() {
		// All three shapes are built from the current shapeAppearanceModel, so they share one
		// outline. Later model changes reach them through updateShapeAppearance.
		MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
		materialShapeDrawable.Y(button.getContext());
		DrawableCompat.setTintList(materialShapeDrawable, backgroundTintList);
		if (backgroundTintMode != null) {
			DrawableCompat.setTintMode(materialShapeDrawable, backgroundTintMode);
		}
		
		materialShapeDrawable.D0(strokeWidth, strokeColor);
		MaterialShapeDrawable innerMaterialDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
		innerMaterialDrawable.setTint(Color.TRANSPARENT);
		innerMaterialDrawable.C0(
				strokeWidth, useSurfaceColor ? MaterialColors.d(button, R.attr.colorSurface) : Color.TRANSPARENT);
		if (RIPPLE_SUPPORTED) {
			// The mask is opaque white in the button's shape, which keeps the ripple inside the
			// outline.
			rippleMask = new MaterialShapeDrawable(shapeAppearanceModel);
			DrawableCompat.setTint(rippleMask, Color.WHITE);
			/* Content of the RippleDrawable: InsetDrawable > LayerDrawable holding innerMaterialDrawable
			 * below materialShapeDrawable.
			 * Mask: the white rippleMask in the shape of the button.
			 */
			layerDrawable = new RippleDrawable(
					RippleUtils.d(rippleColor), insetDrawable(new LayerDrawable(new Drawable[] {innerMaterialDrawable, materialShapeDrawable})),
					rippleMask);
			// The ripple itself is returned, with the insets inside its content. Its mask still
			// covers the full bounds until setMaskBounds narrows it.
			return layerDrawable;
		} else {
			rippleMask = new RippleDrawableCompat(shapeAppearanceModel);
			DrawableCompat.setTintList(rippleMask, RippleUtils.d(rippleColor));
			/* The layers of the LayerDrawable from bottom to top are as follows:
			 * Bottom Layer: innerMaterialDrawable
			 * Middle Layer: materialShapeDrawable
			 * Top Layer: rippleMask tinted with the ripple color
			 */
			layerDrawable = new LayerDrawable(new Drawable[] {innerMaterialDrawable, materialShapeDrawable, rippleMask});
			// Below 21 the inset wraps the whole stack, including the tinted ripple layer.
			return insetDrawable(layerDrawable);
		}
	}
	
	public
	void setMaskBounds(int height, int width) {
		if (rippleMask != null) {
			// Shrinks the mask by the insets. Note that height comes before width in the
			// arguments. With width 200, height 48 and every inset 4, the bounds become (4, 4,
			// 196, 44).
			rippleMask.setBounds(insetLeft, insetTop, width - insetRight, height - insetBottom);
		}
	}
	
	@Nullable
	private
	MaterialShapeDrawable getShapeDrawable(boolean forInnerShape) {
		// Index 0 is the inner shape and index 1 the outer one. On API 21 and up, the ripple's
		// layer 0 must first be unwrapped from its InsetDrawable. Returns null before any
		// background is built.
		if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
			if (RIPPLE_SUPPORTED) {
				return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
						.getDrawable(forInnerShape ? 0 : 1);
			} else {
				return (MaterialShapeDrawable) layerDrawable.getDrawable(forInnerShape ? 0 : 1);
			}
		}
		return null;
	}
	
	public
	int getCornerRadius() {
		return cornerRadius;
	}
	
	@Nullable
	public
	Shapeable getMaskDrawable() {
		// Returns null when no layered background has been built.
		if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
			if (layerDrawable.getNumberOfLayers() > 2) {
				// Top layer of the plain LayerDrawable.
				return (Shapeable) layerDrawable.getDrawable(2);
			}
			// Mask layer of the RippleDrawable.
			return (Shapeable) layerDrawable.getDrawable(1);
		}
		return null;
	}
	
	@Nullable
	public
	MaterialShapeDrawable getMaterialDrawable() {
		return getShapeDrawable(false);
	}
	
	@Nullable
	private
	MaterialShapeDrawable getInnerShapeDrawable() {
		return getShapeDrawable(true);
	}
	
	@Nullable
	public
	ColorStateList getRippleColor() {
		return rippleColor;
	}
	
	@NonNull
	public
	ShapeAppearanceModel getShapeAppearanceModel() {
		return shapeAppearanceModel;
	}
	
	@Nullable
	public
	ColorStateList getStrokeColor() {
		return strokeColor;
	}
	
	public
	int getStrokeWidth() {
		return strokeWidth;
	}
	
	public
	ColorStateList getBackgroundTintList() {
		return backgroundTintList;
	}
	
	public
	PorterDuff.Mode getBackgroundTintMode() {
		return backgroundTintMode;
	}
	
	public
	boolean isBackgroundTinted() {
		return backgroundTinted;
	}
	
	public
	boolean isCheckable() {
		return checkable;
	}
	
	public
	void loadFromAttributes(@NonNull TypedArray attributes) {
		// Each inset defaults to 0. They shrink the drawable in insetDrawable and are added to the
		// padding at the end of this method.
		insetLeft   = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
		insetRight  = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
		insetTop    = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
		insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
		// The radius and the shape model change only when the attribute is present. Otherwise
		// cornerRadiusSet stays false.
		if (attributes.hasValue(R.styleable.MaterialButton_cornerRadius)) {
			int dimensionPixelSize = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, -1);
			cornerRadius = dimensionPixelSize;
			setShapeAppearanceModel2(shapeAppearanceModel.w(dimensionPixelSize));
			cornerRadiusSet = true;
		}
		strokeWidth       = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
		backgroundTintMode = ViewUtils.j(
				attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
		backgroundTintList = MaterialResources.a(
				button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
		strokeColor = MaterialResources.a(
				button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
		rippleColor = MaterialResources.a(button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
		checkable = attributes.getBoolean(R.styleable.MaterialButton_android_checkable, false);
		// The padding is read before the background is replaced, because a new background can
		// change the view's padding.
		final int pL = attributes.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);
		final int pS = ViewCompat.getPaddingStart(button);
		final int pT = button.getPaddingTop();
		final int pE = ViewCompat.getPaddingEnd(button);
		final int pB = button.getPaddingBottom();
		// With a custom background no shape drawables are created, so the stroke, tint and shape
		// setters later only store values.
		if (attributes.hasValue(R.styleable.MaterialButton_android_background)) {
			applySupportBackgroundTint();
		} else {
			button.setInternalBackground(createBackgroundDrawable());
			MaterialShapeDrawable materialShapeDrawable = getMaterialDrawable();
			if (materialShapeDrawable != null) {
				// Passes the elevation attribute, in pixels, to the outer shape drawable.
				materialShapeDrawable.m0(pL);
			}
		}
		
		// Adds each inset to the saved padding so the content stays inside the drawn area. For
		// example, start padding 16 plus insetLeft 4 gives 20.
		ViewCompat.setPaddingRelative(button, pS + insetLeft, pT + insetTop, pE + insetRight, pB + insetBottom);
	}
	
	public
	void setBackgroundColor(int color) {
		// Has no effect when the button uses a custom background.
		if (getMaterialDrawable() != null) {
			getMaterialDrawable().setTint(color);
		}
	}
	
	public
	void applySupportBackgroundTint() {
		// The only place that marks the button as using the support tint path instead of the shape
		// drawables.
		backgroundTinted = true;
		button.setSupportBackgroundTintList(backgroundTintList);
		button.setSupportBackgroundTintMode(backgroundTintMode);
	}
	
	public
	void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}
	
	public
	void setCornerRadius(int cornerRadius) {
		// Skips the update when the same radius was already applied. The first call always goes
		// through.
		if (!cornerRadiusSet || this.cornerRadius != cornerRadius) {
			this.cornerRadius = cornerRadius;
			cornerRadiusSet   = true;
			setShapeAppearanceModel2(shapeAppearanceModel.w(cornerRadius));
		}
	}
	
	public
	void setRippleColor(@Nullable ColorStateList rippleColor) {
		// Compares references, so an equal but separate list is still applied. The ripple is only
		// recolored when the current background has the type expected for this API level;
		// otherwise the value is just stored.
		if (this.rippleColor != rippleColor) {
			this.rippleColor = rippleColor;
			if (RIPPLE_SUPPORTED && (button.getBackground() instanceof RippleDrawable)) {
				((RippleDrawable) button.getBackground()).setColor(RippleUtils.d(rippleColor));
			} else if (!RIPPLE_SUPPORTED && (button.getBackground() instanceof RippleDrawableCompat)) {
				((RippleDrawableCompat) button.getBackground()).setTintList(RippleUtils.d(rippleColor));
			}
		}
	}
	
	public
	void setShapeAppearanceModel2(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
		// Stores the model first so that later backgrounds built by createBackgroundDrawable use
		// it, then pushes it into any live drawables.
		this.shapeAppearanceModel = shapeAppearanceModel;
		updateShapeAppearance(shapeAppearanceModel);
	}
	
	public
	void setUseSurfaceColor(boolean useSurfaceColor) {
		this.useSurfaceColor = useSurfaceColor;
		updateTintLayers();
	}
	
	public
	void setStrokeColor(@Nullable ColorStateList strokeColor) {
		// Compares by reference, as in the other setters. Any change rebuilds the stroke on both
		// shape layers.
		if (this.strokeColor != strokeColor) {
			this.strokeColor = strokeColor;
			updateTintLayers();
		}
	}
	
	public
	void setStrokeWidth(int strokeWidth) {
		if (this.strokeWidth != strokeWidth) {
			this.strokeWidth = strokeWidth;
			updateTintLayers();
		}
	}
	
	public
	void setBackgroundTintList(@Nullable ColorStateList backgroundTintList) {
		if (this.backgroundTintList != backgroundTintList) {
			this.backgroundTintList = backgroundTintList;
			if (getMaterialDrawable() != null) {
				DrawableCompat.setTintList(getMaterialDrawable(), this.backgroundTintList);
			}
		}
	}
	
	public
	void setBackgroundTintMode(@Nullable PorterDuff.Mode backgroundTintMode) {
		if (this.backgroundTintMode != backgroundTintMode) {
			this.backgroundTintMode = backgroundTintMode;
			// A null mode is stored, but it is not passed to the drawable, which keeps its
			// previous mode.
			if (getMaterialDrawable() != null && this.backgroundTintMode != null) {
				DrawableCompat.setTintMode(getMaterialDrawable(), this.backgroundTintMode);
			}
		}
	}
}
