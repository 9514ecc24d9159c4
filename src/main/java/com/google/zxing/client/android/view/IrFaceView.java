package com.google.zxing.client.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Overlay of the infrared preview: the face boxes, without temperatures.
 */
public class IrFaceView extends FaceView {

    public IrFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBoxColor(Color.YELLOW);
        setShowTemp(false);
    }
}
