/*
 * GPUImage shader that turns each pixel into its 0.299/0.587/0.114 luma, stretches that around 0.5
 * by 1.15, and writes it to all three channels with alpha kept. For example, luma 0.8 gives 0.845
 * and luma 0.2 gives 0.155.
 */
package com.calsanix.quotes.Filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Black and white: luminance with a little extra contrast. */
public class IFInkwellFilter extends GPUImageFilter {
    static final String SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    vec3 rgb = vec3((l - 0.5) * 1.15 + 0.5);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFInkwellFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
