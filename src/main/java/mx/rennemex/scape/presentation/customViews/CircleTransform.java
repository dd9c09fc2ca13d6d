package mx.rennemex.scape.presentation.customViews;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Picasso transformation that crops the image to a circle: the centred square of its shorter side,
 * with transparent corners. It is the served CropCircleTransformation under the name its callers use.
 */
public class CircleTransform extends CropCircleTransformation {
}
