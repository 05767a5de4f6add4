// Stands in for PhotoView 2.x (not served): the zoom helper of an image view; gives the matrix
// the view draws its image with.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView mImageView;

    public PhotoViewAttacher(ImageView imageView) {
        // No zoom gestures are attached, unlike PhotoView's attacher.
        mImageView = imageView;
    }

    public Matrix getImageMatrix() {
        return mImageView.getImageMatrix();
    }
}
