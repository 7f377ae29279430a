/*
 * GPUImage shader that stretches every channel around 0.5 by 1.3 and then scales blue by 0.88
 * before clamping. For example, 0.8 becomes 0.89 (blue about 0.78), 0.2 becomes 0.11, and mid grey
 * keeps 0.5 with blue at 0.44.
 */
package com.calsanix.quotes.Filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Contrast boost with a slight yellow cast. */
public class IFBrannanFilter extends GPUImageFilter {
    static final String SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = (c.rgb - 0.5) * 1.3 + 0.5;\n"
            + "    rgb.b *= 0.88;\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFBrannanFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
