/*
 * A Gallery that fades and shrinks each child according to how far its centre lies from the centre
 * of the content area. Four float settings are read from XML attributes in the constructor;
 * initVariable then enables static transformations, so the framework asks
 * getChildStaticTransformation for each child when drawing, and that call builds an alpha and a
 * scaling matrix from the child's current position. The public fields are read on every such call,
 * so changes made later show on the next draw.
 */
package com.albetra.ui.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.albetra.ui.R;

public class BAFGallery extends Gallery {
	public float                 unSelectedAlpha;
	public float                 unSelectedScale;
	public float                 shrinkFactor;
	public float                 scaleDownGravity;



	public BAFGallery(Context context) {
		this(context, null);
	}

	public BAFGallery(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public BAFGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttrs(context, attrs);

		// Skipped in the layout editor, so previews draw the children untransformed.
		if (!isInEditMode()) {
			initVariable();
		}

	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		return getChildTransformation(child, t);
	}

	private void initAttrs(Context context,  AttributeSet attrs) {
		// Defaults when an attribute is absent: alpha 0.1, gravity 0.9, scale 0.2 and shrink 0.
		TypedArray typeArray = context.getTheme()
				.obtainStyledAttributes(attrs,
						R.styleable.baf_ui_BaseGallery, 0, 0);

		unSelectedAlpha = typeArray.getFloat(R.styleable.baf_ui_BaseGallery_baf_ui_galleryAlpha, 0.1f);
		scaleDownGravity = typeArray.getFloat(R.styleable.baf_ui_BaseGallery_baf_ui_galleryGravity, 0.9f);
		unSelectedScale = typeArray.getFloat(R.styleable.baf_ui_BaseGallery_baf_ui_galleryScale, 0.2f);
		shrinkFactor = typeArray.getFloat(R.styleable.baf_ui_BaseGallery_baf_ui_galleryShrink, 0.0f);

		// The TypedArray is shared by the framework and must be returned once read.
		typeArray.recycle();
	}

	protected void initVariable() {
		// Without this the framework never calls getChildStaticTransformation and no child is
		// faded or scaled.
		setStaticTransformationsEnabled(true);
		setCallbackDuringFling(true);
	}

	public final int getCoverFlowWidth() {
		// Width inside the left and right padding; it is 0 before the first measure pass.
		return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
	}

	protected boolean getChildTransformation(View child, Transformation t) {
		int coverFlowWidth = getCoverFlowWidth();
		int coverFlowCenter = getPaddingLeft() + coverFlowWidth / 2;
		int childWidth = child.getWidth();
		int childHeight = child.getHeight();
		int itemsWidths = (int) ((coverFlowWidth + childWidth) / 2.0f);
		int childCenter = child.getLeft() + childWidth / 2;
		// Example: no left padding, a content width of 1000 and a child 200 wide at left 700 give
		// itemsWidths 600 and centres 500 and 800. The proportion is 300/600 = 0.5, then it is
		// clamped to the range -1 to 1.
		float proportion = 1.0f / itemsWidths * (childCenter - coverFlowCenter);
		proportion = Math.min(proportion, 1.0f);
		proportion = Math.max(proportion, -1.0f);
		// clear resets alpha to 1 and the matrix to identity, so when unSelectedAlpha is 1 the
		// child stays fully opaque.
		t.clear();
		// Both the alpha and the matrix apply.
		t.setTransformationType(Transformation.TYPE_BOTH);

		// With the default 0.1 and a proportion of 0.5, alpha is (0.1 - 1) * 0.5 + 1 = 0.55; a
		// centred child keeps 1, and one at the clamp limit gets exactly unSelectedAlpha.
		if (unSelectedAlpha != 1.0f)
			t.setAlpha((unSelectedAlpha - 1.0f) * Math.abs(proportion) + 1.0f);

		Matrix matrix = t.getMatrix();
		// With the default 0.2 and a proportion of 0.5 the scale is 0.6, and at the clamp limit it
		// equals unSelectedScale.
		float scale = (unSelectedScale - 1.0f) * Math.abs(proportion) + 1.0f;
		float xTranslate = childWidth / 2.0f;
		float yTranslate = childHeight * scaleDownGravity;
		float xGravity = -proportion * childWidth * shrinkFactor;
		// The pre and post translations move the pivot, half the width across and scaleDownGravity
		// of the height down (270 for a height of 300 at gravity 0.9), to the origin and back, so
		// scaling holds that point still; xGravity, 0 with the default shrinkFactor, moves the
		// fixed point sideways by proportion times width.
		matrix.preTranslate(-xTranslate, -yTranslate);
		matrix.postScale(scale, scale, xGravity, 0.0f);
		matrix.postTranslate(xTranslate, yTranslate);
		// Returning true makes the parent apply t when it draws the child.
		return true;
	}


}
